/*
 * Handles the response to the device setting request. Any non-null data is posted as text to
 * sendSetResponseData. The action code then picks a toast: a short one for 0, a plain one for 3
 * and none for other codes.
 */
package com.vallelia.home.ui.devices.soapdispenser.sd055

import com.vallelia.common_base.http.BaseResponse
import com.vallelia.home.R

import unnamed.ResultSubscriber
import unnamed.ToastUtils

/**
 * 设置参数接口返回
 */
class SendSetObserver(private val action: Int, private val viewModel: SoapDispenserViewModel) : ResultSubscriber<BaseResponse<*>>() {
    override fun onResult(response: BaseResponse<*>) {
        response.run {
            data?.let {
                viewModel.uc.sendSetResponseData.setValue(it.toString())
            }
            if (action == 0) {
                ToastUtils.showShort(R.string.series_setup_complete)
            } else if (action == 3) {
                ToastUtils.show(R.string.series_setup_complete_message_1)
            }
        }

    }
}
