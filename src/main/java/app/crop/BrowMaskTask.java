/*
 * Runs EyebrowTool.renderBlurMasks on a background thread, showing a loading dialog on the UI
 * thread first, then dismissing it and invalidating the editor's view once the work finishes.
 */
package app.crop;

import android.os.AsyncTask;

import app.eyebrow.util.AppUtils;

public class BrowMaskTask extends AsyncTask<Void, Void, Boolean> {
    public final EyebrowTool editor;

    public BrowMaskTask(EyebrowTool editor) {
        this.editor = editor;
    }

    @Override
    public Boolean doInBackground(Void... voids) {
        // Runs on the worker thread, so the view is touched only in onPreExecute and
        // onPostExecute.
        editor.renderBlurMasks();
        return true;
    }

    public void updateView(Boolean result) {
        super.onPostExecute(result);
        AppUtils.dismissLoadingDialog();
        EyebrowTool.getView(editor).invalidate();
    }

    @Override
    public void onPostExecute(Boolean result) {
        updateView(result);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        AppUtils.showLoadingDialog(EyebrowTool.getView(editor).context);
    }
}
