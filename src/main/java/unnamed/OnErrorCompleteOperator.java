/*
 * Wraps a Maybe source so that an error the predicate accepts ends the stream with onComplete
 * instead of onError; success and completion pass through unchanged. subscribeActual subscribes
 * one OnErrorCompleteObserver for each downstream observer. That observer forwards every signal
 * and hands itself to the downstream as its Disposable.
 */
package unnamed;

import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

public final class OnErrorCompleteOperator<T> extends AbstractMaybeWithUpstream<T, T> {

    public final Predicate<? super Throwable> onErrorPredicate;

    public OnErrorCompleteOperator(MaybeSource<T> source, Predicate<? super Throwable> onErrorPredicate) {
        super(source);
        this.onErrorPredicate = onErrorPredicate;
    }

    @Override
    public void subscribeActual(final MaybeObserver<? super T> observer) {
        source.subscribe(new OnErrorCompleteObserver<>(observer, onErrorPredicate));
    }

    public static final class OnErrorCompleteObserver<T> implements MaybeObserver<T>, SingleObserver<T>, Disposable {

        public final MaybeObserver<? super T> downstream;

        public final Predicate<? super Throwable> predicate;

        /**
         * Set in onSubscribe; dispose and isDisposed delegate to it, so they rely on onSubscribe
         * having run first.
         */
        public Disposable upstream;

        public OnErrorCompleteObserver(MaybeObserver<? super T> observer, Predicate<? super Throwable> predicate) {
            this.downstream = observer;
            this.predicate = predicate;
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void onError(Throwable e) {
            boolean b;
            try {
                // If the predicate throws, fatal errors are rethrown, and any other error is sent
                // downstream combined with the original in a CompositeException.
                b = predicate.test(e);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                downstream.onError(new CompositeException(e, ex));
                return;
            }
            if (b) {
                downstream.onComplete();
            } else {
                downstream.onError(e);
            }
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate rejects a second onSubscribe while upstream is already set and disposes the
            // new Disposable, so upstream is set once.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            downstream.onSuccess(value);
        }
    }

}
