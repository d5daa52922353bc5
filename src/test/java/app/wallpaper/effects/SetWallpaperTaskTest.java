/*
 * Checks the wallpaper task under Robolectric. Each test writes a small magenta PNG, runs the task
 * on its path, and reads the outcome from the output files, the shadow wallpaper manager and the
 * latest toast. The photo() helper is shared with the share test. Tests go through run() rather
 * than execute alone, because the task's main-thread step only runs when the main looper is idled.
 */
package app.wallpaper.effects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SetWallpaperTaskTest {

    /**
     * Writes a 40x30 bitmap filled with magenta to photo.png in the activity's cache dir,
     * replacing any earlier file, and returns that file.
     */
    public static File photo(Activity activity) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.MAGENTA);
        File file = new File(activity.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Starts the task and waits up to 100 rounds. Each round waits at most 100 ms for the
     * background result and ignores a timeout. It then idles the main looper so the task's
     * main-thread step can run and its status can reach FINISHED.
     */
    private static void run(SetWallpaperTask task, String path) throws Exception {
        task.execute(path);
        for (int i = 0; i < 100 && task.getStatus() != android.os.AsyncTask.Status.FINISHED; i++) {
            try {
                task.get(100, TimeUnit.MILLISECONDS);
            } catch (java.util.concurrent.TimeoutException ignored) {
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void setWallpaperCopiesThePhotoAndSetsTheSystemWallpaper() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        run(new SetWallpaperTask(activity, false), photo(activity).getPath());

        // With the save flag false, the copy goes to wallpaper.png in the wallpaper dir and the
        // system wallpaper is set. Its first pixel is magenta because it comes from the source
        // photo.
        assertTrue(new File(Constants.getWallpaperDir(), "wallpaper.png").isFile());
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertNotNull(wallpaper);
        assertEquals(Color.MAGENTA, wallpaper.getPixel(0, 0));
        assertEquals("Set Wallpaper Success..!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveWallpaperKeepsATimestampedCopy() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // With the flag true, outputFile is read back. The saved copy must sit in the
        // saved-wallpaper dir under a wallpaper_<digits>.png name, and the toast must quote its
        // path.
        SetWallpaperTask task = new SetWallpaperTask(activity, true);
        run(task, photo(activity).getPath());

        assertEquals(Constants.getSavedWallpaperDir(), task.outputFile.getParentFile());
        assertTrue(task.outputFile.getName().matches("wallpaper_\\d+\\.png"));
        assertTrue(task.outputFile.isFile());
        assertEquals("Wallpaper saved to: " + task.outputFile, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNameWithoutExtensionIsWrittenAsPngAndAWriteThatFailsIsAFailure() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The dot is in the folder name v1.2, while the file name photo has none; the output is
        // still expected at wallpaper.png.
        File folder = new File(activity.getCacheDir(), "v1.2");
        folder.mkdirs();
        File plain = new File(folder, "photo");
        photo(activity).renameTo(plain);
        File wallpapers = Constants.getWallpaperDir();
        File written = new File(wallpapers, "wallpaper.png");
        // Deleting any earlier output means the isFile check proves that this run wrote the file.
        written.delete();

        run(new SetWallpaperTask(activity, false), plain.getPath());
        assertTrue(written.isFile());
        assertEquals("Set Wallpaper Success..!", ShadowToast.getTextOfLatestToast());

        written.delete();
        // The dir is emptied first because delete only removes an empty dir. It is then replaced
        // by an ordinary file of the same name, so the second write fails and the failure toast is
        // expected. The finally removes that file even if run throws.
        wallpapers.delete();
        wallpapers.createNewFile();
        try {
            run(new SetWallpaperTask(activity, false), plain.getPath());
        } finally {
            wallpapers.delete();
        }
        assertEquals("Set Wallpaper Fail..!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void missingFileGivesTheFailureToast() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // A path to a file that was never created must also end in the failure toast.
        run(new SetWallpaperTask(activity, false), new File(activity.getCacheDir(), "gone.png").getPath());

        assertEquals("Set Wallpaper Fail..!", ShadowToast.getTextOfLatestToast());
    }
}
