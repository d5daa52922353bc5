/*
 * Runs one preset filter pass for MakeupEffectController off the UI thread, with the loading
 * dialog shown before and dismissed after. Mode and strength are read from the controller when the
 * background step runs, not when the task is created.
 */
package app.crop;

import android.os.AsyncTask;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBeautifyActivity;
import com.prinotra.android.YouFace.NativeFunc;

public class PresetFilterTask extends AsyncTask<Void, Void, Boolean> {
    public final MakeupEffectController controller;
    public final MakeOversBeautifyActivity.MakeupItem preset;

    public PresetFilterTask(MakeupEffectController controller, MakeOversBeautifyActivity.MakeupItem item) {
        this.controller = controller;
        this.preset = item;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        this.controller.showLoading("Loading");
    }

    /**
     * Strength maps to an 8-bit alpha: 50 gives 127 after truncating 127.5. Mode 2 draws the
     * texture over the bitmap and stores it to native before the native filter. Mode 3 loads a
     * curve at full alpha. Every path ends by refreshing the photo bitmap from native rows, and
     * exceptions still return true.
     */
    @Override
    public Boolean doInBackground(Void... voidArr) {
        try {
            int alpha = (int) (((double) MakeupEffectController.getStrength(this.controller)) / 100.0d * 255.0d);
            if (MakeupEffectController.getMode(this.controller) == 2) {
                if (this.preset != null) {
                    GPUImageFilter filter = MakeupEffectController.loadTexture(String.format("beauty_texfilter/%s.png", this.preset.name));
                    if (filter != null) {
                        MakeupRenderer.loadRowsFromNative(MakeupEffectController.getView(this.controller).photoBitmap, 1);
                        MakeupEffectController.applyFilterTo(filter, MakeupEffectController.getView(this.controller).photoBitmap);
                        MakeupRenderer.storeRowsToNative(MakeupEffectController.getView(this.controller).photoBitmap, 3);
                    }
                }
                NativeFunc.procImageFilter(1, 0, alpha);
            } else if (MakeupEffectController.getMode(this.controller) == 3) {
                if (this.preset != null) {
                    MakeupEffectController.applyCurveFile("beauty_curves/" + this.preset.name, 255);
                }
                NativeFunc.procImageFilter(1, 0, alpha);
            }
            MakeupRenderer.loadRowsFromNative(MakeupEffectController.getView(this.controller).photoBitmap, 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void onPostExecute(Boolean bool) {
        super.onPostExecute(bool);
        this.controller.dismissLoading();
        MakeupEffectController.getView(this.controller).invalidate();
    }
}
