/*
 * Takes the response and discards its result, so the user sees no feedback at all.
 */
package com.vallelia.home.ui.devices.handdryer

import com.vallelia.common_base.http.BaseResponse

import unnamed.ResultSubscriber

/**
 * 静默观察者
 */
class SilentResultObserver : ResultSubscriber<BaseResponse<*>>() {
    override fun onResult(t: BaseResponse<*>?) {
    }
}
