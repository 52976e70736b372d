package unnamed;

import android.graphics.Color;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Shared pieces of the device screens.
 */
public class DeviceUtils {

    /** color with its alpha scaled by fraction (0 transparent ... 1 unchanged). */
    public static int changeAlpha(int color, float fraction) {
        int alpha = Math.round(Color.alpha(color) * fraction);
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * For an offline device (onlineStatus other than 1), when its data was last updated; empty for an online
     * device or an unknown time, so the screen hides the row.
     */
    public static String deviceLastUpdateTime(String lastUpdateTime, int onlineStatus) {
        if (onlineStatus == 1 || TextUtils.isEmpty(lastUpdateTime)) {
            return "";
        }
        String time = reformat(lastUpdateTime, "yyyy-MM-dd HH:mm:ss");
        return AppContextHolder.getContext().getString(R.string.device_last_update_time, time);
    }

    /** A "yyyyMMddHHmmss" time as "yyyy-MM-dd HH:mm". */
    public static String getLastCleanTime(String time) {
        return reformat(time, "yyyyMMddHHmmss");
    }

    /** time (in pattern) as "yyyy-MM-dd HH:mm"; a time that does not parse is returned as it is. */
    static String reformat(String time, String pattern) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                    .format(new SimpleDateFormat(pattern, Locale.getDefault()).parse(time));
        } catch (ParseException e) {
            return time;
        }
    }
}
