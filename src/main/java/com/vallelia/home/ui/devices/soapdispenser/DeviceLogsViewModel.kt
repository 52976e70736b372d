/*
 * Fetches a device's logs 20 per page and flattens them into one list in which date header rows
 * (itemType 0) are interleaved with log rows (itemType 1). requestDeviceLogsList runs the
 * repository call on the io scheduler and handles the result on the main thread. It appends to
 * deviceInfoList, advances mFromPageIndex and fires logDataLive so the activity redraws.
 * deviceDateItem keeps the day of the last header across pages, so a page that continues the same
 * day adds no new header. The caller must reset the page index and the list together before a
 * refresh.
 */
package com.vallelia.home.ui.devices.soapdispenser

import android.annotation.SuppressLint
import android.app.Application

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField

import com.vallelia.common_base.http.BaseResponse
import com.vallelia.home.entity.devices.DeviceLogEntity
import com.vallelia.home.entity.devices.DeviceLogInfoEntity
import com.vallelia.home.ui.base.ToolbarViewModel

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import unnamed.ApiRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import unnamed.ResultSubscriber
import unnamed.RxTransformers
import io.reactivex.rxjava3.schedulers.Schedulers
import unnamed.SingleLiveEvent

class DeviceLogsViewModel(application: Application, repository: ApiRepository) : ToolbarViewModel<ApiRepository>(application, repository) {
    private val repository: ApiRepository = repository
    val deviceLogEntity = ObservableField<DeviceLogEntity>()
    val deviceInfoList = ObservableArrayList<DeviceLogInfoEntity>()
    /**
     * Day of the most recent header row; each incoming item's parsed day is compared with it to
     * decide whether a new header is needed.
     */
    var deviceDateItem: ObservableField<Date> = ObservableField<Date>()
    var mFromPageIndex = ObservableField(1)
    /**
     * parse reads only the leading year-month-day part of createTime, so two times on the same day
     * parse to the same midnight and compare equal.
     */
    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    val uc = LogDataHolder()

    @SuppressLint("CheckResult")
    fun requestDeviceLogsList(deviceId: Int) {
        // Asks for page mFromPageIndex with a page size of 20; the index starts at 1.
        repository.deviceLogListGet(deviceId, mFromPageIndex.get()!!, 20)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(RxTransformers.ErrorResume<BaseResponse<DeviceLogEntity>>())
            .subscribe(object : ResultSubscriber<BaseResponse<DeviceLogEntity>>() {
                override fun onResult(t: BaseResponse<DeviceLogEntity>?) {
                    // A null response or null data returns without firing logDataLive, so the
                    // activity's spinners then end only through their two-second limits.
                    t?.let {
                        it.data?.let { logEntity ->

                            deviceLogEntity.set(logEntity)
                            // When the inner list is null, no rows are added, but the page still
                            // advances and the event still fires.
                            logEntity.data?.let { logInfo ->
                                if (logInfo.size <= 0) {
                                    // Returns from onResult: an empty page does not advance the
                                    // page, but still fires logDataLive.
                                    uc.logDataLive.call()
                                    return
                                }
                                // A date header item precedes each group of logs from the same day
                                if (0 == deviceInfoList.size) {
                                    // Seeds the header from the first item, so that item then
                                    // matches in the loop and is added as a plain row.
                                    deviceDateItem.set(dateFormat.parse(logInfo[0].createTime))
                                    val deviceLogItem = DeviceLogInfoEntity(createTime = logInfo[0].createTime, itemType = 0)
                                    deviceInfoList.add(deviceLogItem)
                                }
                                for (item in logInfo) {
                                    val itemDate = dateFormat.parse(item.createTime)!!.time
                                    // Example: with an empty list and items of days A, A, B, the
                                    // result is header A, A, A, header B, B.
                                    if (null != deviceDateItem.get() && deviceDateItem.get()!!.time == itemDate) {
                                        item.itemType = 1
                                        deviceInfoList.add(item)
                                    } else {
                                        deviceDateItem.set(dateFormat.parse(item.createTime))
                                        val deviceLogItem = DeviceLogInfoEntity(createTime = item.createTime, itemType = 0)
                                        deviceInfoList.add(deviceLogItem)
                                        item.itemType = 1
                                        deviceInfoList.add(item)
                                    }
                                }
                            }
                            // Advances only when the page was non-empty or its inner list was
                            // null; an empty page leaves the index as it is.
                            mFromPageIndex.set(mFromPageIndex.get()!! + 1)
                            uc.logDataLive.call()
                        }
                    }
                }
            })
    }

    class LogDataHolder {
        /**
         * The event carries no data; the activity reads deviceInfoList directly when it fires.
         */
        val logDataLive: SingleLiveEvent<Boolean> = SingleLiveEvent<Boolean>()
    }

    fun initToolbarView(title: String) {
        setTitleText(title)
    }
}
