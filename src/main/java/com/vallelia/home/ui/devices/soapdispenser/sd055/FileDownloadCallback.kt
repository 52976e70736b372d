/*
 * Download callback for device update files: a successful download fires startUpdateNotify on the
 * given view model, while the error and progress calls do nothing.
 */
package com.vallelia.home.ui.devices.soapdispenser.sd055

import okhttp3.ResponseBody

import unnamed.DownloadCallBack

class FileDownloadCallback(path: String, name: String, private val viewModel: SoapDispenserViewModel) : DownloadCallBack<ResponseBody?>(path, name) {
    override fun onSuccess(data: ResponseBody?) {
        viewModel.uc.startUpdateNotify.call()
    }
    override fun onError(e: Throwable) {

    }

    override fun progress(downloadSize: Long, totalSize: Long) {

    }
}
