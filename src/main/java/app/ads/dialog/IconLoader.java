/*
 * Loads an AdBean's icon link into an ImageView with Glide, showing a placeholder thumbnail while
 * loading and a failure drawable on error. An empty or null link sets the failure drawable
 * directly and starts no request.
 */
package app.ads.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.R;
import ads.model.AdBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class IconLoader {
    public Context context;

    public IconLoader(final Context context) {
        this.context = context;
    }

    public final void loadIcon(ImageView imageView, AdBean bean) {
        if (!TextUtils.isEmpty(bean.getIconLink())) {
            // Glide.with(context) ties the request to the lifecycle of the stored context.
            RequestBuilder<Drawable> request = Glide.with(context).load(bean.getIconLink());
            request.thumbnail(Glide.with(context).load(R.drawable.scorpion_icon_prepare));
            request.error(Glide.with(context).load(R.drawable.scorpion_icon_fail));
            request.into(imageView);
        } else {
            imageView.setImageResource(R.drawable.scorpion_icon_fail);
        }
    }
}
