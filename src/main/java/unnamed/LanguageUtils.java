package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import com.vallelia.common_base.utils.LocaleUtils;

import java.util.Locale;

/**
 * Switches the app's language (a LanguageType code) at start and when the user picks one.
 */
public class LanguageUtils {

    public static String getLocale(Context context) {
        return LocaleUtils.getLocale(context);
    }

    /** A context for base whose resources are in language (kept as it is when language is empty). */
    public static Context attachBaseContext(Context base, String language) {
        if (TextUtils.isEmpty(language)) {
            return base;
        }
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(LocaleUtils.toLocale(language));
        return base.createConfigurationContext(config);
    }

    /** Puts the application's resources and the default locale in language from now on. */
    @SuppressWarnings("deprecation")
    public static void changeAppLanguage(Context context, String language) {
        Locale locale = LocaleUtils.toLocale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
