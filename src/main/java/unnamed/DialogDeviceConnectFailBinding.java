/*
 * A binding with no variables, bound views or expressions. Its only state is mDirtyFlags:
 * invalidateAll sets it, executeBindings clears it and hasPendingBindings reports it.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for dialog_device_connect_fail, the data-binding form of the connect-failure dialog (the popup shows its plain layout); no views are bound.
 */
public class DialogDeviceConnectFailBinding extends ViewDataBinding {
    private long mDirtyFlags = -1;

    public DialogDeviceConnectFailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Maps the tree with one slot, which holds the root itself.
        mapBindings(bindingComponent, root, 1, null, null);
        root.setTag(null);
        setRootTag(root);
        // Sets the flag so the first rebind pass has work, which it clears.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted; each one returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
