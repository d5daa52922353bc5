/*
 * Holds app-wide static state and helpers that run on the stored context. `init` must run first:
 * it records the context and package name, reads the screen size and version from the system, and
 * every other method depends on those values. `createDataDirs` builds the app's external storage
 * folder from the package name. `openUrl` starts a view activity, and `isNetworkAvailable` asks
 * the connectivity service about the active network. Each method catches its own exceptions and
 * prints them instead of throwing.
 */
package app.eyebrow.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;

import java.io.File;

public class AppInfo {
    public static int screenWidth = 0;
    public static int screenHeight = 0;

    public static Context context = null;
    public static String packageName = "";

    /**
     * Until `createDataDirs` runs this path has no package part; that method rewrites it to end in
     * the package name and a slash.
     */
    public static String externalDataDir = Environment.getExternalStorageDirectory() + "/Android/data/";
    public static ProgressDialog progressDialog = null;
    public static boolean flag = true;

    public static int versionCode = 0;
    public static String versionName = "";

    /**
     * The context must be an Activity because the screen metrics come from its window manager.
     * With any other context the cast throws, and the handler leaves the screen size and version
     * at their defaults.
     */
    public static void init(Context c, String pkgName) {
        context = c;
        packageName = pkgName;

        try {
            DisplayMetrics metrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);

            // These sizes are in physical pixels, taken from the default display.
            screenWidth = metrics.widthPixels;
            screenHeight = metrics.heightPixels;

            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(packageName, 0);
            if (info != null) {
                versionCode = info.versionCode;
                versionName = info.versionName;
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Launches whatever activity handles the URL through the context stored by `init`. If no
     * handler exists, the error is printed and nothing else happens.
     */
    public static void openUrl(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            context.startActivity(intent);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Each name in `folders` becomes a subfolder of the data dir. A null or empty array creates
     * only the base folder and its marker file.
     */
    public static void createDataDirs(String[] folders) {
        try {
            externalDataDir = Environment.getExternalStorageDirectory() + "/Android/data/" + packageName + "/";

            File dataDir = new File(externalDataDir);
            if (!dataDir.exists())
                dataDir.mkdirs();

            if (folders != null && folders.length > 0) {
                for (int i = 0; i < folders.length; i++) {
                    File folder = new File(externalDataDir + folders[i]);
                    if (!folder.exists())
                        folder.mkdirs();
                }
            }

            File noMedia = new File(externalDataDir + ".nomedia"); // keeps media scanners out of the data folder
            // If the marker file already exists, `createNewFile` leaves it alone.
            noMedia.createNewFile();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns false when the service is missing, when there is no active network, or when the
     * lookup throws.
     */
    public static boolean isNetworkAvailable() {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null)
                return false;

            NetworkInfo networkInfo = cm.getActiveNetworkInfo();

            if (networkInfo == null)
                return false;

            return networkInfo.isConnected();
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }
}
