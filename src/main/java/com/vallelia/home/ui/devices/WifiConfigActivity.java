/*
 * Collects the Wi-Fi name and password that a device should join. On Android 12 and later it first
 * checks fine-location permission. It opens location settings when no location provider is on, and
 * otherwise reads the current network name. The name is read again on resume and on network-state
 * or location-mode broadcasts. A 5G hint follows the name field. The finish event checks both
 * fields before passing them, with the incoming extras, to ConnectDevicesActivity.
 */
package com.vallelia.home.ui.devices;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.vallelia.common_base.base.BaseActivity;
import com.vallelia.home.R;
import com.vallelia.home.ui.dialog.EnablePermissionPopup;

import androidx.activity.result.ActivityResultLauncher;
import com.tbruyelle.rxpermissions3.RxPermissions;
import unnamed.LogUtils;
import androidx.activity.result.contract.ActivityResultContracts;
import unnamed.ToastUtils;
import unnamed.WifiConfigBinding;

public class WifiConfigActivity extends BaseActivity<WifiConfigBinding, WifiConfigViewModel> {

    /**
     * Set in initData before initPermission runs, because checkLocationService reads it.
     */
    private LocationManager locationManager;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_wifi_config;
    }

    @Override
    public int initVariableId() {
        return 7;
    }

    /**
     * The result is ignored; returning from Wi-Fi settings triggers onResume, which reads the name
     * again.
     */
    private ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {

    });

    /**
     * 检查 GPS 模块是否打开
     */
    private void checkLocationService() {
        boolean gpsEnabled = false;
        boolean networkEnabled = false;
        // Each provider check has its own try, so an exception from one leaves only that flag
        // false.
        try {
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With neither GPS nor network location on, the user is sent to location settings and the
        // name is not read here.
        if (!gpsEnabled && !networkEnabled) {
            // 没有可用的位置提供器，打开定位设置界面
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

        } else {
            // Network location alone is not enough: the name is read here only when GPS is on.
            if (gpsEnabled)
                getWifiSSID();
        }

    }

    @SuppressLint("NewApi")
    private void getWifiSSID() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo connectionInfo = wifiManager.getConnectionInfo();
        String ssid = connectionInfo.getSSID();
        // getSSID wraps a known name in double quotes, so "Home" becomes Home.
        ssid = ssid.replaceAll("\"", "");
        LogUtils.i("getWifiSSID:" + ssid);
        // When the name cannot be read, getSSID gives <unknown ssid>, and the field keeps its
        // previous value.
        if (!ssid.equals("<unknown ssid>"))
            viewModel.wifiName.set(ssid);
        // The hint is a plain substring test, so a name such as Home5G_ext shows it too.
        if (ssid.contains("5G")) {
            binding.fiveGHintText.setVisibility(View.VISIBLE);
        } else {
            binding.fiveGHintText.setVisibility(View.GONE);
        }
    }

    private void initEvent() {

        binding.wifiSettingsButton.setOnClickListener(v -> {
            startWifiSetting();
        });

        binding.wifiNameText.setOnClickListener(v -> {
            startWifiSetting();
        });

        binding.wifiSettingsLink.setOnClickListener(v -> {
            startWifiSetting();
        });

        binding.wifiNameText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Hand-typed names get the same 5G test, and this branch also sets the hint's
                // text. The next button is enabled in both branches.
                if (binding.wifiNameText.getText().toString().contains("5G")){
                    binding.fiveGHintText.setText(getString(2131755439));
                    binding.fiveGHintText.setVisibility(View.VISIBLE);
                    binding.nextButton.setEnabled(true);
                }else {
                    binding.fiveGHintText.setVisibility(View.GONE);
                    binding.nextButton.setEnabled(true);
                }
            }
        });
    }

    @SuppressLint("CheckResult")
    private void initPermission() {

        // Below Android 12 the permission prompt and the location-service check are skipped
        // entirely, but initData still reads the name.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return;
        }

        RxPermissions callback = new RxPermissions(this);
        // Without fine location, a popup explains why it is needed. Its enable button starts the
        // request; its other button only shows a toast.
        if (!callback.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            EnablePermissionPopup locationPermissionPopup = new EnablePermissionPopup(
                    this,
                    getString(2131755295),
                    getString(2131755294));
            locationPermissionPopup.setEnableBluetoothListener(view -> {
                requestLocationPermission(callback);
            });
            locationPermissionPopup.setUnableBluetoothListener(view -> {
                ToastUtils.showLong(2131755360);
            });
            locationPermissionPopup.showPopupWindow();
        } else {
            checkLocationService();
        }
    }

    private void requestLocationPermission(RxPermissions callback) {
        // A grant goes on to checkLocationService; a denial only shows a toast.
        callback.request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        checkLocationService();
                    } else {
                        ToastUtils.showShort(getString(2131755409));
                    }
                });

    }

    private BroadcastReceiver wifiBroadcastReceiver;
    private void registerWifiBroadcast() {
        wifiBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                LogUtils.i("wifiBroadcastReceiver:" + intent.getAction());
                // Both actions lead to the same name refresh, because turning location on or off
                // can change whether the name is readable.
                if(intent.getAction().matches(WifiManager.NETWORK_STATE_CHANGED_ACTION)){
                    getWifiSSID();
                }
                if(intent.getAction().matches(LocationManager.MODE_CHANGED_ACTION)) {
                getWifiSSID();
            }
        }
    };
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(LocationManager.MODE_CHANGED_ACTION);
        // Registered in initData and unregistered in onDestroy, so it lives as long as the
        // activity.
        registerReceiver(wifiBroadcastReceiver, filter);
    }

    private void startWifiSetting() {
        Intent send_wifi = new Intent(Settings.ACTION_WIFI_SETTINGS);
        launcher.launch(send_wifi);
    }

    @Override
    public void initData() {
        setSupportActionBar(binding.toolbarLayout.toolbar);
        viewModel.setTitleText(getString(2131755431));

        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        initPermission();

        // Called even while the permission popup is still open, so the name may stay unset until a
        // later refresh.
        getWifiSSID();

        initEvent();

        registerWifiBroadcast();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        viewModel.finishEvent.observe(this, unused -> {
            String wifiName = binding.wifiNameText.getText().toString();
            String wifiPassword = binding.passwordText.getText().toString();

            if (TextUtils.isEmpty(wifiName)) {
                ToastUtils.showShort(getString(2131755378));
                return;
            }

            // Passwords shorter than 8 characters are rejected with the same message as an empty
            // one.
            if (TextUtils.isEmpty(wifiPassword) || wifiPassword.length() < 8) {
                ToastUtils.showShort(getString(2131755245));
                return;
            }

            // The extras this screen was started with are reused, so whatever the previous screen
            // passed goes on to ConnectDevicesActivity along with the two new keys.
            Bundle bundle = getIntent().getExtras();
            bundle.putString("wifiName", wifiName);
            bundle.putString("wifiPassword", wifiPassword);
            startActivity(ConnectDevicesActivity.class, bundle);
            finish();
        });

        viewModel.passwordVisibleEvent.observe(this,aBoolean -> {
            // true shows the password as plain text, and false masks it again.
            if(aBoolean){
                binding.passwordToggleIcon.setImageResource(2131558590);
                binding.passwordText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }else {
                binding.passwordToggleIcon.setImageResource(2131558589);
                binding.passwordText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // Puts the cursor back at the end of the text after the display mode changes.
            binding.passwordText.setSelection(binding.passwordText.getText().length());
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wifiBroadcastReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the name again when the user comes back, for example from Wi-Fi or location
        // settings.
        getWifiSSID();
    }
}
