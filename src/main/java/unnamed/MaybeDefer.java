package unnamed;

import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;

import java.util.Objects;

/**
 * Calls a MaybeSource supplier and relays its signals to the actual observer.
 *
 * @param <T> the success value type
 */
public final class MaybeDefer<T> extends Maybe<T> {

    public final Supplier<? extends MaybeSource<? extends T>> maybeSupplier;

    public MaybeDefer(Supplier<? extends MaybeSource<? extends T>> maybeSupplier) {
        this.maybeSupplier = maybeSupplier;
    }

    @Override
    public void subscribeActual(final MaybeObserver<? super T> observer) {
        MaybeSource<? extends T> msource;

        try {
            msource = Objects.requireNonNull(maybeSupplier.get(), "The maybeSupplier returned a null MaybeSource");
        } catch (Throwable ex) {
            // Fatal errors are rethrown. Any other error, including a null source, reaches the
            // observer as onError after onSubscribe.
            Exceptions.throwIfFatal(ex);
            EmptyDisposable.error(ex, observer);
            return;
        }

        msource.subscribe(observer);
    }
}
