/*
 * Parses the timestamp with the default locale and picks the output pattern by whether it falls on
 * the current day.
 */
package unnamed;

import android.text.format.DateUtils;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shows a message time ("yyyy-MM-dd HH:mm:ss"): only the clock time for today, else date and time.
 */
public class DataTextHelper {

    public static void setDataText(TextView textView, String createTime) {
        // A null time clears the text, so no earlier value stays shown.
        if (createTime == null) {
            textView.setText("");
            return;
        }
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(createTime);
            // isToday compares against the current day in the default time zone. For example,
            // 14:05:09 today prints as 14:05, and any other day adds the date.
            String pattern = DateUtils.isToday(date.getTime()) ? "HH:mm" : "yyyy-MM-dd HH:mm";
            textView.setText(new SimpleDateFormat(pattern, Locale.getDefault()).format(date));
        } catch (ParseException e) {
            // Text that does not parse is shown as it came.
            textView.setText(createTime);
        }
    }
}
