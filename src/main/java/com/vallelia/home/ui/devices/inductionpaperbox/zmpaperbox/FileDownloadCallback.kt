/*
 * Handles the steps of a file download that ZMInductionPaperBoxViewModel.downloadFile starts,
 * passing the target directory and file name up to DownloadCallBack. Start and error are only
 * logged and progress is ignored. Success fires the owning view model's startUpdateNotify event.
 */
package com.vallelia.home.ui.devices.inductionpaperbox.zmpaperbox

import okhttp3.ResponseBody
import unnamed.DownloadCallBack
import unnamed.LogUtils

class FileDownloadCallback(
    destDir: String,
    fileName: String,
    private val viewModel: ZMInductionPaperBoxViewModel
) :
    DownloadCallBack<ResponseBody>(destDir, fileName) {

    override fun onStart() {
        super.onStart()
        LogUtils.i("onStart")

    }


    override fun progress(progress: Long, total: Long) {
    }

    override fun onSuccess(response: ResponseBody?) {
        LogUtils.i("onSuccess")
        // This goes through the view model's own UiEvents, so only its screen sees it.
        viewModel.uc.startUpdateNotify.call()
    }

    override fun onError(throwable: Throwable) {
        LogUtils.i("onError")
    }
}
