/*
 * Keeps an editable crop rectangle, turns single-finger touch events into moves or edge resizes of
 * it, and draws it onto a Canvas with shading, border, grid, handles and a close button. A gesture
 * runs onTouchDown, then moveBy for each move, with drawCrop called per frame. offsetX and offsetY
 * carry the uncommitted drag, getDisplayRect applies them to a copy of cropRect, and commitCrop
 * folds them into cropRect itself. boundsRect limits both moves and resizes, and transformRects
 * carries cropRect and boundsRect between coordinate spaces. touchMode is shared by all of these
 * and is TOUCH_OFF after construction, so nothing is drawn until setCropRect or onTouchDown
 * changes it.
 */
package app.crop;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import app.eyebrow.util.AppUtils;

public class CropOverlay {
    /**
     * Committed crop in canvas coordinates; during a gesture only commitCrop changes it, while the
     * drag lives in the offsets.
     */
    public RectF cropRect = new RectF();
    /**
     * Limit that moves and resizes must stay inside; initPaints makes it very wide, so clamping
     * has little effect until setBounds narrows it.
     */
    public RectF boundsRect = new RectF();
    /**
     * Last in-bounds rectangle built by getDisplayRect, returned again when a newer candidate
     * leaves boundsRect.
     */
    public RectF displayRect = new RectF();

    /**
     * Selects only the drawn outline; onTouchDown always hit-tests against the rectangle edges,
     * whatever the shape.
     */
    public int shapeMode = SHAPE_RECT;
    public static final int SHAPE_RECT = 0;
    public static final int SHAPE_ROUND_RECT = 1;
    public static final int SHAPE_CIRCLE = 2;
    public static final int SHAPE_OVAL = 3;
    public static final int SHAPE_HEART = 4;

    private static final float CORNER_HANDLE_SIZE = 8;

    /**
     * TOUCH_OFF is -1, so every bit is set and any bit test is true for it; drawCrop, moveBy and
     * commitCrop check isIdle before testing bits.
     */
    private static final int TOUCH_OFF = -1;
    /**
     * TOUCH_MOVE replaces TOUCH_HOLD only for a drag that starts inside the rectangle, while edge
     * flags are ORed onto TOUCH_HOLD, so onTouchDown never sets the move bit together with an edge
     * bit.
     */
    private static final int TOUCH_HOLD = 1;
    private static final int TOUCH_MOVE = 2;
    /**
     * Edge flags; two can be set at once for a corner grab, and RIGHT with TOP is read as a tap on
     * the close button.
     */
    private static final int TOUCH_LEFT = 1 << 2;
    private static final int TOUCH_RIGHT = 1 << 3;
    private static final int TOUCH_TOP = 1 << 4;
    private static final int TOUCH_BOTTOM = 1 << 5;

    public Paint textPaint;
    public Paint bitmapPaint;
    public Paint borderPaint;
    public Paint activeBorderPaint;
    public Paint handlePaint;
    public Paint shadePaint;

    public int touchMode = TOUCH_OFF;
    public Bitmap spareBitmap;
    public Bitmap cornerBitmap;
    public Bitmap cornerBitmapAlt;
    /**
     * Source region for handle bitmaps, sized from cornerBitmap and also used for cornerBitmapAlt.
     */
    public Rect bitmapBounds = new Rect();
    public Rect handleRect = new Rect();

    public boolean cornerHandles = false;
    public boolean dimOutside = false;
    public boolean showGrid = false;
    public boolean showEdgeHandles = true;
    public boolean showCloseButton = true;

    public String label = "";

    /**
     * Press point from onTouchDown; moveBy measures from here, so offsets are totals for the whole
     * gesture rather than per-event steps.
     */
    public PointF lastTouch = new PointF();
    public boolean canMove = true;

    /**
     * Edges are grabbed, and edge offsets applied, only while keepAspect is true, so with it false
     * the rectangle can be moved but not resized.
     */
    public boolean keepAspect = true;
    /**
     * When set, an edge drag also shifts the two perpendicular edges in opposite directions so the
     * aspect ratio holds around the centre line.
     */
    public boolean symmetricResize = false;

    /**
     * Uncommitted drag amounts: a translation for a move, or the shift of the grabbed edges for a
     * resize.
     */
    public float offsetX = 0f;
    public float offsetY = 0f;
    /**
     * Offsets of the last candidate that fitted inside boundsRect, restored when a newer one does
     * not.
     */
    public float savedOffsetX = 0f;
    public float savedOffsetY = 0f;

    public void initPaints() {
        spareBitmap = null;
        cornerBitmapAlt = null;
        cornerBitmap = null;

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setDither(true);
        bitmapPaint.setFilterBitmap(true);

        borderPaint = new Paint();
        borderPaint.setStrokeWidth(1.5f);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(0xFFFFFFFF);
        borderPaint.setPathEffect(new DashPathEffect(new float[]{10, 5}, 0));

        handlePaint = new Paint();
        handlePaint.setStyle(Paint.Style.FILL);
        handlePaint.setAntiAlias(true);
        handlePaint.setColor(0xFFFFFFFF);

        activeBorderPaint = new Paint();
        activeBorderPaint.setStrokeWidth(3);
        activeBorderPaint.setStyle(Paint.Style.STROKE);
        activeBorderPaint.setAntiAlias(true);
        activeBorderPaint.setColor(0xFFFFFFFF);

        shadePaint = new Paint();
        shadePaint.setARGB(125, 50, 50, 50);

        // Wide default so moves and resizes are hardly limited until setBounds is called.
        boundsRect = new RectF(-5000, -5000, 5000, 5000);

        // Defaults: plain rectangle with close button and edge handles shown, circular handles, no
        // shading.
        setShape(SHAPE_RECT, true, true);
        setStyleFlags(false, false);
    }

    public CropOverlay() {
        initPaints();
        // Starts hidden: drawCrop draws nothing until setCropRect or onTouchDown leaves TOUCH_OFF.
        touchMode = TOUCH_OFF;
    }

    public void onTouchDown(float x, float y) {
        // first touch
        touchMode = TOUCH_HOLD;
        // Offsets from an earlier uncommitted gesture are dropped here, not applied.
        offsetX = offsetY = 0f;
        lastTouch.x = x;
        lastTouch.y = y;

        // detect which edges are grabbed for resizing
        if (keepAspect) {
            // Example: with cropRect.left at 100, a press at x 110 with y inside the widened
            // vertical span sets TOUCH_LEFT; x 116 misses it.
            final float tolerance = 15;
            // These spans stop a press on the far extension of an edge line, well beyond the
            // rectangle, from grabbing that edge.
            boolean mayTouchH = y >= (cropRect.top - tolerance) && y < (cropRect.bottom + tolerance);
            boolean mayTouchV = x >= (cropRect.left - tolerance) && x < (cropRect.right + tolerance);
            if (Math.abs(cropRect.left - x) < tolerance && mayTouchH) {
                touchMode |= TOUCH_LEFT;
            }
            if (Math.abs(cropRect.right - x) < tolerance && mayTouchH) {
                touchMode |= TOUCH_RIGHT;
            }
            if (Math.abs(cropRect.top - y) < tolerance && mayTouchV) {
                touchMode |= TOUCH_TOP;
            }
            if (Math.abs(cropRect.bottom - y) < tolerance && mayTouchV) {
                touchMode |= TOUCH_BOTTOM;
            }
        }

        // Only a press that grabbed no edge can become a move, so edges win inside the tolerance
        // band; a press outside the rectangle, or with canMove false, stays TOUCH_HOLD and moveBy
        // ignores it.
        if (touchMode == TOUCH_HOLD && cropRect.contains(x, y) && canMove) {
            touchMode = TOUCH_MOVE;
        }
    }

    public void setCropRect(float x1, float y1, float x2, float y2) {
        cropRect = new RectF(x1, y1, x2, y2);
        // TOUCH_HOLD makes the overlay visible to drawCrop; the new rectangle is not checked
        // against boundsRect.
        touchMode = TOUCH_HOLD;
        offsetX = offsetY = 0f;
    }

    public void setShape(int shape, boolean showCloseButton, boolean showEdgeHandles) {
        this.shapeMode = shape;
        this.showCloseButton = showCloseButton;
        this.showEdgeHandles = showEdgeHandles;

    }

    public void setBitmaps(Bitmap bNormal, Bitmap bAlt) {
        try {
            cornerBitmap = bNormal;
            cornerBitmapAlt = bAlt;
            // Both fields are assigned before cornerBitmap is read, so a null bNormal throws here,
            // the exception is printed, and bitmapBounds keeps its old size.
            bitmapBounds.set(0, 0, cornerBitmap.getWidth(), cornerBitmap.getHeight());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void drawCrop(Canvas canvas) {

        // A close-button tap hides the overlay for the rest of that gesture.
        if (isIdle() || isCloseTapped()) {
            return;
        }

        try {

            // getDisplayRect runs first because it may commit the crop and end the gesture when
            // the candidate leaves boundsRect; every shape below is built from its result.
            RectF rect = getDisplayRect();

            boolean line = false;
            Path path = new Path();

            // Modes
            float w = rect.width(), h = rect.height();
            float cx2 = rect.left + w / 2f, cy2 = rect.top + h / 2f;
            float w2 = w / 2f, h2 = h / 2f;
            if (shapeMode == SHAPE_RECT) {
                path.addRect(rect, Path.Direction.CW);
            } else if (shapeMode == SHAPE_ROUND_RECT) {
                // Example: a 200 by 100 rectangle gets a corner radius of 25.
                float r = Math.min(w, h) / 4f;
                path.addRoundRect(rect, r, r, Path.Direction.CW);
                line = true;
            } else if (shapeMode == SHAPE_CIRCLE) {
                // The circle fits the shorter side and is centred, so a wide rectangle shows a
                // circle narrower than its box.
                float r = Math.min(w2, h2);
                path.addCircle(cx2, cy2, r, Path.Direction.CW);
                line = true;
            } else if (shapeMode == SHAPE_OVAL) {
                path.addOval(rect, Path.Direction.CW);
                line = true;
            } else if (shapeMode == SHAPE_HEART) {
                // SHAPE_HEART is drawn as a rounded rectangle with radii of a quarter of each
                // side.
                path.addRoundRect(rect, w / 4f, h / 4f, Path.Direction.CW);
                line = true;
            }

            // Dim outside
            if (dimOutside) {
                // save and restore keep the DIFFERENCE clip from cutting the border and handles
                // drawn afterwards; the shade fills boundsRect minus the shape.
                canvas.save();
                canvas.clipPath(path, Region.Op.DIFFERENCE);
                canvas.drawRect(boundsRect, shadePaint);
                canvas.restore();
            }

            // Path stroke
            if (isEdgeTouch()) {// touching edge
                // change border color
                activeBorderPaint.setColor(Color.parseColor("#f9cc52"));
                borderPaint.setColor(Color.parseColor("#1FA9EE"));
            } else if (!isTouching()) {
                // The paints are shared between frames and keep the last colour set, so the idle
                // colours are written back here.
                activeBorderPaint.setColor(0xFFFFFFFF);
                borderPaint.setColor(0xFFFFFFFF);
            } else {
                activeBorderPaint.setColor(Color.parseColor("#1FA9EE"));
                borderPaint.setColor(Color.parseColor("#1FA9EE"));
            }
            // cornerHandles selects the solid, thicker border; otherwise the dashed one is used.
            canvas.drawPath(path, cornerHandles ? activeBorderPaint : borderPaint);

            // Crop Grid
            if (showGrid) {
                // The grid reuses borderPaint, so it takes the dashed style and the state colour
                // chosen above.
                drawGrid(canvas, rect, borderPaint);
            }

            // Draw bitmap handlers
            if (showEdgeHandles) {
                // Handles sit on the edge midpoints: position code 0 for left and right, 1 for top
                // and bottom, 2 for corners.
                float cx = w2, cy = h2;
                drawHandle(canvas, rect.left, rect.top + cy, 0);
                drawHandle(canvas, rect.right, rect.top + cy, 0);
                drawHandle(canvas, rect.left + cx, rect.top, 1);
                drawHandle(canvas, rect.left + cx, rect.bottom, 1);
                if (cornerHandles) {
                    drawHandle(canvas, rect.left, rect.top, 2);
                    drawHandle(canvas, rect.left, rect.bottom, 2);
                    drawHandle(canvas, rect.right, rect.top, 2);
                    drawHandle(canvas, rect.right, rect.bottom, 2);
                }
            }

            // Draw crosshair
            if (line) {
                textPaint.setColor(0xFFFFFFFF);
                textPaint.setTextSize(26);
                // textPaint already aligns x to the centre; y is the baseline, so it moves down 8.
                canvas.drawText("+", cx2, cy2 + 8, textPaint);
            }

            // Draw close button
            if (showCloseButton) {
                // The button sits on the top-right corner, where a press sets both TOUCH_RIGHT and
                // TOUCH_TOP, the pair isCloseTapped reads.
                float cx = rect.right;
                float cy = rect.top;
                canvas.drawCircle(cx, cy, 15, handlePaint);
                // textPaint is shared by crosshair, close button and label, so each sets its own
                // colour and size before drawing.
                textPaint.setColor(0xFFFF0000);
                textPaint.setTextSize(20);
                canvas.drawText("X", cx - 6, cy + 6, textPaint);
            }

            // Draw label
            if (label != null && !label.equals("")) {
                textPaint.setColor(0xFFFFFF00);
                textPaint.setTextSize(30);
                canvas.drawText(label, cx2, cy2, textPaint);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void drawHandle(Canvas c, float x, float y, int pos) {
        try {
            if (cornerHandles) {
                // Bitmaps are used only for edge handles (pos 0 and 1); corner handles, or a
                // missing cornerBitmap, fall back to filled squares.
                if (cornerBitmap != null && (pos == 0 || pos == 1)) {
                    // Half-size of 10 dp, so the bitmap is scaled into a 20 dp square centred on
                    // the point.
                    int hs = AppUtils.dpToPx(10);
                    handleRect.set((int) x - hs, (int) y - hs, (int) x + hs, (int) y + hs);

                    // Left and right handles draw cornerBitmapAlt, top and bottom draw
                    // cornerBitmap.
                    Bitmap bitmap = pos == 0 ? cornerBitmapAlt : cornerBitmap;
                    c.drawBitmap(bitmap, bitmapBounds, handleRect, bitmapPaint);
                } else {
                    // A filled square 16 units wide, centred on the point.
                    float CS = CORNER_HANDLE_SIZE;
                    c.drawRect(x - CS, y - CS, x + CS, y + CS, handlePaint);
                }
            } else {
                // Without cornerHandles each handle is a filled circle of radius 8.
                c.drawCircle(x, y, 8, handlePaint);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void drawGrid(Canvas c, RectF rect, Paint paint) {

        // Three lines each way at the quarter marks split the rectangle into a 4 by 4 grid; with x
        // 0 and w 200 the vertical lines fall at 50, 100 and 150.
        float x = rect.left;
        float y = rect.top;
        float w = rect.width();
        float h = rect.height();

        c.drawLine(x + w / 4f, y, x + w / 4f, y + h, paint);
        c.drawLine(x + w / 2f, y, x + w / 2f, y + h, paint);
        c.drawLine(x + w * 3f / 4f, y, x + w * 3f / 4f, y + h, paint);

        c.drawLine(x, y + h / 4f, x + w, y + h / 4f, paint);
        c.drawLine(x, y + h / 2f, x + w, y + h / 2f, paint);
        c.drawLine(x, y + h * 3f / 4f, x + w, y + h * 3f / 4f, paint);
    }

    public void transformRects(Matrix fromM, Matrix toM){
        try {
            // Undoes fromM and then applies toM, carrying both rectangles from fromM's target
            // space to toM's; mapRect keeps the bounding box, so a rotation enlarges them, and a
            // non-invertible fromM leaves mM as identity.
            Matrix mM = new Matrix();
            fromM.invert(mM);
            mM.mapRect(cropRect);
            mM.mapRect(boundsRect);
            toM.mapRect(cropRect);
            toM.mapRect(boundsRect);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setShowGrid(boolean showGrid) {
        this.showGrid = showGrid;
    }

    /**
     * b turns on dimOutside, the shading outside the shape.
     */
    public void setStyleFlags(boolean cornerHandles, boolean b) {
        this.cornerHandles = cornerHandles;
        dimOutside = b;
    }

    public void resetTouch() {
        // Hides the overlay and drops any uncommitted drag without applying it to cropRect.
        touchMode = TOUCH_OFF;
        offsetX = offsetY = 0f;
    }

    public void moveBy(float x, float y) {
        if (isIdle() || isCloseTapped()) {
            return;
        }
        // Totals since the press, because lastTouch is only set in onTouchDown.
        float dx = x - lastTouch.x;
        float dy = y - lastTouch.y;
        if (touchMode == TOUCH_MOVE) {
            // Each axis is clamped separately: if the shift would cross boundsRect, the offset
            // stops the rectangle 1 unit inside; bounds left 0, crop left 10 and dx -30 give
            // offsetX -9, leaving left at 1.
            boolean d1 = cropRect.left + dx >= boundsRect.left && cropRect.right + dx <= boundsRect.right;
            if (d1) {
                offsetX = dx;
            } else if (cropRect.left + dx < boundsRect.left) {
                offsetX = (boundsRect.left - cropRect.left) + 1.f;
            } else if (cropRect.right + dx > boundsRect.right) {
                offsetX = (boundsRect.right - cropRect.right) - 1.f;
            }

            boolean d2 = cropRect.top + dy >= boundsRect.top && cropRect.bottom + dy <= boundsRect.bottom;
            if (d2) {
                offsetY = dy;
            } else if (cropRect.top + dy < boundsRect.top) {
                offsetY = (boundsRect.top - cropRect.top) + 1.f;
            } else if (cropRect.bottom + dy > boundsRect.bottom) {
                offsetY = (boundsRect.bottom - cropRect.bottom) - 1.f;
            }
        }
        // Edge resizes keep the size above 50; a step that would go below leaves offsetX at its
        // previous value, e.g. width 60 and dx 15 on the left edge gives 45, so neither branch
        // runs.
        if ((touchMode & TOUCH_LEFT) != 0) {
            boolean d = (cropRect.right - (cropRect.left + dx)) > 50 && (cropRect.left + dx >= boundsRect.left);
            if (d) {
                offsetX = dx;
            } else if (cropRect.left + dx < boundsRect.left) {
                offsetX = (boundsRect.left - cropRect.left) + 1.f;
            }
        }
        if ((touchMode & TOUCH_RIGHT) != 0) {
            boolean d = (cropRect.right + dx) - cropRect.left > 50 && (cropRect.right + dx <= boundsRect.right);
            if (d) {
                offsetX = dx;
            } else if ((cropRect.right + dx) > boundsRect.right) {
                offsetX = (boundsRect.right - cropRect.right) - 1.f;
            }
        }
        // Top and bottom follow the same rules on offsetY.
        if ((touchMode & TOUCH_TOP) != 0) {
            boolean d = (cropRect.bottom - (cropRect.top + dy)) > 50 && (cropRect.top + dy >= boundsRect.top);
            if (d) {
                offsetY = dy;
            } else if (cropRect.top + dy < boundsRect.top) {
                offsetY = (boundsRect.top - cropRect.top) + 1.f;
            }
        }
        if ((touchMode & TOUCH_BOTTOM) != 0) {
            boolean d = (cropRect.bottom + dy) - cropRect.top > 50 && (cropRect.bottom + dy <= boundsRect.bottom);
            if (d) {
                offsetY = dy;
            } else if ((cropRect.bottom + dy) > boundsRect.bottom) {
                offsetY = (boundsRect.bottom - cropRect.bottom) - 1.f;
            }
        }
    }

    public void setBounds(float left, float top, float right, float bottom) {
        // cropRect is not pulled inside the new bounds; while it lies outside, getDisplayRect
        // keeps returning the previous displayRect.
        boundsRect = new RectF(left, top, right, bottom);
    }

    public void setCanMove(boolean canMove) {
        this.canMove = canMove;
    }

    public void setAspectOptions(boolean keepAspect, boolean symmetricResize) {
        this.keepAspect = keepAspect;
        this.symmetricResize = symmetricResize;
    }

    public RectF getCropRect() {
        // Returns a copy, so callers can change it without moving the overlay.
        return new RectF(cropRect.left, cropRect.top, cropRect.right, cropRect.bottom);
    }

    public boolean isTouching() {
        // True for a move or any edge grab: edge modes keep the TOUCH_HOLD bit, but their value
        // differs from TOUCH_HOLD.
        return touchMode != TOUCH_HOLD && touchMode != TOUCH_OFF;
    }

    public boolean isEdgeTouch() {
        return (touchMode & TOUCH_LEFT) != 0 || (touchMode & TOUCH_RIGHT) != 0 ||
                (touchMode & TOUCH_TOP) != 0 || (touchMode & TOUCH_BOTTOM) != 0;
    }

    public boolean isCloseTapped() {
        if (!showCloseButton) return false;
        else {
            return (touchMode & TOUCH_RIGHT) != 0 && (touchMode & TOUCH_TOP) != 0;
        }
    }

    public boolean isIdle() {
        return touchMode == TOUCH_OFF;
    }

    public RectF getDisplayRect() {
        float x1 = cropRect.left;
        float y1 = cropRect.top;
        float x2 = cropRect.right;
        float y2 = cropRect.bottom;
        if ((touchMode & TOUCH_MOVE) != 0) {
            x1 += offsetX;
            x2 += offsetX;
            y1 += offsetY;
            y2 += offsetY;
        } else if (keepAspect) {
            // dx and dy turn a shift on one axis into the matching change on the other at the
            // current aspect ratio; they are read from cropRect, not from the candidate.
            float dy = cropRect.width() * offsetY / cropRect.height();
            float dx = cropRect.height() * offsetX / cropRect.width();
            if ((touchMode & TOUCH_LEFT) != 0) x1 += offsetX;
            if ((touchMode & TOUCH_RIGHT) != 0) x2 += offsetX;
            if ((touchMode & TOUCH_TOP) != 0) y1 += offsetY;
            if ((touchMode & TOUCH_BOTTOM) != 0) y2 += offsetY;
            // Example: a 200 by 100 rectangle with its left edge dragged by offsetX -20 gets width
            // 220 and dx 100 * -20 / 200 = -10, so y1 moves up 5 and y2 down 5 for height 110,
            // keeping 2:1.
            if (symmetricResize) {
                if ((touchMode & TOUCH_LEFT) != 0) {
                    y1 += dx / 2f;
                    y2 -= (dx / 2f);
                }
                if ((touchMode & TOUCH_RIGHT) != 0) {
                    y1 -= dx / 2f;
                    y2 += (dx / 2f);
                }
                if ((touchMode & TOUCH_TOP) != 0) {
                    x1 += dy / 2f;
                    x2 -= (dy / 2f);
                }
                if ((touchMode & TOUCH_BOTTOM) != 0) {
                    x1 -= (dy / 2f);
                    x2 += dy / 2f;
                }
            }
        }

        // An out-of-bounds candidate rolls offsets back to the last fitting ones and commits them,
        // which ends the drag by resetting touchMode; displayRect then keeps its last fitting
        // value.
        if (boundsRect.contains(x1, y1, x2, y2)) {
            displayRect.set(x1, y1, x2, y2);
            savedOffsetX = offsetX;
            savedOffsetY = offsetY;
        } else {
            offsetX = savedOffsetX;
            offsetY = savedOffsetY;
            commitCrop();
        }

        return displayRect;
    }

    public void commitCrop() {
        // With TOUCH_OFF every bit is set, so without this return the move branch would apply the
        // offsets.
        if (isIdle()) return;
        if ((touchMode & TOUCH_MOVE) != 0) {
            cropRect.left += offsetX;
            cropRect.right += offsetX;
            cropRect.top += offsetY;
            cropRect.bottom += offsetY;
        } else if (keepAspect) {
            // dx and dy are read before any edge changes, matching getDisplayRect; reading them
            // afterwards would use the new size.
            float dy = cropRect.width() * offsetY / cropRect.height();
            float dx = cropRect.height() * offsetX / cropRect.width();
            if ((touchMode & TOUCH_LEFT) != 0) cropRect.left += offsetX;
            if ((touchMode & TOUCH_RIGHT) != 0) cropRect.right += offsetX;
            if ((touchMode & TOUCH_TOP) != 0) cropRect.top += offsetY;
            if ((touchMode & TOUCH_BOTTOM) != 0) cropRect.bottom += offsetY;
            if (symmetricResize) {
                if ((touchMode & TOUCH_LEFT) != 0) {
                    cropRect.top += (dx / 2f);
                    cropRect.bottom -= (dx / 2f);
                }
                if ((touchMode & TOUCH_RIGHT) != 0) {
                    cropRect.top -= (dx / 2f);
                    cropRect.bottom += (dx / 2f);
                }
                if ((touchMode & TOUCH_TOP) != 0) {
                    cropRect.left += (dy / 2f);
                    cropRect.right -= (dy / 2f);
                }
                if ((touchMode & TOUCH_BOTTOM) != 0) {
                    cropRect.left -= (dy / 2f);
                    cropRect.right += (dy / 2f);
                }
            }
        }
        // Back to TOUCH_HOLD: the overlay stays visible, but moveBy does nothing until the next
        // onTouchDown.
        touchMode = TOUCH_HOLD;
        offsetX = offsetY = 0f;
        savedOffsetX = savedOffsetY = 0f;
    }
}
