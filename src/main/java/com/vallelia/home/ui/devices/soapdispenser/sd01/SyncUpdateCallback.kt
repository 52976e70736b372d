/*
 * Receives the result of the sync update request and takes no further action when it arrives.
 */
package com.vallelia.home.ui.devices.soapdispenser.sd01

import com.vallelia.common_base.http.BaseResponse

import unnamed.ResultSubscriber

/**
 * describe：同步更新回调
 */
internal class SyncUpdateCallback : ResultSubscriber<BaseResponse<Any?>>() {
    override fun onResult(t: BaseResponse<Any?>?) {

    }
}
