package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.vallelia.home.StartApp;
import com.vallelia.common_base.http.BaseResponse;
import com.vallelia.home.entity.HomeEntity;
import com.vallelia.home.entity.LoginEntity;
import com.vallelia.home.entity.MessageEntity;
import com.vallelia.home.entity.MessageSystemEntity;
import com.vallelia.home.ui.main.MainActivity;
import com.vallelia.home.ui.main.MainViewModel;

import java.time.Duration;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * A new signed-in user on the backend stand-in, with what the Me, Messages and Consumables tests need: a space,
 * devices in it, alarms and consumption (made through the stand-in's test paths).
 */
public final class MoreFixture {
    public final ApiRepository repo;
    public final String phone = "138" + (10_000_000 + new Random().nextInt(89_999_999));
    public final String token;
    public final int memberId;
    public HomeEntity space;
    /** The number given to the device added last (also its name). */
    public String lastDeviceNo;

    public MoreFixture() throws Exception {
        StandIn.url();
        repo = RepositoryProvider.provideHomeRepository();
        repo.saveToken("");
        run(repo.phoneCodeGet(phone, 10, null));
        String body = "{\"identityName\":\"" + phone + "\",\"applyTo\":10,\"clientType\":1,\"password\":\"secret11\",\"passCode\":\""
                + StandIn.code(phone, 10) + "\"}";
        BaseResponse<LoginEntity> r = run(repo.loginPost(json(body)));
        token = r.getData().getToken();
        memberId = r.getData().getMemberInfo().getMemberId();
        repo.saveToken(token);
    }

    public static RequestBody json(String body) {
        return RequestBody.create(body, MediaType.get("application/json"));
    }

    /** Runs the main looper, 1 ms of its clock per 2 ms of real time (a fast network), until the condition holds with nothing left to run now (network replies arrive on it; a reload queued behind a first reply can undo it); fails when it never does. */
    public static void idleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 5000; i++) {
            if (condition.getAsBoolean()) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.getAsBoolean()) return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the awaited state never came", condition.getAsBoolean());
    }

    /** Runs a call the way the view models do; returns what reached onResult. */
    @SuppressWarnings("unchecked")
    public static <T> T run(Observable<T> call) {
        AtomicReference<Object> result = new AtomicReference<>();
        AtomicReference<Boolean> done = new AtomicReference<>(false);
        call.compose(RxTransformers.schedulersTransformer()).compose(RxTransformers.exceptionTransformer())
                .doFinally(() -> done.set(true))
                .subscribe(new ResultSubscriber<Object>() {
                    @Override
                    public void onResult(Object o) {
                        result.set(o);
                    }
                });
        idleUntil(done::get);
        return (T) result.get();
    }

    /** Creates a space with one room and keeps it (with its room ids) in {@link #space}. */
    public HomeEntity newSpace(String name) {
        run(repo.spaceAddPost(json("{\"spaceName\":\"" + name + "\",\"rooms\":[{\"roomName\":\"Lobby\"}]}")));
        BaseResponse<List<HomeEntity>> list = run(repo.spaceListGet(0, 2));
        for (HomeEntity home : list.getData()) if (home.getSpaceName().equals(name)) space = home;
        return space;
    }

    /** Binds a device whose number starts with prefix (random digits fill it to 13) in the space's first room. */
    public int addDevice(String prefix) {
        StringBuilder no = new StringBuilder(prefix);
        Random random = new Random();
        while (no.length() < 13) no.append(random.nextInt(10));
        lastDeviceNo = no.toString();
        int roomId = space.getRooms().get(0).getRoomId();
        run(repo.deviceAddPost(json("{\"spaceId\":" + space.getSpaceId() + ",\"roomId\":" + roomId + ",\"deviceNo\":\"" + no + "\"}")));
        return run(repo.deviceListGet(space.getSpaceId(), 0)).getData().stream()
                .filter(d -> lastDeviceNo.equals(d.getDeviceNo())).findFirst().get().getDeviceId();
    }

    public int raiseAlarm(int deviceId, int alarmId) throws Exception {
        JsonObject r = StandIn.call("POST", "__test/device/alarm", ("{\"deviceId\":" + deviceId + ",\"alarmId\":" + alarmId + "}").getBytes());
        return r.getAsJsonObject("data").get("messageId").getAsInt();
    }

    public void consume(int deviceId, int goodsCategoryId, int unitCategoryId, int count, long timestamp) throws Exception {
        StandIn.call("POST", "__test/consume", ("{\"deviceId\":" + deviceId + ",\"goodsCategoryId\":" + goodsCategoryId
                + ",\"unitCategoryId\":" + unitCategoryId + ",\"count\":" + count + ",\"timestamp\":" + timestamp + "}").getBytes());
    }

    public static MessageSystemEntity firstSystemMessage(ApiRepository repo) {
        return MoreFixture.<BaseResponse<MessageEntity<MessageSystemEntity>>>run(repo.messagePageListGet(1, 20)).getData().getData().get(0);
    }

    /** The content of the popup shown last (BasePopup windows are PopupWindows). */
    public static View popupView() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Shows tab index of Main's bottom bar and returns its fragment. */
    public static <T> T selectTab(android.app.Activity main, int index) throws Exception {
        Object navigation = ReflectUtils.getFieldValue(main, "navigationController");
        navigation.getClass().getMethod("setSelect", int.class).invoke(navigation, index);
        shadowOf(Looper.getMainLooper()).idle();
        @SuppressWarnings("unchecked")
        T fragment = (T) ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(String.valueOf(index));
        return fragment;
    }

    /** Starts an activity with that intent; {@link #close()} destroys it (its observers must not outlive the test). */
    public <A extends Activity> A start(Class<A> type, Intent intent) {
        return StartApp.keep(Robolectric.buildActivity(type, intent).setup());
    }

    /** Starts Main as the launcher does, Bluetooth and its permissions granted; the Home tab has settled and handed on the space. */
    public MainActivity startMain(Intent intent) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(BlePermissions.getBlePermissions().toArray(new String[0]));
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        MainActivity main = start(MainActivity.class, intent);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // the tabs get the space once the Home tab has the server's list, in real time: a tab opened before that shows no space
        if (space != null && !"1".equals(intent.getStringExtra("custom"))) idleUntil(() -> ((MainViewModel) ReflectUtils.getFieldValue(main, "viewModel")).spaceBundle.getValue() != null);
        return main;
    }

    public void close() {
        StartApp.closeAll();
    }
}
