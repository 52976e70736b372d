/*
 * Subscribes the source with an observer that turns each outcome into a Boolean: a value becomes
 * false, completion without a value becomes true, and errors pass through unchanged. The observer
 * also serves as the downstream's Disposable, forwarding dispose and isDisposed to the upstream it
 * received in onSubscribe.
 */
package unnamed;

import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

/**
 * Maps a success value into {@link Boolean#FALSE} or an empty completion into {@link Boolean#TRUE}.
 *
 * @param <T> the value type of the source
 */
public final class MaybeIsEmpty<T> extends AbstractMaybe<T, Boolean> {

    public MaybeIsEmpty(MaybeSource<T> source) {
        super(source);
    }

    @Override
    public void subscribeActual(MaybeObserver<? super Boolean> observer) {
        source.subscribe(new IsEmptyObserver<>(observer));
    }

    public static final class IsEmptyObserver<T> implements MaybeObserver<T>, Disposable {

        public final MaybeObserver<? super Boolean> downstream;

        public Disposable upstream;

        public IsEmptyObserver(MaybeObserver<? super Boolean> observer) {
            this.downstream = observer;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate accepts only the first subscription; a repeated one is disposed instead of
            // replacing upstream.
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            // The value is dropped; only its presence matters.
            downstream.onSuccess(false);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            downstream.onSuccess(true);
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }
}
