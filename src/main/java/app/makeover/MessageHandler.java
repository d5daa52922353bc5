/*
 * Handler that runs the ActionCallback carried in each message's obj on the handler's thread.
 */
package app.makeover;

import android.os.Handler;
import android.os.Message;

import app.ads.dialog.ActionCallback;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBaseActivity;

public class MessageHandler extends Handler {
    public final MakeOversBaseActivity activity;

    public MessageHandler(MakeOversBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Each message must carry an ActionCallback: any other type throws ClassCastException, and
        // a null obj a NullPointerException.
        ActionCallback callback = (ActionCallback) msg.obj;
        callback.onComplete();
    }
}
