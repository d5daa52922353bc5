/*
 * Copies the facial model files out of packed resources in the background while the splash screen
 * shows a loading dialog. The constructor derives a Venus cache folder under modelPath.
 * doInBackground extracts frontalface.xml when it is missing or forceCopy is set, unpacks
 * venus_reg.clm into the cache folder and passes modelPath to the native library. onPostExecute
 * then deletes the cache folder and hides the dialog.
 */
package app.makeover;

import android.os.AsyncTask;

import app.eyebrow.util.AppUtils;
import app.eyebrow.util.PackedResources;
import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.R;
import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversSplashActivity;
import com.prinotra.android.YouFace.NativeFunc;

import java.io.File;

public class ModelLoadTask extends AsyncTask<Void, Void, Boolean> {
    public final MakeOversSplashActivity splashActivity;
    public final String modelPath;
    public final boolean forceCopy;
    public final String cacheFolder;

    public ModelLoadTask(MakeOversSplashActivity activity, String modelPath, boolean forceCopy) {
        this.splashActivity = activity;
        this.modelPath = modelPath;
        this.forceCopy = forceCopy;
        // For example, modelPath "/data/x" gives "/data/x/Venus/", with the trailing slash kept.
        this.cacheFolder = this.modelPath + "/Venus/";
    }

    @Override
    public void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        // The result is not read, so the cache is removed and the dialog hidden even when
        // doInBackground returned false.
        AppUtils.deleteRecursively(this.cacheFolder);
        this.splashActivity.hideLoadingDialog();
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        this.splashActivity.showLoadingDialog(this.splashActivity.getString(R.string.scorpion_loading));
    }

    @Override
    public Boolean doInBackground(Void... params) {
        try {
            File cacheDir = new File(this.cacheFolder);
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }

            String binPath = this.modelPath + "/frontalface.xml";
            boolean modelNB = false;
            // If frontalface.xml already exists and forceCopy is false, nothing is extracted and
            // setCacheFolder is not called.
            if (!new File(binPath).exists() || this.forceCopy) {
                modelNB = true;
            }

            if (modelNB) {
                PackedResources.extractEntryToFile("facial_model/frontalface.xml", binPath);
                PackedResources.unzipEntries("facial_model/venus_reg.clm", this.cacheFolder);
                NativeFunc.setCacheFolder(this.modelPath);
                return true;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
