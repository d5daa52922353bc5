/*
 * Opens an Android camera and prepares it for preview: the constructor picks a default camera id,
 * and startCamera opens that camera, sets its display orientation, chooses the preview and picture
 * sizes, reports the camera to the callback and then starts the preview. configureCameraSize
 * stores the supported size lists in fields, and findPreviewSize and findPictureSize read those
 * fields, so the two finders work only after it has filled them. releaseCamera and switchCamera
 * tear the camera down, and switchCamera reopens the next id in turn. Almost every step catches
 * its own exceptions and only prints them, so a failed step leaves fields at their last values.
 */
package app.crop;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.Parameters;
import android.os.Build;
import android.view.Surface;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversSplashActivity;

import app.camera.CameraCallback;
import app.eyebrow.util.DebugLog;

import java.util.List;

public class CameraController 
{
	public CameraCallback callback = null;
	/**
	 * Index passed to Camera.open and Camera.getCameraInfo; 0 unless the constructor finds a front
	 * camera.
	 */
	public int cameraId = 0;
	public Camera mCamera;
	public Camera.Size previewSize, pictureSize;
	public List<Camera.Size> previewSizes, pictureSizes;
	public Activity activity;
	
	public CameraController(Activity ac, CameraCallback cb)
	{
		activity = ac;
		callback = cb;
		cameraId = 0; 
		
		// If front camera exists, set that one as the default one.
    	try 
    	{
    		CameraInfo cameraInfo = new CameraInfo();
    		// Stops at the first front-facing id; if any query throws, the id falls back to 0.
    		for (int i = 0; i < Camera.getNumberOfCameras(); i++) 
    		{
				Camera.getCameraInfo(i, cameraInfo);
    			if ( cameraInfo.facing == CameraInfo.CAMERA_FACING_FRONT )
    			{
    				cameraId = i;
    				break;
    			}
			}
		}
    	catch (Exception ex) 
    	{
    		cameraId = 0;
    		ex.printStackTrace();
		}
	}
	
	public void startCamera()
	{
		DebugLog.log("CameraFurer", "## setUpCamera... mCameraId = " + cameraId);
        try
        {
        	// Below Gingerbread the id is ignored and Camera.open() opens the default back camera.
        	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) 
        		mCamera = Camera.open(cameraId);
        	else 
        		mCamera = Camera.open();
        	
        	// The orientation is taken before sizing so the callback gets the same value that was
        	// applied to the camera.
        	int orientation = getDisplayRotation();
        	mCamera.setDisplayOrientation(orientation);
        	configureCameraSize();
        	boolean horizontalMirror = isFrontFacing();
    		DebugLog.log("CameraFurer", " Orientation = " + orientation + ", flipH = " + horizontalMirror);
    		// The callback sees the camera after its parameters are set but before startPreview.
    		callback.onCameraOpened(mCamera, orientation, horizontalMirror, false);
    		mCamera.startPreview();
        }
        catch (Exception ex) { ex.printStackTrace(); }
    }
	
	public void configureCameraSize()
	{
		DebugLog.log("CameraFurer", "## configureCameraSize...");
        try
        {
        	// Configure a suitable preview size 
        	Parameters parameters = mCamera.getParameters();
        	// These lists must be filled here before findPreviewSize and findPictureSize run,
        	// since both iterate them.
        	previewSizes = parameters.getSupportedPreviewSizes();
        	pictureSizes = parameters.getSupportedPictureSizes();
        	if ( !MakeOversSplashActivity.isActive() )
        	{
        		DebugLog.log("CameraFurer", "* List of all supported preview sizes");
        		for (Camera.Size size : previewSizes) {
        			DebugLog.log("CameraFurer", "  W: " + size.width + ", H: " + size.height);
				}
            	DebugLog.log("CameraFurer", "* List of all supported picture sizes");
            	for (Camera.Size size : pictureSizes) {
        			DebugLog.log("CameraFurer", "  W: " + size.width + ", H: " + size.height);
				}
        	}
            
            previewSize = findPreviewSize(MakeOversSplashActivity.screenWidth, MakeOversSplashActivity.screenHeight);
            // Fallback pairs the first preview size with the last picture size; an empty list
            // makes get throw, and the exception skips setParameters.
            if ( previewSize != null )
            	pictureSize = findPictureSize(previewSize);
            else
            {
            	DebugLog.log("CameraFurer", "No detected Preview/Picture size!!! Set the first one!");
            	previewSize = previewSizes.get(0);
            	int lastIndex = pictureSizes.size();
            	pictureSize = pictureSizes.get(lastIndex - 1);
            }
            
            if ( !MakeOversSplashActivity.isActive())
            {
            	DebugLog.log("CameraFurer", "Selected Preview size - W: " + previewSize.width + ", H: " + previewSize.height);
            	DebugLog.log("CameraFurer", "Selected Picture size - W: " + pictureSize.width + ", H: " + pictureSize.height);
            	DebugLog.toast("Preview size - W: " + previewSize.width + ", H: " + previewSize.height);
            }
            
            parameters.setPreviewSize(previewSize.width, previewSize.height);
            parameters.setPictureSize(pictureSize.width, pictureSize.height);
            
            // Continuous autofocus mode, if supported
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
              // set the focus mode
              parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            
            // Sizes and focus mode take effect together in this single call.
            mCamera.setParameters(parameters);
        }
        catch (Exception ex) { ex.printStackTrace(); }
		
	}
	
	/**
	 * Returns null when previewSizes is empty, or when it is unset and the loop throws.
	 */
	public Camera.Size findPreviewSize(int screenWidth, int screenHeight)
	{
		DebugLog.log("CameraFurer", "## determinePreviewSize...");
		Camera.Size size = null;
        try {
        	// Check portrait mode.
			boolean isPortraitMode = isPortrait();
			// Camera sizes are landscape, so a portrait screen is swapped before the ratio is
			// taken.
			if (isPortraitMode) {
				int temp = screenWidth;
				screenWidth = screenHeight;
				screenHeight = temp;
			}
			
			// Find best preview size
			float ratio = (float) screenWidth / screenHeight;
			float minRatioDiff = Float.MAX_VALUE;
			
			DebugLog.log("CameraFurer", " Aspect-ratio = " + ratio + ". Portrait = " + isPortraitMode);
			for (Camera.Size aSize : previewSizes) {
				float divergentRatio = Math.abs(ratio - ((float) aSize.width / (float) aSize.height));
				// The first size is always taken; a later one replaces it only if its ratio is
				// strictly closer and it is not smaller in both dimensions. For example, a
				// 1080x1920 portrait screen becomes 1920x1080 (ratio 1.778): 640x480 is taken
				// first (diff 0.444), 1280x720 is rejected as smaller in both, and 1920x1080 wins
				// with diff 0. On equal diffs the earlier entry stays.
				if ((size   == null || divergentRatio < minRatioDiff) &&
					(size   == null || !(aSize.width < screenWidth && aSize.height < screenHeight))) {
					
					size = aSize;
					minRatioDiff = divergentRatio;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return size;
	}
	
	public Camera.Size findPictureSize(Camera.Size targetVideoSize)
	{
		DebugLog.log("CameraFurer", "## determinePictureSize...");
        Camera.Size size = null;
        try {
        	for (Camera.Size aSize : pictureSizes) {
        		// Camera.Size equality compares width and height, so an exact match with the
        		// preview size is preferred.
        		if ( aSize.equals(targetVideoSize) ) {
        			return aSize;
        		}
			}
        	DebugLog.log("CameraFurer", " - Same picture size not found!!!");
        	
        	// Otherwise pick the picture size with the closest aspect ratio
        	float ratio = (float) targetVideoSize.width / (float) targetVideoSize.height;
        	float minRatioDiff = Float.MAX_VALUE;
        	for (Camera.Size aSize : pictureSizes) {
        		float divergentRatio = Math.abs(ratio - (float) aSize.width / (float) aSize.height);
        		// Same rule as findPreviewSize, measured against the preview size instead of the
        		// screen.
        		if ((size == null || divergentRatio < minRatioDiff) &&
        			(size   == null || !(aSize.width < targetVideoSize.width && aSize.height < targetVideoSize.height))) {
        			size = aSize;
        			minRatioDiff = divergentRatio;
        		}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		return size;
	}

	public void releaseCamera()
	{
		DebugLog.log("CameraFurer", "## releaseCamera...");
    	// The callback is told before release, while the camera object is still valid.
    	callback.onCameraReleased(mCamera);
    	try
    	{
    		mCamera.release();
    		// Only cleared when release succeeds.
    		mCamera = null;
    	}
    	catch (Exception ex) { ex.printStackTrace(); }
    }
	
	public boolean isPortrait()
	{
		int iOrientation = activity.getResources().getConfiguration().orientation;
        return (iOrientation == Configuration.ORIENTATION_PORTRAIT);
	}
	public void switchCamera()
	{
		releaseCamera();
		// Cycles through ids, so with two cameras id 1 becomes 0.
		cameraId = (cameraId + 1) % getCameraCount();
		startCamera();
	}
		
	public boolean isFrontFacing()
	{
		// Stays false below Gingerbread or when the camera info query throws.
		boolean res = false;
		try {
			if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
	    		CameraInfo cameraInfo = new CameraInfo();
				Camera.getCameraInfo(cameraId, cameraInfo);
	    		res = (cameraInfo.facing == CameraInfo.CAMERA_FACING_FRONT);
	    	}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
    	return res;
    }

	/**
	 * True when the camera's JPEG can be saved as it comes: it needs no turn to stand as the
	 * preview shows it and no mirroring (a back camera at display rotation 0).
	 */
	public boolean isReadyToSave()
	{
		return getDisplayRotation() == 0 && !isFrontFacing();
	}

	public int getCameraCount()
	{
		// Below Gingerbread the count is 1 or 0, depending on the camera system feature.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
			return Camera.getNumberOfCameras();
		else 
			return (hasCameraFeature())? 1: 0;
	}
	
	public final boolean hasCameraFeature()
	{
		return activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
	}
	
	/**
	 * Returns the camera display orientation for the current screen rotation.
	 */
	public int getDisplayRotation()
	{
		// Stays 0 if any step throws. Below Gingerbread a back sensor at 90 is assumed, so
		// ROTATION_0 gives 90 and ROTATION_90 gives 0.
		int result = 0; 
		try {
			int relativeRotation = 0;
			// Ensure the preview-frame is correctly rotated. 
	        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
	        switch (rotation) {
	        case Surface.ROTATION_0:   relativeRotation = 0;   break;
	        case Surface.ROTATION_90:  relativeRotation = 90;  break; 
	        case Surface.ROTATION_180: relativeRotation = 180; break;
	        case Surface.ROTATION_270: relativeRotation = 270; break; 
	        }
	        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
	    		CameraInfo cameraInfo = new CameraInfo();
				Camera.getCameraInfo(cameraId, cameraInfo);
				// Front cameras add the screen rotation and then undo the preview's mirroring; back
				// cameras subtract it. For example, a back sensor at 90 with the screen at
				// ROTATION_90 gives (90 - 90 + 360) % 360 = 0. A front sensor at 270 with the
				// screen at ROTATION_0 gives (360 - 270) % 360 = 90.
				if (cameraInfo.facing == CameraInfo.CAMERA_FACING_FRONT) {
					result = (360 - (cameraInfo.orientation + relativeRotation) % 360) % 360;
				}
				else { 
					result = (cameraInfo.orientation - relativeRotation + 360) % 360;
				}
			} 
	        else {
				// Assume only back camera exist. 
				result = (90 - relativeRotation + 360) % 360;
			}
	        // The toast is shown only while the splash activity is not active.
	        if (!MakeOversSplashActivity.isActive()) {
				DebugLog.toast(String.format("Surface.ROTATION=%d, Camera angle=%d", relativeRotation, result));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
        
        return result;
	}


}
