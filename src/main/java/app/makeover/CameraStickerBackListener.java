/*
 * Forwards a click to the sticker activity's goBack and holds the activity only for that call.
 */
package app.makeover;

import android.view.View;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversCameraStickerActivity;

public class CameraStickerBackListener implements View.OnClickListener {
        public final MakeOversCameraStickerActivity activity;

        public CameraStickerBackListener(MakeOversCameraStickerActivity act) {
            this.activity = act;
        }

        @Override
        public void onClick(View v) {
            activity.goBack();
        }
    }
