package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.home.ui.devices.aromatherapys.AromatherapyAdvancedSettingViewModel;

/**
 * Binds activity_aromatherapy_advanced_setting: the back icon finishes the screen, the save text runs
 * saveWorkPlanBinding. Dirty bits: 0x1 viewModel, 0x2 invalidateAll.
 */
public class AromatherapyAdvancedSettingBindingImpl extends AromatherapyAdvancedSettingBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.titleText, 4);
    }

    public AromatherapyAdvancedSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private AromatherapyAdvancedSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (LinearLayout) bindings[0],
                (RecyclerView) bindings[3], (TextView) bindings[4], (TextView) bindings[2]);
        imageView.setTag(null);
        container.setTag(null);
        valueText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(AromatherapyAdvancedSettingViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (7 == variableId) {
            setViewModel((AromatherapyAdvancedSettingViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AromatherapyAdvancedSettingViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 0x3L) != 0) {
            ClickBindingAdapter.onClickCommand(valueText, viewModel != null ? viewModel.getSaveWorkPlanBinding() : null, true);
            ClickBindingAdapter.onClickCommand(imageView, viewModel != null ? new BindingCommand<>(viewModel::finish) : null, false);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
