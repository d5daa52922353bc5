/*
 * Holds app-wide static helpers: applying a dash-separated configuration string, screen size and
 * density conversion, window brightness, a reusable loading dialog, recursive deletion, MD5 hex
 * strings and touch geometry. initScreen must run first with an Activity, because dpToPx,
 * getAppString and the screen fields read what it stores. It also reloads the saved configuration
 * from AppPrefs through setAppConfig. Most helpers catch every exception and return a fixed
 * fallback.
 */
package app.eyebrow.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.R;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;

public class AppUtils {

    /**
     * Holds a scrambled value chosen in setAppConfig; until a configuration is applied it keeps
     * this plain default.
     */
    public static int configLimit = -10;

    // Obscures the value with shifts and an XOR key
    public static int scrambleInt(int v) {
        // Shifts right by 32 - scramble and left by scramble, so a non-negative v has its bits
        // rotated left by scramble places before the XOR. The >> is arithmetic, so a negative v
        // fills the high bits with ones.
        return ((v >> (32 - scramble)) | (v << scramble)) ^ scrambleKey;
    }

    public static AppUtils instance;
    public static int scramble = 9;
    public static int scrambleKey = -1128603680;
    public static boolean enableAds = true;
    public static int screenWidth = 0;
    public static int screenHeight = 0;
    public static Activity activity = null;
    public static DisplayMetrics displayMetrics;
    public static Dialog loadingDialog = null;
    public static String configKey = "AppCfg_Config";
    public static String configEn = "none";
    public static long configTime = 0;

    public static AppUtils getInstance() {
        if (instance == null) {
            instance = new AppUtils();
        }
        return instance;
    }

    public static void initScreen(Activity a_Activity) {

        activity = a_Activity;
        try {
            String currentConfig = AppPrefs.getString(configKey);
            if (currentConfig != null) {
                DebugLog.log("MakeOversMainUtils", "# Load last app config: " + currentConfig);
                setAppConfig(currentConfig, false);
            }

            displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            screenWidth = displayMetrics.widthPixels;
            screenHeight = displayMetrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setAppConfig(final String cfg, boolean update) {
        // The class lock keeps two calls from interleaving their writes to the four config fields.
        synchronized (AppUtils.class) {
            DebugLog.log("MakeOversMainUtils", "# setAppConfig cfg = " + cfg);
            try {
                // Expects four or more dash-separated fields. For example, 1-1-x-500 gives ads on,
                // configLimit from scrambleInt(3562), configEn x and configTime 500. Fewer than
                // four fields change nothing and are not saved. A non-numeric field parses as 0,
                // so a non-numeric first field turns ads off.
                String[] appConfig = cfg.split("-");
                if (appConfig != null && appConfig.length >= 4) {
                    String message = "App cfg: ";
                    for (int i = 0; i < appConfig.length; i++) {
                        message = message + String.format("m%d = %s, ", i, appConfig[i]);
                    }

                    DebugLog.log("MakeOversMainUtils", message);

                    AppUtils.enableAds = parseIntSafe(appConfig[0]) == 1;
                    AppUtils.configLimit = parseIntSafe(appConfig[1]) == 1
                            ? scrambleInt(3562) : scrambleInt(3560);
                    AppUtils.configEn = appConfig[2];
                    AppUtils.configTime = parseLongSafe(appConfig[3]);
                    if (update) {
                        AppPrefs.putString(configKey, cfg);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    public static int parseIntSafe(String tmp) {
        int res = 0;
        try {
            res = Integer.parseInt(tmp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    public static long parseLongSafe(String tmp) {
        long res = 0;
        try {
            res = Long.parseLong(tmp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }


    public static void setScreenBrightness(Activity activity, float ratio) {
        try {
            int current = Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
            // System brightness runs from 0 to 255, and dividing gives a 0–1 value to compare with
            // ratio. At 128 (about 0.5) with ratio 0.8, the window is set to 0.8. A brighter
            // screen is left alone, so this only raises brightness.
            float real = current / (float) 255;
            if (real < ratio) {
                WindowManager.LayoutParams layout = activity.getWindow().getAttributes();
                layout.screenBrightness = ratio;
                activity.getWindow().setAttributes(layout);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showLoadingDialog(Context context) {
        try {

            // The dialog is built once with the first context given and then reused. Only
            // dismissLoadingDialog clears it, so the next call builds one with the new context.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

            if (loadingDialog == null) {
                loadingDialog = new Dialog(context, R.style.makeovers_dialog_style);
                loadingDialog.setContentView(R.layout.makeovers_dialog_loading);
                loadingDialog.setCancelable(false);
            }
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void dismissLoadingDialog() {
        try {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    public static boolean deleteRecursively(String path) {
        try {
            File file = new File(path);
            if (file.isDirectory()) {
                // Sub-folders are emptied the same way, so the folder itself can go.
                String[] children = file.list();
                // If the folder cannot be listed, list gives null and the loop throws, which ends
                // in false. Failed child deletes are ignored, but the folder delete then returns
                // false.
                for (int i = 0; i < children.length; i++) {
                    deleteRecursively(new File(file, children[i]).getPath());
                }
            }
            // True only when the path is gone.
            return file.delete();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static String md5Hex(String message) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(message.getBytes());
            byte[] digest = md.digest();
            BigInteger bigInt = new BigInteger(1, digest);
            // BigInteger drops leading zero bytes, so the output is padded to two hex digits per
            // digest byte, which is 32 for MD5.
            return String.format("%0" + (digest.length << 1) + "x", bigInt);
        } catch (Exception e) {
        }
        // Reached only when hashing fails; the result is a time stamp, not a hash.
        return "DT-" + System.currentTimeMillis();
    }

    public static float angleBetweenPoints(float x1, float y1, float x2, float y2) {
        // Angle in degrees of the line from the first point to the second, in (-180, 180]: (0,0)
        // to (0,1) gives 90.
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }

    public static float angleBetween(float _x1, float _y1, float _x2, float _y2) {
        return (float) Math.toDegrees(Math.atan2(_y2 - _y1, _x2 - _x1));
    }

    public static float getDistance(float x1, float y1, float x2, float y2) {
        double x = x2 - x1;
        double y = y2 - y1;
        return (float) Math.sqrt(x * x + y * y);
    }

    public static float getPinchDistance(MotionEvent event) {
        // Reads pointers 0 and 1, so the event must carry at least two pointers.
        double x = event.getX(0) - event.getX(1);
        double y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    public static float clampFloat(float n, float lo, float hi) {
        if (n < lo) return lo;
        if (n > hi) return hi;
        return n;
    }

    public static int clampInt(int n, int lo, int hi) {
        if (n < lo) return lo;
        if (n > hi) return hi;
        return n;
    }

    /**
     * The arguments interleave the two ranges: value, toMin, fromMin, toMax, fromMax.
     */
    public static float remapRange(float value, float toMin, float fromMin, float toMax, float fromMax) {
        // Maps [fromMin, fromMax] onto [toMin, toMax]: from [0, 10] to [0, 100], 5 gives 50. When
        // fromMax equals fromMin, the float result is infinite or NaN.
        return (value - fromMin) * (toMax - toMin) / (fromMax - fromMin) + toMin;
    }

    public static float getRotationAngle(MotionEvent motionEvent) {
        double x = motionEvent.getX(0) - motionEvent.getX(1);
        return (float) Math.toDegrees(Math.atan2(motionEvent.getY(0) - motionEvent.getY(1), x));
    }


    public static int dpToPx(float dp) {
        try {
            Resources resource = activity.getResources();
            DisplayMetrics metrics = resource.getDisplayMetrics();
            int density = metrics.densityDpi;
            // densityDpi / 160 is pixels per dp, so at 480 dpi 10 dp gives 30 px, with fractions
            // dropped. Without an activity, the metrics cached by initScreen are used, and 1 is
            // returned if both fail.
            return (int) (dp * ((float) density / 160));
        } catch (Exception e) {
            e.printStackTrace();
            try {
                return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
            } catch (Exception e1) {
            }
        }
        return (int) 1;
    }

    public static String getAppString(int res_id) {
        try {
            return activity.getString(res_id);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Returned when no activity is set or the id cannot be resolved.
        return "App";
    }
}
