/*
 * Wraps a source so that a user callback sees the upstream Disposable when the subscription
 * starts, and a user action runs when the downstream disposes. DoOnSubscribeObserver sits between
 * the source and the downstream. It calls onSubscribe before passing itself down and forwards
 * onSuccess, onError or onComplete. It stores the DISPOSED marker in upstream so that only the
 * first terminal signal is passed on.
 */
package unnamed;

import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;

public final class ObservableDoOnSubscribe<T> extends AbstractMaybe<T, T> {

    public final Consumer<? super Disposable> onSubscribe;
    public final Action2 onDispose;

    public ObservableDoOnSubscribe(Observable<T> source, Consumer<? super Disposable> onSubscribe, Action2 onDispose) {
        super(source);
        this.onSubscribe = onSubscribe;
        this.onDispose = onDispose;
    }

    @Override
    public void subscribeActual(Observer2<? super T> observer) {
        source.subscribe(new DoOnSubscribeObserver<>(observer, onSubscribe, onDispose));
    }

    public static final class DoOnSubscribeObserver<T> implements Observer2<T>, Disposable {

        public final Observer2<? super T> downstream;

        public final Consumer<? super Disposable> onSubscribe;
        public final Action2 onDispose;

        public Disposable upstream;

        public DoOnSubscribeObserver(Observer2<? super T> actual, Consumer<? super Disposable> onSubscribe, Action2 onDispose) {
            this.downstream = actual;
            this.onSubscribe = onSubscribe;
            this.onDispose = onDispose;
        }

        /**
         * onDispose runs first and on every call. Its failure goes to RxJavaPlugins.onError, so
         * the upstream is still disposed.
         */
        @Override
        public void dispose() {
            try {
                onDispose.run();
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                RxJavaPlugins.onError(ex);
            }
            upstream.dispose();
            upstream = DisposableHelper.DISPOSED;
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onComplete() {
            if (upstream != DisposableHelper.DISPOSED) {
                upstream = DisposableHelper.DISPOSED;
                downstream.onComplete();
            }
        }

        @Override
        public void onError(Throwable e) {
            // An error after a terminal signal or after dispose cannot go downstream and is
            // reported to RxJavaPlugins instead; a late success or completion is simply dropped.
            if (upstream != DisposableHelper.DISPOSED) {
                upstream = DisposableHelper.DISPOSED;
                downstream.onError(e);
            } else {
                RxJavaPlugins.onError(e);
            }
        }

        @Override
        public void onSubscribe(Disposable d) {
            try {
                onSubscribe.accept(d);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                d.dispose();
                upstream = DisposableHelper.DISPOSED;
                downstream.onSubscribe(EmptyDisposable.INSTANCE);
                downstream.onError(ex);
                return;
            }

            // validate rejects a second onSubscribe by disposing the new Disposable and reporting
            // the violation.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            if (upstream != DisposableHelper.DISPOSED) {
                upstream = DisposableHelper.DISPOSED;
                downstream.onSuccess(value);
            }
        }
    }
}
