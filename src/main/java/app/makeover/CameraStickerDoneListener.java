/*
 * On a click, confirms the current sticker by calling confirm on the sticker view returned by the
 * activity's static accessor.
 */
package app.makeover;

import android.view.View;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversCameraStickerActivity;

public class CameraStickerDoneListener implements View.OnClickListener {
        public final MakeOversCameraStickerActivity activity;

        public CameraStickerDoneListener(MakeOversCameraStickerActivity act) {
            this.activity = act;
        }

        @Override
        public void onClick(View v) {
            MakeOversCameraStickerActivity.stickerView(activity).confirm();
        }
    }
