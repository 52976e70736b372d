/*
 * Drives the HD185 hand dryer screen through its views and popups and checks what reaches the
 * server run by DeviceStandIn. Tests open the screen for their own device and click its layouts.
 * They pick options in popups, found by field name through DeviceStandIn.popup, and settle before
 * reading the server. Two tests bring up Bluetooth through the bluetooth helper and a nearby
 * device, to follow the offline reprovisioning and firmware paths. Other tests cover light
 * settings passed back as an activity result, rename and delete, a refused bulk setting, and a
 * user who is not an admin. The @After hook closes the screens after each test.
 */
package com.vallelia.home.ui.devices.handdryer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import com.clj.fastble.BleManager;
import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.vallelia.home.R;
import com.vallelia.home.enums.WifiConfigEnum;
import com.vallelia.home.ui.devices.ConnectDevicesConfigActivity;
import com.vallelia.home.ui.devices.DeviceScreen;
import com.vallelia.home.ui.devices.DeviceStandIn;
import com.vallelia.home.ui.dialog.devices.DeviceOfflinePopup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

import razerdp.basepopup.BasePopupWindow;
import standin.StandInBleDevice;

/** The hand dryer screen as the admin uses it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HandDryerScreenTest {
    /**
     * Closes the screens after every test so their popups and activities do not carry into the
     * next test.
     */
    @After
    public void close() throws Exception {
        DeviceStandIn.closeScreens();
    }

    @Test
    public void showsTheServersStatusAndSendsDryModeWindSpeedAndSterilize() throws Exception {
        DeviceStandIn stand = DeviceStandIn.withDevice("HD1851230101A");
        HandDryerDeviceActivity screen = stand.open(HandDryerDeviceActivity.class);
        // The screen shows the device number prefixed with ID: and the name of the room the server
        // placed it in.
        assertEquals("ID:HD1851230101A", screen.binding.tvDeviceNo.getText().toString());
        assertEquals("Hall", screen.binding.tvRoomName.getText().toString());
        // a fault shows its warning, and the warning goes once the device reports none
        stand.api("POST", "__test/device/state", "{\"deviceId\":" + stand.deviceId + ",\"faultStatus\":1}");
        screen.binding.getViewModel().requestHandDryerDeviceDetailGet(stand.deviceId);
        DeviceStandIn.settle();
        assertEquals(View.VISIBLE, screen.binding.viewFaultStatus.getVisibility());
        stand.api("POST", "__test/device/state", "{\"deviceId\":" + stand.deviceId + ",\"faultStatus\":0}");
        screen.binding.getViewModel().requestHandDryerDeviceDetailGet(stand.deviceId);
        DeviceStandIn.settle();
        assertEquals(View.GONE, screen.binding.viewFaultStatus.getVisibility());

        screen.binding.workModeLayout.performClick();
        // Position 1 in the mode list with save is expected to store dryMode 2, so a position is
        // not the mode value itself.
        DeviceStandIn.choose(DeviceStandIn.popup(screen, "mWorkModePopupWindow"), R.id.rv_radio_check, 1, R.id.btn_save);
        assertEquals(2, stand.detail("HandDryer").get("dryMode").getAsInt());

        screen.binding.windSpeedLayout.performClick();
        // Wheel position 3 leads, after save, to the custom wind-speed popup. A seek-bar progress
        // of 17 there is expected to store 55 and show it as 55%.
        BasePopupWindow wheel = DeviceStandIn.popup(screen, "mWindSpeedSettingPopup");
        ((WheelView) wheel.getContentView().findViewById(R.id.param_wheelPicker)).setDefaultPosition(3);
        wheel.getContentView().findViewById(R.id.btn_save).performClick();
        BasePopupWindow custom = DeviceStandIn.popup(screen, "mDeviceCustomWindSpeedPopup");
        ((SeekBar) custom.getContentView().findViewById(R.id.wind_speed_custom_view_seek_bar)).setProgress(17);
        custom.getContentView().findViewById(R.id.btn_save).performClick();
        DeviceStandIn.settle();
        assertEquals(55, stand.detail("HandDryer").get("windSpeed").getAsInt());
        assertEquals("55%", screen.binding.tvWindSpeed.getText().toString());

        // Toggling the sterilize switch sends autoSterilize 1 to the server.
        screen.binding.switchAutoSterilize.performClick();
        DeviceStandIn.settle();
        assertEquals(1, stand.detail("HandDryer").get("autoSterilize").getAsInt());
    }

    @Test
    public void anOfflineDeviceOffersWifiReprovisioningOverTheBluetoothLink() throws Exception {
        Application app = bluetooth();
        DeviceStandIn stand = DeviceStandIn.withDevice("HD1851230107A");
        // Marks the device offline on the server before the screen loads, so the screen offers
        // reprovisioning once the Bluetooth link is up.
        stand.api("POST", "__test/device/state", "{\"deviceId\":" + stand.deviceId + ",\"onlineStatus\":0}");
        StandInBleDevice device = StandInBleDevice.advertise(app, "HD1851230107A", "C0:FF:EE:00:01:07");
        HandDryerDeviceActivity screen = stand.open(HandDryerDeviceActivity.class);
        DeviceStandIn.await(device::isConnected);
        DeviceOfflinePopup offline = (DeviceOfflinePopup) DeviceStandIn.popup(screen, "mDeviceOfflinePopup");
        // The popup is shown only after the link is connected; the wait keeps the click from going
        // to a hidden popup.
        DeviceStandIn.await(offline::isShowing);
        // The popup's listener starts the Wi-Fi setup screen with the device's Bluetooth address
        // and the reconnect type.
        offline.clickListener.onClick(offline.getContentView());
        Intent reprovision = shadowOf(screen).getNextStartedActivity();
        assertEquals(ConnectDevicesConfigActivity.class.getName(), reprovision.getComponent().getClassName());
        assertEquals("C0:FF:EE:00:01:07", reprovision.getStringExtra("address"));
        assertEquals(WifiConfigEnum.RECONNECT.getWifiConfigType(), reprovision.getIntExtra("wifiConfigType", -1));
    }

    /**
     * Enables the adapter, grants the Bluetooth and location permissions and initialises
     * BleManager. A test calls it before advertising a device or opening a screen that connects to
     * one.
     */
    private static Application bluetooth() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        BleManager.getInstance().init(app);
        return app;
    }

    @Test
    public void lightSettingsComeBackToTheDryerWhichSendsThem() throws Exception {
        DeviceStandIn stand = DeviceStandIn.withDevice("HD1851230102A");
        HandDryerDeviceActivity screen = stand.open(HandDryerDeviceActivity.class);
        screen.binding.lightStateLayout.performClick();
        Intent asked = shadowOf(screen).getNextStartedActivity();
        HandDryerLightSettingActivity light = DeviceStandIn.open(asked, HandDryerLightSettingActivity.class);
        // Choosing the colorful option and saving finishes the light screen, and its result is
        // expected to store lightColor 1 and fullColor 0.
        light.binding.rbLightColorful.performClick();
        light.binding.toolbar.tvRightText.performClick();
        DeviceStandIn.settle();
        assertTrue(light.isFinishing());
        // The light screen's result is handed back to the dryer screen by hand; only then does the
        // dryer screen send the light settings to the server.
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, shadowOf(light).getResultIntent());
        DeviceStandIn.settle();
        assertEquals(1, stand.detail("HandDryer").get("lightColor").getAsInt());
        assertEquals(0, stand.detail("HandDryer").get("fullColor").getAsInt());
    }

    @Test
    public void renameThenDeleteClosesTheScreen() throws Exception {
        DeviceStandIn stand = DeviceStandIn.withDevice("HD1851230103A");
        HandDryerDeviceActivity screen = stand.open(HandDryerDeviceActivity.class);
        screen.binding.deviceNameLayout.performClick();
        ((EditText) DeviceStandIn.inPopup(R.id.edittext)).setText("Dryer by the door");
        DeviceStandIn.inPopup(R.id.btn_sure).performClick();
        DeviceStandIn.settle();
        assertEquals("Dryer by the door", stand.detail("HandDryer").get("deviceName").getAsString());

        screen.binding.deleteLayout.performClick();
        // Agreeing to delete removes the device and finishes the screen.
        DeviceStandIn.inPopup(R.id.btn_agree).performClick();
        DeviceStandIn.settle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void bulkSettingForTheRoomIsRefusedForADeviceWithoutRoom() throws Exception {
        DeviceStandIn stand = DeviceStandIn.withDevice("HD1851230104A");
        HandDryerDeviceActivity screen = stand.open(HandDryerDeviceActivity.class);
        // A room id of 0 stands for no room here, so choosing the room option (position 1) is
        // refused with the unbound hint toast.
        screen.binding.getViewModel().getDeviceEntity().get().setRoomId(0);
        screen.binding.makeBulkSettingLayout.performClick();
        DeviceStandIn.choose(DeviceStandIn.popup(screen, "makeBulkSettingPopup"), R.id.rv_radio_check, 1, R.id.btn_save);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.main_device_bulk_setting_unbound_hint), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aUserWhoIsNotAdminSeesNoSettingsToChange() throws Exception {
        DeviceStandIn stand = DeviceStandIn.withDevice("HD1851230105A");
        // Role 2 is passed in the intent; with it the name, bulk-setting and delete rows are
        // hidden, and the work-mode click creates no popup.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HandDryerDeviceActivity.class)
                .putExtra("deviceId", stand.deviceId).putExtra("roleId", 2);
        HandDryerDeviceActivity screen = DeviceStandIn.open(intent, HandDryerDeviceActivity.class);
        assertEquals(View.GONE, screen.binding.deviceNameLayout.getVisibility());
        assertEquals(View.GONE, screen.binding.makeBulkSettingLayout.getVisibility());
        assertEquals(View.INVISIBLE, screen.binding.deleteLayout.getVisibility());
        screen.binding.workModeLayout.performClick();
        // The popup field stays null because the click never built the popup.
        assertEquals(null, DeviceStandIn.popup(screen, "mWorkModePopupWindow"));
    }

    @Test
    public void newerFirmwareIsOfferedAndSentToTheDryerOverItsLink() throws Exception {
        String no = "HD1851230106A";
        DeviceStandIn stand = DeviceStandIn.withDevice(no);
        // the release the view-model test posts too, so either may be offered first
        stand.post("__test/firmware?fileName=hd185.bin&version=9.9.9&categoryId=1501", "HD185 firmware image".getBytes(StandardCharsets.UTF_8));
        // A device near the phone with this number and address, which the screen connects to over
        // Bluetooth.
        StandInBleDevice device = DeviceScreen.nearby(no, "C0:FF:EE:00:06:06");
        HandDryerDeviceActivity screen = stand.open(HandDryerDeviceActivity.class);
        // Waits for both the connection and the version row naming 9.9.9, since the firmware is
        // sent over the link only when both hold.
        DeviceStandIn.await(() -> device.isConnected() && screen.binding.tvDeviceVersion.getText().toString().contains("9.9.9"));

        screen.binding.layoutDeviceVersion.performClick();
        DeviceStandIn.inPopup(R.id.btn_agree).performClick();
        DeviceStandIn.await(() -> device.firmware != null);
        // The device receives exactly the published image bytes.
        assertArrayEquals("HD185 firmware image".getBytes(StandardCharsets.UTF_8), device.firmware);
        // After the update the row shows the installed version with a v prefix, and the server is
        // told the same version.
        DeviceStandIn.await(() -> "v9.9.9".equals(screen.binding.tvDeviceVersion.getText().toString()));
        assertEquals("v9.9.9", screen.binding.tvDeviceVersion.getText().toString());
        DeviceStandIn.settle();
        assertEquals("9.9.9", stand.detail("HandDryer").get("version").getAsString());
    }
}
