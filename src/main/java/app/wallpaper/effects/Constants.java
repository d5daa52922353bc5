package app.wallpaper.effects;

import android.content.Context;
import android.os.Environment;
import android.text.format.DateFormat;

import java.io.File;
import java.util.Date;
import java.util.Locale;

/**
 * Folders, file names and formats shared by the screens.
 */
public class Constants {
    /**
     * The external storage root, ending in "/".
     */
    public static final String ROOT_FOLDER = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";

    /**
     * Where a photo set as wallpaper is copied; one file, replaced each time.
     */
    public static File getWallpaperDir() {
        return new File(ROOT_FOLDER + "Pictures/MakeOvers/Wallpaper/");
    }

    /**
     * Where saved wallpapers are kept, one file per save.
     */
    public static File getSavedWallpaperDir() {
        return new File(ROOT_FOLDER + "Pictures/MakeOvers/Wallpapers/");
    }

    public static long getTimestamp() {
        return System.currentTimeMillis();
    }

    /**
     * The date and time in the user's formats.
     */
    public static CharSequence formatDate(Context context, long time) {
        Date date = new Date(time);
        return DateFormat.getDateFormat(context).format(date) + " " + DateFormat.getTimeFormat(context).format(date);
    }

    /**
     * A size in the largest unit that keeps it at 1 or more, e.g. 2048 gives "2.0 KB".
     */
    public static String formatFileSize(long size) {
        String[] units = {"B", "KB", "MB", "GB"};
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return unit == 0 ? size + " B" : String.format(Locale.US, "%.1f %s", value, units[unit]);
    }
}
