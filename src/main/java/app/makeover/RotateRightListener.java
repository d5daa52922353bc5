/*
 * Click handler that rotates the cut screen's bitmap by 90 degrees, replacing the image in both
 * the activity and the crop view.
 */
package app.makeover;

import android.graphics.Bitmap;
import android.view.View;

import app.eyebrow.util.BitmapUtils;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversCutActivity;

public class RotateRightListener implements View.OnClickListener {
    public final MakeOversCutActivity activity;

    public RotateRightListener(MakeOversCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bitmap rotatedbitmap = BitmapUtils.rotateBitmap(MakeOversCutActivity.getBitmap(activity), 90.0f);
        // A null rotation result changes nothing; otherwise the old bitmap is recycled before
        // being replaced, and the crop view is given the new bitmap so it stops drawing the
        // recycled one.
        if (rotatedbitmap != null) {
            if (MakeOversCutActivity.getBitmap(activity) != null) {
                MakeOversCutActivity.getBitmap(activity).recycle();
            }
            MakeOversCutActivity.setBitmap(activity, rotatedbitmap);
            MakeOversCutActivity.getCropView(activity).setBitmap(MakeOversCutActivity.getBitmap(activity));
        }
    }
}
