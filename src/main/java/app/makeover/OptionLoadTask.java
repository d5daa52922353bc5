/*
 * Resets the activity's shared item list for one makeup option, then reconfigures the editing
 * controls. onPreExecute empties and hides the items bar. doInBackground recycles every listed
 * bitmap, clears the list and, only for mode 3, refills it with one color item per
 * MakeupRenderer.skinColors entry. onPostExecute builds the makeup bar when items exist, hides the
 * key-point, OK and cancel controls, and sets the right bar, slider and intensity from the make
 * view's face point for the mode.
 */
package app.makeover;

import android.graphics.Point;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBeautifyActivity;

import app.crop.DrawableIds;
import app.crop.MakeupRenderer;

public class OptionLoadTask extends AsyncTask<Void, Void, Boolean> {
    public final int mode;
    /**
     * Passed unchanged as the first argument of buildMakeupBar.
     */
    public final int value;
    public final MakeOversBeautifyActivity activity;


    public OptionLoadTask(MakeOversBeautifyActivity activity, int mode, int value) {
        super();
        this.activity = activity;
        this.mode = mode;
        this.value = value;
    }

    @Override
    public Boolean doInBackground(Void[] params) {
        try {
            // Each bitmap is recycled to release its pixel memory and then nulled, so the list
            // holds no recycled bitmaps before it is cleared.
            for (int n = 0; n < MakeOversBeautifyActivity.getItemList(activity).size(); n++) {
                MakeOversBeautifyActivity.MakeupItem item = MakeOversBeautifyActivity.getItemList(activity).get(n);
                if (item.bitmap != null)
                    item.bitmap.recycle();
                item.bitmap = null;
            }
            MakeOversBeautifyActivity.getItemList(activity).clear();

            // only mode 3 lists its preset colors here
            if (mode == 3) {
                for (int n = 0; n < MakeupRenderer.skinColors.length; n++) {
                    // Color items carry only an index, a fixed name and a color, with no bitmap.
                    MakeOversBeautifyActivity.MakeupItem item = activity.new MakeupItem();
                    item.index = n;
                    item.name = "Color";
                    item.color = MakeupRenderer.skinColors[n];
                    item.bitmap = null;
                    MakeOversBeautifyActivity.getItemList(activity).add(item);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return true;
    }




    @Override
    public void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        activity.dismissLoadingDialog();
        // Only the x component of this point is used below, as slider progress and as intensity.
        Point pts = MakeOversBeautifyActivity.getMakeView(activity).getFacePoint(mode);
        // The list was cleared above, so normally only mode 3 has items and builds the bar, while
        // other modes hide it.
        if (MakeOversBeautifyActivity.getItemList(activity).size() > 0) {
            activity.buildMakeupBar(value, mode, 0); // build UI
            MakeOversBeautifyActivity.getItemsBar(activity).setVisibility(View.VISIBLE);
        } else
            MakeOversBeautifyActivity.getItemsBar(activity).setVisibility(View.GONE);

        MakeOversBeautifyActivity.getMakeView(activity).setSubActive(false);

        MakeOversBeautifyActivity.getKeyPointButton(activity).setVisibility(View.GONE);
        MakeOversBeautifyActivity.getKeyPointButton(activity).setBackgroundResource(DrawableIds.makeovers_btn_round_off);
        MakeOversBeautifyActivity.getKeyPointButton(activity).setTag("OFF");
        MakeOversBeautifyActivity.getBottomScrollBar(activity).setVisibility(View.VISIBLE);

        // The title text's tag may hold an overlay group, which is hidden when present.
        ViewGroup ovg = (ViewGroup) MakeOversBeautifyActivity.getTitleText(activity).getTag();
        if (ovg != null)
            ovg.setVisibility(View.GONE);
        MakeOversBeautifyActivity.getSubOkButton(activity).setVisibility(View.GONE);
        MakeOversBeautifyActivity.getSubCancelButton(activity).setVisibility(View.GONE);

        // Mode 5 hides the right bar and leaves the slider alone. Mode 6 shows the bar and sets
        // the slider. Other modes also apply intensity when x is positive: x = 40 calls
        // applyIntensity(1, 40), while x = 0 leaves the view untouched.
        if (mode == 5) {
            MakeOversBeautifyActivity.getRightBar(activity).setVisibility(View.GONE);
        } else if (mode == 6) {
            MakeOversBeautifyActivity.getRightBar(activity).setVisibility(View.VISIBLE);
            MakeOversBeautifyActivity.getSlider(activity).setNewProgress(pts.x);
        } else {
            MakeOversBeautifyActivity.getSlider(activity).setNewProgress(pts.x);
            MakeOversBeautifyActivity.getRightBar(activity).setVisibility(View.VISIBLE);
            if (pts.x > 0)
                MakeOversBeautifyActivity.getMakeView(activity).applyIntensity(1, pts.x);
        }
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        activity.showLoadingDialog("Loading");
        MakeOversBeautifyActivity.getItemsBox(activity).removeAllViews();
        MakeOversBeautifyActivity.getItemsBar(activity).setVisibility(View.GONE);
    }
}
