/*
 * A Completable that, on every subscription, passes the observer an empty disposable through
 * onSubscribe and then delivers the stored error through onError.
 */
package unnamed;

import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;

/**
 * 【错误】：向每个观察者分发一个错误事件
 */
public final class ErrorObservable extends BaseCompletable {

    public final Throwable error;

    public ErrorObservable(Throwable error) {
        this.error = error;
    }

    @Override
    public void subscribeActual(final CompletableObserver s) {
        EmptyDisposable.error(error, s);
    }
}
