/*
 * Loads thumbnail items from packed resource folders off the UI thread, then installs them as a
 * selectable bar in the activity. onPreExecute shows a loading dialog and, in mode 0, re-crops the
 * preview face. doInBackground fills items from a folder chosen by mode and the activity's static
 * featureMode. onPostExecute passes the list to buildItemBar and decides which bar becomes the
 * selected, visible one. The items list is written only in the background step and read only after
 * it finishes, which relies on AsyncTask running those callbacks in order.
 */
package app.makeover;

import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBeautifyActivity;

import app.crop.ResourceIds;
import app.eyebrow.util.PackedResources;

import java.util.ArrayList;
import java.util.List;

public class AssetListLoader extends AsyncTask<Void, Void, Boolean> {

    public final MakeOversBeautifyActivity activity;
    public final int mode;
    /**
     * Filled by doInBackground and handed whole to buildItemBar in onPostExecute.
     */
    public List<MakeOversBeautifyActivity.MakeupItem> items;

    public AssetListLoader(MakeOversBeautifyActivity activity, int mode) {
        super();
        this.items = new ArrayList<MakeOversBeautifyActivity.MakeupItem>();
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public Boolean doInBackground(Void[] params) {
        MakeOversBeautifyActivity.MakeupItem item;
        try {
            String subFolder = "";
            List<String> list = new ArrayList<String>();
            // Mode 0 reads one of two folders depending on featureMode, and mode 2 reads the
            // covers folder. Any other mode leaves the list empty, so the loop adds nothing and
            // onPostExecute builds an empty bar.
            if (mode == 0) {
                if (MakeOversBeautifyActivity.featureMode == 1)
                    subFolder = "ic_youlook_makeup";
                else
                    subFolder = "ic_youlook_cosplay";
                PackedResources.listEntriesInFolder(subFolder, list);
            } else {
                if (mode == 2) {
                    subFolder = "ic_main_covers";
                    PackedResources.listEntriesInFolder(subFolder, list);
                }
            }

            for (int n = 0; n < list.size(); n++) {
                String file = list.get(n);
                // MakeupItem is an inner class of the activity, so it must be created through an
                // enclosing activity instance.
                item = activity.new MakeupItem();
                item.index = n;
                item.path = file;
                item.bitmap = PackedResources.loadBitmap(file, 1);

                if (mode == 0) {
                    // Only in mode 0 is the first item's bitmap given to cropFaceInto, before its
                    // name is worked out.
                    if (n == 0) {
                        activity.cropFaceInto(item.bitmap);
                    }
                }
                // mode 2 names start right after the slash, the others skip a 3-character prefix
                int offset = list.get(n).lastIndexOf('/');
                // Example: for "dir/ab_Name.png" the slash is at 3. Mode 2 starts at 4 and keeps
                // "ab_Name.png", while other modes start at 7 and keep "Name.png". With no slash
                // the offset is -1, so mode 2 starts at 0 and the others at 3.
                String name = file.substring(mode == 2 ? (offset + 1) : (offset + 4));
                offset = name.lastIndexOf('.');
                // Requiring offset > 0 keeps a name that starts with its only dot, such as ".png",
                // whole instead of emptying it. A name with no dot is left unchanged.
                if (offset > 0)
                    name = name.substring(0, offset);
                item.name = name;
                item.locked = false;

                if (mode == 0) {
                    // Items 0 to 6 always stay unlocked. From index 7 on, an item is locked only
                    // while needsShareDialog returns true.
                    if (n >= 7)
                        if (activity.needsShareDialog())
                            item.locked = true;
                }

                items.add(item);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The result is always true, and onPostExecute does not branch on it.
        return true;
    }

    /**
     * Builds the item bar from the loaded list and shows the matching panel.
     */
    @Override
    public void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        activity.dismissLoadingDialog();
        // The flag read here depends on featureMode, and buildItemBar receives it as 1 or 0.
        boolean premiumMode = false;
        if (MakeOversBeautifyActivity.featureMode == 1)
            premiumMode = MakeOversBeautifyActivity.startupFlag;
        else
            premiumMode = MakeOversBeautifyActivity.enabledFlag;
        activity.buildItemBar(mode, items, premiumMode ? 1 : 0); // build UI

        if (mode == 0) {
            activity.subMainBar = (ViewGroup) activity.findViewById(ResourceIds.makeovers_view_you_look_bar);

            // In premium mode the old bar is hidden and a default item is loaded into the make
            // view.
            if (premiumMode) {
                if (MakeOversBeautifyActivity.getSelectedBar(this.activity) != null)
                    MakeOversBeautifyActivity.getSelectedBar(this.activity).setVisibility(View.GONE);
                if (MakeOversBeautifyActivity.featureMode == 1) {
                    MakeOversBeautifyActivity.getMakeView(this.activity).loadYoulookItem(1, "youlook_makeup/Lifetime.yol");
                } else {
                    MakeOversBeautifyActivity.getMakeView(this.activity).loadCosplayItem(1, "youlook_cosplay/Carnival.yol");
                }

                // Clearing the flag that was just read means later mode-0 loads skip the automatic
                // default item until something sets the flag again.
                if (MakeOversBeautifyActivity.featureMode == 1)
                    MakeOversBeautifyActivity.startupFlag = false;
                else
                    MakeOversBeautifyActivity.enabledFlag = false;
            }
            MakeOversBeautifyActivity.setSelectedBar(this.activity, this.activity.subMainBar);
        } else {
            // The deco bar is looked up once and then cached on the activity for later loads.
            if (this.activity.decoBar == null) {
                this.activity.decoBar = (ViewGroup) activity.findViewById(ResourceIds.makeovers_view_deco_bar);
            }
            MakeOversBeautifyActivity.setSelectedBar(this.activity, this.activity.decoBar);
        }
        // Both branches above have just set the selected bar, so this shows the bar chosen for the
        // current mode.
        MakeOversBeautifyActivity.getSelectedBar(this.activity).setVisibility(View.VISIBLE);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // The preview bitmap is re-cropped and the make view redrawn before the dialog appears and
        // the new items load.
        if (mode == 0) {
            activity.cropFaceInto(activity.previewBitmap);
            MakeOversBeautifyActivity.getMakeView(activity).invalidate();
        }
        activity.showLoadingDialog("Loading");
    }
}
