/*
 * Feeds a grid with one image cell per path string, loading each picture with Glide. New cells are
 * inflated once and keep their views in a holder stored as the tag; recycled cells reuse it and
 * are reset to the placeholder before the next load. A new Glide load into the same ImageView
 * replaces any load still pending there, so a recycled cell shows its current path.
 */
package app.makeover.ui;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;

public class AlbumGridAdapter extends BaseAdapter {

	public ArrayList<String> paths;
	public final LayoutInflater inflater;
	public Activity activity;

	private class ViewHolder {
		public ImageView image;
		public ProgressBar progressBar;
	}

	public AlbumGridAdapter(Activity activity, ArrayList<String> paths) {
		this.activity = activity;
		this.paths = paths;  
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		return paths.size();
	}

	@Override
	public Object getItem(int pos) {
		return paths.get(pos);
	}

	@Override
	public long getItemId(int pos) {     
		// Equal paths give equal ids, and distinct paths can collide because the id is only a
		// hash.
		return paths.get(pos).hashCode();
	}

	@Override
	public View getView(final int pos, View convView, ViewGroup parent) {
		ViewHolder holder;
		if (convView == null) {
			holder = new ViewHolder();
			convView = inflater.inflate(R.layout.makeovers_item_album, null);
			holder.image = (ImageView) convView.findViewById(R.id.img_item_album);
			holder.progressBar = (ProgressBar) convView.findViewById(R.id.progress_item_album);
			convView.setTag(holder);
		} else
		{
			holder = (ViewHolder) convView.getTag();
			// Clears the previous cell's picture so it doesn't show while the new path loads.
			holder.image.setImageResource(R.drawable.scorpion_icon_prepare);
		}
		// load image
		holder.progressBar.setVisibility(View.GONE);
		ImageView image = holder.image;
		RequestBuilder<Drawable> request = Glide.with(activity).load(paths.get(pos));
		// The placeholder drawable shows as the thumbnail during loading, and the fail drawable
		// replaces it if the path can't be loaded.
		request.thumbnail(Glide.with(activity).load(Integer.valueOf(R.drawable.scorpion_icon_prepare)));
		request.error(Glide.with(activity).load(Integer.valueOf(R.drawable.scorpion_icon_fail)));
		request.into(image);
		return convView;
	}
}
