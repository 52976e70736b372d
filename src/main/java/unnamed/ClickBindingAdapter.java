package unnamed;

import android.os.SystemClock;
import android.view.View;

/**
 * Binding adapter: a click on the view runs the command; with isThrottleFirst, clicks within a second of
 * the last one that ran are dropped.
 */
public class ClickBindingAdapter {
    private static final long THROTTLE_MS = 1000;

    public static void onClickCommand(View view, BindingCommand<?> clickCommand, boolean isThrottleFirst) {
        if (clickCommand == null) {
            view.setOnClickListener(null);
            return;
        }
        long[] last = {-THROTTLE_MS};
        view.setOnClickListener(v -> {
            long now = SystemClock.elapsedRealtime();
            if (isThrottleFirst && now - last[0] < THROTTLE_MS) {
                return;
            }
            last[0] = now;
            clickCommand.execute();
        });
    }
}
