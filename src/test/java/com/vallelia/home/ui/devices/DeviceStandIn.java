package com.vallelia.home.ui.devices;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vallelia.home.StartApp;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import razerdp.basepopup.BasePopupWindow;
import standin.BackendServer;
import unnamed.ReflectUtils;
import unnamed.RepositoryProvider;

/** The backend stand-in for device tests: a fresh user with a home, a room and one bound device. */
public final class DeviceStandIn {
    private static final OkHttpClient HTTP = new OkHttpClient();
    private String token;
    public int spaceId, roomId, deviceId;

    static String url() throws Exception {
        String url = System.getProperty("vallelia.api.url");
        if (url == null) {
            url = BackendServer.start(0).baseUrl();
            System.setProperty("vallelia.api.url", url);
        }
        return url;
    }

    public JsonElement api(String method, String path, String json) throws Exception {
        return call(method, path, json == null ? null : RequestBody.create(json, MediaType.get("application/json")));
    }

    /** Posts raw bytes, e.g. a firmware file to __test/firmware. */
    public JsonElement post(String path, byte[] body) throws Exception {
        return call("POST", path, RequestBody.create(body, MediaType.get("application/octet-stream")));
    }

    private JsonElement call(String method, String path, RequestBody body) throws Exception {
        Request.Builder b = new Request.Builder().url(url() + path);
        if (token != null) b.header("Authorization", "Bearer " + token);
        if (body != null) b.method(method, body);
        try (Response r = HTTP.newCall(b.build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject().get("data");
        }
    }

    /** Signs a new user in (the app's repository gets the token) and binds deviceNo in a room of a new home. */
    public static DeviceStandIn withDevice(String deviceNo) throws Exception {
        DeviceStandIn s = new DeviceStandIn();
        String phone = "139" + (10_000_000 + new Random().nextInt(89_999_999));
        s.api("GET", "api/Scaffold/VerifyCode/Send?IdentityName=" + phone + "&VerifyType=1", null);
        String code = s.api("GET", "__test/codes?identity=" + phone + "&type=1", null).getAsString();
        s.token = s.api("POST", "api/Account/LoginAndPwd", "{\"identityName\":\"" + phone
                + "\",\"applyTo\":1,\"clientType\":1,\"passCode\":\"" + code + "\"}").getAsJsonObject().get("token").getAsString();
        JsonObject home = s.api("POST", "api/Space/Add", "{\"spaceName\":\"Home\",\"rooms\":[{\"roomName\":\"Hall\"}]}").getAsJsonObject();
        s.spaceId = home.get("spaceId").getAsInt();
        s.roomId = home.getAsJsonArray("rooms").get(0).getAsJsonObject().get("roomId").getAsInt();
        s.api("POST", "api/Device/Add", "{\"spaceId\":" + s.spaceId + ",\"roomId\":" + s.roomId + ",\"deviceNo\":\"" + deviceNo + "\"}");
        for (JsonElement d : s.api("GET", "api/Device/List?SpaceId=" + s.spaceId, null).getAsJsonArray()) {
            if (deviceNo.equals(d.getAsJsonObject().get("deviceNo").getAsString())) s.deviceId = d.getAsJsonObject().get("deviceId").getAsInt();
        }
        RepositoryProvider.provideHomeRepository().saveToken(s.token);
        return s;
    }

    public JsonObject detail(String family) throws Exception {
        return api("GET", "api/Device/" + family + "/Detail?deviceId=" + deviceId, null).getAsJsonObject();
    }

    /** Opens a device screen the way the room list does, for the admin, once the server answered. */
    public <T extends Activity> T open(Class<T> screen) throws Exception {
        T activity = open(new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("deviceId", deviceId).putExtra("roleId", 1), screen);
        Object binding = screen.getField("binding").get(activity);
        Object model = binding.getClass().getMethod("getViewModel").invoke(binding);
        Object device = model.getClass().getMethod("getDeviceEntity").invoke(model);
        await(() -> ((ObservableField<?>) device).get() != null);
        settle();
        return activity;
    }

    /** Opens a screen with the given intent. */
    public static <T extends Activity> T open(Intent intent, Class<T> screen) throws Exception {
        T activity = StartApp.keep(Robolectric.buildActivity(screen, intent).setup());
        settle();
        return activity;
    }

    /** Closes the popups and the screens the test opened (some screens share their events through static objects). */
    public static void closeScreens() throws Exception {
        for (View window : new ArrayList<>(windows())) {
            if (window.getClass().getName().startsWith("razerdp.")) {
                ((WindowManager) window.getContext().getSystemService(Context.WINDOW_SERVICE)).removeViewImmediate(window);
            }
        }
        StartApp.closeAll();
    }

    @SuppressWarnings("unchecked")
    private static List<View> windows() throws Exception {
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        Field views = global.getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        return (List<View>) views.get(global);
    }

    /** The popup a screen keeps in the given field (its own or its superclass's). */
    public static BasePopupWindow popup(Object screen, String field) throws Exception {
        return (BasePopupWindow) ReflectUtils.getFieldValue(screen, field);
    }

    /** The view with the given id in the window shown last (an open popup). */
    @SuppressWarnings("unchecked")
    public static <V extends View> V inPopup(int id) throws Exception {
        settle();
        List<View> shown = windows();
        return (V) find(shown.get(shown.size() - 1), id);
    }

    private static View find(View view, int id) {
        if (view.getId() == id) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps a row of a popup's list, then one of its buttons. */
    public static void choose(BasePopupWindow popup, int list, int row, int button) throws Exception {
        RecyclerView rows = popup.getContentView().findViewById(list);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        rows.getChildAt(row).performClick();
        popup.getContentView().findViewById(button).performClick();
        settle();
    }

    /** Runs the main looper, its clock along with real time, until the condition holds (the app's calls answer on it), at most about 5 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        assertTrue("the awaited state never came", run(done, 1000));
    }

    /** Lets a call that leaves no trace on the screen finish. */
    public static void settle() throws InterruptedException {
        run(() -> false, 60);
    }

    private static boolean run(BooleanSupplier done, int rounds) throws InterruptedException {
        for (int i = 0; i < rounds && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return done.getAsBoolean();
    }
}
