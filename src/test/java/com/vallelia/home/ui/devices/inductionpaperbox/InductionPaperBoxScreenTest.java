/*
 * Opens the PD016 and ZM063 screens through DeviceScreen, with a nearby StandInBleDevice
 * registered under the device number. Clicks on the screen must show up in device.commands, and
 * frames given to device.notify must change the screen or the entity. Each test first waits for
 * both the detail load and the connection, since a click needs the link in place. closeScreens
 * runs after each test, pass or fail.
 */
package com.vallelia.home.ui.devices.inductionpaperbox;

import static com.vallelia.home.ui.devices.DeviceScreen.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;


import com.vallelia.home.entity.devices.ZMInductionPaperBoxEntity;
import com.vallelia.home.ui.devices.DeviceScreen;
import com.vallelia.home.ui.devices.DeviceStandIn;
import com.vallelia.home.ui.devices.inductionpaperbox.zmpaperbox.ZMInductionPaperBoxDeviceActivity;
import com.vallelia.home.ui.devices.inductionpaperbox.zmpaperbox.ZMInductionPaperBoxViewModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import standin.StandInBleDevice;

/** The PD016 and ZM063 screens with their devices: test paper, gear and lock reports, unlock. */
@RunWith(RobolectricTestRunner.class)
public class InductionPaperBoxScreenTest {

    @After
    public void closeScreens() throws Exception {
        // Runs even when the test failed, so the next test starts with no screen left open.
        DeviceStandIn.closeScreens();
    }

    @Test
    public void pd016PaperTestAndGearReportReachTheScreen() throws Exception {
        String no = "PD016237A0003";
        DeviceStandIn stand = DeviceStandIn.withDevice(no);
        StandInBleDevice device = DeviceScreen.nearby(no, "C0:FF:EE:00:01:03");
        InductionPaperBoxDeviceActivity screen = DeviceScreen.open(InductionPaperBoxDeviceActivity.class, stand.deviceId,
                new Intent().putExtra("deviceTypeNo", "PD016"));
        // The ID label only reads "ID:" plus the number once the detail has loaded; waiting for it
        // and for the connection lets the clicks below reach the device.
        await(() -> screen.binding.tvDeviceNo.getText().toString().equals("ID:" + no) && device.isConnected());
        // Opened with deviceTypeNo "PD016", the screen keeps the extra settings hidden.
        assertEquals(View.GONE, screen.binding.layoutExtraSettings.getVisibility());

        // With no test under way, the Bluetooth-state button carries the paper test caption, so
        // clicking it starts a paper test.
        assertEquals(screen.getString(com.vallelia.home.R.string.device_caption_paper_test), screen.binding.btnBluetoothState.getText().toString());
        screen.binding.btnBluetoothState.performClick();
        // Today's use count turning to 1 shows the paper test went through. The first command
        // written is that paper test, with paperTest=30.
        await(() -> screen.binding.tvTodayUseCount.getText().toString().equals("1"));
        assertTrue(new String(device.commands.get(0)).contains(";paperTest=30;"));

        // the gear report: 51 bytes starting with '<', split over two notifications; byte 40 is the length in cm
        byte[] frame = new byte[51];
        frame[0] = 0x3C;
        frame[40] = 46;
        // The frame is sent as bytes 0–19 and then bytes 20–50. The screen has to hold the first
        // part and parse only once all 51 bytes are in, turning byte 40 (46) into "46cm".
        device.notify(Arrays.copyOfRange(frame, 0, 20));
        device.notify(Arrays.copyOfRange(frame, 20, 51));
        await(() -> "46cm".equals(screen.binding.tvGearLength.getText().toString()));
    }

    @Test
    public void zm063UnlocksOnceAndShowsTheLockReport() throws Exception {
        String no = "ZM0632401A003";
        DeviceStandIn stand = DeviceStandIn.withDevice(no);
        StandInBleDevice device = DeviceScreen.nearby(no, "C0:FF:EE:00:02:03");
        ZMInductionPaperBoxDeviceActivity screen = DeviceScreen.open(ZMInductionPaperBoxDeviceActivity.class, stand.deviceId, new Intent());
        ZMInductionPaperBoxViewModel vm = screen.binding.getViewModel();
        await(() -> vm.getDeviceEntity().get() != null && device.isConnected());
        ZMInductionPaperBoxEntity box = vm.getDeviceEntity().get();

        // The first click sends the unlock; the entity's lockStatus turns 1 once it has gone
        // through.
        screen.binding.ivLock.performClick();
        await(() -> box.getLockStatus() == 1);
        assertTrue(new String(device.commands.get(0)).contains(";lockStatus=1;"));
        // A second click while lockStatus is 1 sends nothing and only shows the unlocking toast.
        // settle lets pending work finish before the command count is checked, which is still 1.
        screen.binding.ivLock.performClick();
        DeviceScreen.settle();
        assertEquals(1, device.commands.size());
        assertEquals(screen.getString(com.vallelia.home.R.string.device_is_unlocking), ShadowToast.getTextOfLatestToast());

        // the lock report: one 59-byte notification, byte 36 is the lock (0 = locked)
        byte[] frame = new byte[59];
        // Every other byte stays 0, so byte 36 reads 0 and the entity goes back to locked.
        frame[0] = '<';
        device.notify(frame);
        await(() -> box.getLockStatus() == 0);
    }
}
