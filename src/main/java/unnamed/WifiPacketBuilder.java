/*
 * Builds byte packets that carry an account id, a Wi-Fi name and a password in fixed byte slots,
 * placed after a header byte and a date stamp, and ends each packet with a check value from
 * HexUtils.getCRC3. getStartDate supplies the stamp as a hex string, which HexUtils turns into
 * bytes; text fields are converted to hex with str2HexStr and then back to bytes. The two packet
 * sizes, 70 and 150 bytes, share one layout, with wider name and password slots in the larger one.
 */
package unnamed;

import java.util.Calendar;

public class WifiPacketBuilder {

    /**
     * Builds a hex string from the current local time in this order: year, month, day, hour,
     * minute, second, a fixed block of hex digits, then the weekday.
     */
    public static String getStartDate() {

        StringBuffer sb = new StringBuffer();
        Calendar now = Calendar.getInstance();

        // Calendar.MONTH counts from 0, hence the +1; the year keeps only its last two digits.
        String year = HexUtils.IntToHex(now.get(Calendar.YEAR) % 100);
        String month = HexUtils.IntToHex(now.get(Calendar.MONTH) + 1);
        String day = HexUtils.IntToHex(now.get(Calendar.DAY_OF_MONTH));
        String hour = HexUtils.IntToHex(now.get(Calendar.HOUR_OF_DAY));
        String minute = HexUtils.IntToHex(now.get(Calendar.MINUTE));
        String second = HexUtils.IntToHex(now.get(Calendar.SECOND));

        sb.append(year);
        sb.append(month);
        sb.append(day);
        sb.append(hour);
        sb.append(minute);
        sb.append(second);

        sb.append("00100000000000000000000000000000000000");
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives 0 to 6.
        String dayOfWeek = HexUtils.IntToHex(now.get(Calendar.DAY_OF_WEEK) - 1);
        sb.append(dayOfWeek);

        return sb.toString();
    }

    /**
     * The 70-byte packet holds the header at 0, the date from 1, 0x0A at 8, the account id at 9,
     * the Wi-Fi name at 27, the password at 47, a zero at 67 and the check value from 68.
     */
    public static byte[] sendOldWifiInfo(String wifiName, String wifiPwd, String accountId) {
        int l = 70;
        byte[] result = new byte[l];

        byte head = 0x3E; // 62 - >
        result[0] = head;

        String startDateStr = getStartDate();
        byte[] startDate = HexUtils.HexToByteArr(startDateStr);
        System.arraycopy(startDate, 0, result, 1, startDate.length);
        // This byte is written after the date copy, so it replaces any date byte at index 8; the
        // slot copies that follow overwrite date bytes from index 9 as far as each value reaches.
        result[8] = 0x0A; // 10

        int offsetSSID = 9;
        int offsetSSIDPwd = 27;
        int offsetAccount = 47;
        int offsetEnd = 67;
        int offsetCrc3 = 68;
        String wifiNameHex = HexUtils.str2HexStr(wifiName);
        String wifiPwdHex = HexUtils.str2HexStr(wifiPwd);
        String accountHex = HexUtils.str2HexStr(accountId);

        byte[] wifiNameByte = HexUtils.HexToByteArr(wifiNameHex);
        byte[] wifiPwdBytes = HexUtils.HexToByteArr(wifiPwdHex);
        byte[] accountBytes = HexUtils.HexToByteArr(accountHex);

        // Slots are 18, 20 and 20 bytes. A longer value is cut to the size of its slot, so it
        // never reaches the next slot or the array end.
        System.arraycopy(accountBytes, 0, result, offsetSSID, Math.min(accountBytes.length, offsetSSIDPwd - offsetSSID));
        System.arraycopy(wifiNameByte, 0, result, offsetSSIDPwd, Math.min(wifiNameByte.length, offsetAccount - offsetSSIDPwd)); //wifi名称
        System.arraycopy(wifiPwdBytes, 0, result, offsetAccount, Math.min(wifiPwdBytes.length, offsetEnd - offsetAccount)); //wifi密码
        result[offsetEnd] = 0x00;


        // The check value is written from byte 68, so its hex must decode to at most 2 bytes or
        // arraycopy throws.
        String crc3 = HexUtils.getCRC3(result, offsetCrc3);
        byte[] crc3Bytes = HexUtils.HexToByteArr(crc3);
        System.arraycopy(crc3Bytes, 0, result, offsetCrc3, crc3Bytes.length);


        LogUtils.i("CRC = " + crc3);

        return result;
    }

    /**
     * Uses the same layout as sendOldWifiInfo in 150 bytes: the account id in 18 bytes at 9, the
     * name in up to 60 bytes at 27, the password in up to 60 bytes at 87, a zero at 147 and the
     * check value from 148.
     */
    public static byte[] sendWifiInfo(String wifiName, String wifiPwd, String accountId) {
        int l = 150;
        byte[] result = new byte[l];

        byte head = 0x3E; // 62 - >
        result[0] = head;

        String startDateStr = getStartDate();
        byte[] startDate = HexUtils.HexToByteArr(startDateStr);
        System.arraycopy(startDate, 0, result, 1, startDate.length);
        result[8] = 0x0A; // 10

        int offsetSSID = 9;
        int offsetSSIDPwd = 27;
        int offsetAccount = 87;
        int offsetEnd = 147;
        int offsetCrc3 = 148;
        String wifiNameHex = HexUtils.str2HexStr(wifiName);
        String wifiPwdHex = HexUtils.str2HexStr(wifiPwd);
        String accountHex = HexUtils.str2HexStr(accountId);

        byte[] wifiNameByte = HexUtils.HexToByteArr(wifiNameHex);
        byte[] wifiPwdBytes = HexUtils.HexToByteArr(wifiPwdHex);
        byte[] accountBytes = HexUtils.HexToByteArr(accountHex);

        System.arraycopy(accountBytes, 0, result, offsetSSID, Math.min(accountBytes.length, offsetSSIDPwd - offsetSSID));
        System.arraycopy(wifiNameByte, 0, result, offsetSSIDPwd, Math.min(wifiNameByte.length, offsetAccount - offsetSSIDPwd)); //wifi名称
        System.arraycopy(wifiPwdBytes, 0, result, offsetAccount, Math.min(wifiPwdBytes.length, offsetEnd - offsetAccount)); //wifi密码
        result[offsetEnd] = 0x00;


        String crc3 = HexUtils.getCRC3(result, offsetCrc3);
        byte[] crc3Bytes = HexUtils.HexToByteArr(crc3);
        System.arraycopy(crc3Bytes, 0, result, offsetCrc3, crc3Bytes.length);


        LogUtils.i("CRC = " + crc3);

        return result;
    }

    /**
     * Encodes str with the platform default charset into exactly size bytes, cutting longer input
     * and zero-filling the rest. For example, "abc" with size 5 gives 61 62 63 00 00 under an
     * ASCII-compatible charset. A null str throws NullPointerException.
     */
    public static byte[] stringToByteArray(String str, int size) {
        byte[] byteArray = new byte[size];

        // 将字符串转换为字节数组
        byte[] strBytes = str.getBytes();

        // 复制字节数组中的数据到byte数组
        int bytesToCopy = Math.min(size, strBytes.length);
        System.arraycopy(strBytes, 0, byteArray, 0, bytesToCopy);

        // 填充剩余的byte数组元素为0
        for (int i = bytesToCopy; i < size; i++) {
            byteArray[i] = 0;
        }

        return byteArray;
    }

}
