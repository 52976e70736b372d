/*
 * Shows and edits the settings of one paper-box module device, combining server requests made
 * through the view model with a Bluetooth helper that talks to the device directly. initData reads
 * the device id, role, room list and icon from the intent extras and registers the Bluetooth
 * receiver. onResume then asks for device details, and the first data update gives the device
 * number to the Bluetooth helper and requests permissions. User actions arrive as view-model
 * events that open popups; each popup writes its choice into the shared device entity and asks the
 * view model to save or send it. Bluetooth status arrives as messages on a main-looper handler
 * that drives the loading animation, the offline popup and the firmware upgrade progress.
 */
package com.vallelia.home.ui.devices.paperboxmodule.md002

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
import androidx.lifecycle.ViewModelProviders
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
import com.vallelia.home.ui.dialog.devices.DeviceUpdateProgressPopup
import com.vallelia.home.ui.dialog.devices.md001.DeviceMd001RemainThresholdPopup
import razerdp.basepopup.BasePopupWindow
import unnamed.ClickListener
import unnamed.AppViewModelFactory
import com.tbruyelle.rxpermissions3.RxPermissions
import com.clj.fastble.BleManager
import unnamed.DensityUtils
import unnamed.DeviceIconHelper
import unnamed.DeviceUtils
import unnamed.FragmentPaperBoxModule002Binding
import unnamed.HexUtils
import unnamed.LogUtils
import unnamed.ToastUtils
import unnamed.gone
import unnamed.visible
import java.util.Arrays

/**
 * Binding, layout, view model and binding variable id all come from the overrides further down;
 * the device entity held by the view model is the single object every popup edits in place.
 */
class PaperBoxModule002Activity :
    BaseActivity<FragmentPaperBoxModule002Binding, PaperBoxModule002ViewModel>() {


    /**
     * Built anew each time an upgrade starts; the handler's progress, success and failure messages
     * act on whichever instance is current, and the null-safe calls make them no-ops before the
     * first upgrade.
     */
    private var mDeviceUpdateProgressPopup: DeviceUpdateProgressPopup? = null

    private fun initView() {
        // 80dp in pixels, used both as the header height offset for revealing the title and as the
        // full range of the header fade.
        val scrollVal = DensityUtils.dip2px(this, 80f)
        binding.scrollView.setOnScrollChangeListener { scrollView: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->

            if (scrollY > binding.textView7.bottom - scrollVal) {
                binding.tvDeviceTitle.visible()
            } else {
                binding.tvDeviceTitle.gone()
            }

            // Past the fade range the header background stays fully opaque white.
            if (scrollY > scrollVal) {
                binding.frameLayout.setBackgroundColor(
                    DeviceUtils.changeAlpha(
                        getColor(R.color.white),
                        1.0f
                    )
                )
            } else {
                // Inside the range alpha grows linearly: with scrollVal 240px (80dp at density 3)
                // and scrollY 60, alpha is 0.25. Without toFloat the integer division 60 / 240
                // would give 0.
                val fScroll: Float = scrollY / scrollVal.toFloat()
                val color: Int = DeviceUtils.changeAlpha(getColor(R.color.white), fScroll)
                binding.frameLayout.setBackgroundColor(color)
            }
        }
    }

    /**
     * Set from the extras in initData and used for the header image and the upgrade popup; stays
     * null when the intent has no extras.
     */
    private var deviceIcon: String? = null

    // 修改设备名称
    private fun showModifyDeviceName() {
        // Throws if the view model holds no device entity yet.
        val deviceEntity = viewModel.deviceEntity.get()!!
        val editTextPopup =
            EditTextPopup(
                this,
                getString(R.string.home_device_modify_title),
                deviceEntity.deviceName,
                getString(R.string.home_device_name_edit)
            )

        // Both the large name and the collapsed header title show the new text at once, before
        // requestDeviceModifyPost goes out.
        editTextPopup.setSureButtonListener {
            binding.textView7.text = it
            binding.tvDeviceTitle.text = it
            viewModel.requestDeviceModifyPost()
            editTextPopup.dismiss()
        }
        editTextPopup.showPopupWindow()
    }


    /**
     * Filled from the extras; stays null when the extra is missing, which makes the room popup do
     * nothing.
     */
    private var mRoomList: List<RoomEntity>? = null


    // 修改设备房间
    private fun showModifyRoomPopup() {
        // Without a room list or a device entity the tap is ignored silently.
        if (mRoomList != null) {

            val deviceEntity = viewModel.deviceEntity.get()
            if (deviceEntity != null) {
                val deviceModifyRoomPopup =
                    DeviceModifyRoomPopup(
                        this,
                        mRoomList!!, deviceEntity!!.roomId, deviceEntity!!.roomInnerId
                    )

                // The returned bundle carries roomId, innerId, roomName and innerName; the entity
                // is changed first so the entity held by the view model already has the new room
                // when the request is made.
                deviceModifyRoomPopup.setDialogClickListener { modifyData ->

                    val roomId = modifyData.getInt("roomId")
                    val roomInnerId = modifyData.getInt("innerId")


                    deviceEntity!!.roomId = roomId
                    deviceEntity!!.roomInnerId = roomInnerId

                    // 处理房间名称回显
                    val roomName = StringBuffer()
                    roomName.append(modifyData.getString("roomName"))
                    // An inner id of 0 means no sub-room, so only the room name shows; roomName
                    // "Hall" with innerId 3 and innerName "East" shows "Hall-East".
                    if (roomInnerId != 0) {
                        roomName.append("-")
                        roomName.append(modifyData.getString("innerName"))
                    }

                    binding.textView15.text = roomName.toString()

                    viewModel.requestDeviceModifyPost()
                }
                deviceModifyRoomPopup.showPopupWindow()
            }

        }
    }


    // 余量提醒阈值
    private var mDeviceRemainThresholdPopup: DeviceMd001RemainThresholdPopup? = null

    /**
     * The popup is built once and reused, so its starting choice reflects remainThreshold at first
     * build and its callback keeps the entity object fetched on that first call.
     */
    private fun showDeviceRemainThresholdPopup() {

        val deviceEntity = viewModel.deviceEntity.get()
        if (deviceEntity != null) {
            if (mDeviceRemainThresholdPopup == null) {
                mDeviceRemainThresholdPopup = DeviceMd001RemainThresholdPopup(
                    this,
                    deviceEntity!!.remainThreshold
                )
                mDeviceRemainThresholdPopup!!.setSaveClickListener {
                    // 弹窗选项与阈值顺序相反
                    when (it) {
                        // Popup index maps inversely to the stored value: 0 stores 2 (preferred),
                        // 1 stores 1 (medium), 2 stores 0 (quiet). Any other index leaves the
                        // entity unchanged, yet modifySetting still runs.
                        0 -> {
                            deviceEntity!!.remainThreshold = 2
                            binding.textView14.text = getString(R.string.home_device_preferred)
                        }
                        1 -> {
                            deviceEntity!!.remainThreshold = 1
                            binding.textView14.text = getString(R.string.home_device_medium)
                        }
                        2 -> {
                            deviceEntity!!.remainThreshold = 0
                            binding.textView14.text = getString(R.string.home_device_quiet)
                        }
                    }
                    modifySetting()
                }
            }
        }
        // Shown even when the entity is now null, as long as an earlier call built the popup.
        mDeviceRemainThresholdPopup?.showPopupWindow()
    }

    /**
     * Builds the settings payload with a flag of 1 when the Bluetooth link is up and 0 otherwise,
     * and passes the same flag to the send request; the sendSetResponseData observer writes
     * returned hex to the device only while connected.
     */
    private fun modifySetting() {
        // 已连接时通过蓝牙发送，否则重新连接蓝牙设备
        var isBle: Int = 0
        if (mBleHelper.isConn()) {
            isBle = 1
        } else {
            // A reconnect is started, but this call still sends with flag 0 without waiting for
            // it.
            mBleHelper.reClientBleDevice()
        }

        val hexData = viewModel.getStrJsonObject(isBle)
        viewModel.requestPaperBoxModuleSendSet(hexData, isBle)
    }


    // 批量设置：休眠、房间
    private var makeBulkSettingPopup: DeviceParamsSettingPopup? = null
    private fun showMakeBulkSettingPopup() {

        // Built once with two options in fixed order, sleep at index 0 and room at index 1, and
        // reused afterwards.
        if (makeBulkSettingPopup == null) {
            makeBulkSettingPopup = DeviceParamsSettingPopup(this)
            val paramsDataList =
                ArrayList<RadioCheckEntity>()
            paramsDataList.add(
                RadioCheckEntity(
                    getString(R.string.home_device_make_bulk_setting_sleep),
                    getString(R.string.home_device_make_bulk_setting_sleep_sub)
                )
            )
            paramsDataList.add(
                RadioCheckEntity(
                    getString(R.string.home_device_make_bulk_setting_room),
                    getString(R.string.home_device_make_bulk_setting_room_sub)
                )
            )
            makeBulkSettingPopup!!.dialogTitle = getString(R.string.home_device_make_bulk)
            makeBulkSettingPopup!!.paramsDataList = paramsDataList
            // Index 1 (room) needs a device that already has a room: roomId 0 shows a hint and
            // nothing is sent. Index -1 returns without sending.
            makeBulkSettingPopup!!.saveClickListener = ClickListener {
                // 分别处理
                if (it == 1) {
                    // 需要判断设备有房间，如果没有房间 提示先设置房间
                    val deviceEntity = viewModel.deviceEntity.get()
                    if (deviceEntity != null && deviceEntity.roomId == 0) {
                        ToastUtils.show(R.string.home_setting_room_hint)
                        return@ClickListener
                    }
                } else if (it == -1) {
                    return@ClickListener
                }

                // Batch data for the chosen index is always sent with flag 0, whatever the
                // Bluetooth state.
                val hexData = viewModel.getBatchSyncData(it)

                viewModel.requestPaperBoxModuleSendSet(hexData, 0)
            }
        }
        makeBulkSettingPopup!!.showPopupWindow()
    }


    /***********************
     * 设备删除
     */

    private fun showDeviceDeletePopup() {
        // 标题 / 确定 取消
        val deleteHintPopup = SureHintPopup(
            this,
            getString(R.string.home_device_delete)
        )
        // Uses the deviceId from the extras, which is 0 when the extra was absent.
        deleteHintPopup.setClickListener {
            viewModel.requestDeviceDelete(deviceId)
        }
        deleteHintPopup.showPopupWindow()
    }



    private var mDeviceOfflinePopup: DeviceOfflinePopup? = null

    /**
     * Users with role 2 never see this popup. It is built once and only shown when not already
     * showing, since every connect message can call here again.
     */
    private fun showOfflinePopup() {
        // 角色 2 不显示重连弹窗
        if (viewModel.roleId.get() != 2) {
            if (mDeviceOfflinePopup == null) {
                mDeviceOfflinePopup = DeviceOfflinePopup(this)
                mDeviceOfflinePopup?.setReConnectClickListener {

                    // Reconnecting needs a live Bluetooth link; otherwise only an offline toast
                    // appears and the config screen is not opened.
                    if (!mBleHelper.isConn()) {
                        ToastUtils.showShort(getString(R.string.home_device_status_offline))
                        return@setReConnectClickListener
                    }
                    // Passes the MAC, device number, icon and the reconnect config type to
                    // ConnectDevicesConfigActivity.
                    val bundle = Bundle()
                    bundle.putString("address", mBleHelper.mBleDevice?.getMac())
                    bundle.putString("deviceNo", viewModel.deviceEntity.get()?.deviceNo)
                    bundle.putString("deviceIcon", viewModel.deviceEntity.get()?.deviceIcon)
                    bundle.putInt("wifiConfigType", WifiConfigEnum.RECONNECT.wifiConfigType)
                    startActivity(ConnectDevicesConfigActivity::class.java, bundle)

                }
            }
            if (!mDeviceOfflinePopup!!.isShowing) {
                mDeviceOfflinePopup?.showPopupWindow()
            }
        }
    }


    /**
     * Drops pending handler posts, such as the delayed popup show and OTA start, so they cannot
     * run after destruction, then releases the Bluetooth helper.
     */
    override fun onDestroy() {
        super.onDestroy()
        mHandler.removeCallbacksAndMessages(null)
        mBleHelper.destroy()


        LogUtils.i("onDestroy:")
    }


    /**
     * Dismissing this popup in any way stops OTA work in the helper, including dismissals made by
     * the success and failure messages.
     */
    private fun showDeviceUpdateProgressPopup() {
        mDeviceUpdateProgressPopup = DeviceUpdateProgressPopup(this, 0)
        // 设置设备图标
        mDeviceUpdateProgressPopup?.setDeviceIconName(deviceIcon)
        // 监听弹窗被取消
        mDeviceUpdateProgressPopup?.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                mBleHelper.stopOTAUpdateWork()
            }
        })

        // The popup appears one second later; progress messages that arrive before then are
        // ignored because it is not showing yet.
        mHandler.postDelayed(
            {
                mDeviceUpdateProgressPopup?.showPopupWindow()
            },
            1000
        )

    }

    /**
     * Reached only from the upgrade click, which already checks the Bluetooth link.
     */
    private fun showUpdateHintPopup() {
        // 标题 / 确定 取消
        val deleteHintPopup = SureHintPopup(
            this,
            getString(R.string.home_device_update_tips)
        )
        deleteHintPopup.setClickListener {

            // A 1200-byte buffer filled with the character A is written to the device before the
            // progress popup and the OTA start.
            val data = ByteArray(1200)
            Arrays.fill(data, 'A'.toByte());
            mBleHelper.bleWriteData(data)

            showDeviceUpdateProgressPopup()

            // OTA starts two seconds later with the file name and MD5 from
            // deviceCheckUpdateEntity; if that entity is null by then, no OTA starts although the
            // popup still shows.
            mHandler.postDelayed(
                {
                    val deviceCheckUpdateEntity = viewModel.deviceCheckUpdateEntity.get()
                    if (deviceCheckUpdateEntity != null) {
                        mBleHelper.startOTAUpdateWork(
                            deviceCheckUpdateEntity.fileName,
                            deviceCheckUpdateEntity.fileMd5
                        )
                    }


                },
                2000
            )
        }
        deleteHintPopup.showPopupWindow()
    }

    private var isInitData = false
    /**
     * With no extras deviceId stays 0, which stops onResume from refreshing the Bluetooth helper
     * or loading details.
     */
    override fun initData() {
        super.initData()

        val bundle = intent.extras
        if (bundle != null) {
            deviceId = bundle.getInt("deviceId", 0)
            // Role defaults to 1 when the extra is missing.
            viewModel.roleId.set(bundle.getInt("roleId", 1))
            mRoomList = bundle.getParcelableArrayList("roomList")
            // The default icon name applies only when extras exist but lack deviceIcon.
            deviceIcon = bundle.getString("deviceIcon", "PL-151016")
            // 设置设备图标
            DeviceIconHelper.setPaperBoxModuleIcon(binding.imageView6, deviceIcon)
        }

        // 监听区域
        initView()

        // 注册蓝牙广播
        initBleManager()


    }

    private var deviceId: Int = 0

    override fun initViewObservable() {
        super.initViewObservable()
        // Each data update redraws every status view from the current entity.
        viewModel.uc.dataUpdateLive.observe(this) {
            val deviceEntity = viewModel.deviceEntity.get()
            if (deviceEntity != null) {
                binding.textView8.text = StringBuffer("ID:").append(deviceEntity.deviceNo)
                // 是否需要维护，false 出现感叹号
                if (deviceEntity.remainStatus == 0) {
                    binding.imageView10.visibility = View.VISIBLE
                } else {
                    binding.imageView10.visibility = View.GONE
                }
                // 是否开机，false 出现x
                if (deviceEntity.powerStatus == 0) {
                    binding.imageView2.visibility = View.VISIBLE
                } else {
                    binding.imageView2.visibility = View.GONE
                }
                // 是否有故障，true出现 - !
                if (deviceEntity.faultStatus != 0) {
                    binding.imageView1.visibility = View.VISIBLE
                } else {
                    binding.imageView1.visibility = View.GONE
                }
                // 显示房间信息
                if (deviceEntity.roomId != 0) {
                    val roomName = StringBuilder()
                    roomName.append(deviceEntity.roomName)
                    if (deviceEntity.roomInnerId != 0) {
                        roomName.append("-").append(deviceEntity.roomInnerName)
                    }
                    binding.textView15.text = roomName.toString()
                }

                // 显示在线状态
                if (deviceEntity.onlineStatus == 1) {
                    binding.imageView5.setImageResource(R.drawable.common_online)
                } else {
                    binding.imageView5.setImageResource(R.drawable.common_offline)
                }

                // Reverses the popup mapping above; an unknown threshold shows an empty label.
                binding.textView14.text = when (deviceEntity.remainThreshold) {
                    0 -> getString(R.string.home_device_quiet)
                    1 -> getString(R.string.home_device_medium)
                    2 -> getString(R.string.home_device_preferred)
                    else -> ""
                }
                // 最后更新时间
                val updateTimeStr = DeviceUtils.deviceLastUpdateTime(
                    deviceEntity.lastUpdateTime,
                    deviceEntity.onlineStatus
                )
                // An empty update-time string hides the line entirely.
                if (TextUtils.isEmpty(updateTimeStr)) {
                    binding.textView13.visibility = View.GONE
                } else {
                    binding.textView13.text = updateTimeStr
                    binding.textView13.visibility = View.VISIBLE
                }

                // 累计使用卷数
                binding.textView16.text = deviceEntity.totalUseRoll.toString()

                binding.textView11.text = StringBuffer("v").append(deviceEntity.version)


                // Runs on the first data update only: the device number is handed to the helper
                // before Bluetooth permissions are requested.
                if (!isInitData) {
                    // 设置设备编号
                    mBleHelper.deviceNo = deviceEntity.deviceNo
                    // 请求蓝牙权限
                    mBleHelper.requestBluePermission(RxPermissions(this))
                    isInitData = true
                }


            }

        }

        // 设置数据下发
        viewModel.uc.sendSetResponseData.observe(this) {
            // The view model's hex string is converted to bytes, kept in mSendData and written;
            // when not connected it is dropped.
            if (mBleHelper.isConn()) {
                // 转成16进制发送
                val hexByte: ByteArray = HexUtils.hexStringToByteArray(it) //得到一个16进制的byte数组
                mBleHelper.mSendData = hexByte
                mBleHelper.bleWriteData(hexByte)
            }

        }


        // 剩余时间提醒阈值
        viewModel.uc.remainThresholdSettingClick.observe(this) {
            showDeviceRemainThresholdPopup()
        }

        // 删除设备
        viewModel.uc.deleteDeviceClick.observe(this) {
            showDeviceDeletePopup()
        }
        // 修改设备名称
        viewModel.uc.modifyDeviceNameClick.observe(this) {
            showModifyDeviceName()
        }
        // 修改设备房间
        viewModel.uc.modifyDeviceRoomClick.observe(this) {
            showModifyRoomPopup()
        }

        // 修改设备批量设置
        viewModel.uc.makeBulkSettingClick.observe(this) {
            showMakeBulkSettingPopup()
        }

        // 可升级通知
        viewModel.uc.startUpdateNotify.observe(this) {
            // Shows the new firmware version with the upgrade marker; the click on textView12
            // opens the confirmation only while connected.
            binding.textView11.text = getString(
                R.string.home_device_firmware_version,
                viewModel.deviceCheckUpdateEntity.get()?.version
            )
            // 显示升级标识
            DeviceIconHelper.setEndDrawableIsShow(binding.textView11, View.VISIBLE)

            // 点击通过蓝牙升级
            binding.textView12.setOnClickListener {
                if (mBleHelper.isConn()) {
                    showUpdateHintPopup()
                } else {
                    ToastUtils.showShort(getString(R.string.home_device_status_offline))
                }
            }
        }
    }


    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_paper_box_module_002
    }

    override fun initVariableId(): Int {
        return 7
    }

    /**
     * Assigned in the init block during construction, so it is ready before initData runs.
     */
    private lateinit var mBleHelper: DeviceBleHelper

    override fun initViewModel(): PaperBoxModule002ViewModel {
        val factory = AppViewModelFactory.getInstance(application)
        return ViewModelProviders.of(this, factory).get(PaperBoxModule002ViewModel::class.java)
    }

    /**
     * Each resume with a known device refreshes the helper and reloads details, which fires the
     * data update observer again.
     */
    override fun onResume() {
        super.onResume()
        if (deviceId != 0) {
            mBleHelper.onResume()
            viewModel.requestPaperBoxModuleDetailGet(deviceId)
        }

    }

    override fun onStop() {
        super.onStop()
        mBleHelper.onStop()
    }


    private fun initBleManager() {
        // 注册蓝牙广播
        mBleHelper.registerBluetoothReceiver()

    }


    /**
     * Bound to the looper of the thread creating the activity; the helper reports state through
     * message codes, reading extras by key with defaults.
     */
    private val mHandler: Handler = object : Handler(Looper.myLooper()!!) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                // 收到字符串数据
                4097 -> {
                    val resStrData = msg.data.getString("strData", "")
                    // A string reply containing "config succeed" shows a toast and sends the
                    // settings with flag 2.
                    if (resStrData.contains("config succeed")) {
                        ToastUtils.showShort(getString(R.string.home_device_config_succeed))
                        // 配网成功后下发设置
                        val hexData = viewModel.getStrJsonObject(2)
                        viewModel.requestPaperBoxModuleSendSet(hexData, 2)

                    }
                }
                4129 -> {
                    // 停止动画
                    binding.animationView.cancelAnimation()
                    binding.animationView.setImageResource(R.drawable.ic_fail)
                }
                4128 -> {
                    // 播放加载动画
                    binding.animationView.setAnimation(R.raw.loading)
                    binding.animationView.playAnimation()
                }

                4113 -> {
                    // 播放加载动画
                    binding.animationView.setAnimation(R.raw.loading)
                    binding.animationView.playAnimation()
                }

                // The fail icon is shown only when isScanDevice is false; during scanning the
                // animation keeps running.
                4112 -> {
                    val isScanDevice = msg.data.getBoolean("isScanDevice", false)

                    // 非扫描时显示失败图标
                    if (!isScanDevice) {
                        binding.animationView.cancelAnimation()
                        binding.animationView.setImageResource(R.drawable.ic_fail)
                    }
                }


                // Shows success, then offers the reconnect popup when the device is not online and
                // this was not a reconnect; a null entity also counts as not online.
                4130 -> {
                    // 停止动画
                    binding.animationView.cancelAnimation()
                    binding.animationView.setImageResource(R.drawable.ic_success)
                    val isReConnect = msg.data.getBoolean("isReConnect", false)
                    // 出现浮动弹窗
                    // 不是重连才能弹窗
                    val deviceEntity = viewModel.deviceEntity.get()
                    if (deviceEntity?.onlineStatus != 1 && isReConnect != true) {
                        // 提示重连
                        showOfflinePopup()
                    }

                }


                // If an OTA upgrade was running its popup is dismissed, which also stops the OTA
                // work through the dismiss listener.
                4131 -> {
                    val isOtaUpdate = msg.data.getBoolean("isOtaUpdate", false) // 是否 OTA 升级中
                    if (isOtaUpdate) {
                        mDeviceUpdateProgressPopup?.dismiss()
                    }
                    binding.animationView.setImageResource(R.drawable.ic_fail)

                }

                // The user's answer is handled by bluetoothLauncher.
                4115 -> {
                    // 请求开启蓝牙
                    val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                    bluetoothLauncher.launch(enableBtIntent)
                }

                // 升级进度
                4160 -> {
                    // Progress above 100 is clamped to 100: a report of 104 shows 100.
                    val progress = msg.data.getInt("progress")
                    if (mDeviceUpdateProgressPopup != null && mDeviceUpdateProgressPopup!!.isShowing) {
                        if (progress > 100) {
                            mDeviceUpdateProgressPopup?.setUpdateProgress(100)
                        } else {
                            mDeviceUpdateProgressPopup?.setUpdateProgress(progress)
                        }
                    }
                }

                // Same handling as the earlier failure code: end any running upgrade popup and
                // show the fail icon.
                4145 -> {
                    val isOtaUpdate = msg.data.getBoolean("isOtaUpdate", false) // 是否 OTA 升级中
                    if (isOtaUpdate) {
                        mDeviceUpdateProgressPopup?.dismiss()
                    }
                    binding.animationView.setImageResource(R.drawable.ic_fail)
                }
                // On success the popup closes, the label shows the new version without the marker,
                // the upgrade click is removed and the new version is synced to the server.
                4161 -> {
                    //隐藏掉
                    mDeviceUpdateProgressPopup?.dismiss()
                    binding.textView11.text =
                        StringBuffer("v").append(viewModel.deviceCheckUpdateEntity.get()?.version)
                    // 更新成功
                    DeviceIconHelper.setEndDrawableIsShow(binding.textView11, View.GONE)
                    binding.textView12.setOnClickListener(null)
                    // 同步新版本号
                    val deviceEntity = viewModel.deviceEntity.get()
                    if (deviceEntity != null) {
                        viewModel.requestDeviceSyncUpdate(
                            deviceEntity.deviceId,
                            viewModel.deviceCheckUpdateEntity.get()?.version
                        )
                    }
                }
                4162 -> {
                    mDeviceUpdateProgressPopup?.dismiss()
                }
            }
        }
    }

    /**
     * Property initializers and init blocks run in source order, so mHandler above is already
     * built when the helper receives it.
     */
    init {
        mBleHelper = DeviceBleHelper(mHandler, this)
    }

    /**
     * Registered as a property initializer, so it exists before the activity starts, as the
     * Activity Result API requires; it searches and connects only when the user agreed and the
     * adapter reports Bluetooth enabled.
     */
    private val bluetoothLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                // 蓝牙已开启，搜索设备
                if (BleManager.getInstance().isBlueEnable()) {
                    mBleHelper.searchAndConnect()
                }
            }
        }

}
