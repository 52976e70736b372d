/*
 * Runs the add-device screens (scan list, QR entry, Wi-Fi entry, connect, success) and the home
 * screen's room choice against advertised BLE devices and the backend reached through the app's
 * repository. setUp signs in a new user with a random phone number and a verification code,
 * creates a space with one room, turns Bluetooth and GPS on and grants the scan, connect, location
 * and camera permissions. Screens are launched directly with the extras the previous screen put in
 * the intent it started. Each step is therefore checked by the next started intent, a toast, a
 * popup or the network the device joined, and the After method closes the kept screens.
 */
package com.vallelia.home.ui.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.clj.fastble.BleManager;
import com.google.zxing.client.android.Intents;
import com.vallelia.home.R;
import com.vallelia.home.StartApp;
import com.vallelia.home.entity.HomeEntity;
import com.vallelia.home.entity.devices.DeviceEntity;
import com.vallelia.home.ui.main.MainActivity;
import com.vallelia.home.ui.main.fragment.homes.vm.HomeViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import standin.StandInBleDevice;
import unnamed.ActivityScanDevicesBinding;
import unnamed.ApiRepository;
import unnamed.FragmentMainHomeBinding;
import unnamed.ReflectUtils;
import unnamed.RepositoryProvider;
import unnamed.SpUtils;
import unnamed.StandIn;
import unnamed.WifiConfigBinding;

/** Adding a device and the home of the nearest device: the pairing screens with the stand-in device and the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PairingTest {
    /**
     * NO is the device number most tests pair, and MAC is the address it advertises under;
     * pairing() puts both into the extras.
     */
    private static final String NO = "SD0552411A001", MAC = "C0:FF:EE:00:00:01";
    private final Application app = RuntimeEnvironment.getApplication();
    private ApiRepository repo;
    private HomeEntity space;

    /**
     * Wraps a JSON string as an application/json body for the repository's post calls.
     */
    private static RequestBody json(String json) {
        return RequestBody.create(json, MediaType.get("application/json"));
    }

    @Before
    public void setUp() throws Exception {
        StandIn.url();
        repo = RepositoryProvider.provideHomeRepository();
        // An empty token replaces any saved one, so the code request and the login carry none from
        // a previous test.
        repo.saveToken("");
        // The phone number is "139" followed by a number from 10,000,000 to 99,999,998.
        // nextInt(89,999,999) yields 0 to 89,999,998, so every number has 11 digits and each run
        // signs up a new user.
        String phone = "139" + (10_000_000 + new Random().nextInt(89_999_999));
        // Requests a code for type 10. StandIn.code(phone, 10) then reads that code, and the token
        // the login returns is saved for every later repository call.
        repo.phoneCodeGet(phone, 10, null).blockingFirst();
        repo.saveToken(repo.loginPost(json("{\"identityName\":\"" + phone + "\",\"applyTo\":10,\"clientType\":1,\"password\":\"secret11\","
                + "\"passCode\":\"" + StandIn.code(phone, 10) + "\"}")).blockingFirst().getData().getToken());
        // The space gets a single room, which the success-screen test expects as the room list's
        // only row.
        space = repo.spaceAddPost(json("{\"spaceName\":\"Office\",\"rooms\":[{\"roomName\":\"Washroom\"}]}")).blockingFirst().getData();
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        // the home screen initialises the Bluetooth manager
        BleManager.getInstance().init(app);
    }

    /**
     * Each of up to 500 rounds idles the main looper and sleeps 10 ms, so replies from background
     * threads can post to it. idle() does not move the clock, so delayed tasks do not run here.
     * The method asserts the condition at the end, failing the test after about 5 s of real time.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Builds and sets up the screen with an intent carrying the extras, and passes it through
     * StartApp.keep, the same helper whose closeAll runs in the After method.
     */
    private Activity launch(Class<? extends Activity> screen, Bundle extras) {
        return StartApp.keep(Robolectric.buildActivity(screen, new Intent(app, screen).putExtras(extras)).setup());
    }

    @After
    public void closeScreens() {
        // their onDestroy stops the scan and drops the links
        StartApp.closeAll();
    }

    /**
     * Compares only the target class name of the started intent, not its extras.
     */
    private static void assertStarted(Class<? extends Activity> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /**
     * The binding belongs to the first child of android.R.id.content, the view the screen set as
     * its content. The unchecked cast lets each caller assign it to its own binding type.
     */
    @SuppressWarnings("unchecked")
    private static <B extends ViewDataBinding> B binding(Activity activity) {
        return DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    /**
     * A RecyclerView has no size and no children until it is measured and laid out. Without the
     * 1080×1920 layout, findViewHolderForAdapterPosition would find no holder.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * These are the extras the Wi-Fi and connect screens read: space, device number, address and
     * wifiConfigType. Each test passes the value it needs (0, 1 or 2).
     */
    private Bundle pairing(int type) {
        Bundle extras = new Bundle();
        extras.putInt("spaceId", space.getSpaceId());
        extras.putString("deviceNo", NO);
        extras.putString("address", MAC);
        extras.putInt("wifiConfigType", type);
        return extras;
    }

    @Test
    public void scanListsOnlyUnboundDevicesAndThePickedOneGoesToWifiEntry() throws Exception {
        StandInBleDevice.advertise(app, NO, MAC);
        // Of the three advertised devices, this one is added to the space through the backend
        // next, and the third has a number with a different prefix. That leaves NO as the only row
        // expected.
        StandInBleDevice.advertise(app, "SD0552411A002", "C0:FF:EE:00:00:02");
        StandInBleDevice.advertise(app, "XY0552411A003", "C0:FF:EE:00:00:03");
        repo.deviceAddPost(json("{\"spaceId\":" + space.getSpaceId() + ",\"deviceNo\":\"SD0552411A002\",\"deviceName\":\"bound\"}")).blockingFirst();
        Bundle extras = new Bundle();
        extras.putInt("spaceId", space.getSpaceId());
        Activity screen = launch(ScanDevicesActivity.class, extras);
        ActivityScanDevicesBinding b = binding(screen);
        waitFor(() -> b.rvDevices.getAdapter().getItemCount() == 1);
        // After one row shows, 500 ms more of clock time would let a late second row arrive; the
        // count must still be 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(1, b.rvDevices.getAdapter().getItemCount());

        row(b.rvDevices, 0).findViewById(R.id.btn_add_device).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertStarted(WifiConfigActivity.class, next);
        assertEquals(NO, next.getStringExtra("deviceNo"));
        assertEquals(MAC, next.getStringExtra("address"));
        // A device picked from the list goes on with wifiConfigType 0.
        assertEquals(0, next.getIntExtra("wifiConfigType", -1));
    }

    @Test
    public void addDeviceOfTheHomeMenuScansAndThePickedDeviceGoesToWifiEntry() throws Exception {
        StandInBleDevice.advertise(app, NO, MAC);
        SpUtils.getInstance().put("firstApplication", 1);
        Activity main = StartApp.run(StartApp.launch(), 3500);
        Object home = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("0");
        // The binding field is declared on the fragment's superclass, so it is read reflectively
        // from there.
        Field binding = home.getClass().getSuperclass().getDeclaredField("binding");
        binding.setAccessible(true);
        ((FragmentMainHomeBinding) binding.get(home)).moreButton.performClick();
        StartApp.run(main, 300);
        StartApp.find(R.id.tv_add_devices).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertStarted(ScanDevicesActivity.class, open);
        // the home screen goes to the background and stops its own scan
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        // The test builds the scan screen itself from the extras of the recorded intent, with the
        // home screen already paused.
        Activity scan = launch(ScanDevicesActivity.class, open.getExtras());
        ActivityScanDevicesBinding b = binding(scan);
        waitFor(() -> b.rvDevices.getAdapter().getItemCount() == 1);
        row(b.rvDevices, 0).findViewById(R.id.btn_add_device).performClick();
        Intent next = shadowOf(scan).getNextStartedActivity();
        assertStarted(WifiConfigActivity.class, next);
        // The spaceId chosen on the home screen reaches the Wi-Fi entry screen through the scan
        // screen.
        assertEquals(space.getSpaceId(), next.getIntExtra("spaceId", 0));
        assertEquals(NO, next.getStringExtra("deviceNo"));
    }

    @Test
    public void aCellularPaperBoxSkipsWifiEntryAndIsConnectedStraightAway() throws Exception {
        // The device number begins with PDG, the kind the test's name calls a cellular paper box.
        StandInBleDevice device = StandInBleDevice.advertise(app, "PDG162417A001", MAC);
        Bundle extras = new Bundle();
        extras.putInt("spaceId", space.getSpaceId());
        Activity scan = launch(ScanDevicesActivity.class, extras);
        ActivityScanDevicesBinding b = binding(scan);
        waitFor(() -> b.rvDevices.getAdapter().getItemCount() == 1);
        row(b.rvDevices, 0).findViewById(R.id.btn_add_device).performClick();
        Intent next = shadowOf(scan).getNextStartedActivity();
        // For this device the list leads straight to ConnectDevicesActivity, skipping Wi-Fi entry.
        assertStarted(ConnectDevicesActivity.class, next);

        Activity connect = launch(ConnectDevicesActivity.class, next.getExtras());
        // Twelve seconds of clock time cover the connect screen's whole exchange with the device.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        // the frame carries no network; the device reports connected over its own modem
        assertEquals("", device.joinedSsid);
        assertStarted(ConnectSuccessActivity.class, shadowOf(connect).getNextStartedActivity());
    }

    @Test
    public void qrCodeOfAnAvailableDeviceGoesToWifiEntryAndAWrongCodeIsRefused() throws Exception {
        Bundle extras = new Bundle();
        extras.putInt("spaceId", space.getSpaceId());
        Activity screen = launch(ScanDevicesActivity.class, extras);
        ActivityScanDevicesBinding b = binding(screen);

        // The right-hand toolbar text opens the QR capture screen for a result, which the test
        // feeds back with receiveResult.
        b.includeToolbar.tvRightText.performClick();
        Intent capture = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertStarted(ScanDevicesCodeActivity.class, capture);
        // "HELLO" is not a device number, so the screen shows the refusal toast.
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "HELLO"));
        assertEquals(screen.getString(2131755647), ShadowToast.getTextOfLatestToast());

        b.includeToolbar.tvRightText.performClick();
        capture = shadowOf(screen).getNextStartedActivityForResult().intent;
        // Drains the queue of started screens, so the later peek sees only what the valid code
        // starts; the loop's work is all in its condition.
        while (shadowOf(screen).getNextStartedActivity() != null) {
            // the capture screens started so far
        }
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, NO));
        // The valid code's next screen is started only after a step that does not finish at once,
        // so the test polls until a start is recorded.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertStarted(WifiConfigActivity.class, next);
        assertEquals(NO, next.getStringExtra("deviceNo"));
        // A device read from its QR code goes on with wifiConfigType 5, while one picked in the
        // list goes on with 0.
        assertEquals(5, next.getIntExtra("wifiConfigType", -1));
    }

    @Test
    public void wifiEntryRefusesAnEmptyNameAndAShortPassword() throws Exception {
        Activity screen = launch(WifiConfigActivity.class, pairing(0));
        WifiConfigBinding b = binding(screen);
        // An empty name with a valid password gets one toast, a 7-character password gets another
        // and starts nothing, and 8 characters pass.
        b.wifiNameText.setText("");
        b.passwordText.setText("12345678");
        b.nextButton.performClick();
        assertEquals(screen.getString(2131755378), ShadowToast.getTextOfLatestToast());

        b.wifiNameText.setText("Office");
        b.passwordText.setText("1234567");
        b.nextButton.performClick();
        assertEquals(screen.getString(2131755245), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        b.passwordText.setText("12345678");
        b.nextButton.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertStarted(ConnectDevicesActivity.class, next);
        assertEquals("Office", next.getStringExtra("wifiName"));
        assertEquals("12345678", next.getStringExtra("wifiPassword"));
        assertEquals(NO, next.getStringExtra("deviceNo"));
    }

    @Test
    public void theDeviceJoinsTheWifiSentToItAndTheCredentialsAreKept() throws Exception {
        // withNetwork gives the device the one name and password it accepts; joinedSsid records
        // the network it joined.
        StandInBleDevice device = StandInBleDevice.advertise(app, NO, MAC).withNetwork("Office", "12345678");
        Bundle extras = pairing(0);
        extras.putString("wifiName", "Office");
        extras.putString("wifiPassword", "12345678");
        Activity screen = launch(ConnectDevicesActivity.class, extras);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));

        assertEquals("Office", device.joinedSsid);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertStarted(ConnectSuccessActivity.class, next);
        assertEquals(NO, next.getStringExtra("deviceNo"));
        // After success the repository keeps the Wi-Fi name that was sent.
        assertEquals("Office", repo.getWifiName());
    }

    @Test
    public void aPaperBoxPairIsConfiguredTogether() throws Exception {
        // wifiConfigType 2, with deviceNo2, address2 and a deviceIcon, pairs two modules from one
        // screen, and both must join the network.
        StandInBleDevice first = StandInBleDevice.advertise(app, "MD0012411A001", MAC).withNetwork("Office", "12345678");
        StandInBleDevice second = StandInBleDevice.advertise(app, "MD0012411A002", "C0:FF:EE:00:00:02").withNetwork("Office", "12345678");
        Bundle extras = pairing(2);
        extras.putString("deviceNo", "MD0012411A001");
        extras.putString("deviceNo2", "MD0012411A002");
        extras.putString("address2", "C0:FF:EE:00:00:02");
        extras.putString("deviceIcon", "ZM-066D");
        extras.putString("wifiName", "Office");
        extras.putString("wifiPassword", "12345678");
        Activity screen = launch(ConnectDevicesActivity.class, extras);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));

        assertEquals("Office", first.joinedSsid);
        assertEquals("Office", second.joinedSsid);
        assertStarted(ConnectSuccessActivity.class, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aSecondModuleFromItsQrCodeIsFoundByScanningAndConfigured() throws Exception {
        StandInBleDevice module = StandInBleDevice.advertise(app, "MD0012411A002", "C0:FF:EE:00:00:02").withNetwork("Office", "12345678");
        Bundle extras = new Bundle();
        // Only deviceNo2 is given, with no address, so the screen must find the module by
        // scanning.
        extras.putInt("wifiConfigType", 3);
        extras.putString("deviceNo2", "MD0012411A002");
        extras.putString("deviceIcon", "ZM-066D");
        extras.putString("wifiName", "Office");
        extras.putString("wifiPassword", "12345678");
        Activity screen = launch(ConnectDevicesActivity.class, extras);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));

        assertEquals("Office", module.joinedSsid);
        assertStarted(ConnectSuccessActivity.class, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aKnownDeviceGetsNewWifiAndTheAppGoesHome() throws Exception {
        StandInBleDevice device = StandInBleDevice.advertise(app, NO, MAC).withNetwork("Home", "abcdefgh");
        // With type 1 the config screen goes through a popup: its btn_want_to_go_on_using button
        // leads to the connect screen, and success then returns to MainActivity rather than the
        // success screen.
        Activity config = launch(ConnectDevicesConfigActivity.class, pairing(1));
        ((TextView) config.findViewById(R.id.wifi_name_text)).setText("Home");
        ((TextView) config.findViewById(R.id.password_text)).setText("abcdefgh");
        config.findViewById(R.id.next_button).performClick();
        // Idling lets the screen show the popup the click leads to before the test fetches it.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_want_to_go_on_using).performClick();
        Intent next = shadowOf(config).getNextStartedActivity();
        assertStarted(ConnectDevicesActivity.class, next);

        Activity connect = launch(ConnectDevicesActivity.class, next.getExtras());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertEquals("Home", device.joinedSsid);
        assertStarted(MainActivity.class, shadowOf(connect).getNextStartedActivity());
    }

    @Test
    public void aWrongPasswordEndsInTheFailurePopup() throws Exception {
        StandInBleDevice device = StandInBleDevice.advertise(app, NO, MAC).withNetwork("Office", "12345678");
        Bundle extras = pairing(0);
        extras.putString("wifiName", "Office");
        // This password differs from the device's, so joinedSsid stays null and no screen starts.
        // Only the popup's btn_sure leads on, to MainActivity.
        extras.putString("wifiPassword", "87654321");
        Activity screen = launch(ConnectDevicesActivity.class, extras);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));

        assertNull(device.joinedSsid);
        assertNull(shadowOf(screen).getNextStartedActivity());
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.btn_sure).performClick();
        assertStarted(MainActivity.class, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void theDeviceIsAddedWithItsNameToTheChosenRoom() throws Exception {
        // The success screen lists the space's one room. The test picks it, types a name into
        // id_7f090108, and close_button then adds the device and returns to MainActivity.
        Activity screen = launch(ConnectSuccessActivity.class, pairing(0));
        RecyclerView rooms = screen.findViewById(R.id.room_recycler);
        waitFor(() -> rooms.getAdapter().getItemCount() == 1);
        row(rooms, 0).performClick();
        ((TextView) screen.findViewById(R.id.id_7f090108)).setText("Soap by the door");
        screen.findViewById(R.id.close_button).performClick();
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertStarted(MainActivity.class, shadowOf(screen).getNextStartedActivity());

        // Read back from the backend, the room holds exactly one device, with NO and the typed
        // name.
        int roomId = space.getRooms().get(0).getRoomId();
        List<DeviceEntity> devices = repo.deviceListGet(space.getSpaceId(), roomId).blockingFirst().getData();
        assertEquals(1, devices.size());
        assertEquals(NO, devices.get(0).getDeviceNo());
        assertEquals("Soap by the door", devices.get(0).getDeviceName());
    }

    @Test
    public void theHomeScreenSelectsTheHomeAndRoomOfTheNearestDevice() throws Exception {
        // A second space, Depot, receives the near device, while the far device goes into the
        // first space's room.
        HomeEntity depot = repo.spaceAddPost(json("{\"spaceName\":\"Depot\",\"rooms\":[{\"roomName\":\"Hall\"}]}")).blockingFirst().getData();
        int hall = depot.getRooms().get(0).getRoomId();
        // Each number is "SD055" followed by 8 random digits, so every run uses devices not yet
        // bound.
        String near = "SD055" + (10_000_000 + new Random().nextInt(89_999_999)), far = "SD055" + (10_000_000 + new Random().nextInt(89_999_999));
        repo.deviceAddPost(json("{\"spaceId\":" + depot.getSpaceId() + ",\"roomId\":" + hall + ",\"deviceNo\":\"" + near + "\"}")).blockingFirst();
        repo.deviceAddPost(json("{\"spaceId\":" + space.getSpaceId() + ",\"roomId\":" + space.getRooms().get(0).getRoomId()
                + ",\"deviceNo\":\"" + far + "\"}")).blockingFirst();
        // The last argument gives near -40 and far -80. The higher value is the nearer device, so
        // the home screen must choose Depot and its hall.
        StandInBleDevice.advertise(app, near, "C0:FF:EE:00:00:21", -40);
        StandInBleDevice.advertise(app, far, "C0:FF:EE:00:00:22", -80);
        SpUtils.getInstance().put("firstApplication", 1);
        // the home screen scans for 3 s, then asks where the devices it heard are, nearest first
        Activity main = StartApp.run(StartApp.launch(), 5000);
        // The home fragment, tagged "0", keeps its view model in a field named viewModel, read
        // here reflectively.
        HomeViewModel vm = (HomeViewModel) ReflectUtils.getFieldValue(((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("0"), "viewModel");
        assertEquals(depot.getSpaceId(), vm.events.nowHome.getValue().getSpaceId());
        assertEquals(hall, (int) vm.selectedRoomId.get());
    }
}
