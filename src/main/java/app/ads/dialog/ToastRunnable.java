/*
 * Runnable that resolves a string resource id through the activity when it runs, not at
 * construction, and shows the text through MessageRunnable.show with the stored layout and
 * gravity.
 */
package app.ads.dialog;

import android.app.Activity;

public final class ToastRunnable implements Runnable {
    public final Activity activity;
    public final int message;
    public final int layout;
    public final int gravity;

    public ToastRunnable(Activity activity, int message, int layout, int gravity) {
        this.activity = activity;
        this.message = message;
        this.layout = layout;
        this.gravity = gravity;
    }

    @Override
    public final void run() {
        MessageRunnable.show(activity, activity.getString(message), layout, gravity);
    }
}
