/*
 * Shows the detail screen of a paper-roll unit record and keeps its units reachable over Bluetooth
 * LE for settings and firmware updates. A record holds one unit, or two when deviceNo2 is filled
 * in. The first detail update asks for permissions and starts a scan; the scan matches advertised
 * names to deviceNo and deviceNo2, and clientDevice or clientDevice2 connects and raises the MTU.
 * Settings leave the view model as hex strings that are written to one characteristic, and replies
 * come back through the two notify callbacks. Each unit has its own flags, stored payload, retry
 * counter and Ymodem updater, and a shared 60-second idle timer on the main-thread handler
 * disconnects everything.
 */
package com.vallelia.home.ui.devices.paperboxmodule.md001

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View

import com.clj.fastble.data.BleDevice
import com.clj.fastble.data.BleScanState
import com.clj.fastble.exception.BleException
import com.vallelia.common_base.base.BaseActivity
import com.vallelia.home.BR
import com.vallelia.home.R
import com.vallelia.home.entity.RadioCheckEntity
import com.vallelia.home.entity.RoomEntity
import com.vallelia.home.entity.devices.PaperBoxModuleEntity
import com.vallelia.home.enums.WifiConfigEnum
import com.vallelia.home.ui.devices.ConnectDevicesConfigActivity
import com.vallelia.home.ui.dialog.EditTextPopup
import com.vallelia.home.ui.dialog.SureHintPopup
import com.vallelia.home.ui.dialog.devices.DeviceModifyRoomPopup
import com.vallelia.home.ui.dialog.devices.DeviceOfflinePopup
import com.vallelia.home.ui.dialog.devices.DeviceParamsSettingPopup
import com.vallelia.home.ui.dialog.devices.DeviceUpdateProgressPopup
import com.vallelia.home.ui.dialog.devices.md001.DeviceMd001RemainThresholdPopup

import java.util.Arrays

import razerdp.basepopup.BasePopupWindow

import com.clj.fastble.callback.BleGattCallback
import com.clj.fastble.callback.BleNotifyCallback
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.scan.BleScanRuleConfig
import com.clj.fastble.scan.BleScanner
import com.clj.fastble.callback.BleWriteCallback
import com.tbruyelle.rxpermissions3.RxPermissions
import unnamed.ClickListener
import unnamed.DeviceCodeUtils
import unnamed.DeviceIconHelper
import unnamed.DeviceUtils
import unnamed.DensityUtils
import unnamed.AppViewModelFactory
import com.clj.fastble.BleManager
import unnamed.HexUtils
import unnamed.LogUtils
import unnamed.PaperBoxModuleBinding
import unnamed.ReflectUtils
import androidx.activity.result.contract.ActivityResultContracts
import unnamed.ToastUtils
import androidx.lifecycle.ViewModelProviders
import unnamed.ViewVisibilityUtils
import unnamed.YmodemCallback
import unnamed.YmodemUpdater

/**
 * 多功能卷纸器详情
 */
open class SecondPaperBoxModuleActivity : BaseActivity<PaperBoxModuleBinding, PaperBoxModuleViewModel>() {

    /**
     * Registered as a field initializer, so the launcher exists before the activity starts, as the
     * result API requires. It only reacts to RESULT_OK and checks the adapter again before
     * scanning; refusing to turn Bluetooth on leaves the screen unconnected with no retry.
     */
    private val bluetoothLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                //当蓝牙状态变为打开时，重新查询
                if (BleManager.getInstance().isBlueEnable) {
                    searchAndConnect()
                }
            }
        }


    /**
     * Bound to the main looper, so every delayed resend, retry, OTA start and the idle disconnect
     * runs on the UI thread and can touch views directly. onDestroy clears all of its pending
     * work.
     */
    private var mHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * 蓝牙状态Receiver
     */
    private var blueStateBroadcastReceiver: BroadcastReceiver? = null

    /**
     * Room list handed in by the caller; when it is absent the room-change popup never opens.
     */
    private var mRoomList: List<RoomEntity>? = null

    /**
     * Set to true by the first detail update whose deviceNo2 is non-empty, and never reset here.
     * It switches scanning, status views, OTA progress scaling, the reconnect button and the
     * firmware-update precondition into two-unit mode.
     */
    private var isSecondDevice = false

    /**
     * 设备头像
     */
    private var deviceIcon: String? = null

    /**
     * 设备离线的对话框
     */
    private var mDeviceOfflinePopup: DeviceOfflinePopup? = null

    /**
     * Built on first use and kept, so the options list is assembled once and later taps reopen the
     * same popup.
     */
    private var makeBulkSettingPopup: DeviceParamsSettingPopup? = null
    /**
     * Kept so that a later "wake succeed" notification from the first unit can replay it. It is
     * cleared on disconnect and when Bluetooth turns off, so an old payload is not replayed on a
     * new connection.
     */
    private var mSendData: ByteArray? = null //发送的数据
    private var mSendData2: ByteArray? = null

    /**
     * 是否第一次初始化数据
     */
    private var isInitData = false

    /**
     * ota升级对话框
     */
    private var deviceUpdateProgressPopup: DeviceUpdateProgressPopup? = null

    /**
     * Both flags are reset at the start of each scan. When a scan ends, a unit that was matched
     * keeps its dot and an unmatched unit's dot turns grey. In two-unit mode the scan is cancelled
     * only once both flags are true.
     */
    private var isScanDevice = false

    private var isScanDevice2 = false

    /**
     * Counts reconnect attempts for the current clientDevice call. clientDevice resets it to 0,
     * but the retry path reuses the same callback, so the count carries across retries. failSize2
     * does the same for the second unit.
     */
    private var failSize = 0

    private var failSize2 = 0

    /**
     * Set in onDestroy. The GATT callbacks check it first, so late connection events after the
     * screen is gone neither touch views nor schedule retries, and a connection that succeeds late
     * is dropped at once.
     */
    private var isExit = false

    private var isReConnect = false//是否主动连接重连

    /**
     * ymodem升级工具
     */
    private var ymodem: YmodemUpdater? = null
    private var ymodem2: YmodemUpdater? = null

    /**
     * 连接状态
     */
    private var isBleConnect = false
    private var isBleConnect2 = false

    /**
     * While true, the first notify callback hands every raw notification to ymodem instead of
     * parsing text. Dismissing the progress popup or turning Bluetooth off then counts as a failed
     * update. It is raised only 2 s after the preparatory block is written.
     */
    private var isOtaUpdate = false //执行ota-1
    private var isOtaUpdate2 = false //执行ota-2

    /**
     * Set when the first unit finishes; the second unit's success path shows the final success
     * message only if this is set.
     */
    private var isFirstOtaSuccess = false //第一个OTA更新成功

    /**
     * Percentage of the whole update contributed by the first unit. In two-unit mode it is
     * computed against twice the file size, so it tops out near 50 and the second unit's share is
     * added to it.
     */
    private var otaProgress = 0

    private var otaProgress2 = 0

    /**
     * 设备信息
     */
    private var deviceId = 0

    /**
     * 设备剩余纸量阈值设置对话框
     */
    private var mDeviceRemainThresholdPopup: DeviceMd001RemainThresholdPopup? = null
    private var deviceRemainThresholdPopup2: DeviceMd001RemainThresholdPopup? = null

    /**
     * 蓝牙通知回调
     */
    var bleNotifyCallback: BleNotifyCallback? = null
    /**
     * These two are public, unlike the other fields, and no call in this class subscribes them to
     * a characteristic. They are built in initBleManager and are null until then.
     */
    var bleNotifyCallback2: BleNotifyCallback? = null

    /**
     * Posted by restartTimer and removed again on every new activity, so it fires only after 60 s
     * with no notification, write or confirmation. It then drops both connections through
     * disConnectBle.
     */
    private val disconnectBleRunnable = Runnable {
        disConnectBle()
    }

    /**
     * 开启蓝牙和定位权限申请回调
     */
    @SuppressLint("CheckResult")
    private fun requestBluePermission() {
        // On Android 12 and later the three Bluetooth runtime permissions are asked for; on older
        // versions location access is requested instead, since scanning there depends on it. The
        // spread operator passes the chosen array as the varargs of request.
        RxPermissions(this).request(*if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) arrayOf(
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.BLUETOOTH_CONNECT
        )
            else arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            ),
        ).subscribe { allGranted: Boolean ->
            if (allGranted) {
                // Scanning starts only when every requested permission is granted. A denial just
                // shows a toast, and because the request is made once per screen instance, nothing
                // asks again.
                searchAndConnect()
            } else {
                ToastUtils.showShort(getString(R.string.permission_hint))
            }
        }
    }

    /**
     * 初始化蓝牙扫描规则及通知回调
     */
    private fun initBleManager() {
        // Scans stop on their own after 30000 ms. autoConnect is off, so connections are made
        // directly from the scan results in onScanning.
        BleManager.getInstance().initScanRule(
            BleScanRuleConfig.Builder().setAutoConnect(false).setScanTimeOut(30000).build()
        )
        // Handles notifications from the first unit, and the order of checks matters. A wake reply
        // replays the stored payload; next, OTA mode claims all raw bytes; only otherwise is the
        // text searched for a configuration confirmation.
        bleNotifyCallback = object : BleNotifyCallback() {

            override fun onCharacteristicChanged(data: ByteArray) {
                // The bytes are turned into hex and back into text, then every leading and
                // trailing character at or below a space, such as CR and LF, is cut off, so "wake
                // succeed\r\n" compares equal to "wake succeed".
                val trim =
                    HexUtils.hexToString(HexUtils.ByteArrToHex(data)).trim { it <= ' ' } //需要去除首尾空格\r\n

                LogUtils.i("收到数据：$trim,byte:${HexUtils.ByteArrToHex(data)}")
                // Only an exact match counts here, and the replay is posted 500 ms later on the
                // main handler. If nothing has been stored, the notification falls through to the
                // later checks.
                if (trim == "wake succeed" && mSendData != null) {
                    mHandler.postDelayed({
                        bleWriteData(mSendData)
                    }, 500)
                    return
                }
                // Returning here keeps Ymodem handshake bytes from being parsed as text replies
                // while an update runs.
                if (isOtaUpdate) {
                    ymodem?.onReceiveData(data)
                    return
                }
                // This is a substring match, unlike the exact wake check. The confirmation extends
                // the idle timer and sends the setting again through the view model with pairing
                // type 2 for the first unit (second-unit argument false).
                if (trim.contains("config succeed")) {
                    restartTimer()
                    ToastUtils.showShort(getString(R.string.send_data_success_toast))
                    val strJsonObject = viewModel.getStrJsonObject(2, false)
                    viewModel.requestPaperBoxModuleSendSet(strJsonObject, 2, false)
                }
            }

            override fun onNotifySuccess() {
                LogUtils.i("onNotifySuccess")
                // A successful subscription starts the 60 s idle countdown for a new connection.
                restartTimer()
            }

            override fun onNotifyFailure(exception: BleException) {
                LogUtils.i("onNotifyFailure" + exception.description)
            }

        }

        // Same protocol as the first callback, but it uses mSendData2, isOtaUpdate2 and ymodem2
        // and reports with the second-unit flag true. Its onNotifySuccess does not start the idle
        // timer.
        bleNotifyCallback2 = object : BleNotifyCallback() {

            override fun onCharacteristicChanged(data: ByteArray) {
                val trim =
                    HexUtils.hexToString(HexUtils.ByteArrToHex(data)).trim { it <= ' ' } //需要去除首尾空格\r\n

                LogUtils.i("收到数据：$trim,byte:${HexUtils.ByteArrToHex(data)}")
                // This resends the payload written last to the second device.
                if (trim == "wake succeed" && mSendData2 != null) {
                    mHandler.postDelayed({
                        bleWriteData2(mSendData2)
                    }, 500)
                    return
                }
                if (isOtaUpdate2) {
                    ymodem2?.onReceiveData(data)
                    return
                }
                // The second unit's confirmation is sent with pairing type 2 and the second-unit
                // flag true.
                if (trim.contains("config succeed")) {
                    restartTimer()
                    ToastUtils.showShort(getString(R.string.send_data_success_toast))
                    val strJsonObject = viewModel.getStrJsonObject(2, true)
                    viewModel.requestPaperBoxModuleSendSet(strJsonObject, 2, true)
                }
            }

            override fun onNotifyFailure(exception: BleException) {
                LogUtils.i("onNotifyFailure" + exception.description)
            }

            override fun onNotifySuccess() {
                LogUtils.i("onNotifySuccess")
            }

        }
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_second_paper_box_module
    }

    override fun initViewModel(): PaperBoxModuleViewModel {
        //使用自定义的ViewModelFactory来创建ViewModel
        val factory = AppViewModelFactory.getInstance(application)
        return ViewModelProviders.of(this, factory).get(PaperBoxModuleViewModel::class.java)
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    /**
     * Reads the launch extras first, then sets up the scroll effect, the scan rule and callbacks,
     * and the Bluetooth state receiver. No scan starts here; that waits for the first detail
     * update.
     */
    override fun initData() {
        super.initData()
        val extras = intent.extras
        if (extras != null) {
            // A missing deviceId stays 0, which makes onResume skip the detail request, so the
            // screen gets no data and never starts Bluetooth.
            deviceId = extras.getInt("deviceId", 0)
            viewModel.roleId.set(extras.getInt("roleId", 1))
            mRoomList = extras.getParcelableArrayList("roomList")
            // The given default icon key applies only when the extra is absent. The icon is set
            // only when extras exist at all.
            deviceIcon = extras.getString("deviceIcon", "PL-151016")
            DeviceIconHelper.setPaperBoxModuleIcon(binding.icon9, deviceIcon)
        }
        initView()
        initBleManager()
        registerBluetoothReceiver()
    }

    private fun initView() {
        // Despite its name, dp180 holds 80 dp converted to pixels. It serves both as the fade
        // distance and as the offset for showing the title.
        val dp180 = DensityUtils.dip2px(this, 80f)
        // The toolbar title appears once the scroll passes a point dp180 above the bottom of
        // text10, and it disappears when scrolled back.
        binding.scrollView.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, _ ->
            if (scrollY > binding.text10.bottom - dp180) {
                ViewVisibilityUtils.visible(binding.tvDeviceTitle)
            } else {
                ViewVisibilityUtils.gone(binding.tvDeviceTitle)
            }
            if (scrollY > dp180) {
                binding.container.setBackgroundColor(
                    DeviceUtils.changeAlpha(
                        getColor(R.color.color_theme),
                        1f
                    )
                )
            } else {
                // Below dp180 the background alpha grows linearly: with dp180 = 200 px and scrollY
                // = 50, the alpha is 0.25. From 200 px on, the background is fully opaque.
                val alphaValue = scrollY.toFloat() / dp180
                val color = DeviceUtils.changeAlpha(getColor(R.color.color_theme), alphaValue)
                binding.container.setBackgroundColor(color)
            }
        })
    }

    @SuppressLint("SetTextI18n")
    override fun initViewObservable() {
        super.initViewObservable()
        // Runs on each detail load, including every onResume refresh, and redraws both units'
        // status. On the very first load it also starts the permission request, and through it the
        // Bluetooth connection.
        viewModel.uc.dataUpdateLive.observe(this) {

            val deviceEntity: PaperBoxModuleEntity? = viewModel.deviceEntity.get()
            if (deviceEntity != null) {
                // The warning icons follow the entity codes: icon15 shows for remainStatus 0,
                // icon3 for powerStatus 0 and icon1 for any non-zero faultStatus. The second unit
                // repeats this pattern with icon16, icon4 and icon2.
                if (deviceEntity.remainStatus == 0) {
                    binding.icon15.visibility = View.VISIBLE
                } else {
                    binding.icon15.visibility = View.GONE
                }
                if (deviceEntity.powerStatus == 0) {
                    binding.icon3.visibility = View.VISIBLE
                } else {
                    binding.icon3.visibility = View.GONE
                }
                if (deviceEntity.faultStatus != 0) {
                    binding.icon1.visibility = View.VISIBLE
                } else {
                    binding.icon1.visibility = View.GONE
                }
                // With roomId 0 the room text is left as it was. A non-zero roomInnerId appends
                // "-" and the inner room name after the room name.
                if (deviceEntity.roomId != 0) {
                    val stringBuilder = java.lang.StringBuilder()
                    stringBuilder.append(deviceEntity.roomName)
                    if (deviceEntity.roomInnerId != 0) {
                        stringBuilder.append("-")
                        stringBuilder.append(deviceEntity.roomInnerName)
                    }
                    binding.text21.text = stringBuilder.toString()
                }
                if (deviceEntity.onlineStatus == 1) {
                    binding.icon7.setImageResource(R.mipmap.icon_bar_active)
                } else {
                    binding.icon7.setImageResource(R.mipmap.icon_bar_sad)
                }

                // Stored thresholds 0, 1 and 2 map to the three threshold strings; any other value
                // blanks the text. The threshold popup uses the reverse order.
                binding.text19.text =
                    when (deviceEntity.remainThreshold) {
                        0 -> getString(R.string.devices_no_product_message)
                        1 -> getString(R.string.devices_remain_power)
                        2 -> getString(R.string.devices_remain_more)
                        else -> ""
                    }

                val lastUpdateTimeTip =
                    DeviceUtils.deviceLastUpdateTime(
                        deviceEntity.lastUpdateTime,
                        deviceEntity.onlineStatus
                    )
                // An empty tip from DeviceUtils hides the last-update line instead of leaving an
                // empty row.
                if (TextUtils.isEmpty(lastUpdateTimeTip)) {
                    binding.text17.visibility = View.GONE
                } else {
                    binding.text17.text = lastUpdateTimeTip
                    binding.text17.visibility = View.VISIBLE
                }

                binding.text22.text = "${deviceEntity.totalUseRoll}"
                binding.text15.text = StringBuffer().append("v").append(deviceEntity.version)
                // Only a non-empty deviceNo2 turns on two-unit mode. A record without it keeps the
                // single-unit layout, and lottieView2 is never animated.
                if (!TextUtils.isEmpty(deviceEntity.deviceNo2)) {
                    isSecondDevice = true

                    if (deviceEntity.remainStatus2 == 0) {
                        binding.icon16.visibility = View.VISIBLE
                    } else {
                        binding.icon16.visibility = View.GONE
                    }
                    if (deviceEntity.powerStatus2 == 0) {
                        binding.icon4.visibility = View.VISIBLE
                    } else {
                        binding.icon4.visibility = View.GONE
                    }
                    if (deviceEntity.faultStatus2 != 0) {
                        binding.icon2.visibility = View.VISIBLE
                    } else {
                        binding.icon2.visibility = View.GONE
                    }
                    if (deviceEntity.onlineStatus2 == 1) {
                        binding.icon8.setImageResource(R.mipmap.icon_bar_active)
                    } else {
                        binding.icon8.setImageResource(R.mipmap.icon_bar_sad)
                    }
                    binding.text20.text =
                        when (deviceEntity.remainThreshold2) {
                            0 -> getString(R.string.devices_no_product_message)
                            1 -> getString(R.string.devices_remain_power)
                            2 -> getString(R.string.devices_remain_more)
                            else -> ""
                        }
                    val lastUpdateTimeTip2 =
                        DeviceUtils.deviceLastUpdateTime(
                            deviceEntity.lastUpdateTime2,
                            deviceEntity.onlineStatus2
                        )
                    if (TextUtils.isEmpty(lastUpdateTimeTip2)) {
                        binding.text18.visibility = View.GONE
                    } else {
                        binding.text18.text = lastUpdateTimeTip2
                        binding.text18.visibility = View.VISIBLE
                    }
                    binding.text23.text = "${deviceEntity.totalUseRoll2}"
                    // Both version strings must parse as floats, or toFloat throws. The lower
                    // value is shown, formatted from the float: "1.2" and "1.10" become 1.2 and
                    // 1.1, so the label reads "v1.1".
                    val version1 = deviceEntity.version.toFloat()
                    val version2 = deviceEntity.version2.toFloat()
                    if (version1 < version2) {
                        binding.text15.text = "v$version1"
                    } else {
                        binding.text15.text = "v$version2"
                    }
                }


                // The flag makes the permission request, and with it the first scan, happen once
                // per screen instance, even though this observer runs after every refresh.
                if (!isInitData) {
                    requestBluePermission()
                    isInitData = true
                }

            }
        }

        // The view model answers a setting request with a hex string. It is written to the first
        // unit only if a device is stored, and it is kept in mSendData for a possible wake replay;
        // with no device stored, the response is dropped.
        viewModel.uc.sendSetResponseData.observe(this) {
            if (viewModel.mBleDevice.get() != null) {
                val byteArr = HexUtils.hexStringToByteArray(it)
                mSendData = byteArr
                bleWriteData(byteArr)
            }
        }
        viewModel.uc.sendSetResponseData2.observe(this) {
            if (viewModel.mBleDevice2.get() != null) {
                val byteArr = HexUtils.hexStringToByteArray(it)
                mSendData2 = byteArr
                bleWriteData2(byteArr)
            }
        }


        // These observers only open popups; the popups themselves change the entity and call the
        // view model.
        viewModel.uc.remainThresholdSettingClick.observe(this) {
            showDeviceRemainThresholdPopup()
        }

        viewModel.uc.remainThresholdSettingClick2.observe(this) {
            showDeviceRemainThresholdPopup2()
        }

        viewModel.uc.deleteDeviceClick.observe(this) {
            showDeviceDeletePopup()
        }

        viewModel.uc.modifyDeviceNameClick.observe(this) {
            showModifyDeviceName()
        }

        viewModel.uc.modifyDeviceRoomClick.observe(this) {
            showModifyRoomPopup()
        }
        viewModel.uc.makeBulkSettingClick.observe(this) {
            showMakeBulkSettingPopup()
        }

        // When newer firmware is announced, text15 shows the new version with an end marker, and
        // tapping text16 runs the update checks in deviceFirmwareUpdate.
        viewModel.uc.startUpdateNotify.observe(this) {
            binding.text15.text = String.format(
                getString(R.string.main_device_firmware_upgrade_new),
                viewModel.deviceCheckUpdateEntity.get()?.version
            )
            DeviceIconHelper.setEndDrawableIsShow(binding.text15, View.VISIBLE)
            binding.text16.setOnClickListener {
                deviceFirmwareUpdate()
            }
        }
    }

    /**
     * Removing before posting keeps at most one pending disconnect, so each call moves the
     * deadline to 60 s from now. It is called after notify success, every written packet and every
     * config confirmation.
     */
    private fun restartTimer() {
        mHandler.removeCallbacks(disconnectBleRunnable)
        mHandler.postDelayed(disconnectBleRunnable, 60000)
    }

    /**
     * Returns at once when the first unit is already connected, even if the second is not. With
     * Bluetooth off, it asks the system to enable it, and the result continues in
     * bluetoothLauncher.
     */
    private fun searchAndConnect() {
        if (BleManager.getInstance().isBlueEnable) {
            if (isBleConnect) {
                return
            }
            // Clearing isReConnect here means connections that come from a fresh scan may show the
            // offline popup again.
            isScanDevice = false
            isScanDevice2 = false
            isReConnect = false
            BleManager.getInstance().scan(object : BleScanCallback() {
                override fun onScanStarted(success: Boolean) {
                    LogUtils.i("onScanStarted")
                    binding.lottieView1.setAnimation(R.raw.loading_white)
                    binding.lottieView1.playAnimation()
                    if (isSecondDevice) {
                        binding.lottieView2.setAnimation(R.raw.loading_white)
                        binding.lottieView2.playAnimation()
                    }
                }

                override fun onScanning(bleDevice: BleDevice) {
                    val deviceName = bleDevice.name
                    // Names rejected by DeviceCodeUtils.checkSearch are ignored before any
                    // comparison with the stored device numbers.
                    if (DeviceCodeUtils.checkSearch(deviceName)) {
                        if (isSecondDevice) {
                            // In two-unit mode one scan serves both units. Each advertised name is
                            // trimmed and compared with both numbers, and a unit that is already
                            // connected is marked found without a new connection.
                            if (deviceName.trim { it <= ' ' } == viewModel.deviceEntity.get()?.deviceNo) {
                                isScanDevice = true
                                if (!BleManager.getInstance().isConnected(bleDevice)) {
                                    clientDevice(bleDevice)
                                }
                            }
                            if (deviceName.trim { it <= ' ' } == viewModel.deviceEntity.get()?.deviceNo2) {
                                isScanDevice2 = true
                                if (!BleManager.getInstance().isConnected(bleDevice)) {
                                    clientDevice2(bleDevice)
                                }
                            }

                            // The scan keeps running until both units have been seen, or until the
                            // 30 s timeout.
                            if (isScanDevice && isScanDevice2) {
                                BleManager.getInstance().cancelScan()
                            }

                        } else {
                            // In single-unit mode the scan is cancelled right before connecting to
                            // the matching unit. If that unit is already connected, it is only
                            // marked found and the scan runs on until the timeout.
                            if (deviceName.trim { it <= ' ' } == viewModel.deviceEntity.get()?.deviceNo) {
                                isScanDevice = true
                                if (!BleManager.getInstance().isConnected(bleDevice)) {
                                    BleManager.getInstance().cancelScan()
                                    clientDevice(bleDevice)
                                }
                            }
                        }
                    }
                }

                // Only units that were never matched get the grey dot; a matched unit's dot is
                // left to its connection callback.
                override fun onScanFinished(scanResultList: List<BleDevice>) {
                    LogUtils.i("onScanFinished: onScanFinished $isScanDevice")
                    if (!isScanDevice) {
                        binding.lottieView1.cancelAnimation()
                        binding.lottieView1.setImageResource(R.mipmap.health_ic_dot_gray)
                    }
                    if (isSecondDevice) {
                        if (!isScanDevice2) {
                            binding.lottieView2.cancelAnimation()
                            binding.lottieView2.setImageResource(R.mipmap.health_ic_dot_gray)
                        }
                    }
                }

            })
        } else {
            // The result comes back to bluetoothLauncher, which starts this method again when the
            // user agrees.
            val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            bluetoothLauncher.launch(enableBtIntent)
        }
    }

    /**
     * Each return to the screen asks for fresh details, which in turn redraw the status through
     * dataUpdateLive.
     */
    override fun onResume() {
        super.onResume()
        if (deviceId != 0) {//更新数据
            viewModel.requestPaperBoxModuleDetailGet(deviceId)
        }
        // The idle countdown resumes only for a connected first unit; a connected second unit
        // alone does not restart it.
        if (viewModel.mBleDevice.get() != null && isBleConnect) {
            restartTimer()
        }
    }

    /**
     * Cancelling the pending disconnect here keeps the connection open while the screen is hidden;
     * onResume posts a fresh one.
     */
    override fun onStop() {
        super.onStop()
        mHandler.removeCallbacks(disconnectBleRunnable)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing null removes every pending runnable, including delayed resends, retries and OTA
        // starts, before the disconnect.
        mHandler.removeCallbacksAndMessages(null)
        disConnectBle()
        // From here on the GATT callbacks return early, so disconnect events that arrive after
        // this point leave views and flags alone.
        isExit = true
        // The library's singleton is destroyed after disconnecting. The receiver is unregistered
        // only if it exists, and the field is then cleared.
        BleManager.getInstance().destroy()
        blueStateBroadcastReceiver?.let {
            unregisterReceiver(it);
            blueStateBroadcastReceiver = null;
        }
        LogUtils.i("onDestroy:")
    }

    /**
     * Connects the first unit and drives its status dot. On success it stores the device in the
     * view model, may show the offline popup and then raises the MTU; calling it again resets the
     * retry count.
     */
    private fun clientDevice(bleDevice: BleDevice?) {
        failSize = 0
        BleManager.getInstance().connect(bleDevice, object : BleGattCallback() {

            override fun onStartConnect() {
                LogUtils.i("onStartConnect")
                binding.lottieView1.setAnimation(R.raw.loading_white)
                binding.lottieView1.playAnimation()
            }

            override fun onConnectFail(bleDevice: BleDevice, exception: BleException) {
                if (isExit) {
                    return
                }
                LogUtils.i("onConnectFail：" + exception.description)
                // Up to two retries, 2 s apart: the first failure raises failSize from 0 to 1 and
                // retries, the second raises it to 2 and retries, and a third failure gives up.
                // That makes three attempts in all before the dot turns grey.
                if (failSize < 2) {
                    failSize++
                    mHandler.postDelayed({
                        // Passing this callback again keeps the same failSize count instead of
                        // starting over as clientDevice would.
                        BleManager.getInstance().connect(bleDevice, this)
                    }, 2000)
                } else {
                    isBleConnect = false
                    binding.lottieView1.cancelAnimation()
                    binding.lottieView1.setImageResource(R.mipmap.health_ic_dot_gray)
                }
            }

            override fun onConnectSuccess(
                bleDevice: BleDevice,
                gatt: BluetoothGatt,
                status: Int
            ) {
                // A connection that completes after the screen was destroyed is closed right away.
                if (isExit) {
                    BleManager.getInstance().disconnect(bleDevice)
                    return
                }
                //初始化蓝牙配置相关参数
                LogUtils.i("onConnectSuccess")
                isBleConnect = true
                binding.lottieView1.cancelAnimation()
                binding.lottieView1.setImageResource(R.mipmap.health_ic_dot_light)

                // Stored before the MTU request, so writes and the reconnect button can reach the
                // device once the link exists.
                viewModel.mBleDevice.set(bleDevice)
                // 设备不在线且不是主动重连时弹出离线提示框
                if (viewModel.deviceEntity.get()
                        ?.onlineStatus != 1 && !isReConnect
                ) {
                    // The popup shows when the entity has any onlineStatus other than 1, or no
                    // entity is loaded, and the connection did not come from reClientBleDevice.
                    showOfflinePopup()
                }
                // The 512-byte MTU request is the last step here; what follows is handled by
                // NotifyFirstMtuCallback, which receives this activity.
                BleManager.getInstance()
                    .setMtu(
                        bleDevice, 512,
                        NotifyFirstMtuCallback(bleDevice, this@SecondPaperBoxModuleActivity)
                    )
            }

            override fun onDisConnected(
                isActiveDisConnected: Boolean,
                device: BleDevice,
                gatt: BluetoothGatt,
                status: Int
            ) {
                if (isExit) {
                    return
                }
                isBleConnect = false
                binding.lottieView1.setImageResource(R.mipmap.health_ic_dot_gray)
                // Dropping the stored payload keeps a "wake succeed" after reconnecting from
                // replaying a setting meant for the old link.
                mSendData = null
            }
        })
    }

    /**
     * Mirror of clientDevice for the second unit. It has its own retry counter, connection flag,
     * lottieView2 and NotifySecondMtuCallback, and its offline check reads onlineStatus2.
     */
    private fun clientDevice2(bleDevice: BleDevice?) {
        failSize2 = 0
        BleManager.getInstance().connect(bleDevice, object : BleGattCallback() {

            override fun onStartConnect() {
                LogUtils.i("onStartConnect")
                binding.lottieView2.setAnimation(R.raw.loading_white)
                binding.lottieView2.playAnimation()
            }

            override fun onConnectFail(bleDevice: BleDevice, exception: BleException) {
                if (isExit) {
                    return
                }
                LogUtils.i("onConnectFail：" + exception.description)
                // Same three-attempt rule as the first unit, counted in failSize2.
                if (failSize2 < 2) {
                    failSize2++
                    mHandler.postDelayed({
                        BleManager.getInstance().connect(bleDevice, this)
                    }, 2000)
                } else {
                    isBleConnect2 = false
                    binding.lottieView2.cancelAnimation()
                    binding.lottieView2.setImageResource(R.mipmap.health_ic_dot_gray)
                }
            }

            override fun onConnectSuccess(
                bleDevice: BleDevice,
                gatt: BluetoothGatt,
                status: Int
            ) {
                if (isExit) {
                    BleManager.getInstance().disconnect(bleDevice)
                    return
                }
                //初始化蓝牙配置相关参数
                LogUtils.i("onConnectSuccess")
                isBleConnect2 = true
                binding.lottieView2.cancelAnimation()
                binding.lottieView2.setImageResource(R.mipmap.health_ic_dot_light)

                viewModel.mBleDevice2.set(bleDevice)
                // 设备不在线且不是主动重连时弹出离线提示框
                if (viewModel.deviceEntity.get()
                        ?.onlineStatus2 != 1 && !isReConnect
                ) {
                    showOfflinePopup()
                }
                BleManager.getInstance()
                    .setMtu(
                        bleDevice, 512,
                        NotifySecondMtuCallback(bleDevice, this@SecondPaperBoxModuleActivity)
                    )
            }

            override fun onDisConnected(
                isActiveDisConnected: Boolean,
                device: BleDevice,
                gatt: BluetoothGatt,
                status: Int
            ) {
                if (isExit) {
                    return
                }
                isBleConnect2 = false
                binding.lottieView2.setImageResource(R.mipmap.health_ic_dot_gray)
                mSendData2 = null
            }
        })
    }

    private fun showDeviceDeletePopup() {
        // The delete request is sent only after the user confirms.
        val deviceDeletePopup = SureHintPopup(this, getString(R.string.delete_device_content))
        deviceDeletePopup.setClickListener { viewModel.requestDeviceDelete(deviceId) }
        deviceDeletePopup.showPopupWindow()
    }

    /**
     * 剩余纸量设置弹窗
     */
    private fun showDeviceRemainThresholdPopup() {
        val deviceEntity = viewModel.deviceEntity.get()
        // The popup is built once, with the threshold current at that moment, and reused on later
        // openings. With no entity loaded and no popup built yet, nothing opens.
        if (deviceEntity != null && mDeviceRemainThresholdPopup == null) {
            val deviceRemainThresholdPopup =
                DeviceMd001RemainThresholdPopup(this, deviceEntity.remainThreshold)
            // Popup positions run opposite to stored values: position 0 stores 2, 1 stores 1, and
            // 2 stores 0, and the text is updated to match. Any other position leaves the entity
            // unchanged but still sends the settings.
            deviceRemainThresholdPopup.setSaveClickListener { data: Int? ->
                when (data) {
                    0 -> {
                        deviceEntity.remainThreshold = 2
                        binding.text19.text = getString(R.string.devices_remain_more)
                    }
                    1 -> {
                        deviceEntity.remainThreshold = 1
                        binding.text19.text = getString(R.string.devices_remain_power)
                    }
                    2 -> {
                        deviceEntity.remainThreshold = 0
                        binding.text19.text = getString(R.string.devices_no_product_message)
                    }
                }
                // modifySetting sends the first unit's settings with pairing type 1 if that unit
                // is connected; otherwise it uses type 0 and starts a reconnect.
                modifySetting(false)
            }
            mDeviceRemainThresholdPopup = deviceRemainThresholdPopup
        }
        mDeviceRemainThresholdPopup?.showPopupWindow()
    }


    /**
     * 剩余纸量设置弹窗
     */
    private fun showDeviceRemainThresholdPopup2() {
        // Unlike the first popup, this one returns when no entity is loaded. The mapping below and
        // the reuse of the popup work the same way.
        val deviceEntity = viewModel.deviceEntity.get() ?: return
        if (deviceRemainThresholdPopup2 == null) {
            val deviceRemainThresholdPopup =
                DeviceMd001RemainThresholdPopup(this, deviceEntity.remainThreshold2)
            deviceRemainThresholdPopup.setSaveClickListener { data: Int? ->
                when (data) {
                    0 -> {
                        deviceEntity.remainThreshold2 = 2
                        binding.text20.text = getString(R.string.devices_remain_more)
                    }
                    1 -> {
                        deviceEntity.remainThreshold2 = 1
                        binding.text20.text = getString(R.string.devices_remain_power)
                    }
                    2 -> {
                        deviceEntity.remainThreshold2 = 0
                        binding.text20.text = getString(R.string.devices_no_product_message)
                    }
                }
                modifySetting(true)
            }
            deviceRemainThresholdPopup2 = deviceRemainThresholdPopup
        }
        deviceRemainThresholdPopup2?.showPopupWindow()
    }

    private fun showModifyDeviceName() {
        val deviceEntity = viewModel.deviceEntity.get()
        val editTextPopup = EditTextPopup(
            this, getString(R.string.device_modify_name),
            deviceEntity?.deviceName, getString(R.string.save)
        )
        // The new name goes into both title views at once, then the modify request is sent and the
        // popup closes.
        editTextPopup.setSureButtonListener { data: String ->
            binding.text10.text = data
            binding.tvDeviceTitle.text = data
            viewModel.requestDeviceModifyPost()
            editTextPopup.dismiss()
        }
        editTextPopup.showPopupWindow()
    }


    private fun showModifyRoomPopup() {
        // Nothing opens when no room list was passed in or no entity is loaded.
        val roomList = mRoomList ?: return
        val deviceEntity = viewModel.deviceEntity.get() ?: return
        val deviceModifyRoomPopup = DeviceModifyRoomPopup(
            this, roomList,
            deviceEntity.roomId, deviceEntity.roomInnerId
        )
        // The result Bundle carries roomId, innerId, roomName and innerName. The entity fields are
        // changed before requestDeviceModifyPost is called.
        deviceModifyRoomPopup.setDialogClickListener { data: Bundle ->
            val roomId = data.getInt("roomId")
            val roomInnerId = data.getInt("innerId") //新的
            deviceEntity.roomId = roomId
            deviceEntity.roomInnerId = roomInnerId

            val stringBuilder = java.lang.StringBuilder()
            stringBuilder.append(data.getString("roomName"))
            if (roomInnerId != 0) {
                stringBuilder.append("-")
                stringBuilder.append(data.getString("innerName"))
            }
            binding.text21.text = stringBuilder.toString()
            viewModel.requestDeviceModifyPost()
        }
        deviceModifyRoomPopup.showPopupWindow()
    }

    /** 批量设置  */
    private fun showMakeBulkSettingPopup() {
        // Two options are listed in a fixed order, and the position given to the save listener
        // picks one of them for getBatchSyncData.
        if (makeBulkSettingPopup == null) {
            val makeBulkSettingPopupView = DeviceParamsSettingPopup(this)
            val dataList = ArrayList<RadioCheckEntity>()
            dataList.add(
                RadioCheckEntity(
                    getString(R.string.strategy_more_than_describe),
                    getString(R.string.strategy_more_than_title)
                )
            )
            dataList.add(
                RadioCheckEntity(
                    getString(R.string.strategy_absence_describe),
                    getString(R.string.strategy_absence_title)
                )
            )
            makeBulkSettingPopupView.dialogTitle = getString(R.string.virtual_group_set_control_data)
            makeBulkSettingPopupView.paramsDataList = dataList
            makeBulkSettingPopupView.saveClickListener = ClickListener { position ->
                //-1: 取消按钮  1: 需要设备已设置房间
                if (position == -1) {
                    // Position -1 is the cancel button and sends nothing.
                    return@ClickListener
                }
                if (position == 1) {
                    val deviceEntity = viewModel.deviceEntity.get()
                    // Position 1 needs a room: with roomId 0 a toast explains and nothing is sent.
                    // With no entity loaded, the comparison is false, so the request still goes
                    // out.
                    if (deviceEntity?.roomId == 0) {
                        ToastUtils.show(R.string.virtual_group_select_room_no)
                        return@ClickListener
                    }
                }
                // The batch data is sent with pairing type 0 and without the second-unit argument.
                val sendData = viewModel.getBatchSyncData(position)
                viewModel.requestPaperBoxModuleSendSet(sendData,0)
            }
            makeBulkSettingPopup = makeBulkSettingPopupView
        }
        makeBulkSettingPopup?.showPopupWindow()
    }


    private fun modifySetting(isSecondDevice: Boolean) {
        //蓝牙已连接时为1，否则为0并尝试重连
        var pairingNetworkType = 0
        // Picks the pairing type for the chosen unit: 1 when its connection flag is set and its
        // device is stored, otherwise 0 plus a reconnect attempt.
        if (isSecondDevice) {
            if (isBleConnect2 && viewModel.mBleDevice2.get() != null) {
                pairingNetworkType = 1
            } else {
                // reClientBleDevice tries both units, not only the one being set.
                reClientBleDevice()
            }
        } else {
            if (isBleConnect && viewModel.mBleDevice.get() != null) {
                pairingNetworkType = 1
            } else {
                reClientBleDevice()
            }
        }

        // The request goes out even when no link is up; only the pairing type differs between the
        // two cases.
        val strJsonObject = viewModel.getStrJsonObject(pairingNetworkType,isSecondDevice)
        viewModel.requestPaperBoxModuleSendSet(strJsonObject, pairingNetworkType,isSecondDevice)
    }

    private fun reClientBleDevice() {
        // isReConnect suppresses the offline popup in later onConnectSuccess calls until a new
        // scan through searchAndConnect resets it.
        isReConnect = true
        // clientDevice runs when the first device is not connected and a device handle is stored.
        // clientDevice2 follows the same rule.
        if (!isBleConnect && viewModel.mBleDevice.get() != null) {
            // The stored handle is reused without scanning, so only a unit found earlier on this
            // screen can be reconnected this way.
            clientDevice(viewModel.mBleDevice.get())
        }
        if (!isBleConnect2 && viewModel.mBleDevice2.get() != null) {
            clientDevice2(viewModel.mBleDevice2.get())
        }
    }

    /**
     * 设备离线提示框
     */
    private fun showOfflinePopup() {
        val roleId = viewModel.roleId.get()
        // Role 2 never sees the offline popup.
        if (roleId == 2) {
            return
        }
        // The popup and its reconnect handler are created once, and the show call sits inside this
        // branch.
        if (mDeviceOfflinePopup == null) {
            mDeviceOfflinePopup = DeviceOfflinePopup(this)
            mDeviceOfflinePopup?.setReConnectClickListener { _: View? ->
                val bundle = Bundle()
                if (isSecondDevice) {
                    // In two-unit mode both units must be connected and stored before the
                    // configuration screen opens; otherwise a toast is shown.
                    if (!isBleConnect || !isBleConnect2 || viewModel.mBleDevice.get() == null || viewModel.mBleDevice2.get() == null) {
                        ToastUtils.showShort(getString(R.string.device_render_value_null))
                        return@setReConnectClickListener
                    }
                    bundle.putInt(
                        "wifiConfigType",
                        WifiConfigEnum.RECONNECT_SECOND_DEVICE.wifiConfigType
                    )
                } else {
                    if (!isBleConnect || viewModel.mBleDevice.get() == null) {
                        ToastUtils.showShort(getString(R.string.device_render_value_null))
                        return@setReConnectClickListener
                    }
                    // A single-unit reconnect passes the MAC address; the two-unit variant passes
                    // only the type, icon and deviceNo.
                    bundle.putString("address", viewModel.mBleDevice.get()?.mac)
                    bundle.putInt("wifiConfigType", WifiConfigEnum.RECONNECT.wifiConfigType)
                }
                bundle.putString("deviceIcon", viewModel.deviceEntity.get()?.deviceIcon)
                bundle.putString("deviceNo", viewModel.deviceEntity.get()?.deviceNo)
                startActivity(ConnectDevicesConfigActivity::class.java, bundle)
            }

            if (!mDeviceOfflinePopup!!.isShowing) {
                mDeviceOfflinePopup?.showPopupWindow()
            }
        }
    }


    /**
     * 注册蓝牙广播，监听蓝牙开关状态
     */
    private fun registerBluetoothReceiver() {
        // The receiver object is made once, but registration happens on every call; initData is
        // the only caller here.
        if (blueStateBroadcastReceiver == null) {
            blueStateBroadcastReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    val action = intent.action
                    when (action) {
                        BluetoothAdapter.ACTION_STATE_CHANGED -> {
                            // A missing extra reads as 0, which matches neither branch, so such
                            // broadcasts are ignored.
                            when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)) {
                                BluetoothAdapter.STATE_ON -> {
                                    // Turning Bluetooth on while the screen is alive starts the
                                    // scan again, which returns early if the first unit still
                                    // counts as connected.
                                    searchAndConnect()
                                }
                                BluetoothAdapter.STATE_OFF -> {
                                    // An update in progress is abandoned on both units and the
                                    // progress popup is closed. isOtaUpdate is cleared before
                                    // dismiss, so the dismiss listener does not show a second
                                    // failure message.
                                    if (isOtaUpdate) {
                                        isOtaUpdate = false
                                        ToastUtils.showShort(getString(R.string.update_disconnect_hint))
                                        ymodem?.stop()
                                        isOtaUpdate2 = false
                                        ymodem2?.stop()
                                        deviceUpdateProgressPopup?.dismiss()
                                    }
                                    // Flags and stored devices are cleared before disConnectBle,
                                    // so its connected-only steps are skipped. The second dot
                                    // turns grey only if that unit was connected; the first dot
                                    // always does.
                                    if (isBleConnect) {
                                        isBleConnect = false
                                        viewModel.mBleDevice.set(null)
                                    }
                                    if (isBleConnect2) {
                                        isBleConnect2 = false
                                        viewModel.mBleDevice2.set(null)
                                        binding.lottieView2.setImageResource(R.mipmap.health_ic_dot_gray)
                                    }
                                    disConnectBle()
                                    binding.lottieView1.setImageResource(R.mipmap.health_ic_dot_gray)
                                    mSendData = null
                                    mSendData2 = null
                                }
                            }
                        }
                    }
                }
            }
        }
        val intentFilter = IntentFilter()
        // Only adapter state changes are received.
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        registerReceiver(blueStateBroadcastReceiver, intentFilter)
    }

    /**
     * Tears down all Bluetooth activity: it stops a running scan, clears a field of the library's
     * scanner by reflection, drops notify callbacks of connected units and disconnects every
     * device. It is called from the idle timer, from onDestroy and when Bluetooth turns off.
     */
    private fun disConnectBle() {

        if (BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING) {
            BleManager.getInstance().cancelScan()
        }
        if (BleManager.getInstance().isBlueEnable) {
            // Reads the mBleScanPresenter field of the BleScanner singleton and sets its
            // mBleScanPresenterImp field to null. This runs only while Bluetooth is on, and the
            // second step is skipped if the first field is null.
            val mBleScanPresenter: Any? = ReflectUtils.getFieldValue(BleScanner.getInstance(), "mBleScanPresenter")
            if (mBleScanPresenter != null) {
                ReflectUtils.setFieldValue(mBleScanPresenter, "mBleScanPresenterImp", null)
            }
        }
        // Callback clearing depends on the connection flags, so a device whose flag is already
        // false keeps its callbacks until disconnectAllDevice.
        if (isBleConnect) {
            if (viewModel.mBleDevice.get() != null) {
                BleManager.getInstance().clearCharacterCallback(viewModel.mBleDevice.get())
            }
        }

        if (isBleConnect2) {
            if (viewModel.mBleDevice2.get() != null) {
                BleManager.getInstance().clearCharacterCallback(viewModel.mBleDevice2.get())
            }
        }
        BleManager.getInstance().disconnectAllDevice()
    }

    /**
     * Writes to the first stored device on the given service and characteristic. Data longer than
     * one packet is split, each packet is sent after the previous one succeeds, and packets are
     * 500 ms apart. It carries settings, the wake replay, the update preamble and every Ymodem
     * block.
     */
    private fun bleWriteData(bytes: ByteArray?) {
        BleManager.getInstance().write(
            viewModel.mBleDevice.get(), "0000fff0-0000-1000-8000-00805f9b34fb", "0000fff1-0000-1000-8000-00805f9b34fb", bytes,
            true, true, 500,
            object : BleWriteCallback() {
                override fun onWriteSuccess(
                    current: Int,
                    total: Int,
                    justWrite: ByteArray,
                ) {
                    LogUtils.i("写入数据：" + HexUtils.ByteArrToHex(justWrite))
                    // Called per packet, so a long write keeps pushing the idle disconnect back.
                    // Failures are only logged, not retried.
                    restartTimer()
                }

                override fun onWriteFailure(exception: BleException) {
                    LogUtils.i("写入数据失败：" + exception.description)
                }
            })
    }

    /**
     * Same write, aimed at the second unit's stored device.
     */
    private fun bleWriteData2(bytes: ByteArray?) {
        BleManager.getInstance().write(
            viewModel.mBleDevice2.get(), "0000fff0-0000-1000-8000-00805f9b34fb", "0000fff1-0000-1000-8000-00805f9b34fb", bytes,
            true, true, 500,
            object : BleWriteCallback() {
                override fun onWriteSuccess(
                    current: Int,
                    total: Int,
                    justWrite: ByteArray,
                ) {
                    LogUtils.i("写入数据：" + HexUtils.ByteArrToHex(justWrite))
                    restartTimer()
                }

                override fun onWriteFailure(exception: BleException) {
                    LogUtils.i("写入数据失败：" + exception.description)
                }
            })
    }

    //固件更新
    private fun deviceFirmwareUpdate() {
        // Two-unit mode needs both links and single-unit mode needs the first; otherwise a toast
        // is shown and no dialog opens.
        if (isSecondDevice) {
            if (!isBleConnect || !isBleConnect2) {
                ToastUtils.showShort(getString(R.string.device_render_value_null))
                return
            }
        } else if (!isBleConnect) {
            ToastUtils.showShort(getString(R.string.device_render_value_null))
            return
        }
        showUpdateHintPopup()
    }

    /**
     * ota升级提示弹窗
     */
    private fun showUpdateHintPopup() {
        val deviceDeletePopup =
            SureHintPopup(this, getString(R.string.device_modify_update_content))
        deviceDeletePopup.setClickListener {
            // After confirmation, a 1200-byte block with every byte set to the character 'A' goes
            // to the first unit before the transfer starts, and the progress popup is prepared at
            // the same time.
            val sendData = ByteArray(1200)
            Arrays.fill(sendData, 'A'.code.toByte())
            bleWriteData(sendData)
            showDeviceUpdateProgressPopup()
            // Setting isOtaUpdate only after 2 s keeps notifications that arrive during the
            // preamble on the text path; the updater starts after that.
            mHandler.postDelayed({
                isOtaUpdate = true
                startOTAUpdateWork()
            }, 2000)
        }
        deviceDeletePopup.showPopupWindow()
    }

    /**
     * ota升级进度弹窗
     */
    fun showDeviceUpdateProgressPopup() {
        // Starts at 0 and is shown 1 s later; until then onProgress skips updates because the
        // popup is not yet showing.
        val progressPopup = DeviceUpdateProgressPopup(this, 0)
        progressPopup.setDeviceIconName(deviceIcon)
        // Dismissing while an update is marked running stops both updaters and reports failure.
        // The success and failure paths clear isOtaUpdate before they dismiss, so they do not
        // trigger this.
        progressPopup.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                if (isOtaUpdate) {
                    isOtaUpdate = false
                    ymodem?.stop()
                    isOtaUpdate2 = false
                    ymodem2?.stop()
                    ToastUtils.showShort(getString(R.string.device_update_fail))
                }
            }
        })
        deviceUpdateProgressPopup = progressPopup
        mHandler.postDelayed({
            deviceUpdateProgressPopup?.showPopupWindow()
        }, 1000)
    }

    private fun startOTAUpdateWork() {
        val path = "file://" + getCacheDir().getPath() + "/${viewModel.deviceCheckUpdateEntity.get()?.fileName}"
        LogUtils.i("path: $path")
        ymodem = YmodemUpdater.Builder()
            .with(this)
            .filePath(path)
            .fileName(viewModel.deviceCheckUpdateEntity.get()?.fileName)
            .checkMd5(viewModel.deviceCheckUpdateEntity.get()?.fileMd5)
            .callback(object : YmodemCallback {
                // Each block the updater produces is written to the first unit, and its replies
                // come back through bleNotifyCallback while isOtaUpdate holds.
                override fun onDataReady(otaData: ByteArray) {
                    bleWriteData(otaData)
                }

                override fun onProgress(current: Int, total: Int) {
                    // In two-unit mode the total is doubled so this unit fills only half the bar:
                    // current 300 of total 600 gives 300 / 1200 * 100 = 25 percent, and a finished
                    // first unit reaches 50.
                    var totalProgress = total
                    if (isSecondDevice) {
                        totalProgress = total * 2
                    }
                    otaProgress = ((current / totalProgress.toDouble()) * 100).toInt()
                    if (deviceUpdateProgressPopup != null && deviceUpdateProgressPopup!!.isShowing) {
                        // Values over 100 are shown as 100.
                        if (otaProgress > 100) {
                            deviceUpdateProgressPopup?.setUpdateProgress(100)
                        } else {
                            deviceUpdateProgressPopup?.setUpdateProgress(otaProgress)
                        }
                    }
                }

                @SuppressLint("SetTextI18n")
                override fun onSuccess() {
                    // requestDeviceSyncUpdate gets the first unit's deviceId and the new version.
                    // In two-unit mode the update is not finished yet: the same preamble goes to
                    // the second unit, and the popup stays open.
                    isFirstOtaSuccess = true
                    isOtaUpdate = false
                    viewModel.requestDeviceSyncUpdate(
                        viewModel.deviceEntity.get()!!.deviceId,
                        viewModel.deviceCheckUpdateEntity.get()?.version
                    )
                    if (isSecondDevice) {
                        val sendData = ByteArray(1200)
                        Arrays.fill(sendData, 'A'.code.toByte())
                        bleWriteData2(sendData)
                        mHandler.postDelayed({
                            // isOtaUpdate is set again, so dismissing the popup or Bluetooth
                            // turning off still counts as an interrupted update during the second
                            // transfer.
                            isOtaUpdate = true
                            isOtaUpdate2 = true
                            startOTAUpdateWork2()
                        }, 2000)
                    } else {
                        // Single-unit finish: the label shows the new version without the update
                        // marker, and both labels lose their click handlers so the update cannot
                        // be started again from them.
                        ToastUtils.showShort(getString(R.string.device_update_success))
                        deviceUpdateProgressPopup?.dismiss()
                        binding.text15.text = StringBuffer().append("v").append(viewModel.deviceCheckUpdateEntity.get()?.version)
                        DeviceIconHelper.setEndDrawableIsShow(binding.text15, View.GONE)
                        binding.text15.setOnClickListener(null)
                        binding.text16.setOnClickListener(null)
                    }
                }

                // Only the first unit's flag is cleared, and the second transfer never starts.
                override fun onFailed(reason: String) {
                    LogUtils.i("onFailed$reason")
                    isOtaUpdate = false
                    ToastUtils.showShort(getString(R.string.device_ota_update_fail))
                    deviceUpdateProgressPopup?.dismiss()
                }
            }).build()
        ymodem?.start()
    }


    /**
     * Second unit transfer, using the same file and checksum as the first, writing through
     * bleWriteData2 and receiving through bleNotifyCallback2.
     */
    private fun startOTAUpdateWork2() {
        val path = "file://" + getCacheDir().getPath() + "/${viewModel.deviceCheckUpdateEntity.get()?.fileName}"
        LogUtils.i("path: $path")
        ymodem2 = YmodemUpdater.Builder()
            .with(this)
            .filePath(path)
            .fileName(viewModel.deviceCheckUpdateEntity.get()?.fileName)
            .checkMd5(viewModel.deviceCheckUpdateEntity.get()?.fileMd5)
            .callback(object : YmodemCallback {
                override fun onDataReady(otaData: ByteArray) {
                    bleWriteData2(otaData)
                }

                override fun onProgress(current: Int, total: Int) {
                    // The second share is also scaled against twice the size and added to the
                    // first. After a finished first unit (50) and current 300 of total 600, the
                    // bar shows 50 + 25 = 75; sums over 100 show as 100.
                    otaProgress2 = ((current / (total * 2).toDouble()) * 100).toInt()
                    if (deviceUpdateProgressPopup != null && deviceUpdateProgressPopup!!.isShowing) {
                        if (otaProgress + otaProgress2 > 100) {
                            deviceUpdateProgressPopup?.setUpdateProgress(100)
                        } else {
                            deviceUpdateProgressPopup?.setUpdateProgress(otaProgress + otaProgress2)
                        }
                    }
                }

                @SuppressLint("SetTextI18n")
                override fun onSuccess() {
                    isOtaUpdate = false
                    isOtaUpdate2 = false
                    // requestDeviceSyncUpdate is called with deviceId2 and the same version.
                    viewModel.requestDeviceSyncUpdate(
                        viewModel.deviceEntity.get()!!.deviceId2,
                        viewModel.deviceCheckUpdateEntity.get()?.version
                    )
                    // The success message and the label reset happen only if the first unit
                    // finished earlier.
                    if (isFirstOtaSuccess) {
                        ToastUtils.showShort(getString(R.string.device_update_success))
                        deviceUpdateProgressPopup?.dismiss()
                        binding.text15.text = StringBuffer().append("v").append(viewModel.deviceCheckUpdateEntity.get()?.version)
                        DeviceIconHelper.setEndDrawableIsShow(binding.text15, View.GONE)
                        binding.text15.setOnClickListener(null)
                        binding.text16.setOnClickListener(null)
                    }
                }

                // Both flags are cleared before dismissing, so the dismiss listener adds no second
                // message.
                override fun onFailed(reason: String) {
                    LogUtils.i("onFailed$reason")
                    isOtaUpdate = false
                    isOtaUpdate2 = false
                    ToastUtils.showShort(getString(R.string.device_ota_update_fail))
                    deviceUpdateProgressPopup?.dismiss()
                }
            }).build()
        ymodem2?.start()
    }

}
