/*
 * Holds the state of one induction paper box device screen: the loaded device entity, bound click
 * commands that fire UiEvents, JSON payload builders, and requests for set, modify, delete and
 * sync. Loading the detail stores the entity and fires dataUpdateLive. For roleId 1 it then chains
 * a firmware check and a file download, whose success fires startUpdateNotify. The payload
 * builders and most commands read deviceEntity when they are called, so they depend on a finished
 * detail load. Every request subscribes on the io scheduler and delivers its result on the Android
 * main thread.
 */
package com.vallelia.home.ui.devices.inductionpaperbox.zmpaperbox

import android.app.Application
import androidx.databinding.ObservableField
import com.vallelia.common_base.base.BaseViewModel
import com.vallelia.common_base.http.BaseResponse
import com.vallelia.common_base.http.RetrofitManager
import com.vallelia.home.entity.DeviceUpdateEntity
import com.vallelia.home.entity.devices.ZMInductionPaperBoxEntity
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import unnamed.ApiRepository
import io.reactivex.rxjava3.schedulers.Schedulers
import unnamed.BindingAction
import unnamed.BindingCommand
import unnamed.LogUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import unnamed.ResultSubscriber
import unnamed.RxTransformers
import unnamed.SingleLiveEvent

class ZMInductionPaperBoxViewModel(application: Application, model: ApiRepository) :
    BaseViewModel<ApiRepository>(application, model) {
    /**
     * Set only by the detail request. Until that request returns, it is null and every gated
     * command ignores taps.
     */
    val deviceEntity = ObservableField<ZMInductionPaperBoxEntity>()

    /**
     * Defaults to 1, and only the value 1 lets a detail load go on to the firmware check and
     * download.
     */
    var roleId = ObservableField<Int>(1)
    /**
     * Holds the last check-update result, stored just before its file download starts.
     */
    var deviceCheckUpdateEntity = ObservableField<DeviceUpdateEntity>()

    //封装一个界面发生改变的观察者
    class UiEvents {
        // The commands below call these events. The one-shot payload events are
        // sendSetResponseData and startUpdateNotify, which the subscribers and the download
        // callback fire from outside.
        val paperTestClick = SingleLiveEvent<Boolean>()
        val changeLockStatusClick = SingleLiveEvent<Boolean>()
        val workModelClick = SingleLiveEvent<Boolean>()
        val remainThresholdSettingClick = SingleLiveEvent<Boolean>()
        val gearLengthClick = SingleLiveEvent<Boolean>()
        val totalUseLengthClick = SingleLiveEvent<Boolean>()
        val cleanReminderClick = SingleLiveEvent<Boolean>()
        val dataUpdateLive = SingleLiveEvent<Boolean>()
        val deleteDeviceClick = SingleLiveEvent<Boolean>()
        val modifyDeviceNameClick = SingleLiveEvent<Boolean>()
        val modifyDeviceRoomClick = SingleLiveEvent<Boolean>()
        val makeBulkSettingClick = SingleLiveEvent<Boolean>()
        var sendSetResponseData = SingleLiveEvent<String>()
        val startUpdateNotify = SingleLiveEvent<Boolean>()


    }

    /**
     * A single instance per view model, so SendSetSubscriber and FileDownloadCallback reach the
     * same events through it.
     */
    val uc = UiEvents()

    //    定义页面点击事件
//1、测纸
//2、设定锁定、解锁状态
//3、设定设备工作模式
//4、设置离线报警阈值
//5、齿轮校准
//6、设备总使用时间
//7、清洁提醒设置
//8、删除设备
//9、修改设备名称
//10、修改设备房间号
//11、批量设置
    val paperTestCommand = BindingCommand<Any?>(
        BindingAction {
            // Paper test, lock status and delete fire even when no device is loaded, unlike the
            // commands that check deviceEntity.
            uc.paperTestClick.call()
        }
    )
    val changeLockStatusCommand = BindingCommand<Any?>(
        BindingAction {
            uc.changeLockStatusClick.call()
        }
    )
    val workModelCommand = BindingCommand<Any?>(
        BindingAction {
            // This local copy shadows the field, and the command fires only if the device has been
            // loaded.
            val deviceEntity = deviceEntity.get()
            if (deviceEntity != null) {
                uc.workModelClick.call()
            }
        }
    )
    val remainThresholdSettingCommand = BindingCommand<Any?>(
        BindingAction {
            val deviceEntity = deviceEntity.get()
            if (deviceEntity != null) {
                uc.remainThresholdSettingClick.call()
            }
        }
    )
    val gearLengthCommand = BindingCommand<Any?>(
        BindingAction {
            val deviceEntity = deviceEntity.get()
            if (deviceEntity != null) {
                uc.gearLengthClick.call()
            }
        }
    )
    val cleanReminderCommand = BindingCommand<Any?>(
        BindingAction {
            val deviceEntity = deviceEntity.get()
            if (deviceEntity != null) {
                uc.cleanReminderClick.call()
            }
        }
    )
    val totalUseLengthCommand: BindingCommand<*> = BindingCommand<Any?>(
        BindingAction {
            val deviceEntity = deviceEntity.get()
            if (deviceEntity != null) {
                uc.totalUseLengthClick.call()
            }
        }
    )
    val deleteDeviceCommand = BindingCommand<Any?>(
        BindingAction {
            uc.deleteDeviceClick.call()
        }
    )
    val modifyDeviceNameCommand = BindingCommand<Any?>(
        BindingAction {
            val deviceEntity = deviceEntity.get()
            if (deviceEntity != null) {
                uc.modifyDeviceNameClick.call()
            }
        }
    )
    val modifyDeviceRoomCommand = BindingCommand<Any?>(
        BindingAction {
            val deviceEntity = deviceEntity.get()
            if (deviceEntity != null) {
                uc.modifyDeviceRoomClick.call()
            }

        }
    )
    val makeBulkSettingCommand = BindingCommand<Any?>(
        BindingAction {
            val deviceEntity = deviceEntity.get()
            if (deviceEntity != null) {
                uc.makeBulkSettingClick.call()
            }
        }
    )


    //    逻辑层业务
    //1、请求ApiServer数据更新设备数据
    //2、发送Set设置给gatewayServer
    //请求ApiServer数据更新设备数据
    fun requestZMInductionPaperBoxDeviceDetailGet(deviceId: Int) {
        // Errors go through RxTransformers.ErrorResumeFunction before they reach the subscriber,
        // so onResult may get a null response or null data, and either one skips every step below.
        model.deviceZMInductionPaperBoxDetail(deviceId)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(RxTransformers.ErrorResumeFunction())
            .subscribe(object :
                ResultSubscriber<BaseResponse<ZMInductionPaperBoxEntity>>() {
                override fun onResult(response: BaseResponse<ZMInductionPaperBoxEntity>?) {
                    response?.let {
                        it.data?.let {
//                            添加数据
                            deviceEntity.set(it)
                            //界面通知更新数据
                            uc.dataUpdateLive.call()
                            // The firmware check uses the deviceId from the fresh response, not
                            // the one passed in, and it runs after deviceEntity is already set.
                            if (roleId.get() != null && roleId.get() == 1) {
                                //请求更新数据
                                requestDeviceCheckUpdate(it.deviceId)

                            }
                        }
                    }
                }
            })
    }

    //发送Set设置给gatewayServer
    fun requestZMInductionPaperBoxDeviceSendSet(toJson: String, sendProcess: Int) {
        // The caller's JSON string is sent as it is. Payloads usually come from the get*Data
        // builders below.
        val body = toJson.toRequestBody("application/json".toMediaTypeOrNull())
        model.deviceZMInductionPaperBoxSendSet(
            body
        )
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io()) //请求在新的线程中执行
            .observeOn(AndroidSchedulers.mainThread()) //请求回调在主线程中执行
            .onErrorResumeNext(RxTransformers.ErrorResumeFunction())
            .subscribe(SendSetSubscriber(sendProcess, this))
    }

    /**
     * Copies the loaded device's settings into a flat object and puts fixed values of 0 for
     * hwProtocol, lockStatus and paperTest. If no device is loaded, the result is "{}".
     */
    fun getStrJsonObject(sendProcess: Int): String {
        val jsonObject = JSONObject()
        deviceEntity.get()?.let {
            jsonObject.put("sendProcess", sendProcess)
            jsonObject.put("deviceId", it.deviceId)
            jsonObject.put("rollLength", it.rollLength)
            jsonObject.put("hwProtocol", 0)
            jsonObject.put("useMode", it.useMode)
            jsonObject.put("gearLength", it.gearLength)
            jsonObject.put("workStatus", it.workStatus)
            jsonObject.put("remainThreshold", it.remainThreshold)
            jsonObject.put("alarmSound", it.alarmSound)
            jsonObject.put("cleanTipStatus", it.cleanTipStatus)
            jsonObject.put("cleanTipCount", it.cleanTipCount)
            jsonObject.put("lockStatus", 0)
            jsonObject.put("paperTest", 0)
        }

        return jsonObject.toString()
    }

    fun getPaperTestData(paperTest: Int): String {
        // This reuses the base payload with sendProcess 1 and overrides only paperTest. For
        // example, getPaperTestData(1) gives sendProcess 1, paperTest 1 and lockStatus 0.
        val strJsonObject = JSONObject(getStrJsonObject(1))
        strJsonObject.put("paperTest", paperTest)
        return strJsonObject.toString()
    }

    fun getLockStatusData(lockStatus: Int): String {
        // Same pattern as the paper test: sendProcess 1, with only lockStatus changed from the
        // base value of 0.
        val strJsonObject = JSONObject(getStrJsonObject(1))
        strJsonObject.put("lockStatus", lockStatus)
        return strJsonObject.toString()
    }

    fun getBatchSyncData(batchSync: Int): String {
        // Built with sendProcess 0, so SendSetSubscriber shows the send_successful toast when the
        // reply arrives.
        val strJsonObject = JSONObject(getStrJsonObject(0))
        try {
            // A value of 0 syncs by space and adds batchSyncSpaceId. Any other value, for example
            // 1, adds batchSyncRoomId.
            if (batchSync == 0) {
                strJsonObject.put("batchSyncSpaceId", deviceEntity.get()?.spaceId)
            } else {
                strJsonObject.put("batchSyncRoomId", deviceEntity.get()?.roomId)
            }
        } catch (e: JSONException) {
            // The checked JSONException is rethrown as an unchecked RuntimeException, so the
            // caller gets no string.
            throw RuntimeException(e)
        }
        return strJsonObject.toString()
    }

    /**
     * Takes only the identity and location fields. The name or room the user edited must already
     * be in deviceEntity before this is called.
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

        val jsonStr = jsonObject.toString()
        return jsonStr.toRequestBody("application/json".toMediaTypeOrNull())
    }

    fun requestDeviceModifyPost() {
        // The body is built before the request starts, so edits made after this call are not sent.
        val deviceModifyStrJsonObject = getDeviceModifyStrJsonObject()
        model.deviceModifyPost(
            deviceModifyStrJsonObject
        )
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io()) //请求在新的线程中执行
            .observeOn(AndroidSchedulers.mainThread()) //请求回调在主线程中执行
            .onErrorResumeNext(RxTransformers.ErrorResumeFunction())
            .subscribe(MessageSubscriber())
    }

    //用户删除设备
    fun requestDeviceDelete(deviceId: Int) {
        // The deviceId comes from the caller and is not read from deviceEntity.
        model.deviceDelete(
            deviceId
        )
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io()) //请求在新的线程中执行
            .observeOn(AndroidSchedulers.mainThread()) //请求回调在主线程中执行
            .onErrorResumeNext(RxTransformers.ErrorResumeFunction())
            .subscribe(object :
                ResultSubscriber<BaseResponse<*>>() {
                override fun onResult(response: BaseResponse<*>?) {
                    // Any result that reaches onResult, including a null one, ends the screen
                    // through the view model's finish().
                    this@ZMInductionPaperBoxViewModel.finish()
                }
            })
    }


    /**
     * The type and data go straight to the repository. The reply goes to RefreshSubscriber and is
     * dropped.
     */
    fun requestDeviceSyncUpdate(type: Int, data: String?) {
        model.deviceSyncUpdatePut(type, data)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io()) //请求在新的线程中执行
            .observeOn(AndroidSchedulers.mainThread()) //请求回调在主线程中执行
            .onErrorResumeNext(RxTransformers.ErrorResumeFunction())
            .subscribe(RefreshSubscriber())
    }


    /*1、 请求固件下载链接*/
    fun requestDeviceCheckUpdate(deviceId: Int) {
        model.deviceCheckUpdateGet(deviceId)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io()) //请求在新的线程中执行
            .observeOn(AndroidSchedulers.mainThread()) //请求回调在主线程中执行
            .onErrorResumeNext(RxTransformers.ErrorResumeFunction())
            .subscribe(object :
                ResultSubscriber<BaseResponse<DeviceUpdateEntity>>() {
                override fun onResult(response: BaseResponse<DeviceUpdateEntity>?) {
                    response?.let {
                        it.data?.let {
                            deviceCheckUpdateEntity.set(it)
                            // The download starts right after the check result is stored, with the
                            // server-supplied URL and file name.
                            downloadFile(it.downloadUrl, it.fileName)
                        }
                    }
                }
            })
    }

    private fun downloadFile(url: String, fileName: String) {
        val destFileDir: String =
            getApplication<Application>().cacheDir.path
        LogUtils.i("destFileDir:${destFileDir},destFileName:${fileName}")
        // Canonical paths resolve ".." and links so the check below compares real locations.
        val baseDir = File(destFileDir).canonicalFile
        val destFile = File(baseDir, fileName).canonicalFile
        // A name must resolve to a child of the cache directory. For example, "fw.bin" gives
        // cacheDir/fw.bin and passes, while "../fw.bin" resolves to the cache's parent and is
        // rejected with only a log line.
        if (!destFile.path.startsWith(baseDir.path + File.separator)) {
            LogUtils.i("invalid destFileName:${fileName}")
            return
        }
        // The callback gets the original directory and name, not the canonical ones, plus this
        // view model so it can fire startUpdateNotify on success.
        RetrofitManager.getInstance().load(
            url, FileDownloadCallback(destFileDir, fileName, this@ZMInductionPaperBoxViewModel)
        )
    }


}
