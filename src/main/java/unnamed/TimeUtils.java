package unnamed;

import java.util.Calendar;

/**
 * Day starts (local midnight) as Unix seconds, for the consumable statistics ranges that end yesterday.
 */
public class TimeUtils {

    public static long getYesterdayTimeStamp() {
        return dayStartBefore(1);
    }

    /** The first day of the 7 days that end yesterday. */
    public static long getLastWeekTimeStamp() {
        return dayStartBefore(7);
    }

    /** The first day of the 30 days that end yesterday. */
    public static long getLastMonthTimeStamp() {
        return dayStartBefore(30);
    }

    private static long dayStartBefore(int days) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, -days);
        return c.getTimeInMillis() / 1000;
    }
}
