/*
 * Binds activity_scan_devices to a ScanDevicesViewModel: the toolbar include gets the view model's
 * toolbarViewModel and btnSearchAgain gets its stopScanCommand. Setting the view model or
 * invalidating marks a dirty bit and requests a rebind. executeBindings then reapplies both
 * bindings whenever any bit is set and runs the include's own bindings. The include also shares
 * this binding's lifecycle owner and invalidation, and its pending work counts as pending here.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.home.ui.devices.ScanDevicesViewModel;

/**
 * Binding for activity_scan_devices: the toolbar include takes the view model's toolbarViewModel, the
 * search-again button runs stopScanCommand.
 */
public class ScanDevicesBinding extends ActivityScanDevicesBinding {
    /**
     * Ten slots: 0 is the root, 1 the toolbar include, 2 btnSearchAgain and 3 to 9 the views
     * mapped by id below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(10);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The layout_toolbar include sits in the root (slot 0) and fills slot 1.
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
        // Views with ids but no expressions fill slots 3 to 9 in this order, matching the
        // constructor's casts.
        sViewsWithIds.put(R.id.ll_devices, 3);
        sViewsWithIds.put(R.id.ll_empty, 4);
        sViewsWithIds.put(R.id.ll_searching, 5);
        sViewsWithIds.put(R.id.pb_scanning, 6);
        sViewsWithIds.put(R.id.rv_devices, 7);
        sViewsWithIds.put(R.id.tv_second_device, 8);
        sViewsWithIds.put(R.id.tv_un_receive, 9);
    }

    /**
     * -1 has every bit set, so any rebind before the constructor's invalidateAll still refreshes
     * everything.
     */
    private long mDirtyFlags = -1;

    public ScanDevicesBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ScanDevicesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LayoutToolbarBinding) bindings[1], (Button) bindings[2], (LinearLayout) bindings[3],
                (LinearLayout) bindings[4], (LinearLayout) bindings[5], (ProgressBar) bindings[6], (RecyclerView) bindings[7],
                (TextView) bindings[8], (TextView) bindings[9]);
        ((View) bindings[0]).setTag(null);
        // btnSearchAgain carries a bound expression, so its tag is cleared like the root's.
        this.btnSearchAgain.setTag(null);
        // Registering the include as contained lets this binding drive its rebinds.
        setContainedBinding(includeToolbar);
        setRootTag(root);
        // Runs after the field initializer, so the flags become exactly 2.
        invalidateAll();
    }

    @Override
    public void setViewModel(ScanDevicesViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 marks a new view model.
            mDirtyFlags |= 1;
        }
        // 7 is the same variable id that setVariable accepts.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id is refused with false and leaves the view model unchanged.
        if (variableId != 7) return false;
        setViewModel((ScanDevicesViewModel) variable);
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same lifecycle owner so its LiveData bindings follow this screen.
        includeToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change is accepted.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ScanDevicesViewModel model = viewModel;
        // Any set bit reapplies both bindings; a null model clears the toolbar view model and the
        // button's command.
        if (dirty != 0) {
            includeToolbar.setToolbarViewModel(model != null ? model.toolbarViewModel : null);
            ClickBindingAdapter.onClickCommand(btnSearchAgain, model != null ? model.stopScanCommand : null, false);
        }
        // Runs the include's pending bindings after its view model was set above.
        executeBindingsOn(includeToolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        // Pending work in the include also counts as pending here.
        return includeToolbar.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is the invalidate bit; it is nonzero, so the next executeBindings reapplies
            // everything.
            mDirtyFlags = 2;
        }
        // The include is invalidated too, so its views refresh in the same pass.
        includeToolbar.invalidateAll();
        requestRebind();
    }
}
