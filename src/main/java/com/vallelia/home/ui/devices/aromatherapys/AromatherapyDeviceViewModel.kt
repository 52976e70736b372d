/*
 * Backs the aromatherapy device detail screen: it loads the device, sends settings, renames or
 * moves the device, deletes it, and checks for and downloads an update file. Clicks bound through
 * BindingCommands become one-shot events in uc for the view to handle. Most of them are ignored
 * until deviceEntity holds a loaded device. A detail load stores the entity and signals
 * dataUpdateLive; when roleId is 1 it chains into the update check. The update check stores the
 * update info and downloads the file into the app cache directory, and a successful download fires
 * startUpdateNotify. The send-set and modify payloads are built from the current deviceEntity, so
 * they reflect whatever the view has written into it.
 */
package com.vallelia.home.ui.devices.aromatherapys

import android.app.Application
import androidx.databinding.ObservableField
import com.vallelia.common_base.base.BaseViewModel
import com.vallelia.common_base.http.BaseResponse
import com.vallelia.common_base.http.RetrofitManager
import com.vallelia.home.R
import com.vallelia.home.entity.DeviceUpdateEntity
import com.vallelia.home.entity.devices.AromatherapyEntity
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.json.JSONArray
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

class AromatherapyDeviceViewModel constructor(
    application: Application,
    model: ApiRepository
) :
    BaseViewModel<ApiRepository>(application, model) {

    val deviceEntity = ObservableField<AromatherapyEntity>()

    /**
     * Defaults to 1, and 1 is the only value that triggers the update check after a detail load.
     */
    val roleId: ObservableField<Int> = ObservableField(1)

    val deviceCheckUpdateEntity = ObservableField<DeviceUpdateEntity>()

    /**
     * Groups the one-shot events the view observes. Most are fired by the commands below, and
     * startUpdateNotify is fired by DownloadCallback through uc.
     */
    inner class UiEvents {
        val dataUpdateLive = SingleLiveEvent<Boolean?>()
        val deleteDeviceClick = SingleLiveEvent<Boolean>()
        val sprayModelClick = SingleLiveEvent<Boolean>()
        val sprayIntervalClick = SingleLiveEvent<Boolean>()
        val sprayConcentrationClick = SingleLiveEvent<Boolean>()
        val modifyDeviceNameClick = SingleLiveEvent<Boolean>()
        val sendSetResponseData = SingleLiveEvent<String?>()
        val startUpdateNotify = SingleLiveEvent<Boolean>()
        val modifyDeviceRoomClick = SingleLiveEvent<Boolean>()
        val makeBulkSettingClick = SingleLiveEvent<Boolean>()
        val testSprayClick: SingleLiveEvent<Boolean> = SingleLiveEvent<Boolean>()
    }

    val uc: UiEvents = UiEvents()

    /**
     * Test spray and delete fire even when no device is loaded. The commands below check
     * deviceEntity first.
     */
    val testSprayCommand: BindingCommand<Any?> = BindingCommand(BindingAction {
        uc.testSprayClick.call()
    })

    val deleteDeviceCommand: BindingCommand<Any?> = BindingCommand(BindingAction {
        uc.deleteDeviceClick.call()
    })
    val sprayModelCommand: BindingCommand<Any?> = BindingCommand(BindingAction {
        if (deviceEntity.get() != null) {
            uc.sprayModelClick.call()
        }
    })

    val sprayIntervalCommand: BindingCommand<Any?> = BindingCommand(BindingAction {
        if (deviceEntity.get() != null) {
            uc.sprayIntervalClick.call()
        }

    })

    val sprayConcentrationCommand: BindingCommand<Any?> = BindingCommand(BindingAction {
        if (deviceEntity.get() != null) {
            uc.sprayConcentrationClick.call()
        }
    })

    var makeBulkSettingCommand: BindingCommand<Any?> = BindingCommand(BindingAction {
        if (deviceEntity.get() != null) {
            uc.makeBulkSettingClick.call()
        }
    })
    var modifyDeviceNameCommand: BindingCommand<Any?> = BindingCommand(BindingAction {
        if (deviceEntity.get() != null) {
            uc.modifyDeviceNameClick.call()
        }
    })

    var modifyDeviceRoomCommand: BindingCommand<Any?> = BindingCommand(BindingAction {
        if (deviceEntity.get() != null) {
            uc.modifyDeviceRoomClick.call()
        }
    })

    /**
     * A null response or null data leaves the current entity and the events untouched.
     */
    fun requestAromatherapyDetailGet(deviceId: Int) {
        model.deviceAromatherapyDetailGet(deviceId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(RxTransformers.ErrorResumeFunction())
            .doOnSubscribe(this)
            .subscribe(object : ResultSubscriber<BaseResponse<AromatherapyEntity?>>() {
                override fun onResult(t: BaseResponse<AromatherapyEntity?>?) {
                    if (null == t) {
                        return
                    }
                    val data = t.data
                    if (null != data) {
                        deviceEntity.set(data)
                        uc.dataUpdateLive.call()
                        // roleId holds an Int? and is compared by value, so a null roleId skips
                        // the update check.
                        if (roleId.get() == 1) {
                            requestDeviceCheckUpdate(data.deviceId)
                        }
                    }
                }
            })
    }

    /**
     * The caller supplies the finished JSON, for example from getStrJsonObject or
     * getBatchSyncData. Send type 3 shows a query toast, 0 shows a saved-to-device toast, and any
     * other type only forwards the data. A reply without data triggers nothing.
     */
    fun requestAromatherapySendSet(toJson: String, sendType: Int) {
        val requestBody = toJson.toRequestBody("application/json".toMediaTypeOrNull())
        model.deviceAromatherapySendSet(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(RxTransformers.ErrorResumeFunction())
            .doOnSubscribe(this)
            .subscribe(object : ResultSubscriber<BaseResponse<Any?>>() {
                override fun onResult(t: BaseResponse<Any?>) {
                    val data = t.data
                    if (data != null) {
                        uc.sendSetResponseData.setValue(data.toString())
                        when (sendType) {
                            3 -> ToastUtils.showShort(R.string.query_success)
                            0 -> ToastUtils.showShort(R.string.save_to_device_success)
                            else -> {}
                        }
                    }
                }
            })
    }

    /**
     * Sends every plan as it stands, including ones with an all-zero autoSprayDate, and does not
     * change the entity. With no loaded device, the result is "{}".
     */
    fun getStrJsonObject(sendProcess: Int, sprayTest: Int): String {
        val jsonObject = JSONObject()
        val deviceBeanEntity = deviceEntity.get()
        if (deviceBeanEntity != null) {
            jsonObject.put("sendProcess", sendProcess)
            jsonObject.put("deviceId", deviceBeanEntity.deviceId)
            jsonObject.put("reset", 0)
            jsonObject.put("sprayTest", sprayTest)
            jsonObject.put("alarmSound", deviceBeanEntity.alarmSound)
            jsonObject.put("sprayMode", deviceBeanEntity.sprayMode)
            jsonObject.put("sprayDurationOfOnce", deviceBeanEntity.sprayDurationOfOnce)
            jsonObject.put("spraySpan", deviceBeanEntity.spraySpan)
            jsonObject.put("workStatus", deviceBeanEntity.workStatus)

            val plansJsonArray = JSONArray()
            deviceBeanEntity.plans.forEach {
                val plan = JSONObject()
                plan.put("autoSprayDate", it.autoSprayDate)
                plan.put("startTime", it.startTime)
                plan.put("endTime", it.endTime)
                plansJsonArray.put(plan)
            }
            jsonObject.put("weekPlans", plansJsonArray)
        }
        return jsonObject.toString()
    }

    /**
     * Only a response that carries data is acted on. The update info is stored in
     * deviceCheckUpdateEntity before the download starts, so the view can read it once
     * startUpdateNotify fires.
     */
    fun requestDeviceCheckUpdate(deviceId: Int) {
        model.deviceCheckUpdateGet(deviceId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(RxTransformers.ErrorResumeFunction())
            .doOnSubscribe(this)
            .subscribe(object : ResultSubscriber<BaseResponse<DeviceUpdateEntity>?>() {
                override fun onResult(t: BaseResponse<DeviceUpdateEntity>?) {
                    if (null == t) {
                        return
                    }
                    val data = t.data
                    if (null != data) {
                        deviceCheckUpdateEntity.set(data)
                        val destFileUrl = data.downloadUrl
                        val destFileName = data.fileName
                        downloadFile(destFileUrl, destFileName)
                    }
                }
            })
    }

    /**
     * Any result delivered to onResult closes the screen, whatever the response contains.
     */
    fun requestDeviceDelete(deviceId: Int) {
        model.deviceDelete(deviceId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(RxTransformers.ErrorResumeFunction())
            .doOnSubscribe(this)
            .subscribe(object : ResultSubscriber<BaseResponse<Any?>>() {
                override fun onResult(t: BaseResponse<Any?>) {
                    finish()
                }
            })
    }

    fun requestDeviceModifyPost() {
        val deviceModifyStrJsonObject = getDeviceModifyStrJsonObject()
        model.deviceModifyPost(deviceModifyStrJsonObject)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(RxTransformers.ErrorResumeFunction())
            .doOnSubscribe(this)
            .subscribe(ModifyDeviceObserver())
    }

    /**
     * Only the naming and location fields are sent. If no device is loaded, the body is an empty
     * JSON object.
     */
    private fun getDeviceModifyStrJsonObject(): RequestBody {
        val jsonObject = JSONObject()
        val deviceBeanEntity = deviceEntity.get()
        if (deviceBeanEntity != null) {
            jsonObject.put("deviceId", deviceBeanEntity.deviceId)
            jsonObject.put("deviceName", deviceBeanEntity.deviceName)
            jsonObject.put("spaceId", deviceBeanEntity.spaceId)
            jsonObject.put("roomId", deviceBeanEntity.roomId)
            jsonObject.put("roomInnerId", deviceBeanEntity.roomInnerId)
        }
        val strJsonObject: String = jsonObject.toString()
        return strJsonObject.toRequestBody("application/json".toMediaTypeOrNull())
    }

    fun requestDeviceSyncUpdate(deviceId: Int, jsonObject: String?) {
        model.deviceSyncUpdatePut(deviceId, jsonObject)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(RxTransformers.ErrorResumeFunction())
            .doOnSubscribe(this)
            .subscribe(SyncUpdateObserver())
    }

    /**
     * A nested, not inner, class, so it holds no reference to the view model. It shows the
     * server's message as a toast.
     */
    class ModifyDeviceObserver : ResultSubscriber<BaseResponse<Any?>?>() {
        override fun onResult(t: BaseResponse<Any?>?) {
            ToastUtils.showShort(t?.message)
        }
    }

    /**
     * The sync result is ignored; subscribing only makes the request run.
     */
    class SyncUpdateObserver : ResultSubscriber<BaseResponse<Any?>?>() {
        override fun onResult(t: BaseResponse<Any?>?) {
        }
    }

    /**
     * Starts from the send-set payload with sendProcess 0 and sprayTest 0, then adds one batch
     * target. For example, syncType 0 adds batchSyncSpaceId, and syncType 1 or any other value
     * adds batchSyncRoomId. A JSONException is rethrown unchecked.
     */
    fun getBatchSyncData(syncType: Int): String {
        val strJsonObject = getStrJsonObject(0, 0)
        try {
            val jsonObject = JSONObject(strJsonObject)
            if (syncType == 0) {
                jsonObject.put("batchSyncSpaceId", deviceEntity.get()?.spaceId)
            } else {
                jsonObject.put("batchSyncRoomId", deviceEntity.get()?.roomId)
            }
            return jsonObject.toString()
        } catch (e: JSONException) {
            throw RuntimeException(e)
        }
    }

    /**
     * 下载file
     */
    private fun downloadFile(destFileUrl: String, destFileName: String) {
        // Downloads go to the app's cache directory.
        val destFileDir: String = getApplication<Application>().cacheDir.path
        LogUtils.i("destFileDir:$destFileDir,destFileName:$destFileName")
        // The file name comes from the server response. It is checked so the download cannot
        // resolve outside the cache directory, for example through "../".
        if (!isInsideDir(destFileDir, destFileName)) {
            LogUtils.i("invalid destFileName:$destFileName")
            return
        }
        RetrofitManager.getInstance().load(
            destFileUrl, DownloadCallback(destFileDir, destFileName, this)
        )
    }

    /**
     * canonicalFile resolves ".." segments and symbolic links before the comparison. The separator
     * is appended so that a sibling such as "/data/cache2/x" is not taken as inside "/data/cache".
     * Example: base "/data/cache" with name "a.bin" gives "/data/cache/a.bin", which passes;
     * "../a.bin" gives "/data/a.bin", which fails.
     */
    private fun isInsideDir(dir: String, name: String): Boolean {
        val base = File(dir).canonicalFile
        val target = File(base, name).canonicalFile
        return target.path.startsWith(base.path + File.separator)
    }

    /**
     * Holds the view model so that a finished download can fire startUpdateNotify. Progress is
     * ignored, and errors are only logged.
     */
    class DownloadCallback(
        destFileDir: String,
        destFileName: String,
        private val viewModel: AromatherapyDeviceViewModel
    ) :
        DownloadCallBack<ResponseBody?>(destFileDir, destFileName) {
        override fun onStart() {
            super.onStart()
            LogUtils.i("onStart")
        }

        override fun progress(progress: Long, total: Long) {

        }

        override fun onSuccess(response: ResponseBody?) {
            LogUtils.i("onSuccess")
            // Only a successful download tells the view to start the update notification.
            viewModel.uc.startUpdateNotify.call()
        }

        override fun onError(throwable: Throwable) {
            LogUtils.i("onError")
        }
    }
}
