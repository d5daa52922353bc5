/*
 * Decodes a photo from a content Uri or a file path in the background, fixes its orientation and
 * registers it with MakeupRenderer. onPostExecute then gives the bitmap to the make view and
 * starts face detection. When the result is null, it shows an error toast and finishes the
 * activity instead.
 */
package app.makeover;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBeautifyActivity;
import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversSplashActivity;

import app.crop.MakeupRenderer;
import app.eyebrow.util.BitmapUtils;
import app.eyebrow.util.DebugLog;
import app.eyebrow.util.UriResolver;

public class ImageLoadTask extends AsyncTask<Void, Void, Bitmap> {

    /**
     * When non-null, uri takes precedence over path for both decoding and the orientation lookup.
     */
    public final Uri uri;
    public final String path;
    public final MakeOversBeautifyActivity activity;

    public ImageLoadTask(MakeOversBeautifyActivity activity, String path, Uri uri) {
        super();
        this.activity = activity;
        this.path = path;
        this.uri = uri;
    }

    @Override
    public Bitmap doInBackground(Void[] params) {
        // decode and pass to the renderer
        Bitmap bmp = null;
        try {
            // Both decode helpers receive the same 1200 by 1500 bounds.
            if (uri != null)
                bmp = BitmapUtils.decodeBitmapFromUri(uri, 1200, 1500);
            else
                bmp = BitmapUtils.decodeBitmapFromFile(path, 1200, 1500);

            // The orientation fix needs a file path, so a Uri is first resolved to one. A null
            // path skips the fix and keeps the bitmap as decoded.
            String fileName = path;
            if (uri != null)
                fileName = UriResolver.resolvePath(MakeOversBeautifyActivity.instance, uri);
            if (fileName != null)
                bmp = BitmapUtils.fixBitmapOrientation(bmp, fileName);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
        if (bmp == null)
            return bmp;

        // A renderer failure is only logged, and the bitmap is still returned, so the photo still
        // reaches the make view.
        try {
            MakeupRenderer.setSourceBitmap(bmp);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return bmp;
    }

    @Override
    public void onPostExecute(Bitmap bmp) {
        super.onPostExecute(bmp);
        activity.dismissLoadingDialog();
        if (bmp != null) {
            // The size toast is shown only while the splash activity is not active.
            if (!MakeOversSplashActivity.isActive())
                DebugLog.toast(String.format("Image W=%d, H=%d", bmp.getWidth(), bmp.getHeight()));
            MakeOversBeautifyActivity.getMakeView(activity).setPhotoBitmap2(bmp);
            activity.runFacialDetection();
        } else {
            Toast.makeText(MakeOversBeautifyActivity.instance, "Error occurred!", Toast.LENGTH_LONG).show();
            activity.finish();
        }
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // show please wait dialog
        if (path != null && path.equals("EXTERNAL")) MakeOversBeautifyActivity.startupFlag = false;
        activity.showLoadingDialog("Loading...  ");
    }
}
