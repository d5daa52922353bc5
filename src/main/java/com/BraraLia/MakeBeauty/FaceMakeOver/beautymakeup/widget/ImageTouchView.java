/*
 * Draws its image through an explicit Matrix. fitImage scales the image to fit the measured view
 * and centres it, which defines zoom 1, and it runs again for each new drawable and each size
 * change. Pinch gestures go to a ScaleGestureDetector whose listener multiplies saveScale within
 * MIN_SCALE to MAX_SCALE around the pinch focus, and fixTrans then pulls the translation back
 * inside the allowed range. One-finger touches go to an ImageTouchListener built with this view,
 * and the mode, point and matrix fields are public so that code given the view can read and change
 * them.
 */
package com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import makeup.touch.ImageTouchListener;

/**
 * Image view that fits its image, pans it with one finger (ImageTouchListener) and zooms it with
 * two, keeping the image's edges from leaving the view.
 */
public class ImageTouchView extends ImageView {
    /**
     * Scales are relative to the fitted size, so 1 shows the whole image and 3 is three times
     * that.
     */
    public static final float MIN_SCALE = 1f;
    public static final float MAX_SCALE = 3f;

    public Matrix matrix = new Matrix();
    /**
     * 0 idle, 1 drag, 2 zoom.
     */
    public int mode = 0;
    public PointF lastPoint = new PointF();
    public PointF startPoint = new PointF();
    /**
     * Current zoom relative to the fit; fitImage resets it to 1 and onScale keeps it within the
     * scale range.
     */
    public float saveScale = 1f;
    /**
     * On-screen size of the image at zoom 1, set by fitImage; multiplied by saveScale, it gives
     * the current content size.
     */
    public float origWidth;
    public float origHeight;
    /**
     * Last measured size; both stay 0 until the first measure, and fitImage does nothing while
     * either one is 0.
     */
    public int viewWidth;
    public int viewHeight;
    public ScaleGestureDetector scaleDetector;

    public ImageTouchView(Context context) {
        super(context);
        init(context);
    }

    public ImageTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setClickable(true);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        // MATRIX makes ImageView draw with the image matrix instead of its own fitting.
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(matrix);
        setOnTouchListener(new ImageTouchListener(this));
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            mode = 2;
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Example: at saveScale 2.8, a pinch factor of 1.2 would give 3.36, which is clamped
            // to 3, so the factor applied is 3 / 2.8, about 1.07, and saveScale lands exactly on
            // 3.
            float newScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, saveScale * detector.getScaleFactor()));
            float factor = newScale / saveScale;
            saveScale = newScale;
            // Scaling around the focus keeps the point between the fingers in the same place on
            // screen.
            matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
            fixTrans();
            return true;
        }
    }

    /**
     * Moves the image back so that it covers the view where it is larger than the view and stays
     * inside it where it is smaller.
     */
    public void fixTrans() {
        float[] values = new float[9];
        matrix.getValues(values);
        float fixX = getFixTrans(values[Matrix.MTRANS_X], viewWidth, origWidth * saveScale);
        float fixY = getFixTrans(values[Matrix.MTRANS_Y], viewHeight, origHeight * saveScale);
        if (fixX != 0 || fixY != 0) {
            matrix.postTranslate(fixX, fixY);
        }
    }

    /**
     * Returns the shift that brings trans into the range from min(0, view - content) to max(0,
     * view - content). Example: view 100 and content 150 allow -50 to 0, so trans 10 returns -10
     * and trans -60 returns 10; content 80 allows 0 to 20, so trans 25 returns -5.
     */
    public float getFixTrans(float trans, float viewSize, float contentSize) {
        float min = Math.min(0, viewSize - contentSize);
        float max = Math.max(0, viewSize - contentSize);
        if (trans < min) return min - trans;
        if (trans > max) return max - trans;
        return 0;
    }

    /**
     * A drag moves the image only along an axis where it is larger than the view.
     */
    public float getFixDragTrans(float delta, float viewSize, float contentSize) {
        // Equal sizes also count as not larger, so the drag is dropped on that axis.
        return contentSize <= viewSize ? 0 : delta;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Each new drawable starts again at the fitted view with zoom 1.
        fitImage();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Refitting only on a real size change keeps the user's zoom and pan through layout passes
        // that keep the same size.
        if (width != viewWidth || height != viewHeight) {
            viewWidth = width;
            viewHeight = height;
            fitImage();
        }
    }

    /**
     * Scale 1: the whole image fits the view, centred.
     */
    public void fitImage() {
        Drawable drawable = getDrawable();
        // The matrix check matters because ImageView's constructor can call setImageDrawable
        // before this class's field initialisers have run. Drawables with no intrinsic size, which
        // report -1, are skipped too.
        if (drawable == null || matrix == null || viewWidth == 0 || viewHeight == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        float width = drawable.getIntrinsicWidth();
        float height = drawable.getIntrinsicHeight();
        // Example: a 1080x1920 view and a 2000x1000 image give min(0.54, 1.92) = 0.54, so the
        // image shows as 1080x540 and is shifted down by (1920 - 540) / 2 = 690.
        float scale = Math.min(viewWidth / width, viewHeight / height);
        matrix.setScale(scale, scale);
        matrix.postTranslate((viewWidth - scale * width) / 2, (viewHeight - scale * height) / 2);
        origWidth = scale * width;
        origHeight = scale * height;
        saveScale = 1f;
        setImageMatrix(matrix);
    }
}
