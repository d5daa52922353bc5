/*
 * Passes the make view's photo bitmap and the stored strength to loadRowsFromNative, then
 * invalidates the view so it is redrawn. The strength is fixed when the runnable is built.
 */
package app.makeover;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBeautifyActivity;

import app.crop.MakeupRenderer;

public class RefreshRunnable implements Runnable {

    public final MakeOversBeautifyActivity activity;
    public final int strength;

    public RefreshRunnable(MakeOversBeautifyActivity act, int strength) {
        this.activity = act;
        this.strength = strength;
    }

    @Override
    public void run() {
        MakeupRenderer.loadRowsFromNative(MakeOversBeautifyActivity.getMakeView(activity).photoBitmap, strength);
        MakeOversBeautifyActivity.getMakeView(activity).invalidate();
    }
}
