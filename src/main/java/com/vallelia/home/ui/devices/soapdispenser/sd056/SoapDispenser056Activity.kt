/*
 * Shows and edits one soap dispenser by combining server data from the view model with a live
 * Bluetooth link run by DeviceBleHelper. initData reads the device id, role and room list from the
 * intent, asks the view model for device details, then wires the views and registers the Bluetooth
 * receiver. Each dataUpdateLive event repaints the screen and, the first time only, gives the
 * helper the device number and requests Bluetooth permission. Setting changes go through
 * modifySetting or direct send-set requests, while the helper reports scan, connection, received
 * data and firmware upgrade progress as numbered messages to mHandler. The handler and the popups
 * share the view model's device entity, plus flags for a pending power toggle and a partially
 * received data frame.
 */
package com.vallelia.home.ui.devices.soapdispenser.sd056

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.clj.fastble.BleManager
import com.vallelia.common_base.base.BaseActivity
import com.vallelia.home.BR
import com.vallelia.home.R
import com.vallelia.home.ble.DeviceBleHelper
import com.vallelia.home.entity.DeviceUpdateEntity
import com.vallelia.home.entity.RadioCheckEntity
import com.vallelia.home.entity.RoomEntity
import com.vallelia.home.entity.devices.GoodsInfoEntity
import com.vallelia.home.entity.devices.SoapDispenser01Entity
import com.vallelia.home.enums.WifiConfigEnum
import com.vallelia.home.ui.devices.ConnectDevicesConfigActivity
import com.vallelia.home.ui.devices.soapdispenser.DeviceLogsActivity
import com.vallelia.home.ui.dialog.EditTextPopup
import com.vallelia.home.ui.dialog.SureHintPopup
import com.vallelia.home.ui.dialog.devices.DeviceModifyRoomPopup
import com.vallelia.home.ui.dialog.devices.DeviceOfflinePopup
import com.vallelia.home.ui.dialog.devices.DeviceParamsPickPopup
import com.vallelia.home.ui.dialog.devices.DeviceParamsSettingPopup
import com.vallelia.home.ui.dialog.devices.DeviceTestSpraySuccessPopup
import com.vallelia.home.ui.dialog.devices.DeviceUpdateProgressPopup
import com.vallelia.home.ui.dialog.devices.ad016.HintCenterPopup
import com.vallelia.home.ui.dialog.devices.sd001.ConsumableTypePopup
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.ArrayList
import razerdp.basepopup.BasePopupWindow
import unnamed.ViewClickListener
import unnamed.ClickListener
import unnamed.AppViewModelFactory
import unnamed.BaseSoapDispenserBinding
import com.tbruyelle.rxpermissions3.RxPermissions
import unnamed.DensityUtils
import unnamed.DeviceUtils
import unnamed.HexUtils
import unnamed.LogUtils
import unnamed.ToastUtils
import unnamed.gone
import unnamed.onClick
import unnamed.setEndDrawableIsShow
import unnamed.visible

class SoapDispenser056Activity : BaseActivity<BaseSoapDispenserBinding, SoapDispenser056ViewModel>() {
    /**
     * Id from the launching intent; 0 means none was passed, which skips the detail request in
     * initData and the helper's onResume.
     */
    private var deviceId = 0
    private var mRoomList: List<RoomEntity>? = null
    /**
     * Becomes true after the first dataUpdateLive event and is never reset, so it records whether
     * the helper has been given the device number yet.
     */
    private var isInitData = false
    /**
     * Set when the power button sends a toggle, so the next "config succeed" reply in mHandler
     * flips the shown power state instead of only showing a toast; that reply clears it again.
     */
    private var isOnOffStatus = false
    /**
     * Created in the init block once mHandler exists; the helper gets that handler for its events.
     */
    private lateinit var mBleHelper: DeviceBleHelper
    /**
     * Posted with a 5000 ms delay by showOnOffStatusPopup and removed when the toggle is
     * confirmed; if it runs while the popup is still showing, the popup closes and a failure toast
     * appears.
     */
    var onOffStatusTimeOut: Runnable = Runnable {
        if (onOffStatusPopup != null && onOffStatusPopup!!.isShowing) {
            onOffStatusPopup!!.dismiss()
            ToastUtils.showShort(R.string.gatt_device_fail_hint)
        }
    }
    /**
     * Latest power-toggle popup, kept so the confirmation in mHandler can mark it successful.
     */
    private var onOffStatusPopup: DeviceTestSpraySuccessPopup? = null
    /**
     * Built on first use and then reused, like the consumable type and clean reminder popups, so
     * later taps keep the same instance and listeners.
     */
    private var makeBulkSettingPopup: DeviceParamsSettingPopup? = null
    private var mDeviceOfflinePopup: DeviceOfflinePopup? = null
    private var mDeviceUpdateProgressPopup: DeviceUpdateProgressPopup? = null

    //耗材类型Popup
    private var mConsumableTypePopup: ConsumableTypePopup? = null

    //清洁提醒Popup
    private var mCleanReminderPopup: DeviceParamsSettingPopup? = null
    /**
     * True while part of a device frame has arrived and more bytes are awaited; together with
     * stickPackageData it lets mHandler join chunks until at least 42 bytes exist.
     */
    private var isStickPackage = false
    private var stickPackageData: ByteArray? = null

    /**
     * Registered as a property initializer, which places it before the activity starts, as the
     * Activity Result API requires. Launched by message 4115; scanning and connecting resume only
     * if the user accepted and Bluetooth now reports enabled.
     */
    private val bluetoothLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK
            && BleManager.getInstance().isBlueEnable
        ) {
            mBleHelper.searchAndConnect()
        }
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_soap_dispenser_056
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    /**
     * 初始化布局View
     */
    private fun initView() {
        // Scroll threshold of 80 dp in pixels, shared by the compact title and the title bar fade
        // below.
        val scrollMoveDis = DensityUtils.dip2px(this, 80f)
        // The compact title appears once the device name has scrolled to within scrollMoveDis of
        // the top; the bar background is fully opaque past scrollMoveDis and fades in linearly
        // before that.
        binding.scrollView.setOnScrollChangeListener { v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            if (scrollY > binding.tvDeviceName.bottom - scrollMoveDis) {
                binding.tvDeviceTitle.visible()
            } else {
                binding.tvDeviceTitle.gone()
            }
            if (scrollY > scrollMoveDis) {
                binding.layoutTitleBar.setBackgroundColor(DeviceUtils.changeAlpha(getColor(R.color.home_page_background_color), 1.0f))
            } else {
                // Fraction of the threshold scrolled, used as alpha: with scrollMoveDis of 240 px
                // (80 dp at 3x density), scrollY 120 gives 0.5 and scrollY 0 gives a transparent
                // bar.
                val vKing: Float = scrollY.toFloat() / scrollMoveDis
                val background = DeviceUtils.changeAlpha(getColor(R.color.home_page_background_color), vKing)
                binding.layoutTitleBar.setBackgroundColor(background)
            }
        }

        binding.switchCleanReminder.setOnCheckedChangeListener { compoundButton: CompoundButton?, isChecked: Boolean ->
            val entity: SoapDispenser01Entity =
                viewModel.deviceEntity.get() as SoapDispenser01Entity? ?: return@setOnCheckedChangeListener
            // The switch is also set from code in the dataUpdateLive observer; when the new
            // checked state already matches cleanTipStatus the listener stops here, so repainting
            // the screen does not send a setting back.
            if ((isChecked && entity.cleanTipStatus == 1) || (!isChecked && entity.cleanTipStatus == 0)) return@setOnCheckedChangeListener
            if (isChecked) {
                entity.cleanTipStatus = 1
                // The reminder row accepts taps and shows its end arrow only while reminders are
                // on.
                binding.layoutCleanReminder.isClickable = true
                setEndDrawableIsShow(binding.tvCleanReminder, View.VISIBLE)
            } else {
                entity.cleanTipStatus = 0
                binding.layoutCleanReminder.isClickable = false
                setEndDrawableIsShow(binding.tvCleanReminder, View.GONE)
            }
            modifySetting()
        }
        binding.ivDeviceLogs.onClick {
            // Does nothing until the device details have loaded.
            val entity: SoapDispenser01Entity =
                viewModel.deviceEntity.get() as SoapDispenser01Entity? ?: return@onClick
            val bundle = bundleOf()
            bundle.putInt("deviceId", entity.deviceId)
            startActivity(DeviceLogsActivity::class.java, bundle)
        }
        binding.textConsumableType.onClick {
            HintCenterPopup(this, getString(R.string.template_204)).showPopupWindow()
        }
    }

    override fun initData() {
        super.initData()
        // Reads the device id, caller role (default 1) and room list; without extras none of these
        // are set and no detail request is made, but the views and receiver are still set up.
        val bundle = intent.extras
        if (bundle != null) {
            deviceId = bundle.getInt("deviceId", 0)
            val currentRoleId = bundle.getInt("roleId", 1)
            viewModel.roleId?.set(currentRoleId)
            mRoomList = bundle.getParcelableArrayList("roomList")
            if (deviceId != 0) {
                viewModel.requestSoapDispenserDeviceDetailGet(deviceId)
            }
        }
        initView()
        initBleManager()
    }

    override fun initViewModel(): SoapDispenser056ViewModel {
        val factory = AppViewModelFactory.getInstance(application)
        return ViewModelProviders.of(this, factory).get(SoapDispenser056ViewModel::class.java)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        //订阅ViewModel的UI事件
        viewModel.uc.dataUpdateLive.observe(this, Observer {
            // Each observer here reads the entity from the view model and stops if it has not
            // loaded yet.
            val entity: SoapDispenser01Entity =
                viewModel.deviceEntity.get() as SoapDispenser01Entity? ?: return@Observer
            binding.tvDeviceNo.text = StringBuffer("ID:").append(entity.deviceNo) //设备编号
            binding.tvOnOffStatus.text = if (entity.onOffStatus == 0) getString(R.string.sd001_poweroff) else getString(R.string.sd001_poweron)
            // These warning icons follow the latest status on every update.
            if (entity.remainStatus == 0) {
                binding.ivRemainState.visible()
            } else {
                binding.ivRemainState.gone()
            }
            if (entity.powerStatus == 0) {
                binding.ivCell.visible()
            } else {
                binding.ivCell.gone()
            }
            if (entity.faultStatus != 0) {
                binding.ivFaultState.setVisibility(View.VISIBLE)
            } else {
                binding.ivFaultState.setVisibility(View.GONE)
            }
            //房间信息
            if (entity.roomId != 0) {
                // The room label is written only when a room is assigned; with roomId 0 it keeps
                // its previous text. An inner room adds a suffix, so room "A" with inner room "2"
                // shows "A-2".
                val roomBuffer = StringBuilder()
                roomBuffer.append(entity.roomName)
                if (entity.roomInnerId != 0) {
                    roomBuffer.append("-").append(entity.roomInnerName)
                }
                binding.tvDeviceRoom.text = roomBuffer.toString()
            }
            //在线状态
            if (entity.onlineStatus == 1) {
                binding.ivOnlineStatus.setImageResource(R.drawable.ic_online)
            } else {
                binding.ivOnlineStatus.setImageResource(R.drawable.ic_offline)
            }
            //设备上次更新时间
            val lastUpdate: String? = DeviceUtils.deviceLastUpdateTime(entity.lastUpdateTime, entity.onlineStatus)
            // The last update line is hidden when DeviceUtils returns null or empty for this time
            // and online status.
            if (TextUtils.isEmpty(lastUpdate)) {
                binding.tvLastUpdateTime.visibility = View.GONE
            } else {
                binding.tvLastUpdateTime.text = lastUpdate
                binding.tvLastUpdateTime.visibility = View.VISIBLE
            }
            binding.tvTotalUseCount.text = entity.totalUseCount.toString()

            // The consumable decides the total-use label: unit category 10 shows the bottle total,
            // 50 the bag total, and any other category leaves both label and value as they were.
            val useTypeEntity = entity.goodsInfo
            val useTypeNull = useTypeEntity?.run {
                binding.tvGoodsName.text = useTypeEntity.goodsName
                when (useTypeEntity.unitCategoryId) {
                    10 -> {
                        binding.tvTotalUseTitle.text = getString(R.string.safety_sets_total_use_bottle)
                        binding.tvTotalUse.text = entity.totalUseBottle.toString()
                    }
                    50 -> {
                        binding.tvTotalUseTitle.text = getString(R.string.safety_sets_total_use_bag)
                        binding.tvTotalUse.text = entity.totalUseBag.toString()
                    }
                }
            }
            // useTypeNull is null when goodsInfo is null; then a placeholder name and the bottle
            // total are shown while the title keeps its earlier text.
            if (useTypeNull == null) {
                binding.tvGoodsName.text = getString(R.string.device_goods_null)
                binding.tvTotalUse.text = entity.totalUseBottle.toString()
            }
            //清洁提醒
            binding.switchCleanReminder.setChecked(entity.cleanTipStatus == 1)
            // Setting the switch above triggers its change listener, which returns early because
            // the state already matches the entity.
            binding.tvCleanReminder.text = getString(R.string.min, entity.cleanTipCount)
            //设备版本
            binding.tvDeviceVersion.text = StringBuffer("v").append(entity.version)
            // Runs once per activity instance. Later detail refreshes do not repeat setting deviceNo or
            // the permission request.
            if (!isInitData) {
                // The helper receives the device number before the permission request is made.
                mBleHelper.deviceNo = entity.deviceNo
                //蓝牙权限申请
                mBleHelper.requestBluePermission(RxPermissions(this))
                isInitData = true
            }
        })
        // Hex strings from the view model are converted and written to the device only while
        // connected; otherwise they are dropped. The bytes are also stored in the helper's
        // mSendData.
        viewModel.uc.sendSetResponseData.observe(this, Observer { data: String ->
            if (mBleHelper.isConn()) {
                val bytesData = HexUtils.hexStringToByteArray(data)
                (mBleHelper as DeviceBleHelper?)?.mSendData = bytesData
                mBleHelper?.bleWriteData(bytesData)
            }
        })
        //开关状态
        viewModel.uc.offStatusClick.observe(this, Observer {
            val entity: SoapDispenser01Entity =
                viewModel.deviceEntity.get() as SoapDispenser01Entity? ?: return@Observer
            // Toggling works only over a live connection; without one the click does nothing.
            if (mBleHelper.isConn()) {
                // Marks the next "config succeed" reply as the confirmation of this toggle.
                isOnOffStatus = true
                // Requests the opposite of the current state: an entity at 0 asks for 1, any other
                // value asks for 0.
                val willSetOnOffStatus: String = if (entity.onOffStatus == 0) {
                    viewModel.getOnOffStatusData(1)
                } else {
                    viewModel.getOnOffStatusData(0)
                }
                // The popup text follows the requested state, and its 5 s timeout starts inside
                // this call.
                showOnOffStatusPopup(entity.onOffStatus == 0)
                // Connection type 1 is the same value modifySetting uses while connected.
                viewModel.requestSoapDispenserDeviceSendSet(willSetOnOffStatus, 1)
            }
        })
        //消毒提醒
        viewModel.uc.cleanReminderClick.observe(this, Observer {
            showCleanReminderPopup()
        })
        //耗材总使用量点击事件
        viewModel.uc.totalUseLengthClick.observe(this, Observer {
            showTotalUseLengthPopup()
        })
        viewModel.uc.consumableTypeClick.observe(this, Observer {
            showConsumableType()
        })
        //设备名点击事件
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
        viewModel.uc.startUpdateNotify.observe(this, Observer {
            // An available update replaces the version text with a notice and makes the version
            // row start the upgrade, but only while connected.
            val entity = viewModel.deviceCheckUpdateEntity.get()
            binding.tvDeviceVersion.text = getString(R.string.device_update_notify, entity?.version)
            setEndDrawableIsShow(binding.tvDeviceVersion, View.VISIBLE)
            binding.layoutDeviceVersion.setOnClickListener {
                if (mBleHelper?.isConn() == true) {
                    showUpdateHintPopup()
                } else {
                    ToastUtils.showShort(getString(R.string.gatt_error_disconnect))
                }
            }
        })
    }


    /**
     * Sends all current entity settings. While connected it uses connection type 1; otherwise it
     * asks the helper to reconnect and still sends the request with type 0. The payload is built
     * for the same type it is sent with.
     */
    private fun modifySetting() {
        var connType: Int
        if (mBleHelper.isConn()) {
            connType = 1
        } else {
            connType = 0
            // The reconnect is only started here; the request below does not wait for it.
            mBleHelper.reClientBleDevice()
        }
        val strJsonData: String = viewModel.getStrJsonObject(connType)
        viewModel.requestSoapDispenserDeviceSendSet(strJsonData, connType)
    }

    /**
     * 消毒提醒设置Popup
     */
    private fun showCleanReminderPopup() {
        // Returns if details are not loaded; otherwise the popup is built on first call and then
        // reused.
        val entity: SoapDispenser01Entity = viewModel.deviceEntity.get() as SoapDispenser01Entity? ?: return
        if (mCleanReminderPopup == null) {
            mCleanReminderPopup = DeviceParamsSettingPopup(this)
            val cleanReminderDataList = ArrayList<RadioCheckEntity>()
            cleanReminderDataList.add(RadioCheckEntity(getString(R.string.min, 20)))
            cleanReminderDataList.add(RadioCheckEntity(getString(R.string.min, 30)))
            cleanReminderDataList.add(RadioCheckEntity(getString(R.string.min, 50)))
            mCleanReminderPopup?.dialogTitle = getString(R.string.soap_disp_type_clean_reminder_title)
            mCleanReminderPopup?.paramsDataList = cleanReminderDataList

            //默认选中
            when (entity.cleanTipCount) {
                // Preselects the matching choice: 20, 30 and 50 minutes map to positions 0, 1 and
                // 2; any other value, such as a custom 45, leaves nothing selected (-1). This runs
                // only when the popup is first built.
                20 -> mCleanReminderPopup?.mSelectPosition = 0
                30 -> mCleanReminderPopup?.mSelectPosition = 1
                50 -> mCleanReminderPopup?.mSelectPosition = 2
                else -> mCleanReminderPopup?.mSelectPosition = -1
            }
            // The custom option closes this popup and opens the 1 to 200 minute wheel instead.
            mCleanReminderPopup?.customClickListener = ViewClickListener { view ->
                if (mCleanReminderPopup != null) {
                    mCleanReminderPopup?.dismiss()
                }
                showCustomizeCleanReminder()
            }
            // Maps the saved position back to minutes; an unknown position keeps the current value
            // but still resends the settings and refreshes the label.
            mCleanReminderPopup?.saveClickListener = ClickListener { paramsIndex ->
                when (paramsIndex) {
                    0 -> entity.cleanTipCount = 20
                    1 -> entity.cleanTipCount = 30
                    2 -> entity.cleanTipCount = 50
                    else -> {}
                }
                modifySetting()
                binding.tvCleanReminder.text = getString(R.string.min, entity.cleanTipCount)
            }
        }
        mCleanReminderPopup?.showPopupWindow()
    }

    /**
     *耗材类型
     */
    private fun showConsumableType() {
        // Built once; its initial selection is the usable goods entry whose goodsId matches the
        // current consumable, and with several matches the last one wins. With no match this code
        // leaves the selection unset.
        if (mConsumableTypePopup == null) {
            mConsumableTypePopup = ConsumableTypePopup(this)
            mConsumableTypePopup?.dialogTitle = getString(R.string.sd005_set_goods_title)
            //设置默认选中
            val entity: SoapDispenser01Entity? = viewModel.deviceEntity.get() as SoapDispenser01Entity?
            var goodsInfoId: Int? = entity?.goodsInfo?.goodsId

            val list: List<GoodsInfoEntity?> = viewModel.deviceGoodsUsableList
            for ((goodsIndex, goodsInfoEntity) in list.withIndex()) {
                if (goodsInfoEntity?.goodsId == goodsInfoId) {
                    mConsumableTypePopup?.mSelectPosition = goodsIndex
                }
            }
            mConsumableTypePopup?.paramsDataList = viewModel.deviceGoodsUsableList

            mConsumableTypePopup?.saveClickListener = ClickListener { position ->
                val goodsSize = viewModel.deviceGoodsUsableList.size
                // position is a list index; only indexes inside the usable goods list are applied,
                // others are ignored.
                if (goodsSize > position!!) {
                    val goodsInfo = viewModel.deviceGoodsUsableList[position]
                    val currentEntity: SoapDispenser01Entity? = viewModel.deviceEntity.get() as SoapDispenser01Entity?
                    currentEntity?.goodsInfo = goodsInfo
                    //设置之后直接更新显示
                    binding.tvGoodsName.text = goodsInfo.goodsName
                    // Same unit category handling as the detail observer: 10 shows bottles, 50
                    // bags, other categories leave the labels unchanged.
                    when (goodsInfo.unitCategoryId) {
                        10 -> {
                            binding.tvTotalUseTitle.text = getString(R.string.safety_sets_total_use_bottle)
                            binding.tvTotalUse.text = (currentEntity?.totalUseBottle).toString()
                        }
                        50 -> {
                            binding.tvTotalUseTitle.text = getString(R.string.safety_sets_total_use_bag)
                            binding.tvTotalUse.text = (currentEntity?.totalUseBag).toString()
                        }
                    }
                    // The new consumable is sent along with the other settings.
                    modifySetting()
                }
            }
        }
        mConsumableTypePopup?.showPopupWindow()
    }

    /**
     * 自定义消毒提醒弹窗
     */
    @SuppressLint("SetTextI18n")
    private fun showCustomizeCleanReminder() {
        val entity: SoapDispenser01Entity = viewModel.deviceEntity.get() as SoapDispenser01Entity? ?: return
        // Unlike the preset popup, this wheel popup is built fresh on each call.
        val popup = DeviceParamsPickPopup(this)
        val data: MutableList<String> = ArrayList()
        // Entries run from 1 to 200 minutes, so position i means i + 1 minutes.
        for (i in 1..200) {
            data.add(getString(R.string.min, i))
        }
        popup.dialogTitle = getString(R.string.custom_clean_reminder)
        // A current interval of 45 minutes preselects position 44; picking position 29 saves 30
        // minutes.
        popup.mSelectPosition = entity.cleanTipCount - 1
        popup.wheelViewDataList = data
        popup.saveClickListener = ClickListener { dateSelect ->
            val minute = dateSelect + 1
            entity.cleanTipCount = minute
            modifySetting()
            binding.tvCleanReminder.text = getString(R.string.min, minute)
            popup.dismiss()
        }
        popup.showPopupWindow()
    }



    /**
     * 删除设备Popup
     */
    private fun showDeviceDeletePopup() {
        val deviceDeletePopup = SureHintPopup(this, getString(R.string.un_bind_device_hint))
        // Confirming sends the delete request for the id taken from the intent.
        deviceDeletePopup.clickListener = ViewClickListener { v: View? ->
            viewModel.requestDeviceDelete(deviceId)
        }
        deviceDeletePopup.showPopupWindow()
    }

    /**
     * 开关状态提示Popup
     */
    private fun showOnOffStatusPopup(isPowerOn: Boolean) {
        // isPowerOn is true when the device is currently off, so the toggle turns it on and the
        // power-on hint is used.
        val tipsContent = getString(if (isPowerOn) R.string.device_power_on_hint else R.string.main_device_056_turn_off_standby)
        val popup = DeviceTestSpraySuccessPopup(this, false, tipsContent)
        popup.setDeviceTipsContent(tipsContent)
        popup.showPopupWindow()
        // Starts the 5000 ms timeout; the popup is stored right after so the timeout and the
        // confirmation in mHandler can reach it.
        mHandler.postDelayed(onOffStatusTimeOut, 5000)
        onOffStatusPopup = popup
    }

    /**
     * 总使用量点击事件
     */
    private fun showTotalUseLengthPopup() {
        // Bottle and bag totals are shown together, whatever the consumable type.
        val totalUseLength = String.format(getString(R.string.main_device_zm063_total_use),
            viewModel.deviceEntity.get()?.totalUseBottle,
            viewModel.deviceEntity.get()?.totalUseBag)
        val hintCenterPopup = HintCenterPopup(this, totalUseLength)
        hintCenterPopup.showPopupWindow()
    }

    /**
     * 制作整装设置
     */
    private fun showMakeBulkSettingPopup() {
        if (makeBulkSettingPopup == null) {
            makeBulkSettingPopup = DeviceParamsSettingPopup(this)
            val makeBulkDataList = ArrayList<RadioCheckEntity>()
            makeBulkDataList.add(RadioCheckEntity(getString(R.string.bulk_setting_device_hint), getString(R.string.bulk_setting_device_details_hint)))
            makeBulkDataList.add(RadioCheckEntity(getString(R.string.bulk_setting_room_hint), getString(R.string.bulk_setting_room_details_hint)))
            makeBulkSettingPopup?.dialogTitle = getString(R.string.bulk_setting_title)
            makeBulkSettingPopup?.paramsDataList = makeBulkDataList
            // Position 0 is the device entry and 1 the room entry. -1 means nothing chosen. The
            // room entry needs a room, so with roomId 0 it stops with a hint; otherwise the batch
            // payload is sent with connection type 0 whatever the Bluetooth state.
            makeBulkSettingPopup?.saveClickListener = ClickListener { position ->
                if (position == -1) return@ClickListener
                if (position == 1) {
                    val roomId: Int? = viewModel.deviceEntity.get()?.roomId
                    if (roomId == 0) {
                        ToastUtils.show(R.string.biding_room_hint)
                        return@ClickListener
                    }
                }
                val strJsonData: String = viewModel.getBatchSyncData(position!!)
                viewModel.requestSoapDispenserDeviceSendSet(strJsonData, 0)
            }
        }
        makeBulkSettingPopup?.showPopupWindow()
    }

    /**
     * 修改设备名称
     */
    private fun showModifyDeviceName() {
        val title = getString(R.string.modify_device_name)
        // Needs loaded details; the current name prefills the input.
        val content = viewModel.deviceEntity.get()!!.deviceName
        val hint = getString(R.string.input_device_name_hint)
        val modifyDeviceNamePopup = EditTextPopup(this, title, content, hint)
        modifyDeviceNamePopup.setSureButtonListener { inputContent: String? ->
            binding.tvDeviceName.text = inputContent
            // Both name views change at once, before the modify request is sent.
            binding.tvDeviceTitle.text = inputContent
            viewModel.requestDeviceModifyPost()
            modifyDeviceNamePopup.dismiss()
        }
        modifyDeviceNamePopup.showPopupWindow()
    }

    /**
     * 修改设备房间
     */
    private fun showModifyRoomPopup() {
        // Works only when the room list came with the intent; the popup starts at the current room
        // and inner room.
        if (mRoomList != null) {
            val entity: SoapDispenser01Entity = viewModel.deviceEntity.get() as SoapDispenser01Entity? ?: return
            val popup = DeviceModifyRoomPopup(this, mRoomList!!, entity.roomId, entity.roomInnerId)
            popup.setDialogClickListener { data: Bundle ->
                val nRoomId: Int = data.getInt("roomId")
                val nRoomInnerId: Int = data.getInt("innerId")
                // The chosen ids go into the entity before the modify request, and the label is
                // built the same way as in the detail observer.
                entity.roomId = nRoomId
                entity.roomInnerId = nRoomInnerId
                val roomBuffer = StringBuffer()
                roomBuffer.append(data.getString("roomName"))
                if (nRoomInnerId != 0) {
                    roomBuffer.append("-").append(data.getString("innerName"))
                }
                binding.tvDeviceRoom.text = roomBuffer.toString()
                //发送修改请求
                viewModel.requestDeviceModifyPost()
            }
            popup.showPopupWindow()
        }
    }

    /**
     * 设备离线弹窗提示设备重连
     */
    private fun showOfflinePopup() {
        //roleId为2时不弹窗
        if (viewModel.roleId?.get() == 2) return
        // Built once. Its reconnect button opens Wi-Fi configuration in reconnect mode with the
        // Bluetooth MAC and device number, but only while the Bluetooth link is still up.
        if (mDeviceOfflinePopup == null) {
            mDeviceOfflinePopup = DeviceOfflinePopup(this)
            mDeviceOfflinePopup?.setReConnectClickListener { view: View? ->
                if (!mBleHelper.isConn()) {
                    ToastUtils.showShort(getString(R.string.gatt_error_disconnect))
                } else {
                    val bundle = Bundle()
                    bundle.putString("address", mBleHelper.mBleDevice?.mac)
                    val entity: SoapDispenser01Entity? = viewModel.deviceEntity.get() as SoapDispenser01Entity?
                    bundle.putString("deviceNo", entity?.deviceNo)
                    bundle.putInt("wifiConfigType", WifiConfigEnum.RECONNECT.getWifiConfigType())
                    startActivity(ConnectDevicesConfigActivity::class.java, bundle)
                }
            }
        }
        // Skips showing again while it is already visible.
        if (mDeviceOfflinePopup != null && !mDeviceOfflinePopup!!.isShowing) {
            mDeviceOfflinePopup?.showPopupWindow()
        }
    }

    /**
     * 发送升级提示Popup
     */
    private fun showUpdateHintPopup() {
        val popup = SureHintPopup(this, getString(R.string.device_update_hint))
        popup.clickListener = ViewClickListener { v: View? ->
            val md5Data = ByteArray(1200)
            md5Data.fill('A'.code.toByte(), 0, 1200)
            mBleHelper.bleWriteData(md5Data)
            //显示弹窗
            showDeviceUpdateProgressPopup()
            //开始升级
            mHandler.postDelayed(Runnable {
                val entity: DeviceUpdateEntity = viewModel.deviceCheckUpdateEntity.get() ?: return@Runnable
                mBleHelper.startOTAUpdateWork(entity.fileName, entity.fileMd5)
            }, 2000)
        }
        popup.showPopupWindow()
    }

    /**
     * 升级进度Popup
     */
    private fun showDeviceUpdateProgressPopup() {
        // Each call creates a new progress popup. Any dismissal, whether by the user, on success
        // (4161), on failure (4162) or on a disconnect during an upgrade, calls stopOTAUpdateWork.
        mDeviceUpdateProgressPopup = DeviceUpdateProgressPopup(this, R.drawable.pic_device_update)
        mDeviceUpdateProgressPopup?.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                mBleHelper.stopOTAUpdateWork()
            }
        })
        // Shown one second later; onDestroy clears mHandler, so this never runs after the activity
        // is destroyed.
        mHandler.postDelayed(
            { mDeviceUpdateProgressPopup?.showPopupWindow() },
            1000)
    }

    /**
     * 初始化BLE
     */
    private fun initBleManager() {
        //蓝牙广播注册
        mBleHelper.registerBluetoothReceiver()
    }

    override fun onResume() {
        super.onResume()
        // The helper is resumed only when a device id was passed in.
        if (deviceId != 0) {
            mBleHelper.onResume()
        }
    }

    /**
     * 处理各种BLE事件
     */
    private val mHandler: Handler = @SuppressLint("HandlerLeak")
    /**
     * Bound to the looper of the thread building the activity. DeviceBleHelper receives this
     * handler in the init block; each when branch handles one message code, with extra values in
     * msg.data.
     */
    object : Handler(Looper.myLooper()!!) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                // Both codes put the screen in its disconnected state: Bluetooth icon off and
                // power button disabled. When the message says an upgrade was running, the
                // progress popup closes, which also stops the upgrade through its dismiss
                // listener.
                4145, 4131 -> {
                    val isOtaUpdate: Boolean = msg.data.getBoolean("isOtaUpdate", false)
                    if (isOtaUpdate) {
                        mDeviceUpdateProgressPopup?.dismiss()
                    }
                    binding.ivBluetoothStatus.setImageResource(R.drawable.ic_bluetooth_disabled)
                    binding.tvOnOffStatus.setBackgroundResource(R.drawable.button_normal_disabled_background_8dp)
                    binding.tvOnOffStatus.isEnabled = false
                    binding.ivOnOffStatus.setImageResource(R.drawable.ic_power_disabled)
                }
                //接收设备数据
                4097 -> {
                    // strData carries text replies, byteData binary frames.
                    val strData = msg.data.getString("strData", "")
                    val byteData = msg.data.getByteArray("byteData")
                    //固定返回第29个字节的值为1表示开关状态为开
                    if ((byteData != null && byteData[0].toInt() == 60) || isStickPackage) {
                        val outputStream = ByteArrayOutputStream()
                        try {
                            //连接接收过残包，重新合并数据再解析
                            if (stickPackageData != null) {
                                outputStream.write(stickPackageData)
                            }
                            if (byteData != null) {
                                outputStream.write(byteData)
                            }
                        } catch (e: IOException) {
                            throw RuntimeException(e)
                        }
                        // Pending bytes come first, then this chunk.
                        val data = outputStream.toByteArray()
                        // Once 42 or more merged bytes exist, the frame is parsed and the buffer
                        // is reset. For example, a 20-byte chunk followed by a 22-byte chunk gives
                        // 42 bytes, which are parsed. Under 42 bytes the data is kept for the next
                        // chunk.
                        if (data.size >= 42) {
                            stickPackageData = null
                            isStickPackage = false
                            // Only index 29 is read; all merged bytes, including any past 42, are
                            // discarded when the buffer resets.
                            val onOffStatus: Byte = data[29]
                            if (onOffStatus.toInt() == 1) {
                                binding.ivOnOffStatus.setImageResource(R.drawable.ic_power_enable)
                                binding.tvOnOffStatus.text = getString(R.string.sd001_poweron)
                            } else {
                                binding.ivOnOffStatus.setImageResource(R.drawable.ic_power_off)
                                binding.tvOnOffStatus.text = getString(R.string.sd001_poweroff)
                            }
                            // The entity keeps the device-reported state, so the next toggle
                            // requests the opposite.
                            viewModel.deviceEntity.get()?.onOffStatus = onOffStatus.toInt()
                        } else {
                            //记录残包
                            stickPackageData = data
                            isStickPackage = true
                        }
                        // Frame chunks never reach the text check below.
                        return
                    }
                    // A toggle confirmation flips the entity and views, marks the popup successful
                    // and cancels its timeout; any other success only shows a toast. Either way a
                    // sync request with connection type 2 follows.
                    if (strData.contains("config succeed")) { //设置配置成功
                        if (isOnOffStatus) {
                            isOnOffStatus = false
                            val entity: SoapDispenser01Entity? = viewModel.deviceEntity.get() as SoapDispenser01Entity?
                            if (entity != null) {
                                if (entity.onOffStatus == 1) {
                                    entity.onOffStatus = 0
                                    binding.ivOnOffStatus.setImageResource(R.drawable.ic_power_off)
                                    binding.tvOnOffStatus.text = getString(R.string.sd001_poweroff)
                                } else {
                                    entity.onOffStatus = 1
                                    binding.ivOnOffStatus.setImageResource(R.drawable.ic_power_enable)
                                    binding.tvOnOffStatus.text = getString(R.string.sd001_poweron)
                                }
                                if (onOffStatusPopup != null) {
                                    onOffStatusPopup?.setSuccess(true)
                                    mHandler.removeCallbacks(onOffStatusTimeOut)
                                }
                            }
                        } else {
                            ToastUtils.showShort(getString(R.string.device_power_on_set_ok))
                        }
                        //发送同步设备数据
                        val strJsonData: String = viewModel.getStrJsonObject(2)
                        viewModel.requestSoapDispenserDeviceSendSet(strJsonData, 2)
                    }
                }
                //升级进度
                4160 -> {
                    val progress: Int = msg.data.getInt("progress")
                    if (mDeviceUpdateProgressPopup != null
                        && mDeviceUpdateProgressPopup!!.isShowing
                    ) {
                        // Values above 100 show as 100; updates apply only while the popup is
                        // showing.
                        if (progress > 100) {
                            mDeviceUpdateProgressPopup?.setUpdateProgress(100)
                        } else {
                            mDeviceUpdateProgressPopup?.setUpdateProgress(progress)
                        }
                    }
                }
                //升级成功
                4161 -> {
                    // The popup closes, which also stops the upgrade work; the new version
                    // replaces the notice, the row stops reacting to taps, and the new version is
                    // reported for this device.
                    mDeviceUpdateProgressPopup?.dismiss()
                    binding.tvDeviceVersion.text = StringBuffer("v").append(viewModel.deviceCheckUpdateEntity.get()?.version)
                    setEndDrawableIsShow(binding.tvDeviceVersion, View.GONE)
                    binding.layoutDeviceVersion.setOnClickListener(null)
                    //发送更新成功数据到服务器
                    viewModel.deviceEntity.get()?.let {
                        viewModel.requestDeviceSyncUpdate(it.deviceId,
                            viewModel.deviceCheckUpdateEntity.get()?.version)
                    }
                }
                // Closes the popup, which also runs stopOTAUpdateWork.
                4162 -> mDeviceUpdateProgressPopup?.dismiss()
                4129 -> {
                    // Stops the Bluetooth animation and shows the disabled icon.
                    binding.ivBluetoothStatus.cancelAnimation()
                    binding.ivBluetoothStatus.setImageResource(R.drawable.ic_bluetooth_disabled)
                }
                //蓝牙未开启，请求打开
                4115 -> bluetoothLauncher.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
                4113 -> {
                    // 4113 and 4128 both start the Bluetooth animation.
                    binding.ivBluetoothStatus.setAnimation(R.raw.blue_anim)
                    binding.ivBluetoothStatus.playAnimation()
                }
                4112 -> {
                    // With isScanDevice false the animation stops and the disabled icon shows;
                    // with true it keeps running.
                    val isScanDevice: Boolean = msg.data.getBoolean("isScanDevice", false)
                    if (!isScanDevice) {
                        binding.ivBluetoothStatus.cancelAnimation()
                        binding.ivBluetoothStatus.setImageResource(R.drawable.ic_bluetooth_disabled)
                    }
                }
                4128 -> {
                    binding.ivBluetoothStatus.setAnimation(R.raw.blue_anim)
                    binding.ivBluetoothStatus.playAnimation()
                }
                //连接成功
                4130 -> {
                    // Enables the power button. The offline popup appears when details are missing
                    // or the server does not list the device as online, unless this was a
                    // reconnect.
                    binding.ivBluetoothStatus.cancelAnimation()
                    binding.ivBluetoothStatus.setImageResource(R.drawable.ic_bluetooth_connected)
                    binding.tvOnOffStatus.setBackgroundResource(R.drawable.button_normal_selector_background_8dp)
                    binding.tvOnOffStatus.isEnabled = true
                    val isReConnect: Boolean = msg.data.getBoolean("isReConnect", false)
                    val entity: SoapDispenser01Entity? = viewModel.deviceEntity.get() as SoapDispenser01Entity?
                    //设备不在线且非重连时，弹窗提示
                    if ((entity == null
                                || entity.onlineStatus != 1)) {
                        if (!isReConnect) {
                            showOfflinePopup()
                        }
                    }
                    // The power icon shows off only for a loaded entity whose onOffStatus is 0;
                    // missing details show it as on.
                    if (entity != null && entity.onOffStatus == 0) {
                        binding.ivOnOffStatus.setImageResource(R.drawable.ic_power_off)
                    } else {
                        binding.ivOnOffStatus.setImageResource(R.drawable.ic_power_enable)
                    }
                }
            }
        }
    }

    init {
        // Property initializers and init blocks run in declaration order, so mHandler is already
        // built here; moving this block above mHandler would give the helper an uninitialized
        // handler.
        mBleHelper = DeviceBleHelper(mHandler, this)
    }

    override fun onStop() {
        super.onStop()
        // Stops the helper with the activity; onResume restarts it only when a device id exists.
        mBleHelper.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        mBleHelper.destroy()
        // Removes every pending callback, including the power toggle timeout, the delayed progress
        // popup and the delayed upgrade start.
        mHandler.removeCallbacksAndMessages(null)
        LogUtils.i("onDestroy:")
    }

    /**
     * 返回键直接关闭页面
     */
    override fun onBackPressed() {
        // finish is called without the default back handling.
        finish()
        LogUtils.i("onBackPressed")
    }
}
