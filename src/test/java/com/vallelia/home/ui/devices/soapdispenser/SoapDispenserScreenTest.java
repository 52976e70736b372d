package com.vallelia.home.ui.devices.soapdispenser;

import static com.vallelia.home.ui.devices.DeviceScreen.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.vallelia.home.R;
import com.vallelia.home.entity.devices.SoapDispenser01Entity;
import com.vallelia.home.ui.devices.DeviceScreen;
import com.vallelia.home.ui.devices.DeviceStandIn;
import com.vallelia.home.ui.devices.soapdispenser.sd01.SoapDispenser01Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import standin.StandInBleDevice;

/** The SD01 screen with its device: power off and on again by its report, and its logs. */
@RunWith(RobolectricTestRunner.class)
public class SoapDispenserScreenTest {

    @Test
    public void sd01PowerToggleAndPowerReportAndLogs() throws Exception {
        String no = "SD012401A0003";
        DeviceStandIn stand = DeviceStandIn.withDevice(no);
        StandInBleDevice device = DeviceScreen.nearby(no, "C0:FF:EE:00:03:03");
        SoapDispenser01Activity screen = DeviceScreen.open(SoapDispenser01Activity.class, stand.deviceId, new Intent());
        await(() -> screen.binding.getViewModel().getDeviceEntity().get() != null && device.isConnected());
        SoapDispenser01Entity soap = screen.binding.getViewModel().getDeviceEntity().get();
        assertEquals(1, soap.getOnOffStatus());

        // the device acknowledges the power-off command, and only then does the screen flip its state
        screen.binding.tvOnOff.performClick();
        await(() -> soap.getOnOffStatus() == 0);
        assertTrue(new String(device.commands.get(0)).contains(";onOffStatus=0;"));
        assertEquals(screen.getString(R.string.sd001_poweroff), screen.binding.tvOnOff.getText().toString());

        // the power report: 50 bytes from '<', byte 30 = on; a 49-byte part waits for the rest
        byte[] frame = new byte[50];
        frame[0] = '<';
        frame[30] = 1;
        device.notify(Arrays.copyOfRange(frame, 0, 49));
        device.notify(Arrays.copyOfRange(frame, 49, 50));
        await(() -> soap.getOnOffStatus() == 1);
        assertEquals(screen.getString(R.string.sd001_poweron), screen.binding.tvOnOff.getText().toString());

        screen.binding.ivDeviceLogs.performClick();
        Intent logs = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity();
        DeviceLogsActivity logsScreen = DeviceScreen.open(DeviceLogsActivity.class, logs.getIntExtra("deviceId", 0), logs);
        await(() -> logsScreen.binding.logsList.getAdapter().getItemCount() > 1);
        assertEquals(View.GONE, logsScreen.binding.logsLayout.getVisibility());
    }
}
