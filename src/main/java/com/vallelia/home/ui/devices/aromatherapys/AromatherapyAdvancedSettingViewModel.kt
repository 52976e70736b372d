/*
 * Builds the aromatherapy device's settings as JSON from the entity held in deviceEntity, and
 * sends it through the repository's send-set call. The save button only fires saveClickEvent, so
 * the observing view decides when to call requestAromatherapySendSet. A reply that carries data is
 * passed on as a string through sendSetResponseData. A reply without data, for send types 0 or 2,
 * raises saveSuccessEvent, shows a toast and closes the screen. deviceEntity must be set first, or
 * an empty JSON object is sent.
 */
package com.vallelia.home.ui.devices.aromatherapys

import android.app.Application
import androidx.databinding.ObservableField
import com.vallelia.common_base.base.BaseViewModel
import com.vallelia.common_base.http.BaseResponse
import com.vallelia.home.R
import com.vallelia.home.entity.devices.AromatherapyEntity
import com.vallelia.home.entity.devices.AromatherapyWorkPlanEntity
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import unnamed.ApiRepository
import unnamed.BindingAction
import unnamed.BindingCommand
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import unnamed.ResultSubscriber
import io.reactivex.rxjava3.schedulers.Schedulers
import unnamed.RxTransformers
import unnamed.SingleLiveEvent
import unnamed.ToastUtils

class AromatherapyAdvancedSettingViewModel constructor(
    application: Application,
    model: ApiRepository
) :
    BaseViewModel<ApiRepository>(application, model) {

    val deviceEntity = ObservableField<AromatherapyEntity>()

    val saveClickEvent = SingleLiveEvent<Boolean?>()

    val saveWorkPlanBinding: BindingCommand<Any?> = BindingCommand(BindingAction {
        saveClickEvent.call()
    })

    val sendSetResponseData = SingleLiveEvent<String?>()

    val saveSuccessEvent = SingleLiveEvent<Boolean>()


    /**
     * The request runs on the io scheduler and its result is handled on the main thread. The
     * payload always has sprayTest 0 and uses sendType as sendProcess. Building the payload may
     * also remove plans from the entity.
     */
    fun requestAromatherapySendSet(sendType: Int) {
        val strJsonObject = getStrJsonObject(sendType, 0)
        val requestBody = strJsonObject.toRequestBody("application/json".toMediaTypeOrNull())
        model.deviceAromatherapySendSet(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(RxTransformers.ErrorResumeFunction())
            .doOnSubscribe(this)
            .subscribe(object : ResultSubscriber<BaseResponse<Any?>>() {
                override fun onResult(t: BaseResponse<Any?>?) {
                    val data = t?.data
                    // Non-null data counts as a device reply and is handed to the view. Only a
                    // data-less reply for send types 0 or 2 counts as a finished save; other send
                    // types do nothing in that case.
                    if (data != null) {
                        sendSetResponseData.setValue(data.toString())
                    } else {
                        when (sendType) {
                            0, 2 -> {
                                saveSuccessEvent.call()
                                ToastUtils.showShort(R.string.save_success)
                                finish()
                            }
                            else -> {}
                        }
                    }
                }
            })
    }

    /**
     * This has a side effect: besides returning the JSON, it removes plans with an all-zero
     * autoSprayDate from the list inside deviceEntity. Later reads of the entity see the pruned
     * list. If deviceEntity is null, the result is "{}".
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
            // Plans without any selected weekday are dropped from the entity and not sent
            val iterator: MutableIterator<AromatherapyWorkPlanEntity> = deviceBeanEntity.plans.iterator()
            // An explicit iterator is used so that iterator.remove() can drop entries during the
            // loop. Removing through the list inside a for-each loop would throw
            // ConcurrentModificationException.
            while (iterator.hasNext()) {
                val weekPlanBean = iterator.next()
                if (weekPlanBean.autoSprayDate == "0000000") {
                    iterator.remove()
                    continue
                }
                val plan = JSONObject()
                plan.put("autoSprayDate", weekPlanBean.autoSprayDate)
                plan.put("startTime", weekPlanBean.startTime)
                plan.put("endTime", weekPlanBean.endTime)
                plansJsonArray.put(plan)
            }
            // If every plan was dropped, weekPlans is still sent, as an empty array.
            jsonObject.put("weekPlans", plansJsonArray)
        }
        return jsonObject.toString()
    }
}
