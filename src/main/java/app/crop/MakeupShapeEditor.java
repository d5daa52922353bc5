/*
 * Edits and draws lip makeup over a face photo: a colour fill shaped from mouth landmarks, teeth
 * whitening through a native call, and two texture layers held in CropController objects.
 * setLandmarks copies 12 upper-contour and 10 lower-contour points from a landmark array, and
 * resetTransform then maps them into screen space, where they stay. applyMatrix remaps them when
 * the photo transform changes, while drawTransformed and whitenTeeth map them back to image space
 * only while they work. An edit session runs beginMode, which snapshots settings into savedState
 * and the saved layers, then setValue or applyOption, then finishEdit, which either commits
 * through MakeupRenderer or restores the snapshot. Touches pick a handle on down, hold the drag
 * offset while moving and move the point only on release.
 */
package app.crop;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.MotionEvent;

import app.eyebrow.util.AppUtils;
import app.eyebrow.util.BitmapUtils;
import app.eyebrow.util.PackedResources;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.MakeOversMakeView;
import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBeautifyActivity;
import com.prinotra.android.YouFace.NativeFunc;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class MakeupShapeEditor {

    /**
     * Values for mode: colour fill, teeth whitening and texture layers; mode is -1 while no edit
     * is open.
     */
    private static final int STATE_COLOR = 1;
    private static final int STATE_TEETH = 2;
    private static final int STATE_BITMAP = 3;

    /**
     * Values for touchState; TOUCH_MULTI makes later moves be ignored until the gesture ends.
     */
    private static final int TOUCH_NONE = 0;
    private static final int TOUCH_SINGLE = 1;
    private static final int TOUCH_MULTI = 2;

    public MakeOversMakeView view;

    /**
     * x,y pairs of the 12 upper contour points, filled by setLandmarks; after resetTransform they
     * hold screen coordinates.
     */
    public float[] facePoints = null;

    /**
     * x,y pairs of the 10 lower contour points; four of them share landmarks with facePoints and
     * are moved together with them in release.
     */
    public float[] mouthPoints = null;

    public Paint fillPaint;
    public Paint strokePaint;
    public Paint bitmapPaint;
    public Paint handlePaint;
    public Paint blurPaint;

    public Path path;

    /**
     * Texture layers; the upper one gets a flipped copy of the bitmap the lower one gets, and both
     * are set, cleared and scaled together.
     */
    public CropController upperLayer;
    public CropController lowerLayer;

    /**
     * One of the STATE_ values, or -1; beginMode sets it and finishEdit puts it back to -1.
     */
    public int mode = -1;

    /**
     * When false, selectHandle picks nothing and draw shows no handles.
     */
    public boolean enabled;

    /**
     * Cleared by start and set again by finishEdit.
     */
    public boolean ready;

    public float minRadius, maxRadius;

    /**
     * Static, so every instance shares it; initDefaults overwrites it with 3 dp.
     */
    public static float brushRadius = 10;

    /**
     * fillAlpha is on a 0..85 scale set by setAlpha; alphaLevel is on a 0..255 scale for the
     * texture layers.
     */
    public int fillAlpha = 0;
    public int fillColor = 0;
    public int strength = 0;
    public int alphaLevel = 150;
    public int styleId = -1;
    public int selectedIndex = -1;

    public float blurRadius;
    public float handleRadius = 5.0f;

    /**
     * Positions within facePoints that fall on the lip corners and inner-lip ends; set by
     * setLandmarks.
     */
    public int topIndex, startIndex, endIndex, innerIndex;

    /**
     * Positions within mouthPoints matching the same landmarks as topIndex..innerIndex in
     * facePoints.
     */
    public int leftCheekIndex, rightCheekIndex, innerEndIndex, innerStartIndex;

    /**
     * Handle picked on touch down: group 0 is facePoints, group 1 is mouthPoints, -1 means none.
     */
    public int activeGroup = -1;
    public int activeIndex = -1;

    public int touchState;
    public PointF touchDown = new PointF();

    /**
     * Photo matrix the points were last mapped with; applyMatrix needs it to undo the old mapping
     * before applying the new one.
     */
    public Matrix baseMatrix = null;

    public Bitmap whitenBitmap = null;

    /**
     * Only the upper texture layer's bitmap is returned.
     */
    public Bitmap getBitmap() {
        return upperLayer.getBitmap();
    }

    /**
     * Snapshot of the texture layers taken by beginMode and copied back when finishEdit cancels.
     */
    public CropController upperSaved;
    public CropController lowerSaved;

    /**
     * Offset of the current drag from touchDown; applied to the points only in release.
     */
    public float dragDx, dragDy;

    /**
     * Per-mode snapshot: colour uses slots 0..2, bitmap uses 0..1, teeth uses slot 0.
     */
    public int[] savedState;

    public int browWidth, mouthOffset, cheekWidth, mouthHeight;

    /**
     * Only ever raised by setLandmarks, so it keeps the largest lip height seen; reset does not
     * clear it.
     */
    public float maxSpan = 0.f;

    public int highlightColor;

    public float tilt = 0.0f;

    /**
     * The saved layers and savedState are created here so beginMode and finishEdit can always copy
     * into them.
     */
    public MakeupShapeEditor(MakeOversMakeView view) {
        this.upperLayer = new CropController();
        this.lowerLayer = new CropController();
        this.upperSaved = new CropController();
        this.lowerSaved = new CropController();
        this.savedState = new int[4];
        this.path = new Path();
        this.enabled = false;
        this.ready = true;
        this.highlightColor = Color.BLUE;
        this.blurRadius = 4.5f;
        this.view = view;
        this.activeGroup = -1;
        this.activeIndex = -1;
        this.touchDown = new PointF();
        this.touchState = TOUCH_NONE;


        initDefaults();
    }

    /**
     * Radii come from AppUtils.dpToPx so the handle size follows screen density; both layers start
     * at alphaLevel 150.
     */
    public void initDefaults() {
        touchState = TOUCH_NONE;
        fillAlpha = 50;
        highlightColor = Color.parseColor("#fccc87");
        minRadius = AppUtils.dpToPx(3.0f);
        maxRadius = AppUtils.dpToPx(10.0f);
        brushRadius = AppUtils.dpToPx(3.0f);


        upperLayer.setMarkerFlags(false, true, true);
        upperLayer.setInteraction(true, true, true);
        upperLayer.setAlpha(alphaLevel);

        lowerLayer.setMarkerFlags(false, true, true);
        lowerLayer.setInteraction(true, true, true);
        lowerLayer.setAlpha(alphaLevel);


        fillPaint = new Paint();
        fillPaint.setDither(true);
        fillPaint.setAntiAlias(true);
        fillPaint.setAlpha(fillAlpha);

        blurPaint = new Paint();
        blurPaint.setAntiAlias(true);
        blurPaint.setColor(Color.WHITE);
        // Fixed 3.5 blur used for the inner-mouth outline; fillPaint's blur is set later from
        // blurRadius and the current scale.
        blurPaint.setMaskFilter(new BlurMaskFilter(3.5f, BlurMaskFilter.Blur.NORMAL));

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStrokeWidth(2.5f);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);


        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setDither(true);
        bitmapPaint.setFilterBitmap(true);

        handlePaint = new Paint();
        handlePaint.setAntiAlias(true);
        handlePaint.setColor(Color.WHITE);
        handlePaint.setStyle(Paint.Style.FILL);
    }

    /**
     * selectedIndex is assigned before the colour table lookup, so an index outside lipColors
     * leaves selectedIndex changed while the colour and alpha stay as they were; the exception is
     * printed.
     */
    public void applyStyle(int value, int opacity) {
        try {
            this.selectedIndex = value;
            this.setFillColor(MakeupRenderer.lipColors[this.selectedIndex]);
            this.setAlpha(opacity);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * The lower layer gets the loaded bitmap, the upper one the result of flipBitmap on it. A
     * positive opacity is a percentage: 60 gives (int)(0.6 * 255) = 153. Zero or negative opacity,
     * as applyOption passes with -1, keeps the current alphaLevel.
     */
    public void loadTexture(int id, String assetName, int opacity) {
        try {
            Bitmap bitmap = PackedResources.loadBitmap(assetName, 1);
            this.lowerLayer.setBitmap(bitmap, false);

            bitmap = BitmapUtils.flipBitmap(bitmap, 1);
            this.upperLayer.setBitmap(bitmap, false);
            this.styleId = id;
            if (opacity > 0) {
                this.alphaLevel = (int) (opacity / 100.0f * 255);
                this.upperLayer.setAlpha(this.alphaLevel);
                this.lowerLayer.setAlpha(this.alphaLevel);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The layers are only told about the change while a bitmap edit is open.
     */
    public void setActive(boolean value) {
        this.enabled = value;
        if (this.mode == STATE_BITMAP) {
            this.upperLayer.setActive(value);
            this.lowerLayer.setActive(value);
        }
        this.view.invalidate();
    }

    /**
     * A fillColor of 0 means no colour chosen, so white is reported instead.
     */
    public int getColor() {
        return (this.fillColor != 0) ? this.fillColor : Color.WHITE;
    }

    /**
     * In bitmap mode index 0 removes both textures and sets styleId 0; any other index loads
     * item.path and keeps the current alpha. Teeth mode changes nothing here.
     */
    public void applyOption(MakeOversBeautifyActivity.MakeupItem item) {
        if (this.mode == STATE_COLOR) {
            this.selectedIndex = item.index;
            this.setFillColor(MakeupRenderer.lipColors[this.selectedIndex]);
        } else if (this.mode == STATE_BITMAP) {
            if (item.index == 0) {
                this.styleId = 0;
                this.upperLayer.clearBitmap();
                this.lowerLayer.clearBitmap();
            } else {
                this.loadTexture(item.index, item.path, -1);
            }
        }
        this.view.invalidate();
    }

    public void setVisible(boolean value) {

    }

    /**
     * Maps a 0..100 slider to the 0..85 alpha range: 100 gives 85, 50 gives (int)42.5 = 42. The
     * colour is set first because setColor also replaces the paint's alpha.
     */
    public void setAlpha(int value) {
        this.fillAlpha = (int) (value / 100.0f * 85);
        this.fillPaint.setColor(this.fillColor);
        this.fillPaint.setAlpha(this.fillAlpha);
    }

    /**
     * Alpha is reapplied after the colour for the same reason as in setAlpha.
     */
    public void setFillColor(int color) {
        this.fillColor = color;
        this.fillPaint.setColor(this.fillColor);
        this.fillPaint.setAlpha(this.fillAlpha);
    }

    /**
     * The slider value means alpha in colour mode, whitening strength in teeth mode (negative
     * becomes 0) and texture alpha in bitmap mode, where 50 gives (int)127.5 = 127.
     */
    public void setValue(int option, int value) {
        if (this.mode == STATE_COLOR) {
            this.setAlpha(value);
        } else if (this.mode == STATE_TEETH) {
            this.strength = Math.max(value, 0);
            this.whitenTeeth(this.strength);
        } else if (this.mode == STATE_BITMAP) {
            this.alphaLevel = (int) (value / 100.0 * 255);
            this.upperLayer.setAlpha(this.alphaLevel);
            this.lowerLayer.setAlpha(this.alphaLevel);
        }
        this.view.invalidate();
    }

    /**
     * Puts the editor in colour mode with a blur scaled by the current photo matrix; handle
     * selection stays off until setActive(true).
     */
    public void start() {
        try {
            this.ready = false;
            this.enabled = false;
            float radius = this.view.getPhotoMatrix().mapRadius(this.blurRadius);
            this.fillPaint.setMaskFilter(new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL));
            this.mode = STATE_COLOR;

            this.strength = 0;
            this.touchState = TOUCH_NONE;

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Committing stores the photo rows through MakeupRenderer and drops the saved layers.
     * Cancelling restores what beginMode saved for the mode still open, so beginMode must have run
     * for that same mode first.
     */
    public void finishEdit(boolean applyChanges) {
        try {
            if (applyChanges) {
                MakeupRenderer.storeRowsToNative(this.view.photoBitmap, 2);
                this.upperSaved.clearBitmap();
                this.lowerSaved.clearBitmap();
            } else {
                if (this.mode == STATE_BITMAP) {
                    this.upperLayer.copyFrom(this.upperSaved);
                    this.lowerLayer.copyFrom(this.lowerSaved);
                    this.styleId = this.savedState[0];
                    this.alphaLevel = this.savedState[1];
                } else if (this.mode == STATE_COLOR) {
                    this.selectedIndex = this.savedState[0];
                    this.fillColor = this.savedState[1];
                    this.fillAlpha = this.savedState[2];
                    // Reapplies the restored colour and alpha to fillPaint, which assigning the
                    // fields alone does not do.
                    this.setFillColor(this.fillColor);
                } else {
                    this.strength = this.savedState[0];
                }
            }
            this.upperLayer.setActive(false);
            this.lowerLayer.setActive(false);
            this.ready = true;
            this.enabled = false;
            this.mode = -1;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Returns the values the UI should show: x is the slider position, y the selected item. Colour
     * alpha is converted back to 0..100, so the default 50 gives (int)(50/85*100) = 58; alphaLevel
     * 150 gives (int)58.8 = 58.
     */
    public Point beginMode(int value) {
        Point point = new Point();
        if (this.mode == STATE_BITMAP) {
            // Layers of a bitmap edit already open are deactivated before the mode changes.
            this.upperLayer.setActive(false);
            this.lowerLayer.setActive(false);
        }
        this.mode = value;
        if (this.mode == STATE_COLOR) {
            point.x = (int) (this.fillAlpha / 85.0f * 100.0);
            point.y = this.selectedIndex;

            this.savedState[0] = this.selectedIndex;
            this.savedState[1] = this.fillColor;
            this.savedState[2] = this.fillAlpha;

        } else if (this.mode == STATE_TEETH) {

            point.x = this.strength;
            this.savedState[0] = this.strength;
        } else if (this.mode == STATE_BITMAP) {

            point.x = (int) (this.alphaLevel / 255.0 * 100);
            point.y = this.styleId;

            // Deep copies are taken so later changes to the live layers do not reach the snapshot.
            this.upperSaved.copyDeepFrom(this.upperLayer);
            this.lowerSaved.copyDeepFrom(this.lowerLayer);

            this.savedState[0] = this.styleId;
            this.savedState[1] = this.alphaLevel;
        }

        return point;
    }


    /**
     * values holds landmark i at values[2i] and values[2i+1]; landmark 67 is read, so at least 136
     * floats are needed. Each of the three try blocks returns on failure, which skips the crop
     * rectangles and resetTransform.
     */
    public void setLandmarks(float[] values) {
        try {
            // Outer upper lip from landmark 48 to 54, then the inner upper lip back from 64 to 60,
            // giving 12 points.
            int[] faceIndices = new int[]{48, 49, 50, 51, 52, 53, 54, 64, 63, 62, 61, 60};
            this.facePoints = new float[faceIndices.length * 2];
            for (int i = 0; i < faceIndices.length; ++i) {
                this.facePoints[i * 2 + 0] = values[faceIndices[i] * 2 + 0];
                this.facePoints[i * 2 + 1] = values[faceIndices[i] * 2 + 1];
            }
            // Positions 0, 6, 11 and 7 hold landmarks 48, 54, 60 and 64.
            this.startIndex = 0;
            this.topIndex = 6;
            this.endIndex = 11;
            this.innerIndex = 7;

            // Vertical gap between landmarks 50 and 61; maxSpan keeps the larger of this and the
            // lower-lip gap.
            this.maxSpan = Math.max(this.maxSpan, Math.abs(values[50 * 2 + 1] - values[61 * 2 + 1]));

            // Corner 48 along the outer lower lip to 54, then the inner lower lip 64, 65, 67, 60.
            int[] mouthIndices = new int[]{48, 59, 58, 56, 55, 54, 64, 65, 67, 60};
            this.mouthPoints = new float[mouthIndices.length * 2];
            for (int i = 0; i < mouthIndices.length; ++i) {
                this.mouthPoints[i * 2 + 0] = values[mouthIndices[i] * 2 + 0];
                this.mouthPoints[i * 2 + 1] = values[mouthIndices[i] * 2 + 1];
            }
            // Positions 0, 5, 9 and 6 hold the same landmarks 48, 54, 60 and 64 as the face
            // indices above.
            this.leftCheekIndex = 0;
            this.rightCheekIndex = 5;
            this.innerEndIndex = 9;
            this.innerStartIndex = 6;

            this.maxSpan = Math.max(this.maxSpan, Math.abs(values[57 * 2 + 1] - values[66 * 2 + 1]));

            // blur radius from the thickest lip

            this.blurRadius = AppUtils.clampFloat(this.maxSpan / 9.0f, 3.5f, 7.5f);

            // tilt angle

            this.tilt = AppUtils.angleBetweenPoints(values[48 * 2 + 0], values[48 * 2 + 1], values[54 * 2 + 0], values[54 * 2 + 1]);

            // Horizontal distance between landmarks 48 and 54, and vertical distance between 62
            // and 66, truncated to int.
            this.cheekWidth = (int) Math.abs(values[54 * 2 + 0] - values[48 * 2 + 0]);
            this.mouthHeight = (int) Math.abs(values[66 * 2 + 1] - values[62 * 2 + 1]);

            // Midpoint of landmarks 60 and 64.
            float centerX = (values[60 * 2 + 0] + values[64 * 2 + 0]) / 2;
            float centerY = (values[60 * 2 + 1] + values[64 * 2 + 1]) / 2;

            // 1.5 times the larger vertical gap from landmark 50 to 51 or 52, plus the distance
            // from that midpoint to 51; with gaps 4 and 2 the first part is 6.
            this.browWidth = (int) (1.5f * Math.max(Math.abs(values[50 * 2 + 1] - values[51 * 2 + 1]), Math.abs(values[50 * 2 + 1] - values[52 * 2 + 1])));
            this.browWidth += (int) AppUtils.getDistance(centerX, centerY, values[51 * 2 + 0], values[51 * 2 + 1]);
            this.mouthOffset = (int) AppUtils.getDistance(centerX, centerY, values[57 * 2 + 0], values[57 * 2 + 1]);
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }

        // upper & lower crop rect
        try {
            // Four coordinates from different landmarks form left, top, right and bottom, mapped
            // to screen by the photo matrix before being given to the layer.
            float[] point1 = new float[]{values[2 * 2 + 0], values[2 * 40 + 1], values[2 * 32 + 0], values[2 * 4 + 1]};
            this.view.getPhotoMatrix().mapPoints(point1);
            this.upperLayer.setCropRect(point1[0], point1[1], point1[2], point1[3]);
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }

        try {
            float[] point2 = new float[]{values[2 * 34 + 0], values[2 * 47 + 1], values[2 * 14 + 0], values[2 * 12 + 1]};
            this.view.getPhotoMatrix().mapPoints(point2);
            this.lowerLayer.setCropRect(point2[0], point2[1], point2[2], point2[3]);

            // Runs last, once the points are filled, because it maps them from image to screen
            // space.
            this.resetTransform();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Restores the initDefaults values and removes both textures; fillPaint is not updated here.
     */
    public void reset() {
        this.fillAlpha = 50;
        this.fillColor = 0;
        this.strength = 0;
        this.selectedIndex = -1;
        this.alphaLevel = 150;
        this.upperLayer.clearBitmap();
        this.upperLayer.setAlpha(this.alphaLevel);
        this.lowerLayer.clearBitmap();
        this.lowerLayer.setAlpha(this.alphaLevel);
    }



    /**
     * Down selects a handle, a second pointer switches to multi-touch so moves are ignored, and up
     * applies the drag; every event redraws the view.
     */
    public void onTouchEvent(MotionEvent event) {
        try {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    this.touchDown.set(event.getX(), event.getY());
                    this.selectHandle(event.getX(), event.getY());
                    this.touchState = TOUCH_SINGLE;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    this.touchState = TOUCH_MULTI;
                    break;
                case MotionEvent.ACTION_UP:
                    this.release();
                    this.touchState = TOUCH_NONE;
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    break;
                case MotionEvent.ACTION_CANCEL:
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (this.touchState == TOUCH_SINGLE)
                        this.drag(event.getX(), event.getY());
                    break;
            }

            this.view.invalidate();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Resets any previous selection first, so a disabled editor or a touch far from every handle
     * leaves nothing selected.
     */
    public void selectHandle(float x, float y) {
        try {
            this.activeIndex = -1;
            this.activeGroup = -1;

            this.dragDy = 0;
            this.dragDx = 0;

            if (this.enabled == false)
                return;

            if (this.mode == STATE_BITMAP) {
                // The lower layer only sees the touch when the upper layer is neither dragging nor
                // outside.
                this.upperLayer.onTouchDown(x, y);
                if ((this.upperLayer.isDragging() || this.upperLayer.isOutside()))
                    return;
                this.lowerLayer.onTouchDown(x, y);
            } else {
                // A handle counts as hit within handleRadius + 10 pixels, e.g. 15 px when
                // handleRadius is 5. Face points are checked first and the first hit wins, so a
                // shared corner resolves to group 0.
                int numFace = this.facePoints.length / 2;
                for (int i = 0; i < numFace; ++i) {
                    float distance = AppUtils.getDistance(x, y, this.facePoints[i * 2], this.facePoints[i * 2 + 1]);
                    if (distance < this.handleRadius + 10) {
                        this.activeGroup = 0;
                        this.activeIndex = i;
                        return;
                    }
                }

                int numMouth = this.mouthPoints.length / 2;
                for (int i = 0; i < numMouth; ++i) {
                    float distance = AppUtils.getDistance(x, y, this.mouthPoints[i * 2], this.mouthPoints[i * 2 + 1]);
                    if (distance < this.handleRadius + 10) {
                        this.activeGroup = 1;
                        this.activeIndex = i;
                        return;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }




    /**
     * In point mode the offset is measured from the down position, not the previous move, so it
     * always holds the total drag.
     */
    public void drag(float x, float y) {
        try {
            if (this.mode == STATE_BITMAP) {
                if (this.touchState == TOUCH_SINGLE) {
                    this.upperLayer.onTouchMove(x, y);
                    this.lowerLayer.onTouchMove(x, y);
                }
            } else {
                float distanceX = this.touchDown.x;
                float distanceY = this.touchDown.y;
                if (this.activeGroup >= 0) {
                    this.dragDx = x - distanceX;
                    this.dragDy = y - distanceY;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Texture layers commit their own changes; otherwise the stored offset is added to the chosen
     * point and the selection is cleared.
     */
    public void release() {
        try {
            if (this.mode == STATE_BITMAP) {
                this.upperLayer.applyChanges();
                this.lowerLayer.applyChanges();
                return;
            }

            int numFace = this.facePoints.length / 2;
            int numMouth = this.mouthPoints.length / 2;

            if (this.activeGroup == 0) {

                // move helper points

                for (int i = 0; i < numFace; ++i) {
                    if (this.activeIndex == i) {
                        this.facePoints[i * 2] += this.dragDx;
                        this.facePoints[i * 2 + 1] += this.dragDy;
                        // The four highlighted face points are the same landmarks as four mouth
                        // points, so each mouth twin is moved by the same offset to keep the two
                        // contours joined.
                        if (i == this.startIndex) {
                            this.mouthPoints[this.leftCheekIndex * 2] += this.dragDx;
                            this.mouthPoints[this.leftCheekIndex * 2 + 1] += this.dragDy;
                        } else if (i == this.topIndex) {
                            this.mouthPoints[this.rightCheekIndex * 2] += this.dragDx;
                            this.mouthPoints[this.rightCheekIndex * 2 + 1] += this.dragDy;
                        } else if (i == this.endIndex) {
                            this.mouthPoints[this.innerEndIndex * 2] += this.dragDx;
                            this.mouthPoints[this.innerEndIndex * 2 + 1] += this.dragDy;
                        } else if (i == this.innerIndex) {
                            this.mouthPoints[this.innerStartIndex * 2] += this.dragDx;
                            this.mouthPoints[this.innerStartIndex * 2 + 1] += this.dragDy;
                        }
                        break;
                    }
                }
            } else if (this.activeGroup == 1) {
                for (int i = 0; i < numMouth; ++i) {
                    if (this.activeIndex == i) {
                        this.mouthPoints[i * 2] += this.dragDx;
                        this.mouthPoints[i * 2 + 1] += this.dragDy;
                        break;
                    }
                }
            }

            this.activeIndex = -1;
            this.activeGroup = -1;
            this.dragDx = 0;
            this.dragDy = 0;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Updates everything for a new photo matrix: both live and saved layers, the blur and handle
     * size scaled by it, and the points. Points are remapped only after resetTransform has given
     * baseMatrix a value.
     */
    public void applyMatrix(Matrix value) {
        try {
            this.upperLayer.applyMatrices(this.baseMatrix, value);
            this.lowerLayer.applyMatrices(this.baseMatrix, value);
            this.upperSaved.applyMatrices(this.baseMatrix, value);
            this.lowerSaved.applyMatrices(this.baseMatrix, value);

            float radius = value.mapRadius(this.blurRadius);
            this.fillPaint.setMaskFilter(new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL));

            // brushRadius is scaled by the matrix and kept between the 3 dp and 10 dp limits; a
            // scale of 2 doubles it before that.
            this.handleRadius = AppUtils.clampFloat(value.mapRadius(brushRadius), this.minRadius, this.maxRadius);

            Matrix matrix = new Matrix();
            // Undoing the old matrix and then applying the new one moves screen points from the
            // previous view to the current one.
            this.baseMatrix.invert(matrix);

            matrix.mapPoints(this.facePoints);
            matrix.mapPoints(this.mouthPoints);

            value.mapPoints(this.facePoints);
            value.mapPoints(this.mouthPoints);

            // A copy is kept so later changes to the caller's matrix do not alter baseMatrix.
            this.baseMatrix = new Matrix(value);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Draws in image coordinates: points are mapped back through the inverse photo matrix with an
     * unscaled blur, then mapped and scaled forward again. The photo matrix must not change during
     * the call, or the points end up moved.
     */
    public void drawTransformed(Canvas canvas) {
        try {
            Matrix matrix = new Matrix();
            this.view.getPhotoMatrix().invert(matrix);

            matrix.mapPoints(this.facePoints);
            matrix.mapPoints(this.mouthPoints);

            float radius = this.blurRadius;
            this.fillPaint.setMaskFilter(new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL));
            if (this.fillColor != 0) {
                this.drawContour(canvas, this.facePoints, true, 0, 0);
                this.drawContour(canvas, this.mouthPoints, false, 0, 0);
            }

            if (!this.upperLayer.hasNoBitmap()) {
                this.upperLayer.drawWithMatrix(canvas, matrix);
                this.lowerLayer.drawWithMatrix(canvas, matrix);
            }

            radius = this.view.getPhotoMatrix().mapRadius(this.blurRadius);
            this.fillPaint.setMaskFilter(new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL));

            this.view.getPhotoMatrix().mapPoints(this.facePoints);
            this.view.getPhotoMatrix().mapPoints(this.mouthPoints);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Draws in screen coordinates; handles appear only for colour or teeth edits while enabled,
     * and the inner-mouth outline only while the activity is editing.
     */
    public void draw(Canvas canvas) {
        try {
            if (this.fillColor != 0) {
                this.drawContour(canvas, this.facePoints, true, 0, 0);
                this.drawContour(canvas, this.mouthPoints, false, 0, 0);
            }

            // Only the upper layer is tested because both layers are set and cleared together.
            if (!this.upperLayer.hasNoBitmap()) {
                this.upperLayer.draw(canvas);
                this.lowerLayer.draw(canvas);
            }

            if (this.mode != STATE_BITMAP && this.enabled) {
                this.drawHandles(canvas);
                if (MakeOversBeautifyActivity.isEditing)
                    this.drawMouthPath(canvas, this.blurPaint, 0, 0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Bounding box of both point sets, seeded from the first point and grown by padding on every
     * side; coordinates are truncated to int. Returns null if the arrays are missing.
     */
    public Rect getBounds(int padding) {
        try {
            float minX = 0, maxX = 0, minY = 0, maxY = 0;
            int count = this.facePoints.length / 2;
            int count2 = this.mouthPoints.length / 2;

            for (int i = 0; i < count + count2; ++i) {
                float valueX, valueY;
                if (i < count) {
                    valueX = this.facePoints[i * 2];
                    valueY = this.facePoints[i * 2 + 1];
                } else {
                    valueX = this.mouthPoints[(i - count) * 2];
                    valueY = this.mouthPoints[(i - count) * 2 + 1];
                }
                if (i == 0) {
                    minX = maxX = valueX;
                    minY = maxY = valueY;
                } else {
                    minX = Math.min(minX, valueX);
                    maxX = Math.max(maxX, valueX);

                    minY = Math.min(minY, valueY);
                    maxY = Math.max(maxY, valueY);
                }
            }
            return new Rect((int) minX - padding, (int) minY - padding, (int) maxX + padding, (int) maxY + padding);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }


    /**
     * Takes the current photo matrix as the base, scales blur and handle size by it, removes both
     * textures and maps the points to screen space. Calling it again without fresh landmarks would
     * map the points twice.
     */
    public void resetTransform() {
        try {
            this.enabled = false;

            this.touchState = TOUCH_NONE;
            this.baseMatrix = new Matrix(this.view.getPhotoMatrix());
            float radius = this.baseMatrix.mapRadius(this.blurRadius);
            this.fillPaint.setMaskFilter(new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL));

            this.handleRadius = AppUtils.clampFloat(baseMatrix.mapRadius(brushRadius), this.minRadius, this.maxRadius);

            this.upperLayer.clearBitmap();
            this.lowerLayer.clearBitmap();

            this.baseMatrix.mapPoints(this.facePoints);
            this.baseMatrix.mapPoints(this.mouthPoints);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public void drawHandles(Canvas canvas) {
        try {
            int numFace = this.facePoints.length / 2;
            for (int i = 0; i < numFace; ++i) {
                float valueX, valueY;

                // The dragged handle is drawn at its offset position with a magnifier, since the
                // point itself moves only on release.
                if (this.activeGroup == 0 && this.activeIndex == i) {
                    valueX = this.facePoints[i * 2] + this.dragDx;
                    valueY = this.facePoints[i * 2 + 1] + this.dragDy;
                    MakeupRenderer.drawMagnifier(this.view, canvas, valueX, valueY);
                } else {
                    valueX = this.facePoints[i * 2];
                    valueY = this.facePoints[i * 2 + 1];
                }

                // The four corner points are drawn with the highlight colour.
                if (i == this.startIndex || i == this.topIndex || i == this.endIndex || i == this.innerIndex)
                    this.strokePaint.setColor(this.highlightColor);
                else
                    this.strokePaint.setColor(Color.WHITE);

                canvas.drawCircle(valueX, valueY, 3, this.handlePaint);
                canvas.drawCircle(valueX, valueY, this.handleRadius, this.strokePaint);
            }

            this.strokePaint.setColor(Color.WHITE);

            int numMouth = this.mouthPoints.length / 2;
            for (int i = 0; i < numMouth; ++i) {
                float valueX, valueY;

                // A dragged mouth point is always drawn, even a shared one.
                if (this.activeGroup == 1 && this.activeIndex == i) {
                    valueX = this.mouthPoints[i * 2] + this.dragDx;
                    valueY = this.mouthPoints[i * 2 + 1] + this.dragDy;
                    canvas.drawCircle(valueX, valueY, 3, this.handlePaint);
                    canvas.drawCircle(valueX, valueY, this.handleRadius, this.strokePaint);
                    MakeupRenderer.drawMagnifier(this.view, canvas, valueX, valueY);
                } else if (i == this.leftCheekIndex || i == this.rightCheekIndex || i == this.innerEndIndex || i == this.innerStartIndex) {
                    // shared with the upper contour, drawn there
                } else {
                    valueX = this.mouthPoints[i * 2];
                    valueY = this.mouthPoints[i * 2 + 1];
                    canvas.drawCircle(valueX, valueY, 3, this.handlePaint);
                    canvas.drawCircle(valueX, valueY, this.handleRadius, this.strokePaint);
                }
            }
            this.strokePaint.setColor(Color.WHITE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds a smoothed outline: each step goes from point k-1 toward point k, wrapping back to
     * the first point, with point k-1 as control and the midpoint as end. close chooses the face
     * index fields with an upward bulge (min y) or the mouth ones with a downward bulge (max y).
     */
    public void drawContour(Canvas canvas, float[] arr, boolean close, int xOffset, int yOffset) {
        try {
            int ptCount = arr.length / 2;
            PointF start;
            PointF lastPoint = new PointF();
            this.path.reset();
            start = new PointF(arr[0] - xOffset, arr[1] - yOffset);
            this.path.moveTo(start.x, start.y);
            for (int k = 1; k <= ptCount; ++k) {
                PointF startPoint = new PointF(arr[(k - 1) * 2] - xOffset, arr[(k - 1) * 2 + 1] - yOffset);
                if (k == ptCount)
                    lastPoint = start;
                else
                    lastPoint = new PointF(arr[k * 2] - xOffset, arr[k * 2 + 1] - yOffset);
                if (close) {
                    // Points moving right are along the outer lip; at the corner index a line is
                    // added so the outline reaches the corner exactly.
                    if (lastPoint.x > startPoint.x) {
                        this.path.quadTo(startPoint.x, startPoint.y, (lastPoint.x + startPoint.x) / 2, (lastPoint.y + startPoint.y) / 2);
                        if (k == this.topIndex) {
                            this.path.lineTo(lastPoint.x, lastPoint.y);
                        }
                    } else {
                        // Leftward steps leaving the inner start or reaching the inner end use a
                        // cubic whose middle control sits at the higher or lower of the two y
                        // values, rounding the inner lip.
                        if (k - 1 == this.innerIndex || k == this.endIndex) {
                            this.path.cubicTo(startPoint.x, startPoint.y, (lastPoint.x + startPoint.x) / 2, Math.min(lastPoint.y, startPoint.y), lastPoint.x, lastPoint.y);
                        } else {
                            this.path.quadTo(startPoint.x, startPoint.y, (lastPoint.x + startPoint.x) / 2, (lastPoint.y + startPoint.y) / 2);
                        }
                    }
                } else {
                    if (lastPoint.x > startPoint.x) {
                        this.path.quadTo(startPoint.x, startPoint.y, (lastPoint.x + startPoint.x) / 2, (lastPoint.y + startPoint.y) / 2);
                        if (k == this.rightCheekIndex)
                            this.path.lineTo(lastPoint.x, lastPoint.y);
                    } else {
                        if (k - 1 == this.innerStartIndex || k == this.innerEndIndex) {
                            this.path.cubicTo(startPoint.x, startPoint.y, (lastPoint.x + startPoint.x) / 2, Math.max(lastPoint.y, startPoint.y), lastPoint.x, lastPoint.y);
                        } else {
                            this.path.quadTo(startPoint.x, startPoint.y, (lastPoint.x + startPoint.x) / 2, (lastPoint.y + startPoint.y) / 2);
                        }
                    }
                }
            }
            // Closes the outline back at the first point before filling.
            this.path.lineTo(start.x, start.y);
            canvas.drawPath(this.path, this.fillPaint);
            if (MakeOversBeautifyActivity.isEditing)
                canvas.drawPath(this.path, this.strokePaint);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Traces the inner-lip opening from landmark 60 along 61, 62, 63 to 64 in facePoints, then 65
     * and 67 in mouthPoints, back to 60. Offsets make the points relative to a bitmap origin, as
     * whitenTeeth needs.
     */
    public void drawMouthPath(Canvas canvas, Paint paint, int xOffset, int yOffset) {
        try {
            Paint paint2 = new Paint();
            paint2.setAntiAlias(true);
            paint2.setColor(Color.WHITE);
            paint2.setMaskFilter(new BlurMaskFilter(3.5f, BlurMaskFilter.Blur.NORMAL));

            PointF rPoint = new PointF(this.facePoints[(this.endIndex + 0) * 2] - xOffset, this.facePoints[(this.endIndex + 0) * 2 + 1] - yOffset);
            PointF ltPoint = new PointF(this.facePoints[(this.innerIndex + 3) * 2] - xOffset, this.facePoints[(this.innerIndex + 3) * 2 + 1] - yOffset);
            PointF ltpPoint = new PointF(this.facePoints[(this.innerIndex + 2) * 2] - xOffset, this.facePoints[(this.innerIndex + 2) * 2 + 1] - yOffset);
            PointF ltpPoint2 = new PointF(this.facePoints[(this.innerIndex + 1) * 2] - xOffset, this.facePoints[(this.innerIndex + 1) * 2 + 1] - yOffset);
            PointF lPoint = new PointF(this.facePoints[(this.innerIndex + 0) * 2] - xOffset, this.facePoints[(this.innerIndex + 0) * 2 + 1] - yOffset);
            PointF lbPoint = new PointF(this.mouthPoints[(this.innerStartIndex + 1) * 2] - xOffset, this.mouthPoints[(this.innerStartIndex + 1) * 2 + 1] - yOffset);
            PointF lbpPoint = new PointF(this.mouthPoints[(this.innerStartIndex + 2) * 2] - xOffset, this.mouthPoints[(this.innerStartIndex + 2) * 2 + 1] - yOffset);
            this.path.reset();
            this.path.moveTo(rPoint.x, rPoint.y);
            this.path.cubicTo(rPoint.x, rPoint.y, (rPoint.x + ltPoint.x) / 2, Math.min(rPoint.y, ltPoint.y), ltPoint.x, ltPoint.y);//rt
            this.path.quadTo(ltPoint.x, ltPoint.y, (ltPoint.x + ltpPoint.x) / 2, (ltPoint.y + ltpPoint.y) / 2);
            this.path.quadTo(ltpPoint.x, ltpPoint.y, (ltpPoint.x + ltpPoint2.x) / 2, (ltpPoint.y + ltpPoint2.y) / 2);
            this.path.cubicTo(ltpPoint2.x, ltpPoint2.y, (ltpPoint2.x + lPoint.x) / 2, Math.min(ltpPoint2.y, lPoint.y), lPoint.x, lPoint.y);//lt
            this.path.lineTo(lPoint.x, lPoint.y);
            this.path.cubicTo(lPoint.x, lPoint.y, (lPoint.x + lbPoint.x) / 2, Math.max(lPoint.y, lbPoint.y), lbPoint.x, lbPoint.y);//lb
            this.path.quadTo(lbPoint.x, lbPoint.y, (lbPoint.x + lbpPoint.x) / 2, (lbPoint.y + lbpPoint.y) / 2);
            this.path.cubicTo(lbpPoint.x, lbpPoint.y, (rPoint.x + lbpPoint.x) / 2, Math.max(rPoint.y, lbpPoint.y), rPoint.x, rPoint.y);//rb
            this.path.lineTo(rPoint.x, rPoint.y);
            canvas.drawPath(this.path, paint2);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Draws the mouth opening into a bitmap the size of the lips' bounding box in image space,
     * then passes its pixels, the box and the strength to the native whitening and reloads the
     * photo rows from native.
     */
    public void whitenTeeth(int strength) {
        try {
            Matrix matrix = new Matrix();
            this.view.getPhotoMatrix().invert(matrix);

            matrix.mapPoints(this.facePoints);
            matrix.mapPoints(this.mouthPoints);

            Rect bounds = this.getBounds(0);
            this.whitenBitmap = MakeupRenderer.obtainAlphaBitmap(bounds.width(), bounds.height());

            Canvas canvas = new Canvas(this.whitenBitmap);
            this.whitenBitmap.eraseColor(Color.TRANSPARENT);
            // Offsetting by the box corner places the path inside the small bitmap rather than at
            // photo coordinates.
            this.drawMouthPath(canvas, this.blurPaint, bounds.left, bounds.top);

            // Points go back to screen space before the native call, so an exception there leaves
            // them as the rest of the class expects.
            this.view.getPhotoMatrix().mapPoints(this.facePoints);
            this.view.getPhotoMatrix().mapPoints(this.mouthPoints);

            // The buffer holds exactly the bitmap's bytes and starts at position 0, so the array
            // lines up with the pixel rows.
            ByteBuffer bytes = ByteBuffer.allocate(this.whitenBitmap.getByteCount());
            ((Buffer) bytes).rewind();
            this.whitenBitmap.copyPixelsToBuffer(bytes);

            byte[] pixel = bytes.array();

            int[] rect = new int[]{bounds.left, bounds.top, bounds.right, bounds.bottom};
            NativeFunc.procTeethWhiten(rect, pixel, strength);
            ((Buffer) bytes).clear();
            System.gc();

            MakeupRenderer.loadRowsFromNative(this.view.photoBitmap, 2);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
