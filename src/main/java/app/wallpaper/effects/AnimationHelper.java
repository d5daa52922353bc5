/*
 * Gives a list or grid view a layout animation built from the list animation resource, with each
 * child starting a tenth of the animation's duration after the previous one.
 */
package app.wallpaper.effects;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AbsListView;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.R;

public class AnimationHelper {

    public static void applyListAnimation(Context context, AbsListView lv) {
        Animation lvAnimation = AnimationUtils.loadAnimation(context, R.anim.makeovers_show_list_alpha);
        if (lvAnimation != null) {
            lv.setLayoutAnimation(new LayoutAnimationController(lvAnimation, 0.1f));
        }
    }
}
