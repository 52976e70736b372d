/*
 * Receives the firmware file download into destDir under destFileName, as handled by
 * DownloadCallBack, and on success fires the view model's startUpdateNotify event so the screen
 * can push the upgrade.
 */
package com.vallelia.home.ui.devices.soapdispenser.sd01

import okhttp3.ResponseBody

import unnamed.DownloadCallBack

/**
 * describe：文件下载进度回调
 */
class FileDownloadCallback(destDir: String,destFileName:String,private val viewModel: SoapDispenser01ViewModel) :
    DownloadCallBack<ResponseBody?>(destDir, destFileName) {
    override fun onSuccess(t: ResponseBody?) {
        //进行升级推送
        viewModel.uc.startUpdateNotify.call()
    }

    override fun progress(progress: Long, total: Long) {
    }

    override fun onError(e: Throwable) {
    }

}
