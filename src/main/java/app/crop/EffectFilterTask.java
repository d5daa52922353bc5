/*
 * Runs one native filter pass off the UI thread with a ProgressController's active tool and slider
 * value, then copies the result into the view's photo bitmap. The controller's loading dialog is
 * shown before the pass and dismissed after it, followed by a redraw.
 */
package app.crop;

import android.os.AsyncTask;

import com.prinotra.android.YouFace.NativeFunc;

/**
 * Async image filter task.
 */
public class EffectFilterTask extends AsyncTask<Void, Integer, Boolean> {
    public final ProgressController owner;

    public EffectFilterTask(ProgressController controller) {
        this.owner = controller;
    }

    public Boolean runFilter(Void... voids) {
        try {
            // The fixed first argument is 5. Failures are only logged, and the task still reports
            // true.
            NativeFunc.procImageFilter(5, ProgressController.getActiveIndex(owner), ProgressController.getProgress(owner));
            MakeupRenderer.loadRowsFromNative(ProgressController.getView(owner).photoBitmap, 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public void finishFilter(Boolean result) {
        super.onPostExecute(result);
        owner.dismissLoading();
        ProgressController.getView(owner).invalidate();
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        owner.showLoading("Loading");
    }

    @Override
    public Boolean doInBackground(Void... params) {
        return runFilter(params);
    }

    @Override
    public void onPostExecute(Boolean result) {
        finishFilter(result);
    }
}
