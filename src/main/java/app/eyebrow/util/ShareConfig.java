/*
 * Decides when a share prompt should appear. The decision uses a remote-style config string kept
 * in preferences, along with first-launch and install timestamps and per-index share counts.
 * `init` reapplies the saved config and stamps the two timestamps if they are missing.
 * `applyConfig` parses the dash-separated fields into static state and may reset the stored
 * counts. `shouldShow` combines the in-memory gate values with the stored counts and the days
 * since first launch.
 */
package app.eyebrow.util;

public class ShareConfig {
    public static String TAG = "MakeOversShare";
    public static int shareStyle = 1;
    public static ShareConfig instance;

    public static String configKey = "ShareCfg_Config";
    public static String firstLaunchKey = "ShareCfg_FirstLaunch";
    public static String installTimeKey = "ShareCfg_InstallTime";
    public static String[] shareCountKeys = {"ShareCfg_Count0", "ShareCfg_Count1", "ShareCfg_Count2"};

    /**
     * These are the gate values taken from the config. The stored counts read by `getShareCount`
     * are separate and live in preferences.
     */
    public static int[] shareCounts = { 0, 0, 0 };
    /** Indexes into shareCounts: the make-up looks' share gate and the cosplay looks' one. */
    public static final int TICK_COUNT = 0;
    public static final int SHARE_COSPLAY = 1;
    public static int cooldownDays = 10;
    public static boolean enabled = true;
    public static int showPercent = 50;
    public static int tickCount = 0;

    /**
     * Reads the persisted count for the index, not the config value in `shareCounts`. An index out
     * of range yields 0.
     */
    public static int getShareCount(int index) {
        if (index >= 0 && index < shareCounts.length)
            return AppPrefs.getInt(shareCountKeys[index], 0);

        return 0;
    }

    public static ShareConfig getInstance() {
        if (instance == null) {
            instance = new ShareConfig();
        }

        return instance;
    }

    /**
     * Expects at least seven dash-separated fields. In order they are: cooldown days, install-day
     * threshold, enabled flag (1 means on), show percent, and three gate values. For example,
     * "10-30-1-50-1-0-0" gives a 10-day cooldown and enables only gate 0. A shorter string returns
     * before any state changes or is saved.
     */
    public static void applyConfig(String config) {
        DebugLog.log(TAG, "# setShareConfig cfg = " + config);

        try {
            String[] cfgs = config.split("-");
            String arr = "Share cfg: ";

            if (cfgs == null || cfgs.length < 7)
                return;

            for (int i = 0; i < cfgs.length; i++) {
                arr += String.format("", i, cfgs[i]);
            }

            DebugLog.log(TAG, arr);

            cooldownDays = AppUtils.parseIntSafe(cfgs[0]);
            int installDayThresh = AppUtils.parseIntSafe(cfgs[1]);

            // Once more whole days than the threshold have passed since install, all stored counts
            // are cleared and the install time is restamped. This starts a new period.
            if (daysSinceInstall() > installDayThresh) {
                resetAllCounts();

                long now = System.currentTimeMillis();
                AppPrefs.putLong(installTimeKey, now);
            }

            enabled = AppUtils.parseIntSafe(cfgs[2]) == 1;
            showPercent = AppUtils.parseIntSafe(cfgs[3]);

            shareCounts[0] = AppUtils.parseIntSafe(cfgs[4]);
            shareCounts[1] = AppUtils.parseIntSafe(cfgs[5]);
            shareCounts[2] = AppUtils.parseIntSafe(cfgs[6]);

            // Saved only after every field parses, so `init` can replay it on the next launch.
            AppPrefs.putString(configKey, config);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Whole days since the install stamp, rounded down. For example, 36 hours gives 1. Returns 0
     * if no stamp exists yet.
     */
    public static int daysSinceInstall() {
        try {
            long installTime = AppPrefs.getLong(installTimeKey, 0L);
            if (installTime <= 0)
                return 0;

            long now = System.currentTimeMillis();
            long diff = now - installTime;

            return (int) (diff / (1000 * 60 * 60 * 24));
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    /**
     * Returns false when the index is out of range, when something is already stored for that
     * index, or when the config gate value is 0. Otherwise it returns true once the days since
     * first launch reach `cooldownDays`. With a 10-day cooldown, day 9 returns false and day 10
     * returns true. An exception returns true.
     */
    public static boolean shouldShow(int index) {
        if (index < 0 || index  >= shareCounts.length)
            return false;

        try {
            if (getShareCount(index) > 0 || shareCounts[index] == 0)
                return false;

            long now = System.currentTimeMillis();

            long firstLaunchTime = AppPrefs.getLong(firstLaunchKey, 0L);
            long daysPassed = (now - firstLaunchTime) / (1000 * 60 * 60 * 24);

            return daysPassed >= cooldownDays;
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return true;
        }
    }

    /**
     * The saved config is applied before the timestamps are stamped. On a first launch
     * `daysSinceInstall` therefore sees no stamp and returns 0, so no reset happens.
     */
    public static void init() {
        DebugLog.log(TAG, "# MakeOversShare::init ...");

        try {
            String cfg = AppPrefs.getString(configKey);
            if (cfg == null)
                cfg = "";

            DebugLog.log(TAG, "# Load last app share config: " + cfg);
            applyConfig(cfg);

            long fts = AppPrefs.getLong(firstLaunchKey, 0L);
            if (fts == 0) {
                fts = System.currentTimeMillis();
                AppPrefs.putLong(firstLaunchKey, fts);
            }

            long installTime = AppPrefs.getLong(installTimeKey, 0L);
            if (installTime == 0) {
                // When there is no install stamp, the first-launch time is reused so both start
                // together.
                if (fts > 0)
                    installTime = fts;
                else
                    installTime = System.currentTimeMillis();

                AppPrefs.putLong(installTimeKey, installTime);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Increments the stored count for the index. Any count above 0 makes `shouldShow` return false
     * for that index until the counts are reset.
     */
    public static void resetShareCount(int index) {
        if (index >= 0 && index < shareCounts.length)
            AppPrefs.incrementInt(shareCountKeys[index]);
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * Clears only the stored counts; the config gate values in `shareCounts` stay as they are.
     */
    public static void resetAllCounts() {
        for (int i = 0; i < shareCounts.length; i++) {
            AppPrefs.putInt(shareCountKeys[i], 0);
        }
    }
}
