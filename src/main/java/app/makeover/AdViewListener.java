/*
 * Handles an AdView's load results and places the view in the activity's ad space. Each failure
 * sets bannerDisabled, then either requests another ad or, once adsFailed is true, hides
 * bannerAdLayout. Each success makes the view the only child of adSpaceLayout, makes that layout
 * visible and hides fbAdSpace.
 */
package app.makeover;

import android.widget.RelativeLayout;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBaseActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

public class AdViewListener extends AdListener {
    public final MakeOversBaseActivity baseActivity;
    public final AdView adView;

    public AdViewListener(MakeOversBaseActivity activity, AdView view) {
        this.baseActivity = activity;
        this.adView = view;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        this.baseActivity.bannerDisabled = true;
        // While adsFailed is false, this retries with requestAd and skips hiding the banner. It
        // never sets adsFailed itself.
        if (!this.baseActivity.adsFailed) {
            MakeOversBaseActivity.requestAd(this.baseActivity, 2);
            return;
        }
        // 8 is View.GONE, and a null bannerAdLayout is skipped.
        RelativeLayout bannerAdLayout = this.baseActivity.bannerAdLayout;
        if (bannerAdLayout != null) {
            bannerAdLayout.setVisibility(8);
        }
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        if (this.baseActivity.adSpaceLayout != null && this.adView != null) {
            // Removing all children first leaves exactly one child after repeat loads, and
            // detaches adView if it is already in this layout so addView does not fail on a view
            // that has a parent.
            this.baseActivity.adSpaceLayout.removeAllViews();
            this.baseActivity.adSpaceLayout.addView(this.adView);
        }
        // The visibility checks only skip setting a value the view already has.
        if (this.baseActivity.adSpaceLayout != null && this.baseActivity.adSpaceLayout.getVisibility() != 0) {
            this.baseActivity.adSpaceLayout.setVisibility(0);
        }
        if (this.baseActivity.fbAdSpace != null && this.baseActivity.fbAdSpace.getVisibility() != 8) {
            this.baseActivity.fbAdSpace.setVisibility(8);
        }
    }
}
