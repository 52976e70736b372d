package com.vallelia.common_base.utils;

import unnamed.AppContextHolder;

/**
 * Resources read through the application context.
 */
public class ResourceUtils {
    public static String getString(int resId) {
        return AppContextHolder.getContext().getString(resId);
    }
}
