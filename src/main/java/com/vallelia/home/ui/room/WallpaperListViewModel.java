/*
 * Minimal view model for the wallpaper list page; it only hands the application and an optional
 * config, null by default, to BaseViewModel.
 */
package com.vallelia.home.ui.room;

import android.app.Application;

import com.vallelia.common_base.base.BaseViewModel;

import unnamed.BaseModel;

public class WallpaperListViewModel extends BaseViewModel {
    public WallpaperListViewModel(Application application) {
        this(application, null);
    }

    public WallpaperListViewModel(Application application, BaseModel viewModelConfig) {
        super(application, viewModelConfig);
    }
}
