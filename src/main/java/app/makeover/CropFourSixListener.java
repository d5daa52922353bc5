/*
 * Switches the crop view to mode 4 when its button is tapped. It also moves the pressed look from
 * the previously chosen mode button to this one.
 */
package app.makeover;

import android.view.View;
import android.widget.Button;

import app.crop.DrawableIds;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversCutActivity;

public class CropFourSixListener implements View.OnClickListener {
    public final MakeOversCutActivity activity;
    public final Button button;

    public CropFourSixListener(MakeOversCutActivity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        // the crop view's tag holds the currently highlighted mode button
        Button previousButton = (Button) MakeOversCutActivity.getCropView(activity).getTag();
        if (previousButton != null) {
            previousButton.setBackgroundResource(DrawableIds.makeovers_btn_menu_state);
        }
        this.button.setBackgroundResource(DrawableIds.makeovers_btn_pressed);
        // Storing this button in the tag before setCropMode lets the next mode tap reset it. The
        // five crop mode listeners differ only in the mode number passed below.
        MakeOversCutActivity.getCropView(activity).setTag(this.button);
        MakeOversCutActivity.getCropView(activity).setCropMode(4);
    }
}
