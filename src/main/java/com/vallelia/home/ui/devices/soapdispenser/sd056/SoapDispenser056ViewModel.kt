/*
 * Backs a soap dispenser device screen. requestSoapDispenserDeviceDetailGet fills deviceEntity,
 * signals the view, and then chains two more requests: an update check (only when roleId is 1)
 * that downloads a file into the cache directory, and a usable consumables list for the device
 * category. The JSON builders and most binding commands read the current deviceEntity, so they
 * produce empty payloads or do nothing until the detail has loaded. Clicks reach the view only
 * through the single-shot events in uc, and network results come back on the main thread.
 */
package com.vallelia.home.ui.devices.soapdispenser.sd056

import android.app.Application
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.databinding.ObservableList
import com.vallelia.common_base.base.BaseViewModel
import com.vallelia.common_base.http.BaseResponse
import com.vallelia.common_base.http.RetrofitManager
import com.vallelia.home.R
import com.vallelia.home.entity.DeviceUpdateEntity
import com.vallelia.home.entity.devices.GoodsInfoEntity
import com.vallelia.home.entity.devices.SoapDispenser01Entity
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import unnamed.ApiRepository
import unnamed.BindingCommand
import unnamed.LogUtils
import unnamed.DownloadCallBack
import unnamed.ResultSubscriber
import unnamed.RxTransformers.ErrorResumeFunction
import unnamed.SingleLiveEvent
import unnamed.ToastUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class SoapDispenser056ViewModel(application: Application, model: ApiRepository) :
    BaseViewModel<ApiRepository>(application, model) {
    /**
     * Only the detail request sets this. The payload builders and all commands except delete read
     * it.
     */
    val deviceEntity = ObservableField<SoapDispenser01Entity>()
    /**
     * In the detail callback, only the value 1 triggers an update check. A null field or null
     * content skips the check.
     */
    var roleId: ObservableField<Int>? = ObservableField(1)
    /**
     * Set from the update check response just before its file is downloaded.
     */
    var deviceCheckUpdateEntity = ObservableField<DeviceUpdateEntity>()
    /**
     * Replaced as a whole on each consumables response, so bound list views show only the latest
     * list.
     */
    var deviceGoodsUsableList: ObservableList<GoodsInfoEntity> = ObservableArrayList()

    //下载文件
    private fun downloadFile(url: String, fileName: String) {
        val destFileDir = getApplication<Application>().cacheDir.path
        LogUtils.i("destFileDir:$destFileDir,destFileName:$fileName")
        // Rejects any name that does not land directly in the cache directory. For example,
        // "../x.bin" and "sub/x.bin" both fail, and nothing is downloaded.
        if (!isInsideDir(destFileDir, fileName)) {
            LogUtils.i("invalid destFileName:$fileName")
            return
        }
        RetrofitManager.getInstance().load(
            url,
            object : DownloadCallBack<ResponseBody>(
                destFileDir,
                fileName
            ) {
                override fun onSuccess(t: ResponseBody?) {
                    // Only success raises startUpdateNotify. Progress and errors are ignored, so a
                    // failed download gives the view no event.
                    uc.startUpdateNotify.call()
                }

                override fun progress(progress: Long, total: Long) {}

                override fun onError(e: Throwable) {
                }
            })
    }

    /**
     * canonicalFile resolves "." and ".." segments before the parents are compared. For example,
     * with dir "/cache" and name "../x", the target becomes "/x", its parent "/" is not "/cache",
     * and the result is false.
     */
    private fun isInsideDir(dir: String, fileName: String): Boolean {
        val baseDir = File(dir).canonicalFile
        val target = File(baseDir, fileName).canonicalFile
        return target.parentFile == baseDir
    }

    /**
     * A new body is built on every access. With no device loaded it is just "{}".
     */
    private val deviceModifyStrJsonObject: RequestBody
        get() {
            val jsonObject = JSONObject()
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

    //0: 按空间批量同步，其他: 按房间批量同步
    fun getBatchSyncData(syncType: Int): String {
        // Starts from the sendProcess 0 payload. For example, syncType 0 adds batchSyncSpaceId
        // taken from spaceId, and any other value, such as 2, adds batchSyncRoomId taken from
        // roomId.
        val jsonObject = JSONObject(getStrJsonObject(0))
        try {
            if (syncType == 0) {
                jsonObject.put("batchSyncSpaceId", deviceEntity.get()?.spaceId)
            } else {
                jsonObject.put("batchSyncRoomId", deviceEntity.get()?.roomId)
            }
        } catch (e: JSONException) {
            // Rethrown unchecked, so the exception escapes to the caller instead of returning
            // partial JSON.
            throw RuntimeException(e)
        }
        return jsonObject.toString()
    }

    /**
     * Each SoapDispenser056ViewModel holds its own UiEvents, so its events live only as long as
     * that ViewModel.
     */
    class UiEvents {
        /**
         * Commands call these without a value, so observers react to the event itself.
         * sendSetResponseData is the only one that carries data, the response as a string.
         */
        val offStatusClick = SingleLiveEvent<Boolean>()
        var dataUpdateLive = SingleLiveEvent<Boolean>()
        val deleteDeviceClick = SingleLiveEvent<Boolean>()
        val cleanReminderClick = SingleLiveEvent<Boolean>()
        val remainThresholdSettingClick = SingleLiveEvent<Boolean>()
        val totalUseLengthClick = SingleLiveEvent<Boolean>()
        val consumableTypeClick = SingleLiveEvent<Boolean>()
        val modifyDeviceNameClick = SingleLiveEvent<Boolean>()
        val modifyDeviceRoomClick = SingleLiveEvent<Boolean>()
        val makeBulkSettingClick = SingleLiveEvent<Boolean>()
        val sendSetResponseData = SingleLiveEvent<String>()
        val startUpdateNotify = SingleLiveEvent<Boolean>()
    }

    /**
     * This is a UiEvents instance owned by this ViewModel alone.
     */
    val uc = UiEvents()

    /**
     * This command, like the other gated ones, fires its event only once a device detail has been
     * loaded.
     */
    val offStatusCommand: BindingCommand<Any> = BindingCommand<Any> {
        deviceEntity.get()?.let {
            uc.offStatusClick.call()
        }
    }
    val cleanReminderCommand: BindingCommand<Any> = BindingCommand<Any> {
        deviceEntity.get()?.let {
            uc.cleanReminderClick.call()
        }
    }

    val consumableTypeCommand: BindingCommand<Any> = BindingCommand<Any> {
        deviceEntity.get()?.let {
            uc.consumableTypeClick.call()
        }
    }
    var totalUseLengthCommand: BindingCommand<*> = BindingCommand<Any> {
        deviceEntity.get()?.let {
            uc.totalUseLengthClick.call()
        }
    }
    /**
     * Unlike the other commands, this one fires even with no device loaded.
     */
    var deleteDeviceCommand: BindingCommand<Any> = BindingCommand<Any> {
        uc.deleteDeviceClick.call()
    }
    var modifyDeviceNameCommand: BindingCommand<Any> = BindingCommand<Any> {
        deviceEntity.get()?.let {
            uc.modifyDeviceNameClick.call()
        }
    }
    var modifyDeviceRoomCommand: BindingCommand<Any> = BindingCommand<Any> {
        deviceEntity.get()?.let {
            uc.modifyDeviceRoomClick.call()
        }
    }
    var makeBulkSettingCommand: BindingCommand<Any> = BindingCommand<Any> {
        deviceEntity.get()?.let {
            uc.makeBulkSettingClick.call()
        }
    }

    /**
     * Callers choose sendProcess: 0 for batch sync and 1 for on/off. If deviceEntity is null, the
     * result is "{}" with no sendProcess at all. A null goodsInfo leaves goodsId out, because
     * putting null removes the key.
     */
    fun getStrJsonObject(sendProcess: Int): String {
        val jsonObject = JSONObject()
        deviceEntity.get()?.apply {
            jsonObject.put("sendProcess", sendProcess)
            jsonObject.put("deviceId", deviceId)
            jsonObject.put("workStatus", workStatus)
            jsonObject.put("cleanTipStatus", cleanTipStatus)
            jsonObject.put("cleanTipCount", cleanTipCount)
            jsonObject.put("goodsId", goodsInfo?.goodsId)
            jsonObject.put("onOffStatus", onOffStatus)
        }
        return jsonObject.toString()
    }

    fun getOnOffStatusData(onOffStatus:Int): String {
        // Re-parses the sendProcess 1 payload and overwrites the entity's onOffStatus with the
        // requested value, leaving the stored entity unchanged.
        val jsonObject = JSONObject(getStrJsonObject(1))
        jsonObject.put("onOffStatus", onOffStatus)
        return jsonObject.toString()
    }

    fun requestDeviceCheckUpdate(deviceId: Int) {
        // Like the other requests, this runs the call on the io scheduler, delivers the result on
        // the main thread, and passes errors through ErrorResumeFunction.
        model.deviceCheckUpdateGet(deviceId)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(ErrorResumeFunction())
            .subscribe(object :
                ResultSubscriber<BaseResponse<DeviceUpdateEntity>>() {
                override fun onResult(t: BaseResponse<DeviceUpdateEntity>?) {
                    // A response without data records nothing and downloads nothing.
                    t?.data?.let {
                        deviceCheckUpdateEntity.set(it)
                        // The server-supplied file name is checked by isInsideDir inside
                        // downloadFile before anything is written.
                        downloadFile(it.downloadUrl, it.fileName)
                    }
                }
            })
    }

    fun requestDeviceDelete(deviceId: Int) {
        model.deviceDelete(deviceId)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(ErrorResumeFunction())
            .subscribe(object :
                ResultSubscriber<BaseResponse<*>>() {
                override fun onResult(t: BaseResponse<*>?) {
                    //删除成功
                    finish()
                }
            })
    }

    /**
     * 请求修改设备信息
     */
    fun requestDeviceModifyPost() {
        // Sends only the id, name, space and room fields read from deviceEntity when the body is
        // built.
        model.deviceModifyPost(deviceModifyStrJsonObject)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(ErrorResumeFunction())
            .subscribe(object :
                ResultSubscriber<BaseResponse<*>>() {
                override fun onResult(response: BaseResponse<*>) {
                    //更新设备
                    ToastUtils.showShort(response.message)
                }
            })
    }

    //更改设备信息
    fun requestDeviceSyncUpdate(deviceId:Int,syncData:String?) {
        model.deviceSyncUpdatePut(deviceId, syncData)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(ErrorResumeFunction())
            .subscribe(object :
                ResultSubscriber<BaseResponse<*>?>() {
                // The sync result is ignored, so callers get no feedback from this request.
                override fun onResult(t: BaseResponse<*>?) {
                }
            })
    }

    fun requestGoodsConsumableDeviceUsableListGet(categoryId: Int) {
        model.goodsConsumableDeviceUsableList(categoryId)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(ErrorResumeFunction())
            .subscribe(object :
                ResultSubscriber<BaseResponse<MutableList<GoodsInfoEntity>>>() {
                override fun onResult(response: BaseResponse<MutableList<GoodsInfoEntity>>) {
                    //更新数据回调成功
                    response.data?.let { list ->
                        deviceGoodsUsableList.clear()
                        deviceGoodsUsableList.addAll(list)
                    }
                }
            })
    }

    //获取设备详情数据
    fun requestSoapDispenserDeviceDetailGet(deviceId: Int) {
        model.deviceSoapDispenser056DetailGet(deviceId)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(ErrorResumeFunction())
            .subscribe(object :
                ResultSubscriber<BaseResponse<SoapDispenser01Entity>?>() {
                override fun onResult(t: BaseResponse<SoapDispenser01Entity>?) {
                    //更新数据回调成功
                    t?.let {data->
                        data.data?.let {
                            // The entity is set before dataUpdateLive fires, so observers read the
                            // new detail. The follow-up requests then use its deviceId and
                            // deviceCategoryId.
                            deviceEntity.set(it)
                            uc.dataUpdateLive.call()
                            if (roleId?.get()==1) {
                                requestDeviceCheckUpdate(it.deviceId)
                            }
                            requestGoodsConsumableDeviceUsableListGet(it.deviceCategoryId)
                        }
                    }
                }
            })
    }

    fun requestSoapDispenserDeviceSendSet(toJson: String,type:Int) {
        // The result of toRequestBody is not nullable, so the request always runs.
        toJson.toRequestBody("application/json".toMediaTypeOrNull())?.let{
            model.deviceSoapDispenser056SendSet(it)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(ErrorResumeFunction())
            .subscribe(object :
                ResultSubscriber<BaseResponse<*>>() {
                override fun onResult(response: BaseResponse<*>) {
                    //更新数据回调成功
                    response.data?.let {
                        // Safe to set directly because observeOn delivers this callback on the
                        // main thread.
                        uc.sendSetResponseData.setValue(it.toString())
                    }
                    // Type 0 shows the send toast and type 3 shows the upgrade notice. Any other
                    // type shows no toast.
                    if (type ==0) ToastUtils.showShort(R.string.send_data)
                    else if (type==3) ToastUtils.show(R.string.upgrading_please_wait)
                }
            })
        }
    }
}
