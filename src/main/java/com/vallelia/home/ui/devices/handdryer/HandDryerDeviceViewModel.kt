/*
 * Holds one hand dryer device for data binding and runs its network requests.
 * requestHandDryerDeviceDetailGet stores the fetched entity in deviceEntity and fires
 * dataUpdateLive. When roleId is 1 it then asks for an update check, which stores the update info
 * and downloads the named file into the app cache; DownloadFileCallback then fires
 * startUpdateNotify. Most of the click commands fire a UiEvents entry only after an entity has
 * loaded, and the view reacts to those events. The JSON builders read deviceEntity when they are
 * called, so they always reflect the entity set last. Each request runs on the io scheduler,
 * delivers on the main thread and routes errors through ErrorResumeFunction.
 */
package com.vallelia.home.ui.devices.handdryer

import android.app.Application

import androidx.databinding.ObservableField

import java.io.File

import com.vallelia.common_base.http.BaseResponse
import com.vallelia.common_base.http.RetrofitManager
import com.vallelia.home.entity.DeviceUpdateEntity
import com.vallelia.home.entity.devices.HandDryerDeviceEntity
import com.vallelia.home.ui.base.ToolbarViewModel

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONException
import org.json.JSONObject

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import unnamed.ApiRepository
import unnamed.BindingAction
import unnamed.BindingCommand
import unnamed.LogUtils
import unnamed.RxTransformers
import io.reactivex.rxjava3.schedulers.Schedulers
import unnamed.SingleLiveEvent
import unnamed.ResultSubscriber

class HandDryerDeviceViewModel(application: Application, model: ApiRepository) : ToolbarViewModel<ApiRepository>(application, model) {
    //关联的数据实体
    val deviceEntity = ObservableField<HandDryerDeviceEntity>()
    /**
     * Only the value 1 triggers the update check after a detail load; null or any other value
     * skips it.
     */
    var roleId: ObservableField<Int>? = ObservableField(1)
    //设备检查更新
    var deviceCheckUpdateEntity = ObservableField<DeviceUpdateEntity>()

    //View层事件
    val uc = UiEvents()
    /**
     * Each instance of this view model holds its own events, which end with that instance.
     */
    class UiEvents {
        var dataUpdateLive = SingleLiveEvent<Boolean>()
        var modifyWorkModeClick= SingleLiveEvent<Boolean>()
        var modifyWindSpeedClick= SingleLiveEvent<Boolean>()
        var deleteDeviceClick= SingleLiveEvent<Boolean>()
        var modifyDeviceNameClick= SingleLiveEvent<Boolean>()
        var modifyDeviceRoomClick= SingleLiveEvent<Boolean>()
        var makeBulkSettingClick= SingleLiveEvent<Boolean>()
        var startLightSettingClick = SingleLiveEvent<Boolean>()
        var sendSetResponseData = SingleLiveEvent<String>()
        var startUpdateNotify = SingleLiveEvent<Boolean>()
    }
    //删除设备
    var deleteDeviceCommand:BindingCommand<Any> = BindingCommand(object : BindingAction {
        override fun call() {
            // Unlike the commands below, this one fires even when no device entity has been loaded
            // yet.
            uc.deleteDeviceClick.call()
        }
    })
    //修改设备名称
    var modifyDeviceNameCommand:BindingCommand<Any> = BindingCommand(object : BindingAction {
        override fun call() {
            // Keeps the view from being asked to edit a device before
            // requestHandDryerDeviceDetailGet has stored one; the same guard repeats in each
            // command below.
            if(deviceEntity.get() == null)
                return
            uc.modifyDeviceNameClick.call()
        }
    })
    //修改设备所在房间
    var modifyDeviceRoomCommand:BindingCommand<Any> = BindingCommand(object : BindingAction {
        override fun call() {
            if(deviceEntity.get() == null)
                return
            uc.modifyDeviceRoomClick.call()
        }
    })
    //开始批量设置
    var makeBulkSettingCommand:BindingCommand<Any> = BindingCommand(object : BindingAction {
        override fun call() {
            if(deviceEntity.get() == null)
                return
            uc.makeBulkSettingClick.call()
        }
    })
    //打开工作模式设置
    var modifyWorkModeCommand:BindingCommand<Any> = BindingCommand(object : BindingAction {
        override fun call() {
            if(deviceEntity.get() == null)
                return
            uc.modifyWorkModeClick.call()
        }
    })
    //打开风速与抑菌设置
    var modifyWindSpeedCommand:BindingCommand<Any> = BindingCommand(object : BindingAction {
        override fun call() {
            if(deviceEntity.get() == null)
                return
            uc.modifyWindSpeedClick.call()
        }
    })
    //打开动态灯效设置
    var startLightStateCommand:BindingCommand<Any> = BindingCommand(object : BindingAction {
        override fun call() {
            if(deviceEntity.get() == null)
                return
            uc.startLightSettingClick.call()
        }
    })

    /**
     * 下载文件
     */
    private fun downloadFile(url:String,fileName:String){
        // Files are written only into the app's private cache directory.
        val destDir = getApplication<Application>().cacheDir
        val destFileDir = destDir.path
        LogUtils.i("destFileDir:${destFileDir},destFileName:${fileName}")
        // The trailing separator stops a sibling directory such as "cache2" from passing the
        // prefix check below.
        val basePath = destDir.canonicalPath + File.separator
        // Resolves the name against the cache directory and refuses any result that escapes it;
        // for example, "../shared_prefs/a.xml" resolves beside the cache folder rather than inside
        // it, so it is logged and no download starts.
        if (!File(destDir, fileName).canonicalPath.startsWith(basePath)) {
            LogUtils.i("destFileName outside destFileDir:${fileName}")
            return
        }
        // The view model is handed to the callback so that a successful download can fire
        // uc.startUpdateNotify.
        RetrofitManager.getInstance().load(url, DownloadFileCallback(destFileDir,fileName,this))
    }

    //设置修改请求参数
    private val deviceModifyStrJsonObject: RequestBody
        get() {
            // The body is rebuilt on every access from the current entity, so it is never stale;
            // if no entity has loaded, the body is just "{}".
            val deviceRequest = JSONObject()
            val entity = deviceEntity.get()
            if (null != entity) {
                deviceRequest.put("deviceId", entity.deviceId)
                deviceRequest.put("deviceName", entity.deviceName)
                deviceRequest.put("spaceId", entity.spaceId)
                deviceRequest.put("roomId", entity.roomId)
                deviceRequest.put("roomInnerId", entity.roomInnerId)
            }
            return deviceRequest.toString().toRequestBody("application/json".toMediaTypeOrNull())
        }


    //获取批次同步请求参数
    fun getBatchSyncData(syncType: Int): String {
        // Starts from the full settings payload with sendProcess 0 and then adds a single batch
        // target key.
        val jsonStr = getStrJsonObject(0)
        val jsonObject = JSONObject(jsonStr)
        try {
            // syncType 0 targets the device's space; any other value targets its room.
            if (syncType == 0) {
                val entity = deviceEntity.get()
                // org.json drops a key whose value is null, so when no entity is loaded the batch
                // key is left out entirely.
                jsonObject.put("batchSyncSpaceId", entity?.spaceId)
            } else {
                val entity = deviceEntity.get()
                jsonObject.put("batchSyncRoomId", entity?.roomId)
            }
        } catch (e: JSONException) {
            // Rethrows the checked JSONException unchecked so that callers don't have to handle
            // it.
            throw RuntimeException(e)
        }
        return jsonObject.toString()
    }

    //获取设备设置参数数据
    fun getStrJsonObject(type: Int): String {
        val jsonObject = JSONObject()
        // The caller's type is sent as sendProcess; getBatchSyncData always passes 0.
        jsonObject.put("sendProcess", type)

        val entity = deviceEntity.get()
        // Each field reads deviceEntity again, and a null entity makes put remove the key; with no
        // entity and type 3 the result is {"sendProcess":3,"workStatus":1}.
        jsonObject.put("deviceId", entity?.deviceId)

        val entity1 = deviceEntity.get()
        jsonObject.put("dryMode", entity1?.dryMode)

        val entity2 = deviceEntity.get()
        jsonObject.put("windSpeed", entity2?.windSpeed)

        val entity3 = deviceEntity.get()
        jsonObject.put("autoSterilize", entity3?.autoSterilize)

        val entity4 = deviceEntity.get()
        jsonObject.put("lightStatus", entity4?.lightStatus)

        val entity5 = deviceEntity.get()
        jsonObject.put("lightColor", entity5?.lightColor)

        val entity6 = deviceEntity.get()
        jsonObject.put("lightColor_RGB", entity6?.lightColor_RGB)

        val entity7 = deviceEntity.get()
        jsonObject.put("fullColor", entity7?.fullColor)

        val entity8 = deviceEntity.get()
        jsonObject.put("lightEffect", entity8?.lightEffect)

        // 强制设置开机状态
        jsonObject.put("workStatus", 1)

        return jsonObject.toString()
    }

    /**
     * 检查设备软件最新更新
     */
    fun requestDeviceCheckUpdate(id: Int){
        // requestHandDryerDeviceDetailGet calls this with the loaded device's id when roleId is 1.
        model.deviceCheckUpdateGet(id).doOnSubscribe(this).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).onErrorResumeNext(RxTransformers.ErrorResumeFunction())
            .subscribe(object :ResultSubscriber<BaseResponse<DeviceUpdateEntity>>(){
                override fun onResult(t: BaseResponse<DeviceUpdateEntity>?) {
                    if (t != null) {
                        val updateEntity = t.data
                        // A response without data sets nothing and starts no download.
                        if (updateEntity != null) {
                            //1.显示更新标志
                            deviceCheckUpdateEntity.set(updateEntity)
                            //2.下载文件
                            downloadFile(updateEntity.downloadUrl,updateEntity.fileName)
                        }
                    }
                }
            })
    }

    /**
     * 删除设备
     */
    fun requestDeviceDelete(id:Int){
        model.deviceDelete(id).doOnSubscribe(this).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).onErrorResumeNext(RxTransformers.ErrorResumeFunction())
            .subscribe(object : ResultSubscriber<BaseResponse<*>>(){
                override fun onResult(t: BaseResponse<*>?) {
                    // The screen closes as soon as a result is delivered; the response content is
                    // never checked.
                    this@HandDryerDeviceViewModel.finish()
                }
            })
    }

    /**
     * 请求修改设备信息
     */
    fun requestDeviceModifyPost(){
        // Takes one snapshot of the body from the current entity; the server's reply message is
        // then shown as a toast by ResponseMessageObserver.
        val deviceModifyStrJsonObject = deviceModifyStrJsonObject
        model.deviceModifyPost(deviceModifyStrJsonObject).doOnSubscribe(this)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(RxTransformers.ErrorResumeFunction())
            .subscribe(ResponseMessageObserver())
    }

    /**
     * 设备同步更新设备信息
     */
    fun requestDeviceSyncUpdate(id:Int,requestBodyStr:String?){
        // requestBodyStr is sent unchanged, and SilentResultObserver discards the reply.
        model.deviceSyncUpdatePut(id,requestBodyStr).doOnSubscribe(this)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(RxTransformers.ErrorResumeFunction())
            .subscribe(SilentResultObserver())
    }

    /**
     * 请求干手机设备详情
     */
    fun requestHandDryerDeviceDetailGet(id:Int){
        model.deviceHandDryerDetailGet(id).doOnSubscribe(this)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(RxTransformers.ErrorResumeFunction())
            .subscribe(object : ResultSubscriber<BaseResponse<HandDryerDeviceEntity>>(){
                override fun onResult(t: BaseResponse<HandDryerDeviceEntity>?) {
                   if(t != null){
                       val entity = t.data
                       if(entity != null){
                           // The entity is stored before dataUpdateLive fires, so observers that
                           // read deviceEntity see the new data.
                           deviceEntity.set(entity)
                           uc.dataUpdateLive.call()

                           // The check runs only after a non-null entity has arrived, because the
                           // update request needs its deviceId.
                           if (roleId?.get() == 1 ){
                               requestDeviceCheckUpdate(entity.deviceId)
                           }
                       }
                   }
                }
            })
    }

    /**
     * 请求设置干手机设备
     */
    fun requestHandDryerDeviceSendSet(toJson:String,type:Int){
        // toJson is sent as-is as a JSON body; type has no effect on the request and only picks
        // the toast that SendSetObserver shows.
        val requestBody =
            toJson.toRequestBody("application/json".toMediaTypeOrNull())

        model.deviceHandDryerSendSet(requestBody).doOnSubscribe(this)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(RxTransformers.ErrorResumeFunction())
            .subscribe(SendSetObserver(type,this))
    }
}
