/*
 * Runs the photo makeover screen. It gets a photo from the launching intent, the gallery picker, a
 * crop step or a snapshot, and hosts a MakeOversMakeView that draws and edits it. The screen
 * switches between a main layout of menu bars and an editor layout of tool bars. Taps are handled
 * by small listener objects built with this activity, and the static get/set helpers give those
 * classes the views and flags. enterEditor saves the bitmap rows through MakeupRenderer and opens
 * a NativeFunc edit; leaveEditor closes the edit, reloads the rows and frees the item bitmaps, so
 * the two bracket every edit. featureMode picks the makeup (1) or cosplay (2) menus and must be
 * set before bindViews.
 */
package com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.MakeOversMakeView;
import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.VerticalSeekBar;
import com.prinotra.android.YouFace.NativeFunc;

import app.crop.DrawableIds;
import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.R;
import app.crop.MakeupRenderer;
import app.crop.ResourceIds;
import app.crop.StringIds;
import app.eyebrow.util.AppUtils;
import app.eyebrow.util.BitmapUtils;
import app.eyebrow.util.DebugLog;
import app.eyebrow.util.InterstitialAdManager;
import app.eyebrow.util.PackedResources;
import app.eyebrow.util.ShareConfig;
import app.eyebrow.util.ShareProgressHelper;
import app.makeover.LipsMenuClick;
import app.makeover.ApplyClickListener;
import app.makeover.AssetListLoader;
import app.makeover.BackOrFinishListener;
import app.makeover.DetailCosplayEyesClick;
import app.makeover.DetailCosplayLipsClick;
import app.makeover.DetailEyebrowClick;
import app.makeover.DetailEyeShadowClick;
import app.makeover.DetailEyeBallClick;
import app.makeover.DetailLipsClick;
import app.makeover.DetailBlusherClick;
import app.makeover.BeautifyDialogDismiss;
import app.makeover.BeautifyFlowCallback;
import app.makeover.EyebrowMenuClick;
import app.makeover.CosplayFaceartMenuClick;
import app.makeover.CosplayEyesMenuClick;
import app.makeover.CosplayTattooMenuClick;
import app.makeover.CosplayLipsMenuClick;
import app.makeover.HairMenuClick;
import app.makeover.JewelMenuClick;
import app.makeover.AccessoryMenuClick;
import app.makeover.BeautifyTask;
import app.makeover.DetailsClick;
import app.makeover.BeautyFilterLoadTask;
import app.makeover.LipsLoadTask;
import app.makeover.CancelClickListener;
import app.makeover.CloseDialogListener;
import app.makeover.CosplayLoadTask;
import app.makeover.DetailCosplayTattooClick;
import app.makeover.DetailCosplayHairClick;
import app.makeover.DetailCosplayFaceartClick;
import app.makeover.DialogDismissFinishListener;
import app.makeover.DialogDismissListener;
import app.makeover.DialogDismissOnlyListener;
import app.makeover.DialogDismissPickImageListener;
import app.makeover.DialogDismissSaveListener;
import app.makeover.DetailEyeLineClick;
import app.makeover.DetailEyeLashClick;
import app.makeover.DetailEyeLidClick;
import app.makeover.DismissDialogListener;
import app.makeover.DoneClickListener;
import app.makeover.DrawSkipTouchListener;
import app.makeover.EyeMakeupLoadTask;
import app.makeover.EyebrowLoadTask;
import app.makeover.FaceDetectTask;
import app.makeover.BlusherMenuClick;
import app.makeover.HairLoadTask;
import app.makeover.ImageLoadTask;
import app.makeover.FilterToolClick;
import app.makeover.IntensitySeekListener;
import app.makeover.ItemClickListener;
import app.makeover.EditorItemClickListener;
import app.makeover.EyebrowToolClick;
import app.makeover.LipsToolClick;
import app.makeover.HairToolClick;
import app.makeover.JewelToolClick;
import app.makeover.JewelLoadTask;
import app.makeover.OptionLoadTask;
import app.makeover.BeautyMenuClick;
import app.makeover.PanelSwitchListener;
import app.makeover.RateAppIfOnlineListener;
import app.makeover.RateAppListener;
import app.makeover.RefreshRunnable;
import app.makeover.SkinFilterMenuClick;
import app.makeover.CurveFilterMenuClick;
import app.makeover.EyesMenuClick;
import app.makeover.CosplayHairMenuClick;
import app.makeover.CosplayJewelMenuClick;
import app.makeover.SaveImageTask;
import app.makeover.ShareAppListener;
import app.makeover.ShowPanelListener;
import app.makeover.EffectToolClick;
import app.makeover.SliderValueListener;
import app.makeover.SwitchPanelListener;
import app.makeover.CosplayToolClick;
import app.makeover.SaveClickListener;
import app.makeover.EyesToolClick;
import app.makeover.ToggleClickListener;
import app.makeover.EditorCancelClickListener;
import app.makeover.TogglePanelListener;
import app.makeover.TouchConsumeListener;
import app.makeover.TouchHoldListener;
import app.wallpaper.effects.Constants;
import app.wallpaper.effects.SlideAnimations;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MakeOversBeautifyActivity extends Activity {

	/**
	 * Set to this activity at the top of onCreate and used as the Context for every view, dialog,
	 * toast and helper created here, so it must be assigned before bindViews or any dialog method
	 * runs.
	 */
	public static MakeOversBeautifyActivity instance;
	public static boolean isEditing;
	/**
	 * 1 selects the makeup menus and 2 the cosplay menus. onCreate resets it to 1 and sets 2 only
	 * when the CoMode extra equals "PH_COSPLAY". Being static, it is shared by every instance of
	 * the activity.
	 */
	public static int featureMode = 1;
	public static boolean startupFlag = true;
	public static boolean enabledFlag = true;
	/**
	 * Per-menu flags indexed directly by the menuId passed to enterEditor (1, 2, 3, 4 and 15 are
	 * used here), so any menuId must stay below 50. onCreate clears all entries, because a static
	 * array would otherwise keep values from an earlier screen.
	 */
	public static boolean[] itemSelectedFlags = new boolean[50];
	
	public boolean firstRun = true;
	
	public String savedTitle = "";
	public String savedCoverPath = "";

	public String cropSourcePath = null;
	public String cropOutputPath = null;
	
	/**
	 * Stored as x,y pairs. onCreate fills it from the splash screen size; for a 1080x1920 screen
	 * it holds 0,0, 1080,0, 1080,1920, 0,1920.
	 */
	public float[] pointBuffer = new float[8]; // corners: top-left, top-right, bottom-right, bottom-left
	public int screenWidth = 0;
	public int screenHeight = 0;
	
	public boolean hasFaceDetected = false;
	/**
	 * 70 landmark points stored as x,y pairs, so point n lives at [2n] and [2n+1]. Points 0 to 67
	 * are drawn as guides, and points 68 and 69 are used as the top-left and bottom-right corners
	 * of a face box by drawFaceGuides and cropFaceInto.
	 */
	public float[] facePoints = new float[140];
	
	/**
	 * Created in bindViews and added to photoLayout. Nearly every editing method reads it or its
	 * photoBitmap, so methods that use it must not run before bindViews.
	 */
	public MakeOversMakeView makeView = null;

	public ViewGroup photoLayout;
	public ViewGroup mainLayout;
	public ViewGroup editorLayout;
	
	public ViewGroup activeBar = null;
	public ViewGroup selectedBar = null;
	public ViewGroup lastBar = null;
	public ViewGroup subMainBar = null;
	public ViewGroup decoBar = null;
	public Drawable seekDrawable = null; // seek-bar
	
	/**
	 * Shared option list for the editor's item strip. buildMakeupBar turns each entry into a tile,
	 * and leaveEditor recycles each entry's bitmap and empties the list.
	 */
	public List<MakeupItem> itemList = new ArrayList<MakeupItem>();

	public ViewGroup topBar;
	public ViewGroup compareLayout;
	public TextView compareText;
	public TextView valueText;
	public Button detailsButton;
	
	public ViewGroup mainBar;
	public ViewGroup looksBar;
	public ViewGroup makeupBar;
	public ViewGroup beautyBar;
	public ViewGroup cosplayMainBar;
	public ViewGroup accessoryBar;

	// et-tool bar
	public ViewGroup editTopBar;
	public TextView titleText;
	
	public ViewGroup bottomScrollBar;
	public TextView labelText;
	public ViewGroup eyebrowBar;
	public ViewGroup eyesBar;
	public ViewGroup lipsBar;
	public ViewGroup hairBar;
	public ViewGroup cosplayBar;
	public ViewGroup jewelBar;
	public ViewGroup filterBar;
	public ViewGroup decorBar;
	public ViewGroup effectBar;
	public ViewGroup itemsBar;
	public ViewGroup itemsBox;
	
	public ViewGroup rightBar;
	public VerticalSeekBar slider;
	public SeekBar valueSeekBar;
	public Button keyPointButton;
	public ImageButton subOkButton;
	public ImageButton subCancelButton;
	
	/**
	 * Multiplier colour for the LightingColorFilter on the selected main-bar icon, and the colour
	 * of its label.
	 */
	public final int selectedColor = Color.rgb(149, 117, 205); // #9575CD
	/**
	 * Colour restored on the previously selected main-bar icon and label when selection moves in
	 * selectMainBarItem; every main-bar icon starts with it in bindMainBarViews.
	 */
	public final int normalColor = Color.rgb(255, 97, 102); // #FF6166

	/**
	 * When true and the editor layout is hidden, the back key opens the save-changes dialog
	 * instead of finishing.
	 */
	public boolean hasUnsavedChanges = false;
	public boolean processing = false;
	
	/**
	 * Created once at 200dp square by captureFacePreview and reused on later calls; the two detail
	 * dialogs show it as their thumbnail, so it is null until a preview has been captured.
	 */
	public Bitmap previewBitmap = null;

	/**
	 * Chooses the path in showDetailDialog: true runs BeautifyTask, false opens a detail dialog
	 * directly. leaveEditor sets it back to true whenever an edit is applied.
	 */
	public boolean useInlineDetail = true;
	/**
	 * Lock images added by buildItemBar over locked items; markFeatureShared removes their
	 * drawables so those items no longer look locked.
	 */
	public List<ImageView> lockOverlays = new ArrayList<ImageView>();
	
	
	/**
	 * Placeholder names only: onCreate replaces both with absolute paths inside the app's files
	 * directory before any crop or snap request can use them.
	 */
	public String cropPath = "cropPhoto";
	public String snapPath = "snapPhoto";
	
	/**
	 * Request codes matched in onActivityResult; each result branch depends on the code the
	 * request was started with.
	 */
	public final int requestOpenImage = 5001;
	public final int requestCropPhoto = 5002;
	public final int requestCropResult = 5003;
	public final int requestSnapPhoto = 5004;
	public final int requestExternalPhoto = 5005;

	/**
	 * Keeps the picked image's Uri so that, if the crop screen returns without a result,
	 * loadNewPhoto can still load the original picture.
	 */
	public Uri photoUri = null;

	public ProgressDialog progressDialog = null;
	public Dialog loadingDialog = null;

	public MakeOversBeautifyActivity() {
	}

	// static accessors for the listener and task classes
	public static ViewGroup getCosplayMainBar(MakeOversBeautifyActivity activity) {
		return activity.cosplayMainBar;
	}

	/**
	 * Setters here return the value they store, so listener classes can assign and use it in one
	 * expression.
	 */
	public static ViewGroup setSelectedBar(MakeOversBeautifyActivity activity, ViewGroup bar) {
		activity.selectedBar = bar;
		return bar;
	}

	public static MakeOversMakeView getMakeView(MakeOversBeautifyActivity activity) {
		return activity.makeView;
	}

	public static void scanAndSaveFile(MakeOversBeautifyActivity activity, String path, boolean addFlag) {
		activity.scanAndSaveFile(path, addFlag);
	}

	public static boolean setHasUnsavedChanges(MakeOversBeautifyActivity activity, boolean flag) {
		activity.hasUnsavedChanges = flag;
		return flag;
	}

	public static ViewGroup setLastBar(MakeOversBeautifyActivity activity, ViewGroup bar) {
		activity.lastBar = bar;
		return bar;
	}

	public static boolean getHasUnsavedChanges(MakeOversBeautifyActivity activity) {
		return activity.hasUnsavedChanges;
	}

	public static boolean setUseInlineDetail(MakeOversBeautifyActivity activity, boolean flag) {
		activity.useInlineDetail = flag;
		return flag;
	}

	public static ViewGroup getBeautyBar(MakeOversBeautifyActivity activity) {
		return activity.beautyBar;
	}

	public static ViewGroup setActiveBar(MakeOversBeautifyActivity activity, ViewGroup bar) {
		activity.activeBar = bar;
		return bar;
	}

	public static ViewGroup getAccessoryBar(MakeOversBeautifyActivity activity) {
		return activity.accessoryBar;
	}

	public static TextView getTitleText(MakeOversBeautifyActivity activity) {
		return activity.titleText;
	}

	public static TextView getLabelText(MakeOversBeautifyActivity activity) {
		return activity.labelText;
	}

	public static ViewGroup getBottomScrollBar(MakeOversBeautifyActivity activity) {
		return activity.bottomScrollBar;
	}

	public static ViewGroup getRightBar(MakeOversBeautifyActivity activity) {
		return activity.rightBar;
	}

	public static VerticalSeekBar getSlider(MakeOversBeautifyActivity activity) {
		return activity.slider;
	}

	public static TextView getValueText(MakeOversBeautifyActivity activity) {
		return activity.valueText;
	}

	public static Button getKeyPointButton(MakeOversBeautifyActivity activity) {
		return activity.keyPointButton;
	}

	public static ViewGroup getItemsBar(MakeOversBeautifyActivity activity) {
		return activity.itemsBar;
	}

	public static ViewGroup getItemsBox(MakeOversBeautifyActivity activity) {
		return activity.itemsBox;
	}

	public static List<MakeupItem> getItemList(MakeOversBeautifyActivity activity) {
		return activity.itemList;
	}

	public static ImageButton getSubOkButton(MakeOversBeautifyActivity activity) {
		return activity.subOkButton;
	}

	public static ImageButton getSubCancelButton(MakeOversBeautifyActivity activity) {
		return activity.subCancelButton;
	}

	public static SeekBar getValueSeekBar(MakeOversBeautifyActivity activity) {
		return activity.valueSeekBar;
	}

	public static Drawable getSeekDrawable(MakeOversBeautifyActivity activity) {
		return activity.seekDrawable;
	}

	public static ViewGroup getMainBar(MakeOversBeautifyActivity activity) {
		return activity.mainBar;
	}

	public static Button getDetailsButton(MakeOversBeautifyActivity activity) {
		return activity.detailsButton;
	}

	public static ViewGroup getSelectedBar(MakeOversBeautifyActivity activity) {
		return activity.selectedBar;
	}

	public static TextView getCompareText(MakeOversBeautifyActivity activity) {
		return activity.compareText;
	}

	public static ViewGroup getLastBar(MakeOversBeautifyActivity activity) {
		return activity.lastBar;
	}

	public static ViewGroup getActiveBar(MakeOversBeautifyActivity activity) {
		return activity.activeBar;
	}

	public static ViewGroup getLooksBar(MakeOversBeautifyActivity activity) {
		return activity.looksBar;
	}

	public static ViewGroup getMakeupBar(MakeOversBeautifyActivity activity) {
		return activity.makeupBar;
	}

	public void dismissLoadingDialog() {
		// Safe to call when no loading dialog was ever created; it only dismisses the one made
		// last by showLoadingDialog.
		if (loadingDialog != null)
			loadingDialog.dismiss();
	}

	public void openImagePicker(int requestCode) {
		try {
			// From KitKat on, ACTION_OPEN_DOCUMENT limited to openable images is used; older
			// releases pick from the external MediaStore images. If no app handles the intent, the
			// exception is only printed and no result comes back.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				// Use OpenDocument.
				Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
				intent.addCategory(Intent.CATEGORY_OPENABLE);
				intent.setType("image/*");
				startActivityForResult(intent, requestCode);
				
			} else {
				// Use Pick.
				startActivityForResult(new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
						requestCode);
				
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		DebugLog.log("MakeOversBeautifyActivity", "# onActivityResult");
		// Result chain: the gallery result goes to MakeOversCutActivity and comes back as
		// requestExternalPhoto; a snapshot goes to the system crop and comes back as
		// requestCropResult; each final branch hands the photo to loadNewPhoto.
		switch (requestCode) {
		case requestOpenImage:
			if (resultCode == RESULT_OK) {
				// Using instance as the Context with the "EditTool" extra set to "1", the picked
				// Uri is sent on to the crop screen, whose answer arrives under
				// requestExternalPhoto.
				photoUri = data.getData();
				// START EDITOR-ACTIVITY to resize image
				Intent cropIntent = new Intent(instance, MakeOversCutActivity.class);
				cropIntent.putExtra("EditTool", "1");
				cropIntent.setData(photoUri);
				startActivityForResult(cropIntent, requestExternalPhoto);
			}
			else { 
				// Cancelling the first picker leaves no photo to edit, so the screen closes.
				finish();
			}
			break;
		case requestSnapPhoto:
			if (resultCode == RESULT_OK)
				cropPhotoTo(snapPath, cropPath);
			else
				finish();
			break;
		// A cancelled system crop does nothing here; only a successful one loads the file written
		// to cropPath.
		case requestCropResult:
			if (resultCode == RESULT_OK)
				loadNewPhoto(cropPath, (Uri)null);
			break;
		case requestExternalPhoto:
			if (resultCode == RESULT_OK) {
				// On success the crop screen returns a file path in the "FilePath" extra.
				// Otherwise the Uri saved in photoUri is loaded as picked, with no file path.
				loadNewPhoto((String)data.getExtras().get("FilePath"), (Uri)null);
			} else {
				loadNewPhoto(null, photoUri);
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * ## crop-photo
	 */
	public void cropPhotoTo(String fromPath, String toPath) {
		try {
			// Uses the system crop intent action. With "return-data" false, the cropped image is
			// written to the "output" file (toPath) instead of coming back inside the result
			// intent, and the result arrives as requestCropResult.
			Intent cropIntent = new Intent("com.android.camera.action.CROP");
			cropIntent.setDataAndType(Uri.fromFile(new File(fromPath)), "image/*");
			cropIntent.putExtra("crop", "true");
			cropIntent.putExtra("scale", true);
			Uri cropFile = Uri.fromFile(new File(toPath));
			cropIntent.putExtra("return-data", false);
			cropIntent.putExtra("output", cropFile);
			startActivityForResult(cropIntent, requestCropResult);

		} catch (ActivityNotFoundException anfe) {
			// Devices without an activity for the crop action land here; the user sees a toast and
			// no result is delivered.
			Toast toast = Toast.makeText(instance, "Whoops - your device doesn't support the crop photo!", Toast.LENGTH_LONG);
			toast.show();
			anfe.printStackTrace();
		} catch (Exception e) {
			Toast toast = Toast.makeText(instance, "Error occurred", Toast.LENGTH_LONG);
			toast.show();
			e.printStackTrace();
		}
	}
	
	/**
	 * ## call to activate media-scanner
	 */
	public final void scanAndSaveFile(String path, boolean addFlag) {
		try {
			Context context = getApplicationContext();
			String paths[] = { path };
			// Asks the media scanner to index the file, with no MIME type and no callback.
			MediaScannerConnection.scanFile(context, paths, null, null);
			//
			if (addFlag && !BitmapUtils.isImageInMediaStore(instance, new File(path))) {
				MediaStore.Images.Media.insertImage(getContentResolver(), path, "", "");
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * ## draw the face area into the preview bitmap
	 */
	public void captureFacePreview(boolean toggle)
	{
		// Builds a round thumbnail of the face: an opaque oval is drawn first as an alpha mask,
		// then the face square is drawn with SRC_IN so only pixels inside the oval survive.
		try {
			// circular image (200dp)
			int radius = AppUtils.dpToPx(200) ;
			if (previewBitmap == null)
				previewBitmap = Bitmap.createBitmap(radius, radius, Bitmap.Config.ARGB_8888);
			Canvas mCanvas = new Canvas(previewBitmap);
			// The reused bitmap is cleared to transparent so the oval mask starts from nothing on
			// every call.
			previewBitmap.eraseColor(Color.TRANSPARENT);
			//
			Paint mPaint = new Paint();
			mPaint.setAntiAlias(true);
			mPaint.setDither(true);
			mPaint.setFilterBitmap(true);
			mPaint.setStyle(Paint.Style.FILL);
			
			RectF oval = new RectF(0, 0, radius, radius);
			mCanvas.drawOval(oval, mPaint);
			
			// Point 27 is the centre. The half-size comes from the y of point 8 (index 17). With
			// point 27 at (300,400) and point 8 at y 600, width is 1.1*200 = 220, so the source
			// square is (80,180)-(520,620).
			int pivotX = (int)facePoints[27*2], pivotY = (int)facePoints[27*2+1];
			int width = (int)(1.1f*(facePoints[17]-pivotY));

			Rect srcRect = new Rect((pivotX-width),(pivotY-width), (pivotX+width),(pivotY+width));
			mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			
			// commit edits to the bitmap
			if (!toggle)
				makeView.commitToBitmap();
			mCanvas.drawBitmap(makeView.photoBitmap, srcRect, oval, mPaint);
			
			// Runs after the thumbnail has been drawn from photoBitmap; the same call with
			// argument 1 also appears in leaveEditor after the native edit ends.
			MakeupRenderer.loadRowsFromNative(makeView.photoBitmap, 1);

		} catch (Exception ex) {
			ex.printStackTrace();
		}		
	}
	
	
	/**
	 * DRAW KEY-POINTS
	 */
	public void drawFaceGuides(float[] facePoints)
	{
		try {
			// Draws straight into photoBitmap, so the guide marks become part of the photo's
			// pixels rather than an overlay.
			Canvas mCanvas = new Canvas(makeView.photoBitmap);
			//
			Paint linePaint = new Paint();
			linePaint.setAntiAlias(true);
			linePaint.setColor(Color.GREEN);
			linePaint.setStrokeWidth(1.5f);
			linePaint.setStyle(Paint.Style.STROKE);
			//
			Paint mPaint = new Paint();
			mPaint.setAntiAlias(true);
			mPaint.setDither(true);
			mPaint.setColor(Color.BLUE);
			mPaint.setStyle(Paint.Style.STROKE);
			//
			for (int i=0; i<68; i++) {
				int x = i*2;
				float x0 = facePoints[x+0], y0 = facePoints[x+1];
				mCanvas.drawCircle(x0, y0, 3, linePaint);
				mPaint.setColor(Color.WHITE);
				mCanvas.drawPoint(x0, y0, mPaint);
				//
				mPaint.setColor(Color.BLUE);
				mCanvas.drawText(""+i, x0+4, y0-3, mPaint);
			}
			//
			mPaint.setColor(0xFF888888);
			// Grey lines join points 36-39 and 42-45; their midpoints are then marked. For 36 at
			// (100,200) and 39 at (140,204) the mark sits at (120,202).
			mCanvas.drawLine(facePoints[36*2], facePoints[36*2+1], facePoints[39*2], facePoints[39*2+1], mPaint);
			mCanvas.drawLine(facePoints[42*2], facePoints[42*2+1], facePoints[45*2], facePoints[45*2+1], mPaint);
			//
			float ex3 = (facePoints[36*2] + facePoints[39*2])/2, ey3 = (facePoints[36*2+1] + facePoints[39*2+1])/2;
			mPaint.setColor(Color.WHITE);
			mCanvas.drawCircle(ex3, ey3, 3, linePaint);
			mCanvas.drawPoint(ex3, ey3, mPaint);
			float ex4 = (facePoints[42*2] + facePoints[45*2])/2, ey4 = (facePoints[42*2+1] + facePoints[45*2+1])/2;
			mPaint.setColor(Color.WHITE);
			mCanvas.drawCircle(ex4, ey4, 3, linePaint);
			mCanvas.drawPoint(ex4, ey4, mPaint);
			
			// Four further midpoints: of pairs 37/38, 40/41, 43/44 and 46/47, stored as x,y pairs
			// and marked in the loop below.
			float[] centers = new float[] {(facePoints[37*2]+facePoints[38*2])/2, (facePoints[37*2+1]+facePoints[38*2+1])/2,
					(facePoints[40*2]+facePoints[41*2])/2, (facePoints[40*2+1]+facePoints[41*2+1])/2,
					(facePoints[43*2]+facePoints[44*2])/2, (facePoints[43*2+1]+facePoints[44*2+1])/2,
					(facePoints[46*2]+facePoints[47*2])/2, (facePoints[46*2+1]+facePoints[47*2+1])/2};
			mPaint.setColor(Color.WHITE);
			for (int i=0; i<4; i++) {
				float x = centers[i*2+0], y = centers[i*2+1];
				mCanvas.drawCircle(x, y, 3, linePaint);
				mCanvas.drawPoint(x, y, mPaint);
			}
			// 
			List<PointF> eyePoints = new ArrayList<PointF>();
			for (int i=0; i<6; i++)
				eyePoints.add(new PointF(facePoints[(36+i)*2], facePoints[(36+i)*2+1]));
			drawSmoothPath(mCanvas, eyePoints, linePaint);
			//
			eyePoints = new ArrayList<PointF>();
			for (int i=0; i<6; i++)
				eyePoints.add(new PointF(facePoints[(42+i)*2], facePoints[(42+i)*2+1]));
			drawSmoothPath(mCanvas, eyePoints, linePaint);
			//
			mCanvas.drawRect(new RectF(facePoints[68*2], facePoints[68*2+1], facePoints[69*2], facePoints[69*2+1]), linePaint);
			
			// Asks the view to redraw, since the bitmap it displays was changed in place.
			makeView.invalidate();
		} catch (Exception ex) {
			ex.printStackTrace();
		}		
	}

	/**
	 * ## crop-face into the given bitmap
	 */
	public void cropFaceInto(Bitmap outputBmp)
	{
		try {
			// SRC_IN keeps the drawn face only where outputBmp already has alpha, so whatever the
			// caller put in outputBmp acts as the mask.
			Canvas mCanvas = new Canvas(outputBmp);
			Paint mPaint = new Paint();
			mPaint.setFilterBitmap(true);
			mPaint.setStyle(Paint.Style.FILL);
			mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			
			int bw = makeView.photoBitmap.getWidth(), bh = makeView.photoBitmap.getHeight();
			int faceWid = (int)(facePoints[69*2] - facePoints[68*2]);
			int faceHei = (int)(facePoints[69*2+1] - facePoints[68*2+1]);
			// The face box from points 68 and 69 is widened by 1/8 of its width on each side, a
			// quarter of its height above and 1/8 below. For corners (100,200) and (300,400): wid
			// = hei = 200, so the box becomes (75,150)-(325,425).
			int c0x = (int)facePoints[68*2]-(faceWid/8), c0y = (int)facePoints[68*2+1]-(faceHei/4);
			int c2x = (int)facePoints[69*2]+(faceWid/8), c2y = (int)facePoints[69*2+1]+(faceHei/8);
			// Clamped to the photo's bounds so the source rectangle never reaches outside the
			// bitmap; the result is then scaled to fill the whole output bitmap.
			Rect srcRect = new Rect(Math.max(c0x,0), Math.max(c0y,0), Math.min(c2x,bw), Math.min(c2y,bh));
			Rect dstRect = new Rect(0, 0, outputBmp.getWidth(), outputBmp.getHeight());
			mCanvas.drawBitmap(makeView.photoBitmap, srcRect, dstRect, mPaint);
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}


	/**
	 * ## draw 2D-closed-curve
	 */
	public void drawSmoothPath(Canvas mCanvas, List<PointF> eyePoints, Paint linePaint)
	{
		try {
			Path path = new Path();
			// Needs at least one point: an empty list throws on get(0), which is caught and
			// printed, and nothing is drawn.
			PointF p0 = eyePoints.get(0);
			path.moveTo(p0.x, p0.y);
			//
			for (int i = 1; i <= eyePoints.size(); i++) {
				PointF p1 = eyePoints.get(i - 1);
				PointF p2;
				if (i == eyePoints.size()) {
					p2 = p0;
				} else {
					p2 = eyePoints.get(i);
				}
				// next control-vertex
				float y = p2.x > p1.x ? Math.min(p2.y, p1.y) : Math.max(
						p2.y, p1.y);

				PointF control1 = new PointF(p1.x, p1.y);
				PointF control2 = new PointF((p1.x + p2.x) / 2, y);
				PointF target = new PointF(p2.x, p2.y);
				path.cubicTo(control1.x, control1.y, control2.x, control2.y,
						target.x, target.y);
			}
			path.lineTo(p0.x, p0.y);
			mCanvas.drawPath(path, linePaint);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}	

	/**
	 * ## highlight the selected main-bar item
	 */
	public void selectMainBarItem(ViewGroup barView)
	{
		try {
			// Selection state lives in view tags: mainBar's tag is the selected tab, a tab's tag
			// is its icon, and the icon's tag is its label, all set up in bindMainBarViews. A tab
			// without that chain throws on the cast, and the exception is only printed.
			ViewGroup lastView = (ViewGroup)mainBar.getTag();
			if (lastView != null) {
				lastView.setBackgroundResource(DrawableIds.makeovers_btn_item_state);
				ImageView lastIcon = (ImageView)lastView.getTag();
				lastIcon.setColorFilter(new LightingColorFilter(normalColor, 1));
				((TextView)lastIcon.getTag()).setTextColor(normalColor);
			}
			ImageView iconView = (ImageView)barView.getTag();
			iconView.setColorFilter(new LightingColorFilter(selectedColor, 1));
			((TextView)iconView.getTag()).setTextColor(selectedColor);
			barView.setBackgroundResource(DrawableIds.makeovers_border_itemsel);
			// Recorded as the tab to reset on the next call.
			mainBar.setTag(barView);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}


	/**
	 * ## TOP-BAR : bind menu-buttons
	 */
	public void bindViews()
	{
		// Every findViewById here needs the layout set in onCreate first, and featureMode must
		// already be final, because it picks the header, icons and which tool listeners are bound.
		photoLayout = (ViewGroup)findViewById(ResourceIds.makeovers_photo_layout);
		mainLayout = (ViewGroup)findViewById(ResourceIds.makeovers_main_layout);
		editorLayout = (ViewGroup)findViewById(ResourceIds.makeovers_editor_layout);
		//
		topBar = (ViewGroup)findViewById(ResourceIds.makeovers_view_top_bar);
		compareLayout = (ViewGroup)findViewById(ResourceIds.makeovers_view_compare);
		//
		mainBar = (ViewGroup)findViewById(ResourceIds.makeovers_view_main_bar);
		makeupBar = (ViewGroup)findViewById(ResourceIds.makeovers_view_makeup_bar);
		beautyBar = (ViewGroup)findViewById(ResourceIds.makeovers_view_beauty_bar);
		cosplayMainBar = (ViewGroup)findViewById(ResourceIds.makeovers_view_cosplay_bar);
		accessoryBar = (ViewGroup)findViewById(ResourceIds.makeovers_view_acce_bar);

		// init makeover-view
		ImageView logoView = (ImageView)findViewById(ResourceIds.makeovers_img_icon);
		TextView headerText = (TextView)findViewById(ResourceIds.makeovers_tview_header);
		if (featureMode == 2) {
			logoView.setImageResource(DrawableIds.makeovers_icon_cosplay);
			headerText.setText("Sticker Lab");
		} else {
			logoView.setImageResource(DrawableIds.makeovers_icon_makeup);
			headerText.setText("Makeup Studio");
		}
		
		// makeView is created before bindEditTopBar runs, because that method hands the hint image
		// to makeView.setHintView.
		makeView = new MakeOversMakeView(instance);
		//
		Bitmap twinkleBmp0 = BitmapFactory.decodeResource(getResources(), DrawableIds.makeovers_twinkle_blue);
		Bitmap twinkleBmp1 = BitmapFactory.decodeResource(getResources(), DrawableIds.makeovers_twinkle_red);
		Bitmap twinkleBmp2 = BitmapFactory.decodeResource(getResources(), DrawableIds.makeovers_twinkle_yellow);
		// Three twinkle images, decoded from resources in blue, red and yellow order, go to the
		// view for its animation.
		makeView.setAnimBitmaps(new Bitmap[] {twinkleBmp0, twinkleBmp1, twinkleBmp2});
		
		Bitmap iconBitmap = BitmapFactory.decodeResource(getResources(), DrawableIds.makeovers_icon_dragger);
		makeView.setMoveIcon(iconBitmap);
		//
		makeView.setEtMode(0);
		makeView.setListener(new BeautifyFlowCallback(this));
		RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		lParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		photoLayout.addView(makeView, lParams);

		ViewGroup backView = (ViewGroup)findViewById(ResourceIds.makeovers_view_back);
		backView.setOnClickListener(new BackOrFinishListener(this));

		ImageButton saveButton = (ImageButton)findViewById(ResourceIds.makeovers_btn_save);
		saveButton.setOnClickListener(new SaveClickListener(this));

		compareText = (TextView)findViewById(ResourceIds.makeovers_tview_compare);
		valueText = (TextView)findViewById(ResourceIds.makeovers_tview_show_val);
		Button compareBut = (Button)findViewById(ResourceIds.makeovers_btn_compare);
		// The compare button uses a touch listener rather than a click listener, so it can act on
		// press and on release.
		compareBut.setOnTouchListener(new TouchHoldListener(this, compareBut));
		
		detailsButton = (Button)findViewById(ResourceIds.makeovers_btn_details);
		detailsButton.setOnClickListener(new DetailsClick(this));

		bindMainBarViews();
		bindBeautyBarListeners();
		bindBeautyListeners();

		//
		bindEditTopBar();			//
		//
		if (featureMode == 1) {
			bindMakeupListeners();
			bindBrowListeners();
			bindEyeBarListeners();
			bindLipsListeners();
		} else {
			bindCosplayListeners();
			bindFaceartListeners();
		}
		//
		bindHairListeners();
		bindDecorListeners();
		bindFilterListeners();
		bindEffectListeners();
	}

	public void bindCosplayListeners()
	{
		// Six cosplay menu tiles, each with its own listener class; none of them gets an index or
		// id array, unlike the tool tiles.
		ViewGroup eyesView = (ViewGroup) findViewById(ResourceIds.makeovers_view_cs_eyes_mask);
		eyesView.setOnClickListener(new CosplayEyesMenuClick(this));
		ViewGroup lipsView = (ViewGroup) findViewById(ResourceIds.makeovers_view_cs_mou_lips);
		lipsView.setOnClickListener(new CosplayLipsMenuClick(this));
		ViewGroup paintView = (ViewGroup) findViewById(ResourceIds.makeovers_view_cs_paint);
		paintView.setOnClickListener(new CosplayTattooMenuClick(this));
		ViewGroup partyView = (ViewGroup) findViewById(ResourceIds.makeovers_view_cs_animal);
		partyView.setOnClickListener(new CosplayFaceartMenuClick(this));
		//--
		ViewGroup hatView = (ViewGroup) findViewById(ResourceIds.makeovers_view_cs_hair);
		hatView.setOnClickListener(new CosplayHairMenuClick(this));
		ViewGroup jewelView = (ViewGroup) findViewById(ResourceIds.makeovers_view_cs_jewel);
		jewelView.setOnClickListener(new CosplayJewelMenuClick(this));
	}

	public void bindHairListeners()
	{
		// Every hair tile gets the same titles and id array, and i tells the listener which tile
		// it is: the tile at menuIds[1] gets i = 1 and id 2.
		final int[] menuIds = Constants.hairIds();
		for (int i=0; i<menuIds.length; i++) {
			ViewGroup viewGroup = (ViewGroup) findViewById(menuIds[i]);
			viewGroup.setOnClickListener(new HairToolClick(this, viewGroup, 
				new String[] {"Hair style", "Hair color"}, i, new int[] {1, 2}));
		}
	}

	public void bindFaceartListeners()
	{
		final int[] menuIds = Constants.faceartIds();
		for (int i=0; i<menuIds.length; i++) {
			ViewGroup viewGroup = (ViewGroup) findViewById(menuIds[i]);
			// Four cosplay tools with ids 1 to 4 in title order, so "Tattoo" at i = 2 pairs with
			// id 3.
			viewGroup.setOnClickListener(new CosplayToolClick(this, viewGroup, 
				new String[] {"Eyes mask", "Lipstick", "Tattoo", "Faceart"}, i, new int[] {1, 2, 3, 4}));
		}
	}

	public void bindDecorListeners()
	{
		final int[] menuIds = Constants.jewelIds();
		for (int i=0; i<menuIds.length; i++) {
			ViewGroup viewGroup = (ViewGroup) findViewById(menuIds[i]);
			viewGroup.setOnClickListener(new JewelToolClick(this, viewGroup, 
					new String[] {"Earrings", "Hair-bands", "Necklets"}, i, new int[] {1, 2, 3}));
		}
	}

	public void bindEffectListeners()
	{
		final int[] menuIds = Constants.effectIds();
		for (int i=0; i<menuIds.length; i++) {
			ViewGroup viewGroup = (ViewGroup) findViewById(menuIds[i]);
			viewGroup.setOnClickListener(new EffectToolClick(this, viewGroup, 
				new String[] {"Posterize Effect", "Oil-Painting Effect", "Displace Effect"}, i, new int[] {1, 2, 3}));
		}
	}

	public void bindFilterListeners()
	{
		final int[] menuIds = Constants.filterIds();
		for (int i=0; i<menuIds.length; i++) {
			ViewGroup viewGroup = (ViewGroup) findViewById(menuIds[i]);
			// Filter tiles: "Skin Retouch", "Beauty Filter" and "Curve Filter" carry ids 1, 2 and
			// 3.
			viewGroup.setOnClickListener(new FilterToolClick(this, viewGroup, 
				new String[] {"Skin Retouch", "Beauty Filter", "Curve Filter"}, i, new int[] {1, 2, 3}));
		}
	}

	public void bindMakeupListeners()
	{
		// Makeup-mode main menu: each of the six tiles gets its own listener class.
		ViewGroup browView = (ViewGroup) findViewById(ResourceIds.makeovers_view_mk_brow);
		browView.setOnClickListener(new EyebrowMenuClick(this));
		ViewGroup eyesView = (ViewGroup) findViewById(ResourceIds.makeovers_view_mk_eyes);
		eyesView.setOnClickListener(new EyesMenuClick(this));
		ViewGroup lipsView = (ViewGroup) findViewById(ResourceIds.makeovers_view_mk_lips);
		lipsView.setOnClickListener(new LipsMenuClick(this));
		ViewGroup blushView = (ViewGroup) findViewById(ResourceIds.makeovers_view_mk_blush);
		blushView.setOnClickListener(new BlusherMenuClick(this));
		//--
		ViewGroup hairView = (ViewGroup) findViewById(ResourceIds.makeovers_view_mk_hair);
		hairView.setOnClickListener(new HairMenuClick(this));
		ViewGroup jewelView = (ViewGroup) findViewById(ResourceIds.makeovers_view_mk_jewel);
		jewelView.setOnClickListener(new JewelMenuClick(this));
	}

	public void bindBrowListeners()
	{
		final int[] menuIds = Constants.browIds();
		for (int i=0; i<menuIds.length; i++) {
			ViewGroup viewGroup = (ViewGroup) findViewById(menuIds[i]);
			viewGroup.setOnClickListener(new EyebrowToolClick(this, viewGroup, 
				new String[] {"Eyebrow", "Eyebrow Color", "Cleaning"}, i, new int[] {1, 2, 3}));
		}
	}
	
	public void bindEyeBarListeners()
	{
		final int[] menuIds = Constants.eyeIds();
		for (int i=0; i<menuIds.length; i++) {
			ViewGroup viewGroup = (ViewGroup) findViewById(menuIds[i]);
			viewGroup.setOnClickListener(new EyesToolClick(this, 
					new String[] {"Eyeliner Makeup", "Double Eyelid", "Eyelash Makeup", "Eyes Shadow", "Eyeball Makeup", "Eye Enlarge"}, 
					i, new int[] {1, 3, 2, 4, 5, 6}));
		}
	}
	
	public void bindLipsListeners() {
		final int[] menuIds = Constants.lipIds();
		for (int i = 0; i < menuIds.length; i++) {
			ViewGroup viewGroup = (ViewGroup) findViewById(menuIds[i]);
			// Two lip tools: "Lipstick" with id 1 and "Teeth Whiten" with id 2.
			viewGroup.setOnClickListener(new LipsToolClick(this,
					viewGroup,
					new String[] { "Lipstick", "Teeth Whiten" }, i,
					new int[] { 1, 2 }));
		}
	}
	
	public void bindBeautyListeners()
	{
		final int[] menuIds = Constants.accessoryIds();
		for (int i=0; i<menuIds.length; i++) {
			ViewGroup viewGroup = (ViewGroup) findViewById(menuIds[i]);
			// Four accessory tiles take a title, a hint line and an id from 2 to 5 at the same
			// position i, so the three arrays must stay the same length and order.
			viewGroup.setOnClickListener(new AccessoryMenuClick(this,
				new String[]{"Hairband", "Neckle", "Eye-Glass", "Magazine Covers"}, i,
				new String[]{"Choose a Hairband to apply", "Choose a Neckle to apply", "Choose a Glass to apply", "Choose a Cover to apply"},
				new int[]{2, 3, 4, 5}
			));
		}
	}

	public void bindBeautyBarListeners()
	{
		final int[] menuIds = Constants.beautyIds();
		for (int i=0; i<menuIds.length; i++) {
			ViewGroup viewGroup = (ViewGroup) findViewById(menuIds[i]);
			// Five beauty tools with ids 1, 2, 4, 5 and 6; there is no id 3, so the third tile,
			// "Face shape", carries 4.
			viewGroup.setOnClickListener(new BeautyMenuClick(this,
				new String[]{"Beauty Smooth", "Beauty Whitening", "Face shape", "Beauty Slimming", "Blemish Removal"}, i,
				new String[]{"Slide value to smooth", "Slide value to whiten", "Face shape", "Touch & drag to slim", "Drag & drop to remove blemish"},
				new int[]{1, 2, 4, 5, 6}));
		}
		
		// Two extra beauty tiles outside Constants.beautyIds() get their own listeners.
		ViewGroup viewGroup = (ViewGroup) findViewById(ResourceIds.makeovers_view_bb_sk_filter);
		viewGroup.setOnClickListener(new SkinFilterMenuClick(this));
		ViewGroup btnFilter = (ViewGroup) findViewById(ResourceIds.makeovers_view_bb_cview_filter);
		btnFilter.setOnClickListener(new CurveFilterMenuClick(this));
	}

	public void bindMainBarViews()
	{
		looksBar = (ViewGroup)findViewById(ResourceIds.makeovers_view_mb_looks);
		// The looks tab gets the same icon-and-label tag chain as the other tabs but a different
		// listener class; each tab starts tinted with normalColor.
		looksBar.setOnClickListener(new TogglePanelListener(this));
		ImageView iconView = (ImageView)findViewById(ResourceIds.makeovers_img_mb_looks);
		iconView.setColorFilter(new LightingColorFilter(normalColor, 1));
		looksBar.setTag(iconView);
		iconView.setTag((TextView)findViewById(ResourceIds.makeovers_tview_mb_looks));
		
		ViewGroup barView = (ViewGroup)findViewById(ResourceIds.makeovers_view_mb_makeup);
		barView.setOnClickListener(new PanelSwitchListener(this, barView));
		iconView = (ImageView)findViewById(ResourceIds.makeovers_img_mb_makeup);
		iconView.setColorFilter(new LightingColorFilter(normalColor, 1));
		barView.setTag(iconView);
		TextView labelView = (TextView)findViewById(ResourceIds.makeovers_tview_mb_makeup);
		iconView.setTag(labelView);
		// The second tab's icon and label depend on featureMode, so this must run after
		// featureMode is set.
		int textId = 0;
		if (featureMode == 2) {
			iconView.setImageDrawable(getResources().getDrawable(DrawableIds.makeovers_icon_main_bar_cosplay));
			textId = StringIds.makeovers_tool_bar_cosplay;
		} else {
			iconView.setImageDrawable(getResources().getDrawable(DrawableIds.makeovers_icon_main_bar_makeup));
			textId = StringIds.makeovers_tool_bar_makeup;
		}
		labelView.setText(AppUtils.getAppString(textId));

		barView = (ViewGroup)findViewById(ResourceIds.makeovers_view_mb_beauty);
		barView.setOnClickListener(new ShowPanelListener(this, barView));
		iconView = (ImageView)findViewById(ResourceIds.makeovers_img_mb_beauty);
		iconView.setColorFilter(new LightingColorFilter(normalColor, 1));
		barView.setTag(iconView);
		iconView.setTag((TextView)findViewById(ResourceIds.makeovers_tview_mb_beauty));
		
		barView = (ViewGroup)findViewById(ResourceIds.makeovers_view_mb_acce);
		barView.setOnClickListener(new SwitchPanelListener(this, barView));
		iconView = (ImageView)findViewById(ResourceIds.makeovers_img_mb_acce);
		iconView.setColorFilter(new LightingColorFilter(normalColor, 1));
		barView.setTag(iconView);
		iconView.setTag((TextView)findViewById(ResourceIds.makeovers_tview_mb_acce));
	}

	public void bindEditTopBar()
	{
		
		editTopBar = (ViewGroup)findViewById(ResourceIds.makeovers_view_et_top_bar);
		titleText = (TextView)findViewById(ResourceIds.makeovers_tview_et_title);
		
		bottomScrollBar = (ViewGroup)findViewById(ResourceIds.makeovers_view_et_bot_sb);
		labelText = (TextView)findViewById(ResourceIds.makeovers_tview_et_label);
		eyebrowBar = (ViewGroup)findViewById(ResourceIds.makeovers_view_et_bot_brow);
		eyesBar = (ViewGroup)findViewById(ResourceIds.makeovers_view_et_bot_eyes);
		lipsBar = (ViewGroup)findViewById(ResourceIds.makeovers_view_et_bot_lips);
		hairBar = (ViewGroup)findViewById(ResourceIds.makeovers_view_et_bot_hair);
		jewelBar = (ViewGroup)findViewById(ResourceIds.makeovers_view_et_bot_jewel);
		cosplayBar = (ViewGroup)findViewById(ResourceIds.makeovers_view_et_bot_cosplay);
		filterBar = (ViewGroup)findViewById(ResourceIds.makeovers_view_et_bot_filter);
		decorBar = (ViewGroup)findViewById(ResourceIds.makeovers_view_et_bot_decor);
		effectBar = (ViewGroup)findViewById(ResourceIds.makeovers_view_et_bot_effect);
		itemsBar = (ViewGroup)findViewById(ResourceIds.makeovers_view_et_items_bar);
		itemsBox = (ViewGroup)findViewById(ResourceIds.makeovers_view_et_items_box);
		ImageView iconView = (ImageView)findViewById(ResourceIds.makeovers_img_et_hint);
		// Needs makeView already created; bindViews builds it before calling this.
		makeView.setHintView(iconView);
		
		RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		lParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		seekDrawable = getResources().getDrawable(DrawableIds.makeovers_seekbar_skin);
		// The vertical slider is built in code with a range of 0 to 100 and added to rightBar
		// filling it; enterEditor resets its drawable on each entry.
		slider = new VerticalSeekBar(instance);
		slider.setProgressDrawable(seekDrawable);
		Drawable drawableThumb = getResources().getDrawable(DrawableIds.makeovers_slider_thumb);
		slider.setThumb(drawableThumb);
		slider.setMax(100);
		slider.setListener(new SliderValueListener(this));
		rightBar = (ViewGroup)findViewById(ResourceIds.makeovers_view_et_right_bar);
		rightBar.addView(slider, lParams);

		keyPointButton = (Button)findViewById(ResourceIds.makeovers_btn_key_point);
		keyPointButton.setOnClickListener(new ToggleClickListener(this));

		// [ET] compare operator
		bottomScrollBar.setOnTouchListener(new TouchConsumeListener(this));
		ImageButton compareButton = (ImageButton)findViewById(ResourceIds.makeovers_btn_et_compare);
		compareButton.setOnTouchListener(new DrawSkipTouchListener(this));
		
		//
		valueSeekBar = (SeekBar)findViewById(ResourceIds.makeovers_sb_et_val);
		valueSeekBar.setOnSeekBarChangeListener(new IntensitySeekListener(this));
		subOkButton = (ImageButton)findViewById(ResourceIds.makeovers_btn_sub_o_k);
		subOkButton.setOnClickListener(new ApplyClickListener(this));
		subCancelButton = (ImageButton)findViewById(ResourceIds.makeovers_btn_sub_cancel);
		subCancelButton.setOnClickListener(new CancelClickListener(this));
		
		ImageButton doneButton = (ImageButton)findViewById(ResourceIds.makeovers_btn_et_done);
		doneButton.setOnClickListener(new DoneClickListener(this));
		ImageButton cancelButton = (ImageButton)findViewById(ResourceIds.makeovers_btn_et_cancel);
		cancelButton.setOnClickListener(new EditorCancelClickListener(this));

	}

	public void initSubMainBar(int barType)
	{
		DebugLog.log("MakeOversBeautifyActivity", "# doInitBarSubMain... ");
		// Only starts an AssetListLoader for barType; nothing is built here directly.
		new AssetListLoader(this, barType).execute();
	}

	/**
	 * refresh image-views at specified bar
	 */
	public void initBeautyBar(int toolType, int selectId)
	{
		DebugLog.log("MakeOversBeautifyActivity", "# doInitBarBeauty... ");
		// Note the order: the task receives selectId before toolType, the reverse of this method's
		// parameters.
		new OptionLoadTask(this, selectId, toolType).execute();
	}
	
	/**
	 * BUILD MAKE-UP BAR
	 */
	public void buildMakeupBar(final int menuId, final int subId, final int selectId)
	{
		try {
			final List<MakeupItem> itemList = this.itemList;
			final ViewGroup itemsBox = this.itemsBox;
			//
			int imgMargin = AppUtils.dpToPx(5);
			int imgSize = 0, barSize = 0;
			boolean useText = false;
			// "Spread" tiles are used for menus 15 and 16 and for menu 5 with sub-tool 5; they
			// pick the spread backgrounds and, with selection, the self-selected background.
			boolean isSpread = (menuId == 16 || menuId == 15 || (menuId == 5 && subId == 5));
			// Size cases: menus 15/16 get 60dp tiles, 40dp images, 2dp padding and a text label;
			// menu 5 sub 5 gets 56/50dp with 2dp padding; everything else gets 52/48dp with the
			// default 5dp padding.
			if (menuId == 15 || menuId == 16) {
				barSize = AppUtils.dpToPx(60);
				imgSize = AppUtils.dpToPx(40);
				imgMargin = AppUtils.dpToPx(2);
				useText = true;
			} else if (menuId == 5 && subId == 5) {
				barSize = AppUtils.dpToPx(56);
				imgSize = AppUtils.dpToPx(50);
				imgMargin = AppUtils.dpToPx(2);
			} else {
				barSize = AppUtils.dpToPx(52);
				imgSize = AppUtils.dpToPx(48);
			}
			LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(barSize, barSize);
			lParams.setMargins(AppUtils.dpToPx(5), 0, 0, 0);
			//
			for (int i=0; i<itemList.size(); i++) {
				MakeupItem itemData = itemList.get(i);
				//
				LinearLayout itemView = new LinearLayout(instance);
				itemView.setOrientation(LinearLayout.VERTICAL);
				itemView.setGravity(Gravity.CENTER);
				itemView.setLayoutParams(lParams);
				itemView.setClickable(true);
				itemView.setBackgroundResource(isSpread ? DrawableIds.makeovers_btn_item_state : DrawableIds.makeovers_btn_item_main_bar_off);
				itemView.setOnClickListener(new EditorItemClickListener(this, itemsBox, itemView, isSpread, itemData));
				// selectId is a list position. A match is stored as itemsBox's tag so a click can
				// later find the previous selection; with -1 no tile starts selected.
				if (selectId == i) { // set-true selected
					itemsBox.setTag(itemView);
					itemView.setBackgroundResource(isSpread ? DrawableIds.makeovers_btn_item_self : DrawableIds.makeovers_btn_item_main_bar_on);
				}
				// add image-views
				LinearLayout.LayoutParams innerParams = new LinearLayout.LayoutParams(imgSize, imgSize);
				ImageView imgView = new ImageView(instance);
				imgView.setLayoutParams(innerParams);
				imgView.setScaleType(ImageView.ScaleType.FIT_CENTER);
				imgView.setPadding(imgMargin, imgMargin, imgMargin, imgMargin);
				if (itemData.bitmap != null) {
					imgView.setImageBitmap(itemData.bitmap);
				} else if (itemData.name.equals("Color")) {
					LightingColorFilter colorFilter = null;
					if (menuId == 3) {
						imgView.setImageResource(DrawableIds.makeovers_icon_circle_white);
						colorFilter = new LightingColorFilter(itemData.color, 1);
					} else if (menuId == 4) {
						imgView.setImageResource(DrawableIds.makeovers_icon_circle_hair);
						colorFilter = new LightingColorFilter(itemData.color, 1);
					} else {
						imgView.setImageResource(DrawableIds.makeovers_icon_circle_white);
						colorFilter = new LightingColorFilter(itemData.color, 1);
					}
					imgView.setColorFilter(colorFilter);
				}
				//
				itemView.setTag(imgView);
				itemView.addView(imgView);
				// add TEXT-LABEL
				if (useText) {
					LinearLayout.LayoutParams txtParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					TextView txtView = new TextView(instance);
					txtView.setLayoutParams(txtParams);
					txtView.setMaxLines(1);
					txtView.setTextColor(Color.rgb(92, 92, 92));
					txtView.setTextSize(10);
					txtView.setText(itemData.name);
					itemView.addView(txtView);
				}
				itemsBox.addView(itemView);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * APPLY MAKEUP to main-view
	 */
	public void applyMakeupItem(final int menuId, final MakeupItem itemData)
	{
		try {
			if (menuId == 0) {
				// The details button is hidden whenever a look item is tapped, before the lock
				// check.
				detailsButton.setVisibility(View.GONE);
				//
				if (itemData.locked && needsShareDialog()) {
					showShareAppDialog();
					return;
				}
				// index 0 clears all makeup; any other id loads the asset named after the item,
				// e.g. name "Party" in mode 1 reads "youlook_makeup/Party.yol".
				if (itemData.index == 0) {
					makeView.resetAll();
					makeView.invalidate();
				} else {
					if (featureMode == 1) {
						String assetPath = "youlook_makeup/"+itemData.name+".yol";
						makeView.loadYoulookItem(itemData.index, assetPath);
					} else {
						String assetPath = "youlook_cosplay/"+itemData.name+".yol";
						makeView.loadCosplayItem(itemData.index, assetPath);
					}
				}

			} else if (menuId == 2) {
				// For covers, index 0 removes the frame, otherwise "main_covers/<name>.png" is
				// loaded. Menu ids other than 0 and 2 change nothing.
				if (itemData.index == 0) {
					makeView.setFrameCover(null);
				} else {
					Bitmap frameCover = PackedResources.loadBitmap("main_covers/"+itemData.name+".png", 1);
					makeView.setFrameCover(frameCover);
				}
				makeView.invalidate();
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * - build beauty-items bar
	 * @param menuId MENU-ID
	 * @param itemList items-list
	 * @param selectId selected item index
	 */
	public void buildItemBar(final int menuId, final List<MakeupItem> itemList, final int selectId)
	{
		try {
			int barType = 0, barSize = 0, imgSize = 0;
			ViewGroup itemsBox = null;
			// Menu 0 fills the looks box with 62dp labelled tiles; any other menu fills the decor
			// box with 50dp tiles and no label. The chosen box is cleared first, unlike
			// buildMakeupBar.
			if (menuId == 0) {
				barType = 1; 
				barSize = AppUtils.dpToPx(62);
				imgSize = AppUtils.dpToPx(46);
				itemsBox = (ViewGroup)findViewById(ResourceIds.makeovers_view_you_look_box);
			} else {
				barType = 0; 
				barSize = AppUtils.dpToPx(50);
				imgSize = AppUtils.dpToPx(45);
				itemsBox = (ViewGroup)findViewById(ResourceIds.makeovers_view_deco_box);
			}
			itemsBox.removeAllViews();
			int imgMargin = AppUtils.dpToPx(2);
			//
			LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(barSize, barSize);
			lParams.setMargins(AppUtils.dpToPx(5), 0, 0, 0);
			for (int i=0; i<itemList.size(); i++) {
				MakeupItem itemData = itemList.get(i);
				//
				LinearLayout itemView = new LinearLayout(instance);
				itemView.setOrientation(LinearLayout.VERTICAL);
				itemView.setGravity(Gravity.CENTER);
				itemView.setLayoutParams(lParams);
				itemView.setClickable(true);
				itemView.setBackgroundResource(DrawableIds.makeovers_btn_item_state);
				itemView.setOnClickListener(new ItemClickListener(this, itemsBox, itemView, menuId, itemData));
				// The tile at position selectId gets the selected background and becomes
				// itemsBox's tag.
				if (selectId == i) { // set-true selected
					itemsBox.setTag(itemView);
					itemView.setBackgroundResource(DrawableIds.makeovers_btn_item_self);
				}
				// add image-views
				LinearLayout.LayoutParams innerParams = new LinearLayout.LayoutParams(imgSize, imgSize);
				ImageView imgView = new ImageView(instance);
				imgView.setLayoutParams(innerParams);
				// A negative menuId leaves the image view with no bitmap, scale type or padding.
				if (menuId >= 0) {
					imgView.setScaleType(ImageView.ScaleType.FIT_CENTER);
					imgView.setPadding(0, imgMargin, 0, imgMargin);
					imgView.setImageBitmap(itemData.bitmap);
				}
				
				itemView.addView(imgView);
				// add TEXT-LABEL
				if (barType == 1) {
					LinearLayout.LayoutParams txtParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					TextView txtView = new TextView(instance);
					txtView.setLayoutParams(txtParams);
					txtView.setMaxLines(1);
					txtView.setTextColor(Color.parseColor("#464646"));
					txtView.setTextSize(10);
					txtView.setText(itemData.name);
					itemView.addView(txtView);
				}
				//
				if (itemData.locked) {
					RelativeLayout.LayoutParams rParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
					RelativeLayout parentView = new RelativeLayout(instance);
					parentView.setLayoutParams(lParams);
					//
					ImageView lockView = new ImageView(instance);
					lockView.setBackgroundResource(DrawableIds.makeovers_background_item_lock);
					lockOverlays.add(lockView);
					parentView.addView(itemView, rParams);
					parentView.addView(lockView, rParams);
					itemsBox.addView(parentView);
				} else {
					itemsBox.addView(itemView);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * ENTER EDITOR-BAR
	 */
	public void enterEditor(final int menuId, int selectId)
	{
		try {
			// Swaps layouts and resets every editor widget to a hidden or default state first, so
			// each menu case below only shows what it needs.
			mainLayout.setVisibility(View.GONE);
			editorLayout.setVisibility(View.VISIBLE);
			SlideAnimations.startFadeIn(editorLayout, 1200);
			//
			eyebrowBar.setVisibility(View.GONE);
			eyesBar.setVisibility(View.GONE);
			lipsBar.setVisibility(View.GONE);
			hairBar.setVisibility(View.GONE);
			jewelBar.setVisibility(View.GONE);
			cosplayBar.setVisibility(View.GONE);
			filterBar.setVisibility(View.GONE);
			decorBar.setVisibility(View.GONE);
			effectBar.setVisibility(View.GONE);
			//
			rightBar.setVisibility(View.GONE);
			slider.setProgressDrawable(seekDrawable);
			slider.setBackgroundDrawable(null);
			bottomScrollBar.setVisibility(View.GONE);
			valueSeekBar.setVisibility(View.GONE);
			labelText.setVisibility(View.VISIBLE);
			itemsBar.setVisibility(View.GONE);
			// The fine-tune button is reset to off, with its tag "OFF" and label "Fine tune", on
			// every entry.
			keyPointButton.setVisibility(View.GONE); // hide {fine-tune} Button
			keyPointButton.setBackgroundResource(DrawableIds.makeovers_btn_round_off);
			keyPointButton.setTag("OFF");
			keyPointButton.setText("Fine tune");
			subOkButton.setVisibility(View.VISIBLE);
			subCancelButton.setVisibility(View.VISIBLE);

			// bottomScrollBar's tag holds the tool tile highlighted last time; its background is
			// reset before a case highlights a new one.
			ViewGroup tempBar = (ViewGroup)bottomScrollBar.getTag();
			if (tempBar != null) tempBar.setBackgroundResource(DrawableIds.makeovers_btn_item_state);
			// Runs before setEditMode and NativeFunc.onStartEditor; leaveEditor makes the matching
			// loadRowsFromNative call after the native edit ends.
			MakeupRenderer.storeRowsToNative(makeView.photoBitmap, 1); // backup bitmap-row
			
			makeView.setEditMode(menuId);
			NativeFunc.onStartEditor(menuId);
			//
			switch (menuId) {
			case 1:
				titleText.setText("Eyebrow");
				eyebrowBar.setVisibility(View.VISIBLE);
				titleText.setTag(eyebrowBar);
				SlideAnimations.startSlideFrom(eyebrowBar, 600L, SlideAnimations.Direction.BOTTOM);
				//
				if (!itemSelectedFlags[menuId] || selectId == 1) {
					ViewGroup viewGroup = (ViewGroup) findViewById(ResourceIds.makeovers_view_et_brow_texel);
					viewGroup.setBackgroundResource(DrawableIds.makeovers_border_barsel);
					bottomScrollBar.setTag(viewGroup);
					labelText.setText("Eyebrow Makeup");
					initBrowBar(1, 1);
				}
				itemSelectedFlags[menuId] = true;
				break;
			case 2:
				titleText.setText("Eyes Makeup");
				eyesBar.setVisibility(View.VISIBLE);
				titleText.setTag(eyesBar);
				SlideAnimations.startSlideFrom(eyesBar, 600L, SlideAnimations.Direction.BOTTOM);
				//
				if (selectId != -1) {
					selectEyeTool(selectId);
				} else {
					itemSelectedFlags[menuId] = false;
					if (!itemSelectedFlags[menuId]) {
						ViewGroup viewGroup = (ViewGroup) findViewById(ResourceIds.makeovers_view_et_eyelash);
						viewGroup.setBackgroundResource(DrawableIds.makeovers_border_barsel);
						bottomScrollBar.setTag(viewGroup);
						labelText.setText("Eyelash Makeup");
						initEyesBar(2, 2);
					}
					itemSelectedFlags[menuId] = true;
				}
				break;
			case 3:
				titleText.setText("Lips Makeup");
				// selectId 3 switches to blusher: the lips bar stays hidden, the item strip shows
				// with the apply and cancel buttons hidden, and selectLipTool(3) loads lip tool 3.
				if (selectId != 3) {
					lipsBar.setVisibility(View.VISIBLE);
					titleText.setTag(lipsBar);
					SlideAnimations.startSlideFrom(lipsBar, 600L,
							SlideAnimations.Direction.BOTTOM);
				} else {
					bottomScrollBar.setVisibility(View.VISIBLE);
					titleText.setText("Blusher Makeup");
					labelText.setText("Powder Blush");
					subOkButton.setVisibility(View.GONE);
					subCancelButton.setVisibility(View.GONE);
				}
				
				if (selectId != -1) {
					selectLipTool(selectId);
				} else {
					itemSelectedFlags[menuId] = false;
					if (!itemSelectedFlags[menuId]) {
						ViewGroup viewGroup = (ViewGroup) findViewById(ResourceIds.makeovers_view_et_lip_color);
						viewGroup.setBackgroundResource(DrawableIds.makeovers_border_barsel);
						bottomScrollBar.setTag(viewGroup);
						titleText.setText("Lipstick");
						initLipsBar(menuId, 1);
					}
					itemSelectedFlags[menuId] = true;
				}
				break;
			case 4:
				titleText.setText("Hair Salon");
				hairBar.setVisibility(View.VISIBLE);
				titleText.setTag(hairBar);
				SlideAnimations.startSlideFrom(hairBar, 600L, SlideAnimations.Direction.BOTTOM);
				//
				itemSelectedFlags[menuId] = false;
				if (!itemSelectedFlags[menuId]) {
					ViewGroup viewGroup = (ViewGroup) findViewById(ResourceIds.makeovers_view_et_hair_style);
					viewGroup.setBackgroundResource(DrawableIds.makeovers_border_barsel);
					bottomScrollBar.setTag(viewGroup);
					initHairBar(menuId, 1);
				}
				break;
			case 10:
				titleText.setText("Photo Cosplay");
				cosplayBar.setVisibility(View.VISIBLE);
				titleText.setTag(cosplayBar);
				SlideAnimations.startSlideFrom(cosplayBar, 600L, SlideAnimations.Direction.BOTTOM);
				//
				if (selectId != -1)
					selectCosplayTool(selectId);
				break;
			case 11:
				titleText.setText("Cosplay Effect");
				effectBar.setVisibility(View.VISIBLE);
				titleText.setTag(effectBar);
				SlideAnimations.startSlideFrom(effectBar, 600L, SlideAnimations.Direction.BOTTOM);
				break;
			case 5:
				// With -1 the jewel tool bar is shown; any other selectId loads that jewel set
				// straight away without showing the bar.
				if (selectId == -1) {
					titleText.setText("Jewelry Makeup");
					jewelBar.setVisibility(View.VISIBLE);
					titleText.setTag(jewelBar);
					SlideAnimations.startSlideFrom(jewelBar, 600L, SlideAnimations.Direction.BOTTOM);
				} else {
					initJewelBar(5, selectId);
				}
				break;
			case 15:
				// Menu 15 shows no tool bar of its own; the options load only when a selectId is
				// given.
				itemSelectedFlags[menuId] = true;
				if (selectId != -1)
					initBeautyBar(15, selectId);
				break;
			case 16:
				titleText.setText("");
				// For -1 the filter tool bar is shown. With a selectId, the item strip shows with
				// the apply and cancel buttons hidden, and that filter set loads.
				if (selectId == -1) {
					filterBar.setVisibility(View.VISIBLE);
					titleText.setTag(filterBar);
					SlideAnimations.startSlideFrom(filterBar, 600L, SlideAnimations.Direction.BOTTOM);
				} else {
					bottomScrollBar.setVisibility(View.VISIBLE);
					labelText.setText("Choose a Filter to apply");
					subOkButton.setVisibility(View.GONE);
					subCancelButton.setVisibility(View.GONE);
				}
				if (selectId != -1) {
					initFilterBar(16, selectId);
				}
				break;
			default:
				break;
			}
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * LEAVE EDITOR-BAR
	 */
	public void leaveEditor(boolean applyFlag)
	{
		try {
			editorLayout.setVisibility(View.GONE);
			mainLayout.setVisibility(View.VISIBLE);
			SlideAnimations.startFadeIn(mainLayout, 1200);
			// The view applies or drops its sub-mode work first. The native edit is then closed
			// with 1 for apply or 0 for cancel, and the saved rows are loaded back into
			// photoBitmap.
			makeView.applySubMode(applyFlag);
			NativeFunc.onEndEditor(applyFlag ? 1 : 0);
			MakeupRenderer.loadRowsFromNative(makeView.photoBitmap, 1);
			if (applyFlag) {
				useInlineDetail = true;
			}
			// Tiles are removed before their bitmaps are recycled, so no view is left drawing a
			// recycled bitmap.
			itemsBox.removeAllViews();
			for (int i=0; i<itemList.size(); i++) {
				MakeupItem itemData = itemList.get(i);
				if (itemData.bitmap != null) {
					itemData.bitmap.recycle();
				}
				itemData.bitmap = null;
			}
			itemList.clear();
			makeView.invalidate();
			// After the item bitmaps are released, the VM is asked for a collection.
			System.gc();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public void selectLipTool(int selectId)
	{
		try {
			// Only ids 1 and 3 do anything. Id 1 also highlights the lipstick tile; id 3 loads lip
			// tool 3 without changing the highlight.
			if (selectId == 1) {
				ViewGroup viewGroup = (ViewGroup) findViewById(ResourceIds.makeovers_view_et_lip_color);
				viewGroup.setBackgroundResource(DrawableIds.makeovers_border_barsel);
				bottomScrollBar.setTag(viewGroup);
				titleText.setText("Lipstick");
				initLipsBar(3, 1);
			} else if (selectId == 3) {
				initLipsBar(3, 3);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void selectEyeTool(int selectId)
	{
		try {
			// Maps selectId to its eye tile: 1 eyeline, 2 eyelash, 3 double eyelid, 4 shadow, 5
			// eyeball. Id 6 ("Eye Enlarge") and any other value change nothing.
			if (selectId == 1) {
				ViewGroup viewGroup = (ViewGroup) findViewById(ResourceIds.makeovers_view_et_eyeline);
				viewGroup.setBackgroundResource(DrawableIds.makeovers_border_barsel);
				bottomScrollBar.setTag(viewGroup);
				labelText.setText("Eyeline Makeup");
				initEyesBar(2, 1);
			} else if (selectId == 3) {
				ViewGroup viewGroup = (ViewGroup) findViewById(ResourceIds.makeovers_view_et_eyedlid);
				viewGroup.setBackgroundResource(DrawableIds.makeovers_border_barsel);
				bottomScrollBar.setTag(viewGroup);
				labelText.setText("Double Eyelid");
				initEyesBar(2, 3);
			} else if (selectId == 2) {
				ViewGroup viewGroup = (ViewGroup) findViewById(ResourceIds.makeovers_view_et_eyelash);
				viewGroup.setBackgroundResource(DrawableIds.makeovers_border_barsel);
				bottomScrollBar.setTag(viewGroup);
				labelText.setText("Eyelash Makeup");
				initEyesBar(2, 2);
			} else if (selectId == 4) {
				ViewGroup viewGroup = (ViewGroup) findViewById(ResourceIds.makeovers_view_et_eyeshadow);
				viewGroup.setBackgroundResource(DrawableIds.makeovers_border_barsel);
				bottomScrollBar.setTag(viewGroup);
				labelText.setText("Eye Shadow");
				initEyesBar(2, 4);
			} else if (selectId == 5) {
				ViewGroup viewGroup = (ViewGroup) findViewById(ResourceIds.makeovers_view_et_eyeball);
				viewGroup.setBackgroundResource(DrawableIds.makeovers_border_barsel);
				bottomScrollBar.setTag(viewGroup);
				labelText.setText("Eyeball Makeup");
				initEyesBar(2, 5);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void selectCosplayTool(int selectId)
	{
		try {
			// Ids 1 to 3 highlight their tile and record it in bottomScrollBar's tag. Id 4 only
			// updates the label and loads, so the previous tile stays highlighted.
			if (selectId == 1) {
				ViewGroup viewGroup = (ViewGroup) findViewById(ResourceIds.makeovers_view_et_cosp_eyes);
				viewGroup.setBackgroundResource(DrawableIds.makeovers_border_barsel);
				bottomScrollBar.setTag(viewGroup);
				labelText.setText("Eyes Cosplay");
				initCosplayBar(10, selectId);
			} else if (selectId == 2) {
				ViewGroup viewGroup = (ViewGroup) findViewById(ResourceIds.makeovers_view_et_cosp_lips);
				viewGroup.setBackgroundResource(DrawableIds.makeovers_border_barsel);
				bottomScrollBar.setTag(viewGroup);
				labelText.setText("Lips Cosplay");
				initCosplayBar(10, selectId);
			} else if (selectId == 3) {
				ViewGroup viewGroup = (ViewGroup) findViewById(ResourceIds.makeovers_view_et_cosp_draw);
				viewGroup.setBackgroundResource(DrawableIds.makeovers_border_barsel);
				bottomScrollBar.setTag(viewGroup);
				labelText.setText("Tattoo Cosplay");
				initCosplayBar(10, selectId);
			} else if (selectId == 4) {
				labelText.setText("Faceart Cosplay");
				initCosplayBar(10, selectId);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * show-detail dialog
	 */
	public void showDetailDialog(boolean faceFlag)
	{
		// faceFlag picks the makeup detail dialog (true) or the cosplay one (false) when
		// useInlineDetail is off; when it is on, BeautifyTask is started with the same flag.
		if (!useInlineDetail) {
			if (faceFlag)
				showEditorDetailDialog();
			else
				showCoverDetailDialog();				
		} else {
			new BeautifyTask(this, faceFlag).execute();
		}
	}

	public void initEyesBar(int menuId, int selectId)
	{
		DebugLog.log("MakeOversBeautifyActivity", "# doInitBarEyes... ");
		// Like all the init*Bar methods below, this passes selectId before menuId to the task
		// constructor, the reverse of its own parameters.
		new EyeMakeupLoadTask(this, selectId, menuId).execute();
	}
	
	public void initLipsBar(int menuId, int selectId)
	{
		DebugLog.log("MakeOversBeautifyActivity", "# doInitBarLips... ");
		new LipsLoadTask(this, selectId, menuId).execute();
	}
	
	public void initHairBar(int menuId, int selectId)
	{
		DebugLog.log("MakeOversBeautifyActivity", "# doInitBarHair... ");
		new HairLoadTask(this, selectId, menuId).execute();
	}

	public void initBrowBar(int menuId, int selectId)
	{
		DebugLog.log("MakeOversBeautifyActivity", "# doInitBarBrow... ");
		new EyebrowLoadTask(this, selectId, menuId).execute();
	}
	
	public void initFilterBar(int menuId, int selectId)
	{
		DebugLog.log("MakeOversBeautifyActivity", "# doInitBarFilter... ");
		new BeautyFilterLoadTask(this, selectId, menuId).execute();
	}
	
	public void initJewelBar(int menuId, int selectId)
	{
		DebugLog.log("MakeOversBeautifyActivity", "# doInitBarJewel... ");
		new JewelLoadTask(this, selectId, menuId).execute();
	}

	public void initCosplayBar(int menuId, int selectId)
	{
		DebugLog.log("MakeOversBeautifyActivity", "# doInitBarCosp... ");
		new CosplayLoadTask(this, selectId, menuId).execute();
	}

	public boolean needsShareDialog()
	{
		// Mode 2 checks the cosplay share counter and mode 1 the tick counter; any other
		// featureMode returns false, and locked items then apply freely.
		return  (featureMode == 2 && ShareConfig.shouldShow(ShareConfig.SHARE_COSPLAY)) 
			|| (featureMode == 1 && ShareConfig.shouldShow(ShareConfig.TICK_COUNT));
	}

	/**
	 * mark as SHARED
	 */
	public void markFeatureShared()
	{
		try {
			// Resets the counter for the current mode, matching the one needsShareDialog reads.
			if (featureMode == 2) {
				ShareConfig.resetShareCount(ShareConfig.SHARE_COSPLAY);
			} else {
				ShareConfig.resetShareCount(ShareConfig.TICK_COUNT);
			}
			//
			for (int i=0; i<lockOverlays.size(); i++) {
				lockOverlays.get(i).setBackgroundDrawable(null);
			}
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public void trackShareFeature()
	{
		// Only forwards the activity to InterstitialAdManager.onActivityPaused.
		InterstitialAdManager.onActivityPaused(instance);
	}
	
	public void releaseEditorResources()
	{
		try {
			// Called from onDestroy. makeView and the other children are detached from photoLayout
			// here.
			photoLayout.removeAllViews();
			
			// makeView has already been detached above, so it no longer draws the bitmap when it
			// is recycled. photoBitmap is nulled so later checks see it as gone.
			if (makeView.photoBitmap != null) {
				makeView.photoBitmap.recycle();
				makeView.photoBitmap = null;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
	}

	/**
	 * Job : switch to loading new photo
	 * @param filePath
	 * --can be null
	 * @param photoUri
	 */
	public void loadNewPhoto(String filePath, Uri photoUri)
	{
		DebugLog.log("MakeOversBeautifyActivity", "# doLoadNewPhoto  fileURI = "+photoUri);
		// filePath is a real path, null when photoUri carries the image, or the marker "EXTERNAL"
		// passed by onCreate; ImageLoadTask receives both values unchanged.
		new ImageLoadTask(this, filePath, photoUri).execute();
	}

	public void runFacialDetection()
	{
		DebugLog.log("MakeOversBeautifyActivity", "# doFacialDetection...");
		new FaceDetectTask(this).execute();
	}

	public void runOnUiThreadWith(int modeSwitcher) {
		// Posts a RefreshRunnable carrying the mode value to the UI thread, so callers on other
		// threads can ask for a refresh.
		runOnUiThread(new RefreshRunnable(this,modeSwitcher));
	}

	public void showLoadingDialog(String msg)
	{
		try {
			// A loading dialog still on screen is dismissed before a new one replaces it, so at
			// most one stays tracked in loadingDialog.
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}

			loadingDialog = new Dialog(instance, R.style.makeovers_dialog_style);
			loadingDialog.setContentView(R.layout.makeovers_dialog_loading);
			// Back cannot close it; it stays until dismissLoadingDialog is called.
			loadingDialog.setCancelable(false);
			loadingDialog.show();

		} catch (Exception ex) {
			ex.printStackTrace();
		} 
	}
	
	public void showMessageDialog(String message) {
		final Dialog dialog = new Dialog(this, R.style.makeovers_dialog_style);
		dialog.setContentView(R.layout.makeovers_dialog_app);
		dialog.setCanceledOnTouchOutside(false);
		// Neither back nor an outside touch closes this dialog; the only visible ways out are
		// "Re-Select", which picks another image, and "Home", which finishes.
		dialog.setCancelable(false);

		TextView dialTitle = (TextView) dialog.findViewById(ResourceIds.makeovers_tview_title);
		String appHead = AppUtils.getAppString(StringIds.makeovers_header);
		dialTitle.setText(appHead);
		ImageView dialIcon = (ImageView) dialog.findViewById(ResourceIds.makeovers_img_icon);
		dialIcon.setImageResource(DrawableIds.makeovers_ic_launcher);
		TextView dialMessage = (TextView) dialog.findViewById(ResourceIds.makeovers_tview_message);
		dialMessage.setText(message);

		Button buttonClose = (Button) dialog.findViewById(ResourceIds.makeovers_btn_close);
		buttonClose.setVisibility(View.GONE);
		buttonClose.setOnClickListener(new DialogDismissListener(this,dialog));
		Button buttonOk = (Button) dialog.findViewById(ResourceIds.makeovers_btn_o_k); // Re-Select
		buttonOk.setText("Re-Select");
		buttonOk.setOnClickListener(new DialogDismissPickImageListener(this,dialog));
		Button buttonNo = (Button) dialog.findViewById(ResourceIds.makeovers_btn_no); // Home
		buttonNo.setText("Home");
		buttonNo.setOnClickListener(new DialogDismissFinishListener(this,dialog));

		Button buttonCancel = (Button) dialog.findViewById(ResourceIds.makeovers_btn_cancel);
		buttonCancel.setVisibility(View.GONE);

		dialog.show();
	}

	public void showShareAppDialog()
	{
		DebugLog.log("MakeOversBeautifyActivity", "## showShareAppDialog ... ");
		
		final Dialog dialog = new Dialog(this, R.style.makeovers_dialog_style);
		dialog.setContentView(R.layout.makeovers_dialog_share_app);

		ImageView dialTitle = (ImageView) dialog.findViewById(ResourceIds.makeovers_img_icon);
		dialTitle.setOnClickListener(new RateAppListener(this));
		Button buttonClose = (Button) dialog.findViewById(ResourceIds.makeovers_btn_close);
		buttonClose.setOnClickListener(new DismissDialogListener(this,dialog));
		Button buttonRate = (Button) dialog.findViewById(ResourceIds.makeovers_btn_rate);
		buttonRate.setOnClickListener(new RateAppIfOnlineListener(this,dialog));
		// The rate button shows only when ShareConfig.isEnabled(); tapping the icon starts a rate
		// action regardless.
		if (ShareConfig.isEnabled()) {
			buttonRate.setVisibility(View.VISIBLE);
		} else {
			buttonRate.setVisibility(View.GONE);
		}
		// Option buttons
		Button buttonFb = (Button) dialog.findViewById(ResourceIds.makeovers_btn_facebook);
		// Only the first share button is shown and wired; the second is hidden.
		buttonFb.setVisibility(View.VISIBLE);
		buttonFb.setOnClickListener(new ShareAppListener(this,dialog));

		Button buttonGp = (Button) dialog.findViewById(ResourceIds.makeovers_btn_g_plus);
		buttonGp.setVisibility(View.GONE);
		dialog.show();
	}

	/**
	 * Cosplay detail dialog
	 */
	public void showCoverDetailDialog() {
		try {
			// An outside touch closes it. Each row pairs a cosplay or hair layer thumbnail from
			// the view's handlers with a button whose listener gets this dialog.
			final Dialog dialog = new Dialog(this, R.style.makeovers_dialog_style);
			dialog.setContentView(R.layout.makeovers_dialog_detai_cover);
			dialog.setCanceledOnTouchOutside(true);
			ImageView thumbImage = (ImageView)dialog.findViewById(ResourceIds.makeovers_img_thumb);
			thumbImage.setImageBitmap(previewBitmap);
			
			ImageButton closeButton = (ImageButton) dialog.findViewById(ResourceIds.makeovers_btn_close);
			closeButton.setOnClickListener(new BeautifyDialogDismiss(this, dialog));
			//
			ImageView dialImage1 = (ImageView)dialog.findViewById(ResourceIds.makeovers_img_cosplay_eyes);
			dialImage1.setImageBitmap(makeView.cosplayHandler.getEyesMaskBitmap());
			Button disalButton1 = (Button) dialog.findViewById(ResourceIds.makeovers_btn_cosplay_eyes);
			disalButton1.setOnClickListener(new DetailCosplayEyesClick(this, dialog));

			ImageView dialImage2 = (ImageView)dialog.findViewById(ResourceIds.makeovers_img_cosplay_lips);
			dialImage2.setImageBitmap(makeView.cosplayHandler.getLipsBitmap());
			Button disalButton2 = (Button) dialog.findViewById(ResourceIds.makeovers_btn_cosplay_lips);
			disalButton2.setOnClickListener(new DetailCosplayLipsClick(this, dialog));

			ImageView dialImage3 = (ImageView)dialog.findViewById(ResourceIds.makeovers_img_cosplay_daw);
			dialImage3.setImageBitmap(makeView.cosplayHandler.getTattooBitmap());
			Button disalButton3 = (Button) dialog.findViewById(ResourceIds.makeovers_btn_cosplay_daw);
			disalButton3.setOnClickListener(new DetailCosplayTattooClick(this, dialog));
			//
			ImageView dialImage7 = (ImageView)dialog.findViewById(ResourceIds.makeovers_img_cosplay_hair);
			dialImage7.setImageBitmap(makeView.hairSalonHandler.getHairBitmap());
			Button disalButton7 = (Button) dialog.findViewById(ResourceIds.makeovers_btn_cosplay_hair);
			disalButton7.setOnClickListener(new DetailCosplayHairClick(this, dialog));

			ImageView dialImage5 = (ImageView)dialog.findViewById(ResourceIds.makeovers_img_cosplay_hallo);
			dialImage5.setImageBitmap(makeView.cosplayHandler.getFaceartBitmap());
			Button disalButton5 = (Button) dialog.findViewById(ResourceIds.makeovers_btn_cosplay_hallo);
			disalButton5.setOnClickListener(new DetailCosplayFaceartClick(this, dialog));

			dialog.show();

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Makeup detail dialog
	 */
	public void showEditorDetailDialog() {
		try {
			// An outside touch closes it. The eye and brow rows show the handlers' bitmaps, the
			// lips row shows only a tint in lipsHandler's colour, and the blusher row shows
			// lipsHandler's bitmap.
			final Dialog dialog = new Dialog(this, R.style.makeovers_dialog_style);
			dialog.setContentView(R.layout.makeovers_dialog_editor_deta);
			dialog.setCanceledOnTouchOutside(true);
			ImageView thumbImage = (ImageView)dialog.findViewById(ResourceIds.makeovers_img_thumb);
			thumbImage.setImageBitmap(previewBitmap);
			
			ImageButton closeButton = (ImageButton) dialog.findViewById(ResourceIds.makeovers_btn_close);
			closeButton.setOnClickListener(new CloseDialogListener(this, dialog));
			//
			ImageView dialImage1 = (ImageView)dialog.findViewById(ResourceIds.makeovers_img_eye_lash);
			dialImage1.setImageBitmap(makeView.eyesHandler.getEyelashBitmap());
			Button disalButton1 = (Button) dialog.findViewById(ResourceIds.makeovers_btn_eye_lash);
			disalButton1.setOnClickListener(new DetailEyeLashClick(this, dialog));

			ImageView dialImage2 = (ImageView)dialog.findViewById(ResourceIds.makeovers_img_eye_line);
			dialImage2.setImageBitmap(makeView.eyesHandler.getEyelineBitmap());
			Button disalButton2 = (Button) dialog.findViewById(ResourceIds.makeovers_btn_eye_line);
			disalButton2.setOnClickListener(new DetailEyeLineClick(this, dialog));
			ImageView dialImage3 = (ImageView)dialog.findViewById(ResourceIds.makeovers_img_eye_lid);
			dialImage3.setImageBitmap(makeView.eyesHandler.getEyelidBitmap());
			Button disalButton3 = (Button) dialog.findViewById(ResourceIds.makeovers_btn_eye_lid);
			disalButton3.setOnClickListener(new DetailEyeLidClick(this, dialog));

			ImageView dialImage4 = (ImageView)dialog.findViewById(ResourceIds.makeovers_img_eye_shadow);
			dialImage4.setImageBitmap(makeView.eyesHandler.getShadowBitmap());
			Button disalButton4 = (Button) dialog.findViewById(ResourceIds.makeovers_btn_eye_shadow);
			disalButton4.setOnClickListener(new DetailEyeShadowClick(this, dialog));
			//
			ImageView dialImage7 = (ImageView)dialog.findViewById(ResourceIds.makeovers_img_eye_ball);
			dialImage7.setImageBitmap(makeView.eyesHandler.getEyeballBitmap());
			Button disalButton7 = (Button) dialog.findViewById(ResourceIds.makeovers_btn_eye_ball);
			disalButton7.setOnClickListener(new DetailEyeBallClick(this, dialog));

			ImageView dialImage5 = (ImageView)dialog.findViewById(ResourceIds.makeovers_img_eye_brow);
			dialImage5.setImageBitmap(makeView.eyebrowHandler.getPreviewBitmap());
			Button disalButton5 = (Button) dialog.findViewById(ResourceIds.makeovers_btn_eye_brow);
			disalButton5.setOnClickListener(new DetailEyebrowClick(this, dialog));

			//
			ImageView dialImage6 = (ImageView)dialog.findViewById(ResourceIds.makeovers_img_lips);
			dialImage6.setColorFilter(new LightingColorFilter(makeView.lipsHandler.getColor(), 1));
			Button disalButton6 = (Button) dialog.findViewById(ResourceIds.makeovers_btn_lips);
			disalButton6.setOnClickListener(new DetailLipsClick(this, dialog));
			//
			ImageView dialImage8 = (ImageView)dialog.findViewById(ResourceIds.makeovers_img_blusher);
			dialImage8.setImageBitmap(makeView.lipsHandler.getBitmap());
			Button disalButton8 = (Button) dialog.findViewById(ResourceIds.makeovers_btn_blusher);
			disalButton8.setOnClickListener(new DetailBlusherClick(this, dialog));

			dialog.show();

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	
	/**
	 * show LEAVE-dialog, and mark-save
	 */
	public void showSaveChangesDialog() {
		final Dialog dialog = new Dialog(this, R.style.makeovers_dialog_style);
		dialog.setContentView(R.layout.makeovers_dialog_app);
		// An outside touch cannot close it, but back still can. "Yes" saves, "No" finishes without
		// saving, and close or cancel only dismisses.
		dialog.setCanceledOnTouchOutside(false);

		TextView textHeader = (TextView) dialog.findViewById(ResourceIds.makeovers_tview_title);
		textHeader.setText("Save change?");
		ImageView iconView = (ImageView) dialog.findViewById(ResourceIds.makeovers_img_icon);
		iconView.setImageResource(DrawableIds.makeovers_icon_save);
		TextView textMsg = (TextView) dialog.findViewById(ResourceIds.makeovers_tview_message);
		textMsg.setText(" Do you want to save the changes? ");

		Button buttonClose = (Button) dialog.findViewById(ResourceIds.makeovers_btn_close);
		buttonClose.setOnClickListener(new DialogDismissOnlyListener(this,dialog));
		Button buttonOk = (Button) dialog.findViewById(ResourceIds.makeovers_btn_o_k); // Yes
		buttonOk.setText("Yes");
		buttonOk.setOnClickListener(new DialogDismissSaveListener(this,dialog));

		Button buttonNo = (Button) dialog.findViewById(ResourceIds.makeovers_btn_no); // No
		buttonNo.setOnClickListener(new DialogDismissFinishListener(this,dialog));

		Button buttonCancel = (Button) dialog.findViewById(ResourceIds.makeovers_btn_cancel); // Cancel
		buttonCancel.setOnClickListener(new DialogDismissOnlyListener(this,dialog));

		dialog.show();
	}
	
	/**
	 * public API : [Save image, and project] 
	 */
	public void viewSaveImage(int switcher)
	{
		DebugLog.log("MakeOversBeautifyActivity", "# procSaveSharePhoto... ");
		// Only starts SaveImageTask with the switcher value.
		new SaveImageTask(this, switcher).execute();
	}

	/**
	 * forward touches to the make-view
	 */
	@Override
	public boolean onTouchEvent(MotionEvent motion) {		
		
		// Every touch reaching the activity goes to makeView first; the returned value still comes
		// from the default handler.
		makeView.onTouchTransform(motion);
		
		return super.onTouchEvent(motion);
	}


	@Override
	public void onStart() {
		super.onStart();
		DebugLog.log("MakeOversBeautifyActivity", "### onStart().....");

	}

	@Override
	public void onDestroy() {
		// Frees the photo bitmap once the activity is being destroyed.
		super.onDestroy();
		releaseEditorResources();
	}

	@Override
	public void onResume() {
		super.onResume();
		DebugLog.log("MakeOversBeautifyActivity", "### onResume().....");
		//
		ShareProgressHelper.setCurrentActivity(instance);
		//
		InterstitialAdManager.maybeShowAd(instance);
	}

	@Override
	public void onPause() {
		super.onPause();
		
	}
	
	/**
	 * ### PRE-CREATE
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set before anything else, because bindViews and the dialogs look up views
		// in it.
		setContentView(R.layout.makeovers_activity_beauty);

		instance = this;

		MakeupRenderer.getInstance();
		// The renderer is initialised with this activity before any method here calls its store or
		// load helpers.
		MakeupRenderer.init(instance);

		// set screen brightness
		AppUtils.setScreenBrightness(instance, 0.6f);
		try {
			// init parameters
			pointBuffer[0] = 0;
			pointBuffer[1] = 0;
			pointBuffer[2] = MakeOversSplashActivity.screenWidth;
			pointBuffer[3] = 0;
			pointBuffer[4] = MakeOversSplashActivity.screenWidth;
			pointBuffer[5] = MakeOversSplashActivity.screenHeight;
			pointBuffer[6] = 0;
			pointBuffer[7] = MakeOversSplashActivity.screenHeight;
			screenWidth = MakeOversSplashActivity.screenWidth;
			// screen height - bar height
			screenHeight = MakeOversSplashActivity.screenHeight - AppUtils.dpToPx(90);
			//
			snapPath = getFilesDir().getAbsolutePath()+"/snapPhoto";
			cropPath = getFilesDir().getAbsolutePath()+"/cropPhoto";
			//
			for (int i=0; i<itemSelectedFlags.length; i++)
				itemSelectedFlags[i] = false;
			//
			Intent dataIntent = getIntent();
			Bundle intentBundle = dataIntent.getExtras();
			String coMode = (String)intentBundle.get("CoMode");
			String photoPath = (String)intentBundle.get("PhotoFile");
			featureMode = 1;
			if (coMode != null && coMode.equals("PH_COSPLAY"))
				featureMode = 2;
			
			// Photo source order: the intent's data Uri first, passed with "EXTERNAL" as the path
			// in EXTERNAL mode; then the PhotoFile extra; otherwise the gallery picker opens.
			Uri dataUri = dataIntent.getData();
			if (dataUri != null) {
				if (coMode != null && coMode.equals("EXTERNAL")) {
					loadNewPhoto("EXTERNAL", dataUri);
				} else {
					loadNewPhoto(null, dataUri);
				}
			} else if (photoPath != null) {
				loadNewPhoto(photoPath, (Uri)null);
			} else { // open-Gallery
				openImagePicker(requestOpenImage);
			}
			
			// bind views
			bindViews();
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Return on EDITOR-VIEW
			if (editorLayout.getVisibility() == View.VISIBLE) {
				leaveEditor(false);
				return true;
			} else
			if (hasUnsavedChanges) {
				showSaveChangesDialog();
				return true;
			} else {
				finish();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	
	/**
	 * One entry of an item bar. An item with index 0 stands for the clear/none choice in
	 * applyMakeupItem. bitmap is recycled and nulled by leaveEditor.
	 */
	public class MakeupItem {
		public int index;
		/**
		 * For items named "Color", this is the multiplier colour of the tint applied by
		 * buildMakeupBar.
		 */
		public int color;
		public String name;
		/**
		 * Locked items get a lock overlay in buildItemBar, and applyMakeupItem refuses them while
		 * needsShareDialog is true.
		 */
		public boolean locked;
		public String path;
		public Bitmap bitmap;
	}

}
