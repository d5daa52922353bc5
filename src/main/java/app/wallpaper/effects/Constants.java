package app.wallpaper.effects;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.format.DateFormat;

import app.crop.ResourceIds;
import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOverDoneEditor;
import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversSplashActivity;

import java.io.File;
import java.util.ArrayList;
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
     * Intent extra: true when the album or the overview shows the built-in wallpapers, false for
     * the saved photos.
     */
    public static final String externalModeKey = "EXTRA_WALLPAPER";
    /**
     * The paths the overview pages through, set by the screen that opens it.
     */
    public static ArrayList<String> photoPaths = new ArrayList<>();
    /**
     * The one-photo list the result screen hands to the overview.
     */
    public static final ArrayList<String> previewPaths = new ArrayList<>();
    /**
     * Album entries are file paths behind this prefix, which the overview strips again.
     */
    public static final String filePrefix = "file://";
    /**
     * The built-in wallpapers and the sample images are assets of the app.
     */
    public static final String builtInPrefix = "file:///android_asset/wallpapers/";
    public static final String[] sampleImages = {"file:///android_asset/samples/sample_1.png"};
    public static final String[] extraSampleImages = {"file:///android_asset/samples/sample_2.png"};

    public static String[] getBuiltInImageNames() {
        return new String[]{"wallpaper_1.png", "wallpaper_2.png", "wallpaper_3.png"};
    }

    /**
     * Where the editor saves its photos.
     */
    public static File getAlbumDir() {
        return new File(MakeOversSplashActivity.albumFolder);
    }

    /**
     * Opens the result screen for a saved photo.
     */
    public static void sharePhoto(Activity activity, String path) {
        Intent intent = new Intent(activity, MakeOverDoneEditor.class);
        intent.putExtra("EXTRA_URL", path);
        activity.startActivity(intent);
    }

    /**
     * Offers the photo to the apps that take a shared image.
     */
    public static void shareImage(Activity activity, String path) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path)));
        activity.startActivity(Intent.createChooser(intent, null));
    }

    /**
     * The editor's tool buttons, in the order of each bar's labels.
     */
    public static int[] hairIds() {
        return new int[]{ResourceIds.makeovers_view_et_hair_style, ResourceIds.makeovers_view_et_hair_color};
    }

    public static int[] faceartIds() {
        return new int[]{ResourceIds.makeovers_view_et_cosp_eyes, ResourceIds.makeovers_view_et_cosp_lips,
                ResourceIds.makeovers_view_et_cosp_draw, ResourceIds.makeovers_view_et_cosp_hallo};
    }

    public static int[] jewelIds() {
        return new int[]{ResourceIds.makeovers_view_et_jewel_ear, ResourceIds.makeovers_view_et_jewel_h_band,
                ResourceIds.makeovers_view_et_jewel_neckle};
    }

    public static int[] effectIds() {
        return new int[]{ResourceIds.makeovers_view_et_eff_blur, ResourceIds.makeovers_view_et_eff_oil,
                ResourceIds.makeovers_view_et_eff_displace};
    }

    public static int[] filterIds() {
        return new int[]{ResourceIds.makeovers_view_et_be_retouch, ResourceIds.makeovers_view_et_be_f_skin,
                ResourceIds.makeovers_view_et_be_f_curve};
    }

    public static int[] browIds() {
        return new int[]{ResourceIds.makeovers_view_et_brow_texel, ResourceIds.makeovers_view_et_brow_color,
                ResourceIds.makeovers_view_et_brow_clean};
    }

    public static int[] eyeIds() {
        return new int[]{ResourceIds.makeovers_view_et_eyeline, ResourceIds.makeovers_view_et_eyedlid,
                ResourceIds.makeovers_view_et_eyelash, ResourceIds.makeovers_view_et_eyeshadow,
                ResourceIds.makeovers_view_et_eyeball, ResourceIds.makeovers_view_et_eye_big};
    }

    public static int[] lipIds() {
        return new int[]{ResourceIds.makeovers_view_et_lip_color, ResourceIds.makeovers_view_et_teeth_whiten};
    }

    public static int[] accessoryIds() {
        return new int[]{ResourceIds.makeovers_view_dc_hair_band, ResourceIds.makeovers_view_dc_neckle,
                ResourceIds.makeovers_view_dc_eyeglass, ResourceIds.makeovers_view_dc_magaz};
    }

    public static int[] beautyIds() {
        return new int[]{ResourceIds.makeovers_view_bb_face_smooth, ResourceIds.makeovers_view_bb_face_whiten,
                ResourceIds.makeovers_view_bb_face_view_line, ResourceIds.makeovers_view_bb_slim,
                ResourceIds.makeovers_view_bb_blemish};
    }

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
