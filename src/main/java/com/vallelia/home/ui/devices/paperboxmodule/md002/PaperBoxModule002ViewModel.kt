/*
 * Backs a paper box module device screen. It loads the device details, keeps them in observable
 * fields the layout binds to, and builds the JSON bodies used for settings, batch sync and device
 * edits. requestPaperBoxModuleDetailGet is the main entry: on success it stores the entity and
 * fires dataUpdateLive, and when roleId is 1 it chains a firmware check, which downloads the
 * reported file into the cache directory and then fires startUpdateNotify. Click commands only
 * trigger events in uc, so the view decides what each click does. Every request subscribes on the
 * io scheduler, delivers on the main thread and passes this ViewModel to doOnSubscribe.
 */
package com.vallelia.home.ui.devices.paperboxmodule.md002

import android.app.Application

import androidx.databinding.ObservableField

import com.vallelia.common_base.base.BaseViewModel
import com.vallelia.common_base.http.BaseResponse
import com.vallelia.common_base.http.RetrofitManager
import com.vallelia.home.R
import com.vallelia.home.entity.DeviceUpdateEntity
import com.vallelia.home.entity.devices.PaperBoxModuleEntity

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import java.io.File

import unnamed.ApiRepository
import unnamed.BindingCommand
import unnamed.DownloadCallBack
import unnamed.LogUtils
import unnamed.ResultSubscriber
import unnamed.RxTransformers
import unnamed.SingleLiveEvent
import unnamed.ToastUtils

class PaperBoxModule002ViewModel(application: Application, model: ApiRepository) :
    BaseViewModel<ApiRepository>(application, model) {

    /**
     * Null until the first detail response arrives. The JSON builders read it at call time, so
     * before loading they produce only an empty object.
     */
    val deviceEntity = ObservableField<PaperBoxModuleEntity>()

    /**
     * Starts at 1. Only the value 1 makes a successful detail load go on to the firmware update
     * check.
     */
    var roleId=ObservableField(1)

    /**
     * Filled from the check-update response just before that response's file is downloaded.
     */
    var deviceCheckUpdateEntity = ObservableField<DeviceUpdateEntity>()

    /**
     * 执行下载文件
     */
    private fun downloadFile(url: String, fileName: String) {
        val destFileDir = getApplication<Application>().cacheDir.path
        LogUtils.i("destFileDir:$destFileDir,destFileName:$fileName")
        // Both paths are made canonical so that ".." segments and links are resolved before
        // comparing. A fileName of "../x" resolves outside the cache dir and is rejected.
        val baseDir = File(destFileDir).canonicalFile
        val destFile = File(baseDir, fileName).canonicalFile
        // The separator is appended so a sibling such as "cache2/x" fails the prefix test. A
        // fileName that resolves to the directory itself also fails.
        if (!destFile.path.startsWith(baseDir.path + File.separator)) {
            LogUtils.i("destFileName outside destFileDir:$fileName")
            return
        }
        // Only a successful download produces an event. Progress and errors are ignored, so the
        // view hears nothing unless the download succeeds.
        RetrofitManager.getInstance().load(url, object : DownloadCallBack<ResponseBody>(destFileDir, fileName) {
            override fun onSuccess(t: ResponseBody?) {
                uc.startUpdateNotify.call()
            }

            override fun progress(progress: Long, total: Long) {
            }

            override fun onError(e: Throwable) {
            }

        })
    }

    //修改设备的入参json
    private fun getDeviceModifyStrJsonObject(): RequestBody {
        val jsonObject = JSONObject()
        val data = deviceEntity.get()
        if (data != null) {
            jsonObject.put("deviceId", data.deviceId)
            jsonObject.put("deviceName", data.deviceName)
            jsonObject.put("spaceId", data.spaceId)
            jsonObject.put("roomId", data.roomId)
            jsonObject.put("roomInnerId", data.roomInnerId)

        }
        // If deviceEntity is null, the body is just {}.
        return jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
    }

    //设置发送前的json
    fun getStrJsonObject(batchSy: Int): String {
        val jsonObject = JSONObject()
        val data = deviceEntity.get()
        if (data != null) {
            jsonObject.put("sendProcess", batchSy)
            jsonObject.put("deviceId", data.deviceId)
            jsonObject.put(
                "remainThreshold", data.remainThreshold
            )
            jsonObject.put("workStatus", data.workStatus)

        }
        return jsonObject.toString()
    }

    //批量同步前的json
    fun getBatchSyncData(type: Int): String {
        // Starts from the send-settings JSON with sendProcess 0. Type 0 adds batchSyncSpaceId, and
        // any other type adds batchSyncRoomId. With no entity loaded, the result stays {}.
        val jsonObject = JSONObject(getStrJsonObject(0))
        try {
            if (type == 0) {
                jsonObject.put("batchSyncSpaceId", deviceEntity.get()?.spaceId)
            } else {
                jsonObject.put("batchSyncRoomId", deviceEntity.get()?.roomId)
            }
        } catch (e: JSONException) {
            // A JSONException from put is rethrown unchecked, so it reaches the caller rather than
            // being swallowed.
            throw RuntimeException(e)
        }
        return jsonObject.toString()
    }

    /**
     * 获取设备详情
     */
    fun requestPaperBoxModuleDetailGet(deviceId: Int) {
        model.devicePaperBoxModule002DetailGet(deviceId).doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(RxTransformers.ErrorResumeFunction())
            .subscribe(object : ResultSubscriber<BaseResponse<PaperBoxModuleEntity>>() {
                override fun onResult(response: BaseResponse<PaperBoxModuleEntity>) {
                    // A response without data leaves deviceEntity unchanged and fires no event.
                    response.data?.let {
                        deviceEntity.set(it)
                        uc.dataUpdateLive.call()
                        if(roleId.get()==1){
                            requestDeviceCheckUpdate(it.deviceId)
                        }
                    }
                }
            })
    }

    /**
     * 发送设置
     */
    fun requestPaperBoxModuleSendSet(toJson: String, batchSync: Int) {
        // The caller's JSON string is sent unchanged, usually one built by getStrJsonObject or
        // getBatchSyncData.
        val body = toJson.toRequestBody("application/json".toMediaTypeOrNull())
        model.devicePaperBoxModule002SendSet(body).doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(RxTransformers.ErrorResumeFunction())
            .subscribe(object : ResultSubscriber<BaseResponse<*>>() {
                override fun onResult(response: BaseResponse<*>) {
                    response.data?.let {
                        // Whatever object the server returned is turned into text with toString
                        // before it is handed to the view.
                        val dataSend = it.toString()
                        uc.sendSetResponseData.value = dataSend
                    }
                    // The toast depends only on batchSync and runs even when data is null. A value
                    // of 0 shows the batch sync tip, 3 shows the retry tip, and other values show
                    // nothing.
                    if (batchSync == 0) {
                        ToastUtils.showShort(getApplication<Application>().getString(R.string.batch_sync_tips))
                    } else if (batchSync == 3) {
                        ToastUtils.showShort(R.string.device_retry_send_tips)
                    }
                }
            })
    }

    /**
     * 修改设备信息
     */
    fun requestDeviceModifyPost() {
        // The body is built from the current deviceEntity, so callers must update the entity's
        // name or room before calling this.
        val bodyRequest = getDeviceModifyStrJsonObject()
        model.deviceModifyPost(bodyRequest).doOnSubscribe(this).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(RxTransformers.ErrorResumeFunction())
            .subscribe(object : ResultSubscriber<BaseResponse<*>>() {
                override fun onResult(response: BaseResponse<*>) {
                    // Shows the server's message for whatever result the response carries.
                    ToastUtils.showShort(response.message)
                }
            })
    }

    /**
     * 删除设备
     */
    fun requestDeviceDelete(deviceId: Int) {
        model.deviceDelete(deviceId).doOnSubscribe(this).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(RxTransformers.ErrorResumeFunction())
            .subscribe(object : ResultSubscriber<BaseResponse<*>>() {
                override fun onResult(response: BaseResponse<*>) {
                    // On success the screen is closed, since the device no longer exists.
                    finish()
                }
            })
    }

    /**
     * 获取设备最新的固件版本
     */
    fun requestDeviceCheckUpdate(deviceId: Int) {
        model.deviceCheckUpdateGet(deviceId).doOnSubscribe(this).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(RxTransformers.ErrorResumeFunction())
            .subscribe(object : ResultSubscriber<BaseResponse<DeviceUpdateEntity>>() {
                override fun onResult(response: BaseResponse<DeviceUpdateEntity>) {
                    response.data?.let {

                        deviceCheckUpdateEntity.set(it)
                        // The URL and name come straight from the server. downloadFile refuses any
                        // name that resolves outside the cache directory.
                        val downloadUrl=it.downloadUrl
                        val downloadFileName=it.fileName
                        downloadFile(downloadUrl,downloadFileName)
                    }
                }
            })
    }


    /**
     * 升级信息同步
     */
    fun requestDeviceSyncUpdate(deviceId: Int, bodyRequest: String?) {
        model.deviceSyncUpdatePut(deviceId, bodyRequest).doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(RxTransformers.ErrorResumeFunction())
            .subscribe(object : ResultSubscriber<BaseResponse<*>>() {
                // The result is ignored, so no event or toast follows a sync.
                override fun onResult(response: BaseResponse<*>) {}
            })
    }

    //点击事件绑定
    val uc: UiEvents = UiEvents()
    /**
     * This and the commands below only fire the matching uc event. The view observes those events
     * and performs the action.
     */
    val deleteDeviceCommand: BindingCommand<Any> = BindingCommand {
        uc.deleteDeviceClick.call()
    }
    val modifyDeviceNameCommand: BindingCommand<Any> = BindingCommand {
        uc.modifyDeviceNameClick.call()
    }
    val modifyDeviceRoomCommand: BindingCommand<Any> = BindingCommand {
        uc.modifyDeviceRoomClick.call()
    }
    val makeBulkSettingCommand: BindingCommand<Any> = BindingCommand {
        uc.makeBulkSettingClick.call()
    }
    val remainThresholdSettingCommand: BindingCommand<Any> = BindingCommand {
        uc.remainThresholdSettingClick.call()
    }

    /**
     * Each instance of this ViewModel holds its own events, which end with that instance.
     */
    class UiEvents {
        /**
         * Fired after a detail response with data has been stored in deviceEntity.
         */
        val dataUpdateLive = SingleLiveEvent<Boolean>()
        val remainThresholdSettingClick = SingleLiveEvent<Boolean>()
        val deleteDeviceClick = SingleLiveEvent<Boolean>()
        val modifyDeviceNameClick = SingleLiveEvent<Boolean>()
        val modifyDeviceRoomClick = SingleLiveEvent<Boolean>()
        val makeBulkSettingClick = SingleLiveEvent<Boolean>()
        /**
         * Carries the stringified data from a send-settings response.
         */
        val sendSetResponseData = SingleLiveEvent<String>()
        /**
         * Fired only after a firmware download reports success.
         */
        val startUpdateNotify = SingleLiveEvent<Boolean>()

    }

}
