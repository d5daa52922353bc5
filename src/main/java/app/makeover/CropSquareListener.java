/*
 * Switches the crop view to mode 2 when its button is tapped. It also moves the pressed look from
 * the previously chosen mode button to this one.
 */
package app.makeover;

import android.view.View;
import android.widget.Button;

import app.crop.DrawableIds;
import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversCutActivity;

public class CropSquareListener implements View.OnClickListener {
    public final MakeOversCutActivity cutActivity;
    public final Button modeButton;

    public CropSquareListener(MakeOversCutActivity activity, Button button) {
        this.cutActivity = activity;
        this.modeButton = button;
    }

    @Override
    public void onClick(View v) {
        // The crop view's tag holds the highlighted mode button. It is null until a mode button
        // has been tapped, so the reset is skipped then.
        Button previousButton = (Button) MakeOversCutActivity.getCropView(this.cutActivity).getTag();
        if (previousButton != null) {
            previousButton.setBackgroundResource(DrawableIds.makeovers_btn_menu_state);
        }
        this.modeButton.setBackgroundResource(DrawableIds.makeovers_btn_pressed);
        // Tagging this button before the mode changes lets the next mode tap find it and reset it.
        MakeOversCutActivity.getCropView(this.cutActivity).setTag(this.modeButton);
        MakeOversCutActivity.getCropView(this.cutActivity).setCropMode(2);
    }
}
