/*
 * Writes captured photo bytes through the camera activity on a worker thread, with a loading
 * indicator shown. On success it opens the beautify screen on the saved file; on failure it shows
 * a toast. The camera activity finishes in both cases.
 */
package app.makeover;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBeautifyActivity;
import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversCameraStickerActivity;

public class SavePhotoTask extends AsyncTask<Void, Void, Boolean> {
    public final MakeOversCameraStickerActivity activity;
    public final boolean keepOriginal;
    public final byte[] photoData;
    public final String photoPath;

    public SavePhotoTask(MakeOversCameraStickerActivity activity, String photoPath, byte[] photoData, boolean keepOriginal) {
        this.activity = activity;
        this.photoPath = photoPath;
        this.photoData = photoData;
        this.keepOriginal = keepOriginal;
    }

    public Boolean savePhoto(Void... voidArr) {
        // Runs from doInBackground; the outcome is savePhotoBytes's boolean, with path, data and
        // the keepOriginal flag passed through unchanged from the constructor.
        return Boolean.valueOf(activity.savePhotoBytes(photoPath, photoData, keepOriginal));
    }

    public void finishSave(Boolean result) {
        super.onPostExecute(result);
        activity.hideLoading();
        // The beautify screen gets the INTERNAL mode and the saved path as extras; it is started
        // before finish so the user moves straight to it, while a failure just closes the camera
        // screen after the toast.
        if (result) {
            Intent intent = new Intent(MakeOversCameraStickerActivity.instance, MakeOversBeautifyActivity.class);
            intent.putExtra("Mode", "INTERNAL");
            intent.putExtra("PhotoFile", photoPath);
            activity.startActivity(intent);
        } else {
            Toast.makeText(MakeOversCameraStickerActivity.instance, "Error occurred!", Toast.LENGTH_LONG).show();
        }
        activity.finish();
    }

    @Override
    public Boolean doInBackground(Void[] voidArr) {
        return savePhoto(voidArr);
    }

    @Override
    public void onPostExecute(Boolean bool) {
        finishSave(bool);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        activity.showLoading("Loading...  ");
    }
}
