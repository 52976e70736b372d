/*
 * Binds a device-detail layout to a PaperBoxModuleViewModel and tracks what changed in a bit mask,
 * mDirtyFlags. Setting the view model, invalidating everything, or a change to its observed roleId
 * or deviceEntity fields sets a bit and requests a rebind. executeBindings then reads and clears
 * the mask and refreshes only the views that depend on the set bits. Role 1 decides which controls
 * show and which role-only click commands are bound. Whether a second device number exists decides
 * which rows show. Two inverse listeners write edits in text9 and text10 back into the entity.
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
import com.vallelia.home.ui.devices.paperboxmodule.md001.PaperBoxModuleViewModel;

/**
 * Fields are filled from the bindings array built by mapBindings. The constructor must place each
 * array index into the slot the superclass expects.
 */
public class PaperBoxModuleBindingImpl extends PaperBoxModuleBinding  {

    /**
     * Null because the layout has no included layouts to map.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id that has no binding expression to a fixed slot from 20 to 59 in the
        // bindings array. The constructor's casts of bindings[n] depend on these exact slot
        // numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.alert_icon, 20);
        sViewsWithIds.put(R.id.alert_sound_shake_icon, 21);
        sViewsWithIds.put(R.id.alert_sound_shake_scroll_view, 22);
        sViewsWithIds.put(R.id.alert_sound_shake_layout, 23);
        sViewsWithIds.put(R.id.alert_sound_shake_anim_layout, 24);
        sViewsWithIds.put(R.id.alert_sound_shake_anim_top_right, 25);
        sViewsWithIds.put(R.id.alert_sound_shake_title, 26);
        sViewsWithIds.put(R.id.common_shock_name, 27);
        sViewsWithIds.put(R.id.alert_sound_title_icon, 28);
        sViewsWithIds.put(R.id.alerts_sound_middle_anim_layout, 29);
        sViewsWithIds.put(R.id.alert_sound_layout, 30);
        sViewsWithIds.put(R.id.alert_sound_anim_top_rigth, 31);
        sViewsWithIds.put(R.id.alert_sound_anim_bottom_left, 32);
        sViewsWithIds.put(R.id.alert_sound_anim_bottom_right, 33);
        sViewsWithIds.put(R.id.alert_sound_anim_top_left, 34);
        sViewsWithIds.put(R.id.alert_sound_anim_bottom_left2, 35);
        sViewsWithIds.put(R.id.alert_sound_anim_bottom_right2, 36);
        sViewsWithIds.put(R.id.alert_sound_title, 37);
        sViewsWithIds.put(R.id.common_sound_name, 38);
        sViewsWithIds.put(R.id.common_sound_icon, 39);
        sViewsWithIds.put(R.id.batter_layout, 40);
        sViewsWithIds.put(R.id.common_batter_name, 41);
        sViewsWithIds.put(R.id.common_flow_layout, 42);
        sViewsWithIds.put(R.id.batter_anim_top_left, 43);
        sViewsWithIds.put(R.id.batter_anim_top_right, 44);
        sViewsWithIds.put(R.id.batter_anim_bottom_left, 45);
        sViewsWithIds.put(R.id.batter_anim_bottom_left2, 46);
        sViewsWithIds.put(R.id.batter_anim_bottom_right, 47);
        sViewsWithIds.put(R.id.batter_anim_bottom_right2, 48);
        sViewsWithIds.put(R.id.batter_title, 49);
        sViewsWithIds.put(R.id.common_batter_temperature, 50);
        sViewsWithIds.put(R.id.common_flow_electricity_title, 51);
        sViewsWithIds.put(R.id.common_electric_flow_number, 52);
        sViewsWithIds.put(R.id.alter_sound_layout_icon, 53);
        sViewsWithIds.put(R.id.common_notice_bottom_layout, 54);
        sViewsWithIds.put(R.id.common_electric_flow_num, 55);
        sViewsWithIds.put(R.id.battery_voltage_tv, 56);
        sViewsWithIds.put(R.id.device_line, 57);
        sViewsWithIds.put(R.id.flow_electricity_line, 58);
        sViewsWithIds.put(R.id.sound_alter_line, 59);
    }
    // views
    public final ConstraintLayout rootLayout;
    public final TextView firstTextView;
    public final TextView secondTextView;
    public final TextView thirdTextView;
    // listeners
    public InverseBindingListener deviceTypeNoListener = new InverseBindingListener() {
        // Any null link in the viewModel, deviceEntity or entity chain makes the edit drop
        // silently rather than throw.
        @Override
        public void onChange() {
            // writes the edited text back to viewModel.deviceEntity.get().deviceTypeNo
            String callbackArg = TextViewBindingAdapter.getTextString(text9);
            PaperBoxModuleViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<PaperBoxModuleEntity> viewModelDeviceEntity = viewModel.getDeviceEntity();
                if (viewModelDeviceEntity != null) {
                    PaperBoxModuleEntity viewModelDeviceEntityGet = viewModelDeviceEntity.get();
                    if (viewModelDeviceEntityGet != null) {
                        viewModelDeviceEntityGet.setDeviceTypeNo(callbackArg);
                    }
                }
            }
        }
    };
    public InverseBindingListener deviceNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to viewModel.deviceEntity.get().deviceName
            String callbackArg = TextViewBindingAdapter.getTextString(text10);
            PaperBoxModuleViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<PaperBoxModuleEntity> viewModelDeviceEntity = viewModel.getDeviceEntity();
                if (viewModelDeviceEntity != null) {
                    PaperBoxModuleEntity viewModelDeviceEntityGet = viewModelDeviceEntity.get();
                    if (viewModelDeviceEntityGet != null) {
                        viewModelDeviceEntityGet.setDeviceName(callbackArg);
                    }
                }
            }
        }
    };

    /**
     * Builds the 60-slot bindings array. Slots 0 to 19 are the views that carry bindings, and 20
     * to 59 come from sViewsWithIds.
     */
    public PaperBoxModuleBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 60, sIncludes, sViewsWithIds));
    }

    private PaperBoxModuleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable fields this binding watches, roleId and deviceEntity.
        // These are the local field ids 0 and 1 used by onFieldChange and updateRegistration. The
        // cast arguments are positional and must keep the superclass constructor's order.
        super(bindingComponent, root, 2,
            (LottieAnimationView) bindings[29],
            (LottieAnimationView) bindings[43],
            (ConstraintLayout) bindings[23],
            (FrameLayout) bindings[20],
            (ImageView) bindings[33],
            (ImageView) bindings[47],
            (ImageView) bindings[31],
            (ImageView) bindings[45],
            (ImageView) bindings[24],
            (ImageView) bindings[21],
            (ImageView) bindings[28],
            (ImageView) bindings[42],
            (ImageView) bindings[25],
            (ImageView) bindings[4],
            (ImageView) bindings[34],
            (ImageView) bindings[48],
            (ImageView) bindings[35],
            (ImageView) bindings[49],
            (ImageView) bindings[32],
            (ImageView) bindings[46],
            (ImageView) bindings[1],
            (ConstraintLayout) bindings[26],
            (ConstraintLayout) bindings[40],
            (LinearLayout) bindings[30],
            (LinearLayout) bindings[44],
            (LinearLayout) bindings[8],
            (LinearLayout) bindings[10],
            (LinearLayout) bindings[37],
            (LinearLayout) bindings[51],
            (NestedScrollView) bindings[22],
            (TextView) bindings[27],
            (TextView) bindings[41],
            (TextView) bindings[38],
            (TextView) bindings[52],
            (TextView) bindings[7],
            (TextView) bindings[19],
            (TextView) bindings[16],
            (TextView) bindings[54],
            (TextView) bindings[18],
            (TextView) bindings[3],
            (TextView) bindings[5],
            (TextView) bindings[6],
            (TextView) bindings[15],
            (TextView) bindings[2],
            (TextView) bindings[56],
            (TextView) bindings[55],
            (TextView) bindings[36],
            (TextView) bindings[50],
            (TextView) bindings[9],
            (TextView) bindings[11],
            (TextView) bindings[17],
            (TextView) bindings[39],
            (TextView) bindings[53],
            (View) bindings[57],
            (View) bindings[58],
            (View) bindings[59]
        );
        // Clearing each bound view's tag removes the marker that mapBindings used to find it in
        // the layout.
        this.icon10.setTag(null);
        this.icon17.setTag(null);
        this.row3.setTag(null);
        this.row4.setTag(null);
        // The root and the three views at slots 12 to 14 are held here rather than in the
        // superclass. Their visibility follows the second device number.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstTextView = (TextView) bindings[12];
        this.firstTextView.setTag(null);
        this.secondTextView = (TextView) bindings[13];
        this.secondTextView.setTag(null);
        this.thirdTextView = (TextView) bindings[14];
        this.thirdTextView.setTag(null);
        this.text5.setTag(null);
        this.text6.setTag(null);
        this.text7.setTag(null);
        this.text9.setTag(null);
        this.text10.setTag(null);
        this.text11.setTag(null);
        this.text12.setTag(null);
        this.text13.setTag(null);
        this.tvDeviceTitle.setTag(null);
        this.text19.setTag(null);
        this.text20.setTag(null);
        this.text21.setTag(null);
        // setRootTag links this binding to the root view. invalidateAll then schedules the first
        // full bind, so the views are filled even before a view model is set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces the all-ones initial value with the single
                // 0x8 bit. Because 0x8 is inside the 0xc, 0xd and 0xe masks, every block of
                // executeBindings runs, including the text-watcher setup.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from the moment any change sets a bit until executeBindings clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 7 is the view model variable, the same id passed to notifyPropertyChanged. Any other
        // id returns false so the caller knows the variable is not part of this layout. A value of
        // the wrong type fails at the cast.
        if (7 == variableId) {
            setViewModel((PaperBoxModuleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(PaperBoxModuleViewModel ViewModel) {
        // The reference is stored before the flag is set, so a rebind triggered by the flag always
        // sees the new view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // notifyPropertyChanged tells observers of this binding that variable 7 changed.
        // requestRebind schedules executeBindings so the 0x4 bit takes effect.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The localFieldId values match the slots passed to updateRegistration: 0 for roleId and 1
        // for deviceEntity. Any other id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRoleId((ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelDeviceEntity((ObservableField<com.vallelia.home.entity.devices.PaperBoxModuleEntity>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRoleId(ObservableField<java.lang.Integer> ViewModelRoleId, int fieldId) {
        // ObservableField reports a change to its whole value with field id 0. Only that case
        // marks the mask dirty and returns true to ask for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDeviceEntity(ObservableField<com.vallelia.home.entity.devices.PaperBoxModuleEntity> ViewModelDeviceEntity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The mask is copied and cleared under the lock. A change that arrives while the views are
        // being updated sets a fresh bit and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PaperBoxModuleViewModel viewModel = mViewModel;
        BindingCommand viewModelModifyDeviceNameCommand;
        BindingCommand viewModelIconCommand;
        boolean viewModelRoleIdIsOne;
        int viewModelRoleIdVisibleOrInvisible;
        String stringFormatViewModelDeviceEntityGetDeviceNo2;
        String stringFormatViewModelDeviceEntityGetDeviceNo;
        int viewModelDeviceEntityDeviceNo2GoneOrVisible;
        int viewModelRoleIdVisibleOrGone;
        BindingCommand viewModelDeleteDeviceCommand;
        BindingCommand viewModelMakeBulkSettingCommand;
        BindingCommand viewModelAddSecondDeviceCommand;
        String viewModelDeviceEntityDeviceTypeNo;
        int viewModelDeviceEntityDeviceNo2VisibleOrGone;
        String viewModelDeviceEntityDeviceName;

        // 0xf is any of the four base flags. When none is set, every local variable gets its null
        // or zero default in the else branch.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xc means the view model was replaced or everything was invalidated. Commands are
            // plain getters, not observed fields, so they are reread only then.
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                // read the view model's click commands
                viewModelModifyDeviceNameCommand = viewModel.getModifyDeviceNameCommand();
                viewModelDeleteDeviceCommand = viewModel.getDeleteDeviceCommand();
                viewModelIconCommand = viewModel.clickCommand;
                viewModelMakeBulkSettingCommand = viewModel.getMakeBulkSettingCommand();
                viewModelAddSecondDeviceCommand = viewModel.getAddSecondDeviceCommand();
            } else {
                viewModelModifyDeviceNameCommand = null;
                viewModelIconCommand = null;
                viewModelDeleteDeviceCommand = null;
                viewModelMakeBulkSettingCommand = null;
                viewModelAddSecondDeviceCommand = null;
            }
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableField<Integer> viewModelRoleId;
                if (viewModel != null) {
                    viewModelRoleId = viewModel.getRoleId();
                } else {
                    viewModelRoleId = null;
                }
                // updateRegistration moves slot 0's listener to whatever roleId field the view
                // model now returns, or removes it when that field is null. Later changes to
                // roleId then arrive through onFieldChange.
                updateRegistration(0, viewModelRoleId);
                // read safeUnbox(viewModel.roleId.get()) == 1
                viewModelRoleIdIsOne = ViewDataBinding.safeUnbox(viewModelRoleId != null ? viewModelRoleId.get() : null) == 1;
                if ((dirtyFlags & 0xdL) != 0) {
                    // marks which role dependent commands are read below
                    if (viewModelRoleIdIsOne) {
                        // These extra bits exist only inside this pass's local copy. The role-one
                        // bits 0x80, 0x200 and 0x8000 later decide whether the room and threshold
                        // commands are read. The non-role-one bits set in the else branch are
                        // never tested.
                        dirtyFlags = dirtyFlags | 0x20L | 0x80L | 0x200L | 0x800L | 0x8000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x10L | 0x40L | 0x100L | 0x400L | 0x4000L;
                    }
                }
                // INVISIBLE keeps text6's layout space when hidden, while GONE used for the others
                // collapses it. For example, roleId 2 leaves a blank slot where text6 was but
                // removes icon10 and text7 entirely.
                viewModelRoleIdVisibleOrInvisible = viewModelRoleIdIsOne ? View.VISIBLE : View.INVISIBLE;
                viewModelRoleIdVisibleOrGone = viewModelRoleIdIsOne ? View.VISIBLE : View.GONE;
            } else {
                viewModelRoleIdIsOne = false;
                viewModelRoleIdVisibleOrInvisible = 0;
                viewModelRoleIdVisibleOrGone = 0;
            }
            if ((dirtyFlags & 0xeL) != 0) {
                ObservableField<PaperBoxModuleEntity> viewModelDeviceEntity;
                if (viewModel != null) {
                    viewModelDeviceEntity = viewModel.getDeviceEntity();
                } else {
                    viewModelDeviceEntity = null;
                }
                // As with roleId, deviceEntity is observed in slot 1, so replacing the entity in
                // the field flags 0x2 and reruns this branch.
                updateRegistration(1, viewModelDeviceEntity);
                PaperBoxModuleEntity viewModelDeviceEntityGet;
                if (viewModelDeviceEntity != null) {
                    viewModelDeviceEntityGet = viewModelDeviceEntity.get();
                } else {
                    viewModelDeviceEntityGet = null;
                }
                String viewModelDeviceEntityDeviceNo2;
                String viewModelDeviceEntityDeviceNo;
                if (viewModelDeviceEntityGet != null) {
                    viewModelDeviceEntityDeviceNo2 = viewModelDeviceEntityGet.getDeviceNo2();
                    viewModelDeviceEntityDeviceTypeNo = viewModelDeviceEntityGet.getDeviceTypeNo();
                    viewModelDeviceEntityDeviceName = viewModelDeviceEntityGet.getDeviceName();
                    viewModelDeviceEntityDeviceNo = viewModelDeviceEntityGet.getDeviceNo();
                } else {
                    viewModelDeviceEntityDeviceNo = null;
                    viewModelDeviceEntityDeviceNo2 = null;
                    viewModelDeviceEntityDeviceTypeNo = null;
                    viewModelDeviceEntityDeviceName = null;
                }
                // A null DeviceNo2 means no second device. In that case the VisibleOrGone value
                // becomes VISIBLE for the three text views and text5, and text12 is GONE. When
                // DeviceNo2 is set, the roles swap: text12 shows and the other four are removed.
                boolean viewModelDeviceEntityDeviceNo2IsNull = viewModelDeviceEntityDeviceNo2 == null;
                // Each device number is formatted into a string resource fetched through the
                // target view's Resources. The number is passed as the only format argument.
                stringFormatViewModelDeviceEntityGetDeviceNo2 = String.format(this.text12.getResources().getString(2131755273), viewModelDeviceEntityDeviceNo2);
                stringFormatViewModelDeviceEntityGetDeviceNo = String.format(this.text11.getResources().getString(2131755272), viewModelDeviceEntityDeviceNo);
                if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModelDeviceEntityDeviceNo2IsNull) {
                        dirtyFlags = dirtyFlags | 0x2000L | 0x20000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x1000L | 0x10000L;
                    }
                }
                viewModelDeviceEntityDeviceNo2GoneOrVisible = viewModelDeviceEntityDeviceNo2IsNull ? View.GONE : View.VISIBLE;
                viewModelDeviceEntityDeviceNo2VisibleOrGone = viewModelDeviceEntityDeviceNo2IsNull ? View.VISIBLE : View.GONE;
            } else {
                viewModelDeviceEntityDeviceNo2GoneOrVisible = 0;
                viewModelDeviceEntityDeviceNo2VisibleOrGone = 0;
                stringFormatViewModelDeviceEntityGetDeviceNo = null;
                stringFormatViewModelDeviceEntityGetDeviceNo2 = null;
                viewModelDeviceEntityDeviceTypeNo = null;
                viewModelDeviceEntityDeviceName = null;
            }
        } else {
            viewModelRoleIdIsOne = false;
            viewModelRoleIdVisibleOrInvisible = 0;
            viewModelDeviceEntityDeviceNo2GoneOrVisible = 0;
            viewModelRoleIdVisibleOrGone = 0;
            viewModelDeviceEntityDeviceNo2VisibleOrGone = 0;
            viewModelModifyDeviceNameCommand = null;
            viewModelIconCommand = null;
            stringFormatViewModelDeviceEntityGetDeviceNo = null;
            stringFormatViewModelDeviceEntityGetDeviceNo2 = null;
            viewModelDeleteDeviceCommand = null;
            viewModelMakeBulkSettingCommand = null;
            viewModelAddSecondDeviceCommand = null;
            viewModelDeviceEntityDeviceTypeNo = null;
            viewModelDeviceEntityDeviceName = null;
        }
        // These three getters are called only when the role branch ran this pass with role 1, and
        // a view model exists. Otherwise the commands stay null.
        BindingCommand viewModelRemainThresholdSettingCommand = (dirtyFlags & 0x8000L) != 0 && viewModel != null ? viewModel.getRemainThresholdSettingCommand() : null;
        BindingCommand viewModelModifyDeviceRoomCommand = (dirtyFlags & 0x80L) != 0 && viewModel != null ? viewModel.getModifyDeviceRoomCommand() : null;
        BindingCommand viewModelRemainThresholdSettingCommand2 = (dirtyFlags & 0x200L) != 0 && viewModel != null ? viewModel.getRemainThresholdSettingCommand2() : null;
        BindingCommand remainThresholdSettingCommandIfRoleOne;
        // If the role was not recomputed this pass, all three role-only commands are null. They
        // are also not applied below, since that block needs the same mask.
        if ((dirtyFlags & 0xdL) != 0) {
            // these commands are only bound when the role id is 1
            if (!viewModelRoleIdIsOne) {
                viewModelModifyDeviceRoomCommand = null;
            }
            if (!viewModelRoleIdIsOne) {
                viewModelRemainThresholdSettingCommand2 = null;
            }
            remainThresholdSettingCommandIfRoleOne = !viewModelRoleIdIsOne ? null : viewModelRemainThresholdSettingCommand;
        } else {
            viewModelRemainThresholdSettingCommand2 = null;
            viewModelModifyDeviceRoomCommand = null;
            remainThresholdSettingCommandIfRoleOne = null;
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Visibility and role-only commands are reapplied whenever the role, the view model or
            // everything changed. For example, roleId changing from 1 to 0 hides icon10 and text7,
            // blanks text6, and clears the click commands on row3, row4 and text13.
            this.icon10.setVisibility(viewModelRoleIdVisibleOrGone);
            // row3 gets the first threshold command, and row4
            // gets the second.
            ClickBindingAdapter.onClickCommand(this.row3, remainThresholdSettingCommandIfRoleOne, false);
            ClickBindingAdapter.onClickCommand(this.row4, viewModelRemainThresholdSettingCommand2, false);
            this.text6.setVisibility(viewModelRoleIdVisibleOrInvisible);
            this.text7.setVisibility(viewModelRoleIdVisibleOrGone);
            ClickBindingAdapter.onClickCommand(this.text13, viewModelModifyDeviceRoomCommand, false);
            DeviceIconHelper.setEndDrawableIsShow(this.text19, viewModelRoleIdVisibleOrGone);
            DeviceIconHelper.setEndDrawableIsShow(this.text20, viewModelRoleIdVisibleOrGone);
            DeviceIconHelper.setEndDrawableIsShow(this.text21, viewModelRoleIdVisibleOrGone);
        }
        // The five commands are bound whatever the role. Only visibility limits
        // icon10, text6 and text7 to role 1; icon17 and text5 are not hidden by
        // role.
        if ((dirtyFlags & 0xcL) != 0) {

                ClickBindingAdapter.onClickCommand(this.icon10, viewModelModifyDeviceNameCommand, false);
                ClickBindingAdapter.onClickCommand(this.icon17, viewModelIconCommand, false);
                ClickBindingAdapter.onClickCommand(this.text5, viewModelAddSecondDeviceCommand, false);
                ClickBindingAdapter.onClickCommand(this.text6, viewModelDeleteDeviceCommand, false);
                ClickBindingAdapter.onClickCommand(this.text7, viewModelMakeBulkSettingCommand, false);
        }
        // deviceName goes to both text10 and tvDeviceTitle, so both show the same source.
        if ((dirtyFlags & 0xeL) != 0) {

                this.firstTextView.setVisibility(viewModelDeviceEntityDeviceNo2VisibleOrGone);
                this.secondTextView.setVisibility(viewModelDeviceEntityDeviceNo2VisibleOrGone);
                this.thirdTextView.setVisibility(viewModelDeviceEntityDeviceNo2VisibleOrGone);
                this.text5.setVisibility(viewModelDeviceEntityDeviceNo2VisibleOrGone);
                // text9 and text10 also carry inverse listeners. Setting their text here can
                // therefore call back into the listener and write the same value into the entity.
                TextViewBindingAdapter.setText(this.text9, viewModelDeviceEntityDeviceTypeNo);
                TextViewBindingAdapter.setText(this.text10, viewModelDeviceEntityDeviceName);
                TextViewBindingAdapter.setText(this.text11, stringFormatViewModelDeviceEntityGetDeviceNo);
                TextViewBindingAdapter.setText(this.text12, stringFormatViewModelDeviceEntityGetDeviceNo2);
                this.text12.setVisibility(viewModelDeviceEntityDeviceNo2GoneOrVisible);
                TextViewBindingAdapter.setText(this.tvDeviceTitle, viewModelDeviceEntityDeviceName);
        }
        // Only invalidateAll sets 0x8, which happens once from the constructor. So the inverse
        // text watchers are attached once and not on every view model change.
        if ((dirtyFlags & 0x8L) != 0) {

                TextViewBindingAdapter.setTextWatcher(this.text9, null,null,null,deviceTypeNoListener);
                TextViewBindingAdapter.setTextWatcher(this.text10, null,null,null,deviceNameListener);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.roleId
        flag 1 (0x2L): viewModel.deviceEntity
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
