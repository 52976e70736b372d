/*
 * Wraps a single-value source so its success value reaches the downstream observer only when the
 * predicate accepts it; a rejected value becomes an empty completion. subscribeActual subscribes a
 * FilterObserver to the source. That observer hands itself downstream as the Disposable, so
 * disposal from below passes through it to the upstream.
 */
package unnamed;

import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

public final class MaybeFilter<T> extends AbstractMaybe<T, T> {

    public final Predicate<? super T> predicate;

    public MaybeFilter(MaybeSource<T> source, Predicate<? super T> predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(Observer2<? super T> observer) {
        source.subscribe(new FilterObserver<>(observer, predicate));
    }

    public static final class FilterObserver<T> implements Observer2<T>, Disposable {
        public final Observer2<? super T> downstream;
        public final Predicate<? super T> predicate;

        public Disposable upstream;

        public FilterObserver(Observer2<? super T> downstream, Predicate<? super T> predicate) {
            this.downstream = downstream;
            this.predicate = predicate;
        }

        @Override
        public void dispose() {
            Disposable current = upstream;
            // The marker is stored before the old upstream is disposed, so isDisposed reads true
            // from here on.
            upstream = DisposableHelper.DISPOSED;
            current.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate accepts only the first Disposable. A second onSubscribe is refused, so
            // upstream keeps its first value.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            boolean b;
            try {
                b = predicate.test(value);
            } catch (Throwable ex) {
                // Fatal errors are rethrown. Any other exception from the predicate ends the
                // stream with onError instead of a value.
                Exceptions.throwIfFatal(ex);
                downstream.onError(ex);
                return;
            }
            if (b) {
                downstream.onSuccess(value);
            } else {
                downstream.onComplete();
            }
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }
    }
}
