/*
 * Handles the reply to a hand dryer settings request. Any non-null data is posted as a string to
 * sendSetResponseData. Type 0 then shows a send-success toast, type 3 shows a bulk-send-started
 * toast, and other types show nothing.
 */
package com.vallelia.home.ui.devices.handdryer

import com.vallelia.common_base.http.BaseResponse
import com.vallelia.home.R

import unnamed.ResultSubscriber
import unnamed.ToastUtils

/**
 * 发送设置结果观察者
 */
class SendSetObserver(private val type: Int, private val viewModel: HandDryerDeviceViewModel) :
        ResultSubscriber<BaseResponse<*>>() {
    override fun onResult(response: BaseResponse<*>) {
        val data = response.data
        if(data != null){
            viewModel.uc.sendSetResponseData.value = data.toString()
        }
        if (type == 0) {
            ToastUtils.showShort(R.string.hint_send_success)
        } else if (type == 3) {
            ToastUtils.show(R.string.hint_bulk_sending_start)
        }
    }
}
