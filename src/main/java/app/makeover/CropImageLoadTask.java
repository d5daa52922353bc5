/*
 * Loads the picture to crop off the main thread. onPreExecute shows a loading message.
 * doInBackground decodes the Uri, or else the file path, passing 1200 and 1500, then fixes the
 * orientation. onPostExecute hides the message and either gives the bitmap to the activity and its
 * crop view, or shows an error toast and finishes the activity.
 */
package app.makeover;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import app.eyebrow.util.BitmapUtils;
import app.eyebrow.util.UriResolver;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversCutActivity;

public class CropImageLoadTask extends AsyncTask<Void, Void, Bitmap> {
    public final MakeOversCutActivity activity;
    public final String path;
    public String status = "";
    public final Uri uri;

    public CropImageLoadTask(MakeOversCutActivity activity, Uri uri, String path) {
        this.activity = activity;
        this.uri = uri;
        this.path = path;
    }

    public Bitmap decodeBitmap(Void... voidArr) {
        String picturePath;
        Bitmap bitmap = null;
        try {
            // A non-null uri wins over path; path is used only when uri is null.
            if (this.uri != null) {
                bitmap = BitmapUtils.decodeBitmapFromUri(this.uri, 1200, 1500);
            } else {
                bitmap = BitmapUtils.decodeBitmapFromFile(this.path, 1200, 1500);
            }
            if (this.uri != null) {
                // The orientation fix needs a file path. When resolvePath finds none for the Uri
                // it returns null, and the unrotated bitmap is kept.
                picturePath = UriResolver.resolvePath(MakeOversCutActivity.instance, this.uri);
            } else {
                picturePath = this.path;
            }
            if (picturePath != null) {
                bitmap = BitmapUtils.fixBitmapOrientation(bitmap, picturePath);
            }
        } catch (Exception e) {
            e.printStackTrace();
            bitmap = null;
        }
        return bitmap;
    }

    public void onBitmapDecoded(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        this.activity.hideLoading();
        if (bitmap != null) {
            MakeOversCutActivity.setBitmap(activity, bitmap);
            MakeOversCutActivity.getCropView(activity).setBitmap(MakeOversCutActivity.getBitmap(activity));
            return;
        }
        Toast.makeText(MakeOversCutActivity.instance, "Error occurred!", Toast.LENGTH_LONG).show();
        this.activity.finish();
    }

    @Override
    public Bitmap doInBackground(Void[] voidArr) {
        return decodeBitmap(voidArr);
    }

    @Override
    public void onPostExecute(Bitmap bitmap) {
        onBitmapDecoded(bitmap);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        this.activity.showLoading("Loading...  ");
    }
}
