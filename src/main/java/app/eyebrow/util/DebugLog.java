/*
 * Gates debug logging and toasts behind a static flag that starts false; init sets the flag and
 * the context toast needs, and until then both calls do nothing.
 */
package app.eyebrow.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class DebugLog {

	public static boolean enabled;
	public static Context context;

	public static void toast(String msg) {
		if (enabled) {
			Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		}
	}

	public static void log(String tag, String msg) {
		if (enabled) {
			Log.d(tag, msg);
		}
	}
	
	public static void init(boolean debug,Context context) {
		DebugLog.enabled = debug;
		DebugLog.context = context;
	}

}
