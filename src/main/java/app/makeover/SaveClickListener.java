/*
 * Tap handler that asks the activity to save the image by calling viewSaveImage(0); unlike the
 * menu handlers it does not call trackShareFeature first.
 */
package app.makeover;

import android.view.View;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBeautifyActivity;

public class SaveClickListener implements View.OnClickListener {
    public final MakeOversBeautifyActivity activity;

    public SaveClickListener(MakeOversBeautifyActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.viewSaveImage(0);
    }
}
