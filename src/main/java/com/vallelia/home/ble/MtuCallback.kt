/*
 * Finishes the connection sequence that DeviceBleHelper starts. Once the MTU request is answered,
 * it subscribes the helper's shared notify callback on the fff0/fff1 characteristic of the
 * helper's current device. A failed MTU request is only logged.
 */
package com.vallelia.home.ble

import com.clj.fastble.exception.BleException
import com.clj.fastble.BleManager
import unnamed.LogUtils
import com.clj.fastble.callback.BleMtuChangedCallback

class MtuCallback(private val bleHelper: DeviceBleHelper) : BleMtuChangedCallback() {
    override fun onMtuChanged(mtu: Int) {
        LogUtils.i("onMtuChanged : $mtu")
        BleManager.getInstance().notify(
            bleHelper.mBleDevice,
            "0000fff0-0000-1000-8000-00805f9b34fb",
            "0000fff1-0000-1000-8000-00805f9b34fb",
            bleHelper.bleNotifyCallback
        )
    }

    override fun onSetMTUFailure(exception: BleException) {
        LogUtils.i("onSetMTUFailure" + exception.description)
    }
}
