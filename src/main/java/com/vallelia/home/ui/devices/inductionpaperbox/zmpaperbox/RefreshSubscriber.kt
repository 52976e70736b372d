/*
 * A subscriber whose result handler does nothing, so replies are received and dropped.
 */
package com.vallelia.home.ui.devices.inductionpaperbox.zmpaperbox

import com.vallelia.common_base.http.BaseResponse
import unnamed.ResultSubscriber

class RefreshSubscriber() : ResultSubscriber<BaseResponse<*>>() {
    override fun onResult(response: BaseResponse<*>?) {

    }
}
