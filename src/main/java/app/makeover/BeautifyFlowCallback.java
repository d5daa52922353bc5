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
        // A reset plays particle effect 20, marks the preview stale and the photo unsaved, and makes
        // the selection bar and the details button visible (0 is View.VISIBLE).
        MakeOversBeautifyActivity.getMakeView(this.beautifyActivity).showEffect(20);
        MakeOversBeautifyActivity.setUseInlineDetail(this.beautifyActivity, true);
        MakeOversBeautifyActivity.setHasUnsavedChanges(this.beautifyActivity, true);
        MakeOversBeautifyActivity.getSelectedBar(this.beautifyActivity).setVisibility(0);
        MakeOversBeautifyActivity.getDetailsButton(this.beautifyActivity).setVisibility(0);
        // Redraws the layout so the reset state appears at once.
        this.beautifyActivity.photoLayout.invalidate();
    }

    @Override
    public void onScale() {
    }
}
