/*
 * Shows a file's name, size, path, modification date and its read, write and hidden flags in a
 * title-less dialog, filling each line once in onCreate. formatSize renders byte counts through a
 * string resource, and for 1024 bytes and up it prefixes them with Constants.formatFileSize.
 * FileSizeHandler reuses formatSize through formatSizeFor to replace the size line when it gets a
 * size message. The OK button closes the dialog through CloseClickListener.
 */
package makeover.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.TextView;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.R;

import app.wallpaper.effects.Constants;

import java.io.File;

public class FilePropertiesDialog extends Dialog {

    public File file;
    /**
     * The handler is created with the dialog, so it binds to the looper of the thread that
     * constructs the dialog.
     */
    public Handler sizeHandler = new FileSizeHandler(this);
    public Context context;

    public FilePropertiesDialog(Context context, File f) {
        super(context, R.style.PauseDialogTheme);
        this.file = f;
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.makeovers_dialog_properties);

        // file name
        TextView nameTextView = (TextView) findViewById(R.id.file_name);
        nameTextView.setText(file.getName());

        // file size
        TextView sizeTextView = (TextView) findViewById(R.id.information_size);
        // A missing file shows 0 bytes here, because File.length returns 0 for it.
        sizeTextView.setText(formatSize(file.length()));

        // file location
        sizeTextView = (TextView) findViewById(R.id.information_location);
        sizeTextView.setText(file.getPath());

        // file modified date
        sizeTextView = (TextView) findViewById(R.id.information_modified);
        sizeTextView.setText(Constants.formatDate(context, file.lastModified()));

        // readable property
        sizeTextView = (TextView) findViewById(R.id.information_canread);
        // The int overload of setText looks up the yes or no string resource.
        sizeTextView.setText(file.canRead() ? R.string.makeovers_yes : R.string.makeovers_no);

        // writable property
        sizeTextView = (TextView) findViewById(R.id.information_canwrite);
        sizeTextView.setText(file.canWrite() ? R.string.makeovers_yes : R.string.makeovers_no);

        // Hidden property
        sizeTextView = (TextView) findViewById(R.id.information_ishidden);
        sizeTextView.setText(file.isHidden() ? R.string.makeovers_yes : R.string.makeovers_no);

        findViewById(R.id.btn_ok_properties).setOnClickListener(new CloseClickListener(this));
    }

    public static String formatSizeFor(FilePropertiesDialog dialog, long li) {
        return dialog.formatSize(li);
    }

    public final String formatSize(long li) {
        // Example: 2048 gives the formatFileSize text followed by the resource text for 2048 in
        // parentheses, while 512 gives only the resource text.
        if (li >= 1024) {
            return Constants.formatFileSize(li) + " (" + context.getResources().getString(R.string.makeovers_file_size, li)+ ")";
        } else {
            return context.getResources().getString(R.string.makeovers_file_size, li);
        }
    }
}
