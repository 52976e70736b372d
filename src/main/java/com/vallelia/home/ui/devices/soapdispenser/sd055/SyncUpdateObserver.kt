/*
 * Subscriber for the batch sync request; its result handler takes no action on the response.
 */
package com.vallelia.home.ui.devices.soapdispenser.sd055

import com.vallelia.common_base.http.BaseResponse

import unnamed.ResultSubscriber

/**
 * 设备批量设置更新
 */
class SyncUpdateObserver internal constructor() : ResultSubscriber<BaseResponse<*>?>() {
    override fun onResult(response: BaseResponse<*>?) {
    }
}
