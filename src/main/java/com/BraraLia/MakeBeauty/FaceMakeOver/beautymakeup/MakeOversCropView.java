/*
 * Shows a photo under a movable crop overlay, lets the user pan and pinch-zoom it, applies tone
 * adjustments, and reports the crop in bitmap pixels. After a new bitmap, notifyChanged copies the
 * photo matrix into savedMatrix and lays out the overlay. Touch gestures and setZoomVal then
 * change userMatrix and call setupView, which moves the overlay from the saved matrix to the
 * current one and saves the current one. Each tone setter rebuilds one color filter from all four
 * tone fields, so adjustments never stack. getCropRect maps the overlay rectangle back through the
 * inverted photo matrix.
 */
package com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ViewGroup;

import app.crop.CropOverlay;
import app.crop.DrawableIds;
import app.crop.PhotoImageView;
import app.eyebrow.util.AppUtils;

public class MakeOversCropView extends PhotoImageView {
    /**
     * Presets for setCropMode: CLIP_AUTO squares the rectangle, CLIP_R_4_3 gives width:height 3:4
     * and CLIP_R_4_6 gives 2:3.
     */
    public static final int CLIP_AUTO = 2;
    public static final int CLIP_CUSTOM = 1;
    public static final int CLIP_ORIGINAL = 0;
    public static final int CLIP_R_4_3 = 3;
    public static final int CLIP_R_4_6 = 4;
    /**
     * These double as the 1 and 0 entries of every color matrix below and as the neutral tone
     * values.
     */
    public static final float DRAKEN_MAX = 1.0f;
    public static final float DRAKEN_MIN = 0.0f;
    private static final int MODE_NONE = 0;
    private static final int MODE_MOVE_IMG_CROP = 1;
    private static final int MODE_SCALE_IMG = 2;
    /**
     * Points at the most recently constructed view; each constructor call overwrites it.
     */
    public static MakeOversCropView instance;
    public Paint bitmapPaint;
    public Context context = null;
    /**
     * Starts as CLIP_CUSTOM and is reapplied by notifyChanged each time a bitmap is laid out.
     */
    public int cropMode = 1;

    public CropOverlay cropOverlay = new CropOverlay();
    public float brightness;
    public float contrast;
    public float hue;
    public int touchMode = 0;
    public int etMode = 0;

    /**
     * Snapshot taken when a gesture starts; each move rebuilds userMatrix from it instead of
     * adding to the previous move.
     */
    public Matrix startMatrix = new Matrix();
    public PointF startPoint = new PointF();
    public PointF midPoint = new PointF();

    public float oldDistance = 1f;
    public float oldRotation = 0f;

    public RectF photoRect = new RectF();
    /**
     * Stays null until notifyChanged runs; setupView uses it as the matrix the overlay was last
     * laid out under.
     */
    public Matrix savedMatrix = null;
    public float saturation;
    public float[] matrixValues2 = new float[4];
    public Paint textPaint;
    public Paint strokePaint;

    public MakeOversCropView(Context context) {
        super(context);
        // These defaults make getToneColor an identity matrix: contrast 0 gives scale 1,
        // brightness 0 adds nothing, saturation 1 keeps colors and hue 0 skips rotation.
        this.etMode = 0;
        this.contrast = DRAKEN_MIN;
        this.brightness = DRAKEN_MIN;
        this.saturation = DRAKEN_MAX;
        this.hue = DRAKEN_MIN;

        this.context = context;
        instance = this;

        // If decoding a handle icon throws, the exception is only printed and the paints below are
        // never created.
        try {
            this.cropOverlay.setShape(0, false, true);
            this.cropOverlay.setStyleFlags(true, true);

            Bitmap bmT = BitmapFactory.decodeResource(this.context.getResources(), DrawableIds.makeovers_icon_crop_height);
            Bitmap bmB = BitmapFactory.decodeResource(this.context.getResources(), DrawableIds.makeovers_icon_crop_width);

            this.cropOverlay.setBitmaps(bmT, bmB);

            //paint cho bitmap
            bitmapPaint = new Paint();
            bitmapPaint.setAntiAlias(true);
            bitmapPaint.setDither(true);
            bitmapPaint.setFilterBitmap(true);

            strokePaint = new Paint();
            strokePaint.setStrokeWidth(5);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setAntiAlias(true);
            strokePaint.setColor(Color.WHITE);

            textPaint = new Paint();
            textPaint.setColor(Color.WHITE);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setAntiAlias(true);
            textPaint.setTextSize(26);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ColorMatrix hueMatrix(float angle) {
        ColorMatrix matrix = new ColorMatrix();
        // Clamps the angle to ±180 degrees, then converts it to radians; for example 90 becomes
        // about 1.5708 and 250 is held at 180.
        float value = (float) (clamp(angle, 180f) / 180f * 3.141592657f);
        // A zero angle returns the identity matrix without any trigonometry.
        if (value != DRAKEN_MIN) {
            float cosVal = (float) java.lang.Math.cos((double) value);
            float sinVal = (float) java.lang.Math.sin((double) value);
            float lumR = 0.213f;
            float lumG = 0.715f;
            float lumB = 0.072f;
            float[] mat = new float[]{(((DRAKEN_MAX - cosVal) * lumR) + cosVal) + ((-sinVal) * lumR),
                    (((-cosVal) * lumG) + lumG) + ((-sinVal) * lumG),
                    (((-cosVal) * lumB) + lumB) + (DRAKEN_MAX - lumB) * sinVal, DRAKEN_MIN, DRAKEN_MIN,
                    (((-cosVal) * lumR) + lumR) + 0.143f * sinVal,
                    ((cosVal * (DRAKEN_MAX - lumG)) + lumG) + 0.14f * sinVal,
                    (((-cosVal) * lumB) + lumB) + (-0.283f * sinVal), DRAKEN_MIN, DRAKEN_MIN,
                    (((-cosVal) * lumR) + lumR) + (-(DRAKEN_MAX - lumR) * sinVal),
                    (((-cosVal) * lumG) + lumG) + lumG * sinVal, lumB * sinVal + ((cosVal * (DRAKEN_MAX - lumB)) + lumB), DRAKEN_MIN, DRAKEN_MIN,
                    DRAKEN_MIN, DRAKEN_MIN, DRAKEN_MIN, DRAKEN_MAX, DRAKEN_MIN,
                    DRAKEN_MIN, DRAKEN_MIN, DRAKEN_MIN, DRAKEN_MIN, DRAKEN_MAX};
            matrix.postConcat(new ColorMatrix(mat));
        }
        return matrix;
    }

    @Override
    public void notifyChanged() {
        super.notifyChanged();
        try {
            // setupView needs this copy as its starting matrix, so it must be taken before any
            // gesture or zoom change.
            this.savedMatrix = new Matrix(getPhotoMatrix());
            RectF rectF = getPhotoRect();

            this.cropOverlay.resetTouch();
            this.cropOverlay.setBounds(rectF.left, rectF.top, rectF.right, rectF.bottom);

            this.cropOverlay.setCanMove(true);
            this.cropOverlay.setShowGrid(true);

            // Insets the crop by a sixth of each side; a 600×900 photo at the origin gives a crop
            // from (100,150) to (500,750).
            this.cropOverlay.setCropRect(rectF.left + (rectF.width() / 6f), rectF.top + (rectF.height() / 6f),
                    rectF.right - (rectF.width() / 6f), rectF.bottom - (rectF.height() / 6f));

            this.cropOverlay.setAspectOptions(true, false);
            setCropMode(this.cropMode);
            invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setBitmap(Bitmap bmp) {
        setBitmap(bmp, true);
    }

    /**
     * Needs at least two pointers; fingers at (100,200) and (300,400) give (200,300).
     */
    public final void computeMidPoint(PointF point, MotionEvent event) {
        float tx = (event.getX(0) + event.getX(1)) / 2;
        float ty = (event.getY(0) + event.getY(1)) / 2;
        point.set(tx, ty);
    }

    public void handleTouch(MotionEvent event) {
        try {
            // Masking with 0xff drops the pointer index bits, so secondary finger events match
            // ACTION_POINTER_DOWN and ACTION_POINTER_UP.
            switch (event.getAction() & 0xff) {
                case MotionEvent.ACTION_DOWN:
                    float x = event.getX(), y = event.getY();
                    startMatrix.set(userMatrix);
                    startPoint.set(event.getX(), event.getY());

                    // A single finger drags the crop overlay, not the image.
                    this.cropOverlay.onTouchDown(event.getX(), event.getY());
                    this.touchMode = MODE_MOVE_IMG_CROP;
                    break;

                case MotionEvent.ACTION_POINTER_DOWN:
                    oldDistance = AppUtils.getPinchDistance(event);
                    // Scale mode starts only when the fingers are more than 10 apart; otherwise
                    // the mode set by ACTION_DOWN stays.
                    if (oldDistance > 10f) {
                        // The pan is measured from where the first finger is now, since
                        // startMatrix already holds any earlier pan.
                        startMatrix.set(userMatrix);
                        startPoint.set(event.getX(0), event.getY(0));
                        computeMidPoint(midPoint, event);
                        this.touchMode = MODE_SCALE_IMG;
                    }
                    oldRotation = AppUtils.getRotationAngle(event);
                    break;

                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_UP:
                    // When the image is not zoomed beyond its base fit, it is recentered and the
                    // overlay is moved to match.
                    if (getScale() <= 1.0f) {
                        centerImage(true, true);
                        setupView();
                    }

                    // Any finger lift ends the gesture, so raising one finger of a pinch stops
                    // scaling until a new touch.
                    this.cropOverlay.commitCrop();
                    this.touchMode = MODE_NONE;
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (this.touchMode == MODE_MOVE_IMG_CROP) {
                        this.cropOverlay.moveBy(event.getX(), event.getY());
                    } else if (this.touchMode == MODE_SCALE_IMG) {
                        float newDistance = AppUtils.getPinchDistance(event);
                        if (newDistance > 10.0f) {
                            // scale
                            float scale = newDistance / oldDistance;
                            userMatrix.set(startMatrix);
                            // Pans by the first finger's travel, then scales around the midpoint
                            // fixed at the pinch start.
                            userMatrix.postTranslate(event.getX(0) - startPoint.x, event.getY(0) - startPoint.y);
                            userMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
                            setImageMatrix(getPhotoMatrix());
                            setupView();
                        }
                    }
                    break;

                default:
                    break;
            }
            invalidate();
            // The parent is redrawn too, so anything it draws over this view stays current.
            if (getParent() != null)
                ((ViewGroup) getParent()).invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final float clamp(float value, float max) {
        // Limits value to the range from -max to max; clamp(200,180) is 180 and clamp(-250,180) is
        // -180.
        return Math.min(max, Math.max(-max, value));
    }

    public void setupView() {
        Matrix currentMatrix = getPhotoMatrix();
        // Moves the overlay rectangles from the old mapping to the new one, then saves the new one
        // so the next call starts from it.
        this.cropOverlay.transformRects(this.savedMatrix, currentMatrix);
        this.savedMatrix = new Matrix(currentMatrix);
        if (this.listener != null)
            this.listener.onScale();
        invalidate();
    }

    public void applyColorFilter() {
        // Builds the filter from all four tone fields each time, so a call sets the current values
        // instead of adding to earlier ones.
        clearColorFilter();
        ColorMatrixColorFilter cm = new ColorMatrixColorFilter(getToneColor());
        setColorFilter(cm);
    }

    public android.graphics.Rect getBoundsRect() {
        android.graphics.Matrix matrix = getPhotoMatrix();
        // Same mapping as getPhotoRect, but returns a new Rect with edges truncated to whole
        // pixels.
        RectF rectF = new RectF(new android.graphics.Rect(0, 0, this.photoBitmap.getWidth(), this.photoBitmap.getHeight()));
        matrix.mapRect(rectF);
        android.graphics.Rect res = new android.graphics.Rect((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom);
        return res;
    }

    public android.graphics.Rect getCropRect() {
        RectF cropRect = this.cropOverlay.getCropRect();
        Matrix invertMatrix = new Matrix();
        // The inverse matrix takes the overlay rectangle from view coordinates back to bitmap
        // pixel coordinates; edges are truncated toward zero.
        getPhotoMatrix().invert(invertMatrix);
        invertMatrix.mapRect(cropRect);
        android.graphics.Rect rect = new android.graphics.Rect((int) cropRect.left, (int) cropRect.top, (int) cropRect.right, (int) cropRect.bottom);
        return rect;
    }

    public int getEtMode() {
        return this.etMode;
    }

    public RectF getPhotoRect() {
        int photoWidth = this.photoBitmap.getWidth();
        int photoHeight = this.photoBitmap.getHeight();

        Matrix photoMatrix = getPhotoMatrix();
        // Reuses the photoRect field, so each call overwrites the rectangle returned by the
        // previous call.
        this.photoRect.set(0.0f, 0.0f, photoWidth, photoHeight);
        photoMatrix.mapRect(this.photoRect);
        return this.photoRect;
    }

    public ColorMatrix getToneColor() {
        ColorMatrix colorMatrix = new ColorMatrix();
        // Contrast is a percent offset from 1; contrast 50 gives scale 1.5 and translate
        // 255×(−0.25) = −63.75, which keeps mid gray near 128.
        float scale = (this.contrast / 100.0f) + DRAKEN_MAX;
        float translate1 = (255.0f * ((-0.5f * scale) + 0.5f));
        float[] contrastMatrix = new float[]{scale, DRAKEN_MIN, DRAKEN_MIN, DRAKEN_MIN, translate1,
                DRAKEN_MIN, scale, DRAKEN_MIN, DRAKEN_MIN, translate1,
                DRAKEN_MIN, DRAKEN_MIN, scale, DRAKEN_MIN, translate1,
                DRAKEN_MIN, DRAKEN_MIN, DRAKEN_MIN, DRAKEN_MAX, DRAKEN_MIN};
        colorMatrix.set(contrastMatrix);

        ColorMatrix brightnessMatrix = new ColorMatrix();
        // Brightness is added as-is to red, green and blue, on the 0–255 channel scale.
        float translate2 = this.brightness;
        float[] brightnessArray = new float[]{DRAKEN_MAX, DRAKEN_MIN, DRAKEN_MIN, DRAKEN_MIN, translate2,
                DRAKEN_MIN, DRAKEN_MAX, DRAKEN_MIN, DRAKEN_MIN, translate2,
                DRAKEN_MIN, DRAKEN_MIN, DRAKEN_MAX, DRAKEN_MIN, translate2,
                DRAKEN_MIN, DRAKEN_MIN, DRAKEN_MIN, DRAKEN_MAX, DRAKEN_MIN};
        brightnessMatrix.set(brightnessArray);
        // The steps run in order contrast, brightness, saturation, hue, since each postConcat
        // applies after the ones before it.
        colorMatrix.postConcat(brightnessMatrix);

        ColorMatrix saturationMatrix = new ColorMatrix();
        saturationMatrix.setSaturation(this.saturation);
        colorMatrix.postConcat(saturationMatrix);

        ColorMatrix hueMatrix = hueMatrix(this.hue);
        colorMatrix.postConcat(hueMatrix);

        return colorMatrix;
    }

    public int getZoomVal() {
        // Multiplies the two matrix values and rounds to a percent; 0.5 and 2.0 give 100.
        return Math.round((getMatrixValue(this.baseMatrix) * getMatrixValue(this.userMatrix)) * 100.0f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            // The overlay is drawn after the photo so it stays on top.
            this.cropOverlay.drawCrop(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setBrightness(float val) {
        this.brightness = val;
        applyColorFilter();
    }

    public void setContrast(float val) {
        this.contrast = val;
        applyColorFilter();
    }

    public void setCropMode(int cropMode) {
        try {
            this.cropMode = cropMode;
            // subH works out to height/6, so this gives the same one-sixth inset as notifyChanged,
            // taken from the current photo bounds.
            if (cropMode == CLIP_ORIGINAL) {
                RectF rectF = getPhotoRect();
                float subV = rectF.width() / 6f;
                float subH = (rectF.height() * subV) / rectF.width();
                this.cropOverlay.setCropRect(rectF.left + subV, rectF.top + subH, rectF.right - subV, rectF.bottom - subH);
                this.cropOverlay.setAspectOptions(true, true);
                this.cropOverlay.setLabel("Original");
            } else if (cropMode == CLIP_AUTO) {
                RectF currentRect = this.cropOverlay.getCropRect();
                // Squares the rectangle from its top-left corner; 300×500 becomes 300×300.
                float minVal = Math.min(currentRect.width(), currentRect.height());
                this.cropOverlay.setCropRect(currentRect.left, currentRect.top, currentRect.left + minVal,
                        currentRect.top + minVal);
                this.cropOverlay.setAspectOptions(true, true);
                this.cropOverlay.setLabel("1:1");
            } else if (cropMode == CLIP_R_4_3) {
                getPhotoRect();
                RectF currentRect = this.cropOverlay.getCropRect();
                // Keeps the height and sets width to three quarters of it; 500×400 becomes
                // 300×400, but 200×400 shrinks to 200×266.7 to stay within the width.
                float newH = currentRect.height();
                float newW = (newH * 3.0f) / 4.0f;
                if (newW > currentRect.width()) {
                    newW = currentRect.width();
                    newH = (4.0f * newW) / 3.0f;
                }
                this.cropOverlay.setCropRect(currentRect.left, currentRect.top, newW + currentRect.left,
                        newH + currentRect.top);
                this.cropOverlay.setAspectOptions(true, true);
                this.cropOverlay.setLabel("3:4");
            } else if (cropMode == CLIP_R_4_6) {
                getPhotoRect();
                RectF currentRect = this.cropOverlay.getCropRect();
                // Width becomes two thirds of the height; 500×600 becomes 400×600, while 300×600
                // becomes 300×450.
                float newH = currentRect.height();
                float newW = (newH * 2) / 3;
                if (newW > currentRect.width()) {
                    newW = currentRect.width();
                    newH = (3 * newW) / 2;
                }
                this.cropOverlay.setCropRect(currentRect.left, currentRect.top, newW + currentRect.left,
                        newH + currentRect.top);
                this.cropOverlay.setAspectOptions(true, true);
                this.cropOverlay.setLabel("4:6");
            } else if (cropMode == CLIP_CUSTOM) {
                // Free mode keeps the current rectangle and only changes the aspect option and
                // label.
                this.cropOverlay.setAspectOptions(true, false);
                this.cropOverlay.setLabel("Free X:Y");
            }
            invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setEtMode(int val) {
        this.etMode = val;
    }

    public void setHueColor(float val) {
        this.hue = val;
        applyColorFilter();
    }

    public void setListener(PhotoImageView.PhotoListener listener) {
        this.listener = listener;
    }

    public void setSaturation(float val) {
        this.saturation = val;
        applyColorFilter();
    }

    public void setZoomVal(int zoomVal) {
        try {
            // Divides the requested percent by the current one; asking for 150 at a current 100
            // gives a factor of 1.5, applied around the view center.
            float newZoom = ((float) zoomVal) / (getMatrixValue(this.baseMatrix) * getMatrixValue(this.userMatrix) * 100.0f);
            centerImage(true, true);
            float cX = ((float) getWidth()) / 2.0f;
            float cY = ((float) getHeight()) / 2.0f;
            this.userMatrix.postScale(newZoom, newZoom, cX, cY);
            setImageMatrix(getPhotoMatrix());
            setupView();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
