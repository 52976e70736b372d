/*
 * Binds the paper box module screen to a PaperBoxModuleViewModel and keeps the views in step
 * through a bitmask of dirty flags. Setting the view model, a full invalidation, or a change in
 * the view model's roleId or deviceEntity observable fields each sets a bit and requests a rebind.
 * executeBindings then takes and clears the mask and refreshes only the views whose inputs are
 * marked. The role decides which edit and command views are shown and clickable, and the entity
 * supplies the device name and type number. Two inverse listeners carry text typed into the edit
 * fields back into the current entity.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.vallelia.home.entity.devices.PaperBoxModuleEntity;
import com.vallelia.home.ui.devices.paperboxmodule.md001.PaperBoxModuleViewModel;

@SuppressWarnings("unchecked")
public class ActivityPaperBoxModuleBindingImpl extends AbstractPaperBoxModuleBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression, each mapped to a slot from 12 to 38 of the
     * bindings array; slots 0 to 11 hold the root and the views tagged for binding.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * Filled from slot 0 of the bindings array after the superclass constructor runs, because that
     * constructor does not take the root.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    // inverse binding
    public InverseBindingListener deviceTypeNoListener = new InverseBindingListener() {
        // Runs when the type number field's text changes, once executeBindings has attached the
        // watcher. It reads the text, then walks viewModel, deviceEntity and the entity it holds,
        // stopping at the first null, in which case the typed text is not stored anywhere.
        // Otherwise it writes into the entity in place, not through deviceEntity.set.
        @Override
        public void onChange() {
            // Inverse of viewModel.deviceEntity.get().getDeviceTypeNo()
            //         is viewModel.getDeviceEntity().get().setDeviceTypeNo((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(deviceTypeNoEdit);
            // localize variables for thread safety
            // viewModel.deviceEntity
            androidx.databinding.ObservableField<com.vallelia.home.entity.devices.PaperBoxModuleEntity> viewModelDeviceEntity = null;
            // viewModel.deviceEntity != null
            boolean viewModelDeviceEntityJavaLangObjectNull = false;
            // viewModel.deviceEntity.get()
            com.vallelia.home.entity.devices.PaperBoxModuleEntity viewModelDeviceEntityGet = null;
            // viewModel
            com.vallelia.home.ui.devices.paperboxmodule.md001.PaperBoxModuleViewModel viewModel = ActivityPaperBoxModuleBindingImpl.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.deviceEntity.get() != null
            boolean viewModelDeviceEntityGetJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelDeviceEntity = viewModel.getDeviceEntity();

                viewModelDeviceEntityJavaLangObjectNull = (viewModelDeviceEntity) != (null);
                if (viewModelDeviceEntityJavaLangObjectNull) {

                    viewModelDeviceEntityGet = viewModelDeviceEntity.get();

                    viewModelDeviceEntityGetJavaLangObjectNull = (viewModelDeviceEntityGet) != (null);
                    if (viewModelDeviceEntityGetJavaLangObjectNull) {

                        viewModelDeviceEntityGet.setDeviceTypeNo(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    // inverse binding
    public InverseBindingListener deviceNameListener = new InverseBindingListener() {
        // Mirrors the type number listener for the name field, with the same null walk, but the
        // text goes to setDeviceName. deviceNameText shows the same entity name and is only
        // refreshed on a later pass that has bit 0x2, 0x4 or 0x8 set.
        @Override
        public void onChange() {
            // Inverse of viewModel.deviceEntity.get().getDeviceName()
            //         is viewModel.getDeviceEntity().get().setDeviceName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(deviceNameEdit);
            // localize variables for thread safety
            // viewModel.deviceEntity
            androidx.databinding.ObservableField<com.vallelia.home.entity.devices.PaperBoxModuleEntity> viewModelDeviceEntity = null;
            // viewModel.deviceEntity != null
            boolean viewModelDeviceEntityJavaLangObjectNull = false;
            // viewModel.deviceEntity.get()
            com.vallelia.home.entity.devices.PaperBoxModuleEntity viewModelDeviceEntityGet = null;
            // viewModel
            com.vallelia.home.ui.devices.paperboxmodule.md001.PaperBoxModuleViewModel viewModel = ActivityPaperBoxModuleBindingImpl.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.deviceEntity.get() != null
            boolean viewModelDeviceEntityGetJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelDeviceEntity = viewModel.getDeviceEntity();

                viewModelDeviceEntityJavaLangObjectNull = (viewModelDeviceEntity) != (null);
                if (viewModelDeviceEntityJavaLangObjectNull) {

                    viewModelDeviceEntityGet = viewModelDeviceEntity.get();

                    viewModelDeviceEntityGetJavaLangObjectNull = (viewModelDeviceEntityGet) != (null);
                    if (viewModelDeviceEntityGetJavaLangObjectNull) {

                        viewModelDeviceEntityGet.setDeviceName(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Pending-change mask, read and written only inside synchronized blocks. Bit 0x1 means roleId
     * changed, 0x2 deviceEntity changed, 0x4 view model replaced and 0x8 full refresh. The
     * invalidateAll call in the constructor replaces the starting value of -1 with 0x8.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        // Built once in the static initializer and shared by every instance, because the layout's
        // id-only views are the same for each.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activated_view, 12);
        sViewsWithIds.put(R.id.background_img, 13);
        sViewsWithIds.put(R.id.bind_view, 14);
        sViewsWithIds.put(R.id.bottom_layout, 15);
        sViewsWithIds.put(R.id.bottom_scan_img, 16);
        sViewsWithIds.put(R.id.bottom_scan_layout, 17);
        sViewsWithIds.put(R.id.bottom_scan_txt, 18);
        sViewsWithIds.put(R.id.content_layout, 19);
        sViewsWithIds.put(R.id.content_status_desc_delete_txt, 20);
        sViewsWithIds.put(R.id.content_status_desc_img, 21);
        sViewsWithIds.put(R.id.control_view, 22);
        sViewsWithIds.put(R.id.detail_description_layout, 23);
        sViewsWithIds.put(R.id.dynamic_address_cancel_img, 24);
        sViewsWithIds.put(R.id.dynamic_address_img, 25);
        sViewsWithIds.put(R.id.dynamic_address_try_img, 26);
        sViewsWithIds.put(R.id.dynamic_address_try_txt, 27);
        sViewsWithIds.put(R.id.dynamic_address_txt, 28);
        sViewsWithIds.put(R.id.error_desc_in_device_list_txt, 29);
        sViewsWithIds.put(R.id.fault_code_img, 30);
        sViewsWithIds.put(R.id.func_desc_select_txt, 31);
        sViewsWithIds.put(R.id.home_layout, 32);
        sViewsWithIds.put(R.id.ka_img, 33);
        sViewsWithIds.put(R.id.manual_btn, 34);
        sViewsWithIds.put(R.id.manual_txt, 35);
        sViewsWithIds.put(R.id.model_name, 36);
        sViewsWithIds.put(R.id.model_name_and_desc_view, 37);
        sViewsWithIds.put(R.id.model_simple_desc, 38);
    }

    public ActivityPaperBoxModuleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 39-slot array: the root and the tagged bound views take slots 0 to
        // 11, and the id-only views take the slots listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }

    private ActivityPaperBoxModuleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots. executeBindings registers roleId in slot 0 and
        // deviceEntity in slot 1, and onFieldChange dispatches by the same numbers.
        super(bindingComponent, root, 2
                , (LottieAnimationView) bindings[22]
                , (ConstraintLayout) bindings[15]
                , (FrameLayout) bindings[12]
                , (ImageView) bindings[26]
                , (ImageView) bindings[24]
                , (ImageView) bindings[16]
                , (ImageView) bindings[13]
                , (ImageView) bindings[21]
                , (ImageView) bindings[17]
                , (ImageView) bindings[4]
                , (ImageView) bindings[27]
                , (ImageView) bindings[28]
                , (ImageView) bindings[25]
                , (ImageView) bindings[1]
                , (ConstraintLayout) bindings[19]
                , (LinearLayout) bindings[23]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[30]
                , (NestedScrollView) bindings[14]
                , (TextView) bindings[20]
                , (TextView) bindings[31]
                , (TextView) bindings[11]
                , (TextView) bindings[8]
                , (TextView) bindings[33]
                , (TextView) bindings[10]
                , (TextView) bindings[3]
                , (TextView) bindings[18]
                , (TextView) bindings[7]
                , (TextView) bindings[2]
                , (TextView) bindings[35]
                , (TextView) bindings[34]
                , (TextView) bindings[29]
                , (TextView) bindings[6]
                , (TextView) bindings[9]
                , (TextView) bindings[32]
                , (View) bindings[36]
                , (View) bindings[37]
                , (View) bindings[38]
        );
        // Each bound view's tag is cleared once the view has been mapped.
        this.modifyNameView.setTag(null);
        this.baseActionView.setTag(null);
        this.remainThreshold.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.deleteView.setTag(null);
        this.bulkSettingView.setTag(null);
        this.deviceTypeNoEdit.setTag(null);
        this.deviceNameEdit.setTag(null);
        this.modifyRoomView.setTag(null);
        this.deviceNameText.setTag(null);
        this.roomView.setTag(null);
        this.virtualView.setTag(null);

        // Ties this binding to the root view so that a later lookup of the binding from that view
        // can find it.
        this.setRootTag(root);

        // Sets the full-refresh bit, so the first pass fills every view and attaches the text
        // watchers.
        invalidateAll();
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 7 is the only variable this binding accepts, and it goes to setViewModel. Any other
        // id changes nothing and returns false.
        if (7 == variableId) {
            this.setViewModel((PaperBoxModuleViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PaperBoxModuleViewModel viewModel) {
        // The field is assigned outside the lock; only the bit update is synchronized. Bit 0x4
        // makes the next pass reread the three base commands, register roleId and deviceEntity
        // from the new model and refresh every role and text binding.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // Tells listeners on this binding that property 7 changed, then schedules executeBindings.
        notifyPropertyChanged(7);
        super.requestRebind();
    }


    /**
     * Reached through onFieldChange for slot 0. An ObservableField reports a set of its whole
     * value as fieldId 0, and only that case marks 0x1 and returns true, which makes the binding
     * request a rebind.
     */
    private boolean onChangeViewModelRoleId(androidx.databinding.ObservableField<java.lang.Integer> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Does the same for slot 1, marking 0x2 so that the three text views are refreshed on the next
     * pass.
     */
    private boolean onChangeViewModelDeviceEntity(androidx.databinding.ObservableField<com.vallelia.home.entity.devices.PaperBoxModuleEntity> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the slot number given to updateRegistration; any other slot reports no
        // change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelRoleId((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1:
                return onChangeViewModelDeviceEntity((androidx.databinding.ObservableField<com.vallelia.home.entity.devices.PaperBoxModuleEntity>) object, fieldId);
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The mask is copied and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int androidxDatabindingViewDataBindingSafeUnboxViewModelRoleIdGetRole = 0;
        ObservableField<Integer> viewModelRoleId = null;
        ObservableField<PaperBoxModuleEntity> viewModelDeviceEntity = null;
        BindingCommand viewModelClickCommand = null;
        BindingCommand viewModelModifyDeviceNameCommand = null;
        PaperBoxModuleViewModel viewModel = this.viewModel;
        Integer viewModelRoleIdGet = null;
        BindingCommand viewModelMakeBulkSettingCommand = null;
        boolean roleIdGetRoleEqualsTrue = false;
        String viewModelDeviceEntityGetDeviceTypeNo = null;
        BindingCommand viewModelGetModifyDeviceRoomCommand = null;
        // VISIBLE for role 1, otherwise INVISIBLE
        int securityParamRoleIdGetRole1 = 0;
        // VISIBLE for role 1, otherwise GONE
        int roleIdGetRoleEqualsTrueViewVisibleViewGone = 0;
        String viewModelDeviceEntityGetDeviceName = null;
        PaperBoxModuleEntity viewModelDeviceEntityGet = null;
        BindingCommand viewModelGetRemainThresholdSettingCommand = null;
        BindingCommand viewModelGetDeleteDeviceCommand = null;

        // 0xf covers all four input bits; when none is set, nothing is read from the view model.
        if ((dirtyFlags & 0xfL) != 0) {

            // The name, delete and base click commands depend only on which view model is set, so
            // they are reread only for a new model or a full refresh (0xc).
            if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read viewModel.modifyDeviceNameCommand
                    viewModelModifyDeviceNameCommand = viewModel.getModifyDeviceNameCommand();
                    // read viewModel.deleteDeviceCommand
                    viewModelGetDeleteDeviceCommand = viewModel.getDeleteDeviceCommand();
                    // read viewModel.clickCommand
                    viewModelClickCommand = viewModel.clickCommand;
                }
            }
            // The role group (0xd) is recomputed when roleId changed, when the model was replaced
            // or after a full invalidation.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.roleId
                    viewModelRoleId = viewModel.getRoleId();
                }
                // Registers the current roleId field in slot 0 in place of the field watched
                // before. A null field, as with a null view model, leaves nothing watched in that
                // slot.
                updateRegistration(0, viewModelRoleId);

                if (viewModelRoleId != null) {
                    // read viewModel.roleId.get()
                    viewModelRoleIdGet = viewModelRoleId.get();
                }

                // safeUnbox turns a null role into 0, so a missing model, field or value counts as
                // not role 1. Example: role 1 gives true and VISIBLE views. Role 2 or null gives
                // false, which makes the modify-name and bulk-setting views GONE and the delete
                // view INVISIBLE.
                androidxDatabindingViewDataBindingSafeUnboxViewModelRoleIdGetRole = ViewDataBinding.safeUnbox(viewModelRoleIdGet);
                // read safeUnbox(viewModel.roleId.get()) == 1
                roleIdGetRoleEqualsTrue = androidxDatabindingViewDataBindingSafeUnboxViewModelRoleIdGetRole == 1;

                // These bits are added only to the local copy of the mask. For role 1, bits 0x80,
                // 0x200 and 0x800 later cause the threshold, room and bulk-setting commands to be
                // read in this same pass.
                if ((dirtyFlags & 0xdL) != 0) {

                    if (roleIdGetRoleEqualsTrue) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                    }
                    else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                    }
                }

                // For other roles the delete view becomes INVISIBLE, so it keeps its space in the
                // layout, while the second value removes its views from the layout entirely.
                securityParamRoleIdGetRole1 = roleIdGetRoleEqualsTrue ? View.VISIBLE : View.INVISIBLE;
                roleIdGetRoleEqualsTrueViewVisibleViewGone = roleIdGetRoleEqualsTrue ? View.VISIBLE : View.GONE;
            }
            // The entity text (0xe) is reread when deviceEntity changed, when the model was
            // replaced or after a full invalidation; the field is registered in slot 1.
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.deviceEntity
                    viewModelDeviceEntity = viewModel.getDeviceEntity();
                }
                updateRegistration(1, viewModelDeviceEntity);

                if (viewModelDeviceEntity != null) {
                    // read viewModel.deviceEntity.get()
                    viewModelDeviceEntityGet = viewModelDeviceEntity.get();
                }

                // A null entity leaves both strings null, and the text views are then given null.
                if (viewModelDeviceEntityGet != null) {
                    // read viewModel.deviceEntity.get().getDeviceTypeNo()
                    viewModelDeviceEntityGetDeviceTypeNo = viewModelDeviceEntityGet.getDeviceTypeNo();
                    // read viewModel.deviceEntity.get().getDeviceName()
                    viewModelDeviceEntityGetDeviceName = viewModelDeviceEntityGet.getDeviceName();
                }
            }
        }
        // These three reads happen only when this pass found role 1 and set the matching local
        // bits.
        if ((dirtyFlags & 0x200L) != 0) {
            if (viewModel != null) {
                viewModelGetModifyDeviceRoomCommand = viewModel.getModifyDeviceRoomCommand();
            }
        }
        if ((dirtyFlags & 0x80L) != 0) {
            if (viewModel != null) {
                viewModelGetRemainThresholdSettingCommand = viewModel.getRemainThresholdSettingCommand();
            }
        }
        if ((dirtyFlags & 0x800L) != 0) {
            if (viewModel != null) {
                viewModelMakeBulkSettingCommand = viewModel.getMakeBulkSettingCommand();
            }
        }

        if ((dirtyFlags & 0xdL) != 0) {
            // these commands are only bound for role 1
            viewModelGetRemainThresholdSettingCommand = roleIdGetRoleEqualsTrue ? viewModelGetRemainThresholdSettingCommand : null;
            viewModelGetModifyDeviceRoomCommand = roleIdGetRoleEqualsTrue ? viewModelGetModifyDeviceRoomCommand : null;
            viewModelMakeBulkSettingCommand = roleIdGetRoleEqualsTrue ? viewModelMakeBulkSettingCommand : null;
        } else {
            viewModelMakeBulkSettingCommand = null;
            viewModelGetModifyDeviceRoomCommand = null;
            viewModelGetRemainThresholdSettingCommand = null;
        }

        // Applied only when the role group was recomputed. The room and virtual views receive the
        // same VISIBLE or GONE value as the modify-name view, and users who are not role 1 get
        // null commands.
        if ((dirtyFlags & 0xdL) != 0) {
            this.modifyNameView.setVisibility(roleIdGetRoleEqualsTrueViewVisibleViewGone);
            ClickBindingAdapter.onClickCommand(this.remainThreshold, viewModelGetRemainThresholdSettingCommand, false);
            this.deleteView.setVisibility(securityParamRoleIdGetRole1);
            this.bulkSettingView.setVisibility(roleIdGetRoleEqualsTrueViewVisibleViewGone);
            ClickBindingAdapter.onClickCommand(this.bulkSettingView, viewModelMakeBulkSettingCommand, false);
            ClickBindingAdapter.onClickCommand(this.modifyRoomView, viewModelGetModifyDeviceRoomCommand, false);
            DeviceIconHelper.setEndDrawableIsShow(this.roomView, roleIdGetRoleEqualsTrueViewVisibleViewGone);
            DeviceIconHelper.setEndDrawableIsShow(this.virtualView, roleIdGetRoleEqualsTrueViewVisibleViewGone);
        }
        // Rebinds the click commands that depend only on the view model.
        if ((dirtyFlags & 0xcL) != 0) {
            ClickBindingAdapter.onClickCommand(this.modifyNameView, viewModelModifyDeviceNameCommand, false);
            ClickBindingAdapter.onClickCommand(this.baseActionView, viewModelClickCommand, false);
            ClickBindingAdapter.onClickCommand(this.deleteView, viewModelGetDeleteDeviceCommand, false);
        }
        // The name goes to both deviceNameEdit and deviceNameText.
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.deviceTypeNoEdit, viewModelDeviceEntityGetDeviceTypeNo);
            TextViewBindingAdapter.setText(this.deviceNameEdit, viewModelDeviceEntityGetDeviceName);
            TextViewBindingAdapter.setText(this.deviceNameText, viewModelDeviceEntityGetDeviceName);
        }
        // Watchers are attached only when bit 0x8 is set, as after invalidateAll. The listeners
        // read this.viewModel each time they fire, so a later setViewModel needs no new watcher.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.deviceTypeNoEdit, null, null, null, deviceTypeNoListener);
            TextViewBindingAdapter.setTextWatcher(this.deviceNameEdit, null, null, null, deviceNameListener);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 0x8 on its own falls inside every group mask (0xc, 0xd
            // and 0xe), so every view is refreshed, and it is the only bit that attaches the text
            // watchers.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, whether from a field change, a new view model or a full
        // refresh.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

}
