/*
 * Wraps a Bluetooth device in the BLE library's device type and adds a bind flag, which is 1 until
 * setIsBind changes it.
 */
package com.vallelia.home.entity.devices;

import android.bluetooth.BluetoothDevice;

import com.clj.fastble.data.BleDevice;

/**
 * 蓝牙设备
 */
public class BleDeviceBean extends BleDevice {
    public BleDeviceBean(BluetoothDevice bluetoothDevice) {
        super(bluetoothDevice);
    }

    private int isBind = 1;

    public int getIsBind() {
        return isBind;
    }

    public void setIsBind(int isBind) {
        this.isBind = isBind;
    }
}
