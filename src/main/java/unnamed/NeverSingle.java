/*
 * A Single that never completes: each subscriber gets EmptyDisposable.NEVER and then no success or
 * error, all through one shared INSTANCE.
 */
package unnamed;

import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;

public final class NeverSingle extends Single<Object> {

    public static final Single<Object> INSTANCE = new NeverSingle();

    private NeverSingle() {
    }

    @Override
    public void subscribeActual(SingleObserver<? super Object> observer) {
        observer.onSubscribe(EmptyDisposable.NEVER);
    }
}
