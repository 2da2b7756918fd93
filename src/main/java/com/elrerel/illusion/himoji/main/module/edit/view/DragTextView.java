/*
 * A text label that the user can drag over its parent, drop on a delete area to remove, or tap to
 * reopen in a TextEditDialog. Each move is rotated by the view's own rotation and added to its
 * translation. On release, the label snaps back if its bottom ends more than 20 px past the
 * parent's height without touching deleteRect. If it touches deleteRect, it is removed from the
 * MaskPicFragment's container and list. Otherwise a quick, undragged press on unlocked text opens
 * the editor and hides the label. deleteRect must be set before touches arrive, and callback is
 * cast to MaskPicFragment.
 */
package com.elrerel.illusion.himoji.main.module.edit.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.elrerel.illusion.himoji.main.module.edit.MaskPicFragment;

import ui.dialog.TextEditDialog;

import editmodel.TextInfo;

import editui.DragListener;

public class DragTextView extends AppCompatTextView {
    /**
     * Static, so one rotation matrix is shared by all instances. It is reset and set again on
     * every down.
     */
    public static final Matrix matrix = new Matrix();
    public float downX, downY;
    public Rect deleteRect;
    public TextInfo textInfo;
    /**
     * Cached on first use, with 0 meaning not read yet. After that it stays fixed.
     */
    public int parentHeight = 0;
    public boolean isTapCandidate;

    public DragListener callback;

    public DragTextView(Context context) {
        super(context);
    }

    public DragTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DragTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private int getParentHeight() {
        if (parentHeight == 0) {
            parentHeight = ((View) getParent()).getHeight();
        }
        return parentHeight;
    }

    /**
     * Compares rectangles in screen coordinates, so deleteRect must be given in screen coordinates
     * too. The copy matters because Rect.intersect shrinks its receiver, and without it deleteRect
     * itself would change.
     */
    public boolean isOverDeleteArea() {
        int[] location = new int[2];
        getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        int width = getWidth();
        int height = getHeight();
        Rect viewRect = new Rect(x, y, width + x, height + y);
        Rect deleteRectCopy = new Rect(deleteRect);
        return deleteRectCopy.intersect(viewRect);
    }

    public TextInfo getTextInfo() {
        return textInfo;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                matrix.reset();
                // Touch coordinates are in the view's rotated frame, and rotating the offset turns
                // it into the parent's direction. For example, at 90 degrees a 10 px move along
                // the local x axis becomes (0,10).
                matrix.setRotate(getRotation());
                isTapCandidate = true;
                break;

            case MotionEvent.ACTION_MOVE:
                // The view follows the finger, so the offset from the down point in view
                // coordinates is the movement since the last event. That is why it is added to the
                // translation rather than assigned.
                float[] currentPoint = new float[]{event.getX() - downX, event.getY() - downY};
                matrix.mapPoints(currentPoint);
                setTranslationX(getTranslationX() + currentPoint[0]);
                setTranslationY(getTranslationY() + currentPoint[1]);
                // A move past the touch slop makes this a drag, however quickly it is released.
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(currentPoint[0]) > slop || Math.abs(currentPoint[1]) > slop) isTapCandidate = false;

                // The delete area is checked only once the label's bottom is more than 20 px past
                // the parent's height.
                if (getY() + getHeight() > getParentHeight() + 20) {
                    if (isOverDeleteArea() && callback != null) {
                        ((MaskPicFragment) callback).toggleDeleteButton(false, true);
                    }
                }
                if (callback != null) {
                    ((MaskPicFragment) callback).toggleDeleteButton(false, false);
                }
                break;

            case MotionEvent.ACTION_UP:

                int[] origin = new int[2];
                getLocationOnScreen(origin);


                // Dropped below the parent but not on the delete area: zero translation returns
                // the label to its laid-out place.
                if (getY() + getHeight() > getParentHeight() + 20 && !isOverDeleteArea()) {
                    setTranslationX(0);
                    setTranslationY(0);
                } else if (isOverDeleteArea()) {
                    if (callback != null) {
                        MaskPicFragment maskPicFragment = (MaskPicFragment) callback;
                        maskPicFragment.maskImageView.removeView(this);
                        maskPicFragment.textViews.remove(this);
                    }
                }
                // Only a short press that was not dragged opens the editor.
                if (!isTapCandidate || event.getEventTime() - event.getDownTime() >= ViewConfiguration.getTapTimeout()) {
                    if (callback != null) {
                        ((MaskPicFragment) callback).toggleDeleteButton(true, false);
                    }
                    isTapCandidate = false;
                    break;
                }
                // Locked text never opens the editor.
                if (textInfo != null && !textInfo.locked) {
                    if (callback != null) {
                        MaskPicFragment picFragment = (MaskPicFragment) callback;
                        picFragment.selectedText = getTextInfo();
                        picFragment.textDialog = new TextEditDialog(picFragment.getActivity(), picFragment);
                        picFragment.textDialog.selectedStyle = getTextInfo();
                        picFragment.textDialog.setOnShowListener(picFragment);
                        picFragment.textDialog.setOnDismissListener(picFragment);
                        picFragment.textDialog.show();
                    }
                    // The label stays hidden while the dialog is open, until setTextInfo makes it
                    // visible again.
                    setVisibility(View.INVISIBLE);
                }
                break;
        }
        return true;
    }

    public void setCallback(DragListener callback) {
        this.callback = callback;
    }

    public void setDeleteRect(Rect rect) {
        this.deleteRect = rect;
    }

    /**
     * Makes the label visible again, then applies the text, its color resource, size 45, centered
     * alignment and a bold typeface. The typeface comes from assets under fonts/ when a font file
     * is named, and from the default otherwise.
     */
    public void setTextInfo(TextInfo text) {
        this.setVisibility(View.VISIBLE);
        this.setText(text.text);
        this.setTextColor(getContext().getColor(text.colorRes));
        this.setTextSize(45);
        this.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        if (text.fontFile != null) {
            Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + text.fontFile);
            this.setTypeface(tf, Typeface.BOLD);
        } else {
            this.setTypeface((Typeface) null, Typeface.BOLD);
        }
        this.textInfo = text;
        requestLayout();
    }
}
