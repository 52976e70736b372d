/*
 * Abstract binding for the hand dryer light settings screen. It holds final references to the
 * layout's views, passed in once at construction, and the LightSettingViewModel variable. A
 * concrete subclass implements setViewModel. The toolbar's own views are reached through the
 * nested LayoutToolbarBinding.
 */
package com.vallelia.home.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.vallelia.home.ui.devices.handdryer.LightSettingViewModel;
import com.vallelia.home.ui.view.ColorPickerView;

import unnamed.LayoutToolbarBinding;

/** The binding of activity_hand_dryer_light_setting: its views and its view model. */
public abstract class ActivityHandDryerLightSettingBinding extends ViewDataBinding {
    /**
     * The included toolbar layout, a binding with its own variables.
     */
    public final LayoutToolbarBinding toolbar;
    public final TextView tvLightStatus;
    public final LinearLayout llLightStatus;
    public final RadioButton rbLightDefault;
    public final RadioButton rbLightFullColor;
    public final RadioButton rbLightColorful;
    public final View vLightStatusIndicator;
    /**
     * The custom hue bar; getCurrentColor reads the picked colour from it.
     */
    public final ColorPickerView colorPicker;
    public final TextView textviewLightEffect;
    public final TextView tvLightEffect;
    @Bindable
    protected LightSettingViewModel viewModel;

    protected ActivityHandDryerLightSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LayoutToolbarBinding toolbar, TextView tvLightStatus, LinearLayout llLightStatus,
            RadioButton rbLightDefault, RadioButton rbLightFullColor, RadioButton rbLightColorful,
            View vLightStatusIndicator, ColorPickerView colorPicker, TextView textviewLightEffect,
            TextView tvLightEffect) {
        // _localFieldCount is the number of observable fields the binding tracks, and it sizes the
        // binding's listener table.
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.tvLightStatus = tvLightStatus;
        this.llLightStatus = llLightStatus;
        this.rbLightDefault = rbLightDefault;
        this.rbLightFullColor = rbLightFullColor;
        this.rbLightColorful = rbLightColorful;
        this.vLightStatusIndicator = vLightStatusIndicator;
        this.colorPicker = colorPicker;
        this.textviewLightEffect = textviewLightEffect;
        this.tvLightEffect = tvLightEffect;
    }

    public abstract void setViewModel(LightSettingViewModel viewModel);

    /**
     * Returns null until a view model has been set.
     */
    public LightSettingViewModel getViewModel() {
        return viewModel;
    }
}
