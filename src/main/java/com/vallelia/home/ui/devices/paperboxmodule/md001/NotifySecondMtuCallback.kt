/*
 * Works like NotifyFirstMtuCallback, except that notifications from the fff1 characteristic of the
 * fff0 service go to the activity's bleNotifyCallback2 once MTU negotiation completes.
 */
package com.vallelia.home.ui.devices.paperboxmodule.md001

import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.clj.fastble.callback.BleMtuChangedCallback
import com.clj.fastble.BleManager
import unnamed.LogUtils

class NotifySecondMtuCallback(
    private val device: BleDevice,
    private val activity: SecondPaperBoxModuleActivity
) :
    BleMtuChangedCallback() {
    override fun onMtuChanged(mtu: Int) {
        LogUtils.i("onMtuChanged : $mtu")
        BleManager.getInstance().notify(
            device,
            "0000fff0-0000-1000-8000-00805f9b34fb",
            "0000fff1-0000-1000-8000-00805f9b34fb",
            activity.bleNotifyCallback2
        )
    }

    /**
     * Nothing is subscribed after a failure, so bleNotifyCallback2 receives no data for this
     * device.
     */
    override fun onSetMTUFailure(exception: BleException) {
        LogUtils.i("onSetMTUFailure" + exception.description)
    }
}
