/*
 * Lazily created singleton wrapping one private SharedPreferences file named by preferenceKey.
 * init must be called with a Context before any getter or setter, because prefs stays null until
 * then. ConfigCallback writes the ad type through saveMmo.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {
    public String rateKey = new String(new char[]{'K', 'E', 'Y', '_', 'A', 'P', 'P', '_', 'R', 'A', 'T', 'E'});
    public String firstRunKey = new String(new char[]{'K', 'E', 'Y', '_', 'A', 'P', 'P', '_', 'F', 'I', 'R', 'S', 'T'});
    public String mmoKey = new String(new char[]{'K', 'E', 'Y', '_', 'A', 'P', 'P', '_', 'M', 'M', 'O'});
    public String preferenceKey = new String(new char[]{'K', 'E', 'Y', '_', 'A', 'P', 'P', '_', 'P', 'R', 'E', 'F', 'E', 'R', 'E', 'N', 'C', 'E'});
    public String fbBannerPreferenceKey = new String(new char[]{'K', 'E', 'Y', '_', 'F', 'B', '_', 'B', 'A', 'N', 'N', 'E', 'R', '_', 'P', 'R', 'E', 'F', 'E', 'R', 'E', 'N', 'C', 'E'});
    public String fbRectPreferenceKey = new String(new char[]{'K', 'E', 'Y', '_', 'F', 'B', '_', 'R', 'E', 'C', 'T', '_', 'P', 'R', 'E', 'F', 'E', 'R', 'E', 'N', 'C', 'E'});
    public String fbInterPreferenceKey = new String(new char[]{'K', 'E', 'Y', '_', 'F', 'B', '_', 'I', 'N', 'T', 'E', 'R', '_', 'P', 'R', 'E', 'F', 'E', 'R', 'E', 'N', 'C', 'E'});

    public static PrefsStore instance;
    public SharedPreferences prefs;
    /**
     * The first call creates the shared instance, and later calls return that same object.
     */
    public static PrefsStore getInstance() {
        if (instance == null) {
            instance = new PrefsStore();
        }
        return instance;
    }

    public void init(Context context) {
        prefs = context.getSharedPreferences(preferenceKey, Context.MODE_PRIVATE);
    }

    public final void saveMmo(String mmo) {
        // commit writes to storage synchronously on the calling thread, and its boolean result is
        // dropped.
        prefs.edit().putString(mmoKey, mmo).commit();
    }

    public final boolean isFirstRun() {
        // Reads true until something stores false under firstRunKey.
        return prefs.getBoolean(firstRunKey, true);
    }

    public final String getMmo() {
        // Falls back to ADS_TYPE_2 when no ad type has ever been saved.
        return prefs.getString(mmoKey, AppUtils.ADS_TYPE_2);
    }
}
