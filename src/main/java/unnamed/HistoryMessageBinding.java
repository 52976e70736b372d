/*
 * Binds the history message screen. A HistoryMessageViewModel feeds only the included toolbar,
 * while the family text, refresh layout, list and empty view are exposed for the screen's code to
 * drive. Setting the view model or invalidating sets a dirty bit and requests a rebind.
 * executeBindings clears the bits under the lock and, if any was set, passes the toolbar view
 * model on before letting the toolbar apply its own bindings.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.vallelia.home.ui.messages.HistoryMessageViewModel;

/** activity_history_message: the included toolbar takes the view model's toolbar; the rest is found by id. */
public class HistoryMessageBinding extends ViewDataBinding {
    /**
     * Six slots: the root (0), the toolbar include (1) and four views found by id (2 to 5).
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds.put(R.id.familyText, 2);
        sViewsWithIds.put(R.id.refreshLayout, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.emptyView, 5);
    }

    public final ToolbarBinding toolbarLayout;
    public final TextView familyText;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final View emptyView;
    public HistoryMessageViewModel viewModel;
    /**
     * Starts with all bits set so the first pass runs.
     */
    private long mDirtyFlags = -1L;

    public HistoryMessageBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 6, sIncludes, sViewsWithIds));
    }

    private HistoryMessageBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Zero local fields means nothing observable is watched, so onFieldChange never has work.
        super(component, root, 0);
        ((View) bindings[0]).setTag(null);
        toolbarLayout = (ToolbarBinding) bindings[1];
        setContainedBinding(toolbarLayout);
        familyText = (TextView) bindings[2];
        refreshLayout = (SmartRefreshLayout) bindings[3];
        recyclerView = (RecyclerView) bindings[4];
        emptyView = (View) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(HistoryMessageViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 7 is the viewModel variable id, the same id setViewModel passes to
        // notifyPropertyChanged.
        if (7 != variableId) return false;
        setViewModel((HistoryMessageViewModel) variable);
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included toolbar observes LiveData with the same owner.
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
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
        // Either bit (1 from setViewModel, 2 from invalidateAll) resends the toolbar view model. A
        // null view model hands the toolbar null.
        if (dirtyFlags != 0) {
            toolbarLayout.setToolbarViewModel(viewModel == null ? null : viewModel.toolbarViewModel);
        }
        executeBindingsOn(toolbarLayout);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-invalidate bit. Assigning it drops any earlier bits, which need
            // nothing beyond what a full pass does.
            mDirtyFlags = 2L;
        }
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        // Pending toolbar work also counts.
        return toolbarLayout.hasPendingBindings();
    }
}
