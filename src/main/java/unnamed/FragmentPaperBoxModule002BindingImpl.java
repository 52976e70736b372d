/*
 * Binds a paper box device screen to a PaperBoxModule002ViewModel. It watches the view model's
 * roleId and deviceEntity observables, shows the device type and name, sets click commands and
 * role-dependent visibility, and writes edited text back into the entity. Changes reach the views
 * through dirtyFlags: setViewModel, invalidateAll and the two field callbacks set bits under the
 * instance lock, and requestRebind schedules a pass. executeBindings then takes and clears the
 * bits and updates only the views whose inputs those bits cover. The two InverseBindingListener
 * fields run the reverse path, from text views to the entity.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.vallelia.home.entity.devices.PaperBoxModuleEntity;
import com.vallelia.home.ui.devices.paperboxmodule.md002.PaperBoxModule002ViewModel;

public class FragmentPaperBoxModule002BindingImpl extends FragmentPaperBoxModule002Binding {
    /**
     * No included layouts, so mapBindings receives null for them.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their slots in the bindings array; it is filled by the static block and
     * passed to mapBindings, and covers slots 12 to 38 only.
     */
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout rootLayout;
    /**
     * Runs when textView6's text changes and copies that text into the entity's deviceTypeNo. The
     * view model, its deviceEntity field and the field's value are each null-checked, so an edit
     * made before any of them exists is dropped.
     */
    public InverseBindingListener deviceTypeWatcher = () -> {
        String dataTextString = TextViewBindingAdapter.getTextString(textView6);
        PaperBoxModule002ViewModel viewModel = FragmentPaperBoxModule002BindingImpl.this.viewModel;
        if (viewModel != null) {
            ObservableField<PaperBoxModuleEntity> deviceDataEntity = viewModel.getDeviceEntity();
            if (deviceDataEntity != null) {
                PaperBoxModuleEntity paperBoxModuleEntity = deviceDataEntity.get();
                if (paperBoxModuleEntity != null) {
                    paperBoxModuleEntity.setDeviceTypeNo(dataTextString);
                }

            }

        }
    };
    /**
     * Same reverse path as deviceTypeWatcher, copying textView7's text into the entity's
     * deviceName.
     */
    public InverseBindingListener deviceNameWatcher = () -> {
        String dataTextString = TextViewBindingAdapter.getTextString(textView7);
        PaperBoxModule002ViewModel viewModel = FragmentPaperBoxModule002BindingImpl.this.viewModel;
        if (viewModel != null) {
            ObservableField<PaperBoxModuleEntity> deviceDataEntity = viewModel.getDeviceEntity();
            if (deviceDataEntity != null) {
                PaperBoxModuleEntity paperBoxModuleEntity = deviceDataEntity.get();
                if (paperBoxModuleEntity != null) {
                    paperBoxModuleEntity.setDeviceName(dataTextString);
                }

            }

        }
    };
    /**
     * Pending-change bits, read and written only under synchronized(this): 1 means roleId changed,
     * 2 deviceEntity changed, 4 the view model was replaced and 8 a full rebind. Higher bits are
     * set only on the local copy inside executeBindings, to pick branches.
     */
    public long dirtyFlags;

    static {
        // Each put pairs a view id with a fixed slot index, and the constructor casts the view in
        // that slot to the type its position requires.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131296552, 12);
        sparseIntArray.put(2131296619, 13);
        sparseIntArray.put(2131296859, 14);
        sparseIntArray.put(2131296430, 15);
        sparseIntArray.put(2131296618, 16);
        sparseIntArray.put(2131296623, 17);
        sparseIntArray.put(2131297196, 18);
        sparseIntArray.put(2131296700, 19);
        sparseIntArray.put(2131297080, 20);
        sparseIntArray.put(2131296621, 21);
        sparseIntArray.put(2131296352, 22);
        sparseIntArray.put(2131296709, 23);
        sparseIntArray.put(2131296607, 24);
        sparseIntArray.put(2131296653, 25);
        sparseIntArray.put(2131296601, 26);
        sparseIntArray.put(2131296646, 27);
        sparseIntArray.put(2131296651, 28);
        sparseIntArray.put(2131297232, 29);
        sparseIntArray.put(2131296726, 30);
        sparseIntArray.put(2131297100, 31);
        sparseIntArray.put(2131297316, 32);
        sparseIntArray.put(2131297193, 33);
        sparseIntArray.put(2131297216, 34);
        sparseIntArray.put(2131297215, 35);
        sparseIntArray.put(2131297360, 36);
        sparseIntArray.put(2131297362, 37);
        sparseIntArray.put(2131297363, 38);
    }

    public FragmentPaperBoxModule002BindingImpl(DataBindingComponent bindingComponent, View root) {
        // 39 is the size of the bindings array, slots 0 through 38, which matches the highest slot
        // used by the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }

    private FragmentPaperBoxModule002BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count, one for each observable that executeBindings registers
        // (slot 0 for roleId, slot 1 for deviceEntity). Each view is cast out of its bindings slot
        // in the order the superclass constructor expects.
        super(bindingComponent, root, 2, (LottieAnimationView) bindings[22], (ConstraintLayout) bindings[15], (FrameLayout) bindings[12], (ImageView) bindings[26], (ImageView) bindings[24], (ImageView) bindings[16], (ImageView) bindings[13], (ImageView) bindings[21], (ImageView) bindings[17], (ImageView) bindings[4], (ImageView) bindings[27], (ImageView) bindings[28], (ImageView) bindings[25], (ImageView) bindings[1], (ConstraintLayout) bindings[19], (LinearLayout) bindings[23], (LinearLayout) bindings[5], (LinearLayout) bindings[30], (NestedScrollView) bindings[14], (TextView) bindings[20], (TextView) bindings[31], (TextView) bindings[11], (TextView) bindings[8], (TextView) bindings[33], (TextView) bindings[10], (TextView) bindings[3], (TextView) bindings[18], (TextView) bindings[7], (TextView) bindings[2], (TextView) bindings[35], (TextView) bindings[34], (TextView) bindings[29], (TextView) bindings[6], (TextView) bindings[9], (TextView) bindings[32], (View) bindings[36], (View) bindings[37], (View) bindings[38]);
        // Set to all ones here, then overwritten with 8 by invalidateAll at the end of the
        // constructor.
        dirtyFlags = -1L;
        // Tags are cleared on exactly the views that executeBindings later writes to.
        imageView7.setTag(null);
        imageView11.setTag(null);
        linearLayout2.setTag(null);
        // Slot 0 holds the layout root, which the superclass constructor does not receive.
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        textView3.setTag(null);
        textView4.setTag(null);
        textView6.setTag(null);
        textView7.setTag(null);
        textView9.setTag(null);
        tvDeviceTitle.setTag(null);
        textView14.setTag(null);
        textView15.setTag(null);
        // Ties this binding to the root view. invalidateAll then sets bit 8 and requests the first
        // rebind, so every bound view is written on the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a change has been flagged that executeBindings has not yet
            // consumed.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing. Bit 8 lies inside every mask executeBindings tests (15,
            // 12, 13, 14 and 8), so on its own it forces a full pass, and it is also the only bit
            // that installs the text watchers.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot given to updateRegistration: 0 for roleId and 1 for
        // deviceEntity. Any other id returns false, and nothing is rebound.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelRoleId((ObservableField<Integer>) object, fieldId);
            case 1:
                return onChangeViewModelDeviceEntity((ObservableField<PaperBoxModuleEntity>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelDeviceEntity(ObservableField<PaperBoxModuleEntity> deviceEntityObservableField, int fieldId) {
        // Only fieldId 0 marks the entity dirty; bit 2 makes the next pass reread deviceTypeNo and
        // deviceName.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelRoleId(ObservableField<Integer> roleIdObservableField, int fieldId) {
        // Bit 1 makes the next pass recompute role visibility and the role-gated commands.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(PaperBoxModule002ViewModel viewModel) {
        // The field is assigned before the bit is set, so a pass started by requestRebind already
        // sees the new view model. Bit 4 falls inside masks 12, 13 and 14, so every value derived
        // from the view model is recomputed.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        // Notifies listeners of variable id 7, the same id that setVariable routes here.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // Only id 7 is accepted; any other id returns false and changes no state.
        if (7 == variableId) {
            setViewModel((PaperBoxModule002ViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        PaperBoxModuleEntity paperBoxModuleEntityObservableField;
        int roleIf = 0;
        BindingCommand modifyDeviceNameComman = null;
        ObservableField<Integer> roleIdObservableField;
        ObservableField<PaperBoxModuleEntity>  deviceEntityObservableField;
        String deviceTypeNo = null;
        int roleIdGetViewInvisibl = 0;
        String deviceName = null;
        int getViewVisible = 0;
        BindingCommand settingComman = null;
        BindingCommand remainThresholdSettingComman = null;
        BindingCommand modifyDeviceRoomComman = null;
        BindingCommand makeBulkSettingComman = null;
        BindingCommand deleteDeviceComman = null;
        long dirtyFlags;
        // The bits are copied and cleared under the lock, so a change flagged while this pass runs
        // stays set for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PaperBoxModule002ViewModel viewModel = this.viewModel;
        // Mask 15 covers bits 1, 2, 4 and 8, so this block runs on any change to the view model or
        // its observables.
        if (((dirtyFlags & 15) != 0)) {
            // Mask 12 is bits 4 and 8: these commands are read only when the view model is new or
            // a full rebind is pending. Without a view model they stay null.
            if (((dirtyFlags & 12) != 0) && (viewModel != null)) {
                modifyDeviceNameComman = viewModel.getModifyDeviceNameCommand();
                deleteDeviceComman = viewModel.getDeleteDeviceCommand();
                settingComman = viewModel.clickCommand;
            }
            // Mask 13 is bits 1, 4 and 8.
            if (((dirtyFlags & 13) != 0)) {
                if (viewModel != null) {
                    roleIdObservableField = viewModel.getRoleId();
                } else {
                    roleIdObservableField = null;
                }
                // Registers roleId in slot 0 so that its later changes arrive through
                // onFieldChange; passing null removes that slot's registration.
                updateRegistration(0, roleIdObservableField);
                // safeUnbox turns a null field or null value into 0, so only a stored 1 gives
                // roleIf 1. For example, roleId 2 and a missing view model both give 0.
                if (ViewDataBinding.safeUnbox(roleIdObservableField != null ? roleIdObservableField.get() : null) == 1) {
                    roleIf = 1;
                } else {
                    roleIf = 0;
                }
                if (((dirtyFlags & 13) != 0)) {
                    // Records which branch was taken. With roleIf 1, bits 128, 512 and 2048 are
                    // set, and the checks below use them to fetch the threshold, room and bulk
                    // commands. With roleIf 0 none of those three bits is set, so those commands
                    // stay null.
                    dirtyFlags = roleIf != 0 ? (dirtyFlags | 32 | 128 | 512 | 2048) : (dirtyFlags | 16 | 64 | 256 | 1024);
                    dirtyFlags = roleIf != 0 ? (dirtyFlags | 8192) : (dirtyFlags | 4096);
                }
                // Role 1 shows everything here. Other roles hide textView3 with INVISIBLE, which
                // keeps its space, while the remaining views use GONE.
                roleIdGetViewInvisibl = roleIf != 0 ? View.VISIBLE : View.INVISIBLE;
                getViewVisible = roleIf != 0 ? View.VISIBLE : View.GONE;
            }
            // Mask 14 is bits 2, 4 and 8.
            if (((dirtyFlags & 14) != 0)) {
                if (viewModel != null) {
                    deviceEntityObservableField = viewModel.getDeviceEntity();
                } else {
                    deviceEntityObservableField = null;
                }
                // The slot 1 registration brings entity replacements back through
                // onChangeViewModelDeviceEntity.
                updateRegistration(1, deviceEntityObservableField);

                if (deviceEntityObservableField != null) {
                    paperBoxModuleEntityObservableField = deviceEntityObservableField.get();
                } else {
                    paperBoxModuleEntityObservableField = null;
                }

                // A missing entity leaves deviceTypeNo and deviceName null, and those nulls are
                // still written to the text views below.
                if (paperBoxModuleEntityObservableField != null) {
                    deviceTypeNo = paperBoxModuleEntityObservableField.getDeviceTypeNo();
                    deviceName = paperBoxModuleEntityObservableField.getDeviceName();
                }
            }
        }
        // Bits 512, 128 and 2048 are set only when roleIf was 1 in this pass, so these commands
        // are read only for role 1 with a view model present.
        if (((dirtyFlags & 512) != 0) && (viewModel != null)) {
            modifyDeviceRoomComman = viewModel.getModifyDeviceRoomCommand();
        }
        if (((dirtyFlags & 128) != 0) && (viewModel != null)) {
            remainThresholdSettingComman = viewModel.getRemainThresholdSettingCommand();
        }
        if (((dirtyFlags & 2048) != 0) && (viewModel != null)) {
            makeBulkSettingComman = viewModel.getMakeBulkSettingCommand();
        }
        // Only role 1 gets the room, threshold and bulk setting commands.
        if (((dirtyFlags & 13) != 0)) {
            remainThresholdSettingComman = roleIf == 0 ? null : remainThresholdSettingComman;
            modifyDeviceRoomComman = roleIf == 0 ? null : modifyDeviceRoomComman;
            makeBulkSettingComman = roleIf == 0 ? null : makeBulkSettingComman;
        } else {
            // Reached when bits 1, 4 and 8 are all clear, for example when only the entity
            // changed. The block below is skipped then, so these nulls never reach the views and
            // the earlier click commands remain.
            makeBulkSettingComman = null;
            modifyDeviceRoomComman = null;
            remainThresholdSettingComman = null;
        }
        // Role-dependent visibility and commands are applied together whenever a roleId change, a
        // new view model or a full rebind is pending.
        if (((dirtyFlags & 13) != 0)) {
            imageView7.setVisibility(getViewVisible);
            ClickBindingAdapter.onClickCommand(linearLayout2, remainThresholdSettingComman, false);
            textView3.setVisibility(roleIdGetViewInvisibl);
            textView4.setVisibility(getViewVisible);
            ClickBindingAdapter.onClickCommand(textView4, makeBulkSettingComman, false);
            ClickBindingAdapter.onClickCommand(textView9, modifyDeviceRoomComman, false);
            DeviceIconHelper.setEndDrawableIsShow(textView14, getViewVisible);
            DeviceIconHelper.setEndDrawableIsShow(textView15, getViewVisible);
        }
        // Role-independent commands, updated only for a new view model or a full rebind.
        if (((dirtyFlags & 12) != 0)) {
            ClickBindingAdapter.onClickCommand(imageView7, modifyDeviceNameComman, false);
            ClickBindingAdapter.onClickCommand(imageView11, settingComman, false);
            ClickBindingAdapter.onClickCommand(textView3, deleteDeviceComman, false);
        }
        // Text is rewritten for an entity change, a new view model or a full rebind; a roleId
        // change alone leaves it untouched.
        if (((dirtyFlags & 14) != 0)) {
            TextViewBindingAdapter.setText(textView6, deviceTypeNo);
            TextViewBindingAdapter.setText(textView7, deviceName);
            // The device name fills both textView7 and tvDeviceTitle.
            TextViewBindingAdapter.setText(tvDeviceTitle, deviceName);
        }
        // Bit 8 is set only by invalidateAll, so the watchers are attached on the first pass and
        // on later full rebinds, not on every text update.
        if (((dirtyFlags & 8) != 0)) {
            TextViewBindingAdapter.setTextWatcher(textView6, null, null, null, deviceTypeWatcher);
            TextViewBindingAdapter.setTextWatcher(textView7, null, null, null, deviceNameWatcher);
        }
    }
}
