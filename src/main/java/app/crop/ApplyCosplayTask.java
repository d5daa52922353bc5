/*
 * Applies a cosplay look, read from a packed JSON entry, to the photo in a MakeOversMakeView as an
 * AsyncTask. On the UI thread, onPreExecute resets the view, opens a native editor session and
 * shows a loading view. doInBackground then copies each JSON value into view.sessionHelper and
 * hands every layer whose texture is not "none" to cosplayHandler or hairSalonHandler.
 * onPostExecute closes the session, works on the photo rows and notifies the listener, so the
 * three steps must run in that order.
 */
package app.crop;

import android.os.AsyncTask;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.MakeOversMakeView;
import com.prinotra.android.YouFace.NativeFunc;

import org.json.JSONObject;

import app.eyebrow.util.PackedResources;

/**
 * Reads a cosplay look from its JSON description and applies each of its layers to the view.
 */
public class ApplyCosplayTask extends AsyncTask<Void, Void, Boolean> {
    /**
     * Target view; its sessionHelper, cosplayHandler, hairSalonHandler, photoBitmap and listener
     * are all read or written by this task.
     */
    public final MakeOversMakeView view;
    public final String path;
    public final int index;

    /**
     * path is the entry path read through PackedResources. index reaches sessionHelper.presetIndex
     * only after parsing succeeds.
     */
    public ApplyCosplayTask(MakeOversMakeView view, String path, int index) {
        this.view = view;
        this.path = path;
        this.index = index;
    }

    /**
     * Runs on the UI thread before doInBackground, so the previous look is cleared even when the
     * new entry later fails to load.
     */
    @Override
    public void onPreExecute() {
        super.onPreExecute();
        this.view.resetAll();
        NativeFunc.onStartEditor(20);
        this.view.showLoading("Loading");
    }

    @Override
    public Boolean doInBackground(Void... voids) {
        try {
            // Bytes are decoded with the platform default charset; a read or parse failure jumps
            // to the catch block before any sessionHelper field is touched.
            JSONObject jsonObject = new JSONObject(new String(PackedResources.readEntryBytes(this.path)));
            this.view.sessionHelper.presetIndex = this.index;
            // optString and optInt do not throw on a missing key but return an empty string or 0,
            // so a missing texture key is not "none" and its load step still runs.
            this.view.sessionHelper.presetName = jsonObject.optString("name");
            this.view.sessionHelper.presetType = jsonObject.optString("type");
            this.view.sessionHelper.filterName = jsonObject.optString("filter_name");
            this.view.sessionHelper.filterVal = jsonObject.optInt("filter_val");
            // Only a name other than "none" loads a curve file from beauty_curves/; for example,
            // filter_val 40 gives 40 / 100.0 * 255 = 102.0, cast to 102.
            if (!this.view.sessionHelper.filterName.equals("none")) {
                // filter_val is a percentage, the curves take a strength of 0..255
                MakeupEffectController.applyCurveFile("beauty_curves/" + this.view.sessionHelper.filterName, (int) ((((double) this.view.sessionHelper.filterVal) / 100.0d) * 255.0d));
            }
            // Runs whether or not a curve file was applied, and before any cosplay layer is
            // loaded.
            MakeupRenderer.loadRowsFromNative(this.view.photoBitmap, 3);
            this.view.sessionHelper.cosEyesTex = jsonObject.optString("cos_eyes_tex");
            this.view.sessionHelper.cosEyesTid = jsonObject.optInt("cos_eyes_tid");
            this.view.sessionHelper.cosEyesVal = jsonObject.optInt("cos_eyes_val");
            // Every layer follows one shape: store tex, tid and val in sessionHelper, then load
            // only when tex is not "none". The layers load in the order eyes, lips, draw, hallo.
            if (!this.view.sessionHelper.cosEyesTex.equals("none")) {
                // The first argument of loadLayer picks the layer: 1 eyes, 2 lips, 3 draw,
                // 4 hallo, matching the folder prefix passed with it.
                this.view.cosplayHandler.loadLayer(1, this.view.sessionHelper.cosEyesTid, "cosplay_eyes/" + this.view.sessionHelper.cosEyesTex, this.view.sessionHelper.cosEyesVal);
            }
            this.view.sessionHelper.cosLipsTex = jsonObject.optString("cos_lips_tex");
            this.view.sessionHelper.cosLipsTid = jsonObject.optInt("cos_lips_tid");
            this.view.sessionHelper.cosLipsVal = jsonObject.optInt("cos_lips_val");
            if (!this.view.sessionHelper.cosLipsTex.equals("none")) {
                this.view.cosplayHandler.loadLayer(2, this.view.sessionHelper.cosLipsTid, "cosplay_lips/" + this.view.sessionHelper.cosLipsTex, this.view.sessionHelper.cosLipsVal);
            }
            this.view.sessionHelper.cosDrawTex = jsonObject.optString("cos_draw_tex");
            this.view.sessionHelper.cosDrawTid = jsonObject.optInt("cos_draw_tid");
            this.view.sessionHelper.cosDrawVal = jsonObject.optInt("cos_draw_val");
            if (!this.view.sessionHelper.cosDrawTex.equals("none")) {
                this.view.cosplayHandler.loadLayer(3, this.view.sessionHelper.cosDrawTid, "cosplay_draw/" + this.view.sessionHelper.cosDrawTex, this.view.sessionHelper.cosDrawVal);
            }
            this.view.sessionHelper.cosHalloTex = jsonObject.optString("cos_hallo_tex");
            this.view.sessionHelper.cosHalloTid = jsonObject.optInt("cos_hallo_tid");
            this.view.sessionHelper.cosHalloVal = jsonObject.optInt("cos_hallo_val");
            if (!this.view.sessionHelper.cosHalloTex.equals("none")) {
                this.view.cosplayHandler.loadLayer(4, this.view.sessionHelper.cosHalloTid, "cosplay_hallo/" + this.view.sessionHelper.cosHalloTex, this.view.sessionHelper.cosHalloVal);
            }
            this.view.sessionHelper.hairTex = jsonObject.optString("hair_tex");
            this.view.sessionHelper.hairTid = jsonObject.optInt("hair_tid");
            this.view.sessionHelper.hairColor = jsonObject.optInt("hair_color");
            // Hair takes tid, the bare texture name and the colour, with no folder prefix; a
            // hair_color of 0 from a missing key is still passed on.
            if (!this.view.sessionHelper.hairTex.equals("none")) {
                this.view.hairSalonHandler.setHairColorAndStyle(this.view.sessionHelper.hairTid, this.view.sessionHelper.hairTex, this.view.sessionHelper.hairColor);
            }
        } catch (Exception e) {
            // A failure here stops all later layers, while fields and layers set before it stay in
            // place; the task still returns true.
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Reached after every run, because doInBackground always returns true. It ends the editor
     * session opened in onPreExecute, as the makeup look does, and keeps the finished photo.
     */
    @Override
    public void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        this.view.dismissLoading();
        // Closes the session that onStartEditor(20) opened in onPreExecute, before the rows of
        // photoBitmap are handled.
        NativeFunc.onEndEditor(1);
        MakeupRenderer.storeRowsToNative(this.view.photoBitmap, 1);
        // The listener may be null, so onReset is sent only when one is set.
        if (this.view.listener != null) {
            this.view.listener.onReset();
        }
    }
}
