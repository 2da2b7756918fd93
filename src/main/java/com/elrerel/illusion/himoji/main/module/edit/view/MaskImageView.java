/*
 * A FrameLayout that draws its bitmap stretched over its whole width and height, beneath its
 * children. setBitmap turns drawing on and asks for a redraw. The bitmap is scaled to the view's
 * size, so one with other proportions is distorted.
 */
package com.elrerel.illusion.himoji.main.module.edit.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

public class MaskImageView extends FrameLayout {
    public Bitmap bitmap;

    public MaskImageView(@NonNull Context context) {
        super(context);
        new ArrayList<>();
    }

    public MaskImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        new ArrayList<>();
    }

    public MaskImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new ArrayList<>();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // With no bitmap set, only the children are drawn.
        if (bitmap != null) {

            int left = 0;
            int top = 0;
            int destinationWidth = getWidth();
            int destinationHeight = getHeight();

            // The destination is the whole view. For example, a 512x512 bitmap in a 1080x900 view
            // is stretched 2.11 times across and 1.76 times down.
            RectF destinationRect = new RectF(
                    left,
                    top,
                    left + destinationWidth,
                    top + destinationHeight
            );
            canvas.drawBitmap(bitmap, null, destinationRect, null);
        }

    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Rely on default FrameLayout measurement
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // A FrameLayout skips onDraw until told that it draws.
        setWillNotDraw(false);
        invalidate();
    }


}
