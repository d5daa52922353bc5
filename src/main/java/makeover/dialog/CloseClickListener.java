/*
 * Dismisses the file properties dialog when its OK button is clicked; the file itself is not
 * touched.
 */
package makeover.dialog;

import android.view.View;

public class CloseClickListener implements android.view.View.OnClickListener {
    public final FilePropertiesDialog dialog;

    public CloseClickListener(FilePropertiesDialog dlg) {
        dialog = dlg;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
