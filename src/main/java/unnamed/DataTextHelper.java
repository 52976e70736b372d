package unnamed;

import android.widget.TextView;

/**
 * Shows an alarm's creation time "yyyy-MM-ddTHH:mm:ss..." as "yyyy-MM-dd HH:mm".
 */
public class DataTextHelper {
    public static void setDataText(TextView textView, String createTime) {
        if (createTime == null) {
            textView.setText("");
            return;
        }
        String time = createTime.replace('T', ' ');
        textView.setText(time.length() > 16 ? time.substring(0, 16) : time);
    }
}
