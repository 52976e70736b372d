/*
 * Tests HomeViewModel directly, with no screen. setUp logs in a fresh account and creates homes A,
 * B and C in that order. Each test triggers a request, such as requestSpaceList,
 * requestDevicePositionPost or requestSpaceUserAccpetPut, then pumps the main looper until
 * events.nowHome is set. Results are read from events.nowHome and selectedRoomId after the looper
 * has settled. The rules under test are the order used to pick the current home, and how a nearby
 * BLE device or an accepted invite steers that pick.
 */
package com.vallelia.home.ui.main.fragment.homes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.clj.fastble.data.BleDevice;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vallelia.home.entity.HomeEntity;
import com.vallelia.home.entity.LoginEntity;
import com.vallelia.home.ui.main.fragment.homes.vm.HomeViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Random;
import java.util.function.BooleanSupplier;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import unnamed.ApiRepository;
import unnamed.RepositoryProvider;
import unnamed.StandIn;

/** Which home the Home tab shows and the nearest device's home and room, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeViewModelRulesTest {
    private ApiRepository repo;
    /**
     * Space ids in creation order; the first-home rule expects a and the last-home rule expects c.
     */
    private int a, b, c;

    static RequestBody json(String json) {
        return RequestBody.create(json, MediaType.get("application/json"));
    }

    static <T> T call(Observable<T> call) {
        // Blocks for the first emission, so an error from the request surfaces as an exception in
        // the test.
        return call.blockingFirst();
    }

    /**
     * Idles the main looper at most 400 times with 5 ms sleeps, roughly two seconds, and stops as
     * soon as done holds. It never fails on timeout, leaving the caller's assertion to report the
     * miss. The final idle runs anything posted after the last check.
     */
    static void pump(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A new account with homes A, B and C (B has a room "Hall"), logged in. */
    @Before
    public void setUp() throws Exception {
        StandIn.url();
        repo = RepositoryProvider.provideHomeRepository();
        // Token and saved home are reset first, so nothing from an earlier test leaks into the
        // login or into the first pick below.
        repo.saveToken("");
        repo.saveNowFamilyId(0);
        String phone = "138" + (10_000_000 + new Random().nextInt(89_999_999));
        // A code is requested before login, and StandIn.code supplies the matching passCode for
        // the same phone and 10.
        call(repo.phoneCodeGet(phone, 10, null));
        LoginEntity login = call(repo.loginPost(json("{\"identityName\":\"" + phone + "\",\"applyTo\":10,\"clientType\":1,\"password\":\"secret11\",\"passCode\":\""
                + StandIn.code(phone, 10) + "\"}"))).getData();
        repo.saveToken(login.getToken());
        // Token and member id are saved so later requests run as this account; the invite test
        // reads the member id back.
        repo.saveMemberId(login.getMemberInfo().getMemberId());
        a = call(repo.spaceAddPost(json("{\"spaceName\":\"A\"}"))).getData().getSpaceId();
        // Only B gets a room, and nearestDeviceSelectsItsHomeAndRoom places its device there.
        b = call(repo.spaceAddPost(json("{\"spaceName\":\"B\",\"rooms\":[{\"roomName\":\"Hall\"}]}"))).getData().getSpaceId();
        c = call(repo.spaceAddPost(json("{\"spaceName\":\"C\"}"))).getData().getSpaceId();
    }

    private HomeViewModel loaded(HomeViewModel vm) throws InterruptedException {
        // Cleared so pump waits for a new value; otherwise reusing a view model would return at
        // once with the previous home.
        vm.events.nowHome.setValue(null);
        vm.requestSpaceList(0, 2);
        pump(() -> vm.events.nowHome.getValue() != null);
        return vm;
    }

    private HomeViewModel newViewModel() {
        return new HomeViewModel(RuntimeEnvironment.getApplication(), repo);
    }

    @Test
    public void homeIsPickedByInviteThenLastThenSavedThenFirst() throws Exception {
        // Trace: nothing saved gives a, the first home; saving b gives b; selectLastHome gives c,
        // the last created, even though b is still saved; needSelectDefault with pendingSpaceId a
        // gives a, although selectLastHome stays set on the same view model.
        assertEquals(a, loaded(newViewModel()).events.nowHome.getValue().getSpaceId());

        repo.saveNowFamilyId(b);
        assertEquals(b, loaded(newViewModel()).events.nowHome.getValue().getSpaceId());

        HomeViewModel vm = newViewModel();
        vm.selectLastHome.set(true);
        assertEquals(c, loaded(vm).events.nowHome.getValue().getSpaceId());

        vm.needSelectDefault.set(true);
        vm.pendingSpaceId = a;
        assertEquals(a, loaded(vm).events.nowHome.getValue().getSpaceId());
    }

    @Test
    public void nearestDeviceSelectsItsHomeAndRoom() throws Exception {
        HomeViewModel vm = loaded(newViewModel());
        HomeEntity home = null;
        // B is looked up by id because homeList order is not asserted; its only room is Hall.
        for (HomeEntity h : vm.homeList) if (h.getSpaceId() == b) home = h;
        int hall = home.getRooms().get(0).getRoomId();
        String no = "MD001" + (10_000_000 + new Random().nextInt(89_999_999));
        call(repo.deviceAddPost(json("{\"spaceId\":" + b + ",\"roomId\":" + hall + ",\"deviceNo\":\"" + no + "\",\"deviceName\":\"Box\"}")));

        BluetoothDevice near = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:00:00:01");
        // The Bluetooth name is set to the device number, the only value tying this scan result to
        // the device added above.
        shadowOf(near).setName(no);
        vm.bleDevices.add(new BleDevice(near, -40, null, 0));
        // Reset so the pump below waits for the selection made from the scan.
        vm.events.nowHome.setValue(null);
        vm.requestDevicePositionPost();
        pump(() -> vm.events.nowHome.getValue() != null);
        assertEquals(b, vm.events.nowHome.getValue().getSpaceId());
        assertEquals(hall, (int) vm.selectedRoomId.get());
    }

    @Test
    public void acceptingAnInviteSelectsTheJoinedHome() throws Exception {
        // Read before the token is swapped, so it is the first account's member id.
        int inviter = repo.getMemberId();
        String phone = "136" + (10_000_000 + new Random().nextInt(89_999_999));
        call(repo.phoneCodeGet(phone, 10, null));
        // Only the token is replaced; the saved member id still belongs to the first account.
        repo.saveToken(call(repo.loginPost(json("{\"identityName\":\"" + phone + "\",\"applyTo\":10,\"clientType\":1,\"password\":\"secret11\",\"passCode\":\""
                + StandIn.code(phone, 10) + "\"}"))).getData().getToken());
        // The second account gets a home of its own, so loaded has a current home to return before
        // the invite is accepted.
        call(repo.spaceAddPost(json("{\"spaceName\":\"Own\"}")));
        HomeViewModel vm = loaded(newViewModel());
        vm.events.nowHome.setValue(null);
        vm.needSelectDefault.set(true);
        vm.requestSpaceUserAccpetPut(inviter, b);
        pump(() -> vm.events.nowHome.getValue() != null);
        // After accepting, the selection moves to b, the home joined through the invite.
        assertEquals(b, vm.events.nowHome.getValue().getSpaceId());
    }
}
