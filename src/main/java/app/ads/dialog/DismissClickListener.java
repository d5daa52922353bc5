/*
 * Click listener that closes the exit dialog it was built with; ExitDialog attaches it to the
 * close image.
 */
package app.ads.dialog;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {
    public final ExitDialog dialog;

    public DismissClickListener(final ExitDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        dialog.dismiss();
    }
}
