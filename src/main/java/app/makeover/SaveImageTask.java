package app.makeover;

import android.os.AsyncTask;
import android.widget.Toast;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBeautifyActivity;
import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversSplashActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.crop.MakeupRenderer;
import app.wallpaper.effects.Constants;
import app.eyebrow.util.BitmapUtils;

/**
 * Writes makeView.photoBitmap as a PNG in the background, then shares it. The result is true only
 * if the PNG was written and every background step ran without an exception.
 */
public class SaveImageTask extends AsyncTask<Void, Void, Boolean> {
    public final MakeOversBeautifyActivity activity;
    public final int option;

    public SaveImageTask(MakeOversBeautifyActivity activity, int option) {
        this.activity = activity;
        this.option = option;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            // Reuse the file name once chosen so repeated saves overwrite the same file
            if (activity.cropOutputPath == null) {
                // HH is the 24-hour clock. For example, 15:05:09 gives hour 15, so the name ends
                // in 150509.png.
                String timestamp = new SimpleDateFormat("yyMMddHHmmss'.png'").format(new Date());
                activity.cropOutputPath = "BeautyPhoto_" + timestamp;
            }
            // The full path is rebuilt on every run from albumFolder plus the kept name.
            activity.cropSourcePath = MakeOversSplashActivity.albumFolder + activity.cropOutputPath;
            activity.makeView.commitToBitmap();
            // commitToBitmap must run first, so the PNG captures the overlays drawn into the photo.
            boolean saved = BitmapUtils.saveBitmapAsPng(activity.makeView.photoBitmap, activity.cropSourcePath);
            activity.captureFacePreview(true);
            MakeupRenderer.loadRowsFromNative(activity.makeView.photoBitmap, 1);
            return saved;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Runs on the main thread before doInBackground starts.
        activity.showLoadingDialog("Loading");
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        activity.dismissLoadingDialog();
        // A failed save shows an error and leaves the photo unsaved: no scan, share or leaving.
        if (!result) {
            activity.processing = false;
            activity.makeView.invalidate();
            Toast.makeText(activity, "Error occurred!", Toast.LENGTH_LONG).show();
            return;
        }
        // The photo counts as saved; a save chosen on leaving (option 2) then leaves.
        activity.scanAndSaveFile(activity.cropSourcePath, false);
        activity.processing = false;
        activity.hasUnsavedChanges = false;
        activity.makeView.invalidate();
        Constants.sharePhoto(activity, activity.cropSourcePath);
        if (option == 2) {
            activity.finish();
        }
    }
}
