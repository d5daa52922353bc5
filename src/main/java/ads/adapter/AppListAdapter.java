/*
 * Shows a list of ads as ListView rows, each with an icon, the app name and a badge on the first
 * three rows. Rows are recycled through a view holder kept in the row's tag. Tapping a row hands
 * its ad to AppLinkClickListener, which opens the store page or the link.
 */
package ads.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.R;
import app.ads.dialog.IconLoader;
import ads.model.AdBean;

import java.util.ArrayList;

public class AppListAdapter extends BaseAdapter {

    public Activity activity;
    public ArrayList<AdBean> ads;
    public final LayoutInflater inflater;
    public IconLoader imageLoader;

    public AppListAdapter(Activity activity, ArrayList<AdBean> ads) {
        this.activity = activity;
        this.ads = ads;
        imageLoader = new IconLoader(activity);
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return ads.size();
    }

    @Override
    public Object getItem(int position) {
        return ads.get(position);
    }

    @Override
    public long getItemId(int position) {
        // AdBean does not override hashCode, so this id comes from object identity rather than
        // from the ad's fields, and two ads with equal data get different ids.
        return ads.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            // With a null parent the row root's layout parameters from XML are not applied, so the
            // ListView's defaults size the row.
            convertView = inflater.inflate(R.layout.scorpion_model, null);
            holder.iconView = (ImageView) convertView.findViewById(R.id.img_icon_item);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_scorpion_name);
            holder.bestAppView = (ImageView) convertView.findViewById(R.id.img_best_app);
            // Keeping the holder in the tag lets a recycled row skip the three findViewById
            // lookups on later binds.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        AdBean ad = ads.get(position);
        // Only the first three entries show the badge
        holder.bestAppView.setVisibility(position < 3 ? View.VISIBLE : View.INVISIBLE);
        imageLoader.loadIcon(holder.iconView, ad);
        holder.nameView.setText(ad.getAppName());
        // A fresh listener is set on every bind, so a recycled row always opens the ad now at its
        // position and not the one it showed before.
        convertView.setOnClickListener(new AppLinkClickListener(this, ad));
        return convertView;
    }


    private class ViewHolder {
        public ImageView iconView;
        public TextView nameView;
        public ImageView bestAppView;
    }
}
