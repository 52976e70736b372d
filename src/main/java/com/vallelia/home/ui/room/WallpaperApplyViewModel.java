/*
 * Holds the wallpaper apply screen's state: a bindable selected position starting at 0 and a
 * drawable loaded from the main background resource at construction. It also exposes two commands,
 * one raising a one-shot dismiss event and one calling the base finish().
 */
package com.vallelia.home.ui.room;

import android.app.Application;
import android.graphics.drawable.Drawable;

import androidx.databinding.ObservableField;

import com.vallelia.common_base.base.BaseViewModel;
import com.vallelia.home.R;

import unnamed.BindingAction;
import unnamed.BindingCommand;
import androidx.core.content.ContextCompat;
import unnamed.SingleLiveEvent;
import unnamed.BaseModel;

public class WallpaperApplyViewModel extends BaseViewModel {
    public ObservableField<Integer> selectedPosition = new ObservableField<>(0);
    /**
     * Set in the constructor; the setter replaces it, so readers see whatever was set last.
     */
    public Drawable imgDrawable;

    public WallpaperApplyViewModel(Application application) {
        this(application, null);
    }

    public WallpaperApplyViewModel(Application application, BaseModel viewModelConfig) {
        super(application, viewModelConfig);
        imgDrawable = ContextCompat.getDrawable(getApplication(), R.drawable.main_bg);
    }

    /**
     * 关闭事件
     */
    public SingleLiveEvent<Boolean> dismissEvent = new SingleLiveEvent<>();

    public BindingCommand dismissCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Fires with no value; observers only learn that a dismiss was requested.
            dismissEvent.call();
        }
    });

    /**
     * 关闭页面
     */
    public final BindingCommand finishCommand = new BindingCommand<>(() -> {
        finish();
    });

    public Drawable getImgDrawable() {
        return imgDrawable;
    }

    public void setImgDrawable(Drawable imgDrawable) {
        this.imgDrawable = imgDrawable;
    }
}
