/*
 * Exercises the ZM090 diffuser's status and setting view models against the server that
 * DeviceStandIn runs. The status view model fetches the device, and the test checks its
 * temperature and humidity. The test then gives the fetched entity three plans and two oils and
 * passes it to the setting view model. After the save event fires, it reads the stored plans and
 * oils back from the server.
 */
package com.vallelia.home.ui.devices.aromatherapys.zmaromatherapys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.vallelia.home.entity.devices.ZMAromatherapyEntity;
import com.vallelia.home.entity.devices.ZMAromatherapyOil;
import com.vallelia.home.entity.devices.ZMAromatherapyWorkPlanEntity;
import com.vallelia.home.ui.devices.DeviceStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.RepositoryProvider;

/** Diffuser ZM090 jobs through its view models against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ZMAromatherapyJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void statusShowsClimateAndPlansPerAtomizerWithOilsAreKept() throws Exception {
        DeviceStandIn stand = DeviceStandIn.withDevice("ZM0901230001A");
        ZMAromatherapyViewModel vm = new ZMAromatherapyViewModel(app, RepositoryProvider.provideHomeRepository());
        vm.requestZMAromatherapyDetailGet(stand.deviceId);
        DeviceStandIn.await(() -> vm.getDeviceEntity().get() != null);
        ZMAromatherapyEntity device = vm.getDeviceEntity().get();
        // These are the climate values the server reports for this new device: 25 and 50.
        assertEquals(25, device.getTem());
        assertEquals(50, device.getHum());

        List<ZMAromatherapyWorkPlanEntity> plans = new ArrayList<>();
        // The arguments include start and end times in hhmm form, here 800 to 900, and a day
        // string whose first two positions are set. The fifth number, 0 here and 1 in the next
        // plan, is the atomizer that the server stores, as the asserts on the second plan show.
        plans.add(new ZMAromatherapyWorkPlanEntity(0, 0, 800, 900, "1100000", 0, true, 1, 0, 1));
        plans.add(new ZMAromatherapyWorkPlanEntity(0, 0, 900, 1000, "0000011", 1, true, 1, 0, 1));
        // With no day set, this plan is expected to be dropped, so two of the three reach the
        // server.
        plans.add(new ZMAromatherapyWorkPlanEntity(0, 0, 1000, 1100, "0000000", 1, true, 0, 0, 1));
        device.setPlans(plans);
        // The first oil is enabled and the second is not; the server is expected to keep both, in
        // this order.
        device.setOils(Arrays.asList(new ZMAromatherapyOil(true, "Lavender", 0), new ZMAromatherapyOil(false, "Cedar", 1)));
        ZMAromatherapySettingViewModel setting = new ZMAromatherapySettingViewModel(app, RepositoryProvider.provideHomeRepository());
        setting.getDeviceEntity().set(device);
        boolean[] saved = {false};
        // The event has no useful payload; the array flag only records that the save finished.
        setting.getSaveSuccessEvent().observeForever(x -> saved[0] = true);
        setting.requestAromatherapySendSet(0);
        DeviceStandIn.await(() -> saved[0]);
        assertTrue(saved[0]);

        JsonObject kept = stand.detail("Aromatherapy/ZM");
        JsonArray keptPlans = kept.getAsJsonArray("plans");
        assertEquals(2, keptPlans.size());
        // Index 1 is the second plan, which used atomizer 1 and the weekend-end day string
        // 0000011.
        assertEquals(1, keptPlans.get(1).getAsJsonObject().get("atomizer").getAsInt());
        assertEquals("0000011", keptPlans.get(1).getAsJsonObject().get("autoSprayDate").getAsString());
        JsonArray oils = kept.getAsJsonArray("oils");
        assertEquals("Lavender", oils.get(0).getAsJsonObject().get("oilName").getAsString());
        assertEquals(false, oils.get(1).getAsJsonObject().get("isEnabled").getAsBoolean());
    }
}
