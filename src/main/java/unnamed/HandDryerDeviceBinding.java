/*
 * Binds the hand dryer device screen to a HandDryerDeviceViewModel. It maps the layout's views
 * into 45 slots, observes the view model's roleId and deviceEntity fields, and on each rebind
 * pushes text, visibility and click commands into the views. Changes are recorded as bits in
 * mDirtyFlags: 0x1 for roleId, 0x2 for deviceEntity, 0x4 when the view model is replaced and 0x8
 * for invalidateAll. executeBindings consumes these bits under a lock and updates only the views
 * whose inputs changed. Two InverseBindingListener watchers carry edits in the name and
 * type-number text views back into the current entity, and a roleId of 1 shows the role-dependent
 * layouts and enables five extra click commands.
 */
package unnamed;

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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.vallelia.home.entity.devices.HandDryerDeviceEntity;
import com.vallelia.home.ui.devices.handdryer.HandDryerDeviceViewModel;

public class HandDryerDeviceBinding extends HandDryerDeviceBindingBase {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots 17 to 44. Slots 0 to 16 hold views found through the layout's
     * binding tags, such as the root in slot 0 and deviceTypeNoView in slot 15.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.agi_back_icon, 17);
        sViewsWithIds.put(R.id.scrollView, 18);
        sViewsWithIds.put(R.id.arrow_1, 19);
        sViewsWithIds.put(R.id.arrow_2, 20);
        sViewsWithIds.put(R.id.arrow_3, 21);
        sViewsWithIds.put(R.id.arrow_4, 22);
        sViewsWithIds.put(R.id.arrow_5, 23);
        sViewsWithIds.put(R.id.back_icon, 24);
        sViewsWithIds.put(R.id.bottomLayout1, 25);
        sViewsWithIds.put(R.id.bottomLayout2, 26);
        sViewsWithIds.put(R.id.bottomLayout3, 27);
        sViewsWithIds.put(R.id.deleteIcon, 28);
        sViewsWithIds.put(R.id.deleteLayout, 29);
        sViewsWithIds.put(R.id.device_icon, 30);
        sViewsWithIds.put(R.id.device_icon_layout, 31);
        sViewsWithIds.put(R.id.device_room_layout1, 32);
        sViewsWithIds.put(R.id.device_role_layout, 33);
        sViewsWithIds.put(R.id.device_role_text, 34);
        sViewsWithIds.put(R.id.device_room_layout, 35);
        sViewsWithIds.put(R.id.device_share_layout, 36);
        sViewsWithIds.put(R.id.edit_text_device_icon, 37);
        sViewsWithIds.put(R.id.edit_text_device_room_icon, 38);
        sViewsWithIds.put(R.id.edit_text_device_room_icon1, 39);
        sViewsWithIds.put(R.id.edit_text_device_room_icon2, 40);
        sViewsWithIds.put(R.id.edit_text_device_room_icon3, 41);
        sViewsWithIds.put(R.id.view_divider_1, 42);
        sViewsWithIds.put(R.id.view_divider_2, 43);
        sViewsWithIds.put(R.id.leftLayout, 44);
    }

    /**
     * Root of the layout, taken from slot 0 of the mapped bindings.
     */
    public final ConstraintLayout mRootView;
    public final TextView deviceTypeNoView;
    // listeners
        public InverseBindingListener deviceNameWatcher;
        /**
         * deviceNameWatcher and deviceTypeNoWatcher are both created once in the constructor. They
         * are attached to their text views only on a pass that carries bit 0x8.
         */
        public InverseBindingListener deviceTypeNoWatcher;
    // dirty flag
     public long mDirtyFlags = -1L;

    public HandDryerDeviceBinding(DataBindingComponent bindingComponent, View root) {
        // 45 is the slot count, one more than the highest index, 44, in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    private HandDryerDeviceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed-field slots: slot 0 for roleId and slot 1 for deviceEntity,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (LottieAnimationView) bindings[24]
            , (FrameLayout) bindings[17]
            , (ImageView) bindings[26]
            , (ImageView) bindings[23]
            , (ImageView) bindings[19]
            , (ImageView) bindings[27]
            , (ImageView) bindings[4]
            , (ImageView) bindings[29]
            , (ImageView) bindings[1]
            , (ImageView) bindings[28]
            , (LinearLayout) bindings[37]
            , (ConstraintLayout) bindings[21]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[25]
            , (ConstraintLayout) bindings[31]
            , (LinearLayout) bindings[7]
            , (ConstraintLayout) bindings[5]
            , (NestedScrollView) bindings[18]
            , (Switch) bindings[9]
            , (TextView) bindings[22]
            , (TextView) bindings[36]
            , (TextView) bindings[32]
            , (TextView) bindings[34]
            , (TextView) bindings[16]
            , (TextView) bindings[13]
            , (TextView) bindings[39]
            , (TextView) bindings[3]
            , (TextView) bindings[20]
            , (TextView) bindings[12]
            , (TextView) bindings[2]
            , (TextView) bindings[41]
            , (TextView) bindings[40]
            , (TextView) bindings[38]
            , (TextView) bindings[30]
            , (TextView) bindings[11]
            , (TextView) bindings[14]
            , (TextView) bindings[33]
            , (TextView) bindings[35]
            , (TextView) bindings[8]
            , (TextView) bindings[6]
            , (View) bindings[42]
            , (View) bindings[43]
            , (View) bindings[44]
        );
        // Clears the binding tags that mapBindings used to locate these views, so the views no
        // longer carry them.
        this.deviceNameLayout.setTag(null);
        this.deviceTypeNoLayout.setTag(null);
        this.lightStateLayout.setTag(null);
        this.windSpeedLayout.setTag(null);
        this.workModeLayout.setTag(null);
        this.mRootView = (ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        this.deviceTypeNoView = (TextView) bindings[15];
        this.deviceTypeNoView.setTag(null);
        this.roleView.setTag(null);
        this.deleteLayout.setTag(null);
        this.makeBulkSettingLayout.setTag(null);
        this.deviceNameEditView.setTag(null);
        this.deviceRoomLayout.setTag(null);
        this.deviceNameTextView.setTag(null);
        this.arrowView1.setTag(null);
        this.arrowView2.setTag(null);
        this.arrowView3.setTag(null);
        this.arrowView4.setTag(null);
        // Links the root view back to this binding so a later bind on the same view can find it.
        setRootTag(root);
        // listeners
        deviceNameWatcher = new InverseBindingListener(){
            // Reads the edit view's current text and stores it as the entity's device name. If the
            // view model, its deviceEntity field or the entity held by that field is null, the
            // text is dropped.
            @Override
            public void onChange() {
                // InverseSetter: viewModel.deviceEntity.deviceName
                String callbackArg_0 = TextViewBindingAdapter.getTextString(deviceNameEditView);
                // localize variables for thread safety
                // viewModel.deviceEntity
                ObservableField<HandDryerDeviceEntity> deviceEntity = null;
                // viewModel.deviceEntity != null
                boolean viewModelDeviceEntityJavaLangObjectNull = false;
                // viewModel.deviceEntity.get()
                HandDryerDeviceEntity deviceEntityValue = null;
                // viewModel.deviceEntity.get() != null
                boolean deviceEntityValueJavaLangObjectNull = false;
                // viewModel
                HandDryerDeviceViewModel viewModel = HandDryerDeviceBinding.this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    deviceEntity = viewModel.getDeviceEntity();
                    viewModelDeviceEntityJavaLangObjectNull = (deviceEntity) != (null);
                    if (viewModelDeviceEntityJavaLangObjectNull) {
                        deviceEntityValue = deviceEntity.get();
                        deviceEntityValueJavaLangObjectNull = (deviceEntityValue) != (null);
                        if (deviceEntityValueJavaLangObjectNull) {
                            // Mutates the entity held by the field rather than calling set on the
                            // ObservableField itself.
                            deviceEntityValue.setDeviceName(callbackArg_0);
                        }
                    }
                }
            }
        };
        deviceTypeNoWatcher = new InverseBindingListener(){
            // Follows the same null-checked path as deviceNameWatcher, but reads deviceTypeNoView
            // and writes the entity's type number.
            @Override
            public void onChange() {
                // InverseSetter: viewModel.deviceEntity.deviceTypeNo
                String callbackArg_0 = TextViewBindingAdapter.getTextString(deviceTypeNoView);
                // localize variables for thread safety
                // viewModel.deviceEntity
                ObservableField<HandDryerDeviceEntity> deviceEntity = null;
                // viewModel.deviceEntity != null
                boolean viewModelDeviceEntityJavaLangObjectNull = false;
                // viewModel.deviceEntity.get() != null
                boolean deviceEntityValueJavaLangObjectNull = false;
                // viewModel
                HandDryerDeviceViewModel viewModel = HandDryerDeviceBinding.this.viewModel;
                // viewModel.deviceEntity.get()
                HandDryerDeviceEntity deviceEntityValue = null;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    deviceEntity = viewModel.getDeviceEntity();
                    viewModelDeviceEntityJavaLangObjectNull = (deviceEntity) != (null);
                    if (viewModelDeviceEntityJavaLangObjectNull) {
                        deviceEntityValue = deviceEntity.get();
                        deviceEntityValueJavaLangObjectNull = (deviceEntityValue) != (null);
                        if (deviceEntityValueJavaLangObjectNull) {
                            deviceEntityValue.setDeviceTypeNo(callbackArg_0);
                        }
                    }
                }
            }
        };
        // mDirtyFlags starts with every bit set, and this call replaces it with 0x8. Every mask in
        // executeBindings includes 0x8, so the first pass binds everything and installs the text
        // watchers.
        invalidateAll();
    }


        /**
         * Stores the view model and marks bit 0x4 so the next pass re-reads everything derived
         * from it. It then notifies observers of variable id 7, the id setVariable accepts, and
         * schedules a rebind. Only the flag update is done inside the lock; the field write is
         * not.
         */
        @Override
        public void setViewModel(HandDryerDeviceViewModel ViewModel) {
            this.viewModel = ViewModel;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(7);
            super.requestRebind();
        }
    /**
     * Applies pending changes in dependency order: it reads the observed fields, derives the
     * role-based visibilities and commands, then pushes each group of values only when its mask
     * matches.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits under the lock. A change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // androidx.databinding.ViewDataBinding.safeUnbox(viewModel.roleId.get()) == 1
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelRoleIdGetValue = false;
        // viewModel.roleId
        ObservableField<Integer> viewModelRoleId = null;
        // viewModel.roleId.get()
        Integer viewModelRoleIdGetValue = null;
        // roleId == 1 ? View.VISIBLE : View.GONE
        int roleIdVisibleOrGone = 0;
        // roleId == 1 ? View.VISIBLE : View.INVISIBLE
        int roleIdVisibleOrInvisible = 0;
        // viewModel
        HandDryerDeviceViewModel viewModel = HandDryerDeviceBinding.this.viewModel;
        // viewModel.deviceEntity
        ObservableField<HandDryerDeviceEntity> viewModelDeviceEntity = null;
        // viewModel.deviceEntity.get()
        HandDryerDeviceEntity viewModelDeviceEntityGetValue = null;
        // viewModel.deviceEntity.deviceName
        String viewModelDeviceEntityDeviceName = null;
        // viewModel.deviceEntity.deviceTypeNo
        String viewModelDeviceEntityDeviceTypeNo = null;
        // viewModel.modifyDeviceNameCommand
        BindingCommand<Object> viewModelModifyDeviceNameCommand = null;
        // viewModel.makeBulkSettingCommand
        BindingCommand<Object> viewModelMakeBulkSettingCommand = null;
        // viewModel.modifyDeviceRoomCommand
        BindingCommand viewModelModifyDeviceRoomCommand = null;
        // viewModel.modifyWorkModeCommand
        BindingCommand viewModelModifyWorkModeCommand = null;
        // viewModel.deleteDeviceCommand
        BindingCommand viewModelDeleteDeviceCommand = null;
        // viewModel.modifyWindSpeedCommand
        BindingCommand viewModelModifyWindSpeedCommand = null;
        // viewModel.deviceTypeNoCommand
        BindingCommand viewModelDeviceTypeNoCommand = null;
        // viewModel.startLightStateCommand
        BindingCommand viewModelStartLightStateCommand = null;

        // 0xf covers all four input bits. When none is set, the command reads below find no branch
        // bits, because those bits are only set inside this block.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xc means the view model was replaced or everything was invalidated; the commands
            // read here do not depend on roleId.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.makeBulkSettingCommand
                        viewModelMakeBulkSettingCommand = viewModel.getMakeBulkSettingCommand();
                        // read viewModel.modifyDeviceNameCommand
                        viewModelModifyDeviceNameCommand = viewModel.getModifyDeviceNameCommand();
                        // read viewModel.deviceTypeNoCommand
                        viewModelDeviceTypeNoCommand = null; // the view model has no deviceTypeNoCommand
                    }
            }
            // 0xd means roleId changed, the view model was replaced or everything was invalidated.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.roleId
                        viewModelRoleId = viewModel.getRoleId();
                    }
                    // Attaches slot 0 to the current roleId field so its later changes reach
                    // onFieldChange with localFieldId 0. With a null view model this passes null.
                    updateRegistration(0, viewModelRoleId);


                    if (viewModelRoleId != null) {
                        // read viewModel.roleId.get()
                        viewModelRoleIdGetValue = viewModelRoleId.get();
                    }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.roleId.get()) == 1
                androidxDatabindingViewDataBindingSafeUnboxViewModelRoleIdGetValue = (ViewDataBinding.safeUnbox(viewModelRoleIdGetValue)) == (1);
                // safeUnbox turns a null roleId into 0, so a missing role counts as not 1.
                // Example: roleId 1 gives VISIBLE for both visibility values and sets branch bits
                // 0x80, 0x800, 0x2000, 0x8000 and 0x20000, which the command reads below test.
                // roleId 2 gives GONE and INVISIBLE and sets only bits that none of those reads
                // test. These branch bits live only in the local copy, since mDirtyFlags was
                // already cleared.
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelRoleIdGetValue) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40000L;
                }
                roleIdVisibleOrGone = ((androidxDatabindingViewDataBindingSafeUnboxViewModelRoleIdGetValue) ? (View.VISIBLE) : (View.GONE));
                roleIdVisibleOrInvisible = ((androidxDatabindingViewDataBindingSafeUnboxViewModelRoleIdGetValue) ? (View.VISIBLE) : (View.INVISIBLE));
            }
            // 0xe means deviceEntity changed, the view model was replaced or everything was
            // invalidated.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.deviceEntity
                        viewModelDeviceEntity = viewModel.getDeviceEntity();
                    }
                    // Attaches slot 1 to the current deviceEntity field, replacing any field
                    // observed before.
                    updateRegistration(1, viewModelDeviceEntity);


                    if (viewModelDeviceEntity != null) {
                        // read viewModel.deviceEntity.get()
                        viewModelDeviceEntityGetValue = viewModelDeviceEntity.get();
                    }


                    // A null entity leaves both strings null, and the setText calls below apply
                    // those nulls to the views.
                    if (viewModelDeviceEntityGetValue != null) {
                        // read viewModel.deviceEntity.get().deviceTypeNo
                        viewModelDeviceEntityDeviceTypeNo = viewModelDeviceEntityGetValue.getDeviceTypeNo();
                        // read viewModel.deviceEntity.get().deviceName
                        viewModelDeviceEntityDeviceName = viewModelDeviceEntityGetValue.getDeviceName();
                    }
            }
        }
        // Each command is read only when its branch bit is set, which happens only in the roleId
        // == 1 branch above. For any other role these five stay null.
        if ((dirtyFlags & 0x20000L) != 0 && viewModel != null) {
            // read viewModel.modifyWindSpeedCommand
            viewModelModifyWindSpeedCommand = viewModel.getModifyWindSpeedCommand();
        }
        if ((dirtyFlags & 0x2000L) != 0 && viewModel != null) {
            // read viewModel.modifyDeviceRoomCommand
            viewModelModifyDeviceRoomCommand = viewModel.getModifyDeviceRoomCommand();
        }
        if ((dirtyFlags & 0x80L) != 0 && viewModel != null) {
            // read viewModel.modifyWorkModeCommand
            viewModelModifyWorkModeCommand = viewModel.getModifyWorkModeCommand();
        }
        if ((dirtyFlags & 0x800L) != 0 && viewModel != null) {
            // read viewModel.deleteDeviceCommand
            viewModelDeleteDeviceCommand = viewModel.getDeleteDeviceCommand();
        }
        if ((dirtyFlags & 0x8000L) != 0 && viewModel != null) {
            // read viewModel.startLightStateCommand
            viewModelStartLightStateCommand = viewModel.getStartLightStateCommand();
        }
        // After a pass that evaluated roleId, this keeps the five commands only for role 1.
        if ((dirtyFlags & 0xdL) != 0) {
            // these commands are only bound when roleId == 1
            if (!androidxDatabindingViewDataBindingSafeUnboxViewModelRoleIdGetValue) {
                viewModelModifyWorkModeCommand = null;
                viewModelDeleteDeviceCommand = null;
                viewModelModifyDeviceRoomCommand = null;
                viewModelStartLightStateCommand = null;
                viewModelModifyWindSpeedCommand = null;
            }
        } else {
            // With none of bits 0x1, 0x4 or 0x8 set, the roleId check above never ran, so these
            // commands are reset. The block that would apply them is skipped as well.
            viewModelStartLightStateCommand = null;
            viewModelModifyWindSpeedCommand = null;
            viewModelModifyDeviceRoomCommand = null;
            viewModelDeleteDeviceCommand = null;
            viewModelModifyWorkModeCommand = null;
        }
        // Runs on roleId, view-model and full passes. deviceNameLayout and makeBulkSettingLayout
        // collapse with GONE for other roles, while deleteLayout uses INVISIBLE and keeps its
        // space.
        if ((dirtyFlags & 0xdL) != 0) {
            // api target 1

            this.deviceNameLayout.setVisibility(roleIdVisibleOrGone);
            // lightStateLayout, windSpeedLayout and workModeLayout keep their visibility for every
            // role; only their commands change.
            ClickBindingAdapter.onClickCommand(this.lightStateLayout, viewModelStartLightStateCommand, false);
            ClickBindingAdapter.onClickCommand(this.windSpeedLayout, viewModelModifyWindSpeedCommand, false);
            ClickBindingAdapter.onClickCommand(this.workModeLayout, viewModelModifyWorkModeCommand, false);
            // roleView takes clicks and focus only when roleId is 1.
            this.roleView.setClickable(androidxDatabindingViewDataBindingSafeUnboxViewModelRoleIdGetValue);
            this.roleView.setFocusable(androidxDatabindingViewDataBindingSafeUnboxViewModelRoleIdGetValue);
            this.deleteLayout.setVisibility(roleIdVisibleOrInvisible);
            ClickBindingAdapter.onClickCommand(this.deleteLayout, viewModelDeleteDeviceCommand, false);
            this.makeBulkSettingLayout.setVisibility(roleIdVisibleOrGone);
            // deviceRoomLayout likewise keeps its visibility and only gains or loses its command.
            ClickBindingAdapter.onClickCommand(this.deviceRoomLayout, viewModelModifyDeviceRoomCommand, false);
            // The arrow end drawables follow the same VISIBLE or GONE value as the collapsible
            // layouts.
            DeviceIconHelper.setEndDrawableIsShow(this.arrowView1, roleIdVisibleOrGone);
            DeviceIconHelper.setEndDrawableIsShow(this.arrowView2, roleIdVisibleOrGone);
            DeviceIconHelper.setEndDrawableIsShow(this.arrowView3, roleIdVisibleOrGone);
            DeviceIconHelper.setEndDrawableIsShow(this.arrowView4, roleIdVisibleOrGone);
        }
        // These three bindings ignore roleId, so a roleId change alone leaves them untouched.
        // deviceNameLayout gets its command here but its visibility above, so it can be hidden
        // while still holding a command.
        if ((dirtyFlags & 0xcL) != 0) {
            // api target 1

            ClickBindingAdapter.onClickCommand(this.deviceNameLayout, viewModelModifyDeviceNameCommand, false);
            // viewModelDeviceTypeNoCommand is null on every path, so this layout is bound with no
            // command.
            ClickBindingAdapter.onClickCommand(this.deviceTypeNoLayout, viewModelDeviceTypeNoCommand, false);
            ClickBindingAdapter.onClickCommand(this.makeBulkSettingLayout, viewModelMakeBulkSettingCommand, false);
        }
        // The same name string feeds both the editable and the read-only name views.
        if ((dirtyFlags & 0xeL) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.deviceTypeNoView, viewModelDeviceEntityDeviceTypeNo);
            // Once the watchers are installed, a changed text here can fire deviceNameWatcher,
            // which writes the same value back into the entity.
            TextViewBindingAdapter.setText(this.deviceNameEditView, viewModelDeviceEntityDeviceName);
            TextViewBindingAdapter.setText(this.deviceNameTextView, viewModelDeviceEntityDeviceName);
        }
        // Only bit 0x8 installs the watchers. They are attached on the constructor's pass and on
        // any later invalidateAll, not when the view model changes.
        if ((dirtyFlags & 0x8L) != 0) {
            // InverseBindingAdapter attribute
            TextViewBindingAdapter.setTextWatcher(this.deviceTypeNoView, null, null, null, deviceTypeNoWatcher);
            // InverseBindingAdapter attribute
            TextViewBindingAdapter.setTextWatcher(this.deviceNameEditView, null, null, null, deviceNameWatcher);
        }
    }

    /**
     * fieldId 0 is what an ObservableField reports when its value is set. It marks bit 0x2 so the
     * next pass re-reads the entity and its text; other ids return false and mark nothing.
     */
    private boolean onChangeViewModelDeviceEntity(ObservableField<HandDryerDeviceEntity> viewModelDeviceEntity, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule for roleId: fieldId 0 marks bit 0x1, which drives the visibility and role-command
     * updates.
     */
    private boolean onChangeViewModelRoleId(ObservableField<Integer> viewModelRoleId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Returns true while any bit is left, including right after construction.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Overwrites rather than adds to the pending bits. Nothing is skipped, because 0x8 already
     * matches every mask that earlier bits would have matched.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Routes by slot: 0 is roleId and 1 is deviceEntity, the slots given to updateRegistration.
     * Any other slot returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelRoleId((ObservableField) object, fieldId);
            case 1:
                return onChangeViewModelDeviceEntity((ObservableField) object, fieldId);
        }
        return false;
    }

    /**
     * Accepts only variable id 7, the one setViewModel notifies. Any other id leaves the binding
     * unchanged and returns false, and a value that is not a HandDryerDeviceViewModel fails the
     * cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (7 == variableId) {
            setViewModel((HandDryerDeviceViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
