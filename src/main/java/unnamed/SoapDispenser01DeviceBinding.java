/*
 * Binds a soap dispenser detail screen to its view model. The view model's roleId and deviceEntity
 * observable fields and its click commands set the text, visibility, clickability and click
 * handlers of the views held by the base class. Changes set bits in mDirtyFlags: 0x1 when the role
 * field changes, 0x2 when the entity field changes, 0x4 when the view model is replaced and 0x8
 * for a full invalidate. executeBindings later takes and clears those bits under the lock and
 * refreshes only the views that depend on them. A roleId of 1 enables the editing controls, while
 * any other role hides or disables them and drops their commands.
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
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.vallelia.home.entity.devices.DeviceDetailBaseEntity;
import com.vallelia.home.entity.devices.SoapDispenser01Entity;
import com.vallelia.home.ui.devices.soapdispenser.sd01.SoapDispenser01ViewModel;

public class SoapDispenser01DeviceBinding extends DeviceBindingBase{
    /**
     * Pending change bits, guarded by synchronized(this) wherever they are touched. It starts with
     * every bit set, but the constructor's invalidateAll replaces it with 0x8 before any binding
     * runs.
     */
    public long mDirtyFlags = ~0L;
    public SoapDispenser01DeviceBinding(DataBindingComponent bindingComponent, View root) {
        // Has the data binding library walk the layout once and collect 53 views into an array,
        // indexed the way the private constructor below reads it. Views without binding
        // expressions are located through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 53, sIncludes, sViewsWithIds));
    }
    /**
     * No included layouts are merged into this binding, so mapBindings receives null here.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the resource id of each view that has no binding expression to its slot in the bindings
     * array. Slots 20 to 52 are filled this way, and the lower slots hold the views that receive
     * bound values.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    static {
        sViewsWithIds.put(2131296552, 20);
        sViewsWithIds.put(2131296619, 21);
        sViewsWithIds.put(2131296859, 22);
        sViewsWithIds.put(2131296430, 23);
        sViewsWithIds.put(2131296618, 24);
        sViewsWithIds.put(2131296623, 25);
        sViewsWithIds.put(2131297196, 26);
        sViewsWithIds.put(2131296643, 27);
        sViewsWithIds.put(2131296700, 28);
        sViewsWithIds.put(2131297080, 29);
        sViewsWithIds.put(2131296621, 30);
        sViewsWithIds.put(2131296352, 31);
        sViewsWithIds.put(2131296709, 32);
        sViewsWithIds.put(2131296607, 33);
        sViewsWithIds.put(2131296653, 34);
        sViewsWithIds.put(2131296601, 35);
        sViewsWithIds.put(2131296646, 36);
        sViewsWithIds.put(2131296611, 37);
        sViewsWithIds.put(2131296651, 38);
        sViewsWithIds.put(2131297232, 39);
        sViewsWithIds.put(2131296726, 40);
        sViewsWithIds.put(2131297099, 41);
        sViewsWithIds.put(2131297315, 42);
        sViewsWithIds.put(2131297098, 43);
        sViewsWithIds.put(2131297314, 44);
        sViewsWithIds.put(2131297117, 45);
        sViewsWithIds.put(2131297115, 46);
        sViewsWithIds.put(2131297193, 47);
        sViewsWithIds.put(2131297216, 48);
        sViewsWithIds.put(2131297215, 49);
        sViewsWithIds.put(2131297360, 50);
        sViewsWithIds.put(2131297362, 51);
        sViewsWithIds.put(2131297363, 52);
    }
    
    /**
     * The top view of the layout, taken from slot 0 of the bindings array and kept here rather
     * than passed to the base class.
     */
    public final ConstraintLayout rootLayout;
    
    /**
     * Runs on a rebind: it snapshots and clears the pending bits, reads only the view model values
     * those bits cover, derives extra internal bits along the way, then pushes the results to
     * views. The masks are 0xc (view model or full), 0xd (role, view model or full), 0xe (entity,
     * view model or full) and 0xf (any external bit).
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits in one locked step means a change that arrives during this
        // pass sets a fresh bit that stays pending for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once into a local, so the whole pass works on one instance even
        // if setViewModel runs meanwhile.
        SoapDispenser01ViewModel viewModel = this.viewModel;
        int viewModelRoleIdGetValue = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelRoleIdGetValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelRoleIdGetValue2 = false;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelRoleIdGetValue3 = 0;
        BindingCommand<Object> viewModelOffStatusCommand = null;
        int viewModelRoleIdGetValue1 = 0;
        BindingCommand viewModelDistanceDetectionCommand = null;
        BindingCommand viewModelRemainThresholdSettingCommand = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelDeviceEntityGetCleanTipStatus1 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelDeviceEntityGetCleanTipStatus = false;
        BindingCommand viewModelCleanReminderCommand = null;
        BindingCommand viewModelConsumableTypeCommand = null;
        java.lang.String viewModelDeviceEntityGetDeviceTypeNo = null;
        BindingCommand<Object> viewModelMakeBulkSettingCommand = null;
        BindingCommand<Object> viewModelDeleteDeviceCommand = null;
        androidx.databinding.ObservableField<com.vallelia.home.entity.devices.SoapDispenser01Entity> viewModelDeviceEntity = null;
        BindingCommand<Object> viewModelModifyDeviceNameCommand = null;
        com.vallelia.home.entity.devices.SoapDispenser01Entity viewModelDeviceEntity1 = null;
        java.lang.String viewModelDeviceEntityGetDeviceName = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelDeviceEntityGetCleanTipStatus2 = 0;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelRoleId = null;
        BindingCommand viewModelModifyDeviceRoomCommand = null;
        BindingCommand viewModelBackCommand = null;
        
        // The reads in this block run only when at least one of the four external bits is set.
        if ((dirtyFlags & 0xfL) != 0) {
            // Click commands for the fixed controls are read only when the view model was replaced
            // or everything was invalidated, because a role or entity change alone cannot change
            // them.
            if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    // read viewModel.getOffStatusCommand()
                    viewModelOffStatusCommand = viewModel.getOffStatusCommand();
                    // read viewModel.getModifyDeviceNameCommand()
                    viewModelModifyDeviceNameCommand = viewModel.getModifyDeviceNameCommand();
                    // read viewModel.getDeleteDeviceCommand()
                    viewModelDeleteDeviceCommand = viewModel.getDeleteDeviceCommand();
                    // read viewModel.clickCommand
                    viewModelBackCommand = viewModel.clickCommand;
                    // read viewModel.getMakeBulkSettingCommand()
                    viewModelMakeBulkSettingCommand = viewModel.getMakeBulkSettingCommand();
                }
            }
            // The role field is read on every pass that has any external bit, since the role
            // decides most of the later branches.
            if (viewModel != null) {
                // read viewModel.getRoleId()
                viewModelRoleId = viewModel.getRoleId();
            }
            // Registers the role field at local slot 0, so changes to it come back through
            // onFieldChange as localFieldId 0.
            updateRegistration(0, viewModelRoleId);
            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getRoleId().get()) == 1
            androidxDatabindingViewDataBindingSafeUnboxViewModelRoleIdGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRoleId != null ? viewModelRoleId.get() : null) == 1;
            // For a role, view model or full change, this marks which conditional commands must be
            // fetched. With role 1, the bits 0x20, 0x8000, 0x20000, 0x800000 and 0x2000000 are
            // later tested to read the consumable type, room, distance detection, remain threshold
            // and clean reminder commands. The other branch sets the complementary bits, which
            // those reads do not test.
            if ((dirtyFlags & 0xdL) != 0) {
                if (androidxDatabindingViewDataBindingSafeUnboxViewModelRoleIdGetValue) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x1000000L;
                }
            }
            // 0x80000 (role 1) makes the entity and its clean tip status be read again further
            // down, and 0x40000 marks the other case.
            if ((dirtyFlags & 0xfL) != 0) {
                if (androidxDatabindingViewDataBindingSafeUnboxViewModelRoleIdGetValue) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            // These visibility values are Android View constants. Role 1 gives 0 (VISIBLE) to
            // both. Any other role gives 4 (INVISIBLE) to the delete text, and 8 (GONE) to the
            // edit icon, the bulk setting text and the end drawables.
            if ((dirtyFlags & 0xdL) != 0) {
                if (androidxDatabindingViewDataBindingSafeUnboxViewModelRoleIdGetValue) {
                    viewModelRoleIdGetValue = 0;
                    viewModelRoleIdGetValue1 = 0;
                }
                else {
                    viewModelRoleIdGetValue = 4;
                    viewModelRoleIdGetValue1 = 8;
                }
                // This is copied only inside the role block, so it stays false unless a role, view
                // model or full bit was set. The branches that read it run under the same 0xd
                // mask.
                androidxDatabindingViewDataBindingSafeUnboxViewModelRoleIdGetValue2 = androidxDatabindingViewDataBindingSafeUnboxViewModelRoleIdGetValue;
            }
            // Entity values are refreshed for an entity, view model or full change. A null view
            // model, field or entity leaves the texts null and the clean tip status 0.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.getDeviceEntity()
                    viewModelDeviceEntity = viewModel.getDeviceEntity();
                }
                // Registers the entity field at local slot 1, the second of the two observed
                // fields given to the base constructor.
                updateRegistration(1, viewModelDeviceEntity);
                // read viewModel.getDeviceEntity().get()
                viewModelDeviceEntity1 = viewModelDeviceEntity != null ? viewModelDeviceEntity.get() : null;
                if (viewModelDeviceEntity1 != null) {
                    // read viewModel.getDeviceEntity().get().getDeviceTypeNo()
                    viewModelDeviceEntityGetDeviceTypeNo = viewModelDeviceEntity1.getDeviceTypeNo();
                    // read viewModel.getDeviceEntity().get().getDeviceName()
                    viewModelDeviceEntityGetDeviceName = viewModelDeviceEntity1.getDeviceName();
                    // read viewModel.getDeviceEntity().get().getCleanTipStatus()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelDeviceEntityGetCleanTipStatus2 = viewModelDeviceEntity1.getCleanTipStatus();
                }
                // read viewModel.getDeviceEntity().get().getCleanTipStatus() == 1
                androidxDatabindingViewDataBindingSafeUnboxViewModelDeviceEntityGetCleanTipStatus = (androidxDatabindingViewDataBindingSafeUnboxViewModelDeviceEntityGetCleanTipStatus2) == 1;
                if ((dirtyFlags & 0xeL) != 0) {
                    if (androidxDatabindingViewDataBindingSafeUnboxViewModelDeviceEntityGetCleanTipStatus) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
            }
        }
        // Each role-gated command is fetched only when the role 1 branch above set its bit, so for
        // other roles these stay null.
        if ((dirtyFlags & 0x20000L) != 0) {
            if (viewModel != null) {
                // read viewModel.getDistanceDetectionCommand()
                viewModelDistanceDetectionCommand = viewModel.getDistanceDetectionCommand();
            }
        }
        if ((dirtyFlags & 0x800000L) != 0) {
            if (viewModel != null) {
                // read viewModel.getRemainThresholdSettingCommand()
                viewModelRemainThresholdSettingCommand = viewModel.getRemainThresholdSettingCommand();
            }
        }
        if ((dirtyFlags & 0x2000000L) != 0) {
            if (viewModel != null) {
                // read viewModel.getCleanReminderCommand()
                viewModelCleanReminderCommand = viewModel.getCleanReminderCommand();
            }
        }
        if ((dirtyFlags & 0x8000L) != 0) {
            if (viewModel != null) {
                // read viewModel.getModifyDeviceRoomCommand()
                viewModelModifyDeviceRoomCommand = viewModel.getModifyDeviceRoomCommand();
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {
            if (viewModel != null) {
                // read viewModel.getConsumableTypeCommand()
                viewModelConsumableTypeCommand = viewModel.getConsumableTypeCommand();
            }
        }
        // With role 1, the entity is read again here under the same slot-1 registration and the
        // clean tip flag is recomputed. If the entity is null, the status read in the entity block
        // is compared instead, and that status is 0 when the block was skipped.
        if ((dirtyFlags & 0x80000L) != 0) {
            if (viewModel != null) {
                // read viewModel.getDeviceEntity()
                viewModelDeviceEntity = viewModel.getDeviceEntity();
            }
            updateRegistration(1, viewModelDeviceEntity);
            // read viewModel.getDeviceEntity().get()
            if (viewModelDeviceEntity != null) {
                viewModelDeviceEntity1 = viewModelDeviceEntity.get();
            }
            // read viewModel.getDeviceEntity().get().getCleanTipStatus() == 1
            androidxDatabindingViewDataBindingSafeUnboxViewModelDeviceEntityGetCleanTipStatus1 = (viewModelDeviceEntity1 != null ? viewModelDeviceEntity1.getCleanTipStatus() : androidxDatabindingViewDataBindingSafeUnboxViewModelDeviceEntityGetCleanTipStatus2) == 1;
            if ((dirtyFlags & 0xeL) != 0) {
                if (androidxDatabindingViewDataBindingSafeUnboxViewModelDeviceEntityGetCleanTipStatus1) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
        }
        else {
            // Without the role 1 bit, the clean tip flag from the entity block is reused, and it
            // is false when that block did not run.
            androidxDatabindingViewDataBindingSafeUnboxViewModelDeviceEntityGetCleanTipStatus1 = androidxDatabindingViewDataBindingSafeUnboxViewModelDeviceEntityGetCleanTipStatus;
        }
        // For any role but 1, the role-gated commands are replaced with null, so the rows below
        // are bound to null commands.
        if ((dirtyFlags & 0xdL) != 0) {
            // read androidxDatabindingViewDataBindingSafeUnboxViewModelRoleIdGetValue2 ? viewModel.consumableTypeCommand : null
            viewModelConsumableTypeCommand = (androidxDatabindingViewDataBindingSafeUnboxViewModelRoleIdGetValue2)?(viewModelConsumableTypeCommand):(null);
            // read androidxDatabindingViewDataBindingSafeUnboxViewModelRoleIdGetValue2 ? viewModel.modifyDeviceRoomCommand : null
            viewModelModifyDeviceRoomCommand = (androidxDatabindingViewDataBindingSafeUnboxViewModelRoleIdGetValue2)?(viewModelModifyDeviceRoomCommand):(null);
            // read androidxDatabindingViewDataBindingSafeUnboxViewModelRoleIdGetValue2 ? viewModel.cleanReminderCommand : null
            viewModelCleanReminderCommand = (androidxDatabindingViewDataBindingSafeUnboxViewModelRoleIdGetValue2)?(viewModelCleanReminderCommand):(null);
            // read androidxDatabindingViewDataBindingSafeUnboxViewModelRoleIdGetValue2 ? viewModel.remainThresholdSettingCommand : null
            viewModelRemainThresholdSettingCommand = (androidxDatabindingViewDataBindingSafeUnboxViewModelRoleIdGetValue2)?(viewModelRemainThresholdSettingCommand):(null);
            // read androidxDatabindingViewDataBindingSafeUnboxViewModelRoleIdGetValue2 ? viewModel.distanceDetectionCommand : null
            viewModelDistanceDetectionCommand = (androidxDatabindingViewDataBindingSafeUnboxViewModelRoleIdGetValue2)?(viewModelDistanceDetectionCommand):(null);
        }
        // Example: roleId 1 with cleanTipStatus 1 leaves the flag true and sets 0x200. roleId 2
        // with the same entity forces the flag false and sets 0x100.
        if ((dirtyFlags & 0xfL) != 0) {
            // the clean tip is only shown to role 1
            if (!androidxDatabindingViewDataBindingSafeUnboxViewModelRoleIdGetValue) {
                androidxDatabindingViewDataBindingSafeUnboxViewModelDeviceEntityGetCleanTipStatus1 = false;
            }
            if (androidxDatabindingViewDataBindingSafeUnboxViewModelDeviceEntityGetCleanTipStatus1) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }
        // Applies role-dependent state. With role 1, switchCleanTip is clickable and focusable and
        // the edit, bulk and end drawable views show. For other roles the switch takes neither
        // touches nor focus.
        if ((dirtyFlags & 0xdL) != 0) {
            this.editNameIcon.setVisibility(viewModelRoleIdGetValue1);
            ClickBindingAdapter.onClickCommand(this.llCleanReminder, viewModelCleanReminderCommand, false);
            ClickBindingAdapter.onClickCommand(this.consumableTypeLayout, viewModelConsumableTypeCommand, false);
            ClickBindingAdapter.onClickCommand(this.distanceDetectionLayout, viewModelDistanceDetectionCommand, false);
            ClickBindingAdapter.onClickCommand(this.llRemainThreshold, viewModelRemainThresholdSettingCommand, false);
            this.switchCleanTip.setClickable(androidxDatabindingViewDataBindingSafeUnboxViewModelRoleIdGetValue2);
            this.switchCleanTip.setFocusable(androidxDatabindingViewDataBindingSafeUnboxViewModelRoleIdGetValue2);
            DeviceIconHelper.setEndDrawableIsShow(this.tvConsumableType, viewModelRoleIdGetValue1);
            DeviceIconHelper.setEndDrawableIsShow(this.tvDetectionMode, viewModelRoleIdGetValue1);
            // While hidden, the delete text keeps its space (4), unlike the other role-gated
            // views, which collapse (8).
            this.textView8.setVisibility(viewModelRoleIdGetValue);
            this.textView9.setVisibility(viewModelRoleIdGetValue1);
            ClickBindingAdapter.onClickCommand(this.tvRoom, viewModelModifyDeviceRoomCommand, false);
            DeviceIconHelper.setEndDrawableIsShow(this.tvRemainThreshold, viewModelRoleIdGetValue1);
            DeviceIconHelper.setEndDrawableIsShow(this.wash2, viewModelRoleIdGetValue1);
        }
        // Fixed commands, including back through the view model's clickCommand field, are rebound
        // only when the view model changed or on a full pass.
        if ((dirtyFlags & 0xcL) != 0) {
            ClickBindingAdapter.onClickCommand(this.editNameIcon, viewModelModifyDeviceNameCommand, false);
            ClickBindingAdapter.onClickCommand(this.backIcon, viewModelBackCommand, false);
            ClickBindingAdapter.onClickCommand(this.textView8, viewModelDeleteDeviceCommand, false);
            ClickBindingAdapter.onClickCommand(this.textView9, viewModelMakeBulkSettingCommand, false);
            ClickBindingAdapter.onClickCommand(this.tvOnOff, viewModelOffStatusCommand, false);
        }
        // The clean reminder row is clickable only while the entity's cleanTipStatus is 1,
        // whatever the role. The device name fills both tvDeviceName and tvDeviceTitle.
        if ((dirtyFlags & 0xeL) != 0) {
            this.llCleanReminder.setClickable(androidxDatabindingViewDataBindingSafeUnboxViewModelDeviceEntityGetCleanTipStatus);
            TextViewBindingAdapter.setText(this.deviceTypeText, viewModelDeviceEntityGetDeviceTypeNo);
            TextViewBindingAdapter.setText(this.tvDeviceName, viewModelDeviceEntityGetDeviceName);
            TextViewBindingAdapter.setText(this.tvDeviceTitle, viewModelDeviceEntityGetDeviceName);
        }
        // Turns the final clean tip flag into a visibility value: 0 (VISIBLE) only for role 1 with
        // status 1, and 8 (GONE) otherwise.
        if ((dirtyFlags & 0xfL) != 0) {
            // read androidxDatabindingViewDataBindingSafeUnboxViewModelDeviceEntityGetCleanTipStatus1 ? View.VISIBLE : View.GONE
            androidxDatabindingViewDataBindingSafeUnboxViewModelRoleIdGetValue3 = (androidxDatabindingViewDataBindingSafeUnboxViewModelDeviceEntityGetCleanTipStatus1 ? 0 : 8);
            DeviceIconHelper.setEndDrawableIsShow(this.tvCleanReminderValue, androidxDatabindingViewDataBindingSafeUnboxViewModelRoleIdGetValue3);
        }
        // The reverse name watcher is attached only on a full pass (bit 0x8), which the
        // constructor's invalidateAll triggers. Field or view model changes alone do not attach it
        // again.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.tvDeviceName, null, null, null, deviceNameWatcher);
        }
    }
    /**
     * Reports pending work while any bit is still set, whether it is external or comes from
     * invalidateAll.
     */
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
     * Replaces the pending bits with 0x8 instead of adding to them. Because 0x8 lies inside the
     * 0xc, 0xd, 0xe and 0xf masks, the next pass still refreshes every view and attaches the name
     * watcher.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    /**
     * Only variable id 7 is accepted, as the view model, and a value of another type there fails
     * the cast. Any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            if (7 == variableId) {
                setViewModel((SoapDispenser01ViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }
    /**
     * Stores the view model before marking 0x4, so the next executeBindings reads the new
     * instance. notifyPropertyChanged(7) reports the change to variable 7 before a rebind is
     * requested.
     */
    @Override
    public void setViewModel(SoapDispenser01ViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    /**
     * Routes change notices from the registered observable fields by local slot: 0 is the role
     * field and 1 is the entity field. A true result means a bit was marked and the binding needs
     * another pass.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRoleId((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelDeviceEntity((androidx.databinding.ObservableField<com.vallelia.home.entity.devices.SoapDispenser01Entity>) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, the whole-value change an ObservableField reports on set, marks bit 0x1.
     * Other ids are ignored.
     */
    private boolean onChangeViewModelRoleId(androidx.databinding.ObservableField<java.lang.Integer> ViewModelRoleId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Applies the same rule to the entity field and marks 0x2, which makes the next pass read the
     * texts and the clean tip status again.
     */
    private boolean onChangeViewModelDeviceEntity(androidx.databinding.ObservableField<com.vallelia.home.entity.devices.SoapDispenser01Entity> ViewModelDeviceEntity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Reverse direction of the device name binding: it copies the text in tvDeviceName into the
     * current entity's device name. It does nothing if the view model, the field or the entity is
     * null. It writes into the entity held by the field rather than replacing the field value, so
     * it does not mark bit 0x2.
     */
    public InverseBindingListener deviceNameWatcher = new InverseBindingListener(){
        @Override
        public void onChange(){
            String lAssignment = TextViewBindingAdapter.getTextString(SoapDispenser01DeviceBinding.this.tvDeviceName) ;
            SoapDispenser01ViewModel lViewModel = SoapDispenser01DeviceBinding.this.viewModel ;
            if((lViewModel) != (null)){
                ObservableField<SoapDispenser01Entity> lViewModelGetDeviceEntity = lViewModel.getDeviceEntity() ;
                if((lViewModelGetDeviceEntity) != (null)){
                    // The entity is handled through its base type, whose setDeviceName does the
                    // write.
                    DeviceDetailBaseEntity tmpViewModelDeviceEntityGetTag = lViewModelGetDeviceEntity.get() ;
                    if(tmpViewModelDeviceEntityGetTag != null) {
                        tmpViewModelDeviceEntityGetTag.setDeviceName(lAssignment);
                    }
                }
            }
        }
    };

    /**
     * Receives the mapped views in slot order. The 2 given to the base matches the two fields
     * registered at slots 0 and 1 by updateRegistration.
     */
    private SoapDispenser01DeviceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (LottieAnimationView) bindings[31], (ConstraintLayout) bindings[23], (FrameLayout) bindings[20],
                (ImageView) bindings[35], (ImageView) bindings[33], (ImageView) bindings[37], (ImageView) bindings[24], (ImageView) bindings[21],
                (ImageView) bindings[30], (ImageView) bindings[25], (ImageView) bindings[4], (ImageView) bindings[27], (ImageView) bindings[36],
                (ImageView) bindings[38], (ImageView) bindings[34], (ImageView) bindings[1], (ConstraintLayout) bindings[12],
                (LinearLayout) bindings[6], (ConstraintLayout) bindings[28], (LinearLayout) bindings[8], (LinearLayout) bindings[32],
                (LinearLayout) bindings[10], (ConstraintLayout) bindings[40], (NestedScrollView) bindings[22], (Switch) bindings[13],
                (TextView) bindings[29], (TextView) bindings[43], (TextView) bindings[41], (TextView) bindings[46], (TextView) bindings[45],
                (TextView) bindings[14], (TextView) bindings[7], (TextView) bindings[9], (TextView) bindings[19], (TextView) bindings[16],
                (TextView) bindings[47], (TextView) bindings[18], (TextView) bindings[3], (TextView) bindings[26], (TextView) bindings[15],
                (TextView) bindings[2], (TextView) bindings[49], (TextView) bindings[48], (TextView) bindings[39], (TextView) bindings[5],
                (TextView) bindings[11], (TextView) bindings[17], (TextView) bindings[44], (TextView) bindings[42], (View) bindings[50],
                (View) bindings[51], (View) bindings[52]);
        // Clears the tag on each view that receives bound values, then ties the binding to the
        // root view and schedules the first full pass.
        this.editNameIcon.setTag(null);
        this.backIcon.setTag(null);
        this.llCleanReminder.setTag(null);
        this.consumableTypeLayout.setTag(null);
        this.distanceDetectionLayout.setTag(null);
        this.llRemainThreshold.setTag(null);
        // The root is the one bound view that this class keeps instead of the base class.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.switchCleanTip.setTag(null);
        this.tvCleanReminderValue.setTag(null);
        this.tvConsumableType.setTag(null);
        this.tvDetectionMode.setTag(null);
        this.textView8.setTag(null);
        this.textView9.setTag(null);
        this.deviceTypeText.setTag(null);
        this.tvDeviceName.setTag(null);
        this.tvRoom.setTag(null);
        this.tvDeviceTitle.setTag(null);
        this.tvOnOff.setTag(null);
        this.tvRemainThreshold.setTag(null);
        this.wash2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
