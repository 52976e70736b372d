/*
 * Handles the result of a send-configuration request: it publishes any response data as a string
 * through the view model, then picks a toast by the send process code given at construction.
 */
package com.vallelia.home.ui.devices.soapdispenser.sd01

import com.vallelia.common_base.http.BaseResponse
import com.vallelia.home.R

import unnamed.ResultSubscriber
import unnamed.ToastUtils

/**
 * describe：请求发送配置返回数据
 */
internal class SendSetCallback(
    private val sendProcess: Int,
    private val viewModel: SoapDispenser01ViewModel
) : ResultSubscriber<BaseResponse<Any?>>() {
    override fun onResult(t: BaseResponse<Any?>) {
        // A response without data leaves sendSetResponseData untouched, but the toast below is
        // still chosen.
        t.data?.let {
            viewModel.uc.sendSetResponseData.value = it.toString()
        }
        // Only codes 0 and 3 show a toast; any other code publishes the data and shows nothing.
        when (sendProcess) {
            0 -> {
                //成功刷新数据
                ToastUtils.showShort(R.string.str_control_success)
            }

            3 -> {
                //同步请求
                ToastUtils.show(R.string.str_device_alter_toast)
            }
        }
    }
}
