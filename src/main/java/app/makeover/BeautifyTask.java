/*
 * Shows a loading dialog, runs the face-preview capture and clears the inline-detail flag on a
 * worker thread, then opens one of two detail dialogs once loading is dismissed.
 */
package app.makeover;

import android.os.AsyncTask;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBeautifyActivity;

public class BeautifyTask extends AsyncTask<Void, Void, Boolean> {
    public final MakeOversBeautifyActivity activity;
    public final boolean reload;

    public BeautifyTask(MakeOversBeautifyActivity activity, boolean reload) {
        this.activity = activity;
        this.reload = reload;
    }

    /**
     * Called from doInBackground, so both activity calls run off the UI thread; the result is
     * always true.
     */
    public Boolean loadData(Void... voidArr) {
        this.activity.captureFacePreview(false);
        MakeOversBeautifyActivity.setUseInlineDetail(this.activity, false);
        return true;
    }

    public void onLoaded(Boolean result) {
        super.onPostExecute(result);
        this.activity.dismissLoadingDialog();
        // With reload true the editor detail dialog follows, otherwise the cover detail dialog;
        // either opens only after the loading dialog is gone.
        if (this.reload) {
            this.activity.showEditorDetailDialog();
        } else {
            this.activity.showCoverDetailDialog();
        }
    }

    @Override
    public Boolean doInBackground(Void[] voidArr) {
        return loadData(voidArr);
    }

    @Override
    public void onPostExecute(Boolean bool) {
        onLoaded(bool);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        this.activity.showLoadingDialog("Loading...  ");
    }
}
