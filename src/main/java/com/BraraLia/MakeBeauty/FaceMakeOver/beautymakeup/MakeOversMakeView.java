/*
 * Hosts the photo editor's on-screen canvas: it shows the photo, applies a tone color filter and
 * zoom, and draws the face-makeup overlays on top. A single integer mode, etMode, selects which
 * editing handler is active. Touch, item, slider, landmark and finish calls from the UI are routed
 * to that handler by a chain of mode checks. Every zoom or pan goes through refreshPhoto so that
 * all overlays share the same photo matrix. The normal order is setEditMode to enter a mode, then
 * applyItem and applyIntensity while editing, then finishSubMode or applySubMode, and
 * commitToBitmap to draw the overlays into the photo pixels.
 */
package com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBeautifyActivity;
import com.prinotra.android.YouFace.NativeFunc;

import app.crop.ApplyCosplayTask;
import app.crop.ApplyMakeupTask;
import app.crop.EyebrowTool;
import app.crop.FaceEditor;
import app.crop.BraraLiaController;
import app.crop.MakeupBrushController;
import app.crop.MakeupController;
import app.crop.MakeupEditor;
import app.crop.MakeupEffectController;
import app.crop.MakeupRenderer;
import app.crop.MakeupShapeEditor;
import app.crop.PhotoImageView;
import app.crop.ProgressController;
import app.crop.ResettableState;
import app.wallpaper.effects.ParticleSystem;
import app.eyebrow.util.AppUtils;
import app.eyebrow.util.DebugLog;

public class MakeOversMakeView
  extends PhotoImageView
{
  /**
   * Holds the most recently constructed view, because the constructor overwrites it on each
   * construction.
   */
  public static MakeOversMakeView instance = null;
  public Bitmap[] animBitmaps = null;
  public Bitmap overlayBitmap = null;
  public Paint paint = new Paint();
  /**
   * Half-opaque default, which setOverlayBitmap restores whenever the overlay is cleared.
   */
  public int overlayAlpha = 128;
  /**
   * The four tone values start neutral: contrast 0 gives scale 1 and offset 0, saturation 1 leaves
   * color unchanged, and hue 0 returns the identity matrix, so the default filter leaves pixels
   * unchanged.
   */
  public float contrast = 0.0F;
  public float brightness = 0.0F;
  public float saturation = 1.0F;
  public float hueColor = 0.0F;
  public float[] tmpValues = new float[4];
  public Bitmap frameCover = null;
  public Rect frameBounds = new Rect();
  /**
   * Active edit mode: 0 none, 1 eyebrow, 2 eyes, 3 lips, 4 hair salon, 5 jewel, 10 cosplay, 11
   * effect, 15 beauty, 16 filter, 17 hair. Since only one value is held, only one branch of each
   * dispatch chain can match, and the order of the checks does not matter.
   */
  public int etMode = 0;
  public Context context = null;
  public ImageView hintView = null;
  public Animation twinkleAnimation = null;
  /**
   * When true, onDraw still draws the photo through super.onDraw but skips the effect, every
   * overlay and the frame.
   */
  public boolean skipDraw = false;
  public ResettableState sessionHelper = new ResettableState();
  public Paint drawPaint;
  public EyebrowTool eyebrowHandler;
  public BraraLiaController jewelHandler;
  public Dialog loadingDialog = null;
  
  
  public ParticleSystem effectView = null;
  public Matrix savedMatrix = new Matrix();
  /**
   * Gesture state: 0 no touch, 1 one finger down, 2 pinch in progress.
   */
  public int touchState = 0;
  public PointF lastTouchPoint = new PointF();
  public PointF midPoint = new PointF();
  /**
   * Finger spacing at the start of a pinch; later spacings are divided by it to get the scale
   * factor.
   */
  public float oldDistance = 1.0F;
  public float oldAngle = 0.0F;
  public MakeupController cosplayHandler;
  public MakeupEffectController filterHandler;
  public MakeupShapeEditor lipsHandler;
  public ProgressController effectHandler;
  public MakeupEditor eyesHandler;
  public MakeupBrushController beautyHandler;
  public FaceEditor hairSalonHandler;
  
  public MakeOversMakeView(Context context)
  {
    super(context);
    this.etMode = 0;
    this.context = context;
    // Assigned before the handlers are built, so each handler below receives this view.
    instance = this;
    this.drawPaint = new Paint();
    this.drawPaint.setAntiAlias(true);
    this.drawPaint.setDither(true);
    this.drawPaint.setFilterBitmap(true);
    this.twinkleAnimation = AnimationUtils.loadAnimation(context, R.anim.makeovers_twinkle);
    
    this.lipsHandler = new MakeupShapeEditor(instance);
    this.eyebrowHandler = new EyebrowTool(instance);
    this.eyesHandler = new MakeupEditor(instance);
    this.beautyHandler = new MakeupBrushController(instance);
    this.hairSalonHandler = new FaceEditor(instance);
    this.jewelHandler = new BraraLiaController(instance);
    this.cosplayHandler = new MakeupController(instance);
    this.effectHandler = new ProgressController(instance);
    this.filterHandler = new MakeupEffectController(instance);
  }
  
  
    
  
  public ColorMatrix getHueMatrix(float angle)
  {
    ColorMatrix colorMatrix = new ColorMatrix();
    // Clamps the angle to -180..180 degrees and converts it to radians; for example, 90 becomes
    // about 1.571, where cos is 0 and sin is 1.
    angle = clampValue(angle, 180.0F) / 180.0F * 3.1415927F;
    // An angle of zero yields the identity matrix, so no rotation work is done.
    if (angle == 0.0F) {
      return colorMatrix;
    }
    float cos = (float)Math.cos(angle);
    float sin = (float)Math.sin(angle);
    float[] values = new float[25];
    // In each color row the constant terms add up to 1, and the cos and sin coefficients each add
    // up to 0. Each row therefore sums to 1 at any angle, so grays keep their value while hues
    // rotate.
    values[0] = (cos * 0.787F + 0.213F + sin * -0.213F);
    values[1] = (0.715F + cos * -0.715F + sin * -0.715F);
    values[2] = (0.072F + cos * -0.072F + sin * 0.928F);
    values[3] = 0.0F;
    values[4] = 0.0F;
    values[5] = (0.213F + cos * -0.213F + sin * 0.143F);
    values[6] = (cos * 0.28500003F + 0.715F + sin * 0.14F);
    values[7] = (0.072F + cos * -0.072F + sin * -0.283F);
    values[8] = 0.0F;
    values[9] = 0.0F;
    values[10] = (0.213F + cos * -0.213F + sin * -0.787F);
    values[11] = (0.715F + cos * -0.715F + sin * 0.715F);
    values[12] = (0.072F + cos * 0.928F + sin * 0.072F);
    values[13] = 0.0F;
    values[14] = 0.0F;
    values[15] = 0.0F;
    values[16] = 0.0F;
    values[17] = 0.0F;
    values[18] = 1.0F;
    values[19] = 0.0F;
    values[20] = 0.0F;
    values[21] = 0.0F;
    values[22] = 0.0F;
    values[23] = 0.0F;
    values[24] = 1.0F;
    colorMatrix.postConcat(new ColorMatrix(values));
    return colorMatrix;
  }
  
  /**
   * Asks the active mode's handler for a point for the given kind and redraws. If no listed mode
   * is active, it returns a new Point at (0, 0).
   */
  public Point getFacePoint(int kind)
  {
    Point point = new Point();
    
    if (isBeautyMode()) {
      point = this.beautyHandler.selectMode(kind);
    } else if (isEyebrowMode()) {
      point = this.eyebrowHandler.getSliderPoint(kind);
    } else if (isEyesMode()) {
      point = this.eyesHandler.selectItem(kind);
    } else if (isLipsMode()) {
      point = this.lipsHandler.beginMode(kind);
    } else if (isHairSalonMode()) {
      point = this.hairSalonHandler.getToolPoint(kind);
    } else if (isJewelMode()) {
      point = this.jewelHandler.selectType(kind);
    } else if (isCosplayMode()) {
      point = this.cosplayHandler.selectLayer(kind);
    } else if (isEffectMode()) {
      point = this.effectHandler.beginSlider(kind);
    } else if (isFilterMode()) {
      point = this.filterHandler.setMode(kind);
    }
    invalidate();
    return point;
  }
  
  public void hideHint()
  {
    // Throws if setHintView was never called; the exception is printed and swallowed.
    try
    {
      this.hintView.setAnimation(null);
      this.hintView.setVisibility(View.GONE);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  
  /**
   * Shows the hint image at (x, y) inside a RelativeLayout parent and starts the twinkle animation
   * on it.
   */
  public void showHint(float x, float y, int resId)
  {
    try
    {
      this.hintView.setImageResource(resId);
      // -2 is WRAP_CONTENT, and rule 10 is ALIGN_PARENT_TOP, so the margins place the hint's
      // top-left corner at x and y from the parent's top-left.
      RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
      layoutParams.addRule(10);
      layoutParams.setMargins((int)x, (int)y, 0, 0);
      this.hintView.setLayoutParams(layoutParams);
      // 0 is View.VISIBLE.
      this.hintView.setVisibility(0);
      this.hintView.startAnimation(this.twinkleAnimation);
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * Only hair salon mode reacts; in every other mode the call does nothing.
   */
  public void setMoveParam(int kind, int value)
  {
    if (isHairSalonMode()) {
      this.hairSalonHandler.applyValue(kind, value);
    }
  }
  
  
  
  public void loadYoulookItem(int index, String path)
  {
    DebugLog.log("MakeOversMakeView", "# doLoadYoulookItem... " + path);
    // The view is passed to ApplyMakeupTask along with the path and index, and the task is started
    // with an empty argument array.
    new ApplyMakeupTask(this, path, index).execute(new Void[0]);
  }
  
  public void setPhotoBitmap2(Bitmap bitmap)
  {
    setBitmap(bitmap, true);
  }
  
  /**
   * Requires at least two pointers in the event; it stores their average position in point.
   */
  public final void computeMidpoint(PointF point, MotionEvent event)
  {
    float x0 = event.getX(0);
    float x1 = event.getX(1);
    float y0 = event.getY(0);
    float y1 = event.getY(1);
    point.set((x0 + x1) / 2.0F, (y0 + y1) / 2.0F);
  }
  
  
  /**
   * Passes the event to the active mode's handler first, then always runs the shared pan and zoom
   * logic below. Effect, filter and hair modes have no handler here, so they only get pan and
   * zoom.
   */
  public void onTouchTransform(MotionEvent event)
  {
	  if (isLipsMode()) {
		  this.lipsHandler.onTouchEvent(event);
	  } else if (isEyebrowMode()) {
		  this.eyebrowHandler.onTouchEvent(event);
	  } else if (isEyesMode()) {
		  this.eyesHandler.onTouchEvent(event);
	  } else if (isBeautyMode()) {
		  this.beautyHandler.onTouchEvent(event);
	  } else if (isHairSalonMode()) {
		  this.hairSalonHandler.onTouchEvent(event);
	  } else if (isJewelMode()) {
		  this.jewelHandler.onTouchEvent(event);
	  } else if (isCosplayMode()) {
		  this.cosplayHandler.onTouchEvent(event);
	  }
    try
    {
      // The action is masked with 0xFF, so 5 and 6 are pointer down and pointer up for any finger
      // index. Any other action value falls to default.
      switch (event.getAction() & 0xFF)
      {
      default: 
        break;
      case 0: 
        event.getX();
        event.getY();
        // Saves the current user matrix and the finger position, so that later moves are applied
        // relative to where the gesture started.
        this.savedMatrix.set(userMatrix);
        this.lastTouchPoint.set(event.getX(), event.getY());
        hideHint();
        this.touchState = 1;
        break;
      case 6: 
      case 1: 
        // When a finger lifts, the image is recentred and the overlays are realigned if the zoom
        // is at or below 1.
        if (getScale() <= 1.0F) {
          centerImage(true, true);
          refreshPhoto();
        }
        this.touchState = 0;
        break;
      case 5: //second finger down: start pinch zoom
        this.oldDistance = getFingerSpacing(event);
        // A second finger closer than 10 pixels does not start a pinch, which keeps a near-zero
        // divisor out of the scale calculation. The angle is recorded in either case.
        if (this.oldDistance > 10.0F)
        {
          this.savedMatrix.set(userMatrix);
          computeMidpoint(this.midPoint, event);
          this.touchState = 2;
        }
        this.oldAngle = getFingerRotation(event);
        break;
      case 2: //move: apply pinch zoom
        float spacing;
        // A one-finger move changes nothing, so the image only moves during a pinch.
        if (this.touchState == 1) {
          break;
        }
        if (this.touchState == 2)
        {
          spacing = getFingerSpacing(event);
          if (spacing > 10.0F)
          {
            // For example, a start spacing of 100 and a current spacing of 200 give scale 2, which
            // doubles the saved matrix around the midpoint recorded at the start of the pinch.
            float scale = spacing / this.oldDistance;
            // Each move rebuilds from the saved matrix rather than adding to the current one, so
            // scale and offset do not build up over repeated events.
            userMatrix.set(this.savedMatrix);
            // The pan offset is the first pointer's distance from where the touch began.
            userMatrix.postTranslate(0.0F + (event.getX(0) - this.lastTouchPoint.x), 0.0F + (event.getY(0) - this.lastTouchPoint.y));
            userMatrix.postScale(scale, scale, this.midPoint.x, this.midPoint.y);
            
            setImageMatrix(getPhotoMatrix());
            refreshPhoto();
          }
        }
        break;
      }
      invalidate();
      if (getParent() != null) {
        ((ViewGroup) getParent()).invalidate();
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  public void applyItem(MakeOversBeautifyActivity.MakeupItem item)
  {
    // Shows a debug toast with the item's name and path before it is applied.
    DebugLog.toast("Item: " + item.name + ". File: " + item.path);
    
    if (isBeautyMode())
    {
      this.beautyHandler.setPreset(item);
    }
    else if (isEyebrowMode())
    {
      this.eyebrowHandler.onPatternSelected(item);
    }
    else if (isEyesMode())
    {
      this.eyesHandler.applyItem(item);
    }
    else if (isLipsMode())
    {
      this.lipsHandler.applyOption(item);
    }
    else if (isHairSalonMode())
    {
      this.hairSalonHandler.onToolChanged(item);
    }
    else if (isJewelMode())
    {
      this.jewelHandler.applyChange(item);
    }
    else if (isCosplayMode())
    {
      this.cosplayHandler.onMakeupChanged(item);
    }
    else if (isEffectMode())
    {
      this.effectHandler.onToolSelected(item);
    }
    else if (isFilterMode())
    {
      this.filterHandler.setPreset(item);
    }
    else if (this.isHairMode())
    {
    }
  }
  
  /**
   * The dialog is built once and then reused, so the message argument does not change its content.
   * Because the dialog cannot be cancelled, dismissLoading must be called to close it.
   */
  public void showLoading(String message)
  {
    if (this.loadingDialog == null)
    {
      this.loadingDialog = new Dialog(this.context, R.style.makeovers_dialog_style);
      this.loadingDialog.setContentView(R.layout.makeovers_dialog_loading);
      this.loadingDialog.setCancelable(false);
    }
    this.loadingDialog.show();
  }
  
  /**
   * Effect and filter modes have no branch here, so in those modes this call only triggers a
   * redraw.
   */
  public void setSubActive(boolean active)
  {
    if (isBeautyMode()) {
      this.beautyHandler.setActive(active);
    } else if (isEyebrowMode()) {
      this.eyebrowHandler.setActive(active);
    } else if (isEyesMode()) {
      this.eyesHandler.setEditEnabled(active);
    } else if (isLipsMode()) {
      this.lipsHandler.setActive(active);
    } else if (isHairSalonMode()) {
      this.hairSalonHandler.setHairActive(active);
    } else if (isJewelMode()) {
      this.jewelHandler.setEditing(active);
    } else if (isCosplayMode()) {
      this.cosplayHandler.setTouchEnabled(active);
    }
    invalidate();
  }
  
  /**
   * Limits a value to the range -limit to limit; for example, with a limit of 180, 200 becomes 180
   * and -250 becomes -180.
   */
  public final float clampValue(float value, float limit)
  {
    return Math.min(limit, Math.max(-limit, value));
  }
  
  /**
   * The distance in pixels between the first two pointers; the event must contain at least two.
   */
  public final float getFingerSpacing(MotionEvent event)
  {
    double dx = event.getX(0) - event.getX(1);
    double dy = event.getY(0) - event.getY(1);
    return (float)Math.sqrt(dx * dx + dy * dy);
  }
  
  public void setEditMode(int mode)
  {
    // The mode is stored first, so the checks below pick the handler for the new mode.
    setEtMode(mode);
    if (isLipsMode()) {
      this.lipsHandler.start();
    } else if (isEyebrowMode()) {
      this.eyebrowHandler.saveState();
    } else if (isEyesMode()) {
      this.eyesHandler.stopEditing();
    } else if (isBeautyMode()) {
      this.beautyHandler.beginEdit();
    } else if (isHairSalonMode()) {
      this.hairSalonHandler.beginHairEdit();
    } else if (isJewelMode()) {
      this.jewelHandler.cancel();
    } else if (isCosplayMode()) {
      this.cosplayHandler.clearSelection();
    } else if (isEffectMode()) {
      this.effectHandler.reset();
    } else if (isFilterMode()) {
      this.filterHandler.reset();
    }
    invalidate();
  }
  
  public void applyIntensity(int kind, int value)
  {
    // The value is passed through AppUtils.clampInt with bounds 1 and 99 before it reaches any
    // handler.
    value = AppUtils.clampInt(value, 1, 99);
    if (isBeautyMode()) {
      this.beautyHandler.setStrength(kind, value);
    } else if (isEyebrowMode()) {
      this.eyebrowHandler.onSliderChanged(kind, value);
    } else if (isEyesMode()) {
      this.eyesHandler.setItemOpacity(kind, value);
    } else if (isLipsMode()) {
      this.lipsHandler.setValue(kind, value);
    } else if (isHairSalonMode()) {
      this.hairSalonHandler.applyToolValue(kind, value);
    } else if (isJewelMode()) {
      this.jewelHandler.setIntensity(kind, value);
    } else if (isCosplayMode()) {
      this.cosplayHandler.setLevel(kind, value);
    } else if (isEffectMode()) {
      this.effectHandler.setProgress(kind, value);
    } else if (isFilterMode()) {
      this.filterHandler.setStrengthValue(kind, value);
    }
  }
  
  public void loadCosplayItem(int index, String path)
  {
    DebugLog.log("MakeOversMakeView", "# doLoadCosplayItem... " + path);
    new ApplyCosplayTask(this, path, index).execute(new Void[0]);
  }
  
  /**
   * Lets the active handler end its sub-mode and tells NativeFunc the outcome as 1 or 0. Unlike
   * applySubMode, it leaves etMode unchanged.
   */
  public void finishSubMode(boolean apply)
  {
    hideHint();
    if (isBeautyMode()) {
      this.beautyHandler.finishEdit(apply);
    } else if (isEyebrowMode()) {
      this.eyebrowHandler.setReady(apply);
    } else if (isEyesMode()) {
      this.eyesHandler.restoreItem(apply);
    } else if (isLipsMode()) {
      this.lipsHandler.setVisible(apply);
    } else if (isHairSalonMode()) {
      this.hairSalonHandler.onCompleted(apply);
    } else if (isJewelMode()) {
      this.jewelHandler.restoreSelection(apply);
    } else if (isCosplayMode()) {
      this.cosplayHandler.finishEditing(apply);
    } else if (isEffectMode()) {
      this.effectHandler.applyResult(apply);
    } else if (isFilterMode()) {
      this.filterHandler.finish(apply);
    }
    NativeFunc.onEndSubMode(apply ? 1 : 0);
  }
  
  /**
   * Angle in degrees, from -180 to 180, of the line from the second pointer to the first.
   */
  public final float getFingerRotation(MotionEvent event)
  {
    return (float)Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), event.getX(0) - event.getX(1)));
  }
  
  
  
  /**
   * Each call replaces effectView with a new particle system placed on the photo's current
   * on-screen rectangle. onDraw keeps drawing it until it reports that it is finished.
   */
  public void showEffect(int level)
  {
    try
    {
      this.effectView = new ParticleSystem(this.context);
      if (this.animBitmaps != null) {
        this.effectView.setBitmaps(this.animBitmaps);
      }
      RectF rect = getPhotoRect();
      this.effectView.init(level, rect);
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * Ends the active mode through its handler and then returns to mode 0. If a handler throws, the
   * mode is not reset and the hint stays as it was.
   */
  public void applySubMode(boolean apply)
  {
    try
    {
      if (isLipsMode()) {
        this.lipsHandler.finishEdit(apply);
      } else if (isEyebrowMode()) {
        this.eyebrowHandler.restore(apply);
      } else if (isEyesMode()) {
        this.eyesHandler.confirmEdit(apply);
      } else if (isBeautyMode()) {
        this.beautyHandler.stopEditing(apply);
      } else if (isHairSalonMode()) {
        this.hairSalonHandler.resetHair(apply);
      } else if (isJewelMode()) {
        this.jewelHandler.finishEditing(apply);
      } else if (isCosplayMode()) {
        this.cosplayHandler.confirm(apply);
      } else if (isEffectMode()) {
        this.effectHandler.onFinished(apply);
      } else if (isFilterMode()) {
        this.filterHandler.endEdit(apply);
      }
      setEtMode(0);
      hideHint();
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  
  /**
   * True only when no edit mode is active.
   */
  public boolean setupView()
  {
    return this.etMode == 0;
  }
  
  public boolean isLipsMode()
  {
    return this.etMode == 3;
  }
  
  public boolean isEyebrowMode()
  {
    return this.etMode == 1;
  }
  
  public boolean isEyesMode()
  {
    return this.etMode == 2;
  }
  
  public boolean isBeautyMode()
  {
    return this.etMode == 15;
  }
  
  /**
   * The same screen rectangle as getPhotoRect, with each edge truncated to an int; for example,
   * 10.7 becomes 10. It needs photoBitmap to be non-null.
   */
  public Rect getBoundsRect()
  {
    Matrix matrix = getPhotoMatrix();
    RectF rect = new RectF(new Rect(0, 0, this.photoBitmap.getWidth(), this.photoBitmap.getHeight()));
    matrix.mapRect(rect);
    return new Rect((int)rect.left, (int)rect.top, (int)rect.right, (int)rect.bottom);
  }
  
  public int getEtMode()
  {
    return this.etMode;
  }
  
  /**
   * Maps the photo's full pixel bounds through the current photo matrix to give the rectangle it
   * covers on screen.
   */
  public RectF getPhotoRect()
  {
    int width = this.photoBitmap.getWidth();
    int height = this.photoBitmap.getHeight();
    Matrix matrix = getPhotoMatrix();
    RectF rect = new RectF(new Rect(0, 0, width, height));
    matrix.mapRect(rect);
    return rect;
  }
  
  public ColorMatrix getToneColor()
  {
    /*contrast*/
	  ColorMatrix colorMatrix = new ColorMatrix();
    // For example, contrast 50 gives a scale of 1.5 and an offset of (-0.75 + 0.5) × 255 = -63.75.
    // Mid-gray 127.5 maps to 127.5 × 1.5 − 63.75 = 127.5, so contrast spreads values out around
    // the middle.
    float scale = this.contrast / 100.0F + 1.0F;
    float offset = (-0.5F * scale + 0.5F) * 255.0F;
    
    colorMatrix.set(new float[] {
        scale, 0.0F, 0.0F, 0.0F, offset, 
        0.0F, scale, 0.0F, 0.0F, offset, 
        0.0F, 0.0F, scale, 0.0F, offset, 
        0.0F, 0.0F, 0.0F, 1.0F, 0.0F });
    
    
    /*brightness*/
    ColorMatrix brightnessMatrix = new ColorMatrix();
    brightnessMatrix.set(new float[] { 1.0F, 0.0F, 0.0F, 0.0F, this.brightness, 
        0.0F, 1.0F, 0.0F, 0.0F, this.brightness, 
        0.0F, 0.0F, 1.0F, 0.0F, this.brightness, 
        0.0F, 0.0F, 0.0F, 1.0F, 0.0F });
    
    
    
    
    // postConcat applies each later matrix after the ones before it, so the order is contrast,
    // then brightness (added in 0–255 channel units), then saturation, then hue.
    colorMatrix.postConcat(brightnessMatrix);
    
    /*saturation*/
    ColorMatrix saturationMatrix = new ColorMatrix();
    saturationMatrix.setSaturation(this.saturation);
    colorMatrix.postConcat(saturationMatrix);
    
    /*hue*/
    colorMatrix.postConcat(getHueMatrix(this.hueColor));
    return colorMatrix;
  }
  
  public int getZoomVal()
  {
    // Returns the product of the base and user matrix values as a whole percentage; for example,
    // 0.5 and 2.0 give 100.
    return Math.round(getMatrixValue(this.baseMatrix) * getMatrixValue(this.userMatrix) * 100.0F);
  }
  
  public boolean isHairSalonMode()
  {
    return this.etMode == 4;
  }
  
  public boolean isJewelMode()
  {
    return this.etMode == 5;
  }
  
  public boolean isCosplayMode()
  {
    return this.etMode == 10;
  }
  
  public boolean isEffectMode()
  {
    return this.etMode == 11;
  }
  
  public boolean isFilterMode()
  {
    return this.etMode == 16;
  }
  
  public boolean isHairMode()
  {
    return this.etMode == 17;
  }
  
  
  /**
   * Keeps overlays aligned with the photo after any zoom or pan. The mode-15 handles follow only
   * in mode 15, and effectHandler and filterHandler are not updated here.
   */
  public void refreshPhoto()
  {
    Matrix matrix = getPhotoMatrix();
    this.lipsHandler.applyMatrix(matrix);
    this.eyesHandler.transformLayers(matrix);
    this.eyebrowHandler.applyMatrix(matrix);
    this.hairSalonHandler.updateMatrix(matrix);
    this.jewelHandler.transform(matrix);
    this.cosplayHandler.updateMatrix(matrix);
     
    if (isBeautyMode()) {
      this.beautyHandler.transformHandles(matrix);
    }
    // The listener is told about the change after the handlers are updated, so it sees the new
    // state.
    if (this.listener != null) {
      this.listener.onScale();
    }
    invalidate();
  }
  
  @Override
  public void onDraw(Canvas canvas)
  {
	  super.onDraw(canvas);
    try
    {
      if (!this.skipDraw)
      {
        // While the effect is still running, each frame asks for another, which keeps the
        // animation going without a timer.
        if ((this.effectView != null) && (!this.effectView.isFinished()))
        {
          this.effectView.draw(canvas);
          invalidate();
        }
        // Overlays are drawn in a fixed order, so jewel layers end up above hair, and the frame
        // cover above everything.
        this.lipsHandler.draw(canvas);
        this.eyesHandler.drawLayers(canvas);
        this.eyebrowHandler.drawCurves(canvas);
        this.cosplayHandler.draw(canvas);
        this.hairSalonHandler.drawHair(canvas);
        this.jewelHandler.drawLayers(canvas);
        
        if (isBeautyMode()) {
          this.beautyHandler.drawOverlay(canvas);
        } else {
          setupView();
        }
        if (this.frameCover != null)
        {
          RectF rect = getPhotoRect();
          // The whole frame bitmap is stretched over the photo's on-screen rectangle.
          canvas.drawBitmap(this.frameCover, this.frameBounds, rect, this.drawPaint);
          return;
        }
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  public void applyColorFilter()
  {
    // Builds the filter from all four tone values each time, so each setter changes only its own
    // value and the others stay in effect.
    clearColorFilter();
    setColorFilter(new ColorMatrixColorFilter(getToneColor()));
  }
  
  public void releaseBitmaps()
  {
    try
    {
      this.lipsHandler.reset();
      this.eyesHandler.reset();
      this.eyebrowHandler.reset();
      this.hairSalonHandler.clearHair();
      this.jewelHandler.resetStrokes();
      this.cosplayHandler.resetLayers();
      // The frame is recycled and then set to null, so onDraw and commitToBitmap stop drawing it.
      if (this.frameCover != null) {
        this.frameCover.recycle();
      }
      this.frameCover = null;
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    
  }
  
  public void resetAll()
  {
    try
    {
      this.sessionHelper.reset();
      releaseBitmaps();
      // Loading from index 0 runs before storing to index 1, so the stored pixels are those just
      // loaded into photoBitmap.
      MakeupRenderer.loadRowsFromNative(this.photoBitmap, 0);
      MakeupRenderer.storeRowsToNative(this.photoBitmap, 1);
      invalidate();
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  public void setAnimBitmaps(Bitmap[] bitmaps)
  {
    this.animBitmaps = bitmaps;
  }
  
  public void setBrightness(float brightness)
  {
    this.brightness = brightness;
    applyColorFilter();
  }
  
  public void setContrast(float contrast)
  {
    this.contrast = contrast;
    applyColorFilter();
  }
  
  public void setEtMode(int mode)
  {
    this.etMode = mode;
  }
  
  /**
   * The same landmark array goes to seven handlers; the effect and filter handlers do not receive
   * it.
   */
  public void setFaceLandmarks(float[] points)
  {
    this.beautyHandler.computeHandles(points);
    this.eyesHandler.updateFaceLandmarks(points);
    this.lipsHandler.setLandmarks(points);
    this.eyebrowHandler.setContourPoints(points);
    this.hairSalonHandler.setFacePoints(points);
    this.jewelHandler.setFacePoints(points);
    this.cosplayHandler.setFacePoints(points);
  }
  
  public void setFrameCover(Bitmap bitmap)
  {
    try
    {
      // The old frame is recycled before it is replaced. A null argument just removes the frame.
      if (this.frameCover != null) {
        this.frameCover.recycle();
      }
      this.frameCover = bitmap;
      if (this.frameCover != null) {
        // The source rectangle is the whole frame bitmap; drawing later stretches it to fit the
        // photo.
        this.frameBounds.set(0, 0, this.frameCover.getWidth(), this.frameCover.getHeight());
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  public void setHintView(ImageView hintView)
  {
    this.hintView = hintView;
  }
  
  public void setHueColor(float hueColor)
  {
    this.hueColor = hueColor;
    applyColorFilter();
  }
  
  public void setListener(PhotoImageView.PhotoListener listener)
  {
    try
    {
      this.listener = listener;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  public void setMoveIcon(Bitmap bitmap)
  {
    this.hairSalonHandler.setOverlay(bitmap);
  }
  
  public void setOverlayBitmap(Bitmap bitmap)
  {
    try
    {
      // The previous overlay is recycled only after the field no longer points to it.
      Bitmap previous = this.overlayBitmap;
      this.overlayBitmap = bitmap;
      if (this.overlayBitmap == null) {
        this.overlayAlpha = 128;
      }
      if (previous != null) {
        previous.recycle();
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  public void setSaturation(float saturation)
  {
    this.saturation = saturation;
    applyColorFilter();
  }
  
  public void setSkipDraw(boolean skip)
  {
    this.skipDraw = skip;
    invalidate();
  }
  
  public void setZoomVal(int zoom)
  {
    try
    {
      // Finds the factor that turns the current zoom into the requested percentage; for example, a
      // current zoom of 150 and a request of 300 give 2. The factor is applied around the view's
      // centre.
      float scale = zoom / (100.0F * (getMatrixValue(this.baseMatrix) * getMatrixValue(this.userMatrix)));
      centerImage(true, true);
      float centerX = getWidth() / 2.0F;
      float centerY = getHeight() / 2.0F;
      this.userMatrix.postScale(scale, scale, centerX, centerY);
      setImageMatrix(getPhotoMatrix());
      refreshPhoto();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * Burns the overlays into photoBitmap in image pixel space, so photoBitmap must be mutable or
   * the Canvas constructor throws, and that exception is printed. The beauty handler's overlay is
   * not drawn here.
   */
  public void commitToBitmap()
  {
    
    try
    {
      Canvas canvas = new Canvas(this.photoBitmap);
      this.lipsHandler.drawTransformed(canvas);
      this.eyebrowHandler.drawCurvesInImageSpace(canvas);
      this.eyesHandler.drawLayersUnmapped(canvas);
      this.cosplayHandler.drawLayersMapped(canvas);
      this.hairSalonHandler.drawHairPreview(canvas);
      this.jewelHandler.drawOverlay(canvas);
      
      
      
      if (this.frameCover != null)
      {
        RectF rect = new RectF(0.0F, 0.0F, this.photoBitmap.getWidth(), this.photoBitmap.getHeight());
        // Here the frame is stretched over the whole bitmap rather than the on-screen rectangle,
        // because the canvas is in image coordinates.
        canvas.drawBitmap(this.frameCover, this.frameBounds, rect, this.drawPaint);
        return;
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  public void dismissLoading()
  {
    // Does nothing if showLoading was never called.
    if (this.loadingDialog != null) {
      this.loadingDialog.dismiss();
    }
  }
}
