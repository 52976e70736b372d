/*
 * Implements an RxJava Observer that filters each emitted value before the subclass sees it.
 * Failures reach the user only as a short toast, never as an onResult call.
 */
package unnamed;

import android.text.TextUtils;

import com.vallelia.common_base.http.BaseResponse;
import com.vallelia.common_base.http.ResponseThrowable;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Hands a successful envelope to onResult; a server error's message or a failed request's
 * message is shown as a toast.
 */
public abstract class ResultSubscriber<T> implements Observer<T> {

    public abstract void onResult(T t);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        // Values that are not a BaseResponse always go to onResult; a BaseResponse with isOk false
        // stops here and never reaches onResult.
        if (t instanceof BaseResponse && !((BaseResponse<?>) t).isOk()) {
            showMessage(((BaseResponse<?>) t).getMessage());
            return;
        }
        onResult(t);
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.e(String.valueOf(e));
        // Errors already mapped to a ResponseThrowable keep their code and message; any other
        // throwable is mapped first.
        ResponseThrowable ex = e instanceof ResponseThrowable ? (ResponseThrowable) e : NetworkExceptionMapper.handleException(e);
        showMessage(ex.message);
    }

    @Override
    public void onComplete() {
    }

    private static void showMessage(String message) {
        // A null or empty message shows no toast, so such failures stay silent apart from the log
        // line.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }
}
