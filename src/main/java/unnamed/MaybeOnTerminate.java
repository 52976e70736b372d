/*
 * Wraps a Maybe source so a callback runs when the source terminates, before the result is
 * forwarded. Each signal goes through TerminateObserver, which calls onFinally first and then
 * sends the success, error or completion on.
 */
package unnamed;

import io.reactivex.rxjava3.exceptions.CompositeException;

/**
 * Runs a callback when the upstream terminates, before the success value,
 * error or completion is passed on to the downstream.
 *
 * @param <T> the value type
 */
public final class MaybeOnTerminate<T> extends AbstractMaybe<T> {
    public final MaybeProducer<T> source;

    public final Action2 onFinally;

    public MaybeOnTerminate(MaybeProducer<T> source, Action2 onFinally) {
        this.source = source;
        this.onFinally = onFinally;
    }

    @Override
    public void subscribeActual(Observer2<? super T> subscriber) {
        source.subscribe(new TerminateObserver(subscriber));
    }

    public final class TerminateObserver implements Observer2<T> {

        public final Observer2<? super T> downstream;

        public TerminateObserver(Observer2<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(DisposableHandle d) {
            // The disposable is passed straight through, so disposing before a terminal signal
            // never runs onFinally.
            downstream.onSubscribe(d);
        }

        @Override
        public void onSuccess(T value) {
            try {
                onFinally.run();
            } catch (Throwable ex) {
                // Fatal errors are rethrown. Any other callback failure replaces the success
                // value, which is then never delivered.
                ThrowableUtil.throwIfFatal(ex);
                downstream.onError(ex);
                return;
            }

            downstream.onSuccess(value);
        }

        @Override
        public void onError(Throwable ex) {
            try {
                onFinally.run();
            } catch (Throwable exc) {
                ThrowableUtil.throwIfFatal(exc);
                // Both the source error and the callback's error reach the downstream inside one
                // CompositeException.
                ex = new CompositeException(ex, exc);
            }

            downstream.onError(ex);
        }
        @Override
        public void onComplete() {
            try {
                onFinally.run();
            } catch (Throwable exc) {
                ThrowableUtil.throwIfFatal(exc);
                // A failing callback turns completion into an error.
                downstream.onError(exc);
                return;
            }

            downstream.onComplete();
        }
    }
}
