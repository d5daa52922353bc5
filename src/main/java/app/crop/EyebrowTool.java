/*
 * Places and edits a pair of eyebrow overlays and a pair of blurred mask overlays on a photo view.
 * setContourPoints takes face landmarks and keeps ten of them as faceContour and eyeMarks, mapped
 * into view coordinates. alignBlurMasks fits fixed reference points of a bitmap onto those
 * landmarks to get each overlay's crop rect and rotation. loadImage and renderBlurMasks fill the
 * overlays, and touch, slider and pattern callbacks change position, alpha, blur, shape and tint.
 * applyMatrix keeps all of it in step with the view's photo matrix through mMatrix, and saveState
 * and restore copy the pair and opts to and from leftEyebrow2/rightEyebrow2.
 */
package app.crop;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.widget.Toast;

import app.eyebrow.util.AppUtils;
import app.eyebrow.util.BitmapUtils;
import app.eyebrow.util.PackedResources;
import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.MakeOversMakeView;
import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBeautifyActivity;
import com.prinotra.android.YouFace.NativeFunc;

public class EyebrowTool {
  /**
   * Static, so each call to init on any instance overwrites it with 7 dp; applyMatrix and
   * saveState scale it by the view matrix and clamp it into mRadius.
   */
  public static float defaultRadius = 10;
  /**
   * -1 means no tool is selected, 1 picks the shape (colorId), 2 tints (styleId) and 3 edits blur;
   * saveState sets 1 and restore sets -1.
   */
  public int mode = -1;
  /**
   * Ten x,y pairs copied from landmarks 17..26; pairs 0..4 bound leftRect, pairs 5..9 bound
   * rightRect, and alignBlurMasks reads pairs 1, 4, 5 and 8.
   */
  public float[] faceContour = null;
  public CropController leftEyebrow = new CropController();
  public CropController rightEyebrow = new CropController();
  /**
   * The masks use the blur value, from 0 to 200, as their alpha.
   */
  public CropController leftEyebrowMask = new CropController();
  public CropController rightEyebrowMask = new CropController();
  public int alpha = 125;
  public int blur = 0;
  /**
   * In mode 1 this holds the chosen shape index, where 0 means the shape was removed and -1 means
   * none was ever picked.
   */
  public int colorId = -1;
  /**
   * Index into MakeupRenderer.eyebrowColors, or -1 when no tint is chosen.
   */
  public int styleId = -1;
  /**
   * Snapshot taken by saveState and copied back by restore.
   */
  public CropController leftEyebrow2 = new CropController();
  public CropController rightEyebrow2 = new CropController();
  /**
   * Saved colorId, styleId, alpha and blur, in that order.
   */
  public int[] opts = new int[4];
  public boolean mReady = false, mInProgress = true;
  /**
   * A separate copy of faceContour that renderBlurMasks aligns against.
   */
  public float[] eyeMarks = null;
  public float mRadius = 5;
  public int pointId = -1;
  /**
   * Built from the landmarks before updateMatrix maps them, so the rects stay in the markers'
   * input coordinates; healColor receives them as its region.
   */
  public Rect leftRect, rightRect;
  /**
   * The view matrix already applied to faceContour and eyeMarks; applyMatrix inverts it to undo
   * that before applying the new one.
   */
  public Matrix mMatrix = null;
  public Paint paint;
  public MakeOversMakeView view;
  public PointF curPoi = new PointF();
  public int touchMode = 0; // 0 - normal, 1 - move marker, 2 - multi touch
  public float minRadius, maxRadius;

  /**
   * Puts the slider percent in x and the selected item in y, and deactivates both eyebrows. For
   * example, blur 100 gives x = 50 in mode 3 with y left at 0, while alpha 125 gives x = 49 (49.0
   * truncated).
   */
  public Point getSliderPoint(int mode) {
    Point point = new Point();
    leftEyebrow.setActive(false);
    rightEyebrow.setActive(false);
    this.mode = mode;
    if (this.mode == 3) {
      point.x = (int) ((double) (blur / 200f) * 100);
      return point;
    }
    point.x = (int) (((double) alpha / 255) * 100);
    if (this.mode == 1) {
      point.y = colorId;
    } else {
      point.y = styleId;
    }
    return point;
  }

  public EyebrowTool(MakeOversMakeView view) {
    this.view = view;
    init();
  }

  public static MakeOversMakeView getView(EyebrowTool tool) {
    return tool.view;
  }

  /**
   * Must run before use, since it sets the dp-based radius limits and the controller flags and
   * creates paint.
   */
  public void init() {
    touchMode = 0;
    minRadius = AppUtils.dpToPx(3);
    maxRadius = AppUtils.dpToPx(10);
    defaultRadius = AppUtils.dpToPx(7);

    leftEyebrow.setMarkerFlags(false, true, true);
    leftEyebrow.setInteraction(true, false, true);
    leftEyebrow.setAlpha(alpha);
    rightEyebrow.setMarkerFlags(false, true, true);
    rightEyebrow.setInteraction(true, false, true);
    rightEyebrow.setAlpha(alpha);

    leftEyebrowMask.setMarkerFlags(false, false, false);
    leftEyebrowMask.setAlpha(blur);
    rightEyebrowMask.setMarkerFlags(false, false, false);
    rightEyebrowMask.setAlpha(blur);

    paint = new Paint();
    paint.setAntiAlias(true);
    paint.setColor(0xFFFFFFFF);
    paint.setStrokeWidth(2);
    paint.setStyle(Paint.Style.STROKE);
  }

  /**
   * Ignored until setActive(true) sets mReady. The left eyebrow gets the touch first, and the
   * right one only receives it when the left is neither dragging nor reports the point outside.
   */
  public void moveCurves(float x, float y) {
    try {
      if (!mReady) return;
      leftEyebrow.onTouchDown(x, y);
      if (leftEyebrow.isDragging() || leftEyebrow.isOutside()) return;
      rightEyebrow.onTouchDown(x, y);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Branches on the mode stored by getSliderPoint. The value is a percent, so 50 gives blur = 100
   * in mode 3 and alpha = 127 otherwise (127.5 truncated).
   */
  public void onSliderChanged(int mode, int value) {
    if (this.mode == 3) {
      blur = (int) (((double) value / 100) * 200);
      leftEyebrowMask.setAlpha(blur);
      rightEyebrowMask.setAlpha(blur);
      // Without mask bitmaps the new alpha has nothing to show, so the masks are built first.
      if (leftEyebrowMask.hasNoBitmap()) startRender();
    } else {
      // Alpha only changes once a shape is loaded; otherwise the user gets a toast and the value
      // is dropped.
      if (leftEyebrow.hasNoBitmap()) {
        Toast.makeText(view.context, "Please choose a Eyebrow!", Toast.LENGTH_LONG).show();
      } else {
        alpha = (int) (((double) value / 100) * 255);
        leftEyebrow.setAlpha(alpha);
        rightEyebrow.setAlpha(alpha);
      }
    }
    view.invalidate();
  }

  /**
   * Copies every pixel of bmp into an int array of width*height, lets the native routine work on
   * the x0,y0,w,h region, and writes the array back. setPixels needs a mutable bitmap, as the ones
   * made by Bitmap.createBitmap in renderBlurMasks are.
   */
  public void healColor(Bitmap bmp, int x0, int y0, int w, int h) {
    try {
      int width = bmp.getWidth();
      int height = bmp.getHeight();
      int[] pixels = new int[width * height];
      bmp.getPixels(pixels, 0, width, 0, 0, width, height);
      NativeFunc.procHealColor(pixels, width, height, x0, y0, w, h);
      bmp.setPixels(pixels, 0, width, 0, 0, width, height);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * markers arrive in view coordinates and are mapped in place into image coordinates with the
   * inverse photo matrix. They are mapped back at the end, so the caller's array is changed only
   * while this runs.
   */
  public final void alignBlurMasks(Bitmap bitmap, float[] markers, CropController leftEye,
      CropController rightEye) {
    try {
      int w = bitmap.getWidth(), h = bitmap.getHeight();
      Matrix matrix = new Matrix();
      Matrix matrixInvert = view.getPhotoMatrix();
      matrixInvert.invert(matrix);
      matrix.mapPoints(markers);
      if (leftEye != null) {
        // Two fixed points in the source bitmap's pixels, matched to contour pairs 1 and 4.
        float[] vec1 = new float[] { 66, 43, 222, 75 };
        float len1 = AppUtils.getDistance(vec1[0], vec1[1], vec1[2], vec1[3]);
        float len2 = AppUtils.getDistance(markers[2], markers[3], markers[8], markers[9]);
        // Scale that makes the reference distance equal the landmark distance. With ratio 2, the
        // bitmap's top-left lands at markers[2] - 66*2, markers[3] - 43*2, so reference point
        // (66,43) falls on pair 1.
        float ratio = len2 / len1;
        float px = markers[2] - vec1[0] * ratio, py = markers[3] - vec1[1] * ratio;
        // The far corner extends from pair 4 by the bitmap's remaining width and height past the
        // second reference point, scaled the same way.
        float px1 = markers[8] + (w - vec1[2]) * ratio;
        float py1 = markers[9] + (h - vec1[3]) * ratio;
        float angle1 = AppUtils.angleBetweenPoints(vec1[0], vec1[1], vec1[2], vec1[3]);
        float angle2 = AppUtils.angleBetweenPoints(markers[2], markers[3], markers[8], markers[9]);
        matrix = view.getPhotoMatrix();
        float[] vec2 = new float[4];
        vec2[0] = px;
        vec2[1] = py;
        vec2[2] = px1;
        vec2[3] = py1;
        // The rect is computed in image coordinates and mapped back into view coordinates before
        // it becomes the crop rect.
        matrix.mapPoints(vec2);
        leftEye.setCropRect(vec2[0], vec2[1], vec2[2], vec2[3]);
        // The rotation turns the reference line onto the landmark line.
        leftEye.setRotation(angle2 - angle1);
      }
      if (rightEye != null) {
        // The right side does the same with its own reference points matched to contour pairs 5
        // and 8.
        float[] vec1 = new float[] { 33, 67, 186, 44 };
        float len1 = AppUtils.getDistance(vec1[0], vec1[1], vec1[2], vec1[3]);
        float len2 = AppUtils.getDistance(markers[10], markers[11], markers[16], markers[17]);
        float ratio = len2 / len1;
        float px = markers[10] - vec1[0] * ratio, py = markers[11] - vec1[1] * ratio;
        float px1 = markers[16] + (w - vec1[2]) * ratio;
        float py1 = markers[17] + (h - vec1[3]) * ratio;
        float angle1 = AppUtils.angleBetweenPoints(vec1[0], vec1[1], vec1[2], vec1[3]);
        float angle2 =
            AppUtils.angleBetweenPoints(markers[10], markers[11], markers[16], markers[17]);
        matrix = view.getPhotoMatrix();
        float[] vec2 = new float[4];
        vec2[0] = px;
        vec2[1] = py;
        vec2[2] = px1;
        vec2[3] = py1;
        matrix.mapPoints(vec2);
        rightEye.setCropRect(vec2[0], vec2[1], vec2[2], vec2[3]);
        rightEye.setRotation(angle2 - angle1);
      }
      // equalize height
      if (leftEye != null && rightEye != null) {
        // Adjust height to right ratio
        float newHeight = (float) (leftEye.getCropHeight() + rightEye.getCropHeight()) / 2
            + Math.min(leftEye.getCropHeight(), rightEye.getCropHeight());
        // The result is the mean of the average and the smaller height. Heights 40 and 60 give (50
        // + 40) / 2 = 45 for both sides.
        newHeight /= 2;
        leftEye.setHeight(newHeight);
        rightEye.setHeight(newHeight);
      } else if (leftEye != null) {
        // With only one side passed, it copies its height from the other eyebrow field, not from a
        // parameter.
        leftEye.setHeight(rightEyebrow.getCropHeight());
      } else if (rightEye != null) {
        rightEye.setHeight(leftEyebrow.getCropHeight());
      }
      matrix = view.getPhotoMatrix();
      matrix.mapPoints(markers);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Masks are drawn before the eyebrows so the eyebrows sit on top. The left controller's bitmap
   * decides for each pair whether both sides are drawn.
   */
  public void drawCurves(Canvas canvas) {
    try {
      if (!leftEyebrowMask.hasNoBitmap()) {
        leftEyebrowMask.draw(canvas);
        rightEyebrowMask.draw(canvas);
      }
      if (!leftEyebrow.hasNoBitmap()) {
        leftEyebrow.draw(canvas);
        rightEyebrow.draw(canvas);
      }
      if (mReady) drawOverlay(canvas);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }
  
  public void drawOverlay(Canvas canvas) {
  }

  /**
   * Needs mMatrix, faceContour and eyeMarks set by setContourPoints; otherwise the exception is
   * printed and nothing after it changes. Each controller gets both the old and the new matrix.
   */
  public void applyMatrix(Matrix matrix) {
    try {
      mRadius = matrix.mapRadius(defaultRadius);
      mRadius = AppUtils.clampFloat(mRadius, minRadius, maxRadius);
      leftEyebrow.applyMatrices(mMatrix, matrix);
      rightEyebrow.applyMatrices(mMatrix, matrix);
      leftEyebrow2.applyMatrices(mMatrix, matrix);
      rightEyebrow2.applyMatrices(mMatrix, matrix);
      leftEyebrowMask.applyMatrices(mMatrix, matrix);
      rightEyebrowMask.applyMatrices(mMatrix, matrix);
      Matrix tempMatrix = new Matrix();
      // The points are first taken back to image space with the inverse of the old matrix, then
      // mapped by the new one.
      mMatrix.invert(tempMatrix);
      tempMatrix.mapPoints(faceContour);
      tempMatrix.mapPoints(eyeMarks);
      matrix.mapPoints(faceContour);
      matrix.mapPoints(eyeMarks);
      // A copy is kept, so later changes to the caller's matrix do not alter it.
      mMatrix = new Matrix(matrix);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Down stores the point, passes it to the eyebrows and enters mode 1. Move is forwarded only in
   * mode 1, so a second finger (mode 2) stops moves until up. Up commits the changes with
   * clearCurves and returns to mode 0.
   */
  public void onTouchEvent(MotionEvent event) {
    try {
      switch (event.getAction() & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN:
          curPoi.set(event.getX(), event.getY());
          moveCurves(event.getX(), event.getY());
          touchMode = 1;
          break;
        case MotionEvent.ACTION_UP:
          clearCurves();
          touchMode = 0;
          break;
        case MotionEvent.ACTION_MOVE:
          if (touchMode == 1) releaseCurves(event.getX(), event.getY());
          break;
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_OUTSIDE:
          break;
        case MotionEvent.ACTION_POINTER_DOWN:
          touchMode = 2;
          break;
        default:
          break;
      }
      view.invalidate();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public void onPatternSelected(MakeOversBeautifyActivity.MakeupItem item) {
    // Mode 1 picks the eyebrow shape (stored in colorId), and item 0 removes it. Mode 2 tints with
    // eyebrowColors[index], so index must be a valid index there.
    if (mode == 1) {
      colorId = item.index;
      if (item.index == 0) {
        styleId = -1;
        leftEyebrow.clearBitmap();
        rightEyebrow.clearBitmap();
      } else {
        int alpha = this.alpha;
        // -1 keeps the current alpha.
        loadImage(item.path, -1);
      }
    } else if (mode == 2) {
      // A tint needs a shape loaded first.
      if (!leftEyebrow.hasNoBitmap()) {
        styleId = item.index;
        int _color = MakeupRenderer.eyebrowColors[styleId];
        leftEyebrow.setTint(_color, false);
        rightEyebrow.setTint(_color, false);
      } else {
        Toast.makeText(view.context, "Please choose a pattern!", Toast.LENGTH_LONG).show();
      }
    }
    view.invalidate();
  }

  /**
   * Alignment only runs while no shape is loaded, so switching shapes keeps the position and
   * rotation the user already set. The right side gets a flipped copy of the same bitmap. A
   * negative selectedAlpha keeps the current alpha.
   */
  public void loadImage(String filename, int selectedAlpha) {
    try {
      Bitmap bitmap = PackedResources.loadBitmap(filename, 1);
      if (leftEyebrow.hasNoBitmap()) {
        alignBlurMasks(bitmap, faceContour, leftEyebrow, rightEyebrow);
      }
      leftEyebrow.setBitmap(bitmap, false);
      bitmap = BitmapUtils.flipBitmap(bitmap, 1);
      rightEyebrow.setBitmap(bitmap, false);
      if (selectedAlpha >= 0) {
        alpha = selectedAlpha;
        leftEyebrow.setAlpha(alpha);
        rightEyebrow.setAlpha(alpha);
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Percents are converted first: alphaPercent 40 gives (int) 102.0 = 102, and blurPercent 50
   * gives blur 100. A negative styleId or blurPercent leaves tint or blur as they are.
   */
  public void applyPreset(String filename, int colorId, int styleId, int alphaPercent,
      int blurPercent) {
    int selectedAlpha = (int) (((double) alphaPercent / 100) * 255);
    try {
      alpha = selectedAlpha;
      this.colorId = colorId;
      loadImage(filename, alpha);
      if (styleId >= 0) {
        this.styleId = styleId;
        int _color = MakeupRenderer.eyebrowColors[this.styleId];
        leftEyebrow.setTint(_color, false);
        rightEyebrow.setTint(_color, false);
      }
      if (blurPercent >= 0) {
        blur = (int) (((double) blurPercent / 100) * 200);
        leftEyebrowMask.setAlpha(blur);
        rightEyebrowMask.setAlpha(blur);
        // Builds the masks on the calling thread, unlike onSliderChanged, which uses startRender.
        if (leftEyebrowMask.hasNoBitmap()) renderBlurMasks();
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public void setReady(boolean ready) {
  }

  /**
   * markers needs at least 54 floats, since landmark 26 reads indices 52 and 53.
   */
  public void setContourPoints(float[] markers) {
    try {
      faceContour = new float[20];
      for (int i = 17, in = 0; i <= 26; i++, in++) {
        faceContour[in * 2] = markers[i * 2];
        faceContour[in * 2 + 1] = markers[i * 2 + 1];
      }
      // Prepare marker points for align
      eyeMarks = new float[faceContour.length];
      for (int i = 0; i < faceContour.length; i++) {
        eyeMarks[i] = faceContour[i];
      }
      // Create bounds
      float left = faceContour[0], top = faceContour[1];
      float right = left, bottom = top;
      for (int i = 1; i < 5; i++) {
        left = Math.min(left, faceContour[i * 2]);
        right = Math.max(right, faceContour[i * 2]);
        top = Math.min(top, faceContour[i * 2 + 1]);
        bottom = Math.max(bottom, faceContour[i * 2 + 1]);
      }
      // The rect grows by half the points' height: twice that upward, once downward and once
      // outward. Points spanning y 100..120 give offsetH 10, top 80 and bottom 130.
      int offsetH = (int) ((bottom - top) / 2f);
      int offsetW = offsetH;
      leftRect = new Rect((int) left, (int) top - offsetH * 2, (int) right + offsetW,
          (int) bottom + offsetH);
      // The second group starts at pair 5, and its rect grows to the left instead of the right.
      left = faceContour[10];
      top = faceContour[11];
      right = left;
      bottom = top;
      for (int i = 6; i < 10; i++) {
        left = Math.min(left, faceContour[i * 2]);
        right = Math.max(right, faceContour[i * 2]);
        top = Math.min(top, faceContour[i * 2 + 1]);
        bottom = Math.max(bottom, faceContour[i * 2 + 1]);
      }
      offsetH = (int) ((bottom - top) / 2f);
      offsetW = offsetH;
      rightRect = new Rect((int) left - offsetW, (int) top - offsetH * 2, (int) right,
          (int) bottom + offsetH);
      // This maps faceContour and eyeMarks into view coordinates.
      updateMatrix();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Restores the default alpha, colorId, styleId and blur and drops the shape. Mask bitmaps and
   * the saved snapshot are left as they are.
   */
  public void reset() {
    alpha = 125;
    colorId = -1;
    styleId = -1;
    leftEyebrow.clearBitmap();
    leftEyebrow.setAlpha(alpha);
    rightEyebrow.clearBitmap();
    rightEyebrow.setAlpha(alpha);
    blur = 0;
    leftEyebrowMask.setAlpha(blur);
    rightEyebrowMask.setAlpha(blur);
  }

  /**
   * Every move while touchMode is 1 goes to both eyebrows.
   */
  public void releaseCurves(float x, float y) {
    try {
      leftEyebrow.onTouchMove(x, y);
      rightEyebrow.onTouchMove(x, y);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * The inverse photo matrix puts the overlays into full-photo pixel coordinates. As in
   * drawCurves, the masks go below the eyebrows.
   */
  public void drawCurvesInImageSpace(Canvas canvas) {
    try {
      Matrix inv = new Matrix();
      view.getPhotoMatrix().invert(inv);
      if (!leftEyebrowMask.hasNoBitmap()) {
        leftEyebrowMask.drawWithMatrix(canvas, inv);
        rightEyebrowMask.drawWithMatrix(canvas, inv);
      }
      if (!leftEyebrow.hasNoBitmap()) {
        leftEyebrow.drawWithMatrix(canvas, inv);
        rightEyebrow.drawWithMatrix(canvas, inv);
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * With empty true, only the snapshot bitmaps are dropped. Otherwise the snapshot and opts are
   * copied back. Either way the tool leaves editing with mode -1 and mReady false.
   */
  public void restore(boolean empty) {
    try {
      if (empty) {
        leftEyebrow2.clearBitmap();
        rightEyebrow2.clearBitmap();
      } else {
        leftEyebrow.copyFrom(leftEyebrow2);
        rightEyebrow.copyFrom(rightEyebrow2);
        colorId = opts[0];
        styleId = opts[1];
        alpha = opts[2];
        blur = opts[3];
        leftEyebrowMask.setAlpha(blur);
        rightEyebrowMask.setAlpha(blur);
      }
      mInProgress = true;
      mReady = false;
      mode = -1;
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Maps the arrays in place, so it expects them in image coordinates, as setContourPoints leaves
   * them. It also drops any loaded shape.
   */
  public void updateMatrix() {
    try {
      mMatrix = new Matrix(view.getPhotoMatrix());
      leftEyebrow.clearBitmap();
      rightEyebrow.clearBitmap();
      mMatrix.mapPoints(faceContour);
      mMatrix.mapPoints(eyeMarks);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * When the activity is editing, mode 3 activates the masks, and every other mode activates the
   * eyebrows even with no shape loaded.
   */
  public void setActive(boolean active) {
    mReady = active;
    if (!leftEyebrow.hasNoBitmap()) {
      leftEyebrow.setActive(active);
      rightEyebrow.setActive(active);
    }
    if (MakeOversBeautifyActivity.isEditing) {
      if (mode == 3) {
        leftEyebrowMask.setActive(active);
        rightEyebrowMask.setActive(active);
      } else {
        leftEyebrow.setActive(active);
        rightEyebrow.setActive(active);
      }
    }
    view.invalidate();
  }

  /**
   * Needs mMatrix to be set. It leaves editing with mode 1 and takes deep copies of both eyebrows
   * plus colorId, styleId, alpha and blur for restore.
   */
  public void saveState() {
    try {
      mInProgress = false;
      mReady = false;
      mRadius = mMatrix.mapRadius(defaultRadius);
      mRadius = AppUtils.clampFloat(mRadius, minRadius, maxRadius);
      mode = 1;
      touchMode = 0;
      // Save to restore
      leftEyebrow2.copyDeepFrom(leftEyebrow);
      rightEyebrow2.copyDeepFrom(rightEyebrow);
      opts[0] = colorId;
      opts[1] = styleId;
      opts[2] = alpha;
      opts[3] = blur;
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Runs on touch up to commit what the drag changed.
   */
  public void clearCurves() {
    try {
      leftEyebrow.applyChanges();
      rightEyebrow.applyChanges();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public Bitmap getPreviewBitmap() {
    return leftEyebrow.getBitmap();
  }

  /**
   * Loads the mask texture and aligns the mask controllers to eyeMarks. Each mask is sized by
   * mapping its crop size from view pixels back to image pixels, and gets the stretched texture.
   * Its alpha is extracted through a blur of radius ih/8 (integer division, so ih 100 gives 12),
   * then drawn back in white.
   */
  public void renderBlurMasks() {
    try {
      Matrix matrix;
      Canvas canvas;
      int[] opts = new int[2];
      Paint paint;
      Bitmap temp = PackedResources.loadBitmap("textures/eyebrow_mask.png", 1);
      alignBlurMasks(temp, eyeMarks, leftEyebrowMask, rightEyebrowMask);
      // Left eyebrow
      matrix = new Matrix();
      view.getPhotoMatrix().invert(matrix);
      int iw = (int) matrix.mapRadius(leftEyebrowMask.getCropWidth());
      int ih = (int) matrix.mapRadius(leftEyebrowMask.getCropHeight());
      Bitmap mask = Bitmap.createBitmap(iw, ih, Bitmap.Config.ARGB_8888);
      canvas = new Canvas(mask);
      canvas.drawColor(0, PorterDuff.Mode.CLEAR);
      paint = new Paint();
      paint.setFilterBitmap(true);
      canvas.drawBitmap(temp, new Rect(0, 0, temp.getWidth(), temp.getHeight()),
          new Rect(0, 0, mask.getWidth(), mask.getHeight()), paint);
      float radius = ih / 8;
      Paint blurPaint = new Paint();
      blurPaint.setMaskFilter(new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL));
      Bitmap alpha = mask.extractAlpha(blurPaint, opts);
      paint.setColor(0xFFFFFFFF);
      canvas.drawColor(0, PorterDuff.Mode.CLEAR);
      // extractAlpha writes the offset of the grown blur into opts, so drawing at those offsets
      // keeps the blurred shape lined up with the original.
      canvas.drawBitmap(alpha, opts[0], opts[1], paint);
      alpha.recycle();
      // healColor gets leftRect, which is in landmark input coordinates, as its region in the mask
      // bitmap.
      healColor(mask, leftRect.left, leftRect.top, leftRect.width(), leftRect.height());
      leftEyebrowMask.setBitmap(mask, false);
      // Right eyebrow
      BitmapUtils.mirrorHorizontal(temp);
      iw = (int) matrix.mapRadius(rightEyebrowMask.getCropWidth());
      ih = (int) matrix.mapRadius(rightEyebrowMask.getCropHeight());
      mask = Bitmap.createBitmap(iw, ih, Bitmap.Config.ARGB_8888);
      canvas = new Canvas(mask);
      canvas.drawColor(0, PorterDuff.Mode.CLEAR);
      paint = new Paint();
      paint.setFilterBitmap(true);
      canvas.drawBitmap(temp, new Rect(0, 0, temp.getWidth(), temp.getHeight()),
          new Rect(0, 0, mask.getWidth(), mask.getHeight()), paint);
      radius = ih / 8;
      blurPaint = new Paint();
      blurPaint.setMaskFilter(new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL));
      alpha = mask.extractAlpha(blurPaint, opts);
      paint.setColor(0xFFFFFFFF);
      canvas.drawColor(0, PorterDuff.Mode.CLEAR);
      canvas.drawBitmap(alpha, opts[0], opts[1], paint);
      alpha.recycle();
      healColor(mask, rightRect.left, rightRect.top, rightRect.width(), rightRect.height());
      rightEyebrowMask.setBitmap(mask, false);
      temp.recycle();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Passes this tool to a new BrowMaskTask and executes it. onSliderChanged uses this when the
   * masks have no bitmap.
   */
  public void startRender() {
    new BrowMaskTask(this).execute();
  }
}
