/*
 * Backs the consumable statistics screen. Each request method fetches one data set from
 * ApiRepository on an io thread and handles the result on the main thread. It then replaces the
 * contents of one observable list and fires the matching SingleLiveEvent in uc, so observers
 * should read the list when that event arrives. Space-change Bundles sent through Messenger are
 * passed on to uc.nowSpace from construction onward.
 */
package com.vallelia.home.ui.main.fragment.consumables

import android.app.Application
import android.os.Bundle
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import com.vallelia.common_base.base.BaseViewModel
import com.vallelia.common_base.http.BaseResponse
import com.vallelia.home.entity.ConsumableDeviceCategoryEntity
import com.vallelia.home.entity.ConsumableSummaryDateEntity
import com.vallelia.home.entity.ConsumableSummaryDeviceEntity
import unnamed.ApiRepository
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import unnamed.Messenger
import unnamed.ResultSubscriber
import unnamed.RxTransformers
import unnamed.SingleLiveEvent
import unnamed.TimeUtils

class ConsumableStatisticViewModel(application: Application, model: ApiRepository) :
    BaseViewModel<ApiRepository>(application, model) {

    /**
     * Filled only by requestYesterdayConsumableGet.
     */
    val yesterdayList : ObservableList<ConsumableSummaryDateEntity> = ObservableArrayList()
    /**
     * Filled only by requestConsumableDeviceCategoryGet.
     */
    val deviceCategoryList : ObservableList<ConsumableDeviceCategoryEntity> = ObservableArrayList()
    /**
     * Filled only by requestConsumableSummaryPost.
     */
    val consumableSummaryList : ObservableList<ConsumableSummaryDateEntity> = ObservableArrayList()
    /**
     * Filled only by requestConsumableSummaryDeviceGet.
     */
    val consumableSummaryDeviceList : ObservableList<ConsumableSummaryDeviceEntity> = ObservableArrayList()

    // UI事件
    val uc = UiEvents()

    //ui事件 将ui事件放在一个类管理
    class UiEvents {
        /**
         * Each instance of this ViewModel holds its own UiEvents, so these events are not shared
         * between instances.
         */
        val summaryUpDataObservable = SingleLiveEvent<Boolean>()
        // Fired after yesterdayList has been replaced.
        val yesterdayDataUpDataObservable = SingleLiveEvent<Boolean>()
        // Fired after deviceCategoryList has been replaced.
        val deviceCategoryDataObservable = SingleLiveEvent<Boolean>()
        // Fired after consumableSummaryDeviceList has been replaced.
        val summaryDeviceObserver = SingleLiveEvent<Boolean>()
        // Carries the Bundle received under the space-change token, not a refresh signal.
        val nowSpace = SingleLiveEvent<Bundle>()
    }

    /**
     * Registering in init means space changes are relayed as soon as the ViewModel exists, before
     * any request is made.
     */
    init {
        registerMessager()
    }

    //获取耗材设备分类
    fun requestConsumableDeviceCategoryGet(category:Int){
        model.consumableSummaryDeviceCategoryGet(category)
            .doOnSubscribe(this) //请求与ViewModel周期同步
            .subscribeOn(Schedulers.io()) //请求在新的线程中执行
            .observeOn(AndroidSchedulers.mainThread()) //请求回调在主线程中执行
            .onErrorResumeNext(RxTransformers.ErrorResume()) //异常处理
            .subscribe(object :
                ResultSubscriber<BaseResponse<List<ConsumableDeviceCategoryEntity>>>() {
                override fun onResult(response: BaseResponse<List<ConsumableDeviceCategoryEntity>>?) {
                    // The list is cleared first so entries from an earlier request never remain;
                    // if the response or its data is null, the list stays empty but the event
                    // still fires.
                    deviceCategoryList.clear()
                    response?.data?.let { deviceCategoryList.addAll(it) }
                    uc.deviceCategoryDataObservable.call()
                }
            })
    }

    //GET方式请求按设备的消耗量统计
    fun requestConsumableSummaryDeviceGet(spaceId:Int,deviceCategoryId:Int,goodsCategoryId:String?,startTime:Int,endTime:Int){
        model.consumableSummaryDeviceGet(spaceId,deviceCategoryId,goodsCategoryId,startTime,endTime)
            .doOnSubscribe(this) //请求与ViewModel周期同步
            .subscribeOn(Schedulers.io()) //请求在新的线程中执行
            .observeOn(AndroidSchedulers.mainThread()) //请求回调在主线程中执行
            .onErrorResumeNext(RxTransformers.ErrorResume()) //异常处理
            .subscribe(object :
                ResultSubscriber<BaseResponse<List<ConsumableSummaryDeviceEntity>>>() {
                override fun onResult(response: BaseResponse<List<ConsumableSummaryDeviceEntity>>?) {
                    // Same clear-then-fill order as the other requests, so observers never see
                    // results from two calls mixed together.
                    consumableSummaryDeviceList.clear()
                    response?.data?.let { consumableSummaryDeviceList.addAll(it) }
                    uc.summaryDeviceObserver.call()
                }
            })
    }

    //请求消耗量统计，设备ID=0代表该账号下所有设备
    fun requestConsumableSummaryPost(spaceId:Int,startTime:Int,endTime:Int){
        // Uses the same endpoint as the yesterday request, but with a caller-given range, and
        // fills consumableSummaryList.
        model.consumableSummaryConsumeGet(spaceId,0,startTime,endTime)
            .doOnSubscribe(this) //请求与ViewModel周期同步
            .subscribeOn(Schedulers.io()) //请求在新的线程中执行
            .observeOn(AndroidSchedulers.mainThread()) //请求回调在主线程中执行
            .onErrorResumeNext(RxTransformers.ErrorResume()) //异常处理
            .subscribe(object :
                ResultSubscriber<BaseResponse<List<ConsumableSummaryDateEntity>>>() {
                override fun onResult(response: BaseResponse<List<ConsumableSummaryDateEntity>>?) {
                    consumableSummaryList.clear()
                    response?.data?.let { consumableSummaryList.addAll(it) }
                    uc.summaryUpDataObservable.call()
                }
            })
    }

    //获取昨日消耗量数据
   fun requestYesterdayConsumableGet(spaceId:Int){
       // The same value is passed as both start and end, asking for a single point in time;
       // toInt() converts it to match the Int parameters.
       var startTime = TimeUtils.getYesterdayTimeStamp()
       model.consumableSummaryConsumeGet(spaceId,0,startTime.toInt(),startTime.toInt())
           .doOnSubscribe(this) //请求与ViewModel周期同步
           .subscribeOn(Schedulers.io()) //请求在新的线程中执行
           .observeOn(AndroidSchedulers.mainThread()) //请求回调在主线程中执行
           .onErrorResumeNext(RxTransformers.ErrorResume()) //异常处理
           .subscribe(object :
               ResultSubscriber<BaseResponse<List<ConsumableSummaryDateEntity>>>() {
               override fun onResult(response: BaseResponse<List<ConsumableSummaryDateEntity>>?) {
                   yesterdayList.clear()
                   response?.data?.let { yesterdayList.addAll(it) }
                   uc.yesterdayDataUpDataObservable.call()
               }
           })
    }

    //注册空间切换接口回调信息
    private fun registerMessager(){
        // Each Bundle sent under this token is stored as the new value of uc.nowSpace for the
        // screen to observe.
        Messenger.getDefault().register(this, "token_now_space_change", Bundle::class.java){
            uc.nowSpace.value = it
        }
    }
}
