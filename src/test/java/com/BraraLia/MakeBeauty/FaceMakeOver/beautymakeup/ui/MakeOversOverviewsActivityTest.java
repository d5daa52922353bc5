/*
 * Tests the photo pager screen against three small cache files. Setup writes them, stores their
 * prefixed paths in the static Constants.photoPaths list, builds the activity at position 1
 * without running onCreate, and then performs the fragment-host and view setup by hand. The tests
 * page through the photos, delete through the confirm dialog, show file properties and open the
 * context menu. Each of them works on the activity and file array that setup leaves behind.
 */
package com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentController;
import android.view.View;
import android.widget.TextView;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.R;
import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.widget.ImageTouchView;
import com.yalantis.contextmenu.lib.ContextMenuDialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import app.wallpaper.effects.Constants;

/**
 * The overview behind the package check: the support library's part of onCreate (the fragment
 * host), the content view, then the screen's own setup and actions.
 */
@RunWith(RobolectricTestRunner.class)
public class MakeOversOverviewsActivityTest {
    private File[] files;
    private MakeOversOverviewsActivity overview;

    @Before
    public void openAtTheSecondPhoto() throws Exception {
        // The launcher screen is used here only for its cache directory, where the photo files go.
        MakeOversSplashActivity launcher = EditorHost.launcher();
        files = new File[3];
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < files.length; i++) {
            files[i] = new File(launcher.getCacheDir(), "photo" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(files[i])) {
                // File i gets 1500 + i zero bytes, so the current photo (index 1) is 1501 bytes
                // long, the number the properties test looks for.
                out.write(new byte[1500 + i]);
            }
            // Paths carry Constants.filePrefix ahead of the file path; the delete test expects
            // photoPaths in this same form.
            paths.add(Constants.filePrefix + files[i].getPath());
        }
        // Three paths here give the pager count of 3 that the tests check.
        Constants.photoPaths = paths;
        // get() without create() leaves onCreate unrun. EXTRA_POSITION 1 makes the second photo
        // current, and external mode is switched off.
        overview = Robolectric.buildActivity(MakeOversOverviewsActivity.class,
                new Intent().putExtra("EXTRA_POSITION", 1).putExtra(Constants.externalModeKey, false)).get();
        // mFragments is FragmentActivity's private controller. attachHost and dispatchCreate bring
        // its fragment manager to the created state, which the menu test needs in order to add the
        // menu dialog fragment.
        FragmentController fragments = ReflectionHelpers.getField(overview, "mFragments");
        fragments.attachHost(null);
        fragments.dispatchCreate();
        overview.setContentView(R.layout.makeovers_activity_overviews);
        overview.initViews();
        EditorHost.idle();
    }

    @Test
    public void thePagesShowThePathsFromTheGivenPositionInZoomableViews() {
        assertEquals(3, overview.pager.getAdapter().getCount());
        assertEquals(1, overview.pager.getCurrentItem());
        // The page the adapter builds for position 1 is expected to be the pager's child 0.
        View page = (View) overview.adapter.instantiateItem(overview.pager, 1);
        assertTrue(page.findViewById(R.id.imgDisplay) instanceof ImageTouchView);
        assertEquals(page, overview.pager.getChildAt(0));
    }

    @Test
    public void deleteAsksAndOnlyOkDeletesThePhoto() {
        // Position 4 of the menu is delete and 5 is properties, going by the checks that follow;
        // the clicked view is passed as null.
        overview.onMenuItemClick(null, 4);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_no).performClick();
        assertFalse(confirm.isShowing());
        overview.onMenuItemClick(null, 4);
        confirm = ShadowDialog.getLatestDialog();
        // Neither btn_no nor btn_cancel removes anything: the file stays and the count stays 3.
        // Only btn_ok deletes.
        confirm.findViewById(R.id.btn_cancel).performClick();
        assertTrue(files[1].exists());
        assertEquals(3, overview.pager.getAdapter().getCount());

        overview.onMenuItemClick(null, 4);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertFalse(files[1].exists());
        assertEquals(Arrays.asList(Constants.filePrefix + files[0].getPath(), Constants.filePrefix + files[2].getPath()),
                overview.photoPaths);
        assertEquals(2, overview.pager.getAdapter().getCount());
        // After a delete, the activity sets RESULT_OK for whatever started it.
        assertEquals(Activity.RESULT_OK, shadowOf(overview).getResultCode());
    }

    @Test
    public void propertiesShowTheFileDetails() {
        overview.onMenuItemClick(null, 5);
        Dialog properties = ShadowDialog.getLatestDialog();
        assertEquals(files[1].getName(), ((TextView) properties.findViewById(R.id.file_name)).getText().toString());
        // Only the byte count 1501 is required in the size text, not its format.
        assertTrue(((TextView) properties.findViewById(R.id.information_size)).getText().toString().contains("1501"));
        assertEquals(files[1].getPath(), ((TextView) properties.findViewById(R.id.information_location)).getText().toString());
        // The expected date is built with the same Constants.formatDate, so only the file's
        // modified time is really compared.
        assertEquals(Constants.formatDate(overview, files[1].lastModified()).toString(),
                ((TextView) properties.findViewById(R.id.information_modified)).getText().toString());
        assertEquals(overview.getString(R.string.makeovers_yes),
                ((TextView) properties.findViewById(R.id.information_canread)).getText().toString());
        assertEquals(overview.getString(R.string.makeovers_no),
                ((TextView) properties.findViewById(R.id.information_ishidden)).getText().toString());
    }

    @Test
    public void theMenuOpensOnceAndBackCloses() {
        // Two clicks must still leave a single fragment, so the second click must not add another
        // menu.
        overview.findViewById(R.id.btn_show_menu).performClick();
        EditorHost.idle();
        overview.findViewById(R.id.btn_show_menu).performClick();
        EditorHost.idle();
        assertEquals(1, ((FragmentActivity) overview).getSupportFragmentManager().getFragments().size());
        assertTrue(overview.getSupportFragmentManager().findFragmentByTag(ContextMenuDialogFragment.TAG).isAdded());

        // The back button finishes the screen.
        overview.findViewById(R.id.btn_back).performClick();
        assertTrue(overview.isFinishing());
    }
}
