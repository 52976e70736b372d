package com.vallelia.common_base.utils;

import android.content.Context;

/**
 * The language of the context's current locale, e.g. "en" or "zh".
 */
public class LocaleUtils {
    public static String getLocale(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }
}
