// Stand-in for FastBle (com.clj.fastble), which no registry serves: one GATT link (connect, discover
// services, MTU, notify, split writes), every callback handed on on the main thread.
package com.clj.fastble.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Keeps one Bluetooth LE GATT link to a device and reports each step on the main looper: connect
 * opens GATT and arms a keyed timeout, and success is reported only once services are discovered
 * before that timeout fires, while a failure is retried up to the manager's reconnect count, after
 * its interval, unless the disconnect was asked for. Each pending operation (connect, mtu, notify,
 * write) holds at most one timeout in the timeouts map, and a GATT callback whose key is no longer
 * armed is dropped. Data is split into packets of the manager's split size, and each packet is
 * written only after the previous one reports success while the link is up; a new write replaces
 * the packet list and index of any write still in progress. Notify writes the enable value to
 * descriptor 2902 and keeps one callback per characteristic UUID, which receives each changed
 * value. destroy marks the disconnect as requested, clears the callbacks and queued posts, then
 * disconnects and closes GATT.
 */
@SuppressLint("MissingPermission")
public class BleBluetooth {
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final BleManager manager;
    private final BleDevice bleDevice;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, BleNotifyCallback> notifyCallbacks = new HashMap<>();
    private final Map<String, Runnable> timeouts = new HashMap<>();
    private BleGattCallback bleGattCallback;
    private BleMtuChangedCallback mtuCallback;
    private BleWriteCallback writeCallback;
    private List<byte[]> writePackets;
    private int writeIndex;
    private BluetoothGatt gatt;
    private boolean connected;
    private boolean activeDisconnect;
    private int connectRetry;

    public BleBluetooth(BleManager manager, BleDevice bleDevice) {
        this.manager = manager;
        this.bleDevice = bleDevice;
    }

    public BleDevice getDevice() {
        return bleDevice;
    }

    public boolean isConnected() {
        return connected;
    }

    public BluetoothGatt connect(Context context, boolean autoConnect, BleGattCallback callback) {
        bleGattCallback = callback;
        activeDisconnect = false;
        mainHandler.post(() -> {
            if (bleGattCallback != null) bleGattCallback.onStartConnect();
        });
        arm("connect", manager.getConnectOverTime(), () -> {
            closeGatt();
            connectFailed(new BleException(BleException.ERROR_CODE_TIMEOUT, "Timeout Exception Occurred!"));
        });
        BluetoothDevice device = bleDevice.getDevice();
        gatt = device.connectGatt(context, autoConnect, gattCallback, BluetoothDevice.TRANSPORT_LE);
        return gatt;
    }

    private void connectFailed(BleException exception) {
        disarm("connect");
        if (!activeDisconnect && connectRetry < manager.getReConnectCount()) {
            connectRetry++;
            mainHandler.postDelayed(() -> connect(manager.getContext(), false, bleGattCallback), manager.getReConnectInterval());
            return;
        }
        manager.remove(this);
        if (bleGattCallback != null) bleGattCallback.onConnectFail(bleDevice, exception);
    }

    public void setMtu(int mtu, BleMtuChangedCallback callback) {
        if (mtu > 512 || mtu < 23) {
            mainHandler.post(() -> callback.onSetMTUFailure(new BleException(BleException.ERROR_CODE_OTHER,
                    mtu > 512 ? "requiredMtu should lower than 512 !" : "requiredMtu should higher than 23 !")));
            return;
        }
        mtuCallback = callback;
        arm("mtu", manager.getOperateTimeout(), () -> fail(mtuCallback, "Timeout Exception Occurred!"));
        if (gatt == null || !gatt.requestMtu(mtu)) {
            disarm("mtu");
            fail(callback, "gatt requestMtu fail");
        }
    }

    private void fail(BleMtuChangedCallback callback, String description) {
        if (callback != null) callback.onSetMTUFailure(new BleException(BleException.ERROR_CODE_GATT, description));
    }

    public void notify(String serviceUuid, String characteristicUuid, BleNotifyCallback callback) {
        BluetoothGattCharacteristic characteristic = find(serviceUuid, characteristicUuid);
        String failure = null;
        if (characteristic == null || (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0) {
            failure = "this characteristic not support notify!";
        } else if (!gatt.setCharacteristicNotification(characteristic, true)) {
            failure = "gatt setCharacteristicNotification fail";
        } else if (characteristic.getDescriptor(CCCD) == null) {
            failure = "descriptor equals null";
        }
        if (failure != null) {
            BleException exception = new BleException(BleException.ERROR_CODE_OTHER, failure);
            mainHandler.post(() -> callback.onNotifyFailure(exception));
            return;
        }
        String key = characteristic.getUuid().toString();
        notifyCallbacks.put(key, callback);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CCCD);
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        arm("notify", manager.getOperateTimeout(), () -> callback.onNotifyFailure(
                new BleException(BleException.ERROR_CODE_TIMEOUT, "Timeout Exception Occurred!")));
        if (!gatt.writeDescriptor(descriptor)) {
            disarm("notify");
            notifyCallbacks.remove(key);
            mainHandler.post(() -> callback.onNotifyFailure(
                    new BleException(BleException.ERROR_CODE_OTHER, "gatt writeDescriptor fail")));
        }
    }

    public boolean stopNotify(String serviceUuid, String characteristicUuid) {
        BluetoothGattCharacteristic characteristic = find(serviceUuid, characteristicUuid);
        if (characteristic == null || characteristic.getDescriptor(CCCD) == null) return false;
        notifyCallbacks.remove(characteristic.getUuid().toString());
        if (!gatt.setCharacteristicNotification(characteristic, false)) return false;
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CCCD);
        descriptor.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        return gatt.writeDescriptor(descriptor);
    }

    public void write(String serviceUuid, String characteristicUuid, byte[] data, boolean split, BleWriteCallback callback) {
        BluetoothGattCharacteristic characteristic = find(serviceUuid, characteristicUuid);
        String failure = null;
        if (data == null || data.length == 0) {
            failure = "the data to be written is empty";
        } else if (characteristic == null || (characteristic.getProperties()
                & (BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) == 0) {
            failure = "this characteristic not support write!";
        }
        if (failure != null) {
            BleException exception = new BleException(BleException.ERROR_CODE_OTHER, failure);
            if (callback != null) mainHandler.post(() -> callback.onWriteFailure(exception));
            return;
        }
        List<byte[]> packets = new ArrayList<>();
        int size = split ? manager.getSplitWriteNum() : data.length;
        for (int i = 0; i < data.length; i += size) {
            packets.add(Arrays.copyOfRange(data, i, Math.min(data.length, i + size)));
        }
        writeCallback = callback;
        writePackets = packets;
        writeIndex = 0;
        writeNext(characteristic);
    }

    private void writeNext(BluetoothGattCharacteristic characteristic) {
        BleWriteCallback callback = writeCallback;
        characteristic.setValue(writePackets.get(writeIndex));
        arm("write", manager.getOperateTimeout(), () -> writeFailed(callback, "Timeout Exception Occurred!"));
        if (!gatt.writeCharacteristic(characteristic)) {
            disarm("write");
            mainHandler.post(() -> writeFailed(callback, "gatt writeCharacteristic fail"));
        }
    }

    private void writeFailed(BleWriteCallback callback, String description) {
        if (callback != null) callback.onWriteFailure(new BleException(BleException.ERROR_CODE_GATT, description));
    }

    private BluetoothGattCharacteristic find(String serviceUuid, String characteristicUuid) {
        if (gatt == null || !connected) return null;
        BluetoothGattService service = gatt.getService(UUID.fromString(serviceUuid));
        return service == null ? null : service.getCharacteristic(UUID.fromString(characteristicUuid));
    }

    public void disconnect() {
        activeDisconnect = true;
        if (gatt != null) gatt.disconnect();
    }

    public void clearCharacterCallback() {
        notifyCallbacks.clear();
        writeCallback = null;
        mtuCallback = null;
    }

    public void destroy() {
        activeDisconnect = true;
        bleGattCallback = null;
        clearCharacterCallback();
        mainHandler.removeCallbacksAndMessages(null);
        if (gatt != null) gatt.disconnect();
        closeGatt();
        connected = false;
    }

    private void closeGatt() {
        if (gatt != null) gatt.close();
    }

    private void arm(String key, long delay, Runnable onTimeout) {
        disarm(key);
        Runnable runnable = () -> {
            timeouts.remove(key);
            onTimeout.run();
        };
        timeouts.put(key, runnable);
        mainHandler.postDelayed(runnable, delay);
    }

    private boolean disarm(String key) {
        Runnable runnable = timeouts.remove(key);
        if (runnable != null) mainHandler.removeCallbacks(runnable);
        return runnable != null;
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            mainHandler.post(() -> {
                if (bleGattCallback == null) return;
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    g.discoverServices();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    if (!connected) {
                        closeGatt();
                        connectFailed(new BleException(BleException.ERROR_CODE_GATT, "Gatt Exception Occurred! status " + status));
                        return;
                    }
                    connected = false;
                    manager.remove(BleBluetooth.this);
                    closeGatt();
                    if (bleGattCallback != null) bleGattCallback.onDisConnected(activeDisconnect, bleDevice, g, status);
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            mainHandler.post(() -> {
                if (!disarm("connect")) return;
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    g.disconnect();
                    closeGatt();
                    connectFailed(new BleException(BleException.ERROR_CODE_GATT, "Gatt Exception Occurred! status " + status));
                    return;
                }
                connected = true;
                connectRetry = 0;
                if (bleGattCallback != null) bleGattCallback.onConnectSuccess(bleDevice, g, status);
            });
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            mainHandler.post(() -> {
                if (!disarm("mtu") || mtuCallback == null) return;
                if (status == BluetoothGatt.GATT_SUCCESS) mtuCallback.onMtuChanged(mtu);
                else fail(mtuCallback, "Gatt Exception Occurred! status " + status);
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            mainHandler.post(() -> {
                BleNotifyCallback callback = notifyCallbacks.get(descriptor.getCharacteristic().getUuid().toString());
                if (!disarm("notify") || callback == null) return;
                if (status == BluetoothGatt.GATT_SUCCESS) callback.onNotifySuccess();
                else callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_GATT, "Gatt Exception Occurred! status " + status));
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            mainHandler.post(() -> {
                if (!disarm("write") || writePackets == null) return;
                BleWriteCallback callback = writeCallback;
                byte[] packet = writePackets.get(writeIndex);
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    writeFailed(callback, "Gatt Exception Occurred! status " + status);
                    return;
                }
                writeIndex++;
                if (callback != null) callback.onWriteSuccess(writeIndex, writePackets.size(), packet);
                if (writeIndex < writePackets.size() && connected) writeNext(characteristic);
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value) {
            byte[] data = value.clone();
            mainHandler.post(() -> {
                BleNotifyCallback callback = notifyCallbacks.get(characteristic.getUuid().toString());
                if (callback != null) callback.onCharacteristicChanged(data);
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            onCharacteristicChanged(g, characteristic, characteristic.getValue());
        }
    };
}
