/*
 * Data binding for activity_unsubscribe, which nests the toolbar layout as a contained
 * ToolbarBinding. The constructor maps four slots (root, the included toolbar at 1, the date text
 * and the log-off button at 2 and 3), registers the toolbar as contained and schedules a rebind. A
 * new view model (id 7) sets bit 0. executeBindings passes the model's toolbarViewModel down and
 * then runs the toolbar's pending bindings. invalidateAll, hasPendingBindings and
 * setLifecycleOwner each reach into the toolbar as well.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.vallelia.home.ui.me.UnsubscribeViewModel;

/** activity_unsubscribe: the included toolbar takes the view model's toolbar; the rest is found by id. */
public class UnsubscribeBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The root (index 0) includes layout_toolbar into slot 1, so mapBindings creates the
        // include's own binding there.
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds.put(R.id.dateText, 2);
        sViewsWithIds.put(R.id.logoffButton, 3);
    }

    public final ToolbarBinding toolbarLayout;
    public final TextView dateText;
    public final Button logoffButton;
    public UnsubscribeViewModel viewModel;
    private long mDirtyFlags = -1L;

    public UnsubscribeBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 4, sIncludes, sViewsWithIds));
    }

    private UnsubscribeBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        ((View) bindings[0]).setTag(null);
        toolbarLayout = (ToolbarBinding) bindings[1];
        setContainedBinding(toolbarLayout);
        dateText = (TextView) bindings[2];
        logoffButton = (Button) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(UnsubscribeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (7 != variableId) return false;
        setViewModel((UnsubscribeViewModel) variable);
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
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
        // Nonzero after a new model (bit 0) or invalidateAll (bit 1); a null model hands the
        // toolbar null.
        if (dirtyFlags != 0) {
            toolbarLayout.setToolbarViewModel(viewModel == null ? null : viewModel.toolbarViewModel);
        }
        // The nested toolbar runs its own pending bindings on every pass of this binding.
        executeBindingsOn(toolbarLayout);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        // The toolbar is invalidated too, so a full rebind reaches its bindings as well.
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        // Pending when either this binding or the toolbar has work, so one call covers both.
        return toolbarLayout.hasPendingBindings();
    }
}
