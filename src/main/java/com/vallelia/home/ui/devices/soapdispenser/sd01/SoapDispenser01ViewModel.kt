/*
 * Holds the state of one soap dispenser's detail screen and issues its network requests. Each
 * request runs a repository call on the IO scheduler, delivers its result on the main thread and
 * hands it to a ResultSubscriber, which updates observable fields or fires one of the UiEvents the
 * screen observes. Loading the detail is the entry point: a stored detail leads to a consumables
 * list request and, for role 1, a firmware update check that may download a file into the cache
 * directory. The JSON builders read deviceEntity and leave its fields out while it is unset. Every
 * binding command except delete fires its event only once a detail is stored.
 */
package com.vallelia.home.ui.devices.soapdispenser.sd01

import android.app.Application

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.databinding.ObservableList

import com.vallelia.common_base.base.BaseViewModel
import com.vallelia.common_base.http.BaseResponse
import com.vallelia.common_base.http.RetrofitManager
import com.vallelia.home.entity.DeviceUpdateEntity
import com.vallelia.home.entity.devices.GoodsInfoEntity
import com.vallelia.home.entity.devices.SoapDispenser01Entity

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONException
import org.json.JSONObject

import java.io.File

import unnamed.ApiRepository
import unnamed.BindingCommand
import unnamed.LogUtils
import unnamed.RxTransformers
import unnamed.ResultSubscriber
import unnamed.SingleLiveEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The repository given here is reached as model, and each request subscribes through
 * doOnSubscribe(this) before switching threads.
 */
class SoapDispenser01ViewModel(application: Application, model: ApiRepository) :
    BaseViewModel<ApiRepository>(application, model) {

    /**
     * 设备详情基本数据
     */
    val deviceEntity = ObservableField<SoapDispenser01Entity>()
    /**
     * Role 1 is the only value that runs the firmware update check after a detail load; a null
     * field or a null value skips it, because the comparison with 1 is then false.
     */
    var roleId: ObservableField<Int>? = ObservableField(1)
    /**
     * Set from the update check response just before its file download starts.
     */
    var deviceCheckUpdateEntity = ObservableField<DeviceUpdateEntity>()
    /**
     * Refilled as a whole each time a consumables list arrives; a response with a null list keeps
     * the previous entries.
     */
    var deviceGoodsUsableList: ObservableList<GoodsInfoEntity> = ObservableArrayList<GoodsInfoEntity>()

    /**请求发送配置*/
    fun requestSoapDispenserDeviceSendSet(toJson: String, sendProcess: Int) {
        // The caller's JSON string is sent unchanged as an application/json body; sendProcess is
        // not added to it here and only chooses the toast in SendSetCallback.
        val requestBody = toJson.toRequestBody("application/json".toMediaTypeOrNull())
        // All requests here use the same chain: the call runs on the IO scheduler, the result is
        // observed on the main thread so callbacks can touch UI-bound fields, and errors go
        // through RxTransformers.ErrorResumeFunction before they reach the subscriber.
        model.deviceSoapDispenserODMSendSet(requestBody)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(RxTransformers.ErrorResumeFunction())
            .subscribe(
                SendSetCallback(
                    sendProcess, this
                )
            )
    }

    /**请求删除设备*/
    fun requestDeviceDelete(deviceId: Int) {
        model.deviceDelete(deviceId)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(RxTransformers.ErrorResumeFunction())
            .subscribe(object : ResultSubscriber<BaseResponse<Any?>>() {
                // The response body is not inspected; any result delivered here closes the page
                // through finish().
                override fun onResult(t: BaseResponse<Any?>?) {
                    //删除成功页面
                    finish()
                }
            })
    }

    /**修改设备名称,房间等*/
    fun requestDeviceModifyPost() {
        // The body holds only the editable fields of the stored detail, and it is an empty JSON
        // object if no detail is stored.
        val modifyJsonObj = getDeviceModifyStrJsonObject()
        model.deviceModifyPost(modifyJsonObj)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(RxTransformers.ErrorResumeFunction())
            .subscribe(ModifyPostCallback())
    }

    /**检查固件更新*/
    fun requestDeviceCheckUpdate(deviceId: Int) {
        model.deviceCheckUpdateGet(deviceId)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(RxTransformers.ErrorResumeFunction())
            .subscribe(object : ResultSubscriber<BaseResponse<DeviceUpdateEntity>>() {
                override fun onResult(t: BaseResponse<DeviceUpdateEntity>?) {
                    // Only a response with data stores the entity and starts a download; without
                    // data the earlier entity stays.
                    t?.data?.let {
                        deviceCheckUpdateEntity.set(it)
                        //如果有新增固件版本，本地下载文件，等待推送升级
                        val fileDownloadUrl = it.downloadUrl
                        val fileName = it.fileName
                        downloadFile(fileDownloadUrl, fileName)
                    }
                }
            })
    }

    /**请求同步*/
    fun requestDeviceSyncUpdate(deviceId: Int, body: String?) {
        // body is forwarded as given, null included, and SyncUpdateCallback takes no action on the
        // result.
        model.deviceSyncUpdatePut(deviceId, body)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(RxTransformers.ErrorResumeFunction())
            .subscribe(SyncUpdateCallback())
    }

    /**请求可用配件列表*/
    fun requestGoodsConsumableDeviceUsableListGet(deviceCategoryId: Int) {
        model.goodsConsumableDeviceUsableList(deviceCategoryId)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(RxTransformers.ErrorResumeFunction())
            .subscribe(object : ResultSubscriber<BaseResponse<List<GoodsInfoEntity>>>() {
                override fun onResult(t: BaseResponse<List<GoodsInfoEntity>>) {
                    val goodEsList = t.data
                    goodEsList?.let {
                        // Clearing before adding keeps entries from an earlier category out of the
                        // list, and both changes notify the list's observers.
                        deviceGoodsUsableList.clear()
                        deviceGoodsUsableList.addAll(goodEsList)
                    }
                }
            })
    }

    /**请求皂液器设备详情状态*/
    fun requestSoapDispenserDeviceDetailGet(deviceId: Int) {
        model.deviceSoapDispenserODMDetailGet(deviceId)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(RxTransformers.ErrorResumeFunction())
            .subscribe(object : ResultSubscriber<BaseResponse<SoapDispenser01Entity>>() {
                override fun onResult(t: BaseResponse<SoapDispenser01Entity>?) {
                    //请求数据成功处理
                    t?.let {
                        val data = it.data
                        data?.let {
                            // The entity is stored before dataUpdateLive fires, so observers read
                            // the new detail.
                            deviceEntity.set(data)
                            uc.dataUpdateLive.call()
                            // Each successful detail load starts this check again for role 1, so a
                            // repeated load can start another download.
                            val flag = roleId?.get() == 1
                            if (flag) {
                                requestDeviceCheckUpdate(deviceId = data.deviceId)
                            }
                            // The consumables request runs for every role and is keyed by the
                            // device's category.
                            requestGoodsConsumableDeviceUsableListGet(deviceCategoryId = data.deviceCategoryId)
                        }
                    }
                }
            })
    }

    private fun downloadFile(url: String, fileName: String) {
        val destFileDir = getApplication<Application>().cacheDir.path
        fileName.let {
            // Both paths are made canonical first, so ".." parts and symbolic links are resolved
            // before the comparison.
            val baseDir = File(destFileDir).canonicalFile
            val destFile = File(baseDir, fileName).canonicalFile
            // File.startsWith compares whole path parts, so a cache of /data/c with the name ../x
            // gives /data/x, which fails the check and is only logged. A name that resolves to the
            // directory itself is dropped the same way.
            if (destFile == baseDir || !destFile.startsWith(baseDir)) {
                LogUtils.i("destFileName outside destFileDir:${fileName}")
                return
            }
            LogUtils.i("destFileDir:${destFileDir},destFileName:${fileName}")
            //传入一个带进度回调的实现类
            RetrofitManager.getInstance().load(
                url,
                FileDownloadCallback(
                    destFileDir,
                    fileName, this
                )
            )
        }
    }

    /**整理数据,只对需要修改的字段进行整理*/
    private fun getDeviceModifyStrJsonObject(): RequestBody {
        // JSONObject.put removes a key when it is given null, so any null field here is left out
        // rather than sent as null.
        val jsonObject = JSONObject()
        deviceEntity.get()?.let {
            jsonObject.put("deviceId", it.deviceId)
            jsonObject.put("deviceName", it.deviceName)
            jsonObject.put("spaceId", it.spaceId)
            jsonObject.put("roomId", it.roomId)
            jsonObject.put("roomInnerId", it.roomInnerId)
        }
        //创建一个RequestBody，后面传参到retrofit的Post请求方法中
        val body = jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
        return body
    }

    /**
     * Starts from the full status JSON with sendProcess 0 and adds one scope key: type 0 adds
     * batchSyncSpaceId and any other value adds batchSyncRoomId. For example, type 2 with roomId 7
     * appends "batchSyncRoomId":7. With no stored detail the base is {} and the scope id is null,
     * so the result is "{}".
     */
    fun getBatchSyncData(deviceBatchSyncType: Int): String {
        val strJsonObject = JSONObject(
            getStrJsonObject(
                sendProcess = 0
            )
        )
        try {
            when (deviceBatchSyncType) {
                0 -> strJsonObject.put("batchSyncSpaceId", deviceEntity.get()?.spaceId)
                else -> strJsonObject.put("batchSyncRoomId", deviceEntity.get()?.roomId)
            }
        } catch (e: JSONException) {
            // The checked JSONException from put is rethrown unchecked, so it reaches the caller
            // as a crash rather than as a fallback value.
            throw RuntimeException(e)
        }
        return strJsonObject.toString()
    }

    /**
     * Takes the status JSON with sendProcess 1 and overwrites its onOffStatus with the requested
     * value; for example, a stored 1 becomes 0 when status is 0. With no detail stored the result
     * is {"onOffStatus":status}.
     */
    fun getOnOffStatusData(status: Int): String {
        val strJsonObject = JSONObject(
            getStrJsonObject(
                sendProcess = 1
            )
        )
        strJsonObject.put("onOffStatus", status)
        return strJsonObject.toString()
    }

    /**
     * sendProcess is written only when a detail is stored, so with none the result is "{}".
     * goodsId becomes null when goodsInfo is missing, and that key is then left out.
     */
    fun getStrJsonObject(sendProcess: Int): String {
        val jsonObject = JSONObject()
        deviceEntity.get()?.let {
            jsonObject.put("sendProcess", sendProcess)
            jsonObject.put("deviceId", it.deviceId)
            jsonObject.put("workStatus", it.workStatus)
            jsonObject.put("cleanTipStatus", it.cleanTipStatus)
            jsonObject.put("cleanTipCount", it.cleanTipCount)
            jsonObject.put("goodsId", it.goodsInfo?.goodsId)
            jsonObject.put("onOffStatus", it.onOffStatus)
            jsonObject.put("remainThreshold", it.remainThreshold)
            jsonObject.put("statisticMode", it.statisticMode)
        }
        return jsonObject.toString()
    }

    /**
     * Each instance of this view model holds its own events, which end with that instance.
     */
    val uc: UiEvents = UiEvents()

    /**
     * One-shot events that the screen observes. The binding commands, the request callbacks and
     * FileDownloadCallback fire them with call().
     */
    class UiEvents {
        val offStatusClick: SingleLiveEvent<Boolean> = SingleLiveEvent()

        // Fired after every detail response that has data, right after deviceEntity is set.
        var dataUpdateLive: SingleLiveEvent<Boolean> = SingleLiveEvent<Boolean>()
        val deleteDeviceClick: SingleLiveEvent<Boolean> = SingleLiveEvent<Boolean>()

        /**清洁提醒*/
        val cleanReminderClick: SingleLiveEvent<Boolean> = SingleLiveEvent<Boolean>()

        /**剩余阈值设置*/
        val remainThresholdSettingClick: SingleLiveEvent<Boolean> = SingleLiveEvent<Boolean>()

        /**测距检测*/
        val distanceDetectionClick: SingleLiveEvent<Boolean> = SingleLiveEvent<Boolean>()

        /**耗材类型*/
        val consumableTypeClick: SingleLiveEvent<Boolean> = SingleLiveEvent<Boolean>()
        val modifyDeviceNameClick: SingleLiveEvent<Boolean> = SingleLiveEvent<Boolean>()
        val modifyDeviceRoomClick: SingleLiveEvent<Boolean> = SingleLiveEvent<Boolean>()
        val makeBulkSettingClick: SingleLiveEvent<Boolean> = SingleLiveEvent<Boolean>()

        /**发送配置返回数据*/
        val sendSetResponseData: SingleLiveEvent<String> = SingleLiveEvent<String>()

        /**设备发送固件下载完成推送升级通知*/
        val startUpdateNotify = SingleLiveEvent<Boolean>()
    }

    /**删除设备*/
    var deleteDeviceCommand =
        BindingCommand<Any?>(execute = {
            uc.deleteDeviceClick.call()
        })

    /**重命名设备*/
    var modifyDeviceNameCommand =
        BindingCommand<Any?>(execute = {
            if (null != deviceEntity.get()) {
                // Like the other device commands below, this fires only once a detail is stored,
                // so its handler can rely on deviceEntity; deleteDeviceCommand has no such check.
                uc.modifyDeviceNameClick.call()
            }
        })

    /**转移房间*/
    var modifyDeviceRoomCommand =
        BindingCommand<Any?>(execute = {
            if (null != deviceEntity.get()) {
                uc.modifyDeviceRoomClick.call()
            }
        })

    /**一键设置*/
    var makeBulkSettingCommand =
        BindingCommand<Any?>(execute = {
            if (null != deviceEntity.get()) {
                uc.makeBulkSettingClick.call()
            }
        })

    /**开关*/
    val offStatusCommand =
        BindingCommand<Any?>(execute = {
            if (null != deviceEntity.get()) {
                uc.offStatusClick.call()
            }
        })

    /**清洁提醒*/
    val cleanReminderCommand =
        BindingCommand<Any?>(execute = {
            if (null != deviceEntity.get()) {
                uc.cleanReminderClick.call()
            }
        })

    /**剩余阈值设置*/
    val remainThresholdSettingCommand =
        BindingCommand<Any?>(execute = {
            if (null != deviceEntity.get()) {
                uc.remainThresholdSettingClick.call()
            }
        })

    /**测距检测*/
    val distanceDetectionCommand =
        BindingCommand<Any?>(execute = {
            if (null != deviceEntity.get()) {
                uc.distanceDetectionClick.call()
            }
        })

    /**耗材类型*/
    val consumableTypeCommand =
        BindingCommand<Any?>(execute = {
            if (null != deviceEntity.get()) {
                uc.consumableTypeClick.call()
            }
        })

}
