/*
 * Holds the current look settings as public fields: preset and filter choices, lip and teeth
 * values, and, for each named layer such as blusher, eyebrow or hair, a texture name with numeric
 * id, colour or strength fields. Text fields start as "none" and numbers as 0, and reset writes
 * those starting values back to part of the fields.
 */
package app.crop;

public class ResettableState {

    public int presetIndex = 0;
    public String presetName = "none";
    public String presetType = "none";
    public int beautyLevel = 0;
    public String filterName = "none";
    public int filterVal = 0;
    public int lipColorId = 0;
    public int lipColorVal = 0;
    public int teethWhiten = 0;
    public int intSettingJ = 0;
    public int intSettingK = 0;
    public int intSettingL = 0;
    public String blusherTex = "none";
    public int blusherTid = 0;
    public int blusherVal = 0;
    public String eyebrowTex = "none";
    public int eyebrowTid = 0;
    public int eyebrowCid = 0;
    /**
     * Kept by reset, even though eyebrowTex, eyebrowCid and eyebrowClean are cleared.
     */
    public int eyebrowVal = 0;
    public int eyebrowClean = 0;
    public String eyelineTex = "none";
    public int eyelineTid = 0;
    public int eyelineVal = 0;
    public String eyelidTex = "none";
    public int eyelidTid = 0;
    public int eyelidVal = 0;
    public String eyelashTex = "none";
    public int eyelashTid = 0;
    public int eyelashVal = 0;
    /**
     * reset clears none of the three eyeshadow fields, so a chosen eyeshadow outlives it.
     */
    public String eyeshadowTex = "none";
    public int eyeshadowTid = 0;
    public int eyeshadowVal = 0;
    public String eyeballTex = "none";
    public int eyeballTid = 0;
    public int eyeballVal = 0;
    public String cosEyesTex = "none";
    public int cosEyesTid = 0;
    public int cosEyesVal = 0;
    public String cosLipsTex = "none";
    public int cosLipsTid = 0;
    public int cosLipsVal = 0;
    public String cosDrawTex = "none";
    public int cosDrawTid = 0;
    public int cosDrawVal = 0;
    public String cosHalloTex = "none";
    public int cosHalloTid = 0;
    public int cosHalloVal = 0;
    public String hairTex = "none";
    /**
     * Kept by reset, while hairTex and hairColor are cleared.
     */
    public int hairTid = 0;
    public int hairColor = 0;
    public String textSettingLowerY = "none";
    /**
     * Kept by reset, unlike textSettingLowerY, which goes back to "none".
     */
    public int intSettingLowerZ = 0;

    /**
     * Restores only some fields. beautyLevel goes to -1 rather than its initial 0. Unlisted fields
     * such as blusherTid, eyebrowTid and eyelashTex keep their current values.
     */
    public void reset(){
        presetIndex = 0;
        presetName = "none";
        presetType = "none";
        beautyLevel = -1;
        filterName = "none";
        filterVal = 0;
        lipColorId = 0;
        lipColorVal = 0;
        teethWhiten = 0;
        eyelineTex = "none";
        eyelineVal = 0;
        eyelidTex = "none";
        eyelidVal = 0;
        eyebrowTex = "none";
        eyebrowCid = 0;
        eyebrowClean = 0;
        eyeballTex = "none";
        eyeballVal = 0;
        intSettingJ = 0;
        intSettingK = 0;
        intSettingL = 0;
        blusherTex = "none";
        blusherVal = 0;
        textSettingLowerY = "none";
        hairTex = "none";
        hairColor = 0;
        cosEyesTex = "none";
        cosEyesVal = 0;
        cosLipsTex = "none";
        cosLipsVal = 0;
        cosDrawTex = "none";
        cosDrawVal = 0;
        cosHalloTex = "none";
        cosHalloVal = 0;
    }
}
