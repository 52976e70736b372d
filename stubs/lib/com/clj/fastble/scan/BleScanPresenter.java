// Stand-in for FastBle (com.clj.fastble), which no registry serves: receives LE scan results and reports
// each device once per scan to mBleScanPresenterImp on the main thread.
package com.clj.fastble.scan;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.Handler;

import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleScanPresenterImp;
import com.clj.fastble.data.BleDevice;

import java.util.ArrayList;
import java.util.List;

public class BleScanPresenter extends ScanCallback {
    private final Handler mMainHandler;
    private final List<BleDevice> mBleDeviceList = new ArrayList<>();
    private BleScanPresenterImp mBleScanPresenterImp;

    BleScanPresenter(Handler mainHandler) {
        mMainHandler = mainHandler;
    }

    void prepare(BleScanPresenterImp imp) {
        mBleScanPresenterImp = imp;
        mBleDeviceList.clear();
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        if (result == null || result.getDevice() == null) return;
        BleDevice bleDevice = new BleDevice(result.getDevice(), result.getRssi(),
                result.getScanRecord() == null ? null : result.getScanRecord().getBytes(), result.getTimestampNanos());
        boolean isNew;
        synchronized (mBleDeviceList) {
            isNew = true;
            for (BleDevice known : mBleDeviceList) {
                if (known.getMac().equals(bleDevice.getMac())) isNew = false;
            }
            if (isNew) mBleDeviceList.add(bleDevice);
        }
        final boolean report = isNew;
        mMainHandler.post(() -> {
            BleScanPresenterImp imp = mBleScanPresenterImp;
            if (imp instanceof BleScanCallback) ((BleScanCallback) imp).onLeScan(bleDevice);
            if (report && imp != null) imp.onScanning(bleDevice);
        });
    }

    void finish() {
        List<BleDevice> found;
        synchronized (mBleDeviceList) {
            found = new ArrayList<>(mBleDeviceList);
        }
        mMainHandler.post(() -> {
            BleScanPresenterImp imp = mBleScanPresenterImp;
            if (imp instanceof BleScanCallback) ((BleScanCallback) imp).onScanFinished(found);
        });
    }
}
