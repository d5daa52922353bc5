/*
 * Places makeup overlay bitmaps on a face photo, one layer per numbered type, and draws them over
 * the view. setFacePoints turns a landmark array into twenty anchor coordinates, and resetToPhoto
 * maps them into view space; loadImage then sizes a new bitmap from those anchors. The type being
 * edited lives in working strokes (mainStroke, plus secondaryStroke for the type-1 pair) that take
 * touches, while committed layers sit in per-type strokes. restoreSelection either copies the
 * working strokes back or discards them. Type 5 has no stroke and sets a frame cover on the view
 * instead, and transform keeps every stroke and the anchors following the photo matrix as it
 * changes.
 */
package app.crop;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.widget.Toast;

import app.eyebrow.util.AppUtils;
import app.eyebrow.util.BitmapUtils;
import app.eyebrow.util.PackedResources;
import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.MakeOversMakeView;
import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBeautifyActivity;

public class BraraLiaController {

    private static final int IDLE = 0;

    /**
     * onTouchEvent sets this on ACTION_DOWN, and moveDrag moves strokes only in this state. A
     * second pointer switches touchState to 2, so the rest of that gesture is ignored until the
     * next down.
     */
    private static final int DRAGGING = 1;

    /**
     * Working copy of the selected type's layer: selectType deep-copies a committed stroke into
     * it, and touches, intensity and loadImage act on it until restoreSelection commits or drops
     * it.
     */
    public CropController mainStroke;
    public boolean active;
    /**
     * Second working stroke, used only for type 1, which is edited as a mirrored pair; it receives
     * a flipped copy of the bitmap.
     */
    public CropController secondaryStroke;
    public Paint paint;
    public float touchDeltaX;
    public float touchDeltaY;
    /**
     * Twenty view-space coordinates built by setFacePoints as x,y pairs: indices 0-7 serve type 1,
     * 8-11 type 2, 12-15 type 3 and 16-19 type 4.
     */
    public float[] facePoints;
    /**
     * Photo matrix last applied to the strokes and facePoints; transform uses its inverse to undo
     * it before applying the new one.
     */
    public Matrix baseMatrix;
    /**
     * Holds the value from AppUtils.angleBetweenPoints for the two averaged points at facePoints
     * 16-19, and loadImage passes it to setRotation for types 2 and 4.
     */
    public float referenceDistance;
    public MakeOversMakeView view;
    /**
     * Committed layers, one per type (strokeOne and strokeOneAux together for type 1), drawn by
     * drawLayers and drawOverlay whenever they hold a bitmap.
     */
    public CropController strokeOne;
    public CropController strokeOneAux;
    public CropController strokeThree;
    public CropController strokeTwo;
    public CropController strokeFour;
    /**
     * Type under edit, 1 to 5, or -1 when none; most methods branch on it.
     */
    public int selectedType;
    /**
     * Chosen item index per slot from mapTypeToIndex; 0 means the slot is empty.
     */
    public int[] layerIds;
    /**
     * Slot value saved by selectType so restoreSelection(false) can put it back.
     */
    public int previousLayerId;
    /**
     * Gates startDrag: touches start nothing until setEditing(true).
     */
    public boolean enabled;
    public boolean ready;
    public int touchState;
    public PointF touchDown;
    /**
     * Both are reset to -1 at each drag start and end; moveDrag records touchDeltaX and
     * touchDeltaY only while pressedIndex is 0 or more.
     */
    public int pressedIndex = -1;
    public int selectedIndex = -1;

    /**
     * Every stroke is created before init runs, because init configures them, so the call to init
     * must stay last.
     */
    public BraraLiaController(MakeOversMakeView view1) {
        selectedType = -1;
        facePoints = null;
        referenceDistance = 0.0F;
        mainStroke = new CropController();
        secondaryStroke = new CropController();
        active = false;
        strokeOne = new CropController();
        strokeOneAux = new CropController();

        strokeThree = new CropController();
        strokeTwo = new CropController();
        strokeFour = new CropController();
        layerIds = new int[5];
        previousLayerId = -1;
        enabled = false;
        ready = true;
        baseMatrix = null;
        pressedIndex = -1;
        selectedIndex = -1;
        touchDown = new PointF();
        touchState = IDLE;
        view = view1;
        init();
    }

    /**
     * Begins editing a type and returns values for its controls: x is the intensity percent from
     * the working stroke's alpha, and y is the slot's item index, or 0 when the working stroke
     * ends up empty. For example alpha 250 gives 250 / 255 * 100 = 98.04, cut to 98. The committed
     * stroke is deep-copied, so edits stay off it until restoreSelection(true); active is dropped
     * when the copied layer has no bitmap.
     */
    public Point selectType(int type) {
        Point point = new Point();
        selectedType = type;
        active = true;
        // Saved before anything changes so a cancel can restore it.
        previousLayerId = layerIds[mapTypeToIndex(selectedType)];
        if (selectedType == 1) {
            mainStroke.copyDeepFrom(strokeOne);
            secondaryStroke.copyDeepFrom(strokeOneAux);
            if (strokeOne.hasNoBitmap())
                active = false;
        } else if (selectedType == 2) {
            mainStroke.copyDeepFrom(strokeTwo);
            if (strokeTwo.hasNoBitmap())
                active = false;
        } else if (selectedType == 3) {
            mainStroke.copyDeepFrom(strokeThree);
            if (strokeThree.hasNoBitmap())
                active = false;
        } else if (selectedType == 4) {
            mainStroke.copyDeepFrom(strokeFour);
            if (strokeFour.hasNoBitmap())
                active = false;
        }
        point.x = (int) ((double) mainStroke.getAlpha() / 255D * 100D);
        // Type 5 copies no stroke, so its y comes straight from the slot.
        if (selectedType == 5) {
            point.y = previousLayerId;
            return point;
        }
        point.y = mainStroke.hasNoBitmap() ? 0 : previousLayerId;
        return point;
    }

    /**
     * Committed strokes start at alpha 250, and the working strokes get their marker and
     * interaction flags here; resetStrokes repeats only the alpha part.
     */
    public void init() {
        touchState = IDLE;
        mainStroke.setMarkerFlags(false, true, true);
        mainStroke.setInteraction(true, true, true);
        secondaryStroke.setMarkerFlags(false, true, true);
        secondaryStroke.setInteraction(true, true, true);
        strokeOne.setAlpha(250);
        strokeOneAux.setAlpha(250);
        strokeThree.setAlpha(250);
        strokeTwo.setAlpha(250);
        strokeFour.setAlpha(250);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);
    }

    /**
     * Clears any earlier press first. Then, when editing is enabled and a type is selected, it
     * hands the touch to mainStroke. For type 1 the secondary stroke gets the touch only when
     * mainStroke reports neither isDragging nor isOutside after its own onTouchDown.
     */
    public void startDrag(float x, float y) {
        try {
            selectedIndex = -1;
            pressedIndex = -1;
            touchDeltaX = 0.0F;
            touchDeltaY = 0.0F;
            if (!enabled)
                return;
            if (selectedType != -1) {
                mainStroke.onTouchDown(x, y);
                if (selectedType == 1
                        && !mainStroke.isDragging()
                        && !mainStroke.isOutside()) {
                    secondaryStroke.onTouchDown(x, y);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a 0-100 percent to alpha on both working strokes; for example 50 gives 50 / 100 * 255 =
     * 127.5, cut to 127. The type argument is not read, and nothing changes when no type is
     * selected, though the view is still redrawn.
     */
    public void setIntensity(int type, int perc) {
        if (selectedType != -1) {
            int alpha = (int) ((double) perc / 100D * 255D);

            mainStroke.setAlpha(alpha);
            secondaryStroke.setAlpha(alpha);
        }
        view.invalidate();
    }

    /**
     * Draws committed layers in the order 1, 2, 4, 3, skipping the one under edit so it does not
     * appear twice. The working strokes are drawn last and so sit on top.
     */
    public void drawLayers(Canvas canvas) {
        try {
            if (selectedType != 1 && !strokeOne.hasNoBitmap()) {
                strokeOne.draw(canvas);
                strokeOneAux.draw(canvas);
            }

            if (selectedType != 2 && !strokeTwo.hasNoBitmap())
                strokeTwo.draw(canvas);

            if (selectedType != 4 && !strokeFour.hasNoBitmap()) {
                strokeFour.draw(canvas);
            }

            if (selectedType != 3 && !strokeThree.hasNoBitmap())
                strokeThree.draw(canvas);

            if (selectedType != -1) {
                mainStroke.draw(canvas);
                if (selectedType == 1)
                    secondaryStroke.draw(canvas);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Moves everything from the previous photo matrix to the new one. Each stroke gets both
     * matrices, and facePoints are mapped back through the inverse of baseMatrix and then forward
     * through the new matrix. baseMatrix is replaced by a copy last, so the next call undoes this
     * one and later changes to the caller's matrix do not leak in.
     */
    public void transform(Matrix matrix) {
        try {
            mainStroke.applyMatrices(baseMatrix, matrix);
            secondaryStroke.applyMatrices(baseMatrix, matrix);
            strokeOne.applyMatrices(baseMatrix, matrix);
            strokeOneAux.applyMatrices(baseMatrix, matrix);
            strokeThree.applyMatrices(baseMatrix, matrix);
            strokeTwo.applyMatrices(baseMatrix, matrix);
            strokeFour.applyMatrices(baseMatrix, matrix);
            Matrix matrix1 = new Matrix();
            baseMatrix.invert(matrix1);
            matrix1.mapPoints(facePoints);
            matrix.mapPoints(facePoints);
            baseMatrix = new Matrix(matrix);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Masking the action with 0xff drops the pointer index bits, so multi-touch actions match the
     * constants. Only a single-finger gesture drags, and ACTION_UP commits it through endDrag.
     */
    public void onTouchEvent(MotionEvent motionEvent) {
        try {
            switch (motionEvent.getAction() & 0xff) {
                case MotionEvent.ACTION_DOWN:
                    touchDown.set(motionEvent.getX(), motionEvent.getY());
                    startDrag(motionEvent.getX(), motionEvent.getY());
                    touchState = DRAGGING;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    touchState = 2;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (touchState == DRAGGING)
                        moveDrag(motionEvent.getX(), motionEvent.getY());
                    break;
                case MotionEvent.ACTION_UP:
                    endDrag();
                    touchState = 0;
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Applies an item picked for the selected type and records its index in that type's slot.
     * Index 0 removes the layer: the frame cover for type 5, otherwise the working strokes'
     * bitmaps. Any other index loads the item's path, as a frame cover for type 5 or through
     * loadImage.
     */
    public void applyChange(MakeOversBeautifyActivity.MakeupItem stickerVo) {
        int index = mapTypeToIndex(selectedType);
        if (stickerVo.index == 0) {
            layerIds[index] = 0;
            if (selectedType == 5) {
                view.setFrameCover(null);
            } else {
                mainStroke.clearBitmap();
                secondaryStroke.clearBitmap();
            }
        } else {
            layerIds[index] = stickerVo.index;
            if (selectedType == 5) {
                Bitmap bitmap = PackedResources.loadBitmap(stickerVo.path, 1);
                view.setFrameCover(bitmap);
            } else {
                loadImage(stickerVo.path);
            }
        }
        view.invalidate();
    }

    /**
     * Loads the bitmap and, when the working stroke is still empty, places it from the anchors.
     * When the stroke already holds a bitmap, types 2-4 keep the current rectangle but refit its
     * height to the new bitmap's aspect. For the arithmetic, facePoints are taken into bitmap
     * space with the inverse photo matrix, and each rectangle is mapped back to view space before
     * it is set. A failure shows a long toast.
     */
    public void loadImage(String assetPath) {
        try {
            Bitmap bitmap = PackedResources.loadBitmap(assetPath, 1);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Matrix tempMatrix = new Matrix();
            view.getPhotoMatrix().invert(tempMatrix);
            // From here until the forward mapping after the branches, facePoints hold bitmap-space
            // values.
            tempMatrix.mapPoints(facePoints);

            if (selectedType == 1) {
                // A placed pair keeps its placement. A new pair hangs from the lower anchor on
                // each side, one jaw step tall.
                float p0x = facePoints[0];
                float p0y = facePoints[1];
                float p1x = facePoints[2];
                float p1y = facePoints[3];
                float p2x = facePoints[4];
                float p2y = facePoints[5];
                float p3x = facePoints[6];
                float p3y = facePoints[7];
                if (mainStroke.hasNoBitmap()) {
                    // Example: anchors 80 apart and a 100 x 200 bitmap give half = 80 * 100 / 200
                    // / 2 = 20, so each box is 40 wide and 80 tall, the bitmap's own 1:2 aspect.
                    float size = AppUtils.getDistance(p0x, p0y, p1x, p1y);
                    float half = size * width / height / 2;
                    float[] rect = new float[]{p1x - half, p1y, p1x + half, p1y + size, p3x - half, p3y, p3x + half, p3y + size};
                    view.getPhotoMatrix().mapPoints(rect);
                    mainStroke.setCropRect(rect[0], rect[1], rect[2], rect[3]);
                    secondaryStroke.setCropRect(rect[4], rect[5], rect[6], rect[7]);
                }
            } else if (selectedType == 2) {
                float l1x = facePoints[8];
                float l1y = facePoints[9];
                float l2x = facePoints[10];
                float l2y = facePoints[11];
                if (mainStroke.hasNoBitmap()) {
                    // Width is twice the gap between the two points and is centred on the second
                    // point; height follows the bitmap aspect. Example: l1x 100, l2x 160 and a 200
                    // x 100 bitmap give width 120 and halfHeight 100 * (120 / 200) / 2 = 30, so x
                    // spans 100 to 220 and y spans l2y - 30 to l2y + 30.
                    float distance = (float) (l2x - l1x) * 2;
                    float halfWidth = distance / 2;
                    float halfHeight = height * (distance / width) / 2;
                    float[] rect = new float[]{l2x - halfWidth, l2y - halfHeight, halfWidth + l2x, halfHeight + l2y};
                    view.getPhotoMatrix().mapPoints(rect);
                    mainStroke.setCropRect(rect[0], rect[1], rect[2], rect[3]);
                    mainStroke.setRotation(referenceDistance);

                } else {
                    // top holds the left edge, bottom the right edge and right the bottom edge.
                    // Left, right and bottom are kept, and the top moves so the box matches the
                    // new bitmap. Example: a 300-wide box and a 200 x 100 bitmap give height 300 /
                    // 200 * 100 = 150.
                    float top = mainStroke.getCropLeft();
                    float bottom = mainStroke.getCropRight();
                    float right = mainStroke.getCropBottom();
                    float height1 = (float) (bottom - top) / width * height;
                    mainStroke.setCropRect(top, right - height1, bottom, right);
                }
            }

            else if (selectedType == 3) {
                float r1x = facePoints[12];
                float r1y = facePoints[13];
                float r2x = facePoints[14];
                float r2y = facePoints[15];
                if (mainStroke.hasNoBitmap()) {
                    // Uses the same width rule as type 2, but the box hangs down from r2y instead
                    // of being centred on it.
                    float distance = 2 * (r2x - r1x);
                    float halfWidth = distance / 2;
                    float[] rect = new float[]{r2x - halfWidth, r2y, halfWidth + r2x, distance / width * height + r2y};
                    view.getPhotoMatrix().mapPoints(rect);
                    mainStroke.setCropRect(rect[0], rect[1], rect[2], rect[3]);
                } else {
                    // Keeps left, top and right, and sets the bottom from the new bitmap's aspect.
                    float left = mainStroke.getCropLeft();
                    float top = mainStroke.getCropTop();
                    float right = mainStroke.getCropRight();
                    float height1 = (float) (right - left) / width * height;
                    mainStroke.setCropRect(left, top, right, height1 + top);
                }
            } else if (selectedType == 4) {

                // As for type 3, an existing box keeps its top edge and is refitted downward.
                if (!mainStroke.hasNoBitmap()) {
                    float left = mainStroke.getCropLeft();
                    float top = mainStroke.getCropTop();
                    float right = mainStroke.getCropRight();
                    float height1 = (float) (right - left) / width * height;
                    mainStroke.setCropRect(left, top, right, height1 + top);
                } else {
                    float e1x = facePoints[16];
                    float e1y = facePoints[17];
                    float e2x = facePoints[18];
                    float e2y = facePoints[19];
                    // Fixed points in the loaded bitmap's own pixels are matched to the two
                    // measured brow points: ratio_brows scales bitmap pixels to the measured gap,
                    // and the midpoints are aligned. The fixed gap is about 153.03, so brows 306
                    // apart give a ratio near 2 and the bitmap is drawn at roughly twice its size.
                    float[] eyebrowDetect = new float[] { 92, 92, 245, 95 }; // left_x,left_y,right_x,right_y
                    float eyebrowDistance = AppUtils.getDistance(eyebrowDetect[0], eyebrowDetect[1], eyebrowDetect[2], eyebrowDetect[3]);
                    float eyebrowDistance1 = AppUtils.getDistance(e1x, e1y, e2x, e2y);
                    float ratio_brows = eyebrowDistance1 / eyebrowDistance;
                    float templateCenterX = (eyebrowDetect[0] + eyebrowDetect[2]) / 2.0F;
                    float browCenterX = (e1x + e2x) / 2.0F;

                    // Left and right come from the midpoint alignment, while top and bottom use
                    // e1y and e2y separately. With a ratio of 2 the top is e1y - 184 and the
                    // bottom is e2y + (height - 95) * 2.
                    float[] matrix1 = new float[]{browCenterX - templateCenterX * ratio_brows, e1y - eyebrowDetect[1] * ratio_brows,
                            (width - templateCenterX) * ratio_brows + browCenterX, (height - eyebrowDetect[3]) * ratio_brows + e2y};

                    view.getPhotoMatrix().mapPoints(matrix1);
                    mainStroke.setCropRect(matrix1[0], matrix1[1], matrix1[2], matrix1[3]);
                    mainStroke.setRotation(referenceDistance);
                }
            }
            // Returns facePoints to view space; every branch above leaves them in bitmap space, so
            // this must run after all of them.
            view.getPhotoMatrix().mapPoints(facePoints);
            // Type 1's secondary stroke gets a flipped copy so the pair mirrors.
            mainStroke.setBitmap(bitmap, false);
            if (selectedType == 1) {
                bitmap = BitmapUtils.flipBitmap(bitmap, 1);
                secondaryStroke.setBitmap(bitmap, false);
            }
            // setEditing(true) later calls setActive(true) on these strokes again.
            active = true;
            mainStroke.setActive(false);
            secondaryStroke.setActive(false);

        } catch (Exception e) {
            Toast.makeText(view.context, "Error occurred!", 1).show();
            e.printStackTrace();
        }
    }

    /**
     * b true commits the working strokes into the selected type's layer, and b false restores the
     * earlier slot value. With no type selected, only the flags change.
     */
    public void finishEditing(boolean b) {
        try {
            ready = true;
            enabled = false;
            if (selectedType != -1)
                restoreSelection(b);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Builds the twenty anchors from a landmark array of x,y pairs, then calls resetToPhoto to map
     * them into view space and clear all layers. The try blocks stop at the first failure, so a
     * bad array leaves the later anchors at 0 and resetToPhoto is skipped.
     */
    public void setFacePoints(float[] facePoints1) {
        float eye_left, eye_right, mouth_left, mouth_right;
        float y_nouse, y_mouth;
        try {
            facePoints = new float[20];
            // Earring anchors: jaw landmarks 1 and 2 on the left, 15 and 14 on the right.
            facePoints[0] = facePoints1[2];
            facePoints[1] = facePoints1[3];
            facePoints[2] = facePoints1[4];
            facePoints[3] = facePoints1[5];
            facePoints[4] = facePoints1[30];
            facePoints[5] = facePoints1[31];
            facePoints[6] = facePoints1[28];
            facePoints[7] = facePoints1[29];
            // eye_left and eye_right are distances from the point at indices 54,55 to two other
            // landmarks.
            eye_left = (AppUtils.getDistance(facePoints1[54], facePoints1[55], facePoints1[0], facePoints1[1]));
            eye_right = (AppUtils.getDistance(facePoints1[54], facePoints1[55], facePoints1[124], facePoints1[125]));

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Subtracting eye_right from a y coordinate gives y_nouse, the shared y of both type-2
        // anchors.
        y_nouse = facePoints1[55] - eye_right;
        try {
            float remapped = AppUtils.remapRange(y_nouse, facePoints1[54], facePoints1[55], facePoints1[124], facePoints1[125]);
            // The first type-2 anchor sits left of remapped by eye_left plus 8%; for example,
            // eye_left 50 puts it 54 to the left.
            facePoints[8] = remapped - (eye_left + eye_left * 0.08f);
            facePoints[9] = y_nouse;
            facePoints[10] = remapped;
            facePoints[11] = y_nouse;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // mouth_left is an x (index 16) and mouth_right a y (index 17); both type-3 anchors share
        // that y.
        mouth_left = facePoints1[16];
        mouth_right = facePoints1[17];

        try {
            y_mouth = mouth_right;
            facePoints[12] = facePoints1[8];
            facePoints[13] = y_mouth;
            facePoints[14] = mouth_left;
            facePoints[15] = y_mouth;
            // Each type-4 anchor is the midpoint of two landmark points.
            facePoints[16] = (facePoints1[72] + facePoints1[78]) / 2.0F;
            facePoints[17] = (facePoints1[73] + facePoints1[79]) / 2.0F;
            facePoints[18] = (facePoints1[84] + facePoints1[90]) / 2.0F;
            facePoints[19] = (facePoints1[85] + facePoints1[91]) / 2.0F;
            referenceDistance = AppUtils.angleBetweenPoints(facePoints[16], facePoints[17], facePoints[18], facePoints[19]);
            resetToPhoto();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return;
    }

    /**
     * Maps types 1-5 to slots 0-4. Any other value, including -1 for no selection, lands on slot 0
     * and so shares type 1's slot.
     */
    public int mapTypeToIndex(int type) {
        switch (type) {
            case 1:
                return 0;
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 3;
            case 5:
                return 4;
            default:
                return 0;
        }
    }

    /**
     * Empties every committed layer and puts its alpha back to 250; the working strokes are left
     * as they are.
     */
    public void resetStrokes() {
        try {
            strokeOne.clearBitmap();
            strokeOneAux.clearBitmap();

            strokeThree.clearBitmap();
            strokeTwo.clearBitmap();
            strokeFour.clearBitmap();
            strokeOne.setAlpha(250);
            strokeOneAux.setAlpha(250);
            strokeThree.setAlpha(250);
            strokeTwo.setAlpha(250);
            strokeFour.setAlpha(250);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * With a type selected, forwards the move to the working strokes, to both of them for type 1.
     * With none selected, it only records the offset from the down point while a press index is
     * set.
     */
    public void moveDrag(float x, float y) {
        try {
            if (selectedType != -1) {
                if (touchState != DRAGGING)
                    return;
                mainStroke.onTouchMove(x, y);
                if (selectedType == 1) {
                    secondaryStroke.onTouchMove(x, y);
                }
            } else {
                float downX = touchDown.x;
                float downY = touchDown.y;
                if (pressedIndex >= 0) {
                    touchDeltaX = x - downX;
                    touchDeltaY = y - downY;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Draws the committed layers in the same order as drawLayers, passing each one the inverse of
     * the current photo matrix. Unlike drawLayers, it leaves out the working strokes, so
     * uncommitted edits do not appear.
     */
    public void drawOverlay(Canvas canvas) {
        try {
            Matrix invertedMatrix = new Matrix();
            view.getPhotoMatrix().invert(invertedMatrix);
            if (!strokeOne.hasNoBitmap()) {
                strokeOne.drawWithMatrix(canvas, invertedMatrix);
                strokeOneAux.drawWithMatrix(canvas, invertedMatrix);
            }

            if (!strokeTwo.hasNoBitmap())
                strokeTwo.drawWithMatrix(canvas, invertedMatrix);

            if (!strokeFour.hasNoBitmap()) {
                strokeFour.drawWithMatrix(canvas, invertedMatrix);
            }

            if (!strokeThree.hasNoBitmap())
                strokeThree.drawWithMatrix(canvas, invertedMatrix);

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * b false drops the edit: the slot gets back previousLayerId, except for type 5, whose slot is
     * set to 0 and its cover removed. b true copies the working strokes into the committed ones
     * and resets them. Either way, nothing is selected afterward and touches are disabled.
     */
    public void restoreSelection(boolean b) {
        if (!b) {
            int index = mapTypeToIndex(selectedType);
            if (selectedType == 5) {
                layerIds[index] = 0;
                view.setFrameCover(null);
            } else {
                layerIds[index] = previousLayerId;
                mainStroke.clearBitmap();
                secondaryStroke.clearBitmap();
            }
        } else {
            if (selectedType == 1) {
                strokeOne.copyFrom(mainStroke);
                strokeOneAux.copyFrom(secondaryStroke);
            } else if (selectedType == 2) {
                strokeTwo.copyFrom(mainStroke);
            } else if (selectedType == 3) {
                strokeThree.copyFrom(mainStroke);

            } else if (selectedType == 4) {
                strokeFour.copyFrom(mainStroke);
            }
            mainStroke.reset();
            secondaryStroke.reset();
        }
        selectedType = -1;
        enabled = false;
        view.invalidate();
    }

    /**
     * Snapshots the photo matrix as baseMatrix, clears the layers and maps facePoints into view
     * space with it. facePoints must be in bitmap space on entry, or they are mapped twice.
     */
    public void resetToPhoto() {
        try {
            touchState = IDLE;
            ready = false;
            enabled = false;
            selectedType = -1;
            baseMatrix = new Matrix(view.getPhotoMatrix());
            resetStrokes();
            baseMatrix.mapPoints(facePoints);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Turns touch handling on or off and, when a type is selected, passes the same flag to the
     * working strokes.
     */
    public void setEditing(boolean b) {
        enabled = b;
        if (selectedType != -1) {
            mainStroke.setActive(b);
            secondaryStroke.setActive(b);
        }
        view.invalidate();
    }

    /**
     * Drops the selection without touching the working strokes or slots, unlike
     * restoreSelection(false).
     */
    public void cancel() {
        try {
            ready = false;
            enabled = false;
            selectedType = -1;
            touchState = IDLE;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Commits the working strokes' gesture; applyChanges is called on secondaryStroke even for
     * types other than 1. With no selection, it clears the press state set up in startDrag.
     */
    public void endDrag() {
        try {
            if (selectedType != -1) {
                mainStroke.applyChanges();
                secondaryStroke.applyChanges();
            } else {
                selectedIndex = -1;
                pressedIndex = -1;
                touchDeltaX = 0.0F;
                touchDeltaY = 0.0F;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }
}
