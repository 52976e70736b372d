/*
 * Abstract callback for BLE scan events: subclasses must handle scan start, each scanned device
 * and scan end, while onLeScan does nothing by default.
 */
package unnamed;

import com.clj.fastble.data.BleDevice;

public abstract class BleScanCallback extends BleGattCallback implements BleScanPresenterImp {
    public void onLeScan(BleDevice bleDevice) {

    }

    public abstract void onScanFinished(BleDevice bleDevice);

    @Override
    public abstract void onScanStarted(boolean success);

    @Override
    public abstract void onScanning(BleDevice bleDevice);
}
