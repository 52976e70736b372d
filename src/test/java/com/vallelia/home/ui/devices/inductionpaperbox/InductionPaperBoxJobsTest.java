/*
 * Drives the PD016 and ZM063 view models straight against a DeviceStandIn device record, with no
 * screen. Each test loads the detail, then edits fields on the loaded entity and sends a setting.
 * It waits for the hex reply in getSendSetResponseData(), decodes it to text and checks its
 * ";key=value;" fields. Finally it reads back what the server record holds. The commands carry the
 * entity's current fields, so the detail must arrive before any field is set or sent.
 */
package com.vallelia.home.ui.devices.inductionpaperbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.vallelia.home.entity.devices.InductionPaperBoxEntity;
import com.vallelia.home.entity.devices.ZMInductionPaperBoxEntity;
import com.vallelia.home.ui.devices.DeviceStandIn;
import com.vallelia.home.ui.devices.inductionpaperbox.zmpaperbox.ZMInductionPaperBoxViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import unnamed.HexUtils;
import unnamed.RepositoryProvider;

/** Induction paper boxes PD016 and ZM063: settings, paper test and unlock reach the device and the server keeps them. */
@RunWith(RobolectricTestRunner.class)
public class InductionPaperBoxJobsTest {
    /**
     * One Robolectric application that every view model in this class is built on; each test still
     * makes its own view model.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Turns a hex reply back into the command text the device got, bytes first and then UTF-8, so
     * assertions can search it for fields such as ";gearLength=40;".
     */
    private static String command(String hex) {
        return new String(HexUtils.hexStringToByteArray(hex), StandardCharsets.UTF_8);
    }

    @Test
    public void pd016SettingsAndPaperTestGoToTheDeviceAndAreKept() throws Exception {
        DeviceStandIn stand = DeviceStandIn.withDevice("PD016237A0001");
        InductionPaperBoxDeviceViewModel vm = new InductionPaperBoxDeviceViewModel(app, RepositoryProvider.provideHomeRepository());
        vm.requestInductionPaperBoxDetailGet(stand.deviceId);
        // The fields set below live on this loaded entity, so the wait for the detail request to
        // fill it has to come first.
        DeviceStandIn.await(() -> vm.getDeviceEntity().get() != null);
        InductionPaperBoxEntity box = vm.getDeviceEntity().get();
        assertEquals("PD016", box.getDeviceTypeNo());

        box.setGearLength(40);
        box.setCleanTipStatus(1);
        box.setCleanTipCount(30);
        box.setRemainThreshold(1);
        // getStrJsonObject(1, 0) builds the settings command from the entity just edited; its
        // second argument comes out as paperTest, so 0 gives ";paperTest=0;".
        vm.requestInductionPaperBoxSendSet(vm.getStrJsonObject(1, 0), 1);
        DeviceStandIn.await(() -> vm.getUc().getSendSetResponseData().getValue() != null);
        String sent = command(vm.getUc().getSendSetResponseData().getValue());
        assertTrue(sent, sent.contains(";gearLength=40;") && sent.contains(";cleanTipCount=30;") && sent.contains(";paperTest=0;"));

        // the test paper asks the device to feed one sheet of the current gear length
        vm.getUc().getSendSetResponseData().setValue(null);
        // Passing the gear length (40) as the second argument gives ";paperTest=40;". The reply
        // was cleared to null just before, so the wait matches this new reply and not the first
        // one.
        vm.requestInductionPaperBoxSendSet(vm.getStrJsonObject(1, box.getGearLength()), 1);
        DeviceStandIn.await(() -> vm.getUc().getSendSetResponseData().getValue() != null);
        assertTrue(command(vm.getUc().getSendSetResponseData().getValue()).contains(";paperTest=40;"));

        // detail reads the record the server stored under this path, which shows that the send
        // also kept every edited field and did not only reach the device.
        JsonObject kept = stand.detail("InductionPaperBox");
        assertEquals(40, kept.get("gearLength").getAsInt());
        assertEquals(1, kept.get("cleanTipStatus").getAsInt());
        assertEquals(30, kept.get("cleanTipCount").getAsInt());
        assertEquals(1, kept.get("remainThreshold").getAsInt());
    }

    @Test
    public void zm063UseModeUnlockAndPaperTestOverrideOnlyTheirField() throws Exception {
        DeviceStandIn stand = DeviceStandIn.withDevice("ZM0632401A001");
        ZMInductionPaperBoxViewModel vm = new ZMInductionPaperBoxViewModel(app, RepositoryProvider.provideHomeRepository());
        vm.requestZMInductionPaperBoxDeviceDetailGet(stand.deviceId);
        DeviceStandIn.await(() -> vm.getDeviceEntity().get() != null);
        ZMInductionPaperBoxEntity box = vm.getDeviceEntity().get();
        // Set before the unlock so the next assertion can show that the unlock command still
        // carries the current useMode.
        box.setUseMode(1);
        box.setGearLength(35);

        // the events are shared by every ZM063 screen, so a reply is told apart from the last one
        String last = vm.getUc().getSendSetResponseData().getValue();
        // getLockStatusData(1) builds a command with lockStatus=1 and paperTest=0 alongside the
        // entity's other fields, such as useMode=1.
        vm.requestZMInductionPaperBoxDeviceSendSet(vm.getLockStatusData(1), 1);
        // Objects.equals is used because last can be null when no earlier reply exists.
        DeviceStandIn.await(() -> !java.util.Objects.equals(vm.getUc().getSendSetResponseData().getValue(), last));
        String unlock = command(vm.getUc().getSendSetResponseData().getValue());
        assertTrue(unlock, unlock.contains(";lockStatus=1;") && unlock.contains(";paperTest=0;") && unlock.contains(";useMode=1;"));

        // Captured so the next wait looks for a reply that differs from the unlock one.
        String unlockReply = vm.getUc().getSendSetResponseData().getValue();
        // getPaperTestData(35) sends paperTest=35 with lockStatus back at 0, so the paper test
        // does not repeat the unlock.
        vm.requestZMInductionPaperBoxDeviceSendSet(vm.getPaperTestData(35), 1);
        // unlockReply is non-null here, so plain equals is enough.
        DeviceStandIn.await(() -> !unlockReply.equals(vm.getUc().getSendSetResponseData().getValue()));
        String test = command(vm.getUc().getSendSetResponseData().getValue());
        assertTrue(test, test.contains(";lockStatus=0;") && test.contains(";paperTest=35;"));

        // The ZM063 record sits under its own path, apart from PD016's "InductionPaperBox".
        JsonObject kept = stand.detail("InductionPaperBox/ZM");
        assertEquals(1, kept.get("useMode").getAsInt());
        assertEquals(35, kept.get("gearLength").getAsInt());
    }
}
