/*
 * Sends the aromatherapy device's current settings to the server and closes the settings screen
 * once a save is confirmed. The view sets deviceEntity, the save button raises saveClickEvent, and
 * the view's observer then calls requestAromatherapySendSet with a process code. That call
 * serializes deviceEntity through getStrJsonObject and posts it. A reply with no data for process
 * 0 or 2 ends the screen, and a reply with data is passed back through sendSetResponseData.
 */
package com.vallelia.home.ui.devices.aromatherapys.zmaromatherapys

import android.app.Application
import androidx.databinding.ObservableField
import com.vallelia.common_base.base.BaseViewModel
import com.vallelia.common_base.http.BaseResponse
import com.vallelia.home.R
import com.vallelia.home.entity.devices.ZMAromatherapyEntity
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import unnamed.ApiRepository
import unnamed.BindingCommand
import unnamed.ResultSubscriber
import unnamed.SingleLiveEvent
import unnamed.ToastUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import unnamed.RxTransformers

/**
 * 新版自动香薰版设置ViewModel
 */
class ZMAromatherapySettingViewModel(application: Application, model: ApiRepository) :
    BaseViewModel<ApiRepository>(application, model) {
    /**
     * The device being edited. It must be set before getStrJsonObject runs, otherwise the request
     * body is just "{}".
     */
    val deviceEntity = ObservableField<ZMAromatherapyEntity?>()

    //  UI事件
    val saveClickEvent = SingleLiveEvent<Boolean>()
    val sendSetResponseData = SingleLiveEvent<String>()
    val saveSuccessEvent = SingleLiveEvent<Boolean>()

    /**
     * The save button only raises saveClickEvent; the observer decides when to send and which
     * process code to use.
     */
    val saveWorkPlanBinding = BindingCommand<Any>({
        saveClickEvent.call()
    })

    /** The back icon closes the screen. */
    @JvmField
    val backCommand = BindingCommand<Any>({ finish() })

    /**
     * Always sends sprayTest as 0 and threads sendProcess into both the JSON body and the reply
     * handling.
     */
    fun requestAromatherapySendSet(sendProcess: Int) {
        val strJsonObject = getStrJsonObject(sendProcess, 0)
        val body = strJsonObject.toRequestBody("application/json".toMediaTypeOrNull())
        model!!.deviceZMAromatherapySendSet(body)!!
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(RxTransformers.ErrorResumeFunction())
                .subscribe(object : ResultSubscriber<BaseResponse<*>>() {
                    override fun onResult(response: BaseResponse<*>) {
                        val data = response.data
                        if (data == null) {
                            // Only process 0 or 2 with empty data counts as a finished save; any
                            // other process with empty data does nothing.
                            if (sendProcess == 0 || sendProcess == 2) {
                                saveSuccessEvent.call()
                                ToastUtils.showShort(R.string.save_success)
                                finish()
                            }
                        } else {
                            // A reply that carries data is forwarded as its string form, with no
                            // toast and without closing the screen.
                            sendSetResponseData.setValue(data.toString())
                        }
                    }
                })
    }

    fun getStrJsonObject(sendProcess : Int, sprayTest: Int): String {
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
            // An iterator is used so entries can be removed while walking. Removal acts on the
            // entity's own plans list, so filtered plans are also gone from deviceEntity after the
            // call.
            val planIterator = (entity.plans as MutableList<com.vallelia.home.entity.devices.ZMAromatherapyWorkPlanEntity>).iterator()

            while (planIterator.hasNext()) {
                val planDTO = planIterator.next()
                // 移除错误的数据
                if (planDTO.autoSprayDate == "0000000") {
                    // Only an exact match is dropped. For example, with three plans where the
                    // middle one matches, weekPlans gets two objects and entity.plans shrinks to
                    // two.
                    planIterator.remove()
                    continue
                }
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
        // With no entity set, the result is "{}".
        return `object`.toString()
    }
}
