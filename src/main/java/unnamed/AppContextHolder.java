package unnamed;

import android.content.Context;

/**
 * The application context for code that has none at hand; BaseApplication sets it on start.
 */
public class AppContextHolder {
    private static Context context;

    public static void init(Context context) {
        AppContextHolder.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
