/*
 * Reloads the activity's shared item list in the background for one filter category, then rebuilds
 * the item bar on the UI thread. onPreExecute shows a loading dialog and clears the item views.
 * doInBackground recycles the old bitmaps, empties the list and refills it from one
 * packed-resource folder. onPostExecute dismisses the dialog, builds the bar and sets the title
 * and the slider.
 */
package app.makeover;

import android.graphics.Point;
import android.os.AsyncTask;
import android.view.View;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBeautifyActivity;

import app.eyebrow.util.PackedResources;

import java.util.ArrayList;
import java.util.List;

public class BeautyFilterLoadTask extends AsyncTask<Void, Void, Boolean> {

    public final int category;
    public final int position;
    public String title = "Beauty Filters";
    public final MakeOversBeautifyActivity activity;

    public BeautyFilterLoadTask(MakeOversBeautifyActivity activity, int category, int position) {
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

            int sampleSize = 2;
            String path;
            List<String> paths = new ArrayList<>();

            // Category 1 lists no folder, so paths stays empty, no item is built and the bar is
            // hidden. Any value outside 1 to 3 behaves the same way.
            if (category == 1) {
            } else if (category == 2) {
                title = "Skin Filters";
                path = "ic_beauty_texfilter";
                sampleSize = 1;
                PackedResources.listEntriesInFolder(path, paths);
            } else if (category == 3) {
                title = "Scene Filters";
                path = "ic_beauty_curves";
                sampleSize = 1;
                PackedResources.listEntriesInFolder(path, paths);
            }

            for (int i = 0; i < paths.size(); i++) {
                String p = paths.get(i);
                MakeOversBeautifyActivity.MakeupItem item = activity.new MakeupItem();
                item.index = i;
                item.path = p;
                item.bitmap = PackedResources.loadBitmap(p, sampleSize);
                // Skips the slash and the three characters after it. For
                // "ic_beauty_curves/abcname.png" the slash is at 16, so the name starts at 20,
                // giving "name.png" and then "name" once the extension is cut. If fewer than three
                // characters follow the slash, substring throws, the catch ends the loop, and the
                // items added so far stay in the list.
                String name = p.substring(p.lastIndexOf('/') + 4);
                int dot = name.lastIndexOf('.');
                if (dot > 0) name = name.substring(0, dot);
                item.name = name;
                MakeOversBeautifyActivity.getItemList(activity).add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Always true, even after an exception. onPostExecute ignores this value and checks the
        // list size instead.
        return true;
    }

    @Override
    public void onPostExecute(Boolean res) {
        super.onPostExecute(res);
        activity.dismissLoadingDialog();

        Point m = MakeOversBeautifyActivity.getMakeView(activity).getFacePoint(category);

        if (MakeOversBeautifyActivity.getItemList(activity).size() > 0) {
            // Passes -1 as the last argument, where the cosplay and jewel tasks pass the face
            // point's y.
            activity.buildMakeupBar(position, category, -1);
            MakeOversBeautifyActivity.getItemsBar(activity).setVisibility(View.VISIBLE);
        } else {
            MakeOversBeautifyActivity.getItemsBar(activity).setVisibility(View.GONE);
        }
        MakeOversBeautifyActivity.getTitleText(activity).setText(title);
        MakeOversBeautifyActivity.getRightBar(activity).setVisibility(View.VISIBLE);
        MakeOversBeautifyActivity.getSlider(activity).setNewProgress(m.x);
        MakeOversBeautifyActivity.getBottomScrollBar(activity).setVisibility(View.VISIBLE);
    }
}
