/*
 * Binds an aromatherapy settings screen to its view model, which supplies only two click commands:
 * back and save work plan. Setting the view model marks bit 0x1 and invalidateAll sets 0x2.
 * executeBindings takes and clears the bits under the lock and, if either is set, binds both click
 * handlers again. No observable field is registered, so onFieldChange never marks anything and the
 * base constructor is told of zero observed fields.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.home.ui.devices.aromatherapys.zmaromatherapys.ZMAromatherapySettingViewModel;

public class ZMAromatherapySettingBinding extends AromatherapyBindingBase{
    /**
     * Pending change bits. The constructor's invalidateAll replaces the all-ones start value with
     * 0x2.
     */
    public long mDirtyFlags = ~0L;
    public ZMAromatherapySettingBinding(DataBindingComponent bindingComponent, View root) {
        // Collects 14 views into the bindings array, with slots 3 to 13 found through
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    static {
        sViewsWithIds.put(2131297311, 3);
        sViewsWithIds.put(2131297122, 4);
        sViewsWithIds.put(2131296663, 5);
        sViewsWithIds.put(2131296950, 6);
        sViewsWithIds.put(2131297040, 7);
        sViewsWithIds.put(2131297263, 8);
        sViewsWithIds.put(2131296905, 9);
        sViewsWithIds.put(2131297335, 10);
        sViewsWithIds.put(2131296679, 11);
        sViewsWithIds.put(2131296706, 12);
        sViewsWithIds.put(2131296953, 13);
    }
    
    public final ConstraintLayout rootLayout;
    
    /**
     * Both commands are read and bound under the same 0x3 mask, so a new view model or a full pass
     * refreshes the back icon and the save text together. A null view model binds null commands.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once into a local, so the whole pass uses one instance.
        ZMAromatherapySettingViewModel viewModel = mViewModel;
        BindingCommand viewModelBackCommand = null;
        BindingCommand viewModelGetSaveWorkPlanBinding = null;
        
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read viewModel.backCommand
                viewModelBackCommand = viewModel.backCommand;
                // read viewModel.getSaveWorkPlanBinding()
                viewModelGetSaveWorkPlanBinding = viewModel.getSaveWorkPlanBinding();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ClickBindingAdapter.onClickCommand(this.backIcon, viewModelBackCommand, false);
            ClickBindingAdapter.onClickCommand(this.saveText, viewModelGetSaveWorkPlanBinding, false);
        }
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
    /**
     * Assigns 0x2 instead of OR-ing it in, which is enough because 0x2 falls inside the 0x3 mask.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    /**
     * Only id 7 is the view model. Other ids return false and change nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            if (7 == variableId) {
                setViewModel((ZMAromatherapySettingViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }
    /**
     * Stores the view model, marks 0x1, reports variable 7 as changed, then requests a rebind.
     */
    @Override
    public void setViewModel(ZMAromatherapySettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * Passes 0 observed fields to the base. Only backIcon, rootLayout and saveText receive bound
     * values, so only their tags are cleared before the first full pass.
     */
    private ZMAromatherapySettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[5], (ImageView) bindings[1], (ImageView) bindings[11], (LinearLayout) bindings[12],
                (RadioButton) bindings[9], (RecyclerView) bindings[6], (RecyclerView) bindings[13], (Switch) bindings[7], (TextView) bindings[4],
                (TextView) bindings[8], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[10]);
        this.backIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.saveText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * With no observable fields registered, there is never a field change to handle.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
