/*
 * Shows the server's message from any response as a short toast, without checking data or status.
 */
package com.vallelia.home.ui.devices.inductionpaperbox.zmpaperbox

import com.vallelia.common_base.http.BaseResponse
import unnamed.ResultSubscriber
import unnamed.ToastUtils

class MessageSubscriber() : ResultSubscriber<BaseResponse<*>>() {
    override fun onResult(response: BaseResponse<*>) {
        ToastUtils.showShort(response.message)
    }
}
