/*
 * Binds the consumable manager screen, whose only expression gives the included toolbar the view
 * model's toolbarViewModel. The refresh layout and the empty view are only looked up by id and
 * passed to the superclass. Setting the view model or invalidating sets a bit in mDirtyFlags. The
 * next executeBindings then pushes the toolbar model into the toolbar binding and runs that
 * binding's pending work. No observable fields are tracked, so only a new view model or a full
 * invalidation changes the toolbar model.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.vallelia.home.ui.me.ConsumableManagerViewModel;

/** activity_consumable_manager: the included toolbar takes the view model's toolbar; the rest is found by id. */
public class ConsumableManagerBinding extends ActivityConsumableManagerBinding {
    /**
     * Four slots: 0 is the root, 1 the toolbar include, 2 refreshLayout and 3 emptyView.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds.put(R.id.refreshLayout, 2);
        sViewsWithIds.put(R.id.emptyView, 3);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 2.
     */
    private long mDirtyFlags = -1L;

    public ConsumableManagerBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 4, sIncludes, sViewsWithIds));
    }

    private ConsumableManagerBinding(DataBindingComponent component, View root, Object[] bindings) {
        // localFieldCount 0 means no observable slots, which is why onFieldChange returns false.
        super(component, root, 0, (ToolbarBinding) bindings[1], (SmartRefreshLayout) bindings[2], (View) bindings[3]);
        ((View) bindings[0]).setTag(null);
        setContainedBinding(toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(ConsumableManagerViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Value 1 marks a new view model; invalidateAll uses 2, and executeBindings reacts to
            // either.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (7 != variableId) return false;
        setViewModel((ConsumableManagerViewModel) variable);
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Any set bit rebinds the toolbar model; with a null view model the toolbar gets null.
        if (dirtyFlags != 0) {
            toolbar.setToolbarViewModel(viewModel == null ? null : viewModel.toolbarViewModel);
        }
        // The toolbar's own pending bindings run on every pass, whether or not its model changed.
        executeBindingsOn(toolbar);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Also invalidates the toolbar, so both bindings rebind on the next pass.
            mDirtyFlags = 2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        return toolbar.hasPendingBindings();
    }
}
