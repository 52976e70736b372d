/*
 * Passes a finished download to the hand dryer view model, which fires its startUpdateNotify
 * event; progress and errors are ignored, and the destination directory and file name go straight
 * to DownloadCallBack.
 */
package com.vallelia.home.ui.devices.handdryer

import okhttp3.ResponseBody

import unnamed.DownloadCallBack
import unnamed.LogUtils

class DownloadFileCallback internal constructor(destFileDir: String, destFileName: String, private val viewModel: HandDryerDeviceViewModel) : DownloadCallBack<ResponseBody>(destFileDir, destFileName) {
    override fun onSuccess(t: ResponseBody?) {
        LogUtils.i("onSuccess")
        viewModel.uc.startUpdateNotify.call()
    }

    override fun progress(progress: Long, total: Long) {
    }

    override fun onError(e: Throwable) {
    }

}
