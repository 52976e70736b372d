/*
 * Drives DeviceBleHelper against an advertising StandInBleDevice under Robolectric. It checks the
 * message codes the helper posts to its handler, the bytes the device receives, and the helper's
 * connection and update flags. Each test enables the shadow Bluetooth adapter, initialises the
 * BleManager singleton, advertises the device and builds a fresh helper, and tearDown destroys
 * that helper. Time moves only through the main looper's shadow clock, so after each call the test
 * idles the looper for a set span before it asserts.
 */
package com.vallelia.home.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.clj.fastble.BleManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.StandInBleDevice;

/** A device screen's link to its device (scan by number, connect, MTU, notify, write, firmware update) with the stand-in device. */
@RunWith(RobolectricTestRunner.class)
public class DeviceBleHelperTest {
    private static final String NO = "SD0552411A001";
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Message> messages = new ArrayList<>();
    /**
     * The handler runs on the main looper, so replies reach the list only while the test idles
     * that looper. Each message is copied with Message.obtain because the looper recycles the
     * original after handleMessage returns, which would leave a cleared what and data in the list.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            messages.add(Message.obtain(msg));
        }
    };
    private StandInBleDevice device;
    private DeviceBleHelper helper;

    @Before
    public void setUp() {
        // Turns the shadow Bluetooth adapter on before BleManager.init, so the helper's scan and
        // connect run against an enabled adapter.
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        BleManager.getInstance().init(app);
        // The device advertises under NO, the same number connect() hands to the helper, so the
        // scan can match it.
        device = StandInBleDevice.advertise(app, NO, "C0:FF:EE:00:00:01");
        helper = new DeviceBleHelper(handler, app);
    }

    @After
    public void tearDown() {
        helper.destroy();
    }

    /**
     * Reduces the captured messages to their what codes in arrival order, so a test can compare
     * the whole sequence with one List.of.
     */
    private List<Integer> codes() {
        List<Integer> codes = new ArrayList<>();
        for (Message m : messages) codes.add(m.what);
        return codes;
    }

    /**
     * The device number has to be set before searchAndConnect, because the search matches on it.
     * 100 ms of looper time is enough in these tests for the five connect-phase codes to be
     * posted.
     */
    private void connect() {
        helper.setDeviceNo(NO);
        helper.searchAndConnect();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void findsItsDeviceConnectsAndHandsOnTheDevicesReplies() {
        connect();
        // the scan ends (4112) once the device is found and the connect starts
        assertEquals(List.of(4113, 4114, 4112, 4128, 4130), codes());
        assertTrue(helper.isConn());

        // The bytes are ASCII from 0x30 upward: index 0 holds 0x30 and index 44 holds 0x5C. At 45
        // bytes the command spans three 20-byte packets (20 + 20 + 5), so reassembly is actually
        // exercised.
        byte[] command = new byte[45];
        for (int i = 0; i < command.length; i++) command[i] = (byte) (0x30 + i);
        helper.bleWriteData(command);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        // written in 20-byte packets, joined again by the device
        assertArrayEquals(command, device.commands.get(0));
        // the BLE module's "AT+CONNED" is dropped, the device's acknowledgement goes to the screen
        Message last = messages.get(messages.size() - 1);
        // Exactly one code follows the connect sequence, so the module's text produced no message
        // of its own.
        assertEquals(List.of(4113, 4114, 4112, 4128, 4130, 4097), codes());
        assertEquals(4097, last.what);
        assertEquals("[config succeed]", last.getData().getString("strData"));
    }

    @Test
    public void wakeSucceedResendsThePendingCommand() {
        connect();
        byte[] command = {0x3C, 0x01, 0x02};
        // setMSendData only stores the pending command. The device's "wake succeed" notification
        // is what makes the helper write it, and 700 ms of looper time allows for that.
        helper.setMSendData(command);
        device.notifyText("wake succeed");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));

        assertArrayEquals(command, device.commands.get(0));
    }

    @Test
    public void aDeviceThatDoesNotAnswerIsReportedNotFoundAfterTheScan() {
        // No device advertises this number, so the scan runs to its end; 31 s of looper time
        // covers the whole scan.
        helper.setDeviceNo("SD0552411A999");
        helper.searchAndConnect();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));

        // No connect codes follow the scan end, and the scan-end message carries isScanDevice
        // false.
        assertEquals(List.of(4113, 4112), codes());
        assertFalse(messages.get(1).getData().getBoolean("isScanDevice"));
        assertFalse(device.isConnected());
    }

    @Test
    public void firmwareIsSentOverYmodemAfterTheBootLoaderFill() throws Exception {
        connect();
        // Seeding Random with 7 makes the 2500-byte image the same on every run. It is written to
        // the cache directory as fw.bin, the name later passed to startOTAUpdateWork.
        byte[] image = new byte[2500];
        new java.util.Random(7).nextBytes(image);
        java.nio.file.Files.write(new java.io.File(app.getCacheDir(), "fw.bin").toPath(), image);
        // 1200 'A' bytes are written and given 2 s of looper time before the update starts, the
        // order the test's name describes.
        byte[] fill = new byte[1200];
        java.util.Arrays.fill(fill, (byte) 'A');
        helper.bleWriteData(fill);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // The helper receives the file name together with the MD5 computed from the same bytes
        // just written.
        helper.startOTAUpdateWork("fw.bin", unnamed.DeviceCodeUtils.getFileMD5(new java.io.File(app.getCacheDir(), "fw.bin")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertArrayEquals(image, device.firmware);
        assertEquals(4161, (int) codes().get(codes().size() - 1));
        assertFalse(helper.isOtaUpdate());
    }

    @Test
    public void lostLinkIsReportedAndTheDeviceIsConnectedAgainOnRequest() {
        connect();
        // dropLink ends the link from the device's side. idle() runs only the tasks due now and
        // does not move the clock, so the disconnect must be reported without any delay.
        device.dropLink();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4131, (int) codes().get(codes().size() - 1));
        assertFalse(helper.isConn());

        // The reconnect reuses the device already known, with no new number set. The last
        // message's isReConnect flag tells it apart from the first connect.
        helper.reClientBleDevice();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(helper.isConn());
        assertTrue(messages.get(messages.size() - 1).getData().getBoolean("isReConnect"));
    }
}
