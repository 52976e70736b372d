/*
 * Shows the server's response message in a short toast and does nothing else with the response.
 */
package com.vallelia.home.ui.devices.soapdispenser.sd055

import com.vallelia.common_base.http.BaseResponse

import unnamed.ResultSubscriber
import unnamed.ToastUtils

class ShowMessageObserver internal constructor() : ResultSubscriber<BaseResponse<*>>() {
    override fun onResult(response: BaseResponse<*>) {
        response.apply {
            ToastUtils.showShort(message)
        }
    }
}
