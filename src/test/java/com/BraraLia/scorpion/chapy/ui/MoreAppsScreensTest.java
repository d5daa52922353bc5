/*
 * Tests two screens: the more-apps grid, filled from the static ExitState.ads list, and a loading
 * screen that finishes after the duration in its intent. The grid test fills the list before
 * building its activity, and the list is cleared after each test.
 */
package com.BraraLia.scorpion.chapy.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import ads.model.AdBean;
import app.ads.dialog.ExitState;
import app.core.AppUtils;
import app.core.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsScreensTest {

    /**
     * Builds an ad entry; a null link or package name marks which kind of entry it is.
     */
    static AdBean ad(String name, String packageName, String link) {
        AdBean ad = new AdBean();
        ad.title = name;
        ad.packageName = packageName;
        ad.link = link;
        return ad;
    }

    @After
    public void clearAds() {
        ExitState.ads.clear();
    }

    @Test
    public void moreAppsGridShowsTheSuggestedAppsWithTheFirstThreeMarkedAndOpensOneOnTap() {
        // Four store apps, then one web entry with no package and only a link.
        for (int i = 0; i < 4; i++) {
            ExitState.ads.add(ad("App " + i, "com.example.app" + i, null));
        }
        ExitState.ads.add(ad("Web app 50% Off", null, "https://apps.example/web"));
        MakeOversPionActivity activity = Robolectric.buildActivity(MakeOversPionActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.grid_scorpion_app);
        ListAdapter adapter = grid.getAdapter();

        assertEquals(5, adapter.getCount());
        for (int i = 0; i < 4; i++) {
            View row = adapter.getView(i, null, grid);
            // Only the first three rows show the best-app badge; the fourth hides it as INVISIBLE,
            // not GONE.
            assertEquals(i < 3 ? View.VISIBLE : View.INVISIBLE, row.findViewById(R.id.img_best_app).getVisibility());
        }

        // Tapping a store app starts ACTION_VIEW with data ending in that app's package.
        adapter.getView(1, null, grid).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("com.example.app1"));

        PrefsStore.getInstance().init(activity);
        PrefsStore.getInstance().saveMmo(AppUtils.ADS_TYPE_0);
        // The web entry, tapped after PrefsStore is set to ADS_TYPE_0, opens its link as intent
        // data. It also shows a toast with a custom view reading Opening plus the title.
        adapter.getView(4, null, grid).performClick();
        assertEquals(Uri.parse("https://apps.example/web"), shadowOf(activity).getNextStartedActivity().getData());
        assertEquals("Opening Web app 50% Off", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }

    @Test
    public void timedLoadingScreenClosesAfterItsDuration() {
        Intent intent = new Intent().putExtra(MakeOversPionLoading.EXTRA_DURATION, 500L);
        MakeOversPionLoading loading = Robolectric.buildActivity(MakeOversPionLoading.class, intent).setup().get();

        // 400 ms is short of the 500 ms duration; 100 ms more reaches it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertFalse(loading.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(loading.isFinishing());
    }
}
