/*
 * Item-click handler for the album grid that opens the overview screen at the tapped position,
 * sharing the album's photo paths and external-mode flag.
 */
package app.makeover;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.wallpaper.effects.Constants;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversAlbumActivity;
import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversOverviewsActivity;

public class OverviewOpenListener implements AdapterView.OnItemClickListener {
    public final MakeOversAlbumActivity activity;

    public OverviewOpenListener(MakeOversAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The path list is handed over through a static field, not the intent; only the position
        // and external-mode flag travel as extras, so the field must be set before the launch.
        Constants.photoPaths = MakeOversAlbumActivity.getPhotoPaths(activity);
        Intent intent = new Intent(this.activity.activity, MakeOversOverviewsActivity.class);
        intent.putExtra("EXTRA_POSITION", position);
        intent.putExtra(Constants.externalModeKey, MakeOversAlbumActivity.isExternalMode(activity));
        // Request code 8 identifies the overview screen's result when it returns to the album
        // activity.
        this.activity.startActivityForResult(intent, 8);
    }
}
