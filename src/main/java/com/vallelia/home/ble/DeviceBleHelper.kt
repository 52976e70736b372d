/*
 * Drives one BLE peripheral through FastBle: it scans for a device whose trimmed advertised name
 * equals deviceNo, connects with delayed retries, asks for a 512-byte MTU, and then listens for
 * notifications on the fff0/fff1 characteristic. MtuCallback starts that listening once the MTU
 * request is answered. Writes and notifications use that same characteristic, and each successful
 * write or ordinary notification restarts a 60-second Handler timer that drops the link when it
 * fires. The owning screen learns every state change and every piece of received data only as
 * Message objects on the supplied Handler, told apart by their what codes and bundle extras. While
 * isOtaUpdate is set, notifications go to a YmodemUpdater instead of the Handler, and the chunks
 * it produces are written back through bleWriteData.
 */
package com.vallelia.home.ble

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.Message
import com.clj.fastble.data.BleDevice
import com.clj.fastble.data.BleScanState
import com.clj.fastble.exception.BleException
import com.vallelia.home.R
import com.tbruyelle.rxpermissions3.RxPermissions
import com.clj.fastble.BleManager
import unnamed.HexUtils
import com.clj.fastble.callback.BleGattCallback
import unnamed.DeviceCodeUtils
import com.clj.fastble.callback.BleScanCallback
import unnamed.LogUtils
import com.clj.fastble.callback.BleNotifyCallback
import unnamed.YmodemCallback
import unnamed.YmodemUpdater
import unnamed.ReflectUtils
import com.clj.fastble.scan.BleScanner
import com.clj.fastble.scan.BleScanRuleConfig
import unnamed.ToastUtils
import com.clj.fastble.callback.BleWriteCallback

/**
 * The Handler is the only channel out to the screen, and it also runs the retry posts and the
 * disconnect timer. Construction applies the scan rule and builds the notify callback at once.
 */
class DeviceBleHelper(mHandler: Handler, context: Context) {
    private var context: Context = context
    private var handler: Handler = mHandler
    // Screens reach these both as properties and through Java-style accessors (getMBleDevice, setMSendData,
    // setDeviceNo, isConn()), so the property accessors take other JVM names.
    @get:JvmName("currentBleDevice")
    var mBleDevice: BleDevice? = null
    @set:JvmName("assignMSendData")
    var mSendData: ByteArray? = null
    /**
     * True only from onConnectSuccess until a disconnect callback or Bluetooth turning off. isConn
     * also needs mBleDevice to be non-null.
     */
    private var connected = false
    /**
     * Cleared at each scan start and reported as isScanDevice when the scan finishes.
     */
    private var deviceFound = false
    /**
     * Set by reClientBleDevice, cleared by searchAndConnect, and passed on as isReConnect in the
     * connect-success message.
     */
    private var reConnection = false
    /**
     * Once set, the connect callbacks stop reporting, and a connection that succeeds late is
     * disconnected straight away.
     */
    private var destroy = false
    @set:JvmName("assignDeviceNo")
    var deviceNo: String? = null

    /**
     * Counts retries after the first failure, so one clientDevice call tries to connect at most
     * three times.
     */
    private val maxConnectCount = 2
    /**
     * One shared instance, so that removeCallbacks in restartTimer and onStop can find and cancel
     * the pending post.
     */
    private val disconnectBleRunnable = Runnable { disConnectBle() }
    var isOtaUpdate = false
    /**
     * Built by startOTAUpdateWork and stopped on cancel, on disconnect or when Bluetooth turns
     * off.
     */
    private var otaUpdateWork: YmodemUpdater? = null

    /**
     * Assigned in init before any notify call can use it; MtuCallback and onResume both subscribe
     * with it.
     */
    lateinit var bleNotifyCallback: BleNotifyCallback
    /**
     * Non-null after registerBluetoothReceiver; destroy unregisters it and clears it.
     */
    private var mBluetoothChangeReceiver: BroadcastReceiver? = null

    init {
        initBleScan()
        initBleCallback()
    }

    /**
     * countConnect is local to this call, and each retry reuses this same callback object, so all
     * attempts share one counter and the next clientDevice call starts again from zero.
     */
    private fun clientDevice(device: BleDevice) {
        var countConnect = 0
        BleManager.getInstance().connect(device, object : BleGattCallback() {
            override fun onConnectFail(bleDevice: BleDevice, exception: BleException) {
                if (destroy) return
                LogUtils.i("onConnectFail：" + exception.description)
                if (countConnect < maxConnectCount) {
                    countConnect++
                    val retryNowHandler = handler
                    // Retries after two seconds with the same callback. First failure leads to
                    // attempt two, second failure to attempt three, and the third failure falls to
                    // the else branch and sends 4129.
                    retryNowHandler.postDelayed({
                        BleManager.getInstance().connect(bleDevice, this)
                    }, 2000)

                } else {
                    connected = false
                    handler.sendEmptyMessage(4129)
                }
            }

            override fun onConnectSuccess(bleDevice: BleDevice, gatt: BluetoothGatt, status: Int) {
                if (destroy) {
                    BleManager.getInstance().disconnect(bleDevice)
                    return
                }
                LogUtils.i("onConnectSuccess")
                connected = true
                this@DeviceBleHelper.mBleDevice = bleDevice
                val message = Message.obtain()
                message.data.putBoolean("isReConnect", reConnection)
                message.what = 4130
                handler.sendMessage(message)
                // disconnect after one minute without traffic
                this@DeviceBleHelper.restartTimer()
                // Notifications are turned on only in MtuCallback.onMtuChanged, once this request
                // is answered; onResume is the other place that subscribes.
                BleManager.getInstance().setMtu(
                    bleDevice,
                    512,
                    MtuCallback(this@DeviceBleHelper)
                )
            }

            override fun onDisConnected(
                isActiveDisConnected: Boolean,
                device: BleDevice,
                gatt: BluetoothGatt,
                status: Int
            ) {
                if (destroy) return
                val message = Message.obtain()
                // The flag is sent before it is cleared, so the receiver can tell a broken-off
                // update from a plain disconnect.
                message.data.putBoolean("isOtaUpdate", isOtaUpdate)
                message.what = 4131
                handler.sendMessage(message)
                if (isOtaUpdate) {
                    isOtaUpdate = false
                    ToastUtils.showShort(context.getString(R.string.toast_update_not_complete))
                    otaUpdateWork?.stop()
                }
                connected = false
                // Pending wake-up data is dropped so that it is not resent on a later connection.
                mSendData = null
            }


            override fun onStartConnect() {
                LogUtils.i("onStartConnect")
                handler.sendEmptyMessage(4128)
            }


        })
    }

    /**
     * Stops any running scan and, while Bluetooth is on, sets mBleScanPresenterImp to null on the
     * scanner's presenter through reflection. Then it disconnects the current device and every
     * other device FastBle holds. connected and mBleDevice are not changed here; the
     * onDisConnected callback or the Bluetooth-off branch changes them.
     */
    private fun disConnectBle() {
        if (BleManager.getInstance().scanSate == BleScanState.STATE_SCANNING)
            BleManager.getInstance().cancelScan()

        if (BleManager.getInstance().isBlueEnable) {
            val mLeScanRuleManager = BleScanner.getInstance()
            val presenter = ReflectUtils.getFieldValue(mLeScanRuleManager, "mBleScanPresenter")
            if (presenter != null) {
                ReflectUtils.setFieldValue(presenter, "mBleScanPresenterImp", null)
            }
        }

        mBleDevice?.let {
            BleManager.getInstance().clearCharacterCallback(it)
            BleManager.getInstance().disconnect(it)
        }

        BleManager.getInstance().disconnectAllDevice()
    }

    private fun initBleScan() {
        // The rule is set on the BleManager singleton, so every scan gets no auto-connect and a
        // 30-second timeout, after which onScanFinished runs.
        val scanRuleManager = BleScanRuleConfig.Builder()
            .setAutoConnect(false) //不自动连接
            .setScanTimeOut(30000)              // 扫描超时时间
            .build()
        BleManager.getInstance().initScanRule(scanRuleManager)
    }


    /**
     * Writes to the same fff0/fff1 characteristic that notifications arrive on. Only a successful
     * write pushes back the idle timer; a failure is just logged.
     */
    fun bleWriteData(data: ByteArray?) {
        BleManager.getInstance().write(mBleDevice,
            "0000fff0-0000-1000-8000-00805f9b34fb",
            "0000fff1-0000-1000-8000-00805f9b34fb",
            data, object : BleWriteCallback() {
                override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray) {
                    LogUtils.i("写入数据：" + HexUtils.ByteArrToHex(justWrite))
                    restartTimer()
                }

                override fun onWriteFailure(exception: BleException) {
                    LogUtils.i("写入数据失败：" + exception.description)
                }

            })
    }

    private fun restartTimer() {
        // Cancelling before posting keeps at most one pending disconnect, so the link drops 60
        // seconds after the most recent write success, notification, connection or onResume.
        handler.removeCallbacks(disconnectBleRunnable)
        handler.postDelayed(disconnectBleRunnable, 60000L)
    }

    /**
     * Disconnects before the destroy flag is raised, then tears down BleManager, and unregisters
     * the receiver only if one was registered.
     */
    fun destroy() {
        disConnectBle()
        destroy = true
        BleManager.getInstance().destroy()
        mBluetoothChangeReceiver?.let {
            context.unregisterReceiver(it)
            mBluetoothChangeReceiver = null
        }
    }


    /**
     * Each notification is turned into hex, then into text, then trimmed. One fixed payload is
     * ignored and a wake reply may trigger a resend. OTA traffic goes to the updater, and anything
     * else resets the idle timer and is posted as 4097 carrying both the raw bytes and the trimmed
     * text.
     */
    private fun initBleCallback() {
        bleNotifyCallback = object : BleNotifyCallback() {
            override fun onCharacteristicChanged(data: ByteArray?) {
                // The compare is on the hex form, so only a notification whose bytes all match
                // exactly is dropped.
                if (HexUtils.ByteArrToHex(data) == "41542B434F4E4E45440D0A") {
                    return
                }

                val rdHexStr = HexUtils.hexToString(HexUtils.ByteArrToHex(data))
                var resultData = rdHexStr.trim()
                LogUtils.i("收到数据：$resultData,byte:" + HexUtils.ByteArrToHex(data))

                // the device is awake again: resend the pending data
                if (resultData == "wake succeed") {
                    // Resends after 500 ms through the callback's getHandler(). mSendData is not
                    // cleared, so every later wake reply resends it again. With nothing pending,
                    // the text falls through and is handled like any other notification.
                    if (mSendData != null) {
                        this.getHandler().postDelayed({
                            bleWriteData(mSendData)
                        }, 500L)
                        return
                    }
                }
                // OTA replies skip both the idle-timer reset and the Handler message, because the
                // updater alone consumes them.
                if (isOtaUpdate) {
                    otaUpdateWork?.onReceiveData(data)
                    return
                }

                this@DeviceBleHelper.restartTimer()
                val message = android.os.Message()
                message.data.putByteArray("byteData", data)
                message.data.putString("strData", resultData)
                message.what = 4097
                // Qualified: inside the callback, a bare handler is the callback's own getHandler().
                this@DeviceBleHelper.handler.sendMessage(message)
            }

            override fun onNotifyFailure(exception: BleException?) {
                LogUtils.i("onNotifyFailure" + exception?.description)
            }

            override fun onNotifySuccess() {
                LogUtils.i("onNotifySuccess")
            }

        }
    }

    val isConn: Boolean
        @JvmName("isConnected") get() = this.connected && this.mBleDevice != null

    fun isConn(): Boolean = isConn

    fun getMBleDevice(): BleDevice? = mBleDevice

    fun setMSendData(data: ByteArray?) {
        mSendData = data
    }

    fun setDeviceNo(no: String?) {
        deviceNo = no
    }

    /**
     * When returning while linked, it subscribes again and restarts the idle timer. onStop only
     * cancels the timer, so a stopped screen keeps the link open until something else ends it.
     */
    fun onResume() {
        if (isConn()) {
            restartTimer()
            BleManager.getInstance().notify(
                mBleDevice,
                "0000fff0-0000-1000-8000-00805f9b34fb",
                "0000fff1-0000-1000-8000-00805f9b34fb",
                bleNotifyCallback
            )
        }
    }

    /**
     * Reconnects to the last known device without scanning, and the success message then carries
     * isReConnect as true. It does nothing after Bluetooth turns off, because that path clears
     * mBleDevice.
     */
    fun reClientBleDevice() {
        if (!connected && mBleDevice != null) {
            reConnection = true
            this.clientDevice(mBleDevice!!)
        }
    }


    fun onStop() {
        handler.removeCallbacks(disconnectBleRunnable)
    }


    fun registerBluetoothReceiver() {
        if (mBluetoothChangeReceiver == null)
            // The receiver object is built only on the first call and is reused after that.
            mBluetoothChangeReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    val action = intent.action
                    LogUtils.i("onReceive:$action")
                    when (action) {
                        BluetoothAdapter.ACTION_STATE_CHANGED -> {
                            // Only STATE_OFF and STATE_ON lead to any action; the turning-on and
                            // turning-off states and the default 0 do nothing.
                            when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)) {
                                BluetoothAdapter.STATE_OFF -> {

                                    // Sends 4145 with the OTA flag, aborts any update and forgets
                                    // the device, so after this a fresh scan is needed rather than
                                    // reClientBleDevice.
                                    val message = Message.obtain()
                                    message.data.putBoolean("isOtaUpdate", isOtaUpdate)
                                    message.what = 4145
                                    handler.sendMessage(message)


                                    if (isOtaUpdate) {
                                        isOtaUpdate = false
                                        ToastUtils.showShort(context.getString(R.string.toast_update_not_complete))
                                        otaUpdateWork?.stop()
                                    }
                                    if (connected) {
                                        disConnectBle()
                                        connected = false
                                        mBleDevice = null
                                    }
                                    mSendData = null

                                }
                                BluetoothAdapter.STATE_ON -> {
                                    // Bluetooth coming back on starts a new scan for deviceNo.
                                    searchAndConnect()
                                }
                            }
                        }
                        else -> {}
                    }
                }
            }

        val intentFilter = IntentFilter()
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        context.registerReceiver(mBluetoothChangeReceiver, intentFilter)
    }

    @SuppressLint("CheckResult")
    fun requestBluePermission(rxPermissions: RxPermissions) {
        val permissionArr: MutableList<String> = ArrayList()
        if (Build.VERSION.SDK_INT >= 31) {
            permissionArr.add(Manifest.permission.BLUETOOTH_SCAN)
            permissionArr.add(Manifest.permission.BLUETOOTH_ADVERTISE)
            permissionArr.add(Manifest.permission.BLUETOOTH_CONNECT)
        } else {
            permissionArr.add(Manifest.permission.ACCESS_COARSE_LOCATION)
            permissionArr.add(Manifest.permission.ACCESS_FINE_LOCATION)
        }

        rxPermissions.request(*permissionArr.toTypedArray())
            .subscribe { granted: Boolean ->
                if (granted) {
                    searchAndConnect()
                } else {
                    ToastUtils.showShort(context.getString(R.string.toast_permission))
                }
            }
    }

    /**
     * With Bluetooth disabled it sends 4115. When already connected it returns without sending
     * anything. Otherwise it clears deviceFound and reConnection before each scan.
     */
    fun searchAndConnect() {
        if (BleManager.getInstance().isBlueEnable) {
            if (connected)
                return
            deviceFound = false
            reConnection = false
            BleManager.getInstance().scan(object : BleScanCallback() {

                override fun onScanning(bleDevice: BleDevice) {
                    val scanDeviceName = bleDevice.name

                    // The name must pass DeviceCodeUtils.checkSearch and is then trimmed, so a
                    // name with trailing spaces still matches deviceNo.
                    if (DeviceCodeUtils.checkSearch(scanDeviceName)) {
                        val resultDeviceName: CharSequence = scanDeviceName.trim()

                        if (resultDeviceName == deviceNo) {
                            // 4114 is sent for each matching advertisement, but the scan is
                            // cancelled and a connection started only when FastBle reports the
                            // device as not yet connected.
                            handler.sendEmptyMessage(4114)
                            deviceFound = true
                            if (!BleManager.getInstance().isConnected(bleDevice)) {
                                BleManager.getInstance().cancelScan()
                                clientDevice(bleDevice)
                            }
                        }
                    }
                }

                override fun onScanStarted(success: Boolean) {
                    LogUtils.i("onScanStarted")
                    handler.sendEmptyMessage(4113)
                }

                // Sends 4112 with whether a match was seen; this also runs when the 30-second
                // timeout ends the scan.
                override fun onScanFinished(scanResultList: List<BleDevice>) {
                    LogUtils.i("onScanFinished: onScanFinished $deviceFound")
                    val message = Message.obtain()
                    message.data.putBoolean("isScanDevice", deviceFound)
                    message.what = 4112
                    handler.sendMessage(message)
                }


            })
        } else {
            handler.sendEmptyMessage(4115)
        }
    }




    /**
     * Expects the firmware file to be in the app cache directory already, under fileName. The flag
     * is raised before the updater starts, so notifications go to it from the first reply.
     */
    fun startOTAUpdateWork(fileName:String,fileMd5:String){
        isOtaUpdate = true
        val otaFilePath = "file://" + context.getCacheDir().getPath() + "/" + fileName
        LogUtils.i("path: "+otaFilePath)

        val otaCallback = object : YmodemCallback {
            override fun onFailed(reason: String) {
                LogUtils.i("onFailed"+reason)
                isOtaUpdate = false
                ToastUtils.showShort(context.getString(R.string.toast_update_fail))
                handler.sendEmptyMessage(4162)
            }

            override fun onProgress(progress: Int, max: Int) {
                // Computed in double precision and then truncated, for example 37 of 120 gives
                // 30.83 and so reports 30.
                val propProgress = (progress.toDouble() / max * 100).toInt()
                val message = Message.obtain()
                message.data.putInt("progress", propProgress)
                message.what = 4160
                handler.sendMessage(message)
            }

            override fun onSuccess() {
                isOtaUpdate = false
                ToastUtils.showShort(context.getString(R.string.toast_update_complete))
                handler.sendEmptyMessage(4161)
            }

            override fun onDataReady(otaData: ByteArray) {
                // Every chunk goes out through bleWriteData, so each successful chunk write also
                // pushes back the idle timer.
                bleWriteData(otaData)
            }
        }

        otaUpdateWork = YmodemUpdater.Builder()
            .with(context)
            .filePath(otaFilePath)
            .fileName(fileName)
            .checkMd5(fileMd5)
            .callback(otaCallback)
            .build()
        otaUpdateWork?.start()

    }

    /**
     * Acts only while an update is running, and unlike the disconnect and Bluetooth-off paths it
     * sends no Handler message.
     */
    fun stopOTAUpdateWork() {
        if (isOtaUpdate) {
            isOtaUpdate = false
            otaUpdateWork?.stop()
            ToastUtils.showShort(context.getString(R.string.toast_update_cancel))
        }
    }
}
