/*
 * Subscribes to a Single and maps its value with a function returning Optional, turning the result
 * into a Maybe. A present Optional is emitted as success and an empty one completes. A mapper
 * exception or null result goes to downstream onError, as an upstream error does. The inner
 * observer is handed downstream as its Disposable, so disposing the Maybe disposes the Single
 * subscription.
 */
package unnamed;

import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

import java.util.Objects;
import java.util.Optional;

/**
 * Maps the success value of a single source through an Optional-returning mapper;
 * a present value is emitted, an empty Optional completes without a value.
 *
 * @param <T> the input value type
 * @param <R> the output value type
 */
public final class MaybeMapOptional<T, R> extends Maybe<R> {

    public final Single<T> source;

    public final Function<? super T, Optional<? extends R>> mapper;

    public MaybeMapOptional(Single<T> source, Function<? super T, Optional<? extends R>> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public void subscribeActual(MaybeObserver<? super R> observer) {
        source.subscribe(new MapOptionalObserver<>(observer, mapper));
    }

    public static final class MapOptionalObserver<T, R> implements SingleObserver<T>, Disposable {

        public final MaybeObserver<? super R> downstream;

        public final Function<? super T, Optional<? extends R>> mapper;

        public Disposable upstream;

        public MapOptionalObserver(MaybeObserver<? super R> observer, Function<? super T, Optional<? extends R>> mapper) {
            this.downstream = observer;
            this.mapper = mapper;
        }

        @Override
        public void dispose() {
            Disposable u = upstream;
            // Swapping in DISPOSED before disposing keeps later isDisposed calls reporting true
            // through the shared constant.
            upstream = DisposableHelper.DISPOSED;
            u.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            Optional<? extends R> o;
            try {
                // A null from the mapper becomes a NullPointerException with this message and is
                // handled like any mapper exception.
                o = Objects.requireNonNull(mapper.apply(value), "The mapper returned a null item");
            } catch (Throwable ex) {
                // Fatal errors are rethrown here instead of being signalled downstream.
                Exceptions.throwIfFatal(ex);
                downstream.onError(ex);
                return;
            }
            if (o.isPresent()) {
                downstream.onSuccess(o.get());
            } else {
                downstream.onComplete();
            }
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }
    }
}
