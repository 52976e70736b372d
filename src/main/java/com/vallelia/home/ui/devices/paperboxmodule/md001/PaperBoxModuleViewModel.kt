/*
 * Holds the paper box module entity loaded from the backend and turns UI bindings into
 * SingleLiveEvent signals the screen can observe. Most request builders read deviceEntity, so
 * requestPaperBoxModuleDetailGet has to store an entity first; until then the bodies carry no
 * device fields. A successful detail fetch for roleId 1 starts a chain: check for an update, store
 * the result, download the file into the cache and fire startUpdateNotify. Every request is
 * subscribed on the io scheduler, delivered on the main thread, and passed through
 * RxTransformers.ErrorResume before a ResultSubscriber handles the result.
 */
package com.vallelia.home.ui.devices.paperboxmodule.md001

import android.app.Application
import android.os.Bundle
import androidx.databinding.ObservableField
import com.clj.fastble.data.BleDevice
import com.clj.fastble.data.BleScanState
import com.vallelia.common_base.base.BaseViewModel
import com.vallelia.common_base.http.BaseResponse
import com.vallelia.common_base.http.RetrofitManager
import com.vallelia.home.R
import com.vallelia.home.entity.DeviceUpdateEntity
import com.vallelia.home.entity.devices.PaperBoxModuleEntity
import com.vallelia.home.enums.WifiConfigEnum
import com.vallelia.home.ui.devices.ScanDevicesActivity
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject
import unnamed.ApiRepository
import unnamed.BindingAction
import unnamed.BindingCommand
import com.clj.fastble.BleManager
import unnamed.DownloadCallBack
import io.reactivex.rxjava3.schedulers.Schedulers
import unnamed.LogUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import unnamed.ResultSubscriber
import unnamed.RxTransformers
import unnamed.SingleLiveEvent
import unnamed.ToastUtils

class PaperBoxModuleViewModel(
    application: Application,
    model: ApiRepository
) : BaseViewModel<ApiRepository>(application, model) {

    /**
     * 设备实体类
     */
    val deviceEntity = ObservableField<PaperBoxModuleEntity>()
    var mBleDevice = ObservableField<BleDevice>()
    var mBleDevice2 = ObservableField<BleDevice>()
    /**
     * Starts at 1, and only while it is 1 does a successful detail fetch go on to the update
     * check.
     */
    var roleId = ObservableField<Int>(1)
    /**
     * Filled by requestDeviceCheckUpdate from the response before the file download starts.
     */
    var deviceCheckUpdateEntity = ObservableField<DeviceUpdateEntity>()

    /**
     * 事件全局通道
     */
    class UiEvents {
        /**
         * 后台请求返回数据较新
         */
        val dataUpdateLive = SingleLiveEvent<Boolean>()
        val remainThresholdSettingClick = SingleLiveEvent<Boolean>()
        val remainThresholdSettingClick2 = SingleLiveEvent<Boolean>()
        val deleteDeviceClick = SingleLiveEvent<Boolean>()
        val modifyDeviceNameClick = SingleLiveEvent<Boolean>()
        val modifyDeviceRoomClick = SingleLiveEvent<Boolean>()
        val makeBulkSettingClick = SingleLiveEvent<Boolean>()
        // Receives send-set data from the two-argument send and from the three-argument send when
        // isSecond is false.
        val sendSetResponseData = SingleLiveEvent<String>()
        // Receives data only from the three-argument send with isSecond true.
        val sendSetResponseData2 = SingleLiveEvent<String>()
        // Fired only after the update file download reports success.
        val startUpdateNotify = SingleLiveEvent<Boolean>()
    }

    /**
     * Each instance of this view model holds its own events, which end with that instance.
     */
    val uc = UiEvents()
    /**
     * These commands only call their matching event in uc and do no other work.
     */
    val deleteDeviceCommand = BindingCommand<Any?>(BindingAction { uc.deleteDeviceClick.call() })
    val modifyDeviceNameCommand = BindingCommand<Any?>(BindingAction {
        uc.modifyDeviceNameClick.call()
    })
    val modifyDeviceRoomCommand = BindingCommand<Any?>(BindingAction {
        uc.modifyDeviceRoomClick.call()
    })
    val makeBulkSettingCommand = BindingCommand<Any?>(BindingAction {
        uc.makeBulkSettingClick.call()
    })
    val remainThresholdSettingCommand = BindingCommand<Any?>(BindingAction {
        uc.remainThresholdSettingClick.call()
    })
    var remainThresholdSettingCommand2 = BindingCommand<Any?>(BindingAction {
        uc.remainThresholdSettingClick2.call()
    })
    var addSecondDeviceCommand =
        BindingCommand<Any?>(object : BindingAction {
            override fun call() {
                // Does nothing until the detail request has stored an entity.
                deviceEntity.get() ?: return
                if (BleManager.getInstance()
                        .getScanSate() == BleScanState.STATE_SCANNING
                ) {
                    //蓝牙扫描，先结束搜索
                    BleManager.getInstance().cancelScan()
                }
                // The bundle carries the ADD_SECOND_DEVICE config type, the whole entity, its number
                // (for the scan screen's same-number check) and its icon.
                val bundle = Bundle()
                // The activity is started only when the entity is non-null at this point.
                deviceEntity.get()?.apply {
                    bundle.putInt("wifiConfigType", WifiConfigEnum.ADD_SECOND_DEVICE.wifiConfigType)
                    bundle.putParcelable("deviceBean", this)
                    bundle.putString("deviceNo", this.deviceNo)
                    bundle.putString("deviceIcon", this.deviceIcon)
                    startActivity(ScanDevicesActivity::class.java, bundle)
                }
            }
        })

    /**
     * On non-null data it replaces deviceEntity, fires dataUpdateLive and, for roleId 1, checks
     * for updates with the new entity's deviceId; null data leaves the old entity and fires
     * nothing.
     */
    fun requestPaperBoxModuleDetailGet(deviceId: Int) {
        val observable = model.devicePaperBoxModuleDetailGet(deviceId)
        observable.doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(RxTransformers.ErrorResume<BaseResponse<PaperBoxModuleEntity>>())
            .subscribe(object : ResultSubscriber<BaseResponse<PaperBoxModuleEntity>>() {
                override fun onResult(response: BaseResponse<PaperBoxModuleEntity>) {
                    response.data?.let {
                        deviceEntity.set(it)
                        uc.dataUpdateLive.call()
                        if (roleId.get() == 1) {
                            //检测是否可升级
                            requestDeviceCheckUpdate(it.deviceId)
                        }
                    }
                }
            })
    }

    /**
     * Posts the JSON string as an application/json body; SendSetCallback sends any data to
     * sendSetResponseData and shows a toast only for sendType 0 or 3.
     */
    fun requestPaperBoxModuleSendSet(toJson: String, sendType: Int) {
        val requestBody = toJson.toRequestBody(
            "application/json".toMediaTypeOrNull()
        )
        val observable = model.devicePaperBoxModuleSendSet(requestBody)
        observable.doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(RxTransformers.ErrorResume<BaseResponse<*>>())
            .subscribe(SendSetCallback(sendType, this))
    }

    /**
     * isSecond picks which event gets the data: sendSetResponseData2 when true,
     * sendSetResponseData when false. Only sendType 0 shows a toast.
     */
    fun requestPaperBoxModuleSendSet(
        toJson: String,
        sendType: Int,
        isSecond: Boolean
    ) {
        val requestBody = toJson.toRequestBody(
            "application/json".toMediaTypeOrNull()
        )
        val observable = model.devicePaperBoxModuleSendSet(requestBody)
        observable.doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(RxTransformers.ErrorResume<BaseResponse<*>>())
            .subscribe(
                SendSetWithFlagCallback(
                    sendType, this, isSecond
                )
            )
    }

    /**
     * 批量同步
     */
    fun getBatchSyncData(syncType: Int): String {
        // Starts from the first device's body with sendProcess 0, for example
        // {"sendProcess":0,"deviceId":5,"remainThreshold":20}, then adds one scope key.
        val strJsonObject = getStrJsonObject(0, false)
        val jsonObject = JSONObject(strJsonObject)
        try {
            // syncType 0 syncs by space; any other value, not only 1, syncs by room.
            if (syncType == 0) {
                jsonObject.put("batchSyncSpaceId", deviceEntity.get()?.spaceId)
            } else {
                jsonObject.put("batchSyncRoomId", deviceEntity.get()?.roomId)
            }
        } catch (e: JSONException) {
            // A JSON error is rethrown unchecked, so the caller gets an exception rather than a
            // body without the scope key.
            throw RuntimeException(e)
        }
        return jsonObject.toString()
    }

    /**
     * isSecond 是否是第二个设备
     */
    fun getStrJsonObject(sendProcess: Int, isSecond: Boolean): String {
        // Without a loaded entity the result is "{}", with no sendProcess either.
        val info: PaperBoxModuleEntity = deviceEntity.get() ?: return JSONObject().toString()
        val jsonObject = JSONObject()
        jsonObject.put("sendProcess", sendProcess)
        // For example, sendProcess 1 with isSecond true gives
        // {"sendProcess":1,"deviceId":deviceId2,"remainThreshold":remainThreshold2}, taken from
        // the same entity.
        if (isSecond) {
            jsonObject.put("deviceId", info.deviceId2)
            jsonObject.put("remainThreshold", info.remainThreshold2)
        } else {
            jsonObject.put("deviceId", info.deviceId)
            jsonObject.put("remainThreshold", info.remainThreshold)
        }
        return jsonObject.toString()
    }

    /**
     * The screen is finished on any result that reaches onResult, whatever its data.
     */
    fun requestDeviceDelete(deviceId: Int) {
        val observable = model.deviceDelete(deviceId)
        observable.doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(RxTransformers.ErrorResume<BaseResponse<*>>())
            .subscribe(object : ResultSubscriber<BaseResponse<*>>() {
                override fun onResult(response: BaseResponse<*>) {
                    finish()
                }
            })
    }

    /**
     * Sends the entity's id, name, space, room and inner room id; the server's message is shown as
     * a toast.
     */
    fun requestDeviceModifyPost() {
        val requestBody = getDeviceModifyStrJsonObject()
        val observable = model.deviceModifyPost(requestBody)
        observable.doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(RxTransformers.ErrorResume<BaseResponse<*>>())
            .subscribe(ModifyPostCallback())
    }

    /**
     * The response goes to SyncUpdateCallback, which takes no action on it.
     */
    fun requestDeviceSyncUpdate(deviceId: Int, syncData: String?) {
        val requestBody = model.deviceSyncUpdatePut(deviceId, syncData)
        requestBody.doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(RxTransformers.ErrorResume<BaseResponse<*>>())
            .subscribe(SyncUpdateCallback())
    }

    /**
     * On non-null data it stores the result and downloads the file it names; null data ends the
     * chain with no download.
     */
    fun requestDeviceCheckUpdate(deviceId: Int) {
        val requestBody = model.deviceCheckUpdateGet(deviceId)
        requestBody.doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(RxTransformers.ErrorResume<BaseResponse<DeviceUpdateEntity>>())
            .subscribe(object : ResultSubscriber<BaseResponse<DeviceUpdateEntity>>() {
                override fun onResult(response: BaseResponse<DeviceUpdateEntity>) {
                    response.data?.apply {
                        deviceCheckUpdateEntity.set(this)
                        val downloadUrl: String = this.downloadUrl
                        val fileName: String = this.fileName
                        downloadFile(downloadUrl, fileName)
                    }
                }
            })
    }

    /**
     * The file is written to the app cache directory under the server-given name; only success
     * fires startUpdateNotify, while progress and error produce no event.
     */
    private fun downloadFile(fileUrl: String, fileName: String) {
        /**
         * 下载的文件的存储路径
         */
        val destFileDir = getApplication<Application>().cacheDir.path
        val destFileName = fileName
        LogUtils.i("destFileDir:$destFileDir,destFileName:$destFileName")
        RetrofitManager.getInstance().load(fileUrl, object :
            DownloadCallBack<ResponseBody>(destFileDir, destFileName) {
            override fun onSuccess(body: ResponseBody?) {
                uc.startUpdateNotify.call()
            }

            override fun progress(progress: Long, total: Long) {

            }

            override fun onError(e: Throwable) {

            }
        })
    }

    /**
     * With no entity loaded the body is an empty JSON object "{}".
     */
    private fun getDeviceModifyStrJsonObject(): RequestBody {
        val jsonObject = JSONObject()
        deviceEntity.get()?.let {
            jsonObject.put("deviceId", it.deviceId)
            jsonObject.put("deviceName", it.deviceName)
            jsonObject.put("spaceId", it.spaceId)
            jsonObject.put("roomId", it.roomId)
            jsonObject.put("roomInnerId", it.roomInnerId)
        }

        return jsonObject.toString().toRequestBody(
            "application/json".toMediaTypeOrNull()
        )
    }

    /**
     * Turns non-null data into its toString() text for sendSetResponseData; sendType 0 shows the
     * remain-set toast, 3 shows the sync toast, and any other value shows none.
     */
    class SendSetCallback(
        private val sendType: Int,
        private val model: PaperBoxModuleViewModel
    ) :
        ResultSubscriber<BaseResponse<*>>() {
        override fun onResult(response: BaseResponse<*>) {
            if (response.data != null) {
                model.uc.sendSetResponseData.setValue(response.data.toString())
            }
            // The toast does not depend on data, so it is shown even when the response has no
            // data.
            if (sendType == 0) {
                ToastUtils.showShort(model.getApplication<Application>().getString(R.string.success_remain_set_send))
            } else if (sendType == 3) {
                ToastUtils.showShort(R.string.success_sync_data)
            }
        }
    }

    /**
     * The same as SendSetCallback, except data is routed by isSecond and only sendType 0 shows a
     * toast.
     */
    class SendSetWithFlagCallback(
        private val sendType: Int,
        private val model: PaperBoxModuleViewModel,
        private val isSecond: Boolean
    ) :
        ResultSubscriber<BaseResponse<*>>() {
        /**
         * Null data sends no event to either channel, but sendType 0 still shows the toast.
         */
        override fun onResult(response: BaseResponse<*>) {
            if (response.data != null) {
                if (!isSecond) {
                    model.uc.sendSetResponseData.setValue(response.data.toString())
                } else {
                    model.uc.sendSetResponseData2.setValue(response.data.toString())
                }
            }
            if (sendType == 0) {
                ToastUtils.showShort(model.getApplication<Application>().getString(R.string.success_remain_set_send))
            }
        }
    }

    /**
     * Shows the server's message whatever the outcome it reports.
     */
    class ModifyPostCallback : ResultSubscriber<BaseResponse<*>>() {
        override fun onResult(response: BaseResponse<*>) {
            ToastUtils.showShort(response.message)
        }
    }

    /**
     * Accepts the sync response and takes no action on it.
     */
    class SyncUpdateCallback : ResultSubscriber<BaseResponse<*>>() {
        override fun onResult(response: BaseResponse<*>) {

        }
    }
}
