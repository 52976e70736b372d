/*
 * Ties one listener target to a binding that is held only weakly, so the binding can be collected
 * and is then enqueued on the given ReferenceQueue. The target is added to or removed from the
 * registry as it changes.
 */
package unnamed;

import androidx.databinding.ViewDataBinding;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * 监听组件
 */
public class ViewDataBindingListener<T> extends WeakReference<ViewDataBinding> {

    public final ListenerRegistry<T> listener;

    public final int bindingId;

    public T target;

    public ViewDataBindingListener(ViewDataBinding binding, int bindingId,
                            ListenerRegistry<T> listener, ReferenceQueue<ViewDataBinding> queue) {
        super(binding, queue);
        this.bindingId = bindingId;
        this.listener = listener;
    }

    /**
     * Returns null once the binding has been collected, and unregisters the target at that point.
     */
    public ViewDataBinding getBinding() {
        ViewDataBinding binding = get();
        if (binding == null) {
            unregister();
        }
        return binding;
    }

    /**
     * Removes the old target first, so this object has at most one target registered at a time;
     * passing null just clears it.
     */
    public void setTarget(T target) {
        unregister();
        this.target = target;
        if (this.target != null) {
            listener.addListener(target);
        }
    }

    /**
     * Returns true only when a target was present and removed from the registry.
     */
    public boolean unregister() {
        boolean unregistered = false;
        if (target != null) {
            listener.removeListener(target);
            unregistered = true;
        }
        this.target = null;
        return unregistered;
    }

    public T getTarget() {
        return target;
    }

    public void setLifecycleOwner(rv0 lifecycleOwner) {
        listener.setLifecycleOwner(lifecycleOwner);
    }

}
