/*
 * Runs the detail screen of an induction paper box device and links it to the device over
 * Bluetooth through DeviceBleHelper. initData reads the launch extras and adjusts the layout.
 * onResume asks the view model for details, and each dataUpdateLive update redraws the views from
 * the entity; the first update also starts Bluetooth. Popups and the switch change fields on that
 * one shared entity object in place, then call modifySetting or a view model request; a hex
 * command posted back to sendSetResponseData is written over BLE. The helper reports through
 * mHandler, which updates the Bluetooth indicator, joins chunked byte replies, and drives the
 * paper test and OTA popups.
 */
package com.vallelia.home.ui.devices.inductionpaperbox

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
import androidx.constraintlayout.widget.ConstraintSet
import com.vallelia.common_base.base.BaseActivity
import com.vallelia.home.BR
import com.vallelia.home.R
import com.vallelia.home.ble.DeviceBleHelper
import com.vallelia.home.entity.RadioCheckEntity
import com.vallelia.home.entity.RoomEntity
import com.vallelia.home.entity.devices.InductionPaperBoxEntity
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
import com.vallelia.home.ui.dialog.devices.ad016.DeviceGearLengthPopup
import com.vallelia.home.ui.dialog.devices.ad016.DeviceRemainThresholdPopup
import com.vallelia.home.ui.dialog.devices.ad016.HintCenterPopup
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.ArrayList
import java.util.Arrays
import java.util.Locale
import razerdp.basepopup.BasePopupWindow
import androidx.activity.result.ActivityResultLauncher
import com.tbruyelle.rxpermissions3.RxPermissions
import com.clj.fastble.BleManager
import unnamed.ViewClickListener
import unnamed.ClickListener
import unnamed.DensityUtils
import unnamed.DeviceUtils
import unnamed.DialogStyleUtils
import unnamed.FragmentBindingBase
import unnamed.HexUtils
import unnamed.LogUtils
import androidx.activity.result.contract.ActivityResultContracts
import unnamed.ToastUtils
import androidx.lifecycle.ViewModelProviders
import unnamed.AppViewModelFactory
import unnamed.gone
import unnamed.onClick
import unnamed.setEndDrawableIsShow
import unnamed.visible

/**
 * 感应纸盒设备详情页：展示设备数据，并通过蓝牙处理设置下发、纸张测试和 OTA 升级。
 */
class InductionPaperBoxDeviceActivity : BaseActivity<FragmentBindingBase, InductionPaperBoxDeviceViewModel>() {
    /**
     * Built in the init block with mHandler, so every status from the helper arrives as a Message
     * on the main looper; it is lateinit only because the assignment sits in init.
     */
    private lateinit var mBleHelper: DeviceBleHelper
    /**
     * Set by testPaperRequest and cleared by the first "paper succeed" or "paper fail" reply; text
     * replies that arrive while it is false are ignored, so they cannot change the counters.
     */
    private var isTestSpray = false
    /**
     * While true, the next byte chunk is appended to stickPackageData even if it does not start
     * with 60.
     */
    private var isStickPackage = false
    /**
     * Makes only the first data update hand deviceNo to the helper and request Bluetooth
     * permission; later refreshes from onResume only redraw views.
     */
    private var isInitData = false
    /**
     * Bytes of a split reply gathered so far; null when no frame is open.
     */
    private var stickPackageData: ByteArray? = null
    /**
     * 0 means the intent carried no id; onResume then skips both the helper resume and the detail
     * request.
     */
    private var deviceId = 0
    private var deviceTotalUseLengthPopup: HintCenterPopup? = null
    /**
     * Cached after the first show, so its starting threshold and save listener come from the
     * entity at that moment.
     */
    private var deviceRemainThresholdPopup: DeviceRemainThresholdPopup? = null
    /**
     * Replaced on each update start; dismissing it, by the user or by a handler case, stops OTA
     * work through its dismiss listener.
     */
    private var deviceUpdateProgressPopup: DeviceUpdateProgressPopup? = null
    private var mDeviceOfflinePopup: DeviceOfflinePopup? = null
    private var mCleanReminderPopup: DeviceParamsSettingPopup? = null
    private var testPaperPopup: DeviceTestSpraySuccessPopup? = null
    private var makeBulkSettingPopup: DeviceParamsSettingPopup? = null
    /**
     * Read from the intent; while null, showModifyRoomPopup returns without showing anything.
     */
    private var mRoomList: List<RoomEntity>? = null

    /**
     * Registered during construction, which the result API requires before the activity starts.
     * After the system enable-Bluetooth screen, search and connect restarts only when the user
     * accepted and the adapter reports enabled; in any other case nothing retries.
     */
    private val bluetoothLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK && BleManager.getInstance().isBlueEnable) {
            mBleHelper.searchAndConnect()
        }
    }

    /**
     * Receives every status from DeviceBleHelper on the main thread, so views can be changed here
     * directly. It also runs the delayed runnables for the paper test timeout, the progress popup
     * and the OTA start, which onDestroy clears.
     */
    @SuppressLint("SetTextI18n")
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                // 蓝牙数据回包
                4097 -> {
                    // A 4097 message carries a byte array, a text reply, or both; the text
                    // defaults to empty, so the contains checks below match nothing when only
                    // bytes are sent.
                    val message = msg.data.getString("strData", "")
                    val byteValue = msg.data.getByteArray("byteData")
                    val deviceEntity =
                        viewModel.deviceEntity.get() as InductionPaperBoxEntity? ?: return
                    // Full frame size by model: 51 bytes for 016, 61 for R16, 51 for any other
                    // type. A frame is parsed only when the joined bytes reach this size exactly.
                    val packageLength = when {
                        deviceEntity.deviceTypeNo.contains("016") -> 51
                        deviceEntity.deviceTypeNo.contains("R16") -> 61
                        else -> 51
                    }
                    // A chunk starting with 60 opens a frame, and while isStickPackage is set
                    // every chunk is added whatever its first byte. Example for an 016 device: 20
                    // bytes arrive and are kept, then 31 more make 51 and the frame is parsed; if
                    // 40 arrived instead, 60 bytes overshoot and all of it is discarded.
                    if ((byteValue != null && byteValue[0] == 60.toByte()) || isStickPackage) {
                        val outputStream = ByteArrayOutputStream()
                        try {
                            // Earlier chunks are written first, so the joined frame keeps arrival
                            // order.
                            stickPackageData?.let { outputStream.write(it) }
                            outputStream.write(byteValue!!)
                        } catch (e: IOException) {
                            throw RuntimeException(e)
                        }
                        val responseData = outputStream.toByteArray()
                        if (responseData.size == packageLength) {
                            stickPackageData = null
                            isStickPackage = false

                            // Byte 40 is read as a signed byte, shown in cm and written back to
                            // the entity, so the next paper test and the gear popup use the value
                            // the device reported.
                            val gearLength = responseData[40] // 当前下发档长度
                            binding.tvGearLength.text = StringBuilder("${gearLength.toInt()}cm")
                            (viewModel.deviceEntity.get() as InductionPaperBoxEntity).gearLength =
                                gearLength.toInt()
                        } else if (responseData.size < packageLength) {
                            // Short frame: keep what arrived and wait for the next chunk.
                            stickPackageData = responseData
                            isStickPackage = true
                        } else {
                            // Overlong frame: both fields reset, so only a chunk starting with 60
                            // can open the next frame.
                            stickPackageData = null
                            isStickPackage = false
                        }
                        LogUtils.i("收到数据: byte:${byteValue.toString()} ,byte length:${byteValue!!.size}")
                        // Returns so a byte reply is never also checked as a text reply.
                        return
                    }

                    /** 数据接收 */
                    if (message.contains("config succeed")) {
                        ToastUtils.showShort(getString(R.string.d4g_0x00_config_succeed))
                        // After a config success the settings are rebuilt and sent with status 2;
                        // the same value goes to both getStrJsonObject and the send request.
                        val strJsonObject = viewModel.getStrJsonObject(2, 0)
                        viewModel.requestInductionPaperBoxSendSet(strJsonObject, 2)
                    } else if (message.contains("paper succeed") && isTestSpray) {
                        // Cleared first, so a repeated success reply does not count the same sheet
                        // twice.
                        isTestSpray = false
                        testPaperPopup?.setSuccess(true)
                        // Cancels the 5000 ms timeout that was posted when the testing popup
                        // appeared.
                        removeCallbacks(paperTestTimeOut)
                        // 测试纸张成功，修改当日计数以及总用纸量
                        deviceEntity.todayUseCount += 1
                        deviceEntity.totalUseLength =
                            DecimalFormat("#.##", DecimalFormatSymbols(Locale.ROOT)).format(deviceEntity.totalUseLength.toDouble() + deviceEntity.gearLength.toDouble() / 100)
                        binding.tvTodayUseCount.text = deviceEntity.todayUseCount.toString()
                    } else if (message.contains("paper fail") && isTestSpray) {
                        isTestSpray = false
                        // On failure the testing popup closes with a retry toast; if no popup was
                        // ever made, no toast appears.
                        testPaperPopup?.let {
                            it.dismiss()
                            ToastUtils.showShort(R.string.common_fail_please_try_again_later)
                        }
                    }
                }

                // 请求开启蓝牙
                4115 -> {
                    // The result of this system request comes back through bluetoothLauncher.
                    val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                    bluetoothLauncher.launch(intent)
                }

                4145 -> {
                    // When this status comes with isOtaUpdate set, the progress popup closes, and
                    // its dismiss listener stops OTA work; the icon shows the fail image in both
                    // cases.
                    val isOtaUpdate = msg.data.getBoolean("isOtaUpdate", false)
                    if (isOtaUpdate) {
                        deviceUpdateProgressPopup?.dismiss()
                    }
                    binding.ivBluetoothState.setImageResource(R.drawable.icon_bluetooth_fail)
                }

                4112 -> {
                    // isScanDevice defaults to false. Only when it is false does this stop the
                    // animation and grey out and disable the Bluetooth button; when it is true the
                    // view stays as it is.
                    val isScanDevice = msg.data.getBoolean("isScanDevice", false)
                    if (!isScanDevice) {
                        binding.ivBluetoothState.apply {
                            cancelAnimation()
                            setImageResource(R.drawable.icon_bluetooth_fail)
                            binding.btnBluetoothState.setBackgroundResource(R.drawable.bg_rectangle_12_solid_f0f0f1)
                            binding.btnBluetoothState.isEnabled = false
                        }
                    }
                }

                // 播放蓝牙加载动画
                4113 -> {
                    binding.ivBluetoothState.setAnimation(R.raw.loading_animation_bluetooth)
                    binding.ivBluetoothState.playAnimation()
                }

                // 播放蓝牙加载动画
                4128 -> {
                    // Same loading animation as case 4113, played for this status as well.
                    binding.ivBluetoothState.setAnimation(R.raw.loading_animation_bluetooth)
                    binding.ivBluetoothState.playAnimation()
                }

                // 显示蓝牙未连接状态
                4129 -> {
                    // Same unlinked look as case 4112, but with no flag to check.
                    binding.ivBluetoothState.apply {
                        cancelAnimation()
                        setImageResource(R.drawable.icon_bluetooth_fail)
                        binding.btnBluetoothState.setBackgroundResource(R.drawable.bg_rectangle_12_solid_f0f0f1)
                        binding.btnBluetoothState.isEnabled = false
                    }
                }

                // 连接成功
                4130 -> {
                    binding.ivBluetoothState.apply {
                        cancelAnimation()
                        setImageResource(R.drawable.icon_bluetooth_connect)
                        binding.btnBluetoothState.isEnabled = true
                        binding.btnBluetoothState.setBackgroundResource(R.drawable.bg_rectangle_12_solid_55efe9)
                    }
                    // After a link, the offline popup appears only when onlineStatus is not 1 and
                    // this is not a reconnect. A null entity also counts as not online, because
                    // null != 1.
                    val isReConnect = msg.data.getBoolean("isReConnect", false)
                    val deviceEntity =
                        viewModel.deviceEntity.get() as InductionPaperBoxEntity?
                    if (deviceEntity?.onlineStatus != 1 && !isReConnect) {
                        showOfflinePopup()
                    }
                }

                4131 -> {
                    // Handles isOtaUpdate like case 4145, and also greys out and disables the
                    // Bluetooth button.
                    val isOtaUpdate = msg.data.getBoolean("isOtaUpdate", false)
                    if (isOtaUpdate) {
                        deviceUpdateProgressPopup?.dismiss()
                    }
                    binding.ivBluetoothState.setImageResource(R.drawable.icon_bluetooth_fail)
                    binding.btnBluetoothState.setBackgroundResource(R.drawable.bg_rectangle_12_solid_f0f0f1)
                    binding.btnBluetoothState.isEnabled = false
                }

                // 升级进度
                4160 -> {
                    val progress = msg.data.getInt("progress")
                    deviceUpdateProgressPopup?.let {
                        if (it.isShowing) {
                            // Progress is capped at 100, e.g. 104 shows as 100. It is dropped
                            // while the popup is not showing, which includes the first 1000 ms
                            // after the update starts.
                            it.setUpdateProgress(if (progress > 100) 100 else progress)
                        }
                    }
                }

                // 升级成功
                4161 -> {
                    // This dismissal also calls stopOTAUpdateWork through the popup's listener.
                    deviceUpdateProgressPopup?.dismiss()
                    // The label takes the version from the update check, not from the device
                    // entity, and the click listeners set when the update was announced are
                    // cleared.
                    binding.tvVersion.text =
                        StringBuffer("v").append(viewModel.deviceCheckUpdateEntity.get()?.version)
                    binding.tvVersion.setEndDrawableIsShow(View.GONE)
                    binding.tvVersion.setOnClickListener(null)
                    binding.tvFirmwareVersion.setOnClickListener(null)
                    val deviceEntity =
                        viewModel.deviceEntity.get() as InductionPaperBoxEntity? ?: return
                    // Reports the new version for this device id; nothing is sent when the entity
                    // is missing.
                    viewModel.requestDeviceSyncUpdate(
                        deviceEntity.deviceId,
                        viewModel.deviceCheckUpdateEntity.get()?.version
                    )
                }

                // 关闭升级进度弹窗
                4162 -> {
                    deviceUpdateProgressPopup?.dismiss()
                }
            }
        }
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_induction_pager_box_device
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        super.initData()
        intent.extras?.let {
            // deviceId defaults to 0 and roleId to 1; roleId is stored in the view model, where
            // showOfflinePopup reads it.
            deviceId = it.getInt("deviceId", 0)
            val roleId = it.getInt("roleId", 1)
            mRoomList = it.getParcelableArrayList("roomList")
            val deviceTypeNo = it.getString("deviceTypeNo", "016")
            // A missing deviceTypeNo extra defaults to "016". For 016 models the extra settings
            // are hidden, and the bottom flow is re-anchored to span divider4Layout, start to end.
            if (deviceTypeNo.contains("016")) {
                // 016 型号隐藏该区域并调整约束
                binding.layoutExtraSettings.visibility = View.GONE
                val constraintSet = ConstraintSet()
                constraintSet.clone(binding.layoutContent)
                constraintSet.connect(
                    R.id.bottomFlowView,
                    ConstraintSet.START,
                    R.id.divider4Layout,
                    ConstraintSet.START
                )
                constraintSet.connect(
                    R.id.bottomFlowView,
                    ConstraintSet.END,
                    R.id.divider4Layout,
                    ConstraintSet.END
                )
                // The connections made on the cloned set take effect only when applyTo runs, so it
                // must follow both connect calls.
                constraintSet.applyTo(binding.layoutContent)
            }
            viewModel.roleId.set(roleId)
        }

        DialogStyleUtils.setDialogStyle(3)
        initView()
        // Only registers the Bluetooth receiver here; the search itself waits until the first data
        // update sets deviceNo and requests permission.
        initBleManager()
    }

    @SuppressLint("StringFormatMatches")
    override fun initViewObservable() {
        super.initViewObservable()
        // Runs on every detail refresh. Each view below is redrawn from the same entity object
        // that the popups and the handler change in place.
        viewModel.uc.dataUpdateLive.observe(this) {
            val deviceEntity =
                viewModel.deviceEntity.get() as InductionPaperBoxEntity?
                    ?: return@observe
            /** 设置基本数据 **/
            binding.tvDeviceNo.text = StringBuffer("ID:").append(deviceEntity.deviceNo)
            // Each tip is shown or hidden to match the latest update.
            binding.layoutRemainTip.visibility =
                if (deviceEntity.remainStatus == 0) View.VISIBLE else View.GONE
            binding.layoutPowerOffTip.visibility =
                if (deviceEntity.powerStatus == 0) View.VISIBLE else View.GONE // 未通电
            binding.layoutFaultTip.visibility =
                if (deviceEntity.faultStatus != 0) View.VISIBLE else View.GONE // 设备异常
            binding.layoutPaperStatusTip.visibility =
                if (deviceEntity.paperStatus != 0) View.VISIBLE else View.GONE
            // A roomId of 0 leaves the room label as it was. A roomInnerId of 0 drops the inner
            // part, so room "A" with inner "B" shows "A-B", or just "A" without an inner area.
            if (deviceEntity.roomId != 0) {
                val strBuilder = StringBuilder()
                strBuilder.append(deviceEntity.roomName)
                if (deviceEntity.roomInnerId != 0) {
                    strBuilder.append("-")
                    strBuilder.append(deviceEntity.roomInnerName)
                }
                binding.tvRoom.text = strBuilder.toString()
            }
            if (deviceEntity.onlineStatus == 1) {
                binding.ivOnlineStatus.setImageResource(R.drawable.icon_status_online) // 在线
            } else {
                binding.ivOnlineStatus.setImageResource(R.drawable.icon_status_outline) // 离线
            }
            // Only 0 and 1 set the label; any other value keeps the previous text.
            when (deviceEntity.remainThreshold) {
                0 -> binding.tvRemainThreshold.text = getString(R.string.d4g_0x00_text_low) // 纸量提醒
                1 -> binding.tvRemainThreshold.text = getString(R.string.d4g_0x00_very_low) // 纸量提醒
            }
            // Setting isChecked fires the switch listener only on a change, and the entity already
            // holds the matching status, so the listener's guard skips modifySetting.
            binding.switchCleanReminder.isChecked = deviceEntity.cleanTipStatus == 1
            binding.tvCleanReminderCount.text =
                getString(R.string.home_format_regular_reminder_use_length, deviceEntity.cleanTipCount)
            val deviceTypeNo = deviceEntity.deviceTypeNo
            val rfidInfo = deviceEntity.rfidInfo
            // RFID details are drawn only for R16 models that carry rfidInfo. Statuses 0, 1 and 3
            // set text and colour; any other status leaves both unchanged.
            if (deviceTypeNo.contains("R16") && rfidInfo != null) {
                binding.tvRfid.text = rfidInfo.rfid
                when (rfidInfo.status) {
                    0 -> {
                        binding.tvRfidStatus.text = getString(R.string.common_not_use)
                        binding.tvRfidStatus.setTextColor(getColor(R.color.color_ff333333))
                    }

                    1 -> {
                        binding.tvRfidStatus.text = getString(R.string.common_in_using)
                        binding.tvRfidStatus.setTextColor(getColor(R.color.color_ff00a953))
                    }

                    3 -> {
                        binding.tvRfidStatus.text = getString(R.string.common_completed_use)
                        binding.tvRfidStatus.setTextColor(getColor(R.color.color_ff333333))
                    }
                }
                // Use count and length appear only for statuses 1 and 3, and an empty length
                // string keeps the old text.
                if (rfidInfo.status == 1 || rfidInfo.status == 3) {
                    binding.tvRfidUseCount.text = rfidInfo.useCount.toString() // 已使用纸张数量
                    if (!TextUtils.isEmpty(rfidInfo.useLength)) binding.tvRfidUseLength.text =
                        rfidInfo.useLength // 已使用纸张长度
                }
            }

            val updateTimeStr = DeviceUtils.deviceLastUpdateTime(
                deviceEntity.lastUpdateTime,
                deviceEntity.onlineStatus
            )
            // An empty string from the time helper hides the row rather than showing it blank.
            if (TextUtils.isEmpty(updateTimeStr)) {
                binding.tvLastUpdateTime.visibility = View.GONE // 上次通信
            } else {
                binding.tvLastUpdateTime.visibility = View.VISIBLE
                binding.tvLastUpdateTime.text = updateTimeStr
            }
            binding.tvGearLength.text = StringBuffer(deviceEntity.gearLength.toString()).append("cm")
            binding.tvTodayUseCount.text = deviceEntity.todayUseCount.toString() // 纸张使用记录
            binding.tvTotalUseRoll.text = deviceEntity.totalUseRoll.toString()
            binding.tvVersion.text = StringBuffer("v").append(deviceEntity.version)
            /** 蓝牙配网 **/
            if (!isInitData) {
                mBleHelper.deviceNo = deviceEntity.deviceNo
                mBleHelper.requestBluePermission(RxPermissions(this))
                isInitData = true
            }
        }

        // 设置
        viewModel.uc.sendSetResponseData.observe(this@InductionPaperBoxDeviceActivity) {
            // The view model supplies the command as a hex string. It is written as bytes over BLE
            // only while linked, and dropped otherwise.
            if (!mBleHelper.isConn()) return@observe
            mBleHelper.bleWriteData(HexUtils.hexStringToByteArray(it))
        }

        // 点击切换档长
        viewModel.uc.gearLengthClick.observe(this@InductionPaperBoxDeviceActivity) {
            showDeviceGearLengthPopup()
        }

        // 点击修改总用纸
        viewModel.uc.totalUseLengthClick.observe(this@InductionPaperBoxDeviceActivity) {
            showTotalUseLengthPopup()
        }

        // 点击纸量提醒修改
        viewModel.uc.remainThresholdSettingClick.observe(this@InductionPaperBoxDeviceActivity) {
            showDeviceRemainThresholdPopup()
        }

        // 点击测试纸张
        viewModel.uc.paperTestClick.observe(this@InductionPaperBoxDeviceActivity) {
            testPaperRequest()
        }

        // 删除设备
        viewModel.uc.deleteDeviceClick.observe(this@InductionPaperBoxDeviceActivity) {
            showDeviceDeletePopup()
        }

        // 清洁提醒
        viewModel.uc.cleanReminderClick.observe(this@InductionPaperBoxDeviceActivity) {
            showCleanReminderPopup()
        }

        // 修改设备名称
        viewModel.uc.modifyDeviceNameClick.observe(this@InductionPaperBoxDeviceActivity) {
            showModifyDeviceName()
        }

        // 修改所在房间
        viewModel.uc.modifyDeviceRoomClick.observe(this@InductionPaperBoxDeviceActivity) {
            showModifyRoomPopup()
        }

        // 一键同步
        viewModel.uc.makeBulkSettingClick.observe(this@InductionPaperBoxDeviceActivity) {
            showMakeBulkSettingPopup()
        }

        // 通知有新的版本
        viewModel.uc.startUpdateNotify.observe(this@InductionPaperBoxDeviceActivity) {
            // Marks the new version. The firmware row opens the update prompt only while linked,
            // since the update data is sent over Bluetooth.
            binding.tvVersion.text =
                getString(R.string.home_ver_format_new, viewModel.deviceCheckUpdateEntity.get()!!.version)
            binding.tvVersion.setEndDrawableIsShow(View.VISIBLE)
            binding.tvFirmwareVersion.onClick {
                if (mBleHelper.isConn()) {
                    showUpdateHintPopup() // 显示更新提醒
                } else {
                    ToastUtils.showShort(getString(R.string.common_devices_not_connected))
                }
            }
        }
    }

    /**
     * Called once from initData to attach the scroll and clean-reminder listeners.
     */
    private fun initView() {
        /** 滑动监听 **/
        val maxScrollY = DensityUtils.dip2px(this@InductionPaperBoxDeviceActivity, 80f)
        // The top bar fades in over the first 80 dp of scrolling. At density 2, maxScrollY is 160
        // px, so scrollY 80 gives alpha 0.5 and anything past 160 is opaque. The title appears
        // once scrollY passes the name view's bottom minus that same distance.
        binding.scrollView.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, _ ->
            if (scrollY > binding.tvDeviceName.bottom - maxScrollY) {
                binding.tvDeviceTitle.visible()
            } else {
                binding.tvDeviceTitle.gone()
            }
            if (scrollY > maxScrollY) {
                binding.layoutTop.setBackgroundColor(
                    DeviceUtils.changeAlpha(
                        getColor(
                            R.color
                                .color_top_layout_bg
                        ), 1f
                    )
                )
            } else {
                val ratio = scrollY.toFloat() / maxScrollY
                binding.layoutTop.setBackgroundColor(
                    DeviceUtils.changeAlpha(
                        getColor(
                            R.color
                                .color_top_layout_bg
                        ), ratio
                    )
                )
            }
        })
        /** 清洁提醒 **/
        binding.switchCleanReminder.setOnCheckedChangeListener { _, isChecked ->
            val deviceEntity =
                viewModel.deviceEntity.get() as InductionPaperBoxEntity? ?: return@setOnCheckedChangeListener
            // Sends only when the switch and the entity disagree, so syncs from the data observer,
            // which already match, do not resend settings. Turning the switch on also makes the
            // reminder row clickable and shows its end drawable; turning it off reverses both.
            if (isChecked && deviceEntity.cleanTipStatus != 1 || !isChecked && deviceEntity.cleanTipStatus != 0) {
                if (isChecked) {
                    deviceEntity.cleanTipStatus = 1
                    binding.layoutCleanReminder.isClickable = true
                    binding.tvCleanReminderCount.setEndDrawableIsShow(View.VISIBLE)
                } else {
                    deviceEntity.cleanTipStatus = 0
                    binding.layoutCleanReminder.isClickable = false
                    binding.tvCleanReminderCount.setEndDrawableIsShow(View.GONE)
                }
                modifySetting()
            }
        }
    }

    /**
     * Shared send path for the setting popups and the switch. status is 1 when linked; otherwise
     * it is 0 and a reconnect starts. The same status goes into the JSON and the request.
     */
    private fun modifySetting() {
        var status = 0
        if (mBleHelper.isConn()) status = 1 else mBleHelper.reClientBleDevice()
        val strJsonObject = viewModel.getStrJsonObject(status, 0)
        viewModel.requestInductionPaperBoxSendSet(strJsonObject, status)
    }

    /**
     * Built once and cached, so its options, listener and starting selection are fixed at first
     * show, and the listener writes to the entity captured then.
     */
    private fun showCleanReminderPopup() {
        val deviceEntity =
            viewModel.deviceEntity.get() as InductionPaperBoxEntity? ?: return
        if (mCleanReminderPopup == null) {
            mCleanReminderPopup = DeviceParamsSettingPopup(this)
            val paramsDataList = ArrayList<RadioCheckEntity>()
            paramsDataList.add(
                RadioCheckEntity(
                    getString(R.string.home_format_regular_reminder_use_length, 20)
                )
            )
            paramsDataList.add(
                RadioCheckEntity(
                    getString(R.string.home_format_regular_reminder_use_length, 30)
                )
            )
            paramsDataList.add(
                RadioCheckEntity(
                    getString(R.string.home_format_regular_reminder_use_length, 50)
                )
            )
            mCleanReminderPopup!!.dialogTitle = getString(R.string.home_text_regular_reminders)
            mCleanReminderPopup!!.paramsDataList = paramsDataList
            // Option indexes map to counts 0 → 20, 1 → 30 and 2 → 50. Any other result leaves the
            // count unchanged but still sends the settings.
            mCleanReminderPopup!!.saveClickListener = ClickListener { result ->
                when (result) {
                    0 -> deviceEntity.cleanTipCount = 20
                    1 -> deviceEntity.cleanTipCount = 30
                    2 -> deviceEntity.cleanTipCount = 50
                }
                modifySetting()
                binding.tvCleanReminderCount.text = getString(R.string.home_format_regular_reminder_use_length, deviceEntity.cleanTipCount)
            }
            // 计算当前的选中的下标
            var currentSelectIndex: Int = when (deviceEntity.cleanTipCount) {
                20 -> 0
                30 -> 1
                50 -> 2
                else -> -1
            }
            mCleanReminderPopup!!.mSelectPosition = currentSelectIndex
            // The custom button closes this popup and opens the 1 to 200 picker.
            mCleanReminderPopup!!.customClickListener = ViewClickListener {
                mCleanReminderPopup!!.dismiss()
                showCustomizeCleanReminder()
            }
        }
        mCleanReminderPopup!!.showPopupWindow()
    }

    @SuppressLint("SetTextI18n")
    private fun showCustomizeCleanReminder() {
        val deviceEntity =
            viewModel.deviceEntity.get() as InductionPaperBoxEntity? ?: return
        // Built anew each time, listing counts 1 to 200 at indexes 0 to 199. Example: a count of
        // 120 preselects index 119, and picking index 49 saves 50.
        val pickPopup = DeviceParamsPickPopup(this)
        val chasisList = ArrayList<String>()
        for (i in 1..200) {
            chasisList.add(getString(R.string.home_format_regular_reminder_use_length, i))
        }
        pickPopup.dialogTitle = getString(R.string.home_custom_reminders)
        pickPopup.mSelectPosition = deviceEntity.cleanTipCount - 1
        pickPopup.wheelViewDataList = chasisList
        pickPopup.saveClickListener = ClickListener { result ->
            deviceEntity.cleanTipCount = result!! + 1 // 下标+1 为提醒次数
            modifySetting()
            binding.tvCleanReminderCount.text =
                getString(R.string.home_format_regular_reminder_use_length, deviceEntity.cleanTipCount)
            pickPopup.dismiss()
        }
        pickPopup.showPopupWindow()
    }

    /** 删除设备 */
    private fun showDeviceDeletePopup() {
        // The delete request uses the id from the intent and is sent only after the user confirms.
        val popup = SureHintPopup(this, getString(R.string.common_confirm_delete_device))
        popup.setClickListener { viewModel.requestDeviceDelete(deviceId) }
        popup.showPopupWindow()
    }

    /** 档长设置 **/
    private fun showDeviceGearLengthPopup() {
        val deviceEntity =
            viewModel.deviceEntity.get() as InductionPaperBoxEntity? ?: return
        // Built anew with the current gear length; a saved value updates the entity and the label
        // before the settings are sent.
        val chasisPopup = DeviceGearLengthPopup(this, deviceEntity.gearLength)
        chasisPopup.setSaveClickListener { result: Int? ->
            deviceEntity.gearLength = result!!
            binding.tvGearLength.text = StringBuffer(result.toString()).append("cm")
            modifySetting()
        }
        chasisPopup.showPopupWindow()
    }

    /** 纸量提醒设置 **/
    private fun showDeviceRemainThresholdPopup() {
        val deviceEntity =
            viewModel.deviceEntity.get() as InductionPaperBoxEntity? ?: return
        // Built once, so the threshold passed here is the one from the first show.
        if (deviceRemainThresholdPopup == null) {
            deviceRemainThresholdPopup =
                DeviceRemainThresholdPopup(this, deviceEntity.remainThreshold, 0)
            deviceRemainThresholdPopup!!.setSaveClickListener { result: Int? ->
                when (result) {
                    0 -> {
                        deviceEntity.remainThreshold = 1
                        binding.tvRemainThreshold.text = getString(R.string.d4g_0x00_very_low)
                    }

                    1 -> {
                        deviceEntity.remainThreshold = 0
                        binding.tvRemainThreshold.text = getString(R.string.d4g_0x00_text_low)
                    }
                }
                modifySetting()
            }
        }
        deviceRemainThresholdPopup!!.showPopupWindow()
    }

    private fun showTotalUseLengthPopup() {
        var tipStr: String
        val deviceEntity =
            viewModel.deviceEntity.get() as InductionPaperBoxEntity?
        tipStr = if (deviceEntity != null && deviceEntity.deviceCategoryId == 403) {
            getString(R.string.home_induction_paper_box_total_use_length_tip, deviceEntity.totalUseLength)
        } else {
            getString(
                R.string.home_induction_paper_box_total_use_length_tip2, deviceEntity?.totalUseLength,
                deviceEntity?.rollLength
            )
        }

        // A new popup each time, so the tip always shows the current total.
        deviceTotalUseLengthPopup = HintCenterPopup(this, tipStr)
        deviceTotalUseLengthPopup!!.showPopupWindow()
    }

    /** 修改设备名称 */
    private fun showModifyDeviceName() {
        val popup = EditTextPopup(
            this, getString(R.string.home_modify_device_name),
            (viewModel.deviceEntity.get() as InductionPaperBoxEntity).deviceName,
            getString(R.string.common_device_name)
        )
        // The entered name goes into both the body label and the scrolled title before the modify
        // request is posted.
        popup.setSureButtonListener { deviceName: String? ->
            binding.tvDeviceName.text = deviceName
            binding.tvDeviceTitle.text = deviceName
            viewModel.requestDeviceModifyPost()
            popup.dismiss()
        }
        popup.showPopupWindow()
    }

    /** 修改所在房间 */
    private fun showModifyRoomPopup() {
        if (mRoomList == null) return
        val deviceEntity =
            viewModel.deviceEntity.get() as InductionPaperBoxEntity? ?: return
        val popup = DeviceModifyRoomPopup(
            this, mRoomList!!, deviceEntity.roomId,
            deviceEntity.roomInnerId
        )
        // The popup returns roomId, innerId and both names in a Bundle. The ids go into the entity
        // before requestDeviceModifyPost, and the label follows the same "room-inner" rule as the
        // data observer.
        popup.setDialogClickListener { bundle: Bundle ->
            val roomId = bundle.getInt("roomId")
            val roomInnerId = bundle.getInt("innerId")
            deviceEntity.roomId = roomId // 保存房间id
            deviceEntity.roomInnerId = roomInnerId // 保存区域Id
            val roomStr = StringBuffer()
            roomStr.append(bundle.getString("roomName"))
            if (roomInnerId != 0) {
                roomStr.append("-")
                roomStr.append(bundle.getString("innerName"))
            }
            binding.tvRoom.text = roomStr.toString()
            viewModel.requestDeviceModifyPost()
        }
        popup.showPopupWindow()
    }

    /** 一键同步 */
    private fun showMakeBulkSettingPopup() {
        // Built once. Option 1 needs a room on the device: a roomId of 0 stops it with a hint,
        // while option 0 has no such check and a result of -1 sends nothing. The chosen index goes
        // to getBatchSyncData and is sent with status 0 whatever the link state.
        if (makeBulkSettingPopup == null) {
            makeBulkSettingPopup = DeviceParamsSettingPopup(this)

            val paramsDataList = ArrayList<RadioCheckEntity>()
            paramsDataList.add(
                RadioCheckEntity(
                    getString(R.string.home_sync_to_all_chask_device), getString(R.string.home_sync_to_all_chask_device_tip)
                )
            )
            paramsDataList.add(
                RadioCheckEntity(
                    getString(R.string.home_only_same_induction_paper_box_sync),
                    getString(R.string.home_only_same_induction_paper_box_sync_tip)
                )
            )
            makeBulkSettingPopup!!.dialogTitle = getString(R.string.home_one_key_sync)
            makeBulkSettingPopup!!.paramsDataList = paramsDataList
            makeBulkSettingPopup!!.saveClickListener = ClickListener { result ->
                if (result != -1) {
                    // 一键同步按钮
                    if (result == 1) {
                        // 判断是否已经设置过房间
                        val deviceEntity =
                            viewModel.deviceEntity.get() as InductionPaperBoxEntity?
                        if (deviceEntity?.roomId == 0) {
                            ToastUtils.show(R.string.d4g_0x00_sync_hint_tip)
                            return@ClickListener
                        }
                    }
                    val strJsonObject = viewModel.getBatchSyncData(result!!)
                    viewModel.requestInductionPaperBoxSendSet(strJsonObject, 0)
                }
            }
        }
        makeBulkSettingPopup!!.showPopupWindow()
    }

    /** 连接提示弹框 **/
    private fun showOfflinePopup() {
        // roleId 2 never sees the offline popup; any other value, null included, continues.
        val roleId = viewModel.roleId.get()
        if (roleId != null) {
            if (roleId == 2) {
                return
            }
        }
        if (mDeviceOfflinePopup == null) {
            mDeviceOfflinePopup = DeviceOfflinePopup(this)
            // Reconfiguring needs an active link. It passes the device MAC, deviceNo and the
            // RECONNECT config type to ConnectDevicesConfigActivity.
            mDeviceOfflinePopup!!.setReConnectClickListener {
                if (!mBleHelper.isConn()) {
                    ToastUtils.showShort(getString(R.string.common_devices_not_connected))
                } else {
                    val extras = Bundle()
                    extras.putString("address", mBleHelper.mBleDevice?.mac)
                    val deviceEntity =
                        viewModel.deviceEntity.get() as InductionPaperBoxEntity?
                    extras.putString("deviceNo", deviceEntity?.deviceNo)
                    extras.putInt("wifiConfigType", WifiConfigEnum.RECONNECT.getWifiConfigType())
                    startActivity(ConnectDevicesConfigActivity::class.java, extras)
                }
            }
        }
        // Shown only when not already on screen, because case 4130 can arrive on every new link.
        if (mDeviceOfflinePopup != null && !mDeviceOfflinePopup!!.isShowing) {
            mDeviceOfflinePopup!!.showPopupWindow()
        }
    }

    /**
     * Update sequence after confirmation: 1200 bytes, each 65, are written first, and the progress
     * popup is scheduled 1000 ms later. OTA starts 2000 ms after confirmation with the file name
     * and MD5 from the update check; if no update entity is loaded, the start is skipped.
     */
    private fun showUpdateHintPopup() {
        val msgPopup = SureHintPopup(this, getString(R.string.home_update_hint_tip))
        msgPopup.setClickListener {
            val writeBytes = ByteArray(1200)
            Arrays.fill(writeBytes, 65.toByte())
            mBleHelper.bleWriteData(writeBytes)
            showDeviceUpdateProgressPopup()
            mHandler.postDelayed({
                viewModel
                    .deviceCheckUpdateEntity.get()?.also {
                        val fileName = it.fileName
                        val fileMd5 = it.fileMd5
                        mBleHelper.startOTAUpdateWork(fileName, fileMd5)
                    }
            }, 2000)
        }
        msgPopup.showPopupWindow()
    }

    private fun showDeviceUpdateProgressPopup() {
        deviceUpdateProgressPopup =
            DeviceUpdateProgressPopup(this, R.drawable.ic_loading_animation_bluetooth)
        // Any dismissal, whether by the user or by handler cases 4131, 4145, 4161 and 4162, stops
        // OTA work in the helper.
        deviceUpdateProgressPopup!!.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                mBleHelper.stopOTAUpdateWork()
            }
        })
        // Shown after 1000 ms; progress messages that arrive before then are dropped by the
        // isShowing check.
        mHandler.postDelayed({
            deviceUpdateProgressPopup?.showPopupWindow()
        }, 1000)
    }

    /**
     * Needs a loaded entity, an active link and a powerStatus other than 0, and returns otherwise,
     * with a toast only in the power case. The command carries the current gearLength and is sent
     * with status 1.
     */
    private fun testPaperRequest() {
        val deviceEntity =
            viewModel.deviceEntity.get() as InductionPaperBoxEntity? ?: return
        if (!mBleHelper.isConn()) return
        if (deviceEntity.powerStatus == 0) {
            ToastUtils.showShort(getString(R.string.home_power_status_no_test_paper))
            return
        }
        isTestSpray = true
        showPaperTestPopup()
        val strJsonObject = viewModel.getStrJsonObject(1, deviceEntity.gearLength)
        viewModel.requestInductionPaperBoxSendSet(strJsonObject, 1)
    }

    /**
     * Runs 5000 ms after the test popup appears unless a success reply removed it first; it closes
     * a popup that is still showing and shows a retry toast.
     */
    var paperTestTimeOut = Runnable {
        testPaperPopup?.let {
            if (it.isShowing) {
                it.dismiss()
                ToastUtils.showShort(R.string.common_please_try_again_later)
            }
        }
    }

    private fun showPaperTestPopup() {
        testPaperPopup =
            DeviceTestSpraySuccessPopup(
                this@InductionPaperBoxDeviceActivity, false,
                getString(R.string.home_testing)
            )
        testPaperPopup!!.showPopupWindow()
        // The timeout is counted from when the popup is shown, not from when the request is sent.
        testPaperPopup!!.setOnPopupWindowShowListener { mHandler.postDelayed(paperTestTimeOut, 5000) }
    }

    override fun onBackPressed() {
        finish()
        LogUtils.i("onBackPressed")
    }

    override fun onDestroy() {
        // Pending delayed runnables (test timeout, progress popup, OTA start) and messages are
        // removed first, so none runs after the helper is destroyed.
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
        mBleHelper.destroy()
        LogUtils.i("onDestroy:")
    }

    override fun onResume() {
        super.onResume()
        // Each return to the screen resumes the helper and fetches details again, and the result
        // reaches the dataUpdateLive observer; with deviceId 0 neither happens.
        if (deviceId != 0) {
            mBleHelper.onResume()
            viewModel.requestInductionPaperBoxDetailGet(deviceId)
        }
    }

    override fun onStop() {
        super.onStop()
        // Lets the helper pause its work while the screen is hidden; onResume resumes it.
        mBleHelper.onStop()
    }

    override fun initViewModel(): InductionPaperBoxDeviceViewModel {
        // The app factory builds the view model, and ViewModelProviders returns the same instance
        // for this activity across configuration changes.
        return ViewModelProviders.of(
            this, AppViewModelFactory.getInstance(
                application
            )
        ).get(InductionPaperBoxDeviceViewModel::class.java)
    }

    init {
        // Property initializers and init blocks run in declaration order, so mHandler already
        // exists when the helper is built here.
        mBleHelper = DeviceBleHelper(mHandler, this)
    }

    private fun initBleManager() {
        // Called from initData after initView; the receiver is registered before any Bluetooth
        // search begins.
        mBleHelper.registerBluetoothReceiver()
    }
}
