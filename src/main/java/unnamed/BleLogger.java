/*
 * Writes messages to android.util.Log at info, debug, warning or error level under the fixed tag
 * FastBle; null messages are dropped.
 */
package unnamed;

import android.util.Log;

public final class BleLogger {

    /**
     * Public static switch shared by all four methods; false silences every level at once.
     */
    public static boolean enabled = true;

    /**
     * 日志 - 信息
     */
    public static void i(String message) {
        if (enabled && message != null) {
            Log.i("FastBle", message);
        }
    }

    /**
     * 日志 - 调试
     */
    public static void d(String message) {
        if (enabled && message != null) {
            Log.d("FastBle", message);
        }
    }

    /**
     * 日志 - 警告
     */
    public static void w(String message) {
        if (enabled && message != null) {
            Log.w("FastBle", message);
        }
    }

    /**
     * 日志 - 错误
     */
    public static void e(String message) {
        if (enabled && message != null) {
            Log.e("FastBle", message);
        }
    }
}
