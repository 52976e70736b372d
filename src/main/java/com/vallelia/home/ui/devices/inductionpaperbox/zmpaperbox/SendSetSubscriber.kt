/*
 * Handles the reply to a set request by saving any returned data as text on sendSetResponseData,
 * then choosing a toast from the sendProcess that the request was built with.
 */
package com.vallelia.home.ui.devices.inductionpaperbox.zmpaperbox

import com.vallelia.common_base.http.BaseResponse
import com.vallelia.home.R
import unnamed.ResultSubscriber
import unnamed.ToastUtils

class SendSetSubscriber(
    val sendProcess: Int,

    val viewModel: ZMInductionPaperBoxViewModel
) :
    ResultSubscriber<BaseResponse<*>>() {
    override fun onResult(response: BaseResponse<*>) {
        response.data?.let {
            viewModel.uc.sendSetResponseData.value = it.toString()
        }
        // A toast appears only for 0 and 3. Other values, such as 1 from the paper test and lock
        // payloads, stay silent.
        if (sendProcess == 0) {
            ToastUtils.showShort(R.string.send_successful)
        } else if (sendProcess == 3) {
            ToastUtils.show(R.string.set_success)
        }

    }
}
