/*
 * Shows and edits one hand dryer's detail screen by combining server requests made through
 * HandDryerDeviceViewModel with a Bluetooth link run by DeviceBleHelper. initData reads the launch
 * extras, asks the view model for the device detail and registers the Bluetooth receiver. The
 * first dataUpdateLive emission with a device fills the views and, only once, gives the helper the
 * device number and requests Bluetooth permission. The helper reports back through mHandler
 * messages, which drive the status animation, the offline popup, the upload of held data and the
 * OTA progress. Each settings popup edits viewModel.deviceEntity in place and then calls
 * modifySetting. Hex strings that arrive on sendSetResponseData are written to the device only
 * while it is connected.
 */
package com.vallelia.home.ui.devices.handdryer

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import com.github.gzuliyujiang.wheelview.widget.WheelView
import com.vallelia.common_base.base.BaseActivity
import com.vallelia.home.BR
import com.vallelia.home.R
import com.vallelia.home.ble.DeviceBleHelper
import com.vallelia.home.entity.DeviceUpdateEntity
import com.vallelia.home.entity.RadioCheckEntity
import com.vallelia.home.entity.RoomEntity
import com.vallelia.home.entity.devices.HandDryerDeviceEntity
import com.vallelia.home.enums.WifiConfigEnum
import com.vallelia.home.ui.devices.ConnectDevicesConfigActivity
import com.vallelia.home.ui.dialog.EditTextPopup
import com.vallelia.home.ui.dialog.SureHintPopup
import com.vallelia.home.ui.dialog.devices.DeviceModifyRoomPopup
import com.vallelia.home.ui.dialog.devices.DeviceOfflinePopup
import com.vallelia.home.ui.dialog.devices.DeviceParamsPickPopup
import com.vallelia.home.ui.dialog.devices.DeviceParamsSettingPopup
import com.vallelia.home.ui.dialog.devices.DeviceUpdateProgressPopup
import com.vallelia.home.ui.dialog.devices.hd185.DeviceCustomWindSpeedPopup
import razerdp.basepopup.BasePopupWindow
import java.util.Arrays
import com.tbruyelle.rxpermissions3.RxPermissions
import unnamed.DensityUtils
import unnamed.DeviceIconHelper
import unnamed.DeviceUtils
import androidx.lifecycle.ViewModelProviders
import unnamed.HexUtils
import unnamed.ViewVisibilityUtils
import unnamed.ClickListener
import unnamed.ViewClickListener
import unnamed.AppViewModelFactory
import unnamed.HandDryerDeviceBindingBase
import unnamed.ToastUtils
import androidx.activity.result.contract.ActivityResultContracts
import unnamed.LogUtils
import com.clj.fastble.BleManager
import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener

class HandDryerDeviceActivity :
    BaseActivity<HandDryerDeviceBindingBase, HandDryerDeviceViewModel>() {

    /**
     * Device id taken from the extras; it stays 0 when absent, and then no detail request is made,
     * although the delete popup still sends this value.
     */
    private var deviceId = 0
    /**
     * These popups are built lazily on first use and reused afterwards, so their listeners read
     * viewModel.deviceEntity at click time rather than capturing it when built.
     */
    private var mDeviceCustomWindSpeedPopup: DeviceCustomWindSpeedPopup? = null
    private var mWindSpeedSettingPopup: DeviceParamsPickPopup? = null
    private var mWorkModePopupWindow: DeviceParamsSettingPopup? = null
    private var makeBulkSettingPopup: DeviceParamsSettingPopup? = null
    private var mDeviceOfflinePopup: DeviceOfflinePopup? = null
    /**
     * When the extras carry no room list this stays null and the room popup does nothing.
     */
    private var mRoomList: List<RoomEntity>? = null
    /**
     * Set after the first detail refresh so that later refreshes, such as the one after the light
     * settings screen returns, do not give the helper the device number or request permission
     * again.
     */
    private var isInitData = false
    /**
     * Replaced with a new popup on every showDeviceUpdateProgressPopup call; the progress and
     * result messages act on whichever instance is current.
     */
    private var deviceUpdateProgressPopup: DeviceUpdateProgressPopup? = null
    /**
     * Bound to the main looper, so messages the helper posts from any thread update views on the
     * UI thread; the delayed OTA steps are also posted here and are cleared in onDestroy.
     */
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                //播放连接动画
                4113 -> {
                    binding.ivBleStatus.setAnimation(R.raw.device_conning_set_json)
                    binding.ivBleStatus.playAnimation()
                }
                //非扫描状态时停止动画
                4112 -> {
                    // A message without the scan flag counts as not scanning, so the animation
                    // stops and the idle icon returns.
                    if (!msg.data.getBoolean("isScanDevice", false)) {
                        binding.ivBleStatus.cancelAnimation()
                        binding.ivBleStatus.setImageResource(R.mipmap.home_icon_device_set)
                    }

                }
                //连接断开
                4130 -> {
                    binding.ivBleStatus.cancelAnimation()
                    binding.ivBleStatus.setImageResource(R.mipmap.home_icon_device_disconn)
                    // A disconnect that carries no reconnect flag is treated as a plain
                    // disconnect.
                    val isReConnect = msg.data.getBoolean("isReConnect", false)
                    val value = viewModel.deviceEntity.get()
                    //设备不在线且不是重连时，弹出断开提示
                    if ((value?.onlineStatus != 1) && !isReConnect) {
                        showOfflinePopup()
                    }

                }
                //播放同步动画
                4128 -> {
                    binding.ivBleStatus.setAnimation(R.raw.device_conning_set_json)
                    binding.ivBleStatus.playAnimation()
                }
                //停止同步动画
                4129 -> {
                    binding.ivBleStatus.cancelAnimation()
                    binding.ivBleStatus.setImageResource(R.mipmap.home_icon_device_set)
                }
                //收到设备数据
                4097 -> {
                    // The default of an empty string keeps strData non-null when the message has
                    // no text.
                    val strData = msg.data.getString("strData", "")
                    val byteData = msg.data.getByteArray("byteData")
                    LogUtils.i("收到数据：$strData,byte:" + HexUtils.ByteArrToHex(byteData))
                    //设备同步剩余囤积数据帧
                    if (strData.startsWith("[")) {
                        ToastUtils.showShort(getString(R.string.main_device_ble_sync_data_start))
                        // Type 2 is passed both when building the JSON and when sending it, apart
                        // from the 0 and 1 that modifySetting and the bulk settings use.
                        val jsonSend = viewModel.getStrJsonObject(2)
                        viewModel.requestHandDryerDeviceSendSet(jsonSend, 2)
                    }
                }
                //升级进度
                4160 -> {
                    val updateProgress = msg.data.getInt("progress")
                    // Progress is applied only while the popup is on screen; values above 100 are
                    // capped, so 105 shows as 100, while lower values pass through unchanged.
                    if (deviceUpdateProgressPopup != null && deviceUpdateProgressPopup!!.isShowing) {
                        if (updateProgress > 100) {
                            deviceUpdateProgressPopup?.setUpdateProgress(100)
                        } else {
                            deviceUpdateProgressPopup?.setUpdateProgress(updateProgress)
                        }
                    }
                }
                //升级成功
                4161 -> {
                    deviceUpdateProgressPopup?.dismiss()

                    // After a successful update the label shows the new version, the update arrow
                    // is hidden and the click listener is removed so the update cannot be started
                    // again; the server is then told the new version.
                    binding.tvDeviceVersion.text =
                        StringBuffer("v").append(viewModel.deviceCheckUpdateEntity.get()?.version)
                    DeviceIconHelper.setEndDrawableIsShow(binding.tvDeviceVersion, View.GONE)
                    binding.layoutDeviceVersion.setOnClickListener(null)
                    val device: HandDryerDeviceEntity? = viewModel.deviceEntity.get()
                    if (device != null) {
                        viewModel.requestDeviceSyncUpdate(
                            device.deviceId,
                            viewModel.deviceCheckUpdateEntity.get()?.version
                        )
                    }


                }
                //升级失败
                4162 -> {
                    deviceUpdateProgressPopup?.dismiss()
                }

                // This code and 4131 do the same thing: dismiss the progress popup when the OTA
                // flag is set, which also stops the OTA work through its dismiss listener, and
                // reset the status icon.
                4145 -> {
                    val isOtaUpdate = msg.data.getBoolean("isOtaUpdate", false)
                    if (isOtaUpdate) {
                        deviceUpdateProgressPopup?.dismiss()
                    }
                    binding.ivBleStatus.setImageResource(R.mipmap.home_icon_device_set)
                }

                4131 -> {
                    val isOtaUpdate = msg.data.getBoolean("isOtaUpdate", false)
                    if (isOtaUpdate) {
                        deviceUpdateProgressPopup?.dismiss()
                    }
                    binding.ivBleStatus.setImageResource(R.mipmap.home_icon_device_set)
                }

                //蓝牙未开启，请求打开
                4115 -> {
                    // The system prompt's result arrives in bluetoothLauncher.
                    val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                    bluetoothLauncher.launch(enableBtIntent)
                }
            }
        }
    }

    /*
     * 关闭和打开蓝牙回调
     */
    private val bluetoothLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK && BleManager.getInstance().isBlueEnable) {
                mBleHelper.searchAndConnect()
            }
        }

    /**
     * Handles the return from HandDryerLightSettingActivity: the returned device replaces the
     * entity, dataUpdateLive.call() redraws every field and modifySetting pushes the new values.
     * Any other result code leaves the entity unchanged.
     */
    private val activityLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                val intent = result.data
                if (intent != null) {
                    val device = intent.getParcelableExtra<HandDryerDeviceEntity>("device")
                    viewModel.deviceEntity.set(device)
                    viewModel.uc.dataUpdateLive.call()
                    modifySetting()
                }
            }
        }

    /**
     * Assigned in the init block below, so every method can use it without a null check.
     */
    private lateinit var mBleHelper: DeviceBleHelper

    /**
     * This block has to stay below mHandler, because Kotlin runs property initializers and init
     * blocks in declaration order, and the handler must already exist when it is passed to the
     * helper.
     */
    init {
        mBleHelper = DeviceBleHelper(mHandler, this)
    }

    private fun initView() {
        // An 80dp threshold converted to pixels; at a density of 3 it is 240 px.
        val minToolbarHeight: Int = DensityUtils.dip2px(this, 80f)
        binding.scrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            if (scrollY > binding.tvDeviceName.bottom - minToolbarHeight) {
                ViewVisibilityUtils.visible(binding.tvDeviceTitle)
            } else {
                ViewVisibilityUtils.gone(binding.tvDeviceTitle)
            }
            //根据滚动距离调整标题栏背景透明度
            if (scrollY > minToolbarHeight) {
                binding.titleBar.setBackgroundColor(
                    DeviceUtils.changeAlpha(
                        getColor(R.color.partition_linear_c1),
                        1f
                    )
                )
            } else {
                // Below the threshold the alpha grows linearly, e.g. scrollY 120 with a 240 px
                // threshold gives 0.5.
                val alpha = scrollY.toFloat() / minToolbarHeight.toFloat()
                binding.titleBar.setBackgroundColor(
                    DeviceUtils.changeAlpha(
                        getColor(R.color.partition_linear_c1),
                        alpha
                    )
                )
            }
        }

        binding.switchAutoSterilize.setOnCheckedChangeListener { _, isChecked ->
            val value = viewModel.deviceEntity.get()
            if (value != null) {
                // Returning when the switch already matches the entity stops the programmatic
                // isChecked update in the detail observer from sending a setting back to the
                // device.
                if ((isChecked && value.autoSterilize == 1) || (!isChecked && value.autoSterilize == 0)) {
                    return@setOnCheckedChangeListener
                } else if (isChecked) {
                    value.autoSterilize = 1
                } else {
                    value.autoSterilize = 0
                }
                modifySetting()
            }
        }
    }

    /**
     * 修改设置
     */
    private fun modifySetting() {
        // The type is 1 when the Bluetooth link is up. Otherwise it stays 0 and a reconnect is
        // started, yet the request is still sent with type 0.
        var deviceType = 0
        if (mBleHelper.isConn) {
            deviceType = 1
        } else {
            mBleHelper.reClientBleDevice()
        }
        val jsonSend = viewModel.getStrJsonObject(deviceType)
        viewModel.requestHandDryerDeviceSendSet(jsonSend, deviceType)
    }

    /**
     * 显示风速自定义弹窗
     */
    @SuppressLint("SetTextI18n")
    private fun showCustomWindSpeedPopup() {
        // The save listener labels 40, 70 and 100 with the preset names and any other value as a
        // percentage, so 55 shows as "55%".
        if (mDeviceCustomWindSpeedPopup == null) {
            mDeviceCustomWindSpeedPopup = DeviceCustomWindSpeedPopup(this)
            mDeviceCustomWindSpeedPopup!!.saveClickListener = ClickListener {
                val deviceEntity = viewModel.deviceEntity.get()
                if (deviceEntity != null) {
                    deviceEntity.windSpeed = it
                    binding.tvWindSpeed.text = when (it) {
                        40 -> getString(R.string.main_device_hd_185_wind_speed_pick_low)
                        70 -> getString(R.string.main_device_hd_185_wind_speed_pick_mid)
                        100 -> getString(R.string.main_device_hd_185_wind_speed_pick_high)
                        else ->
                            StringBuffer().append(it).append("%").toString()
                    }
                    modifySetting()
                }

            }
        }
        // The slider gets the wind speed minus 40, so a stored 70 opens at progress 30.
        mDeviceCustomWindSpeedPopup?.nowWindProgress = (viewModel.deviceEntity.get()?.windSpeed!!) - 40
        mDeviceCustomWindSpeedPopup!!.showPopupWindow()
    }

    /**
     * 节点删除弹窗
     */
    private fun showDeviceDeletePopup() {
        // The delete request uses deviceId from the extras, not the id in the device entity.
        val deviceDeletePopup = SureHintPopup(this, getString(R.string.main_device_delete_pop_hint))
        deviceDeletePopup.setClickListener {
            viewModel.requestDeviceDelete(deviceId)
        }
        deviceDeletePopup.showPopupWindow()
    }

    /**
     * 设备升级进度弹窗
     */
    private fun showDeviceUpdateProgressPopup() {
        // Dismissing this popup by any path, including the handler's success and failure branches,
        // stops the helper's OTA work. The popup appears after a 1 s delay posted on mHandler.
        deviceUpdateProgressPopup = DeviceUpdateProgressPopup(this, 2131558455)
        deviceUpdateProgressPopup!!.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                mBleHelper.stopOTAUpdateWork()
            }
        })
        mHandler.postDelayed({ deviceUpdateProgressPopup?.showPopupWindow() }, 1000)
    }

    /**
     * 全部批量设置
     */
    private fun showMakeBulkSettingPopup() {
        // Option index 0 is the time setting and index 1 the device name. Index -1 means nothing
        // was picked and is ignored. The batch request always uses type 0, whatever the connection
        // state.
        if (makeBulkSettingPopup == null) {
            makeBulkSettingPopup = DeviceParamsSettingPopup(this)
            val dataList: MutableList<RadioCheckEntity> = java.util.ArrayList()
            dataList.add(
                RadioCheckEntity(
                    getString(R.string.main_device_ar_pop_make_bulk_setting_time),
                    getString(R.string.main_device_ar_pop_make_bulk_setting_time_hint)
                )
            )
            dataList.add(
                RadioCheckEntity(
                    getString(R.string.main_device_partition_bulk_setting_device_name),
                    getString(R.string.main_device_partition_bulk_setting_device_name_hint)
                )
            )
            makeBulkSettingPopup!!.dialogTitle = getString(R.string.main_device_ar_pop_make_bulk_setting)
            makeBulkSettingPopup!!.paramsDataList = dataList
            makeBulkSettingPopup!!.saveClickListener = ClickListener {
                if (it != -1) {
                    val value = viewModel.deviceEntity.get()
                    if (value != null) {
                        //如果修改的是名称则判断是否为绑定的设备
                        if (it == 1) {
                            // Sending the name in a batch is refused with a toast while the device
                            // has no room, i.e. roomId is 0.
                            if (value.roomId == 0) {
                                ToastUtils.show(R.string.main_device_bulk_setting_unbound_hint)
                                return@ClickListener
                            }
                        }
                    }
                    val jsonData = viewModel.getBatchSyncData(it)
                    viewModel.requestHandDryerDeviceSendSet(jsonData, 0)
                }

            }
        }
        makeBulkSettingPopup!!.showPopupWindow()
    }

    /**
     * 修改节点设备名称
     */
    private fun showModifyDeviceName() {
        // The field starts with the current name. Confirming updates both name labels, calls
        // requestDeviceModifyPost, and dismisses the popup explicitly.
        val deviceName = viewModel.deviceEntity.get()?.deviceName
        val modifyDeviceNamePopup = EditTextPopup(
            this, getString(R.string.main_device_hd_185_pop_modify_name), deviceName, getString(
                R.string.Cancel
            )
        )
        modifyDeviceNamePopup.setSureButtonListener {
            binding.tvDeviceName.text = it
            binding.tvDeviceTitle.text = it
            viewModel.requestDeviceModifyPost()
            modifyDeviceNamePopup.dismiss()
        }

        modifyDeviceNamePopup.showPopupWindow()
    }

    /**
     * 修改绑定房间
     */
    private fun showModifyRoomPopup() {
        // Without a room list or a device entity nothing is shown.
        if (mRoomList == null) {
            return
        }
        val deviceEntity = viewModel.deviceEntity.get() ?: return
        val modifyDeviceRoomPopup = DeviceModifyRoomPopup(
            this, mRoomList!!, deviceEntity.roomId,
            deviceEntity.roomInnerId
        )
        // The callback Bundle carries roomId, innerId, roomName and innerName. An innerId of 0
        // means no inner room, so the label is "Room" rather than "Room-Inner".
        modifyDeviceRoomPopup.setDialogClickListener {
            val roomId = it.getInt("roomId")
            val innerId = it.getInt("innerId")
            deviceEntity.roomId = roomId
            deviceEntity.roomInnerId = innerId
            val roomName = StringBuffer()
            roomName.append(it.getString("roomName"))
            if (innerId != 0) {
                roomName.append("-").append(it.getString("innerName"))
            }
            binding.tvRoomName.text = roomName.toString()
            viewModel.requestDeviceModifyPost()
        }
        modifyDeviceRoomPopup.showPopupWindow()
    }

    /**
     * 显示设备自动下线窗口
     */
    private fun showOfflinePopup() {
        // Users whose roleId is 2 never see the offline popup.
        if (viewModel.roleId?.get() == 2) {
            return
        }
        if (mDeviceOfflinePopup == null) {
            mDeviceOfflinePopup = DeviceOfflinePopup(this)
            // The reconnect button only moves on while the Bluetooth link is connected; it then
            // opens ConnectDevicesConfigActivity with the MAC, device number, icon and the
            // RECONNECT config type.
            mDeviceOfflinePopup!!.setReConnectClickListener {
                if (!mBleHelper.isConn) {
                    ToastUtils.showShort(getString(R.string.main_device_disconnect_hint))
                    return@setReConnectClickListener
                }
                val bundle = Bundle()
                bundle.putString("address", mBleHelper.mBleDevice?.mac)
                bundle.putString("deviceNo", viewModel.deviceEntity.get()?.deviceNo)
                bundle.putString("deviceIcon", viewModel.deviceEntity.get()?.deviceIcon)
                bundle.putInt("wifiConfigType", WifiConfigEnum.RECONNECT.wifiConfigType)
                startActivity(ConnectDevicesConfigActivity::class.java, bundle)
            }
        }
        // Repeated disconnect messages do not stack a second popup.
        if (mDeviceOfflinePopup != null && !mDeviceOfflinePopup!!.isShowing) {
            mDeviceOfflinePopup!!.showPopupWindow()
        }

    }

    /**
     * 当前没有升级，更新提示弹窗
     */
    private fun showUpdateHintPopup() {
        val popup: SureHintPopup = SureHintPopup(this, getString(R.string.main_device_update_hint))
        popup.setClickListener(ViewClickListener {
            // A 1200-byte buffer filled with a single repeated byte value is written first. The
            // progress popup appears 1 s later, and after 2 s the OTA starts with the file name
            // and MD5 from deviceCheckUpdateEntity. If that entity is null by then, no OTA starts
            // and the popup stays open until it is dismissed.
            val startUpdate = ByteArray(1200)
            Arrays.fill(startUpdate, 65.toByte())
            mBleHelper.bleWriteData(startUpdate)
            showDeviceUpdateProgressPopup()
            mHandler.postDelayed({
                val checkUpdateEntity: DeviceUpdateEntity? =
                    viewModel.deviceCheckUpdateEntity.get()
                if (checkUpdateEntity != null) {
                    val otaFileName = checkUpdateEntity.fileName
                    val otaNewMd5 = checkUpdateEntity.fileMd5
                    mBleHelper.startOTAUpdateWork(otaFileName, otaNewMd5)
                }
            }, 2000)
        })
        popup.showPopupWindow()
    }

    /**
     * 风速设置弹窗
     */
    private fun showWindSpeedSettingPopup() {
        // Wheel positions 0 to 3 stand for 40, 70, 100 and a custom value. Picking the custom row
        // on the wheel opens the custom popup at once, and the save listener handles position 3
        // the same way.
        if (mWindSpeedSettingPopup == null) {
            val windSpeedList: MutableList<String> = java.util.ArrayList()
            windSpeedList.add(getString(R.string.main_device_hd_185_wind_speed_pick_low))
            windSpeedList.add(getString(R.string.main_device_hd_185_wind_speed_pick_mid))
            windSpeedList.add(getString(R.string.main_device_hd_185_wind_speed_pick_high))
            windSpeedList.add(getString(R.string.main_device_hd_185_wind_speed_pick_custom))
            mWindSpeedSettingPopup = DeviceParamsPickPopup(this)
            mWindSpeedSettingPopup!!.dialogTitle = getString(R.string.main_device_hd_185_wind_speed_pop_title)
            mWindSpeedSettingPopup!!.wheelViewDataList = windSpeedList
            mWindSpeedSettingPopup!!.wheelViewOnListener = object : OnWheelChangedListener {
                override fun onWheelScrolled(wheelView: WheelView, offset: Int) {

                }

                override fun onWheelScrollStateChanged(wheelView: WheelView, state: Int) {
                }

                override fun onWheelLoopFinished(wheelView: WheelView) {
                }

                override fun onWheelSelected(wheelView: WheelView, position: Int) {
                    if (position == 3) {
                        mWindSpeedSettingPopup?.dismiss()
                        showCustomWindSpeedPopup()
                    }
                }
            }
            mWindSpeedSettingPopup!!.saveClickListener = ClickListener {
                val deviceEntity = viewModel.deviceEntity.get()
                if (deviceEntity != null) {
                    when (it) {
                        0 -> {
                            deviceEntity.windSpeed = 40
                            binding.tvWindSpeed.text =
                                getString(R.string.main_device_hd_185_wind_speed_pick_low)
                        }
                        1 -> {
                            deviceEntity.windSpeed = 70
                            binding.tvWindSpeed.text =
                                getString(R.string.main_device_hd_185_wind_speed_pick_mid)
                        }
                        2 -> {
                            deviceEntity.windSpeed = 100
                            binding.tvWindSpeed.text =
                                getString(R.string.main_device_hd_185_wind_speed_pick_high)
                        }
                        3 -> {
                            mWindSpeedSettingPopup?.dismiss()
                            showCustomWindSpeedPopup()
                            return@ClickListener
                        }
                    }
                    modifySetting()
                }
            }
        }
        // 70 preselects position 1 and 100 position 2; 40, any custom value such as 55, and null
        // all fall back to position 0.
        mWindSpeedSettingPopup?.mSelectPosition =
            when (viewModel.deviceEntity.get()?.windSpeed) {
                70 -> 1
                100 -> 2
                else -> 0
            }
        mWindSpeedSettingPopup!!.showPopupWindow()
    }

    /**
     * 显示设置工作模式弹窗
     */
    private fun showWorkModePopupWindow() {
        if (mWorkModePopupWindow == null) {
            val list: MutableList<RadioCheckEntity> = java.util.ArrayList()
            list.add(RadioCheckEntity(getString(R.string.main_device_hd_185_pop_work_mode_fast), ""))
            list.add(
                RadioCheckEntity(
                    getString(R.string.main_device_hd_185_pop_work_mode_middle),
                    ""
                )
            )
            list.add(
                RadioCheckEntity(
                    getString(R.string.main_device_hd_185_pop_work_mode_slow),
                    getString(R.string.main_device_hd_185_pop_work_mode_slow_hint)
                )
            )
            mWorkModePopupWindow = DeviceParamsSettingPopup(this)
            mWorkModePopupWindow!!.paramsDataList = list
            mWorkModePopupWindow!!.dialogTitle = getString(R.string.main_device_hd_work_mode_title)
            // The dry mode values are not in list order: position 0 stores 1, position 1 stores 2
            // and position 2 stores 0.
            mWorkModePopupWindow!!.saveClickListener = ClickListener {
                val deviceEntity = viewModel.deviceEntity.get()
                if (deviceEntity != null) {
                    when (it) {
                        0 -> {
                            deviceEntity.dryMode = 1
                            binding.tvDryMode.text =
                                getString(R.string.main_device_hd_185_pop_work_mode_fast)
                        }
                        1 -> {
                            deviceEntity.dryMode = 2
                            binding.tvDryMode.text =
                                getString(R.string.main_device_hd_185_pop_work_mode_middle)
                        }
                        2 -> {
                            deviceEntity.dryMode = 0
                            binding.tvDryMode.text =
                                getString(R.string.main_device_hd_185_pop_work_mode_slow)
                        }
                    }
                    modifySetting()
                }
            }
        }
        // This is the reverse of that mapping: mode 0 selects position 2 and mode 2 position 1,
        // while 1, null or any other value selects position 0.
        mWorkModePopupWindow?.mSelectPosition =
            when (viewModel.deviceEntity.get()?.dryMode) {
                0 -> 2
                2 -> 1
                else -> 0
            }
        mWorkModePopupWindow!!.showPopupWindow()
    }

    /**
     * A missing roleId defaults to 1. initView and initBleManager run even when the activity was
     * started without extras.
     */
    override fun initData() {
        super.initData()
        val bundle = this.intent.extras
        if (bundle != null) {
            deviceId = bundle.getInt("deviceId", 0)
            viewModel.roleId?.set(bundle.getInt("roleId", 1))
            mRoomList = bundle.getParcelableArrayList<RoomEntity>("roomList")
            if (deviceId != 0) {
                viewModel.requestHandDryerDeviceDetailGet(deviceId)
            }
        }
        initView()
        initBleManager()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        //观察详情刷新
        viewModel.uc.dataUpdateLive.observe(this, {
            val deviceEntity = viewModel.deviceEntity.get()
            //显示设备数据
            if (deviceEntity != null) {
                binding.tvDeviceNo.text = StringBuffer("ID:").append(deviceEntity.deviceNo)
                if (deviceEntity.waterStatus != 0) {
                    binding.viewWaterStatus.visibility = View.VISIBLE
                } else {
                    binding.viewWaterStatus.visibility = View.GONE
                }
                if (deviceEntity.filterStatus != 0) {
                    binding.viewFilterStatus.visibility = View.VISIBLE
                } else {
                    binding.viewFilterStatus.visibility = View.GONE
                }
                if (deviceEntity.faultStatus != 0) {
                    binding.viewFaultStatus.visibility = View.VISIBLE
                } else {
                    binding.viewFaultStatus.visibility = View.GONE
                }
                // With no room (roomId 0) the label keeps whatever text it already had.
                if (deviceEntity.roomId != 0) {
                    val roomName = StringBuilder()
                    roomName.append(deviceEntity.roomName)
                    if (deviceEntity.roomInnerId != 0) {
                        roomName.append("-").append(deviceEntity.roomInnerName)
                    }
                    binding.tvRoomName.text = roomName.toString()
                }

                // Online status 1 shows the network icon; any other value shows the Bluetooth
                // icon.
                if (deviceEntity.onlineStatus == 1) {
                    binding.ivOnlineStatus.setImageResource(R.mipmap.device_detail_hd_web)
                } else {
                    binding.ivOnlineStatus.setImageResource(R.mipmap.device_detail_hd_bluetooth)
                }
                val deviceLastUpdateTime = DeviceUtils.deviceLastUpdateTime(
                    deviceEntity.lastUpdateTime,
                    deviceEntity.onlineStatus
                )
                // The last update line is hidden whenever DeviceUtils returns an empty or null
                // string.
                if (TextUtils.isEmpty(deviceLastUpdateTime)) {
                    binding.tvLastUpdateTime.visibility = View.GONE
                } else {
                    binding.tvLastUpdateTime.visibility = View.VISIBLE
                    binding.tvLastUpdateTime.text = deviceLastUpdateTime
                }
                binding.tvTodayUseCount.text = deviceEntity.todayUseCount.toString()
                binding.tvTotalUseTime.text = deviceEntity.totalUseTime
                binding.tvDryMode.text = when (deviceEntity.dryMode) {
                    1 -> getString(R.string.main_device_hd_185_pop_work_mode_fast)
                    2 -> getString(R.string.main_device_hd_185_pop_work_mode_middle)
                    0 -> getString(R.string.main_device_hd_185_pop_work_mode_slow)
                    else -> ""
                }
                binding.tvWindSpeed.text = when (deviceEntity.windSpeed) {
                    40 -> getString(R.string.main_device_hd_185_wind_speed_pick_low)
                    70 -> getString(R.string.main_device_hd_185_wind_speed_pick_mid)
                    100 -> getString(R.string.main_device_hd_185_wind_speed_pick_high)
                    else -> {
                        "${deviceEntity.windSpeed}%"
                    }
                }
                // Setting the switch here fires its listener, and the match check in initView
                // makes that a no-op.
                binding.switchAutoSterilize.isChecked = deviceEntity.autoSterilize == 1
                // When no sterilize time is present, the label keeps its previous text.
                if (deviceEntity.lastSterilizeTime != null) {
                    binding.tvLastSterilizeTime.text =
                        DeviceUtils.getLastCleanTime(deviceEntity.lastSterilizeTime!!)
                }
                // Light status 1, 0 and 3 have labels; any other value shows an empty string.
                binding.tvLightStatus.text = when (deviceEntity.lightStatus) {
                    1 -> getString(R.string.main_device_light_color_first)
                    0 -> getString(R.string.main_device_light_color_white)
                    3 -> getString(R.string.main_device_light_mode_double)
                    else -> ""
                }
                binding.tvDeviceVersion.text = StringBuffer("v").append(deviceEntity.version)
                // Only the first emission that carries a device sets up Bluetooth, after which
                // permission handling is left to the helper.
                if (!isInitData) {
                    mBleHelper.deviceNo = deviceEntity.deviceNo
                    mBleHelper.requestBluePermission(RxPermissions(this))
                    isInitData = true
                }
            }
        })

        //设置回调调用设备发送数据帧
        viewModel.uc.sendSetResponseData.observe(this, {
            // Frames that arrive while the link is down are dropped, not queued.
            if (mBleHelper.isConn) {
                val bytesOfResult = HexUtils.hexStringToByteArray(it)
                mBleHelper.bleWriteData(bytesOfResult)
            }
        })

        //修改工作模式订阅
        viewModel.uc.modifyWorkModeClick.observe(this, {
            showWorkModePopupWindow()
        })
        //修改风速订阅
        viewModel.uc.modifyWindSpeedClick.observe(this, {
            showWindSpeedSettingPopup()
        })
        //修改设备名称订阅
        viewModel.uc.modifyDeviceNameClick.observe(this, {
            showModifyDeviceName()
        })
        //修改设备房间订阅
        viewModel.uc.modifyDeviceRoomClick.observe(this, {
            showModifyRoomPopup()
        })
        //全部批量设置订阅
        viewModel.uc.makeBulkSettingClick.observe(this, {
            showMakeBulkSettingPopup()
        })
        //删除设备订阅
        viewModel.uc.deleteDeviceClick.observe(this, {
            showDeviceDeletePopup()
        })
        //灯光定时设置跳转订阅
        viewModel.uc.startLightSettingClick.observe(this, {
            // The current device is sent to the light settings screen, and its result comes back
            // through activityLauncher.
            val intent = Intent(this, HandDryerLightSettingActivity::class.java)
            intent.putExtra("device", viewModel.deviceEntity.get())
            activityLauncher.launch(intent)

        })

        //通知更新
        viewModel.uc.startUpdateNotify.observe(this, {
            // The version label changes to the update prompt and its layout becomes clickable; the
            // confirmation is shown only while the Bluetooth link is connected.
            binding.tvDeviceVersion
                .text = getString(
                R.string.main_device_update_tip,
                viewModel.deviceCheckUpdateEntity.get()?.version
            )
            DeviceIconHelper.setEndDrawableIsShow(binding.tvDeviceVersion, View.VISIBLE)
            binding.layoutDeviceVersion.setOnClickListener(View.OnClickListener { //检测连接状态。
                if (mBleHelper.isConn) {
                    //弹出更新确认提示
                    showUpdateHintPopup()
                } else {
                    ToastUtils.showShort(getString(R.string.main_device_disconnect_hint))
                }
            })
        })
    }

    /**
     * Calls finish directly instead of the default back handling.
     */
    override fun onBackPressed() {
        finish()
        LogUtils.i("onBackPressed")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending messages and delayed posts, such as the popup show and the OTA start, are
        // removed before the helper is destroyed so none of them runs against a destroyed
        // activity.
        mHandler.removeCallbacksAndMessages(null)
        mBleHelper.destroy()
        LogUtils.i("onDestroy:")
    }

    override fun onStop() {
        super.onStop()
        // The helper is told about every stop, not only the final one.
        mBleHelper.onStop()
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_hand_dryer_device_activity
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    /**
     * The view model comes from the shared application factory, so it outlives configuration
     * changes in the usual ViewModel way.
     */
    override fun initViewModel(): HandDryerDeviceViewModel {
        val viewModelFactory = AppViewModelFactory.getInstance(application)
        return ViewModelProviders.of(this, viewModelFactory).get(
            HandDryerDeviceViewModel::class.java
        )
    }

    /**
     * Called from initData after initView, before any detail data has arrived.
     */
    private fun initBleManager() {
        mBleHelper.registerBluetoothReceiver()
    }
}
