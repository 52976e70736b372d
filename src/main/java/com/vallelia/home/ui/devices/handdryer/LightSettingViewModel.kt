/*
 * Holds the hand dryer entity that the light screen edits and turns the toolbar's right-hand
 * action into a save event for the activity. It can also load the entity from the server,
 * replacing it only when a response with data arrives.
 */
package com.vallelia.home.ui.devices.handdryer

import android.app.Application
import android.view.View
import com.vallelia.common_base.http.BaseResponse
import unnamed.ResultSubscriber
import com.vallelia.common_base.utils.ResourceUtils
import unnamed.RxTransformers
import unnamed.SingleLiveEvent
import com.vallelia.home.R
import com.vallelia.home.entity.devices.HandDryerDeviceEntity
import unnamed.ApiRepository
import com.vallelia.home.ui.base.ToolbarViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class LightSettingViewModel(application: Application, model: ApiRepository) :
    ToolbarViewModel<ApiRepository>(application, model) {
    /**
     * Observed by the activity, which redraws every setting view on each new value.
     */
    var deviceEntity: SingleLiveEvent<HandDryerDeviceEntity> = SingleLiveEvent()
    val rightTextClickEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()
    fun initToolbarView() {
        setTitleText(ResourceUtils.getString(R.string.light_setting))
        setRightText(ResourceUtils.getString(R.string.save))
        setRightTextVisible(View.VISIBLE)
    }

    override fun onAddClick() {
        super.onAddClick()
        // Forwards the toolbar's right-hand action to the activity, which then stores the colour
        // and returns the entity.
        rightTextClickEvent.call()
    }


    /**
     * Fetches on the io scheduler and delivers on the main thread. A null response or null data
     * leaves deviceEntity untouched, and errors pass through RxTransformers.ErrorHandler.
     */
    fun requestHandDryerDeviceDetailGet(deviceId: Int) {
        model.deviceHandDryerDetailGet(deviceId)
            .doOnSubscribe(this) //请求与ViewModel周期同步
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) //结果切回主线程
            .onErrorResumeNext(RxTransformers.ErrorHandler()).subscribe(object :
                ResultSubscriber<BaseResponse<HandDryerDeviceEntity?>?>() {
                override fun onResult(responseData: BaseResponse<HandDryerDeviceEntity?>?) {
                    if (responseData != null) {
                        val data1 = responseData.data
                        if (data1 != null) {
                            deviceEntity.value = data1
                        }
                    }
                }

            })
    }
}
