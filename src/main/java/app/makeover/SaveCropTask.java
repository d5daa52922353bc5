/*
 * Saves a cropped or full bitmap as a PNG at the cut activity's output path on a worker thread. On
 * the UI thread it then hides the loading indicator and the crop view. It returns the path as the
 * activity's result, or shows an error toast, and always finishes the activity.
 */
package app.makeover;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import app.eyebrow.util.BitmapUtils;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversCutActivity;

public class SaveCropTask extends AsyncTask<Void, Void, Boolean> {
    public final MakeOversCutActivity activity;
    public final Bitmap bitmap;
    public final Rect rect;
    public String status = "";

    public SaveCropTask(MakeOversCutActivity activity, Rect rect, Bitmap bitmap) {
        this.activity = activity;
        this.rect = rect;
        this.bitmap = bitmap;
    }

    /**
     * Runs from doInBackground. With a rect, cropBitmap makes a separate bitmap that is saved and
     * recycled; with a null rect the whole source bitmap is saved. Any exception is printed and
     * counts as failure.
     */
    public Boolean saveCrop(Void... voidArr) {
        Bitmap cropbitmap;
        try {
            boolean saved;
            if (this.rect != null) {
                cropbitmap = this.activity.cropBitmap(this.bitmap, this.rect);
                saved = BitmapUtils.saveBitmapAsPng(cropbitmap, MakeOversCutActivity.getOutputPath(activity));
                // Only the cropped copy is recycled here; the source bitmap is still needed until
                // onCropSaved.
                cropbitmap.recycle();
            } else {
                saved = BitmapUtils.saveBitmapAsPng(this.bitmap, MakeOversCutActivity.getOutputPath(activity));
            }
            return saved;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The source bitmap is recycled before the outcome is checked, so nothing may draw it after
     * this point, which is also why the crop view is hidden first.
     */
    public void onCropSaved(Boolean result) {
        super.onPostExecute(result);
        this.activity.hideLoading();
        MakeOversCutActivity.getCropView(activity).setVisibility(View.GONE);
        this.bitmap.recycle();
        if (result) {
            Intent data = new Intent();
            data.putExtra("FilePath", MakeOversCutActivity.getOutputPath(activity));
            // -1 is Activity.RESULT_OK; the saved file's location goes back in the FilePath extra.
            this.activity.setResult(-1, data);
        } else {
            Toast.makeText(MakeOversCutActivity.instance, "Error occurred!", Toast.LENGTH_LONG).show();
        }
        // Finishing happens on both paths, so on failure the caller gets no result from this task.
        this.activity.finish();
    }

    @Override
    public Boolean doInBackground(Void[] voidArr) {
        return saveCrop(voidArr);
    }

    @Override
    public void onPostExecute(Boolean bool) {
        onCropSaved(bool);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        this.activity.showLoading("Loading...  ");
    }
}
