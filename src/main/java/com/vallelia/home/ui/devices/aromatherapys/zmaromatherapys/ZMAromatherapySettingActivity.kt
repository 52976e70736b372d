/*
 * Lets the user edit a BLE aromatherapy device's hourly spray schedule, enable and choose one of
 * two oils, set the spray mode, and send the result to the device. initData reads the device
 * entity and BleDevice from the intent, subscribes to notifications, then builds a grid of 24 hour
 * rows, each a time cell plus seven plan cells, from entity.plans. A long press followed by a drag
 * paints or erases cells for the chosen oil, while TouchInterceptor locks list scrolling and
 * auto-scrolls near the edges. On the save event the grid is folded back into per-hour plans with
 * seven-character autoSprayDate flags, stored on the entity, and the view model is asked to send
 * them; its hex reply is written to the fff1 characteristic. Device notifications can trigger one
 * resend or a delayed rewrite, and notifications are stopped in onPause and re-registered in
 * onResume.
 */
package com.vallelia.home.ui.devices.aromatherapys.zmaromatherapys

import android.annotation.SuppressLint
import android.content.Context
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
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.vallelia.common_base.base.BaseActivity
import com.vallelia.home.BR
import com.vallelia.home.R
import com.vallelia.home.entity.devices.ZMAromatherapyEntity
import com.vallelia.home.entity.devices.ZMAromatherapyOil
import com.vallelia.home.entity.devices.ZMAromatherapyWorkPlanEntity
import com.vallelia.home.enums.WorkPlanEnum
import com.vallelia.home.ui.dialog.ProgressPopup
import com.vallelia.home.ui.dialog.devices.ad016.HintCenterPopup
import com.vallelia.home.ui.dialog.devices.zm090.DeviceModifyOilsNamePopup
import unnamed.ClickListener
import unnamed.AppViewModelFactory
import unnamed.AromatherapyBindingBase
import unnamed.HexUtils
import unnamed.LogUtils
import unnamed.OilsAdapter
import unnamed.ToastUtils
import unnamed.ViewVisibilityUtils
import unnamed.WorkPlanAdapter
import androidx.lifecycle.ViewModelProviders
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleNotifyCallback
import com.clj.fastble.callback.BleWriteCallback
import java.util.Calendar

class ZMAromatherapySettingActivity : BaseActivity<AromatherapyBindingBase, ZMAromatherapySettingViewModel>() {

    /**
     * Adapter over the 193-item grid built by initRecyclerDefaultData; its data list is indexed
     * directly by adapter position in touch handling and in the save merge.
     */
    private var mWorkPlanAdapter: WorkPlanAdapter<ZMAromatherapyWorkPlanEntity>? = null

    private var mOilsAdapter: OilsAdapter? = null

    /**
     * -1 means no oil is chosen: painting and select-all are refused with a hint until an enabled
     * oil is tapped, and switching off the chosen oil resets it to -1.
     */
    private var mAtomizerType = -1 //喷油类型 （0：喷油A；1：喷油B）

    /**
     * True from a long press on a plan cell until the finger lifts or the gesture is cancelled;
     * only while it is true do ACTION_MOVE events paint cells.
     */
    private var isPlanItem = false

    // 0:未选择；1:选择；
    private var mIsSelect: Int = 0

    /**
     * Set only when the intent carries a BleDevice; every notify, write and connection check is
     * skipped while it is null.
     */
    private var mBleDevice: BleDevice? = null

    //配置发送的数据
    private var mSendData: ByteArray? = null

    /**
     * Working list of per-hour plans: seeded from entity.plans (or 24 hourly copies when the
     * device had one all-day plan), merged with grid edits on save and then assigned back to
     * entity.plans. Elements taken from entity.plans are the same objects, so the save merge
     * changes them in place.
     */
    private var mUpdateWorkEntityList: MutableList<ZMAromatherapyWorkPlanEntity>? = null

    //是否是开启选择模式
    private var mIsStartSelect = false

    /**
     * Allows one resend per save: cleared when a save finds the device connected, set by the first
     * 'config su' notification.
     */
    private var mIsResend = false

    private var mProgressPopup: ProgressPopup? = null
    /**
     * Runs the progress popup timeout; all its callbacks are removed before each new timeout is
     * posted.
     */
    private val mTimeoutHandler = Handler(Looper.getMainLooper())

    //修改了工作计划
    private var mIsModifyWork = false

    private var mVib: Vibrator? = null

    /**
     * Set in onPause after notifications are stopped, so onResume re-subscribes only after a pause
     * and not on the first resume that follows initData.
     */
    private var mNotifyStopped = false

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_zm_aromatherapy_setting
    }


    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewModel(): ZMAromatherapySettingViewModel {
        val factory: AppViewModelFactory =
            AppViewModelFactory.getInstance(this.application)
        return ViewModelProviders.of(this, factory).get(
            ZMAromatherapySettingViewModel::class.java
        )
    }

    /**
     * Reads the device entity and BleDevice from the intent extras, then wires events and builds
     * both lists. The grid and the oil list read viewModel.deviceEntity, so the extras must be
     * applied first; without extras both lists are left without adapters. The spray switch starts
     * checked when sprayMode is 0.
     */
    @SuppressLint("ServiceCast")
    override fun initData() {
        super.initData()
        val bundle: Bundle? = intent.extras
        if (bundle != null) {
            val deviceEntity: ZMAromatherapyEntity? = bundle.getParcelable("deviceEntity")
            viewModel.deviceEntity.set(deviceEntity)
            binding.swSprayMode.setChecked(deviceEntity?.sprayMode == 0)
            val bleDevice: BleDevice? = bundle.getParcelable("bleDevice")
            if (bleDevice != null) {
                mBleDevice = bleDevice
                initBleNotifyCallback()
            }
        }
        initEvent()
        initVibrator()
        initRecyclerView()
        initSelectOilsRecyclerView()
    }

    /**
     * Subscribes to characteristic fff1 of service fff0, the same pair bleWriteData writes to, so
     * the device's replies arrive as text on this callback.
     */
    private fun initBleNotifyCallback() {
        val serviceId = "0000fff0-0000-1000-8000-00805f9b34fb"
        val characterId = "0000fff1-0000-1000-8000-00805f9b34fb"
        BleManager.getInstance().notify(mBleDevice, serviceId, characterId, object :
            BleNotifyCallback() {
            override fun onNotifySuccess() {
                LogUtils.i("onNotifySuccess")
            }

            override fun onNotifyFailure(exception: BleException) {
                LogUtils.i("onNotifyFailure")
            }

            // The raw bytes are turned into a hex string and back into text, then trimmed of
            // spaces and control characters (everything up to ' ') before matching.
            override fun onCharacteristicChanged(data: ByteArray) {
                val macString = HexUtils.hexToString(HexUtils.ByteArrToHex(data)).trim { it <= ' ' }
                // A "config su" reply triggers a resend with argument 2. mIsResend blocks further
                // resends until the next save over a connected device clears it.
                if (macString.contains("config su") && !mIsResend) {
                    ToastUtils.showShort(R.string.device_bluetooth_config_failure)
                    mIsResend = true
                    viewModel.requestAromatherapySendSet(2)
                } else if (macString == "wake succeed") {
                    // 'wake succeed' rewrites the last configuration bytes after 500 ms; if
                    // sendSetResponseData has not yet delivered any bytes, mSendData is null and
                    // nothing is written.
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (mSendData != null) {
                            bleWriteData(mSendData!!)
                        }
                    }, 500)
                }
                LogUtils.i("收到数据：$macString,byte:${HexUtils.ByteArrToHex(data)}")
            }
        })
    }

    /**
     * Writes to fff1 only when a BleDevice exists; success and failure are only logged, so the
     * progress popup closes only through saveSuccessEvent or its timeout.
     */
    private fun bleWriteData(byte: ByteArray) {
        val serviceId = "0000fff0-0000-1000-8000-00805f9b34fb"
        val characterId = "0000fff1-0000-1000-8000-00805f9b34fb"
        if (mBleDevice != null) {
            BleManager.getInstance().write(
                mBleDevice,
                serviceId,
                characterId,
                byte,
                object : BleWriteCallback() {
                    override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray) {
                        LogUtils.i("写入数据：${HexUtils.ByteArrToHex(justWrite)}")
                    }

                    override fun onWriteFailure(exception: BleException) {
                        LogUtils.i("写入数据失败：${exception.description}")
                    }
                })
        }
    }

    private fun initEvent() {
        ViewVisibilityUtils.click(binding.tvInductionSprayHint, {
            val content = getString(R.string.main_device_hint_open_induction_spray)
            showHintContent(content)
        })
        ViewVisibilityUtils.click(binding.ivWorkAllHint, {
            val content = getString(R.string.main_device_hint_work_all)
            showHintContent(content)
        })
        // Select-all needs an oil first; the adapter receives the current oil type to mark the
        // cells with.
        ViewVisibilityUtils.click(binding.tvSelectAll, {
            if (mAtomizerType == -1) {
                val content = getString(R.string.main_device_select_type)
                showHintContent(content)
                return@click
            }
            mWorkPlanAdapter?.setDataAllIsSelect(mAtomizerType)
        })
        ViewVisibilityUtils.click(binding.ivModifyOils, {
            showOilsModify()
        })

        // The switch and entity.sprayMode are inverted: checked means sprayMode 0, unchecked means
        // 1, matching the initial setChecked in initData.
        binding.swSprayMode.setOnCheckedChangeListener { _, vsChecked ->
            viewModel.deviceEntity.get()?.let { entity ->
                if (vsChecked) {
                    entity.sprayMode = 0
                } else {
                    entity.sprayMode = 1
                }
            }
        }
    }

    /**
     * Builds the grid data: for each hour 0..23 one TIME cell and seven WORK_PLAN cells (startTime
     * h*100, endTime (h+1)*100, with 24 mapped to 2359), plus a closing TIME cell, 193 items in
     * all; saved plans then mark their cells. Returns an empty list, and leaves
     * mUpdateWorkEntityList null, when no device entity is set.
     */
    private fun initRecyclerDefaultData(): MutableList<ZMAromatherapyWorkPlanEntity> {
        val dataList = mutableListOf<ZMAromatherapyWorkPlanEntity>()
        viewModel.deviceEntity.get()?.let { entity ->
            for (i in 0 until 24) {
                for (j in 0 until 8) {
                    val planEntity = ZMAromatherapyWorkPlanEntity()
                    planEntity.startTime = hourToTimeType(i)
                    planEntity.endTime = hourToTimeType(i + 1)
                    // Column 0 of every row is the time label; columns 1..7 match the seven
                    // characters of autoSprayDate.
                    if (j == 0) {
                        planEntity.itemType = WorkPlanEnum.TIME.itemType
                    } else {
                        planEntity.itemType = WorkPlanEnum.WORK_PLAN.itemType
                    }
                    if (j == 1) {
                        planEntity.isMonday = 1
                    }
                    dataList.add(planEntity)
                }
            }
            // Closing TIME cell at 2359 so the grid shows the end of the last hour; it gets no
            // endTime.
            val planEntity = ZMAromatherapyWorkPlanEntity()
            planEntity.startTime = hourToTimeType(24)
            planEntity.itemType = WorkPlanEnum.TIME.itemType
            dataList.add(planEntity)
            // 全天的单个计划拆分为每小时一个计划
            val plans = if (entity.plans.size == 1 && entity.plans[0].startTime == 0 &&  entity.plans[0].endTime == 2359) {
                mutableListOf<ZMAromatherapyWorkPlanEntity>().apply {
                    for (i in 0 until 24) {
                        val zmAromatherapyWorkPlanEntity = ZMAromatherapyWorkPlanEntity()
                        zmAromatherapyWorkPlanEntity.startTime = hourToTimeType(i)
                        zmAromatherapyWorkPlanEntity.endTime = hourToTimeType(i + 1)
                        zmAromatherapyWorkPlanEntity.autoSprayDate = entity.plans[0].autoSprayDate
                        zmAromatherapyWorkPlanEntity.atomizer = entity.plans[0].atomizer
                        zmAromatherapyWorkPlanEntity.isEnabled = entity.plans[0].isEnabled
                        add(zmAromatherapyWorkPlanEntity)
                    }
                }
            } else {
                mutableListOf<ZMAromatherapyWorkPlanEntity>().apply {
                    addAll(entity.plans)
                }
            }
            // Each '1' among the first seven characters of autoSprayDate marks one cell and gives
            // it the plan's atomizer; autoSprayDate needs at least seven characters or the char
            // indexing throws.
            plans.forEach {
                val binaryStr = it.autoSprayDate
                val chars = binaryStr.toCharArray()
                for (index in 0 until 7) {
                    if (chars[index] == '1') {
                        // Works out to hour*8 + index + 1. Example: startTime 300 and character 2
                        // give (3+1)*8 - (8-3) = 27, column 3 of row 3. startTime must be a whole
                        // hour for the cell to line up.
                        val selectIndex = (it.startTime / 100 + 1) * 8 - (8 - (index + 1))
                        dataList[selectIndex].isSelect = 1// 恢复工作计划选择的位置
                        dataList[selectIndex].atomizer = it.atomizer
                    }
                }
            }
            // Kept for the save merge; for an all-day device plan this holds the 24 hourly copies
            // rather than the entity's single plan.
            mUpdateWorkEntityList = plans
        }
        return dataList
    }

    /**
     * Builds the 8-column grid so each hour is one row, copies the oils' enabled state into the
     * adapter, and installs long-press and drag selection. oils must hold at least two
     * ZMAromatherapyOil entries, index 0 for A and 1 for B.
     */
    private fun initRecyclerView() {
        val dataList = initRecyclerDefaultData()
        val scrollLockLayoutManager = ScrollLockLayoutManager(this, 8)
        viewModel.deviceEntity.get()?.let {
            val workPlanAdapter = WorkPlanAdapter(dataList)
            workPlanAdapter.setAtomizerAIsEnable((it.oils[0] as ZMAromatherapyOil).isEnabled)
            workPlanAdapter.setAtomizerBIsEnable((it.oils[1] as ZMAromatherapyOil).isEnabled)
            mWorkPlanAdapter = workPlanAdapter
        }
        binding.rvWorkPlan.layoutManager = scrollLockLayoutManager
        binding.rvWorkPlan.adapter = mWorkPlanAdapter
        val detector = GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {
            // A long press starts selection: it locks scrolling, and on a plan cell it decides
            // from that cell whether the following drag paints or erases.
            override fun onLongPress(e: MotionEvent) {
                mIsStartSelect = true
                scrollLockLayoutManager.scrollEnable = false
                var motionChildView = binding.rvWorkPlan.findChildViewUnder(e.x, e.y)
                if (motionChildView != null) {
                    // With no oil chosen only a hint is shown; isPlanItem stays false so moves
                    // paint nothing, and scrolling stays locked until the finger lifts.
                    if (mAtomizerType == -1) {
                        val content = getString(R.string.main_device_select_type)
                        showHintContent(content)
                        return
                    }
                    val position = binding.rvWorkPlan.getChildAdapterPosition(motionChildView)
                    if (position != -1) {
                        val entity = mWorkPlanAdapter!!.data[position]
                        if (entity.itemType == WorkPlanEnum.WORK_PLAN.itemType) {
                            isPlanItem = true
                            // The pressed cell counts as selected only when it is selected for the
                            // current oil; a cell selected for the other oil counts as 0, so it
                            // gets repainted.
                            mIsSelect = if (entity.atomizer == mAtomizerType) entity.isSelect else 0
                            val ivSelect = motionChildView.findViewById<ImageView>(R.id.iv_item_select)!!
                            // A cell not yet selected for this oil gets the oil's icon; a cell
                            // already selected for it is cleared. The drag then repeats this
                            // choice for each cell it crosses.
                            if (mIsSelect == 0 || (mIsSelect == 1 && entity.atomizer != mAtomizerType)) {
                                entity.isSelect = 1
                                entity.atomizer = mAtomizerType
                                when (mAtomizerType) {
                                    0 -> ivSelect.setImageResource(R.drawable.well_dykf_icon_aromatherapy_mini_a)
                                    1 -> ivSelect.setImageResource(R.drawable.well_dykf_icon_aromatherapy_mini_b)
                                }
                            } else {
                                ivSelect.setImageResource(R.drawable.well_dykf_icon_aromatherapy_mini_blank)
                                entity.isSelect = 0
                            }
                            // Vibrates only when a plan cell was toggled, as feedback that
                            // selection has started.
                            shortVibrate()
                        }
                    }
                    LogUtils.i("onLongPress")
                }
            }
        })
        binding.rvWorkPlan.addOnItemTouchListener(TouchInterceptor(detector, this@ZMAromatherapySettingActivity, scrollLockLayoutManager))
    }

    // 长按后滑动连续选择工作计划格子，靠近边缘时自动滚动
    class TouchInterceptor(
        private val detector: GestureDetector,
        private val activity: ZMAromatherapySettingActivity,
        private val layoutManager: ScrollLockLayoutManager,
    ) : RecyclerView.SimpleOnItemTouchListener() {

        /**
         * Sees every touch on the grid before its items: it resets selection state on up or
         * cancel, paints the cell under the finger while a long-press selection is active, and
         * passes each event to the GestureDetector so long presses are still recognised.
         */
        override fun onInterceptTouchEvent(recyclerView: RecyclerView, motionEvent: MotionEvent): Boolean {
            val childView = recyclerView.findChildViewUnder(motionEvent.x, motionEvent.y)
            if (childView != null) {
                val motionChildViewHeight: Int = childView.height
                // Auto-scroll-down threshold, two row heights above the bottom. Example: a 1000 px
                // list with 50 px rows scrolls down once the finger passes y = 900 and up once it
                // is below y = 100.
                val screenHeight = recyclerView.height - (motionChildViewHeight * 2)
                val position = recyclerView.getChildAdapterPosition(childView)
                // A child without an adapter position is not painted; only the up/cancel cleanup
                // applies.
                if (position == -1) {
                    if (motionEvent.action == MotionEvent.ACTION_UP || motionEvent.action == MotionEvent.ACTION_CANCEL) {
                        activity.isPlanItem = false
                        layoutManager.scrollEnable = true
                    }
                    return detector.onTouchEvent(motionEvent)
                }
                val entity = activity.mWorkPlanAdapter!!.data[position]
                val ivSelect = childView.findViewById<ImageView>(R.id.iv_item_select)!!
                when (motionEvent.action) {
                    MotionEvent.ACTION_MOVE -> {
                        if (entity.itemType == WorkPlanEnum.WORK_PLAN.itemType && activity.isPlanItem) {
                            LogUtils.i("onInterceptTouchEvent", "ACTION_MOVE + motionEventY: ${motionEvent.y},screenHeight:$screenHeight")
                            // The drag uses the mode fixed at the long press: with mIsSelect 0
                            // each crossed cell is painted for the current oil, otherwise crossed
                            // cells are cleared. Repeated moves inside one cell reapply the same
                            // state.
                            if (activity.mIsSelect == 0 || (activity.mIsSelect == 1 && entity.isSelect == 1 && entity.atomizer != activity.mAtomizerType)) {
                                entity.isSelect = 1
                                entity.atomizer = activity.mAtomizerType
                                when (activity.mAtomizerType) {
                                    0 -> ivSelect.setImageResource(R.drawable.well_dykf_icon_aromatherapy_mini_a)
                                    1 -> ivSelect.setImageResource(R.drawable.well_dykf_icon_aromatherapy_mini_b)
                                }
                            } else {
                                ivSelect.setImageResource(R.drawable.well_dykf_icon_aromatherapy_mini_blank)
                                entity.isSelect = 0
                            }
                            // Scrolls one row per move event while the finger is in an edge band.
                            // Scrolling is unlocked just for the call, since canScrollVertically
                            // reports false while locked, then locked again so the drag itself
                            // does not scroll the list.
                            if (motionEvent.y > screenHeight) {
                                LogUtils.i("onInterceptTouchEvent", "ACTION_MOVE scrollBy Down")
                                layoutManager.scrollEnable = true
                                activity.binding.rvWorkPlan.smoothScrollBy(0, motionChildViewHeight)
                                layoutManager.scrollEnable = false
                            } else if (motionEvent.y < motionChildViewHeight * 2 || motionChildViewHeight == 0) {
                                LogUtils.i("onInterceptTouchEvent", "ACTION_MOVE scrollBy Up")
                                layoutManager.scrollEnable = true
                                activity.binding.rvWorkPlan.smoothScrollBy(0, -motionChildViewHeight)
                                layoutManager.scrollEnable = false
                            }
                        }
                    }

                    // Lifting or cancelling ends the selection and unlocks scrolling; the other
                    // two branches repeat this so the lock is released wherever the finger ends.
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        activity.isPlanItem = false
                        layoutManager.scrollEnable = true
                        LogUtils.i("ACTION_UP:$position")
                    }

                    MotionEvent.ACTION_DOWN -> {
                        LogUtils.i("ACTION_DOWN:$position")
                    }
                }
            } else if (motionEvent.action == MotionEvent.ACTION_UP || motionEvent.action == MotionEvent.ACTION_CANCEL) {
                activity.isPlanItem = false
                layoutManager.scrollEnable = true
            }
            // Every event reaches the detector here, which is what lets onLongPress fire for the
            // grid.
            return detector.onTouchEvent(motionEvent)
        }
    }

    // 可锁定纵向滚动的网格布局
    class ScrollLockLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {
        /**
         * Set false by a long press and back to true on up or cancel; while false the list cannot
         * be scrolled vertically.
         */
        public var scrollEnable = true

        override fun canScrollVertically(): Boolean {
            return scrollEnable && super.canScrollVertically()
        }
    }

    /**
     * Shows the two oils: tapping an enabled oil makes it the one painting uses, and its switch
     * enables or disables that oil's cells in the grid. The second oil is forced to oilType 1 so
     * its switch reports type 1.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun initSelectOilsRecyclerView() {
        viewModel.deviceEntity.get()?.let { it ->
            (it.oils[1] as ZMAromatherapyOil).also { secondOil ->
                secondOil.oilType = 1
            }
            val oilsAdapter = OilsAdapter(it.oils)
            oilsAdapter.setOnItemClickListener { adapter, _, position ->
                val activateOil = adapter.data[position] as ZMAromatherapyOil
                // Disabled oils cannot be chosen; the list position doubles as the atomizer type,
                // 0 for A and 1 for B.
                if (activateOil.isEnabled) {
                    mAtomizerType = position
                    oilsAdapter.setSelectOilsType(position)
                    oilsAdapter.notifyDataSetChanged()
                }
            }
            oilsAdapter.setSwEnableListener(object : OilsAdapter.OnSwitchListener {
                @SuppressLint("NotifyDataSetChanged")
                override fun onCheckedChanged(isChecked: Boolean, oilType: Int) {
                    if (isChecked) {
                        when (oilType) {
                            0 -> mWorkPlanAdapter?.setAtomizerAIsEnable(true)
                            1 -> mWorkPlanAdapter?.setAtomizerBIsEnable(true)
                        }
                    } else {
                        // Switching off the oil that is currently chosen also clears the choice,
                        // so no cells can be painted for an oil that is off.
                        if (oilType == mAtomizerType) {
                            mAtomizerType = -1
                            mOilsAdapter?.setSelectOilsType(-1)
                            mOilsAdapter?.notifyDataSetChanged()
                        }
                        when (oilType) {
                            0 -> mWorkPlanAdapter?.setAtomizerAIsEnable(false)
                            1 -> mWorkPlanAdapter?.setAtomizerBIsEnable(false)
                        }
                    }
                    // Redraws the whole grid so every cell reflects the changed enabled state.
                    mWorkPlanAdapter?.notifyDataSetChanged()
                }
            })
            mOilsAdapter = oilsAdapter
            binding.rvOils.layoutManager = LinearLayoutManager(this)
            binding.rvOils.adapter = mOilsAdapter
        }
    }

    /**
     * Wires the save flow: saveClickEvent merges the grid into plans and asks the view model to
     * send them, sendSetResponseData writes the bytes that come back, and saveSuccessEvent closes
     * the progress popup.
     */
    override fun initViewObservable() {
        super.initViewObservable()
        // For each plan cell, plans with the same startTime are visited: a plan for another oil
        // gets this column cleared, a plan for the same oil gets the column set from isSelect and
        // its isEnabled refreshed. A selected cell with no same-oil plan becomes a new plan with
        // only its own column set; later cells in that row then match it, so one plan per hour and
        // oil builds up. Needs mUpdateWorkEntityList to be non-null.
        viewModel.saveClickEvent.observe(this, {
            mWorkPlanAdapter?.data?.let { it ->
                val isAtomizerAIsEnable = mWorkPlanAdapter?.getAtomizerAIsEnable()
                val isAtomizerBIsEnable = mWorkPlanAdapter?.getAtomizerBIsEnable()
                it.forEachIndexed { index, entity ->
                    var isResetEntity = false
                    if (entity.itemType != WorkPlanEnum.TIME.itemType) {
                        // Column within the row, 1..7, so itemIndex - 1 is the autoSprayDate
                        // character. Example: index 27 gives column 3 and character 2.
                        val itemIndex = index % 8
                        for (updateEntity in mUpdateWorkEntityList!!) {
                            if (entity.startTime == updateEntity.startTime) {
                                // Example: hour 3 has an A plan '0110000' and cell 27 is now
                                // painted B; the A plan becomes '0100000', and since no B plan
                                // exists the cell itself is added as a B plan '0010000'.
                                if (entity.atomizer != updateEntity.atomizer) {
                                    val byteArray = updateEntity.autoSprayDate.toCharArray()
                                    byteArray[itemIndex - 1] = '0'
                                    updateEntity.autoSprayDate = String(byteArray)
                                    continue
                                }
                                val byteArray = updateEntity.autoSprayDate.toCharArray()
                                if (entity.isSelect == 0) {
                                    byteArray[itemIndex - 1] = '0'
                                } else if (entity.isSelect == 1) {
                                    byteArray[itemIndex - 1] = '1'
                                }
                                // A plan is enabled only when its oil's switch is on; a null flag
                                // from a missing adapter counts as off.
                                updateEntity.isEnabled = (updateEntity.atomizer == 0 && isAtomizerAIsEnable == true) || (updateEntity.atomizer == 1 && isAtomizerBIsEnable == true)
                                updateEntity.autoSprayDate = String(byteArray)
                                isResetEntity = true
                            }
                        }
                        // The new plan is the grid cell object itself, so it keeps the cell's
                        // startTime, endTime and atomizer.
                        if (!isResetEntity && entity.isSelect == 1) {
                            val byteArray = "0000000".toCharArray()
                            byteArray[itemIndex - 1] = '1'
                            entity.autoSprayDate = String(byteArray)
                            entity.isEnabled = (entity.atomizer == 0 && isAtomizerAIsEnable == true) || (entity.atomizer == 1 && isAtomizerBIsEnable == true)
                            mUpdateWorkEntityList?.add(entity)
                        }
                    }
                }
                // Plans left with no column selected are dropped; if none remain nothing is sent
                // and the user is asked to pick a time.
                val delList = mUpdateWorkEntityList!!.filter { it.autoSprayDate == "0000000" }
                mUpdateWorkEntityList!!.removeAll(delList)
                if (mUpdateWorkEntityList!!.isEmpty()) {
                    ToastUtils.showShort(R.string.toast_select_work_time_plan)
                    return@observe
                }
                // Replaces the entity's plans with the merged list before the send request is
                // made.
                viewModel.deviceEntity.get().let { entity ->
                    entity?.plans = mUpdateWorkEntityList!!
                }
                // 1 when the BleDevice is connected, 0 otherwise; only the connected case marks
                // the work plan modified and re-arms one resend for a 'config su' reply.
                val deviceOnLine = if (mBleDevice != null && BleManager.getInstance().isConnected(mBleDevice)) {
                    mIsModifyWork = true
                    mIsResend = false
                    1
                } else {
                    0
                }
                // The popup closes on saveSuccessEvent or after its 5-second timeout.
                showProgressPopup()
                viewModel.requestAromatherapySendSet(deviceOnLine)
            }
        })

        viewModel.saveSuccessEvent.observe(this, {
            if (mProgressPopup != null && mProgressPopup!!.isShowing) {
                mProgressPopup!!.dismiss()
            }
        })

        // The view model's reply is a hex string; it is kept in mSendData so a later 'wake
        // succeed' notification can write it again, and written at once. Without a BleDevice
        // nothing is kept or written.
        viewModel.sendSetResponseData.observe(this, {
            if (mBleDevice != null) {
                mSendData = HexUtils.hexStringToByteArray(it)
                if (mSendData != null) {
                    bleWriteData(mSendData!!)
                }
            }
        })
    }

    /**
     * Converts an hour to the HHMM integer used by plan start and end times, e.g. 7 gives 700 and
     * 23 gives 2300. The Calendar round trip keeps the set hour and zero minutes, so the result is
     * hour*100.
     */
    private fun hourToTimeType(time: Int): Int {
        val instance = Calendar.getInstance()
        instance[Calendar.HOUR_OF_DAY] = time
        instance[Calendar.MINUTE] = 0
        val hour = instance[Calendar.HOUR_OF_DAY]
        var minute = instance[Calendar.MINUTE]
        minute = hour * 100 + minute
        // Hour 24 rolls the Calendar over to 0 of the next day, so the end of the day is returned
        // as 2359 instead, the same value the all-day plan check uses.
        if (time == 24) {
            return 2359
        }
        return minute
    }

    /**
     * Opens the oil name editor on the entity's oils; on save the entity's oil list is replaced
     * and the oil list redrawn. The grid adapter's enabled flags are not updated here.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun showOilsModify() {
        viewModel.deviceEntity.get()?.let { it ->
            val modifyOilsNamePopup = DeviceModifyOilsNamePopup(this)
            modifyOilsNamePopup.oilsDataList = it.oils
            modifyOilsNamePopup.saveClickListener = ClickListener { oilsList ->
                it.oils = oilsList
                mOilsAdapter?.setList(oilsList)
                mOilsAdapter?.notifyDataSetChanged()
            }
            modifyOilsNamePopup.showPopupWindow()
        }
    }

    // 提示点击说明的Dialog
    private fun showHintContent(content: String) {
        val hintPopup = HintCenterPopup(this@ZMAromatherapySettingActivity, content)
        hintPopup.showPopupWindow()
    }

    /**
     * On API 31 and later the default vibrator comes from VibratorManager, on older releases from
     * the legacy Vibrator service.
     */
    private fun initVibrator() {
        mVib = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager = getSystemService(VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.defaultVibrator //获得系统默认振动器
        } else {
            getSystemService(VIBRATOR_SERVICE) as Vibrator
        }
    }

    /**
     * 200 ms buzz when a long press toggles a cell, skipped when the device has no vibrator.
     */
    private fun shortVibrate() {
        if (mVib != null && mVib!!.hasVibrator()) { //判断设备硬件支持
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val timings = 200
                val amplitude = 200 //[1,255]或者DEFAULT_AMPLITUDE。如果设备不支持，设置不会生效
                val vibrationEffect = VibrationEffect.createOneShot(timings.toLong(), amplitude)
                mVib!!.vibrate(vibrationEffect)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val timings = 200
                // -1 equals VibrationEffect.DEFAULT_AMPLITUDE, so API 26 to 28 use the device's
                // default strength.
                val amplitude = -1 //[1,255]或者DEFAULT_AMPLITUDE。如果设备不支持，设置不会生效
                val vibrationEffect = VibrationEffect.createOneShot(timings.toLong(), amplitude)
                mVib!!.vibrate(vibrationEffect)
            } else {
                // Before API 26 only the duration-based call exists.
                mVib!!.vibrate(200)
            }
        }
    }

    /**
     * The popup and its show listener are created once; every show restarts the 5-second timeout,
     * so an earlier save's timeout cannot close a newer popup early.
     */
    private fun showProgressPopup() {
        if (mProgressPopup == null) {
            mProgressPopup = ProgressPopup(this@ZMAromatherapySettingActivity, getString(R.string.progress_content_send_data))
            // Each time the popup is shown, a 5-second timeout starts (replacing the previous one)
            // that closes it and reports failure if no save result arrived.
            mProgressPopup!!.setOnPopupWindowShowListener {
                mTimeoutHandler.removeCallbacksAndMessages(null)
                mTimeoutHandler.postDelayed({ // 超时仍在显示则关闭并提示发送失败
                    if (mProgressPopup != null && mProgressPopup!!.isShowing) {
                        mProgressPopup!!.dismiss()
                        ToastUtils.showShort(R.string.data_sent_fail)
                    }
                }, 5000)
            }
        }
        mProgressPopup!!.showPopupWindow()
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.i("onDestroy, done")
    }

    /**
     * Re-registers notifications only when onPause stopped them and a BleDevice exists.
     */
    override fun onResume() {
        super.onResume()
        if (mNotifyStopped && mBleDevice != null) {
            mNotifyStopped = false
            initBleNotifyCallback()
        }
    }

    /**
     * Clears this device's characteristic callbacks and stops notifications while the screen is
     * not in front, so device replies are not handled off-screen.
     */
    override fun onPause() {
        super.onPause()
        if (mBleDevice != null) {
            BleManager.getInstance().clearCharacterCallback(mBleDevice)
            mNotifyStopped = true
            BleManager.getInstance().stopNotify(mBleDevice,
                "0000fff0-0000-1000-8000-00805f9b34fb",
                "0000fff1-0000-1000-8000-00805f9b34fb")
        }
        LogUtils.i("onPause, done")
    }
}
