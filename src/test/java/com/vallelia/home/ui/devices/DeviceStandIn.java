package com.vallelia.home.ui.devices;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Random;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import standin.BackendServer;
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

    /** Runs the main looper until the condition holds (the app's calls answer on it), at most about 5 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        await(done, 1000);
    }

    /** Lets a call that leaves no trace on the screen finish. */
    public static void settle() throws InterruptedException {
        await(() -> false, 60);
    }

    private static void await(BooleanSupplier done, int rounds) throws InterruptedException {
        for (int i = 0; i < rounds && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
