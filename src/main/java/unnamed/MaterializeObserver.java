/*
 * Turns the terminal signal from a single-value source into a value for a Single. Success, error
 * and completion each reach the downstream onSuccess wrapped as a Notification. onSubscribe stores
 * the upstream disposable and hands this object downstream, so dispose and isDisposed act on the
 * upstream.
 */
package unnamed;

import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

/**
 * 作用：观察者从上游获得数据流后封装数据
 * 描述：事件类型封装,Notification观察者事件的串流
 */
public final class MaterializeObserver<T> implements SingleObserver<T>, Observer2<T>, CompletableObserver, Disposable {

    // 下游的观察者 Observer
    public final SingleObserver<? super Notification<T>> downstreamObserver;

    /**
     * Set only in onSubscribe, so dispose and isDisposed rely on onSubscribe having run first.
     */
    public Disposable upstreamDisposable;

    public MaterializeObserver(SingleObserver<? super Notification<T>> downstream) {
        this.downstreamObserver = downstream;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // validate refuses a second disposable, so the downstream receives onSubscribe only once.
        if (DisposableHelper.validate(this.upstreamDisposable, disposable)) {
            this.upstreamDisposable = disposable;
            // 利用观察者模式事件通知下游（向下游传递本对象）
            downstreamObserver.onSubscribe(this);
        }
    }

    @Override
    public void dispose() {
        upstreamDisposable.dispose();
    }

    @Override
    public boolean isDisposed() {
        return upstreamDisposable.isDisposed();
    }

    @Override
    public void onComplete() {
        downstreamObserver.onSuccess(Notification.createOnComplete());
    }

    @Override
    public void onError(Throwable e) {
        downstreamObserver.onSuccess(Notification.createOnError(e));
    }

    @Override
    public void onSuccess(T t) {
        downstreamObserver.onSuccess(Notification.createOnNext(t));
    }
}
