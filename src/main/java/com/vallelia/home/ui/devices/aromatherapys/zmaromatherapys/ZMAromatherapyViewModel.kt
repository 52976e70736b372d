/*
 * Drives the device detail screen for an aromatherapy device: it loads the device, posts settings
 * and edits, deletes it, and fetches update files. requestZMAromatherapyDetailGet stores the
 * device in deviceEntity and raises dataUpdateLive. When roleId is 1, it also chains to the update
 * check, which stores the update info, downloads the file into the app cache and then raises
 * startUpdateNotify. Each binding command only raises its matching event in uc, and the view
 * reacts to it. The request bodies are built from deviceEntity, so they reflect whatever the last
 * load or the view put there.
 */
package com.vallelia.home.ui.devices.aromatherapys.zmaromatherapys

import android.app.Application
import androidx.databinding.ObservableField
import com.vallelia.common_base.base.BaseViewModel
import com.vallelia.common_base.http.BaseResponse
import com.vallelia.common_base.http.RetrofitManager
import com.vallelia.home.R
import com.vallelia.home.entity.DeviceUpdateEntity
import com.vallelia.home.entity.devices.ZMAromatherapyEntity
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import unnamed.ApiRepository
import unnamed.BindingCommand
import unnamed.DownloadCallBack
import unnamed.LogUtils
import unnamed.ResultSubscriber
import unnamed.RxTransformers
import unnamed.SingleLiveEvent
import unnamed.ToastUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * 新版自动香薰版ViewModel
 */
class ZMAromatherapyViewModel(application: Application, model: ApiRepository) :
        BaseViewModel<ApiRepository>(application, model) {
    /**
     * Filled by the detail request and read by every body builder; while it is null, those
     * builders produce "{}".
     */
    val deviceEntity = ObservableField<ZMAromatherapyEntity?>()

    //角色ID --- 管理者
    val roleId = ObservableField<Int?>(1)

    /**
     * Holds the latest update info, which is set before the download it describes starts.
     */
    val deviceCheckUpdateEntity =
            ObservableField<DeviceUpdateEntity?>()

    //  UI事件
    class UiEvents {
        //  UI事件
        val dataUpdateLive = SingleLiveEvent<Boolean>()
        val deleteDeviceClick = SingleLiveEvent<Boolean>()
        val sprayModelClick = SingleLiveEvent<Boolean>()
        val sprayIntervalClick = SingleLiveEvent<Boolean>()
        val sprayConcentrationClick = SingleLiveEvent<Boolean>()
        val modifyDeviceNameClick = SingleLiveEvent<Boolean>()
        val sendSetResponseData = SingleLiveEvent<String>()
        val startUpdateNotify = SingleLiveEvent<Boolean>()
        val modifyDeviceRoomClick = SingleLiveEvent<Boolean>()
        val makeBulkSettingClick = SingleLiveEvent<Boolean>()
        val testSprayClick = SingleLiveEvent<Boolean>()
        val testSprayClickB = SingleLiveEvent<Boolean>()
    }
    /**
     * Each ZMAromatherapyViewModel holds its own UiEvents instance, so its events are scoped to
     * this view model and its observers.
     */
    val uc = UiEvents()

    /**
     * Like the commands below, this only raises its event in uc. The view does the work, and no
     * data is passed along.
     */
    val testSprayCommand = BindingCommand<Any>({
        uc.testSprayClick.call()
    })

    val testSprayCommandB = BindingCommand<Any>({
        uc.testSprayClickB.call()
    })

    val deleteDeviceCommand = BindingCommand<Any>({
        uc.deleteDeviceClick.call()
    })

    val sprayModelCommand = BindingCommand<Any>({
        uc.sprayModelClick.call()
    })

    val sprayIntervalCommand = BindingCommand<Any>({
        uc.sprayIntervalClick.call()
    })

    val sprayConcentrationCommand = BindingCommand<Any>({
        uc.sprayConcentrationClick.call()
    })

    val modifyDeviceNameCommand = BindingCommand<Any>({
        uc.modifyDeviceNameClick.call()
    })


    val modifyDeviceRoomCommand = BindingCommand<Any>({
        uc.modifyDeviceRoomClick.call()
    })


    val makeBulkSettingCommand = BindingCommand<Any>({
        uc.makeBulkSettingClick.call()
    })

    /**
     * Stores the update info and starts the file download only when both the response and its data
     * are present.
     */
    fun requestDeviceCheckUpdate(deviceId: Int) {
        model!!.deviceCheckUpdateGet(deviceId)!!
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(RxTransformers.ErrorResumeFunction())
                .subscribe(object : ResultSubscriber<BaseResponse<DeviceUpdateEntity>>() {
                    public override fun onResult(response: BaseResponse<DeviceUpdateEntity>?) {
                        response?.run {
                            data?.run {
                                deviceCheckUpdateEntity.set(this)
                                // The download location and file name come straight from the
                                // update response.
                                downloadFile(downloadUrl, fileName)
                            }
                        }
                    }
                })
    }

    /**
     * Closes the screen whenever onResult is reached, without looking at the response content.
     */
    fun requestDeviceDelete(deviceId: Int) {
        model!!.deviceDelete(deviceId)!!
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(RxTransformers.ErrorResumeFunction()).subscribe(object : ResultSubscriber<BaseResponse<*>?>() {
                    override fun onResult(response: BaseResponse<*>?) {
                        finish()
                    }
                })
    }

    /**
     * Posts the device's name, space and room fields; the server's message is shown as a toast by
     * ModifyResultCallback.
     */
    fun requestDeviceModifyPost() {
        val body: RequestBody =
                getDeviceModifyStrJsonObject()
        model!!.deviceModifyPost(body)!!
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(RxTransformers.ErrorResumeFunction())
                .subscribe(ModifyResultCallback())
    }

    /**
     * syncData is passed through unchanged, and SyncResultCallback discards the reply.
     */
    fun requestDeviceSyncUpdate(deviceId: Int, syncData: String?) {
        model!!.deviceSyncUpdatePut(deviceId, syncData)!!
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(RxTransformers.ErrorResumeFunction())
                .subscribe(SyncResultCallback())
    }

    /**
     * Reloads the device and, for the role checked below, triggers the update check in turn.
     */
    fun requestZMAromatherapyDetailGet(deviceId: Int) {
        model!!.deviceZMAromatherapyDetailGet(deviceId)!!
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(RxTransformers.ErrorResumeFunction())
                .subscribe(object : ResultSubscriber<BaseResponse<ZMAromatherapyEntity>>() {
                    public override fun onResult(response: BaseResponse<ZMAromatherapyEntity>?) {
                        response?.run {
                            data?.run {
                                // The entity is stored before dataUpdateLive fires, so observers
                                // read the new device.
                                deviceEntity.set(this)
                                uc.dataUpdateLive.call()
                                //管理者查看检测更新
                                if (roleId.get() == 1) {
                                    // roleId starts at 1, so unless the view changes it, every
                                    // successful detail load also checks for updates.
                                    requestDeviceCheckUpdate(this.deviceId)
                                }
                            }
                        }
                    }
                })
    }

    /**
     * Sends an already built JSON string; SendSetCallback uses sendProcess to choose the toast.
     */
    fun requestZMAromatherapySendSet(toJson: String, sendProcess: Int) {
        val body = toJson.toRequestBody("application/json".toMediaTypeOrNull())
        model!!.deviceZMAromatherapySendSet(body)!!
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(RxTransformers.ErrorResumeFunction()).subscribe(SendSetCallback(sendProcess))
    }

    /**
     * Only identity and placement fields are sent here, not the spray settings.
     */
    private fun getDeviceModifyStrJsonObject(): RequestBody {
        val `object` = JSONObject()
        val entity = deviceEntity.get()
        if (entity != null) {
            `object`.put("deviceId", entity.deviceId)
            `object`.put("deviceName", entity.deviceName)
            `object`.put("spaceId", entity.spaceId)
            `object`.put("roomId", entity.roomId)
            `object`.put("roomInnerId", entity.roomInnerId)
        }
        return `object`.toString()
            .toRequestBody("application/json".toMediaTypeOrNull())
    }

    /**
     * Starts from the full settings JSON with process 0 and no spray test. A syncType of 0 adds
     * batchSyncSpaceId, and any other value adds batchSyncRoomId.
     */
    fun getBatchSyncData(syncType: Int): String {
        val strJsonObject = getStrJsonObject(0, 0)
        val jsonObject = JSONObject(strJsonObject)
        try {
            if (syncType == 0) {
                val entity = deviceEntity.get()
                jsonObject.put("batchSyncSpaceId", if (entity != null) entity.spaceId else null)
            } else {
                val entity = deviceEntity.get()
                jsonObject.put("batchSyncRoomId", if (entity != null) entity.roomId else null)
            }
            return jsonObject.toString()
        } catch (e: JSONException) {
            // A JSONException is rethrown unchecked, so callers do not have to handle it.
            throw RuntimeException(e)
        }
    }

    fun getStrJsonObject(sendProcess: Int, sprayTest: Int): String {
        val `object` = JSONObject()
        val entity = deviceEntity.get()
        if (entity != null) {
            `object`.put("sendProcess", sendProcess)
            `object`.put("deviceId", entity.deviceId)
            `object`.put("reset", 0)
            `object`.put("sprayTest", sprayTest)
            `object`.put("alarmSound", entity.alarmSound)
            `object`.put("sprayMode", entity.sprayMode)
            `object`.put("sprayDurationOfOnce", entity.sprayDurationOfOnce)
            `object`.put("spraySpan", entity.spraySpan)
            `object`.put("workStatus", entity.workStatus)
            val plans = JSONArray()
            // Every plan is serialized in list order without filtering, and entity.plans is left
            // unchanged.
            for (planDTO in entity.plans) {
                val planObject = JSONObject()
                planObject.put("autoSprayDate", planDTO.autoSprayDate)
                planObject.put("startTime", planDTO.startTime)
                planObject.put("endTime", planDTO.endTime)
                planObject.put("atomizer", planDTO.atomizer)
                planObject.put("isEnabled", planDTO.isEnabled)
                plans.put(planObject)
            }
            `object`.put("weekPlans", plans)
            val oils = JSONArray()
            for (plantOilsDTO in entity.oils) {
                val plantOilObject = JSONObject()
                plantOilObject.put("oilName", plantOilsDTO.oilName)
                plantOilObject.put("isEnabled", plantOilsDTO.isEnabled)
                oils.put(plantOilObject)
            }
            `object`.put("oils", oils)
        }
        // With no entity loaded, the result is "{}".
        return `object`.toString()
    }

    //下载文件
    private fun downloadFile(downloadUrl: String, fileName: String) {
        // Files are saved in the app's cache directory under the name the server supplied.
        val destFileDir = getApplication<Application>().cacheDir.path
        val destFileName = fileName
        LogUtils.i("destFileDir:$destFileDir,destFileName:$destFileName")
        // The transfer goes through RetrofitManager, and DownloadCallback reports back to this
        // view model.
        RetrofitManager.getInstance().load(downloadUrl, DownloadCallback(destFileDir, destFileName))
    }

    //文件下载回调
    inner class DownloadCallback(destDir: String?, destFileName: String?) :
            DownloadCallBack<ResponseBody?>(destDir, destFileName) {
        public override fun onError(e: Throwable) {
        }

        /**
         * startUpdateNotify is raised only after a successful download.
         */
        public override fun onSuccess(response: ResponseBody?) {
            uc.startUpdateNotify.call()
        }

        public override fun progress(progress: Long, total: Long) {
        }
    }

    inner class SendSetCallback(private val sendProcess: Int) :
            ResultSubscriber<BaseResponse<*>>() {
        public override fun onResult(response: BaseResponse<*>) {
            response.run {
                data?.run {
                    // Data that is present is forwarded as a string, whatever the process code.
                    uc.sendSetResponseData.value = toString()
                }
            }
            // Process 0 and process 3 each show their own toast; every other value shows none.
            if (sendProcess == 0) {
                ToastUtils.showShort(R.string.argument_sent_successfully)
            } else if (sendProcess == 3) {
                ToastUtils.showShort(R.string.bulk_settings_have_been_fully_applied)
            }
        }
    }

    /**
     * A private nested class with no access to the view model, so it can only show the server's
     * message.
     */
    private class ModifyResultCallback : ResultSubscriber<BaseResponse<*>>() {
        public override fun onResult(response: BaseResponse<*>) {
            ToastUtils.showShort(response.message)
        }
    }

    /**
     * Replies to a sync request are received but ignored.
     */
    private class SyncResultCallback : ResultSubscriber<BaseResponse<*>?>() {
        public override fun onResult(response: BaseResponse<*>?) {
        }
    }
}
