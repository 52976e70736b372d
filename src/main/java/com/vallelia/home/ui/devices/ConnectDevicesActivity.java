/*
 * Provisions wifi credentials over Bluetooth Low Energy to one or two devices, choosing a flow
 * from the wifiConfigType extra. A flow either connects straight to MAC addresses from the extras
 * or, after permissions are granted, scans for devices whose names match deviceNo or deviceNo2.
 * Each link retries its connect, requests an MTU, subscribes to notifications on characteristic
 * fff1 and then writes the wifi packet. Replies on that characteristic mark success or failure,
 * trigger a resend, or stop a fallback old-format packet. One Handler runs the delays, a 60 s
 * timeout and an 80 ms progress loop that saves the wifi details and leaves the screen at its end,
 * and onDestroy clears that Handler and tears the links down.
 */
package com.vallelia.home.ui.devices;

import android.bluetooth.BluetoothGatt;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.vallelia.common_base.base.BaseActivity;
import com.vallelia.home.R;
import com.vallelia.home.enums.WifiConfigEnum;
import com.vallelia.home.ui.dialog.DeviceConnectFailPopup;
import com.vallelia.home.ui.dialog.ProgressPopup;
import com.vallelia.home.ui.main.MainActivity;

import java.util.List;

import unnamed.ActivityConnectDevicesBinding;
import unnamed.AppViewModelFactory;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.scan.BleScanner;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.clj.fastble.callback.BleWriteCallback;
import com.tbruyelle.rxpermissions3.RxPermissions;
import unnamed.BlePermissions;
import com.clj.fastble.BleManager;
import unnamed.DeviceCodeUtils;
import unnamed.DeviceIconHelper;
import unnamed.HexUtils;
import unnamed.LogUtils;
import unnamed.ReflectUtils;
import unnamed.ToastUtils;
import androidx.lifecycle.ViewModelProviders;
import unnamed.WifiPacketBuilder;

/**
 * BaseActivity supplies binding and viewModel; binding holds the icon, progress bar and percentage
 * text used here, and viewModel stores the wifi details once progress completes.
 */
public class ConnectDevicesActivity extends BaseActivity<ActivityConnectDevicesBinding, ConnectDevicesViewModel> {
    private static final String TAG = "ConnectDevicesActivity";
    private String wifiName;
    private String wifiPassword;
    /**
     * Mode read from the extras; it picks the connect or scan path in initBleNotify, the single or
     * double write path after the MTU is set, and the next screen when progress finishes.
     */
    private int wifiConfigType;
    private ProgressPopup mConnectPopup;
    /**
     * First device, set by a scan match on deviceNo or on connect success; the single-device
     * notify and write methods always act on this field.
     */
    private BleDevice mBleDevice;
    /**
     * Second device, set by a scan match on deviceNo2 or by clientDevice2; the single-device write
     * path does not use it.
     */
    private BleDevice mBleDevice2;
    /**
     * Set by a 'connected' reply, or by two of them in the double flow; it lets progressRunnable
     * pass 90% and step by 5.
     */
    private boolean isConfigSuccess = false;
    /**
     * True from the first connect start until retries run out; onScanFinished and onDestroy read
     * it.
     */
    private boolean isBleConnect = false;
    private boolean isBleConnect2 = false;
    private Handler handler;
    /**
     * Last packet written by the single-device path, resent when the device replies 'wake
     * succeed'.
     */
    private byte[] mSendBytes = {0};
    /**
     * Stays true until a device replies 'wifi_1 connecting'; while true, the old-format packet
     * follows 2 s after the first one. Nothing sets it back to true.
     */
    private boolean isOldDevice = true;
    /**
     * Number of distinct devices that replied 'connected' in the double flow; reset in
     * initDoubleDeviceConfig.
     */
    private int configSuccessDeviceSize;
    private String deviceIcon;
    /**
     * Goes 0, 1, 2 across retries and is reset by each clientDevice call, so one connect gets
     * three attempts.
     */
    private int failSize = 0;  //重试连接次数
    private int failSize2 = 0;  //重试连接次数
    private DeviceConnectFailPopup mDeviceConnectFailDialog;


    /**
     * Writes to service fff0, characteristic fff1, the same one notify listens on. The false flag
     * turns off FastBle's packet splitting, so each packet goes out as one write; the outcome is
     * only logged.
     */
    private void bleWriteData(byte[] hex) {
        BleManager.getInstance().write(mBleDevice, "0000fff0-0000-1000-8000-00805f9b34fb", "0000fff1-0000-1000-8000-00805f9b34fb", hex, false, new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                LogUtils.i(TAG, "写入数据：" + HexUtils.ByteArrToHex(justWrite));
            }

            @Override
            public void onWriteFailure(BleException exception) {
                LogUtils.i(TAG, "写入数据失败：" + exception.getDescription());
            }
        });
    }

    /**
     * Connects the first device by MAC, then moves it through MTU setup into the config flow
     * chosen by wifiConfigType.
     */
    private void clientDevice(String address) {
        failSize = 0;
        BleManager.getInstance().connect(address, new BleGattCallback() {
            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {

                LogUtils.i("onConnectFail:" + exception.getCode() + ",Description:" + exception.getDescription());
                // Worked example: the first failure moves failSize from 0 to 1 and retries after 2
                // s, the second moves it from 1 to 2 and retries, and the third finds 2 and gives
                // up, showing the fail dialog. The retry passes this same callback, so the counter
                // and handlers carry over.
                if (failSize < 2) {
                    failSize++;
                    handler.postDelayed(() -> BleManager.getInstance().connect(bleDevice, this), 2000);
                } else {
                    // With the flag cleared, a later onScanFinished treats the first device as
                    // never connected.
                    isBleConnect = false;
                    mConnectPopup.dismiss();
                    mDeviceConnectFailDialog.showPopupWindow();
                }
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                // Stored for the notify and write steps, which read this field rather than the
                // callback argument.
                mBleDevice = bleDevice;
                // A 512-byte MTU is requested before any write. If it fails the failure dialog is
                // shown, because the configuration steps are started only from onMtuChanged.
                BleManager.getInstance().setMtu(bleDevice, 512, new BleMtuChangedCallback() {
                    @Override
                    public void onSetMTUFailure(BleException exception) {
                        LogUtils.i("onSetMTUFailure");
                        mConnectPopup.dismiss();
                        mDeviceConnectFailDialog.showPopupWindow();
                    }

                    @Override
                    public void onMtuChanged(int mtu) {
                        LogUtils.i("onMtuChanged + " + mtu);
                        // Both double-device modes go to initDoubleDeviceConfig, which returns
                        // early until two links are up; clientDevice2 posts the same call, so
                        // whichever call runs after both links exist starts the shared flow.
                        if (wifiConfigType == WifiConfigEnum.SCAN_ADD_SECOND_DEVICE.getWifiConfigType() || wifiConfigType == WifiConfigEnum.SECOND_DEVICE.getWifiConfigType()) {   //二连纸盒模块 + 副纸盒模块
                            handler.postDelayed(() -> initDoubleDeviceConfig(), 1000);
                        } else { //默认申请
                            // Progress starts at once, the 60 s timeout is armed, and notify plus
                            // the first write follow 1 s later.
                            handler.post(progressRunnable);
                            handler.postDelayed(timeoutRunnable, 60 * 1000);
                            handler.postDelayed(() -> initBleNotifyAndWriteWifiConfig(), 1000);
                        }
                    }
                });
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                // Any disconnect, wanted or not, only closes the connecting popup; the progress
                // loop and timeout keep running.
                mConnectPopup.dismiss();
            }

            @Override
            public void onStartConnect() {
                // Set when the attempt begins, so onDestroy tears links down even for a connect
                // still in progress.
                isBleConnect = true;
                mConnectPopup.setProgressTitle(getString(2131755213));
                mConnectPopup.showPopupWindow();
            }
        });
    }

    /**
     * Mirrors clientDevice for the second device, with its own retry counter, flag and stored
     * BleDevice. Its non-double branch still runs the single-device flow, which writes to
     * mBleDevice.
     */
    private void clientDevice2(String address) {
        failSize2 = 0;
        BleManager.getInstance().connect(address, new BleGattCallback() {
            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {

                LogUtils.i("onConnectFail:" + exception.getCode() + ",Description:" + exception.getDescription());
                // Same three-attempt limit as clientDevice, counted in failSize2.
                if (failSize2 < 2) {
                    failSize2++;
                    handler.postDelayed(() -> BleManager.getInstance().connect(bleDevice, this), 2000);
                } else {
                    isBleConnect2 = false;
                    mConnectPopup.dismiss();
                    mDeviceConnectFailDialog.showPopupWindow();
                }
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                mBleDevice2 = bleDevice;
                BleManager.getInstance().setMtu(bleDevice, 512, new BleMtuChangedCallback() {
                    @Override
                    public void onSetMTUFailure(BleException exception) {
                        LogUtils.i("onSetMTUFailure");
                        mConnectPopup.dismiss();
                        mDeviceConnectFailDialog.showPopupWindow();
                    }

                    @Override
                    public void onMtuChanged(int mtu) {
                        LogUtils.i("onMtuChanged + " + mtu);

                        if (wifiConfigType == WifiConfigEnum.SCAN_ADD_SECOND_DEVICE.getWifiConfigType() || wifiConfigType == WifiConfigEnum.SECOND_DEVICE.getWifiConfigType()) {   //二连纸盒模块 + 副纸盒模块
                            handler.postDelayed(() -> initDoubleDeviceConfig(), 1000);
                        } else { //默认申请
                            handler.post(progressRunnable);
                            handler.postDelayed(timeoutRunnable, 60 * 1000);
                            handler.postDelayed(() -> initBleNotifyAndWriteWifiConfig(), 1000);
                        }
                    }
                });
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                mConnectPopup.dismiss();
            }

            @Override
            public void onStartConnect() {
                isBleConnect2 = true;
                mConnectPopup.setProgressTitle(getString(2131755213));
                mConnectPopup.showPopupWindow();
            }
        });
    }

    /**
     * Reads the wifi details and mode from the extras, sets the device icon and dispatches to a
     * flow; with no extras nothing starts.
     */
    private void initBleNotify() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            wifiName = bundle.getString("wifiName", "");
            wifiPassword = bundle.getString("wifiPassword", "");
            wifiConfigType = bundle.getInt("wifiConfigType", 0);
            deviceIcon = bundle.getString("deviceIcon", "");
            String deviceNo = bundle.getString("deviceNo", "");

            // When a second module is added, the icon follows deviceNo2; getString can return null
            // here, which isEmpty also rejects.
            if (wifiConfigType == WifiConfigEnum.ADD_SECOND_DEVICE.getWifiConfigType()) {
                deviceNo = bundle.getString("deviceNo2");
            }

            if (!TextUtils.isEmpty(deviceNo)) {
                // Numbers containing MD001 or MD002 get the paper box module icon chosen by
                // deviceIcon; any other number picks its icon from the number itself.
                if (deviceNo.contains("MD001") || deviceNo.contains("MD002")) {
                    DeviceIconHelper.setPaperBoxModuleIcon(binding.ivDeviceIcon, deviceIcon);
                } else {
                    DeviceIconHelper.setDeviceIconType(binding.ivDeviceIcon, deviceNo);
                }
            }

            // These four modes connect to addresses from the extras; RECONNECT_SECOND_DEVICE
            // expects links already up, and the two scan modes search by name. Any other mode
            // starts nothing.
            if (wifiConfigType == WifiConfigEnum.CONNECT.getWifiConfigType() || wifiConfigType == WifiConfigEnum.ADD_SECOND_DEVICE.getWifiConfigType() || wifiConfigType == WifiConfigEnum.RECONNECT.getWifiConfigType() || wifiConfigType == WifiConfigEnum.SECOND_DEVICE.getWifiConfigType()) {
                initWifiConnectConfig(bundle);
            } else if (wifiConfigType == WifiConfigEnum.RECONNECT_SECOND_DEVICE.getWifiConfigType()) {
                // No connect starts here, so this proceeds only if BleManager already holds two
                // connected devices.
                initDoubleDeviceConfig();
            } else if (wifiConfigType == WifiConfigEnum.SCAN_ADD_DEVICE.getWifiConfigType()) {   //二连纸盒模块 + 主纸盒模块
                initReConnectConfig();
            } else if (wifiConfigType == WifiConfigEnum.SCAN_ADD_SECOND_DEVICE.getWifiConfigType()) {  //二连纸盒模块 + 副纸盒模块
                DeviceIconHelper.setPaperBoxModuleIcon(binding.ivDeviceIcon, deviceIcon);
                initReConnectConfig();
            }

        }
    }

    /**
     * Subscribes to fff1 on mBleDevice and writes only once the subscription succeeds, so the
     * device's replies come back through onCharacteristicChanged.
     */
    private void initBleNotifyAndWriteWifiConfig() {
        BleManager.getInstance().notify(mBleDevice, "0000fff0-0000-1000-8000-00805f9b34fb", "0000fff1-0000-1000-8000-00805f9b34fb", new BleNotifyCallback() {
            @Override
            public void onNotifySuccess() {
                mConnectPopup.dismiss();
                LogUtils.i(TAG, "onNotifySuccess");
                // The password is masked in the log.
                LogUtils.i(TAG, "wifiName = " + wifiName + ",wifiPassword = ******" + "\ndeviceName:" + mBleDevice.getName());

                // Built from the wifi name, password and the device's advertised name, and kept
                // for a resend on 'wake succeed'.
                mSendBytes = WifiPacketBuilder.sendWifiInfo(wifiName, wifiPassword, mBleDevice.getName());
                bleWriteData(mSendBytes);

                // A 'wifi_1 connecting' reply within 2 s clears isOldDevice; otherwise the
                // old-format packet is written and becomes the one resent.
                handler.postDelayed(() -> {
                    if (isOldDevice) {
                        mSendBytes = WifiPacketBuilder.sendOldWifiInfo(wifiName, wifiPassword, mBleDevice.getName());
                        bleWriteData(mSendBytes);
                    }
                }, 2 * 1000);
            }

            @Override
            public void onNotifyFailure(BleException exception) {
                // The timeout stays armed here, so its toast and dialog can still follow when the
                // 60 s run out.
                mDeviceConnectFailDialog.showPopupWindow();
                LogUtils.i(TAG, "onNotifyFailure" + exception.getDescription());
            }

            @Override
            public void onCharacteristicChanged(byte[] data) {
                // The bytes go to hex and back to text, then are trimmed, so replies are matched
                // as strings.
                String msg = HexUtils.ByteArrToHex(data);
                msg = HexUtils.hexToString(msg).trim();
                LogUtils.i(TAG, "收到数据：" + msg + ",byte:" + HexUtils.ByteArrToHex(data));
                // 'connected' and 'failed' match anywhere in the reply, the other two only as the
                // whole reply; 'wifi_1 connecting' does not contain 'connected', so it reaches its
                // own branch.
                if (msg.contains("connected")) {
                    // With the flag set, progressRunnable leaves 90% and finishes in steps of 5.
                    isConfigSuccess = true;
                    handler.removeCallbacks(timeoutRunnable);
                } else if (msg.contains("failed")) {
                    mDeviceConnectFailDialog.showPopupWindow();
                    handler.removeCallbacks(timeoutRunnable);
                } else if (msg.equals("wake succeed")) {
                    // Resends whichever packet was written last, new or old format, 500 ms after
                    // the wake reply.
                    handler.postDelayed(() -> bleWriteData(mSendBytes), 500);
                } else if (msg.equals("wifi_1 connecting")) {
                    isOldDevice = false;
                }
            }
        });
    }

    /**
     * Armed for 60 s when a write flow starts and cancelled by a 'connected' or 'failed' reply or
     * by onDestroy. It does not stop progressRunnable, which keeps holding at 90%.
     */
    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            ToastUtils.showShort(getString(2131755375));
            mDeviceConnectFailDialog.showPopupWindow();
        }
    };

    /**
     * Built in initData before any flow starts, since every connect and scan callback shows or
     * dismisses these.
     */
    private void initPopupWindow() {
        mConnectPopup = new ProgressPopup(this, getString(2131755319));
        mDeviceConnectFailDialog = new DeviceConnectFailPopup(this);
    }

    public Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // Worked example: from 0 the bar gains 1 per 80 ms tick and reaches 90 after 90 ticks,
            // about 7.2 s, then holds until isConfigSuccess; after that it goes 95, then 100, in
            // two ticks. The min keeps a step of 5 from passing 100.
            int progress = binding.progressBar.getProgress();
            // At 90% without success the value is left as it is, and the loop keeps polling.
            if (progress >= 90 && !isConfigSuccess) {

            } else if (isConfigSuccess) {
                progress += 5;
            } else {
                progress++;
            }

            progress = Math.min(progress, 100);


            binding.tvProgress.setText(progress + "%");
            binding.progressBar.setProgress(progress);
            // The loop reposts itself every 80 ms and stops only when the bar reaches its max.
            if (progress < binding.progressBar.getMax()) {
                handler.postDelayed(this, 80);
            } else {
                //保存无线已经被配置过
                viewModel.saveWifiInfo(wifiName, wifiPassword);

                // The extras received by this screen are passed on unchanged to the success
                // screen.
                Bundle bundle = getIntent().getExtras();
                // First-time modes open ConnectSuccessActivity; the reconnect modes return to
                // MainActivity. Any other mode saves the wifi but leaves this screen open with the
                // loop stopped.
                if (wifiConfigType == WifiConfigEnum.CONNECT.getWifiConfigType() ||
                        wifiConfigType == WifiConfigEnum.SECOND_DEVICE.getWifiConfigType() ||
                        wifiConfigType == WifiConfigEnum.ADD_SECOND_DEVICE.getWifiConfigType() ||
                        wifiConfigType == WifiConfigEnum.SCAN_ADD_DEVICE.getWifiConfigType() ||
                        wifiConfigType == WifiConfigEnum.SCAN_ADD_SECOND_DEVICE.getWifiConfigType()) { //初次配网
                    startActivity(ConnectSuccessActivity.class, bundle);
                    finish();
                } else if (wifiConfigType == WifiConfigEnum.RECONNECT.getWifiConfigType() || wifiConfigType == WifiConfigEnum.RECONNECT_SECOND_DEVICE.getWifiConfigType()) {
                    startActivity(MainActivity.class);
                    finish();//配置成功
                }
            }
        }
    };

    /**
     * Connects to MAC addresses from the extras and falls back to a name scan when the needed
     * address is empty.
     */
    private void initWifiConnectConfig(Bundle bundle) {
        String address = bundle.getString("address", "");
        String address2 = bundle.getString("address2", "");

        wifiConfigType = bundle.getInt("wifiConfigType", 0);
        if (wifiConfigType == WifiConfigEnum.SECOND_DEVICE.getWifiConfigType()) { //配置主副机配网两个纸盒配网
            clientDevice(address);
            // The second link starts 1 s after the first; each then runs its own retries and MTU
            // setup.
            handler.postDelayed(() -> clientDevice2(address2), 1000);
        } else if (wifiConfigType == WifiConfigEnum.ADD_SECOND_DEVICE.getWifiConfigType()) { //纸盒配置配网后增加副机
            if (!TextUtils.isEmpty(address2)) {
                clientDevice(address2);
            } else {
                initReConnectConfig();
            }
        } else if (!TextUtils.isEmpty(address)) {
            clientDevice(address);
        } else {
            initReConnectConfig();
        }
    }

    @Override
    public void initData() {
        // Created first because the popups and every flow post to it; a Handler built with no
        // arguments binds to the calling thread's looper.
        handler = new Handler();
        initPopupWindow();
        initBleNotify();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending post: the progress loop, the timeout, connect retries
        // and delayed writes.
        handler.removeCallbacksAndMessages(null);
        // A scan runs for up to 30 s, so it may still be active when the screen closes.
        if (BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING) {
            BleManager.getInstance().cancelScan();
        }

        // Teardown of all BLE links happens only once a device has been stored, either by a scan
        // match or by a successful connect, or once a connect has started.
        if (mBleDevice != null || mBleDevice2 != null || isBleConnect || isBleConnect2) {
            BleManager.getInstance().disconnectAllDevice();
            BleManager.getInstance().destroy();
            BleManager.getInstance().clearCharacterCallback(mBleDevice);
            // Uses reflection to clear mBleScanPresenterImp inside the presenter of the BleScanner
            // singleton, so that process-wide object no longer points at what it held there; if
            // the presenter field is null there is nothing to clear.
            Object mBleScanPresenter = ReflectUtils.getFieldValue(BleScanner.getInstance(), "mBleScanPresenter");
            if (mBleScanPresenter != null) {
                ReflectUtils.setFieldValue(mBleScanPresenter, "mBleScanPresenterImp", null);
            }
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_connect_devices;
    }

    @Override
    public int initVariableId() {
        return 7;
    }

    @Override
    public ConnectDevicesViewModel initViewModel() {
        ConnectDevicesViewModel viewModel = ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(ConnectDevicesViewModel.class);
        return viewModel;
    }

    /**
     * Name-scan path: permissions first, then scan rules, then the scan.
     */
    private void initReConnectConfig() {

        requestBluePermission();

    }

    private void requestBluePermission() {
        RxPermissions callback = new RxPermissions(this);
        List<String> bluePermissions = BlePermissions.getBlePermissions();
        // RxPermissions emits true only when every requested permission is granted; a refusal only
        // shows a toast and nothing else starts.
        callback.request(bluePermissions.toArray(new String[]{}))
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        initScanRule();
                        search();

                    } else {
                        ToastUtils.showShort(getString(2131755523));
                    }
                });
    }

    /**
     * autoConnect false makes each connect a direct attempt; the 30 s timeout ends the scan and
     * leads to onScanFinished.
     */
    private void initScanRule() {
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setAutoConnect(false)      // 连接时的autoConnect参数
                .setScanTimeOut(30 * 1000)  // 扫描超时时间
                .build();

        BleManager.getInstance().initScanRule(scanRuleConfig);
    }

    private void search() {
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                // The popup shows even if the scan failed to start, since success is not checked.
                mConnectPopup.setProgressTitle(getString(2131755319));
                mConnectPopup.showPopupWindow();
            }

            @Override
            public void onScanning(BleDevice device) {
                // The extras are read again for each device the scan reports.
                Bundle bundle = getIntent().getExtras();
                // A module added to a paper box is the one being configured, under deviceNo2.
                String deviceNo = bundle.getString(wifiConfigType == WifiConfigEnum.ADD_SECOND_DEVICE.getWifiConfigType() ? "deviceNo2" : "deviceNo");
                String deviceNo2 = bundle.getString("deviceNo2", "");
                String deviceName = device.getName();

                // Only names accepted by DeviceCodeUtils.checkSearch are compared; a match starts
                // a connect by MAC.
                if (DeviceCodeUtils.checkSearch(deviceName)) {
                    deviceName = deviceName.trim();
                    // In ADD_SECOND_DEVICE mode deviceNo also holds the deviceNo2 value, so this
                    // first branch takes the match and the module is configured as the first
                    // device.
                    if (deviceName.trim().equals(deviceNo)) {
                        LogUtils.i("onScanning device:" + deviceName);
                        mBleDevice = device;
                        clientDevice(mBleDevice.getMac());
                    }else if (deviceName.trim().equals(deviceNo2)) { //二连机器的副机
                        LogUtils.i("onScanning device2:" + deviceName);
                        mBleDevice2 = device;
                        clientDevice2(mBleDevice2.getMac());
                    }
                }
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                // Only the first device's flag counts: if nothing started connecting it, the fail
                // dialog shows when the scan ends.
                if (!isBleConnect) {
                    mDeviceConnectFailDialog.showPopupWindow();
                }
            }
        });
    }

    /**
     * Starts the shared flow once BleManager reports at least two connected devices; with fewer it
     * logs and returns, leaving the connect popup up.
     */
    private void initDoubleDeviceConfig() {
        DeviceIconHelper.setPaperBoxModuleIcon(binding.ivDeviceIcon, deviceIcon);
        List<BleDevice> allConnectedDevice = BleManager.getInstance().getAllConnectedDevice();

        if (allConnectedDevice.size() < 2) {
            LogUtils.i("ConnectedDeviceSize:" + allConnectedDevice.size());
            return;
        }
        mConnectPopup.dismiss();
        handler.post(progressRunnable);
        handler.postDelayed(timeoutRunnable, 60 * 1000);

        // Reset before subscribing, so this run counts 'connected' replies afresh; every connected
        // device then gets its own subscription and write.
        configSuccessDeviceSize = 0;
        for (BleDevice mBleDevice : allConnectedDevice) {
            initBleNotifyAndWriteWifiConfig(mBleDevice);
        }
    }

    /**
     * Per-device flow used when two devices are configured together. isOldDevice is shared
     * between both devices; each device keeps its own last packet.
     */
    private void initBleNotifyAndWriteWifiConfig(BleDevice bleDevice) {
        BleManager.getInstance().notify(bleDevice, "0000fff0-0000-1000-8000-00805f9b34fb", "0000fff1-0000-1000-8000-00805f9b34fb", new BleNotifyCallback() {
            private byte[] deviceSendBytes = {0};
            // Makes repeated 'connected' replies from one device count once, so the same device
            // cannot reach the total of two by itself.
            private boolean isConnectedCounted = false;

            @Override
            public void onNotifySuccess() {
                LogUtils.i(TAG, "onNotifySuccess");
                LogUtils.i(TAG, "wifiName = " + wifiName + ",wifiPassword = ******" + ",deviceName:" + bleDevice.getName());

                deviceSendBytes = WifiPacketBuilder.sendWifiInfo(wifiName, wifiPassword, bleDevice.getName());
                bleWriteData(deviceSendBytes, bleDevice);

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Because the flag is shared, a 'wifi_1 connecting' reply from either
                        // device stops the old-format packet for both.
                        if (isOldDevice) {
                            deviceSendBytes = WifiPacketBuilder.sendOldWifiInfo(wifiName, wifiPassword, bleDevice.getName());
                            bleWriteData(deviceSendBytes, bleDevice);
                        }
                    }
                }, 2 * 1000);
            }

            @Override
            public void onNotifyFailure(BleException exception) {
                mDeviceConnectFailDialog.showPopupWindow();
                LogUtils.i(TAG, "onNotifyFailure" + exception.getDescription());
            }

            @Override
            public void onCharacteristicChanged(byte[] data) {
                String msg = HexUtils.ByteArrToHex(data);
                msg = HexUtils.hexToString(msg).trim();
                LogUtils.i(TAG, "收到数据：" + msg + ",byte:" + HexUtils.ByteArrToHex(data));
                if (msg.contains("connected")) {
                    if (!isConnectedCounted) {
                        isConnectedCounted = true;
                        configSuccessDeviceSize++;
                    }
                    // Success needs a "connected" reply from each of the two devices. Until
                    // then the bar holds at 90%.
                    if (configSuccessDeviceSize >= 2) {
                        isConfigSuccess = true;
                        handler.removeCallbacks(timeoutRunnable);
                    }
                } else if (msg.contains("failed")) {
                    mDeviceConnectFailDialog.showPopupWindow();
                    handler.removeCallbacks(timeoutRunnable);
                } else if (msg.equals("wake succeed")) {
                    handler.postDelayed(() -> bleWriteData(deviceSendBytes, bleDevice), 500);
                } else if (msg.equals("wifi_1 connecting")) {
                    isOldDevice = false;
                }
            }
        });
    }

    /**
     * 发送数据
     */
    private void bleWriteData(byte[] hex, BleDevice bleDevice) {
        // Same write as the one-argument form, but aimed at the given device, so each link in the
        // double flow gets its own packets.
        BleManager.getInstance().write(bleDevice, "0000fff0-0000-1000-8000-00805f9b34fb", "0000fff1-0000-1000-8000-00805f9b34fb", hex, false, new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                LogUtils.i(TAG, "写入数据：" + HexUtils.ByteArrToHex(justWrite));
            }

            @Override
            public void onWriteFailure(BleException exception) {
                LogUtils.i(TAG, "写入数据失败：" + exception.getDescription());
            }
        });
    }
}
