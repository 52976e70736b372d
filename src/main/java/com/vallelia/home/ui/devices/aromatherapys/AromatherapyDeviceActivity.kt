/*
 * Shows one aromatherapy device's details and settings, and sends setting changes to the device.
 * DeviceBleHelper posts connection, incoming-data and upgrade events as Message codes to mHandler,
 * which updates the connection animation, the action button and the popups on the main thread.
 * User actions arrive as view model events and open popups. Their listeners change fields on
 * viewModel.deviceEntity and then send the new settings. The view model's hex replies are written
 * over BLE only while a connection exists. The detail is re-requested on every resume, while
 * popups and the BLE permission request are set up once, on the first data update.
 */
package com.vallelia.home.ui.devices.aromatherapys

import unnamed.ViewClickListener
import unnamed.ClickListener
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
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.vallelia.common_base.base.BaseActivity
import com.vallelia.home.R
import com.vallelia.home.ble.DeviceBleHelper
import com.vallelia.home.entity.RadioCheckEntity
import com.vallelia.home.entity.RoomEntity
import com.vallelia.home.enums.WifiConfigEnum
import com.vallelia.home.ui.devices.ConnectDevicesConfigActivity
import com.vallelia.home.ui.dialog.EditTextPopup
import com.vallelia.home.ui.dialog.SureHintPopup
import com.vallelia.home.ui.dialog.devices.DeviceModifyRoomPopup
import com.vallelia.home.ui.dialog.devices.DeviceOfflinePopup
import com.vallelia.home.ui.dialog.devices.DeviceParamsSettingPopup
import com.vallelia.home.ui.dialog.devices.DeviceTestSpraySuccessPopup
import com.vallelia.home.ui.dialog.devices.DeviceUpdateProgressPopup
import com.vallelia.home.ui.dialog.devices.ad090.SprayDurationOfOncePopup
import com.vallelia.home.ui.dialog.devices.ad090.SprayModelPopup
import com.vallelia.home.ui.dialog.devices.ad090.SpraySpanPopup
import razerdp.basepopup.BasePopupWindow
import androidx.lifecycle.ViewModelProviders
import unnamed.AppViewModelFactory
import com.tbruyelle.rxpermissions3.RxPermissions
import com.clj.fastble.BleManager
import unnamed.DensityUtils
import unnamed.DeviceIconHelper
import unnamed.DeviceUtils
import unnamed.DialogStyleUtils
import unnamed.HexUtils
import unnamed.LogUtils
import androidx.activity.result.contract.ActivityResultContracts
import unnamed.ToastUtils
import unnamed.ActivityAromatherapyDeviceBinding
import unnamed.ViewVisibilityUtils
import java.util.Arrays

/** 香薰机-设备详情页. */
class AromatherapyDeviceActivity :
    BaseActivity<ActivityAromatherapyDeviceBinding, AromatherapyDeviceViewModel>() {
    /** 蓝牙工具类. */
    private lateinit var mBleHelper: DeviceBleHelper

    /** 设备id. */
    private var deviceId = 0

    /**
     * Role from the intent extras, 1 when absent; only role 1 gets tvAdvancedSetting made visible
     * when spray mode is 1.
     */
    private var roleId = 0

    /** 房间. */
    private var mRoomList: List<RoomEntity>? = null

    /** 测试喷雾旋转动画. */
    private var rotateAnimation: Animation? = null

    /** 测试喷雾成功弹窗. */
    private var deviceTestSpraySuccessPopup: DeviceTestSpraySuccessPopup? = null

    /** 是否为点击的测试喷雾.*/
    private var isTestSpray: Boolean = false

    /** 喷雾模式. */
    private var mSprayModelPopup: SprayModelPopup? = null

    /** 单次喷雾时长(浓度). */
    private var mSprayDurationOfOncePopup: SprayDurationOfOncePopup? = null

    /** 是否已完成首次数据初始化. */
    private var isInitData: Boolean = false

    /** 设备离线弹窗. */
    private var mDeviceOfflinePopup: DeviceOfflinePopup? = null

    /** 批量设置 - 可选范围. */
    private var makeBulkSettingPopup: DeviceParamsSettingPopup? = null

    /** 设备升级弹窗. */
    private var mDeviceUpdateProgressPopup: DeviceUpdateProgressPopup? = null

    /**
     * 开启蓝牙.
     */
    private val bluetoothLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK && BleManager.getInstance()
                    .isBlueEnable()
            ) {
                // Search and connect starts only when the user accepted the enable request and the
                // adapter now reports enabled; a refusal leaves the screen in its disabled BLE
                // state.
                mBleHelper.searchAndConnect()
            }
        }

    /** 消息处理中心. */
    private val mHandler: Handler = @SuppressLint("HandlerLeak")
    /**
     * The handler is bound to the main looper, so every branch may touch views; codes not matched
     * below are ignored. Delayed runnables from the popups also run here, which is why onDestroy
     * clears all its messages.
     */
    object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                // Stops the connect animation, shows the static image and enables the action
                // button; the offline popup follows only when the device is not online and the
                // message is not marked as a reconnect.
                4130 -> {
                    binding.lavBleConnect.cancelAnimation()
                    binding.lavBleConnect.setImageResource(2131558426)
                    binding.bleActionButton.setEnabled(true)
                    binding.bleActionButton.setBackgroundResource(2131230961)

                    val isReConnect = msg.data.getBoolean("isReConnect", false)
                    val deviceEntity = viewModel.deviceEntity.get()
                    // A null entity gives null != 1, which is true, so the popup is still shown
                    // unless the reconnect flag is set.
                    if (deviceEntity?.onlineStatus != 1 && !isReConnect) {
                        showOfflinePopup()
                    }
                }
                // Codes 4113 and 4128 both start the looping BLE animation from R.raw.blue_anim.
                4113 -> {
                    binding.lavBleConnect.setAnimation(R.raw.blue_anim)
                    binding.lavBleConnect.playAnimation()
                }
                4128 -> {
                    binding.lavBleConnect.setAnimation(R.raw.blue_anim)
                    binding.lavBleConnect.playAnimation()
                }
                // The "isScanDevice" flag is read into isReConnect; when it is false the screen
                // moves to the same disabled state as 4129, and when it is true nothing changes.
                4112 -> {
                    val isReConnect = msg.data.getBoolean("isScanDevice", false)
                    if (!isReConnect) {
                        binding.lavBleConnect.cancelAnimation()
                        binding.lavBleConnect.setImageResource(2131558428)
                        binding.bleActionButton.setEnabled(false)
                        binding.bleActionButton.setBackgroundResource(2131230960)
                    }
                }
                4129 -> {
                    binding.lavBleConnect.cancelAnimation()
                    binding.lavBleConnect.setImageResource(2131558428)
                    binding.bleActionButton.setEnabled(false)
                    binding.bleActionButton.setBackgroundResource(2131230960)
                }
                // The upgrade popup is dismissed only when the message carries the OTA flag;
                // dismissing it also stops OTA work through the listener set in
                // showDeviceUpdateProgressPopup. The animation is not cancelled in this branch.
                4131 -> {
                    val isOtaUpdate = msg.data.getBoolean("isOtaUpdate", false)
                    if (isOtaUpdate) {
                        mDeviceUpdateProgressPopup?.dismiss()
                    }

                    binding.lavBleConnect.setImageResource(2131558428)
                    binding.bleActionButton.setEnabled(false)
                    binding.bleActionButton.setBackgroundResource(2131230960)
                }
                // Asks the system to enable Bluetooth; the answer comes back through
                // bluetoothLauncher.
                4115 -> {
                    val intentEnable = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                    bluetoothLauncher.launch(intentEnable)
                }
                // Incoming device data. Only a trimmed string containing "[config su" is acted on,
                // and that branch returns early.
                4097 -> {
                    val value = msg.data.getString("strData", "").trim { it <= ' ' }
                    // Messages without byteData are dropped before the string is examined.
                    msg.data.getByteArray("byteData") ?: return

                    if (value.contains("[config su")) {
                        // isTestSpray is set only by testSprayRequest, so this splits a test-spray
                        // reply from any other config acknowledgment.
                        if (isTestSpray) {
                            isTestSpray = false
                            //停止旋转动画
                            rotateAnimation?.cancel()
                            binding.ivTestSpray.clearAnimation()
                            binding.ivTestSpray.setImageResource(2131558517)

                            val deviceEntity = viewModel.deviceEntity.get()
                            // When remainStatus is 0 the local count is not raised. For example,
                            // with remainStatus 1 and todayUseCount 3, the label shows 4 until the
                            // next refresh replaces it.
                            if (deviceEntity?.remainStatus != 0) {
                                deviceEntity?.apply {
                                    todayUseCount += 1
                                    binding.tvTodayUseCount.text = todayUseCount.toString()
                                }
                            }
                            showTestSprayPopup()
                        } else {
                            // For replies that are not to a test spray, a toast is shown and a
                            // settings buffer built with arguments 2 and 0 is sent with flag 2.
                            ToastUtils.showShort(getString(2131755325))
                            val buffer = viewModel.getStrJsonObject(2, 0)
                            viewModel.requestAromatherapySendSet(buffer, 2)
                        }
                        return
                    }
                }
                // Progress is shown only while the popup is visible and is capped at 100, so a
                // reported 130 displays as 100.
                4160 -> {
                    val progress = msg.data.getInt("progress")
                    mDeviceUpdateProgressPopup?.apply {
                        if (isShowing) {
                            setUpdateProgress(if (progress > 100) 100 else progress)
                        }
                    }
                }
                // Upgrade finished. Dismissing the popup also stops OTA work through its dismiss
                // listener. The new version from deviceCheckUpdateEntity is shown, and the end
                // icon and both click listeners are removed so the upgrade cannot be started again
                // from this screen.
                4161 -> {
                    //升级
                    mDeviceUpdateProgressPopup?.dismiss()
                    binding.tvVersion.text =
                        StringBuffer("v").append(viewModel.deviceCheckUpdateEntity.get()?.version)
                    DeviceIconHelper.setEndDrawableIsShow(binding.tvVersion, View.GONE)
                    binding.tvVersion.setOnClickListener(null)
                    binding.versionItem.setOnClickListener(null)

                    // The server is told about the new version only when a device entity is
                    // loaded.
                    val deviceEntity = viewModel.deviceEntity.get()
                    deviceEntity?.apply {
                        viewModel.requestDeviceSyncUpdate(deviceId, viewModel.deviceCheckUpdateEntity.get()?.version)
                    }
                }
                4162 -> {
                    mDeviceUpdateProgressPopup?.dismiss()
                }
                // Same disabled state as 4131, except the action button is disabled after its
                // background is set.
                4145 -> {
                    if (msg.data.getBoolean("isOtaUpdate", false)) {
                        mDeviceUpdateProgressPopup?.dismiss()
                    }
                    binding.lavBleConnect.setImageResource(2131558428)
                    binding.bleActionButton.setBackgroundResource(2131230960)
                    binding.bleActionButton.setEnabled(false)
                }
            }
        }
    }

    /**
     * Property initializers and init blocks run in textual order, so mHandler is already built
     * here. The lateinit helper is therefore set before any lifecycle callback uses it.
     */
    init {
        mBleHelper = DeviceBleHelper(mHandler, this)
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_aromatherapy_device
    }

    override fun initVariableId(): Int {
        return 7
    }

    override fun initViewModel(): AromatherapyDeviceViewModel? {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(application))
            .get(AromatherapyDeviceViewModel::class.java)
    }

    /**
     * Without extras, deviceId stays 0 and onResume never requests details. The rotate animation
     * loaded here is what testSprayRequest starts on ivTestSpray.
     */
    override fun initData() {
        super.initData()
        // 页面接收的参数方法
        intent.extras?.apply {
            deviceId = getInt("deviceId", 0)
            roleId = getInt("roleId", 1)
            mRoomList = getParcelableArrayList("roomList")
            viewModel.roleId.set(roleId)
        }
        DialogStyleUtils.setDialogStyle(3)
        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_anim)
        initEvent()
        //注册蓝牙监听广播
        mBleHelper.registerBluetoothReceiver()
    }

    /** 初始化控件事件. */
    private fun initEvent() {
        // 80 dp converted to pixels; at a density of 3 this is 240 px.
        val titleHeight = DensityUtils.dip2px(this@AromatherapyDeviceActivity, 80f)
        //监听滚动高度来控制标题不同状态显示
        binding.scrollView.setOnScrollChangeListener { _, _, scrollY: Int, _, _ ->
            if (scrollY > binding.tvDeviceName.bottom - titleHeight) {
                ViewVisibilityUtils.visible(binding.tvDeviceTitle)
            } else {
                ViewVisibilityUtils.gone(binding.tvDeviceTitle)
            }

            //标题栏背景
            if (scrollY > titleHeight) {
                val alpha = 1f
                binding.titleBar.setBackgroundColor(
                    DeviceUtils.changeAlpha(getColor(R.color.white), alpha)
                )
            } else {
                // The bar fades in linearly: with titleHeight 240, scrollY 120 gives alpha 0.5,
                // and anything past 240 uses 1.
                val alpha: Float = scrollY.toFloat() / titleHeight
                binding.titleBar.setBackgroundColor(
                    DeviceUtils.changeAlpha(getColor(R.color.white), alpha)
                )
            }
        }

        //高级设置
        ViewVisibilityUtils.onClick(binding.tvAdvancedSetting) {
            // Nothing opens until the device entity is loaded. The current BLE device is passed
            // along with the entity.
            viewModel.deviceEntity.get()?.apply {
                val bundle = Bundle()
                bundle.putParcelable("deviceEntity", this)
                //发送蓝牙信息
                bundle.putParcelable("bleDevice", mBleHelper.mBleDevice)
                startActivity(AromatherapyAdvancedSettingActivity::class.java, bundle)
            }
        }

        //报警声开关
        binding.switchAlarmSound.setOnCheckedChangeListener { _, isSelect ->
            viewModel.deviceEntity.get()?.apply {
                // A send happens only when the switch differs from the stored alarmSound. The
                // observer sets isChecked from the stored value, which fires this listener. For
                // example, with alarmSound 1 and the switch set checked, nothing is sent.
                if (!(isSelect && alarmSound == 1 || !isSelect && alarmSound == 0)) {
                    alarmSound = if (isSelect) 1 else 0
                    modifySetting()
                }
            }
        }
    }

    /**
     * Called once, from the first data update, so both popups are built with the sprayMode and
     * sprayDurationOfOnce values of that moment. Without a loaded entity no popup is created, and
     * the open clicks then do nothing.
     */
    private fun initPopupWindow() {
        viewModel.deviceEntity.get()?.apply {
            //喷雾模式
            mSprayModelPopup = SprayModelPopup(this@AromatherapyDeviceActivity, sprayMode)
            // The chosen index is stored directly as sprayMode. This mapping matches the one in
            // the data observer, so the two must change together.
            mSprayModelPopup?.saveClickListener = ClickListener {
                when (it) {
                    0 -> {
                        binding.tvSprayMode.text = getString(2131755241)
                        binding.tvAdvancedSetting.visibility = View.INVISIBLE
                    }
                    1 -> {
                        binding.tvSprayMode.text = getString(2131755345)
                        if (roleId == 1) {
                            binding.tvAdvancedSetting.visibility = View.VISIBLE
                        }
                    }
                }
                sprayMode = it
                modifySetting()
            }

            //单次喷雾时长(浓度)
            mSprayDurationOfOncePopup = SprayDurationOfOncePopup(
                this@AromatherapyDeviceActivity,
                sprayDurationOfOnce
            )
            // Indexes 0 to 3 are stored as 2, 3, 5 and 7, the same values the data observer maps
            // back to labels. Any other index keeps the old value but still sends.
            mSprayDurationOfOncePopup?.saveClickListener = ClickListener {
                when (it) {
                    0 -> {
                        sprayDurationOfOnce = 2
                        binding.tvSprayDuration.text = getString(2131755207)
                    }
                    1 -> {
                        sprayDurationOfOnce = 3
                        binding.tvSprayDuration.text = getString(2131755208)
                    }
                    2 -> {
                        sprayDurationOfOnce = 5
                        binding.tvSprayDuration.text = getString(2131755209)
                    }
                    3 -> {
                        sprayDurationOfOnce = 7
                        binding.tvSprayDuration.text = getString(2131755210)
                    }
                }
                modifySetting()
            }
        }
    }

    /**
     * Clearing the handler drops pending delayed work, such as the test-spray popup dismiss, the
     * delayed progress popup and the delayed OTA start, so none of it runs after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        mHandler.removeCallbacksAndMessages(null)
        mBleHelper.destroy()
        LogUtils.i("onDestroy:")
    }

    override fun onResume() {
        super.onResume()

        // Each resume with a known device refreshes the detail, which in turn fires dataUpdateLive
        // and re-renders the screen.
        if (deviceId != 0) {
            mBleHelper.onResume()
            //获取点击的设备详情
            viewModel.requestAromatherapyDetailGet(deviceId)
        }
        LogUtils.i("onResume, done")
    }

    override fun onBackPressed() {
        finish()
        LogUtils.i("onBackPressed")
    }

    override fun onStop() {
        super.onStop()
        mBleHelper.onStop()
    }

    /**
     * Callers change fields on viewModel.deviceEntity first and then call this. The connection
     * flag is 1 when connected. Otherwise a reconnect is started and 0 is used, and the flag goes
     * both into the buffer and into the send request.
     */
    private fun modifySetting() {
        val isConn = if (mBleHelper.isConn()) {
            1
        } else {
            mBleHelper.reClientBleDevice()
            0
        }
        val buffer = viewModel.getStrJsonObject(isConn, 0)
        viewModel.requestAromatherapySendSet(buffer, isConn)
    }

    /** 设置喷雾间隔弹窗. */
    private fun showSpraySpanPopup() {
        // A new popup is built on each open, using the current spraySpan. Presets 0, 1 and 2 store
        // 5, 15 and 30.
        viewModel.deviceEntity.get()?.apply {
            val spraySpanPopup = SpraySpanPopup(this@AromatherapyDeviceActivity, spraySpan)
            spraySpanPopup.saveClickListener = ClickListener {
                when (it) {
                    0 -> {
                        spraySpan = 5
                    }
                    1 -> {
                        spraySpan = 15
                    }
                    2 -> {
                        spraySpan = 30
                    }
                }
                binding.tvSpraySpan.text = getString(2131755336, spraySpan.toString())
                modifySetting()
            }
            spraySpanPopup.customClickListener = ClickListener {
                // A custom index is stored plus one, so index 9 becomes a span of 10.
                spraySpan = it + 1
                binding.tvSpraySpan.text = getString(2131755336, spraySpan.toString())
                modifySetting()
            }
            spraySpanPopup.showPopupWindow()
        }
    }

    /** 弹窗 - 显示离线弹窗. */
    private fun showOfflinePopup() {
        // Role 2 never sees this popup. It is created once and reused, and is shown only when not
        // already showing, so repeated 4130 messages do not stack it.
        val roleId = viewModel.roleId.get()
        if (roleId != 2) {
            if (mDeviceOfflinePopup == null) {
                mDeviceOfflinePopup = DeviceOfflinePopup(this).apply {
                    reConnectClickListener = ViewClickListener {
                        // Opens the Wi-Fi config screen in RECONNECT mode with the device MAC and
                        // deviceNo, but only while BLE is connected; otherwise a toast is shown.
                        if (mBleHelper.isConn()) {
                            val bundle = Bundle()
                            bundle.putString("address", mBleHelper.mBleDevice?.mac)
                            bundle.putString("deviceNo", viewModel.deviceEntity.get()?.deviceNo)
                            bundle.putInt("wifiConfigType", WifiConfigEnum.RECONNECT.wifiConfigType)
                            startActivity(ConnectDevicesConfigActivity::class.java, bundle)
                        } else {
                            ToastUtils.showShort(getString(2131755299))
                        }
                    }
                }
            }
            mDeviceOfflinePopup?.apply {
                if (!isShowing) {
                    showPopupWindow()
                }
            }
        }
    }

    /** 弹窗 - 显示测试喷雾成功弹窗. */
    private fun showTestSprayPopup() {
        // A fresh popup is built each time and is closed by the handler after 1500 ms.
        deviceTestSpraySuccessPopup = DeviceTestSpraySuccessPopup(
            this, true, getString(2131755127)
        )
        deviceTestSpraySuccessPopup?.showPopupWindow()
        mHandler.postDelayed({
            deviceTestSpraySuccessPopup?.dismiss()
        }, 1500)
    }

    /** 发起测试喷雾. */
    private fun testSprayRequest() {
        // Does nothing without a BLE connection. With a battery status of 0 it shows a toast and
        // returns before isTestSpray is set, so no reply is treated as a test spray.
        if (mBleHelper.isConn()) {
            // 电池无电时不发起测试喷雾，只提示用户
            val deviceEntity = viewModel.deviceEntity.get()
            if (deviceEntity?.powerStatus == 0) {
                ToastUtils.showShort(getString(2131755303))
                return
            }

            // The spinning icon keeps turning until the "[config su" reply in code 4097 stops it.
            isTestSpray = true
            binding.ivTestSpray.setImageResource(2131558602)
            binding.ivTestSpray.startAnimation(rotateAnimation)

            // Unlike modifySetting, the buffer is always built with arguments 1 and 1 and sent
            // with flag 1.
            val buffer = viewModel.getStrJsonObject(1, 1)
            viewModel.requestAromatherapySendSet(buffer, 1)
        }
    }

    /** 弹窗 - 显示删除设备弹窗. */
    private fun showDeviceDeletePopup() {
        // The device is deleted only after the user confirms.
        SureHintPopup(this, getString(2131755224)).apply {
            clickListener = ViewClickListener {
                viewModel.requestDeviceDelete(deviceId)
            }
        }.showPopupWindow()
    }

    /** 弹窗 - 设置房间. */
    private fun showModifyRoomPopup() {
        // Nothing opens until both the room list from the extras and the entity exist.
        mRoomList?.let { roomList ->
            viewModel.deviceEntity.get()?.apply {
                val modifyRoomPopup = DeviceModifyRoomPopup(
                    this@AromatherapyDeviceActivity,
                    roomList,
                    roomId,
                    roomInnerId
                )
                modifyRoomPopup.dialogClickListener = ClickListener { bundle ->
                    roomId = bundle.getInt("roomId")
                    roomInnerId = bundle.getInt("innerId")
                    val stringBuffer = StringBuffer()
                    stringBuffer.append(bundle.getString("roomName"))
                    if (roomInnerId != 0) {
                        stringBuffer.append("-").append(bundle.getString("innerName"))
                    }
                    binding.tvRoom.text = stringBuffer.toString()
                    viewModel.requestDeviceModifyPost()
                }
                modifyRoomPopup.showPopupWindow()
            }
        }
    }

    /** 弹窗 - 修改设备. */
    private fun showModifyDeviceName() {
        val deviceEntity = viewModel.deviceEntity.get()
        val editTextPopup = EditTextPopup(
            this, getString(2131755276), deviceEntity?.deviceName,
            getString(2131755533)
        )
        // The entered text replaces both the name label and the collapsed title before the modify
        // request is sent.
        editTextPopup.sureButtonListener = ClickListener {
            binding.tvDeviceName.text = it
            binding.tvDeviceTitle.text = it
            viewModel.requestDeviceModifyPost()
        }
        editTextPopup.showPopupWindow()
    }

    /** 弹窗，批量设置. */
    private fun showMakeBulkSettingPopup() {
        // Built once with two options and reused afterwards. An index of -1 sends nothing.
        if (makeBulkSettingPopup == null) {
            makeBulkSettingPopup = DeviceParamsSettingPopup(this)
            val paramsDataList = ArrayList<RadioCheckEntity>()
            paramsDataList.add(RadioCheckEntity(getString(2131755266), getString(R.string.device_make_bulk_setting_one)))
            paramsDataList.add(RadioCheckEntity(getString(2131755268), getString(R.string.device_make_bulk_setting_two)))
            makeBulkSettingPopup?.apply {
                dialogTitle = getString(2131755270)
                this.paramsDataList = paramsDataList
                saveClickListener = ClickListener {
                    if (it != -1) {
                        // Option 1 needs the device to have a room; with roomId 0 only a toast is
                        // shown. Batch data is sent with flag 0 whatever the connection state.
                        if (it == 1 && viewModel.deviceEntity.get()?.roomId == 0) {
                            ToastUtils.show(2131755279)
                        } else {
                            //开始发起批量设置请求
                            val batchSyncData = viewModel.getBatchSyncData(it)
                            viewModel.requestAromatherapySendSet(batchSyncData, 0)
                        }
                    }
                }
            }
        }
        makeBulkSettingPopup?.showPopupWindow()
    }

    /** 显示弹窗 - 升级. */
    private fun showUpdateHintPopup() {
        // On confirm, a 1200-byte buffer filled with 'A' is written over BLE and the progress
        // popup is scheduled. After 2000 ms, OTA starts with the file name and MD5 from
        // deviceCheckUpdateEntity; if that entity is null, no OTA starts.
        SureHintPopup(this, getString(2131755191)).apply {
            clickListener = ViewClickListener { _ ->
                val buffer = ByteArray(1200)
                Arrays.fill(buffer, 'A'.code.toByte())
                mBleHelper.bleWriteData(buffer)
                showDeviceUpdateProgressPopup()

                mHandler.postDelayed({
                    viewModel.deviceCheckUpdateEntity.get()?.apply {
                        val fileName = fileName
                        val fileMd5 = fileMd5
                        //发送升级指令
                        mBleHelper.startOTAUpdateWork(fileName, fileMd5)
                    }
                }, 2000)
            }
        }.showPopupWindow()
    }

    /** 弹窗 - 升级进度弹窗. */
    private fun showDeviceUpdateProgressPopup() {
        // A new popup is built on each upgrade. Every dismissal, whether from the user or from
        // handler codes 4131, 4145, 4161 or 4162, stops OTA work through this listener.
        mDeviceUpdateProgressPopup =
            DeviceUpdateProgressPopup(this, 2131558445)
        mDeviceUpdateProgressPopup?.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                mBleHelper.stopOTAUpdateWork()
            }
        })
        //延迟执行这个方法1000毫秒后执行。
        mHandler.postDelayed({ mDeviceUpdateProgressPopup?.showPopupWindow() }, 1000)
    }

    /** 初始化方法 - 初始化观察者模式monitor Observable. */
    @SuppressLint("SetTextI18n")
    override fun initViewObservable() {
        super.initViewObservable()
        //更新数据
        viewModel.uc.dataUpdateLive.observe(this) {
            // Runs on every data update and rewrites all fields from the current entity. Nothing
            // is drawn while the entity is null.
            viewModel.deviceEntity.get()?.apply {
                binding.tvDeviceNo.text = "ID:${deviceNo}"
                binding.tvTodayUseCount.text = "${todayUseCount}"
                binding.tvTotalUseBottle.text = "${totalUseBottle}"
                // These hints follow the latest status on every refresh.
                if (remainStatus == 0) {
                    binding.remainStatusHint.visibility = View.VISIBLE
                } else {
                    binding.remainStatusHint.visibility = View.GONE
                }
                if (powerStatus == 0) {
                    binding.powerStatusHint.visibility = View.VISIBLE
                } else {
                    binding.powerStatusHint.visibility = View.GONE
                }
                if (faultStatus != 0) {
                    binding.faultStatusHint.visibility = View.VISIBLE
                } else {
                    binding.faultStatusHint.visibility = View.GONE
                }
                // With roomId 0 the room label keeps its previous text.
                if (roomId != 0) {
                    val roomBuffer = StringBuilder()
                    roomBuffer.append(roomName)
                    if (roomInnerId != 0) {
                        roomBuffer.append("-").append(roomInnerName)
                    }
                    binding.tvRoom.text = roomBuffer.toString()
                }
                if (onlineStatus == 1) {
                    binding.ivOnlineStatus.setImageResource(2131558522)
                } else {
                    binding.ivOnlineStatus.setImageResource(2131558521)
                }
                // The last-update row is hidden when the helper returns an empty string.
                val deviceLastUpdateTime =
                    DeviceUtils.deviceLastUpdateTime(lastUpdateTime, onlineStatus)
                if (!TextUtils.isEmpty(deviceLastUpdateTime)) {
                    binding.tvLastUpdateTime.text = deviceLastUpdateTime
                    binding.tvLastUpdateTime.visibility = View.VISIBLE
                } else {
                    binding.tvLastUpdateTime.visibility = View.GONE
                }
                // Must match the mapping in the spray-mode popup listener; any other value leaves
                // the label unchanged.
                when (sprayMode) {
                    0 -> {
                        binding.tvSprayMode.text = getString(2131755241)
                        binding.tvAdvancedSetting.visibility = View.INVISIBLE
                    }
                    1 -> {
                        binding.tvSprayMode.text = getString(2131755345)
                        if (roleId == 1) {
                            binding.tvAdvancedSetting.visibility = View.VISIBLE
                        }
                    }
                }
                binding.tvSpraySpan.text =
                    getString(2131755336, spraySpan.toString())
                // Values other than 2, 3, 5 and 7 leave the previous label in place.
                when (sprayDurationOfOnce) {
                    2 -> {
                        binding.tvSprayDuration.text = getString(2131755207)
                    }
                    3 -> {
                        binding.tvSprayDuration.text = getString(2131755208)
                    }
                    5 -> {
                        binding.tvSprayDuration.text = getString(2131755209)
                    }
                    7 -> {
                        binding.tvSprayDuration.text = getString(2131755210)
                    }
                }
                // Setting isChecked here triggers the switch listener, whose equality guard stops
                // it from sending.
                binding.switchAlarmSound.isChecked = (alarmSound == 1)
                binding.tvVersion.text = "v$version"
                // One-time setup: the popups are built, and deviceNo is handed to the helper
                // before the permission request, which is made only here.
                if (!isInitData) {
                    initPopupWindow()
                    mBleHelper.deviceNo = deviceNo
                    mBleHelper.requestBluePermission(RxPermissions(this@AromatherapyDeviceActivity))
                    isInitData = true
                }
            }
        }
        // 测试喷雾
        viewModel.uc.testSprayClick.observe(this) {
            testSprayRequest()
        }
        // 删除设备
        viewModel.uc.deleteDeviceClick.observe(this) {
            showDeviceDeletePopup()
        }
        // 喷雾模式
        viewModel.uc.sprayModelClick.observe(this) {
            mSprayModelPopup?.showPopupWindow()
        }
        // 喷雾间隔
        viewModel.uc.sprayIntervalClick.observe(this) {
            showSpraySpanPopup()
        }
        // 喷雾浓度
        viewModel.uc.sprayConcentrationClick.observe(this) {
            mSprayDurationOfOncePopup?.showPopupWindow()
        }
        // 修改设备名称
        viewModel.uc.modifyDeviceNameClick.observe(this) {
            showModifyDeviceName()
        }
        // 修改设备房间
        viewModel.uc.modifyDeviceRoomClick.observe(this) {
            showModifyRoomPopup()
        }
        // 批量设置
        viewModel.uc.makeBulkSettingClick.observe(this) {
            showMakeBulkSettingPopup()
        }
        //监听下发数据并写入蓝牙
        viewModel.uc.sendSetResponseData.observe(this) {
            // The hex reply is written over BLE only while connected; otherwise it is dropped. The
            // bytes are also kept in mSendData.
            if (mBleHelper.isConn()) {
                val bytes = HexUtils.hexStringToByteArray(it)
                mBleHelper.mSendData = bytes
                mBleHelper.bleWriteData(bytes)
            }
        }
        //显示更新
        viewModel.uc.startUpdateNotify.observe(this) {
            // Shows the available version, reveals the end icon and makes both the row and the
            // label start an upgrade when connected. Code 4161 removes both listeners again.
            binding.tvVersion.text = getString(
                2131755233,
                viewModel.deviceCheckUpdateEntity.get()?.version
            )
            DeviceIconHelper.setEndDrawableIsShow(binding.tvVersion, View.VISIBLE)
            binding.versionItem.setOnClickListener {
                if (mBleHelper.isConn()) {
                    showUpdateHintPopup()
                } else {
                    ToastUtils.showShort(getString(2131755299))
                }
            }
            binding.tvVersion.setOnClickListener {
                if (mBleHelper.isConn()) {
                    showUpdateHintPopup()
                } else {
                    ToastUtils.showShort(getString(2131755299))
                }
            }
        }
    }
}
