package com.vallelia.home.ui.devices.aromatherapys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.vallelia.home.R;
import com.vallelia.home.entity.devices.AromatherapyWorkPlanEntity;
import com.vallelia.home.entity.devices.ZMAromatherapyWorkPlanEntity;
import com.vallelia.home.ui.devices.DeviceStandIn;
import com.vallelia.home.ui.devices.aromatherapys.zmaromatherapys.ZMAromatherapyActivity;
import com.vallelia.home.ui.devices.aromatherapys.zmaromatherapys.ZMAromatherapySettingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.WorkPlanAdapter;

/** The AD090 and ZM090 diffuser screens as the admin uses them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AromatherapyScreensTest {
    @After
    public void close() {
        DeviceStandIn.closeScreens();
    }

    @Test
    public void ad090SprayModeDurationAndAlarmAreSentAndTheTimedModeOffersTheWorkPlan() throws Exception {
        DeviceStandIn stand = DeviceStandIn.withDevice("AD0901287101A");
        AromatherapyDeviceActivity screen = stand.open(AromatherapyDeviceActivity.class);
        screen.binding.sprayModelView.performClick();
        DeviceStandIn.choose(DeviceStandIn.popup(screen, "mSprayModelPopup"), R.id.rv_model, 1, R.id.btn_confirm);
        assertEquals(1, stand.detail("Aromatherapy").get("sprayMode").getAsInt());
        assertEquals(View.VISIBLE, screen.binding.tvAdvancedSetting.getVisibility());

        screen.binding.sprayConcentrationView.performClick();
        DeviceStandIn.choose(DeviceStandIn.popup(screen, "mSprayDurationOfOncePopup"), R.id.rv_model, 3, R.id.btn_confirm);
        assertEquals(7, stand.detail("Aromatherapy").get("sprayDurationOfOnce").getAsInt());

        screen.binding.switchAlarmSound.performClick();
        DeviceStandIn.settle();
        assertEquals(0, stand.detail("Aromatherapy").get("alarmSound").getAsInt());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void ad090WorkPlanIsSavedAsPerHourPlansWithDayMasks() throws Exception {
        DeviceStandIn stand = DeviceStandIn.withDevice("AD0901287102A");
        stand.api("POST", "__test/device/state", "{\"deviceId\":" + stand.deviceId + ",\"sprayMode\":1}");
        AromatherapyDeviceActivity screen = stand.open(AromatherapyDeviceActivity.class);
        screen.binding.tvAdvancedSetting.performClick();
        AromatherapyAdvancedSettingActivity plan = DeviceStandIn.open(shadowOf(screen).getNextStartedActivity(), AromatherapyAdvancedSettingActivity.class);
        WorkPlanAdapter<AromatherapyWorkPlanEntity> grid = plan.getWorkPlanAdapter();
        assertEquals(24 * 8 + 1, grid.getData().size());
        grid.getData().get(9 * 8 + 2).setSelect(1); // 09:00, Tuesday
        grid.getData().get(9 * 8 + 5).setSelect(1); // 09:00, Friday
        plan.binding.valueText.performClick();
        DeviceStandIn.settle();
        assertTrue(plan.isFinishing());
        JsonArray plans = stand.detail("Aromatherapy").getAsJsonArray("plans");
        assertEquals(1, plans.size());
        JsonObject nine = plans.get(0).getAsJsonObject();
        assertEquals("0100100", nine.get("autoSprayDate").getAsString());
        assertEquals(900, nine.get("startTime").getAsInt());
        assertEquals(1000, nine.get("endTime").getAsInt());
    }

    @Test
    public void zm090ShowsClimateAndPaintsTheWholeWeekWithTheChosenOil() throws Exception {
        DeviceStandIn stand = DeviceStandIn.withDevice("ZM0901230101A");
        stand.api("POST", "__test/device/state", "{\"deviceId\":" + stand.deviceId
                + ",\"oils\":[{\"oilName\":\"Lavender\",\"isEnabled\":true},{\"oilName\":\"Cedar\",\"isEnabled\":true}]}");
        ZMAromatherapyActivity screen = stand.open(ZMAromatherapyActivity.class);
        assertEquals("25°C", screen.binding.tvTemperature.getText().toString());
        screen.binding.layout3.performClick();
        ZMAromatherapySettingActivity setting = DeviceStandIn.open(shadowOf(screen).getNextStartedActivity(), ZMAromatherapySettingActivity.class);

        setting.binding.tvSelectAll.performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.main_device_select_type),
                ((android.widget.TextView) DeviceStandIn.inPopup(R.id.tv_pointDate)).getText().toString());

        setting.binding.rvOils.measure(0, 0);
        setting.binding.rvOils.layout(0, 0, 1000, 1000);
        setting.binding.rvOils.getChildAt(1).performClick();
        setting.binding.tvSelectAll.performClick();
        setting.binding.saveText.performClick();
        DeviceStandIn.settle();
        JsonArray plans = stand.detail("Aromatherapy/ZM").getAsJsonArray("plans");
        assertEquals(24, plans.size());
        assertEquals(1, plans.get(0).getAsJsonObject().get("atomizer").getAsInt());
        assertEquals("1111111", plans.get(0).getAsJsonObject().get("autoSprayDate").getAsString());
    }
}
