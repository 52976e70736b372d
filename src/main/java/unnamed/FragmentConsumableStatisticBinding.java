/*
 * Maps a layout with no expressions by id alone. The static block gives 15 ids slots 1 to 15, the
 * constructor maps 16 slots and hands the whole array to the superclass. setViewModel and
 * setVariable store the model and raise id 7 but set no dirty bit, so only invalidateAll schedules
 * a pass, and that pass just clears the mask.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vallelia.home.ui.main.fragment.consumables.ConsumableStatisticViewModel;

/**
 * fragment_consumable_statistic has no binding expressions: every view is found by its id, slot 0 is the root
 * SmartRefreshLayout.
 */
public class FragmentConsumableStatisticBinding extends ConsumableStatisticBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Array order fixes the slot: index i gets slot i + 1, so tvSpaceTitle is slot 1 and
        // clDeviceAnalyse is slot 15.
        int[] ids = {R.id.tvSpaceTitle, R.id.tvConsumableDetailDate, R.id.tvSelectDevice, R.id.tvSelectConsumable,
                R.id.tvSelectDate, R.id.tvDeviceName, R.id.tvDeviceLocation, R.id.tvConsumableCount,
                R.id.rvConsumableYesterday, R.id.rvConsumableSelectType, R.id.tvDetailNotFound, R.id.textDataTrend,
                R.id.tvYesterdayNotFound, R.id.textDeviceAnalyse, R.id.clDeviceAnalyse};
        for (int i = 0; i < ids.length; i++) {
            sViewsWithIds.put(ids[i], i + 1);
        }
    }

    private long mDirtyFlags = -1L;

    public FragmentConsumableStatisticBinding(DataBindingComponent component, View root) {
        // 16 slots are the root plus the 15 ids; mapping must happen before super so the
        // superclass gets the filled array.
        super(component, root, 0, mapBindings(component, root, 16, sIncludes, sViewsWithIds));
        refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(ConsumableStatisticViewModel viewModel) {
        this.viewModel = viewModel;
        // No dirty bit and no rebind request, since no view depends on the model.
        notifyPropertyChanged(7);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 7 is the only variable id accepted; others are left for the caller.
        if (7 != variableId) return false;
        setViewModel((ConsumableStatisticViewModel) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only bit used; any nonzero value counts as pending.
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
