/*
 * Runs the automatic slim step off the UI thread. A loading dialog is shown first, then the
 * controller applies the slim pair for the stored filter index on a worker thread. Afterwards the
 * dialog is dismissed and the view is redrawn.
 */
package app.crop;

import android.os.AsyncTask;

import app.eyebrow.util.AppUtils;

public class AutoSlimTask extends AsyncTask<Void, Void, Boolean> 
{
	public final MakeupBrushController controller;
	public final int filterIndex;

	public AutoSlimTask(MakeupBrushController controller, int filterIndex) {
		super();
		this.controller = controller;
		this.filterIndex = filterIndex;
	}
	
	@Override
	public void onPreExecute() {
		super.onPreExecute();
		AppUtils.showLoadingDialog(MakeupBrushController.getView(controller).context);
	}
	
	@Override
	public Boolean doInBackground(Void... params) 
	{
		// Runs on the AsyncTask worker thread, so any UI work stays in onPreExecute and
		// onPostExecute.
		controller.applySlimPair(filterIndex);
		
		// the pixels of the Image is changed by the Native, so we need to update
		MakeupRenderer.loadRowsFromNative(MakeupBrushController.getView(controller).photoBitmap, 2);
		
		return true;
		
	}
	
	@Override
	public void onPostExecute(Boolean result) {
		super.onPostExecute(result);

		AppUtils.dismissLoadingDialog();
		// Redraws only after the bitmap rows have been reloaded in the background step.
		MakeupBrushController.getView(controller).invalidate();
	}
}
