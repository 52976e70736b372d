/*
 * Callback contract for a subscription handle and a success, error or completion signal.
 */
package unnamed;

public interface Observer2<T> {

    void onSubscribe(Disposable d);

    void onSuccess(T value);

    void onError(Throwable e);

    void onComplete();
}
