package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * Hex text (upper case, two digits a byte, no separators) to and from bytes and strings, and the frame
 * check of the packets sent to devices.
 */
public class HexUtils {

    public static String ByteArrToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    /** An odd-length text is read as if it had a leading 0. */
    public static byte[] HexToByteArr(String hex) {
        if (hex.length() % 2 != 0) {
            hex = "0" + hex;
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    public static byte[] hexStringToByteArray(String hex) {
        return HexToByteArr(hex);
    }

    /** The UTF-8 text that the hex bytes encode. */
    public static String hexToString(String hex) {
        return new String(HexToByteArr(hex), StandardCharsets.UTF_8);
    }

    /** The UTF-8 bytes of str as hex. */
    public static String str2HexStr(String str) {
        return ByteArrToHex(str.getBytes(StandardCharsets.UTF_8));
    }

    /** The low byte of value as two hex digits. */
    public static String IntToHex(int value) {
        return String.format("%02X", value & 0xFF);
    }

    /**
     * CRC-16/MODBUS (initial 0xFFFF, reflected polynomial 0xA001) over bytes[0, len), as four hex digits,
     * low byte first (the order the frame carries it in).
     */
    public static String getCRC3(byte[] bytes, int len) {
        int crc = 0xFFFF;
        for (int i = 0; i < len; i++) {
            crc ^= bytes[i] & 0xFF;
            for (int j = 0; j < 8; j++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
            }
        }
        return IntToHex(crc) + IntToHex(crc >> 8);
    }
}
