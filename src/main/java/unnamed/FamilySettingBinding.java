/*
 * Binds activity_family_setting against a FamilySettingViewModel, though no view reads from the
 * model. The public constructor maps five tagged views and the private one passes slots 1 to 4 to
 * the superclass, untags all of them and schedules a pass. setVariable routes the viewModel id to
 * setViewModel, which stores the model, marks bit 0x1, notifies listeners and requests a rebind.
 * executeBindings clears the mask and reads the model without writing any view.
 */
package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.vallelia.home.ui.family.FamilySettingViewModel;

/** Binding of layout activity_family_setting: maps its tagged views and binds them to the view model. */
public class FamilySettingBinding extends FamilySettingFragmentBinding {
    private static final IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    static {
        sIncludes = null;
    }
    @NonNull
    private final LinearLayout mboundView0;

    public FamilySettingBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root LinearLayout, 1 to 3 are TextViews and 4 is the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FamilySettingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the RecyclerView from slot 4 and the TextViews from slots 1, 2
        // and 3, in that order.
        super(bindingComponent, root, 0, (RecyclerView) bindings[4], (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.emptyView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 marks a full rebind; 0x1 comes only from setViewModel.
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
        // Any other variable id returns false, telling the caller this layout does not use it.
        if (com.vallelia.home.BR.viewModel == variableId) {
            setViewModel((FamilySettingViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable FamilySettingViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // OR keeps any bit already pending, such as 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        // Raises a change for the viewModel property so listeners on this binding see the new
        // model.
        notifyPropertyChanged(com.vallelia.home.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FamilySettingViewModel viewModel = this.viewModel;
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
}
