/*
 * Shows a weekly schedule grid for an aromatherapy device: each hour row holds a time cell and
 * seven day cells, and the user toggles day cells by long press and drag. At startup, saved plans
 * from the passed device entity are mapped onto the grid and kept in mUpdateWorkEntityList. On
 * save, that list is edited cell by cell and handed to the view model. With a connected BLE
 * device, the view model's hex reply is written to characteristic fff1, and notifications on that
 * characteristic drive a one-time follow-up send and a re-write. A progress popup covers each save
 * until a success event or a five-second timeout.
 */
package com.vallelia.home.ui.devices.aromatherapys

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.vallelia.common_base.base.BaseActivity
import com.vallelia.home.R
import com.vallelia.home.entity.devices.AromatherapyEntity
import com.vallelia.home.entity.devices.AromatherapyWorkPlanEntity
import com.vallelia.home.enums.WorkPlanEnum
import com.vallelia.home.ui.dialog.ProgressPopup
import java.util.Calendar
import unnamed.AppViewModelFactory
import unnamed.AromatherapyAdvancedSettingBinding
import com.clj.fastble.callback.BleNotifyCallback
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.BleManager
import unnamed.HexUtils
import unnamed.LogUtils
import unnamed.ToastUtils
import androidx.lifecycle.ViewModelProviders
import unnamed.WorkPlanAdapter

/**
 * description: 定时服务工作时刻表设置
 */
class AromatherapyAdvancedSettingActivity :
    BaseActivity<AromatherapyAdvancedSettingBinding, AromatherapyAdvancedSettingViewModel>() {
    /**
     * Read by RecyclerTouchListener to reach the grid items while dragging.
     */
    var workPlanAdapter: WorkPlanAdapter<AromatherapyWorkPlanEntity>? = null
    private var mBleDevice: BleDevice? = null
    /**
     * Plans as the device will receive them: one entry per start time, each with a seven-character
     * day mask. The list is built in initRecyclerDefaultData and edited on save.
     */
    private var mUpdateWorkEntityList: MutableList<AromatherapyWorkPlanEntity>? = null
    /**
     * Last payload written, kept so a "wake succeed" notification can write it again.
     */
    private var mSendData: ByteArray? = null
    /**
     * Limits the follow-up send after "config su" to one. It is cleared when a new save goes out
     * over a connected device, so the next save can trigger it again.
     */
    private var isResend = false
    /**
     * Set when onPause stops notifications, so onResume subscribes again only after a real stop
     * and not on the first resume.
     */
    private var isNotifyStopped = false
    /**
     * Becomes true after a save over a connected device; until then incoming notifications are
     * ignored.
     */
    private var isModifyWork = false

    private var mVib: Vibrator? = null
    private var isStartSelect = false
    /**
     * True while a long press that began on a day cell is still held. RecyclerTouchListener paints
     * cells only while it is set and clears it on UP or CANCEL.
     */
    var isPlanItem = false
    /**
     * Day-cell state before the long press toggled it. Every cell the drag crosses is set to the
     * opposite, so one drag either selects or clears.
     */
    var isSelect = 0

    private var progressPopup: ProgressPopup? = null
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Dismisses the popup with an error toast if no success event arrived within the delay posted
     * by showProgressPopup.
     */
    private val progressTimeOutRunnable = Runnable {
        if (progressPopup?.isShowing == true) {
            progressPopup?.dismiss()
            ToastUtils.showShort(R.string.home_toast_send_data_error)
        }
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_aromatherapy_advanced_setting
    }

    override fun initVariableId(): Int {
        return 7
    }

    override fun initData() {
        super.initData()
        if (intent.extras != null) {
            val deviceEntity = intent.extras!!.getParcelable<AromatherapyEntity>(
                "deviceEntity"
            )
            viewModel.deviceEntity.set(deviceEntity)
            val parcelable = intent.extras!!.getParcelable<BleDevice>(
                "bleDevice"
            )
            if (parcelable != null) {
                mBleDevice = parcelable
                // Subscribing here, before any save, lets replies to the first write be caught.
                initBleNotifyCallback()
            }
        }
        initVibrator()
        // Must come after deviceEntity is set, because initRecyclerDefaultData reads it to mark
        // saved plans.
        initRecyclerView()
    }

    private fun initVibrator() {
        // VibratorManager exists only from Android 12; older versions get the Vibrator service
        // directly.
        mVib = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager =
                getSystemService(VIBRATOR_MANAGER_SERVICE) as VibratorManager
            val defaultVibrator = vibratorManager.defaultVibrator
            defaultVibrator
        } else {
            getSystemService(VIBRATOR_SERVICE) as Vibrator
        }
    }

    private fun shortVibrate() {
        mVib?.let {
            if (it.hasVibrator()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { //判断当前android版本是否为10及以上
                    // A 200 ms pulse at amplitude 200 out of 255. The Android 8 branch passes -1
                    // instead, the default amplitude.
                    val vibrationEffect: VibrationEffect =
                        VibrationEffect.createOneShot(200, 200)
                    it.vibrate(vibrationEffect)
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    //判断当前android版本是否为8及以上
                    it.vibrate(VibrationEffect.createOneShot(200, -1))
                } else {
                    // The fallback for versions before Android 8 takes only a duration in
                    // milliseconds.
                    it.vibrate(200)
                }
            }
        }
    }

    override fun initViewModel(): AromatherapyAdvancedSettingViewModel {
        val viewModelFactory = AppViewModelFactory.getInstance(application)
        return ViewModelProviders.of(this, viewModelFactory).get(AromatherapyAdvancedSettingViewModel::class.java)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        //保存
        viewModel.saveClickEvent.observe(this) {
            // Walks the adapter list in grid order, where position i sits in column i % 8: column
            // 0 is the hour cell, and columns 1 to 7 are the days.
            val data = workPlanAdapter?.data
            data?.let {
                var type = 0
                var i = 0
                for (workEntity in it) {
                    if (workEntity.itemType != WorkPlanEnum.TIME.itemType) {
                        // Example: position 105 is in hour row 13 (105 / 8) with curWeek 1, so it
                        // edits character 0 of that hour's mask.
                        val curWeek: Int = i.rem(8)
                        var isFind = false
                        //修改
                        for (updateWorkEntity in mUpdateWorkEntityList!!) {
                            if (workEntity.startTime == updateWorkEntity.startTime) {
                                val charArray = updateWorkEntity.autoSprayDate.toCharArray()
                                if (workEntity.isSelect == 0) {
                                    charArray[curWeek - 1] = '0'
                                } else if (workEntity.isSelect == 1) {
                                    charArray[curWeek - 1] = '1'
                                }
                                updateWorkEntity.autoSprayDate = String(charArray)
                                isFind = true
                                break
                            }
                        }
                        //新增
                        if (!isFind && workEntity.isSelect == 1) {
                            val addValue = "0000000"
                            val charArray = addValue.toCharArray()
                            charArray[curWeek - 1] = '1'
                            workEntity.autoSprayDate = String(charArray)
                            mUpdateWorkEntityList?.add(workEntity)
                        }
                    }
                    i++
                }
                // Relies on mUpdateWorkEntityList having been set at startup, which happens only
                // when a device entity was passed in.
                viewModel.deviceEntity.get()?.plans = mUpdateWorkEntityList!!

                // Type stays 0 without a connected device. With one, it becomes 1, notification
                // handling is armed, and the one-time follow-up is reset.
                if (mBleDevice != null && BleManager.getInstance().isConnected(mBleDevice)) {
                    type = 1
                    isModifyWork = true
                    isResend = false
                }
                // Shown before the request so the timeout covers the whole round trip.
                showProgressPopup()
                viewModel.requestAromatherapySendSet(type)
            }
        }
        //保存成功
        viewModel.saveSuccessEvent.observe(this) {
            // The timeout is cancelled first so it cannot show the error toast after a success.
            mHandler.removeCallbacks(progressTimeOutRunnable)
            if (progressPopup?.isShowing == true) {
                progressPopup?.dismiss()
            }
        }

        //蓝牙发送数据
        viewModel.sendSetResponseData.observe(this) {
            if (mBleDevice != null) {
                // The view model's reply is a hex string; its bytes are kept for a possible
                // re-write and sent to the device.
                val sendData = HexUtils.hexStringToByteArray(it)
                mSendData = sendData
                if (mSendData != null) {
                    bleWriteData(mSendData!!)
                }
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.i("onDestroy, done")
    }

    override fun onPause() {
        super.onPause()
        if (mBleDevice != null) {
            // Callbacks and notifications are dropped while paused; onResume restores them through
            // isNotifyStopped.
            BleManager.getInstance().clearCharacterCallback(mBleDevice!!)
            BleManager.getInstance().stopNotify(
                mBleDevice!!, "0000fff0-0000-1000-8000-00805f9b34fb",
                "0000fff1-0000-1000-8000-00805f9b34fb"
            )
            isNotifyStopped = true
        }
        LogUtils.i("onPause, done")
    }

    override fun onResume() {
        super.onResume()
        if (isNotifyStopped && mBleDevice != null) {
            isNotifyStopped = false
            initBleNotifyCallback()
        }
    }

    private fun initBleNotifyCallback() {
        // Listens on the same service and characteristic that bleWriteData writes to.
        BleManager.getInstance().notify(mBleDevice, "0000fff0-0000-1000-8000-00805f9b34fb",
            "0000fff1-0000-1000-8000-00805f9b34fb",
            object : BleNotifyCallback() {
                override fun onNotifySuccess() {
                    LogUtils.i("onNotifySuccess")
                }

                override fun onNotifyFailure(exception: BleException) {
                    LogUtils.i("onNotifyFailure")
                }

                override fun onCharacteristicChanged(data: ByteArray) {
                    val hexData = HexUtils.ByteArrToHex(data)
                    // Device replies are text; the trim strips spaces and control characters at
                    // both ends before comparison.
                    val charStr = HexUtils.hexToString(hexData).trim { it1 -> it1 <= ' ' }
                    if (isModifyWork) {
                        // The first "config su" triggers exactly one follow-up request of type 2.
                        // isResend blocks any further one until the next save over a connected device.
                        if (charStr.contains("config su") && !isResend) {
                            ToastUtils.showShort(R.string.home_toast_send_data_ok)
                            isResend = true
                            //重新发送一次
                            viewModel.requestAromatherapySendSet(2)
                        } else if (charStr == "wake succeed") {
                            // Writes the last payload again 500 ms after the device reports waking
                            // up; does nothing if nothing has been sent yet.
                            mHandler.postDelayed({
                                mSendData?.let {
                                    bleWriteData(it)
                                }
                            }, 500)

                        }
                        LogUtils.i("收到数据：" + charStr + ",byte:" + hexData)
                    }
                }

            })
    }

    private fun showProgressPopup() {
        // A new popup is created for each save. Removing the callback first keeps only one
        // five-second timeout pending.
        progressPopup =
            ProgressPopup(this, getString(R.string.home_text_progress_message_sending))
        progressPopup?.showPopupWindow()
        mHandler.removeCallbacks(progressTimeOutRunnable)
        mHandler.postDelayed(progressTimeOutRunnable, 5 * 1000)
    }

    private fun bleWriteData(it: ByteArray) {
        if (mBleDevice != null) {
            // Write success and failure are only logged; the popup waits for the view model's
            // success event instead.
            BleManager.getInstance().write(
                mBleDevice, "0000fff0-0000-1000-8000-00805f9b34fb", "0000fff1-0000-1000-8000-00805f9b34fb",
                it, object : BleWriteCallback() {
                    override fun onWriteSuccess(
                        current: Int, total: Int,
                        justWrite: ByteArray
                    ) {
                        LogUtils.i("写入数据：" + HexUtils.ByteArrToHex(justWrite))
                    }

                    override fun onWriteFailure(exception: BleException) {
                        LogUtils.i("写入数据失败：" + exception.description)
                    }
                })
        }
    }

    /**
     * 24h格式为一天的小时，如：1到23等
     * 从000到2359整形，整十为0，整百为对应得24小时制得格式数据
     */
    private fun hourToTimeType(hour: Int): Int {
        // Turns an hour into an HHMM integer, so 13 gives 1300. Calendar is lenient, so hour 24
        // rolls over to 0 and would give 0; the check below returns 2359 instead, marking the end
        // of the day.
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, 0)
        val timeType = calendar[Calendar.HOUR_OF_DAY] * 100 + calendar[Calendar.MINUTE]
        return if (hour == 24) {
            2359
        } else timeType
    }

    private fun initRecyclerDefaultData(): List<AromatherapyWorkPlanEntity> {
        val list: MutableList<AromatherapyWorkPlanEntity> =
            ArrayList()
        // Builds 24 rows of 8 cells, so a cell's position is hour * 8 + column. Column 0 is the
        // hour label, and columns 1 to 7 are days, each spanning that hour to the next.
        for (i in 0..23) {
            val j = i + 1
            for (k in 0..7) {
                val workPlanEntity = AromatherapyWorkPlanEntity()
                workPlanEntity.startTime = hourToTimeType(i)
                workPlanEntity.endTime = hourToTimeType(j)
                workPlanEntity.itemType = if (k == 0) WorkPlanEnum.TIME.itemType else
                    WorkPlanEnum.WORK_PLAN.itemType
                if (k == 1)
                    workPlanEntity.isMonday = 1
                list.add(workPlanEntity)
            }

        }
        // One extra time cell follows the last row, giving 193 items.
        val workPlanEntity = AromatherapyWorkPlanEntity()
        workPlanEntity.startTime = hourToTimeType(0)
        workPlanEntity.itemType = WorkPlanEnum.TIME.itemType
        list.add(workPlanEntity)
        //更新列表需要的数据
        val addWorkEntities =
            viewModel.deviceEntity.get() as AromatherapyEntity?
        if (addWorkEntities != null) {
            val addData: MutableList<AromatherapyWorkPlanEntity> =
                ArrayList()
            // A single plan from 0 to 2359 covers the whole day. It is split into 24 hourly
            // entries sharing its day mask, matching one entry per grid row.
            if (addWorkEntities.plans.size == 1 && addWorkEntities.plans[0]
                    .startTime == 0 && addWorkEntities.plans[0].endTime == 2359
            ) {
                for (i in 0..23) {
                    val j = i + 1
                    val entity = AromatherapyWorkPlanEntity()
                    entity.startTime = hourToTimeType(i)
                    entity.endTime = hourToTimeType(j)
                    entity.autoSprayDate = addWorkEntities.plans[0].autoSprayDate
                    addData.add(entity)
                }
            } else {
                addData.addAll(addWorkEntities.plans)
            }

            for (addEntity in addData) {
                val date = addEntity.autoSprayDate
                val charArray = date.toCharArray()
                // Each mask holds seven characters, one per day column; a '1' marks that day as
                // selected.
                for (i in 0..6) {
                    if (charArray[i] == '1') {
                        // Simplifies to hour * 8 + i + 1. Example: start time 1300 and i = 0 give
                        // 13 * 8 + 1 = 105, the first day cell of row 13.
                        val subItem = (addEntity.startTime / 100 + 1) * 8 - (8 - (i + 1))
                        val entity = list[subItem]
                        entity.isSelect = 1
                    }
                }
            }

            // The save handler edits this same list, so plans loaded here are kept unless their
            // cells change.
            mUpdateWorkEntityList = addData
        }
        return list
    }

    private fun initRecyclerView() {
        val list = initRecyclerDefaultData()
        // Eight spans match the eight cells per row built above.
        val layoutManager = ScrollControlLayoutManager(this, 8)
        workPlanAdapter = WorkPlanAdapter(list)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = workPlanAdapter
        val detector = GestureDetector(
            this, object : GestureDetector.SimpleOnGestureListener() {
                override fun onLongPress(e: MotionEvent) {
                    isStartSelect = true
                    // Scrolling is turned off so the following drag paints cells instead of moving
                    // the list. RecyclerTouchListener turns it back on at UP or CANCEL.
                    layoutManager.setScrollEnable(false)
                    val view = binding.recyclerView.findChildViewUnder(e.x, e.y) ?: return
                    val position = binding.recyclerView.getChildAdapterPosition(view)
                    if (position != RecyclerView.NO_POSITION) {
                        val model = workPlanAdapter!!.data[position] as AromatherapyWorkPlanEntity
                        if (model.itemType == WorkPlanEnum.WORK_PLAN.itemType) {
                            isPlanItem = true
                            val imageView = view.findViewById<ImageView>(R.id.iv_top)!!
                            // The original state is saved before toggling so the drag applies the
                            // same change to every cell it crosses.
                            isSelect = model.isSelect
                            if (model.isSelect == 0) {
                                model.isSelect = 1
                                imageView.setImageResource(R.drawable.home_selected)
                            } else if (isSelect == 1) {
                                model.isSelect = 0
                                imageView.setImageResource(R.drawable.home_unselected)
                            }
                            shortVibrate()
                        }
                    }
                    LogUtils.i("onLongPress")
                }

            }
        )
        // The listener passes every touch event to this detector, which is how the long press
        // above is detected.
        binding.recyclerView.addOnItemTouchListener(
            RecyclerTouchListener(
                detector,
                this,
                layoutManager
            )
        )
    }

}
