/*
 * Click handler that reads the crop view's current rectangle and passes it, with the activity's
 * current bitmap, to applyCrop, which takes over from there.
 */
package app.makeover;

import android.graphics.Rect;
import android.view.View;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversCutActivity;

public class CropApplyListener implements View.OnClickListener {
    public final MakeOversCutActivity activity;

    public CropApplyListener(MakeOversCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Rect cropRect = MakeOversCutActivity.getCropView(activity).getCropRect();
        activity.applyCrop(MakeOversCutActivity.getBitmap(activity), cropRect);
    }
}
