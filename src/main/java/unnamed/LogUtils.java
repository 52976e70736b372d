/*
 * Writes to logcat at info, debug and error level under the fixed tag VHome, or under a caller tag
 * for i(tag, msg). All output is dropped after init(false); until then logging is on, because
 * enabled starts as true.
 */
package unnamed;

import android.util.Log;

/**
 * Logcat output under one tag, switched on by init(true).
 */
public class LogUtils {
    private static final String TAG = "VHome";
    private static boolean enabled = true;

    public static void init(boolean enable) {
        enabled = enable;
    }

    public static void i(Object msg) {
        if (enabled) Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (enabled) Log.i(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        if (enabled) Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        if (enabled) Log.e(TAG, String.valueOf(msg));
    }
}
