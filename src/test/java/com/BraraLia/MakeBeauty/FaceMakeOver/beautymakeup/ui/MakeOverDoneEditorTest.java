/*
 * Checks the finished-photo screen without running its onCreate: the test writes a cyan 40x30 PNG
 * to the cache directory, wires the layout, views, ad adapter and image path by hand, then presses
 * each action button in turn on the one activity. After each click it reads what that click
 * produced: a toast and the shadow wallpaper bitmap, the next started intent, or the static list
 * of shown share dialogs. The checks therefore depend on running in this order.
 */
package com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.R;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import ads.adapter.TopSuggestAdapter;
import app.eyebrow.util.ShareProgressHelper;
import app.wallpaper.effects.Constants;

/**
 * The result screen behind the package check: the content view and what onCreate sets up, then
 * the screen's own actions.
 */
@RunWith(RobolectricTestRunner.class)
public class MakeOverDoneEditorTest {

    /**
     * Polls the condition up to 200 times, sleeping 25 ms and draining the main looper between
     * polls, so background work has about five seconds to post its result. On timeout it returns
     * quietly and leaves the failure to the next assertion.
     */
    private static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theSavedPhotoCanBeSetAsWallpaperSharedEditedAndViewed() throws Exception {
        // get() only constructs the activity and drives no lifecycle callback, which is why the
        // fields below are assigned by hand.
        MakeOverDoneEditor done = Robolectric.buildActivity(MakeOverDoneEditor.class).get();
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.CYAN);
        File photo = new File(done.getCacheDir(), "BeautyPhoto.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        done.setContentView(R.layout.makeovers_show_done_editor);
        done.activity = done;
        done.initViews();
        done.adapter = new TopSuggestAdapter(done);
        done.adsListView.setAdapter(done.adapter);
        // imageUrl has to be set before loadPreview, whose result the next assertion reads: the
        // path label is the save-path string followed by the photo's absolute path.
        done.imageUrl = photo.getPath();
        done.loadPreview();
        ShareProgressHelper.getInstance().setActivity(done);
        assertEquals(done.getString(R.string.makeovers_save_path) + photo.getAbsolutePath(), done.pathText.getText().toString());

        done.findViewById(R.id.btn_set_product_wallpaper).performClick();
        waitFor(() -> "Set Wallpaper Success..!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Color.CYAN, shadowOf(WallpaperManager.getInstance(done)).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0));

        done.findViewById(R.id.btn_share_product).performClick();
        Intent chooser = shadowOf(done).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(photo), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // The list is static and keeps entries across tests, so it is emptied before this click
        // and index 0 is this screen's dialog.
        ShareDialog.shown.clear();
        done.findViewById(R.id.btn_share_to_fbwall).performClick();
        waitFor(() -> !ShareDialog.shown.isEmpty());
        assertNotNull(((SharePhotoContent) ShareDialog.shown.get(0)).getPhotos().get(0).getBitmap());

        done.findViewById(R.id.btn_editor_product).performClick();
        Intent edit = shadowOf(done).getNextStartedActivity();
        assertEquals(new ComponentName(done, MakeOversBeautifyActivity.class), edit.getComponent());
        assertEquals("EXTERNAL", edit.getStringExtra("CoMode"));
        assertEquals(Uri.parse(photo.getPath()), edit.getData());

        done.findViewById(R.id.img_preview_product).performClick();
        Intent overview = shadowOf(done).getNextStartedActivity();
        assertEquals(new ComponentName(done, MakeOversOverviewsActivity.class), overview.getComponent());
        assertEquals(0, overview.getIntExtra("EXTRA_POSITION", -1));
        // Opening the overview publishes this one photo as the shared path list and finishes the
        // result screen.
        assertEquals(Arrays.asList(photo.getPath()), Constants.photoPaths);
        assertTrue(done.isFinishing());
    }
}
