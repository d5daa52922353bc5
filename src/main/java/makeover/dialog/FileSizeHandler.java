/*
 * Handler that rewrites a FilePropertiesDialog's size line when it receives message code 100
 * carrying a long under "SIZE", formatted by the dialog's formatSize. Messages with any other code
 * are ignored.
 */
package makeover.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.R;

public class FileSizeHandler extends Handler {
    public final FilePropertiesDialog dialog;

    public FileSizeHandler (FilePropertiesDialog d) {
        dialog = d;
    }

    @Override
    public void handleMessage (Message msg) {
        if (msg.what == 100) {
            Bundle bun = msg.getData();
            long s = bun.getLong("SIZE");
            TextView sizeTextView = (TextView) dialog.findViewById(R.id.information_size);
            sizeTextView.setText(FilePropertiesDialog.formatSizeFor(dialog, s));
        }
    }
}
