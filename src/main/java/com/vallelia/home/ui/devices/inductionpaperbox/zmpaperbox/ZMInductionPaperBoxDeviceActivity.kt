/*
 * Shows and controls one paper box device: it renders the device's status and settings, lets the
 * user change them, runs a test paper feed, unlocks the box, renames or moves or deletes it, and
 * drives a firmware upgrade over Bluetooth. The view model supplies the device entity and click
 * events through its uc LiveData, and the settings popups write user choices into that same entity
 * before modifySetting asks the view model to send them. DeviceBleHelper reports connection
 * changes, incoming device data and upgrade progress as Messages to mHandler, which updates the
 * connection and lock views and reacts to text replies from the device. Order matters: initData
 * reads the intent extras before building views and registering the Bluetooth receiver, and
 * onResume reloads the device details. The first data update hands the device number to the helper
 * and requests Bluetooth permissions, and onDestroy releases the helper and drops pending handler
 * work.
 */
package com.vallelia.home.ui.devices.inductionpaperbox.zmpaperbox

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import com.vallelia.common_base.base.BaseActivity
import com.vallelia.home.BR
import com.vallelia.home.R
import com.vallelia.home.ble.DeviceBleHelper
import com.vallelia.home.entity.RadioCheckEntity
import com.vallelia.home.entity.RoomEntity
import com.vallelia.home.entity.devices.ZMInductionPaperBoxEntity
import com.vallelia.home.enums.WifiConfigEnum
import com.vallelia.home.ui.devices.ConnectDevicesConfigActivity
import com.vallelia.home.ui.dialog.EditTextPopup
import com.vallelia.home.ui.dialog.SureHintPopup
import com.vallelia.home.ui.dialog.devices.DeviceModifyRoomPopup
import com.vallelia.home.ui.dialog.devices.DeviceOfflinePopup
import com.vallelia.home.ui.dialog.devices.DeviceParamsPickPopup
import com.vallelia.home.ui.dialog.devices.DeviceParamsSettingPopup
import com.vallelia.home.ui.dialog.devices.DeviceTestSpraySuccessPopup
import com.vallelia.home.ui.dialog.devices.DeviceUpdateProgressPopup
import com.vallelia.home.ui.dialog.devices.ad016.DeviceRemainThresholdPopup
import com.vallelia.home.ui.dialog.devices.ad016.HintCenterPopup
import razerdp.basepopup.BasePopupWindow
import com.tbruyelle.rxpermissions3.RxPermissions
import unnamed.ViewClickListener
import unnamed.ClickListener
import unnamed.DeviceUtils
import androidx.lifecycle.ViewModelProviders
import unnamed.LogUtils
import unnamed.DensityUtils
import com.clj.fastble.BleManager
import unnamed.ZmBindingBase
import unnamed.DeviceIconHelper
import unnamed.ViewVisibilityUtils
import unnamed.ViewVisibilityUtils.onClick
import unnamed.AppViewModelFactory
import unnamed.ToastUtils
import androidx.activity.result.contract.ActivityResultContracts
import unnamed.HexUtils
import java.util.ArrayList
import java.util.Arrays

class ZMInductionPaperBoxDeviceActivity : BaseActivity<ZmBindingBase,ZMInductionPaperBoxViewModel>() {

    //蓝牙消息处理
    private val mHandler: Handler =
        object : Handler(Looper.myLooper()!!) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                // Dispatches on the numeric event codes posted by DeviceBleHelper. Several codes
                // share a branch body, and any code not listed is ignored.
                when (msg.what) {
                    //显示连接中动画
                    4113 -> {
                        binding.ivBleConnect.setAnimation(R.raw.device_connect_loading)
                        binding.ivBleConnect.playAnimation()
                    }

                    //显示连接中动画
                    4128 -> {
                        binding.ivBleConnect.setAnimation(R.raw.device_connect_loading)
                        binding.ivBleConnect.playAnimation()
                    }

                    //显示已连接状态
                    4130 -> {
                        binding.ivBleConnect.cancelAnimation()
                        binding.ivBleConnect.setImageResource(R.mipmap.device_connected)
                        binding.ivLock.setBackgroundResource(2131230981)
                        binding.layoutBleConnect.setEnabled(true)
                        binding.layoutBleConnect.setBackgroundResource(R.drawable.connected_bg)
                        // A missing flag counts as false, so by default the offline popup can
                        // appear after a connect.
                        val isReConnect = msg.data.getBoolean("isReConnect", false)
                        val entity = viewModel.deviceEntity.get() as ZMInductionPaperBoxEntity?
                        if ((entity == null || entity.onlineStatus != 1) && !isReConnect
                        ) { //云端离线，蓝牙连接才显示
                            showOfflinePopup()
                        }
                    }

                    //显示未连接状态
                    4129 -> {
                        binding.ivBleConnect.cancelAnimation()
                        binding.ivBleConnect.setImageResource(R.mipmap.device_disconnected)
                        binding.ivLock.setBackgroundResource(R.drawable.ic_lock_disable)
                        binding.layoutBleConnect.setBackgroundResource(R.drawable.disconnected_bg)
                        binding.layoutBleConnect.setEnabled(false)
                    }

                    //非扫描设备时显示未连接状态
                    4112 -> {
                        // Resets the icon only when the helper is not scanning, so a scan in
                        // progress keeps its loading animation. Unlike the other disconnect
                        // branches, this one leaves the lock background alone.
                        val isScanDevice = msg.data.getBoolean("isScanDevice", false)
                        if (!isScanDevice) {
                            binding.ivBleConnect.cancelAnimation()
                            binding.ivBleConnect.setImageResource(R.mipmap.device_disconnected)
                            binding.layoutBleConnect.setBackgroundResource(R.drawable.disconnected_bg)
                            binding.layoutBleConnect.setEnabled(false)
                        }
                    }

                    //显示未连接状态，OTA升级中则关闭进度弹窗
                    4131 -> {
                        // The progress popup is closed only when the helper marks the drop as
                        // happening during an upgrade. Closing it also calls stopOTAUpdateWork
                        // through the dismiss listener set in showDeviceUpdateProgressPopup.
                        if (msg.data.getBoolean("isOtaUpdate", false)) {
                            if (mDeviceUpdateProgressPopup != null) {
                                mDeviceUpdateProgressPopup!!.dismiss()
                            }
                        }
                        binding.ivBleConnect.setImageResource(R.mipmap.device_disconnected)
                        binding.ivLock.setBackgroundResource(R.drawable.ic_lock_disable)
                        binding.layoutBleConnect.setBackgroundResource(R.drawable.disconnected_bg)
                        binding.layoutBleConnect.setEnabled(false)
                    }

                    //显示未连接图标，OTA升级中则关闭进度弹窗
                    4145 -> {
                        if (msg.data.getBoolean("isOtaUpdate", false)) {
                            if (mDeviceUpdateProgressPopup != null) {
                                mDeviceUpdateProgressPopup!!.dismiss()
                            }
                        }
                        // Unlike the 4131 branch, this one changes only the icons and leaves the
                        // connect layout's background and enabled state as they were.
                        binding.ivBleConnect.setImageResource(R.mipmap.device_disconnected)
                        binding.ivLock.setBackgroundResource(R.drawable.ic_lock_disable)
                    }

                    //接收设备数据
                    4097 -> {
                        // Defaults to an empty string, so every contains check below fails when
                        // the message carries no text.
                        val dataStr =
                            msg.data.getString("strData", "")
                        val byteData =
                            msg.data.getByteArray("byteData")
                        if (byteData != null) {
                            //解析上报帧中的锁状态
                            if (byteData[0].toInt() == '<'.code
                                && byteData.size == 59
                            ) {
                                val lockStatus = byteData[36]
                                val entity = viewModel.deviceEntity.get() as ZMInductionPaperBoxEntity?
                                if (entity != null) {
                                    entity.lockStatus = lockStatus.toInt()
                                }
                                if (lockStatus.toInt() == 0) {
                                    binding.ivLock.setImageResource(R.mipmap.ic_lock_switch)
                                } else {
                                    binding.ivLock.setImageResource(R.mipmap.ic_unlock_switch)
                                }
                            }
                        }
                        // The text checks are tried in order, and only the first match runs. A
                        // configuration success gets a toast, and then the current settings are
                        // sent again with mode 2.
                        if (dataStr.contains("config succeed")) {
                            ToastUtils.showShort(getString(R.string.connect_config_success))
                            val strData = viewModel.getStrJsonObject(2)
                            viewModel.requestZMInductionPaperBoxDeviceSendSet(strData, 2)
                        } else if (dataStr.contains("paper succeed") && isTestSpray) {
                            isTestSpray = false
                            if (mTestPaperPopup != null) {
                                mTestPaperPopup!!.setSuccess(true)
                            }
                            removeCallbacks(paperTestTimeOut)
                            val entity = viewModel.deviceEntity.get() as ZMInductionPaperBoxEntity?
                            if (entity != null) {
                                val todayUseCount = entity.todayUseCount + 1
                                entity.todayUseCount = todayUseCount
                                binding.tvTodayUseCount.text = entity.todayUseCount.toString()
                            }
                        } else if (dataStr.contains("paper fail") && isTestSpray) {
                            // On failure the flag is cleared and the waiting popup is closed. The
                            // timeout runnable stays posted, but it only acts if a test popup is
                            // still showing.
                            isTestSpray = false
                            if (mTestPaperPopup != null) {
                                mTestPaperPopup!!.dismiss()
                            }
                            ToastUtils.showShort(R.string.device_paper_test_failed)
                        } else if (dataStr.contains("(unlock succeed)")) {
                            // Sets lockStatus to 1 locally, which makes unLockingRequest refuse
                            // further unlock attempts until a refresh or a status frame reports a
                            // different value.
                            ToastUtils.showShort(getString(R.string.device_unlocking))
                            binding.ivLock.setImageResource(R.mipmap.ic_unlock_switch)
                            val entity = viewModel.deviceEntity.get() as ZMInductionPaperBoxEntity?
                            entity?.lockStatus = 1
                        } else if (dataStr.contains("(unlock fail)")) {
                            ToastUtils.showShort(getString(R.string.device_unlock_fail))
                        }
                    }

                    //请求开启蓝牙
                    4115 -> bluetoothLauncher.launch(Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"))

                    //OTA升级进度
                    4160 -> {
                        val progress = msg.data.getInt("progress")
                        if (mDeviceUpdateProgressPopup != null) {
                            if (mDeviceUpdateProgressPopup!!.isShowing) {
                                // Progress is capped at 100 and applied only while the popup is
                                // visible. For example, 130 shows as 100, and a hidden or missing
                                // popup ignores the update.
                                if (progress > 100) {
                                    mDeviceUpdateProgressPopup!!.setUpdateProgress(100)
                                } else {
                                    mDeviceUpdateProgressPopup!!.setUpdateProgress(progress)
                                }
                            }
                        }
                    }

                    //OTA升级成功
                    4161 -> {
                        if (mDeviceUpdateProgressPopup != null) {
                            mDeviceUpdateProgressPopup!!.dismiss()
                        }
                        // The label now shows the version from the update check, and the upgrade
                        // arrow is hidden.
                        binding.tvVersion.text = StringBuffer().append("v").append(
                            viewModel.deviceCheckUpdateEntity.get()?.version
                        )
                        DeviceIconHelper.setEndDrawableIsShow(
                            binding.tvVersion,
                            View.GONE
                        )
                        //升级成功，解绑升级点击事件
                        binding.tvVersion.setOnClickListener(null)
                        // With both click listeners removed, the upgrade prompt cannot be opened
                        // again until startUpdateNotify sets a new listener.
                        binding.tvFirmwareVersion.setOnClickListener(null)

                        val entity = viewModel.deviceEntity.get() as ZMInductionPaperBoxEntity?
                        if (entity != null) {
                            // Reports the newly installed version for this device to the server.
                            viewModel.requestDeviceSyncUpdate(
                                entity.deviceId,
                                viewModel.deviceCheckUpdateEntity.get()?.version
                            )
                        }
                    }

                    //OTA升级结束，关闭进度弹窗
                    4162 -> {
                        if (mDeviceUpdateProgressPopup != null) {
                            mDeviceUpdateProgressPopup!!.dismiss()
                        }
                    }
                }
            }
        }

    /**
     * 蓝牙开启请求的返回结果
     * */
    private val bluetoothLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Searches and connects only when the user accepted the request and the adapter now
            // reports Bluetooth as on. A refusal does nothing.
            val mBluetoothManager = BleManager.getInstance()
            if (mBluetoothManager.isBlueEnable) {
                mBleHelper.searchAndConnect()
            }
        }
    }
    /**
     * Room choices passed in by the caller. When null, showModifyRoomPopup does nothing.
     */
    private var mRoomList: List<RoomEntity>? = null
    /**
     * The settings popups below are created on first use and reused after that. Their save
     * listeners keep a reference to the entity that existed when they were created.
     */
    private var mGearLengthSettingPopup: DeviceParamsSettingPopup? = null
    private var mWorkModelSettingPopup: DeviceParamsSettingPopup? = null
    private var mCleanReminderPopup: DeviceParamsSettingPopup? = null
    private var mDeviceRemainThresholdPopup: DeviceRemainThresholdPopup? = null
    private var deviceTotalUseLengthPopup: HintCenterPopup? = null
    private var mTestPaperPopup: DeviceTestSpraySuccessPopup? = null
    private var mMakeBulkSettingPopup: DeviceParamsSettingPopup? = null
    /**
     * Replaced by a new instance on every upgrade start. Handler branches dismiss whichever
     * instance is current.
     */
    private var mDeviceUpdateProgressPopup: DeviceUpdateProgressPopup? = null
    private var mDeviceOfflinePopup: DeviceOfflinePopup? = null

    /**
     * Posted 5 seconds after the test popup appears and cancelled by a "paper succeed" reply. If
     * the popup is still showing when it runs, it closes the popup and shows a failure toast.
     */
    var paperTestTimeOut = Runnable {
        mTestPaperPopup?.let {
            if (it.isShowing) {
                it.dismiss()
                ToastUtils.showShort(R.string.device_paper_test_fail)
            }
        }
    }
    /**
     * Stays 0 when no id was passed, and onResume then skips both the Bluetooth resume and the
     * detail request.
     */
    private var deviceId = 0
    /**
     * Makes sure the device number is set and permissions are requested only on the first data
     * update of this activity instance.
     */
    private var isInitData = false
    /**
     * True between sending a test feed and receiving a "paper succeed" or "paper fail" reply.
     * Other paper replies are ignored while it is false.
     */
    private var isTestSpray = false

    /**
     * Built at construction with this handler and activity, so every Bluetooth event comes back to
     * mHandler.
     */
    @JvmField
    var mBleHelper: DeviceBleHelper = DeviceBleHelper(mHandler,this)


    override fun initData() {
        // A missing roleId defaults to 1 and a missing deviceId to 0. Extras are read before the
        // view and the Bluetooth receiver are set up.
        super.initData()
        val bundle = intent.extras
        if (bundle != null) {
            deviceId = bundle.getInt("deviceId", 0)
            val roleId = bundle.getInt("roleId", 1)
            viewModel.roleId.set(roleId)
            mRoomList = bundle.getParcelableArrayList("roomList")
        }
        initView()
        initBleManager()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        LogUtils.i("onBackPressed")
    }

    override fun onDestroy() {
        super.onDestroy()
        // After the helper is destroyed, pending handler work is dropped: the delayed progress
        // popup, the delayed OTA start and the paper test timeout. Without this, that work could
        // run after the screen is gone.
        mBleHelper.destroy()
        mHandler.removeCallbacksAndMessages(null)
        LogUtils.i("onDestroy:")
    }

    override fun onResume() {
        super.onResume()
        // Reloads the details each time the screen comes back, so changes made elsewhere show up.
        // The Bluetooth resume is skipped when no device id was given.
        if (deviceId != 0) {
            mBleHelper.onResume()
            viewModel.requestZMInductionPaperBoxDeviceDetailGet(deviceId)
        }
    }

    override fun onStop() {
        super.onStop()
        // Paired with the onResume call above, so the helper pauses its work while the screen is
        // not visible.
        mBleHelper.onStop()
    }

    @SuppressLint("SetTextI18n")
    override fun initViewObservable() {
        super.initViewObservable()
        //数据更新后刷新界面
        viewModel.uc.dataUpdateLive.observe(this) {
            val entity = viewModel.deviceEntity.get()
            if (entity != null) {
                binding.tvDeviceNo.text = StringBuffer().append("ID:").append(entity.deviceNo)
                // Each status icon follows its field. remainStatus 0 and powerStatus 0 show their
                // icons, while faultStatus and paperStatus show theirs when non-zero.
                if (entity.remainStatus == 0) ViewVisibilityUtils.visible(binding.ivRemainState)//耗材状态，异常状态显示
                else ViewVisibilityUtils.gone(binding.ivRemainState)

                if (entity.powerStatus == 0) {
                    ViewVisibilityUtils.visible(binding.ivCell)
                } else {
                    ViewVisibilityUtils.gone(binding.ivCell)
                }

                //故障状态，异常状态显示
                if (entity.faultStatus != 0) {
                    ViewVisibilityUtils.visible(binding.ivAbnormal)
                } else {
                    ViewVisibilityUtils.gone(binding.ivAbnormal)
                }

                if (entity.paperStatus != 0) {
                    ViewVisibilityUtils.visible(binding.ivPaperState)
                } else {
                    ViewVisibilityUtils.gone(binding.ivPaperState)
                }

                if (entity.lockStatus == 0) {
                    binding.ivLock.setImageResource(R.mipmap.ic_lock_switch)
                } else {
                    binding.ivLock.setImageResource(R.mipmap.ic_unlock_switch)
                }

                // The room is shown only when one is set, as "room-inner" when an inner room also
                // exists, for example "Kitchen-Shelf". With roomId 0 the previous text stays.
                if (entity.roomId != 0) {
                    val stringBuilder = java.lang.StringBuilder()
                    stringBuilder.append(entity.roomName)
                    if (entity.roomInnerId != 0) {
                        stringBuilder.append("-")
                        stringBuilder.append(entity.roomInnerName)
                    }
                    binding.tvRoomName.text = stringBuilder.toString()
                }

                if (entity.onlineStatus == 1) {
                    binding.ivOnlineStatus.setImageResource(R.mipmap.online_status_normal)
                } else {
                    binding.ivOnlineStatus.setImageResource(R.mipmap.offline_status_normal)
                }

                val remainThreshold = entity.remainThreshold
                // Only 0 and 1 are mapped, and any other threshold leaves the text unchanged. The
                // same holds for useMode below.
                if (remainThreshold == 0) {
                    binding.tvRemainThreshold.text = getString(R.string.device_low_residual)
                } else if (remainThreshold == 1) {
                    binding.tvRemainThreshold.text = getString(R.string.device_high_residual)
                }

                val useMode = entity.useMode
                if (useMode == 0) {
                    binding.tvUseMode.text = getString(R.string.common_manual)
                } else if (useMode == 1) {
                    binding.tvUseMode.text = getString(R.string.common_Automatic)
                }

                // Setting isChecked here fires the switch listener from initView. The early
                // returns there stop a resend, because the entity already matches the new state.
                binding.switchCleanReminder.isChecked = entity.cleanTipStatus == 1
                binding.tvCleanReminder.text =
                    getString(R.string.device_clean_reminder_setting, entity.cleanTipCount)

                if (entity.rfidInfo != null) {
                    val rfidInfo = entity.rfidInfo!!
                    binding.tvRfid.text = rfidInfo.rfid
                    // Maps the RFID status: -2 shows "--", 3 means not supported, 0 means empty
                    // and 1 means normal. Other values leave the previous text and colour.
                    val status = rfidInfo.status
                    if (status == -2) {
                        binding.tvRfidStatus.text = "--"
                    } else if (status == 3) {
                        binding.tvRfidStatus.text = getString(R.string.device_paper_nonsupport)
                        binding.tvRfidStatus.setTextColor(getColor(R.color.primary_toast_fail))
                    } else if (status == 0) {
                        binding.tvRfidStatus.text = getString(R.string.device_paper_empty)
                        binding.tvRfidStatus.setTextColor(getColor(R.color.primary_toast_fail))
                    } else if (status == 1) {
                        binding.tvRfidStatus.text = getString(R.string.device_paper_normal)
                        binding.tvRfidStatus.setTextColor(getColor(R.color.secondary_d17c60))
                    }

                    // Use count and length are shown only for the normal and not-supported states.
                    // An empty length string keeps the previous text.
                    if (rfidInfo.status == 1 || rfidInfo.status == 3) {
                        binding.tvRfidUseCount.text = rfidInfo.useCount.toString()
                        if (!TextUtils.isEmpty(rfidInfo.useLength)) {
                            binding.tvRfidUseLength.text = rfidInfo.useLength
                        }
                    }
                }
                val s0 = DeviceUtils.deviceLastUpdateTime(
                    entity.lastUpdateTime,
                    entity.onlineStatus
                )
                // The last-update line is hidden when the helper returns an empty string for this
                // time and online status.
                if (TextUtils.isEmpty(s0)) {
                    binding.tvLastUpdateTime.visibility = View.GONE
                } else {
                    binding.tvLastUpdateTime.text = s0
                    binding.tvLastUpdateTime.visibility = View.VISIBLE
                }

                binding.tvGearLength.text = entity.gearLength.toString() + "cm"
                binding.tvTodayUseCount.text = entity.todayUseCount.toString()
                binding.tvTotalUseRoll.text = entity.totalUseRoll.toString()
                binding.tvVersion.text = StringBuffer().append("v").append(entity.version)
                // Runs once: the helper needs the device number before it is asked to check
                // permissions, which is where the Bluetooth work starts.
                if (!isInitData) {
                    //查询权限
                    mBleHelper.deviceNo = entity.deviceNo

                    mBleHelper.requestBluePermission(
                        RxPermissions(this)
                    )
                    isInitData = true
                }
            }
        }

        // The view model hands back a hex string, which is turned into bytes and written to the
        // device. Data that arrives while Bluetooth is not connected is dropped.
        viewModel.uc.sendSetResponseData.observe(this) { dataHexStr ->
            if (mBleHelper.isConn()) {
                val bytes = HexUtils.hexStringToByteArray(dataHexStr)
                mBleHelper.bleWriteData(bytes)
            }
        }

        //档位距离设置
        viewModel.uc.gearLengthClick.observe(this) {
            showDeviceGearLengthPopup()
        }


        //总使用余量点击
        viewModel.uc.totalUseLengthClick.observe(this) {
            showTotalUseLengthPopup()
        }

        //余量阈值设置点击
        viewModel.uc.remainThresholdSettingClick.observe(this) {
            showDeviceRemainThresholdPopup()
        }

        //测试出纸点击
        viewModel.uc.paperTestClick.observe(this) {
            testPaperRequest()
        }

        //锁按钮
        viewModel.uc.changeLockStatusClick.observe(this) {
            unLockingRequest()
        }
        //工作模式设置
        viewModel.uc.workModelClick.observe(this) {
            showWorkModelSettingPopup()
        }
        //补充提示设置点击
        viewModel.uc.cleanReminderClick.observe(this) {
            showCleanReminderPopup()
        }
        //修改设备名称
        viewModel.uc.modifyDeviceNameClick.observe(this) {
            showModifyDeviceName()
        }
        //修改所在房间
        viewModel.uc.modifyDeviceRoomClick.observe(this) {
            showModifyRoomPopup()
        }
        //批量设置
        viewModel.uc.makeBulkSettingClick.observe(this) {
            showMakeBulkSettingPopup()
        }
        viewModel.uc.deleteDeviceClick.observe(this) {
            showDeviceDeletePopup()
        }
        //更新提示
        viewModel.uc.startUpdateNotify.observe(this) {
            // Expects the update check entity to be set when this event fires. A null value would
            // throw here.
            val versionCode =
                viewModel.deviceCheckUpdateEntity.get()!!.version
            binding.apply {
                tvVersion.text = getString(R.string.device_upgrade, versionCode)
                DeviceIconHelper.setEndDrawableIsShow(tvVersion, View.VISIBLE)
                // Upgrading needs a live Bluetooth connection. Without one, tapping only shows a
                // hint.
                tvFirmwareVersion.onClick {
                    if (mBleHelper.isConn()) {
                        showUpdateHintPopup()
                    } else {
                        ToastUtils.showShort(getString(R.string.device_switch_off_tip))
                    }
                }
            }
        }
    }

    override fun initViewModel(): ZMInductionPaperBoxViewModel {
        val factory = AppViewModelFactory.getInstance(application)
        return ViewModelProviders.of(this, factory).get(ZMInductionPaperBoxViewModel::class.java)
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_zm_induction_pager_box_device
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    private fun initView() {
        // The fade distance is 80 dp in pixels, for example 240 px at density 3.
        val maxDistance = DensityUtils.dip2px(this, 80f)
        binding.scrollView.setOnScrollChangeListener { v: View, _, scrollY: Int, _, _ ->
            if (scrollY > binding.tvDeviceName.bottom - maxDistance) {
                ViewVisibilityUtils.visible(binding.tvDeviceTitle)
            } else {
                ViewVisibilityUtils.gone(binding.tvDeviceTitle)
            }
            if (scrollY > maxDistance) {
                binding.layoutTitleBar.setBackgroundColor(
                    DeviceUtils.changeAlpha(
                        getColor(R.color.white), 1f
                    )
                )
            } else {
                // Below the threshold the bar's alpha grows with the scroll. For example, scrollY
                // 120 over 240 px gives alpha 0.5, and anything past 240 is fully opaque white.
                val alpha = scrollY.toFloat() /maxDistance
                val colorTmp = DeviceUtils.changeAlpha(
                    getColor(R.color.white),
                    alpha
                )
                binding.layoutTitleBar.setBackgroundColor(colorTmp)
            }
        }

        binding.switchCleanReminder.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            val entity = viewModel.deviceEntity.get() as ZMInductionPaperBoxEntity?
            if (entity != null) {
                // These returns fire when the switch already matches the entity, which happens
                // when the data observer sets it, so only a real user change is sent.
                if (isChecked && entity.cleanTipStatus == 1) return@setOnCheckedChangeListener
                if (!isChecked && entity.cleanTipStatus == 0) return@setOnCheckedChangeListener

                if (isChecked) {
                    entity.cleanTipStatus = 1
                    // The reminder count row can be tapped, and shows its arrow, only while
                    // reminders are enabled.
                    binding.layoutCleanReminder.isClickable = true
                    DeviceIconHelper.setEndDrawableIsShow(binding.tvCleanReminder, View.VISIBLE)
                } else {
                    entity.cleanTipStatus = 0
                    binding.layoutCleanReminder.isClickable = false
                    DeviceIconHelper.setEndDrawableIsShow(binding.tvCleanReminder, View.GONE)
                }
                modifySetting()
            }
        }
    }

    //下发当前设置，未连接蓝牙时先重连
    private fun modifySetting() {
        var mode = 0
        if (mBleHelper.isConn()) {
            mode = 1
        } else {
            mBleHelper.reClientBleDevice()
        }
        val strData = viewModel.getStrJsonObject(mode)
        viewModel.requestZMInductionPaperBoxDeviceSendSet(strData, mode)
    }

    //补充提醒设置
    private fun showCleanReminderPopup() {
        val entity = viewModel.deviceEntity.get() as ZMInductionPaperBoxEntity?
        if (entity != null) {
            // Created once per screen. The three presets map positions 0, 1 and 2 to counts 20, 30
            // and 50.
            if (mCleanReminderPopup == null) {
                mCleanReminderPopup = DeviceParamsSettingPopup(
                    this
                )
                val dataList: MutableList<RadioCheckEntity> =
                    ArrayList()
                dataList.add(
                    RadioCheckEntity(
                        getString(
                            R.string.device_clean_reminder_setting,
                            20
                        )
                    )
                )
                dataList.add(
                    RadioCheckEntity(
                        getString(
                            R.string.device_clean_reminder_setting,
                            30
                        )
                    )
                )
                dataList.add(RadioCheckEntity(
                    getString(
                        R.string.device_clean_reminder_setting,
                        50
                    )
                ))
                mCleanReminderPopup!!.dialogTitle = getString(R.string.device_out_paper_set_hint)
                mCleanReminderPopup!!.paramsDataList = dataList
                mCleanReminderPopup!!.saveClickListener = ClickListener {
                    // A position outside 0 to 2 leaves the count unchanged, yet the current
                    // settings are still sent.
                    if (it == 0) {
                        entity.cleanTipCount = 20
                    } else if (it == 1) {
                        entity.cleanTipCount = 30
                    } else if (it == 2) {
                        entity.cleanTipCount = 50
                    }
                    modifySetting()
                    binding.tvCleanReminder.text =
                        getString(R.string.device_clean_reminder_setting, entity.cleanTipCount)
                }
                var selectPosition: Int
                val cleanTipCount = entity.cleanTipCount
                // A count that is not a preset, for example a custom 45, preselects nothing (-1).
                selectPosition = when (cleanTipCount) {
                    20 -> {
                        0
                    }

                    30 -> {
                        1
                    }

                    50 -> {
                        2
                    }

                    else -> {
                        -1
                    }
                }
                mCleanReminderPopup!!.mSelectPosition = selectPosition
                // The custom option closes the preset list and opens the 1 to 200 picker instead.
                mCleanReminderPopup!!.customClickListener = ViewClickListener {
                    mCleanReminderPopup!!.dismiss()
                    showCustomizeCleanReminder()
                }
            }
            mCleanReminderPopup!!.showPopupWindow()
        }
    }

    //自定义补纸提醒
    @SuppressLint("SetTextI18n")
    private fun showCustomizeCleanReminder() {
        val entity = viewModel.deviceEntity.get() as ZMInductionPaperBoxEntity?
        if (entity != null) {
            val pickPopup = DeviceParamsPickPopup(this)
            val dataList: MutableList<String> = ArrayList()
            // Wheel index equals count minus 1. For example, a count of 30 preselects index 29,
            // and saving index 49 stores 50.
            for (i in 1..200) {
                dataList.add(getString(R.string.device_clean_reminder_setting, i))
            }
            pickPopup.dialogTitle = getString(R.string.device_paper_set_custom)
            pickPopup.mSelectPosition = entity.cleanTipCount - 1
            pickPopup.wheelViewDataList = dataList
            pickPopup.saveClickListener = ClickListener {
                entity.cleanTipCount = it + 1
                modifySetting()
                binding.tvCleanReminder.text =
                    getString(R.string.device_clean_reminder_setting, entity.cleanTipCount)
                pickPopup.dismiss()
            }
            pickPopup.showPopupWindow()
        }
    }

    //档位长度设置
    @SuppressLint("SetTextI18n")
    private fun showDeviceGearLengthPopup() {
        val entity = viewModel.deviceEntity.get() as ZMInductionPaperBoxEntity?
        if (entity != null) {
            if (mGearLengthSettingPopup == null) {
                mGearLengthSettingPopup = DeviceParamsSettingPopup(
                    this
                )

                // Presets 23, 35 and 46 cm map to positions 0, 1 and 2. Any other stored length
                // preselects nothing.
                val dataList: MutableList<RadioCheckEntity> = ArrayList()
                dataList.add(RadioCheckEntity("23cm"))
                dataList.add(RadioCheckEntity("35cm"))
                dataList.add(RadioCheckEntity("46cm"))
                mGearLengthSettingPopup!!.dialogTitle = getString(R.string.device_gear_distance_setting)
                mGearLengthSettingPopup!!.paramsDataList = dataList
                mGearLengthSettingPopup!!.saveClickListener = ClickListener { position ->
                    if (position == 0) {
                        entity.gearLength = 23
                    } else if (position == 1) {
                        entity.gearLength = 35
                    } else if (position == 2) {
                        entity.gearLength = 46
                    }
                    modifySetting()
                    binding.tvGearLength.text = entity.gearLength.toString() + "cm"
                }
                val selectPosition: Int = when (entity.gearLength) {
                    23 -> {
                        0
                    }

                    35 -> {
                        1
                    }

                    46 -> {
                        2
                    }

                    else -> {
                        -1
                    }
                }
                mGearLengthSettingPopup!!.mSelectPosition = selectPosition
                mGearLengthSettingPopup!!.customClickListener = ViewClickListener {
                    mGearLengthSettingPopup!!.dismiss()
                    showCustomizeGearLength()
                }
            }
            mGearLengthSettingPopup!!.showPopupWindow()
        }
    }

    //自定义档位长度
    @SuppressLint("SetTextI18n")
    private fun showCustomizeGearLength() {
        val entity = viewModel.deviceEntity.get() as ZMInductionPaperBoxEntity?
        if (entity != null) {
            val pickPopup = DeviceParamsPickPopup(this)
            val dataList: MutableList<String> = ArrayList()
            // The custom range is 15 to 99 cm, and the wheel index equals length minus 15. For
            // example, 46 preselects index 31, and saving index 20 stores 35 cm.
            for (i in 15..99) {
                dataList.add("$i" + "cm")
            }
            pickPopup.dialogTitle = getString(R.string.device_out_paper_set_hint)
            pickPopup.mSelectPosition = entity.gearLength - 15
            pickPopup.wheelViewDataList = dataList
            pickPopup.saveClickListener = ClickListener {
                val gearLength = it + 15
                (viewModel.deviceEntity.get() as ZMInductionPaperBoxEntity?)?.gearLength = gearLength
                binding.tvGearLength.text = gearLength.toString() + "cm"
                modifySetting()
                pickPopup.dismiss()
            }
            pickPopup.showPopupWindow()
        }
    }

    //余量阈值设置
    private fun showDeviceRemainThresholdPopup() {
        val entity = viewModel.deviceEntity.get() as ZMInductionPaperBoxEntity?
        if (entity != null) {
            if (mDeviceRemainThresholdPopup == null) {
                // Created with the threshold current at first use and reused after that.
                mDeviceRemainThresholdPopup = DeviceRemainThresholdPopup(
                    this, entity.remainThreshold, 1
                )
                mDeviceRemainThresholdPopup!!.setSaveClickListener {
                    // The mapping from position to value is inverted: position 0 stores threshold
                    // 1 (high) and position 1 stores 0 (low), matching the labels set in the data
                    // observer.
                    if (it == 0) {
                        entity.remainThreshold = 1
                        binding.tvRemainThreshold.text = getString(R.string.device_high_residual)
                    } else if (it == 1) {
                        entity.remainThreshold = 0
                        binding.tvRemainThreshold.text = getString(R.string.device_low_residual)
                    }
                    modifySetting()
                }
            }
            mDeviceRemainThresholdPopup!!.showPopupWindow()
        }
    }


    //显示设备更新进度
    private fun showDeviceUpdateProgressPopup() {
        mDeviceUpdateProgressPopup = DeviceUpdateProgressPopup(
            this, R.mipmap.ic_device_update_notify
        )
        // Any dismissal stops the upgrade. That includes the handler closing the popup on
        // disconnect, success or finish, and the user closing it.
        mDeviceUpdateProgressPopup!!.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                mBleHelper.stopOTAUpdateWork()
            }
        })
        // The popup appears 1 second later. The delayed show is dropped if the activity is
        // destroyed first.
        mHandler.postDelayed({ mDeviceUpdateProgressPopup?.showPopupWindow() }, 1000)
    }


    //显示批量设置内容
    private fun showMakeBulkSettingPopup() {
        if (mMakeBulkSettingPopup == null) {
            mMakeBulkSettingPopup = DeviceParamsSettingPopup(
                this
            )
            val dataList = ArrayList<RadioCheckEntity>()
            // Two options. Position 1 needs the device to be assigned to a room.
            dataList.add(RadioCheckEntity(getString(2131755266), getString(R.string.device_make_bulk_setting_one)))
            dataList.add(RadioCheckEntity(getString(2131755268), getString(R.string.device_make_bulk_setting_two)))
            mMakeBulkSettingPopup!!.dialogTitle = getString(R.string.device_one_click)
            mMakeBulkSettingPopup!!.paramsDataList = dataList
            mMakeBulkSettingPopup!!.saveClickListener = ClickListener { position ->
                if (position != -1) {
                    if (position == 1) {
                        val entity = viewModel.deviceEntity.get() as ZMInductionPaperBoxEntity?
                        if (entity != null && entity.roomId == 0) {
                            ToastUtils.show(
                                R.string.device_no_room_hint
                            )
                            return@ClickListener
                        }
                    }
                    val strData = viewModel.getBatchSyncData(position)
                    viewModel.requestZMInductionPaperBoxDeviceSendSet(strData, 0)
                }
            }
        }
        mMakeBulkSettingPopup!!.showPopupWindow()
    }

    //删除设备
    private fun showDeviceDeletePopup() {
        val popup = SureHintPopup(this, getString(2131755224))
        popup.setClickListener {
            // The delete request goes out only after the user confirms in the popup.
            viewModel.requestDeviceDelete(deviceId)
        }
        popup.showPopupWindow()
    }

    //修改设备名称
    private fun showModifyDeviceName() {
        val entity = viewModel.deviceEntity.get() as ZMInductionPaperBoxEntity?
        if (entity != null) {
            val popup = EditTextPopup(
                this, getString(R.string.device_modify_name), entity.deviceName, getString(R.string.device_name)
            )
            // The new name appears in both the large name and the compact title before the modify
            // request is posted.
            popup.setSureButtonListener {
                binding.tvDeviceName.text = it
                binding.tvDeviceTitle.text = it
                viewModel.requestDeviceModifyPost()
                popup.dismiss()
            }
            popup.showPopupWindow()
        }
    }

    //修改当前房间
    private fun showModifyRoomPopup() {
        if (mRoomList != null) {
            val entity = viewModel.deviceEntity.get() as ZMInductionPaperBoxEntity?
            if (entity != null) {
                // The popup starts on the current room and inner room.
                val popup = DeviceModifyRoomPopup(
                    this, mRoomList, entity.roomId, entity.roomInnerId
                )
                popup.setDialogClickListener {
                    // The popup returns roomId, innerId, roomName and innerName in a Bundle. An
                    // innerId of 0 means no inner room, so only the room name is shown.
                    val roomId = it.getInt("roomId")
                    val roomInnerId = it.getInt("innerId")
                    entity.roomId = roomId
                    entity.roomInnerId = roomInnerId
                    val roomName = StringBuffer()
                    roomName.append(it.getString("roomName"))
                    if (roomInnerId != 0) {
                        roomName.append("-")
                        roomName.append(it.getString("innerName"))
                    }
                    binding.tvRoomName.text = roomName.toString()
                    viewModel.requestDeviceModifyPost()
                }
                popup.showPopupWindow()
            }
        }
    }

    private fun showOfflinePopup() {
        val roleId =
            viewModel.roleId.get()
        // Users with roleId 2 never see this popup. A missing role does not hide it.
        if (roleId == null || roleId != 2) {
            if (mDeviceOfflinePopup == null) {
                mDeviceOfflinePopup = DeviceOfflinePopup(
                    this
                )
                mDeviceOfflinePopup!!.setReConnectClickListener {
                    // Reconfiguration needs the Bluetooth link, because the MAC address of the
                    // connected device is passed on.
                    if (!mBleHelper.isConn()) {
                        ToastUtils.showShort(getString(R.string.device_switch_off_tip))
                        return@setReConnectClickListener
                    }
                    val bundle = Bundle()
                    bundle.putString("address", mBleHelper.mBleDevice?.mac)
                    bundle.putString(
                        "deviceNo",
                        (viewModel.deviceEntity.get() as ZMInductionPaperBoxEntity?)?.deviceNo
                    )
                    bundle.putString(
                        "deviceIcon",
                        (viewModel.deviceEntity.get() as ZMInductionPaperBoxEntity?)?.deviceIcon
                    )
                    // Opens the network setup screen in reconnect mode with the device's address,
                    // number and icon.
                    bundle.putInt("wifiConfigType", WifiConfigEnum.RECONNECT.wifiConfigType)
                    startActivity(ConnectDevicesConfigActivity::class.java, bundle)
                }
            }
            // Created once and shown only when not already visible, so repeated connect events do
            // not stack popups.
            if (mDeviceOfflinePopup != null && !mDeviceOfflinePopup!!.isShowing) {
                mDeviceOfflinePopup!!.showPopupWindow()
            }
        }
    }

    private fun showPaperTestPopup() {
        // A new popup is made for each test.
        mTestPaperPopup = DeviceTestSpraySuccessPopup(
            this,
            false,
            getString(R.string.device_paper_out_wait_hint)
        )
        mTestPaperPopup!!.showPopupWindow()
        // The 5-second timeout starts when the popup reports it is shown, not when the command is
        // sent.
        mTestPaperPopup!!.setOnPopupWindowShowListener {
            mHandler.postDelayed(paperTestTimeOut, 5000)
        }
    }

    private fun showTotalUseLengthPopup() {
        val string = getString(R.string.main_device_total_use_length)
        // Fills the format string with total use length and roll length. A null entity or field is
        // printed as "null".
        val format = String.format(
            string,
            (viewModel.deviceEntity.get() as ZMInductionPaperBoxEntity?)?.totalUseLength,
            (viewModel.deviceEntity.get() as ZMInductionPaperBoxEntity?)?.rollLength
        )
        deviceTotalUseLengthPopup = HintCenterPopup(this, format)
        deviceTotalUseLengthPopup!!.showPopupWindow()
    }

    private fun showUpdateHintPopup() {
        val hintCenterPopup = SureHintPopup(
            this, getString(R.string.device_upgrade_notify_dialog_title)
        )
        // The upgrade starts only after the user confirms this dialog.
        hintCenterPopup.setClickListener {
            //写入1200字节填充数据后开始升级
            val test = ByteArray(1200)
            Arrays.fill(test, 'A'.code.toByte())
            mBleHelper.bleWriteData(test)
            //升级弹框提示
            showDeviceUpdateProgressPopup()
            //等待2秒后开始OTA升级
            mHandler.postDelayed({
                // Takes the file name and MD5 from the update check entity. If that entity is gone
                // by then, no upgrade starts, although the progress popup still appears.
                val updateEntity = viewModel.deviceCheckUpdateEntity.get()
                if (updateEntity != null) {
                    mBleHelper.startOTAUpdateWork(updateEntity.fileName, updateEntity.fileMd5)
                }
            }, 2000L)
        }
        hintCenterPopup.showPopupWindow()
    }

    //工作模式设置
    private fun showWorkModelSettingPopup() {
        val entity = viewModel.deviceEntity.get() as ZMInductionPaperBoxEntity?
        if (entity != null && mWorkModelSettingPopup == null) {
            mWorkModelSettingPopup = DeviceParamsSettingPopup(
                this
            )
            val dataList = ArrayList<RadioCheckEntity>()
            dataList.add(RadioCheckEntity(getString(R.string.common_manual)))
            dataList.add(RadioCheckEntity(getString(R.string.common_Automatic)))
            mWorkModelSettingPopup!!.dialogTitle = getString(R.string.common_use_mode_setting)
            mWorkModelSettingPopup!!.paramsDataList = dataList
            mWorkModelSettingPopup!!.saveClickListener = ClickListener {
                // The list position is stored directly as the mode: 0 is manual and 1 is
                // automatic.
                entity.useMode = it
                modifySetting()
                if (it == 0) {
                    binding.tvUseMode.text = getString(R.string.common_manual)
                } else if (it == 1) {
                    binding.tvUseMode.text = getString(R.string.common_Automatic)
                }
            }
            mWorkModelSettingPopup!!.mSelectPosition = entity.useMode
        }
        mWorkModelSettingPopup?.showPopupWindow()
    }

    //测试出纸
    private fun testPaperRequest() {
        val entity = viewModel.deviceEntity.get() as ZMInductionPaperBoxEntity?
        if (entity != null) {
            // Without a connection nothing happens. With powerStatus 0 the user gets a power hint
            // instead of a test feed.
            if (mBleHelper.isConn()) {
                if (entity.powerStatus == 0) {
                    ToastUtils.showShort(getString(R.string.device_power_off_tip))
                    return
                }
                isTestSpray = true
                showPaperTestPopup()
                // The test payload uses the current gear length and is sent with mode 1.
                val paperTestData = viewModel.getPaperTestData(entity.gearLength)
                viewModel.requestZMInductionPaperBoxDeviceSendSet(paperTestData, 1)
            }
        }
    }

    private fun unLockingRequest() {
        val entity = viewModel.deviceEntity.get() as ZMInductionPaperBoxEntity?
        if (entity != null) {
            // lockStatus 1 already means unlocked, so no command is sent.
            if (entity.lockStatus == 1) {
                ToastUtils.showShort(getString(R.string.device_is_unlocking))
                return
            }
            if (mBleHelper.isConn()) {
                // The unlock command is sent only over a live connection, and the outcome comes
                // back as an "(unlock succeed)" or "(unlock fail)" reply in mHandler.
                val lockData = viewModel.getLockStatusData(1)
                viewModel.requestZMInductionPaperBoxDeviceSendSet(lockData, 1)
            }
        }
    }

    private fun initBleManager() {
        // Called once from initData, after the views are set up.
        mBleHelper.registerBluetoothReceiver()
    }

}
