/*
 * Runs the callable once per subscription and delivers its result or error to the observer, unless
 * the observer has disposed the subscription by then.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class CallableSingle<T> extends Single<T> {
    public final Callable<? extends T> callable;

    public CallableSingle(Callable<? extends T> callable) {
        this.callable = callable;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> observer) {
        Disposable d = io.reactivex.rxjava3.disposables.a.b();
        observer.onSubscribe(d);
        // Disposal is checked before the call, after a failure and before success, so disposing
        // while call() runs suppresses any delivery.
        if (!d.isDisposed()) {
            T value;
            try {
                value = Objects.requireNonNull(this.callable.call(), "The callable returned a null value");
            } catch (Throwable error) {
                Exceptions.throwIfFatal(error);
                // Fatal errors are rethrown first; a failure after disposal goes to the global
                // RxJavaPlugins handler rather than being lost.
                if (!d.isDisposed()) {
                    observer.onError(error);
                } else {
                    RxJavaPlugins.onError(error);
                }
                return;
            }
            if (!d.isDisposed()) {
                observer.onSuccess(value);
            }

        }
    }
}
