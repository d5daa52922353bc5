/*
 * Keeps a crop rectangle over an image, turns touch gestures into panning, edge resizing and
 * rotation of it, and draws the rectangle, its handles and one or more bitmaps inside it on a
 * Canvas. A gesture starts with onTouchDown, which picks touchMode from where the finger lands.
 * Then onTouchMove stores a bounded offset in dragX/dragY, or updateRotation stores a
 * pendingRotation, and neither changes cropRect. Finally applyChanges folds these into cropRect
 * and rotation and returns to select mode. getDisplayRect derives the mid-gesture rectangle from
 * cropRect plus the offsets, and drawing and rotation both read it. It returns the reused
 * displayRect field, as getOutputRect returns outputRect, so later calls overwrite what a caller
 * holds.
 */
package app.crop;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import app.eyebrow.util.AppUtils;

public class CropController {
    // Touch sensitivity
    public static float touchSlop = 15;

    // Visual handles
    public Paint handlePaint, textPaint, bitmapPaint;
    public Paint borderPaint, ringPaint;
    /**
     * Static, so it is shared by every instance, and initPaints overwrites it with a dp-converted
     * value on each construction.
     */
    public static float handleRadius = 12;

    // Transform values
    public float rotation = 0, pendingRotation = 0;
    /**
     * Paint alpha in the 0–255 range, used for the main bitmap. Overlays use their own entries in
     * alphas.
     */
    public int alpha = 125;

    // Flags
    public boolean stretchToFit = true;
    /**
     * Set by onTouchDown when the touch hit a handle, an edge or the inside of the rectangle. draw
     * shows the border, handles and badges only while it is true.
     */
    public boolean active = false;

    // Interaction modes (edge modes are bit flags)
    private static final int MODE_DISABLED = -1;
    /**
     * Means nothing was hit. Edge flags are OR'ed onto it, so a left-edge hit gives 1|8 = 9, and a
     * hit on the top-left corner gives 1|8|32 = 41.
     */
    private static final int MODE_SELECT = 1;
    /**
     * Assigned alone, never combined with edge flags, so both the equality test and the bit test
     * for it work.
     */
    private static final int MODE_PAN = 2;
    /**
     * Replaces any edge flags instead of combining with them.
     */
    private static final int MODE_ROTATE = 4;
    private static final int MODE_LEFT = 8;
    private static final int MODE_RIGHT = 0x10;
    private static final int MODE_TOP = 0x20;
    private static final int MODE_BOTTOM = 0x40;

    public int touchMode = MODE_SELECT;

    // Bitmap layers (optional multiple overlays)
    public Bitmap[] bitmaps = null;
    /**
     * Parallel to bitmaps. draw reads alphas[i] for each non-null bitmaps[i], so it must be at
     * least as long.
     */
    public int[] alphas = null;

    // Bounds
    public RectF cropRect = new RectF();
    /**
     * Pan and edge moves that would leave this rectangle are rejected in onTouchMove.
     */
    public RectF boundsRect = new RectF();
    public Rect srcRect = new Rect();
    /**
     * Reused result objects returned by getDisplayRect and getOutputRect.
     */
    public RectF displayRect = new RectF();
    public RectF outputRect = new RectF();

    // Touch tracking
    public PointF downPoint = new PointF();
    public PointF currentPoint = new PointF();
    /**
     * Offsets from downPoint for the current gesture, not yet applied to cropRect.
     */
    public float dragX = 0, dragY = 0;

    // Config
    public boolean touchEnabled = false;
    public boolean keepAspect = false;
    public boolean rotatable = false;
    /**
     * Chooses between hit-testing the four edge midpoints (true) and hit-testing bands along each
     * whole edge (false).
     */
    public boolean cornerResize = true;
    public boolean showEdgeHandles = false;
    public boolean showCornerMarker = false;

    // Bitmap reference
    public Bitmap bitmap = null;
    public String filePath = "";

    /**
     * initPaints also replaces boundsRect and the static handleRadius.
     */
    public CropController() {
        initPaints();
        touchMode = MODE_SELECT;
    }

    /**
     * Angle in degrees, in (-180, 180], of the vector from p2 to p1. For example p1=(0,0) and
     * p2=(10,0) give atan2(0,-10), which is 180. Screen y points down, so growing angles turn
     * clockwise, which matches Canvas.rotate.
     */
    public final float angleBetween(PointF p1, PointF p2) {
        double deltaX = p1.x - p2.x;
        double deltaY = p1.y - p2.y;
        double radians = Math.atan2(deltaY, deltaX);
        return (float) Math.toDegrees(radians);
    }

    public void initPaints() {
        handleRadius = AppUtils.dpToPx(6.0F);

        // Text paint
        textPaint = new Paint();
        textPaint.setAntiAlias(true);

        // Border paint
        borderPaint = new Paint();
        borderPaint.setStrokeWidth(2);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(Color.WHITE);
        // Dashes 10 px long with 5 px gaps.
        borderPaint.setPathEffect(new DashPathEffect(new float[]{10, 5}, 0));

        // Handle circle paint
        handlePaint = new Paint();
        handlePaint.setStyle(Paint.Style.FILL);
        handlePaint.setAntiAlias(true);
        // -1 is 0xFFFFFFFF, opaque white.
        handlePaint.setColor(-1);

        // Ring circle stroke
        ringPaint = new Paint();
        ringPaint.setStrokeWidth(2);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setAntiAlias(true);
        ringPaint.setColor(Color.WHITE);

        // Source bitmap paint
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        bitmapPaint.setAlpha(alpha);

        // A ±5000 px box that bounds panning and edge dragging.
        boundsRect = new RectF(-5000, -5000, 5000, 5000);
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    /**
     * Hit-tests the touch against cropRect and sets touchMode, and active when something was hit.
     * Later moves and applyChanges act on that mode.
     */
    public void onTouchDown(float x, float y) {
        // Clears any mode and offset left by an earlier gesture that was never committed.
        touchMode = MODE_SELECT;
        dragX = dragY = 0;
        downPoint.x = x;
        downPoint.y = y;

        if (touchEnabled) {
            if (cornerResize) {
                // Each edge midpoint counts as hit within handleRadius + touchSlop; a radius of 18
                // gives a 33 px reach. On a small rectangle several midpoints can be in reach at
                // once, and their flags combine.
                if (AppUtils.getDistance(x, y, cropRect.left, (cropRect.top + cropRect.bottom) / 2) < handleRadius + touchSlop) {
                    touchMode |= MODE_LEFT;
                }
                if (AppUtils.getDistance(x, y, (cropRect.left + cropRect.right) / 2, cropRect.top) < handleRadius + touchSlop) {
                    touchMode |= MODE_TOP;
                }
                if (AppUtils.getDistance(x, y, cropRect.right, (cropRect.top + cropRect.bottom) / 2) < handleRadius + touchSlop) {
                    touchMode |= MODE_RIGHT;
                }
                if (AppUtils.getDistance(x, y, (cropRect.left + cropRect.right) / 2, cropRect.bottom) < handleRadius + touchSlop) {
                    touchMode |= MODE_BOTTOM;
                }
                if (rotatable) {
                    // The rotate handle sits at the bottom-right corner and overrides any edge
                    // flags found above.
                    if (AppUtils.getDistance(x, y, cropRect.right, cropRect.bottom) < handleRadius + touchSlop) {
                        touchMode = MODE_ROTATE;
                    }
                }
            } else {
                // Each edge is a band touchSlop wide on either side of it, and the bands reach
                // touchSlop past the corners. Near a corner two flags are set, so both of those
                // edges move.
                boolean betweenVert = y >= cropRect.top - touchSlop && y < cropRect.bottom + touchSlop;
                boolean betweenHorz = x >= cropRect.left - touchSlop && x < cropRect.right + touchSlop;

                if (Math.abs(cropRect.left - x) < touchSlop && betweenVert) {
                    touchMode |= MODE_LEFT;
                }
                if (Math.abs(cropRect.right - x) < touchSlop && betweenVert) {
                    touchMode |= MODE_RIGHT;
                }
                if (Math.abs(cropRect.top - y) < touchSlop && betweenHorz) {
                    touchMode |= MODE_TOP;
                }
                if (Math.abs(cropRect.bottom - y) < touchSlop && betweenHorz) {
                    touchMode |= MODE_BOTTOM;
                }
                if (rotatable) {
                    // Grabbing the bottom-right corner, which sets both right and bottom, becomes
                    // rotation when rotation is allowed.
                    if ((touchMode & MODE_RIGHT) != 0 && (touchMode & MODE_BOTTOM) != 0) {
                        touchMode = MODE_ROTATE;
                    }
                }
            }
        }

        // Panning is chosen only when no edge or handle was hit. A touch outside everything leaves
        // MODE_SELECT, so active stays false.
        if (touchMode == MODE_SELECT && cropRect.contains(x, y)) {
            touchMode = MODE_PAN;
        }

        active = touchMode != MODE_SELECT;
    }

    /**
     * Drops any uncommitted drag. pendingRotation is left as it is.
     */
    public void setCropRect(float left, float top, float right, float bottom) {
        cropRect.set(left, top, right, bottom);
        touchMode = MODE_SELECT;
        dragX = dragY = 0;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
        bitmapPaint.setAlpha(alpha);
    }

    /**
     * LightingColorFilter computes each channel as channel*mul/255 + add. With replace true the
     * bitmap's colors are multiplied by color. Otherwise mul is 0, so the RGB of every pixel
     * becomes color's RGB and the pixel alpha is kept.
     */
    public void setTint(int color, boolean replace) {
        if (replace) {
            bitmapPaint.setColorFilter(new LightingColorFilter(color, 0));
        } else {
            bitmapPaint.setColorFilter(new LightingColorFilter(0, color));
        }
    }

    /**
     * Recycles the previous bitmap, so no caller may keep drawing that one afterwards. Exceptions
     * are caught and printed.
     */
    public void setBitmap(Bitmap b, boolean autoResize) {
        try {
            if (bitmap != null) {
                bitmap.recycle();
            }
            bitmap = b;

            if (autoResize && bitmap != null) {
                // With autoResize, the rectangle keeps the current display width and center and
                // takes its height from the bitmap's aspect. A 200-wide display centered at
                // (150,100) with a 400x300 bitmap gives scaledH = 200*300/400/2 = 75, so the
                // rectangle becomes (50,25,250,175).
                float ratioW = bitmap.getWidth();
                float ratioH = bitmap.getHeight();
                RectF area = getDisplayRect();

                float centerX = area.left + area.width() / 2;
                float centerY = area.top + area.height() / 2;

                float scaledH = area.width() * ratioH / ratioW / 2;
                cropRect.set(
                        centerX - area.width() / 2,
                        centerY - scaledH,
                        centerX + area.width() / 2,
                        centerY + scaledH);
            }

            touchMode = MODE_SELECT;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws the frame and handles first, then the bitmaps over them, then the rotation guide. Any
     * exception is caught and printed.
     */
    public void draw(Canvas canvas) {
        // Nothing is drawn while disabled or while the corner marker is held.
        if (isOutside() || isMarkerTouched()) {
            return;
        }

        try {
            // Corner-resize mode always uses a gray border. Otherwise the border turns blue during
            // any drag or rotation.
            if (cornerResize) {
                borderPaint.setColor(Color.GRAY);
            } else if (isDragging() || isRotateMode()) {
                borderPaint.setColor(Color.parseColor("#1FA9EE"));
            } else {
                borderPaint.setColor(Color.WHITE);
            }

            RectF area = getDisplayRect();
            float width = area.width();
            float height = area.height();
            float centerX = area.left + width / 2;
            float centerY = area.top + height / 2;

            // The frame follows the display rectangle, so it tracks an uncommitted drag.
            if (!isRotateMode() && active) {
                Path regionPath = new Path();
                regionPath.addRect(area, Path.Direction.CW);
                canvas.drawPath(regionPath, borderPaint);

                if (cornerResize && touchEnabled) {
                    // A 3 px dot and a ring of radius handleRadius mark each edge midpoint, the
                    // same points onTouchDown hit-tests in this mode.
                    canvas.drawCircle(area.left, area.top + height / 2, 3, handlePaint);
                    canvas.drawCircle(area.right, area.top + height / 2, 3, handlePaint);
                    canvas.drawCircle(area.left + width / 2, area.top, 3, handlePaint);
                    canvas.drawCircle(area.left + width / 2, area.bottom, 3, handlePaint);
                    canvas.drawCircle(area.left, area.top + height / 2, handleRadius, ringPaint);
                    canvas.drawCircle(area.right, area.top + height / 2, handleRadius, ringPaint);
                    canvas.drawCircle(area.left + width / 2, area.top, handleRadius, ringPaint);
                    canvas.drawCircle(area.left + width / 2, area.bottom, handleRadius, ringPaint);
                } else if (showEdgeHandles) {
                    canvas.drawCircle(area.left, area.top + height / 2, 7, handlePaint);
                    canvas.drawCircle(area.right, area.top + height / 2, 7, handlePaint);
                    canvas.drawCircle(area.left + width / 2, area.top, 7, handlePaint);
                    canvas.drawCircle(area.left + width / 2, area.bottom, 7, handlePaint);
                }

                // The X badge sits on the top-left corner. Grabbing that corner sets both the left
                // and top flags, which isMarkerTouched reports.
                if (showCornerMarker) {
                    float markerX = area.left;
                    float markerY = area.top;
                    canvas.drawCircle(markerX, markerY, 16, handlePaint);
                    textPaint.setColor(Color.RED);
                    textPaint.setTextSize(20);
                    canvas.drawText("X", markerX - 7, markerY + 7, textPaint);
                }
            }

            // The R badge marks the bottom-right corner, where onTouchDown starts rotation.
            if (rotatable && active) {
                float rotateX = area.right;
                float rotateY = area.bottom;
                canvas.drawCircle(rotateX, rotateY, 16, handlePaint);
                textPaint.setColor(Color.BLUE);
                textPaint.setTextSize(20);
                canvas.drawText("R", rotateX - 7, rotateY + 7, textPaint);
            }

            // Render bitmaps
            if (bitmap != null) {
                RectF target = getOutputRect();
                canvas.save();
                // Rotates about the display center by the committed angle plus the pending one, so
                // the rotation shows while the finger moves.
                canvas.rotate(rotation + pendingRotation, centerX, centerY);

                srcRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
                // Set again each time because the overlay loop leaves the last alphas[i] in the
                // shared paint.
                bitmapPaint.setAlpha(alpha);
                canvas.drawBitmap(bitmap, srcRect, target, bitmapPaint);
                canvas.restore();
            }

            if (bitmaps != null) {
                RectF target = getOutputRect();
                canvas.save();
                canvas.rotate(rotation + pendingRotation, centerX, centerY);

                for (int i = 0; i < bitmaps.length; i++) {
                    if (bitmaps[i] != null) {
                        srcRect.set(0, 0, bitmaps[i].getWidth(), bitmaps[i].getHeight());
                        bitmapPaint.setAlpha(alphas[i]);
                        canvas.drawBitmap(bitmaps[i], srcRect, target, bitmapPaint);
                    }
                }
                canvas.restore();
            }

            // One line runs from the center to the unrotated bottom-right corner and one to the
            // finger, with a circle at the finger, so the angle being applied is visible.
            if (rotatable && isRotateMode()) {
                canvas.drawLine(centerX, centerY, area.right, area.bottom, borderPaint);
                canvas.drawLine(centerX, centerY, currentPoint.x, currentPoint.y, borderPaint);
                canvas.drawCircle(currentPoint.x, currentPoint.y, 25, borderPaint);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws only the bitmaps, placed by mapping the output rectangle through transform, for
     * example onto a canvas of another scale. mapRect yields the bounding box of the mapped
     * corners.
     */
    public void drawWithMatrix(Canvas canvas, Matrix transform) {
        if (bitmap == null && bitmaps == null) {
            return;
        }

        try {
            RectF target = getOutputRect();
            // Maps outputRect in place, so the field keeps the mapped value until getOutputRect is
            // called again.
            transform.mapRect(target);

            float centerX = target.left + target.width() / 2;
            float centerY = target.top + target.height() / 2;

            if (bitmap != null) {
                Rect srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                canvas.save();
                canvas.rotate(rotation + pendingRotation, centerX, centerY);
                // An earlier draw leaves the last overlay's alpha in the paint.
                bitmapPaint.setAlpha(alpha);
                canvas.drawBitmap(bitmap, srcRect, target, bitmapPaint);
                canvas.restore();
            }

            if (bitmaps != null) {
                canvas.save();
                canvas.rotate(rotation + pendingRotation, centerX, centerY);

                for (int i = 0; i < bitmaps.length; i++) {
                    if (bitmaps[i] != null) {
                        Rect srcRect = new Rect(0, 0, bitmaps[i].getWidth(), bitmaps[i].getHeight());
                        bitmapPaint.setAlpha(alphas[i]);
                        canvas.drawBitmap(bitmaps[i], srcRect, target, bitmapPaint);
                    }
                }
                canvas.restore();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves cropRect from one coordinate space to another: through the inverse of cropToView, then
     * through viewToCrop. If cropToView cannot be inverted, invert leaves invMatrix as the
     * identity.
     */
    public void applyMatrices(Matrix cropToView, Matrix viewToCrop) {
        try {
            Matrix invMatrix = new Matrix();
            cropToView.invert(invMatrix);
            invMatrix.mapRect(cropRect);
            viewToCrop.mapRect(cropRect);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The bitmap and overlay arrays are shared with source, not copied, after this instance's own
     * bitmap is recycled, unless it is already source's. The color filter object is shared as well.
     */
    public void copyFrom(CropController source) {
        // The recycle is skipped when both share one bitmap, so source's bitmap stays usable.
        if (bitmap != null && bitmap != source.bitmap) {
            bitmap.recycle();
        }

        bitmap = source.bitmap;
        filePath = source.filePath;
        rotation = source.rotation;
        alpha = source.alpha;

        // The paint itself is not copied, so the copied alpha has to be applied to it.
        bitmapPaint.setAlpha(alpha);
        bitmapPaint.setColorFilter(source.bitmapPaint.getColorFilter());
        bitmaps = source.bitmaps;
        alphas = source.alphas;

        // Reads source's committed cropRect, so a drag in progress on source is not carried over.
        // Going through setCropRect also drops this instance's own pending drag.
        setCropRect(source.getCropLeft(), source.getCropTop(), source.getCropRight(), source.getCropBottom());
    }

    public void setActive(boolean value) {
        active = value;
    }

    public void setMarkerFlags(boolean hasCornerMarker, boolean hasEdgeHandles, boolean canRotate) {
        showCornerMarker = hasCornerMarker;
        showEdgeHandles = hasEdgeHandles;
        rotatable = canRotate;
    }

    /**
     * Stores the arrays themselves. alphas must cover every index of data that draw will visit.
     */
    public void setBitmaps(Bitmap[] data, int[] alphaVals) {
        bitmaps = data;
        alphas = alphaVals;
    }

    /**
     * Recycles before reset clears the field. reset on its own sets bitmap to null without
     * recycling.
     */
    public void clearBitmap() {
        if (bitmap != null) {
            bitmap.recycle();
        }
        bitmap = null;
        reset();
    }

    /**
     * Changes the height around the vertical center. Going from 100 to 60 gives a delta of 40, so
     * top moves down 20 and bottom moves up 20.
     */
    public void setHeight(float height) {
        float delta = cropRect.height() - height;
        cropRect.top += delta / 2;
        cropRect.bottom -= delta / 2;
    }

    /**
     * Offsets are measured from downPoint, not from the previous move, so each call replaces
     * dragX/dragY. A move that breaks a limit leaves the last accepted offset instead of clamping
     * to the limit.
     */
    public void onTouchMove(float x, float y) {
        if (isOutside() || isMarkerTouched()) {
            return;
        }

        currentPoint.x = x;
        currentPoint.y = y;

        // Rotation only updates pendingRotation and never moves the rectangle.
        if (isRotateMode()) {
            updateRotation();
            return;
        }

        float dx = x - downPoint.x;
        float dy = y - downPoint.y;

        // Pan mode
        if (touchMode == MODE_PAN) {
            // Each axis is checked on its own, so a diagonal pan can keep going along one axis
            // when the other hits boundsRect.
            if (cropRect.left + dx >= boundsRect.left && cropRect.right + dx < boundsRect.right) {
                dragX = dx;
            }
            if (cropRect.top + dy >= boundsRect.top && cropRect.bottom + dy < boundsRect.bottom) {
                dragY = dy;
            }
        }

        // Left edge
        if ((touchMode & MODE_LEFT) != 0) {
            // The left edge may not bring the width to 50 or less. For a width of 120 and dx = 80
            // the new width would be 40, so the move is rejected.
            float newWidth = cropRect.right - cropRect.left - dx;
            if (newWidth > 50 && cropRect.left + dx >= boundsRect.left) {
                dragX = dx;
            }
        }

        // Right edge
        if ((touchMode & MODE_RIGHT) != 0) {
            // If both left and right are set, this overrides the left result, and getDisplayRect
            // then shifts both edges by the same dragX.
            float newWidth = cropRect.right - cropRect.left + dx;
            if (newWidth > 50 && cropRect.right + dx <= boundsRect.right) {
                dragX = dx;
            }
        }

        // Top edge
        if ((touchMode & MODE_TOP) != 0) {
            // Vertical edges keep a minimum height above 30 in the same way.
            float newHeight = cropRect.bottom - cropRect.top - dy;
            if (newHeight > 30 && cropRect.top + dy >= boundsRect.top) {
                dragY = dy;
            }
        }

        // Bottom edge
        if ((touchMode & MODE_BOTTOM) != 0) {
            float newHeight = cropRect.bottom - cropRect.top + dy;
            if (newHeight > 30 && cropRect.bottom + dy <= boundsRect.bottom) {
                dragY = dy;
            }
        }
    }

    /**
     * Gives this instance its own mutable copy of the main bitmap. The old bitmap is not recycled,
     * and the overlay arrays and color filter are shared with source.
     */
    public void copyDeepFrom(CropController source) {
        bitmap = source.bitmap != null ? source.bitmap.copy(source.bitmap.getConfig(), true) : null;
        filePath = source.filePath;
        rotation = source.rotation;
        alpha = source.alpha;

        bitmapPaint.setAlpha(alpha);
        bitmapPaint.setColorFilter(source.bitmapPaint.getColorFilter());
        bitmaps = source.bitmaps;
        alphas = source.alphas;

        setCropRect(source.getCropLeft(), source.getCropTop(), source.getCropRight(), source.getCropBottom());
    }

    public void setInteraction(boolean enableTouch, boolean maintainAspect, boolean useCornerResize) {
        touchEnabled = enableTouch;
        keepAspect = maintainAspect;
        cornerResize = useCornerResize;
    }

    /**
     * Drops the gesture state, the bitmap reference and the tint. cropRect, rotation,
     * pendingRotation and the overlay arrays are left unchanged.
     */
    public void reset() {
        try {
            touchMode = MODE_SELECT;
            dragX = dragY = 0;
            bitmap = null;
            bitmapPaint.setColorFilter(null);
            active = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public float getCropLeft() {
        return cropRect.left;
    }

    public float getCropTop() {
        return cropRect.top;
    }

    public float getCropRight() {
        return cropRect.right;
    }

    public float getCropBottom() {
        return cropRect.bottom;
    }

    /**
     * Read from the display rectangle, so it includes an uncommitted drag.
     */
    public float getCropWidth() {
        return getDisplayRect().width();
    }

    public float getCropHeight() {
        return getDisplayRect().height();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getAlpha() {
        return alpha;
    }

    /**
     * Adds the current offsets to cropRect without changing it. With keepAspect, each dragged edge
     * also moves the opposite edge by the same amount inward and moves the perpendicular edges by
     * the matching ratio. For a 200x100 rectangle with the left edge dragged by dragX = 20: lRatio
     * = 100*20/200 = 10, left +20, right -20, top +10, bottom -10. That gives 160x80, still 2:1
     * and on the same center.
     */
    public RectF getDisplayRect() {
        float left = cropRect.left;
        float top = cropRect.top;
        float right = cropRect.right;
        float bottom = cropRect.bottom;

        if ((touchMode & MODE_PAN) != 0) {
            left += dragX;
            right += dragX;
            top += dragY;
            bottom += dragY;
        } else if (touchEnabled) {
            float kRatio = cropRect.width() * dragY / cropRect.height();
            float lRatio = cropRect.height() * dragX / cropRect.width();

            if ((touchMode & MODE_LEFT) != 0) {
                left += dragX;
            }
            if ((touchMode & MODE_RIGHT) != 0) {
                right += dragX;
            }
            if ((touchMode & MODE_TOP) != 0) {
                top += dragY;
            }
            if ((touchMode & MODE_BOTTOM) != 0) {
                bottom += dragY;
            }

            if (keepAspect) {
                if ((touchMode & MODE_LEFT) != 0) {
                    top += lRatio;
                    bottom -= lRatio;
                    right -= dragX;
                }
                if ((touchMode & MODE_RIGHT) != 0) {
                    top -= lRatio;
                    bottom += lRatio;
                    left -= dragX;
                }
                if ((touchMode & MODE_TOP) != 0) {
                    left += kRatio;
                    right -= kRatio;
                    bottom -= dragY;
                }
                if ((touchMode & MODE_BOTTOM) != 0) {
                    left -= kRatio;
                    right += kRatio;
                    top -= dragY;
                }
            }
        }

        displayRect.set(left, top, right, bottom);
        return displayRect;
    }

    /**
     * True for panning, rotation and any edge combination, because each of these changes touchMode
     * away from the plain value 1.
     */
    public boolean isDragging() {
        return touchMode != MODE_SELECT && touchMode != MODE_DISABLED;
    }

    /**
     * True when the left and top flags are both set: the top-left corner in band mode, or both
     * midpoint handles at once in corner mode.
     */
    public boolean isMarkerTouched() {
        return showCornerMarker && (touchMode & MODE_LEFT) != 0 && (touchMode & MODE_TOP) != 0;
    }

    public boolean isRotateMode() {
        return rotatable && touchMode == MODE_ROTATE;
    }

    public boolean isOutside() {
        return touchMode == MODE_DISABLED;
    }

    public boolean hasNoBitmap() {
        return bitmap == null;
    }

    /**
     * Checks only the horizontal edges.
     */
    public boolean isRectValid() {
        return cropRect.left > 0 && cropRect.right > 0;
    }

    /**
     * Commits the gesture using the same arithmetic as getDisplayRect, so cropRect ends equal to
     * the last preview.
     */
    public void applyChanges() {
        if (isOutside()) {
            return;
        }

        if ((touchMode & MODE_PAN) != 0) {
            cropRect.left += dragX;
            cropRect.right += dragX;
            cropRect.top += dragY;
            cropRect.bottom += dragY;
        } else if (touchEnabled) {
            // Both ratios are taken before any edge moves, as getDisplayRect does. Computing them
            // after would use the changed size and give a different rectangle.
            float kRatio = cropRect.width() * dragY / cropRect.height();
            float lRatio = cropRect.height() * dragX / cropRect.width();

            if ((touchMode & MODE_LEFT) != 0) {
                cropRect.left += dragX;
            }
            if ((touchMode & MODE_RIGHT) != 0) {
                cropRect.right += dragX;
            }
            if ((touchMode & MODE_TOP) != 0) {
                cropRect.top += dragY;
            }
            if ((touchMode & MODE_BOTTOM) != 0) {
                cropRect.bottom += dragY;
            }

            if (keepAspect) {
                if ((touchMode & MODE_LEFT) != 0) {
                    cropRect.top += lRatio;
                    cropRect.bottom -= lRatio;
                    cropRect.right -= dragX;
                }
                if ((touchMode & MODE_RIGHT) != 0) {
                    cropRect.top -= lRatio;
                    cropRect.bottom += lRatio;
                    cropRect.left -= dragX;
                }
                if ((touchMode & MODE_TOP) != 0) {
                    cropRect.left += kRatio;
                    cropRect.right -= kRatio;
                    cropRect.bottom -= dragY;
                }
                if ((touchMode & MODE_BOTTOM) != 0) {
                    cropRect.left -= kRatio;
                    cropRect.right += kRatio;
                    cropRect.top -= dragY;
                }
            }
        }

        // Angles add up without wrapping, so rotation can go past 360.
        rotation += pendingRotation;
        // After the reset, getDisplayRect returns cropRect unchanged until the next gesture.
        touchMode = MODE_SELECT;
        dragX = dragY = 0;
        pendingRotation = 0;
    }

    /**
     * The pending angle is the finger's angle around the display center minus the angle at
     * touch-down. With center (100,100), down (200,100) and current (100,200): 180 at start and
     * -90 now give -270, which Canvas.rotate draws the same as a quarter turn clockwise.
     */
    public void updateRotation() {
        try {
            RectF area = getDisplayRect();
            float centerX = area.left + area.width() / 2;
            float centerY = area.top + area.height() / 2;
            PointF center = new PointF(centerX, centerY);

            float startAngle = angleBetween(center, downPoint);
            float currentAngle = angleBetween(center, currentPoint);
            pendingRotation = currentAngle - startAngle;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With stretchToFit the bitmap fills the display rectangle. Otherwise it is centered at its
     * own aspect, matched to the shorter side of the bounds. Bounds of 200x100 with an 800x200
     * bitmap give drawH = 100 and drawW = 400, wider than the bounds. If bitmap is null in that
     * branch, the exception is caught and outputRect keeps its previous contents.
     */
    public final RectF getOutputRect() {
        try {
            RectF bounds = getDisplayRect();

            if (stretchToFit) {
                outputRect.set(bounds.left, bounds.top, bounds.right, bounds.bottom);
            } else {
                float cx = bounds.left + bounds.width() / 2;
                float cy = bounds.top + bounds.height() / 2;
                float imgW = bitmap.getWidth();
                float imgH = bitmap.getHeight();
                float drawW, drawH;

                if (bounds.width() < bounds.height()) {
                    drawW = bounds.width();
                    drawH = imgH * drawW / imgW;
                } else {
                    drawH = bounds.height();
                    drawW = imgW * drawH / imgH;
                }
                outputRect.set(cx - drawW / 2, cy - drawH / 2, cx + drawW / 2, cy + drawH / 2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return outputRect;
    }
}
