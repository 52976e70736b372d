/*
 * View model for the connect step whose only job is to persist a Wi-Fi name and password to the
 * repository.
 */
package com.vallelia.home.ui.devices;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vallelia.common_base.base.BaseViewModel;

import unnamed.ApiRepository;

/**
 * Describe :连接设备
 */
public class ConnectDevicesViewModel extends BaseViewModel<ApiRepository> {

    public ConnectDevicesViewModel(@NonNull Application application, ApiRepository model) {
        super(application, model);

    }

    public void saveWifiInfo(String wifiName,String wifiPassword){
        // Both values must be non-empty. If either one is null or empty, neither is saved, so the
        // stored name and password change together.
        if (!TextUtils.isEmpty(wifiName) && !TextUtils.isEmpty(wifiPassword)){
            model.saveWifiName(wifiName);
            model.saveWifiPasswd(wifiPassword);
        }
    }

}
