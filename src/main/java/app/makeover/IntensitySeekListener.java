/*
 * Drives one intensity value of the make view from a seek bar. While the user drags, a visible
 * number and setMoveParam give a live preview. Releasing the thumb hides the number and commits
 * the final progress through applyIntensity, both on index 0.
 */
package app.makeover;

import android.view.View;
import android.widget.SeekBar;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBeautifyActivity;

public class IntensitySeekListener implements SeekBar.OnSeekBarChangeListener {

    public final MakeOversBeautifyActivity activity;

    public IntensitySeekListener(MakeOversBeautifyActivity act) {
        this.activity = act;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress changes made from code are ignored, so setting the bar programmatically neither
        // shows the label nor updates the preview.
        if (!fromUser) return;
        MakeOversBeautifyActivity.getValueText(activity).setText("" + progress);
        MakeOversBeautifyActivity.getValueText(activity).setVisibility(View.VISIBLE);
        MakeOversBeautifyActivity.getMakeView(activity).setMoveParam(0, progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int p = seekBar.getProgress();
        MakeOversBeautifyActivity.getValueText(activity).setVisibility(View.GONE);
        MakeOversBeautifyActivity.getMakeView(activity).applyIntensity(0, p);
    }
}
