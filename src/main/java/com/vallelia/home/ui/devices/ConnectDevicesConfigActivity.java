/*
 * Shows the Wi-Fi setup screen for a device being added. It stores the launch extras in the view
 * model and picks a device image, hint and title by substrings of the deviceNo extra. It opens the
 * Wi-Fi choice popup whenever the view model fires its event. The popup gets the same extras
 * bundle, to which the view model's next-step command has already added the Wi-Fi name and
 * password.
 */
package com.vallelia.home.ui.devices;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.vallelia.common_base.base.BaseActivity;
import com.vallelia.home.R;
import com.vallelia.home.ui.dialog.DeviceWifiChoosePopup;

import unnamed.ActivityConnectDevicesConfigBinding;
import unnamed.DeviceIconHelper;
import unnamed.AppViewModelFactory;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

/**
 * Describe :连接设备wifi设置
 */
public class ConnectDevicesConfigActivity extends BaseActivity<ActivityConnectDevicesConfigBinding, ConnectDevicesConfigViewModel> {

    @Override
    public void initData() {
        setSupportActionBar(binding.toolbarLayout.toolbar);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The bundle is kept in the view model so its next-step command can add the Wi-Fi
            // fields to it before the popup reads it.
            viewModel.extrasBundle.set(extras);

            //设备型号
            String deviceNo = extras.getString("deviceNo");

            String title = "";
            // Branches are tested from top to bottom and the first matching substring decides. A
            // number with none of the listed substrings keeps the layout's own image and takes the
            // last title.
            if (deviceNo.contains("AD090")){
                binding.deviceImage.setImageResource(2131558421);
                title = getString(2131755430);
            } else if (deviceNo.contains("PD016") || deviceNo.contains("PDR16") || deviceNo.contains("PDG16")) {
                binding.deviceImage.setImageResource(2131558437);
                title = getString(2131755434);
            } else if (deviceNo.contains( "MD001") || deviceNo.contains( "MD002") ) {
                title = getString(2131755434);
                binding.hintText.setText(2131755408);
                String iconName = extras.getString("deviceIcon", "");
                DeviceIconHelper.setPaperBoxModuleIcon(binding.deviceImage, iconName);
            } else if (deviceNo.contains("SD055") || deviceNo.contains("SD056")) {
                binding.deviceImage.setImageResource(2131558495);
                title = getString(2131755435);
            } else if (deviceNo.contains("ZM063")) {
                binding.deviceImage.setImageResource(2131558526);
                title = getString(2131755436);
            } else if (deviceNo.contains("ZM090")) {
                binding.deviceImage.setImageResource(2131558533);
                title = getString(2131755430);
            }  else if (deviceNo.contains("SD01")) {
                binding.deviceImage.setImageResource(2131558492);
                title = getString(2131755435);
            }else {
                title = getString(2131755433);
            }
            viewModel.setTitleText(title);
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Each event builds a fresh popup, and the Boolean carried by the event is ignored.
        viewModel.showWifiChoosePopupEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                showDeviceWifiChoosePopup();
            }
        });
    }

    /**
     * 展示配网wifi弹框
     */
    private void showDeviceWifiChoosePopup() {
        // By the time this runs, the bundle holds the wifiName and wifiPassword entries that the
        // view model put in it. Cancel only dismisses the popup.
        DeviceWifiChoosePopup popup = new DeviceWifiChoosePopup(this, viewModel.extrasBundle.get());
        popup.setCancelClickListener(v -> popup.dismiss());
        popup.showPopupWindow();

    }

    @Override
    public ConnectDevicesConfigViewModel initViewModel() {
        // The view model comes from the app-wide factory and is scoped to this activity.
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication()))
                .get(ConnectDevicesConfigViewModel.class);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_connect_devices_config;
    }

    @Override
    public int initVariableId() {
        return 7;
    }
}
