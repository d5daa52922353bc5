/*
 * Shows a short custom toast with the given text, layout and gravity. The static show does the
 * work, and the Runnable form lets callers post it to the UI thread, as ToastUtils does.
 */
package app.ads.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public final class MessageRunnable implements Runnable {
    public final Activity activity;
    public final String message;
    public final int layout;
    public final int gravity;

    public MessageRunnable(Activity activity, String message, int layout, int gravity) {
        this.activity = activity;
        this.message = message;
        this.layout = layout;
        this.gravity = gravity;
    }

    /**
     * Shows message in the given toast layout, whose only view is its TextView.
     */
    public static void show(Activity activity, String message, int layout, int gravity) {
        // Inflated with no parent, so the layout's root must itself be the TextView; any other
        // root makes the cast below fail.
        View view = activity.getLayoutInflater().inflate(layout, null);
        ((TextView) view).setText(message);
        Toast toast = new Toast(activity);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        // Both offsets are zero, so the toast sits exactly at the gravity position.
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }

    @Override
    public final void run() {
        show(activity, message, layout, gravity);
    }
}
