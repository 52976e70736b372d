/*
 * Shows and edits the settings of one soap dispenser, combining server data from
 * SoapDispenser01ViewModel with a live Bluetooth link run by DeviceBleHelper. initData reads the
 * intent extras, asks the view model for the device details and registers the Bluetooth receiver;
 * the first dataUpdateLive event fills the screen and then requests Bluetooth permission. Each
 * settings popup edits the shared device entity in place and calls modifySetting; the view model's
 * answer returns through sendSetResponseData as a hex string, which is written to the device only
 * while connected. Bluetooth and OTA events arrive as messages on mHandler, which also joins split
 * incoming frames and reacts to "config succeed" replies.
 */
package com.vallelia.home.ui.devices.soapdispenser.sd01

import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.vallelia.common_base.base.BaseActivity
import com.vallelia.home.R
import com.vallelia.home.ble.DeviceBleHelper
import com.vallelia.home.entity.RadioCheckEntity
import com.vallelia.home.entity.RoomEntity
import com.vallelia.home.enums.WifiConfigEnum
import com.vallelia.home.ui.devices.ConnectDevicesConfigActivity
import com.vallelia.home.ui.devices.soapdispenser.DeviceLogsActivity
import com.vallelia.home.ui.dialog.EditTextPopup
import com.vallelia.home.ui.dialog.SureHintPopup
import com.vallelia.home.ui.dialog.devices.DeviceModifyRoomPopup
import com.vallelia.home.ui.dialog.devices.DeviceOfflinePopup
import com.vallelia.home.ui.dialog.devices.DeviceParamsPickPopup
import com.vallelia.home.ui.dialog.devices.DeviceParamsSettingPopup
import com.vallelia.home.ui.dialog.devices.DeviceRemainThresholdPopup
import com.vallelia.home.ui.dialog.devices.DeviceTestSpraySuccessPopup
import com.vallelia.home.ui.dialog.devices.DeviceUpdateProgressPopup
import com.vallelia.home.ui.dialog.devices.sd001.ConsumableTypePopup
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.Arrays
import razerdp.basepopup.BasePopupWindow
import com.tbruyelle.rxpermissions3.RxPermissions
import com.clj.fastble.BleManager
import unnamed.ViewClickListener
import unnamed.ClickListener
import unnamed.DeviceBindingBase
import unnamed.DeviceIconHelper
import unnamed.DeviceUtils
import unnamed.DensityUtils
import unnamed.HexUtils
import unnamed.LogUtils
import unnamed.AppViewModelFactory
import unnamed.ToastUtils
import unnamed.ViewVisibilityUtils

/**
 * 皂液机01
 */
class SoapDispenser01Activity :
    BaseActivity<DeviceBindingBase, SoapDispenser01ViewModel>() {

    /**
     * Read from the extras, where 0 is the default. While it is 0 the detail request is skipped
     * and onResume does not forward to the helper. The delete request also uses this value rather
     * than the loaded entity's id.
     */
    private var deviceId: Int = 0
    /**
     * Rooms passed in the extras under "roomList". showModifyRoomPopup does nothing while this is
     * null.
     */
    private var mRoomList: List<RoomEntity>? = null

    /**
     * Built again for each power toggle. The 5 second timeout runnable and a later "config
     * succeed" reply both read whichever popup is stored here.
     */
    private var onOffStatusPopup: DeviceTestSpraySuccessPopup? = null
    /**
     * Like the other popups in this group, it is built on first open and reused. Its initial
     * selection and its save listener are set only when it is built.
     */
    private var mCleanReminderPopup: DeviceParamsSettingPopup? = null
    private var mConsumableTypePopup: ConsumableTypePopup? = null
    private var mDetectionMode: DeviceParamsSettingPopup? = null
    private var makeBulkSettingPopup: DeviceParamsSettingPopup? = null
    private var mLiquidLevelPopup: DeviceRemainThresholdPopup? = null
    private var mDeviceOfflinePopup: DeviceOfflinePopup? = null
    /**
     * Replaced every time an OTA upgrade starts. Handler messages 4160, 4161, 4162, 4131 and 4145
     * update it or dismiss it.
     */
    private var deviceUpdateProgressPopup: DeviceUpdateProgressPopup? = null
    /**
     * Set just before a power toggle command is sent. The next "config succeed" reply clears it
     * and flips the stored on/off state, instead of showing the generic success toast.
     */
    private var isOnOffStatus: Boolean = false
    private val mConstraintSet = ConstraintSet()

    /**
     * Holds the bytes received so far for a frame that began with 0x3C but had fewer than 50
     * bytes. Later packets are appended here until the total reaches at least 50.
     */
    private var stickPackageData: ByteArray? = null
    /**
     * Stays true while a partial frame is pending. This lets the next packet be appended even
     * though it does not start with 0x3C.
     */
    private var isStickPackage: Boolean = false

    /**
     * Makes sure the Bluetooth setup in the dataUpdateLive observer (setting deviceNo and
     * requesting permission) runs only on the first update, not on every refresh.
     */
    private var isInitData: Boolean = false

    private fun initView() {
        // Equals 80 dp converted to pixels. For example, at a density of 2 it is 160 px, and both
        // scroll thresholds below are measured against it.
        val maxHeight = DensityUtils.dip2px(this, 40 + 40.toFloat())

        // The compact title appears once the device name has scrolled under the title bar. The
        // bar's white background fades in as scrollY goes from 0 to maxHeight: with maxHeight 160
        // and scrollY 80 the fraction passed is 0.5, and any scroll past 160 passes 1.
        binding.scrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            val rLayoutHeight = binding.tvDeviceName.bottom - maxHeight
            // For example, if tvDeviceName's bottom is 400 px and maxHeight is 160 px, the compact
            // title shows once scrollY goes past 240.
            if (scrollY > rLayoutHeight) {
                ViewVisibilityUtils.visible(binding.tvDeviceTitle)
            } else {
                ViewVisibilityUtils.gone(binding.tvDeviceTitle)
            }
            if (scrollY > maxHeight) {
                val alpha = DeviceUtils.changeAlpha(getColor(R.color.white), 1f)
                binding.titleBar.setBackgroundColor(alpha)
            } else {
                val alpha = DeviceUtils.changeAlpha(
                    getColor(R.color.white),
                    (scrollY / maxHeight.toFloat())
                )
                binding.titleBar.setBackgroundColor(alpha)
            }
        }

        // The dataUpdateLive observer sets isChecked from code, and that also fires this listener
        // when the state changes. The early return below stops such a refresh from sending a
        // settings change when the entity already holds the same value.
        binding.switchCleanTip.setOnCheckedChangeListener { _, isChecked ->
            viewModel.deviceEntity.get()?.run {
                /**
                 * 如果已经有这个状态就不再往下面走
                 */
                if ((isChecked && this.cleanTipStatus == 1) || (!isChecked && this.cleanTipStatus == 0)) return@setOnCheckedChangeListener

                // Switching on makes the reminder-count row clickable and shows its end arrow.
                // Switching off disables the row and hides the arrow. The new cleanTipStatus is
                // stored before modifySetting builds its payload from the entity.
                if (isChecked) {
                    this.cleanTipStatus = 1
                    binding.llCleanReminder.isClickable = true
                    DeviceIconHelper.setEndDrawableIsShow(binding.tvCleanReminderValue, View.VISIBLE)
                } else {
                    this.cleanTipStatus = 0
                    binding.llCleanReminder.isClickable = false
                    DeviceIconHelper.setEndDrawableIsShow(binding.tvCleanReminderValue, View.GONE)
                }
                modifySetting()
            }
        }
        // Uses the deviceId of the loaded entity, so nothing opens until the details have arrived.
        ViewVisibilityUtils.onClick(binding.ivDeviceLogs) {
            viewModel.deviceEntity.get()?.run {
                val bundle = bundleOf()
                bundle.putInt("deviceId", this.deviceId)
                startActivity(DeviceLogsActivity::class.java, bundle)
            }
        }
    }

    /**
     * Shows or hides the remaining-threshold row and anchors one settings view to one of two other
     * views, on both its start and end edges. The current constraints are cloned first, so only
     * these two connections change. Both the detection-mode popup and each data refresh call this,
     * which keeps the layout matched to statisticMode.
     */
    private fun modifyConstraintSet(isShow: Boolean) {
        if (isShow) {
            ViewVisibilityUtils.visible(binding.llRemainThreshold)
            mConstraintSet.clone(binding.clSettings)
            mConstraintSet.connect(2131296697, ConstraintSet.START, 2131296704, ConstraintSet.START)
            mConstraintSet.connect(2131296697, ConstraintSet.END, 2131296704, ConstraintSet.END)
            mConstraintSet.applyTo(binding.clSettings)
        } else {
            ViewVisibilityUtils.gone(binding.llRemainThreshold)
            mConstraintSet.clone(binding.clSettings)
            mConstraintSet.connect(2131296697, ConstraintSet.START, 2131296699, ConstraintSet.START)
            mConstraintSet.connect(2131296697, ConstraintSet.END, 2131296699, ConstraintSet.END)
            mConstraintSet.applyTo(binding.clSettings)
        }
    }

    /*
    * 修改参数
    * */
    private fun modifySetting() {
        // modifyState is 1 when connected and 0 when not, and the disconnected case also starts a
        // reconnect. The same value goes to getStrJsonObject and to the send request, so both see
        // the same connection state.
        var modifyState = 1
        if (mBleHelper.isConn()) {
            modifyState = 1
        } else {
            modifyState = 0
            mBleHelper.reClientBleDevice()//重连
        }
        val strJsonObject = viewModel.getStrJsonObject(modifyState)
        viewModel.requestSoapDispenserDeviceSendSet(strJsonObject, modifyState)
    }

    /**
     * 显示清洁提示设置弹窗
     */
    private fun showCleanReminderPopup() {
        // Offers three preset counts (20, 30 and 50) plus a custom option. If the stored count is
        // not a preset, the popup opens with no row selected (-1).
        viewModel.deviceEntity.get()?.run {
            if (mCleanReminderPopup == null) {
                mCleanReminderPopup = DeviceParamsSettingPopup(this@SoapDispenser01Activity)
                /*添加数据*/
                val mList = ArrayList<RadioCheckEntity>()
                mList.add(RadioCheckEntity(getString(2131755202, 20)))
                mList.add(RadioCheckEntity(getString(2131755202, 30)))
                mList.add(RadioCheckEntity(getString(2131755202, 50)))
                mCleanReminderPopup?.dialogTitle = getString(2131755201)
                mCleanReminderPopup?.paramsDataList = mList
                // The listener writes into the entity that was loaded when the popup was first
                // built. It then sends the settings and updates the label. A position outside 0 to
                // 2 leaves the count as it was, but the settings are still sent.
                mCleanReminderPopup?.saveClickListener = ClickListener { position ->
                    when (position) {
                        0 -> this.cleanTipCount = 20
                        1 -> this.cleanTipCount = 30
                        2 -> this.cleanTipCount = 50
                    }
                    modifySetting()
                    binding.tvCleanReminderValue.text = getString(2131755202, this.cleanTipCount)
                }

                // For example, a count of 30 selects row 1, while a count of 45 gives -1.
                when (this.cleanTipCount) {
                    20 -> mCleanReminderPopup?.mSelectPosition = 0
                    30 -> mCleanReminderPopup?.mSelectPosition = 1
                    50 -> mCleanReminderPopup?.mSelectPosition = 2
                    else -> mCleanReminderPopup?.mSelectPosition = -1
                }

                // The custom option closes this popup and opens the 1 to 200 picker, which is
                // built fresh each time.
                mCleanReminderPopup?.customClickListener = ViewClickListener {
                    mCleanReminderPopup?.dismiss()
                    showCustomizeCleanReminder()
                }
            }

            mCleanReminderPopup?.showPopupWindow()

        }
    }

    /**
     * 显示耗材型号提示设置弹窗
     */
    private fun showConsumableType() {
        // The selected index is the index of the usable goods entry whose goodsId matches the
        // device's goods. If the device has no goods, or nothing matches, mSelectPosition is left
        // at its default.
        if (mConsumableTypePopup == null) {
            mConsumableTypePopup = ConsumableTypePopup(this@SoapDispenser01Activity)
            mConsumableTypePopup?.dialogTitle = getString(2131755215)

            viewModel.deviceEntity.get()?.run {
                val goodId = this.goodsInfo?.goodsId
                // The loop does not stop at the first match, so if two entries share a goodsId the
                // later index is chosen.
                for ((index, goodsInfoEntity) in viewModel.deviceGoodsUsableList.withIndex()) {
                    val mGoodId = goodsInfoEntity.goodsId
                    if (goodId != null && mGoodId == goodId)
                        mConsumableTypePopup?.mSelectPosition = index
                }
            }

            mConsumableTypePopup?.paramsDataList = viewModel.deviceGoodsUsableList
            // Positions at or past the end of the usable list are ignored. A valid choice replaces
            // goodsInfo on the current entity, updates the label and sends the settings.
            mConsumableTypePopup?.saveClickListener = ClickListener { position ->
                if (viewModel.deviceGoodsUsableList.size > position) {
                    viewModel.deviceGoodsUsableList[position].let {
                        viewModel.deviceEntity.get()?.goodsInfo = it

                        binding.tvConsumableType.text = it.goodsName

                        modifySetting()
                    }
                }
            }

        }
        mConsumableTypePopup?.showPopupWindow()
    }

    /**
     * 自定义清洁提示设置弹窗
     */
    @SuppressLint("SetTextI18n")
    private fun showCustomizeCleanReminder() {
        viewModel.deviceEntity.get()?.run {
            // Built again on every call, so it always starts from the current cleanTipCount. Index
            // i shows the value i + 1.
            val customizeCleanReminder = DeviceParamsPickPopup(this@SoapDispenser01Activity)
            val mDataList = ArrayList<String>()
            for (i in 1..200) {
                mDataList.add(getString(2131755202, i))
            }
            customizeCleanReminder.dialogTitle = getString(2131755219)
            // A count of 45 selects index 44. A count of 0 would give -1.
            customizeCleanReminder.mSelectPosition = this.cleanTipCount - 1
            customizeCleanReminder.wheelViewDataList = mDataList

            // The position is turned back into a count by adding 1. For example, index 44 stores
            // 45, and that value is sent and shown.
            customizeCleanReminder.saveClickListener = ClickListener { position ->
                val dayNum = position + 1
                this.cleanTipCount = dayNum

                modifySetting()

                binding.tvCleanReminderValue.text = getString(2131755202, dayNum)
                customizeCleanReminder.dismiss()
            }

            customizeCleanReminder.showPopupWindow()
        }
    }

    /**
     * 显示统计模式
     */
    private fun showDetectionModePopup() {
        // Popup position 0 stands for statisticMode 1 and position 1 for statisticMode 0. Any
        // other stored mode opens with nothing selected.
        if (mDetectionMode == null) {
            viewModel.deviceEntity.get()?.run {
                mDetectionMode = DeviceParamsSettingPopup(this@SoapDispenser01Activity)
                mDetectionMode?.dialogTitle = getString(2131755227)
                val mList = ArrayList<RadioCheckEntity>()
                mList.add(RadioCheckEntity(getString(2131755218)))
                mList.add(RadioCheckEntity(getString(2131755324)))
                mDetectionMode?.paramsDataList = mList

                mDetectionMode?.mSelectPosition = when (this.statisticMode) {
                    1 -> 0
                    0 -> 1
                    else -> -1
                }

                mDetectionMode?.saveClickListener = ClickListener { position ->
                    when (position) {
                        0 -> {
                            this.statisticMode = 1
                            binding.tvDetectionMode.text = getString(2131755218)
                        }
                        1 -> {
                            this.statisticMode = 0
                            binding.tvDetectionMode.text = getText(2131755324)
                        }
                    }
                    // Position 1 stores statisticMode 0. That is the same case in which
                    // dataUpdateLive shows the remaining-threshold row, so both places agree.
                    modifyConstraintSet(position == 1)
                    modifySetting()
                }
            }
        }

        mDetectionMode?.showPopupWindow()
    }

    /**
     * 删除设备
     */
    private fun showDeviceDeletePopup() {
        // The confirm action sends the delete request for the deviceId from the extras. What
        // happens afterwards depends on the view model.
        val deleteDevicePopup =
            SureHintPopup(this@SoapDispenser01Activity, getString(2131755224))
        deleteDevicePopup.setClickListener {
            viewModel.requestDeviceDelete(deviceId)
        }
        deleteDevicePopup.showPopupWindow()
    }

    /**
     * 显示固件升级进度弹窗
     */
    private fun showDeviceUpdateProgressPopup() {

        // Dismissing this popup for any reason also stops OTA work in the helper. This includes
        // the dismiss calls in handler messages 4161, 4162, 4131 and 4145.
        deviceUpdateProgressPopup = DeviceUpdateProgressPopup(this@SoapDispenser01Activity, 2131558490)
        deviceUpdateProgressPopup?.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                mBleHelper.stopOTAUpdateWork()
            }
        })
        // The show runs 1 s later through mHandler, so onDestroy's removeCallbacksAndMessages
        // cancels it if the screen closes first.
        mHandler.postDelayed({ deviceUpdateProgressPopup?.showPopupWindow() }, 1000)

    }

    /**
     * 显示余液提醒设置弹窗
     */
    private fun showLiquidLevelPopup() {
        if (mLiquidLevelPopup == null) {
            mLiquidLevelPopup = DeviceRemainThresholdPopup(this@SoapDispenser01Activity)
            mLiquidLevelPopup?.dialogTitle = getString(2131755255)
            mLiquidLevelPopup?.imageIcon = 2131558491
            /*添加数据*/
            val mList = ArrayList<RadioCheckEntity>()
            mList.add(RadioCheckEntity(getString(2131755306)))
            mList.add(RadioCheckEntity(getString(2131755305)))
            mLiquidLevelPopup?.paramsDataList = mList

            // Position 0 stands for remainThreshold 1 and position 1 for 0. A missing entity or
            // any other value gives -1.
            val remainThreshold = viewModel.deviceEntity.get()?.remainThreshold
            mLiquidLevelPopup?.mSelectPosition = when (remainThreshold) {
                1 -> 0
                0 ->1
                else -> -1
            }
            // Each choice writes the new threshold to the current entity and updates its label,
            // then sends the full settings.
            mLiquidLevelPopup?.saveClickListener = ClickListener { position ->
                when (position) {
                    0 -> {
                        viewModel.deviceEntity.get()?.remainThreshold = 1
                        binding.tvRemainThreshold.text = getString(2131755306)
                    }
                    1 -> {
                        viewModel.deviceEntity.get()?.remainThreshold = 0
                        binding.tvRemainThreshold.text = getString(2131755305)
                    }
                }

                modifySetting()
            }

        }

        mLiquidLevelPopup?.showPopupWindow()

    }

    /**
     * 显示一键设置同款弹窗
     */
    private fun showMakeBulkSettingPopup() {
        if (makeBulkSettingPopup == null) {
            makeBulkSettingPopup = DeviceParamsSettingPopup(this@SoapDispenser01Activity)
            /*添加数据*/
            val mList = ArrayList<RadioCheckEntity>()
            mList.add(RadioCheckEntity(getString(2131755266), getString(R.string.device_make_bulk_setting_one)))
            mList.add(RadioCheckEntity(getString(2131755268), getString(R.string.device_make_bulk_setting_two)))

            makeBulkSettingPopup?.dialogTitle = getString(2131755270)
            makeBulkSettingPopup?.paramsDataList = mList
            // Position -1 means nothing was chosen, and then nothing is sent. Position 1 needs the
            // device to have a room (roomId not 0); otherwise a toast is shown and nothing is
            // sent.
            makeBulkSettingPopup?.saveClickListener = ClickListener { position ->
                if (position != -1) {
                    if (position == 1 && viewModel.deviceEntity.get()?.roomId == 0) {
                        ToastUtils.show(2131755279)
                        return@ClickListener
                    }
                    val syncData = viewModel.getBatchSyncData(position)
                    // Batch data is always sent with state 0, whatever the Bluetooth connection
                    // state.
                    viewModel.requestSoapDispenserDeviceSendSet(syncData, 0)
                }
            }

        }

        makeBulkSettingPopup?.showPopupWindow()
    }

    /**
     * 修改昵称
     */
    private fun showModifyDeviceName() {
        val title = getString(2131755276)
        // The !! requires the device details to be loaded before this popup can open.
        val sceneName = viewModel.deviceEntity.get()!!.deviceName
        val hintText = getString(2131755533)
        // Declared first, so the sure-button lambda can refer to the popup it belongs to and
        // dismiss it.
        lateinit var editTextPopup: EditTextPopup
        editTextPopup = EditTextPopup(this@SoapDispenser01Activity, title, sceneName, hintText)
        // The entered text is shown in both the name view and the compact title view before the
        // modify request is sent.
        editTextPopup.setSureButtonListener { text ->
            binding.tvDeviceName.text = text
            binding.tvDeviceTitle.text = text
            viewModel.requestDeviceModifyPost()
            editTextPopup.dismiss()
        }

        editTextPopup.showPopupWindow()
    }

    /**
     * 修改房间
     */
    private fun showModifyRoomPopup() {
        // Needs the room list from the extras. The popup opens with the entity's current room and
        // sub-room already selected.
        if (mRoomList != null) {
            viewModel.deviceEntity.get()?.let { deviceEntity ->
                val modifyRoomPopup = DeviceModifyRoomPopup(
                    this@SoapDispenser01Activity,
                    mRoomList,
                    deviceEntity.roomId, deviceEntity.roomInnerId
                )
                // The returned Bundle holds roomId, innerId, roomName and innerName. An innerId of
                // 0 shows only the room name; otherwise the two names are joined, so Kitchen and
                // Left give "Kitchen-Left".
                modifyRoomPopup.setDialogClickListener { data ->
                    val roomId = data.getInt("roomId")
                    val roomInnerId = data.getInt("innerId")

                    deviceEntity.roomId = roomId
                    deviceEntity.roomInnerId = roomInnerId

                    val builderRoom = StringBuffer()
                    builderRoom.append(data.getString("roomName"))
                    if (roomInnerId != 0) {
                        builderRoom.append("-").append(data.getString("innerName"))
                    }
                    binding.tvRoom.text = builderRoom.toString()
                    viewModel.requestDeviceModifyPost()
                }

                modifyRoomPopup.showPopupWindow()
            }
        }
    }

    /**
     * 显示设备离线弹窗
     */
    private fun showOfflinePopup() {
        // A roleId of 2 never sees the offline popup.
        if(viewModel.roleId?.get() == 2) return
        // Built once. Its reconnect action shows a toast when there is no Bluetooth connection.
        // When connected, it opens ConnectDevicesConfigActivity with the device MAC, the deviceNo
        // and the RECONNECT config type.
        if (mDeviceOfflinePopup == null) {
            mDeviceOfflinePopup = DeviceOfflinePopup(this@SoapDispenser01Activity)

            mDeviceOfflinePopup?.reConnectClickListener = ViewClickListener {
                mBleHelper.apply {
                    if (!isConn()) {
                        ToastUtils.showShort(getString(2131755299))
                    } else {
                        val bundle = Bundle()
                        bundle.putString("address", mBleDevice?.mac)
                        bundle.putString("deviceNo", viewModel.deviceEntity.get()?.deviceNo)
                        bundle.putInt("wifiConfigType", WifiConfigEnum.RECONNECT.wifiConfigType)
                        startActivity(ConnectDevicesConfigActivity::class.java, bundle)
                    }
                }
            }
        }
        mDeviceOfflinePopup?.apply {
            // The isShowing check stops repeated handler messages from showing the popup again
            // while it is already open.
            if (!isShowing) {
                showPopupWindow()
            }
        }
    }

    /**
     * 显示开关机状态
     */
    private fun showOnOffStatusPopup(onOffStatus: Boolean) {
        // The caller passes true when the device's stored state is 0, so the text describes the
        // state being switched to.
        val tipsContent = getString(if (onOffStatus) 2131755348 else 2131755347)

        onOffStatusPopup = DeviceTestSpraySuccessPopup(this@SoapDispenser01Activity, false, tipsContent)
        onOffStatusPopup?.setDeviceTipsContent(tipsContent)

        onOffStatusPopup?.showPopupWindow()
        // After 5 s, onOffStatusTimeOut dismisses the popup and shows a toast, unless a "config
        // succeed" reply has removed the callback first.
        mHandler.postDelayed(onOffStatusTimeOut, 5000)
    }

    override fun initData() {
        super.initData()
        intent.extras?.let {
            deviceId = it.getInt("deviceId", 0)
            // roleId defaults to 1 when the extra is missing, and is stored in the view model for
            // showOfflinePopup to check.
            val roleId = it.getInt("roleId", 1)
            viewModel.roleId?.set(roleId)
            mRoomList = it.getParcelableArrayList("roomList")

            if (deviceId != 0)
                viewModel.requestSoapDispenserDeviceDetailGet(deviceId)
        }

        // These run even when there are no extras, so the scroll and switch listeners and the
        // Bluetooth receiver are always set up.
        initView()
        initBleManager()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Every view that reflects device state is redrawn here from the entity. Flag values of 0
        // for remainStatus or powerStatus show a warning icon, and any non-zero faultStatus shows
        // the fault icon.
        viewModel.uc.dataUpdateLive.observe(this, Observer {
            val data = viewModel.deviceEntity.get()
            data?.let {
                binding.tvDeviceNo.text = StringBuffer().append("ID:").append(it.deviceNo)
                binding.tvOnOff.text = if (it.onOffStatus == 0) getString(2131755280) else getString(2131755284)

                if (it.remainStatus == 0)
                    ViewVisibilityUtils.visible(binding.ivRemainState)
                else
                    ViewVisibilityUtils.gone(binding.ivRemainState)
                if (it.powerStatus == 0)
                    ViewVisibilityUtils.visible(binding.ivCell)
                else
                    ViewVisibilityUtils.gone(binding.ivCell)
                if (it.faultStatus != 0)
                    binding.ivFault.visibility = View.VISIBLE
                else
                    binding.ivFault.visibility = View.GONE
                // The room label changes only when a room is set. With roomId 0, the label keeps
                // its previous text.
                if (it.roomId != 0) {
                    val builderRoom = StringBuilder()
                    builderRoom.append(it.roomName)
                    if (it.roomInnerId != 0) {
                        builderRoom.append("-").append(it.roomInnerName)
                    }
                    binding.tvRoom.text = builderRoom.toString()
                }
                if (it.onlineStatus == 1) {
                    binding.ivOnlineStatus.setImageResource(2131558522)
                } else {
                    binding.ivOnlineStatus.setImageResource(2131558521)
                }

                // An empty result from deviceLastUpdateTime hides the last-update label
                // completely.
                val lastUpdateTime = DeviceUtils.deviceLastUpdateTime(it.lastUpdateTime, it.onlineStatus)
                if (TextUtils.isEmpty(lastUpdateTime)) {
                    binding.tvLastUpdateTime.visibility = View.GONE
                } else {
                    binding.tvLastUpdateTime.visibility = View.VISIBLE
                    binding.tvLastUpdateTime.text = lastUpdateTime
                }

                /*耗材数量 - 坨数*/
                binding.tvTotalUseCount.text = it.totalUseCount.toString()
                /*瓶数*/
                binding.tvTotalUseBottle.text = it.totalUseBottle.toString()
                /**
                 * 耗材型号
                 */
                if (it.goodsInfo == null) {
                    binding.tvConsumableType.text = getString(2131755618)
                } else {
                    binding.tvConsumableType.text = it.goodsInfo?.goodsName
                }

                // Modes other than 0 and 1 leave the label empty.
                val statisticMode =  when (it.statisticMode) {
                    1 -> getString(2131755218)
                    0 -> getString(2131755324)
                    else -> ""
                }
                binding.tvDetectionMode.text = statisticMode

                /**
                 * 根据统计模式显示或隐藏余液提醒设置
                 **/
                modifyConstraintSet(it.statisticMode == 0)

                val liquidStateValue =  when (it.remainThreshold) {
                    0 -> getString(2131755305)
                    1 -> getString(2131755306)
                    else -> ""
                }
                binding.tvRemainThreshold.text = liquidStateValue

                // Setting isChecked fires the switch listener. Because the entity already holds
                // this value, the listener's guard returns before anything is sent.
                binding.switchCleanTip.isChecked = it.cleanTipStatus == 1
                binding.tvCleanReminderValue.text = getString(2131755202, it.cleanTipCount)

                binding.tvVersion.text = StringBuffer().append("v").append(it.version)

                // Runs only on the first update, because the helper needs deviceNo before
                // permission is requested and a connection is made.
                if (isInitData.not()) {
                    mBleHelper.deviceNo = it.deviceNo
                    mBleHelper.requestBluePermission(RxPermissions(this@SoapDispenser01Activity))

                    isInitData = true
                }
            }
        })

        // The view model's hex response is converted to bytes, kept in the helper's mSendData and
        // written to the device. If there is no connection, the response is dropped.
        viewModel.uc.sendSetResponseData.observe(this, Observer {
            if (mBleHelper.isConn()) {
                val sendData = HexUtils.hexStringToByteArray(it)
                mBleHelper.mSendData = sendData
                mBleHelper.bleWriteData(sendData)
            }

        })
        // Works only while connected. isOnOffStatus is set before sending, so the reply in the
        // 4097 branch is treated as a toggle. The target value is the opposite of the stored
        // state, and the entity itself is changed only when that reply arrives.
        viewModel.uc.offStatusClick.observe(this, Observer {
            viewModel.deviceEntity.get()?.let { data ->

                if (mBleHelper.isConn()) {
                    isOnOffStatus = true
                    val mData = if (data.onOffStatus == 0) {
                        viewModel.getOnOffStatusData(1)
                    } else {
                        viewModel.getOnOffStatusData(0)
                    }
                    showOnOffStatusPopup(data.onOffStatus == 0)
                    viewModel.requestSoapDispenserDeviceSendSet(mData, 1)
                }
            }
        })
        viewModel.uc.cleanReminderClick.observe(this, Observer {
            showCleanReminderPopup()
        })
        viewModel.uc.consumableTypeClick.observe(this, Observer {
            showConsumableType()
        })
        viewModel.uc.distanceDetectionClick.observe(this, Observer {
            showDetectionModePopup()
        })
        viewModel.uc.remainThresholdSettingClick.observe(this, Observer {
            showLiquidLevelPopup()
        })
        viewModel.uc.modifyDeviceNameClick.observe(this, Observer {
            showModifyDeviceName()
        })
        viewModel.uc.modifyDeviceRoomClick.observe(this, Observer {
            showModifyRoomPopup()
        })
        viewModel.uc.makeBulkSettingClick.observe(this, Observer {
            showMakeBulkSettingPopup()
        })
        viewModel.uc.deleteDeviceClick.observe(this, Observer {
            showDeviceDeletePopup()
        })

        // Shows the new version with an arrow and makes the version row start the OTA
        // confirmation. Without a connection, tapping the row shows a toast instead.
        viewModel.uc.startUpdateNotify.observe(this, Observer {
            binding.tvVersion.text = getString(2131755233, viewModel.deviceCheckUpdateEntity.get()?.version)
            DeviceIconHelper.setEndDrawableIsShow(binding.tvVersion, View.VISIBLE)
            binding.layoutVersion.setOnClickListener {
                if(mBleHelper.isConn()){
                    showUpdateHintPopup()
                }else{
                    ToastUtils.showShort(getString(2131755299))
                }
            }
        })

    }

    override fun onBackPressed() {
        finish()
        LogUtils.i("onBackPressed")
    }

    /**
     * Pending delayed callbacks are removed first, so popup shows, OTA starts and the on/off
     * timeout cannot run after destroy. The helper is destroyed after super.onDestroy.
     */
    override fun onDestroy() {
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
        mBleHelper.destroy()
        LogUtils.i("onDestroy:")
    }

    override fun onResume() {
        super.onResume()
        // The helper is resumed only when a device id was passed in.
        if (deviceId != 0)
            mBleHelper.onResume()
    }

    override fun onStop() {
        super.onStop()
        mBleHelper.onStop()
    }

    override fun initViewModel(): SoapDispenser01ViewModel =
        ViewModelProviders.of(
            this,
            AppViewModelFactory.getInstance(application)
        ).get(SoapDispenser01ViewModel::class.java)

    /**
     * The launcher is registered in a property initializer, so registration happens while the
     * activity is being built, before it starts, as the Activity Result API requires. Scanning and
     * connecting start only if the user accepted and Bluetooth is now on.
     */
    private val bluetoothLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            if (BleManager.getInstance().isBlueEnable) {
                mBleHelper.searchAndConnect()
            }
        }
    }

    /**************************************************************** 蓝牙相关 ****************************************************************/

    /**
     * 初始化蓝牙管理类
     */
    private fun initBleManager() {
        // Registered once from initData. onDestroy's mBleHelper.destroy() is the matching teardown
        // point.
        mBleHelper.registerBluetoothReceiver()
    }

    /**
     * Uses the looper of the thread that builds the activity. It is declared above mBleHelper
     * because property initializers run in order and the helper takes this handler as an argument.
     */
    @SuppressLint("HandlerLeak")
    private val mHandler = object : Handler(Looper.myLooper()!!) {

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // The message codes and their data keys come from DeviceBleHelper. Codes not listed
            // here are ignored.
            when (msg.what) {
                //蓝牙未打开,打开蓝牙
                4115 -> {
                    val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                    bluetoothLauncher.launch(enableBtIntent)
                }
                4113 -> {
                    binding.ivBleState.setAnimation(R.raw.blue_anim)
                    binding.ivBleState.playAnimation()
                }
                4128 -> {
                    binding.ivBleState.setAnimation(R.raw.blue_anim)
                    binding.ivBleState.playAnimation()
                }

                // Stops the animation and enables the on/off button. The offline popup appears
                // only if the entity is not online (onlineStatus not 1) and the message is not
                // marked isReConnect. The on/off icon follows the stored onOffStatus.
                4130 -> {
                    binding.ivBleState.cancelAnimation()
                    binding.ivBleState.setImageResource(2131558426)
                    binding.tvOnOff.setBackgroundResource(2131230961)
                    binding.tvOnOff.isEnabled = true
                    val isReConnect = msg.data.getBoolean("isReConnect", false)
                    /*如果有断开 并且在线状态非在线  显示断开弹窗*/
                    if (viewModel.deviceEntity.get()?.onlineStatus != 1 && !isReConnect) {
                        showOfflinePopup()
                    }
                    if (viewModel.deviceEntity.get()?.onOffStatus == 0) {
                        binding.ivOnOffStatus.setImageResource(2131558447)
                    } else {
                        binding.ivOnOffStatus.setImageResource(2131558446)
                    }
                }
                4097 -> {
                    // strData carries the text form of the packet and byteData its raw bytes.
                    // Which branch runs depends on the first byte and on whether a partial frame
                    // is pending.
                    val res = msg.data.getString("strData", "")
                    val sendBytes = msg.data.getByteArray("byteData")

                    // Example: a 20-byte packet starting with 0x3C is buffered and isStickPackage
                    // is set. The next 40-byte packet is appended to make 60 bytes, which is then
                    // parsed and the buffer is cleared.
                    if ((sendBytes != null && sendBytes[0].toInt() == 0x3C) || isStickPackage) {
                        val byteArrayOutputStream = ByteArrayOutputStream()
                        try {
                            if (stickPackageData != null) {
                                byteArrayOutputStream.write(stickPackageData!!)
                            }
                            byteArrayOutputStream.write(sendBytes!!)
                        } catch (e: IOException) {
                            throw RuntimeException(e)
                        }
                        val bytes = byteArrayOutputStream.toByteArray()
                        // The total decides what happens. At 50 or more bytes the frame is used
                        // and the buffer cleared. Under 50 bytes the bytes are kept and the next
                        // packet is awaited.
                        if (bytes.size >= 50) {
                            // In the joined frame, the byte at index 30 is read as the on/off
                            // value. A value of 1 shows one icon and text, any other value shows
                            // the other, and the value is stored in the entity.
                            val offStatusData = bytes[30]
                            if(offStatusData.toInt() == 1){
                                binding.ivOnOffStatus.setImageResource(2131558446)
                                binding.tvOnOff.text = getString(2131755284)
                            }else{
                                binding.ivOnOffStatus.setImageResource(2131558447)
                                binding.tvOnOff.text = getString(2131755280)
                            }
                            viewModel.deviceEntity.get()?.onOffStatus = offStatusData.toInt()
                            stickPackageData = null
                            isStickPackage = false
                        } else {
                            isStickPackage = true
                            stickPackageData = bytes
                        }
                    } else if (res.contains("config succeed")) {
                        // When a toggle is pending, the stored state is flipped and the icon and
                        // text are updated. The popup is marked successful and its timeout is
                        // removed. removeCallbacks here is this handler's own method.
                        if (isOnOffStatus) {
                            isOnOffStatus = false
                            viewModel.deviceEntity.get()?.let {
                                if (it.onOffStatus == 1) {
                                    it.onOffStatus = 0
                                    binding.ivOnOffStatus.setImageResource(2131558447)
                                    binding.tvOnOff.text = getString(2131755280)
                                } else {
                                    it.onOffStatus = 1
                                    binding.ivOnOffStatus.setImageResource(2131558446)
                                    binding.tvOnOff.text = getString(2131755284)
                                }
                                /*关闭 或展示 出料成功图片*/
                                onOffStatusPopup?.let { popup ->
                                    popup.setSuccess(true)
                                    removeCallbacks(onOffStatusTimeOut)
                                }
                            }
                        } else {
                            // Shown for a success reply when no power toggle is pending.
                            ToastUtils.showShort(getString(2131755325))
                        }
                        // After every success reply, a state-2 payload is built from the entity
                        // and sent, whichever path was taken above.
                        viewModel.apply {
                            val data = getStrJsonObject(2)
                            requestSoapDispenserDeviceSendSet(data, 2)
                        }
                    }
                }

                4129 -> {
                    binding.ivBleState.cancelAnimation()
                    binding.ivBleState.setImageResource(2131558428)
                }
                4112 -> {
                    // The icon is reset only when the message is not marked isScanDevice.
                    if (msg.data.getBoolean("isScanDevice", false).not()) {
                        binding.ivBleState.cancelAnimation()
                        binding.ivBleState.setImageResource(2131558428)
                    }
                }

                // Progress is applied only while the popup is showing, and any value above 100 is
                // shown as 100.
                4160 -> {
                    val progress = msg.data.getInt("progress")

                    deviceUpdateProgressPopup?.apply {
                        if (isShowing) {
                            if (progress > 100) {
                                setUpdateProgress(100)
                            } else {
                                setUpdateProgress(progress)
                            }
                        }
                    }
                }
                // Dismissing the popup also stops OTA work through its dismiss listener. The
                // version label then shows the new version, the version row's click actions are
                // cleared, and the server is told which version the device now has.
                4161 -> {
                    deviceUpdateProgressPopup?.dismiss()

                    binding.tvVersion.text = StringBuffer().append("v").append(viewModel.deviceCheckUpdateEntity.get()?.version)
                    DeviceIconHelper.setEndDrawableIsShow(binding.tvVersion, View.GONE)

                    binding.tvVersion.setOnClickListener(null)
                    binding.layoutVersion.setOnClickListener(null)


                    viewModel.deviceEntity.get()?.let {
                        viewModel.requestDeviceSyncUpdate(it.deviceId, viewModel.deviceCheckUpdateEntity.get()?.version)
                    }
                }
                4162 -> {
                    deviceUpdateProgressPopup?.dismiss()
                }

                // During OTA the progress popup is closed. In all cases the on/off button is
                // disabled and the Bluetooth and on/off icons are reset; the 4145 branch below
                // does the same.
                4131 -> {
                    if (msg.data.getBoolean("isOtaUpdate", false)) {
                        deviceUpdateProgressPopup?.dismiss()
                    }
                    binding.ivBleState.setImageResource(2131558428)
                    binding.tvOnOff.setBackgroundResource(2131230962)
                    binding.ivOnOffStatus.setImageResource(2131558448)
                    binding.tvOnOff.isEnabled = false
                }

                4145 -> {
                    if (msg.data.getBoolean("isOtaUpdate", false)) {
                        deviceUpdateProgressPopup?.dismiss()
                    }
                    binding.ivBleState.setImageResource(2131558428)
                    binding.tvOnOff.setBackgroundResource(2131230962)
                    binding.tvOnOff.isEnabled = false
                    binding.ivOnOffStatus.setImageResource(2131558448)
                }

                else -> {}
            }
        }
    }

    /**
     * The helper reports every Bluetooth and OTA event back through mHandler.
     */
    private var mBleHelper = DeviceBleHelper(mHandler, this)

    /**
     * Runs 5 s after showOnOffStatusPopup. It acts only if the popup is still showing, which means
     * no success reply has cancelled it.
     */
    var onOffStatusTimeOut = Runnable {
        if (onOffStatusPopup != null && onOffStatusPopup!!.isShowing) {
            onOffStatusPopup?.dismiss()
            ToastUtils.showShort(2131755372)
        }
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_soap_dispenser_01
    }

    override fun initVariableId(): Int {
        return 7
    }

    /**************************************************************** OTA 升级 ****************************************************************/

    /**
     * OTA 固件升级弹窗
     */
    private fun showUpdateHintPopup() {
        // On confirm, 1200 bytes each set to 0x41 are written to the device. The progress popup
        // appears after 1 s, and OTA work starts after 2 s with the update's file name and MD5.
        // Both delays go through mHandler, so onDestroy cancels them.
        val sureHintPopup = SureHintPopup(this, getString(2131755191))
        sureHintPopup.setClickListener {
            val mSendData = ByteArray(1200)
            Arrays.fill(mSendData, (0x41).toByte())
            mBleHelper.bleWriteData(mSendData)

            showDeviceUpdateProgressPopup()

            mHandler.postDelayed({
                viewModel.deviceCheckUpdateEntity.get()?.let {
                    mBleHelper.startOTAUpdateWork(it.fileName, it.fileMd5)
                }
            }, 2000)
        }

        sureHintPopup.showPopupWindow()
    }
}
