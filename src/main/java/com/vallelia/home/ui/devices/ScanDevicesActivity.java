/*
 * Finds devices to add, either by a Bluetooth LE scan or by reading a QR code with the camera,
 * after checking and asking for the needed permissions. Each scanned name is filtered, counted
 * once per scan and handed to the view model; the view model's events then refresh the list, show
 * progress, restart scanning or return a checked QR code. Picking a device routes by the text in
 * its name to a model-choice popup, to ConnectDevicesActivity, or to Wi-Fi setup, carrying data in
 * the shared scanBundle. The isMd001Second flag switches the screen into picking a second MD001
 * device. initToolbar reads scanBundle, which initParam fills from the launching intent.
 */
package com.vallelia.home.ui.devices;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.vallelia.common_base.base.BaseActivity;
import com.vallelia.home.R;
import com.vallelia.home.entity.devices.BleDeviceBean;
import com.vallelia.home.entity.devices.PaperBoxModuleEntity;
import com.vallelia.home.enums.WifiConfigEnum;
import com.vallelia.home.ui.dialog.DeviceWifiChoosePopup;
import com.vallelia.home.ui.dialog.EnablePermissionPopup;
import com.vallelia.home.ui.dialog.HelpHintPopup;
import com.vallelia.home.ui.dialog.ProgressPopup;
import com.vallelia.home.ui.dialog.devices.md001.SelectDeviceModelPopup;
import com.vallelia.home.ui.dialog.devices.md002.SelectDeviceModel002Popup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.ActivityScanDevicesBinding;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.scan.BleScanner;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.clj.fastble.BleManager;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.AppViewModelFactory;
import unnamed.DeviceCodeUtils;
import unnamed.LogUtils;
import unnamed.BlePermissions;
import unnamed.SpUtils;
import unnamed.ReflectUtils;
import com.journeyapps.barcodescanner.ScanContract;
import unnamed.ScanDevicesAdapter;
import com.journeyapps.barcodescanner.ScanOptions;
import com.journeyapps.barcodescanner.ScanIntentResult;
import androidx.activity.result.contract.ActivityResultContracts;
import unnamed.ToastUtils;
import androidx.lifecycle.ViewModelProviders;

/**
 * Lists nearby devices and starts adding the one that is picked or read from a QR code.
 */
public class ScanDevicesActivity extends BaseActivity<ActivityScanDevicesBinding, ScanDevicesViewModel> {
    private ProgressPopup connectPopup;
    private RxPermissions rxPermissions;
    private List<String> mBlePermissions;
    private ScanDevicesAdapter scanDeviceAdapter;
    /**
     * Used as a set of trimmed names already reported in the current scan, so key and value are
     * the same string; search clears it so each name is sent to the view model once per scan.
     */
    private final Map<String, String> deviceName = new HashMap<>();
    /**
     * Lets onResume skip its first call, because initPermission already starts the first search;
     * every later resume starts a new search.
     */
    public boolean isFirst = true;
    /**
     * True while a second MD001 device is being picked. It is set from an incoming
     * ADD_SECOND_DEVICE type or after choosing model type 10 or 11, it changes the scan name
     * filter, and it is cleared when Bluetooth turns off or when the flow moves to
     * WifiConfigActivity.
     */
    private boolean isMd001Second = false;
    /**
     * Extras of the launching intent, which this screen fills with keys such as deviceNo, address,
     * deviceIcon and wifiConfigType and then passes on to the next screen.
     */
    private Bundle scanBundle;
    private BleScanCallback scanCallback;
    private BroadcastReceiver blueStateBroadcastReceiver;
    private final ActivityResultLauncher<ScanOptions> barcodeLauncher;
    private final ActivityResultLauncher<Intent> bluetoothLauncher;
    private SelectDeviceModelPopup md001SelectDeviceModelPopup;
    private SelectDeviceModel002Popup md002SelectDeviceModelPopup;
    /**
     * Camera scan settings: orientation is not locked and ScanDevicesCodeActivity is used as the
     * capture screen.
     */
    private ScanOptions options = new ScanOptions()
            .setOrientationLocked(false)
            .setCaptureActivity(ScanDevicesCodeActivity.class);

    public ScanDevicesActivity() {
        // Null contents means the scan ended without a code, and only the
        // missing-camera-permission case shows a toast. A code that passes checkSearch is sent to
        // the view model while Bluetooth is on, and the answer comes back through scanResultEvent.
        // If Bluetooth is off, the enable popup is shown and the code is dropped.
        barcodeLauncher = registerForActivityResult(new ScanContract(), (ScanIntentResult result) -> {
            if (result.getContents() == null) {
                Intent originalIntent = result.getOriginalIntent();
                if (originalIntent == null) {
                    LogUtils.d("Cancelled scan");
                } else if (originalIntent.hasExtra("MISSING_CAMERA_PERMISSION")) {
                    LogUtils.d("Cancelled scan due to missing camera permission");
                    ToastUtils.showShort(getResources().getText(2131755411));
                }
            } else {
                String deviceNo = result.getContents();
                if (DeviceCodeUtils.checkSearch(deviceNo)) {
                    if (!BleManager.getInstance().isBlueEnable()) {
                        showEnableBlePopup();
                    } else {
                        viewModel.requestScanDeviceAvailable(deviceNo);
                    }
                } else {
                    ToastUtils.showShort(2131755647);
                }
            }
        });
        // Runs after the system enable-Bluetooth request. A search starts only when the user
        // accepted and the adapter now reports on.
        bluetoothLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), (ActivityResult result) -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                if (BleManager.getInstance().isBlueEnable()) {
                    search();
                }
            }
        });
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_scan_devices;
    }

    @Override
    public int initVariableId() {
        return 7;
    }

    @Override
    public ScanDevicesViewModel initViewModel() {
        return ViewModelProviders
                .of(this, AppViewModelFactory.getInstance(getApplication()))
                .get(ScanDevicesViewModel.class);
    }

    /**
     * Only the first entry of the Bluetooth permission list is checked here. If it is granted, the
     * scan rule is set and a search starts; otherwise a popup explains the need and can lead to
     * requestBluePermission, which asks for the whole list.
     */
    private void initPermission() {
        rxPermissions = new RxPermissions(this);
        //请求蓝牙相关权限
        mBlePermissions = BlePermissions.getBlePermissions();
        if (rxPermissions.isGranted(mBlePermissions.get(0))) {
            //权限被授予
            initScanRule();
            search();
        } else {
            showEnableLocationPopup();
        }
    }

    private void initRecycler() {
        // The adapter is built on viewModel.bleDevices, so items the view model adds appear once
        // deviceAddedEvent calls notifyDataSetChanged.
        scanDeviceAdapter = new ScanDevicesAdapter(viewModel.bleDevices);
        binding.rvDevices.setLayoutManager(new LinearLayoutManager(this));
        binding.rvDevices.setAdapter(scanDeviceAdapter);
        scanDeviceAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // In second-device mode scanBundle keeps what was stored for the first device;
            // otherwise it is reloaded from the intent extras before each pick.
            if (!isMd001Second) {
                scanBundle = getIntent().getExtras();
            }
            BleDeviceBean bleDevice = scanDeviceAdapter.getData().get(position);
            String deviceNo = bleDevice.getName().trim();
            String address = bleDevice.getMac();
            // Routing is by substring and in this order, so a name containing both MD001 and PDG16
            // takes the MD001 path. Picks from the list carry the device MAC as address and use
            // the CONNECT config type.
            if (deviceNo.contains("MD001")) {
                bleDevice.setIsBind(1);
                scanAddMD001Device(deviceNo, address, false);
                viewModel.setRightTextVisible(View.GONE);
            } else if (deviceNo.contains("MD002")) {
                showMd002SelectDeviceModelPopup(deviceNo, address);
            } else if (deviceNo.contains("PDG16")) {
                scanBundle.putString("deviceNo", deviceNo);
                scanBundle.putString("address", address);
                scanBundle.putInt("wifiConfigType", WifiConfigEnum.CONNECT.getWifiConfigType());
                startActivity(ConnectDevicesActivity.class, scanBundle);
            } else {
                scanBundle.putString("deviceNo", deviceNo);
                scanBundle.putString("address", address);
                scanBundle.putInt("wifiConfigType", WifiConfigEnum.CONNECT.getWifiConfigType());
                startToConnectOrConfigAcitivity(scanBundle);
            }
        });
    }

    /**
     * BleManager is initialised with the application only when it has no adapter yet, so repeated
     * calls do not initialise it again.
     */
    private void initScanRule() {
        if (BleManager.getInstance().getBluetoothAdapter() == null) {
            BleManager.getInstance().init(getApplication());
        }
        BleScanRuleConfig scanRule = new BleScanRuleConfig.Builder()
                .setAutoConnect(false)
                .setScanTimeOut(0)
                .build();
        BleManager.getInstance().initScanRule(scanRule);
        // search does nothing until this callback exists, so initScanRule must run before the
        // first search.
        scanCallback = new BleScanCallback() {

            @Override
            public void onScanStarted(boolean success) {
                binding.pbScanning.setVisibility(View.VISIBLE);
            }

            @Override
            public void onScanning(BleDevice bleDevice) {
                // checkSearch is given the second-device flag, so the accepted names change in
                // that mode. Names are trimmed before the duplicate check: "MD001A " and then
                // "MD001A" count as one device, and only the first sighting is sent to
                // requestDeviceAvailable, where the view model decides whether to list it.
                String deviceName = bleDevice.getName();
                if (DeviceCodeUtils.checkSearch(deviceName, ScanDevicesActivity.this.isMd001Second)) {
                    deviceName = deviceName.trim();
                    if (!ScanDevicesActivity.this.deviceName.containsKey(deviceName)) {
                        ScanDevicesActivity.this.deviceName.put(deviceName, deviceName);
                        BleDeviceBean bean = new BleDeviceBean(bleDevice.getDevice());
                        viewModel.requestDeviceAvailable(deviceName, bean);
                        LogUtils.d("onDeviceFounded: name = " + deviceName + ", address = " + bleDevice.getMac());
                    }
                }
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                // The empty-state views show only when no device made it into the list during this
                // scan.
                binding.tvUnReceive.setVisibility(viewModel.bleDevices.size() == 0 ? View.VISIBLE : View.GONE);
                binding.llEmpty.setVisibility(viewModel.bleDevices.size() == 0 ? View.VISIBLE : View.GONE);
                binding.llSearching.setVisibility(View.GONE);
                binding.pbScanning.setVisibility(View.GONE);
            }
        };
    }

    private void initToolbar() {
        setSupportActionBar(binding.includeToolbar.toolbar);
        // An incoming ADD_SECOND_DEVICE type starts second-device mode and hides the right toolbar
        // text; any other value, including the default 0, shows it.
        int connectType = scanBundle.getInt("wifiConfigType", 0);
        if (connectType == WifiConfigEnum.ADD_SECOND_DEVICE.getWifiConfigType()) {
            this.isMd001Second = true;
            viewModel.setRightTextVisible(View.GONE);
        } else {
            viewModel.setRightTextVisible(View.VISIBLE);
        }
        viewModel.setTitleText(getString(2131755320));
        viewModel.setRightText(getString(2131755525));
        binding.includeToolbar.tvRightText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(2131558612), null, null, null);
    }

    /**
     * The Wi-Fi name and password are read from stored preferences. If either is empty, the user
     * goes to WifiConfigActivity and second-device mode ends. Otherwise both are added to the
     * bundle, the password under the key "wifiPassword", and a popup lets the user choose. The
     * scan is cancelled in both branches.
     */
    private void startToConnectOrConfigAcitivity(Bundle bundle) {
        String wifiName = SpUtils.getInstance().getString("wifiName", "");
        String wifiPassward = SpUtils.getInstance().getString("wifiPasswd", "");
        if (TextUtils.isEmpty(wifiName) || TextUtils.isEmpty(wifiPassward)) {
            isMd001Second = false;
            startActivity(new Intent(this, WifiConfigActivity.class).putExtras(bundle));
        } else {
            bundle.putString("wifiName", wifiName);
            bundle.putString("wifiPassword", wifiPassward);
            showDeviceWifiChoosePopup(bundle);
        }
        BleManager.getInstance().cancelScan();
    }

    @SuppressLint("CheckResult")
    private void requestBluePermission() {
        // Asks for every Bluetooth permission at once; RxPermissions emits true only if all are
        // granted, and then the scan rule is set and a search starts.
        rxPermissions.request(mBlePermissions.toArray(new String[0]))
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        initScanRule();
                        search();
                    } else {
                        ToastUtils.showShort(getString(2131755523));
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void requestCameraPermission() {
        // When the camera permission is granted, the QR scanner opens straight away; otherwise
        // only a toast is shown.
        rxPermissions.request(Manifest.permission.CAMERA)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        barcodeLauncher.launch(options);
                    } else {
                        ToastUtils.showShort(getResources().getString(2131755411));
                    }
                });
    }

    /**
     * Accepting opens the system request to turn Bluetooth on, and its result is handled by
     * bluetoothLauncher.
     */
    private void showEnableBlePopup() {
        EnablePermissionPopup popup = new EnablePermissionPopup(this, getString(2131755229), getString(2131755228));
        popup.setEnableBluetoothListener(view -> {
            //请求开启蓝牙
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            bluetoothLauncher.launch(enableBtIntent);
        });
        popup.setUnableBluetoothListener(view -> ToastUtils.showShort(getString(2131755358)));
        popup.showPopupWindow();
    }

    /**
     * Accepting leads to the Bluetooth permission request; declining shows a long toast.
     */
    private void showEnableLocationPopup() {
        EnablePermissionPopup popup = new EnablePermissionPopup(this, getString(2131755295), getString(2131755294));
        popup.setEnableBluetoothListener(view -> {
            //请求蓝牙权限
            requestBluePermission();
        });
        popup.setUnableBluetoothListener(view -> ToastUtils.showLong(2131755360));
        popup.showPopupWindow();
    }

    /**
     * The receiver object is created once and reused, but it is registered on every call;
     * onDestroy unregisters it and drops the reference.
     */
    private void registerBluetoothReceiver() {
        if (blueStateBroadcastReceiver == null) {
            blueStateBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    LogUtils.i("onReceive: " + action);
                    if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                        // A missing state reads as 0, which matches neither case, so nothing
                        // happens.
                        int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                        switch (blueState) {
                            // When Bluetooth goes off, second-device mode ends, the scan stops and
                            // all connections are dropped. The view changes run on the UI thread,
                            // showing the empty state and asking the user to turn Bluetooth on
                            // again.
                            case BluetoothAdapter.STATE_OFF:
                                if (isMd001Second) {
                                    isMd001Second = false;
                                }
                                BleManager.getInstance().cancelScan();
                                BleManager.getInstance().disconnectAllDevice();
                                runOnUiThread(() -> {
                                    scanDeviceAdapter.notifyDataSetChanged();
                                    binding.llEmpty.setVisibility(View.VISIBLE);
                                    binding.llDevices.setVisibility(View.GONE);
                                    showEnableBlePopup();
                                });
                                break;
                            // Turning Bluetooth on only switches to the searching view here.
                            // Searching starts again from bluetoothLauncher or from stopScanEvent.
                            case BluetoothAdapter.STATE_ON:
                                runOnUiThread(() -> {
                                    binding.llEmpty.setVisibility(View.GONE);
                                    binding.llSearching.setVisibility(View.VISIBLE);
                                });
                                break;
                        }
                    }
                }
            };
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(blueStateBroadcastReceiver, filter);
    }

    private void initEvent() {
        binding.tvUnReceive.setOnClickListener(v -> showUnReceiveDialog());
    }

    private void scanAddMD001Device(String deviceNo, String address, Boolean isScan) {
        if (isMd001Second) {
            // Picking the same number as the first device is refused with a toast. When adding a
            // module to a paper box, the first device comes as deviceBean.
            PaperBoxModuleEntity firstDevice = scanBundle.getParcelable("deviceBean");
            if ((firstDevice != null ? firstDevice.getDeviceNo() : scanBundle.getString("deviceNo", "")).equals(deviceNo)) {
                ToastUtils.showShort(2131755315);
            } else {
                // The second device's number is stored under deviceNo2. Its address2 is stored
                // only for list picks, because a QR code carries no address.
                scanBundle.putString("deviceNo2", deviceNo);
                if (!isScan) {
                    scanBundle.putString("address2", address);
                }
                if (md001SelectDeviceModelPopup != null && md001SelectDeviceModelPopup.isShowing()) {
                    md001SelectDeviceModelPopup.dismiss();
                }
                startToConnectOrConfigAcitivity(scanBundle);
            }
        } else {
            // Outside second-device mode, an MD001 device first needs a model choice.
            showMd001SelectDeviceModelPopup(deviceNo, address, isScan);
        }
    }

    /**
     * Returns at once if a scan is already running, so a running scan keeps its list. Otherwise
     * the list and the duplicate set are cleared even when Bluetooth is off or the callback is
     * missing.
     */
    private void search() {
        if (BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING) {
            return;
        }
        viewModel.bleDevices.clear();
        deviceName.clear();

        if (BleManager.getInstance().isBlueEnable() && scanCallback != null) {
            BleManager.getInstance().disconnectAllDevice();
            for (BleDeviceBean bleDevice : viewModel.bleDevices) {
                bleDevice.setIsBind(0);
            }
            BleManager.getInstance().scan(scanCallback);
        }
    }

    /**
     * The popup receives the bundle, which already holds the Wi-Fi name and password, and can be
     * closed by back press or an outside tap.
     */
    private void showDeviceWifiChoosePopup(Bundle bundle) {
        DeviceWifiChoosePopup popup = new DeviceWifiChoosePopup(this, bundle);
        popup.setBackPressEnable(true);
        popup.setOutSideDismiss(true);
        popup.showPopupWindow();
    }

    /**
     * Model types 10 and 11 need a second device, and any other type goes on to Wi-Fi setup.
     * Example: type 10 picked from the list sets second-device mode and the SECOND_DEVICE type,
     * then keeps only MD001 entries. The next pick then goes through the second-device branch of
     * scanAddMD001Device and is stored as deviceNo2. Picked from a QR code, it sets
     * SCAN_ADD_SECOND_DEVICE and opens the camera for the second code.
     */
    private void showMd001SelectDeviceModelPopup(String deviceNo, String address, Boolean isScan) {
        this.md001SelectDeviceModelPopup = new SelectDeviceModelPopup(this);
        md001SelectDeviceModelPopup.setScanDevice(isScan);
        md001SelectDeviceModelPopup.setBackPressEnable(true);
        md001SelectDeviceModelPopup.setOutSideDismiss(true);
        md001SelectDeviceModelPopup.setNextClickListener(entity -> {
            int itemId = entity.getDeviceType();
            if (itemId != 10 && itemId != 11) {
                scanBundle.putString("deviceIcon", entity.getDeviceIcon());
                scanBundle.putString("deviceNo", deviceNo);
                if (isScan) {
                    scanBundle.putInt("wifiConfigType", WifiConfigEnum.SCAN_ADD_DEVICE.getWifiConfigType());
                } else {
                    scanBundle.putString("address", address);
                    scanBundle.putInt("wifiConfigType", WifiConfigEnum.CONNECT.getWifiConfigType());
                }
                md001SelectDeviceModelPopup.dismiss();
                startToConnectOrConfigAcitivity(scanBundle);
            } else {
                isMd001Second = true;
                scanBundle.putString("deviceNo", deviceNo);
                scanBundle.putString("deviceIcon", entity.getDeviceIcon());
                if (isScan) {
                    scanBundle.putInt("wifiConfigType", WifiConfigEnum.SCAN_ADD_SECOND_DEVICE.getWifiConfigType());
                    startScan();
                } else {
                    scanBundle.putString("address", address);
                    scanBundle.putInt("wifiConfigType", WifiConfigEnum.SECOND_DEVICE.getWifiConfigType());
                    md001SelectDeviceModelPopup.dismiss();
                    scanDeviceAdapter.notifyDataSetChanged();
                    binding.tvSecondDevice.setVisibility(View.VISIBLE);
                    // Removes every non-MD001 entry from the adapter's data and then refills
                    // viewModel.bleDevices with only the kept entries, so both hold the same
                    // MD001-only list.
                    Iterator<BleDeviceBean> iterator = scanDeviceAdapter.getData().iterator();
                    List<BleDeviceBean> tempBleDevices = new ArrayList<>();
                    while (iterator.hasNext()) {
                        BleDeviceBean bleDevice = iterator.next();
                        String name = bleDevice.getName();
                        if (!name.contains("MD001")) {
                            iterator.remove();
                        } else {
                            tempBleDevices.add(bleDevice);
                        }
                    }
                    viewModel.bleDevices.clear();
                    viewModel.bleDevices.addAll(tempBleDevices);
                }
            }
        });
        // Skip continues as a single device whatever model was shown, with the same keys as the
        // non-second branch of the next listener.
        md001SelectDeviceModelPopup.setSkipClickListener(entity -> {
            scanBundle.putString("deviceIcon", entity.getDeviceIcon());
            scanBundle.putString("deviceNo", deviceNo);
            if (isScan) {
                scanBundle.putInt("wifiConfigType", WifiConfigEnum.SCAN_ADD_DEVICE.getWifiConfigType());
            } else {
                scanBundle.putString("address", address);
                scanBundle.putInt("wifiConfigType", WifiConfigEnum.CONNECT.getWifiConfigType());
            }
            md001SelectDeviceModelPopup.dismiss();
            startToConnectOrConfigAcitivity(scanBundle);
        });
        // Cancel only closes the popup, leaving scanBundle and the mode as they were.
        md001SelectDeviceModelPopup.setCancelListener(unused -> md001SelectDeviceModelPopup.dismiss());
        md001SelectDeviceModelPopup.showPopupWindow();
    }

    /**
     * Only the CONNECT type is used, even for a QR result, where the address is an empty string.
     */
    private void showMd002SelectDeviceModelPopup(String deviceNo, String address) {
        // The popup is built on the first call only; its next listener is set on every call so it
        // carries this device's number and address.
        if (md002SelectDeviceModelPopup == null) {
            md002SelectDeviceModelPopup = new SelectDeviceModel002Popup(this);
        }
        md002SelectDeviceModelPopup.setNextClickListener(entity -> {
            scanBundle.putString("deviceIcon", entity.getDeviceIcon());
            scanBundle.putString("deviceNo", deviceNo);
            scanBundle.putString("address", address);
            scanBundle.putInt("wifiConfigType", WifiConfigEnum.CONNECT.getWifiConfigType());
            md002SelectDeviceModelPopup.dismiss();
            startToConnectOrConfigAcitivity(scanBundle);
        });
        md002SelectDeviceModelPopup.showPopupWindow();
    }

    /**
     * With the camera already granted the QR scanner opens directly; otherwise a popup explains
     * the need and can lead to requestCameraPermission.
     */
    private void startScan() {
        boolean isGranted = rxPermissions.isGranted(Manifest.permission.CAMERA);
        if (isGranted) {
            barcodeLauncher.launch(options);
        } else {
            EnablePermissionPopup popup = new EnablePermissionPopup(this, getString(2131755293), getString(2131755292));
            popup.setEnableBluetoothListener(view -> requestCameraPermission());
            popup.setUnableBluetoothListener(view -> ToastUtils.showLong(2131755359));
            popup.showPopupWindow();
        }
    }

    @Override
    public void initData() {
        // Gives the view model the raw intent extras. initToolbar comes next because it reads
        // scanBundle, and the recycler is set up before the receiver, whose handler uses
        // scanDeviceAdapter.
        viewModel.extras.set(getIntent().getExtras());
        //初始化Toolbar
        initToolbar();
        connectPopup = new ProgressPopup(this, getString(2131755212));
        initPermission();
        initEvent();
        initRecycler();
        registerBluetoothReceiver();
    }

    /**
     * scanBundle stays null when the intent has no extras. An incoming ADD_SECOND_DEVICE type sets
     * second-device mode here as well as in initToolbar.
     */
    @Override
    public void initParam() {
        super.initParam();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            scanBundle = extras;
            int connectType = scanBundle.getInt("wifiConfigType", 0);
            if (connectType == WifiConfigEnum.ADD_SECOND_DEVICE.getWifiConfigType()) {
                this.isMd001Second = true;
            }
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // True shows the progress popup unless it is already showing; false dismisses it.
        viewModel.scanFinishedEvent.observe(this, aBoolean -> {
            if (aBoolean) {
                if (!connectPopup.isShowing()) {
                    connectPopup.showPopupWindow();
                }
            } else {
                connectPopup.dismiss();
            }
        });
        // Restarts searching while Bluetooth is on; otherwise asks the user to turn it on.
        viewModel.stopScanEvent.observe(this, aBoolean -> {
            if (BleManager.getInstance().isBlueEnable()) {
                binding.llEmpty.setVisibility(View.GONE);
                binding.llSearching.setVisibility(View.VISIBLE);
                search();
            } else {
                showEnableBlePopup();
            }
        });
        // Each added device hides the searching and help views, shows the list and redraws it.
        viewModel.deviceAddedEvent.observe(this, aBoolean -> {
            binding.llSearching.setVisibility(View.GONE);
            binding.tvUnReceive.setVisibility(View.GONE);
            binding.llDevices.setVisibility(View.VISIBLE);
            scanDeviceAdapter.notifyDataSetChanged();
        });
        // Routes a checked QR code like a list pick, but with no address and with the
        // SCAN_ADD_DEVICE type; an MD001 code goes through scanAddMD001Device with isScan true.
        viewModel.scanResultEvent.observe(this, deviceNo -> {
            if (deviceNo.contains("MD001")) {
                scanAddMD001Device(deviceNo, "", true);
            } else if (deviceNo.contains("MD002")) {
                showMd002SelectDeviceModelPopup(deviceNo, "");
            } else if (deviceNo.contains("PDG16")) {
                scanBundle.putString("deviceNo", deviceNo);
                scanBundle.putInt("wifiConfigType", WifiConfigEnum.SCAN_ADD_DEVICE.getWifiConfigType());
                startActivity(ConnectDevicesActivity.class, scanBundle);
            } else {
                scanBundle.putString("deviceNo", deviceNo);
                scanBundle.putInt("wifiConfigType", WifiConfigEnum.SCAN_ADD_DEVICE.getWifiConfigType());
                startToConnectOrConfigAcitivity(scanBundle);
            }
        });
        // Reloads scanBundle from the intent extras, dropping earlier changes, and then opens the
        // QR scanner.
        viewModel.initEvent.observe(this, unused -> {
            scanBundle = getIntent().getExtras();
            startScan();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.i("onDestroy");
        // A running scan is cancelled and the receiver is released first. The Bluetooth teardown
        // below runs only while Bluetooth is on.
        if (BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING) {
            BleManager.getInstance().cancelScan();
        }
        if (blueStateBroadcastReceiver != null) {
            unregisterReceiver(blueStateBroadcastReceiver);
            blueStateBroadcastReceiver = null;
        }
        if (BleManager.getInstance().isBlueEnable()) {
            // detach the scan presenter's callback so the scanner no longer holds this activity
            Object blePresenter = ReflectUtils.getFieldValue(BleScanner.getInstance(), "mBleScanPresenter");
            if (blePresenter != null) {
                ReflectUtils.setFieldValue(blePresenter, "mBleScanPresenterImp", null);
            }
            BleManager.getInstance().disconnectAllDevice();
            // Disconnects every device and destroys the shared BleManager; initScanRule
            // initialises it again if its adapter is then null.
            BleManager.getInstance().destroy();
            LogUtils.i("disconnectAllDevice");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Scanning stops whenever the screen leaves the foreground; onResume starts a fresh
        // search, which clears the list.
        if (BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING) {
            BleManager.getInstance().cancelScan();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
            return;
        }
        search();
    }

    /**
     * Shows a help popup when the user taps the "not received" text under an empty list.
     */
    public void showUnReceiveDialog() {
        new HelpHintPopup(this, getString(2131755447), getString(2131755446)).showPopupWindow();
    }
}
