/*
 * Binds the aromatherapy device screen to an AromatherapyDeviceViewModel, using the view model's
 * roleId and deviceEntity observable fields. Setters, field-change callbacks and invalidateAll
 * only set bits in dirtyFlags and request a rebind; executeBindings later takes and clears those
 * bits and pushes only the affected values into the views. A roleId of 1 shows the editing
 * controls and wires their click commands; any other value, including null, hides them or leaves
 * them without commands. Two inverse listeners copy text the user types in the name and
 * type-number views back into the current entity.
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
import com.vallelia.home.entity.devices.AromatherapyEntity;
import com.vallelia.home.ui.devices.aromatherapys.AromatherapyDeviceViewModel;

public class AromatherapyDeviceBinding extends ActivityAromatherapyDeviceBinding {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Runs when deviceNameView's text changes and writes it to deviceEntity.get().setDeviceName.
     * It walks viewModel, then the ObservableField, then its value, and writes only when all three
     * are non-null, so edits made before a view model or entity is present are dropped. The flag
     * named "Null" actually becomes true when the entity is present.
     */
    public InverseBindingListener deviceNameViewandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(AromatherapyDeviceBinding.this.deviceNameView);
            AromatherapyDeviceViewModel viewModel = AromatherapyDeviceBinding.this.viewModel;
            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelJavaLangObjectNotNull = viewModel != null;
            if (viewModelJavaLangObjectNotNull) {
                ObservableField<AromatherapyEntity> deviceEntity = viewModel.getDeviceEntity();
                boolean deviceEntityJavaLangObjectNotNull = deviceEntity != null;
                if (deviceEntityJavaLangObjectNotNull) {
                    AromatherapyEntity deviceEntityGet = deviceEntity.get();
                    if (deviceEntityGet != null) {
                        viewModelJavaLangObjectNull = true;
                    }
                    if (viewModelJavaLangObjectNull) {
                        deviceEntityGet.setDeviceName(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * Same path as deviceNameViewandroidTextAttrChanged, but writes deviceTypeNoView's text
     * through setDeviceTypeNo.
     */
    public InverseBindingListener deviceTypeNoViewandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(AromatherapyDeviceBinding.this.deviceTypeNoView);
            AromatherapyDeviceViewModel viewModel = AromatherapyDeviceBinding.this.viewModel;
            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelJavaLangObjectNotNull = viewModel != null;
            if (viewModelJavaLangObjectNotNull) {
                ObservableField<AromatherapyEntity> deviceEntity = viewModel.getDeviceEntity();
                boolean deviceEntityJavaLangObjectNotNull = deviceEntity != null;
                if (deviceEntityJavaLangObjectNotNull) {
                    AromatherapyEntity deviceEntityGet = deviceEntity.get();
                    if (deviceEntityGet != null) {
                        viewModelJavaLangObjectNull = true;
                    }
                    if (viewModelJavaLangObjectNull) {
                        deviceEntityGet.setDeviceTypeNo(callbackArg_0);
                    }
                }
            }
        }
    };
    public final TextView deviceTypeNoView;
    // bit 0: roleId, bit 1: deviceEntity, bit 2: viewModel, bit 3: full rebind
    public long dirtyFlags = -1;
    public final ConstraintLayout root;

    static {
        // Maps each view id to its slot in the bindings array. Slots 19 to 44 hold views that have
        // an id but no bound expression.
        viewsWithIds.put(2131296552, 19);
        viewsWithIds.put(2131296859, 20);
        viewsWithIds.put(2131297196, 21);
        viewsWithIds.put(2131296668, 22);
        viewsWithIds.put(2131296623, 23);
        viewsWithIds.put(2131296700, 24);
        viewsWithIds.put(2131297080, 25);
        viewsWithIds.put(2131296621, 26);
        viewsWithIds.put(2131296352, 27);
        viewsWithIds.put(2131296709, 28);
        viewsWithIds.put(2131296607, 29);
        viewsWithIds.put(2131296653, 30);
        viewsWithIds.put(2131296601, 31);
        viewsWithIds.put(2131296651, 32);
        viewsWithIds.put(2131297232, 33);
        viewsWithIds.put(2131296726, 34);
        viewsWithIds.put(2131297313, 35);
        viewsWithIds.put(2131297314, 36);
        viewsWithIds.put(2131297092, 37);
        viewsWithIds.put(2131296702, 38);
        viewsWithIds.put(2131297193, 39);
        viewsWithIds.put(2131297216, 40);
        viewsWithIds.put(2131297215, 41);
        viewsWithIds.put(2131297360, 42);
        viewsWithIds.put(2131297362, 43);
        viewsWithIds.put(2131297363, 44);
    }

    public AromatherapyDeviceBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 45-slot array from the view tree. Slot 0 is the root; slots 1 to 18
        // are the tagged, bound views and slots 19 to 44 come from viewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 45, AromatherapyDeviceBinding.includes, AromatherapyDeviceBinding.viewsWithIds));
    }

    private AromatherapyDeviceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 2 as the local field count, matching the two observable registrations used later:
        // 0 for roleId and 1 for deviceEntity. The casts rely on each slot holding that view type.
        super(bindingComponent, root, 2, (LottieAnimationView) bindings[27], (TextView) bindings[5], (FrameLayout) bindings[19], (ImageView) bindings[31], (ImageView) bindings[29], (ImageView) bindings[26], (ImageView) bindings[23], (ImageView) bindings[4], (ImageView) bindings[32], (ImageView) bindings[30], (ImageView) bindings[22], (ImageView) bindings[1], (ConstraintLayout) bindings[24], (LinearLayout) bindings[38], (LinearLayout) bindings[28], (LinearLayout) bindings[8], (LinearLayout) bindings[10], (ConstraintLayout) bindings[6], (LinearLayout) bindings[34], (NestedScrollView) bindings[20], (Switch) bindings[12], (TextView) bindings[25], (TextView) bindings[37], (TextView) bindings[13], (TextView) bindings[18], (TextView) bindings[15], (TextView) bindings[39], (TextView) bindings[3], (TextView) bindings[21], (TextView) bindings[14], (TextView) bindings[2], (TextView) bindings[41], (TextView) bindings[40], (TextView) bindings[33], (TextView) bindings[16], (TextView) bindings[9], (TextView) bindings[7], (TextView) bindings[11], (TextView) bindings[35], (TextView) bindings[36], (View) bindings[42], (View) bindings[43], (View) bindings[44]);
        // The tags on bound views were only used by mapBindings to find them, so they are cleared
        // once the views are held.
        this.testSprayView.setTag(null);
        this.modifyDeviceNameView.setTag(null);
        this.deviceTypeView.setTag(null);
        this.sprayConcentrationView.setTag(null);
        this.sprayIntervalView.setTag(null);
        this.sprayModelView.setTag(null);
        this.root = ((ConstraintLayout) bindings[0]);
        this.root.setTag(null);
        this.deviceTypeNoView = ((TextView) bindings[17]);
        this.deviceTypeNoView.setTag(null);
        this.clickableView.setTag(null);
        this.sprayHintView.setTag(null);
        this.deleteDeviceView.setTag(null);
        this.makeBulkSettingView.setTag(null);
        this.deviceNameView.setTag(null);
        this.modifyDeviceRoomView.setTag(null);
        this.deviceNameSummaryView.setTag(null);
        this.endDrawableView1.setTag(null);
        this.endDrawableView2.setTag(null);
        this.endDrawableView3.setTag(null);
        this.endDrawableView4.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit 8 so the first pass binds everything, including the text
        // watchers that are installed only on that bit.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variableValue) {
        // Only variable id 7 (the view model) is accepted. Any other id returns false and leaves
        // the binding unchanged.
        if (7 != variableId) {
            return false;
        }
        // A value of another type fails this cast with ClassCastException, while null is accepted
        // and clears the view model.
        setViewModel(((AromatherapyDeviceViewModel) (variableValue)));
        return true;
    }

    @Override
    public void setViewModel(AromatherapyDeviceViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 4 matches masks 12, 13 and 14, so a new view model rereads its commands, roleId
            // and entity. The text watchers (bit 8) are not reinstalled.
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; bit 8 alone passes every mask check in executeBindings.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object,
                                 int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is roleId and 1 is deviceEntity.
        // Other slots report no change.
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelRoleId(((ObservableField<Integer>) object), fieldId);
            }
            case 1: {
                return onChangeViewModelDeviceEntity(((ObservableField<AromatherapyEntity>) object), fieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewModelRoleId(ObservableField<Integer>
                                                    viewModelRoleId, int fieldId) {
        // fieldId 0 means the whole field value changed. Bit 1 then passes masks 13 and 15 only,
        // so a role change rebinds visibility and role-gated commands but leaves the text alone.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDeviceEntity(ObservableField<AromatherapyEntity>
                                                          viewModelDeviceEntity, int fieldId) {
        // Bit 2 passes masks 14 and 15, so a new entity value only refreshes the three text views.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Integer viewModelRoleId = null;
        BindingCommand viewModelMakeBulkSettingCommand = null;
        boolean roleIdTypeInt1 = false;
        java.lang.String viewModelDeviceEntityDeviceTypeNo = null;
        java.lang.String viewModelDeviceEntityDeviceName = null;
        com.vallelia.home.ui.devices.aromatherapys.AromatherapyDeviceViewModel viewModel = this.viewModel;
        boolean viewVISIBLEViewVISIBLEViewGONE = false;
        boolean viewViewVISIBLE = false;
        ObservableField<AromatherapyEntity> viewModelDeviceEntity = null;
        BindingCommand viewModelTestSprayCommand = null;
        BindingCommand viewModelSprayConcentrationCommand = null;
        int viewViewINVISIBLEViewVISIBLE = 0;
        BindingCommand viewModelModifyDeviceNameCommand = null;
        AromatherapyEntity viewModelDeviceEntityGet = null;
        BindingCommand viewModelSprayIntervalCommand = null;
        BindingCommand viewModelDeleteDeviceCommand = null;
        BindingCommand viewModelModifyDeviceRoomCommand = null;
        BindingCommand viewModelSprayModelCommand = null;
        BindingCommand viewModelDeviceTypeCommand = null;
        ObservableField<Integer> roleId = null;

        if ((dirtyFlags & 15) != 0) {


            // The five always-available commands are read only when the view model or a full
            // rebind is pending. With a null view model they stay null and the click bindings get
            // null.
            if ((dirtyFlags & 12) != 0) {
                if (viewModel != null) {
                    // read viewModel.makeBulkSettingCommand
                    viewModelMakeBulkSettingCommand = viewModel.getMakeBulkSettingCommand();
                    // read viewModel.testSprayCommand
                    viewModelTestSprayCommand = viewModel.getTestSprayCommand();
                    // read viewModel.modifyDeviceNameCommand
                    viewModelModifyDeviceNameCommand = viewModel.getModifyDeviceNameCommand();
                    // read viewModel.deleteDeviceCommand
                    viewModelDeleteDeviceCommand = viewModel.getDeleteDeviceCommand();
                    // read viewModel.deviceTypeCommand
                    viewModelDeviceTypeCommand = null; // the view model has no deviceTypeCommand
                }
            }
            if ((dirtyFlags & 13) != 0) {


                if (viewModel != null) {
                    // read viewModel.roleId
                    roleId = viewModel.getRoleId();
                }
                // Registers (or, when roleId is null, unregisters) the observer for slot 0. This
                // must happen on each roleId pass so that a swapped view model's field is the one
                // watched.
                updateRegistration(0, roleId);
                if (roleId != null) {
                    // read viewModel.roleId.get()
                    viewModelRoleId = roleId.get();
                }
                // safeUnbox turns a null role into 0, so a missing role is treated like any role
                // other than 1. For example, roleId 1 sets the true-branch bits, while roleId 2 or
                // null sets the false-branch bits.
                roleIdTypeInt1 = safeUnbox(viewModelRoleId) == 1;
                if ((dirtyFlags & 13) != 0) {
                    if (roleIdTypeInt1) {
                        // Role 1 sets bits 128, 2048, 8192 and 131072 on the local copy, which
                        // turn on the four command reads below. The other branch sets only bits
                        // those reads ignore.
                        dirtyFlags |= 32 | 128 | 512 | 2048 | 8192 | 32768 | 131072;
                    } else {
                        dirtyFlags |= 16 | 64 | 256 | 1024 | 4096 | 16384 | 65536;
                    }
                }


                viewVISIBLEViewVISIBLEViewGONE = roleIdTypeInt1;
                // Non-role-1 users get INVISIBLE, not GONE, for the hint and delete views, so
                // those keep their layout space.
                viewViewINVISIBLEViewVISIBLE = roleIdTypeInt1 ? View.VISIBLE : View.INVISIBLE;
                viewViewVISIBLE = roleIdTypeInt1;
            }
            if ((dirtyFlags & 14) != 0) {


                if (viewModel != null) {
                    // read viewModel.deviceEntity
                    viewModelDeviceEntity = viewModel.getDeviceEntity();
                }
                // Keeps the deviceEntity observation in slot 1 pointed at the current view model's
                // field. A null field drops the registration.
                updateRegistration(1, viewModelDeviceEntity);

                if (viewModelDeviceEntity != null) {
                    // read viewModel.deviceEntity.get()
                    viewModelDeviceEntityGet = viewModelDeviceEntity.get();
                }
                // A null entity leaves both strings null, so the text views below are cleared
                // rather than keeping old text.
                if (viewModelDeviceEntityGet != null) {
                    // read viewModel.deviceEntity.get().getDeviceTypeNo()
                    viewModelDeviceEntityDeviceTypeNo = viewModelDeviceEntityGet.getDeviceTypeNo();
                    // read viewModel.deviceEntity.get().getDeviceName()
                    viewModelDeviceEntityDeviceName = viewModelDeviceEntityGet.getDeviceName();
                }
            }
        }
        // These four commands are fetched only when roleId is 1, through the bits set in the role
        // branch.
        if ((dirtyFlags & 128) != 0) {
            if (viewModel != null) {
                // read viewModel.sprayConcentrationCommand
                viewModelSprayConcentrationCommand = viewModel.getSprayConcentrationCommand();
            }
        }
        if ((dirtyFlags & 2048) != 0) {
            if (viewModel != null) {
                // read viewModel.sprayIntervalCommand
                viewModelSprayIntervalCommand = viewModel.getSprayIntervalCommand();
            }
        }
        if ((dirtyFlags & 8192) != 0) {
            if (viewModel != null) {
                // read viewModel.modifyDeviceRoomCommand
                viewModelModifyDeviceRoomCommand = viewModel.getModifyDeviceRoomCommand();
            }
        }
        if ((dirtyFlags & 131072) != 0) {
            if (viewModel != null) {
                // read viewModel.sprayModelCommand
                viewModelSprayModelCommand = viewModel.getSprayModelCommand();
            }
        }
        // When roleId is not 1 the commands are forced to null, so the click bindings below detach
        // them even if a read happened.
        if ((dirtyFlags & 13) != 0) {


            if (!roleIdTypeInt1) {
                viewModelSprayConcentrationCommand = null;
            }
            if (!roleIdTypeInt1) {
                viewModelSprayIntervalCommand = null;
            }
            if (!roleIdTypeInt1) {
                viewModelModifyDeviceRoomCommand = null;
            }
            if (!roleIdTypeInt1) {
                viewModelSprayModelCommand = null;
            }
        }
        // Click commands that do not depend on the role are rebound only for view model or full
        // changes. A role change alone does not touch them.
        if ((dirtyFlags & 12) != 0) {

            ClickBindingAdapter.onClickCommand(testSprayView, viewModelTestSprayCommand, false);
            ClickBindingAdapter.onClickCommand(modifyDeviceNameView, viewModelModifyDeviceNameCommand, false);
            ClickBindingAdapter.onClickCommand(deviceTypeView, viewModelDeviceTypeCommand, false);
            ClickBindingAdapter.onClickCommand(deleteDeviceView, viewModelDeleteDeviceCommand, false);
            ClickBindingAdapter.onClickCommand(makeBulkSettingView, viewModelMakeBulkSettingCommand, false);
        }
        // The role decides every control's visibility, clickability and gated command in one pass.
        // For example, with roleId 1 the name and bulk-setting rows and all four end drawables are
        // VISIBLE and clickableView is clickable. Otherwise they are GONE and clickableView is
        // neither clickable nor focusable.
        if ((dirtyFlags & 13) != 0) {

            this.modifyDeviceNameView.setVisibility(viewVISIBLEViewVISIBLEViewGONE ? View.VISIBLE : View.GONE);
            ClickBindingAdapter.onClickCommand(sprayConcentrationView, viewModelSprayConcentrationCommand, false);
            ClickBindingAdapter.onClickCommand(sprayIntervalView, viewModelSprayIntervalCommand, false);
            ClickBindingAdapter.onClickCommand(sprayModelView, viewModelSprayModelCommand, false);
            this.clickableView.setClickable(viewViewVISIBLE);
            this.clickableView.setFocusable(viewViewVISIBLE);
            this.sprayHintView.setVisibility(viewViewINVISIBLEViewVISIBLE);
            this.deleteDeviceView.setVisibility(viewViewINVISIBLEViewVISIBLE);
            this.makeBulkSettingView.setVisibility(viewVISIBLEViewVISIBLEViewGONE ? View.VISIBLE : View.GONE);
            ClickBindingAdapter.onClickCommand(modifyDeviceRoomView, viewModelModifyDeviceRoomCommand, false);
            DeviceIconHelper.setEndDrawableIsShow(endDrawableView1, viewVISIBLEViewVISIBLEViewGONE ? View.VISIBLE : View.GONE);
            DeviceIconHelper.setEndDrawableIsShow(endDrawableView2, viewVISIBLEViewVISIBLEViewGONE ? View.VISIBLE : View.GONE);
            DeviceIconHelper.setEndDrawableIsShow(endDrawableView3, viewVISIBLEViewVISIBLEViewGONE ? View.VISIBLE : View.GONE);
            DeviceIconHelper.setEndDrawableIsShow(endDrawableView4, viewVISIBLEViewVISIBLEViewGONE ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 14) != 0) {

            TextViewBindingAdapter.setText(this.deviceTypeNoView, viewModelDeviceEntityDeviceTypeNo);
            TextViewBindingAdapter.setText(this.deviceNameView, viewModelDeviceEntityDeviceName);
            // The device name is shown in two views, the editable field and the summary.
            TextViewBindingAdapter.setText(this.deviceNameSummaryView, viewModelDeviceEntityDeviceName);
        }
        // Watchers are attached only on the full-rebind bit, so normal passes do not add them
        // again. Writing text above while a watcher is attached can call the inverse listener back
        // with the same value.
        if ((dirtyFlags & 8) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.deviceTypeNoView, null, null, null, deviceTypeNoViewandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.deviceNameView, null, null, null, deviceNameViewandroidTextAttrChanged);
        }
    }
}
