/*
 * Shows the photos listed in Constants.photoPaths as swipeable pages, opening at the index passed
 * in "EXTRA_POSITION", and builds a context menu whose item order fixes the positions that
 * onMenuItemClick switches on. Share and properties act on the current path with
 * Constants.filePrefix stripped, while wallpaper and edit get the stored path unchanged. The photo
 * list is the shared static list itself, so a removal in onDeleteConfirmed changes
 * Constants.photoPaths too. After a delete the pager is rebuilt on a fresh adapter, and the
 * activity closes once no photo is left.
 */
package com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.R;
import com.yalantis.contextmenu.lib.ContextMenuDialogFragment;
import com.yalantis.contextmenu.lib.MenuObject;
import com.yalantis.contextmenu.lib.interfaces.OnMenuItemClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.makeover.OverviewsBackClick;
import app.makeover.OverviewsMenuClick;
import app.makeover.ui.PhotoPagerAdapter;
import app.wallpaper.effects.Constants;
import app.wallpaper.effects.SetWallpaperTask;
import makeover.dialog.DeleteConfirmDialog;
import makeover.dialog.FilePropertiesDialog;

/**
 * Full-screen pages of Constants.photoPaths from "EXTRA_POSITION", with a menu: close, share, set
 * as wallpaper, edit, and for saved photos (not the built-in wallpapers) delete and properties.
 * A delete sets RESULT_OK for the album.
 */
public class MakeOversOverviewsActivity extends MakeOversBaseActivity implements OnMenuItemClickListener {
    public ViewPager pager;
    public PhotoPagerAdapter adapter;
    /**
     * Same list object as Constants.photoPaths, not a copy, so every removal here is seen by any
     * code that reads that static list.
     */
    public ArrayList<String> photoPaths;
    /**
     * Read from the Constants.externalModeKey extra and false when it is absent; when true the
     * menu leaves out delete and properties.
     */
    public boolean externalMode;
    public ContextMenuDialogFragment menuDialog;

    /**
     * Static accessors that return the given activity's support fragment manager and menu dialog;
     * the dialog is null until initViews has run.
     */
    public static FragmentManager getFragmentManager(MakeOversOverviewsActivity activity) {
        return activity.getSupportFragmentManager();
    }

    public static ContextMenuDialogFragment getMenuDialog(MakeOversOverviewsActivity activity) {
        return activity.menuDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.makeovers_activity_overviews);
        setupAds(null);
        initViews();
    }

    public void initViews() {
        photoPaths = Constants.photoPaths;
        externalMode = getIntent().getBooleanExtra(Constants.externalModeKey, false);
        pager = (ViewPager) findViewById(R.id.pager);
        adapter = new PhotoPagerAdapter(this, photoPaths);
        pager.setAdapter(adapter);
        // The extra defaults to 0, and ViewPager clamps an index outside the adapter's range to
        // the nearest page.
        pager.setCurrentItem(getIntent().getIntExtra("EXTRA_POSITION", 0));
        findViewById(R.id.btn_back).setOnClickListener(new OverviewsBackClick(this));
        findViewById(R.id.btn_show_menu).setOnClickListener(new OverviewsMenuClick(this));

        // Positions follow insertion order: 0 close, 1 share, 2 wallpaper, 3 edit, 4 delete, 5
        // properties. onMenuItemClick has no case for 0, and reordering these lines would send
        // clicks to the wrong action.
        List<MenuObject> items = new ArrayList<>();
        items.add(menuItem(R.string.makeovers_close, R.drawable.makeovers_icon_close));
        items.add(menuItem(R.string.makeovers_share, R.drawable.makeovers_item_share));
        items.add(menuItem(R.string.makeovers_set_wallpaper, R.drawable.makeovers_icon_wallpaper));
        items.add(menuItem(R.string.makeovers_edit, R.drawable.makeovers_icon_edit));
        // In external mode only positions 0 to 3 exist, so cases 4 and 5 can never be reached.
        if (!externalMode) {
            items.add(menuItem(R.string.makeovers_delete, R.drawable.makeovers_item_delete));
            items.add(menuItem(R.string.makeovers_properties, R.drawable.makeovers_icon_infomation));
        }
        // The first argument is the height taken from the top bar's layout params, so the menu
        // lines up with that bar.
        menuDialog = ContextMenuDialogFragment.newInstance(findViewById(R.id.layout_top_photo).getLayoutParams().height, items);
        menuDialog.setItemClickListener(this);
    }

    private MenuObject menuItem(int title, int icon) {
        MenuObject item = new MenuObject(getString(title));
        item.setResource(icon);
        return item;
    }

    /** The shown page's path, without the file prefix of saved photos. */
    public String currentPath() {
        // Example: for a page stored as filePrefix followed by "/pics/a.jpg" the result is
        // "/pics/a.jpg"; a path without the prefix comes back unchanged.
        String path = photoPaths.get(pager.getCurrentItem());
        return path.startsWith(Constants.filePrefix) ? path.substring(Constants.filePrefix.length()) : path;
    }

    @Override
    public void onMenuItemClick(View clickedView, int position) {
        switch (position) {
            case 1:
                Constants.shareImage(this, currentPath());
                break;
            case 2:
                // Gets the stored path with any prefix still on it, unlike share.
                new SetWallpaperTask(this, false).execute(photoPaths.get(pager.getCurrentItem()));
                break;
            case 3:
                Intent edit = new Intent(this, MakeOversBeautifyActivity.class);
                // The editor gets "CoMode" set to "EXTERNAL" and the stored path, parsed as a Uri,
                // as its data.
                edit.putExtra("CoMode", "EXTERNAL");
                edit.setData(Uri.parse(photoPaths.get(pager.getCurrentItem())));
                startActivity(edit);
                break;
            case 4:
                new DeleteConfirmDialog(this).show();
                break;
            case 5:
                new FilePropertiesDialog(this, new File(currentPath())).show();
                break;
        }
    }

    public void onDeleteConfirmed() {
        // The index is read and currentPath runs before the entry is removed, so both still name
        // the deleted photo; after the removal the same index points at its neighbour.
        int position = pager.getCurrentItem();
        new File(currentPath()).delete();
        photoPaths.remove(position);
        // A new adapter on the shortened list makes the pager rebuild its pages from scratch.
        adapter = new PhotoPagerAdapter(this, photoPaths);
        pager.setAdapter(adapter);
        // Example: with three photos and index 2 deleted, two remain and min(2, 1) shows the new
        // last page; deleting index 0 stays at 0, which now holds the former second photo.
        pager.setCurrentItem(Math.min(position, photoPaths.size() - 1));
        // Also set when this delete empties the list and the activity finishes right after.
        setResult(Activity.RESULT_OK);
        if (photoPaths.isEmpty()) {
            finish();
        }
    }
}
