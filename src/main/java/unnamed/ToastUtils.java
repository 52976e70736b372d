/*
 * Shows toasts through the context from AppContextHolder. Every public overload ends in the
 * private show, which runs the toast at once on the main thread and otherwise posts it to the main
 * looper's queue.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toasts with the application context, from any thread.
 */
public class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void show(int resId) {
        showShort(resId);
    }

    public static void showShort(int resId) {
        // getText keeps any styled spans of the string resource.
        showShort(AppContextHolder.getContext().getText(resId));
    }

    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(int resId) {
        show(AppContextHolder.getContext().getText(resId), Toast.LENGTH_LONG);
    }

    private static void show(CharSequence text, int duration) {
        Runnable r = () -> Toast.makeText(AppContextHolder.getContext(), text, duration).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }
}
