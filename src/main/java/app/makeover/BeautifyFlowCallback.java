package app.makeover;

import app.crop.PhotoImageView;
import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBeautifyActivity;

/**
 * Photo view callback. Only a reset changes state, and move and scale are ignored.
 */
public class BeautifyFlowCallback implements PhotoImageView.PhotoListener {
    public final MakeOversBeautifyActivity beautifyActivity;

    public BeautifyFlowCallback(MakeOversBeautifyActivity activity) {
        this.beautifyActivity = activity;
    }

    @Override
    public void onMove() {
    }

    @Override
    public void onReset() {
        // A reset puts the level back to 20, marks editing and showing, and makes the selection
        // bar visible (0 is View.VISIBLE).
        MakeOversBeautifyActivity.getMakeView(this.beautifyActivity).setLevel(20);
        MakeOversBeautifyActivity.setEditing(this.beautifyActivity, true);
        MakeOversBeautifyActivity.setShowing(this.beautifyActivity, true);
        MakeOversBeautifyActivity.getSelectedBar(this.beautifyActivity).setVisibility(0);
        // Redraws the layout so the reset state appears at once.
        this.beautifyActivity.photoLayout.invalidate();
    }

    @Override
    public void onScale() {
    }
}
