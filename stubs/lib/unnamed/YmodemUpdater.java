// Stand-in for the YModem-over-BLE library the app's firmware update uses (not served by any registry):
// a YModem sender (CRC-16, 1024-byte blocks). Packets go out through onDataReady; the device's replies
// come back through onReceiveData.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class YmodemUpdater {
    static final byte SOH = 0x01, STX = 0x02, EOT = 0x04, ACK = 0x06, NAK = 0x15, CAN = 0x18, CRC_REQUEST = 'C';
    private static final int BLOCK = 1024, MAX_ERRORS = 10;
    private static final long TIMEOUT = 5000;

    private enum Step { IDLE, HEADER, WAIT_DATA, DATA, EOT, WAIT_END, END }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeoutRunnable = () -> retry("timeout");
    private String filePath, fileName, md5;
    private YmodemCallback callback;
    private byte[] file;
    private byte[] lastPacket;
    private Step step = Step.IDLE;
    private int sent, errors;

    public void start() {
        File path = new File(filePath.startsWith("file://") ? filePath.substring("file://".length()) : filePath);
        try {
            file = read(path);
        } catch (IOException e) {
            failed("file not readable: " + e.getMessage());
            return;
        }
        // the file's MD5 as the app writes one (no leading zeros)
        if (md5 != null && !md5.isEmpty() && !md5.equalsIgnoreCase(DeviceCodeUtils.getFileMD5(path))) {
            failed("md5 check failed");
            return;
        }
        sent = 0;
        errors = 0;
        String name = fileName != null ? fileName : new File(filePath).getName();
        byte[] header = (name + "\0" + file.length + "\0").getBytes(StandardCharsets.US_ASCII);
        send(Step.HEADER, block(SOH, 0, header, 0, header.length));
    }

    public void stop() {
        handler.removeCallbacks(timeoutRunnable);
        if (step != Step.IDLE) {
            step = Step.IDLE;
            callback.onDataReady(new byte[]{CAN, CAN});
        }
    }

    public void onReceiveData(byte[] data) {
        if (data == null) return;
        for (byte b : data) {
            if (step == Step.IDLE) return;
            onByte(b);
        }
    }

    private void onByte(byte b) {
        if (b == CAN) {
            failed("cancelled by the device");
        } else if (b == NAK) {
            if (step == Step.EOT) send(Step.EOT, new byte[]{EOT});
            else retry("NAK");
        } else if (b == ACK) {
            errors = 0;
            switch (step) {
                case HEADER: step = Step.WAIT_DATA; break;
                case DATA:
                    sent = Math.min(file.length, sent + BLOCK);
                    callback.onProgress(sent, file.length);
                    sendData();
                    break;
                case EOT: step = Step.WAIT_END; break;
                case END:
                    handler.removeCallbacks(timeoutRunnable);
                    step = Step.IDLE;
                    callback.onSuccess();
                    break;
                default: break;
            }
        } else if (b == CRC_REQUEST) {
            if (step == Step.WAIT_DATA) sendData();
            else if (step == Step.WAIT_END) send(Step.END, block(SOH, 0, new byte[0], 0, 0));
        }
    }

    private void sendData() {
        if (sent >= file.length) {
            send(Step.EOT, new byte[]{EOT});
        } else {
            send(Step.DATA, block(STX, sent / BLOCK + 1, file, sent, Math.min(BLOCK, file.length - sent)));
        }
    }

    private void send(Step next, byte[] packet) {
        step = next;
        lastPacket = packet;
        handler.removeCallbacks(timeoutRunnable);
        handler.postDelayed(timeoutRunnable, TIMEOUT);
        callback.onDataReady(packet);
    }

    private void retry(String why) {
        if (step == Step.IDLE) return;
        if (++errors > MAX_ERRORS) {
            failed("too many errors (" + why + ")");
        } else {
            send(step, lastPacket);
        }
    }

    private void failed(String reason) {
        handler.removeCallbacks(timeoutRunnable);
        step = Step.IDLE;
        callback.onFailed(reason);
    }

    /** A YModem block: head, number, its complement, data padded to 128 or 1024 bytes, CRC-16 high byte first. */
    static byte[] block(byte head, int number, byte[] data, int offset, int length) {
        int size = head == STX ? 1024 : 128;
        byte[] packet = new byte[size + 5];
        packet[0] = head;
        packet[1] = (byte) number;
        packet[2] = (byte) ~number;
        Arrays.fill(packet, 3, 3 + size, number == 0 ? 0 : (byte) 0x1A);
        System.arraycopy(data, offset, packet, 3, length);
        int crc = crc16(packet, 3, size);
        packet[size + 3] = (byte) (crc >> 8);
        packet[size + 4] = (byte) crc;
        return packet;
    }

    /** CRC-16/XMODEM: polynomial 0x1021, initial value 0. */
    static int crc16(byte[] data, int offset, int length) {
        int crc = 0;
        for (int i = offset; i < offset + length; i++) {
            crc ^= (data[i] & 0xFF) << 8;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return crc & 0xFFFF;
    }

    private static byte[] read(File f) throws IOException {
        try (InputStream in = new FileInputStream(f)) {
            byte[] bytes = new byte[(int) f.length()];
            int n = 0;
            while (n < bytes.length) {
                int r = in.read(bytes, n, bytes.length - n);
                if (r < 0) break;
                n += r;
            }
            return bytes;
        }
    }

    public static class Builder {
        private final YmodemUpdater updater = new YmodemUpdater();

        public Builder with(Context context) {
            return this;
        }

        public Builder filePath(String filePath) {
            updater.filePath = filePath;
            return this;
        }

        public Builder fileName(String fileName) {
            updater.fileName = fileName;
            return this;
        }

        public Builder checkMd5(String md5) {
            updater.md5 = md5;
            return this;
        }

        public Builder callback(YmodemCallback callback) {
            updater.callback = callback;
            return this;
        }

        public YmodemUpdater build() {
            return updater;
        }
    }
}
