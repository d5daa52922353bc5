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

/**
 * Photo view that sends touch, item, strength and lifecycle calls to exactly one handler, chosen
 * by etMode, and draws every handler's layers over the photo. Modes with no matching branch fall
 * through and do nothing.
 */
public class MakeOversMakeView
  extends PhotoImageView
{
  /**
   * Set in the constructor, so it always refers to the most recently constructed view.
   */
  public static MakeOversMakeView instance = null;
  public Bitmap[] animBitmaps = null;
  public Bitmap overlayBitmap = null;
  public Paint paint = new Paint();
  public int overlayAlpha = 128;
  public float contrast = 0.0F;
  public float brightness = 0.0F;
  public float saturation = 1.0F;
  public float hueColor = 0.0F;
  public float[] tmpValues = new float[4];
  public Bitmap frameCover = null;
  public Rect frameBounds = new Rect();
  /**
   * 0 means no edit mode; the predicates below test 1, 2, 3, 4, 5, 10, 11, 15, 16 and 17.
   */
  public int etMode = 0;
  public Context context = null;
  public ImageView hintView = null;
  public Animation twinkleAnimation = null;
  public boolean skipDraw = false;
  public ResettableState sessionHelper = new ResettableState();
  public Paint drawPaint;
  public EyebrowTool eyebrowHandler;
  public BraraLiaController faceHandler;
  public Dialog loadingDialog = null;
  
  
  public ParticleSystem effectView = null;
  public Matrix savedMatrix = new Matrix();
  public int touchState = 0;
  public PointF lastTouchPoint = new PointF();
  public PointF midPoint = new PointF();
  public float oldDistance = 1.0F;
  public float oldAngle = 0.0F;
  public MakeupController noseHandler;
  public MakeupEffectController hairHandler;
  public MakeupShapeEditor blushHandler;
  public ProgressController cheekHandler;
  public MakeupEditor lipstickHandler;
  public MakeupBrushController eyeHandler;
  public FaceEditor chinHandler;
  
  public MakeOversMakeView(Context paramContext)
  {
    super(paramContext);
    this.etMode = 0;
    this.context = paramContext;
    // Assigned before the handlers are built, so each handler receives this view.
    instance = this;
    this.drawPaint = new Paint();
    this.drawPaint.setAntiAlias(true);
    this.drawPaint.setDither(true);
    this.drawPaint.setFilterBitmap(true);
    this.twinkleAnimation = AnimationUtils.loadAnimation(paramContext, R.anim.makeovers_twinkle);
    
    this.blushHandler = new MakeupShapeEditor(instance);
    this.eyebrowHandler = new EyebrowTool(instance);
    this.lipstickHandler = new MakeupEditor(instance);
    this.eyeHandler = new MakeupBrushController(instance);
    this.chinHandler = new FaceEditor(instance);
    this.faceHandler = new BraraLiaController(instance);
    this.noseHandler = new MakeupController(instance);
    this.cheekHandler = new ProgressController(instance);
    this.hairHandler = new MakeupEffectController(instance);
  }
  
  
    
  
  /**
   * Takes degrees, clamps them to [-180, 180] and converts to radians. For example, 270 clamps to
   * 180, which gives pi. Zero returns the identity matrix unchanged.
   */
  public ColorMatrix getHueMatrix(float paramFloat)
  {
    ColorMatrix localColorMatrix = new ColorMatrix();
    paramFloat = clampValue(paramFloat, 180.0F) / 180.0F * 3.1415927F;
    if (paramFloat == 0.0F) {
      return localColorMatrix;
    }
    float f1 = (float)Math.cos(paramFloat);
    float f2 = (float)Math.sin(paramFloat);
    float[] arrayOfFloat = new float[25];
    // Each rotated row mixes the 0.213/0.715/0.072 channel weights; the alpha row (15-19) is left
    // as identity.
    arrayOfFloat[0] = (f1 * 0.787F + 0.213F + f2 * -0.213F);
    arrayOfFloat[1] = (0.715F + f1 * -0.715F + f2 * -0.715F);
    arrayOfFloat[2] = (0.072F + f1 * -0.072F + f2 * 0.928F);
    arrayOfFloat[3] = 0.0F;
    arrayOfFloat[4] = 0.0F;
    arrayOfFloat[5] = (0.213F + f1 * -0.213F + f2 * 0.143F);
    arrayOfFloat[6] = (f1 * 0.28500003F + 0.715F + f2 * 0.14F);
    arrayOfFloat[7] = (0.072F + f1 * -0.072F + f2 * -0.283F);
    arrayOfFloat[8] = 0.0F;
    arrayOfFloat[9] = 0.0F;
    arrayOfFloat[10] = (0.213F + f1 * -0.213F + f2 * -0.787F);
    arrayOfFloat[11] = (0.715F + f1 * -0.715F + f2 * 0.715F);
    arrayOfFloat[12] = (0.072F + f1 * 0.928F + f2 * 0.072F);
    arrayOfFloat[13] = 0.0F;
    arrayOfFloat[14] = 0.0F;
    arrayOfFloat[15] = 0.0F;
    arrayOfFloat[16] = 0.0F;
    arrayOfFloat[17] = 0.0F;
    arrayOfFloat[18] = 1.0F;
    arrayOfFloat[19] = 0.0F;
    arrayOfFloat[20] = 0.0F;
    arrayOfFloat[21] = 0.0F;
    arrayOfFloat[22] = 0.0F;
    arrayOfFloat[23] = 0.0F;
    arrayOfFloat[24] = 1.0F;
    localColorMatrix.postConcat(new ColorMatrix(arrayOfFloat));
    return localColorMatrix;
  }
  
  /**
   * Mode 0 and mode 17 have no branch and return a new Point, which is (0,0). The view is
   * invalidated in every case.
   */
  public Point getFacePoint(int paramInt)
  {
    Point localPoint = new Point();
    
    if (isOverlayMode()) {
      localPoint = this.eyeHandler.selectMode(paramInt);
    } else if (isEyebrowMode()) {
      localPoint = this.eyebrowHandler.getSliderPoint(paramInt);
    } else if (isLipstickMode()) {
      localPoint = this.lipstickHandler.selectItem(paramInt);
    } else if (isBlushMode()) {
      localPoint = this.blushHandler.beginMode(paramInt);
    } else if (isEyeMode()) {
      localPoint = this.chinHandler.getToolPoint(paramInt);
    } else if (isFaceMode()) {
      localPoint = this.faceHandler.selectType(paramInt);
    } else if (isNoseMode()) {
      localPoint = this.noseHandler.selectLayer(paramInt);
    } else if (isChinMode()) {
      localPoint = this.cheekHandler.beginSlider(paramInt);
    } else if (isCheekMode()) {
      localPoint = this.hairHandler.setMode(paramInt);
    }
    invalidate();
    return localPoint;
  }
  
  /**
   * The catch also absorbs a NullPointerException when setHintView has not been called.
   */
  public void hideHint()
  {
    try
    {
      this.hintView.setAnimation(null);
      this.hintView.setVisibility(View.GONE);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  
  /**
   * -2 is WRAP_CONTENT and rule 10 is ALIGN_PARENT_TOP, so the hint sits at left/top margins (x,
   * y). Fractions are truncated.
   */
  public void showHint(float paramFloat1, float paramFloat2, int paramInt)
  {
    try
    {
      this.hintView.setImageResource(paramInt);
      RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
      localLayoutParams.addRule(10);
      localLayoutParams.setMargins((int)paramFloat1, (int)paramFloat2, 0, 0);
      this.hintView.setLayoutParams(localLayoutParams);
      this.hintView.setVisibility(0);
      this.hintView.startAnimation(this.twinkleAnimation);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * Only mode 4 reacts; every other mode ignores the call.
   */
  public void setMoveParam(int paramInt1, int paramInt2)
  {
    if (isEyeMode()) {
      this.chinHandler.applyValue(paramInt1, paramInt2);
    }
  }
  
  
  
  /**
   * Each call creates and starts a new task; calls are not merged or queued here.
   */
  public void loadYoulookItem(int paramInt, String paramString)
  {
    DebugLog.log("MakeOversMakeView", "# doLoadYoulookItem... " + paramString);
    new ApplyMakeupTask(this, paramString, paramInt).execute(new Void[0]);
  }
  
  public void setPhotoBitmap2(Bitmap paramBitmap)
  {
    setBitmap(paramBitmap, true);
  }
  
  /**
   * Reads pointers 0 and 1, so the event must carry at least two pointers.
   */
  public final void computeMidpoint(PointF paramPointF, MotionEvent paramMotionEvent)
  {
    float f1 = paramMotionEvent.getX(0);
    float f2 = paramMotionEvent.getX(1);
    float f3 = paramMotionEvent.getY(0);
    float f4 = paramMotionEvent.getY(1);
    paramPointF.set((f1 + f2) / 2.0F, (f3 + f4) / 2.0F);
  }
  
  
  /**
   * The active handler sees the event first; modes 11, 16 and 17 have no branch here. The pan/zoom
   * state machine then runs in every mode. touchState is 0 when idle, 1 for one finger and 2 while
   * pinching.
   */
  public void onTouchTransform(MotionEvent paramMotionEvent)
  {
	  if (isBlushMode()) {
		  this.blushHandler.onTouchEvent(paramMotionEvent);
	  } else if (isEyebrowMode()) {
		  this.eyebrowHandler.onTouchEvent(paramMotionEvent);
	  } else if (isLipstickMode()) {
		  this.lipstickHandler.onTouchEvent(paramMotionEvent);
	  } else if (isOverlayMode()) {
		  this.eyeHandler.onTouchEvent(paramMotionEvent);
	  } else if (isEyeMode()) {
		  this.chinHandler.onTouchEvent(paramMotionEvent);
	  } else if (isFaceMode()) {
		  this.faceHandler.onTouchEvent(paramMotionEvent);
	  } else if (isNoseMode()) {
		  this.noseHandler.onTouchEvent(paramMotionEvent);
	  }
    try
    {
      // Masking with 0xFF drops the pointer index, so 5 and 6 match for any finger: 0 down, 1 up,
      // 2 move, 5 second pointer down, 6 pointer up.
      switch (paramMotionEvent.getAction() & 0xFF)
      {
      default: 
        break;
      case 0: 
        paramMotionEvent.getX();
        paramMotionEvent.getY();
        // The zoom in case 2 is rebuilt from this snapshot, so changes do not build up across move
        // events.
        this.savedMatrix.set(userMatrix);
        this.lastTouchPoint.set(paramMotionEvent.getX(), paramMotionEvent.getY());
        hideHint();
        this.touchState = 1;
        break;
      case 6: 
      case 1: 
        // Releasing at or below 1x snaps the photo back to centre; zoomed-in photos stay where
        // they are.
        if (getScale() <= 1.0F) {
          centerImage(true, true);
          refreshPhoto();
        }
        this.touchState = 0;
        break;
      case 5: //second finger down: start pinch zoom
        this.oldDistance = getFingerSpacing(paramMotionEvent);
        // Pointers 10 px apart or closer never enter state 2, which keeps the ratio away from a
        // near-zero divisor. The finger angle is still recorded.
        if (this.oldDistance > 10.0F)
        {
          this.savedMatrix.set(userMatrix);
          computeMidpoint(this.midPoint, paramMotionEvent);
          this.touchState = 2;
        }
        this.oldAngle = getFingerRotation(paramMotionEvent);
        break;
      case 2: //move: apply pinch zoom
        float f2;
        // One-finger drags do not pan the photo; only a pinch changes userMatrix.
        if (this.touchState == 1) {
          break;
        }
        if (this.touchState == 2)
        {
          f2 = getFingerSpacing(paramMotionEvent);
          if (f2 > 10.0F)
          {
            // Ratio to the starting spacing. For example, fingers 100 px apart that spread to 150
            // px scale by 1.5 about the first midpoint. The pan uses pointer 0's offset from the
            // first touch-down point.
            float f1 = f2 / this.oldDistance;
            userMatrix.set(this.savedMatrix);
            userMatrix.postTranslate(0.0F + (paramMotionEvent.getX(0) - this.lastTouchPoint.x), 0.0F + (paramMotionEvent.getY(0) - this.lastTouchPoint.y));
            userMatrix.postScale(f1, f1, this.midPoint.x, this.midPoint.y);
            
            setImageMatrix(getPhotoMatrix());
            refreshPhoto();
          }
        }
        break;
      }
      invalidate();
      // Assumes the parent is a ViewGroup; a ClassCastException would end up in the catch below.
      if (getParent() != null) {
        ((ViewGroup) getParent()).invalidate();
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * Mode 17 and mode 0 leave the item unapplied.
   */
  public void applyItem(MakeOversBeautifyActivity.MakeupItem paramMakeupItem)
  {
    DebugLog.toast("Item: " + paramMakeupItem.name + ". File: " + paramMakeupItem.path);
    
    if (isOverlayMode())
    {
      this.eyeHandler.setPreset(paramMakeupItem);
    }
    else if (isEyebrowMode())
    {
      this.eyebrowHandler.onPatternSelected(paramMakeupItem);
    }
    else if (isLipstickMode())
    {
      this.lipstickHandler.applyItem(paramMakeupItem);
    }
    else if (isBlushMode())
    {
      this.blushHandler.applyOption(paramMakeupItem);
    }
    else if (isEyeMode())
    {
      this.chinHandler.onToolChanged(paramMakeupItem);
    }
    else if (isFaceMode())
    {
      this.faceHandler.applyChange(paramMakeupItem);
    }
    else if (isNoseMode())
    {
      this.noseHandler.onMakeupChanged(paramMakeupItem);
    }
    else if (isChinMode())
    {
      this.cheekHandler.onToolSelected(paramMakeupItem);
    }
    else if (isCheekMode())
    {
      this.hairHandler.setPreset(paramMakeupItem);
    }
    else if (this.isHairMode())
    {
    }
  }
  
  /**
   * The dialog is created once and reused. It cannot be cancelled by the user, so dismissLoading
   * must close it.
   */
  public void showLoading(String paramString)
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
   * Modes 11, 16 and 17 only invalidate.
   */
  public void setSubActive(boolean paramBoolean)
  {
    if (isOverlayMode()) {
      this.eyeHandler.setActive(paramBoolean);
    } else if (isEyebrowMode()) {
      this.eyebrowHandler.setActive(paramBoolean);
    } else if (isLipstickMode()) {
      this.lipstickHandler.setEditEnabled(paramBoolean);
    } else if (isBlushMode()) {
      this.blushHandler.setActive(paramBoolean);
    } else if (isEyeMode()) {
      this.chinHandler.setHairActive(paramBoolean);
    } else if (isFaceMode()) {
      this.faceHandler.setEditing(paramBoolean);
    } else if (isNoseMode()) {
      this.noseHandler.setTouchEnabled(paramBoolean);
    }
    invalidate();
  }
  
  /**
   * Clamps to [-limit, limit] and expects limit >= 0. For example, (200, 180) gives 180 and (-200,
   * 180) gives -180.
   */
  public final float clampValue(float paramFloat1, float paramFloat2)
  {
    return Math.min(paramFloat2, Math.max(-paramFloat2, paramFloat1));
  }
  
  /**
   * Distance between pointers 0 and 1. For example, (0,0) and (30,40) give 50.
   */
  public final float getFingerSpacing(MotionEvent paramMotionEvent)
  {
    double d1 = paramMotionEvent.getX(0) - paramMotionEvent.getX(1);
    double d2 = paramMotionEvent.getY(0) - paramMotionEvent.getY(1);
    return (float)Math.sqrt(d1 * d1 + d2 * d2);
  }
  
  public void setEditMode(int paramInt)
  {
    // The mode is stored before dispatch so the predicates below see the new mode.
    setEtMode(paramInt);
    if (isBlushMode()) {
      this.blushHandler.start();
    } else if (isEyebrowMode()) {
      this.eyebrowHandler.saveState();
    } else if (isLipstickMode()) {
      this.lipstickHandler.stopEditing();
    } else if (isOverlayMode()) {
      this.eyeHandler.beginEdit();
    } else if (isEyeMode()) {
      this.chinHandler.beginHairEdit();
    } else if (isFaceMode()) {
      this.faceHandler.cancel();
    } else if (isNoseMode()) {
      this.noseHandler.clearSelection();
    } else if (isChinMode()) {
      this.cheekHandler.reset();
    } else if (isCheekMode()) {
      this.hairHandler.reset();
    }
    invalidate();
  }
  
  public void applyIntensity(int paramInt1, int paramInt2)
  {
    // Strength is bounded to 1..99 before any handler receives it; the first argument passes
    // through unchanged.
    paramInt2 = AppUtils.clampInt(paramInt2, 1, 99);
    if (isOverlayMode()) {
      this.eyeHandler.setStrength(paramInt1, paramInt2);
    } else if (isEyebrowMode()) {
      this.eyebrowHandler.onSliderChanged(paramInt1, paramInt2);
    } else if (isLipstickMode()) {
      this.lipstickHandler.setItemOpacity(paramInt1, paramInt2);
    } else if (isBlushMode()) {
      this.blushHandler.setValue(paramInt1, paramInt2);
    } else if (isEyeMode()) {
      this.chinHandler.applyToolValue(paramInt1, paramInt2);
    } else if (isFaceMode()) {
      this.faceHandler.setIntensity(paramInt1, paramInt2);
    } else if (isNoseMode()) {
      this.noseHandler.setLevel(paramInt1, paramInt2);
    } else if (isChinMode()) {
      this.cheekHandler.setProgress(paramInt1, paramInt2);
    } else if (isCheekMode()) {
      this.hairHandler.setStrengthValue(paramInt1, paramInt2);
    }
  }
  
  public void loadCosplayItem(int paramInt, String paramString)
  {
    DebugLog.log("MakeOversMakeView", "# doLoadCosplayItem... " + paramString);
    new ApplyCosplayTask(this, paramString, paramInt).execute(new Void[0]);
  }
  
  /**
   * Unlike applySubMode, this keeps etMode. The native side is told 1 for true and 0 for false
   * after the handler runs.
   */
  public void finishSubMode(boolean paramBoolean)
  {
    hideHint();
    if (isOverlayMode()) {
      this.eyeHandler.finishEdit(paramBoolean);
    } else if (isEyebrowMode()) {
      this.eyebrowHandler.setReady(paramBoolean);
    } else if (isLipstickMode()) {
      this.lipstickHandler.restoreItem(paramBoolean);
    } else if (isBlushMode()) {
      this.blushHandler.setVisible(paramBoolean);
    } else if (isEyeMode()) {
      this.chinHandler.onCompleted(paramBoolean);
    } else if (isFaceMode()) {
      this.faceHandler.restoreSelection(paramBoolean);
    } else if (isNoseMode()) {
      this.noseHandler.finishEditing(paramBoolean);
    } else if (isChinMode()) {
      this.cheekHandler.applyResult(paramBoolean);
    } else if (isCheekMode()) {
      this.hairHandler.finish(paramBoolean);
    }
    NativeFunc.onEndSubMode(paramBoolean ? 1 : 0);
  }
  
  /**
   * Angle in degrees, in (-180, 180], of the vector from pointer 1 to pointer 0.
   */
  public final float getFingerRotation(MotionEvent paramMotionEvent)
  {
    return (float)Math.toDegrees(Math.atan2(paramMotionEvent.getY(0) - paramMotionEvent.getY(1), paramMotionEvent.getX(0) - paramMotionEvent.getX(1)));
  }
  
  
  
  /**
   * Replaces any running effect with a new one sized to the current photo rectangle. onDraw keeps
   * redrawing it until it reports finished.
   */
  public void showEffect(int paramInt)
  {
    try
    {
      this.effectView = new ParticleSystem(this.context);
      if (this.animBitmaps != null) {
        this.effectView.setBitmaps(this.animBitmaps);
      }
      RectF localRectF = getPhotoRect();
      this.effectView.init(paramInt, localRectF);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * etMode returns to 0 only when the handler call does not throw; after an exception the mode is
   * kept.
   */
  public void applySubMode(boolean paramBoolean)
  {
    try
    {
      if (isBlushMode()) {
        this.blushHandler.finishEdit(paramBoolean);
      } else if (isEyebrowMode()) {
        this.eyebrowHandler.restore(paramBoolean);
      } else if (isLipstickMode()) {
        this.lipstickHandler.confirmEdit(paramBoolean);
      } else if (isOverlayMode()) {
        this.eyeHandler.stopEditing(paramBoolean);
      } else if (isEyeMode()) {
        this.chinHandler.resetHair(paramBoolean);
      } else if (isFaceMode()) {
        this.faceHandler.finishEditing(paramBoolean);
      } else if (isNoseMode()) {
        this.noseHandler.confirm(paramBoolean);
      } else if (isChinMode()) {
        this.cheekHandler.onFinished(paramBoolean);
      } else if (isCheekMode()) {
        this.hairHandler.endEdit(paramBoolean);
      }
      setEtMode(0);
      hideHint();
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  
  public boolean setupView()
  {
    return this.etMode == 0;
  }
  
  public boolean isBlushMode()
  {
    return this.etMode == 3;
  }
  
  public boolean isEyebrowMode()
  {
    return this.etMode == 1;
  }
  
  public boolean isLipstickMode()
  {
    return this.etMode == 2;
  }
  
  public boolean isOverlayMode()
  {
    return this.etMode == 15;
  }
  
  /**
   * Photo bounds in view coordinates, with float edges truncated toward zero.
   */
  public Rect getBoundsRect()
  {
    Matrix localMatrix = getPhotoMatrix();
    RectF localRectF = new RectF(new Rect(0, 0, this.photoBitmap.getWidth(), this.photoBitmap.getHeight()));
    localMatrix.mapRect(localRectF);
    return new Rect((int)localRectF.left, (int)localRectF.top, (int)localRectF.right, (int)localRectF.bottom);
  }
  
  public int getEtMode()
  {
    return this.etMode;
  }
  
  /**
   * Requires photoBitmap to be set; the result follows the current base and user matrices.
   */
  public RectF getPhotoRect()
  {
    int i = this.photoBitmap.getWidth();
    int j = this.photoBitmap.getHeight();
    Matrix localMatrix = getPhotoMatrix();
    RectF localRectF = new RectF(new Rect(0, 0, i, j));
    localMatrix.mapRect(localRectF);
    return localRectF;
  }
  
  /**
   * contrast is a percentage: 0 gives scale 1, and the offset keeps mid-grey fixed. For example,
   * 50 gives scale 1.5 and offset -63.75, and 127.5*1.5-63.75 = 127.5. brightness is added in
   * 0..255 channel units.
   */
  public ColorMatrix getToneColor()
  {
    /*contrast*/
	  ColorMatrix localColorMatrix1 = new ColorMatrix();
    float f1 = this.contrast / 100.0F + 1.0F;
    float f2 = (-0.5F * f1 + 0.5F) * 255.0F;
    
    localColorMatrix1.set(new float[] {
        f1, 0.0F, 0.0F, 0.0F, f2, 
        0.0F, f1, 0.0F, 0.0F, f2, 
        0.0F, 0.0F, f1, 0.0F, f2, 
        0.0F, 0.0F, 0.0F, 1.0F, 0.0F });
    
    
    /*brightness*/
    ColorMatrix localColorMatrix2 = new ColorMatrix();
    localColorMatrix2.set(new float[] { 1.0F, 0.0F, 0.0F, 0.0F, this.brightness, 
        0.0F, 1.0F, 0.0F, 0.0F, this.brightness, 
        0.0F, 0.0F, 1.0F, 0.0F, this.brightness, 
        0.0F, 0.0F, 0.0F, 1.0F, 0.0F });
    
    
    
    
    // postConcat applies the later matrix after the earlier one. The order is therefore contrast,
    // brightness, saturation, then hue.
    localColorMatrix1.postConcat(localColorMatrix2);
    
    /*saturation*/
    ColorMatrix localColorMatrix3 = new ColorMatrix();
    localColorMatrix3.setSaturation(this.saturation);
    localColorMatrix1.postConcat(localColorMatrix3);
    
    /*hue*/
    localColorMatrix1.postConcat(getHueMatrix(this.hueColor));
    return localColorMatrix1;
  }
  
  public int getZoomVal()
  {
    // Percentage built from both matrices. For example, values 0.5 and 2 give 100.
    return Math.round(getMatrixValue(this.baseMatrix) * getMatrixValue(this.userMatrix) * 100.0F);
  }
  
  public boolean isEyeMode()
  {
    return this.etMode == 4;
  }
  
  public boolean isFaceMode()
  {
    return this.etMode == 5;
  }
  
  public boolean isNoseMode()
  {
    return this.etMode == 10;
  }
  
  public boolean isChinMode()
  {
    return this.etMode == 11;
  }
  
  public boolean isCheekMode()
  {
    return this.etMode == 16;
  }
  
  public boolean isHairMode()
  {
    return this.etMode == 17;
  }
  
  
  /**
   * Keeps overlays aligned with the photo after any zoom or pan. The mode-15 handles follow only
   * in mode 15, and cheekHandler and hairHandler are not updated here.
   */
  public void refreshPhoto()
  {
    Matrix localMatrix = getPhotoMatrix();
    this.blushHandler.applyMatrix(localMatrix);
    this.lipstickHandler.transformLayers(localMatrix);
    this.eyebrowHandler.applyMatrix(localMatrix);
    this.chinHandler.updateMatrix(localMatrix);
    this.faceHandler.transform(localMatrix);
    this.noseHandler.updateMatrix(localMatrix);
     
    if (isOverlayMode()) {
      this.eyeHandler.transformHandles(localMatrix);
    }
    if (this.listener != null) {
      this.listener.onScale();
    }
    invalidate();
  }
  
  @Override
  public void onDraw(Canvas paramCanvas)
  {
	  // The base photo is always drawn; skipDraw hides only the overlays.
	  super.onDraw(paramCanvas);
    try
    {
      if (!this.skipDraw)
      {
        if ((this.effectView != null) && (!this.effectView.isFinished()))
        {
          this.effectView.draw(paramCanvas);
          // Keeps requesting frames until the particle effect finishes.
          invalidate();
        }
        this.blushHandler.draw(paramCanvas);
        this.lipstickHandler.drawLayers(paramCanvas);
        this.eyebrowHandler.drawCurves(paramCanvas);
        this.noseHandler.draw(paramCanvas);
        this.chinHandler.drawHair(paramCanvas);
        this.faceHandler.drawLayers(paramCanvas);
        
        if (isOverlayMode()) {
          this.eyeHandler.drawOverlay(paramCanvas);
        } else {
          setupView();
        }
        // The frame is drawn last so it covers all makeup layers.
        if (this.frameCover != null)
        {
          RectF localRectF = getPhotoRect();
          paramCanvas.drawBitmap(this.frameCover, this.frameBounds, localRectF, this.drawPaint);
          return;
        }
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  public void applyColorFilter()
  {
    // Rebuilt from all four tone fields, so each setter re-applies the whole chain.
    clearColorFilter();
    setColorFilter(new ColorMatrixColorFilter(getToneColor()));
  }
  
  public void releaseBitmaps()
  {
    try
    {
      this.blushHandler.reset();
      this.lipstickHandler.reset();
      this.eyebrowHandler.reset();
      this.chinHandler.clearHair();
      this.faceHandler.resetStrokes();
      this.noseHandler.resetLayers();
      // The frame bitmap is recycled here; callers must not reuse a bitmap they passed to
      // setFrameCover.
      if (this.frameCover != null) {
        this.frameCover.recycle();
      }
      this.frameCover = null;
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    
  }
  
  public void resetAll()
  {
    try
    {
      // Order: clear the session, release overlay state, then reload photoBitmap through
      // MakeupRenderer at index 0 and store it at index 1.
      this.sessionHelper.reset();
      releaseBitmaps();
      MakeupRenderer.loadRowsFromNative(this.photoBitmap, 0);
      MakeupRenderer.storeRowsToNative(this.photoBitmap, 1);
      invalidate();
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  public void setAnimBitmaps(Bitmap[] paramArrayOfBitmap)
  {
    this.animBitmaps = paramArrayOfBitmap;
  }
  
  public void setBrightness(float paramFloat)
  {
    this.brightness = paramFloat;
    applyColorFilter();
  }
  
  public void setContrast(float paramFloat)
  {
    this.contrast = paramFloat;
    applyColorFilter();
  }
  
  public void setEtMode(int paramInt)
  {
    this.etMode = paramInt;
  }
  
  public void setFaceLandmarks(float[] paramArrayOfFloat)
  {
    this.eyeHandler.computeHandles(paramArrayOfFloat);
    this.lipstickHandler.updateFaceLandmarks(paramArrayOfFloat);
    this.blushHandler.setLandmarks(paramArrayOfFloat);
    this.eyebrowHandler.setContourPoints(paramArrayOfFloat);
    this.chinHandler.setFacePoints(paramArrayOfFloat);
    this.faceHandler.setFacePoints(paramArrayOfFloat);
    this.noseHandler.setFacePoints(paramArrayOfFloat);
  }
  
  /**
   * Takes ownership of the bitmap, recycling the previous one. null clears the frame, and the
   * whole source bitmap is always used as the source rectangle.
   */
  public void setFrameCover(Bitmap paramBitmap)
  {
    try
    {
      if (this.frameCover != null) {
        this.frameCover.recycle();
      }
      this.frameCover = paramBitmap;
      if (this.frameCover != null) {
        this.frameBounds.set(0, 0, this.frameCover.getWidth(), this.frameCover.getHeight());
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  public void setHintView(ImageView paramImageView)
  {
    this.hintView = paramImageView;
  }
  
  public void setHueColor(float paramFloat)
  {
    this.hueColor = paramFloat;
    applyColorFilter();
  }
  
  public void setListener(PhotoImageView.PhotoListener paramPhotoListener)
  {
    try
    {
      this.listener = paramPhotoListener;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  public void setMoveIcon(Bitmap paramBitmap)
  {
    this.chinHandler.setOverlay(paramBitmap);
  }
  
  public void setOverlayBitmap(Bitmap paramBitmap)
  {
    try
    {
      // The old bitmap is recycled only after the field points at the new one. Clearing resets
      // overlayAlpha to 128.
      Bitmap localBitmap = this.overlayBitmap;
      this.overlayBitmap = paramBitmap;
      if (this.overlayBitmap == null) {
        this.overlayAlpha = 128;
      }
      if (localBitmap != null) {
        localBitmap.recycle();
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  public void setSaturation(float paramFloat)
  {
    this.saturation = paramFloat;
    applyColorFilter();
  }
  
  public void setSkipDraw(boolean paramBoolean)
  {
    this.skipDraw = paramBoolean;
    invalidate();
  }
  
  public void setZoomVal(int paramInt)
  {
    try
    {
      // Target percent divided by the current percent, computed before recentring. For example, at
      // 200% a request of 100 gives 0.5, scaled about the view centre.
      float f = paramInt / (100.0F * (getMatrixValue(this.baseMatrix) * getMatrixValue(this.userMatrix)));
      centerImage(true, true);
      float f2 = getWidth() / 2.0F;
      float f3 = getHeight() / 2.0F;
      this.userMatrix.postScale(f, f, f2, f3);
      setImageMatrix(getPhotoMatrix());
      refreshPhoto();
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * Draws the overlays permanently into photoBitmap in image space. The bitmap must be mutable, or
   * the Canvas constructor throws into the catch.
   */
  public void commitToBitmap()
  {
    
    try
    {
      Canvas localCanvas = new Canvas(this.photoBitmap);
      this.blushHandler.drawTransformed(localCanvas);
      this.eyebrowHandler.drawCurvesInImageSpace(localCanvas);
      this.lipstickHandler.drawLayersUnmapped(localCanvas);
      this.noseHandler.drawLayersMapped(localCanvas);
      this.chinHandler.drawHairPreview(localCanvas);
      this.faceHandler.drawOverlay(localCanvas);
      
      
      
      if (this.frameCover != null)
      {
        // The frame is stretched over the full bitmap, matching how onDraw maps it onto the photo
        // rectangle.
        RectF localRectF = new RectF(0.0F, 0.0F, this.photoBitmap.getWidth(), this.photoBitmap.getHeight());
        localCanvas.drawBitmap(this.frameCover, this.frameBounds, localRectF, this.drawPaint);
        return;
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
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
