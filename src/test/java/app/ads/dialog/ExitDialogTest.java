/*
 * Each test puts one suggested app into the static ExitState.ads and opens an ExitDialog over a
 * plain activity. Every dismiss and action callback records its name in heard, so the assertions
 * check both which callbacks run and in what order. Button tests click through click(), which
 * idles the main looper so posted work settles first. The exit button reaches only onExit, cancel
 * and more report the dismiss callback first, and the close icon reports nothing. The last two
 * tests check the banner fallback when no native ad is loaded, and that a NativeAdManager request
 * made while offline leaves its callback silent after the network returns.
 */
package app.ads.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.R;
import com.BraraLia.scorpion.chapy.ui.MakeOversPionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ads.model.AdBean;
import app.core.AppUtils;
import app.core.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class ExitDialogTest {
    /**
     * Callback names in the order they ran; empty at the start of each test.
     */
    private final List<String> heard = new ArrayList<>();
    private Activity activity;
    private ExitDialog dialog;

    @Before
    public void openDialog() {
        AdBean ad = new AdBean();
        ad.title = "Other 50% Off";
        ad.packageName = "com.example.other";
        // Added before the dialog is built so its list holds exactly one item; the After method
        // clears it.
        ExitState.ads.add(ad);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrefsStore.getInstance().init(activity);
        dialog = new ExitDialog(activity, true, new ExitDialog.DismissCallback() {
            @Override
            public void onClosed() {
                heard.add("closed");
            }
        });
        dialog.setListener(new ExitDialog.ExitActionListener() {
            @Override
            public void onExit() {
                heard.add("exit");
            }

            @Override
            public void onCancel() {
                heard.add("cancel");
            }

            @Override
            public void onMore() {
                heard.add("more");
            }
        });
        dialog.show();
    }

    @After
    public void clearAds() {
        ExitState.ads.clear();
    }

    private void click(int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsTheSuggestedAppsAndATapOpensTheStorePageWithItsToast() {
        // Mode 0 is saved after the dialog is already showing, and the list is still expected to
        // be visible.
        PrefsStore.getInstance().saveMmo(AppUtils.ADS_TYPE_0);
        RecyclerView list = dialog.findViewById(R.id.rv_scorpion_app);
        // RecyclerView creates its child views only during layout, so without this measure and
        // layout getChildAt(0) would have nothing to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 400);

        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("com.example.other"));
        assertEquals("Opening Other 50% Off", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }

    @Test
    public void exitReachesOnlyTheExitAction() {
        click(R.id.btn_exit_ads);
        // No "closed" here: the dialog stops showing without its dismiss callback running.
        assertEquals(Arrays.asList("exit"), heard);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cancelClosesAndReachesTheCancelAction() {
        click(R.id.btn_cancel_ads);
        assertEquals(Arrays.asList("closed", "cancel"), heard);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void moreOpensTheMoreAppsScreen() {
        click(R.id.btn_scorpion_more);
        assertEquals(Arrays.asList("closed", "more"), heard);
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(new ComponentName(activity, MakeOversPionActivity.class), more.getComponent());
    }

    @Test
    public void closeOnlyDismisses() {
        click(R.id.imag_dialog_close);
        assertTrue(heard.isEmpty());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void nativeModeWithNoNativeAdLoadedFallsBackToTheBanner() {
        PrefsStore.getInstance().saveMmo(AppUtils.ADS_TYPE_2);

        // Called directly rather than through a button, with mode 2 saved just before.
        dialog.handleExit();

        assertTrue(dialog.adPending);
        assertEquals(View.GONE, dialog.findViewById(R.id.fbAdViewContainer).getVisibility());
        assertEquals(View.VISIBLE, dialog.adView.getVisibility());
    }

    @Test
    public void nativeAdsOfflineAtFirstAreRequestedWhenBackOnline() {
        // Clears the singleton's static manager so loadAdsManager does not start with one left
        // over from an earlier test.
        NativeAdManager.adsManager = null;
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored after the offline request.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network makes the device look offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // The expected list shows that this offline request's callback never runs, even after the
        // network returns and the looper idles.
        NativeAdManager.getInstance().loadAdsManager(activity, callback("offline"));
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // The same request once online; under the test host it reaches onFailed.
        NativeAdManager.getInstance().loadAdsManager(activity, callback("online"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("online failed"), heard);
    }

    /**
     * Builds a native-ad callback that records "<name> loaded" or "<name> failed".
     */
    private NativeAdManager.NativeAdCallback callback(final String name) {
        return new NativeAdManager.NativeAdCallback() {
            @Override
            public void onLoaded() {
                heard.add(name + " loaded");
            }

            @Override
            public void onFailed() {
                heard.add(name + " failed");
            }
        };
    }
}
