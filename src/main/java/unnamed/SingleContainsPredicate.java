/*
 * Subscribes to a source Single, tests its success value against a stored value with a
 * two-argument predicate, and emits the boolean result in place of the value. Each subscription
 * creates a PredicateObserver that passes the disposable and any error straight through and turns
 * success into the predicate's outcome.
 */
package unnamed;

/**
 * Emits whether the upstream success value matches the given value according to the predicate.
 *
 * @param <T> the source value type
 */
public final class SingleContainsPredicate<T> extends Single<Boolean> {

    /** The source. */
    public final SingleSource<T> source;


    public final BiPredicate<Object, Object> predicate;

    public final Object value;

    public SingleContainsPredicate(SingleSource<T> source, final Object value, final BiPredicate<Object, Object> predicate) {
        this.source = source;
        this.value = value;
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(SingleObserver<? super Boolean> downstream) {
        this.source.subscribe(new PredicateObserver(downstream));
    }

    public final class PredicateObserver implements SingleObserver<T> {

        public final SingleObserver<? super Boolean> downstream;

        public PredicateObserver(SingleObserver<? super Boolean> actual) {
            downstream = actual;
        }

        @Override
        public void onSubscribe(Disposable d) {
            downstream.onSubscribe(d);
        }

        @Override
        public void onSuccess(T value) {
            boolean b;
            try {
                // The predicate receives the upstream value first and the stored value second. A
                // non-fatal exception it throws becomes onError downstream, while throwIfFatal
                // rethrows fatal ones instead of delivering them.
                b = predicate.test(value,SingleContainsPredicate.this.value);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                downstream.onError(ex);
                return;
            }

            downstream.onSuccess(b);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

    }
}
