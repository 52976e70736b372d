/*
 * Emits its stored value to each observer synchronously, calling onSubscribe and then onSuccess.
 * It also hands the same value to callers through get.
 */
package unnamed;

/**
 * Signals a constant value.
 *
 * @param <T> the value type
 */
public final class MaybeJust<T> extends Maybe<T> implements ScalarSupplier<T> {

    public final T value;

    public MaybeJust(T value) {
        this.value = value;
    }

    @Override
    public void subscribeActual(MaybeObserver<? super T> observer) {
        observer.onSubscribe(io.reactivex.rxjava3.disposables.a.a());
        observer.onSuccess(value);
    }

    @Override
    public T get() {
        return value;
    }
}
