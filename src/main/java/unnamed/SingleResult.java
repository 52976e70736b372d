/*
 * Adapts a Maybe into a Single of Notification<T> by subscribing the source with a
 * MaterializeObserver wrapped around the given observer.
 */
package unnamed;

public final class SingleResult<T> extends Single<Notification<T>> {

    public final Maybe<T> source;

    public SingleResult(Maybe<T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(SingleObserver<? super Notification<T>> observer) {
        source.subscribe(new MaterializeObserver(observer));
    }
}
