/*
 * Opens the MD001 and MD002 screens with a StandInBleDevice for each module number and drives them
 * through rows, popups and buttons. DeviceStandIn.popup is given the screen and a popup name.
 * choose then picks a position in R.id.rv_model and clicks R.id.btn_confirm, so the row click that
 * shows a popup comes first. Each test waits for the links and the detail before clicking. It then
 * checks which device got commands, the text the screen shows and the server record. The firmware
 * test uploads a file to the server before the screen opens, so the screen can offer the update.
 */
package com.vallelia.home.ui.devices.paperboxmodule;

import static com.vallelia.home.ui.devices.DeviceScreen.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.vallelia.home.R;
import com.vallelia.home.ui.devices.DeviceScreen;
import com.vallelia.home.ui.devices.DeviceStandIn;
import com.vallelia.home.ui.devices.paperboxmodule.md001.PaperBoxModuleActivity;
import com.vallelia.home.ui.devices.paperboxmodule.md002.PaperBoxModule002Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Random;

import standin.StandInBleDevice;

/** The MD001 screen with two modules and the MD002 screen, with their stand-in devices: each remain threshold reaches its own module, firmware reaches both. */
@RunWith(RobolectricTestRunner.class)
public class PaperBoxModuleScreenTest {

    @After
    public void closeScreens() throws Exception {
        DeviceStandIn.closeScreens();
    }

    @Test
    public void md001LinksBothModulesAndSendsEachThresholdToItsOwnModule() throws Exception {
        String no = "MD0012401B001", no2 = "MD0012401B002";
        DeviceStandIn stand = DeviceScreen.withSecondModule(no, no2);
        StandInBleDevice first = DeviceScreen.nearby(no, "C0:FF:EE:00:04:01");
        StandInBleDevice second = DeviceScreen.nearby(no2, "C0:FF:EE:00:04:02");
        // the room list opens this screen for an MD001 whose icon is neither of the two named models
        PaperBoxModuleActivity screen = DeviceScreen.open(PaperBoxModuleActivity.class, stand.deviceId, new Intent().putExtra("deviceIcon", ""));
        // Both links must be up, because the two thresholds below go to different modules.
        await(() -> first.isConnected() && second.isConnected());
        assertTrue(first.isConnected() && second.isConnected());

        // row4 opens the second module's threshold popup, deviceRemainThresholdPopup2.
        screen.binding.row4.performClick();
        // Position 0 gives threshold 2, which the command shows as remainThreshold=2 and text20
        // shows as devices_remain_more.
        DeviceStandIn.choose(DeviceStandIn.popup(screen, "deviceRemainThresholdPopup2"), R.id.rv_model, 0, R.id.btn_confirm);
        await(() -> !second.commands.isEmpty());
        assertTrue(new String(second.commands.get(0)).contains(";remainThreshold=2;"));
        // The first module's link got nothing from the second module's change.
        assertTrue(first.commands.isEmpty());
        assertEquals(screen.getString(R.string.devices_remain_more), screen.binding.text20.getText().toString());

        screen.binding.row3.performClick();
        // Position 2 in the first module's popup gives remainThreshold=0. Positions run opposite
        // to values, 0→2, 1→1, 2→0, which matches MD002 below, where position 1 gives 1.
        DeviceStandIn.choose(DeviceStandIn.popup(screen, "mDeviceRemainThresholdPopup"), R.id.rv_model, 2, R.id.btn_confirm);
        await(() -> !first.commands.isEmpty());
        assertTrue(new String(first.commands.get(0)).contains(";remainThreshold=0;"));
        // The second link still has only its one command, so the first module's change did not
        // reach it.
        assertEquals(1, second.commands.size());
        // The server still keeps the second module's 2 after the first module's change.
        assertEquals(2, stand.detail("PaperBoxMoudle").get("remainThreshold2").getAsInt());
    }

    @Test
    public void aOneModuleMd001OffersToLinkASecondModuleAndShowsNoSecondRow() throws Exception {
        String no = "MD0012401B021";
        // withDevice rather than withSecondModule, so this record has no second module.
        DeviceStandIn stand = DeviceStandIn.withDevice(no);
        PaperBoxModuleActivity screen = DeviceScreen.open(PaperBoxModuleActivity.class, stand.deviceId, new Intent().putExtra("deviceIcon", ""));
        await(() -> screen.binding.text11.getText().toString().contains(no));
        assertTrue(screen.binding.text11.getText().toString().contains(no));
        // text5, the offer to link a second module, is shown, while text12, the second module's
        // row, stays hidden.
        assertEquals(View.VISIBLE, screen.binding.text5.getVisibility());
        assertEquals(View.GONE, screen.binding.text12.getVisibility());
        // a new module starts with a threshold the screen names
        assertEquals(screen.getString(R.string.devices_no_product_message), screen.binding.text19.getText().toString());
    }

    @Test
    public void md002ShowsItsStatusAndSendsTheThresholdToTheBox() throws Exception {
        String no = "MD0022401B001";
        DeviceStandIn stand = DeviceStandIn.withDevice(no);
        StandInBleDevice device = DeviceScreen.nearby(no, "C0:FF:EE:00:05:01");
        PaperBoxModule002Activity screen = DeviceScreen.open(PaperBoxModule002Activity.class, stand.deviceId, new Intent().putExtra("deviceIcon", ""));
        // textView8 reads "ID:" plus the number once the detail has loaded.
        await(() -> screen.binding.textView8.getText().toString().equals("ID:" + no) && device.isConnected());
        assertTrue(device.isConnected());

        screen.binding.linearLayout2.performClick();
        // Position 1 gives remainThreshold=1, which textView14 shows as home_device_medium and the
        // server keeps under "PaperBoxMoudle/002".
        DeviceStandIn.choose(DeviceStandIn.popup(screen, "mDeviceRemainThresholdPopup"), R.id.rv_model, 1, R.id.btn_confirm);
        await(() -> !device.commands.isEmpty());
        assertTrue(new String(device.commands.get(0)).contains(";remainThreshold=1;"));
        assertEquals(screen.getString(R.string.home_device_medium), screen.binding.textView14.getText().toString());
        assertEquals(1, stand.detail("PaperBoxMoudle/002").get("remainThreshold").getAsInt());
    }

    @Test
    public void md001UpdatesTheFirmwareOfBothModulesInTurn() throws Exception {
        String no = "MD0012401B011", no2 = "MD0012401B012";
        DeviceStandIn stand = DeviceScreen.withSecondModule(no, no2);
        // 1500 bytes filled from a fixed seed, so the image and its digest are the same on every
        // run.
        byte[] image = new byte[1500];
        // an image whose MD5 starts with 0: the app writes it without the leading zero
        new Random(20).nextBytes(image);
        // Puts the image on the server as version 9.9 before the screen opens; text15 showing
        // "9.9" below is the sign that the screen found it.
        stand.post("__test/firmware?fileName=md001.bin&version=9.9&categoryId=302", image);
        StandInBleDevice first = DeviceScreen.nearby(no, "C0:FF:EE:00:04:11");
        StandInBleDevice second = DeviceScreen.nearby(no2, "C0:FF:EE:00:04:12");
        PaperBoxModuleActivity screen = DeviceScreen.open(PaperBoxModuleActivity.class, stand.deviceId, new Intent().putExtra("deviceIcon", ""));
        // the screen offers the update once the file is downloaded
        await(() -> first.isConnected() && second.isConnected() && screen.binding.text15.getText().toString().contains("9.9"));

        // text16 starts the update and btn_agree in the popup confirms it.
        screen.binding.text16.performClick();
        DeviceStandIn.inPopup(R.id.btn_agree).performClick();
        // The modules are updated one after the other, so the waits check the first module's whole
        // image and then the second's.
        await(() -> first.firmware != null);
        assertArrayEquals(image, first.firmware);
        await(() -> second.firmware != null);
        assertArrayEquals(image, second.firmware);
        await(() -> screen.getString(R.string.device_update_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(screen.getString(R.string.device_update_success), ShadowToast.getTextOfLatestToast());
        // Once the update is done, the server keeps the new version as version2.
        assertEquals("9.9", stand.detail("PaperBoxMoudle").get("version2").getAsString());
    }
}
