/*
 * Turns any error from a network call into a ResponseThrowable that holds the original throwable,
 * a numeric category code and a localized message read from string resources. The instanceof chain
 * is checked from top to bottom and the first match decides. The order is HTTP status errors, then
 * JSON and parse failures, connection refusal, SSL failures, the two timeout kinds, unknown host,
 * and finally a catch-all.
 */
package unnamed;

import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;
import com.vallelia.common_base.R;
import com.vallelia.common_base.http.ResponseThrowable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

public class NetworkExceptionMapper {
    /**
     * Never returns null; each branch builds a new ResponseThrowable, and a null argument falls
     * through to the catch-all with code 1000.
     */
    public static ResponseThrowable handleException(Throwable e) {
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // Every HTTP error gets code 1003 whatever its status; only the message depends on the
            // status code.
            ResponseThrowable ex = new ResponseThrowable(e, 1003);
            switch (httpException.code()) {
                case 401:
                    ex.message = AppContextHolder.getContext().getString(R.string.service_error_401);
                    break;
                case 403:
                    ex.message = AppContextHolder.getContext().getString(R.string.service_error_403);
                    break;
                case 404:
                    ex.message = AppContextHolder.getContext().getString(R.string.service_error_404);
                    break;
                case 408:
                    ex.message = AppContextHolder.getContext().getString(R.string.service_error_408);
                    break;
                case 500:
                    ex.message = AppContextHolder.getContext().getString(R.string.service_error_500);
                    break;
                case 503:
                    ex.message = AppContextHolder.getContext().getString(R.string.service_error_503);
                    break;
                // Any status without its own case, for example 400 or 502, gets the general
                // network message.
                default:
                    ex.message = AppContextHolder.getContext().getString(R.string.main_toast_network);
                    break;
            }
            return ex;
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException
                || e instanceof MalformedJsonException) {
            ResponseThrowable ex = new ResponseThrowable(e, 1001);
            ex.message = AppContextHolder.getContext().getString(R.string.exception_json_fail);
            return ex;
        } else if (e instanceof ConnectException) {
            ResponseThrowable ex = new ResponseThrowable(e, 1002);
            ex.message = AppContextHolder.getContext().getString(R.string.exception_network_error);
            return ex;
        } else if (e instanceof SSLException) {
            ResponseThrowable ex = new ResponseThrowable(e, 1005);
            ex.message = AppContextHolder.getContext().getString(R.string.exception_ssl_error);
            return ex;
        } else if (e instanceof ConnectTimeoutException) {
            ResponseThrowable ex = new ResponseThrowable(e, 1006);
            ex.message = AppContextHolder.getContext().getString(R.string.exception_timeout_error);
            return ex;
        } else if (e instanceof SocketTimeoutException) {
            ResponseThrowable ex = new ResponseThrowable(e, 1006);
            ex.message = AppContextHolder.getContext().getString(R.string.exception_timeout_error);
            return ex;
        } else if (e instanceof UnknownHostException) {
            ResponseThrowable ex = new ResponseThrowable(e, 1006);
            ex.message = AppContextHolder.getContext().getString(R.string.exception_unknown_host_error);
            return ex;
        } else {
            ResponseThrowable ex = new ResponseThrowable(e, 1000);
            ex.message = AppContextHolder.getContext().getString(R.string.exception_other_error);
            return ex;
        }
    }
}
