package unnamed;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Raw transformers on purpose: callers subscribe observers typed apart from the call's type.
 */
public class RxTransformers {
    /**
     * The request on an io thread, the result on the main thread.
     */
    public static ObservableTransformer schedulersTransformer() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Any error becomes a ResponseThrowable with the code and message NetworkExceptionMapper gives.
     */
    public static ObservableTransformer exceptionTransformer() {
        return upstream -> upstream.onErrorResumeNext(new ErrorResumeFunction());
    }

    public static class ErrorResumeFunction<T> implements Function<Throwable, ObservableSource<T>> {
        @Override
        public ObservableSource<T> apply(Throwable throwable) {
            return Observable.error(NetworkExceptionMapper.handleException(throwable));
        }
    }

    public static class ErrorResume<T> extends ErrorResumeFunction<T> {
    }

    public static class ErrorHandler<T> extends ErrorResumeFunction<T> {
    }
}
