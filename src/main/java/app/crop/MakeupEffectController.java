/*
 * Holds the state for preset filter editing and the static helpers that load and run filters.
 * setMode, setStrengthValue and setPreset start a PresetFilterTask. That task reads mode and
 * strength back through the static getters and calls loadTexture, applyFilterTo or applyCurveFile
 * off the UI thread. The loading dialog is created once, shown before each task and dismissed
 * after it. endEdit and finish decide whether the photo bitmap is refreshed from native rows or
 * stored to them when a session closes.
 */
package app.crop;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.R;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.MakeOversMakeView;
import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBeautifyActivity;
import com.prinotra.android.YouFace.NativeFunc;

import app.eyebrow.util.PackedResources;

import org.json.JSONObject;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageRenderer;
import jp.co.cyberagent.android.gpuimage.PixelBuffer;

/**
 * Applies texture (mode 2) and curve (mode 3) filter presets to the photo.
 */
public class MakeupEffectController {
    public MakeOversMakeView view;

    public int mode = -1;
    public int selectedIndex = -1;
    /**
     * Percent turned into alpha by PresetFilterTask; setMode replaces this starting value with 30
     * or 50.
     */
    public int strength = 200;
    public PointF touchPoint = new PointF();
    public int state = 0;
    public Dialog loadingDialog = null;

    public MakeupEffectController(MakeOversMakeView v) {
        this.view = v;
        init();
    }

    public void init() {
        state = 0;
    }

    /**
     * Returns the slider start value in x. Mode 1 starts a task at once with no preset; that task
     * acts on modes 2 and 3 only, so here it just refreshes the photo bitmap.
     */
    public Point setMode(int m) {
        Point p = new Point();
        this.mode = m;
        this.selectedIndex = -1;
        if (this.mode == 1) {
            this.strength = 30;
            applyPresetAsync(null);
        } else {
            this.strength = 50;
        }
        p.x = this.strength;
        p.y = 0;
        return p;
    }

    /**
     * Reruns with no preset, so in modes 2 and 3 only the native filter runs again at the new
     * alpha, without reloading a texture or curve.
     */
    public void setStrengthValue(int idx, int val) {
        this.strength = val;
        if (this.mode == 1 || this.mode == 2 || this.mode == 3) {
            applyPresetAsync(null);
        }
        this.view.invalidate();
    }

    public void setPreset(MakeOversBeautifyActivity.MakeupItem item) {
        this.applyPresetAsync(item);
    }

    /**
     * The dialog is built on first use and reused; it cannot be cancelled, so it stays up until
     * dismissLoading.
     */
    public void showLoading(String msg) {
        if (this.loadingDialog == null) {
            this.loadingDialog = new Dialog(this.view.context, R.style.makeovers_dialog_style);
            this.loadingDialog.setContentView(R.layout.makeovers_dialog_loading);
            this.loadingDialog.setCancelable(false);
        }
        this.loadingDialog.show();
    }

    public void applyPresetAsync(MakeOversBeautifyActivity.MakeupItem item) {
        new PresetFilterTask(this, item).execute(new Void[0]);
    }

    /**
     * cancel true skips refreshing the photo bitmap from native rows.
     */
    public void finish(boolean cancel) {
        if (!cancel) {
            MakeupRenderer.loadRowsFromNative(this.view.photoBitmap, 1);
        }
        this.mode = -1;
        this.view.invalidate();
    }

    public void dismissLoading() {
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
        }
    }

    /**
     * restore is passed to finish as its cancel flag, so restoring skips the refresh and stores
     * the bitmap rows to native instead.
     */
    public void endEdit(boolean restore) {
        try {
            if (this.mode != -1) {
                finish(restore);
            }
            if (restore) {
                MakeupRenderer.storeRowsToNative(this.view.photoBitmap, 2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reset() {
        try {
            this.mode = -1;
            this.state = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Loads a bitmap from the packed resources and wraps it in a filter with the given intensity
    public static GPUImageFilter loadFilter(String filename, float intensity) {
        // Shares sourceBitmap with loadTexture. The previous bitmap is recycled first, so a filter
        // returned earlier stays usable only until the next load. Returns null on any failure.
        try {
            if (sourceBitmap != null) sourceBitmap.recycle();
            sourceBitmap = PackedResources.loadBitmap(filename, 1);
            GPUImageLookupFilter obj = new GPUImageLookupFilter(intensity);
            obj.setBitmap(sourceBitmap);
            return obj;
        } catch (Exception e) { e.printStackTrace(); return null; }
    }

    // Runs the filter over the given bitmap
    public static boolean applyFilterTo(GPUImageFilter filter, Bitmap bitmap) {
        try {
            // Renders offscreen into a PixelBuffer of the bitmap's size, then draws the result
            // back over the input, so the bitmap is changed in place. Returns false on any
            // exception.
            GPUImageRenderer image1 = new GPUImageRenderer(new GPUImageFilter());
            image1.setImageBitmap(bitmap, false);
            image1.setFilter(filter);
            PixelBuffer image2 = new PixelBuffer(bitmap.getWidth(), bitmap.getHeight());
            image2.setRenderer(image1);
            new Canvas(bitmap).drawBitmap(image2.getBitmap(), 0, 0, null);
            image1.deleteImage();
            image2.destroy();
            return true;
        } catch (Exception e) { e.printStackTrace(); return false; }
    }

    // Loads a curve filter preset from a JSON file and applies it via native code
    public static boolean applyCurveFile(String filename, int alpha) {
        try {
            // Each of the value, red, green and blue strings is split on spaces and read as x,y
            // pairs at every fourth token (tokens i and i+1 for i = 0, 4, 8, ...).
            byte[] buf = PackedResources.readEntryBytes(filename);
            JSONObject json = new JSONObject(new String(buf));
            String name = json.optString("name");
            String val = json.optString("value");
            String red = json.optString("red");
            String green = json.optString("green");
            String blue = json.optString("blue");

            String[] valArr = val.split(" ");
            String[] redArr = red.split(" ");
            String[] greenArr = green.split(" ");
            String[] blueArr = blue.split(" ");

            // Any positive value selects four channels, unless a negative value is met first
            int channels = 3;
            int detected = 3;
            for (int i = 0; ; i += 4) {
                if (i >= valArr.length - 1) { channels = detected; break; }
                float v = Float.parseFloat(valArr[i]);
                if (v > 0) detected = 4;
                else if (v < 0) { channels = detected; break; }
            }

            // With three channels and eight tokens per colour, the array has room for (8 / 2 + 1)
            // * 3 = 15 floats, and each colour loop stores two pairs.
            float[] data = new float[(redArr.length / 2 + 1) * channels];

            int idx = 0;
            if (channels == 4) {
                for (int i = 0; i < valArr.length - 1; i += 4) {
                    data[idx++] = Float.parseFloat(valArr[i]);
                    data[idx++] = Float.parseFloat(valArr[i + 1]);
                }
            }
            for (int i = 0; i < redArr.length - 1; i += 4) {
                data[idx++] = Float.parseFloat(redArr[i]);
                data[idx++] = Float.parseFloat(redArr[i + 1]);
            }
            for (int i = 0; i < greenArr.length - 1; i += 4) {
                data[idx++] = Float.parseFloat(greenArr[i]);
                data[idx++] = Float.parseFloat(greenArr[i + 1]);
            }
            for (int i = 0; i < blueArr.length - 1; i += 4) {
                data[idx++] = Float.parseFloat(blueArr[i]);
                data[idx++] = Float.parseFloat(blueArr[i + 1]);
            }

            // idx / channels is passed as the count per channel; in the example above idx ends at
            // 12, giving 4.
            NativeFunc.procCurveFilter(data, channels, idx / channels, alpha);
            return true;
        } catch (Exception e) { e.printStackTrace(); return false; }
    }

    public static int getStrength(MakeupEffectController ctrl) {
        return ctrl.strength;
    }

    public static int getMode(MakeupEffectController ctrl) {
        return ctrl.mode;
    }

    /**
     * Single lookup bitmap owned by loadFilter and loadTexture; each call recycles it and replaces
     * it.
     */
    public static Bitmap sourceBitmap;

    /**
     * Same as loadFilter at full intensity 1.0.
     */
    public static GPUImageFilter loadTexture(String filename) {
        try {
            if (sourceBitmap != null) sourceBitmap.recycle();
            sourceBitmap = PackedResources.loadBitmap(filename, 1);
            GPUImageLookupFilter obj = new GPUImageLookupFilter(1.0f);
            obj.setBitmap(sourceBitmap);
            return obj;
        } catch (Exception e) { e.printStackTrace(); return null; }
    }

    public static MakeOversMakeView getView(MakeupEffectController ctrl) {
        return ctrl.view;
    }
}
