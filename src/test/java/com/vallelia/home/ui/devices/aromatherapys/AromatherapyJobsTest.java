/*
 * Drives the AD090 diffuser's view models against the server that DeviceStandIn runs, with no
 * screens involved. The load helper fetches a device's detail and waits for it. The first test
 * changes spray settings on that entity, sends them as one command and reloads the device to check
 * that the server kept them. The second test hands a device with two extra plans to the
 * advanced-setting view model, saves it, and reads the stored plan list back from the server.
 */
package com.vallelia.home.ui.devices.aromatherapys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.vallelia.home.entity.devices.AromatherapyEntity;
import com.vallelia.home.entity.devices.AromatherapyWorkPlanEntity;
import com.vallelia.home.ui.devices.DeviceStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import unnamed.HexUtils;
import unnamed.RepositoryProvider;

/** Diffuser AD090 jobs through its view models against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AromatherapyJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds a fresh view model and waits until the detail request fills the device entity, so
     * every call returns a view model whose entity is non-null. Calling it again after a save
     * re-reads the server's copy rather than the edited object.
     */
    private AromatherapyDeviceViewModel load(int deviceId) throws Exception {
        AromatherapyDeviceViewModel vm = new AromatherapyDeviceViewModel(app, RepositoryProvider.provideHomeRepository());
        vm.requestAromatherapyDetailGet(deviceId);
        DeviceStandIn.await(() -> vm.getDeviceEntity().get() != null);
        return vm;
    }

    @Test
    public void sprayModeIntervalDurationAndAlarmReachTheDeviceAndAreKept() throws Exception {
        DeviceStandIn stand = DeviceStandIn.withDevice("AD0901287001A");
        AromatherapyDeviceViewModel vm = load(stand.deviceId);
        AromatherapyEntity device = vm.getDeviceEntity().get();
        device.setSprayMode(1);
        device.setSpraySpan(16);
        device.setSprayDurationOfOnce(5);
        device.setAlarmSound(1);
        // Clears any earlier reply so the wait below returns only on the reply to this send.
        vm.getUc().getSendSetResponseData().setValue(null);
        vm.requestAromatherapySendSet(vm.getStrJsonObject(1, 0), 1);
        DeviceStandIn.await(() -> vm.getUc().getSendSetResponseData().getValue() != null);
        // The reply is a hex string; decoding it to UTF-8 gives the key=value command text that
        // the asserts search.
        String command = new String(HexUtils.hexStringToByteArray(vm.getUc().getSendSetResponseData().getValue()), StandardCharsets.UTF_8);
        assertTrue(command, command.contains("sprayMode=1") && command.contains("spraySpan=16") && command.contains("alarmSound=1"));

        // A second load fetches the detail from the server again, so these values prove the server
        // stored them, not only that the entity was edited.
        AromatherapyEntity kept = load(stand.deviceId).getDeviceEntity().get();
        assertEquals(1, kept.getSprayMode());
        assertEquals(16, kept.getSpraySpan());
        assertEquals(5, kept.getSprayDurationOfOnce());
        assertEquals(1, kept.getAlarmSound());
    }

    @Test
    public void savedWorkPlanKeepsItsDayMasksAndDropsHoursWithNoDay() throws Exception {
        DeviceStandIn stand = DeviceStandIn.withDevice("AD0901287002A");
        AromatherapyEntity device = load(stand.deviceId).getDeviceEntity().get();
        // The start and end times use the hhmm form: 900 to 1000 is 09:00 to 10:00, and the
        // seven-character string marks the days on which the plan runs.
        device.getPlans().add(new AromatherapyWorkPlanEntity(900, 1000, "1010000", 1, 0, 1));
        // This plan's day string has no day set, so it is the one expected to be dropped, leaving
        // exactly one stored plan.
        device.getPlans().add(new AromatherapyWorkPlanEntity(1000, 1100, "0000000", 1, 0, 0));
        AromatherapyAdvancedSettingViewModel plan = new AromatherapyAdvancedSettingViewModel(app, RepositoryProvider.provideHomeRepository());
        plan.getDeviceEntity().set(device);
        boolean[] saved = {false};
        // The one-element array lets the lambda set a flag that the wait and assert read.
        plan.getSaveSuccessEvent().observeForever(x -> saved[0] = true);
        plan.requestAromatherapySendSet(0);
        DeviceStandIn.await(() -> saved[0]);
        assertTrue(saved[0]);

        JsonArray plans = stand.detail("Aromatherapy").getAsJsonArray("plans");
        assertEquals(1, plans.size());
        JsonObject kept = plans.get(0).getAsJsonObject();
        assertEquals("1010000", kept.get("autoSprayDate").getAsString());
        assertEquals(900, kept.get("startTime").getAsInt());
        assertNotNull(load(stand.deviceId).getDeviceEntity().get().getPlans());
    }
}
