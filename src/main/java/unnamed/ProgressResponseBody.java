/*
 * Wraps a ResponseBody so that reading it reports download progress. source() lazily wraps the
 * body's stream in a counting source, and each read posts a DownLoadStateBean through RxBus with
 * the total length, the bytes read so far and the tag. Content type and length come straight from
 * the wrapped body.
 */
package unnamed;

import com.vallelia.common_base.http.download.DownLoadStateBean;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {

    public ResponseBody body;
    public BufferedSource bufferedSource;
    //下载标识
    public String tag;

    public ProgressResponseBody(ResponseBody responseBody) {
        this.body = responseBody;
    }


    /**
     * The tag marks which download an event belongs to; the one-argument constructor leaves it
     * null.
     */
    public ProgressResponseBody(ResponseBody responseBody, String tag) {
        this.body = responseBody;
        this.tag = tag;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Built once and cached, so the byte count keeps running across repeated source() calls
        // instead of restarting.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(source(body.source()));
        }
        return bufferedSource;
    }

    //自定义Source
    private Source source(Source source) {

        return new ForwardingSource(source) {
            public long totalBytesRead = 0;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {

                long bytesRead = super.read(sink, byteCount);
                // End of stream returns -1, which adds 0. For a 1000-byte body read as 400, then
                // 600, then -1, the posted events carry 400, 1000 and 1000.
                totalBytesRead += bytesRead == -1 ? 0 : bytesRead;
                // contentLength() is the wrapped body's value, which OkHttp reports as -1 when the
                // length is unknown.
                RxBus.getDefault().post(new DownLoadStateBean(contentLength(), totalBytesRead, getTag(ProgressResponseBody.this)));
                return bytesRead;
            }
        };
    }

    public static String getTag(ProgressResponseBody progressResponseBody) {
        return progressResponseBody.tag;
    }

}
