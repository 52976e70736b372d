/*
 * A single shared Maybe that, when subscribed, tells the observer it has completed without
 * emitting any value; as a Supplier it returns null.
 */
package unnamed;

import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;

/**
 * 作用：直接回调abObsever.onComplete()方法
 * 描述：空的 Maybe
 */
public final class EmptyObservable extends Maybe<Object> implements Supplier<Object> {

    public static final EmptyObservable INSTANCE = new EmptyObservable();

    @Override
    public Object get() {
        return null;
    }

    @Override
    public void subscribeActual(Observer2<? super Object> abObsever) {
        // 1.当被观察者被订阅时，会直接回调给订阅者abObsever一个onComplete()方法来告知订阅者，被观察者不发射事件
        EmptyDisposable.complete(abObsever);
    }
}
