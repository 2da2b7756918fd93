// Stand-in for the tab-indicator library's LinePagerIndicator (net.lucode.hackware.magicindicator, not served): a
// line under the selected title that follows the pager as it scrolls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

public class LinePagerIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float lineHeight;
    /** The row of title views the line is drawn under; set by the navigator. */
    public ViewGroup titles;
    private int position;
    private float positionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /** Puts the line under title {@code position}, moved {@code positionOffset} of the way to the next one. */
    public void onPageScrolled(int position, float positionOffset) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titles == null || position < 0 || position >= titles.getChildCount()) {
            return;
        }
        View current = titles.getChildAt(position);
        View next = position + 1 < titles.getChildCount() ? titles.getChildAt(position + 1) : current;
        float left = current.getLeft() + (next.getLeft() - current.getLeft()) * positionOffset;
        float right = current.getRight() + (next.getRight() - current.getRight()) * positionOffset;
        canvas.drawRect(left, getHeight() - lineHeight, right, getHeight(), paint);
    }
}
