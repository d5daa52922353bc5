/*
 * Places a hairstyle image over a photo and lets the user move, tint, brighten and warp it.
 * setFacePoints reduces face landmarks to five point pairs, and loadHair scales and positions the
 * hair image from them. hairBounds and facePoints are kept in screen coordinates, and updateMatrix
 * carries them along when the view's photo matrix changes. A touch either drags the whole hair by
 * its handle or, for a plain stroke, starts a SlimWarpTask that edits hairBitmap in place. Tool
 * choices and slider values set hairColor and brightness, which become a color filter on
 * bitmapPaint for drawHair and drawHairPreview.
 */
package app.crop;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.widget.Toast;

import app.eyebrow.util.AppUtils;
import app.eyebrow.util.PackedResources;
import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.MakeOversMakeView;
import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBeautifyActivity;
import com.prinotra.android.YouFace.NativeFunc;

public class FaceEditor {
    /**
     * Values of mode, set by getToolPoint and beginHairEdit; -1 means neither tool is active.
     */
    private static final int MODE_HAIRSTYLE = 1;
    private static final int MODE_BROWSE = 2;

    /**
     * Holds the hair image at the photo-space size of hairBounds. loadHair rebuilds it and
     * SlimWarpTask warps it in place; it is null while no hair is applied.
     */
    public Bitmap hairBitmap = null;
    /**
     * Ten floats, or five x,y pairs in screen coordinates. Pairs 0 to 3 come from face landmarks,
     * and pair 4 (indices 8 and 9) is the drag handle.
     */
    public float[] facePoints = null;
    /**
     * Size class of the image the current bounds were laid out for; a change makes loadHair
     * recompute the bounds.
     */
    public boolean isSmallImage = true;
    public RectF hairBounds = new RectF();
    public MakeOversMakeView view;
    /**
     * Angle between landmark pairs 0 and 2; loadHair draws each hair image rotated by it.
     */
    public float rotation = 0;
    public int mode = -1;
    public int stage = 1;
    public int slimIndex = 0;
    public int styleIndex = -1;
    public boolean isEditing = true;
    public int hairColor = 0;
    public int brightness = 0;
    public int styleOffset = 0;
    public Bitmap overlayBitmap = null;
    public Paint bitmapPaint;
    public Paint borderPaint;
    public Paint dashPaint;
    public Paint hairPaint;
    public Rect srcRect = new Rect();
    public RectF dstRect = new RectF();
    /**
     * Offset of the current handle drag. drawHair and drawHandles apply it, and endDrag then
     * commits it into the geometry.
     */
    public float dragX;
    public float dragY;
    public boolean hintShown = false;
    public boolean hairActive = false;
    public float handleRadius = 5.0F;
    /**
     * Photo matrix last applied to hairBounds and facePoints, kept so updateMatrix can undo it
     * before applying a new one.
     */
    public Matrix savedMatrix = null;
    /**
     * -1 while nothing is grabbed, 0 while the hair handle is held.
     */
    public int activePoint = -1;
    public PointF downPoint = new PointF();
    /**
     * 0 when idle, 1 while one finger is down, 2 once a second finger joins. Only state 1 drags or
     * warps.
     */
    public int touchState = 0;

    public FaceEditor(MakeOversMakeView view) {
        this.view = view;
        initPaints();
    }

    /**
     * These static accessors give SlimWarpTask the view, bounds and bitmap.
     */
    public static MakeOversMakeView getView(FaceEditor editor) {
        return editor.view;
    }

    public static RectF getHairBounds(FaceEditor editor) {
        return editor.hairBounds;
    }

    public static Bitmap getHairBitmapOf(FaceEditor editor) {
        return editor.hairBitmap;
    }

    public void initPaints() {
        touchState = 0;
        // Pixel radius of the handle, from 12dp; it also sizes the overlay and the dashed ring.
        handleRadius = AppUtils.dpToPx(12.0F);
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(-1);
        borderPaint.setStrokeWidth(2.0F);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeJoin(Paint.Join.ROUND);
        borderPaint.setStrokeCap(Paint.Cap.ROUND);
        dashPaint = new Paint();
        dashPaint.setStrokeWidth(1.5F);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setAntiAlias(true);
        dashPaint.setColor(Color.parseColor("#a7a7a7"));
        // Dashes of 10 pixels with 5-pixel gaps for the outer handle ring.
        dashPaint.setPathEffect(new DashPathEffect(new float[]{10.0F, 5.0F}, 0.0F));
        hairPaint = new Paint();
        hairPaint.setAntiAlias(true);
        hairPaint.setDither(true);
        hairPaint.setFilterBitmap(true);
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setDither(true);
        bitmapPaint.setFilterBitmap(true);
    }

    /**
     * Clears any previous drag first, then grabs the handle only when the touch lies within
     * handleRadius plus 10 pixels of the handle point. For example, a radius of 36 pixels gives a
     * 46-pixel hit zone. It does nothing unless the hair is active.
     */
    public void selectHandle(float touchX, float touchY) {
        try {
            if (!hairActive) {
                return;
            }
            activePoint = -1;
            dragY = 0.0F;
            dragX = 0.0F;
            if (AppUtils.getDistance(touchX, touchY, facePoints[8], facePoints[9]) < handleRadius + 10.0F) {
                activePoint = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * RectF.contains here needs a non-empty hairBounds, the start at or past its left and top
     * edges, and the end at or inside its right and bottom edges.
     */
    public void startWarp(float startX, float startY, float endX, float endY) {
        if (hairBounds.contains(startX, startY, endX, endY)) {
            new SlimWarpTask(this, startX, startY, endX, endY).execute(new Void[0]);
        }
    }

    /**
     * Loads "Hair_01" first when no hair exists, so the color has an image to tint.
     */
    public void setHairColor(int color) {
        if (this.hairBitmap == null) {
            loadHair("Hair_01", true);
        }
        this.hairColor = color;
        updateColorFilter();
    }

    public void applyValue(int brightness, int styleIndex) {
        applyToolValue(brightness, styleIndex);
    }

    /**
     * Maps hue 0 to 100 onto 0 to 360 degrees at full saturation and value, then halves each
     * channel. For example, hue 50 gives 180 degrees, (0,255,255) becomes (0,127,127). loadHair
     * then draws the style without a hint and reapplies this color.
     */
    public void setHairColorAndStyle(int slim, String styleName, int hue) {
        try {
            float[] hsv = new float[]{0.0F, 1.0F, 1.0F};
            hsv[0] = ((float) hue / 100.0F) * 360.0F;
            int color = Color.HSVToColor(hsv);
            this.hairColor = Color.rgb(
                    (int) ((float) Color.red(color) / 2.0F),
                    (int) ((float) Color.green(color) / 2.0F),
                    (int) ((float) Color.blue(color) / 2.0F));
            this.slimIndex = slim;
            loadHair(styleName, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOverlay(Bitmap bitmap) {
        this.overlayBitmap = bitmap;
    }

    public void drawHair(Canvas canvas) {
        if (this.hairBitmap != null) {
            try {
                this.dstRect.set(this.hairBounds);
                // While the handle is held, the hair is drawn shifted by the drag, and hairBounds
                // is left untouched until endDrag.
                if (this.activePoint >= 0) {
                    this.dstRect.offset(this.dragX, this.dragY);
                }
                this.srcRect.set(0, 0, this.hairBitmap.getWidth(), this.hairBitmap.getHeight());
                canvas.drawBitmap(this.hairBitmap, this.srcRect, this.dstRect, this.bitmapPaint);
                if (MakeOversBeautifyActivity.isEditing) {
                    canvas.drawRect(this.dstRect, this.borderPaint);
                }
                if (this.hairActive) {
                    drawHandles(canvas);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Undoes savedMatrix to return the geometry to photo coordinates, applies the new matrix, and
     * stores a copy. For example, a point at screen x 100 under scale 1 maps to photo x 100, then
     * to screen x 200 under scale 2. It needs savedMatrix, which resetMatrix sets.
     */
    public void updateMatrix(Matrix matrix) {
        try {
            Matrix inverse = new Matrix();
            this.savedMatrix.invert(inverse);
            inverse.mapRect(this.hairBounds);
            inverse.mapPoints(this.facePoints);
            matrix.mapRect(this.hairBounds);
            matrix.mapPoints(this.facePoints);
            this.savedMatrix = new Matrix(matrix);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onTouchEvent(MotionEvent event) {
        try {
            int action = event.getAction();
            // Masking with 255 drops the pointer-index bits, so a second finger's POINTER_DOWN
            // matches whichever finger it is.
            switch (action & 255) {
                case MotionEvent.ACTION_DOWN:
                    this.downPoint.set(event.getX(), event.getY());
                    selectHandle(event.getX(), event.getY());
                    this.touchState = 1;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // Moving to state 2 stops MOVE from dragging and stops UP from warping for the
                    // rest of this gesture.
                    this.touchState = 2;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (this.touchState == 1) {
                        dragTo(event.getX(), event.getY());
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // A warp needs a one-finger gesture with no handle grabbed and movement of at
                    // least 5dp along either axis. For example, with 15 pixels of slop, a move of
                    // 20 in x and 3 in y warps.
                    if (this.touchState == 1 && this.activePoint < 0) {
                        float slop = AppUtils.dpToPx(5.0F);
                        float dx = Math.abs(event.getX() - this.downPoint.x);
                        float dy = Math.abs(event.getY() - this.downPoint.y);
                        if (dx >= slop || dy >= slop) {
                            startWarp(this.downPoint.x, this.downPoint.y, event.getX(), event.getY());
                        }
                    }
                    // Runs on every UP, so a handle drag is committed here.
                    endDrag();
                    this.touchState = 0;
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onToolChanged(MakeOversBeautifyActivity.MakeupItem item) {
        if (this.mode == MODE_HAIRSTYLE) {
            // In hairstyle mode, item 0 removes the hair and resets every hair setting; any other
            // item loads that style by name.
            if (item.index == 0) {
                if (this.hairBitmap != null) {
                    this.hairBitmap.recycle();
                }
                this.hairBitmap = null;
                this.slimIndex = 0;
                this.styleIndex = -1;
                this.hairColor = 0;
                this.brightness = 0;
                this.bitmapPaint.setColorFilter(null);
            } else {
                this.slimIndex = item.index;
                loadHair(item.name, true);
            }
        } else if (this.mode == MODE_BROWSE) {
            if (item.index == 0) {
                this.styleIndex = 0;
                setHairColor(0);
            } else {
                this.styleIndex = item.index;
                // hairColors is indexed by the item's index; item 0 instead sets color 0, which
                // removes the tint.
                setHairColor(MakeupRenderer.hairColors[item.index]);
            }
        }
        this.view.invalidate();
    }

    /**
     * Loads a packed hair image and draws it, rotated, into hairBitmap, laying out hairBounds
     * first when needed. On any failure it only shows an error toast.
     */
    public void loadHair(String name, boolean showHint) {
        try {
            Bitmap source = PackedResources.loadBitmap("face_hairs/" + name + ".png", 1);
            int imgWidth = source.getWidth();
            int imgHeight = source.getHeight();
            // Images shorter than 650 pixels use the first reference set and align vertically on
            // face pair 1; taller ones use the second set and align on pair 3.
            boolean smallImage = imgHeight < 650;
            // Layout runs only when there is no hair yet or the size class changes. Otherwise the
            // existing bitmap and bounds are reused, so a new style of the same class fills the
            // same rectangle.
            if (this.hairBitmap == null || smallImage != this.isSmallImage) {
                // reference landmarks inside the hair image, depending on its size
                float[] referencePoints;
                if (smallImage) {
                    referencePoints = new float[]{167.0F, 355.0F, 295.0F, 361.0F, 429.0F, 360.0F, 292.0F, 486.0F};
                } else {
                    referencePoints = new float[]{200.0F, 250.0F, 292.0F, 254.0F, 387.0F, 254.0F, 289.0F, 344.0F};
                }
                Matrix inverse = new Matrix();
                // Layout happens in photo coordinates: facePoints go back through the inverse
                // photo matrix here and forward again after the bitmap is made.
                this.view.getPhotoMatrix().invert(inverse);
                inverse.mapPoints(this.facePoints);
                float referenceWidth = AppUtils.getDistance(referencePoints[0], referencePoints[1], referencePoints[4], referencePoints[5]);
                float faceWidth = AppUtils.getDistance(this.facePoints[0], this.facePoints[1], this.facePoints[4], this.facePoints[5]);
                // For the small set, the reference width is about 262 pixels, from (167,355) to
                // (429,360). A face width of 131 therefore gives a scale near 0.5.
                float scale = faceWidth / referenceWidth;
                float left;
                float right;
                float top;
                float bottom;
                if (smallImage) {
                    // The left edge puts reference pair 0 on face pair 0's x, and the right edge
                    // puts reference pair 2 on face pair 2's x.
                    left = this.facePoints[0] - referencePoints[0] * scale;
                    right = this.facePoints[4] + ((float) imgWidth - referencePoints[4]) * scale;
                    top = this.facePoints[3] - referencePoints[3] * scale;
                    bottom = this.facePoints[3] + ((float) imgHeight - referencePoints[3]) * scale;
                } else {
                    left = this.facePoints[0] - referencePoints[0] * scale;
                    right = this.facePoints[4] + ((float) imgWidth - referencePoints[4]) * scale;
                    top = this.facePoints[7] - referencePoints[7] * scale;
                    bottom = this.facePoints[7] + ((float) imgHeight - referencePoints[7]) * scale;
                }
                this.hairBounds.set(left, top, right, bottom);
                int width = (int) this.hairBounds.width();
                int height = (int) this.hairBounds.height();
                if (this.hairBitmap != null) {
                    this.hairBitmap.recycle();
                }
                // The bitmap is sized in photo pixels, so SlimWarpTask's photo-space stroke
                // offsets address its pixels directly.
                this.hairBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                this.isSmallImage = smallImage;
                this.view.getPhotoMatrix().mapRect(this.hairBounds);
                this.view.getPhotoMatrix().mapPoints(this.facePoints);
            }
            Canvas canvas = new Canvas(this.hairBitmap);
            // Clears the bitmap because it may be reused and still hold the previous style.
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            Rect src = new Rect(0, 0, imgWidth, imgHeight);
            this.srcRect.set(0, 0, this.hairBitmap.getWidth(), this.hairBitmap.getHeight());
            // The rotation pivots on the bitmap's center; tall images pivot a sixth of the height
            // higher. For example, a height of 600 gives a pivot y of 300 - 100 = 200.
            float centerX = (float) (this.srcRect.width() / 2);
            float centerY = (float) (this.srcRect.height() / 2);
            if (!smallImage) {
                centerY -= (float) (this.srcRect.height() / 6);
            }
            canvas.save();
            canvas.rotate(this.rotation, centerX, centerY);
            canvas.drawBitmap(source, src, this.srcRect, this.hairPaint);
            canvas.restore();
            source.recycle();
            // Reapplies the tint. setHairColor does not reload here because hairBitmap is already
            // set.
            if (this.hairColor != 0) {
                setHairColor(this.hairColor);
            }
            // The hint appears once, until beginHairEdit clears hintShown.
            if (showHint && !this.hintShown) {
                float hintX = this.hairBounds.left;
                float hintY = this.hairBounds.top + this.hairBounds.height() / 3.0F;
                this.view.showHint(hintX, hintY, DrawableIds.makeovers_hints_slim);
                this.hintShown = true;
            }
        } catch (Exception e) {
            Toast.makeText(this.view.context, "Error occurred!", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    /**
     * Leaves the hair tools. It keeps the hair when keepHair is true; otherwise it drops the
     * bitmap, tint and brightness.
     */
    public void resetHair(boolean keepHair) {
        try {
            this.isEditing = true;
            this.hairActive = false;
            this.mode = -1;
            if (!keepHair) {
                if (this.hairBitmap != null) {
                    this.hairBitmap.recycle();
                }
                this.hairBitmap = null;
                this.hairColor = 0;
                this.brightness = 0;
                this.bitmapPaint.setColorFilter(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects at least 126 floats of landmarks in photo coordinates and copies four landmark pairs
     * from them.
     */
    public void setFacePoints(float[] points) {
        try {
            this.facePoints = new float[10];
            this.facePoints[0] = points[0];
            this.facePoints[1] = points[1];
            this.facePoints[2] = points[54];
            this.facePoints[3] = points[55];
            this.facePoints[4] = points[32];
            this.facePoints[5] = points[33];
            this.facePoints[6] = points[124];
            this.facePoints[7] = points[125];
            // indices 8 and 9 hold the position of the drag handle
            float distance = AppUtils.getDistance(this.facePoints[2], this.facePoints[3], this.facePoints[6], this.facePoints[7]);
            // Places the handle one pair-1-to-pair-3 distance above pair 1, with its x from
            // AppUtils.remapRange. For example, pair 1 at y 500 with pair 3 straight below at y
            // 600 puts the handle at y 400.
            this.facePoints[8] = AppUtils.remapRange(this.facePoints[3] - distance, this.facePoints[2], this.facePoints[3], this.facePoints[6], this.facePoints[7]);
            this.facePoints[9] = this.facePoints[3] - distance;
            this.rotation = AppUtils.angleBetween(this.facePoints[0], this.facePoints[1], this.facePoints[4], this.facePoints[5]);
            // resetMatrix clears any hair and maps these photo-space points to the screen.
            resetMatrix();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies every pixel into an int array of width times height entries, lets the native code
     * warp them in place, and writes them back. Returns false on out-of-memory or any other error.
     */
    public boolean applySlimFilter(Bitmap bitmap, int[] data) {
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            NativeFunc.imageSlimFilter(pixels, width, height, data);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return true;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Drops the hair bitmap and resets style, color and brightness, but keeps mode and geometry.
     */
    public void clearHair() {
        try {
            this.slimIndex = 0;
            this.styleIndex = -1;
            this.hairColor = 0;
            this.brightness = 0;
            if (this.hairBitmap != null) {
                this.hairBitmap.recycle();
            }
            this.hairBitmap = null;
            this.bitmapPaint.setColorFilter(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the drag offset from the down point, and only while the handle is grabbed.
     */
    public void dragTo(float touchX, float touchY) {
        try {
            float startX = this.downPoint.x;
            float startY = this.downPoint.y;
            if (this.activePoint < 0) {
                return;
            }
            this.dragX = touchX - startX;
            this.dragY = touchY - startY;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setBrightness(int value) {
        this.brightness = value;
        updateColorFilter();
    }

    /**
     * In hairstyle mode only the second argument is used, as brightness. In browse mode it is
     * stored as styleOffset and turned into a halved hue color as in setHairColorAndStyle.
     */
    public void applyToolValue(int brightness, int styleIndex) {
        if (this.mode == MODE_HAIRSTYLE) {
            setBrightness(styleIndex);
        } else if (this.mode == MODE_BROWSE) {
            this.styleOffset = styleIndex;
            float[] hsv = new float[]{0.0F, 1.0F, 1.0F};
            hsv[0] = ((float) styleIndex / 100.0F) * 360.0F;
            int color = Color.HSVToColor(hsv);
            setHairColor(Color.rgb(
                    (int) ((float) Color.red(color) / 2.0F),
                    (int) ((float) Color.green(color) / 2.0F),
                    (int) ((float) Color.blue(color) / 2.0F)));
        }
    }

    /**
     * Draws at the handle point plus the drag offset: the overlay in a square of side 2 *
     * handleRadius, a 2-pixel dot, and a dashed ring at 1.5 times the radius.
     */
    public void drawHandles(Canvas canvas) {
        try {
            float x = this.facePoints[8] + this.dragX;
            float y = this.facePoints[9] + this.dragY;
            if (this.overlayBitmap != null) {
                this.dstRect.set(x - this.handleRadius, y - this.handleRadius, this.handleRadius + x, this.handleRadius + y);
                this.srcRect.set(0, 0, this.overlayBitmap.getWidth(), this.overlayBitmap.getHeight());
                canvas.drawBitmap(this.overlayBitmap, this.srcRect, this.dstRect, this.bitmapPaint);
            }
            canvas.drawCircle(x, y, 2.0F, this.borderPaint);
            canvas.drawCircle(x, y, this.handleRadius * 3.0F / 2.0F, this.dashPaint);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onCompleted(boolean isFinished) {
    }

    public Bitmap getHairBitmap() {
        return this.hairBitmap;
    }

    /**
     * Sets mode as a side effect and returns the saved slider value and selection for that tool.
     * Any other mode gives (0,0).
     */
    public Point getToolPoint(int mode) {
        Point point = new Point();
        this.mode = mode;
        if (this.mode == MODE_HAIRSTYLE) {
            point.x = this.brightness;
            point.y = this.slimIndex;
        } else if (this.mode == MODE_BROWSE) {
            point.x = this.styleOffset;
            point.y = this.styleIndex;
        }
        return point;
    }

    /**
     * Draws the hair in photo coordinates by taking hairBounds through the inverse photo matrix,
     * then maps the bounds back to screen space afterwards.
     */
    public void drawHairPreview(Canvas canvas) {
        try {
            if (this.hairBitmap == null) {
                return;
            }
            Matrix matrix = new Matrix();
            this.view.getPhotoMatrix().invert(matrix);
            matrix.mapRect(this.hairBounds);
            this.srcRect.set(0, 0, this.hairBitmap.getWidth(), this.hairBitmap.getHeight());
            canvas.drawBitmap(this.hairBitmap, this.srcRect, this.hairBounds, this.bitmapPaint);
            this.view.getPhotoMatrix().mapRect(this.hairBounds);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The tip toast appears only when hair has already been loaded.
     */
    public void setHairActive(boolean active) {
        this.hairActive = active;
        if (this.hairBitmap != null) {
            String tips = AppUtils.getAppString(StringIds.makeovers_makeup_tips_hair);
            Toast.makeText(this.view.context, tips, Toast.LENGTH_LONG).show();
        }
    }

    public void updateColorFilter() {
        try {
            // The result equals brightness, so the scale computed below is 1 + brightness/100. For
            // example, brightness 50 gives 1.5 on each color channel.
            float saturation = (float) this.brightness / 100.0F * 100.0F;
            int red = (this.hairColor & 16711680) / 65535;
            int green = (this.hairColor & 65280) / 255;
            int blue = this.hairColor & 255;
            if (this.hairColor == 0) {
                red = 0;
                green = 0;
                blue = 0;
            } else {
                Math.min(red, Math.min(green, blue));
            }
            float factor = saturation / 100.0F;
            // Each offset is half of the channel value extracted above, using integer division; a
            // hairColor of 0 gives zero offsets. Alpha passes through unchanged.
            float redOffset = red / 2;
            float greenOffset = green / 2;
            float blueOffset = blue / 2;
            float scale = factor + 1.0F;
            // scale the RGB channels and add half of the hair color to each
            this.bitmapPaint.setColorFilter(new ColorMatrixColorFilter(new float[]{
                    scale, 0.0F, 0.0F, 0.0F, redOffset,
                    0.0F, scale, 0.0F, 0.0F, greenOffset,
                    0.0F, 0.0F, scale, 0.0F, blueOffset,
                    0.0F, 0.0F, 0.0F, 1.0F, 0.0F}));
            this.view.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the photo matrix before mapping facePoints with it, so updateMatrix can later undo
     * exactly this mapping.
     */
    public void resetMatrix() {
        try {
            this.savedMatrix = new Matrix(this.view.getPhotoMatrix());
            this.touchState = 0;
            clearHair();
            this.savedMatrix.mapPoints(this.facePoints);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Enters hairstyle mode with the hint armed again and the handle inactive.
     */
    public void beginHairEdit() {
        try {
            this.isEditing = false;
            this.hintShown = false;
            this.hairActive = false;
            this.touchState = 0;
            this.mode = MODE_HAIRSTYLE;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Commits a handle drag by shifting hairBounds and all five point pairs, so the handle moves
     * with the hair.
     */
    public void endDrag() {
        try {
            if (this.activePoint >= 0) {
                this.hairBounds.offset(this.dragX, this.dragY);
                for (int i = 0; i < this.facePoints.length / 2; i++) {
                    this.facePoints[i * 2] += this.dragX;
                    this.facePoints[i * 2 + 1] += this.dragY;
                }
            }
            this.activePoint = -1;
            this.dragY = 0.0F;
            this.dragX = 0.0F;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
