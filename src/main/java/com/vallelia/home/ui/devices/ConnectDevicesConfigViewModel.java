/*
 * Holds the Wi-Fi name and password for device setup and decides the next step. With a known Wi-Fi
 * name, it copies both values into the shared extras bundle and signals the activity to show the
 * popup. Otherwise it opens WifiConfigActivity with the bundle.
 */
package com.vallelia.home.ui.devices;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.vallelia.home.ui.base.ToolbarViewModel;

import unnamed.BindingAction;
import unnamed.ApiRepository;
import unnamed.BindingCommand;
import unnamed.SingleLiveEvent;

/**
 *  配网填充WiFi
 */
public class ConnectDevicesConfigViewModel extends ToolbarViewModel<ApiRepository> {
    /*主要用于传入数据传递 */
    public ObservableField<Bundle> extrasBundle = new ObservableField<>();

    /*wifi 名字 */
    public ObservableField<String> wifiName = new ObservableField<>("");
    /* wifi密码 */
    public ObservableField<String> wifiPassword = new ObservableField<>("");

    //wifi设备选择弹框
    public SingleLiveEvent<Boolean> showWifiChoosePopupEvent = new SingleLiveEvent<>();


    //下一步
    public BindingCommand onNextClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // A null or empty name sends the user to the Wi-Fi config screen. The password is not
            // checked, so an empty password is passed along unchanged.
            if (!TextUtils.isEmpty(wifiName.get())){
                //使用现有wifi
                extrasBundle.get().putString("wifiName", wifiName.get());
                extrasBundle.get().putString("wifiPassword", wifiPassword.get());
                showWifiChoosePopupEvent.call();
            }else {
                startActivity(WifiConfigActivity.class, extrasBundle.get());
            }
        }
    });

    public ConnectDevicesConfigViewModel(@NonNull Application application) {
        super(application);
    }

    public ConnectDevicesConfigViewModel(@NonNull Application application, ApiRepository model) {
        super(application, model);
        // This constructor prefills both fields from the repository, so a saved network name leads
        // straight to the popup.
        wifiName.set(model.getWifiName());
        wifiPassword.set(model.getWifiPasswd());
    }

}
