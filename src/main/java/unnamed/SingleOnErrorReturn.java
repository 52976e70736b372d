/*
 * Replaces an error from a SingleSource with a success value. That value comes from
 * onErrorFunction when it is non-null and otherwise from fallbackValue. subscribeActual subscribes
 * the source with an inner observer that passes the subscription and success straight through and
 * handles only onError.
 */
package unnamed;

import io.reactivex.rxjava3.exceptions.CompositeException;

public final class SingleOnErrorReturn<T> extends Single<T> {
    
    public final SingleSource<? extends T> source;
    
    public final Function<? super Throwable, ? extends T> onErrorFunction;
    
    public final T fallbackValue;
    
    public SingleOnErrorReturn(SingleSource<? extends T> source, Function<? super Throwable, ? extends T> onErrorFunction, T fallbackValue) {
        this.source = source;
        this.onErrorFunction = onErrorFunction;
        this.fallbackValue = fallbackValue;
    }
    
    @Override
    public void subscribeActual(final SingleObserver<? super T> observer) {
        source.subscribe(new OnErrorReturnObserver(observer));
    }

    
    public final class OnErrorReturnObserver implements SingleObserver<T> {
        public final SingleObserver<? super T> downstream;

        public OnErrorReturnObserver(SingleObserver<? super T> observer) {
            this.downstream = observer;
        }
        
        @Override
        public void onSubscribe(Disposable d) {
            downstream.onSubscribe(d);
        }
        
        @Override
        public void onSuccess(T value) {
            downstream.onSuccess(value);
        }
        
        @Override
        public void onError(Throwable e) {
            T v;
            
            // The function takes precedence, and fallbackValue is read only when onErrorFunction
            // is null; for example, a null function with fallback 5 turns any error into
            // onSuccess(5).
            if (onErrorFunction != null) {
                try {
                    v = onErrorFunction.apply(e);
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    // The original error and the function's failure are delivered together; fatal
                    // throwables are rethrown first.
                    downstream.onError(new CompositeException(e, ex));
                    return;
                }
            } else {
                v = fallbackValue;
            }
            
            // A null replacement becomes a NullPointerException whose cause is the original error,
            // so null is never passed to onSuccess.
            if (v == null) {
                NullPointerException ex = new NullPointerException("Value supplied was null");
                ex.initCause(e);
                downstream.onError(ex);
                return;
            }
            
            downstream.onSuccess(v);
        }
    }
}
