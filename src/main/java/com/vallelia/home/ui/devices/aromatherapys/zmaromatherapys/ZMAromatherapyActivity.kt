/*
 * Shows and edits one two-channel spray device, driven by two sources: the view model, which
 * fetches details and emits click and reply events through uc, and a BLE helper, which reports
 * scanning, connection, device replies and upgrade progress as messages to a main-thread Handler.
 * Most edits write into the shared viewModel.deviceEntity and then send it through modifySetting,
 * whose control flag depends on whether BLE is connected. A test spray sets a per-channel flag
 * before its request, so the next device reply is treated as that test's result. The helper gets
 * the device number and asks for permissions only after the first data update.
 */
package com.vallelia.home.ui.devices.aromatherapys.zmaromatherapys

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
import com.vallelia.home.ui.dialog.devices.ad090.SpraySpanPopup
import razerdp.basepopup.BasePopupWindow
import java.util.Arrays
import com.tbruyelle.rxpermissions3.RxPermissions
import unnamed.ClickListener
import unnamed.DensityUtils
import unnamed.DeviceIconHelper
import unnamed.DeviceUtils
import unnamed.HexUtils
import androidx.activity.result.contract.ActivityResultContracts
import unnamed.ToastUtils
import androidx.lifecycle.ViewModelProviders
import unnamed.LogUtils
import com.clj.fastble.BleManager
import unnamed.AppViewModelFactory
import unnamed.ViewVisibilityUtils
import unnamed.ZMAromatherapyBinding

/**
 * Every view update reads the shared viewModel.deviceEntity, and each settings popup changes that
 * same object before sending it.
 */
class ZMAromatherapyActivity : BaseActivity<ZMAromatherapyBinding,ZMAromatherapyViewModel>() {

    /**
     * Set by testSprayRequest for channel A (the next field does the same for B). The first device
     * reply containing "[config su" clears it; while it is set, that reply counts as a test-spray
     * result rather than a settings acknowledgement.
     */
    private var isTestSprayA:Boolean = false
    private var isTestSprayB:Boolean = false

    /**
     * Becomes true after the first data update. This keeps the device-number setup and the
     * permission request to once per activity, even though onResume fetches the details again each
     * time.
     */
    private var isInitData:Boolean = false
    /**
     * Stays 0 when no id was passed; in that case neither initData nor onResume fetches details.
     */
    private var deviceId:Int = 0
    /**
     * Room choices from the launching intent; while null, the change-room popup is not opened.
     */
    private var roomList:List<RoomEntity>? = null

    /**
     * Assigned in the init block below, which must stay after the handler declaration. Kotlin runs
     * property initializers and init blocks in source order, so moving it earlier would pass the
     * helper a handler that is not yet set.
     */
    private lateinit var bleHelper : DeviceBleHelper
    /**
     * Loaded in initView and shared by both test-spray icons while a test is pending.
     */
    private var rotateAnimation : Animation? = null

    /**
     * The offline, bulk-setting, span and duration popups are built once and reused. The progress
     * and test-success popups are replaced each time they are shown.
     */
    private var deviceOfflinePopup: DeviceOfflinePopup? = null
    private var deviceTestSpraySuccessPopup : DeviceTestSpraySuccessPopup? = null
    private var deviceUpdateProgressPopup : DeviceUpdateProgressPopup? = null
    private var makeBulkSettingPopup:DeviceParamsSettingPopup? = null
    private var spraySpanPopup : SpraySpanPopup? = null
    private var sprayDurationOfOncePopup : SprayDurationOfOncePopup? = null

    override fun initContentView(savedInstanceState : Bundle?):Int{
        return R.layout.activity_zm_aromatherapy
    }

    override fun initVariableId():Int{
        return 7
    }

    /**
     * Gets the view model through the app-wide factory, scoped to this activity.
     */
    override fun initViewModel(): ZMAromatherapyViewModel {
        val factory = AppViewModelFactory.getInstance(application)
        return ViewModelProviders.of(this,factory).get(ZMAromatherapyViewModel::class.java)
    }

    /**
     * Reads the launch extras: deviceId defaults to 0, roleId to 1, and the room list may be
     * absent. Details are fetched only for a nonzero id, and the result arrives later through
     * dataUpdateLive.
     */
    override fun initData(){
        super.initData()
        val bundle = intent.extras
        if(bundle!=null){
            deviceId = bundle.getInt("deviceId",0)
            val roleId = bundle.getInt("roleId",1)
            viewModel.roleId.set(roleId)

            roomList = bundle.getParcelableArrayList("roomList")
            if (deviceId != 0) {
                viewModel.requestZMAromatherapyDetailGet(deviceId)
            }
        }
        // Listeners are wired and the helper's receiver is registered even when no extras were
        // passed.
        initView()
        bleHelper.registerBluetoothReceiver()

    }

    /**
     * Links every view-model event to the screen. Data updates redraw the views, click events open
     * popups or start requests, and settings replies are forwarded to the device over BLE.
     */
    @SuppressLint("SetTextI18n")
    override fun initViewObservable(){
        super.initViewObservable()
        // 设备有新数据返回
        viewModel.uc.dataUpdateLive.observe(this) {
            // Nothing is redrawn until the view model holds an entity; each update then rewrites
            // every field from it.
            val entity = viewModel.deviceEntity.get()
            entity?.let {
                binding.tvDeviceNo.text = "ID:${it.deviceNo}"
                binding.tvTodayUseCount.text = it.todayUseCount.toString()
                binding.tvTotalUseBottle.text = it.totalUseBottle.toString()
                // These hints follow the latest status on every data update.
                binding.remainEmptyHintA.visibility = if (it.remainStatus == 0) View.VISIBLE else View.GONE
                binding.remainEmptyHintB.visibility = if (it.remainStatus2 == 0) View.VISIBLE else View.GONE
                binding.powerOffHint.visibility = if (it.powerStatus == 0) View.VISIBLE else View.GONE
                binding.faultHint.visibility = if (it.faultStatus != 0) View.VISIBLE else View.GONE
                binding.tvTemperature.text = "${it.tem}°C"
                binding.tvHumidity.text = "${it.hum}%"
                // With roomId 0 the room label keeps its previous text. Otherwise it reads "room",
                // or "room-inner" when an inner room is set; for example, roomName Kitchen with
                // roomInnerName Left gives "Kitchen-Left".
                if(it.roomId != 0){
                    val sb = StringBuilder()
                    sb.append(it.roomName)
                    if(it.roomInnerId != 0){
                        sb.append("-").append(it.roomInnerName)
                    }
                    binding.tvRoomName.text = sb.toString()
                }
                // Only two signal icons are used: online status 1 shows the full icon, and any
                // other value shows the empty one.
                if(it.onlineStatus == 1){
                    binding.ivSignal.setImageResource(R.mipmap.icon_signal_level_5)
                }else{
                    binding.ivSignal.setImageResource(R.mipmap.icon_signal_level_0)
                }
                // An empty string from the helper hides the last-update line rather than leaving a
                // blank row.
                val lastUpdateStr = DeviceUtils.deviceLastUpdateTime(it.lastUpdateTime,it.onlineStatus)
                if(TextUtils.isEmpty(lastUpdateStr)){
                    binding.tvLastUpdateTime.visibility = View.GONE
                }else{
                    binding.tvLastUpdateTime.text = lastUpdateStr
                    binding.tvLastUpdateTime.visibility = View.VISIBLE
                }

                // 喷雾模式
                when (it.sprayMode) {
                    // A mode other than 0 or 1 leaves the previous label in place.
                    0 -> {
                        binding.tvSprayMode.text = getString(R.string.str_normal)
                    }
                    1 -> {
                        binding.tvSprayMode.text = getString(R.string.str_fast)
                    }
                }

                // 间隔时间
                binding.tvSpraySpan.text = getString(R.string.str_minutes, it.spraySpan.toString())

                // 每次喷雾时长
                when (it.sprayDurationOfOnce) {
                    // Only durations of 2, 3, 5 and 7 seconds have labels; any other value keeps
                    // the old text.
                    2 -> { // 2秒
                        binding.tvSprayDuration.text = getString(R.string.str_2s)
                    }
                    3 -> { // 3秒
                        binding.tvSprayDuration.text = getString(R.string.str_3s)
                    }
                    5 -> { // 5秒
                        binding.tvSprayDuration.text = getString(R.string.str_5s)
                    }
                    7 -> { // 7秒
                        binding.tvSprayDuration.text = getString(R.string.str_7s)
                    }
                }

                // 提示音开关
                binding.switchControl.isChecked = it.alarmSound == 1

                // 当前版本
                binding.tvVersion.text = "v${it.version}"

                // Runs on the first update only. The helper receives the device number before
                // permissions are requested, and the flag stops later refreshes from repeating
                // this.
                if(!isInitData){
                    bleHelper.setDeviceNo(it.deviceNo)
                    bleHelper.requestBluePermission(RxPermissions(this))
                    isInitData = true
                }
            }
        }

        // 测试喷雾的A通道
        viewModel.uc.testSprayClick.observe(this) {
            // Channel A is type 1 and channel B is type 2, matching the when in testSprayRequest.
            testSprayRequest(1)
        }

        // 测试喷雾的B通道
        viewModel.uc.testSprayClickB.observe(this) {
            testSprayRequest(2)
        }

        // 删除设备
        viewModel.uc.deleteDeviceClick.observe(this) {
            showDeviceDeletePopup()
        }

        // 喷雾模式
        viewModel.uc.sprayModelClick.observe(this) {
            // Opens the settings screen with the current entity and the helper's BLE device, which
            // can be null when nothing is connected.
            val bodyEntity = viewModel.deviceEntity.get()
            bodyEntity?.let {
                val bundle = Bundle()
                bundle.putParcelable("deviceEntity", bodyEntity)
                bundle.putParcelable("bleDevice", bleHelper.getMBleDevice())
                startActivity(ZMAromatherapySettingActivity::class.java, bundle)
            }
        }

        // 间隔时间
        viewModel.uc.sprayIntervalClick.observe(this) {
            showSpraySpanPopup()
        }

        // 单次时长
        viewModel.uc.sprayConcentrationClick.observe(this) {
            showSprayDurationOfOncePopup()
        }

        // 修改名称
        viewModel.uc.modifyDeviceNameClick.observe(this) {
            showModifyDeviceName()
        }

        // 修改房间
        viewModel.uc.modifyDeviceRoomClick.observe(this) {
            showModifyRoomPopup()
        }

        // 批量设置
        viewModel.uc.makeBulkSettingClick.observe(this) {
            showMakeBulkSettingPopup()
        }

        // 发送结果
        viewModel.uc.sendSetResponseData.observe(this) {
            // A settings reply is written to the device only while connected; otherwise the hex
            // string is dropped. The bytes are stored in the helper with setMSendData before the
            // write.
            if (bleHelper.isConn()) {
                val parser = HexUtils.hexStringToByteArray(it)
                bleHelper.setMSendData(parser)
                bleHelper.bleWriteData(parser)
            }
        }

        // 升级
        viewModel.uc.startUpdateNotify.observe(this) {
            // Marks an available update: the version label shows the new version with an end icon.
            // Tapping the version row starts the upgrade only while BLE is connected, and the
            // listener is cleared again when the upgrade completes.
            binding.tvVersion.text = getString(R.string.str_device_update_v, viewModel.deviceCheckUpdateEntity.get()?.version)
            DeviceIconHelper.setEndDrawableIsShow(binding.tvVersion, View.VISIBLE)

            binding.layoutVersion.setOnClickListener {
                if (bleHelper.isConn()) {
                    showUpdateHintPopup()
                } else {
                    ToastUtils.showShort(getString(R.string.hint_device_disconnect))
                }
            }
        }

    }

    /**
     * Sets up the scroll-linked header and the alarm-sound switch. It is called from initData
     * before the BLE receiver is registered.
     */
    private fun initView(){
        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_anim)
        // height is 80dp converted to pixels. It serves both as the fade distance and as the
        // offset for showing the title.
        val height =  DensityUtils.dip2px(this,80f)
        // The title appears once the bottom of the name text has scrolled to within height of the
        // top. The background fades in with alpha scrollY/height and stays opaque past height; if
        // height is 200px, scrollY 50 gives alpha 0.25.
        binding.scrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            if(scrollY>(binding.text11.bottom - height)){
                ViewVisibilityUtils.visible(binding.tvDeviceTitle)
            }else{
                ViewVisibilityUtils.gone(binding.tvDeviceTitle)
            }

            if(scrollY>height){
                binding.container.setBackgroundColor(DeviceUtils.changeAlpha(getColor(R.color.white),1f))
            }else{
                val bgColor = DeviceUtils.changeAlpha(getColor(R.color.white),scrollY.toFloat()/height)
                binding.container.setBackgroundColor(bgColor)
            }
        }

        // Setting isChecked in the data observer also fires this listener. The early return, taken
        // when the switch already matches alarmSound, stops those programmatic changes from
        // sending a request. A real toggle writes 1 or 0 into the entity before modifySetting
        // sends it.
        binding.switchControl.setOnCheckedChangeListener { _, isChecked ->
            val bodyEntity = viewModel.deviceEntity.get()
                ?: return@setOnCheckedChangeListener
            bodyEntity?.let {
                if ((isChecked && it.alarmSound == 1) || !isChecked && it.alarmSound == 0) return@setOnCheckedChangeListener
                it.alarmSound = if (isChecked) 1 else 0
                modifySetting()
            }
        }
    }

    /**
     * Runs on the main looper and receives the BLE helper's status messages, so every view change
     * for connection, replies and upgrades happens on the UI thread. Codes without a comment are
     * described only by the effects their branches apply.
     */
    private val handler: Handler = @SuppressLint("HandlerLeak")
    object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                4112 -> { // 结束蓝牙扫描
                    // The disconnected look is applied only when isScanDevice is false or missing
                    // from the bundle.
                    if (!msg.data.getBoolean("isScanDevice", false)) {
                        binding.ivBluetooth.cancelAnimation()
                        binding.ivBluetooth.setImageResource(R.mipmap.icon_bluetooth_close)
                        binding.btnTestSprayA.setBackgroundResource(R.drawable.bg_0e0e0e_40_radius)
                        binding.btnTestSprayA.isEnabled = false
                        binding.btnTestSprayB.setBackgroundResource(R.drawable.bg_0e0e0e_40_radius)
                        binding.btnTestSprayB.isEnabled = false
                    }
                }
                // This code and the next both start the same looping Bluetooth animation.
                4128 -> {
                    binding.ivBluetooth.setAnimation(R.raw.lottie_bluetooth_ing)
                    binding.ivBluetooth.playAnimation()
                }
                4113 -> {
                    binding.ivBluetooth.setAnimation(R.raw.lottie_bluetooth_ing)
                    binding.ivBluetooth.playAnimation()
                }
                4129 -> { // 设备断开连接
                    binding.ivBluetooth.cancelAnimation()
                    binding.ivBluetooth.setImageResource(R.mipmap.icon_bluetooth_close)
                    binding.btnTestSprayA.setBackgroundResource(R.drawable.bg_0e0e0e_40_radius)
                    binding.btnTestSprayA.isEnabled = false
                    binding.btnTestSprayB.setBackgroundResource(R.drawable.bg_0e0e0e_40_radius)
                    binding.btnTestSprayB.isEnabled = false
                }
                // Both test buttons become usable only here; every disconnect-style branch
                // disables them again.
                4130 -> { // 设备连接成功
                    binding.ivBluetooth.cancelAnimation()
                    binding.ivBluetooth.setImageResource(R.mipmap.icon_bluetooth_open)
                    binding.btnTestSprayA.isEnabled = true
                    binding.btnTestSprayA.setBackgroundResource(R.drawable.bg_0e0e0e_radius)
                    binding.btnTestSprayB.isEnabled = true
                    binding.btnTestSprayB.setBackgroundResource(R.drawable.bg_0e0e0e_radius)

                    // 判断是不是断线推送重连
                    val isReConnect = msg.data.getBoolean("isReConnect", false)
                    val bodyEntity = viewModel.deviceEntity.get()
                    // An offline popup appears when the entity is missing or its onlineStatus is
                    // not 1, unless the message marks this connection as a reconnect.
                    if (bodyEntity?.onlineStatus != 1) {
                        if (!isReConnect) {
                            showOfflinePopup()
                        }
                    }
                }
                4097 -> { // 收到设备返回数据了
                    val strData = msg.data.getString("strData", "")
                    val byteData = msg.data.getByteArray("byteData")
                    // Replies without byteData are ignored, and only text containing "[config su"
                    // is acted on.
                    byteData?.let {
                        when {
                            strData.contains("[config su") -> {
                                // Channel A is checked first. If both flags were set, this reply
                                // clears only A, and B waits for the next reply.
                                if (isTestSprayA) {
                                    isTestSprayA = false
                                    rotateAnimation?.cancel()
                                    binding.ivTestSprayA.clearAnimation()
                                    binding.ivTestSprayA.setImageResource(R.mipmap.icon_testing)

                                    val bodyEntity = viewModel.deviceEntity.get()
                                    bodyEntity?.let {
                                        // The displayed use count rises by one only when this
                                        // channel's remaining status is nonzero, and only in the
                                        // local entity.
                                        if(it.remainStatus != 0){
                                            bodyEntity.todayUseCount++
                                            binding.tvTodayUseCount.text = bodyEntity.todayUseCount.toString()
                                        }
                                    }

                                    showTestSprayPopup()
                                }else if(isTestSprayB){
                                    isTestSprayB = false
                                    rotateAnimation?.cancel()
                                    binding.ivTestSprayB.clearAnimation()
                                    binding.ivTestSprayB.setImageResource(R.mipmap.icon_testing)

                                    val bodyEntity = viewModel.deviceEntity.get()
                                    bodyEntity?.let {
                                        if(it.remainStatus2 != 0){
                                            bodyEntity.todayUseCount++
                                            binding.tvTodayUseCount.text = bodyEntity.todayUseCount.toString()
                                        }
                                    }

                                    showTestSprayPopup()
                                }else{
                                    // Any other acknowledgement counts as a settings change: after
                                    // the toast, the view model requests the settings with control
                                    // flag 2.
                                    ToastUtils.showShort(getString(R.string.hint_operate_success))
                                    //获取设置参数
                                    val parser = viewModel.getStrJsonObject(2, 0)
                                    viewModel.requestZMAromatherapySendSet(parser, 2)
                                }

                            }
                        }
                    }
                }
                // The user's answer comes back in bluetoothLauncher, which then starts searching
                // and connecting.
                4115 -> { // 请求打开蓝牙
                    val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                    bluetoothLauncher.launch(enableBtIntent)
                }
                // This code and the next dismiss the progress popup only when the bundle sets
                // isOtaUpdate, and both always show the disconnected look. Dismissing the popup
                // also stops OTA work through its dismiss listener.
                4131 -> {
                    if (msg.data.getBoolean("isOtaUpdate", false)) {
                        deviceUpdateProgressPopup?.dismiss()
                    }
                    binding.ivBluetooth.setImageResource(R.mipmap.icon_bluetooth_close)
                    binding.btnTestSprayA.setBackgroundResource(R.drawable.bg_0e0e0e_40_radius)
                    binding.btnTestSprayA.isEnabled = false
                    binding.btnTestSprayB.setBackgroundResource(R.drawable.bg_0e0e0e_40_radius)
                    binding.btnTestSprayB.isEnabled = false
                }
                4145 -> {
                    if (msg.data.getBoolean("isOtaUpdate", false)) {
                        deviceUpdateProgressPopup?.dismiss()
                    }
                    binding.ivBluetooth.setImageResource(R.mipmap.icon_bluetooth_close)
                    binding.btnTestSprayA.setBackgroundResource(R.drawable.bg_0e0e0e_40_radius)
                    binding.btnTestSprayA.isEnabled = false
                    binding.btnTestSprayB.setBackgroundResource(R.drawable.bg_0e0e0e_40_radius)
                    binding.btnTestSprayB.isEnabled = false
                }
                // Dismisses the progress popup without any check, which also stops OTA work
                // through its dismiss listener.
                4162 -> {
                    deviceUpdateProgressPopup?.dismiss()
                }
                4160 -> { // 升级进度
                    // Progress is applied only while the popup is showing and is capped at 100:
                    // 120 shows as 100, while 57 shows as 57.
                    val progress = msg.data.getInt("progress")
                    if (null != deviceUpdateProgressPopup && deviceUpdateProgressPopup!!.isShowing) {
                        if (progress > 100) {
                            deviceUpdateProgressPopup?.setUpdateProgress(100)
                        } else {
                            deviceUpdateProgressPopup?.setUpdateProgress(progress)
                        }
                    }
                }
                4161 -> { // 升级完成
                    // This dismissal calls stopOTAUpdateWork through the popup's listener before
                    // the version row is reset.
                    deviceUpdateProgressPopup?.dismiss()

                    binding.tvVersion.text = "v${viewModel.deviceCheckUpdateEntity.get()?.version}"
                    DeviceIconHelper.setEndDrawableIsShow(binding.tvVersion, View.GONE)
                    binding.tvVersion.setOnClickListener(null)
                    binding.layoutVersion.setOnClickListener(null)

                    // Without an entity, return leaves handleMessage, and the server is not sent
                    // the new version.
                    val bodyEntity = viewModel.deviceEntity.get() ?: return

                    viewModel.requestDeviceSyncUpdate(bodyEntity.deviceId, viewModel.deviceCheckUpdateEntity.get()?.version)
                }
            }
        }
    }

    /**
     * Registered as a field initializer, so it exists before the activity starts, as the result
     * API requires. Connecting resumes only if the user accepted and the adapter reports enabled.
     */
    private val bluetoothLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK && BleManager.getInstance().isBlueEnable()) {
            bleHelper.searchAndConnect()
        }
    }

    init {
        // The helper reports to this screen only through the main-thread handler declared above.
        bleHelper = DeviceBleHelper(handler,this)
    }

    /**
     * Sends the current settings. The control flag is 1 when BLE is connected; otherwise the
     * helper is asked to reconnect and the flag is 0. Callers write their change into
     * viewModel.deviceEntity before calling.
     */
    private fun modifySetting(){
        //获取设置参数
        val isControl = if(bleHelper.isConn()){
            1
        }else{
            bleHelper.reClientBleDevice()
            0
        }
        val parser = viewModel.getStrJsonObject(isControl, 0)
        viewModel.requestZMAromatherapySendSet(parser, isControl)
    }

    override fun onResume() {
        super.onResume()
        // Each return to the screen calls the helper's onResume and fetches details again, which
        // re-runs the data observer.
        if(deviceId!=0){
            bleHelper.onResume()
            viewModel.requestZMAromatherapyDetailGet(deviceId)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        LogUtils.i("onBackPressed")
    }

    override fun onStop() {
        super.onStop()
        bleHelper.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending handler work is dropped before the helper is destroyed: delayed popup shows, the
        // test-popup dismissal and the delayed OTA start.
        handler.removeCallbacksAndMessages(null)
        bleHelper.destroy()
        LogUtils.i("onDestroy:")
    }

    /**
     * Does nothing while disconnected. The return inside let leaves the whole method, so a
     * powered-off device gets a toast and no request. Otherwise the channel flag and spinner are
     * set before sending, so the handler finds the flag when the reply arrives. Type becomes the
     * second argument of getStrJsonObject, with control flag 1.
     */
    private fun testSprayRequest(type:Int) {
        if(bleHelper.isConn()){
            val bodyEntity = viewModel.deviceEntity.get()
            bodyEntity?.let {
                if (it.powerStatus == 0) {
                    ToastUtils.showShort(getString(R.string.hint_start_device))
                    return
                }
            }
            when (type) {
                1 -> {
                    isTestSprayA= true
                    binding.ivTestSprayA.setImageResource(R.mipmap.icon_testing2)
                    binding.ivTestSprayA.startAnimation(rotateAnimation) // 设置旋转动画
                }
                2 -> {
                    isTestSprayB = true
                    binding.ivTestSprayB.setImageResource(R.mipmap.icon_testing2)
                    binding.ivTestSprayB.startAnimation(rotateAnimation) // 设置旋转动画
                }
            }
            //获取设置参数
            val parser = viewModel.getStrJsonObject(1, type)
            viewModel.requestZMAromatherapySendSet(parser, 1)
        }
    }

    private fun showDeviceDeletePopup(){
        val deviceDeletePopup = SureHintPopup(this,getString(R.string.hint_sure_delete_device))
        // Deletion is requested only after the user confirms.
        deviceDeletePopup.setClickListener {
            viewModel.requestDeviceDelete(deviceId)
        }
        deviceDeletePopup.showPopupWindow()
    }

    /**
     * The popup is created fresh and shown after a one-second delay. Any dismissal stops OTA work,
     * so every path that dismisses it ends the upgrade.
     */
    private fun showDeviceUpdateProgressPopup() {
        deviceUpdateProgressPopup = DeviceUpdateProgressPopup(this, R.mipmap.icon_device_zm_aromatherapy)
        deviceUpdateProgressPopup?.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                bleHelper.stopOTAUpdateWork()
            }
        })
        handler.postDelayed({
            deviceUpdateProgressPopup?.showPopupWindow()
        }, 1000)
    }

    /**
     * Built on first use with two parameter rows, then reused.
     */
    private fun showMakeBulkSettingPopup(){
        if(makeBulkSettingPopup == null){
            makeBulkSettingPopup = DeviceParamsSettingPopup(this)
            val data = ArrayList<RadioCheckEntity>()
            data.add(RadioCheckEntity(
                getString(R.string.str_power_status),
                getString(R.string.hint_zm_aromatherapy_open_status)
            ))
            data.add(RadioCheckEntity(
                getString(R.string.str_alarm_sound),
                getString(R.string.hint_alarm_sound)
            ))
            makeBulkSettingPopup!!.dialogTitle = getString(R.string.str_choice_params)
            makeBulkSettingPopup!!.paramsDataList = data
            // A position of -1 means nothing was chosen and is ignored. Position 1 is refused with
            // a toast while the entity's roomId is 0. Any other position is turned into batch data
            // and sent with control flag 0.
            makeBulkSettingPopup!!.saveClickListener = ClickListener { position ->
                if (position == -1) return@ClickListener
                // 判断是否有房间
                if (position != null && position == 1) {
                    val bodyEntity = viewModel.deviceEntity.get()
                    bodyEntity?.let {
                        if (it.roomId == 0) {
                            ToastUtils.show(R.string.hint_device_room_is_empty)
                            return@ClickListener
                        }
                    }
                }
                // 发送选中的参数
                val parser = viewModel.getBatchSyncData(position!!)
                viewModel.requestZMAromatherapySendSet(parser, 0)
            }
        }
        makeBulkSettingPopup!!.showPopupWindow()
    }

    private fun showModifyDeviceName(){
        // The new name is shown right away in both the page text and the scroll title; then the
        // change is posted and the popup closed.
        val bodyEntity = viewModel.deviceEntity.get()
        bodyEntity?.let {
            val popup = EditTextPopup(this, getString(R.string.str_device_name), it.deviceName, getString(R.string.str_device_edit_name))
            popup.setSureButtonListener { name ->
                // 开始刷新数据
                binding.text11.text = name
                binding.tvDeviceTitle.text = name
                viewModel.requestDeviceModifyPost()
                popup.dismiss()
            }
            popup.showPopupWindow()
        }
    }

    private fun showModifyRoomPopup(){
        // Does nothing without a room list or an entity. The chosen room and inner-room ids are
        // written into the entity before the post, and the label uses the same room-inner format
        // as the data observer.
        val list = roomList ?: return
        val bodyEntity = viewModel.deviceEntity.get()
        bodyEntity?.let {
            val popup = DeviceModifyRoomPopup(this, list, it.roomId, it.roomInnerId)
            popup.setDialogClickListener {
                val roomId = it.getInt("roomId")
                val innerId = it.getInt("innerId")
                bodyEntity.roomId = roomId
                bodyEntity.roomInnerId = innerId

                // 开始刷新数据
                val sb = StringBuffer()
                sb.append(it.getString("roomName"))
                if(innerId!=0){
                    sb.append("-")
                    sb.append(it.getString("innerName"))
                }
                binding.tvRoomName.text = sb.toString()
                viewModel.requestDeviceModifyPost()
            }
            popup.showPopupWindow()
        }
    }

    /**
     * The popup is created on first use with the span current at that moment, then reused. Preset
     * positions 0, 1 and 2 map to 5, 15 and 30 minutes; any other position keeps the old span but
     * still sends.
     */
    private fun showSpraySpanPopup(){
        val bodyEntity = viewModel.deviceEntity.get()
        bodyEntity?.let {
            if (spraySpanPopup == null) {
                spraySpanPopup = SpraySpanPopup(this, it.spraySpan)
                spraySpanPopup?.setSaveClickListener { itemPosition ->
                    when (itemPosition) {
                        0 -> {
                            bodyEntity.spraySpan = 5
                        }
                        1 -> {
                            bodyEntity.spraySpan = 15
                        }
                        2 -> {
                            bodyEntity.spraySpan = 30
                        }
                    }
                    binding.tvSpraySpan.text = getString(R.string.str_minutes,bodyEntity.spraySpan.toString())

                    modifySetting()
                }
                // Custom progress counts from 1 minute: progress 0 gives 1 minute and progress 29
                // gives 30.
                spraySpanPopup?.setCustomClickListener { progress ->
                    val minutes = progress + 1 // 从1分钟开始
                    bodyEntity.spraySpan = minutes
                    binding.tvSpraySpan.text = getString(R.string.str_minutes,bodyEntity.spraySpan.toString())

                    modifySetting()
                }
            }
            spraySpanPopup?.showPopupWindow()
        }
    }

    private fun showSprayDurationOfOncePopup() {
        // Built once and reused. Positions 0 to 3 map to 2, 3, 5 and 7 seconds, matching the
        // observer's labels, and every save sends the entity through modifySetting.
        val bodyEntity = viewModel.deviceEntity.get()
        bodyEntity?.let {
            if (sprayDurationOfOncePopup == null) {
                sprayDurationOfOncePopup = SprayDurationOfOncePopup(this, it.sprayDurationOfOnce)
                sprayDurationOfOncePopup?.setSaveClickListener { itemPosition ->
                    when (itemPosition) {
                        0 -> { // 2秒
                            bodyEntity.sprayDurationOfOnce = 2
                            binding.tvSprayDuration.text = getString(R.string.str_2s)

                        }
                        1 -> { // 3秒
                            bodyEntity.sprayDurationOfOnce = 3
                            binding.tvSprayDuration.text = getString(R.string.str_3s)

                        }
                        2 -> { // 5秒
                            bodyEntity.sprayDurationOfOnce = 5
                            binding.tvSprayDuration.text = getString(R.string.str_5s)

                        }
                        3 -> { // 7秒
                            bodyEntity.sprayDurationOfOnce = 7
                            binding.tvSprayDuration.text = getString(R.string.str_7s)

                        }
                    }
                    modifySetting()
                }
            }
            sprayDurationOfOncePopup?.showPopupWindow()
        }
    }

    private fun showOfflinePopup(){
        // Never shown for role 2. Reconnect requires a live BLE link and passes the device MAC,
        // the device number and the reconnect config type to the connection screen. A popup that
        // is already showing is not shown again.
        val roleId = viewModel.roleId.get()
        if(roleId!=2) {
            if (deviceOfflinePopup == null) {
                deviceOfflinePopup = DeviceOfflinePopup(this)
                deviceOfflinePopup?.setReConnectClickListener {
                    if(!bleHelper.isConn()){
                        ToastUtils.showShort(getString(R.string.hint_device_disconnect))
                        return@setReConnectClickListener
                    }

                    val bundle = Bundle()
                    bundle.putString("address",bleHelper.getMBleDevice()?.mac)
                    val bodyEntity = viewModel.deviceEntity.get()
                    bundle.putString("deviceNo",bodyEntity?.deviceNo)
                    bundle.putInt("wifiConfigType", WifiConfigEnum.RECONNECT.wifiConfigType)
                    startActivity(ConnectDevicesConfigActivity::class.java, bundle)
                }
            }
            if (deviceOfflinePopup != null && !deviceOfflinePopup!!.isShowing) {
                deviceOfflinePopup!!.showPopupWindow()
            }
        }
    }

    private fun showTestSprayPopup(){
        // Creates a new success popup each time; the handler dismisses it after 1.5 seconds.
        deviceTestSpraySuccessPopup = DeviceTestSpraySuccessPopup(this,true,getString(R.string.str_test_spay_success))
        deviceTestSpraySuccessPopup?.showPopupWindow()
        handler.postDelayed({
            deviceTestSpraySuccessPopup?.dismiss()
        }, 1500)
    }

    private fun showUpdateHintPopup(){
        // On confirm, a 1200-byte block filled with 'A' is written first. The progress popup
        // appears one second later, and the OTA transfer starts two seconds after confirm, but
        // only if the update info with file name and MD5 is present.
        val popup = SureHintPopup(this,getString(R.string.hint_device_update))
        popup.setClickListener {
            // 发送消息给设备，用于设备进行升级
            val sendData = ByteArray(1200)
            Arrays.fill(sendData,'A'.toByte())
            bleHelper.bleWriteData(sendData)
            showDeviceUpdateProgressPopup()

            handler.postDelayed({
                val bodyEntity = viewModel.deviceCheckUpdateEntity.get()
                bodyEntity?.let {
                    bleHelper.startOTAUpdateWork(bodyEntity.fileName, bodyEntity.fileMd5)
                }
            }, 2000)
        }
        popup.showPopupWindow()
    }
}
