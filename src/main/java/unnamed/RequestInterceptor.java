/*
 * Adds a bearer Authorization header to each outgoing OkHttp request when a login token is stored,
 * then passes the request on.
 */
package unnamed;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the stored login token with every request.
 */
public class RequestInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = UserPreferences.getInstance().getToken();
        // A null or empty token sends the request unchanged; otherwise header() replaces any
        // Authorization header already on it.
        if (!TextUtils.isEmpty(token)) {
            request = request.newBuilder().header("Authorization", "Bearer " + token).build();
        }
        return chain.proceed(request);
    }
}
