/*
 * Loads the item list for one editor tool off the main thread: onPreExecute shows a loading dialog
 * and empties the items box, doInBackground recycles and clears the activity's shared item list
 * and refills it by kind, and onPostExecute rebuilds the bar from that list. Kind 1 gives one
 * colour entry per MakeupRenderer.lipColors value, kind 3 one bitmap entry per file in the
 * face_blusher folder, and kind 2 an empty list. The list belongs to the activity and is changed
 * here on the background thread.
 */
package app.makeover;

import android.graphics.Point;
import android.os.AsyncTask;
import android.view.View;

import app.crop.DrawableIds;
import app.crop.MakeupRenderer;
import app.eyebrow.util.PackedResources;
import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBeautifyActivity;
import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBeautifyActivity.MakeupItem;

import java.util.ArrayList;
import java.util.List;

public class LipsLoadTask extends AsyncTask<Void, Void, Boolean> {

	public final MakeOversBeautifyActivity activity;
	public final int kind;
	public final int slot;

	public LipsLoadTask(MakeOversBeautifyActivity activity, int kind, int slot) {
		this.activity = activity;
		this.kind = kind;
		this.slot = slot;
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
			// Each old bitmap is recycled before the list is cleared, so its memory is released at
			// once rather than when the entry is collected.
			for (int i = 0; i < MakeOversBeautifyActivity.getItemList(activity).size(); i++) {
				MakeupItem mi = (MakeupItem) MakeOversBeautifyActivity.getItemList(activity).get(i);
				if (mi.bitmap != null)
					mi.bitmap.recycle();
				mi.bitmap = null;
			}
			MakeOversBeautifyActivity.getItemList(activity).clear();
			if (kind == 1) {
				for (int i = 0; i < MakeupRenderer.lipColors.length; i++) {
					MakeupItem mi = activity.new MakeupItem();
					mi.index = i;
					mi.name = "Color";
					mi.color = MakeupRenderer.lipColors[i];
					mi.bitmap = null;
					MakeOversBeautifyActivity.getItemList(activity).add(mi);
				}
			} else if (kind == 2) {
			} else if (kind == 3) {
				List<String> assetsList = new ArrayList<String>();
				PackedResources.listEntriesInFolder("face_blusher", assetsList);
				for (int i = 0; i < assetsList.size(); i++) {
					String soft = assetsList.get(i);
					MakeupItem mi = activity.new MakeupItem();
					mi.index = i;
					mi.path = soft;
					// The first entry is loaded with 1 as the second argument and every later one
					// with 4.
					mi.bitmap = PackedResources.loadBitmap(soft,
							((i == 0) ? 1 : 4));
					// The shown name is the file name without folder or extension, e.g.
					// "face_blusher/pink.png" gives "pink"; the end > 0 check keeps a name like
					// ".x" whole, since its only dot is at index 0.
					String name = soft.substring(soft.lastIndexOf('/') + 1);
					int end = name.lastIndexOf('.');
					if (end > 0)
						name = name.substring(0, end);
					mi.name = name;
					MakeOversBeautifyActivity.getItemList(activity).add(mi);
				}
			}
		} catch (Exception e) {
			// A failure only prints its stack trace; entries added before it stay in the list and
			// are shown.
			e.printStackTrace();
		}
		// The result is true in every case, and onPostExecute does not branch on it.
		return true;
	}

	@Override
	public void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		activity.dismissLoadingDialog();
		// getFacePoint(kind) supplies both the slider's progress (x) and the value passed to
		// buildMakeupBar (y).
		Point p = MakeOversBeautifyActivity.getMakeView(activity).getFacePoint(kind);
		// An empty list, which kind 2 always gives and a failed load can give, hides the items bar
		// instead of building it.
		if (MakeOversBeautifyActivity.getItemList(activity).size() > 0) {
			activity.buildMakeupBar(slot, kind, p.y);
			MakeOversBeautifyActivity.getItemsBar(activity).setVisibility(View.VISIBLE);
		} else
			MakeOversBeautifyActivity.getItemsBar(activity).setVisibility(View.GONE);
		MakeOversBeautifyActivity.getRightBar(activity).setVisibility(View.VISIBLE);
		MakeOversBeautifyActivity.getSlider(activity).setNewProgress(p.x);
		MakeOversBeautifyActivity.getMakeView(activity).setSubActive(false);
		// The key-point button starts switched off on each load, its "OFF" tag matching the
		// round-off background.
		MakeOversBeautifyActivity.getKeyPointButton(activity).setBackgroundResource(DrawableIds.makeovers_btn_round_off);
		MakeOversBeautifyActivity.getKeyPointButton(activity).setTag("OFF");
		MakeOversBeautifyActivity.getKeyPointButton(activity).setVisibility(View.VISIBLE);
		// Kind 2 hides the button again right after it was made visible.
		if (kind == 2) {
			MakeOversBeautifyActivity.getKeyPointButton(activity).setVisibility(View.GONE);
		}
	}
}
