/*
 * Reloads the activity's shared item list for an eyebrow category in the background, then shows
 * the item bar, slider and key point button for it. The order matches the eye task: dialog and
 * cleared views first, list rebuilt off the UI thread, panels set up after. Unlike the eye task,
 * it does not hide the item bar at the start; its visibility is set only in onPostExecute.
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

public class EyebrowLoadTask extends AsyncTask<Void, Void, Boolean> {

	public final MakeOversBeautifyActivity activity;
	public final int kind;
	public final int slot;

	public EyebrowLoadTask(MakeOversBeautifyActivity activity, int kind,
			int slot) {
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
			for (int i = 0; i < MakeOversBeautifyActivity.getItemList(activity).size(); i++) {
				MakeupItem mi = (MakeupItem) MakeOversBeautifyActivity.getItemList(activity).get(i);
				if (mi.bitmap != null)
					mi.bitmap.recycle();
				mi.bitmap = null;
			}
			MakeOversBeautifyActivity.getItemList(activity).clear();
			List<String> assetsList = new ArrayList<String>();
			int div = 2;
			// Kind 1 lists eyebrow images. Kind 2 instead adds one color item per entry of
			// eyebrowColors, with no bitmap or path, and leaves assetsList empty so the loop below
			// adds nothing. Any other kind yields an empty list.
			if (kind == 1) {
				PackedResources.listEntriesInFolder("eyes_eyebrow", assetsList);
				div = 4;
			} else {
				if (kind == 2) {
					for (int i = 0; i < MakeupRenderer.eyebrowColors.length; i++) {
						MakeupItem mi = activity.new MakeupItem();
						mi.index = i;
						mi.name = "Color";
						mi.color = MakeupRenderer.eyebrowColors[i];
						mi.bitmap = null;
						MakeOversBeautifyActivity.getItemList(activity).add(mi);
					}
					div = 2;
				}
			}
			for (int i = 0; i < assetsList.size(); i++) {
				String soft = assetsList.get(i);
				MakeupItem mi = activity.new MakeupItem();
				mi.index = i;
				mi.path = soft;
				// Only eyebrow images reach this point; the first is loaded with 1 and the rest
				// with div, which is 4 for kind 1.
				mi.bitmap = PackedResources
						.loadBitmap(soft, ((i == 0) ? 1 : div));
				String name = soft.substring(soft.lastIndexOf('/') + 1);
				int end = name.lastIndexOf('.');
				if (end > 0)
					name = name.substring(0, end);
				mi.name = name;
				MakeOversBeautifyActivity.getItemList(activity).add(mi);
			}
		} catch (Exception e) {
			// Errors are only logged, and true is still returned.
			e.printStackTrace();
		}
		return true;
	}

	@Override
	public void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		activity.dismissLoadingDialog();
		Point p = MakeOversBeautifyActivity.getMakeView(activity).getFacePoint(kind);
		// When the list is empty, as it is for kind 3, the item bar is hidden.
		if (MakeOversBeautifyActivity.getItemList(activity).size() > 0) {
			activity.buildMakeupBar(slot, kind, p.y);
			MakeOversBeautifyActivity.getItemsBar(activity).setVisibility(View.VISIBLE);
		} else
			MakeOversBeautifyActivity.getItemsBar(activity).setVisibility(View.GONE);
		MakeOversBeautifyActivity.getRightBar(activity).setVisibility(View.VISIBLE);
		MakeOversBeautifyActivity.getSlider(activity).setNewProgress(p.x);
		MakeOversBeautifyActivity.getMakeView(activity).setSubActive(false);
		MakeOversBeautifyActivity.getKeyPointButton(activity).setBackgroundResource(DrawableIds.makeovers_btn_round_off);
		MakeOversBeautifyActivity.getKeyPointButton(activity).setTag("OFF");
		MakeOversBeautifyActivity.getKeyPointButton(activity).setVisibility(View.VISIBLE);
		// Kind 3 hides the key point button right after it was made visible, so in that case the
		// button stays gone.
		if (kind == 3) {
			MakeOversBeautifyActivity.getKeyPointButton(activity).setVisibility(View.GONE);
		}
	}

}
