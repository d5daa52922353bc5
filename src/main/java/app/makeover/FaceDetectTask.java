/*
 * Runs native face detection in the background, then either enables the editor or reports an
 * error. onPreExecute clears hasFaceDetected and makes the make view skip drawing. doInBackground
 * fills the activity's facePoints array and passes it to the view. On success, onPostExecute turns
 * drawing back on, builds the first sub bar and, while editing, draws guides from the same points.
 */
package app.makeover;

import android.os.AsyncTask;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBeautifyActivity;
import com.prinotra.android.YouFace.NativeFunc;

import app.crop.StringIds;
import app.eyebrow.util.AppUtils;

public class FaceDetectTask extends AsyncTask<Void, Void, Boolean> {

    public String errorMessage;
    public final MakeOversBeautifyActivity activity;

    public FaceDetectTask(MakeOversBeautifyActivity act) {
        this.activity = act;
        // This generic message is kept when detection throws. A run that finds no face replaces it
        // with the no-face string resource.
        errorMessage = "Error occurred! Please try again.";
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        activity.hasFaceDetected = false;
        MakeOversBeautifyActivity.getMakeView(activity).setSkipDraw(true);
        activity.showLoadingDialog("Loading...  ");
    }

    @Override
    public Boolean doInBackground(Void... params) {
        try {
            // A positive result stores the landmarks. Otherwise the message says no face was found,
            // and false shows it.
            int L = NativeFunc.facialDetect(activity.facePoints, activity.facePoints.length);
            if (L > 0) {
                MakeOversBeautifyActivity.getMakeView(activity).setFaceLandmarks(activity.facePoints);
            } else {
                errorMessage = AppUtils.getAppString(StringIds.makeovers_detect_faces);
            }
            // No face, like an exception, returns false, which shows errorMessage.
            return L > 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onPostExecute(Boolean ok) {
        super.onPostExecute(ok);
        activity.dismissLoadingDialog();
        if (ok) {
            activity.hasFaceDetected = true;
            MakeOversBeautifyActivity.getMakeView(activity).setSkipDraw(false);
            activity.initSubMainBar(0);
            // Guides are drawn only when the static isEditing flag is set. Otherwise the landmarks
            // are stored only in the view.
            if (MakeOversBeautifyActivity.isEditing) {
                activity.drawFaceGuides(activity.facePoints);
            }
        } else {
            activity.showMessageDialog(errorMessage);
        }
    }
}
