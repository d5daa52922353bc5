/*
 * Provides pager pages, each an inflated layout whose zoomable image view Glide fills from one
 * path. instantiateItem adds the page to the container and returns its root view as the page key,
 * isViewFromObject matches a view to that key by identity, and destroyItem removes it again. The
 * layout root must be a RelativeLayout, since both of those methods cast the key to one.
 */
package app.makeover.ui;

import android.support.v4.view.PagerAdapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.R;
import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.widget.ImageTouchView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;

public class PhotoPagerAdapter extends PagerAdapter {

public ArrayList<String> paths;
public LayoutInflater inflater;
public Activity activity;
	public PhotoPagerAdapter(Activity activity, ArrayList<String> paths) {
		this.activity = activity;
		this.paths = paths;        
	}
  
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((RelativeLayout) object);
	}
	@Override
	public int getCount() {
		return this.paths.size(); // jumlah view
	}  
	@Override
	public Object instantiateItem(ViewGroup container, int pos) {
		// The inflater is fetched on every call, so the field stays null until the first page is
		// built.
		inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View viewLayout = inflater.inflate(R.layout.makeovers_showphoto_item, container, false);
		ImageTouchView imageView = (ImageTouchView) viewLayout.findViewById(R.id.imgDisplay);

		Log.d("TAG", "Paths:  "+paths.get(pos));
		// Loads like the grid cells: placeholder while loading, fail drawable on error.
		RequestBuilder<Drawable> request = Glide.with(activity).load(paths.get(pos));
		request.thumbnail(Glide.with(activity).load(Integer.valueOf(R.drawable.scorpion_icon_prepare)));
		request.error(Glide.with(activity).load(Integer.valueOf(R.drawable.scorpion_icon_fail)));
		request.into(imageView);
				
		((ViewPager) container).addView(viewLayout);
		return viewLayout;
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The key returned by instantiateItem is the page view itself, so identity decides the
		// match.
		return view == ((RelativeLayout) object);
	}

 
}
