package com.vallelia.common_base.base;

import android.app.Application;

import unnamed.AppContextHolder;

/**
 * The application base: makes the application context available to AppContextHolder's users.
 */
public class BaseApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppContextHolder.init(this);
    }
}
