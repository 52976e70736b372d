/*
 * Binds fragment_main_me to a MeViewModel through one observed field, userInfo, and seven click
 * targets. Construction maps ten slots: two by id, the rest by tag. setViewModel and onFieldChange
 * set dirty bits; executeBindings reads them once, rewrites the nickname on every pass and
 * re-wires the click commands only when bit 1 or bit 2 is set. A change to userInfo alone
 * therefore updates the text without touching the listeners.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.home.entity.UserInfoEntity;
import com.vallelia.home.ui.main.fragment.me.MeViewModel;

/**
 * Binds fragment_main_me: the nickname follows viewModel.userInfo, the six entries run the view model's commands.
 */
public class FragmentMainMeBinding extends FragmentMeBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Ids give slots 8 and 9; slots 0 to 7 come from tags in the layout.
        sViewsWithIds.put(R.id.familyRecyclerView, 8);
        sViewsWithIds.put(R.id.deviceUpgradeSwitch, 9);
    }

    // bit 0: userInfo changed, bit 1: view model set, bit 2: full rebind
    private long mDirtyFlags = -1L;
    /**
     * Holds the views from slots 2 to 7, in slot order.
     */
    private final View[] entries = new View[6];

    public FragmentMainMeBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentMainMeBinding(DataBindingComponent component, View root, Object[] bindings) {
        // One local field, the userInfo observable; slots 8, 9 and 1 become the recycler, the
        // switch and the nickname text.
        super(component, root, 1, (RecyclerView) bindings[8], (Switch) bindings[9], (TextView) bindings[1]);
        ((ScrollView) bindings[0]).setTag(null);
        this.nicknameText.setTag(null);
        // entries[i] takes slot i + 2, so entries[0] is slot 2 and entries[5] is slot 7.
        for (int i = 0; i < entries.length; i++) {
            entries[i] = (View) bindings[i + 2];
            entries[i].setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(MeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        // 7 is the viewModel id that setVariable also checks.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (7 != variableId) return false;
        setViewModel((MeViewModel) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 with field id 0 marks a change; anything else is ignored and returns false.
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
        MeViewModel vm = this.viewModel;
        ObservableField<UserInfoEntity> userInfo = vm == null ? null : vm.userInfo;
        // Registers the observer on the current field, or clears slot 0 when there is no model, so
        // onFieldChange tracks only this field.
        updateRegistration(0, userInfo);
        UserInfoEntity info = userInfo == null ? null : userInfo.get();
        // Runs on every pass; a missing model, field or entity leaves the text null.
        TextViewBindingAdapter.setText(nicknameText, info == null ? null : info.getMemberNickName());
        // 6 covers bit 1 (model set) and bit 2 (full rebind); a mask of 1 from userInfo alone
        // gives 1 & 6 = 0 and skips this block.
        if ((dirtyFlags & 6L) != 0) {
            // With no model an array of six nulls is used, which clears every listener instead of
            // leaving old commands in place.
            BindingCommand[] commands = vm == null ? new BindingCommand[6] : new BindingCommand[]{vm.userInfoCommand,
                    vm.manualCommand, vm.consumableCommand, vm.familyCommand, vm.messageSettingCommand, vm.languageCommand};
            ClickBindingAdapter.onClickCommand(nicknameText, commands[0], false);
            // commands[i] goes to entries[i - 1], e.g. commands[3] (familyCommand) lands on
            // entries[2], slot 4.
            for (int i = 1; i < commands.length; i++) {
                ClickBindingAdapter.onClickCommand(entries[i - 1], commands[i], false);
            }
            // The sixth entry is wired apart from the loop, to aboutCommand.
            ClickBindingAdapter.onClickCommand(entries[5], vm == null ? null : vm.aboutCommand, false);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 passes the 6 mask, so a full rebind re-wires the commands as well.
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
