/*
 * Applies a makeup look, read from a packed JSON entry, to the photo in a MakeOversMakeView as an
 * AsyncTask. onPreExecute resets the view, opens a native editor session and shows a loading view.
 * doInBackground first applies the whole-photo steps, beauty level and texture filter, directly to
 * photoBitmap and hands the rows to native code. It then applies lips, teeth, blusher, eyebrow and
 * eye layers through the view's handlers, recording every value in view.sessionHelper.
 * onPostExecute closes the session, loads the rows back and notifies the listener.
 */
package app.crop;

import android.os.AsyncTask;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.MakeOversMakeView;
import com.prinotra.android.YouFace.NativeFunc;

import org.json.JSONObject;

import app.effects.BeautyLevel;
import app.eyebrow.util.PackedResources;

/**
 * Reads a makeup look from its JSON description and applies each of its layers to the view.
 */
public class ApplyMakeupTask extends AsyncTask<Void, Void, Boolean> {
    /**
     * Target view whose sessionHelper, lipsHandler, eyebrowHandler, eyesHandler, photoBitmap and
     * listener this task uses.
     */
    public final MakeOversMakeView view;
    public final String path;
    public final int index;

    /**
     * path is the entry path handed to PackedResources.readEntryBytes. index is copied into
     * sessionHelper.presetIndex only after that entry has been read and parsed.
     */
    public ApplyMakeupTask(MakeOversMakeView view, String path, int index) {
        this.view = view;
        this.path = path;
        this.index = index;
    }

    /**
     * Runs on the UI thread before doInBackground, so the old look is cleared even if the new
     * entry cannot be read.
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
            // Bytes are decoded with the platform default charset; if reading or parsing fails,
            // control goes to the catch block and no sessionHelper field is set.
            JSONObject jsonObject = new JSONObject(new String(PackedResources.readEntryBytes(this.path)));
            this.view.sessionHelper.presetIndex = this.index;
            this.view.sessionHelper.presetName = jsonObject.optString("name");
            this.view.sessionHelper.presetType = jsonObject.optString("type");
            this.view.sessionHelper.beautyLevel = jsonObject.optInt("beauty_level");
            // A beauty level of 0 or more is applied, so a missing key, read as 0, still applies
            // BeautyLevel(0); only a negative value skips this step.
            if (this.view.sessionHelper.beautyLevel >= 0) {
                MakeupEffectController.applyFilterTo(new BeautyLevel(this.view.sessionHelper.beautyLevel), this.view.photoBitmap);
            }
            this.view.sessionHelper.filterName = jsonObject.optString("filter_name");
            this.view.sessionHelper.filterVal = jsonObject.optInt("filter_val");
            // With filter_name "soft" and filter_val 75 this loads beauty_texfilter/soft.png at
            // strength 75 / 100 = 0.75f and applies it after the beauty level.
            if (!this.view.sessionHelper.filterName.equals("none")) {
                MakeupEffectController.applyFilterTo(MakeupEffectController.loadFilter(String.format("%s%s.png", "beauty_texfilter/", this.view.sessionHelper.filterName), ((float) this.view.sessionHelper.filterVal) / 100.0f), this.view.photoBitmap);
            }
            // Both calls come after the beauty level and texture filter, so they see photoBitmap
            // with those applied, and before any lip, blusher or eye layer.
            MakeupRenderer.storeRowsToNative(this.view.photoBitmap, 3);
            MakeupRenderer.storeRowsToNative(this.view.photoBitmap, 2);
            this.view.sessionHelper.lipColorId = jsonObject.optInt("lipcolor_id");
            this.view.sessionHelper.lipColorVal = jsonObject.optInt("lipcolor_val");
            // An id of 0, which a missing key also yields, still applies a lip style; only a
            // negative id skips it.
            if (this.view.sessionHelper.lipColorId >= 0) {
                this.view.lipsHandler.applyStyle(this.view.sessionHelper.lipColorId, this.view.sessionHelper.lipColorVal);
            }
            this.view.sessionHelper.teethWhiten = jsonObject.optInt("teeth_whiten");
            // Teeth are whitened only for a strength above 0; the value is stored on
            // lipsHandler.strength and then passed to whitenTeeth.
            if (this.view.sessionHelper.teethWhiten > 0) {
                this.view.lipsHandler.strength = this.view.sessionHelper.teethWhiten;
                this.view.lipsHandler.whitenTeeth(this.view.lipsHandler.strength);
            }
            this.view.sessionHelper.blusherTex = jsonObject.optString("blusher_tex");
            this.view.sessionHelper.blusherTid = jsonObject.optInt("blusher_tid");
            this.view.sessionHelper.blusherVal = jsonObject.optInt("blusher_val");
            // Blusher goes through lipsHandler.loadTexture, with its texture taken from the
            // face_blusher/ folder.
            if (!this.view.sessionHelper.blusherTex.equals("none")) {
                this.view.lipsHandler.loadTexture(this.view.sessionHelper.blusherTid, "face_blusher/" + this.view.sessionHelper.blusherTex, this.view.sessionHelper.blusherVal);
            }
            this.view.sessionHelper.eyebrowTex = jsonObject.optString("eyebrow_tex");
            this.view.sessionHelper.eyebrowTid = jsonObject.optInt("eyebrow_tid");
            this.view.sessionHelper.eyebrowCid = jsonObject.optInt("eyebrow_cid");
            this.view.sessionHelper.eyebrowVal = jsonObject.optInt("eyebrow_val");
            this.view.sessionHelper.eyebrowClean = jsonObject.optInt("eyebrow_clean");
            // The eyebrow preset takes the folder path first, then tid, the colour id cid, val and
            // eyebrow_clean, all read above.
            if (!this.view.sessionHelper.eyebrowTex.equals("none")) {
                this.view.eyebrowHandler.applyPreset("eyes_eyebrow/" + this.view.sessionHelper.eyebrowTex, this.view.sessionHelper.eyebrowTid, this.view.sessionHelper.eyebrowCid, this.view.sessionHelper.eyebrowVal, this.view.sessionHelper.eyebrowClean);
            }
            this.view.sessionHelper.eyelineTex = jsonObject.optString("eyeline_tex");
            this.view.sessionHelper.eyelineTid = jsonObject.optInt("eyeline_tid");
            this.view.sessionHelper.eyelineVal = jsonObject.optInt("eyeline_val");
            if (!this.view.sessionHelper.eyelineTex.equals("none")) {
                // The first argument of setItem picks the eye layer: 1 eyeline, 2 eyelash, 3
                // eyelid, 4 eye shadow, 5 eyeball, matching the folder passed with it.
                this.view.eyesHandler.setItem(1, this.view.sessionHelper.eyelineTid, "eyes_eyeline/" + this.view.sessionHelper.eyelineTex, this.view.sessionHelper.eyelineVal);
            }
            // The eye layers run in the order eyeline, eyelid, eyelash, shadow, eyeball, not in
            // the order of setItem's layer numbers.
            this.view.sessionHelper.eyelidTex = jsonObject.optString("eyedlid_tex");
            this.view.sessionHelper.eyelidTid = jsonObject.optInt("eyedlid_tid");
            this.view.sessionHelper.eyelidVal = jsonObject.optInt("eyedlid_val");
            if (!this.view.sessionHelper.eyelidTex.equals("none")) {
                this.view.eyesHandler.setItem(3, this.view.sessionHelper.eyelidTid, "eyes_eyedlid/" + this.view.sessionHelper.eyelidTex, this.view.sessionHelper.eyelidVal);
            }
            this.view.sessionHelper.eyelashTex = jsonObject.optString("eyelash_tex");
            this.view.sessionHelper.eyelashTid = jsonObject.optInt("eyelash_tid");
            this.view.sessionHelper.eyelashVal = jsonObject.optInt("eyelash_val");
            if (!this.view.sessionHelper.eyelashTex.equals("none")) {
                this.view.eyesHandler.setItem(2, this.view.sessionHelper.eyelashTid, "eyes_eyelash/" + this.view.sessionHelper.eyelashTex, this.view.sessionHelper.eyelashVal);
            }
            this.view.sessionHelper.eyeshadowTex = jsonObject.optString("eyeshadow_tex");
            this.view.sessionHelper.eyeshadowTid = jsonObject.optInt("eyeshadow_tid");
            this.view.sessionHelper.eyeshadowVal = jsonObject.optInt("eyeshadow_val");
            if (!this.view.sessionHelper.eyeshadowTex.equals("none")) {
                this.view.eyesHandler.setItem(4, this.view.sessionHelper.eyeshadowTid, "eyes_shadow/" + this.view.sessionHelper.eyeshadowTex, this.view.sessionHelper.eyeshadowVal);
            }
            this.view.sessionHelper.eyeballTex = jsonObject.optString("eyeball_tex");
            this.view.sessionHelper.eyeballTid = jsonObject.optInt("eyeball_tid");
            this.view.sessionHelper.eyeballVal = jsonObject.optInt("eyeball_val");
            if (!this.view.sessionHelper.eyeballTex.equals("none")) {
                this.view.eyesHandler.setItem(5, this.view.sessionHelper.eyeballTid, "eyes_eyeball/" + this.view.sessionHelper.eyeballTex, this.view.sessionHelper.eyeballVal);
            }
        } catch (Exception e) {
            // A failure stops every later layer, but fields and layers applied before it remain;
            // the method still returns true.
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Runs on the UI thread after every run, failed or not. It dismisses the loading view and ends
     * the editor session opened in onPreExecute. It then calls the view listener's onReset if one
     * is set.
     */
    @Override
    public void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        this.view.dismissLoading();
        // Ends the session opened by onStartEditor(20) in onPreExecute, before the rows of
        // photoBitmap are loaded back.
        NativeFunc.onEndEditor(1);
        MakeupRenderer.loadRowsFromNative(this.view.photoBitmap, 1);
        // The listener may be null, so onReset is called only when one is set.
        if (this.view.listener != null) {
            this.view.listener.onReset();
        }
    }
}
