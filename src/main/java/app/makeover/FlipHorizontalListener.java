/*
 * Click handler that mirrors the cut screen's bitmap left to right and then redraws the crop view.
 */
package app.makeover;

import android.view.View;

import app.eyebrow.util.BitmapUtils;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversCutActivity;

public class FlipHorizontalListener implements View.OnClickListener {
    public final MakeOversCutActivity activity;

    public FlipHorizontalListener(MakeOversCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BitmapUtils.mirrorHorizontal(MakeOversCutActivity.getBitmap(activity));
        // The activity's bitmap reference is never replaced here, so the crop view is only
        // invalidated to redraw what it already holds.
        MakeOversCutActivity.getCropView(activity).invalidate();
    }
}
