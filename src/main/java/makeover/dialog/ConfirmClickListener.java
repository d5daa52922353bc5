/*
 * Handles the delete button: it dismisses the dialog and then calls onDeleteConfirmed only when
 * the dialog was created with a MakeOversOverviewsActivity context. With any other context, the
 * click just closes the dialog.
 */
package makeover.dialog;

import android.view.View;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversOverviewsActivity;

public class ConfirmClickListener implements android.view.View.OnClickListener {
    public final DeleteConfirmDialog dialog;

    public ConfirmClickListener(DeleteConfirmDialog dlg) {
        dialog = dlg;
    }

    @Override
	public void onClick(View v) {
		dialog.dismiss();
		if (DeleteConfirmDialog.contextOf(dialog) instanceof MakeOversOverviewsActivity) {
			((MakeOversOverviewsActivity) DeleteConfirmDialog.contextOf(dialog)).onDeleteConfirmed();
		}
	}
}
