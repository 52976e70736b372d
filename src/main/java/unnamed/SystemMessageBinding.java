/*
 * Data binding for the system message screen. The constructor maps five slots: the root at 0, the
 * back icon at 1, and the refresh layout, list and empty view at 2 to 4 by id. It then schedules a
 * first rebind. A view model set through setViewModel or variable id 7 sets dirty bit 0 and
 * requests a rebind. executeBindings then gives the back icon the model's clickCommand, or null
 * when no model is set.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.vallelia.home.ui.messages.SystemMessageViewModel;

/** activity_system_message: the back icon goes back, the rest is found by id. */
public class SystemMessageBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids of the views that carry no binding expression, each keyed to its slot in the bindings
     * array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.refreshLayout, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.emptyView, 4);
    }

    public final View backImage;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final View emptyView;
    public SystemMessageViewModel viewModel;
    private long mDirtyFlags = -1L;

    public SystemMessageBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 5, sIncludes, sViewsWithIds));
    }

    private SystemMessageBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        ((View) bindings[0]).setTag(null);
        backImage = (View) bindings[1];
        backImage.setTag(null);
        refreshLayout = (SmartRefreshLayout) bindings[2];
        recyclerView = (RecyclerView) bindings[3];
        emptyView = (View) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(SystemMessageViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // 7 is also the id that setVariable accepts, so both places must use the same number.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (7 != variableId) return false;
        setViewModel((SystemMessageViewModel) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        SystemMessageViewModel vm;
        synchronized (this) {
            mDirtyFlags = 0;
            vm = viewModel;
        }
        // This runs on every pass without checking the flags, so the back icon always gets the
        // current model's command, or null with no model.
        ClickBindingAdapter.onClickCommand(backImage, vm == null ? null : vm.clickCommand, false);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 marks a full rebind; bit 0 belongs to setViewModel.
            mDirtyFlags = 2L;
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
