/*
 * Gives the item_message_multiple layout a binding that clears its root's tag and tracks only
 * whether a pass is due. invalidateAll sets mDirtyFlags to 1, executeBindings sets it back to 0,
 * and hasPendingBindings reports whether it is non-zero. setVariable and onFieldChange refuse
 * every id.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** item_message_multiple: its views are read by nothing in the app; the binding has no variables or expressions. */
public class MessageMultipleBinding extends ViewDataBinding {
    private long mDirtyFlags = -1L;

    public MessageMultipleBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        mapBindings(component, root, 1, null, null);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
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
    public void invalidateAll() {
        synchronized (this) {
            // A fresh binding therefore reports pending work until its first pass, which writes
            // nothing.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
}
