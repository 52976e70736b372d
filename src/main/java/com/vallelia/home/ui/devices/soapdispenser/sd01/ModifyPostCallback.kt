/*
 * Handles the result of the device modify request by showing the response message as a short
 * toast.
 */
package com.vallelia.home.ui.devices.soapdispenser.sd01

import com.vallelia.common_base.http.BaseResponse

import unnamed.ResultSubscriber
import unnamed.ToastUtils

/**
 * describe：更新设备后,通知成功消息
 */
internal class ModifyPostCallback : ResultSubscriber<BaseResponse<Any?>>() {
    override fun onResult(t: BaseResponse<Any?>) {
        ToastUtils.showShort(t.message)
    }
}
