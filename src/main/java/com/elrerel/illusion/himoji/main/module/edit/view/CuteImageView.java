/*
 * Lets the user outline part of a bitmap, as a freehand stroke, a rectangle or an oval, and turns
 * that area into a sticker image. onDraw fits the bitmap into the view and records where it landed
 * in imageRect. onTouchEvent grows handPath or shapeRect as the finger moves. On release the
 * outline is clipped to imageRect, checked for size and passed to cropBitmapByPath. A successful
 * crop is given to the activity's MaskPicFragment, which the activity then switches to. An outline
 * that is too small or cannot be cropped is cleared. imageRect is set only in onDraw, so a release
 * before the first draw produces nothing.
 */
package com.elrerel.illusion.himoji.main.module.edit.view;

import app.auth.CuteFragmentHolder;
import app.sticker.StickerUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.elrerel.illusion.himoji.main.data.StickerDataStore;
import com.elrerel.illusion.himoji.main.module.edit.CreateStickerActivity;
import com.elrerel.illusion.himoji.main.module.edit.CutePicFragment;
import com.elrerel.illusion.himoji.main.module.edit.MaskPicFragment;

import editui.CuteListener;
import editui.CuteMode;

public class CuteImageView extends View {

    /**
     * Where the bitmap was last drawn, in view coordinates. Used on release to clip the outline to
     * the picture.
     */
    public RectF imageRect;

    public Paint paint;
    public Bitmap bitmap;
    /**
     * handPath holds the freehand outline. shapePath holds the square or circle outline and is
     * rebuilt from shapeRect on every frame.
     */
    public Path handPath;
    public Path shapePath;
    /**
     * The ACTION_DOWN point, truncated to int. It anchors the rectangle that later moves drag out.
     */
    public Point touchPoint;
    /**
     * Kept normalized, with left not greater than right and top not greater than bottom. Null when
     * no shape is in progress.
     */
    public RectF shapeRect;

    /**
     * Starts as CuteModeHand, because every constructor runs initPaint.
     */
    public CuteMode cuteMode;

    public CuteListener listener;

    public CuteImageView(Context context) {
        super(context);
        initPaint();
    }

    public CuteImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public CuteImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * Fits the whole bitmap into the view, filling the side whose aspect limits it, and centers it.
     * Example: view 1000x800 with bitmap 400x200 gives a 1000x500 draw size, top 150, left 0.
     * Integer division truncates the scaled side.
     */
    public static RectF computeFitRect(int viewW, int viewH, int bmpW, int bmpH) {
        int drawW, drawH;
        // Compares the aspect ratios by cross-multiplying, which avoids float division. A bitmap
        // whose aspect is at least as wide as the view's fills the width, and a tie also fills the
        // width.
        if (bmpW * viewH >= bmpH * viewW) {
            drawW = viewW;
            drawH = bmpH * viewW / bmpW;
        } else {
            drawH = viewH;
            drawW = bmpW * viewH / bmpH;
        }


        // Dividing by 2.0 keeps half pixels. For example, a leftover width of 301 gives left
        // 150.5.
        float left = (float) ((viewW - drawW) / 2.0);
        float top = (float) ((viewH - drawH) / 2.0);
        return new RectF(left, top, left + drawW, top + drawH);
    }

    /**
     * Accepts a path only if its bounds are at least 20 px in both directions, which rejects taps
     * and thin slivers. Null and empty paths return false.
     */
    public static boolean isPathValid(Path path) {
        if (path == null || path.isEmpty()) return false;
        RectF bounds = new RectF();
        path.computeBounds(bounds, false);
        return bounds.width() >= 20 && bounds.height() >= 20;
    }

    /**
     * Fills the path in white on a view-sized canvas and draws the bitmap over it with SRC_IN, so
     * only pixels inside the path remain. It then copies the path's bounding box into a new bitmap
     * and resizes it through StickerUtils.resizeTo512. Returns null if the bounds are under 1 px
     * or any step throws, for example when a zero view size makes createBitmap fail.
     */
    public Bitmap cropBitmapByPath(Path path, Bitmap sourceBitmap) {
        try {
            Bitmap mask = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(mask);
            Paint p = new Paint();
            p.setAntiAlias(true);
            p.setStyle(Paint.Style.FILL);
            p.setColor(Color.WHITE);
            canvas.drawPath(path, p);
            // SRC_IN keeps the bitmap only where the path was filled and takes that fill's alpha,
            // so anti-aliased edges stay soft and everything outside becomes transparent.
            p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            // Uses the same fit rect as onDraw, so the path, which is in view coordinates, lines
            // up with the picture.
            canvas.drawBitmap(sourceBitmap, null, computeFitRect(getWidth(), getHeight(),
                    bitmap.getWidth(), bitmap.getHeight()), p);
            RectF bounds = new RectF();
            path.computeBounds(bounds, false);
            if (bounds.height() < 1 || bounds.width() < 1) return null;
            // Bounds are truncated to int. For example, bounds from 10.7 to 110.2 give a width of
            // 99 and a source left of 10.
            Bitmap crop = Bitmap.createBitmap((int) bounds.width(), (int) bounds.height(), Bitmap.Config.ARGB_8888);
            Canvas cropCanvas = new Canvas(crop);
            Rect src = new Rect((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom);
            Rect dst = new Rect(0, 0, (int) bounds.width(), (int) bounds.height());
            cropCanvas.drawBitmap(mask, src, dst, null);
            return StickerUtils.resizeTo512(crop);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Sets up a red, 10 px stroke for drawing outlines. It ends by entering hand mode, which
     * creates handPath; setCuteMode relies on handPath existing after this.
     */
    public void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.RED);
        paint.setStrokeWidth(10);
        setCuteMode(CuteMode.CuteModeHand);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    /**
     * Any outline in progress is discarded when the mode changes. Square and circle modes also
     * reset handPath, which initPaint has already created.
     */
    public void setCuteMode(CuteMode cuteMode) {
        this.cuteMode = cuteMode;
        switch (cuteMode) {
            case CuteModeHand:
                if (handPath == null) {
                    handPath = new Path();
                }
                handPath.reset();
                shapeRect = null;
                break;
            case CuteModeSquare:
            case CuteModeCircle:
                if (shapePath == null) {
                    shapePath = new Path();
                }
                shapePath.reset();
                handPath.reset();
                shapeRect = null;
                break;
        }
        invalidate();
    }

    public void setListener(CuteListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Recycled bitmaps are skipped, because drawing one throws.
        if (bitmap != null && !bitmap.isRecycled()) {
            // Recomputed on every frame, so a change in the view's size is followed.
            imageRect = computeFitRect(getWidth(), getHeight(), bitmap.getWidth(), bitmap.getHeight());
            canvas.drawBitmap(bitmap, null, imageRect, null);
        }

        if (cuteMode == CuteMode.CuteModeHand && handPath != null && !handPath.isEmpty()) {
            canvas.drawPath(handPath, paint);
        }

        // A rect of zero width or height counts as empty, so a tap without movement draws nothing.
        if (cuteMode == CuteMode.CuteModeSquare && shapeRect != null && !shapeRect.isEmpty()) {
            shapePath.reset();
            shapePath.addRect(shapeRect, Path.Direction.CCW);
            canvas.drawPath(shapePath, paint);
        }

        if (cuteMode == CuteMode.CuteModeCircle && shapeRect != null && !shapeRect.isEmpty()) {
            shapePath.reset();
            shapePath.addOval(shapeRect, Path.Direction.CCW);
            canvas.drawPath(shapePath, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getActionMasked strips the pointer index. Every action other than down, move and up
        // returns false.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                float y = event.getY();
                touchPoint = new Point((int) x, (int) y);
                switch (cuteMode) {
                    case CuteModeHand:
                        if (handPath == null) {
                            handPath = new Path();
                        }
                        handPath.reset();
                        handPath.moveTo(event.getX(), event.getY());
                        break;
                    case CuteModeSquare:
                    case CuteModeCircle:
                        if (shapePath == null) {
                            shapePath = new Path();
                        }
                        shapePath.reset();
                        shapePath.moveTo(x, y);
                        break;
                }
                break;

            case MotionEvent.ACTION_MOVE:

                switch (cuteMode) {
                    case CuteModeHand:
                        handPath.lineTo(event.getX(), event.getY());
                        break;
                    case CuteModeSquare:
                    case CuteModeCircle:
                        // The smaller of the start and current coordinates gives left and top.
                        // Adding the absolute distance gives right and bottom, although the
                        // variables are named W and H. For example, a down at (200,300) and a
                        // finger at (120,350) give the rect 120,300,200,350.
                        float shapeX = touchPoint.x < event.getX() ? touchPoint.x : event.getX();
                        float shapeY = touchPoint.y < event.getY() ? touchPoint.y : event.getY();
                        float shapeW = Math.abs(touchPoint.x - event.getX()) + shapeX;
                        float shapeH = Math.abs(touchPoint.y - event.getY()) + shapeY;
                        this.shapeRect = new RectF(shapeX, shapeY, shapeW, shapeH);
                        break;
                }
                invalidate();
                break;

            case MotionEvent.ACTION_UP:
                // Nothing is cut out until onDraw has drawn a bitmap and set imageRect.
                if (imageRect != null && bitmap != null) {
                    // A closed rectangle around the drawn picture, used to clip the outline.
                    Path imagePath = new Path();
                    RectF r = imageRect;
                    imagePath.moveTo(r.left, r.top);
                    imagePath.lineTo(r.right, r.top);
                    imagePath.lineTo(r.right, r.bottom);
                    imagePath.lineTo(r.left, r.bottom);
                    imagePath.close();

                    switch (cuteMode) {
                        case CuteModeHand:
                            // Closing joins the last point back to the first, so an open stroke
                            // still encloses an area.
                            handPath.close();
                            invalidate();
                            if (listener != null) {
                                // The intersection replaces handPath in place, so the outline the
                                // user sees next is the clipped one.
                                handPath.op(imagePath, Path.Op.INTERSECT);
                                if (isPathValid(handPath)) {
                                    Bitmap stickerBitmap = cropBitmapByPath(handPath, bitmap);
                                    if (stickerBitmap != null) {
                                        // Assumes the listener is a CuteFragmentHolder whose
                                        // fragment is a CutePicFragment, and whose
                                        // stickerHost.delegate is a CreateStickerActivity. Any
                                        // other type throws ClassCastException.
                                        CutePicFragment cutPicFragment = (CutePicFragment) ((CuteFragmentHolder) listener).fragment;
                                        StickerDataStore holder = cutPicFragment.stickerHost;
                                        if (holder != null) {
                                            CreateStickerActivity activity = (CreateStickerActivity) holder.delegate;
                                            // The mask fragment is created once and reused on
                                            // later crops. Each crop gives it the new bitmap and
                                            // the activity's callbackHelper.
                                            if (activity.maskPicFragment == null) {
                                                activity.maskPicFragment = new MaskPicFragment();
                                            }
                                            MaskPicFragment maskPicFragment = activity.maskPicFragment;
                                            maskPicFragment.hostHolder = activity.callbackHelper;
                                            maskPicFragment.bitmap = stickerBitmap;
                                            activity.switchFragment(maskPicFragment);
                                        }
                                    } else {
                                        // A failed crop clears the outline so the user can draw
                                        // again.
                                        handPath.reset();
                                        invalidate();
                                    }
                                } else {
                                    handPath.reset();
                                    invalidate();
                                }
                            }
                            break;
                        case CuteModeSquare:
                        case CuteModeCircle:

                            // The rect is recomputed from the release point in the same way as on
                            // move, so the final edge includes the last coordinate.
                            float shapeX = touchPoint.x < event.getX() ? touchPoint.x : event.getX();
                            float shapeY = touchPoint.y < event.getY() ? touchPoint.y : event.getY();

                            float shapeW = Math.abs(touchPoint.x - event.getX()) + shapeX;
                            float shapeH = Math.abs(touchPoint.y - event.getY()) + shapeY;
                            this.shapeRect = new RectF(shapeX, shapeY, shapeW, shapeH);

                            invalidate();
                            if (listener != null) {
                                // The outline is built from the final rect, which is only drawn in
                                // the next frame.
                                shapePath.reset();
                                if (cuteMode == CuteMode.CuteModeSquare) shapePath.addRect(shapeRect, Path.Direction.CCW);
                                else shapePath.addOval(shapeRect, Path.Direction.CCW);
                                shapePath.op(imagePath, Path.Op.INTERSECT);
                                if (isPathValid(shapePath)) {
                                    Bitmap stickerBitmap = cropBitmapByPath(shapePath, bitmap);
                                    if (stickerBitmap != null) {
                                        CutePicFragment cutPicFragment = (CutePicFragment) ((CuteFragmentHolder) listener).fragment;
                                        StickerDataStore holder = cutPicFragment.stickerHost;
                                        if (holder != null) {
                                            CreateStickerActivity activity = (CreateStickerActivity) holder.delegate;
                                            if (activity.maskPicFragment == null) {
                                                activity.maskPicFragment = new MaskPicFragment();
                                            }
                                            MaskPicFragment maskPicFragment = activity.maskPicFragment;
                                            maskPicFragment.hostHolder = activity.callbackHelper;
                                            maskPicFragment.bitmap = stickerBitmap;
                                            activity.switchFragment(maskPicFragment);
                                        }
                                    } else {
                                        // Clearing both the rect and the path removes the shape
                                        // from the screen on the next draw.
                                        shapeRect = null;
                                        shapePath.reset();
                                        invalidate();
                                    }
                                } else {
                                    shapeRect = null;
                                    shapePath.reset();
                                    invalidate();
                                }
                            }
                            break;
                    }
                }
                break;

            default:
                return false;
        }
        // Returning true for down, move and up keeps the rest of the gesture coming to this view.
        return true;
    }

}
