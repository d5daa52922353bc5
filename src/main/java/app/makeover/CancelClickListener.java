/*
 * Handles the cancel action of an editing sub-mode. It hides the editing bars, slides the title
 * view's tagged layout back in from the bottom over 600 ms, and ends the sub-mode with
 * finishSubMode(false). It repeats ApplyClickListener's steps but passes false and shows no toast,
 * so a change to this shared sequence belongs in both classes.
 */
package app.makeover;

import android.view.View;
import android.view.ViewGroup;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBeautifyActivity;

import app.crop.DrawableIds;
import app.wallpaper.effects.SlideAnimations;

public class CancelClickListener implements View.OnClickListener {

    public final MakeOversBeautifyActivity activity;

    public CancelClickListener(MakeOversBeautifyActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        try{
            activity.trackShareFeature();
            MakeOversBeautifyActivity.getBottomScrollBar(activity).setVisibility(View.GONE);
            MakeOversBeautifyActivity.getItemsBar(activity).setVisibility(View.GONE);
            MakeOversBeautifyActivity.getRightBar(activity).setVisibility(View.GONE);
            MakeOversBeautifyActivity.getKeyPointButton(activity).setVisibility(View.GONE);
            // The title view's tag must hold a ViewGroup. If it is null, the exception is caught
            // and finishSubMode(false) is skipped.
            ViewGroup tagLayout = (ViewGroup) MakeOversBeautifyActivity.getTitleText(activity).getTag();
            tagLayout.setVisibility(View.VISIBLE);
            SlideAnimations.startSlideFrom(tagLayout, 600L, SlideAnimations.Direction.BOTTOM);
            // A null tag on the bottom bar is skipped. Otherwise its ViewGroup gets the item-state
            // background back.
            if (MakeOversBeautifyActivity.getBottomScrollBar(activity).getTag() != null) {
                ((ViewGroup) MakeOversBeautifyActivity.getBottomScrollBar(activity).getTag()).setBackgroundResource(DrawableIds.makeovers_btn_item_state);
            }
            MakeOversBeautifyActivity.getMakeView(activity).finishSubMode(false);
        }catch (Exception e){
            e.printStackTrace();
            return;
        }
    }
}
