package com.vallelia.home.ui.room;

import android.app.Application;

import com.vallelia.common_base.base.BaseViewModel;

import unnamed.ViewModelConfig;

/**
 * Has no state of its own. The one-argument constructor passes a null config.
 */
public class WallpaperListViewModel extends BaseViewModel {
    public WallpaperListViewModel(Application application) {
        this(application, null);
    }

    public WallpaperListViewModel(Application application, ViewModelConfig viewModelConfig) {
        super(application, viewModelConfig);
    }
}
