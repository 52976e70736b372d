/*
 * Shows the server's message from a BaseResponse as a short toast and does nothing else with it.
 */
package com.vallelia.home.ui.devices.handdryer

import com.vallelia.common_base.http.BaseResponse

import unnamed.ResultSubscriber
import unnamed.ToastUtils

/**
 * 消息提示观察器
 */
class ResponseMessageObserver: ResultSubscriber<BaseResponse<*>>() {
    override fun onResult(response: BaseResponse<*>) {
        ToastUtils.showShort(response.message)
    }

}
