/*
 * On a click, starts sticker picking by calling the activity's pickSticker with the fixed value
 * 3001.
 */
package app.makeover;

import android.view.View;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversCameraStickerActivity;

public class CameraStickerPickListener implements View.OnClickListener {
        public final MakeOversCameraStickerActivity activity;

        public CameraStickerPickListener(MakeOversCameraStickerActivity act) {
            this.activity = act;
        }

        @Override
        public void onClick(View v) {
            activity.pickSticker(3001);
        }
    }
