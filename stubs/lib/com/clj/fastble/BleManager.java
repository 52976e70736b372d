// Stand-in for FastBle (com.clj.fastble), which no registry serves: the entry point the app calls, written
// over android.bluetooth (BluetoothLeScanner, BluetoothGatt). Callbacks arrive on the main thread.
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.bluetooth.BleBluetooth;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.clj.fastble.scan.BleScanner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BleManager {
    private static final BleManager INSTANCE = new BleManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, BleBluetooth> links = new LinkedHashMap<>();
    private Application context;
    private BluetoothAdapter bluetoothAdapter;
    private BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder().build();
    private int reConnectCount;
    private long reConnectInterval = 5000;
    private int splitWriteNum = 20;
    private long connectOverTime = 10000;
    private long operateTimeout = 5000;

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        context = app;
        BluetoothManager bluetoothManager = (BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager == null ? BluetoothAdapter.getDefaultAdapter() : bluetoothManager.getAdapter();
    }

    public Context getContext() {
        return context;
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return bluetoothAdapter;
    }

    /**
     * The flag is ignored and logging stays as it was; FastBle's enableLog turns the library's own
     * log output on or off.
     */
    public BleManager enableLog(boolean enable) {
        return this;
    }

    public BleManager setReConnectCount(int count, long interval) {
        reConnectCount = Math.max(0, count);
        reConnectInterval = interval;
        return this;
    }

    public BleManager setSplitWriteNum(int num) {
        if (num > 0) splitWriteNum = num;
        return this;
    }

    public BleManager setConnectOverTime(long time) {
        if (time > 0) connectOverTime = time;
        return this;
    }

    public BleManager setOperateTimeout(long time) {
        operateTimeout = time;
        return this;
    }

    public int getReConnectCount() {
        return reConnectCount;
    }

    public long getReConnectInterval() {
        return reConnectInterval;
    }

    public int getSplitWriteNum() {
        return splitWriteNum;
    }

    public long getConnectOverTime() {
        return connectOverTime;
    }

    public long getOperateTimeout() {
        return operateTimeout;
    }

    public void initScanRule(BleScanRuleConfig config) {
        scanRuleConfig = config;
    }

    public boolean isBlueEnable() {
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    public void scan(BleScanCallback callback) {
        if (callback == null) throw new IllegalArgumentException("BleScanCallback can not be Null!");
        BleScanner.getInstance().scan(isBlueEnable() ? bluetoothAdapter : null, scanRuleConfig.getScanTimeOut(), callback);
    }

    public void cancelScan() {
        BleScanner.getInstance().stopLeScan();
    }

    public BleScanState getScanSate() {
        return BleScanner.getInstance().getScanState();
    }

    public BluetoothGatt connect(String mac, BleGattCallback callback) {
        return connect(new BleDevice(bluetoothAdapter.getRemoteDevice(mac)), callback);
    }

    public BluetoothGatt connect(BleDevice bleDevice, BleGattCallback callback) {
        if (callback == null) throw new IllegalArgumentException("BleGattCallback can not be Null!");
        if (!isBlueEnable()) {
            mainHandler.post(() -> callback.onConnectFail(bleDevice,
                    new BleException(BleException.ERROR_CODE_OTHER, "Bluetooth not enable!")));
            return null;
        }
        if (bleDevice == null || bleDevice.getDevice() == null) {
            mainHandler.post(() -> callback.onConnectFail(bleDevice,
                    new BleException(BleException.ERROR_CODE_OTHER, "Not Found Device Exception Occurred!")));
            return null;
        }
        BleBluetooth old = links.remove(bleDevice.getMac());
        if (old != null) old.destroy();
        BleBluetooth link = new BleBluetooth(this, bleDevice);
        links.put(bleDevice.getMac(), link);
        return link.connect(context, scanRuleConfig.isAutoConnect(), callback);
    }

    public void remove(BleBluetooth link) {
        if (links.get(link.getDevice().getMac()) == link) links.remove(link.getDevice().getMac());
    }

    private BleBluetooth link(BleDevice bleDevice) {
        return bleDevice == null ? null : links.get(bleDevice.getMac());
    }

    public boolean isConnected(BleDevice bleDevice) {
        BleBluetooth link = link(bleDevice);
        return link != null && link.isConnected();
    }

    public List<BleDevice> getAllConnectedDevice() {
        List<BleDevice> devices = new ArrayList<>();
        for (BleBluetooth link : links.values()) {
            if (link.isConnected()) devices.add(link.getDevice());
        }
        return devices;
    }

    public void setMtu(BleDevice bleDevice, int mtu, BleMtuChangedCallback callback) {
        BleBluetooth link = link(bleDevice);
        if (link == null) {
            mainHandler.post(() -> callback.onSetMTUFailure(new BleException(BleException.ERROR_CODE_OTHER, "This device not connect!")));
        } else {
            link.setMtu(mtu, callback);
        }
    }

    public void notify(BleDevice bleDevice, String serviceUuid, String notifyUuid, BleNotifyCallback callback) {
        BleBluetooth link = link(bleDevice);
        if (link == null) {
            mainHandler.post(() -> callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_OTHER, "This device not connect!")));
        } else {
            link.notify(serviceUuid, notifyUuid, callback);
        }
    }

    public boolean stopNotify(BleDevice bleDevice, String serviceUuid, String notifyUuid) {
        BleBluetooth link = link(bleDevice);
        return link != null && link.stopNotify(serviceUuid, notifyUuid);
    }

    public void write(BleDevice bleDevice, String serviceUuid, String writeUuid, byte[] data, BleWriteCallback callback) {
        write(bleDevice, serviceUuid, writeUuid, data, true, callback);
    }

    public void write(BleDevice bleDevice, String serviceUuid, String writeUuid, byte[] data, boolean split, BleWriteCallback callback) {
        BleBluetooth link = link(bleDevice);
        if (link == null) {
            if (callback != null) mainHandler.post(() -> callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER, "This device not connect!")));
        } else {
            link.write(serviceUuid, writeUuid, data, split, callback);
        }
    }

    // Packets already go one after another, each on the last one's success; the interval is not waited.
    public void write(BleDevice bleDevice, String serviceUuid, String writeUuid, byte[] data, boolean split,
                      boolean sendNextWhenLastSuccess, long intervalBetweenTwoPackage, BleWriteCallback callback) {
        write(bleDevice, serviceUuid, writeUuid, data, split, callback);
    }

    public void clearCharacterCallback(BleDevice bleDevice) {
        BleBluetooth link = link(bleDevice);
        if (link != null) link.clearCharacterCallback();
    }

    public void disconnect(BleDevice bleDevice) {
        BleBluetooth link = link(bleDevice);
        if (link != null) link.disconnect();
    }

    public void disconnectAllDevice() {
        for (BleBluetooth link : new ArrayList<>(links.values())) {
            link.disconnect();
        }
    }

    public void destroy() {
        for (BleBluetooth link : new ArrayList<>(links.values())) {
            link.destroy();
        }
        links.clear();
    }
}
