package app.crop;

import android.os.AsyncTask;

import app.eyebrow.util.AppUtils;

/**
 * Runs applySlim with the stored scale, centre and brush size in the background. Unlike
 * AutoSlimTask, it does not call MakeupRenderer.loadRowsFromNative afterwards.
 */
public class WarpTask extends AsyncTask<Void, Void, Boolean> 
{
	public final MakeupBrushController controller;
	public final float fscale, fcx, fcy, bsize;

	public WarpTask(MakeupBrushController controller, float scale, float cx, float cy, float size) {
		super();
		this.controller = controller;
		this.fscale = scale;
		this.fcx = cx;
		this.fcy = cy;
		this.bsize = size;
	}
	
	@Override
	public void onPreExecute() {
		super.onPreExecute();
		AppUtils.showLoadingDialog(MakeupBrushController.getView(controller).context);
	}
	
	@Override
	public Boolean doInBackground(Void... params) 
	{
		controller.applySlim(fscale, fcx, fcy, bsize);
		
		return true;
		
	}
	
	@Override
	public void onPostExecute(Boolean result) {
		super.onPostExecute(result);

		AppUtils.dismissLoadingDialog();
		MakeupBrushController.getView(controller).invalidate();
	}
}
