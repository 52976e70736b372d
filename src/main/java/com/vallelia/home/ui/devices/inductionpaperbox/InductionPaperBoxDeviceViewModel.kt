/*
 * Backs the detail screen of an induction paper box device, holding the loaded device, the
 * caller's role and any firmware update found. A detail request stores the device in deviceEntity
 * and fires dataUpdateLive; when roleId is 1 it chains into an update check, which stores the
 * update info and downloads the firmware into the app cache, firing startUpdateNotify on success.
 * The binding commands only raise events in uc for the view to handle. The JSON builders read
 * deviceEntity at call time, so they need a loaded device. All requests share one Rx pattern: work
 * on the io scheduler, results on the main thread, errors passed through
 * RxTransformers.ErrorResumeFunction.
 */
package com.vallelia.home.ui.devices.inductionpaperbox

import android.app.Application
import androidx.databinding.ObservableField
import com.vallelia.common_base.base.BaseViewModel
import com.vallelia.common_base.http.BaseResponse
import com.vallelia.common_base.http.RetrofitManager
import com.vallelia.home.R
import com.vallelia.home.entity.DeviceUpdateEntity
import com.vallelia.home.entity.devices.InductionPaperBoxEntity
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import unnamed.ApiRepository
import unnamed.BindingAction
import unnamed.BindingCommand
import unnamed.DownloadCallBack
import unnamed.LogUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import unnamed.ResultSubscriber
import io.reactivex.rxjava3.schedulers.Schedulers
import unnamed.RxTransformers
import unnamed.SingleLiveEvent
import unnamed.ToastUtils

/**
 * 功能描述：感应纸盒子设备详情 ViewModel
 */
class InductionPaperBoxDeviceViewModel : BaseViewModel<ApiRepository> {

    /**
     * Null until a detail request succeeds; every JSON builder below reads its current value.
     */
    val deviceEntity: ObservableField<InductionPaperBoxEntity> = ObservableField()

    /**
     * Starts at 1, the only role value that makes a detail load trigger the firmware update check.
     */
    val roleId: ObservableField<Int> = ObservableField(1)

    /**
     * Filled by the update check just before the download starts.
     */
    val deviceCheckUpdateEntity: ObservableField<DeviceUpdateEntity> = ObservableField()

    constructor(application: Application, model: ApiRepository) : super(application, model)

    val uc = ClickEvents()

    /**
     * Each event is fired with call(), carrying no value, except sendSetResponseData, which
     * carries the send-set reply.
     */
    class ClickEvents {
        // Fired only after deviceEntity is set, so observers read the fresh device.
        val dataUpdateLive: SingleLiveEvent<Boolean> = SingleLiveEvent()
        val paperTestClick: SingleLiveEvent<Boolean> = SingleLiveEvent()
        val totalUseLengthClick: SingleLiveEvent<Boolean> = SingleLiveEvent()
        val gearLengthClick: SingleLiveEvent<Boolean> = SingleLiveEvent()
        val cleanReminderClick: SingleLiveEvent<Boolean> = SingleLiveEvent()
        val remainThresholdSettingClick: SingleLiveEvent<Boolean> = SingleLiveEvent()
        val deleteDeviceClick: SingleLiveEvent<Boolean> = SingleLiveEvent()
        val modifyDeviceNameClick: SingleLiveEvent<Boolean> = SingleLiveEvent()
        val modifyDeviceRoomClick: SingleLiveEvent<Boolean> = SingleLiveEvent()
        val makeBulkSettingClick: SingleLiveEvent<Boolean> = SingleLiveEvent()

        //发送设置返回的数据
        val sendSetResponseData: SingleLiveEvent<String> = SingleLiveEvent()
        // Fired only when the firmware download reports success.
        val startUpdateNotify: SingleLiveEvent<Boolean> = SingleLiveEvent()//开始升级通知
    }

    //试纸
    val paperTestCommand = BindingCommand<Any?>(BindingAction {
        // Each command only forwards the click to its event; the view decides what happens next.
        uc.paperTestClick.call()
    })

    //设备删除
    val deleteDeviceCommand = BindingCommand<Any?>(BindingAction {
        uc.deleteDeviceClick.call()
    })

    //清洁提醒
    val cleanReminderCommand = BindingCommand<Any?>(BindingAction {
        uc.cleanReminderClick.call()
    })

    //累计使用长度
    val totalUseLengthCommand = BindingCommand<Any?>(BindingAction {
        uc.totalUseLengthClick.call()
    })

    //齿轮长度
    val gearLengthCommand = BindingCommand<Any?>(BindingAction {
        uc.gearLengthClick.call()
    })

    //修改设备名称
    val modifyDeviceNameCommand = BindingCommand<Any?>(BindingAction {
        uc.modifyDeviceNameClick.call()
    })

    //修改设备房间
    val modifyDeviceRoomCommand = BindingCommand<Any?>(BindingAction {
        uc.modifyDeviceRoomClick.call()
    })

    //一键设置
    val makeBulkSettingCommand = BindingCommand<Any?>(BindingAction {
        uc.makeBulkSettingClick.call()
    })

    //剩余长度报警阈值
    val remainThresholdSettingCommand = BindingCommand<Any?>(BindingAction {
        uc.remainThresholdSettingClick.call()
    })

    /**
     * 下载文件
     * url 路径
     * destFileName 文件目标名称
     */
    private fun downloadFile(url: String, destFileName: String) {
        // The target directory is the app cache, while the file name comes from the server's
        // update response.
        var destFileDir = getApplication<Application>().cacheDir.path
        LogUtils.i("destFileDir:$destFileDir,destFileName:$destFileName")
        // The name must resolve to a path inside the cache directory. A name such as "../x"
        // resolves to the cache's parent and is refused, so no download starts.
        if (!isInsideDir(destFileDir, destFileName)) {
            LogUtils.i("invalid destFileName:$destFileName")
            return
        }
        RetrofitManager.getInstance().load(url, object : DownloadCallBack<ResponseBody>(destFileDir, destFileName) {
            //可以在这里返回请求进度、完成的数据大小和总大小，自己进行处理
            override fun progress(p0: Long, p1: Long) {

            }

            override fun onStart() {
                super.onStart()
                LogUtils.i("onStart")
            }

            override fun onSuccess(response: ResponseBody) {
                LogUtils.i("onSuccess")
                uc.startUpdateNotify.call()
            }

            override fun onError(t: Throwable) {
                // Failures are only logged; no event fires, so the view is not told the download
                // failed.
                LogUtils.i("onError")
            }

        })
    }

    /**
     * Both paths are made canonical, which resolves "." and "..", before comparing. Appending the
     * separator rejects a sibling such as "/data/cache2" and the directory itself. Example: dir
     * "/data/c" with name "a/../b.bin" becomes "/data/c/b.bin" and passes.
     */
    private fun isInsideDir(dir: String, fileName: String): Boolean {
        if (fileName.isEmpty()) return false
        val basePath = File(dir).canonicalPath
        val targetPath = File(dir, fileName).canonicalPath
        return targetPath.startsWith(basePath + File.separator)
    }

    /**
     * 感应纸盒设备修改 提交参数
     */
    private fun getDeviceModifyStrJsonObject(): RequestBody {
        // With no device loaded, the body is just "{}".
        val jsonObject: JSONObject = JSONObject()
        deviceEntity.get()?.let {
            jsonObject.put("deviceId", it.deviceId)
            jsonObject.put("deviceName", it.deviceName)
            jsonObject.put("spaceId", it.spaceId)
            jsonObject.put("roomId", it.roomId)
            jsonObject.put("roomInnerId", it.roomInnerId)
        }
        var jsonData: String = jsonObject.toString()
        return jsonData.toRequestBody("application/json".toMediaTypeOrNull())
    }

    /**
     * 获取批量同步数据
     *
     * @param batchSyncType 批量同步类型 0:按空间 1:按房间
     */
    fun getBatchSyncData(batchSyncType: Int): String {
        // Starts from the send payload with sendProcess 0 and paperTest 0, then adds one scope
        // key. A type of 0 adds batchSyncSpaceId; any other value adds batchSyncRoomId.
        val strJsonObject = getStrJsonObject(0, 0)
        try {
            val jsonObject = JSONObject(strJsonObject)
            if (batchSyncType == 0) {
                jsonObject.put("batchSyncSpaceId", deviceEntity.get()?.spaceId)
            } else {
                jsonObject.put("batchSyncRoomId", deviceEntity.get()?.roomId)
            }
            return jsonObject.toString()
        } catch (e: JSONException) {
            // JSON errors are rethrown unchecked, so callers need no checked handling.
            throw RuntimeException(e)
        }
    }

    /**
     * 感应式纸盒发送参数
     */
    fun getStrJsonObject(sendProcess: Int, paperTest: Int): String {
        // Mixes device fields with fixed values (hwProtocol, useMode, grantStatus, applyGrant and
        // reset set to 0, workStatus set to 1). It returns "{}" when no device is loaded.
        val jsonObject = JSONObject()
        deviceEntity.get()?.let {
            jsonObject.put("sendProcess", sendProcess)
            jsonObject.put("deviceId", it.deviceId)
            jsonObject.put("rollLength", it.rollLength)
            jsonObject.put("hwProtocol", 0)
            jsonObject.put("useMode", 0)
            jsonObject.put("paperTest", paperTest)
            jsonObject.put("gearLength", it.gearLength)
            jsonObject.put("grantStatus", 0)
            jsonObject.put("applyGrant", 0)
            jsonObject.put("workStatus", 1)
            jsonObject.put("cleanTipStatus", it.cleanTipStatus)
            jsonObject.put("cleanTipCount", it.cleanTipCount)
            jsonObject.put("remainThreshold", it.remainThreshold)
            jsonObject.put("reset", 0)
        }
        return jsonObject.toString()
    }

    /**
     * 查询是否有设备新固件版本
     *
     * @param deviceId 设备id
     */
    fun requestDeviceCheckUpdate(deviceId: Int) {
        model.deviceCheckUpdateGet(deviceId)
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(RxTransformers.ErrorResumeFunction())
                .subscribe(object : ResultSubscriber<BaseResponse<DeviceUpdateEntity>>() {
                    override fun onResult(t: BaseResponse<DeviceUpdateEntity>) {
                        // If the response has no data, nothing is stored and no download starts.
                        t.data?.let {
                            deviceCheckUpdateEntity.set(it)
                            //开始下载
                            downloadFile(it.downloadUrl, deviceCheckUpdateEntity.get()!!.fileName)
                        }
                    }
                })
    }

    /**
     * 设备删除
     *
     * @param deviceId 设备id
     */
    fun requestDeviceDelete(deviceId: Int) {
        model.deviceDelete(deviceId)
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(RxTransformers.ErrorResumeFunction())
                .subscribe(object : ResultSubscriber<BaseResponse<*>>() {
                    override fun onResult(t: BaseResponse<*>) {
                        // A successful delete closes the screen.
                        finish()
                    }
                })
    }

    /**
     * 感应纸盒设备修改
     */
    fun requestDeviceModifyPost() {
        // The body is built from deviceEntity as it is now, so name or room edits must be written
        // into the entity before this call.
        val requestBody = getDeviceModifyStrJsonObject()
        model.deviceModifyPost(requestBody)
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(RxTransformers.ErrorResumeFunction())
                .subscribe(object : ResultSubscriber<BaseResponse<*>>() {
                    override fun onResult(t: BaseResponse<*>) {
                        // Shows the server's message text.
                        ToastUtils.showShort(t.message)
                    }
                })
    }

    /**
     * 设备同步更新
     */
    fun requestDeviceSyncUpdate(deviceId: Int, batchSyncData: String?) {
        model.deviceSyncUpdatePut(deviceId, batchSyncData)
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(RxTransformers.ErrorResumeFunction())
                .subscribe(object : ResultSubscriber<BaseResponse<*>>() {
                    // The result is ignored; the view gets no event after a sync.
                    override fun onResult(t: BaseResponse<*>) {
                    }

                })
    }

    /**
     * 感应纸盒详情
     *
     * @param deviceId 设备id
     */
    fun requestInductionPaperBoxDetailGet(deviceId: Int) {
        model.deviceInductionPaperBoxDetailGet(deviceId)
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(RxTransformers.ErrorResumeFunction())
                .subscribe(object : ResultSubscriber<BaseResponse<InductionPaperBoxEntity>>() {
                    override fun onResult(t: BaseResponse<InductionPaperBoxEntity>) {
                        t.data?.let {
                            // The entity is set before the event fires, so listeners see the new
                            // device.
                            deviceEntity.set(it)
                            uc.dataUpdateLive.call()
                            //如果是管理员，则查询是否有版本更新，如果有则磁去下载
                            roleId.get()?.let { role ->
                                if (role == 1) {
                                    requestDeviceCheckUpdate(it.deviceId)
                                }
                            }
                        }
                    }
                })
    }

    /**
     * 感应纸盒发送设置
     */
    fun requestInductionPaperBoxSendSet(toJson: String, sendType: Int) {
        // The string is sent as-is as a JSON body; getStrJsonObject or getBatchSyncData can build
        // it.
        val requestBody = toJson.toRequestBody("application/json".toMediaTypeOrNull())
        model.deviceInductionPaperBoxSendSet(requestBody)
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(RxTransformers.ErrorResumeFunction())
                .subscribe(object : ResultSubscriber<BaseResponse<Any>>() {
                    override fun onResult(t: BaseResponse<Any>) {
                        t.data?.let {
                            // Data must be a String here; any other type makes the cast throw.
                            uc.sendSetResponseData.value = (it as String)
                        }

                        //显示toast
                        if (sendType == 0) {
                            ToastUtils.showShort(R.string.toast_inductionpaperbox_apply_grant)
                        } else if (sendType == 3) {
                            ToastUtils.showShort(R.string.toast_inductionpaperbox_revoke_authorize)
                        }
                    }

                })
    }
}
