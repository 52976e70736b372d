/*
 * Base for callbacks that store a downloaded OkHttp body under a directory and file name fixed at
 * construction. Subclasses supply onSuccess, onError and progress, while onStart and onCompleted
 * default to doing nothing.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import okhttp3.ResponseBody;

/**
 * A file download: saveFile writes the body to destFileDir/destFileName (on an io thread) and
 * reports progress on the main thread; DownloadObserver delivers start, success and error.
 */
public abstract class DownloadCallBack<T> {
    private final String destFileDir;
    private final String destFileName;

    public DownloadCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    public void onStart() {
    }

    public void onCompleted() {
    }

    public abstract void onSuccess(T t);

    public abstract void onError(Throwable e);

    public abstract void progress(long progress, long total);

    public void saveFile(ResponseBody body) throws IOException {
        File dir = new File(destFileDir);
        if (!dir.exists()) {
            // The result of mkdirs is not checked; if the folder is still missing,
            // FileOutputStream throws an IOException.
            dir.mkdirs();
        }
        // OkHttp gives -1 when the length is unknown, and that value is then passed as total.
        long total = body.contentLength();
        long sum = 0;
        byte[] buf = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(new File(dir, destFileName))) {
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
                sum += len;
                // A final copy for the lambda. For example, a 20000-byte body read in full
                // 8192-byte chunks reports 8192, 16384 and 20000; the posted calls can run after
                // saveFile returns.
                long done = sum;
                AndroidSchedulers.mainThread().scheduleDirect(() -> progress(done, total));
            }
        } finally {
            // Closes the body even when a read or write throws; the IOException still reaches the
            // caller.
            body.close();
        }
    }
}
