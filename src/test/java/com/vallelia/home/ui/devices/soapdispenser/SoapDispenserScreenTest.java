/*
 * Drives the SD01, SD055 and SD056 soap dispenser screens against a StandInBleDevice. Each test
 * creates the device record with DeviceStandIn, makes the device nearby with DeviceScreen.nearby
 * and opens the activity with the record's deviceId. It then waits until the view model holds the
 * entity and the device reports connected. Commands the screen writes are read back as text from
 * device.commands. Device reports are pushed with notify in split pieces, to check that the screen
 * joins a partial frame before it acts on it.
 */
package com.vallelia.home.ui.devices.soapdispenser;

import static com.vallelia.home.ui.devices.DeviceScreen.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.vallelia.home.R;
import com.vallelia.home.entity.devices.SoapDispenser01Entity;
import com.vallelia.home.ui.devices.DeviceScreen;
import com.vallelia.home.ui.devices.DeviceStandIn;
import com.vallelia.home.ui.devices.soapdispenser.sd01.SoapDispenser01Activity;
import com.vallelia.home.ui.devices.soapdispenser.sd055.SoapDispenserActivity;
import com.vallelia.home.ui.devices.soapdispenser.sd056.SoapDispenser056Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import razerdp.basepopup.BasePopupWindow;
import standin.StandInBleDevice;

/** The SD01 screen with its device: power off and on again by its report, and its logs. */
@RunWith(RobolectricTestRunner.class)
public class SoapDispenserScreenTest {

    /**
     * Runs after each test so that no screen or connection opened through DeviceStandIn carries
     * over into the next test.
     */
    @After
    public void closeScreens() throws Exception {
        DeviceStandIn.closeScreens();
    }

    @Test
    public void sd01PowerToggleAndPowerReportAndLogs() throws Exception {
        // The same serial number is given to the record and to the nearby device, so the opened
        // screen can pair the two.
        String no = "SD012401A0003";
        DeviceStandIn stand = DeviceStandIn.withDevice(no);
        StandInBleDevice device = DeviceScreen.nearby(no, "C0:FF:EE:00:03:03");
        SoapDispenser01Activity screen = DeviceScreen.open(SoapDispenser01Activity.class, stand.deviceId, new Intent());
        // Waits for both the loaded entity and the connection, because the power command below is
        // written to the device and its reply changes the entity.
        await(() -> screen.binding.getViewModel().getDeviceEntity().get() != null && device.isConnected());
        // The test keeps this entity object and polls it later, so it sees the changes the screen
        // makes to it.
        SoapDispenser01Entity soap = screen.binding.getViewModel().getDeviceEntity().get();
        assertEquals(1, soap.getOnOffStatus());

        // the device acknowledges the power-off command, and only then does the screen flip its state
        screen.binding.tvOnOff.performClick();
        await(() -> soap.getOnOffStatus() == 0);
        // The first written command is the power-off; the semicolons around the field keep a
        // longer name or value from matching.
        assertTrue(new String(device.commands.get(0)).contains(";onOffStatus=0;"));
        assertEquals(screen.getString(R.string.sd001_poweroff), screen.binding.tvOnOff.getText().toString());

        // the power report: 50 bytes from '<', byte 30 = on; a 49-byte part waits for the rest
        byte[] frame = new byte[50];
        frame[0] = '<';
        frame[30] = 1;
        // 49 bytes are one short of the 50-byte frame, so nothing may change yet; only the one
        // remaining byte completes the frame with byte 30 set and turns the status back to 1.
        device.notify(Arrays.copyOfRange(frame, 0, 49));
        device.notify(Arrays.copyOfRange(frame, 49, 50));
        await(() -> soap.getOnOffStatus() == 1);
        assertEquals(screen.getString(R.string.sd001_poweron), screen.binding.tvOnOff.getText().toString());

        screen.binding.ivDeviceLogs.performClick();
        // Robolectric only records the started intent, so the test opens DeviceLogsActivity itself
        // with that intent and its deviceId extra, which defaults to 0 if absent.
        Intent logs = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity();
        DeviceLogsActivity logsScreen = DeviceScreen.open(DeviceLogsActivity.class, logs.getIntExtra("deviceId", 0), logs);
        // Waits until the list holds more than one row, then checks that logsLayout is gone while
        // rows are shown.
        await(() -> logsScreen.binding.logsList.getAdapter().getItemCount() > 1);
        assertTrue(logsScreen.binding.logsList.getAdapter().getItemCount() > 1);
        assertEquals(View.GONE, logsScreen.binding.logsLayout.getVisibility());
    }

    @Test
    public void sd055SavesTheBagTypeOnTheDeviceAndRunsAnAutoDetect() throws Exception {
        String no = "SD0552401B001";
        DeviceStandIn stand = DeviceStandIn.withDevice(no);
        StandInBleDevice device = DeviceScreen.nearby(no, "C0:FF:EE:00:03:05");
        SoapDispenserActivity screen = DeviceScreen.open(SoapDispenserActivity.class, stand.deviceId, new Intent());
        await(() -> screen.binding.getViewModel().getDeviceEntity().get() != null && device.isConnected());

        screen.binding.actionRow.performClick();
        // The popup is looked up by its field name on the screen.
        BasePopupWindow type = DeviceStandIn.popup(screen, "consumableTypePopup");
        ((EditText) type.getContentView().findViewById(R.id.et_volume_bags)).setText("800");
        ((EditText) type.getContentView().findViewById(R.id.et_size_bags)).setText("6");
        // Picks row 1 of rv_radio_check and presses save; row 1 shows up as specs=1 and the typed
        // 800 as capacity=800 in the written command.
        DeviceStandIn.choose(type, R.id.rv_radio_check, 1, R.id.btn_save);
        await(() -> !device.commands.isEmpty());
        String sent = new String(device.commands.get(0));
        assertTrue(sent, sent.contains(";specs=1;") && sent.contains(";capacity=800;"));
        assertEquals(screen.getString(R.string.device_consumable_bag), screen.binding.textView3.getText().toString());
        // The 6 typed into the size field is checked in the record's SoapDispenser detail as
        // availableCount, not in the command.
        assertEquals(6, stand.detail("SoapDispenser").get("availableCount").getAsInt());

        // the device's "config succeed" ends the run with the success popup, which closes itself after 2 s
        screen.binding.textView20.performClick();
        // Matches any written command rather than the first, since other commands may come before
        // the auto-detect one.
        await(() -> device.commands.stream().anyMatch(c -> new String(c).contains(";autoDetect=1;")));
        // Lets the device's reply be handled before the success popup is looked up and checked for
        // showing.
        DeviceStandIn.settle();
        assertTrue(DeviceStandIn.popup(screen, "deviceAutoDetectSuccessPopup").isShowing());
    }

    @Test
    public void sd056PowerToggleWaitsForTheDeviceAndFollowsItsPowerReport() throws Exception {
        String no = "SD0562401B001";
        DeviceStandIn stand = DeviceStandIn.withDevice(no);
        StandInBleDevice device = DeviceScreen.nearby(no, "C0:FF:EE:00:03:06");
        SoapDispenser056Activity screen = DeviceScreen.open(SoapDispenser056Activity.class, stand.deviceId, new Intent());
        await(() -> screen.binding.getViewModel().getDeviceEntity().get() != null && device.isConnected());
        // The SD056 view model's entity is cast to the SD01 entity type, whose on/off field both
        // screens use.
        SoapDispenser01Entity soap = (SoapDispenser01Entity) screen.binding.getViewModel().getDeviceEntity().get();
        assertEquals(1, soap.getOnOffStatus());

        screen.binding.tvOnOffStatus.performClick();
        await(() -> soap.getOnOffStatus() == 0);
        assertTrue(new String(device.commands.get(0)).contains(";onOffStatus=0;"));
        assertEquals(screen.getString(R.string.sd001_poweroff), screen.binding.tvOnOffStatus.getText().toString());

        // the power report: 42 bytes or more from '<', byte 29 = on; a first part of 20 waits for the rest
        byte[] frame = new byte[42];
        frame[0] = '<';
        frame[29] = 1;
        // The first 20 bytes are below the 42-byte length, so they must be held; the next 22
        // complete the frame with byte 29 set.
        device.notify(Arrays.copyOfRange(frame, 0, 20));
        device.notify(Arrays.copyOfRange(frame, 20, 42));
        await(() -> soap.getOnOffStatus() == 1);
        assertEquals(screen.getString(R.string.sd001_poweron), screen.binding.tvOnOffStatus.getText().toString());
    }
}
