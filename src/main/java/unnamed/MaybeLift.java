/*
 * Lifts a custom MaybeOperator into a Maybe. Each subscription wraps the downstream observer with
 * the operator and subscribes the source to the result.
 */
package unnamed;

import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;

import java.util.Objects;

public final class MaybeLift<T, R> extends AbstractMaybe<T, R> {
    public final MaybeOperator<? extends R, ? super T> operator;

    public MaybeLift(MaybeSource<T> maybeSource, MaybeOperator<? extends R, ? super T> maybeOperator) {
        super(maybeSource);
        this.operator = maybeOperator;
    }

    @Override
    public void subscribeActual(MaybeObserver<? super R> maybeObserver) {
        MaybeObserver maybeObserver2;
        try {
            MaybeObserver<? super T> maybeObserver3 = Objects.requireNonNull(this.operator.apply(maybeObserver), "The operator returned a null MaybeObserver");
            maybeObserver2 = maybeObserver3;
        } catch (Throwable th) {
            // Fatal errors are rethrown. Others go to the downstream observer through an empty
            // disposable, and the source is never subscribed.
            Exceptions.throwIfFatal(th);
            EmptyDisposable.error(th, maybeObserver);
            return;
        }
        this.source.subscribe(maybeObserver2);
    }
}
