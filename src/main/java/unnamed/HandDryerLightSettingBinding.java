/*
 * Wires the hand dryer light setting layout to a LightSettingViewModel, and only the included
 * toolbar is driven by data. Setters and change callbacks only set dirty bits and request a
 * rebind. executeBindings later takes and clears the bits under the lock, pushes the toolbar view
 * model when bit 0x2 or 0x4 is set, and always lets the toolbar apply its own pending work.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vallelia.home.databinding.ActivityHandDryerLightSettingBinding;
import com.vallelia.home.ui.devices.handdryer.LightSettingViewModel;
import com.vallelia.home.ui.view.ColorPickerView;

/**
 * Binds activity_hand_dryer_light_setting: slot 0 the root, 1 the included toolbar (given the view
 * model's toolbarViewModel), 2..10 the views found by id. Dirty bits: 0x1 toolbar, 0x2 viewModel,
 * 0x4 invalidateAll.
 */
public class HandDryerLightSettingBinding extends ActivityHandDryerLightSettingBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(11);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * All bits are set at first, so the first pass treats every input as changed.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds.put(R.id.tv_light_status, 2);
        sViewsWithIds.put(R.id.ll_light_status, 3);
        sViewsWithIds.put(R.id.rb_light_default, 4);
        sViewsWithIds.put(R.id.rb_light_full_color, 5);
        sViewsWithIds.put(R.id.rb_light_colorful, 6);
        sViewsWithIds.put(R.id.v_light_status_indicator, 7);
        sViewsWithIds.put(R.id.color_picker, 8);
        sViewsWithIds.put(R.id.textview_light_effect, 9);
        sViewsWithIds.put(R.id.tv_light_effect, 10);
    }

    public HandDryerLightSettingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private HandDryerLightSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (LayoutToolbarBinding) bindings[1], (TextView) bindings[2],
                (LinearLayout) bindings[3], (RadioButton) bindings[4], (RadioButton) bindings[5],
                (RadioButton) bindings[6], (View) bindings[7], (ColorPickerView) bindings[8],
                (TextView) bindings[9], (TextView) bindings[10]);
        // Makes the toolbar a child binding, so its rebind requests go through this binding.
        setContainedBinding(toolbar);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the full-invalidate bit so that the first pass sends the toolbar its view model.
        invalidateAll();
    }

    @Override
    public void setViewModel(LightSettingViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // 7 is the viewModel variable id, the same one setVariable matches.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (7 == variableId) {
            setViewModel((LightSettingViewModel) variable);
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
        // 0x6 is viewModel (0x2) or invalidateAll (0x4), so a toolbar-only change (0x1) does not
        // resend. A null view model hands the toolbar null.
        if ((dirtyFlags & 0x6L) != 0) {
            toolbar.setToolbarViewModel(viewModel != null ? viewModel.toolbarViewModel : null);
        }
        // Runs even when this binding had no dirty bit, so work queued inside the toolbar is
        // applied in the same pass.
        executeBindingsOn(toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        return toolbar.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, since a full rebind covers any earlier bits.
            mDirtyFlags = 0x4L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-object change (field id 0) of the observed toolbar counts. Returning true
        // makes the base class schedule a rebind.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
