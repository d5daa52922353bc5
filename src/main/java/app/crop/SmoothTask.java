package app.crop;

import android.os.AsyncTask;

import app.eyebrow.util.AppUtils;

/**
 * Runs applyHeal with the stored scale, centre and brush size in the background. The view is
 * redrawn only after the loading dialog is dismissed.
 */
public class SmoothTask extends AsyncTask<Void, Void, Boolean> 
{
	public final MakeupBrushController view;
	public final float fscale, fcx, fcy, bsize;

	public SmoothTask(MakeupBrushController view, float scale, float cx, float cy, float size) {
		super();
		this.view = view;
		this.fscale = scale;
		this.fcx = cx;
		this.fcy = cy;
		this.bsize = size;
	}
	
	@Override
	public void onPreExecute() {
		super.onPreExecute();
		AppUtils.showLoadingDialog(MakeupBrushController.getView(view).context);
	}
	
	@Override
	public Boolean doInBackground(Void... params) 
	{
		view.applyHeal(fscale, fcx, fcy, bsize);
		
		return true;
		
	}
	
	@Override
	public void onPostExecute(Boolean result) {
		super.onPostExecute(result);

		AppUtils.dismissLoadingDialog();
		MakeupBrushController.getView(view).invalidate();
	}
}
