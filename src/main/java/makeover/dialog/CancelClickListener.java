/*
 * Dismisses the delete-confirmation dialog when its cancel button is clicked, and does nothing
 * else.
 */
package makeover.dialog;

import android.view.View;

public class CancelClickListener implements android.view.View.OnClickListener {
    public final DeleteConfirmDialog dialog;

    public CancelClickListener(DeleteConfirmDialog dlg) {
        dialog = dlg;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
