/*
 * Entry points for the custom toasts. Each call picks one of two message layouts at random,
 * centres the toast and hands the display to the activity's UI thread. showToast takes a string
 * resource, and showMessage takes a literal string.
 */
package app.ads.dialog;

import android.app.Activity;
import android.view.Gravity;

import java.util.Random;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.R;

public class ToastUtils {

    public final static int message1 = R.layout.scorpion_message1;
    public final static int message2 = R.layout.scorpion_message2;

    public static void showToast(final Activity activity, final int message) {
        // nextInt(2) yields 0 or 1, so each layout is picked about half the time.
        int theme = new Random().nextInt(2) == 0 ? message1 : message2;
        showToastInternal(activity, message, theme, Gravity.CENTER);
    }

    public static void showToastInternal(final Activity activity, final int message, final int theme, final int gravity) {
        // runOnUiThread runs the toast at once when already on the UI thread, and otherwise posts
        // it there.
        activity.runOnUiThread(new ToastRunnable(activity, message, theme, gravity));
    }

    public static void showMessage(final Activity activity, final String message) {
        int theme = new Random().nextInt(2) == 0 ? message1 : message2;
        showMessageInternal(activity, message, theme, Gravity.CENTER);
    }

    public static void showMessageInternal(final Activity activity, final String message, final int theme, final int gravity) {
        activity.runOnUiThread(new MessageRunnable(activity, message, theme, gravity));
    }
}
