package unnamed;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import standin.BackendServer;

/**
 * Starts the backend stand-in once per JVM on a free port and points ApiConstants.BASE_URL at it.
 */
public final class StandIn {
    private static final OkHttpClient HTTP = new OkHttpClient();

    public static synchronized String url() {
        String url = System.getProperty("vallelia.api.url");
        if (url == null) {
            try {
                url = BackendServer.start(0).baseUrl();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("vallelia.api.url", url);
        }
        return url;
    }

    /** A test path of the stand-in; returns the envelope's data. */
    public static JsonObject call(String method, String path, byte[] body) throws Exception {
        Request.Builder b = new Request.Builder().url(url() + path);
        if (body != null) b.method(method, RequestBody.create(body, MediaType.get("application/octet-stream")));
        try (Response r = HTTP.newCall(b.build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    public static String code(String identity, int type) throws Exception {
        return call("GET", "__test/codes?identity=" + identity + "&type=" + type, null).get("data").getAsString();
    }
}
