/*
 * Loads accessory items for one jewel category, or cover images for category 5, into the
 * activity's shared item list, then shows the item bar. onPreExecute shows a dialog and clears the
 * item views. doInBackground recycles and clears the old list, then refills it from a
 * packed-resource folder. onPostExecute builds the bar at the face point's y and hides the title
 * layout, the makeup bar and the beauty bar. Category 5 skips the right bar, slider and key-point
 * steps.
 */
package app.makeover;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBeautifyActivity;

import app.crop.DrawableIds;
import app.eyebrow.util.PackedResources;

import java.util.ArrayList;
import java.util.List;

public class JewelLoadTask extends AsyncTask<Void, Void, Boolean> {

    public final int category;
    public final int position;
    public final MakeOversBeautifyActivity activity;

    public JewelLoadTask(MakeOversBeautifyActivity activity, int category, int position) {
        this.activity = activity;
        this.category = category;
        this.position = position;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        activity.showLoadingDialog("Loading");
        MakeOversBeautifyActivity.getItemsBox(activity).removeAllViews();
    }

    @Override
    public Boolean doInBackground(Void... params) {
        try {
            for (int i = 0; i < MakeOversBeautifyActivity.getItemList(activity).size(); i++) {
                MakeOversBeautifyActivity.MakeupItem mi = MakeOversBeautifyActivity.getItemList(activity).get(i);
                if (mi.bitmap != null) mi.bitmap.recycle();
                mi.bitmap = null;
            }
            MakeOversBeautifyActivity.getItemList(activity).clear();

            // Categories 2 to 4 keep this default of 4, category 1 uses 2 and category 5 uses 1.
            int sampleSize = 4;
            String path;
            List<String> paths = new ArrayList<>();

            if (category == 1) {
                path = "jewel_earring";
                sampleSize = 2;
                PackedResources.listEntriesInFolder(path, paths);
            } else if (category == 2) {
                path = "jewel_hairband";
                PackedResources.listEntriesInFolder(path, paths);
            } else if (category == 3) {
                path = "jewel_necklet";
                PackedResources.listEntriesInFolder(path, paths);
            } else if (category == 4) {
                path = "jewel_glasses";
                PackedResources.listEntriesInFolder(path, paths);
            } else if (category == 5) {
                path = "ic_main_covers";
                sampleSize = 1;
                PackedResources.listEntriesInFolder(path, paths);
            }

            for (int i = 0; i < paths.size(); i++) {
                String p = paths.get(i);
                MakeOversBeautifyActivity.MakeupItem item = activity.new MakeupItem();
                item.index = i;
                item.path = p;
                // Item 0 always loads with 1; the rest load with the category's value.
                Bitmap rb = PackedResources.loadBitmap(p, (i == 0) ? 1 : sampleSize);
                item.bitmap = rb;
                // Unlike the cosplay and beauty tasks, only the slash is skipped.
                // "jewel_glasses/round.png" gives "round.png" and then "round". A leading dot or
                // no dot keeps the name as it is.
                String name = p.substring(p.lastIndexOf('/') + 1);
                int dot = name.lastIndexOf('.');
                if (dot > 0) name = name.substring(0, dot);
                item.name = name;
                if (category == 5) {
                    // For covers, the stored path is rebuilt from the name under main_covers/ with
                    // a .png ending, so it no longer names the entry the thumbnail came from. An
                    // entry "ic_main_covers/c1.jpg" gets the path "main_covers/c1.png".
                    item.path = "main_covers/" + item.name + ".png";
                }
                MakeOversBeautifyActivity.getItemList(activity).add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void onPostExecute(Boolean res) {
        super.onPostExecute(res);
        activity.dismissLoadingDialog();

        Point m = MakeOversBeautifyActivity.getMakeView(activity).getFacePoint(category);

        if (MakeOversBeautifyActivity.getItemList(activity).size() > 0) {
            activity.buildMakeupBar(position, category, m.y);
            MakeOversBeautifyActivity.getItemsBar(activity).setVisibility(View.VISIBLE);
        } else {
            MakeOversBeautifyActivity.getItemsBar(activity).setVisibility(View.GONE);
        }
        MakeOversBeautifyActivity.getBottomScrollBar(activity).setVisibility(View.VISIBLE);
        // The title's tag is optional here. When it is present, it is cast to a ViewGroup and
        // hidden.
        if (MakeOversBeautifyActivity.getTitleText(activity).getTag() != null)
            ((ViewGroup) MakeOversBeautifyActivity.getTitleText(activity).getTag()).setVisibility(View.GONE);
        MakeOversBeautifyActivity.getMakeupBar(activity).setVisibility(View.GONE);
        MakeOversBeautifyActivity.getBeautyBar(activity).setVisibility(View.GONE);
        // For category 5, the right bar, slider, sub-mode flag and key-point button are left as
        // they were. Other categories set them as the cosplay task does.
        if (category != 5) {
            MakeOversBeautifyActivity.getRightBar(activity).setVisibility(View.VISIBLE);
            MakeOversBeautifyActivity.getSlider(activity).setNewProgress(m.x);
            MakeOversBeautifyActivity.getMakeView(activity).setSubActive(true);
            MakeOversBeautifyActivity.getKeyPointButton(activity).setBackgroundResource(DrawableIds.makeovers_btn_round_on);
            MakeOversBeautifyActivity.getKeyPointButton(activity).setTag("ON");
            MakeOversBeautifyActivity.getKeyPointButton(activity).setVisibility(View.VISIBLE);
        }
    }
}
