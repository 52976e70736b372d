/*
 * Binds the device log screen, whose only expression gives the included toolbar binding the view
 * model's toolbarViewModel. Three bits share mDirtyFlags: 0x1 from observable slot 0, 0x2 from
 * setViewModel and 0x4 from invalidateAll. executeBindings reads and clears them under the lock
 * and rebinds the toolbar model only for 0x2 or 0x4. It then runs the toolbar's own pending
 * bindings on every pass.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.vallelia.home.R;
import com.vallelia.home.ui.base.ToolbarViewModel;
import com.vallelia.home.ui.devices.soapdispenser.DeviceLogsViewModel;

/** Binding of activity_device_logs: the included toolbar gets the view model's toolbar model. */
public class DeviceLogsBindingImpl extends DeviceLogsBinding {
    /**
     * Five slots: 0 is the root, 1 the toolbar include, 2 the empty layout, 3 the refresh layout
     * and 4 the list.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds.put(R.id.logs_empty_layout, 2);
        sViewsWithIds.put(R.id.refresh_layout, 3);
        sViewsWithIds.put(R.id.logs_list, 4);
    }
    private long mDirtyFlags = -1L;

    public DeviceLogsBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 5, sIncludes, sViewsWithIds));
    }

    private DeviceLogsBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // localFieldCount 1 reserves observable slot 0, the only slot onFieldChange answers for.
        super(component, root, 1, (ToolbarBinding) bindings[1], (LinearLayout) bindings[2], (SmartRefreshLayout) bindings[3], (RecyclerView) bindings[4]);
        // Links the toolbar before the first invalidateAll, which invalidates the toolbar as well.
        setContainedBinding(toolbar);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The mask 0x6 covers a new view model or a full invalidation. For example, 0x4 after
        // construction enters this block, while 0x1 alone leaves the toolbar model as it is.
        if ((dirty & 0x6L) != 0L) {
            // With a null view model the toolbar gets null.
            ToolbarViewModel toolbarViewModel = viewModel != null ? viewModel.toolbarViewModel : null;
            toolbar.setToolbarViewModel(toolbarViewModel);
        }
        ViewDataBinding.executeBindingsOn(toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return toolbar.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // fieldId 0 is data binding's id for all properties. Only that change on slot 0 sets a
        // bit; anything else returns false and schedules nothing.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        toolbar.setLifecycleOwner(owner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (7 == variableId) {
            // A value of another type fails with ClassCastException.
            setViewModel((DeviceLogsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(DeviceLogsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x2 lies inside the 0x6 mask, so the next pass rebinds the toolbar model.
            mDirtyFlags |= 0x2L;
        }
        // Tells listeners on this binding that variable 7 changed.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
}
