/*
 * Holds the state of one soap dispenser screen and talks to the server through ApiRepository.
 * Loading details stores the entity in deviceEntity and fires dataUpdateLive. When roleId holds 1,
 * that load chains into an update check, which stores the update info and downloads the file into
 * the cache directory, after which FileDownloadCallback fires startUpdateNotify. Binding commands
 * turn taps into the one-shot events in uc, most of them only once deviceEntity is set. The JSON
 * builders read deviceEntity on each call, so what they send reflects the last stored detail
 * response.
 */
package com.vallelia.home.ui.devices.soapdispenser.sd055

import android.app.Application

import androidx.databinding.ObservableField

import com.vallelia.common_base.base.BaseViewModel
import com.vallelia.common_base.http.BaseResponse
import com.vallelia.common_base.http.RetrofitManager
import com.vallelia.home.entity.DeviceUpdateEntity
import com.vallelia.home.entity.devices.SoapDispenserEntity

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONException
import org.json.JSONObject

import unnamed.ApiRepository
import unnamed.BindingCommand
import io.reactivex.rxjava3.schedulers.Schedulers
import unnamed.LogUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import unnamed.ResultSubscriber
import unnamed.RxTransformers
import unnamed.SingleLiveEvent

/**
 * 皂液机
 */
class SoapDispenserViewModel(application: Application, model: ApiRepository) :
    BaseViewModel<ApiRepository>(application, model) {

    //数据搜集
    val deviceEntity = ObservableField<SoapDispenserEntity>()
    /**
     * Starts at 1, which lets a detail load trigger the update check; a null field or a null value
     * skips that check.
     */
    var roleId: ObservableField<Int?>? =
        ObservableField(1)
    /**
     * Set only by requestDeviceCheckUpdate from the data of a response, and stays empty until
     * then.
     */
    var deviceCheckUpdateEntity = ObservableField<DeviceUpdateEntity>()

    /**
     * Each instance of this view model holds its own events, which end with that instance.
     */
    val uc: ClickEvents = ClickEvents()
    /**
     * One-shot events that the screen observes; the commands below and the network callbacks fire
     * them with call().
     */
    class ClickEvents {
        //更新数据
        var dataUpdateLive = SingleLiveEvent<Boolean?>()
        //删除设备
        val deleteDeviceClick = SingleLiveEvent<Boolean?>()
        //清洁提醒
        val cleanReminderClick = SingleLiveEvent<Boolean?>()
        //总使用时长
        val totalUseLengthClick = SingleLiveEvent<Boolean?>()
        //耗材种类选择
        val consumableTypeClick = SingleLiveEvent<Boolean?>()
        //自动检测
        val autoDetectClick = SingleLiveEvent<Boolean?>()
        //修改设备的名字
        val modifyDeviceNameClick = SingleLiveEvent<Boolean?>()
        //修改设备所属房间的点击事件
        val modifyDeviceRoomClick = SingleLiveEvent<Boolean?>()
        //批量设置
        val makeBulkSettingClick = SingleLiveEvent<Boolean?>()

        //设置的响应的文字
        var sendSetResponseData = SingleLiveEvent<String>()

        //更新下载完成的位置通知
        val startUpdateNotify = SingleLiveEvent<Boolean>()
    }
    /**
     * Like most commands here, it returns early until a detail response has set deviceEntity, so
     * this event cannot fire before device data exists.
     */
    val cleanReminderCommand =
        BindingCommand<Any?> {
            //如果数据绑定为空，则不做任何操作
            if (deviceEntity.get() == null) return@BindingCommand
            uc.cleanReminderClick.call()
        }

    val consumableTypeCommand =
        BindingCommand<Any?> {
            //如果数据绑定为空，则不做任何操作
            if (deviceEntity.get() == null) return@BindingCommand
            uc.consumableTypeClick.call()
        }

    var totalUseLengthCommand: BindingCommand<*> =
        BindingCommand<Any?> {
            //如果数据绑定为空，则不做任何操作
            if (deviceEntity.get() == null) return@BindingCommand
            uc.totalUseLengthClick.call()
        }

    var startAutoDetectCommand: BindingCommand<*> =
        BindingCommand<Any?> {
            //如果数据绑定为空，则不做任何操作
            if (deviceEntity.get() == null) return@BindingCommand
            uc.autoDetectClick.call()
        }

    /**
     * Unlike the other commands, this one has no deviceEntity check, so deletion can be requested
     * before details have loaded.
     */
    var deleteDeviceCommand = BindingCommand<Any?> {
        uc.deleteDeviceClick.call()
    }

    var modifyDeviceNameCommand = BindingCommand<Any?> {
        //如果数据绑定为空，则不做任何操作
        if (deviceEntity.get() == null) return@BindingCommand
        uc.modifyDeviceNameClick.call()
    }
    var modifyDeviceRoomCommand = BindingCommand<Any?> {
        //如果数据绑定为空，则不做任何操作
        if (deviceEntity.get() == null) return@BindingCommand
        uc.modifyDeviceRoomClick.call()
    }

    var makeBulkSettingCommand = BindingCommand<Any?> {
        //如果数据绑定为空，则不做任何操作
        if (deviceEntity.get() == null) return@BindingCommand
        uc.makeBulkSettingClick.call()
    }

    /**
     * The view model is passed to doOnSubscribe and receives each subscription's Disposable. Work
     * runs on the IO scheduler and results arrive on the main thread; the requests below use the
     * same chain shape.
     */
    fun requestDeviceCheckUpdate(deviceId: Int) {
        model.deviceCheckUpdateGet(deviceId)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(RxTransformers.ErrorResumeFunction())
            .subscribe(object : ResultSubscriber<BaseResponse<DeviceUpdateEntity?>?>() {
                // A null response or null data leaves deviceCheckUpdateEntity unchanged and starts
                // no download; otherwise the entity is stored before its downloadUrl and fileName
                // start the download.
                override fun onResult(response: BaseResponse<DeviceUpdateEntity?>?) {
                    response?.let {
                        it.data?.apply {
                            deviceCheckUpdateEntity.set(this)
                            downloadFile(downloadUrl, fileName)
                        }
                    }
                }
            })
    }
    fun requestDeviceDelete(deviceId: Int) {
        model.deviceDelete(deviceId)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(RxTransformers.ErrorResumeFunction())
            .subscribe(object : ResultSubscriber<BaseResponse<*>?>() {
                // The response body is not read; reaching onResult is enough to close the screen
                // through finish().
                override fun onResult(response: BaseResponse<*>?) {
                    //删除后不做任何工作、直接关闭
                    finish()
                }
            })
    }
    /**
     * syncData is forwarded as given, for example the string built by getBatchSyncData, and
     * SyncUpdateObserver receives the result.
     */
    fun requestDeviceSyncUpdate(deviceId: Int, syncData: String?) {
        model.deviceSyncUpdatePut(deviceId, syncData)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(RxTransformers.ErrorResumeFunction())
            .subscribe(SyncUpdateObserver())
    }

    fun requestDeviceModifyPost() {
        // The body is built at call time, so the name, space and room sent are those in
        // deviceEntity now; the server message is then toasted.
        val jsonObject = deviceModifyStrJsonObject
        model.deviceModifyPost(jsonObject).doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).onErrorResumeNext(RxTransformers.ErrorResumeFunction())
            .subscribe(ShowMessageObserver())
    }
    /**
     * 获取皂液机详情
     *
     * @param deviceId
     */
    fun requestSoapDispenserDeviceDetailGet(deviceId: Int) {
        model.deviceSoapDispenserDetailGet(deviceId)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(RxTransformers.ErrorResumeFunction())
            .subscribe(object : ResultSubscriber<BaseResponse<SoapDispenserEntity?>?>() {
                override fun onResult(response: BaseResponse<SoapDispenserEntity?>?) {
                    response?.let {
                        it.data?.apply {
                            deviceEntity.set(this)
                            uc.dataUpdateLive.call()
                            // Compares against 1; a null roleId field or value fails the test, so
                            // only the detail is stored.
                            if (roleId?.get() == 1) {
                                requestDeviceCheckUpdate(this.deviceId)
                            }
                        }
                    }
                }
            })
    }
    /**
     * 设备的设置接口
     */
    fun requestSoapDispenserDeviceSendSet(toJson: String,action: Int) {
        // toJson is sent unchanged as the request body; action only selects which toast
        // SendSetObserver shows.
        val requestBody = toJson.toRequestBody("application/json".toMediaTypeOrNull())
        model.deviceSoapDispenserSendSet(requestBody)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(RxTransformers.ErrorResumeFunction())
            .subscribe(SendSetObserver(action,this))
    }

    /**
     * 获取设置的json
     */

    private val deviceModifyStrJsonObject: RequestBody
        get() {
            // Recomputed on every access. With no deviceEntity the body is the empty object {};
            // otherwise five id, name and location keys are copied, and org.json drops any key
            // whose value is null.
            var jsonObject: JSONObject = JSONObject()
            deviceEntity.get()?.apply {
                jsonObject.put("deviceId", deviceId)
                jsonObject.put("deviceName", deviceName)
                jsonObject.put("spaceId", spaceId)
                jsonObject.put("roomId", roomId)
                jsonObject.put("roomInnerId", roomInnerId)
            }



            return jsonObject.toString()
                .toRequestBody("application/json".toMediaTypeOrNull())
        }
    /**
     * 设备同步接口参数
     */
    fun getBatchSyncData(action: Int): String {
        // Starts from the sendProcess 0 payload and adds one target key: batchSyncSpaceId for
        // action 0, batchSyncRoomId for any other value. A null id or a missing deviceEntity makes
        // put drop that key, so with no entity the result is just {}.
        var jsonObject = JSONObject(getStrJsonObject(0))
        try {
            if (action == 0) {
                jsonObject.put("batchSyncSpaceId", deviceEntity.get()?.spaceId)
            } else {
                jsonObject.put("batchSyncRoomId", deviceEntity.get()?.roomId)
            }
            return jsonObject.toString()
        } catch (e: JSONException) {
            // The checked JSONException is rethrown unchecked, so the caller gets an exception
            // rather than a returned string.
            throw RuntimeException(e)
        }

    }

    /**
     * 自动检测参数
     */
    fun getAutoDetectData(): String {
        // Reuses the sendProcess 1 payload. Because put replaces an existing key, the autoDetect
        // written as 0 by getStrJsonObject becomes 1 in the returned string.
        var jsonObject = JSONObject(getStrJsonObject(1))
        try {
            jsonObject.put("autoDetect", 1)
            return jsonObject.toString()
        } catch (e: JSONException) {
            throw RuntimeException(e)
        }
    }

    /**
     * 生成参数
     */
    fun getStrJsonObject(actionId: Int): String {
        // Shared base for getBatchSyncData (actionId 0) and getAutoDetectData (actionId 1);
        // autoDetect is written as 0 here and callers may override it. Without deviceEntity the
        // result is {}.
        var jsonObject: JSONObject = JSONObject()
        deviceEntity.get()?.apply {
            jsonObject.put("sendProcess", actionId)
            jsonObject.put("deviceId", deviceId)
            jsonObject.put("autoDetect", 0)
            jsonObject.put("workStatus", workStatus)
            jsonObject.put("cleanTipStatus", cleanTipStatus)
            jsonObject.put("cleanTipCount", cleanTipCount)
            jsonObject.put("specs", specs)
            jsonObject.put("capacity", capacity)
            jsonObject.put("availableCount", availableCount)
        }

        return jsonObject.toString()
    }


    private fun downloadFile(url: String, fileName: String) {
        // The file is saved in the app's cache directory under the name the server supplied;
        // RetrofitManager performs the load and FileDownloadCallback receives the outcome.
        val destDir = getApplication<Application>().cacheDir.path
        LogUtils.i("destFileDir:" + destDir + ",destFileName:" + fileName)
        RetrofitManager.getInstance()
            .load(url, FileDownloadCallback(destDir, fileName, this))
    }
}
