package com.vallelia.home.ui.devices;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.clj.fastble.BleManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import com.vallelia.home.StartApp;

import standin.StandInBleDevice;

/** A device screen opened as the room list opens it, with its stand-in device near the phone. */
public final class DeviceScreen {
    /** Bluetooth on and allowed, the FastBle manager set up (the home screen does it), the device advertising. */
    public static StandInBleDevice nearby(String deviceNo, String mac) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        BleManager.getInstance().init(app);
        return StandInBleDevice.advertise(app, deviceNo, mac);
    }

    /** A paper box module bound with a second module linked to it. */
    public static DeviceStandIn withSecondModule(String deviceNo, String deviceNo2) throws Exception {
        DeviceStandIn s = DeviceStandIn.withDevice(deviceNo);
        s.api("POST", "api/Device/Add", "{\"spaceId\":" + s.spaceId + ",\"roomId\":" + s.roomId + ",\"deviceNo\":\""
                + deviceNo2 + "\",\"linkId\":" + s.deviceId + "}");
        return s;
    }

    /** Opens the screen with the room list's extras: deviceId and roleId 1 (plus any given); {@link DeviceStandIn#closeScreens()} closes it. */
    public static <A extends Activity> A open(Class<A> screen, int deviceId, Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras)
                .putExtra("deviceId", deviceId).putExtra("roleId", 1);
        return StartApp.keep(Robolectric.buildActivity(screen, intent).setup());
    }

    /** Lets the screen's calls answer and its timers run (the clock moves on) until done holds; fails after about 5 s of device time. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        assertTrue("the awaited state never came", run(done));
    }

    /** Lets about 5 s of device time pass, for a step that must leave no trace. */
    public static void settle() throws InterruptedException {
        run(() -> false);
    }

    private static boolean run(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
        return done.getAsBoolean();
    }
}
