/*
 * Deprecated LifecycleEventObserver subtype that redeclares onStateChanged, receiving the
 * lifecycle owner and each event.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

@Deprecated
public interface LifecycleEventListener extends LifecycleEventObserver {
    @Override
    void onStateChanged(LifecycleOwner owner, Lifecycle.Event event);
}
