// Stand-in for FastBle (com.clj.fastble), which no registry serves: runs one LE scan at a time over
// BluetoothLeScanner. Callers clear mBleScanPresenter.mBleScanPresenterImp by reflection on teardown.
package com.clj.fastble.scan;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleScanPresenterImp;
import com.clj.fastble.data.BleScanState;

public class BleScanner {
    private static final BleScanner INSTANCE = new BleScanner();

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final BleScanPresenter mBleScanPresenter = new BleScanPresenter(mMainHandler);
    private final Runnable mTimeoutRunnable = this::stopLeScan;
    private BleScanState mBleScanState = BleScanState.STATE_IDLE;
    private BluetoothLeScanner mScanner;

    public static BleScanner getInstance() {
        return INSTANCE;
    }

    public BleScanState getScanState() {
        return mBleScanState;
    }

    @SuppressLint("MissingPermission")
    public synchronized void scan(BluetoothAdapter adapter, long timeOut, BleScanPresenterImp callback) {
        if (mBleScanState != BleScanState.STATE_IDLE || adapter == null || !adapter.isEnabled()
                || adapter.getBluetoothLeScanner() == null) {
            mMainHandler.post(() -> callback.onScanStarted(false));
            return;
        }
        mScanner = adapter.getBluetoothLeScanner();
        mBleScanState = BleScanState.STATE_SCANNING;
        mBleScanPresenter.prepare(callback);
        mMainHandler.post(() -> callback.onScanStarted(true));
        mScanner.startScan(null, new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(),
                mBleScanPresenter);
        if (timeOut > 0) {
            mMainHandler.postDelayed(mTimeoutRunnable, timeOut);
        }
    }

    @SuppressLint("MissingPermission")
    public synchronized void stopLeScan() {
        mMainHandler.removeCallbacks(mTimeoutRunnable);
        if (mBleScanState != BleScanState.STATE_SCANNING) return;
        mBleScanState = BleScanState.STATE_IDLE;
        try {
            mScanner.stopScan(mBleScanPresenter);
        } catch (IllegalStateException ignored) {
            // the adapter was turned off meanwhile: the scan is already gone
        }
        mBleScanPresenter.finish();
    }
}
