/*
 * Wraps one private SharedPreferences file with static get, put and increment helpers. init must
 * store a Context before any other call. Until then each call throws internally and prints the
 * exception: reads fall back to null or 0, and writes are lost. Writes use commit, so they are
 * stored by the time the call returns.
 */
package app.eyebrow.util;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {

    public static Context context;
    public static AppPrefs instance;

    /**
     * Lazily creates a shared instance, but every helper is static, so the instance holds no
     * state.
     */
    public static AppPrefs getInstance() {
        if (instance == null) {
            instance = new AppPrefs();
        }
        return instance;
    }

    public static void init(Context ctx) {
        context = ctx;

    }

    /**
     * All helpers open the same file by name, so they share one key space. Reading a key back with
     * a different type than it was written with throws inside the getter, which then returns null
     * or 0.
     */
    public static void putString(String key, String value) {
        try {
            SharedPreferences.Editor editor = context
                    .getSharedPreferences("AppMakeOversPreference", Context.MODE_PRIVATE).edit();
            editor.putString(key, value);
            editor.commit();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    public static String getString(String key) {
        try {
            return context
                    .getSharedPreferences("AppMakeOversPreference", Context.MODE_PRIVATE)
                    .getString(key, null);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return null;
    }

    public static void putLong(String key, long value) {
        try {
            SharedPreferences.Editor editor = context
                    .getSharedPreferences("AppMakeOversPreference", Context.MODE_PRIVATE).edit();
            editor.putLong(key, value);
            editor.commit();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    public static long getLong(String key, long defaultValue) {
        try {
            return context
                    .getSharedPreferences("AppMakeOversPreference", Context.MODE_PRIVATE)
                    .getLong(key, defaultValue);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // If preferences cannot be read, 0 is returned whatever defaultValue is.
        return 0;
    }

    public static int getInt(String key, int defaultValue) {
        try {
            return context
                    .getSharedPreferences("AppMakeOversPreference", Context.MODE_PRIVATE)
                    .getInt(key, defaultValue);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // Same as getLong: a failed read gives 0, not defaultValue.
        return 0;
    }

    /**
     * Reads the stored int (0 when absent), adds one, then stores and returns it: a missing key
     * becomes 1 and a stored 4 becomes 5. If no context is set, the result is 0 and nothing is
     * written.
     */
    public static int incrementInt(String key) {
        int value = 0;
        try {

            SharedPreferences prefs = context.getSharedPreferences("AppMakeOversPreference", Context.MODE_PRIVATE);
            value = prefs.getInt(key, 0) + 1;
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(key, value);
            editor.commit();
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        return value;
    }
    public static void putInt(String key, int value) {
        try {
            SharedPreferences.Editor editor = context
                    .getSharedPreferences("AppMakeOversPreference", Context.MODE_PRIVATE).edit();
            editor.putInt(key, value);
            editor.commit();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }


}
