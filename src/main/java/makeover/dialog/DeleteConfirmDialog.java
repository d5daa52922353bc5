/*
 * A title-less, themed dialog that asks whether to delete. onCreate inflates the layout and binds
 * the three buttons: cancel and no only dismiss, while ok goes to ConfirmClickListener. It also
 * fills the title, message and ok label from string resources. The constructor's context is kept
 * so ConfirmClickListener can reach the calling activity through contextOf.
 */
package makeover.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.R;

/**
 * Delete Confirmation Dialog
 */
public class DeleteConfirmDialog extends Dialog {

    /**
     * These view fields stay null until onCreate runs when the dialog is first shown.
     */
    public Button okButton;
    public Button cancelButton;
    public Button noButton;

    public TextView titleView;
    public TextView contentView;

    // context
    public Context context;

    /**
     * Create delete confirmation dialog
     *
     * @param context context for resource access.
     */
    public DeleteConfirmDialog(Context context) {
        super(context, R.style.PauseDialogTheme);
        this.context = context;
    }

    /**
     * Static accessor that ConfirmClickListener uses to reach the creating context.
     */
    public static Context contextOf(DeleteConfirmDialog dialog) {
        return dialog.context;
    }

    /**
     * Dialog creation callback
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests made
        // after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.makeovers_dialog_confirm);

        titleView = (TextView) findViewById(R.id.dialog_confirm_title);
        contentView = (TextView) findViewById(R.id.dialog_confirm_content);

        okButton = (Button) findViewById(R.id.btn_ok);
        noButton = (Button) findViewById(R.id.btn_no);
        cancelButton = (Button) findViewById(R.id.btn_cancel);

        cancelButton.setOnClickListener(new CancelClickListener(this));
		okButton.setOnClickListener(new ConfirmClickListener(this));
		noButton.setOnClickListener(new NoClickListener(this));

		titleView.setText(context.getResources().getString(R.string.makeovers_waring));
		contentView.setText(context.getResources().getString(R.string.makeovers_doyouwanttodelete));
		okButton.setText(context.getResources().getString(R.string.makeovers_delete));
    }


}
