/*
 * Data binding for one scan-result row. The public constructor maps the inflated tree into a
 * four-slot array, and the private one keeps slots 1 to 3 as the icon, name and add-button fields,
 * then marks everything dirty. The layout declares no variables, so setVariable and onFieldChange
 * refuse everything, and executeBindings only clears the dirty flag. Callers set the text and
 * clicks through the public fields.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for item_scan_devices (one found device: icon, name, add button); it has no variables.
 */
public class ScanDevicesItemBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the bindings array; slot 0 holds the root, so these ids
     * start at 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_device_icon, 1);
        sViewsWithIds.put(R.id.tv_device_name, 2);
        sViewsWithIds.put(R.id.btn_add_device, 3);
    }

    public final ImageView ivDeviceIcon;
    public final TextView tvDeviceName;
    public final Button btnAddDevice;
    /**
     * -1 sets every bit, so a binding counts as pending until the first executeBindings;
     * invalidateAll narrows it to 1.
     */
    private long mDirtyFlags = -1;

    public ScanDevicesItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ScanDevicesItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        this.ivDeviceIcon = (ImageView) bindings[1];
        this.tvDeviceName = (TextView) bindings[2];
        this.btnAddDevice = (Button) bindings[3];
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
