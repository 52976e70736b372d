/*
 * Deprecated LifecycleOwner that also returns an androidx.lifecycle.d through getLifecycleCompat.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

@Deprecated
public interface LifecycleHolder extends LifecycleOwner {
    androidx.lifecycle.d getLifecycleCompat();

    @Override
    Lifecycle getLifecycle();
}
