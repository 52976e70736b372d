package standin;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import unnamed.HexUtils;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for one washroom device on Bluetooth LE, run on Robolectric's Bluetooth shadows: it advertises
 * its device number as its name, offers service fff0 with characteristic fff1 (write + notify), accepts
 * the link and any MTU, and answers what the app writes. Writes are joined into frames (a frame ends after
 * a short pause, as on the device's serial bridge). A Wi-Fi frame (0x3E ... CRC, 150 or 70 bytes) is
 * checked and the device tries to join that network among those it can see: "wifi_1 connecting", then
 * "wifi_1 connected" or "wifi_1 failed" (a PDG16 is on cellular and always succeeds). 1200 x 'A' starts its
 * boot loader, which takes a firmware image over YModem. Any other frame is taken as a settings command and
 * acknowledged with "[config succeed]", a paper test with "paper succeed" (or "paper fail"), an unlock with
 * "(unlock succeed)".
 */
public class StandInBleDevice {
    public static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARACTERISTIC = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final long FRAME_GAP_MS = 50, JOIN_MS = 1000;

    public final String name;
    public final String mac;
    /** Networks the device can see: SSID -> password; with none given, any WPA2 network (8-63 character password). */
    public final Map<String, String> networks = new HashMap<>();
    /** Every frame received, in order. */
    public final List<byte[]> frames = new ArrayList<>();
    /** Settings commands received (frames that were not Wi-Fi frames). */
    public final List<byte[]> commands = new ArrayList<>();
    /** Set once a Wi-Fi frame made the device join a network. */
    public String joinedSsid;
    /** An old device knows only the 70-byte Wi-Fi frame and ignores the 150-byte one. */
    public boolean legacyFirmware;
    /** A paper box with no paper left fails its paper test. */
    public boolean paperLeft = true;
    /** A device out of range (or off) never answers a connection. */
    public boolean inRange = true;
    /** The last firmware image received over YModem. */
    public byte[] firmware;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
    private final Runnable frameEnd = this::onFrame;
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private BluetoothGattCharacteristic characteristic;
    private boolean notifying;
    private ByteArrayOutputStream upload;
    private int uploadStep, fileSize;

    private StandInBleDevice(String name, String mac) {
        this.name = name;
        this.mac = mac;
    }

    /** Powers the device on near the phone: it advertises {@code name} from address {@code mac}. */
    public static StandInBleDevice advertise(Context context, String name, String mac) {
        return advertise(context, name, mac, -48);
    }

    /** As above, heard by the phone at {@code rssi} dBm (the nearer, the higher). */
    public static StandInBleDevice advertise(Context context, String name, String mac, int rssi) {
        StandInBleDevice device = new StandInBleDevice(name, mac);
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        BluetoothDevice remote = adapter.getRemoteDevice(mac);
        shadowOf(remote).setName(name);
        shadowOf(remote).setGattConnectionInterceptor(device::onConnect);
        byte[] nameBytes = name.getBytes(StandardCharsets.US_ASCII);
        byte[] advertisement = new byte[nameBytes.length + 2];
        advertisement[0] = (byte) (nameBytes.length + 1);
        advertisement[1] = 0x09;
        System.arraycopy(nameBytes, 0, advertisement, 2, nameBytes.length);
        ScanResult result = new ScanResult(remote, ScanRecord.parseFromBytes(advertisement), rssi, SystemClock.elapsedRealtimeNanos());
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(result);
        return device;
    }

    public StandInBleDevice withNetwork(String ssid, String password) {
        networks.put(ssid, password);
        return this;
    }

    public boolean isConnected() {
        return gatt != null && shadowOf(gatt).isConnected();
    }

    /** Sends a notification to the app, if it enabled them. */
    public void notify(byte[] data) {
        if (!notifying || !isConnected()) return;
        characteristic.setValue(data);
        app.onCharacteristicChanged(gatt, characteristic, data);
    }

    public void notifyText(String text) {
        notify(text.getBytes(StandardCharsets.US_ASCII));
    }

    /** The device drops the link (e.g. switched off). */
    public void dropLink() {
        if (isConnected()) shadowOf(gatt).notifyDisconnection(mac);
    }

    private void onConnect(BluetoothGatt newGatt) {
        ShadowBluetoothGatt shadow = shadowOf(newGatt);
        app = shadow.getGattCallback();
        gatt = newGatt;
        notifying = false;
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        characteristic = new BluetoothGattCharacteristic(CHARACTERISTIC,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE
                        | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE | BluetoothGattCharacteristic.PERMISSION_READ);
        characteristic.addDescriptor(new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_WRITE | BluetoothGattDescriptor.PERMISSION_READ));
        service.addCharacteristic(characteristic);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(characteristic);
        shadow.setGattCallback(new Link(app));
        if (inRange) handler.post(() -> shadow.notifyConnection(mac));
    }

    /** Sits between the phone's GATT client and the app's callback to see what the app writes. */
    private class Link extends BluetoothGattCallback {
        private final BluetoothGattCallback app;

        Link(BluetoothGattCallback app) {
            this.app = app;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            app.onMtuChanged(g, mtu, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            notifying = Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            app.onDescriptorWrite(g, descriptor, status);
            // the device's BLE module announces the link; the app drops this line
            if (notifying) handler.post(() -> notifyText("AT+CONNED\r\n"));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            byte[] packet = c.getValue().clone();
            app.onCharacteristicWrite(g, c, status);
            pending.write(packet, 0, packet.length);
            handler.removeCallbacks(frameEnd);
            handler.postDelayed(frameEnd, FRAME_GAP_MS);
        }
    }

    private void onFrame() {
        byte[] frame = pending.toByteArray();
        pending.reset();
        frames.add(frame);
        if (upload != null) {
            onUpload(frame);
        } else if (frame.length == 1200 && frame[0] == 'A' && frame[1199] == 'A') {
            // 1200 x 'A' restarts the device into its boot loader, a YModem receiver asking for CRC mode
            upload = new ByteArrayOutputStream();
            uploadStep = 0;
            notify(new byte[]{'C'});
        } else if (isWifiFrame(frame)) {
            if (frame.length == 150 && legacyFirmware) return;
            if (!crcMatches(frame) || !name.equals(field(frame, 9, 18))) {
                notifyText("wifi_1 failed\r\n");
                return;
            }
            boolean wide = frame.length == 150;
            String ssid = field(frame, 27, wide ? 60 : 20);
            String password = field(frame, wide ? 87 : 47, wide ? 60 : 20);
            notifyText("wifi_1 connecting\r\n");
            handler.postDelayed(() -> {
                // a PDG16 reaches the server over its own cellular modem and joins no Wi-Fi
                boolean joined = name.contains("PDG16") || (networks.isEmpty()
                        ? !ssid.isEmpty() && password.length() >= 8 && password.length() <= 63
                        : password.equals(networks.get(ssid)));
                if (joined) joinedSsid = ssid;
                notifyText(joined ? "wifi_1 connected\r\n" : "wifi_1 failed\r\n");
            }, JOIN_MS);
        } else {
            commands.add(frame);
            // a paper test feeds one sheet and an unlock opens the lid; every other command is a setting
            String text = new String(frame, StandardCharsets.UTF_8);
            if (text.matches("(?s).*;paperTest=[1-9].*")) notifyText(paperLeft ? "paper succeed\r\n" : "paper fail\r\n");
            else if (text.contains(";lockStatus=1")) notifyText("(unlock succeed)\r\n");
            else notifyText("[config succeed]\r\n");
        }
    }

    /** Boot loader: YModem blocks (header block 0 with name and size, data blocks, EOT twice, empty block 0). */
    private void onUpload(byte[] frame) {
        final byte ack = 0x06, nak = 0x15;
        if (frame.length == 1 && frame[0] == 0x04) {
            // the first EOT is refused, the second ends the file
            notify(uploadStep == 2 ? new byte[]{ack, 'C'} : new byte[]{nak});
            uploadStep = uploadStep == 2 ? 3 : 2;
            return;
        }
        int size = frame.length > 0 && frame[0] == 0x02 ? 1024 : 128;
        if (frame.length != size + 5 || (frame[1] ^ frame[2]) != (byte) 0xFF
                || crc16(frame, 3, size) != ((frame[size + 3] & 0xFF) << 8 | (frame[size + 4] & 0xFF))) {
            notify(new byte[]{nak});
        } else if (frame[1] != 0) {
            upload.write(frame, 3, size);
            notify(new byte[]{ack});
        } else if (uploadStep == 3) {
            firmware = Arrays.copyOf(upload.toByteArray(), fileSize);
            upload = null;
            notify(new byte[]{ack});
        } else {
            fileSize = Integer.parseInt(new String(frame, 3, size, StandardCharsets.US_ASCII).split("\0")[1].trim());
            uploadStep = 1;
            notify(new byte[]{ack, 'C'});
        }
    }

    /** CRC-16/XMODEM. */
    static int crc16(byte[] data, int offset, int length) {
        int crc = 0;
        for (int i = offset; i < offset + length; i++) {
            crc ^= (data[i] & 0xFF) << 8;
            for (int bit = 0; bit < 8; bit++) crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
        }
        return crc & 0xFFFF;
    }

    static boolean isWifiFrame(byte[] frame) {
        return (frame.length == 150 || frame.length == 70) && frame[0] == 0x3E && frame[8] == 0x0A;
    }

    /** The last two bytes must be the CRC of everything before them. */
    static boolean crcMatches(byte[] frame) {
        int end = frame.length - 2;
        return HexUtils.getCRC3(frame, end).equalsIgnoreCase(HexUtils.ByteArrToHex(Arrays.copyOfRange(frame, end, frame.length)));
    }

    /** A zero-padded text field; the account field may end in the date's weekday byte, so it stops at the first zero. */
    static String field(byte[] frame, int offset, int size) {
        int end = offset;
        while (end < offset + size && frame[end] != 0) end++;
        return new String(frame, offset, end - offset, StandardCharsets.UTF_8);
    }
}
