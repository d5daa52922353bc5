/*
 * Keeps the editing state for touch-driven slim and heal strokes and for slider values, and hands
 * each operation to a background task. A touch records the down point in onTouchEvent and tracks
 * the finger. A release with a single pointer starts a slim or heal task in modes 5 or 6. Handle
 * points come from computeHandles in photo coordinates, are moved into view coordinates by
 * beginEdit, kept in step with zoom by transformHandles, and mapped back by stopEditing. applyHeal
 * and applySlim convert view points to photo pixels through the inverse of the view's photo matrix
 * before calling native code.
 */
package app.crop;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.MakeOversMakeView;
import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBeautifyActivity;
import com.prinotra.android.YouFace.NativeFunc;

import java.nio.ByteBuffer;

/**
 * Handles the slim and heal brush tools and the slider-driven retouch effects.
 */
public class MakeupBrushController {
    public MakeOversMakeView view;
    /**
     * -1 means no tool; selectMode, setStrength and onTouchEvent branch on the values 1 to 6.
     */
    public int mode = -1;
    /**
     * Sixteen floats, eight x,y pairs, filled by computeHandles; beginEdit and stopEditing switch
     * them between photo and view coordinates.
     */
    public float[] handlePoints = null;
    public int selectedIndex = -1;
    public int strength = 50;
    public String currentPreset = null;
    public int presetIndex = 0;
    /**
     * Slider value for mode 3; selectMode returns it as the slider start and setStrength
     * overwrites it.
     */
    public int brushSize = 20;
    public Rect photoBounds = new Rect();
    public Bitmap maskBitmap = null;
    /**
     * Four floats from computeHandles, a left anchor (0,1) and a right anchor (2,3) used by
     * applySlimPair; null until computeHandles runs.
     */
    public float[] faceRegion = null;
    public boolean slimHintShown = false;
    public boolean healHintShown = false;
    /**
     * Heal circle diameter in view pixels; the slider stores it offset by 30, so slider value 50
     * gives 80.
     */
    public int healRadius = 80;
    /**
     * Square ALPHA_8 mask kept between heal strokes and rebuilt only when the needed size changes.
     */
    public Bitmap healMask = null;
    public Paint strokePaint;
    public Paint dashedPaint;
    public Paint blurPaint;
    public Paint bitmapPaint;
    public Path brushPath = new Path();
    public boolean active = false;
    /**
     * True outside an edit session; beginEdit clears it and stopEditing sets it, and overlay
     * drawing and handle transforms are skipped while it is set.
     */
    public boolean idle = true;
    /**
     * Copy of the view matrix the handlePoints were last mapped with, so that transformHandles can
     * undo it.
     */
    public Matrix photoMatrix = null;
    public int activeHandle = -1;
    public PointF currentPoint = new PointF();
    public PointF downPoint = new PointF();
    public float deltaY;
    public float deltaX;
    /**
     * 0 means no touch, 1 a single finger is down, and 2 a second pointer came down, which stops
     * the release from applying a stroke.
     */
    public int touchState = 0;

    public MakeupBrushController(MakeOversMakeView v) {
        this.view = v;
        initPaints();
    }

    public static MakeOversMakeView getView(MakeupBrushController controller) {
        return controller.view;
    }

    /**
     * Switches tool, clears the selection and preset, and returns the slider start value in x (y
     * is always 0). Modes 5 and 6 also show a hint once per session, placed a third of the way
     * into the photo rectangle; beginEdit clears the flags so the hint comes back in the next
     * session. For mode 6 the value is healRadius minus 30, the inverse of setStrength, so the
     * default 80 gives 50.
     */
    public Point selectMode(int newMode) {
        Point point = new Point();
        float centerX;
        float bottomY;
        this.mode = newMode;
        this.selectedIndex = -1;
        this.currentPreset = null;
        switch (this.mode) {
            case 1:
                point.x = 30;
                point.y = 0;
                break;
            case 2:
                point.x = 20;
                point.y = 0;
                break;
            case 3:
                point.x = this.brushSize;
                point.y = 0;
                break;
            case 4:
                point.x = 1;
                point.y = 0;
                break;
            case 5:
                point.x = 0;
                point.y = 0;
                if (!this.slimHintShown) {
                    RectF photoRect = this.view.getPhotoRect();
                    centerX = photoRect.left + (photoRect.width() / 3.0f);
                    bottomY = photoRect.top + (photoRect.height() / 3.0f);
                    this.view.showHint(centerX, bottomY, DrawableIds.makeovers_hints_slim);
                    this.slimHintShown = true;
                    break;
                }
                break;
            case 6:
                point.x = this.healRadius - 30;
                point.y = 0;
                if (!this.healHintShown) {
                    RectF photoRect = this.view.getPhotoRect();
                    centerX = photoRect.left + (photoRect.width() / 3.0f);
                    bottomY = photoRect.top + (photoRect.height() / 3.0f);
                    this.view.showHint(centerX, bottomY, DrawableIds.makeovers_hints_heal);
                    this.healHintShown = true;
                    break;
                }
                break;
            default:
                point.x = 0;
                point.y = 0;
                break;
        }
        return point;
    }

    /**
     * Sets touchState back to 0 and builds white anti-aliased paints: a solid round stroke and a
     * dashed 10-on/5-off stroke for the heal circles, a soft blurred fill, and a filtering,
     * dithering bitmap paint.
     */
    public void initPaints() {
        this.touchState = 0;
        this.blurPaint = new Paint();
        this.blurPaint.setAntiAlias(true);
        this.blurPaint.setColor(-1);
        this.blurPaint.setMaskFilter(new BlurMaskFilter(20.0f, BlurMaskFilter.Blur.NORMAL));
        this.strokePaint = new Paint();
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setColor(-1);
        this.strokePaint.setStrokeWidth(2.0f);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeJoin(Paint.Join.ROUND);
        this.strokePaint.setStrokeCap(Paint.Cap.ROUND);
        this.dashedPaint = new Paint();
        this.dashedPaint.setStrokeWidth(1.5f);
        this.dashedPaint.setStyle(Paint.Style.STROKE);
        this.dashedPaint.setAntiAlias(true);
        this.dashedPaint.setColor(-1);
        this.dashedPaint.setPathEffect(new DashPathEffect(new float[]{10.0f, 5.0f}, 0.0f));
        this.bitmapPaint = new Paint();
        this.bitmapPaint.setAntiAlias(true);
        this.bitmapPaint.setDither(true);
        this.bitmapPaint.setFilterBitmap(true);
    }

    /**
     * Clears the dragged handle and its offset at the start of a touch, but only while active is
     * set.
     */
    public void resetDrag(float x, float y) {
        try {
            if (!this.active) {
                return;
            }
            this.activeHandle = -1;
            this.deltaY = 0.0f;
            this.deltaX = 0.0f;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the warp off the UI thread with the stroke's view-space start and end points.
     */
    public void slimAsync(float x1, float y1, float x2, float y2) {
        new WarpTask(this, x1, y1, x2, y2).execute(new Void[0]);
    }

    /**
     * Stores the slider value and reruns the effect for the current mode. Modes 1 and 2 rerun
     * presets 0 and 1, and mode 3 reruns preset 2 with the value as brush size. Mode 4 starts the
     * task in applyBlurAsync, and mode 6 only changes the heal circle used on the next stroke.
     * Other modes just redraw.
     */
    public void setStrength(int type, int value) {
        this.strength = value;
        switch (this.mode) {
            case 1:
                applyPresetAsync(0, value, 0);
                break;
            case 2:
                applyPresetAsync(1, value, 0);
                break;
            case 3:
                this.brushSize = value;
                applyPresetAsync(2, this.brushSize, this.presetIndex);
                break;
            case 4:
                applyBlurAsync(value);
                break;
            case 6:
                this.healRadius = value + 30;
                break;
        }
        this.view.invalidate();
    }

    /**
     * Starts a skin retouch task with the effect type and value off the UI thread.
     */
    public void applyPresetAsync(int type, int value, int extra) {
        new SkinRetouchTask(this, type, value).execute(new Void[0]);
    }

    /**
     * While a single finger is down in heal mode, draws a dashed circle at the stroke start and a
     * solid one under the finger. Both use radius healRadius / 2 in integer math, so 80 gives 40.
     * Exceptions are printed, not thrown.
     */
    public void drawOverlay(Canvas canvas) {
        try {
            if (this.idle) {
                return;
            }
            if (this.mode == 6 && this.touchState == 1) {
                canvas.drawCircle(this.downPoint.x, this.downPoint.y, this.healRadius / 2, this.dashedPaint);
                canvas.drawCircle(this.currentPoint.x, this.currentPoint.y, this.healRadius / 2, this.strokePaint);
            }
            if (this.active) {
                drawExtras(canvas);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void drawExtras(Canvas canvas) {
    }

    /**
     * Keeps the handles on the photo when the view matrix changes. It undoes the matrix the
     * handles were placed with, applies the new one, and stores a copy so the next call undoes
     * this one. It relies on photoMatrix having been set by beginEdit.
     */
    public void transformHandles(Matrix matrix) {
        try {
            if (this.idle) {
                return;
            }
            Matrix currentMatrix = new Matrix();
            this.photoMatrix.invert(currentMatrix);
            currentMatrix.mapPoints(this.handlePoints);
            matrix.mapPoints(this.handlePoints);
            this.photoMatrix = new Matrix(matrix);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Masks the action to its low byte so the pointer index bits drop out: 0 down, 1 up, 2 move, 5
     * second pointer down. A stroke is applied on release only if touchState is still 1, so a
     * gesture that ever had a second finger applies nothing. Drag state is reset on every release,
     * and the view is redrawn after every event.
     */
    public void onTouchEvent(MotionEvent event) {
        try {
            switch (event.getAction() & 255) {
                case 0:
                    this.downPoint.set(event.getX(), event.getY());
                    resetDrag(event.getX(), event.getY());
                    this.touchState = 1;
                    break;
                case 1:
                    if (this.touchState == 1 && this.mode == 5) {
                        slimAsync(this.downPoint.x, this.downPoint.y, event.getX(), event.getY());
                    } else if (this.touchState == 1 && this.mode == 6) {
                        healAsync(this.downPoint.x, this.downPoint.y, event.getX(), event.getY());
                    }
                    resetState();
                    this.touchState = 0;
                    break;
                case 2:
                    this.currentPoint.set(event.getX(), event.getY());
                    if (this.touchState == 1) {
                        updateDelta(event.getX(), event.getY());
                        break;
                    }
                    break;
                case 5:
                    this.touchState = 2;
                    break;
            }
            this.view.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only mode 3 uses presets; the index is kept so later slider changes in setStrength reapply
     * the same preset.
     */
    public void setPreset(MakeOversBeautifyActivity.MakeupItem item) {
        if (this.mode == 3) {
            this.presetIndex = item.index;
            applyPresetAsync(2, this.brushSize, this.presetIndex);
        }
    }

    /**
     * Marks the session idle and maps handlePoints back from view to photo coordinates with the
     * inverse of the view's current matrix.
     */
    public void stopEditing(boolean apply) {
        try {
            this.idle = true;
            Matrix matrix = new Matrix();
            this.view.getPhotoMatrix().invert(matrix);
            matrix.mapPoints(this.handlePoints);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Derives handles from a flat coordinate array that must hold at least 48 values; entries 44
     * to 47 give the bounding rectangle. Handles sit at fixed fractions of that rectangle. With
     * points[26] = 200 and a right edge of 350, the x at indices 4 and 6 is 200 + 150 / 1.5 = 300.
     * Indices 12 and 14 go the same share of the way from points[8] toward the left edge. Any
     * exception is printed and onReady is skipped.
     */
    public void computeHandles(float[] points) {
        float topHandleY;
        float slimHandleRightX;
        float slimHandleLeftX;
        try {
            this.photoBounds.set((int) points[44], (int) points[45], (int) points[46], (int) points[47]);
            this.handlePoints = new float[16];
            float photoWidth = this.photoBounds.width();
            float photoHeight = this.photoBounds.height();
            // (points[27] - eyeY) / 2 is a quarter of the gap between points[27] and points[9]. It
            // is subtracted from one handle of a pair and added to the other, so the pair tilts
            // with that gap: 400 and 380 give eyeY 390 and offsets of ±5.
            float eyeY = (points[27] + points[9]) / 2.0f;
            float leftEyeCornerX = points[14];
            float rightEyeCornerX = points[8];
            this.handlePoints[0] = ((points[44] + points[46]) / 2.0f) - (photoWidth / 10.0f);
            this.handlePoints[1] = ((points[45] - (photoHeight / 8.0f)) - ((points[27] - eyeY) / 2.0f));
            this.handlePoints[2] = ((points[44] + points[46]) / 2.0f) + (photoWidth / 10.0f);
            this.handlePoints[3] = (points[45] - (photoHeight / 8.0f)) + ((points[27] - eyeY) / 2.0f);
            slimHandleRightX = points[26] + ((this.photoBounds.right - points[26]) / 1.5f);
            this.handlePoints[4] = slimHandleRightX;
            this.handlePoints[5] = points[27] - (photoHeight / 8.0f);
            this.handlePoints[6] = slimHandleRightX;
            this.handlePoints[7] = points[27] + (photoHeight / 4.0f);
            topHandleY = points[1] + (photoHeight / 32.0f);
            this.handlePoints[8] = points[0] + (photoWidth / 12.0f);
            this.handlePoints[9] = topHandleY - ((points[9] - eyeY) / 2.0f);
            this.handlePoints[10] = points[0] - (photoWidth / 12.0f);
            this.handlePoints[11] = (points[9] - eyeY) / 2.0f + topHandleY;
            slimHandleLeftX = points[8] - ((points[8] - this.photoBounds.left) / 1.5f);
            this.handlePoints[12] = slimHandleLeftX;
            this.handlePoints[13] = points[9] + (photoHeight / 4.0f);
            this.handlePoints[14] = slimHandleLeftX;
            this.handlePoints[15] = points[9] - (photoHeight / 8.0f);
            // Each coordinate is the midpoint between a bounding edge or point and another point,
            // giving the two anchors that applySlimPair moves.
            this.faceRegion = new float[4];
            this.faceRegion[0] = (points[44] + points[32]) / 2.0f;
            this.faceRegion[1] = (points[33] + points[39]) / 2.0f;
            this.faceRegion[2] = (points[46] + points[36]) / 2.0f;
            this.faceRegion[3] = (points[37] + points[39]) / 2.0f;
            onReady();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hook run only after handlePoints and faceRegion are both filled; it does nothing here.
     */
    public void onReady() {
    }

    /**
     * Offset of the finger from the down point, recorded only while a handle is being dragged.
     */
    public void updateDelta(float x, float y) {
        try {
            float startX = this.downPoint.x;
            float startY = this.downPoint.y;
            if (this.activeHandle >= 0) {
                this.deltaX = x - startX;
                this.deltaY = y - startY;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void healAsync(float x1, float y1, float x2, float y2) {
        new HealTask(this, x1, y1, x2, y2).execute(new Void[0]);
    }

    /**
     * Builds a soft white disc mask of the given size, returning early when the existing mask
     * already has that width. The blur radius is 20% of the half size, and the disc is shrunk by
     * that radius so the blur stays inside. Size 100 gives halfSize 50, blur 10 and disc radius
     * 40.
     */
    public void createHealMask(int size) {
        try {
            if (this.healMask == null) {
                this.healMask = Bitmap.createBitmap(size, size, Bitmap.Config.ALPHA_8);
            } else if (this.healMask.getWidth() == size) {
                return;
            } else {
                this.healMask.recycle();
                this.healMask = Bitmap.createBitmap(size, size, Bitmap.Config.ALPHA_8);
            }
            float halfSize = size / 2.0f;
            float blurRadius = 20.0f * halfSize / 100.0f;
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(-1);
            paint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));
            Canvas canvas = new Canvas(this.healMask);
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            canvas.drawCircle(halfSize, halfSize, halfSize - blurRadius, paint);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void drawExtras() {
    }

    /**
     * Converts the stroke from view to photo pixels. The heal diameter is scaled by the inverse
     * matrix, so a view zoomed 2x turns 80 into 40, and the mask is sized to it. Both points are
     * shifted by half that size so they name the top-left corner of the mask square. The mask
     * bytes are copied into a heap buffer so its array can go to native code. The photo bitmap is
     * then refreshed from native rows.
     */
    public void applyHeal(float x1, float y1, float x2, float y2) {
        try {
            Matrix matrix = new Matrix();
            this.view.getPhotoMatrix().invert(matrix);
            int radius = (int) matrix.mapRadius((float) this.healRadius);
            createHealMask(radius);
            float[] points = new float[4];
            points[0] = x1;
            points[1] = y1;
            points[2] = x2;
            points[3] = y2;
            matrix.mapPoints(points);
            float halfRadius = radius / 2.0f;
            ByteBuffer buffer = ByteBuffer.allocate(this.healMask.getByteCount());
            this.healMask.copyPixelsToBuffer(buffer);
            NativeFunc.procImageHeal((int) (points[0] - halfRadius), (int) (points[1] - halfRadius), (int) (points[2] - halfRadius), (int) (points[3] - halfRadius), radius, 0, buffer.array());
            MakeupRenderer.loadRowsFromNative(this.view.photoBitmap, 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same view-to-photo mapping as applyHeal, then passes the integer start and end
     * points to the native slim and refreshes the photo bitmap.
     */
    public void applySlim(float x1, float y1, float x2, float y2) {
        try {
            Matrix matrix = new Matrix();
            this.view.getPhotoMatrix().invert(matrix);
            float[] points = new float[4];
            points[0] = x1;
            points[1] = y1;
            points[2] = x2;
            points[3] = y2;
            matrix.mapPoints(points);
            NativeFunc.procImageSlim((int) points[0], (int) points[1], (int) points[2], (int) points[3], 0);
            MakeupRenderer.loadRowsFromNative(this.view.photoBitmap, 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves both faceRegion anchors toward each other, and up by half as much. The step is value
     * percent of half their horizontal gap. For anchors at x 100 and 300 and value 50, dx is 100
     * and then 50: the left anchor goes to 150, the right to 250, both 25 up. A null faceRegion
     * returns before any native call.
     */
    public void applySlimPair(int value) {
        int dx;
        try {
            dx = ((int) (this.faceRegion[2] - this.faceRegion[0])) / 2;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        dx = (int) (dx * (value / 100.0));
        try {
            NativeFunc.procImageSlim((int) this.faceRegion[0], (int) this.faceRegion[1], (int) this.faceRegion[0] + dx, (int) this.faceRegion[1] - (dx / 2), 1);
            NativeFunc.procImageSlim((int) this.faceRegion[2], (int) this.faceRegion[3], (int) this.faceRegion[2] - dx, (int) this.faceRegion[3] - (dx / 2), 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts an AutoSlimTask with the slider value; setStrength reaches this in mode 4.
     */
    public void applyBlurAsync(int value) {
        new AutoSlimTask(this, value).execute(new Void[0]);
    }

    public void setActive(boolean b) {
        this.active = b;
    }

    /**
     * Starts a session: resets mode, touch state, hints and flags, takes a copy of the view's
     * photo matrix, and maps handlePoints from photo to view coordinates with it. computeHandles
     * must have filled handlePoints first.
     */
    public void beginEdit() {
        try {
            this.idle = false;
            this.slimHintShown = false;
            this.healHintShown = false;
            this.active = false;
            this.mode = -1;
            this.photoMatrix = new Matrix(this.view.getPhotoMatrix());
            this.touchState = 0;
            this.photoMatrix.mapPoints(this.handlePoints);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unless restore is set, refreshes the photo bitmap from native rows before leaving the tool
     * and redrawing.
     */
    public void finishEdit(boolean restore) {
        if (!restore) {
            MakeupRenderer.loadRowsFromNative(this.view.photoBitmap, 3);
        }
        this.mode = -1;
        this.active = false;
        this.view.invalidate();
    }

    /**
     * Clears the dragged handle and offset whether or not active is set, unlike resetDrag.
     */
    public void resetState() {
        try {
            this.activeHandle = -1;
            this.deltaY = 0.0f;
            this.deltaX = 0.0f;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
