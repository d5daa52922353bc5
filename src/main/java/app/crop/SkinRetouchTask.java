/*
 * Runs native skin retouching off the UI thread. A loading dialog is shown first. On a worker
 * thread the native routine processes an image of the stored width and height, and the photo
 * bitmap's rows are reloaded from native memory. Afterwards the dialog is dismissed and the view
 * is redrawn.
 */
package app.crop;

import android.os.AsyncTask;

import app.eyebrow.util.AppUtils;
import com.prinotra.android.YouFace.NativeFunc;

public class SkinRetouchTask extends AsyncTask<Void, Void, Boolean> 
{
	public final MakeupBrushController view;
	public final int width, height;
	public String msg = "";
	
	public SkinRetouchTask(MakeupBrushController c, int width, int height) {
		super();
		this.view = c;
		this.width = width;
		this.height = height;
	}
	
	@Override
	public void onPreExecute() {
		super.onPreExecute();
		AppUtils.showLoadingDialog(MakeupBrushController.getView(view).context);
	}
	
	@Override
	public Boolean doInBackground(Void... params) 
	{
		// The width and height must match the bitmap whose rows are reloaded next.
		NativeFunc.procSkinRetouch(width, height);

		// the pixels of the Image is changed by the Native, so we need to update
		MakeupRenderer.loadRowsFromNative(MakeupBrushController.getView(view).photoBitmap, 2);
		
		return true;
		
	}
	
	@Override
	public void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		AppUtils.dismissLoadingDialog();
		MakeupBrushController.getView(view).invalidate();

	}
}
