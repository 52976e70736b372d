package com.vallelia.common_base.utils;

import android.content.Context;

import com.vallelia.common_base.utils.language.LanguageType;

import java.util.Locale;

/**
 * The language in use, as a LanguageType code ("zh", "zh-rHK", "en", ...).
 */
public class LocaleUtils {

    public static String getLocale(Context context) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        String country = locale.getCountry();
        if (locale.getLanguage().equals(LanguageType.CHINESE.getLanguage())
                && (country.equals("HK") || country.equals("TW") || country.equals("MO"))) {
            return LanguageType.CHINESE_HK.getLanguage();
        }
        return locale.getLanguage();
    }

    /** The Locale of a LanguageType code; "zh-rHK" is language zh, region HK. */
    public static Locale toLocale(String language) {
        String[] parts = language.split("-r");
        return parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(language);
    }
}
