/*
 * Rebuilds the shared item list for a hair category off the UI thread, then sets up the slider and
 * the key point button for it. Kind 1 fills the list with hair images and kind 2 with color
 * swatches; the slider then gets either a progress drawable or a hue background to match. Unlike
 * the eye and eyebrow tasks, it leaves sub mode active with the button in its "ON" state.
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

public class HairLoadTask extends AsyncTask<Void, Void, Boolean> {

	public final MakeOversBeautifyActivity activity;
	public final int kind;
	public final int slot;

	public HairLoadTask(MakeOversBeautifyActivity activity, int kind, int slot) {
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
			// Any kind other than 1 or 2 leaves the list empty, which hides the item bar in
			// onPostExecute.
			if (kind == 1) {
				PackedResources.listEntriesInFolder("ic_face_hairs", assetsList);
			} else if (kind == 2) {
				// Color items carry only an index, the label "Color" and a value from hairColors;
				// they have no bitmap or path.
				for (int i = 0; i < MakeupRenderer.hairColors.length; i++) {
					MakeupItem mi = activity.new MakeupItem();
					mi.index = i;
					mi.name = "Color";
					mi.color = MakeupRenderer.hairColors[i];
					mi.bitmap = null;
					MakeOversBeautifyActivity.getItemList(activity).add(mi);
				}
			}
			for (int i = 0; i < assetsList.size(); i++) {
				String soft = assetsList.get(i);
				MakeupItem mi = activity.new MakeupItem();
				mi.index = i;
				mi.path = soft;
				// Every hair image, first or not, is loaded with 1 as the second argument.
				mi.bitmap = PackedResources.loadBitmap(soft, 1);
				String name = soft.substring(soft.lastIndexOf('/') + 1);
				int end = name.lastIndexOf('.');
				if (end > 0)
					name = name.substring(0, end);
				mi.name = name;
				MakeOversBeautifyActivity.getItemList(activity).add(mi);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	@Override
	public void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		activity.dismissLoadingDialog();
		Point p = MakeOversBeautifyActivity.getMakeView(activity).getFacePoint(kind);
		if (MakeOversBeautifyActivity.getItemList(activity).size() > 0) {
			activity.buildMakeupBar(slot, kind, p.y);
			MakeOversBeautifyActivity.getItemsBar(activity).setVisibility(View.VISIBLE);
		} else
			MakeOversBeautifyActivity.getItemsBar(activity).setVisibility(View.GONE);
		// For each kind exactly one of progress drawable and background is set and the other is
		// cleared, so the look left by a previous category does not carry over.
		if (kind == 1) {
			MakeOversBeautifyActivity.getSlider(activity).setProgressDrawable(MakeOversBeautifyActivity.getSeekDrawable(activity));
			MakeOversBeautifyActivity.getSlider(activity).setBackgroundDrawable(null);
		} else {
			MakeOversBeautifyActivity.getSlider(activity).setBackgroundResource(DrawableIds.makeovers_hue_color);
			MakeOversBeautifyActivity.getSlider(activity).setProgressDrawable(null);
		}
		MakeOversBeautifyActivity.getRightBar(activity).setVisibility(View.VISIBLE);
		MakeOversBeautifyActivity.getSlider(activity).setNewProgress(p.x);
		// Sub mode and the "ON" tag are set together so that the button's tag matches the make
		// view's state when ToggleClickListener next reads it.
		MakeOversBeautifyActivity.getMakeView(activity).setSubActive(true);
		MakeOversBeautifyActivity.getKeyPointButton(activity).setBackgroundResource(DrawableIds.makeovers_btn_round_on);
		MakeOversBeautifyActivity.getKeyPointButton(activity).setTag("ON");
		MakeOversBeautifyActivity.getKeyPointButton(activity).setVisibility(View.VISIBLE);
	}

}
