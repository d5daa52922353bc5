package app.crop;

/**
 * Settings holder with defaults of 0 and "none".
 */
public class ResettableState {

    public int intSettingA = 0;
    public String textSettingB = "none";
    public String textSettingC = "none";
    public int intSettingD = 0;
    public String textSettingE = "none";
    public int intSettingF = 0;
    public int intSettingG = 0;
    public int intSettingH = 0;
    public int intSettingI = 0;
    public int intSettingJ = 0;
    public int intSettingK = 0;
    public int intSettingL = 0;
    public String textSettingM = "none";
    public int intSettingN = 0;
    public int intSettingO = 0;
    public String textSettingP = "none";
    public int intSettingQ = 0;
    public int intSettingR = 0;
    public int intSettingS = 0;
    public int intSettingT = 0;
    public String textSettingU = "none";
    public int intSettingV = 0;
    public int intSettingW = 0;
    public String textSettingX = "none";
    public int intSettingY = 0;
    public int intSettingZ = 0;
    public String textSettingLowerA = "none";
    public int intSettingLowerB = 0;
    public int intSettingLowerC = 0;
    public String textSettingLowerD = "none";
    public int intSettingLowerE = 0;
    public int intSettingLowerF = 0;
    public String textSettingLowerG = "none";
    public int intSettingLowerH = 0;
    public int intSettingLowerI = 0;
    public String textSettingLowerJ = "none";
    public int intSettingLowerK = 0;
    public int intSettingLowerL = 0;
    public String textSettingLowerM = "none";
    public int intSettingLowerN = 0;
    public int intSettingLowerO = 0;
    public String textSettingLowerP = "none";
    public int intSettingLowerQ = 0;
    public int intSettingLowerR = 0;
    public String textSettingLowerS = "none";
    public int intSettingLowerT = 0;
    public int intSettingLowerU = 0;
    public String textSettingLowerV = "none";
    public int intSettingLowerW = 0;
    public int intSettingLowerX = 0;
    public String textSettingLowerY = "none";
    public int intSettingLowerZ = 0;

    /**
     * Restores only some fields. intSettingD goes to -1 rather than its initial 0. Unlisted fields
     * such as intSettingN, intSettingQ and textSettingLowerA keep their current values.
     */
    public void reset(){
        intSettingA = 0;
        textSettingB = "none";
        textSettingC = "none";
        intSettingD = -1;
        textSettingE = "none";
        intSettingF = 0;
        intSettingG = 0;
        intSettingH = 0;
        intSettingI = 0;
        textSettingU = "none";
        intSettingW = 0;
        textSettingX = "none";
        intSettingZ = 0;
        textSettingP = "none";
        intSettingR = 0;
        intSettingT = 0;
        textSettingLowerG = "none";
        intSettingLowerI = 0;
        intSettingJ = 0;
        intSettingK = 0;
        intSettingL = 0;
        textSettingM = "none";
        intSettingO = 0;
        textSettingLowerY = "none";
        textSettingLowerV = "none";
        intSettingLowerX = 0;
        textSettingLowerJ = "none";
        intSettingLowerL = 0;
        textSettingLowerM = "none";
        intSettingLowerO = 0;
        textSettingLowerP = "none";
        intSettingLowerR = 0;
        textSettingLowerS = "none";
        intSettingLowerU = 0;
    }
}
