/*
 * Binds the message settings layout to MessageSettingViewModel. Only the model's observable
 * userSetting is watched, as local field 0. Changes to it, a new model and invalidateAll set bits
 * that executeBindings reads and clears under the lock. Each pass re-registers userSetting and,
 * when it holds a value, rewrites the switch, the visibility of the two rows and the value text.
 * The icon's click command is rebound only when the model changed or all views were invalidated.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.vallelia.home.entity.UserSettingEntity;
import com.vallelia.home.ui.messages.MessageSettingViewModel;

/**
 * Binds activity_message_setting: the switch shows userSetting.deviceAlert, the value its do-not-disturb time,
 * the time rows show only while alerts are on; the icon goes back.
 */
public class MessageSettingBindingImpl extends MessageSettingBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views without binding tags are found by id and put in slots 5 to 8 of the bindings array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.titleText, 5);
        sViewsWithIds.put(R.id.subtitleText, 6);
        sViewsWithIds.put(R.id.detailText, 7);
        sViewsWithIds.put(R.id.divider, 8);
    }

    // bit 0: userSetting changed, bit 1: view model set, bit 2: full rebind
    private long mDirtyFlags = -1L;

    public MessageSettingBindingImpl(DataBindingComponent component, View root) {
        // Nine slots: 0 is the root, 1 to 4 are tagged views and 5 to 8 are the id-mapped views
        // above.
        this(component, root, mapBindings(component, root, 9, sIncludes, sViewsWithIds));
    }

    private MessageSettingBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 1, (ImageView) bindings[1], (Switch) bindings[2], (TextView) bindings[5],
                (TextView) bindings[6], (TextView) bindings[4], (TextView) bindings[7], (TextView) bindings[3],
                (View) bindings[8]);
        ((LinearLayout) bindings[0]).setTag(null);
        icon.setTag(null);
        switchToggle.setTag(null);
        valueText.setTag(null);
        summaryText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(MessageSettingViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        // 7 is the same variable id that setVariable accepts.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (7 != variableId) return false;
        setViewModel((MessageSettingViewModel) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a notification with field id 0 from the userSetting slot marks bit 0; changes
        // reported under any other field id are ignored.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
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
        MessageSettingViewModel vm = this.viewModel;
        ObservableField<UserSettingEntity> userSetting = vm == null ? null : vm.userSetting;
        // Runs on every pass whatever bits are set, so the listener follows the current model's
        // userSetting, or is dropped when there is none.
        updateRegistration(0, userSetting);
        UserSettingEntity setting = userSetting == null ? null : userSetting.get();
        if (setting != null) {
            // Only 1 counts as on. deviceAlert 1 checks the switch and shows both rows; 0 or any
            // other value unchecks it and hides both rows with GONE.
            boolean on = setting.getDeviceAlert() == 1;
            switchToggle.setChecked(on);
            summaryText.setVisibility(on ? View.VISIBLE : View.GONE);
            valueText.setVisibility(on ? View.VISIBLE : View.GONE);
            TextViewBindingAdapter.setText(valueText, setting.getDnd());
        }
        // Mask 6 is bits 1 and 2, so the click command is rebound on a new model or a full
        // invalidation, not on a userSetting change.
        if ((dirtyFlags & 6L) != 0) {
            ClickBindingAdapter.onClickCommand(icon, vm == null ? null : vm.clickCommand, false);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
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
