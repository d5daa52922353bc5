/*
 * Loads the items for one cosplay category in the background, then shows them in the item bar with
 * the sub-mode switched on. onPreExecute shows a dialog and clears the item views. doInBackground
 * recycles and clears the activity's shared item list, then refills it from one packed-resource
 * folder. onPostExecute builds the bar at the face point's y, sets the slider from its x and turns
 * the key-point button on. Categories 1 to 4 each choose a folder and a sample size.
 */
package app.makeover;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.AsyncTask;
import android.view.View;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBeautifyActivity;

import app.crop.DrawableIds;
import app.eyebrow.util.PackedResources;

import java.util.ArrayList;
import java.util.List;

public class CosplayLoadTask extends AsyncTask<Void, Void, Boolean> {

    public final int category;
    public final int position;
    public final MakeOversBeautifyActivity activity;

    public CosplayLoadTask(MakeOversBeautifyActivity activity, int category, int position) {
        this.activity = activity;
        this.category = category;
        this.position = position;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        activity.showLoadingDialog("Loading");
        MakeOversBeautifyActivity.getItemsBox(activity).removeAllViews();
        MakeOversBeautifyActivity.getItemsBar(activity).setVisibility(View.GONE);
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

            // This value is only a default, since every handled category sets its own. Categories
            // outside 1 to 4 leave paths empty, so no item is loaded.
            int sampleSize = 2;
            String path;
            List<String> paths = new ArrayList<>();

            if (category == 1) {
                path = "cosplay_eyes";
                sampleSize = 8;
                PackedResources.listEntriesInFolder(path, paths);
            } else if (category == 2) {
                path = "cosplay_lips";
                sampleSize = 4;
                PackedResources.listEntriesInFolder(path, paths);
            } else if (category == 3) {
                path = "cosplay_draw";
                sampleSize = 8;
                PackedResources.listEntriesInFolder(path, paths);
            } else if (category == 4) {
                path = "cosplay_hallo";
                sampleSize = 8;
                PackedResources.listEntriesInFolder(path, paths);
            }

            for (int i = 0; i < paths.size(); i++) {
                String p = paths.get(i);
                MakeOversBeautifyActivity.MakeupItem item = activity.new MakeupItem();
                item.index = i;
                item.path = p;
                // The first entry is loaded with 1 instead of the category's value. For category
                // 1, item 0 gets 1 and items 1 onward get 8.
                Bitmap rb = PackedResources.loadBitmap(p, (i == 0) ? 1 : sampleSize);
                item.bitmap = rb;
                // Drops the slash and three more characters. "cosplay_lips/abcred.png" has its
                // slash at 12, so the name starts at 16, giving "red" once the extension is cut.
                // Fewer than three characters after the slash throws, the catch ends the loop, and
                // earlier items stay in the list.
                String name = p.substring(p.lastIndexOf('/') + 4);
                int dot = name.lastIndexOf('.');
                if (dot > 0) name = name.substring(0, dot);
                item.name = name;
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
        MakeOversBeautifyActivity.getRightBar(activity).setVisibility(View.VISIBLE);
        MakeOversBeautifyActivity.getSlider(activity).setNewProgress(m.x);
        // Marks the sub-mode active and shows the key-point button with its on drawable and the
        // tag "ON", so the tag and the drawable agree.
        MakeOversBeautifyActivity.getMakeView(activity).setSubActive(true);
        MakeOversBeautifyActivity.getKeyPointButton(activity).setVisibility(View.VISIBLE);
        MakeOversBeautifyActivity.getKeyPointButton(activity).setBackgroundResource(DrawableIds.makeovers_btn_round_on);
        MakeOversBeautifyActivity.getKeyPointButton(activity).setTag("ON");
    }
}
