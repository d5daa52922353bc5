/*
 * Modal exit dialog. When showAds is true it lists suggested apps from the shared ExitState.ads
 * and offers exit, cancel and more buttons; otherwise it shows only the app title. Below that it
 * shows either a native ad in adContainer through NativeAdManager or a banner AdView. handleExit
 * chooses between them by the ad mode read from PrefsStore, and ExitAdListener feeds banner
 * results back through the public adFailed, adPending and adShown flags. Button clicks dismiss the
 * dialog, then notify the optional ExitActionListener and, for cancel and more, the
 * DismissCallback.
 */
package app.ads.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.BraraLia.scorpion.chapy.ui.MakeOversPionActivity;
import com.appsflyer.AppsFlyerLib;
import com.google.android.gms.ads.AdView;

import java.util.HashMap;
import java.util.Map;

import app.core.AppUtils;
import app.core.PrefsStore;
import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.R;
import ads.adapter.TopSuggestAdapter;

public class ExitDialog extends Dialog implements DialogInterface.OnDismissListener, View.OnClickListener {

    public RecyclerView recyclerView;
    public Button exitButton;
    public Button cancelButton;
    /**
     * Hidden when showAds is false; in ad mode its visibility is left as the layout sets it.
     */
    public Button moreButton;
    public TextView titleView;
    public TextView thanksView;
    public TopSuggestAdapter adapter;
    public Activity activity;
    /**
     * Set at construction; false hides the suggestion list and all three buttons.
     */
    public boolean showAds;
    /**
     * Optional; set through setListener and null-checked before each call.
     */
    public ExitActionListener listener;
    /**
     * True once a native ad is shown or a banner has finished loading; handleExit resets it to
     * false first.
     */
    public boolean adShown = false;
    public AdView adView;
    /**
     * onClick calls this without a null check, so it must be non-null whenever cancel or more can
     * be clicked.
     */
    public DismissCallback dismissCallback;
    public RelativeLayout adContainer;
    /**
     * Set by ExitAdListener on a banner failure other than a network error; after that,
     * showAdOrBanner no longer reloads the banner.
     */
    public boolean adFailed = false;
    /**
     * Set once showAdOrBanner finds no native ad; tells ExitAdListener the fallback has already
     * run.
     */
    public boolean adPending = false;


    public ExitDialog(Activity activity, boolean showAds, DismissCallback dismissCallback) {
        super(activity, R.style.scorpion_dialog_exit_style);
        setContentView(R.layout.scorpion_exit_dialog);
        this.activity = activity;
        this.showAds = showAds;
        this.dismissCallback = dismissCallback;
        // The close image only dismisses; neither listener is notified.
        findViewById(R.id.imag_dialog_close).setOnClickListener(new DismissClickListener(this));
        recyclerView = findViewById(R.id.rv_scorpion_app);
        exitButton = findViewById(R.id.btn_exit_ads);
        cancelButton = findViewById(R.id.btn_cancel_ads);
        moreButton = findViewById(R.id.btn_scorpion_more);
        titleView = findViewById(R.id.tv_title_exit);
        thanksView = findViewById(R.id.text_thanks);
        adContainer = findViewById(R.id.fbAdViewContainer);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        adapter = new TopSuggestAdapter(activity);
        recyclerView.setAdapter(adapter);
        if (showAds) {
            // An empty shared list hides the RecyclerView instead of showing an empty strip.
            if (!ExitState.ads.isEmpty()) {
                recyclerView.setVisibility(View.VISIBLE);
                adapter.setItems(ExitState.ads);
            } else {
                recyclerView.setVisibility(View.GONE);
            }

            exitButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);
            titleView.setText(activity.getText(R.string.scorpion_exit_title));
        } else {
            titleView.setText(activity.getText(R.string.scorpion_app_title));
            recyclerView.setVisibility(View.GONE);
            exitButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
            moreButton.setVisibility(View.GONE);
        }

        adView = findViewById(R.id.adView);
        // Banner events are routed back into this dialog's flags; no ad is requested until
        // loadBanner runs.
        adView.setAdListener(new ExitAdListener(this));
        exitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        setOnDismissListener(this);
    }

    /**
     * Static accessor that ExitAdListener uses to reach the activity for AppsFlyer tracking.
     */
    public static Activity getActivity(ExitDialog dialog) {
        return dialog.activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    public void hideBanner() {
        if (null != adView && adView.getVisibility() != View.GONE) {
            adView.setVisibility(View.GONE);
        }
    }

    public void setListener(ExitActionListener listener) {
        this.listener = listener;
    }

    public void setAdShown(boolean shown) {
        this.adShown = shown;
    }

    public void hideContainer() {
        if (null != adContainer && adContainer.getVisibility() != View.GONE) {
            adContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Marks the ad as shown, lets NativeAdManager inflate its large layout (type 1) into an
     * emptied adContainer, then shows the container and hides the thanks text. It needs
     * NativeAdManager's ads manager to be loaded, which showAdOrBanner checks before calling.
     */
    public void showNativeAd() {
        setAdShown(true);
        if (null != adContainer) {
            adContainer.removeAllViews();
            NativeAdManager.getInstance().showAd(activity, adContainer, 1);
        }
        if (adContainer.getVisibility() != View.VISIBLE)
            adContainer.setVisibility(View.VISIBLE);
        thanksView.setVisibility(View.GONE);
    }

    public boolean getAdShown() {
        return adShown;
    }

    public void destroyBanner() {
        if (null != adView)
            adView.destroy();
    }

    /**
     * Re-reads ExitState.ads so the list matches the shared state at call time, hiding the view
     * when the list is empty.
     */
    public void refreshList() {
        if (!ExitState.ads.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            adapter.setItems(ExitState.ads);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Picks which ad to show when the exit flow starts, by the mode string from PrefsStore.
     * Example: in ADS_TYPE_2 with no native ad loaded, showAdOrBanner sets adPending, loads the
     * banner and hides the container, and adShown stays false, so the method returns with the
     * banner visible. If a native ad was shown instead, adShown is true and the banner is hidden.
     */
    public void handleExit() {
        setAdShown(false);
        // Banner modes prefer the banner view; native modes prefer the native ad.
        if (PrefsStore.getInstance().getMmo().equals(AppUtils.ADS_TYPE_1) ||
                PrefsStore.getInstance().getMmo().equals(AppUtils.ADS_TYPE_4)) {
            if (adView != null) {
                // The early returns keep the banner visible. Other paths fall through to
                // hideBanner.
                loadBanner();
                hideContainer();
                return;
            }
            // With no AdView, fall back to the native-or-banner choice.
            showAdOrBanner();
        } else if (PrefsStore.getInstance().getMmo().equals(AppUtils.ADS_TYPE_2) ||
                PrefsStore.getInstance().getMmo().equals(AppUtils.ADS_TYPE_3)) {
            showAdOrBanner();
            // No native ad loaded: the fallback banner that showAdOrBanner loaded stays.
            if (!adShown) return;
        } else {
            // Any other mode shows neither ad: the container is hidden here and the banner below.
            hideContainer();
        }
        hideBanner();
    }

    /**
     * Requests a banner only when none is loading and the network is up, but makes the AdView
     * visible either way, so offline it is shown without a new request.
     */
    public void loadBanner() {
        if (null != adView) {
            if (!adView.isLoading()&& AppUtils.isNetworkAvailable(activity)) {
                adView.loadAd(AppUtils.createAdRequest(activity));
            }
            if (adView.getVisibility() != View.VISIBLE)
                adView.setVisibility(View.VISIBLE);
        }
        thanksView.setVisibility(View.GONE);
    }

    /**
     * Shows the native ad when NativeAdManager has one loaded. Otherwise it sets adPending, loads
     * the banner unless it already failed, and hides the native container. It does nothing when
     * adContainer is null. Exceptions are printed and swallowed, leaving the views as they were
     * when the failure happened.
     */
    public void showAdOrBanner() {
        try {
            if (adContainer != null) {
                boolean isAdLoaded = NativeAdManager.getInstance().isAdLoaded();
                if (isAdLoaded) {
                    showNativeAd();
                } else {
                    adPending = true;
                    if (!adFailed)
                        loadBanner();
                    hideContainer();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back counts as cancel for the listener but does not call dismissCallback, unlike the
        // cancel button.
        if (listener != null)
            listener.onCancel();
        super.onBackPressed();
    }

    /**
     * Exit notifies only listener.onExit. Cancel and more first call dismissCallback.onClosed,
     * then dismiss, then the listener. More also logs an AppsFlyer event and starts
     * MakeOversPionActivity in a new task when online, or shows a connection error toast when
     * offline.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_exit_ads) {
            dismiss();
            if (listener != null)
                listener.onExit();
        } else if (v.getId() == R.id.btn_cancel_ads) {
            dismissCallback.onClosed();
            dismiss();
            if (listener != null)
                listener.onCancel();
        }

        // A separate if rather than else-if; the ids differ, so at most one branch runs per click.
        if (v.getId() == R.id.btn_scorpion_more){
            dismissCallback.onClosed();
            dismiss();
            if (listener != null)
                listener.onMore();
            Map<String, Object> eventValues = new HashMap<String, Object>();
            eventValues.put(AppUtils.exitAndMore, 1);
            AppsFlyerLib.getInstance().trackEvent(activity, AppUtils.exitAndMore, eventValues);

            if (AppUtils.isNetworkAvailable(activity)){
                activity.startActivity(new Intent(activity, MakeOversPionActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } else {
                ToastUtils.showMessage(activity, activity.getString(R.string.error_connect));
            }
        }
    }

    /**
     * Callbacks for the three button outcomes; onCancel also fires on back press.
     */
    public interface ExitActionListener {
        void onExit();

        void onCancel();

        void onMore();
    }

    /**
     * Called before dismissal when cancel or more is clicked.
     */
    public interface DismissCallback {
        void onClosed();
    }
}
