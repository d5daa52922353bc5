/*
 * Reloads the activity's shared item list for one eye makeup category in the background, then
 * switches the editing panels to show it. onPreExecute runs first on the UI thread: it shows a
 * loading dialog, empties the item views and hides the item bar. doInBackground recycles the old
 * bitmaps, clears the list and refills it from a packed resource folder chosen by kind.
 * onPostExecute then builds the item bar from the new list and sets the slider from the make
 * view's face point for kind.
 */
package app.makeover;

import android.graphics.Point;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;

import app.crop.DrawableIds;
import app.eyebrow.util.PackedResources;
import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBeautifyActivity;
import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBeautifyActivity.MakeupItem;

import java.util.ArrayList;
import java.util.List;

public class EyeMakeupLoadTask extends AsyncTask<Void, Void, Boolean> {

	public final MakeOversBeautifyActivity activity;
	public final int kind;
	public final int slot;

	public EyeMakeupLoadTask(MakeOversBeautifyActivity activity, int kind,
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
		MakeOversBeautifyActivity.getItemsBar(activity).setVisibility(View.GONE);
	}

	@Override
	public Boolean doInBackground(Void... params) {
		try {
			// Old bitmaps are recycled before the list is cleared so their pixel memory is
			// released, and each reference is nulled so the item no longer points at a recycled
			// bitmap.
			for (int i = 0; i < MakeOversBeautifyActivity.getItemList(activity).size(); i++) {
				MakeupItem mi = (MakeupItem) MakeOversBeautifyActivity.getItemList(activity).get(i);
				if (mi.bitmap != null)
					mi.bitmap.recycle();
				mi.bitmap = null;
			}
			MakeOversBeautifyActivity.getItemList(activity).clear();
			List<String> assetsList = new ArrayList<String>();
			// div is the second argument to loadBitmap for every entry after the first; the first
			// entry always gets 1. Each listed kind sets it to 4. For any kind outside 1 to 5 no
			// folder is listed, so the list stays empty and the item bar stays hidden.
			int div = 2;
			if (kind == 1) {
				PackedResources.listEntriesInFolder("eyes_eyeline", assetsList);
				div = 4;
			} else if (kind == 5) {
				PackedResources.listEntriesInFolder("eyes_eyeball", assetsList);
				div = 4;
			} else if (kind == 2) {
				PackedResources.listEntriesInFolder("eyes_eyelash", assetsList);
				div = 4;
			} else if (kind == 4) {
				PackedResources.listEntriesInFolder("eyes_shadow", assetsList);
				div = 4;
			} else if (kind == 3) {
				PackedResources.listEntriesInFolder("eyes_eyedlid", assetsList);
				div = 4;
			}
			for (int i = 0; i < assetsList.size(); i++) {
				String soft = assetsList.get(i);
				MakeupItem mi = activity.new MakeupItem();
				mi.index = i;
				mi.path = soft;
				mi.bitmap = PackedResources
						.loadBitmap(soft, ((i == 0) ? 1 : div));
				// The display name is the file name without its folder and last extension, e.g.
				// "eyes_shadow/s01.png" gives "s01"; a name whose only dot is at position 0 is
				// kept whole.
				String name = soft.substring(soft.lastIndexOf('/') + 1);
				int end = name.lastIndexOf('.');
				if (end > 0)
					name = name.substring(0, end);
				mi.name = name;
				MakeOversBeautifyActivity.getItemList(activity).add(mi);
			}
		} catch (Exception e) {
			// A failure is only logged: items added before it stay in the list and true is still
			// returned, so onPostExecute runs the same way.
			e.printStackTrace();
		}
		return true;
	}

	@Override
	public void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		activity.dismissLoadingDialog();
		// p.x becomes the slider's progress and p.y is passed to buildMakeupBar.
		Point p = MakeOversBeautifyActivity.getMakeView(activity).getFacePoint(kind);
		if (MakeOversBeautifyActivity.getItemList(activity).size() > 0) {
			activity.buildMakeupBar(slot, kind, p.y);
			MakeOversBeautifyActivity.getItemsBar(activity).setVisibility(View.VISIBLE);
		} else
			MakeOversBeautifyActivity.getItemsBar(activity).setVisibility(View.GONE);
		MakeOversBeautifyActivity.getCosplayMainBar(activity).setVisibility(View.GONE);
		MakeOversBeautifyActivity.getRightBar(activity).setVisibility(View.VISIBLE);
		MakeOversBeautifyActivity.getSlider(activity).setNewProgress(p.x);
		MakeOversBeautifyActivity.getBottomScrollBar(activity).setVisibility(View.VISIBLE);
		((ViewGroup) MakeOversBeautifyActivity.getTitleText(activity).getTag()).setVisibility(View.GONE);
		// Sub mode starts off and the key point button is shown with the "OFF" tag, the state
		// ToggleClickListener reads on its next click.
		MakeOversBeautifyActivity.getMakeView(activity).setSubActive(false);
		MakeOversBeautifyActivity.getKeyPointButton(activity).setVisibility(View.VISIBLE);
		MakeOversBeautifyActivity.getKeyPointButton(activity).setBackgroundResource(
				DrawableIds.makeovers_btn_round_off);
		MakeOversBeautifyActivity.getKeyPointButton(activity).setTag("OFF");
	}

}
