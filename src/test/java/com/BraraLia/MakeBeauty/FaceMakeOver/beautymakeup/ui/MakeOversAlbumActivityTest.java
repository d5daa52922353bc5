/*
 * Drives the album screen with its views wired by hand and the activity shown in a window. It
 * covers three sources of entries: saved files read from the album directory, the bundled
 * wallpaper and sample names, and a reload triggered by a returned result. Each test starts from
 * an album directory emptied in the @Before method, so files from one test never reach the next.
 * Checks read the activity's photoPaths list, the grid's adapter and children, and the intents the
 * album starts.
 */
package com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import app.makeover.OverviewOpenListener;
import app.makeover.ui.AlbumGridAdapter;
import app.wallpaper.effects.Constants;

/**
 * The album behind the package check (its onCreate ends the process under this package): the
 * content view and the views onCreate binds, then the screen's own loaders.
 */
@RunWith(RobolectricTestRunner.class)
public class MakeOversAlbumActivityTest {
    /**
     * The album directory from Constants, created if absent and emptied before each test.
     */
    private File folder;

    @Before
    public void emptyAlbum() {
        EditorHost.launcher();
        folder = Constants.getAlbumDir();
        folder.mkdirs();
        // delete() removes plain files and empty subdirectories, which covers the empty "sub"
        // folder one test leaves behind; the directory itself is kept.
        for (File file : folder.listFiles()) {
            file.delete();
        }
    }

    /** The album, shown in its window. */
    static MakeOversAlbumActivity album(boolean wallpapers) {
        // The flag goes both into the intent extra and into the externalMode field, because
        // onCreate is not run on an activity taken with get().
        ActivityController<MakeOversAlbumActivity> controller = Robolectric.buildActivity(MakeOversAlbumActivity.class,
                new Intent().putExtra(Constants.externalModeKey, wallpapers));
        MakeOversAlbumActivity album = controller.get();
        album.setContentView(R.layout.makeovers_activity_album);
        album.activity = album;
        album.externalMode = wallpapers;
        album.albumGrid = album.findViewById(R.id.grid_album);
        album.noVideoText = album.findViewById(R.id.tv_show_no_video);
        album.pathText = album.findViewById(R.id.tv_show_path_photo);
        album.albumAdapter = new AlbumGridAdapter(album, album.photoPaths);
        album.albumGrid.setAdapter(album.albumAdapter);
        // visible() attaches the window so the grid is measured and lays out its cells; without it
        // the grid has no children to inspect.
        controller.visible();
        return album;
    }

    private File photo(String name, long modified) throws Exception {
        File file = new File(folder, name);
        file.createNewFile();
        file.setLastModified(modified);
        return file;
    }

    @Test
    public void savedPhotosListNewestFirstAndAnEmptyFolderShowsTheNoPhotosText() throws Exception {
        MakeOversAlbumActivity album = album(false);
        album.loadAlbumFiles();
        assertEquals(View.VISIBLE, album.noVideoText.getVisibility());
        assertEquals(View.GONE, album.albumGrid.getVisibility());

        File old = photo("old.png", 1_000_000L);
        File recent = photo("recent.png", 9_000_000L);
        // The subdirectory is not listed: only the two files appear below.
        new File(folder, "sub").mkdir();
        album.loadAlbumFiles();
        // Entries carry filePrefix before the absolute path and are ordered by modification time,
        // newest first, so recent (9,000,000 ms) comes before old (1,000,000 ms).
        assertEquals(Arrays.asList(Constants.filePrefix + recent.getAbsolutePath(), Constants.filePrefix + old.getAbsolutePath()),
                album.photoPaths);
        assertEquals(2, album.albumGrid.getAdapter().getCount());
        assertEquals(View.GONE, album.noVideoText.getVisibility());
    }

    @Test
    public void everySavedPhotoShowsWholeInItsOwnCell() throws Exception {
        int[] colours = {Color.RED, Color.GREEN, Color.BLUE};
        for (int i = 0; i < colours.length; i++) {
            Bitmap picture = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
            picture.eraseColor(colours[i]);
            File file = new File(folder, "p" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Times of 3,000,000, 2,000,000 and 1,000,000 ms make the newest-first order red,
            // green, blue, so cell i must show colours[i].
            file.setLastModified(3_000_000L - 1_000_000L * i);
        }
        MakeOversAlbumActivity album = album(false);
        album.loadAlbumFiles();
        GridView grid = album.albumGrid;
        // The cell images may appear only after later main-looper work, so this polls up to 100
        // times at 20 ms before the counts and colours are asserted.
        for (int wait = 0; wait < 100 && !pictured(grid, colours); wait++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(colours.length, grid.getChildCount());
        for (int i = 0; i < colours.length; i++) {
            // Every cell is 120 dp tall in pixels: at density 1.0 that is 120, and at 2.0 it is
            // 240.
            assertEquals(Math.round(120 * album.getResources().getDisplayMetrics().density), grid.getChildAt(i).getHeight());
        }
        assertTrue(pictured(grid, colours));
    }

    /** Whether each cell's image shows its picture's colour in its middle. */
    private static boolean pictured(GridView grid, int[] colours) {
        for (int i = 0; i < colours.length; i++) {
            // A missing cell, or an image not yet laid out, counts as not pictured instead of
            // failing, so the caller keeps polling.
            View image = grid.getChildCount() > i ? grid.getChildAt(i).findViewById(R.id.img_item_album) : null;
            if (image == null || image.getWidth() == 0 || image.getHeight() == 0) {
                return false;
            }
            // Draws the image view into a bitmap of its own size and samples the centre pixel, so
            // a blank cell or the wrong picture fails.
            Bitmap shown = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
            image.draw(new Canvas(shown));
            if (shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2) != colours[i]) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void wallpapersListTheBuiltInAndSampleImages() {
        MakeOversAlbumActivity album = album(true);
        album.loadBuiltInImages();
        // The total is the lengths of the three arrays added together, and the built-in names come
        // first, each carrying builtInPrefix.
        assertEquals(Constants.getBuiltInImageNames().length + Constants.sampleImages.length + Constants.extraSampleImages.length,
                album.photoPaths.size());
        assertEquals(Constants.builtInPrefix + Constants.getBuiltInImageNames()[0], album.photoPaths.get(0));
        assertEquals(Constants.extraSampleImages[0], album.photoPaths.get(album.photoPaths.size() - 1));
    }

    @Test
    public void aTappedItemOpensTheOverviewThereAndADeleteReportedBackReloads() throws Exception {
        photo("a.png", 2_000_000L);
        File b = photo("b.png", 1_000_000L);
        MakeOversAlbumActivity album = album(false);
        album.loadAlbumFiles();

        GridView grid = album.albumGrid;
        // Position 1 is b, the older file, because the list is newest first; the listener is
        // called directly with no clicked view.
        new OverviewOpenListener(album).onItemClick(grid, null, 1, 0);
        ShadowActivity.IntentForResult overview = shadowOf(album).getNextStartedActivityForResult();
        assertEquals(new ComponentName(album, MakeOversOverviewsActivity.class), overview.intent.getComponent());
        assertEquals(8, overview.requestCode);
        assertEquals(1, overview.intent.getIntExtra("EXTRA_POSITION", -1));
        // The default of true means this passes only if the extra is present and set to false for
        // the saved-photo album.
        assertFalse(overview.intent.getBooleanExtra(Constants.externalModeKey, true));
        // The overview reads the shared Constants.photoPaths, which the click fills with the
        // album's current list.
        assertEquals(album.photoPaths, Constants.photoPaths);

        b.delete();
        // b is deleted from disk before RESULT_OK arrives, so a single remaining entry shows that
        // the result made the album read its folder again.
        shadowOf(album).receiveResult(overview.intent, Activity.RESULT_OK, null);
        assertEquals(1, album.photoPaths.size());
    }
}
