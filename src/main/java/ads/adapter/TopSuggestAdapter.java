/*
 * RecyclerView adapter for suggested apps, built on ItemAdapter. Each row shows the app icon, name
 * and a badge on the first three positions. The holder listens for its own clicks, opens the ad's
 * store page when it has a package name or its link otherwise, and may show a toast depending on a
 * stored setting.
 */
package ads.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.AppUtils;
import app.core.PrefsStore;
import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.R;
import app.ads.dialog.IconLoader;
import app.ads.dialog.ToastUtils;
import ads.model.AdBean;

public class TopSuggestAdapter extends ItemAdapter<AdBean, TopSuggestAdapter.TopSuggestViewHolder> {

    public String tag = TopSuggestAdapter.class.getName();
    public Activity activity;
    public IconLoader imageLoader;

    public TopSuggestAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
        imageLoader = new IconLoader(this.activity);
    }

    @Override
    public void bindItem(TopSuggestViewHolder holder, int position) {
        AdBean ad = getItem(position);
        // Only the first three entries show the badge
        holder.hotView.setVisibility(position < 3 ? View.VISIBLE : View.INVISIBLE);
        imageLoader.loadIcon(holder.iconView, ad);
        holder.nameView.setText(ad.getAppName());
    }

    @Override
    public TopSuggestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach set to false lets the row keep its XML layout parameters,
        // while RecyclerView adds the view itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.scorpion_item_top_sug, parent, false);
        TopSuggestViewHolder holder = new TopSuggestViewHolder(view);
        // The holder handles its own clicks; if an item click callback is set on the base adapter,
        // onBindViewHolder replaces this listener with that one.
        view.setOnClickListener(holder);
        return holder;
    }

    class TopSuggestViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView iconView;
        public TextView nameView;
        public ImageView hotView;


        public TopSuggestViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.img_icon_scorpion);
            nameView = (TextView) itemView.findViewById(R.id.tv_scorpion_name);
            hotView = (ImageView) itemView.findViewById(R.id.img_hot_scorpion);
        }

        @Override
        @SuppressLint("StringFormatInvalid")
        public void onClick(View view) {
            // The position is read at click time, so the ad matches the row's current place rather
            // than the one it was bound at.
            AdBean ad = getItem(getAdapterPosition());
            // getItem returns null when no list has been set.
            if (ad == null) return;
            try {
                String packageName = ad.getPackageName();
                // A package name takes precedence, so the link is opened only when the package
                // name is null or empty.
                if (!TextUtils.isEmpty(packageName)) {
                    AppUtils.openMarketDetails(activity, packageName);
                } else {
                    String link = ad.getLink();
                    AppUtils.openUrl(activity, link);
                }
                // The toast only appears when the stored value equals AppUtils.ADS_TYPE_0.
                if (PrefsStore.getInstance().getMmo().equals(AppUtils.ADS_TYPE_0)) {
                    // The app name is passed as a format argument into the string resource.
                    ToastUtils.showMessage(activity, activity.getResources().getString(R.string.scorpion_suggest_title, ad.getAppName()));
                }
            } catch (ActivityNotFoundException e) {
                // Runs when no activity handles the first launch, and retries on the ad's link, if
                // it has one, through openUrl, which drops a link that nothing opens.
                if (!TextUtils.isEmpty(ad.getLink())) AppUtils.openUrl(activity, ad.getLink());
            }
        }
    }
}
