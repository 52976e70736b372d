/*
 * Data-binding class for the connect-devices layout: the constructor maps the root's views into
 * four slots through the id table, hands slots 1 to 3 to the superclass and marks the binding
 * dirty. Storing the view model requests no rebind, and executeBindings only clears the dirty
 * flag, so no view is ever written from here.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.vallelia.home.ui.devices.ConnectDevicesViewModel;

/**
 * Binding for activity_connect_devices; the screen drives its views itself, nothing is bound.
 */
public class ConnectDevicesBinding extends ActivityConnectDevicesBinding {
    /**
     * Each layout id maps to its slot in the mapBindings array, which is sized 4 with slot 0 for
     * the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_device_icon, 1);
        sViewsWithIds.put(R.id.progress_bar, 2);
        sViewsWithIds.put(R.id.tv_progress, 3);
    }

    /**
     * Starts at -1, so hasPendingBindings is true until executeBindings first runs.
     */
    private long mDirtyFlags = -1;

    public ConnectDevicesBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ConnectDevicesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ProgressBar) bindings[2], (TextView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(ConnectDevicesViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id other than 7 returns false and leaves the view model as it was.
        if (variableId != 7) return false;
        setViewModel((ConnectDevicesViewModel) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so no change ever marks the binding dirty.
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
