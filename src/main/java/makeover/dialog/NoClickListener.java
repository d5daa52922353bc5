/*
 * Dismisses the delete-confirmation dialog when its no button is clicked, without deleting
 * anything.
 */
package makeover.dialog;

import android.view.View;

public class NoClickListener implements android.view.View.OnClickListener {
    public final DeleteConfirmDialog dialog;

    public NoClickListener(DeleteConfirmDialog dlg) {
        dialog = dlg;
    }

    @Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
