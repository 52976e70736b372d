package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Calendar;

/** The Wi-Fi frames written to a device and the device-number filter of the scans. */
@RunWith(RobolectricTestRunner.class)
public class WifiFrameTest {

    private static String text(byte[] frame, int from, int size) {
        byte[] field = Arrays.copyOfRange(frame, from, from + size);
        int end = 0;
        while (end < size && field[end] != 0) end++;
        return new String(field, 0, end, StandardCharsets.UTF_8);
    }

    @Test
    public void frameCrcIsModbusLowByteFirst() {
        // CRC-16/MODBUS check value of "123456789" is 0x4B37
        assertEquals("374B", HexUtils.getCRC3("123456789".getBytes(StandardCharsets.US_ASCII), 9));
    }

    @Test
    public void newFrameCarriesTimeNumberNetworkAndPasswordInFixedSlots() {
        byte[] frame = WifiPacketBuilder.sendWifiInfo("Office-2.4", "pass word 1", "SD0552411A001");
        assertEquals(150, frame.length);
        assertEquals(0x3E, frame[0]);
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) % 100, frame[1]);
        assertEquals(Calendar.getInstance().get(Calendar.MONTH) + 1, frame[2]);
        assertEquals(0x0A, frame[8]);
        assertEquals("SD0552411A001", text(frame, 9, 13));
        assertEquals("Office-2.4", text(frame, 27, 60));
        assertEquals("pass word 1", text(frame, 87, 60));
        assertEquals(0, frame[147]);
        assertArrayEquals(HexUtils.HexToByteArr(HexUtils.getCRC3(frame, 148)), Arrays.copyOfRange(frame, 148, 150));
    }

    @Test
    public void legacyFrameHasTwentyByteSlots() {
        byte[] frame = WifiPacketBuilder.sendOldWifiInfo("Office", "12345678", "PD0162471A001");
        assertEquals(70, frame.length);
        assertEquals("PD0162471A001", text(frame, 9, 13));
        assertEquals("Office", text(frame, 27, 20));
        assertEquals("12345678", text(frame, 47, 20));
        assertArrayEquals(HexUtils.HexToByteArr(HexUtils.getCRC3(frame, 68)), Arrays.copyOfRange(frame, 68, 70));
        // a password longer than its slot is cut to it, the frame keeps its size
        frame = WifiPacketBuilder.sendOldWifiInfo("Office", "correct horse battery staple", "PD0162471A001");
        assertEquals(70, frame.length);
        assertEquals("correct horse batter", text(frame, 47, 20));
        assertArrayEquals(HexUtils.HexToByteArr(HexUtils.getCRC3(frame, 68)), Arrays.copyOfRange(frame, 68, 70));
    }

    @Test
    public void deviceNumbersAreThirteenCharactersWithAKnownModel() {
        assertTrue(DeviceCodeUtils.checkSearch("SD0552411A001"));
        assertFalse(DeviceCodeUtils.checkSearch("SD0552411A01"));
        assertFalse(DeviceCodeUtils.checkSearch("XX0552411A001"));
        assertFalse(DeviceCodeUtils.checkSearch("NULL"));
        // AD090 needs an 8 at index 7, PD016 and PDR16 a 7
        assertTrue(DeviceCodeUtils.checkSearch("AD0902481A001"));
        assertFalse(DeviceCodeUtils.checkSearch("AD0902471A001"));
        assertTrue(DeviceCodeUtils.checkSearch("PDR162471A001"));
        assertFalse(DeviceCodeUtils.checkSearch("PD0162481A001"));
        // the list scan takes longer names, and only modules when it looks for a second module
        assertTrue(DeviceCodeUtils.checkSearch("SD0552411A0012", false));
        assertFalse(DeviceCodeUtils.checkSearch("SD0552411A0012"));
        assertFalse(DeviceCodeUtils.checkSearch("SD0552411A001", true));
        assertTrue(DeviceCodeUtils.checkSearch("MD0012411A001", true));
    }
}
