/*
 * Wraps a MaybeSource so that a given action runs on each success value right after that value has
 * been passed downstream. subscribeActual subscribes the source with a DoAfterObserver. That
 * observer forwards onSubscribe, success, error and completion to the downstream observer and
 * hands itself to the downstream as its Disposable, delegating dispose and isDisposed to the
 * upstream.
 */
package unnamed;

import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

public final class MaybeDoAfterSuccess<T> extends AbstractMaybe<T, T> {

    public final Consumer<? super T> onSuccessAction;

    public MaybeDoAfterSuccess(MaybeSource<T> source, Consumer<? super T> onSuccessAction) {
        super(source);
        this.onSuccessAction = onSuccessAction;
    }

    @Override
    public void subscribeActual(Observer2<? super T> observer) {
        source.subscribe(new DoAfterObserver<>(observer, onSuccessAction));
    }

    public static final class DoAfterObserver<T> implements Observer2<T>, Disposable {
        public final Observer2<? super T> downstream;
        public final Consumer<? super T> onSuccessAction;

        public Disposable upstream;

        public DoAfterObserver(Observer2<? super T> observer, Consumer<? super T> onSuccessAction) {
            this.downstream = observer;
            this.onSuccessAction = onSuccessAction;
        }


        @Override
        public void onSubscribe(Disposable d) {
            // validate rejects a second upstream, so the downstream receives onSubscribe at most
            // once.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            downstream.onSuccess(value);

            // The downstream already has its terminal signal, so a failure here cannot go to it;
            // fatal errors are rethrown and all others go to RxJavaPlugins.onError.
            try {
                onSuccessAction.accept(value);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                RxJavaPlugins.onError(e);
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
