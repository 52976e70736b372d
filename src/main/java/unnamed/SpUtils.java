package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in the SharedPreferences file "spUtils" (AppApplication.attachBaseContext
 * reads "language" from that file directly).
 */
public class SpUtils {
    private static SpUtils instance;
    private final SharedPreferences sp;

    private SpUtils(Context context) {
        sp = context.getSharedPreferences("spUtils", Context.MODE_PRIVATE);
    }

    public static synchronized SpUtils getInstance() {
        if (instance == null) {
            instance = new SpUtils(AppContextHolder.getContext());
        }
        return instance;
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public int getInt(String key) {
        return getInt(key, -1);
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }
}
