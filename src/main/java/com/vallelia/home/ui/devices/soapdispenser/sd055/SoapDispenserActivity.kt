/*
 * Shows one soap dispenser's details and lets the user change its settings: clean reminders,
 * consumable type, name, room, bulk sync, deletion and firmware update. Setting changes are
 * written into the view model's deviceEntity and passed to the view model as a request. The hex
 * reply arrives on sendSetResponseData and is written over Bluetooth, but only while
 * DeviceBleHelper reports a connection. DeviceBleHelper reports its state back through mHandler as
 * numbered messages, which drive the status animation, the offline popup, auto-detect progress and
 * update progress. The helper is created at construction and its receiver is registered in
 * initData. Bluetooth permissions are requested only after the first detail refresh, once deviceNo
 * is known.
 */
package com.vallelia.home.ui.devices.soapdispenser.sd055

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
import androidx.activity.result.ActivityResult
import com.vallelia.common_base.base.BaseActivity
import com.vallelia.home.BR
import com.vallelia.home.R
import com.vallelia.home.ble.DeviceBleHelper
import com.vallelia.home.entity.RadioCheckEntity
import com.vallelia.home.entity.RoomEntity
import com.vallelia.home.entity.devices.SoapDispenserEntity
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
import com.vallelia.home.ui.dialog.devices.ad016.HintCenterPopup
import com.vallelia.home.ui.dialog.devices.sd055.DeviceConsumableTypeSettingPopup
import java.util.Arrays
import razerdp.basepopup.BasePopupWindow
import androidx.lifecycle.ViewModelProviders
import com.tbruyelle.rxpermissions3.RxPermissions
import com.clj.fastble.BleManager
import unnamed.ViewClickListener
import unnamed.ClickListener
import unnamed.DensityUtils
import unnamed.DeviceIconHelper
import unnamed.DeviceUtils
import unnamed.HexUtils
import unnamed.LogUtils
import unnamed.AppViewModelFactory
import unnamed.SoapDispenserBinding
import androidx.activity.result.contract.ActivityResultContracts
import unnamed.ToastUtils
import unnamed.ViewVisibilityUtils

/**
 *  @ complexDesc: 皂液器
 **/
class SoapDispenserActivity : BaseActivity<SoapDispenserBinding, SoapDispenserViewModel>() {

    /**
     * Becomes true after the first dataUpdateLive refresh, so the helper's deviceNo is set and
     * permissions are requested only once, however often the details refresh.
     */
    private var isInitData: Boolean = false

    //房间列表
    private var mRoomList: MutableList<RoomEntity>? = null

    //设备id
    private var deviceId = 0
    /**
     * Assigned in the init block at construction with mHandler, so every status message from the
     * helper is handled by this activity; lifecycle callbacks below forward to it.
     */
    private lateinit var mBleHelper: DeviceBleHelper

    // Receives the status messages posted by DeviceBleHelper
    private val mHandler: Handler = object : Handler(Looper.myLooper()!!) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Each branch reads its extras from msg.data by key; any code not listed here is
            // ignored.
            when (msg.what) {
                4130 -> {
                    val isReConnect = msg.data.getBoolean("isReConnect", false)
                    binding.animationView.cancelAnimation()
                    binding.animationView.setImageResource(R.mipmap.icon_disconnect_device)
                    val item = viewModel.deviceEntity.get()
                    // The offline popup appears only when the server does not report the device
                    // online and the message is not flagged isReConnect; with onlineStatus 1 only
                    // the icon changes.
                    if (item?.onlineStatus == 1 || isReConnect) {
                        return
                    }
                    showOfflinePopup()
                }
                // Bluetooth is switched off: ask the user to enable it
                4115 -> {
                    val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                    bluetoothLauncher.launch(intent)
                }
                4097 -> {
                    val strData = msg.data.getString("strData", "")
                    // Only replies containing "config succeed" are acted on. During auto-detect
                    // the progress runnable is stopped, the success popup shown and the bar reset
                    // after 500 ms; otherwise the current settings are sent again with status 2.
                    if (strData.contains("config succeed")) {
                        if (isAutoDetect) {
                            isAutoDetect = false
                            mHandler.removeCallbacks(autoDetectRunnable)
                            showAutoDetectPopup()
                            mHandler.postDelayed({
                                binding.progressBar.progress = 0
                            }, 500)
                        } else {
                            ToastUtils.showShort(getString(R.string.ble_send_success))
                            val sData = viewModel.getStrJsonObject(2)
                            viewModel.requestSoapDispenserDeviceSendSet(sData, 2)
                        }
                    }
                }

                4113 -> {
                    // This branch and the next one both start the search animation.
                    binding.animationView.setAnimation(R.raw.lottie_search)
                    binding.animationView.playAnimation()
                }

                4128 -> {
                    binding.animationView.setAnimation(R.raw.lottie_search)
                    binding.animationView.playAnimation()
                }

                4129 -> {
                    binding.animationView.cancelAnimation()
                    binding.animationView.setImageResource(R.mipmap.icon_connect_device)
                }
                4112 -> {
                    // With isScanDevice true the search animation keeps running; only a false or
                    // missing flag restores the connected icon.
                    val isScanDevice = msg.data.getBoolean("isScanDevice", false)
                    if (!isScanDevice) {
                        binding.animationView.cancelAnimation()
                        binding.animationView.setImageResource(R.mipmap.icon_connect_device)
                    }
                }
                4145 -> {
                    // This branch and the next do the same thing: the update popup is closed only
                    // for messages flagged isOtaUpdate, and the icon always returns to connected.
                    if (msg.data.getBoolean("isOtaUpdate", false)) {
                        deviceUpdateProgressPopup?.dismiss()
                    }
                    binding.animationView.setImageResource(R.mipmap.icon_connect_device)
                }
                4131 -> {
                    if (msg.data.getBoolean("isOtaUpdate", false)) {
                        deviceUpdateProgressPopup?.dismiss()
                    }
                    binding.animationView.setImageResource(R.mipmap.icon_connect_device)
                }
                // OTA update progress
                4160 -> {
                    val progress = msg.data.getInt("progress")
                    if (deviceUpdateProgressPopup?.isShowing == true) {
                        // Progress is clamped, so 105 is shown as 100, and it is ignored when no
                        // update popup is showing.
                        if (progress > 100) {
                            deviceUpdateProgressPopup?.setUpdateProgress(100)
                        } else {
                            deviceUpdateProgressPopup?.setUpdateProgress(progress)
                        }
                    }
                }
                // OTA update finished
                4161 -> {
                    // Dismissing the update popup also runs its dismiss listener, which calls
                    // stopOTAUpdateWork.
                    deviceUpdateProgressPopup?.dismiss()
                    binding.textView16.text = "v${viewModel.deviceCheckUpdateEntity.get()?.version}"
                    DeviceIconHelper.setEndDrawableIsShow(binding.textView16, View.GONE)
                    // Click listeners are removed from both version views, so the update cannot be
                    // started again from this screen after it finishes.
                    binding.textView16.setOnClickListener(null)
                    binding.textView17.setOnClickListener(null)
                    // Without loaded details the version text is still updated but the server is
                    // not told about the new version.
                    val item = viewModel.deviceEntity.get() ?: return
                    viewModel.requestDeviceSyncUpdate(
                        item.deviceId,
                        viewModel.deviceCheckUpdateEntity.get()?.version
                    )
                }
                4162 -> {
                    deviceUpdateProgressPopup?.dismiss()
                }
            }
        }
    }

    /**
     * UI初始化
     */
    private fun initView() {
        // Scroll threshold in pixels, used both for showing the title and for the background fade.
        val dp80 = DensityUtils.dip2px(this, 80f)
        // The small title appears once the name view has scrolled to within 80 dp of the top.
        binding.scrollContainer.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            if (scrollY > binding.textView12.bottom - dp80) {
                ViewVisibilityUtils.visible(binding.tvDeviceTitle)
            } else {
                ViewVisibilityUtils.gone(binding.tvDeviceTitle)
            }
            // Alpha is scrollY divided by dp80; with dp80 at 240 px, scrollY 60 gives 0.25, and
            // anything past 240 is fully opaque.
            val overlayColor = if (scrollY > dp80) {
                DeviceUtils.changeAlpha(getColor(R.color.blue_E2E7F3), 1f)
            } else {
                //向下滑动超过80dp后不再渐变
                var alpha = scrollY.toFloat() / dp80
                DeviceUtils.changeAlpha(getColor(R.color.blue_E2E7F3), alpha)
            }
            binding.frameLayout.setBackgroundColor(overlayColor)
        }
        // This listener also fires when the observer sets isChecked from server data; the guard
        // below returns when the entity already matches, so a refresh does not send the settings
        // again.
        binding.enableSwitch.setOnCheckedChangeListener { compoundButton, isChecked ->
            val entity = viewModel.deviceEntity.get()
            if (entity == null) {
                return@setOnCheckedChangeListener
            }
            // && binds tighter than ||, so this is (on and already 1) or (off and already 0).
            if (isChecked && entity.cleanTipStatus == 1 || !isChecked && entity.cleanTipStatus == 0) {
                return@setOnCheckedChangeListener
            }
            if (isChecked) {
                entity.cleanTipStatus = 1
                // The reminder count row can be tapped only while reminders are enabled.
                binding.infoLayout.isClickable = true
                DeviceIconHelper.setEndDrawableIsShow(binding.textView6, View.VISIBLE)
            } else {
                entity.cleanTipStatus = 0
                binding.infoLayout.isClickable = false
                DeviceIconHelper.setEndDrawableIsShow(binding.textView6, View.GONE)
            }
            modifySetting()
        }

    }

    /**
     * 设置参数
     */
    private fun modifySetting() {
        // isOnline is 1 when connected; otherwise a reconnect is started and 0 is used. The same
        // value is passed both to build the JSON and to the request.
        val isOnline = if (mBleHelper.isConn()) {
            1
        } else {
            mBleHelper.reClientBleDevice()
            0
        }
        val sData = viewModel.getStrJsonObject(isOnline)
        viewModel.requestSoapDispenserDeviceSendSet(sData, isOnline)
    }

    /**
     * Guards against overlapping auto-detect runs; set on the autoDetectClick event and cleared by
     * the "config succeed" reply.
     */
    private var isAutoDetect = false
    private var makeBulkSettingPopup: DeviceParamsSettingPopup? = null
    /**
     * Adds 10 every 200 ms and reposts itself while below progressBar.max; if max is 100, the bar
     * goes from 0 to full in ten steps, about 2 s.
     */
    private val autoDetectRunnable = object : Runnable {
        override fun run() {
            var progress = binding.progressBar.progress
            if (progress < 100) {
                progress += 10
            }
            binding.progressBar.progress = progress
            if (progress < binding.progressBar.max) {
                // 通过handler定时更新进度
                mHandler.postDelayed(this, 200)
            }
        }
    }

    /**
     *  自动检测成功，提示成功弹窗
     */
    private var deviceAutoDetectSuccessPopup: DeviceTestSpraySuccessPopup? = null
    /**
     * Built on first use and reused; setSuccess is applied after each show.
     */
    private fun showAutoDetectPopup() {
        if (deviceAutoDetectSuccessPopup == null) {
            deviceAutoDetectSuccessPopup = DeviceTestSpraySuccessPopup(
                this, true, getString(R.string.device_purifier_auto_detect)
            )
        }
        deviceAutoDetectSuccessPopup?.showPopupWindow()
        deviceAutoDetectSuccessPopup?.setSuccess(true)
    }

    /**
     * 清洁提醒设置
     */
    private var mCleanReminderPopup: DeviceParamsSettingPopup? = null
    private fun showCleanReminderPopup() {
        val entity = viewModel.deviceEntity.get() ?: return
        // The popup and its listener are built once. They keep the entity read at that time, and
        // the highlighted preset is refreshed from cleanTipCount on every show.
        if (mCleanReminderPopup == null) {
            mCleanReminderPopup = DeviceParamsSettingPopup(this)
            val dataList: MutableList<RadioCheckEntity> = ArrayList()
            dataList.add(RadioCheckEntity(getString(R.string.device_clean_reminder_details, 20)))
            dataList.add(RadioCheckEntity(getString(R.string.device_clean_reminder_details, 30)))
            dataList.add(RadioCheckEntity(getString(R.string.device_clean_reminder_details, 50)))
            mCleanReminderPopup?.dialogTitle = getString(R.string.device_clean_reminder)
            mCleanReminderPopup?.paramsDataList = dataList
            // A position outside 0..2 leaves cleanTipCount unchanged, but the settings are still
            // sent.
            mCleanReminderPopup?.saveClickListener = ClickListener { selectPosition ->
                when (selectPosition) {
                    0 -> {
                        entity.cleanTipCount = 20
                    }
                    1 -> {
                        entity.cleanTipCount = 30
                    }
                    2 -> {
                        entity.cleanTipCount = 50
                    }
                    else -> {}
                }
                //保存当前设置
                modifySetting()
                binding.textView6.text = getString(
                    R.string.device_clean_reminder_details,
                    entity.cleanTipCount
                )
            }
            //自定义的点击事件
            mCleanReminderPopup?.customClickListener = ViewClickListener {
                mCleanReminderPopup?.dismiss()
                showCustomizeCleanReminder()
            }
        }
        // A count set through the custom picker, such as 40, matches no preset, so nothing is
        // highlighted (-1).
        when (entity.cleanTipCount) {
            20 -> {
                mCleanReminderPopup?.mSelectPosition = 0
            }
            30 -> {
                mCleanReminderPopup?.mSelectPosition = 1
            }
            50 -> {
                mCleanReminderPopup?.mSelectPosition = 2
            }
            else -> {
                mCleanReminderPopup?.mSelectPosition = -1
            }
        }
        mCleanReminderPopup?.showPopupWindow()
    }

    /**
     * 消耗品类型设置弹窗
     */
    private var consumableTypePopup: DeviceConsumableTypeSettingPopup? = null
    private fun showConsumableTypeSettingPopup() {
        val entity = viewModel.deviceEntity.get() ?: return
        // Built once. Its initial selection, volume and size come from the entity read at that
        // time, and its listener keeps writing to that same entity.
        if (consumableTypePopup == null) {
            consumableTypePopup = DeviceConsumableTypeSettingPopup(this)
            consumableTypePopup?.mSelectPosition = entity.specs
            consumableTypePopup?.bagsVolume = entity.capacity
            consumableTypePopup?.bagsSize = entity.availableCount
            consumableTypePopup?.saveClickListener = ClickListener { dataBundle ->
                val specs = dataBundle.getInt("position")
                val capacity = dataBundle.getInt("volume")
                val availableCount = dataBundle.getInt("size")
                entity.specs = specs
                entity.capacity = capacity
                entity.availableCount = availableCount
                //保存当前设置
                modifySetting()
                // Only specs 0 and 1 relabel the views here, while the data observer treats any
                // non-zero specs as bag.
                when (specs) {
                    0 -> {
                        binding.textView3.text = getString(R.string.device_consumable_bottle)
                        binding.textView22.text = entity.totalUseBottle.toString()
                        binding.textView7.text = getString(R.string.device_clean_bottle_remind)
                    }
                    1 -> {
                        binding.textView3.text = getString(R.string.device_consumable_bag)
                        binding.textView22.text = entity.totalUseBag.toString()
                        binding.textView7.text = getString(R.string.device_clean_bag_remind)
                    }
                }
            }
        }
        consumableTypePopup?.showPopupWindow()
    }

    /**
     * 自定义清洁提醒数量
     */
    @SuppressLint("SetTextI18n")
    private fun showCustomizeCleanReminder() {
        val item = viewModel.deviceEntity.get() ?: return
        val popup = DeviceParamsPickPopup(this)
        val list = ArrayList<String>()
        // Entries cover counts 1 to 200, so a list index is the count minus 1.
        for (i in 1 until 201) {
            list.add(getString(R.string.device_clean_reminder_details, i))
        }
        popup.dialogTitle = getString(R.string.device_clean_remind_count)
        // For a count of 30 the wheel starts at index 29; a count of 0 gives -1.
        popup.mSelectPosition = item.cleanTipCount - 1
        popup.wheelViewDataList = list
        popup.saveClickListener = ClickListener { integer ->
            val countMessage = integer!! + 1
            item.cleanTipCount = countMessage
            modifySetting()
            binding.textView6.text = getString(
                R.string.device_clean_reminder_details, countMessage
            )
            popup.dismiss()
        }
        popup.showPopupWindow()

    }

    /**
     * 批量同步设置
     */
    private fun showMakeBulkSettingPopup() {
        // Built once; entry 0 is beep sync and entry 1 is clean-reminder sync.
        if (makeBulkSettingPopup == null) {
            makeBulkSettingPopup = DeviceParamsSettingPopup(this)
            val dataList: MutableList<RadioCheckEntity> = ArrayList()
            dataList.add(
                RadioCheckEntity(
                    getString(R.string.device_bulk_beep),
                    getString(R.string.device_bulk_beep_description)
                )
            )
            dataList.add(
                RadioCheckEntity(
                    getString(R.string.device_bulk_clean_reminder),
                    getString(R.string.device_bulk_clean_reminder_description)
                )
            )
            makeBulkSettingPopup?.dialogTitle = getString(R.string.device_make_bulk_setting)
            makeBulkSettingPopup?.paramsDataList = dataList
            makeBulkSettingPopup?.saveClickListener = ClickListener { selectPosition ->
                if (selectPosition == -1) {
                    return@ClickListener
                }
                if (selectPosition == 1) {
                    val entity = viewModel.deviceEntity.get()
                    if (entity?.roomId == 0) {
                        ToastUtils.show(R.string.non_bulk_synchronization_setup_tips)
                        return@ClickListener
                    }
                }
                // The batch data is sent with status 0, whatever the connection state.
                val sendStrData = viewModel.getBatchSyncData(selectPosition!!)
                viewModel.requestSoapDispenserDeviceSendSet(sendStrData, 0)
            }
        }
        makeBulkSettingPopup?.showPopupWindow()
    }

    private fun showModifyDeviceName() {
        // Requires the device details to be loaded; the !! throws before they arrive.
        val popup = EditTextPopup(
            this, getString(R.string.device_modify_device_name),
            viewModel.deviceEntity.get()!!.deviceName, getString(R.string.max_16bits_word)
        )
        // Both title views are updated before the modify request is posted.
        popup.setSureButtonListener { editTextString: String ->
            binding.textView12.text = editTextString
            binding.tvDeviceTitle.text = editTextString
            viewModel.requestDeviceModifyPost()
            popup.dismiss()
        }
        popup.showPopupWindow()
    }

    private fun showModifyRoomPopup() {
        // Without a room list in the launch extras the room cannot be changed.
        if (mRoomList == null) {
            return
        }
        val entity = viewModel.deviceEntity.get() ?: return
        val popup =
            DeviceModifyRoomPopup(this, mRoomList, entity.roomId, entity.roomInnerId)
        popup.setDialogClickListener { dataBundle ->
            val modifyRoomId = dataBundle.getInt("roomId")
            val modifyRoomInnerId = dataBundle.getInt("innerId")
            entity.roomId = modifyRoomId
            entity.roomInnerId = modifyRoomInnerId
            val string = StringBuffer()
            string.append(dataBundle.getString("roomName"))
            // innerId 0 means there is no inner room, so the label is just the room name;
            // otherwise it reads "roomName-innerName".
            if (modifyRoomInnerId != 0) {
                string.append("-")
                string.append(dataBundle.getString("innerName"))
            }
            binding.textView18.text = string.toString()
            viewModel.requestDeviceModifyPost()
        }
        popup.showPopupWindow()
    }

    /**
     * 设备删除弹窗
     */
    private fun showDeviceDeletePopup() {
        val popup = SureHintPopup(this, getString(R.string.device_delete_hint))
        // Deletes using the deviceId from the launch extras.
        popup.clickListener = ViewClickListener popup@{
            viewModel.requestDeviceDelete(deviceId)
        }
        popup.showPopupWindow()
    }

    private var mDeviceOfflinePopup: DeviceOfflinePopup? = null

    /**
     * 显示设备离线弹窗
     */
    private fun showOfflinePopup() {
        val roleIdInt: Int? = viewModel.roleId?.get()
        // Users with roleId 2 never see the offline popup.
        if (roleIdInt == 2) {
            return
        }
        // Built once. Its reconnect button opens the connect screen in RECONNECT mode only while
        // Bluetooth reports a connection, passing the MAC, deviceNo and icon.
        if (mDeviceOfflinePopup == null) {
            mDeviceOfflinePopup = DeviceOfflinePopup(this@SoapDispenserActivity)
            mDeviceOfflinePopup?.setReConnectClickListener {
                if (!mBleHelper.isConn()) {
                    ToastUtils.showShort(getString(R.string.device_offline_toast))
                    return@setReConnectClickListener
                }
                val bundle = Bundle()
                bundle.putString("address", mBleHelper.mBleDevice?.mac)
                bundle.putString(
                    "deviceNo", viewModel.deviceEntity.get()?.deviceNo
                )
                bundle.putString(
                    "deviceIcon", viewModel.deviceEntity.get()?.deviceIcon
                )
                bundle.putInt("wifiConfigType", WifiConfigEnum.RECONNECT.wifiConfigType)
                startActivity(ConnectDevicesConfigActivity::class.java, bundle)
            }
        }
        // Keeps repeated offline messages from showing the popup again while it is open.
        if (mDeviceOfflinePopup?.isShowing == false) {
            mDeviceOfflinePopup?.showPopupWindow()
        }
    }

    /**
     *  显示更新升级弹窗
     */
    private var deviceUpdateProgressPopup: DeviceUpdateProgressPopup? = null
    private fun showDeviceUpdateProgressPopup() {
        // A new popup is created for each update, unlike the other popups here; closing it by any
        // route stops the OTA work.
        deviceUpdateProgressPopup = DeviceUpdateProgressPopup(this, R.mipmap.soap_dispenser_update)
        deviceUpdateProgressPopup?.onDismissListener = object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                mBleHelper.stopOTAUpdateWork()
            }
        }
        mHandler.postDelayed({ deviceUpdateProgressPopup?.showPopupWindow() }, 1000)
    }

    /**
     * 升级提醒
     */
    private fun showUpdateHintPopup() {
        val popup = SureHintPopup(
            this, getString(R.string.device_soup_dispenser_update)
        )
        // Order on confirm: the buffer is written, the progress popup is shown after 1 s, and the
        // OTA transfer starts after 2 s with the file name and MD5, if update info exists.
        popup.clickListener = ViewClickListener popup@{
            val cmd = ByteArray(1200)
            Arrays.fill(cmd, 65.toByte())
            mBleHelper.bleWriteData(cmd)
            showDeviceUpdateProgressPopup()
            mHandler.postDelayed({
                val entity = viewModel.deviceCheckUpdateEntity.get()
                if (entity != null) {
                    mBleHelper.startOTAUpdateWork(entity.fileName, entity.fileMd5)
                }
            }, 2000)
        }
        popup.showPopupWindow()
    }

    //使用时长的弹窗
    private fun showTotalUseLengthPopup() {
        // Fills the format with the bottle and bag totals; both are null if details have not
        // loaded.
        val bottles: String = String.format(
            getString(R.string.main_device_zm063_total_use),
            viewModel.deviceEntity.get()?.totalUseBottle,
            viewModel.deviceEntity.get()?.totalUseBag
        )
        val hintCenterPopup = HintCenterPopup(this, bottles)
        hintCenterPopup.showPopupWindow()
    }

    /**
     * Registered as a field initializer, so it exists before the activity starts, which
     * registerForActivityResult requires.
     */
    private val bluetoothLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            // Connect once Bluetooth has been switched on
            if (result.resultCode == Activity.RESULT_OK && BleManager.getInstance().isBlueEnable) {
                mBleHelper.searchAndConnect()
            }
        }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_soap_dispenser
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    /**
     * A deviceId of 0 skips the detail request and the helper's onResume call; roleId defaults to
     * 1 when absent.
     */
    override fun initData() {
        super.initData()
        intent.extras?.let {
            deviceId = it.getInt("deviceId", 0)
            val roleId = it.getInt("roleId", 1)
            viewModel.roleId?.set(roleId)
            mRoomList = it.getParcelableArrayList("roomList")
            if (deviceId != 0) {
                viewModel.requestSoapDispenserDeviceDetailGet(deviceId)
            }
        }
        // Views are set up and the Bluetooth receiver registered even when no extras were passed.
        initView()
        initBleManager()
    }

    /**
     *    蓝牙监听信息
     */
    private fun initBleManager() {
        mBleHelper.registerBluetoothReceiver()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Re-renders every status view from deviceEntity on each refresh; nothing happens while
        // the entity is null.
        viewModel.uc.dataUpdateLive.observe(this) {
            val item: SoapDispenserEntity? = viewModel.deviceEntity.get()
            item?.let {
                binding.tvDeviceId.text = StringBuffer().append("ID:").append(item.deviceNo)
                // Each indicator is shown or hidden here to match the latest status.
                if (item.remainStatus == 0) {
                    ViewVisibilityUtils.visible(binding.ivRemainState)
                } else {
                    ViewVisibilityUtils.gone(binding.ivRemainState)
                }
                if (item.powerStatus == 0) {
                    ViewVisibilityUtils.visible(binding.ivCell)
                    //电池电量
                } else {
                    ViewVisibilityUtils.gone(binding.ivCell)
                }
                if (item.faultStatus != 0) {//异常状况
                    binding.iconImage1.visibility = View.VISIBLE
                } else {
                    binding.iconImage1.visibility = View.GONE
                }
                binding.enableSwitch.isChecked = item.cleanTipStatus == 1
                binding.textView6.text =
                    getString(R.string.device_clean_reminder_details, item.cleanTipCount)
                // With roomId 0 the room label is left as it was.
                if (item.roomId != 0) {
                    val string = StringBuilder()
                    string.append(item.roomName)
                    if (item.roomInnerId != 0) {
                        string.append("-")
                        string.append(item.roomInnerName)
                    }
                    binding.textView18.text = string.toString()
                }
                if (item.onlineStatus == 1) {
                    binding.iconImage6.setImageResource(R.mipmap.icon_on_line)
                } else {
                    binding.iconImage6.setImageResource(R.mipmap.icon_off_line)
                }
                val deviceLastUpdateTime = DeviceUtils.deviceLastUpdateTime(
                    item.lastUpdateTime, item.onlineStatus
                )
                // Hidden when the helper returns no text for this update time and online status.
                if (TextUtils.isEmpty(deviceLastUpdateTime)) {
                    binding.textView19.visibility = View.GONE
                } else {
                    binding.textView19.text = deviceLastUpdateTime
                    binding.textView19.visibility = View.VISIBLE
                }
                binding.textView21.text = item.todayUseCount.toString()
                // specs 0 means bottle; any other value is shown as bag.
                if (item.specs == 0) {
                    binding.textView3.text = getString(R.string.device_consumable_bottle)
                    binding.textView22.text = item.totalUseBottle.toString()
                    binding.textView7.text = getString(R.string.device_clean_bottle_remind)
                } else {
                    binding.textView3.text = getString(R.string.device_consumable_bag)
                    binding.textView22.text = item.totalUseBag.toString()
                    binding.textView7.text = getString(R.string.device_clean_bag_remind)
                }

                binding.textView16.text = "v${item.version}"
                if (!isInitData) {
                    // deviceNo must be set on the helper before permissions are requested, which
                    // may start the connection.
                    mBleHelper.deviceNo = item.deviceNo
                    mBleHelper.requestBluePermission(RxPermissions(this))
                    isInitData = true
                }
            }
        }
        viewModel.uc.sendSetResponseData.observe(this) {
            // The hex reply is converted to bytes, kept in mSendData and written; while
            // disconnected the reply is dropped.
            mBleHelper.run {
                if (isConn()) {
                    val buff = HexUtils.hexStringToByteArray(it)
                    mSendData = buff
                    bleWriteData(buff)
                }
            }
        }
        viewModel.uc.cleanReminderClick.observe(this) { showCleanReminderPopup() }
        viewModel.uc.totalUseLengthClick.observe(this) { showTotalUseLengthPopup() }
        viewModel.uc.consumableTypeClick.observe(this) { showConsumableTypeSettingPopup() }
        // Auto-detect needs a connection and no run in progress; it starts the progress bar, then
        // sends the detect command with status 1.
        viewModel.uc.autoDetectClick.observe(this) {
            if (!mBleHelper.isConn()) {
                ToastUtils.showShort(R.string.device_offline_toast)
                return@observe
            }
            if (isAutoDetect) {
                return@observe
            }
            isAutoDetect = true
            mHandler.post(autoDetectRunnable)
            viewModel.requestSoapDispenserDeviceSendSet(viewModel.getAutoDetectData(), 1)
        }
        viewModel.uc.modifyDeviceNameClick.observe(this) { showModifyDeviceName() }
        viewModel.uc.modifyDeviceRoomClick.observe(this) { showModifyRoomPopup() }
        viewModel.uc.makeBulkSettingClick.observe(this) { showMakeBulkSettingPopup() }
        viewModel.uc.deleteDeviceClick.observe(this) { showDeviceDeletePopup() }
        // Shows the available version with an arrow, and the update hint opens from textView17
        // only while connected.
        viewModel.uc.startUpdateNotify.observe(this) {
            val version = viewModel.deviceCheckUpdateEntity.get()
            binding.textView16.text =
                getString(R.string.device_update_apply, version?.version)
            DeviceIconHelper.setEndDrawableIsShow(binding.textView16, View.VISIBLE)
            binding.textView17.setOnClickListener(View.OnClickListener {
                if (mBleHelper.isConn()) {
                    showUpdateHintPopup()
                } else {
                    ToastUtils.showShort(getString(R.string.device_offline_toast))
                }
            })
        }
    }

    /**
     * Back simply finishes the activity.
     */
    override fun onBackPressed() {
        finish()
        LogUtils.i("onBackPressed")
    }

    override fun initViewModel(): SoapDispenserViewModel? {
        val factory = AppViewModelFactory.getInstance(application)
        return ViewModelProviders.of(this, factory).get(SoapDispenserViewModel::class.java)
    }

    override fun onDestroy() {
        // Drops pending auto-detect steps, delayed popup shows and queued status messages before
        // the helper is destroyed.
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
        mBleHelper.destroy()
        LogUtils.i("onDestroy:")
    }

    override fun onResume() {
        super.onResume()
        // The helper is resumed only when a device id was passed in.
        if (deviceId != 0) {
            mBleHelper.onResume()
        }
    }

    override fun onStop() {
        super.onStop()
        mBleHelper.onStop()
    }

    /**
     * Property initializers and init blocks run in declaration order, so mHandler already exists
     * here; bluetoothLauncher is read only when a message arrives later.
     */
    init {
        mBleHelper = DeviceBleHelper(mHandler, this)
    }
}
