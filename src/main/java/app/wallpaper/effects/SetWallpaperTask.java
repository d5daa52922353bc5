/*
 * Loads an image with Glide on a background thread and writes it to disk. Then, on the UI thread,
 * it either sets the image as the system wallpaper or reports where it was saved. doInBackground
 * fills outputFile and returns the bitmap, or null on failure; onPostExecute reads both
 * afterwards. saveOnly chooses the folder, the file name and the final step.
 */
package app.wallpaper.effects;

import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.Toast;

import app.eyebrow.util.AppPrefs;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.io.File;
import java.io.FileOutputStream;

public class SetWallpaperTask extends AsyncTask<String, Void, Bitmap> {
    public Activity activity;
    public File outputFile;
    /**
     * With false, the file is named wallpaper plus the extension in the wallpaper folder,
     * replacing any earlier file, and is then set as wallpaper. With true, a timestamped file goes
     * into the saved folder and is only reported.
     */
    public boolean saveOnly = false;

    public SetWallpaperTask(Activity activity, boolean saveOnly) {
        this.saveOnly = saveOnly;
        this.activity = activity;
    }

    @Override
    public Bitmap  doInBackground(String... params){
        Bitmap bitmap = null;
        try {
            if (!TextUtils.isEmpty(params[0])) {
                RequestBuilder<Bitmap> request = Glide.with(activity).asBitmap();

                request.load(params[0]);
                // submit().get() blocks this background thread until the load finishes or throws,
                // and a throw lands in the catch below.
                bitmap = request.submit().get();
                // The extension of the last path segment keeps its leading dot: "a/b.png?s=1"
                // gives ".png"; a name without one gives ".png", the format written below.
                String name = Uri.parse(params[0]).getLastPathSegment();
                String extension = name != null && name.lastIndexOf(".") >= 0 ? name.substring(name.lastIndexOf(".")) : ".png";

                if (bitmap != null) {
                    if (saveOnly == false) {
                        File wallpaperDir = Constants.getWallpaperDir();

                        if (!wallpaperDir.exists()) {
                            wallpaperDir.mkdirs();
                        }
                        outputFile = new File(wallpaperDir, "wallpaper"+extension);
                    } else {
                        File wallpaperDir = Constants.getSavedWallpaperDir();

                        if (!wallpaperDir.exists()) {
                            wallpaperDir.mkdirs();
                        }

                        outputFile = new File(wallpaperDir, "wallpaper_"+Constants.getTimestamp()+extension);
                    }

                    FileOutputStream out = new FileOutputStream(outputFile);
                    // Uses JPEG for .jpg, .JPG, .jpeg or .JPEG and PNG for every other extension;
                    // PNG is lossless and ignores the quality of 100.
                    bitmap.compress((extension.endsWith(".jpg") || extension.endsWith(".JPG") || extension.endsWith(".jpeg")
                            || extension.endsWith(".JPEG") ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG), 100, out);
                    out.flush();
                    out.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A photo that could not be written counts as a failure, not as a saved wallpaper.
            bitmap = null;
        }

        return bitmap;
    }

    @Override
    public void   onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        if (saveOnly == false && bitmap != null) {
            try {

                // Stores the written file's absolute path under the key "position" in the app
                // preferences before touching the wallpaper.
                AppPrefs.putString("position", outputFile.getAbsolutePath());

                DisplayMetrics metrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

                int height = metrics.heightPixels;
                int width = metrics.widthPixels;

                Bitmap decodedBitmap = bitmap;

                // Stretches the image to exactly the screen's pixel size without keeping the
                // aspect ratio, so a 2000x1000 image on a 1080x1920 screen becomes narrower and
                // taller.
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(decodedBitmap,width, height, true);
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(activity);

                wallpaperManager.setWallpaperOffsetSteps(1, 1);
                // The suggested dimensions match the scaled bitmap, so the system is asked for a
                // wallpaper the size of the screen.
                wallpaperManager.suggestDesiredDimensions(width, height);
                wallpaperManager.setBitmap(scaledBitmap);
                Toast.makeText(activity,"Set Wallpaper Success..!", Toast.LENGTH_LONG).show();


            } catch (Exception e) {
                Toast.makeText(activity,"Set Wallpaper Fail..!", Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
        } else if (saveOnly == true && bitmap != null) {
            Toast.makeText(activity,"Wallpaper saved to: "+outputFile, Toast.LENGTH_LONG).show();
        } else if (bitmap == null) {
            Toast.makeText(activity,"Set Wallpaper Fail..!", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void   onPreExecute() {
        super.onPreExecute();
    }
}
