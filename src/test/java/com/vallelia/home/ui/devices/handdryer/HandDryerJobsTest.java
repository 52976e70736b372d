/*
 * Exercises the HD185 hand dryer view model against the server that DeviceStandIn runs: settings
 * sent as hex commands, firmware offers, moving rooms and bulk-setting payloads. The load helper
 * fetches a device's detail and waits for it. Tests reload through the helper, or read the
 * server's detail, to show a change was stored. Each test uses its own device number, so its
 * server state is separate from the others. The firmware test observes the view model's update
 * notification, removes its observer afterwards and resets its flag before the request, because
 * the events object is shared.
 */
package com.vallelia.home.ui.devices.handdryer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import android.app.Application;

import androidx.lifecycle.Observer;

import com.vallelia.home.entity.devices.HandDryerDeviceEntity;
import com.vallelia.home.ui.devices.DeviceStandIn;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import unnamed.HexUtils;
import unnamed.RepositoryProvider;

/** Hand dryer HD185 jobs through its view model against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HandDryerJobsTest {

    /**
     * Returns only once the detail request has filled the device entity, so callers may read it at
     * once.
     */
    private HandDryerDeviceViewModel load(int deviceId) throws Exception {
        HandDryerDeviceViewModel vm = new HandDryerDeviceViewModel(RuntimeEnvironment.getApplication(),
                RepositoryProvider.provideHomeRepository());
        vm.requestHandDryerDeviceDetailGet(deviceId);
        DeviceStandIn.await(() -> vm.getDeviceEntity().get() != null);
        return vm;
    }

    @Test
    public void settingsGoToTheDeviceAsHexAndTheServerKeepsThem() throws Exception {
        DeviceStandIn stand = DeviceStandIn.withDevice("HD1851230001A");
        HandDryerDeviceViewModel vm = load(stand.deviceId);
        HandDryerDeviceEntity device = vm.getDeviceEntity().get();
        assertEquals("HD1851230001A", device.getDeviceNo());
        assertEquals(stand.roomId, device.getRoomId());

        device.setDryMode(2);
        device.setWindSpeed(55);
        device.setAutoSterilize(1);
        // Clears the last reply so the wait below sees only the answer to this step.
        vm.getUc().getSendSetResponseData().setValue(null);
        // Step 1 carries the changed settings; the reply is hex that decodes to a config command
        // for this device.
        vm.requestHandDryerDeviceSendSet(vm.getStrJsonObject(1), 1);
        DeviceStandIn.await(() -> vm.getUc().getSendSetResponseData().getValue() != null);
        String command = new String(HexUtils.hexStringToByteArray(vm.getUc().getSendSetResponseData().getValue()), StandardCharsets.UTF_8);
        assertTrue(command, command.startsWith("[config id=HD1851230001A") && command.contains("dryMode=2") && command.contains("windSpeed=55"));

        // the device's ack makes the screen send step 2, which the server answers with nothing to write
        vm.getUc().getSendSetResponseData().setValue(null);
        vm.requestHandDryerDeviceSendSet(vm.getStrJsonObject(2), 2);
        DeviceStandIn.settle();
        assertNull(vm.getUc().getSendSetResponseData().getValue());

        // A fresh load re-reads the server, proving the three settings were stored and not only
        // set on the entity.
        HandDryerDeviceEntity kept = load(stand.deviceId).getDeviceEntity().get();
        assertEquals(2, kept.getDryMode());
        assertEquals(55, kept.getWindSpeed());
        assertEquals(1, kept.getAutoSterilize());
    }

    @Test
    public void adminGetsNewerFirmwareFromTheServerAndTheServerLearnsTheInstalledVersion() throws Exception {
        DeviceStandIn stand = DeviceStandIn.withDevice("HD1851230003A");
        byte[] image = "HD185 firmware image".getBytes(StandardCharsets.UTF_8);
        // Publishes version 9.9.9 for category 1501 on the server, with the image bytes as its
        // file, before the view model asks about updates.
        stand.post("__test/firmware?fileName=hd185.bin&version=9.9.9&categoryId=1501", image);
        HandDryerDeviceViewModel vm = new HandDryerDeviceViewModel(RuntimeEnvironment.getApplication(),
                RepositoryProvider.provideHomeRepository());
        // Role 1 is set before the detail request so that the update offer is made to this view
        // model.
        vm.getRoleId().set(1);
        boolean[] offered = {false};
        Observer<Boolean> offer = x -> offered[0] = true;
        vm.getUc().getStartUpdateNotify().observeForever(offer);
        offered[0] = false; // an offer to an earlier screen may still wait on the shared events: it is delivered at once
        vm.requestHandDryerDeviceDetailGet(stand.deviceId);
        DeviceStandIn.await(() -> offered[0]);
        vm.getUc().getStartUpdateNotify().removeObserver(offer); // the events object is shared by every screen
        assertEquals("9.9.9", vm.getDeviceCheckUpdateEntity().get().getVersion());
        // The offered image is downloaded into the app's cache directory under the file name it
        // was published with, byte for byte.
        assertArrayEquals(image, Files.readAllBytes(new File(RuntimeEnvironment.getApplication().getCacheDir(), "hd185.bin").toPath()));

        // Reporting the installed version makes the server record 9.9.9 on the device.
        vm.requestDeviceSyncUpdate(stand.deviceId, "9.9.9");
        DeviceStandIn.settle();
        assertEquals("9.9.9", stand.detail("HandDryer").get("version").getAsString());
    }

    @Test
    public void movingToAnotherRoomReachesTheServer() throws Exception {
        DeviceStandIn stand = DeviceStandIn.withDevice("HD1851230004A");
        // Creates a second room in the device's space through the API and takes its new id from
        // the reply.
        int bath = stand.api("POST", "api/Space/Room/Add", "{\"spaceId\":" + stand.spaceId + ",\"roomName\":\"Bath\"}")
                .getAsJsonObject().get("roomId").getAsInt();
        HandDryerDeviceViewModel vm = load(stand.deviceId);
        vm.getDeviceEntity().get().setRoomId(bath);
        // Sends the entity with the new room id; the server's detail then shows the device in that
        // room.
        vm.requestDeviceModifyPost();
        DeviceStandIn.settle();
        assertEquals(bath, stand.detail("HandDryer").get("roomId").getAsInt());
    }

    @Test
    public void bulkSettingNamesTheHomeOrTheRoomAndIsSentAsStepZero() throws Exception {
        DeviceStandIn stand = DeviceStandIn.withDevice("HD1851230002A");
        HandDryerDeviceViewModel vm = load(stand.deviceId);
        // Argument 0 builds the payload for the whole home and 1 for the room. Both are step 0,
        // and the home payload names the space but no room.
        JSONObject home = new JSONObject(vm.getBatchSyncData(0));
        JSONObject room = new JSONObject(vm.getBatchSyncData(1));
        assertEquals(0, home.getInt("sendProcess"));
        assertEquals(stand.spaceId, home.getInt("batchSyncSpaceId"));
        assertFalse(home.has("batchSyncRoomId"));
        assertEquals(stand.roomId, room.getInt("batchSyncRoomId"));
        assertEquals(1, room.getInt("workStatus"));
    }
}
