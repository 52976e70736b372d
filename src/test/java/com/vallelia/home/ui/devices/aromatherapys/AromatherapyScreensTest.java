/*
 * Drives the real AD090 and ZM090 screens by clicking their views and popups, and checks the
 * values that land on the server run by DeviceStandIn. Each test opens a screen for a device of
 * its own, picks options through DeviceStandIn.choose or by setting adapter data, then settles
 * pending work before reading the server's detail. One test also brings up Bluetooth and a
 * StandInBleDevice to follow a test spray over the link. The @After hook closes the screens after
 * every test, so none leaks into the next.
 */
package com.vallelia.home.ui.devices.aromatherapys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.view.View;

import com.clj.fastble.BleManager;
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

import java.nio.charset.StandardCharsets;

import standin.StandInBleDevice;
import unnamed.WorkPlanAdapter;

/** The AD090 and ZM090 diffuser screens as the admin uses them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AromatherapyScreensTest {
    /**
     * Runs after every test and closes the activities it opened, so a later test does not find
     * popups or screens left over from this one.
     */
    @After
    public void close() throws Exception {
        DeviceStandIn.closeScreens();
    }

    @Test
    public void ad090SprayModeDurationAndAlarmAreSentAndTheTimedModeOffersTheWorkPlan() throws Exception {
        DeviceStandIn stand = DeviceStandIn.withDevice("AD0901287101A");
        AromatherapyDeviceActivity screen = stand.open(AromatherapyDeviceActivity.class);
        screen.binding.sprayModelView.performClick();
        // Picks position 1 in the mode list and confirms. The server then holds sprayMode 1, and
        // in that mode the advanced-setting entry becomes visible.
        DeviceStandIn.choose(DeviceStandIn.popup(screen, "mSprayModelPopup"), R.id.rv_model, 1, R.id.btn_confirm);
        assertEquals(1, stand.detail("Aromatherapy").get("sprayMode").getAsInt());
        assertEquals(View.VISIBLE, screen.binding.tvAdvancedSetting.getVisibility());

        screen.binding.sprayConcentrationView.performClick();
        // Picking position 3 in the duration list is expected to store 7, so positions map to
        // values rather than to their index.
        DeviceStandIn.choose(DeviceStandIn.popup(screen, "mSprayDurationOfOncePopup"), R.id.rv_model, 3, R.id.btn_confirm);
        assertEquals(7, stand.detail("Aromatherapy").get("sprayDurationOfOnce").getAsInt());

        screen.binding.switchAlarmSound.performClick();
        DeviceStandIn.settle();
        assertEquals(0, stand.detail("Aromatherapy").get("alarmSound").getAsInt());
    }

    @Test
    public void ad090TestSprayGoesOverBluetoothAndTheDevicesAckCountsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Enables the Bluetooth adapter and grants the scan, advertise, connect and location
        // permissions before BleManager is initialised; the screen's link to the advertised device
        // depends on all three.
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        BleManager.getInstance().init(app);
        DeviceStandIn stand = DeviceStandIn.withDevice("AD0901287103A");
        StandInBleDevice device = StandInBleDevice.advertise(app, "AD0901287103A", "C0:FF:EE:00:01:03");
        AromatherapyDeviceActivity screen = stand.open(AromatherapyDeviceActivity.class);
        // Waits until the link is up before clicking, otherwise the test spray would have no
        // connection to go over.
        DeviceStandIn.await(device::isConnected);
        DeviceStandIn.settle();

        screen.binding.testSprayView.performClick();
        // The count on the screen rises to 1 only after the device acknowledges the spray, so the
        // test polls the text rather than reading it right after the click.
        DeviceStandIn.await(() -> "1".contentEquals(screen.binding.tvTodayUseCount.getText()));
        assertEquals("1", screen.binding.tvTodayUseCount.getText().toString());
        // The last bytes the device received are read as UTF-8 and must be a config command for
        // this device number.
        assertTrue(new String(device.commands.get(device.commands.size() - 1), StandardCharsets.UTF_8).startsWith("[config id=AD0901287103A"));

        // With power status set to 0 on the entity, the same click shows a toast instead of
        // spraying.
        screen.binding.getViewModel().getDeviceEntity().get().setPowerStatus(0);
        screen.binding.testSprayView.performClick();
        DeviceStandIn.settle();
        assertEquals(app.getString(2131755303), ShadowToast.getTextOfLatestToast()); // the screen's no-power toast
    }

    @SuppressWarnings("unchecked")
    @Test
    public void ad090WorkPlanIsSavedAsPerHourPlansWithDayMasks() throws Exception {
        DeviceStandIn stand = DeviceStandIn.withDevice("AD0901287102A");
        // Puts the device in sprayMode 1 on the server before the screen loads it. In that mode
        // the first test sees the advanced-setting entry shown, which this test clicks next.
        stand.api("POST", "__test/device/state", "{\"deviceId\":" + stand.deviceId + ",\"sprayMode\":1}");
        AromatherapyDeviceActivity screen = stand.open(AromatherapyDeviceActivity.class);
        screen.binding.tvAdvancedSetting.performClick();
        // Takes the intent the click started and opens the advanced-setting activity from it.
        AromatherapyAdvancedSettingActivity plan = DeviceStandIn.open(shadowOf(screen).getNextStartedActivity(), AromatherapyAdvancedSettingActivity.class);
        WorkPlanAdapter<AromatherapyWorkPlanEntity> grid = plan.getWorkPlanAdapter();
        // The grid has 8 cells per hour row for 24 hours plus one more, 193 cells in all. Cell 9 *
        // 8 + 2 = 74 is row 9, column 2.
        assertEquals(24 * 8 + 1, grid.getData().size());
        grid.getData().get(9 * 8 + 2).setSelect(1); // 09:00, Tuesday
        grid.getData().get(9 * 8 + 5).setSelect(1); // 09:00, Friday
        plan.binding.valueText.performClick();
        DeviceStandIn.settle();
        assertTrue(plan.isFinishing());
        JsonArray plans = stand.detail("Aromatherapy").getAsJsonArray("plans");
        assertEquals(1, plans.size());
        JsonObject nine = plans.get(0).getAsJsonObject();
        // Columns 2 and 5 become positions 1 and 4 of the day string, giving 0100100. Both days
        // share hour 9, so they are saved as one plan rather than two.
        assertEquals("0100100", nine.get("autoSprayDate").getAsString());
        assertEquals(900, nine.get("startTime").getAsInt());
        // Hour 9 is saved in hhmm form as 900 to 1000.
        assertEquals(1000, nine.get("endTime").getAsInt());
    }

    @Test
    public void zm090ShowsClimateAndPaintsTheWholeWeekWithTheChosenOil() throws Exception {
        // a new ZM090, as the server reports it: two atomizers with their oils
        DeviceStandIn stand = DeviceStandIn.withDevice("ZM0901230101A");
        ZMAromatherapyActivity screen = stand.open(ZMAromatherapyActivity.class);
        assertEquals("25°C", screen.binding.tvTemperature.getText().toString());
        screen.binding.layout3.performClick();
        ZMAromatherapySettingActivity setting = DeviceStandIn.open(shadowOf(screen).getNextStartedActivity(), ZMAromatherapySettingActivity.class);

        // Pressing select-all before any oil is chosen shows a popup whose text asks for a type,
        // and nothing is painted yet.
        setting.binding.tvSelectAll.performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.main_device_select_type),
                ((android.widget.TextView) DeviceStandIn.inPopup(R.id.tv_pointDate)).getText().toString());

        // Measures and lays out the oil list so its child views exist; without this, getChildAt
        // would have no child to click.
        setting.binding.rvOils.measure(0, 0);
        setting.binding.rvOils.layout(0, 0, 1000, 1000);
        // Child 1 is the second oil, which the saved plans record as atomizer 1.
        setting.binding.rvOils.getChildAt(1).performClick();
        setting.binding.tvSelectAll.performClick();
        setting.binding.saveText.performClick();
        DeviceStandIn.settle();
        JsonArray plans = stand.detail("Aromatherapy/ZM").getAsJsonArray("plans");
        // Select-all paints every hour of every day, so the server holds 24 plans, one per hour,
        // each with the day string 1111111.
        assertEquals(24, plans.size());
        assertEquals(1, plans.get(0).getAsJsonObject().get("atomizer").getAsInt());
        assertEquals("1111111", plans.get(0).getAsJsonObject().get("autoSprayDate").getAsString());
    }
}
