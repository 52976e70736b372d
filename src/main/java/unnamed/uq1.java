package unnamed;

import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;

/** The app's event bus (ProgressResponseBody posts download progress on it). */
public class uq1 {

    private static final uq1 DEFAULT = new uq1();
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static uq1 getDefault() {
        return DEFAULT;
    }

    public void post(Object event) {
        bus.onNext(event);
    }
}
