/*
 * Keeps paired overlay layers (CropController instances) fitted to face landmarks over the photo
 * in a MakeOversMakeView. Mode 5 uses eyeballLayer/eyeballOverlay, mode 4 uses
 * shadowLayer/shadowOverlay, and modes 1, 2 and 3 share eyeLayer/eyeOverlay, with per-mode bitmaps
 * held in the item arrays. updateFaceLandmarks must run first: it builds basePoints, sizes the
 * mode-5 rectangles and, through captureBaseMatrix, records the photo matrix that later
 * transformLayers calls are measured against. setItem or applyItem load and align bitmaps,
 * selectItem snapshots a mode before editing, and confirmEdit/restoreItem keep the edits or roll
 * back to that snapshot. Touch events flow from onTouchEvent into beginTouch, dragLayers and
 * endDrag, and reach only the pair of the selected mode.
 */
package app.crop;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import app.eyebrow.util.AppUtils;
import app.eyebrow.util.BitmapUtils;
import app.eyebrow.util.PackedResources;
import app.eyebrow.util.DebugLog;
import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.MakeOversMakeView;
import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBeautifyActivity;
import com.prinotra.android.YouFace.NativeFunc;

public class MakeupEditor {
    /**
     * Sizes savedItemState (3 entries) and basePoints (16 floats, eight x,y points).
     */
    private static final int INT_SIZE = 4;
    /**
     * Returned by mapModeToIndex for a mode with no item slot; indexing the item arrays with it
     * throws.
     */
    private static final int NO_MODE = -1;

    /**
     * Photo matrix as of the last captureBaseMatrix or transformLayers; transformLayers inverts it
     * to undo the old mapping before applying the new one.
     */
    public Matrix baseMatrix;
    public Paint paint;
    public MakeOversMakeView view;

    /**
     * -1 means nothing is selected; the touch handlers and setEditEnabled then leave every layer
     * alone.
     */
    public int selectedMode = -1;
    /**
     * Decode factor for displayed item bitmaps, set to 2 by updateFaceLandmarks for a small face;
     * the loads used only for alignment always use 1.
     */
    public int sampleSize = 1;
    /**
     * Eight x,y points taken from the landmarks, held in view coordinates once captureBaseMatrix
     * has mapped them.
     */
    public float[] basePoints = null;
    /**
     * Set once eyeLayer/eyeOverlay have been aligned, so the eye group is aligned only on its
     * first load; neither reset method clears it.
     */
    public boolean baseLoaded = false;

    /**
     * Shared pair for modes 1, 2 and 3 (and any other mode except -1, 4 and 5 in the touch paths);
     * its bitmaps are the itemBitmaps and itemThumbs arrays.
     */
    public CropController eyeLayer = new CropController();
    public CropController eyeOverlay = new CropController();
    /**
     * Per-slot state indexed by mapModeToIndex, which uses slots 0 to 4 of the 10: itemX holds the
     * item's display order (-1 unset, 0 after clearing), itemAlpha is 0 to 255, and itemThumbs
     * holds the flipped copy of each itemBitmaps entry, which goes to the overlay.
     */
    public int[] itemX = new int[10];
    public int[] itemY = new int[10];
    public int[] itemAlpha = new int[10];
    public String[] itemPaths = new String[10];
    public Bitmap[] itemBitmaps = new Bitmap[10];
    public Bitmap[] itemThumbs = new Bitmap[10];

    public CropController shadowLayer = new CropController();
    public CropController shadowOverlay = new CropController();
    public CropController eyeballLayer = new CropController();
    public CropController eyeballOverlay = new CropController();
    /**
     * Snapshot of the selected pair taken by selectItem and copied back by restoreItem(false).
     */
    public CropController savedLayer = new CropController();
    public CropController savedOverlay = new CropController();

    /**
     * x, y and alpha of the selected slot at selection time; savedItemPath holds its asset path.
     */
    public int[] savedItemState = new int[INT_SIZE - 1]; // 3 elements: x, y, alpha
    public String savedItemPath = null;

    /**
     * Gates beginTouch only; moves and ups are handled whenever touchState and selectedMode allow.
     */
    public boolean touchEnabled = false;
    public boolean needsInit = true;

    public PointF lastTouch;
    /**
     * 0 idle, 1 a single pointer is down and drags, 2 a second pointer went down, so moves are
     * ignored until the next up.
     */
    public int touchState = 0;

    /**
     * baseMatrix stays null until updateFaceLandmarks or captureBaseMatrix runs, so
     * transformLayers has no reference before then.
     */
    public MakeupEditor(MakeOversMakeView view) {
        lastTouch = new PointF();
        baseMatrix = null;
        this.view = view;
        initDefaults();
    }

    public void initDefaults() {
        // 125 of 255 is the starting alpha; selectItem reports it as 125/255*100 = 49.02,
        // truncated to 49 percent.
        int alphaDefault = 125;
        touchState = 0;

        eyeLayer.setMarkerFlags(false, true, true);
        eyeLayer.setInteraction(true, false, true);
        eyeLayer.setAlpha(alphaDefault);

        eyeOverlay.setMarkerFlags(false, true, true);
        eyeOverlay.setInteraction(true, false, true);
        eyeOverlay.setAlpha(alphaDefault);

        eyeballLayer.setMarkerFlags(false, true, true);
        // The eyeball pair differs from the other pairs only in the second setInteraction
        // argument.
        eyeballLayer.setInteraction(true, true, true);
        eyeballLayer.setAlpha(alphaDefault);

        eyeballOverlay.setMarkerFlags(false, true, true);
        eyeballOverlay.setInteraction(true, true, true);
        eyeballOverlay.setAlpha(alphaDefault);

        shadowLayer.setMarkerFlags(false, true, true);
        shadowLayer.setInteraction(true, false, true);
        shadowLayer.setAlpha(alphaDefault);

        shadowOverlay.setMarkerFlags(false, true, true);
        shadowOverlay.setInteraction(true, false, true);
        shadowOverlay.setAlpha(alphaDefault);

        int i = 0;
        // -1 in itemX and itemY marks a slot with no item chosen.
        while (i < 10) {
            itemY[i] = -1;
            itemX[i] = -1;
            itemAlpha[i] = alphaDefault;
            itemBitmaps[i] = null;
            itemThumbs[i] = null;
            i++;
        }

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);
    }

    public void onTouchEvent(MotionEvent event) {
        try {
            // Masking with 255 (MotionEvent.ACTION_MASK) drops the pointer index, so a second
            // finger's down reads as 5 (ACTION_POINTER_DOWN).
            int action = event.getAction() & 255;

            // 0 is down, 1 up, 2 move and 5 another pointer down; every other action leaves the
            // state as it is.
            if (action == 0) {
                lastTouch.set(event.getX(), event.getY());
                beginTouch(event.getX(), event.getY());
                touchState = 1;
            } else if (action != 1) {
                if (action != 2) {
                    if (action == 5) {
                        // State 2 stops dragLayers until the up sets 0 again, so a two-finger
                        // gesture does not drag the layers.
                        touchState = 2;
                    }
                } else if (touchState == 1) {
                    dragLayers(event.getX(), event.getY());
                }
            } else {
                // On up the selected pair runs applyChanges even if no move came in between.
                endDrag();
                touchState = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The down reaches the overlay only when the main layer, after its own onTouchDown, reports
     * neither isDragging nor isOutside; nothing happens while touchEnabled is false or no mode is
     * selected.
     */
    public void beginTouch(float touchX, float touchY) {
        try {
            if (touchEnabled) {
                if (selectedMode == 5) {
                    eyeballLayer.onTouchDown(touchX, touchY);

                    if (!eyeballLayer.isDragging() && !eyeballLayer.isOutside()) {
                        eyeballOverlay.onTouchDown(touchX, touchY);
                    }
                } else if (selectedMode == 4) {
                    shadowLayer.onTouchDown(touchX, touchY);

                    if (!shadowLayer.isDragging() && !shadowLayer.isOutside()) {
                        shadowOverlay.onTouchDown(touchX, touchY);
                    }
                } else if (selectedMode != -1) {
                    eyeLayer.onTouchDown(touchX, touchY);

                    if (!eyeLayer.isDragging() && !eyeLayer.isOutside()) {
                        eyeOverlay.onTouchDown(touchX, touchY);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both layers of the pair get every move, whichever of them received the down.
     */
    public void dragLayers(float touchX, float touchY) {
        try {
            if (touchState != 1) {
                return;
            }
            if (selectedMode == 5) {
                eyeballLayer.onTouchMove(touchX, touchY);
                eyeballOverlay.onTouchMove(touchX, touchY);
            } else if (selectedMode == 4) {
                shadowLayer.onTouchMove(touchX, touchY);
                shadowOverlay.onTouchMove(touchX, touchY);
            } else if (selectedMode != -1) {
                eyeLayer.onTouchMove(touchX, touchY);
                eyeOverlay.onTouchMove(touchX, touchY);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void endDrag() {
        try {
            if (selectedMode == 5) {
                eyeballLayer.applyChanges();
                eyeballOverlay.applyChanges();
            } else if (selectedMode == 4) {
                shadowLayer.applyChanges();
                shadowOverlay.applyChanges();
            } else if (selectedMode != -1) {
                eyeLayer.applyChanges();
                eyeOverlay.applyChanges();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the active state of the selected pair to match the flag and redraws; with mode -1 only
     * the flag changes.
     */
    public void setEditEnabled(boolean enabled) {
        touchEnabled = enabled;

        if (selectedMode == 4) {
            shadowLayer.setActive(enabled);
            shadowOverlay.setActive(enabled);
        } else if (selectedMode == 5) {
            eyeballLayer.setActive(enabled);
            eyeballOverlay.setActive(enabled);
        } else if (selectedMode != -1) {
            eyeLayer.setActive(enabled);
            eyeOverlay.setActive(enabled);
        }
        view.invalidate();
    }

    /**
     * save=true keeps the edits (restoreItem drops the snapshot) and then calls
     * runOnUiThreadWith(2) on the view's context, which must be a MakeOversBeautifyActivity;
     * save=false rolls the selected mode back.
     */
    public void confirmEdit(boolean save) {
        try {
            if (selectedMode != -1) {
                restoreItem(save);
            }
            if (save) {
                ((MakeOversBeautifyActivity) view.context).runOnUiThreadWith(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * true drops the snapshot and keeps the current edits; false copies the snapshot back into the
     * slot and the pair. Either way the selection ends: mode -1, touch off, all six layers
     * inactive, redraw.
     */
    public void restoreItem(boolean discard) {
        try {
            if (discard) {
                savedLayer.reset();
                savedOverlay.reset();
            } else {
                // Reads selectedMode, so this must run before the mode is set to -1 further down.
                int modeIndex = mapModeToIndex(selectedMode);

                itemX[modeIndex] = savedItemState[0];
                itemY[modeIndex] = savedItemState[1];
                itemAlpha[modeIndex] = savedItemState[2];
                itemPaths[modeIndex] = savedItemPath;

                if (selectedMode == 4) {
                    shadowLayer.copyFrom(savedLayer);
                    shadowOverlay.copyFrom(savedOverlay);
                } else if (selectedMode == 5) {
                    eyeballLayer.copyFrom(savedLayer);
                    eyeballOverlay.copyFrom(savedOverlay);
                } else {
                    eyeLayer.copyFrom(savedLayer);
                    eyeOverlay.copyFrom(savedOverlay);

                    // Bitmaps and thumbs are set and cleared as a pair, so a non-null bitmap means
                    // its thumb can be recycled too.
                    if (itemBitmaps[modeIndex] != null) {
                        itemBitmaps[modeIndex].recycle();
                        itemThumbs[modeIndex].recycle();
                    }
                    itemThumbs[modeIndex] = null;
                    itemBitmaps[modeIndex] = null;

                    // A null saved path means the slot was empty at selection time, so it stays
                    // empty after rollback.
                    if (savedItemPath != null) {
                        Bitmap savedBitmap = PackedResources.loadBitmap(savedItemPath, sampleSize);
                        itemBitmaps[modeIndex] = savedBitmap;
                        itemThumbs[modeIndex] = BitmapUtils.flipBitmap(savedBitmap, 1);
                    }
                }
            }

            selectedMode = -1;
            touchEnabled = false;
            eyeLayer.setActive(false);
            eyeOverlay.setActive(false);
            eyeballLayer.setActive(false);
            eyeballOverlay.setActive(false);
            shadowLayer.setActive(false);
            shadowOverlay.setActive(false);
            view.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Selects the mode and snapshots its slot and pair for a later rollback. Returns x = opacity
     * in percent and y = itemX; for alpha 191, 191/255*100 = 74.9, truncated to 74.
     */
    public Point selectItem(int itemMode) {
        Point result = new Point();

        try {
            selectedMode = itemMode;
            int modeIndex = mapModeToIndex(selectedMode);

            savedItemState[0] = itemX[modeIndex];
            savedItemState[1] = itemY[modeIndex];
            savedItemState[2] = itemAlpha[modeIndex];
            savedItemPath = itemPaths[modeIndex];

            if (selectedMode == 4) {
                // The snapshot is taken with copyDeepFrom and restored in restoreItem with
                // copyFrom.
                savedLayer.copyDeepFrom(shadowLayer);
                savedOverlay.copyDeepFrom(shadowOverlay);
            } else if (selectedMode == 5) {
                savedLayer.copyDeepFrom(eyeballLayer);
                savedOverlay.copyDeepFrom(eyeballOverlay);
            } else {
                savedLayer.copyDeepFrom(eyeLayer);
                savedOverlay.copyDeepFrom(eyeOverlay);
            }

            int alpha = itemAlpha[modeIndex];
            result.x = (int) (((double) alpha / 255.0) * 100.0);
            result.y = itemX[modeIndex];

            view.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static int mapModeToIndex(int mode) {
        if (mode == 5) {
            return 0;
        } else if (mode == 4) {
            return 1;
        } else if (mode == 1) {
            return 2;
        } else if (mode == 3) {
            return 3;
        } else if (mode == 2) {
            return 4;
        }
        return NO_MODE;
    }

    /**
     * landmarks must hold at least 96 floats. It reads 12 x,y points from index 72, keeps the 1st,
     * 4th, 7th and 10th, and averages each pair between them; for example, x values 10 and 20 at
     * indexes 74 and 76 give basePoints[2] = 15.
     */
    public void updateFaceLandmarks(float[] landmarks) {
        RectF bounds;

        try {
            basePoints = new float[INT_SIZE * INT_SIZE];

            basePoints[0] = landmarks[72];
            basePoints[1] = landmarks[72 + 1];
            basePoints[2] = (landmarks[72 + 2] + landmarks[72 + 4]) / 2.0f;
            basePoints[3] = (landmarks[72 + 3] + landmarks[72 + 5]) / 2.0f;
            basePoints[4] = landmarks[72 + 6];
            basePoints[5] = landmarks[72 + 7];
            basePoints[6] = (landmarks[72 + 8] + landmarks[72 + 10]) / 2.0f;
            basePoints[7] = (landmarks[72 + 9] + landmarks[72 + 11]) / 2.0f;
            basePoints[8] = landmarks[72 + 12];
            basePoints[9] = landmarks[72 + 13];
            basePoints[10] = (landmarks[72 + 14] + landmarks[72 + 16]) / 2.0f;
            basePoints[11] = (landmarks[72 + 15] + landmarks[72 + 17]) / 2.0f;
            basePoints[12] = landmarks[72 + 18];
            basePoints[13] = landmarks[72 + 19];
            basePoints[14] = (landmarks[72 + 20] + landmarks[72 + 22]) / 2.0f;
            basePoints[15] = (landmarks[72 + 21] + landmarks[72 + 23]) / 2.0f;

            // Measured before captureBaseMatrix maps the points, so in landmark coordinates: x
            // values of 100 and 250 give a width of 150, under 200, so sampleSize becomes 2.
            float eyeWidth = Math.abs(basePoints[4] - basePoints[0]);
            sampleSize = eyeWidth < 200.0f ? 2 : 1;

            float layerCenterX = (basePoints[2] + basePoints[6]) / 2.0f;
            float layerCenterY = (basePoints[3] + basePoints[7]) / 2.0f;
            // The radius runs from the midpoint of points 1 and 3 to the landmark at indexes 74
            // and 75. The box is 3r wide and 2r tall, so a centre of (100,50) with r = 10 gives
            // (85,40,115,60), which is then mapped into view coordinates.
            float layerRadius = AppUtils.getDistance(layerCenterX, layerCenterY,
                    landmarks[72 + 2], landmarks[72 + 3]);
            bounds = new RectF(layerCenterX - (layerRadius * 1.5f), layerCenterY - layerRadius,
                    layerCenterX + (layerRadius * 1.5f), layerCenterY + layerRadius);
            view.getPhotoMatrix().mapRect(bounds);
            eyeballLayer.setCropRect(bounds.left, bounds.top, bounds.right, bounds.bottom);

            // Same construction for the second group: points 5 and 7, with the radius taken to the
            // landmark at indexes 86 and 87.
            float overlayCenterX = (basePoints[10] + basePoints[14]) / 2.0f;
            float overlayCenterY = (basePoints[11] + basePoints[15]) / 2.0f;
            float overlayRadius = AppUtils.getDistance(overlayCenterX, overlayCenterY,
                    landmarks[72 + 14], landmarks[72 + 15]);
            bounds = new RectF(overlayCenterX - (overlayRadius * 1.5f), overlayCenterY - overlayRadius,
                    overlayCenterX + (overlayRadius * 1.5f), overlayCenterY + overlayRadius);
            view.getPhotoMatrix().mapRect(bounds);
            eyeballOverlay.setCropRect(bounds.left, bounds.top, bounds.right, bounds.bottom);

            // Must come last: it maps basePoints from landmark space into view space and clears
            // selection and touch state.
            captureBaseMatrix();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void captureBaseMatrix() {
        try {
            needsInit = false;
            touchEnabled = false;
            selectedMode = -1;
            // Matrix(Matrix) copies, so later changes to the view's matrix leave this reference
            // unchanged.
            baseMatrix = new Matrix(view.getPhotoMatrix());
            touchState = 0;
            baseMatrix.mapPoints(basePoints);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * opacity is a percentage: 50 gives 0.5*255 = 127.5, stored as 127. displayOrder goes to
     * itemX. Returns false if any step throws, including a mode that maps to -1.
     */
    public boolean setItem(int mode, int displayOrder, String assetPath, int opacity) {
        try {
            int modeIndex = mapModeToIndex(mode);

            itemX[modeIndex] = displayOrder;
            itemPaths[modeIndex] = assetPath;
            itemAlpha[modeIndex] = (int) ((opacity / 100.0f) * 255.0f);

            if (mode == 5) {
                Bitmap browBitmap = PackedResources.loadBitmap(assetPath, sampleSize);
                eyeballLayer.setBitmap(browBitmap, false);
                Bitmap flippedBrow = BitmapUtils.flipBitmap(browBitmap, 1);
                eyeballOverlay.setBitmap(flippedBrow, false);
                eyeballLayer.setAlpha(itemAlpha[modeIndex]);
                eyeballOverlay.setAlpha(itemAlpha[modeIndex]);
                return true;
            }

            if (mode == 4) {
                // Alignment decodes the asset at full size (sample 1), so the under-400 width
                // check in alignLayers sees its undecimated width; that copy is recycled right
                // after.
                if (!shadowLayer.isRectValid()) {
                    Bitmap lipsBitmap = PackedResources.loadBitmap(assetPath, 1);
                    alignLayers(lipsBitmap, basePoints, shadowLayer, shadowOverlay);
                    lipsBitmap.recycle();
                }

                Bitmap lipsBmp = PackedResources.loadBitmap(assetPath, sampleSize);
                shadowLayer.setBitmap(lipsBmp, false);
                Bitmap flippedLips = BitmapUtils.flipBitmap(lipsBmp, 1);
                shadowOverlay.setBitmap(flippedLips, false);
                shadowLayer.setAlpha(itemAlpha[modeIndex]);
                shadowOverlay.setAlpha(itemAlpha[modeIndex]);
                return true;
            }

            if (!baseLoaded) {
                Bitmap baseImage = PackedResources.loadBitmap(assetPath, 1);
                alignLayers(baseImage, basePoints, eyeLayer, eyeOverlay);
                // The eye group is aligned only on its first load; both shared layers then get the
                // slot arrays together with itemAlpha.
                eyeLayer.setBitmaps(itemBitmaps, itemAlpha);
                eyeOverlay.setBitmaps(itemThumbs, itemAlpha);
                baseImage.recycle();
                baseLoaded = true;
            }

            // The slot's old bitmap pair is recycled before the new decode replaces it.
            if (itemBitmaps[modeIndex] != null) {
                itemBitmaps[modeIndex].recycle();
                itemThumbs[modeIndex].recycle();
            }

            Bitmap itemBmp = PackedResources.loadBitmap(assetPath, sampleSize);
            itemBitmaps[modeIndex] = itemBmp;
            itemThumbs[modeIndex] = BitmapUtils.flipBitmap(itemBmp, 1);
            // The shared pair's alpha is set to this slot's value, replacing whatever the
            // previously set slot left there.
            eyeLayer.setAlpha(itemAlpha[modeIndex]);
            eyeOverlay.setAlpha(itemAlpha[modeIndex]);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Acts on selectedMode, so a mode must be selected. Index 0 clears the slot and resets or
     * recycles that mode's images; any other index stores the path and index, then loads the
     * image.
     */
    public void applyItem(MakeOversBeautifyActivity.MakeupItem item) {
        try {
            int modeIndex = mapModeToIndex(selectedMode);

            if (item.index == 0) {
                itemPaths[modeIndex] = null;
                itemX[modeIndex] = 0;

                if (selectedMode == 4) {
                    shadowLayer.reset();
                    shadowOverlay.reset();
                } else if (selectedMode != 5) {
                    if (itemBitmaps[modeIndex] != null) {
                        itemBitmaps[modeIndex].recycle();
                        itemThumbs[modeIndex].recycle();
                    }
                    itemBitmaps[modeIndex] = null;
                    itemThumbs[modeIndex] = null;
                } else {
                    eyeballLayer.reset();
                    eyeballOverlay.reset();
                }
            } else {
                itemPaths[modeIndex] = item.path;
                itemX[modeIndex] = item.index;
                // loadItemImage also reads selectedMode, so the image goes to the same slot as
                // modeIndex above.
                loadItemImage(item.path);
            }

            view.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // The first argument is not used; the currently selected mode decides what is changed.
    public void setItemOpacity(int mode, int opacity) {
        int current = selectedMode;
        // Mode 6 hands the value to EyeEnlargeTask. For eye modes only itemAlpha changes here,
        // and the layer alphas are left as they are.
        if (current == 6) {
            startApplyTask(opacity);
        } else if (current != -1) {
            int modeIndex = mapModeToIndex(current);
            itemAlpha[modeIndex] = (int) (((double) opacity / 100.0) * 255.0);

            if (selectedMode == 4) {
                shadowLayer.setAlpha(itemAlpha[modeIndex]);
                shadowOverlay.setAlpha(itemAlpha[modeIndex]);
            } else if (selectedMode == 5) {
                eyeballLayer.setAlpha(itemAlpha[modeIndex]);
                eyeballOverlay.setAlpha(itemAlpha[modeIndex]);
            }
        }
        view.invalidate();
    }

    /**
     * Loads an asset for selectedMode the way setItem does, but leaves the alphas unchanged; the
     * eye branch hands the slot arrays to both shared layers on every call and logs the sample
     * size and width through DebugLog.toast.
     */
    public void loadItemImage(String assetPath) {
        try {
            if (selectedMode == 5) {
                Bitmap browBitmap = PackedResources.loadBitmap(assetPath, sampleSize);
                eyeballLayer.setBitmap(browBitmap, false);
                Bitmap flippedBrow = BitmapUtils.flipBitmap(browBitmap, 1);
                eyeballOverlay.setBitmap(flippedBrow, false);
            } else if (selectedMode == 4) {
                if (!shadowLayer.isRectValid()) {
                    Bitmap lipsBitmap = PackedResources.loadBitmap(assetPath, 1);
                    alignLayers(lipsBitmap, basePoints, shadowLayer, shadowOverlay);
                    lipsBitmap.recycle();
                }

                Bitmap lipsBmp = PackedResources.loadBitmap(assetPath, sampleSize);
                shadowLayer.setBitmap(lipsBmp, false);
                Bitmap flippedLips = BitmapUtils.flipBitmap(lipsBmp, 1);
                shadowOverlay.setBitmap(flippedLips, false);
            } else {
                if (!baseLoaded) {
                    Bitmap baseImage = PackedResources.loadBitmap(assetPath, 1);
                    alignLayers(baseImage, basePoints, eyeLayer, eyeOverlay);
                    baseImage.recycle();
                    baseLoaded = true;
                }

                eyeLayer.setBitmaps(itemBitmaps, itemAlpha);
                eyeOverlay.setBitmaps(itemThumbs, itemAlpha);

                int modeIndex = mapModeToIndex(selectedMode);

                if (itemBitmaps[modeIndex] != null) {
                    itemBitmaps[modeIndex].recycle();
                    itemThumbs[modeIndex].recycle();
                }

                Bitmap itemBmp = PackedResources.loadBitmap(assetPath, sampleSize);
                itemBitmaps[modeIndex] = itemBmp;
                itemThumbs[modeIndex] = BitmapUtils.flipBitmap(itemBmp, 1);
                DebugLog.toast(("Eye item: Dc=" + sampleSize) + ". W = " + itemBmp.getWidth());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the eyeball and shadow pairs and all 10 slots to their defaults (alpha 125,
     * positions -1) and recycles item bitmaps; eyeLayer, eyeOverlay, itemPaths and baseLoaded keep
     * their values.
     */
    public void reset() {
        try {
            eyeballLayer.reset();
            eyeballLayer.setAlpha(125);
            eyeballOverlay.reset();
            eyeballOverlay.setAlpha(125);
            shadowLayer.reset();
            shadowLayer.setAlpha(125);
            shadowOverlay.reset();
            shadowOverlay.setAlpha(125);

            for (int i = 0; i < 10; i++) {
                itemY[i] = -1;
                itemX[i] = -1;
                itemAlpha[i] = 125;

                if (itemBitmaps[i] != null) {
                    itemBitmaps[i].recycle();
                    itemThumbs[i].recycle();
                }
                itemBitmaps[i] = null;
                itemThumbs[i] = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Eye Enlarge: the working layer (native slot 2) becomes the sub-mode base with both eyes
     * enlarged around their points in basePoints, more for a larger value; 0 leaves it unchanged.
     */
    public void reset(int value) {
        try {
            // basePoints are kept in view coordinates; the native side works in photo pixels.
            float[] region = basePoints.clone();
            Matrix inverse = new Matrix();
            view.getPhotoMatrix().invert(inverse);
            inverse.mapPoints(region);
            NativeFunc.procEyeBigWide(region, value, 1, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onModeChanged(int mode) {
    }

    /**
     * Drawn in the order eyeball, shadow, eye, so later pairs paint over earlier ones; the eye
     * pair is drawn even when it has no bitmap.
     */
    public void drawLayers(Canvas canvas) {
        try {
            if (!eyeballLayer.hasNoBitmap()) {
                eyeballLayer.draw(canvas);
                eyeballOverlay.draw(canvas);
            }
            if (!shadowLayer.hasNoBitmap()) {
                shadowLayer.draw(canvas);
                shadowOverlay.draw(canvas);
            }
            eyeLayer.draw(canvas);
            eyeOverlay.draw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called with the view's new photo matrix; every layer, the snapshot pair included, gets the
     * old and new matrix. basePoints go back to photo space through the old inverse, then forward
     * through the new matrix: with an old scale of 2 and a new scale of 3, x = 40 becomes 20 and
     * then 60.
     */
    public void transformLayers(Matrix transform) {
        try {
            eyeLayer.applyMatrices(baseMatrix, transform);
            eyeOverlay.applyMatrices(baseMatrix, transform);
            eyeballLayer.applyMatrices(baseMatrix, transform);
            eyeballOverlay.applyMatrices(baseMatrix, transform);
            shadowLayer.applyMatrices(baseMatrix, transform);
            shadowOverlay.applyMatrices(baseMatrix, transform);
            savedLayer.applyMatrices(baseMatrix, transform);
            savedOverlay.applyMatrices(baseMatrix, transform);

            Matrix inverse = new Matrix();
            baseMatrix.invert(inverse);
            inverse.mapPoints(basePoints);
            transform.mapPoints(basePoints);

            baseMatrix = new Matrix(transform);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The inverse photo matrix moves the view-space layers into photo pixels, so with a scale of 2
     * a layer at view x 200 lands at 100; all six layers are drawn without the hasNoBitmap checks.
     */
    public void drawLayersUnmapped(Canvas canvas) {
        try {
            Matrix photoMatrix = new Matrix();
            view.getPhotoMatrix().invert(photoMatrix);

            eyeballLayer.drawWithMatrix(canvas, photoMatrix);
            eyeballOverlay.drawWithMatrix(canvas, photoMatrix);
            shadowLayer.drawWithMatrix(canvas, photoMatrix);
            shadowOverlay.drawWithMatrix(canvas, photoMatrix);
            eyeLayer.drawWithMatrix(canvas, photoMatrix);
            eyeOverlay.drawWithMatrix(canvas, photoMatrix);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Fits each layer's crop rectangle to the face points, using the bitmap's reference points.
    public final void alignLayers(Bitmap sourceBitmap, float[] facePoints, CropController layerA, CropController layerB) {
        // facePoints is mapped in place into photo pixels here and mapped back at the end, so the
        // caller's array (basePoints) returns to view coordinates.
        try {
            int bmpWidth = sourceBitmap.getWidth();
            int bmpHeight = sourceBitmap.getHeight();
            Matrix inverseMatrix = new Matrix();
            view.getPhotoMatrix().invert(inverseMatrix);
            inverseMatrix.mapPoints(facePoints);

            if (layerA != null) {
                // Four x,y reference points in bitmap pixels, with a second set for assets under
                // 400 pixels wide.
                float[] refPoints = new float[]{111.0f, 132.0f, 207.0f, 100.0f, 305.0f, 146.0f, 203.0f, 161.0f};
                if (sourceBitmap.getWidth() < 400) {
                    refPoints = new float[]{81.0f, 112.0f, 178.0f, 80.0f, 275.0f, 125.0f, 172.0f, 141.0f};
                }

                // The midpoint of reference points 0 and 2 is placed on the midpoint of face
                // points 0 and 2. scaleX is the ratio of their spans, and scaleY is the vertical
                // ratio divided by scaleX, so scaleX*scaleY gives the vertical scale. With the
                // first set the mid is (208,139) and the span sqrt(194²+14²) ≈ 194.5; a face span
                // of 97.25 gives scaleX = 0.5, left = midX - 104 and right = (width - 208)*0.5 +
                // midX.
                float refMidX = (refPoints[0] + refPoints[4]) / 2.0f;
                float refMidY = (refPoints[1] + refPoints[5]) / 2.0f;
                float midX = (facePoints[0] + facePoints[4]) / 2.0f;
                float midY = (facePoints[1] + facePoints[5]) / 2.0f;

                float scaleX = AppUtils.getDistance(facePoints[0], facePoints[1], facePoints[4], facePoints[5]) /
                        AppUtils.getDistance(refPoints[0], refPoints[1], refPoints[4], refPoints[5]);
                float scaleY = AppUtils.getDistance(facePoints[2], facePoints[3], midX, midY) /
                        AppUtils.getDistance(refPoints[2], refPoints[3], refMidX, refMidY) / scaleX;

                float refAngle = AppUtils.angleBetweenPoints(refPoints[0], refPoints[1], refPoints[4], refPoints[5]);
                float faceAngle = AppUtils.angleBetweenPoints(facePoints[0], facePoints[1], facePoints[4], facePoints[5]);

                float[] cropRect = new float[4];
                cropRect[0] = midX - (refMidX * scaleX);
                cropRect[1] = midY - (refMidY * scaleX * scaleY);
                cropRect[2] = ((bmpWidth - refMidX) * scaleX) + midX;
                cropRect[3] = (((bmpHeight - refMidY) * scaleX) * scaleY) + midY;

                view.getPhotoMatrix().mapPoints(cropRect);
                layerA.setCropRect(cropRect[0], cropRect[1], cropRect[2], cropRect[3]);
                // The rotation turns the reference line through points 0 and 2 onto the matching
                // face line.
                layerA.setRotation(faceAngle - refAngle);
            }

            if (layerB != null) {
                float[] refPoints = new float[]{117.0f, 148.0f, 220.0f, 103.0f, 313.0f, 135.0f, 224.0f, 164.0f};
                if (sourceBitmap.getWidth() < 400) {
                    refPoints = new float[]{86.0f, 128.0f, 191.0f, 83.0f, 283.0f, 114.0f, 194.0f, 144.0f};
                }

                float refMidX = (refPoints[0] + refPoints[4]) / 2.0f;
                float refMidY = (refPoints[1] + refPoints[5]) / 2.0f;
                // Layer B uses face points 4, 5 and 6 (floats 8 to 13) with its own reference set.
                float midX = (facePoints[8] + facePoints[12]) / 2.0f;
                float midY = (facePoints[9] + facePoints[13]) / 2.0f;

                float scaleX = AppUtils.getDistance(facePoints[8], facePoints[9], facePoints[12], facePoints[13]) /
                        AppUtils.getDistance(refPoints[0], refPoints[1], refPoints[4], refPoints[5]);
                float scaleY = AppUtils.getDistance(facePoints[10], facePoints[11], midX, midY) /
                        AppUtils.getDistance(refPoints[2], refPoints[3], refMidX, refMidY) / scaleX;

                float refAngle = AppUtils.angleBetweenPoints(refPoints[0], refPoints[1], refPoints[4], refPoints[5]);
                float faceAngle = AppUtils.angleBetweenPoints(facePoints[8], facePoints[9], facePoints[12], facePoints[13]);

                float[] cropRect = new float[4];
                cropRect[0] = midX - (refMidX * scaleX);
                cropRect[1] = midY - (refMidY * scaleX * scaleY);
                cropRect[2] = ((bmpWidth - refMidX) * scaleX) + midX;
                cropRect[3] = (((bmpHeight - refMidY) * scaleX) * scaleY) + midY;

                view.getPhotoMatrix().mapPoints(cropRect);
                layerB.setCropRect(cropRect[0], cropRect[1], cropRect[2], cropRect[3]);
                layerB.setRotation(faceAngle - refAngle);
            }

            // Returns facePoints to view coordinates.
            view.getPhotoMatrix().mapPoints(facePoints);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Bitmap getShadowBitmap() {
        return shadowLayer.getBitmap();
    }

    public Bitmap getEyeballBitmap() {
        return eyeballLayer.getBitmap();
    }

    /**
     * Slots 2, 3 and 4 belong to modes 1, 3 and 2 through mapModeToIndex.
     */
    public Bitmap getEyelineBitmap() {
        return itemBitmaps[2];
    }

    public Bitmap getEyelidBitmap() {
        return itemBitmaps[3];
    }

    public Bitmap getEyelashBitmap() {
        return itemBitmaps[4];
    }

    /**
     * setItemOpacity calls this for mode 6; the task gets this editor and the value.
     */
    public void startApplyTask(int value) {
        new EyeEnlargeTask(this, value).execute();
    }

    /**
     * Clears the same state as captureBaseMatrix but keeps baseMatrix and basePoints as they are.
     */
    public void stopEditing() {
        try {
            needsInit = false;
            touchEnabled = false;
            selectedMode = -1;
            touchState = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static MakeOversMakeView getView(MakeupEditor editor) {
        return editor.view;
    }
}
