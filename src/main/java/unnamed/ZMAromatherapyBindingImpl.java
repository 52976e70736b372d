/*
 * Binds a ZMAromatherapyViewModel to an inflated layout. The view model's roleId and deviceEntity
 * observables drive visibility, clickability, click commands and device text, and edits to text11
 * flow back into the entity's device name. setViewModel, onFieldChange and invalidateAll each set
 * a bit in mDirtyFlags and request a rebind. executeBindings later snapshots and clears those bits
 * and updates only the views whose inputs are marked. Bits 0x1 and 0x2 mark the roleId and
 * deviceEntity fields, 0x4 a new view model and 0x8 a full refresh. Higher bits are set only
 * inside executeBindings, to record which roleId branch was taken.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vallelia.home.ui.devices.aromatherapys.zmaromatherapys.ZMAromatherapyViewModel;

public class ZMAromatherapyBindingImpl extends ZMAromatherapyBinding {

    /**
     * No included layouts are mapped, so mapBindings receives null for them.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each layout id that carries no binding expression to its slot in the bindings
        // array. Slots 19 to 53 are used here, while slots 0 to 18 hold the views found through
        // their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.video_connect_status_view, 19);
        sViewsWithIds.put(R.id.icon7, 20);
        sViewsWithIds.put(R.id.nestedScrollView, 21);
        sViewsWithIds.put(R.id.pump_slowly_run, 22);
        sViewsWithIds.put(R.id.room_management_row, 23);
        sViewsWithIds.put(R.id.icon15, 24);
        sViewsWithIds.put(R.id.device_sleep_effective, 25);
        sViewsWithIds.put(R.id.bulk_setting_row, 26);
        sViewsWithIds.put(R.id.text15, 27);
        sViewsWithIds.put(R.id.icon1, 28);
        sViewsWithIds.put(R.id.setting_layout, 29);
        sViewsWithIds.put(R.id.icon18, 30);
        sViewsWithIds.put(R.id.connected_devices, 31);
        sViewsWithIds.put(R.id.icon5, 32);
        sViewsWithIds.put(R.id.icon3, 33);
        sViewsWithIds.put(R.id.icon14, 34);
        sViewsWithIds.put(R.id.icon17, 35);
        sViewsWithIds.put(R.id.spray_layout, 36);
        sViewsWithIds.put(R.id.layout_4, 37);
        sViewsWithIds.put(R.id.linearLayout1, 38);
        sViewsWithIds.put(R.id.linearLayout2, 39);
        sViewsWithIds.put(R.id.constraintLayout2, 40);
        sViewsWithIds.put(R.id.pause_time2, 41);
        sViewsWithIds.put(R.id.pause_time, 42);
        sViewsWithIds.put(R.id.pause_time3, 43);
        sViewsWithIds.put(R.id.use_time2, 44);
        sViewsWithIds.put(R.id.use_time, 45);
        sViewsWithIds.put(R.id.pause_time4, 46);
        sViewsWithIds.put(R.id.layout_1, 47);
        sViewsWithIds.put(R.id.aroma_status_layout_bg, 48);
        sViewsWithIds.put(R.id.left_time, 49);
        sViewsWithIds.put(R.id.leftLabel, 50);
        sViewsWithIds.put(R.id.remaining_use_time, 51);
        sViewsWithIds.put(R.id.usedLabel, 52);
        sViewsWithIds.put(R.id.today_operating_time, 53);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout3;
    /**
     * The root and the device type view are kept in this class because the superclass constructor
     * takes no arguments for bindings[0] and bindings[17].
     */
    @NonNull
    public final android.widget.TextView deviceTypeText;
    // Inverse Binding Event Handlers
    public inverseChangeListenerImpl deviceNameWatcher = new inverseChangeListenerImpl();
    // Property setters
    @Override
    public void setViewModel(@Nullable com.vallelia.home.ui.devices.aromatherapys.zmaromatherapys.ZMAromatherapyViewModel viewModel) {
        // Storing the model changes no views by itself; the 0x4 bit makes the next executeBindings
        // re-read every command and both observables.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // 7 is the same variable id accepted by setVariable, so observers of this binding learn
        // that the view model changed.
        notifyPropertyChanged(7);
        // Schedules executeBindings rather than running it now, so several changes can merge into
        // one pass.
        super.requestRebind();
    }
    public ZMAromatherapyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 54 is the size of the bindings array: 19 tagged view slots plus the 35 id-only views
        // listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 54, sIncludes, sViewsWithIds));
    }
    private ZMAromatherapyBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final android.view.View root, final java.lang.Object[] bindings) {
        // The 2 reserves the two observable registrations used in executeBindings, local id 0 for
        // roleId and 1 for deviceEntity; each cast hands a slot to the matching superclass view
        // field.
        super(bindingComponent, root, 2
            , (com.airbnb.lottie.LottieAnimationView) bindings[29]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[37]
            , (androidx.core.widget.NestedScrollView) bindings[21]
            , (android.widget.Switch) bindings[13]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.view.View) bindings[51]
            , (android.view.View) bindings[52]
            , (android.view.View) bindings[53]
            );
        // Clears the binding tags that mapBindings used to locate these bound views.
        this.text1.setTag(null);
        this.text2.setTag(null);
        this.icon6.setTag(null);
        this.icon12.setTag(null);
        this.row3.setTag(null);
        this.row4.setTag(null);
        this.layout3.setTag(null);
        this.rootLayout3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout3.setTag(null);
        this.deviceTypeText = (android.widget.TextView) bindings[17];
        this.deviceTypeText.setTag(null);
        this.switchControl.setTag(null);
        this.text8.setTag(null);
        this.text9.setTag(null);
        this.text11.setTag(null);
        this.text13.setTag(null);
        this.text14.setTag(null);
        this.text19.setTag(null);
        this.text20.setTag(null);
        this.text21.setTag(null);
        this.text22.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings fills every view and attaches the
        // text watcher.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs 0x8. That bit falls inside every mask executeBindings
                // tests (0xc, 0xd, 0xe and 0x8), so each view group is rebuilt whatever other bits
                // were pending.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any input bit still set means executeBindings has not consumed it yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 7, the view model, is known here; any other id returns false so the
        // caller can tell the variable is not part of this layout. A value of another type under
        // id 7 fails the cast with ClassCastException.
        boolean variableSet = true;
            if (7 == variableId) {
                setViewModel((com.vallelia.home.ui.devices.aromatherapys.zmaromatherapys.ZMAromatherapyViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration calls in executeBindings: 0 for roleId and 1 for
        // deviceEntity; unknown ids are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRoleId((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelDeviceEntity((androidx.databinding.ObservableField<com.vallelia.home.entity.devices.ZMAromatherapyEntity>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRoleId(androidx.databinding.ObservableField<java.lang.Integer> ViewModelRoleId, int fieldId) {
        // Only fieldId 0, the whole-value change an ObservableField reports when set, marks bit
        // 0x1; returning true tells the caller that a rebind is needed.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelDeviceEntity(androidx.databinding.ObservableField<com.vallelia.home.entity.devices.ZMAromatherapyEntity> ViewModelDeviceEntity, int fieldId) {
        // Same rule as for roleId, but it sets 0x2, so only the entity text views and the
        // role-independent checks are refreshed.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags under the lock, so changes that arrive while views are
        // updating set fresh bits and schedule another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDeviceEntityDeviceTypeNo = null;
        BindingCommand viewModelModifyDeviceNameCommand = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelRoleId = null;
        java.lang.String viewModelDeviceEntityDeviceName = null;
        BindingCommand viewModelSprayConcentrationCommandRow = null;
        BindingCommand viewModelSprayModelCommandLayout = null;
        BindingCommand viewModelSprayIntervalCommandRow = null;
        BindingCommand viewModelDeleteDeviceCommand = null;
        // Later steps use this snapshot, so a model set during the pass is bound on the next pass
        // through its 0x4 bit.
        com.vallelia.home.ui.devices.aromatherapys.zmaromatherapys.ZMAromatherapyViewModel viewModel = this.mViewModel;
        androidx.databinding.ObservableField<com.vallelia.home.entity.devices.ZMAromatherapyEntity> viewModelDeviceEntity = null;
        BindingCommand viewModelMakeBulkSettingCommand = null;
        BindingCommand viewModelModifyDeviceRoomCommand = null;
        BindingCommand viewModelTestSprayCommand = null;
        BindingCommand viewModelTestSprayCommandB = null;
        BindingCommand viewModelIconCommand = null;
        BindingCommand viewModelSprayIntervalCommand = null;
        com.vallelia.home.entity.devices.ZMAromatherapyEntity viewModelDeviceEntityInt0 = null;
        boolean viewModelRoleIdInt1 = false;
        int viewModelRoleIdInt1Boolean0IntViewVISIBLEViewGONE = 0;
        int viewModelRoleIdInt1Boolean0IntViewVISIBLEViewINVISIBLE = 0;
        BindingCommand viewModelSprayConcentrationCommand = null;

        // 0xf covers all four input bits. With none of them set, the reads below the block find no
        // branch bits and all yield null.
        if ((dirtyFlags & 0xfL) != 0) {

                    // Commands are fetched only when the model itself changed (0x4) or everything
                    // is dirty (0x8); a roleId or deviceEntity change leaves the click handlers
                    // from the last pass in place.
                    if ((dirtyFlags & 0xcL) != 0) {
                            // With a null view model every command here stays null and is passed
                            // on as null.
                            if (viewModel != null) {
                                // read viewModel.modifyDeviceNameCommand
                                viewModelModifyDeviceNameCommand = viewModel.getModifyDeviceNameCommand();
                                // read viewModel.deleteDeviceCommand
                                viewModelDeleteDeviceCommand = viewModel.getDeleteDeviceCommand();
                                // read viewModel.iconCommand
                                viewModelIconCommand = null; // the view model has no iconCommand
                                // read viewModel.testSprayCommandB
                                viewModelTestSprayCommandB = viewModel.getTestSprayCommandB();
                                // read viewModel.makeBulkSettingCommand
                                viewModelMakeBulkSettingCommand = viewModel.getMakeBulkSettingCommand();
                                // read viewModel.testSprayCommand
                                viewModelTestSprayCommand = viewModel.getTestSprayCommand();
                            }
                    }
                    // 0xd covers a roleId change, a new model or a full refresh.
                    if ((dirtyFlags & 0xdL) != 0) {


                            // read viewModel.roleId
                            viewModelRoleId = viewModel != null ? viewModel.getRoleId() : null;
                            // Moves the listener to the current roleId field, so its later changes
                            // arrive through onFieldChange with local id 0; passing null drops the
                            // previous registration.
                            updateRegistration(0, viewModelRoleId);


                            // read viewModel.roleId.get() == 1
                            viewModelRoleIdInt1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRoleId != null ? viewModelRoleId.get() : null) == 1;

                        if((dirtyFlags & 0xdL) != 0) {
                            // Records the branch in the local flags only. The getters below test
                            // 0x80, 0x800, 0x8000 and 0x20000, so the four role-1 commands are
                            // fetched only when roleId is 1.
                            if(viewModelRoleIdInt1) {
                                    dirtyFlags |= 0x20L;
                                    dirtyFlags |= 0x80L;
                                    dirtyFlags |= 0x200L;
                                    dirtyFlags |= 0x800L;
                                    dirtyFlags |= 0x2000L;
                                    dirtyFlags |= 0x8000L;
                                    dirtyFlags |= 0x20000L;
                            }
                            else {
                                    dirtyFlags |= 0x10L;
                                    dirtyFlags |= 0x40L;
                                    dirtyFlags |= 0x100L;
                                    dirtyFlags |= 0x400L;
                                    dirtyFlags |= 0x1000L;
                                    dirtyFlags |= 0x4000L;
                                    dirtyFlags |= 0x10000L;
                            }
                        }

                            // read viewModel.roleId.get() == 1 ? View.VISIBLE : View.GONE
                            viewModelRoleIdInt1Boolean0IntViewVISIBLEViewGONE = ((viewModelRoleIdInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                            // read viewModel.roleId.get() == 1 ? View.VISIBLE : View.INVISIBLE
                            viewModelRoleIdInt1Boolean0IntViewVISIBLEViewINVISIBLE = ((viewModelRoleIdInt1) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                    }
                    // 0xe covers a deviceEntity change, a new model or a full refresh.
                    if ((dirtyFlags & 0xeL) != 0) {


                            // read viewModel.deviceEntity
                            viewModelDeviceEntity = viewModel != null ? viewModel.getDeviceEntity() : null;
                            // Registers the entity field under local id 1, so setting a new entity
                            // on it refreshes the text views.
                            updateRegistration(1, viewModelDeviceEntity);


                            if (viewModelDeviceEntity != null) {
                                // read viewModel.deviceEntity.get()
                                viewModelDeviceEntityInt0 = viewModelDeviceEntity.get();
                            }
                            // If the field holds no entity, both strings stay null and the text
                            // views are set from null.
                            if (viewModelDeviceEntityInt0 != null) {
                                // read viewModel.deviceEntity.get().deviceTypeNo
                                viewModelDeviceEntityDeviceTypeNo = viewModelDeviceEntityInt0.getDeviceTypeNo();
                                // read viewModel.deviceEntity.get().deviceName
                                viewModelDeviceEntityDeviceName = viewModelDeviceEntityInt0.getDeviceName();
                            }
                    }
        }
        // read viewModel.sprayConcentrationCommand
        viewModelSprayConcentrationCommand = ((dirtyFlags & 0x80L) != 0 && viewModel != null) ? viewModel.getSprayConcentrationCommand() : null;
        // read viewModel.sprayModelCommand
        viewModelSprayModelCommandLayout = ((dirtyFlags & 0x20000L) != 0 && viewModel != null) ? viewModel.getSprayModelCommand() : null;
        // read viewModel.sprayIntervalCommand
        viewModelSprayIntervalCommand = ((dirtyFlags & 0x8000L) != 0 && viewModel != null) ? viewModel.getSprayIntervalCommand() : null;
        // read viewModel.modifyDeviceRoomCommand
        viewModelModifyDeviceRoomCommand = ((dirtyFlags & 0x800L) != 0 && viewModel != null) ? viewModel.getModifyDeviceRoomCommand() : null;

        // Gates on roleId again, so the row, layout and room handlers get their command only for
        // role 1 and null otherwise.
        if((dirtyFlags & 0xdL) != 0) {


                // read viewModel.roleId.get() == 1 ? viewModel.sprayConcentrationCommand : null
                viewModelSprayConcentrationCommandRow = ((viewModelRoleIdInt1) ? (viewModelSprayConcentrationCommand) : (null));
                // read viewModel.roleId.get() == 1 ? viewModel.sprayModelCommand : null
                viewModelSprayModelCommandLayout = ((viewModelRoleIdInt1) ? (viewModelSprayModelCommandLayout) : (null));
                // read viewModel.roleId.get() == 1 ? viewModel.sprayIntervalCommand : null
                viewModelSprayIntervalCommandRow = ((viewModelRoleIdInt1) ? (viewModelSprayIntervalCommand) : (null));
                // read viewModel.roleId.get() == 1 ? viewModel.modifyDeviceRoomCommand : null
                viewModelModifyDeviceRoomCommand = ((viewModelRoleIdInt1) ? (viewModelModifyDeviceRoomCommand) : (null));
        }
        else {
                // Outside a roleId pass these values are never applied, because layout3 and text13
                // are updated only under 0xd.
                viewModelSprayModelCommandLayout = null;
                viewModelModifyDeviceRoomCommand = null;
        }

        // Click handlers for these six views change only with the model; icon12 always receives a
        // null command.
        if ((dirtyFlags & 0xcL) != 0) {

            ClickBindingAdapter.onClickCommand(this.text1, viewModelTestSprayCommand, false);
            ClickBindingAdapter.onClickCommand(this.text2, viewModelTestSprayCommandB, false);
            ClickBindingAdapter.onClickCommand(this.icon6, viewModelModifyDeviceNameCommand, false);
            ClickBindingAdapter.onClickCommand(this.icon12, viewModelIconCommand, false);
            ClickBindingAdapter.onClickCommand(this.text8, viewModelDeleteDeviceCommand, false);
            ClickBindingAdapter.onClickCommand(this.text9, viewModelMakeBulkSettingCommand, false);
        }
        if((dirtyFlags & 0xdL) != 0) {

            // For any roleId other than 1, icon6 and text9 are GONE and text8 is hidden but keeps
            // its space. The switch also stops taking clicks and focus, the spray rows and room
            // text get null commands, and text19 to text22 receive the same GONE value.
            this.icon6.setVisibility(viewModelRoleIdInt1Boolean0IntViewVISIBLEViewGONE);
            ClickBindingAdapter.onClickCommand(this.row3, viewModelSprayConcentrationCommandRow, false);
            ClickBindingAdapter.onClickCommand(this.row4, viewModelSprayIntervalCommandRow, false);
            ClickBindingAdapter.onClickCommand(this.layout3, viewModelSprayModelCommandLayout, false);
            this.switchControl.setClickable(viewModelRoleIdInt1);
            this.switchControl.setFocusable(viewModelRoleIdInt1);
            this.text8.setVisibility(viewModelRoleIdInt1Boolean0IntViewVISIBLEViewINVISIBLE);
            this.text9.setVisibility(viewModelRoleIdInt1Boolean0IntViewVISIBLEViewGONE);
            ClickBindingAdapter.onClickCommand(this.text13, viewModelModifyDeviceRoomCommand, false);
            DeviceIconHelper.setEndDrawableIsShow(this.text19, viewModelRoleIdInt1Boolean0IntViewVISIBLEViewGONE);
            DeviceIconHelper.setEndDrawableIsShow(this.text20, viewModelRoleIdInt1Boolean0IntViewVISIBLEViewGONE);
            DeviceIconHelper.setEndDrawableIsShow(this.text21, viewModelRoleIdInt1Boolean0IntViewVISIBLEViewGONE);
            DeviceIconHelper.setEndDrawableIsShow(this.text22, viewModelRoleIdInt1Boolean0IntViewVISIBLEViewGONE);
        }
        // Both text11 and text14 show the device name, and deviceTypeText shows the type number.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceTypeText, viewModelDeviceEntityDeviceTypeNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text11, viewModelDeviceEntityDeviceName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text14, viewModelDeviceEntityDeviceName);
        }
        // The watcher is attached only on a full refresh (0x8), which the constructor guarantees,
        // so it is added once per invalidateAll rather than on every entity change.
        if ((dirtyFlags & 0x8L) != 0) {

            // Only the after-change callback is given: deviceNameWatcher, which copies text11 back
            // into the entity.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.text11, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, deviceNameWatcher);
        }
    }
    // Inverse Binding Event Handlers
    private class inverseChangeListenerImpl implements androidx.databinding.InverseBindingListener {
        @Override
        public void onChange() {
            // Property: viewModel.deviceEntity.get().deviceName
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(text11);
            // The current text was read first; the code then walks model, field and entity and
            // stops silently at any null, so edits made before a model or entity exists are
            // dropped.
            ZMAromatherapyViewModel javaLangObjectNull = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = (javaLangObjectNull) != (null);
            // viewModel.deviceEntity
            androidx.databinding.ObservableField<com.vallelia.home.entity.devices.ZMAromatherapyEntity> viewModelDeviceEntity = null;
            // viewModel.deviceEntity.get()
            com.vallelia.home.entity.devices.ZMAromatherapyEntity viewModelDeviceEntityInt0 = null;
            // viewModel.deviceEntity != null
            boolean viewModelDeviceEntityJavaLangObjectNull = false;



            if (viewModelJavaLangObjectNull) {


                viewModelDeviceEntity = javaLangObjectNull.getDeviceEntity();

                viewModelDeviceEntityJavaLangObjectNull = (viewModelDeviceEntity) != (null);
                if (viewModelDeviceEntityJavaLangObjectNull) {




                    viewModelDeviceEntityInt0 = viewModelDeviceEntity.get();

                    if (viewModelDeviceEntityInt0 != null) {
                        // Writes into the entity object in place. The ObservableField is not set
                        // again, so this step by itself reports no change through onFieldChange.
                        viewModelDeviceEntityInt0.setDeviceName(callbackArg_0);
                    }
                }
            }
        }
    };
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
