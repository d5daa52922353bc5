/*
 * Places four makeup overlay layers on a face photo and lets the user edit one of them at a time.
 * Landmark coordinates are reduced to two pairs of face points held in view coordinates, and
 * mapLayerBitmap uses them to scale, place and rotate an overlay bitmap. Selecting a layer
 * deep-copies it into baseLayer, which gets the touch input and is drawn in that layer's place;
 * finishEditing then copies it back or drops it. When the photo matrix changes, updateMatrix moves
 * all layers and the face points from the stored baseMatrix to the new matrix, so setFacePoints
 * (through captureMatrix) must run before it.
 */
package app.crop;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.widget.Toast;

import app.eyebrow.util.AppUtils;
import app.eyebrow.util.PackedResources;
import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.MakeOversMakeView;
import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBeautifyActivity;

public class MakeupController {



    public MakeOversMakeView view;
    /**
     * Layer being edited, 1 to 4, or -1 when none is selected; draw, touch and level handling all
     * branch on it.
     */
    public int activeLayer = -1;


    /**
     * Eight floats holding two point pairs in view coordinates: indices 0 to 3 are used for modes
     * 1, 3 and 4, and indices 4 to 7 for mode 2. It stays null until setFacePoints runs.
     */
    public float[] facePoints = null;
    /**
     * When false, loadBase positions a newly loaded bitmap from the face points; when true, it
     * keeps the placement baseLayer already has.
     */
    public boolean hasBitmap = false;




    /**
     * Working copy of the selected layer; it takes all touch input and edits until finishEditing.
     */
    public CropController baseLayer = new CropController();



    public CropController eyesMaskLayer = new CropController();
    public CropController lipsLayer = new CropController();
    public CropController tattooLayer = new CropController();
    public CropController faceartLayer = new CropController();



    /**
     * Per-layer selected item index and alpha from 0 to 255, indexed through modeToIndex.
     */
    public int[] layerLevels = new int[5];
    public int[] layerAlphas = new int[5];
    /**
     * Level of the selected layer at selection time, restored when editing is cancelled.
     */
    public int savedLevel = -1;
    public int savedAlpha = -1;
    public int pinchPointer = -1;

    public boolean touchEnabled = false;
    public boolean pristine = true;



    /**
     * Copy of the photo matrix the layers and face points currently match; updateMatrix needs it
     * to undo the old mapping.
     */
    public Matrix baseMatrix = null;



    public float offsetY;
    public float offsetX;
    public int dragPointer = -1;



    /**
     * 0 means idle, 1 means one finger is down, and 2 means a second pointer went down, which
     * stops move events from being forwarded.
     */
    public int touchMode = 0;


    public MakeupController(MakeOversMakeView view) {
        this.view = view;
        reset();
    }

    // 图层编号 1..4 对应数组下标 0..3
    public int modeToIndex(int mode) {
        switch (mode) {
            case 1:
                return 0;
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 3;
            default:
                return 0;
        }
    }



    public void reset() {
        touchMode = 0;
        // Sets up the editing layer and restores the default alphas of all four layers; the
        // constructor relies on this for its initial state.
        baseLayer.setMarkerFlags(false, true, true);
        baseLayer.setInteraction(true, false, true);
        resetLayers();
    }



    public void onTouchDown(float x, float y) {
        try {
            // Each new gesture starts with the drag state cleared; only an active layer with touch
            // enabled receives the down point.
            this.pinchPointer = -1;
            this.dragPointer = -1;
            this.offsetY = 0.0f;
            this.offsetX = 0.0f;
            if (this.touchEnabled && this.activeLayer != -1) {
                    this.baseLayer.onTouchDown(x, y);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }



    public void setLevel(int kind, int percent) {
        if (activeLayer != -1) {
            // The percent maps to 0..255. For example, 50 gives 127.
            baseLayer.setAlpha((int) ((percent / 100.0d) * 255.0d));
        }
        view.invalidate();
    }

    // 将贴图映射到人脸
    public void mapLayerBitmap(Bitmap overlay,
                                int mode,
                                CropController layer) {
        // Builds a destination rect so that two anchor points on the overlay land on two face
        // points. The scale is the horizontal distance between the face points divided by the
        // anchor distance. For example, mode 1 anchors are 133 apart, so face points 266 apart
        // give a factor of 2 and left = facePoints[0] - 264.
        try {
            int w = overlay.getWidth();
            int h = overlay.getHeight();
            float left, top, right, bottom;
            float srcLeft, srcTop, srcRight, srcBottom;
            // 构造反向矩阵
            Matrix invertMatrix = new Matrix();
            // Face points are moved into image coordinates for the fit, then mapped back by the
            // last mapPoints call, so on a normal return they are again in view coordinates.
            view.getPhotoMatrix().invert(invertMatrix);
            invertMatrix.mapPoints(facePoints);
            if ( mode == 2 ) {
                // Anchor pair as x1, y1, x2, y2 in the overlay's own pixels; only the x difference
                // of the face points is used, so the overlay is sized as if the face points were
                // level.
                float[] overlayCenter = {40, 55, 214, 55};
                float x = 0, ovX = 0;
                float y = 0, ovY = 0;

                ovX = overlayCenter[0];
                ovY = overlayCenter[1];
                x = overlayCenter[2];
                y = overlayCenter[3];

                float overlaySeg = AppUtils.getDistance(ovX, ovY, x, y);
                float face = facePoints[6] - facePoints[4];
                float factor = face / overlaySeg;

                // Extends from the first face point back by the overlay area before the first
                // anchor, and from the second face point forward by the area after the second
                // anchor, both scaled by the factor.
                left = facePoints[4] - ovX * factor;
                top = facePoints[5] - ovY * factor;

                right = facePoints[6] + (w - x) * factor;
                bottom = facePoints[7] + (h - y) * factor;

                srcLeft = facePoints[4];
                srcTop = facePoints[5];
                srcRight = facePoints[6];
                srcBottom = facePoints[7];
            } else if ( mode == 1 ) {
                float[] overlayCenter = {132, 198, 265, 198};
                float x = overlayCenter[2], ovX = overlayCenter[0];
                float y = overlayCenter[3], ovY = overlayCenter[1];
                float overlaySeg = AppUtils.getDistance(ovX, ovY, x, y);
                float face = facePoints[2] - facePoints[0];
                float factor = face / overlaySeg;

                left = facePoints[0] - ovX * factor;
                top = facePoints[1] - ovY * factor;

                right = facePoints[2] + (w - x) * factor;
                bottom = facePoints[3] + (h - y) * factor;

                srcLeft = facePoints[0];
                srcTop = facePoints[1];
                srcRight = facePoints[2];
                srcBottom = facePoints[3];
            } else if ( mode == 4 ) {
                float[] overlayCenter = {102, 132, 245, 130};
                float x = overlayCenter[2], ovX = overlayCenter[0];
                float y = overlayCenter[3], ovY = overlayCenter[1];
                float overlaySeg = AppUtils.getDistance(ovX, ovY, x, y);
                float face = facePoints[2] - facePoints[0];
                float factor = face / overlaySeg;

                left = facePoints[0] - ovX * factor;
                top = facePoints[1] - ovY * factor;

                right = facePoints[2] + (w - x) * factor;
                bottom = facePoints[3] + (h - y) * factor;

                srcLeft = facePoints[0];
                srcTop = facePoints[1];
                srcRight = facePoints[2];
                srcBottom = facePoints[3];
            } else {
                float[] overlayCenter = {140, 248, 377, 251};
                float x = overlayCenter[2], ovX = overlayCenter[0];
                float y = overlayCenter[3], ovY = overlayCenter[1];
                float overlaySeg = AppUtils.getDistance(ovX, ovY, x, y);
                float face = facePoints[2] - facePoints[0];
                float factor = face / overlaySeg;

                left = facePoints[0] - ovX * factor;
                top = facePoints[1] - ovY * factor;

                right = facePoints[2] + (w - x) * factor;
                bottom = facePoints[3] + (h - y) * factor;

                srcLeft = facePoints[0];
                srcTop = facePoints[1];
                srcRight = facePoints[2];
                srcBottom = facePoints[3];
            }

            // The tilt of the line between the two face points becomes the layer's rotation,
            // making up for the level-line assumption used in sizing.
            float rotation = AppUtils.angleBetweenPoints(srcLeft, srcTop, srcRight, srcBottom);

            float[] pts = {left, top, right, bottom};
            // Rect corners are computed in image space and must be brought back to view space
            // before setCropRect.
            view.getPhotoMatrix().mapPoints(pts);

            layer.setCropRect(pts[0], pts[1], pts[2], pts[3]);
            layer.setRotation(rotation);

            view.getPhotoMatrix().mapPoints(facePoints);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    public void draw(Canvas canvas) {
        try {
            // The layer under edit is skipped because baseLayer holds its editing copy; baseLayer
            // is drawn last so it sits above the others.
            if ( activeLayer != 1 && !eyesMaskLayer.hasNoBitmap() )eyesMaskLayer.draw(canvas);
            if ( activeLayer != 2 && !lipsLayer.hasNoBitmap() ) lipsLayer.draw(canvas);
            if ( activeLayer != 3 && !tattooLayer.hasNoBitmap() ) tattooLayer.draw(canvas);
            if ( activeLayer != 4 && !faceartLayer.hasNoBitmap())faceartLayer.draw(canvas);
            // 绘制当前正在编辑的图层
            if (activeLayer != -1 ) baseLayer.draw(canvas);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


    public void updateMatrix(Matrix matrix) {
        try {
            // Each layer gets both the old and the new matrix so it can move from one to the
            // other.
            this.baseLayer.applyMatrices(this.baseMatrix, matrix);
            this.lipsLayer.applyMatrices( this.baseMatrix, matrix);
            this.eyesMaskLayer.applyMatrices(this.baseMatrix, matrix);
            this.tattooLayer.applyMatrices( this.baseMatrix, matrix);
            this.faceartLayer.applyMatrices(this.baseMatrix, matrix);
            Matrix matrix2 = new Matrix();
            // The inverse must come from the old baseMatrix before it is replaced below; face
            // points go old view to image, then image to new view.
            this.baseMatrix.invert(matrix2);
            matrix2.mapPoints(this.facePoints);
            matrix.mapPoints(this.facePoints);
            // A copy is stored so later changes to the caller's matrix do not affect it.
            this.baseMatrix = new Matrix(matrix);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public void onTouchEvent(MotionEvent motionEvent) {
        try {
            // Masking with 255 removes the pointer index bits; 0, 1, 2 and 5 are the Android DOWN,
            // UP, MOVE and POINTER_DOWN actions.
            switch (motionEvent.getAction() & 255) {
                case 0:
                    // touchOrigin is set first so onTouchMove can measure the drag offset from it.
                    this.touchOrigin.set(motionEvent.getX(), motionEvent.getY());
                    onTouchDown(motionEvent.getX(), motionEvent.getY());
                    this.touchMode = 1;
                    return;
                case 1:
                    onTouchUp();
                    this.touchMode = 0;
                    return;
                case 2:
                    if (this.touchMode == 1) {
                        onTouchMove(motionEvent.getX(), motionEvent.getY());
                        return;
                    }
                    return;
                case 5:
                    this.touchMode = 2;
                    return;
                default:
                    return;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }



    public PointF touchOrigin = new PointF();


    public void onMakeupChanged(MakeOversBeautifyActivity.MakeupItem makeupItem) {
        // Item index 0 clears the bitmap; any other index is recorded as the layer level and its
        // bitmap loaded into the editing copy.
        int modeIndex = modeToIndex(activeLayer);
        if (makeupItem.index == 0) {
            // 选择“无”
            layerLevels[modeIndex] = 0;
            baseLayer.clearBitmap();
        } else {
            layerLevels[modeIndex] = makeupItem.index;
            // 加载对应彩妆
            loadBase(makeupItem.path);
        }
        view.invalidate();
    }



    public void confirm(boolean confirm) {
        try {
            // Committing or cancelling ends any edit; only a commit stores the photo bitmap rows
            // through MakeupRenderer.
            pristine = true;
            touchEnabled = false;
            if (activeLayer != -1) {
                finishEditing(confirm);
            }
            if (confirm) {
                MakeupRenderer.storeRowsToNative(view.photoBitmap, 2);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
    /**
     * q is a flat x, y landmark array in image coordinates with at least 110 entries. The first
     * pair is the midpoint of points 36 and 39, the second the midpoint of points 42 and 45, and
     * the last two are points 48 and 54.
     */
    public void setFacePoints(float[] q) {
        try {
            facePoints = new float[8];
            facePoints[0] = (q[72] + q[78]) / 2;
            facePoints[1] = (q[73] + q[79]) / 2;
            facePoints[2] = (q[84] + q[90]) / 2;
            facePoints[3] = (q[85] + q[91]) / 2;
            facePoints[4] = q[96];
            facePoints[5] = q[97];
            facePoints[6] = q[108];
            facePoints[7] = q[109];
            // captureMatrix clears every layer and maps these points into view coordinates, so new
            // landmarks always start with empty layers.
            captureMatrix();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean loadLayer(int mode,
                             int colorMask,
                             String path,
                             int alphaPercent) {
        try {
            CropController layer;
            // Modes other than 1 to 3 all load into the faceart layer.
            if ( mode == 1 ) {
                layer = eyesMaskLayer;
            }else if ( mode == 2 ) {
                layer = lipsLayer;
            } else if ( mode == 3 ) {
                layer = tattooLayer;
            } else {
                layer = faceartLayer;
            }

            int modeIndex = modeToIndex(mode);
            // The percent maps to 0 to 255; for example, 80 gives 204.
            layerAlphas[modeIndex] = (int)(alphaPercent/100.0f *255.0f);
            layerLevels[modeIndex] = colorMask;


            Bitmap bitmap = PackedResources.loadBitmap(path, 1);
            layer.setBitmap(bitmap, false);
            layer.setAlpha(layerAlphas[modeIndex]);
            // mapLayerBitmap places and rotates this layer directly, with no editing copy
            // involved.
            mapLayerBitmap(bitmap, mode, layer);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    // 添加彩妆
    public boolean loadBase(String filename) {
        try {
            Bitmap bitmap = PackedResources.loadBitmap(filename, 1);
            baseLayer.setBitmap(bitmap, false);
            // Only a layer that was empty when selected gets automatic placement, so changing the
            // item keeps the position the user set.
            if (!hasBitmap) {
                mapLayerBitmap(bitmap, activeLayer, baseLayer);
            }
            hasBitmap = true;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(view.context, "Error occurred!",
                    Toast.LENGTH_LONG).show();
            return false;
        }
    }


    /**
     * Opens a layer for editing and returns its starting UI state. For a mode outside 1 to 4
     * nothing is copied and hasBitmap stays true.
     */
    public Point selectLayer(int mode) {
        Point ptInitialState = new Point();
        activeLayer = mode;
        hasBitmap = true;
        int modeIdx = modeToIndex(activeLayer);
        // Saved so that a cancelled edit can restore the previous level.
        savedLevel = layerLevels[modeIdx];
        switch (activeLayer) {
            case 1: {
                baseLayer.copyDeepFrom(eyesMaskLayer);
                hasBitmap = !eyesMaskLayer.hasNoBitmap();
                break;
            }
            case 2: {
                baseLayer.copyDeepFrom(lipsLayer);
                hasBitmap = !lipsLayer.hasNoBitmap();
                break;
            }
            case 3: {
                baseLayer.copyDeepFrom(tattooLayer);
                hasBitmap = !tattooLayer.hasNoBitmap();
                break;
            }
            case 4: {
                baseLayer.copyDeepFrom(faceartLayer);
                hasBitmap = !faceartLayer.hasNoBitmap();
                break;
            }
        }
        // x 为透明度百分比，y 为当前选中的彩妆
        ptInitialState.x = (int) (baseLayer.getAlpha() / 255.0d * 100.0d);
        ptInitialState.y = !baseLayer.hasNoBitmap() ? savedLevel : 0 ;
        return ptInitialState;
    }

    /**
     * Clears all four layers and sets their default alphas, which are about 78, 39, 78 and 70
     * percent.
     */
    public void resetLayers() {
        try {
            // 清空图层
            lipsLayer.clearBitmap();
            eyesMaskLayer.clearBitmap();
            tattooLayer.clearBitmap();
            faceartLayer.clearBitmap();

            layerAlphas[0] = 200;
            layerAlphas[1] = 100;
            layerAlphas[2] = 200;
            layerAlphas[3] = 180;
            eyesMaskLayer.setAlpha(layerAlphas[0]);
            lipsLayer.setAlpha(layerAlphas[1]);
            tattooLayer.setAlpha( layerAlphas[2]);
            faceartLayer.setAlpha(layerAlphas[3]);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    public void onTouchMove(float x, float y) {
        try {
            if (this.activeLayer != -1) {
                if (this.touchMode == 1) {
                        this.baseLayer.onTouchMove(x, y);
                }
            } else if (this.dragPointer >= 0) {

                float dx = x  - touchOrigin.x;
                float dy = y  - touchOrigin.y;

                this.offsetX = dx;
                this.offsetY = dy;

            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public void drawLayersMapped(Canvas blackCanvas) {
        try {
            // The inverse photo matrix draws the layers in image coordinates rather than view
            // coordinates. baseLayer is not drawn, so an edit that is still open is left out.
            Matrix invertMatrix = new Matrix();
            view.getPhotoMatrix().invert(invertMatrix);
            if ( !eyesMaskLayer.hasNoBitmap() ) eyesMaskLayer.drawWithMatrix(blackCanvas,invertMatrix);
            if (!lipsLayer.hasNoBitmap()) lipsLayer.drawWithMatrix(blackCanvas,invertMatrix);
            if (!tattooLayer.hasNoBitmap()) tattooLayer.drawWithMatrix(blackCanvas,invertMatrix);
            if (!faceartLayer.hasNoBitmap()) faceartLayer.drawWithMatrix(blackCanvas,invertMatrix);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void finishEditing(boolean z) {
        // On cancel the stored layer is untouched, because baseLayer was a deep copy; only the
        // level is rolled back and the copy is discarded.
        if (!z) {
            int modeIdx = modeToIndex(activeLayer);
            layerLevels[modeIdx] = savedLevel;
            baseLayer.clearBitmap();
        } else {
            switch (activeLayer) {
                case 1: {
                    eyesMaskLayer.copyFrom(baseLayer);
                    break;
                }case 2: {
                    lipsLayer.copyFrom(baseLayer);
                    break;
                }case 3: {
                    tattooLayer.copyFrom(baseLayer);
                    break;
                }case 4: {
                    faceartLayer.copyFrom(baseLayer);
                    break;
                }
            }
            // baseLayer is reset after its content moves into the chosen layer, so the next
            // selectLayer starts from a fresh copy.
            baseLayer.reset();
        }
        activeLayer = -1;
        touchEnabled = false;
        view.invalidate();
    }

    public Bitmap getEyesMaskBitmap() {
        return eyesMaskLayer.getBitmap();
    }

    public void setTouchEnabled(boolean z) {
        touchEnabled = z;
        if (activeLayer != -1) {
            // The editing copy is told only while a layer is selected.
            baseLayer.setActive(z);
        }
        view.invalidate();
    }

    public Bitmap getLipsBitmap() {
        return lipsLayer.getBitmap();
    }

    public Bitmap getTattooBitmap() {
        return tattooLayer.getBitmap();
    }

    public Bitmap getFaceartBitmap() {
        return faceartLayer.getBitmap();
    }


    public void captureMatrix() {
        try {
            pristine = false;
            touchEnabled = false;
            activeLayer = -1;
            // Stores the current photo matrix as the reference for later updateMatrix calls and
            // maps the image-space face points into view coordinates with it.
            baseMatrix = new Matrix(view.getPhotoMatrix());
            touchMode = 0;
            eyesMaskLayer.clearBitmap();
            lipsLayer.clearBitmap();
            tattooLayer.clearBitmap();
            faceartLayer.clearBitmap();
            baseMatrix.mapPoints(facePoints);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Leaves selection mode without touching any layer or baseLayer, so an unfinished edit is
     * neither committed nor cleared.
     */
    public void clearSelection() {
        try {
            pristine = false;
            touchEnabled = false;
            activeLayer = -1;
            touchMode = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onTouchUp() {
        try {
            if (activeLayer != -1) {
                    // Lifting the finger commits the gesture into the editing copy; with nothing
                    // selected, the drag state is cleared.
                    this.baseLayer.applyChanges();
            } else {
                this.pinchPointer = -1;
                this.dragPointer = -1;
                this.offsetY = 0.0f;
                this.offsetX = 0.0f;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
