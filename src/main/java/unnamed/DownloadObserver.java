/*
 * Forwards each of the four RxJava Observer events for a ResponseBody stream to the matching
 * DownloadCallBack method.
 */
package unnamed;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import okhttp3.ResponseBody;

/**
 * Passes a download's events on to its DownloadCallBack.
 */
public class DownloadObserver implements Observer<ResponseBody> {
    private final DownloadCallBack callBack;

    public DownloadObserver(DownloadCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Fires on subscription, before any body arrives; the Disposable is not kept.
        callBack.onStart();
    }

    @Override
    public void onNext(ResponseBody responseBody) {
        callBack.onSuccess(responseBody);
    }

    @Override
    public void onError(Throwable e) {
        callBack.onError(e);
    }

    @Override
    public void onComplete() {
        // Not reached after onError, per the Observer contract.
        callBack.onCompleted();
    }
}
