// Stand-in for FastBle (com.clj.fastble), which no registry serves: what a scan reports as it runs.
package com.clj.fastble.callback;

import com.clj.fastble.data.BleDevice;

public interface BleScanPresenterImp {
    void onScanStarted(boolean success);

    void onScanning(BleDevice bleDevice);
}
