/*
 * A Flowable that, for each subscriber, subscribes the wrapped CompletableProducer with a new
 * BridgeObserver that forwards to that subscriber.
 */
package unnamed;

public final class SourceObservable<T> extends BaseFlowable<T> {

    public final CompletableProducer source;

    public SourceObservable(CompletableProducer source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(FlowSubscriber<? super T> observer) {
        source.subscribe(new FlowableCompletableBridge.BridgeObserver<T>(observer));
    }
}
