/*
 * Binding for a dialog layout with a LinearLayout root and no variables or expressions. inflate
 * and bind reach the layout through the default DataBindingComponent. The public constructor maps
 * one view, clears its tag and stores this binding on the root. invalidateAll, hasPendingBindings
 * and executeBindings share mDirtyFlags under a lock, and executeBindings only clears it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Binding of layout dialog_device_params_setting. */
public class DialogDeviceParamsSettingBinding extends ViewDataBinding {

    /**
     * Passes straight to ViewDataBinding; the private constructor gives 0 local fields because
     * nothing here is observed.
     */
    protected DialogDeviceParamsSettingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static DialogDeviceParamsSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates through inflateInternal with the default component; attachToRoot chooses
        // whether root receives the view.
        return ViewDataBinding.<DialogDeviceParamsSettingBinding>inflateInternal(inflater, com.vallelia.home.R.layout.dialog_device_params_setting, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogDeviceParamsSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attaching, so the caller adds the view where it needs it.
        return inflate(inflater, null, false);
    }

    public static DialogDeviceParamsSettingBinding bind(@NonNull View view) {
        return (DialogDeviceParamsSettingBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.vallelia.home.R.layout.dialog_device_params_setting);
    }

    private static final IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    static {
        // Null because the layout has no included layouts; sViewsWithIds is null because no view
        // is mapped by id alone.
        sIncludes = null;
    }
    @NonNull
    private LinearLayout mboundView0;

    public DialogDeviceParamsSettingBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot is mapped, and slot 0 holds the root LinearLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private DialogDeviceParamsSettingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the tag that mapBindings used to locate the view.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so lookups on it find this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only the invalidate-all bit; requestRebind queues executeBindings to clear it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen under one lock, so they cannot interleave with
            // invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Every bit is set when fields initialize; the constructor's invalidateAll then replaces the
     * value with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
