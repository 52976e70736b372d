/*
 * Turns an ObservableSource into a blocking Iterable, and each iterator() call subscribes a new
 * BlockingIterator to the materialized source. Values, errors and completion all arrive as
 * Notification objects through onNext. The observer side keeps only the newest notification in an
 * AtomicReference and releases the semaphore only when that slot goes from empty to full. The
 * consuming thread waits on the semaphore in hasNext, takes the slot and caches it in iteratorItem
 * until next() consumes it.
 */
package unnamed;

import io.reactivex.rxjava3.internal.util.ExceptionHelper;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicReference;

public final class BlockingObservableIterable<T> implements Iterable<T> {
    public final ObservableSource<T> source;

    public BlockingObservableIterable(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    public Iterator<T> iterator() {
        BlockingIterator<T> it = new BlockingIterator<>();

        // Because materialize turns errors and completion into ordinary Notification values,
        // onComplete below can ignore its call.
        Observable<Notification<T>> notifications = Observable.wrap(source).materialize();

        notifications.subscribe(it);

        return it;
    }

    public static final class BlockingIterator<T> extends DisposableObserver<Notification<T>> implements Iterator<T> {

        public final Semaphore signal = new Semaphore(0);

        public final AtomicReference<Notification<T>> item = new AtomicReference<>();

        public Notification<T> iteratorItem;

        @Override
        public boolean hasNext() {
            // A stored error notification is rethrown on every later hasNext call, not only the
            // first.
            if (iteratorItem != null && iteratorItem.isOnError()) {
                throw ExceptionHelper.wrapOrThrow(iteratorItem.getError());
            }
            if (iteratorItem == null) {
                try {
                    // The non-blocking check runs before acquire, so a disallowed blocking call
                    // fails without waiting.
                    BlockingHelper.verifyNonBlocking();
                    signal.acquire();
                } catch (InterruptedException ex) {
                    dispose();
                    // Recording the interruption as an error makes any further hasNext call
                    // rethrow it instead of blocking again.
                    iteratorItem = Notification.createOnError(ex);
                    throw ExceptionHelper.wrapOrThrow(ex);
                }

                Notification<T> n = item.getAndSet(null);
                iteratorItem = n;

                if (n.isOnError()) {
                    throw ExceptionHelper.wrapOrThrow(n.getError());
                }
            }
            // A completion notification stays cached here, so later hasNext calls keep returning
            // false without waiting.
            return iteratorItem.isOnNext();
        }

        @Override
        public T next() {
            if (hasNext()) {
                T v = iteratorItem.getValue();
                // Clearing the cache makes the next hasNext wait for a fresh notification.
                iteratorItem = null;
                return v;
            }
            throw new NoSuchElementException();
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException("Read-only iterator.");
        }

        @Override
        public void onNext(Notification<T> args) {
            boolean wasEmpty = item.getAndSet(args) == null;

            if (wasEmpty) {
                signal.release();
            }
        }

        @Override
        public void onError(Throwable t) {
            RxJavaPlugins.onError(t);
        }

        @Override
        public void onComplete() {
            // ignored
        }
    }
}
