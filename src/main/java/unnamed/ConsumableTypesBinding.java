/*
 * Finds the back button, confirm button and type list of the consumable types screen by id and
 * binds no expressions. setVariable stores the view model without requesting a rebind. mDirtyFlags
 * is set by invalidateAll, cleared by a rebind pass and reported by hasPendingBindings.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.common_base.base.BaseViewModel;

/** activity_consumable_types: back, confirm and the type list, found by id; no expressions. */
public class ConsumableTypesBinding extends ViewDataBinding {
    /**
     * There are no included layouts, so mapBindings gets null here.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.backButton, 1);
        sViewsWithIds.put(R.id.confirmButton, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
    }

    public final ImageView backButton;
    public final TextView confirmButton;
    public final RecyclerView recyclerView;
    public BaseViewModel viewModel;
    private long mDirtyFlags = -1L;

    public ConsumableTypesBinding(DataBindingComponent component, View root) {
        // Four slots: 0 is the root, and 1 to 3 are the three views in the order listed in
        // sViewsWithIds.
        this(component, root, mapBindings(component, root, 4, sIncludes, sViewsWithIds));
    }

    private ConsumableTypesBinding(DataBindingComponent component, View root, Object[] bindings) {
        // localFieldCount 0: no observable slots.
        super(component, root, 0);
        ((View) bindings[0]).setTag(null);
        backButton = (ImageView) bindings[1];
        confirmButton = (TextView) bindings[2];
        recyclerView = (RecyclerView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 7 is accepted. The value is stored without a rebind, since executeBindings reads
        // nothing from it. Other types fail with ClassCastException.
        if (7 != variableId) return false;
        viewModel = (BaseViewModel) variable;
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With nothing to bind, a pass only ends the pending state.
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 keeps hasPendingBindings true until the rebind pass clears it.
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
