/*
 * Binds a paper box view model to a device-detail screen through Android data binding. It pushes
 * click commands, role-based visibility and the entity's text fields into the views, and writes
 * two text fields back into the entity. The constructor collects the views and calls
 * invalidateAll. setViewModel and the observable callbacks from onFieldChange each set a bit in
 * dirtyFlags and ask for a rebind. executeBindings then copies and clears those bits under the
 * lock and updates only the views each set bit covers. The role id field and the device entity
 * field are watched as local observable slots 0 and 1.
 */
package unnamed;

import com.vallelia.home.BR;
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
import com.vallelia.home.entity.devices.ZMInductionPaperBoxEntity;
import com.vallelia.home.ui.devices.inductionpaperbox.zmpaperbox.ZMInductionPaperBoxViewModel;

public class ZmPaperBoxBindingImpl extends ZmBindingBase  {

    /**
     * Always null here, so the layout has no included sub-bindings for mapBindings to resolve.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout view ids to their slot in the bindings array, so mapBindings can place views
     * found by id; only slots 22 to 59 are listed.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Taken from slot 0 of the bindings array and tagged as the binding's root.
     */
    public final ConstraintLayout rootLayout;
    /**
     * Slot 20 of the bindings array; its text is written from the entity and read back by
     * deviceTypeNoWatcher.
     */
    public final TextView deviceTypeNoView;
    /**
     * Two-way write-back: on a text change it copies the view's current text into the entity's
     * device type number. If the view model, its entity field or the entity is null, it drops the
     * edit. It is attached only on a full rebind.
     */
    public InverseBindingListener deviceTypeNoWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // getTextString reads the view's text as a String for the entity setter.
            String deviceTypeNo = TextViewBindingAdapter.getTextString(deviceTypeNoView);
            ZMInductionPaperBoxViewModel viewModel = ZmPaperBoxBindingImpl.this.viewModel;
            if (viewModel != null) {
                ObservableField<ZMInductionPaperBoxEntity> o = viewModel.getDeviceEntity();
                if (o != null) {
                    ZMInductionPaperBoxEntity e = o.get();
                    if (e != null) {
                        e.setDeviceTypeNo(deviceTypeNo);
                    }
                }
            }

        }
    };
    /**
     * Same write-back for the device name, read from tvDeviceName. tvDeviceTitle shows the
     * name too but never writes back.
     */
    public InverseBindingListener deviceNameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String deviceName = TextViewBindingAdapter.getTextString(tvDeviceName);
            ZMInductionPaperBoxViewModel viewModel = ZmPaperBoxBindingImpl.this.viewModel;
            if (viewModel != null) {
                ObservableField<ZMInductionPaperBoxEntity> o = viewModel.getDeviceEntity();
                if (o != null) {
                    ZMInductionPaperBoxEntity e = o.get();
                    if (e != null) {
                        e.setDeviceName(deviceName);
                    }
                }
            }

        }
    };
    // 0x1: roleId, 0x2: deviceEntity, 0x4: viewModel, 0x8: full rebind
    public long dirtyFlags = -1L;

    /**
     * Public entry point: mapBindings gathers the root's views into a 60-slot array, with slots
     * filled by tag or by the id table, and the private constructor takes them from there.
     */
    public ZmPaperBoxBindingImpl(DataBindingComponent bindingComponent,
                                                         View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 60, sIncludes, sViewsWithIds));
    }

    /**
     * Hands the mapped views to the superclass by slot index, then clears their tags, links the
     * root and schedules the first bind.
     */
    private ZmPaperBoxBindingImpl(DataBindingComponent bindingComponent,
                                                          View root,
                                                          Object[] bindings) {
        // The 2 is the count of local observable slots this binding registers: 0 for roleId and 1
        // for deviceEntity.
        super(bindingComponent, root, 2
                , (LottieAnimationView) bindings[31]
                , (TextView) bindings[5]
                , (FrameLayout) bindings[22]
                , (ImageView) bindings[35]
                , (ImageView) bindings[33]
                , (ImageView) bindings[37]
                , (ImageView) bindings[23]
                , (ImageView) bindings[30]
                , (ImageView) bindings[27]
                , (ImageView) bindings[6]
                , (ImageView) bindings[4]
                , (ImageView) bindings[36]
                , (ImageView) bindings[38]
                , (ImageView) bindings[34]
                , (ImageView) bindings[26]
                , (ImageView) bindings[1]
                , (ConstraintLayout) bindings[14]
                , (ConstraintLayout) bindings[28]
                , (LinearLayout) bindings[32]
                , (LinearLayout) bindings[10]
                , (ConstraintLayout) bindings[44]
                , (LinearLayout) bindings[12]
                , (ConstraintLayout) bindings[7]
                , (ConstraintLayout) bindings[8]
                , (NestedScrollView) bindings[24]
                , (Switch) bindings[15]
                , (TextView) bindings[29]
                , (TextView) bindings[45]
                , (TextView) bindings[48]
                , (TextView) bindings[50]
                , (TextView) bindings[40]
                , (TextView) bindings[42]
                , (TextView) bindings[52]
                , (TextView) bindings[53]
                , (TextView) bindings[16]
                , (TextView) bindings[21]
                , (TextView) bindings[18]
                , (TextView) bindings[54]
                , (TextView) bindings[3]
                , (TextView) bindings[25]
                , (TextView) bindings[17]
                , (TextView) bindings[2]
                , (TextView) bindings[56]
                , (TextView) bindings[55]
                , (TextView) bindings[13]
                , (TextView) bindings[39]
                , (TextView) bindings[11]
                , (TextView) bindings[46]
                , (TextView) bindings[47]
                , (TextView) bindings[49]
                , (TextView) bindings[51]
                , (TextView) bindings[19]
                , (TextView) bindings[41]
                , (TextView) bindings[43]
                , (TextView) bindings[9]
                , (View) bindings[57]
                , (View) bindings[58]
                , (View) bindings[59]
        );
        // Clears each bound view's tag once the view has been located, so no layout tag stays on
        // it.
        this.layoutBleConnect.setTag(null);
        this.ivLock.setTag(null);
        this.modifyDeviceNameImage.setTag(null);
        this.changeWorkModeImage.setTag(null);
        this.layoutCleanReminder.setTag(null);
        this.remainThresholdLayout.setTag(null);
        this.gearLengthLayout.setTag(null);
        this.totalUseLengthLayout.setTag(null);
        this.workModelLayout.setTag(null);
        // Slot 0 is the layout root; slot 20 below is held here rather than passed to the
        // superclass.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.deviceTypeNoView = (TextView) bindings[20];
        this.deviceTypeNoView.setTag(null);
        this.switchCleanReminder.setTag(null);
        this.tvCleanReminder.setTag(null);
        this.deleteDeviceText.setTag(null);
        this.bulkSettingText.setTag(null);
        this.tvDeviceName.setTag(null);
        this.tvRoomName.setTag(null);
        this.tvDeviceTitle.setTag(null);
        this.tvGearLength.setTag(null);
        this.tvRemainThreshold.setTag(null);
        this.deviceTypeLabelText.setTag(null);
        this.tvUseMode.setTag(null);
        // Links the root view back to this binding object.
        setRootTag(root);
        // Schedules the first executeBindings with the full-rebind bit, so every section runs
        // once.
        invalidateAll();
    }

    static {
        // No include layouts, so mapBindings has nothing to resolve for includes.
        sIncludes = null;
        // Slots 0 to 21 are not listed here, and the constructor reads them from the same array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icPaperGif, 22);
        sViewsWithIds.put(R.id.ivDeviceHead, 23);
        sViewsWithIds.put(R.id.ivPaperBoxKnowMark, 24);
        sViewsWithIds.put(R.id.tvPaperBoxKnow, 25);
        sViewsWithIds.put(R.id.paperBoxSetting, 26);
        sViewsWithIds.put(R.id.paperBoxIcon, 27);
        sViewsWithIds.put(R.id.paperBoxTop, 28);
        sViewsWithIds.put(R.id.tvPrintMode, 29);
        sViewsWithIds.put(R.id.ivDeviceHeadSet, 30);
        sViewsWithIds.put(R.id.backgroundLottieView, 31);
        sViewsWithIds.put(R.id.paperBoxBottom, 32);
        sViewsWithIds.put(R.id.continuousPrint, 33);
        sViewsWithIds.put(R.id.continuousPrintCl, 34);
        sViewsWithIds.put(R.id.cutModel, 35);
        sViewsWithIds.put(R.id.cutModelCl, 36);
        sViewsWithIds.put(R.id.slicingPrint, 37);
        sViewsWithIds.put(R.id.slicingPrintCl, 38);
        sViewsWithIds.put(R.id.tvWorkMode, 39);
        sViewsWithIds.put(R.id.tvWorkModeName, 40);
        sViewsWithIds.put(R.id.tvDevice, 41);
        sViewsWithIds.put(R.id.tvDeviceName, 42);
        sViewsWithIds.put(R.id.printSpeedSelection, 43);
        sViewsWithIds.put(R.id.cleanTip, 44);
        sViewsWithIds.put(R.id.tvPaperBox1, 45);
        sViewsWithIds.put(R.id.tvPaperBox2, 46);
        sViewsWithIds.put(R.id.tvPaperBox3, 47);
        sViewsWithIds.put(R.id.tvPaperBox4, 48);
        sViewsWithIds.put(R.id.tvPaperBox5, 49);
        sViewsWithIds.put(R.id.tvPaperBox6, 50);
        sViewsWithIds.put(R.id.tvPaperBox7, 51);
        sViewsWithIds.put(R.id.tvPaperBox8, 52);
        sViewsWithIds.put(R.id.tvPaperBox9, 53);
        sViewsWithIds.put(R.id.tvPaperBoxRoomName, 54);
        sViewsWithIds.put(R.id.tvPaperBoxDesc, 55);
        sViewsWithIds.put(R.id.tvCleanTipDesc, 56);
        sViewsWithIds.put(R.id.tvCleanTipDesc1, 57);
        sViewsWithIds.put(R.id.tvCleanTipDesc2, 58);
        sViewsWithIds.put(R.id.tvCleanTipDesc3, 59);
    }


    /**
     * Overwrites dirtyFlags with 0x8 instead of OR-ing it in. 0x8 falls inside every mask
     * executeBindings tests (0xc, 0xd, 0xe, 0xf), so all sections rerun, and only this bit
     * attaches the text watchers.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Any set bit counts as pending; no child bindings need checking.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * localFieldId is the slot passed to updateRegistration: 0 is the roleId field and 1 is the
     * deviceEntity field. Any other slot is ignored. A true result makes the framework request a
     * rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelRoleId((ObservableField<Integer>) object, fieldId);
            case 1:
                return onChangeViewModelDeviceEntity((ObservableField<ZMInductionPaperBoxEntity>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelRoleId(ObservableField<Integer> ViewModelRoleId, int fieldId) {
        // Reacts only to a whole-field change (BR._all), which an ObservableField reports when
        // set; other property ids return false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDeviceEntity(ObservableField<ZMInductionPaperBoxEntity> ViewModelDeviceEntity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only variable id 7 is routed to setViewModel; any other id leaves the binding untouched and
     * returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setViewModel((ZMInductionPaperBoxViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the view model without a null check. A null view model later yields null commands and
     * texts. Bit 0x4 makes the next pass refetch commands, role and entity.
     */
    @Override
    public void setViewModel(ZMInductionPaperBoxViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        // Notifies observers of this binding that variable 7 changed, before the rebind is
        // requested.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * Runs one binding pass. Bits 0x1 to 0x8 select which inputs to reread. Higher bits, set
     * during the pass, select between role-1 and other-role values before the views are written.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so a change arriving mid-pass sets fresh bits for the
        // next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ZMInductionPaperBoxViewModel viewModel = this.viewModel;
        // Starts true and is cleared only in the 0x20000 block, when the entity's clean-tip status
        // is not 1.
        boolean cleanTipStatusEQ1 = true;
        ZMInductionPaperBoxEntity viewModelDeviceEntityGet;
        int viewModelDeviceEntityCleanTipStatus;
        boolean viewModelDeviceEntityCleanTipStatusEQ1;
        BindingCommand viewModelClickChangeWorkModeCommand;
        BindingCommand<Object> viewModelChangeLockStatusCommand;
        BindingCommand<Object> viewModelDeleteDeviceCommand;
        BindingCommand viewModelTotalUseLengthCommand;
        BindingCommand<Object> viewModelMakeBulkSettingCommand;
        BindingCommand<Object> viewModelPaperTestCommand;
        String viewModelDeviceEntityDeviceTypeNo;
        ObservableField<ZMInductionPaperBoxEntity> viewModelDeviceEntity;
        int deleteDeviceVisibility;
        boolean viewModelRoleIdGet1EQ1;
        BindingCommand<Object> viewModelModifyDeviceNameCommand;
        boolean cleanTipShown;
        int roleVisibility;
        boolean roleClickable;
        String viewModelDeviceEntityDeviceName;
        if ((dirtyFlags & 0xfL) != 0) {
            // Commands are reread only when the view model changed (0x4) or on a full rebind
            // (0x8); a role or entity change alone leaves them null, and the click binding below
            // is skipped then too.
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                viewModelModifyDeviceNameCommand = viewModel.getModifyDeviceNameCommand();
                viewModelChangeLockStatusCommand = viewModel.getChangeLockStatusCommand();
                viewModelDeleteDeviceCommand = viewModel.getDeleteDeviceCommand();
                viewModelClickChangeWorkModeCommand = viewModel.clickCommand;
                viewModelTotalUseLengthCommand = viewModel.getTotalUseLengthCommand();
                viewModelMakeBulkSettingCommand = viewModel.getMakeBulkSettingCommand();
                viewModelPaperTestCommand = viewModel.getPaperTestCommand();
            } else {
                viewModelModifyDeviceNameCommand = null;
                viewModelClickChangeWorkModeCommand = null;
                viewModelChangeLockStatusCommand = null;
                viewModelDeleteDeviceCommand = null;
                viewModelTotalUseLengthCommand = null;
                viewModelMakeBulkSettingCommand = null;
                viewModelPaperTestCommand = null;
            }
            ObservableField<Integer> viewModelRoleId;
            if (viewModel != null) {
                viewModelRoleId = viewModel.getRoleId();
            } else {
                viewModelRoleId = null;
            }
            // Moves observable slot 0 onto the current roleId field, so its later changes reach
            // onFieldChange; a null field unregisters the slot.
            updateRegistration(0, viewModelRoleId);
            // settings commands and views are only enabled for role 1
            if (ViewDataBinding.safeUnbox(viewModelRoleId != null ? viewModelRoleId.get() : null) == 1) {
                viewModelRoleIdGet1EQ1 = true;
            } else {
                // A null roleId field or a null value unboxes to 0, so it lands here as not role
                // 1.
                viewModelRoleIdGet1EQ1 = false;
            }
            // For role 1, bits 0x800, 0x8000, 0x200000, 0x800000 and 0x2000000 are later read to
            // fetch the five settings commands. Example: setViewModel gives 0x4, 0x4 & 0xd is
            // nonzero, role 1 sets 0x800, and the getWorkModelCommand line then runs.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModelRoleIdGet1EQ1) {
                    dirtyFlags = dirtyFlags | 0x20L | 0x200L | 0x800L | 0x8000L | 0x80000L | 0x200000L | 0x800000L | 0x2000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x10L | 0x100L | 0x400L | 0x4000L | 0x40000L | 0x100000L | 0x400000L | 0x1000000L;
                }
            }
            if ((dirtyFlags & 0xfL) != 0) {
                if (viewModelRoleIdGet1EQ1) {
                    // Bit 0x20000, set only for role 1, sends the pass through the block that
                    // rereads the entity and its clean-tip status.
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                // Android visibility values: 0 shows the view, 4 hides it but keeps its space, 8
                // removes it from layout. So without role 1, the delete text keeps its space while
                // the other role views collapse.
                deleteDeviceVisibility = viewModelRoleIdGet1EQ1 ? 0 : 4;
                roleVisibility = viewModelRoleIdGet1EQ1 ? 0 : 8;
                roleClickable = viewModelRoleIdGet1EQ1;
            } else {
                deleteDeviceVisibility = 0;
                roleVisibility = 0;
                roleClickable = false;
            }
            // 0xe covers an entity change, a new view model or a full rebind; a role change alone
            // (0x1) skips this block.
            long deviceEntityDirty = dirtyFlags & 0xeL;
            if (deviceEntityDirty != 0) {
                if (viewModel != null) {
                    viewModelDeviceEntity = viewModel.getDeviceEntity();
                } else {
                    viewModelDeviceEntity = null;
                }
                // Moves observable slot 1 onto the current deviceEntity field so that replacing
                // the entity triggers onFieldChange.
                updateRegistration(1, viewModelDeviceEntity);
                if (viewModelDeviceEntity != null) {
                    viewModelDeviceEntityGet = viewModelDeviceEntity.get();
                } else {
                    viewModelDeviceEntityGet = null;
                }
                if (viewModelDeviceEntityGet != null) {
                    viewModelDeviceEntityDeviceTypeNo = viewModelDeviceEntityGet.getDeviceTypeNo();
                    viewModelDeviceEntityDeviceName = viewModelDeviceEntityGet.getDeviceName();
                    viewModelDeviceEntityCleanTipStatus = viewModelDeviceEntityGet.getCleanTipStatus();
                } else {
                    // A null entity gives status 0 and null texts, so the text views are set empty
                    // and the clean tip counts as off.
                    viewModelDeviceEntityCleanTipStatus = 0;
                    viewModelDeviceEntityDeviceTypeNo = null;
                    viewModelDeviceEntityDeviceName = null;
                }
                viewModelDeviceEntityCleanTipStatusEQ1 = viewModelDeviceEntityCleanTipStatus == 1;
                if (deviceEntityDirty != 0) {
                    if (viewModelDeviceEntityCleanTipStatusEQ1) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                cleanTipShown = viewModelDeviceEntityCleanTipStatusEQ1;
            } else {
                viewModelDeviceEntityCleanTipStatus = 0;
                viewModelDeviceEntityCleanTipStatusEQ1 = false;
                viewModelDeviceEntity = null;
                viewModelDeviceEntityGet = null;
                viewModelDeviceEntityDeviceTypeNo = null;
                viewModelDeviceEntityDeviceName = null;
                cleanTipShown = false;
            }
        } else {
            viewModelDeviceEntityCleanTipStatus = 0;
            viewModelDeviceEntityCleanTipStatusEQ1 = false;
            cleanTipShown = false;
            viewModelModifyDeviceNameCommand = null;
            viewModelRoleIdGet1EQ1 = false;
            deleteDeviceVisibility = 0;
            viewModelDeviceEntity = null;
            viewModelDeviceEntityGet = null;
            viewModelClickChangeWorkModeCommand = null;
            viewModelChangeLockStatusCommand = null;
            viewModelDeleteDeviceCommand = null;
            viewModelTotalUseLengthCommand = null;
            viewModelMakeBulkSettingCommand = null;
            viewModelPaperTestCommand = null;
            roleVisibility = 0;
            roleClickable = false;
            viewModelDeviceEntityDeviceTypeNo = null;
            viewModelDeviceEntityDeviceName = null;
        }
        // Each settings command is fetched only when its role-1 bit was set above; otherwise it
        // stays null.
        BindingCommand viewModelWorkModelCommand = (dirtyFlags & 0x800L) != 0 && viewModel != null ? viewModel.getWorkModelCommand() : null;
        BindingCommand viewModelRemainThresholdSettingCommand = (dirtyFlags & 0x800000L) != 0 && viewModel != null ? viewModel.getRemainThresholdSettingCommand() : null;
        BindingCommand viewModelCleanReminderCommand = (dirtyFlags & 0x2000000L) != 0 && viewModel != null ? viewModel.getCleanReminderCommand() : null;
        BindingCommand viewModelModifyDeviceRoomCommand = (dirtyFlags & 0x8000L) != 0 && viewModel != null ? viewModel.getModifyDeviceRoomCommand() : null;
        BindingCommand viewModelGearLengthCommand = (dirtyFlags & 0x200000L) != 0 && viewModel != null ? viewModel.getGearLengthCommand() : null;
        // Role-1 path: rereads the entity even when 0x1 alone is dirty and the earlier entity
        // block was skipped. Example: roleId changes to 1, 0x1 & 0xe is 0 so cleanTipShown was
        // false, the entity status is then read as 1, and cleanTipShown becomes true.
        if ((dirtyFlags & 0x20000L) != 0) {
            if (viewModel != null) {
                viewModelDeviceEntity = viewModel.getDeviceEntity();
            }
            updateRegistration(1, viewModelDeviceEntity);
            if (viewModelDeviceEntity != null) {
                viewModelDeviceEntityGet = viewModelDeviceEntity.get();
            }
            // When the entity is null, it falls back to the status computed in the earlier block,
            // which is 0 in that case.
            if ((viewModelDeviceEntityGet != null ? viewModelDeviceEntityGet.getCleanTipStatus() : viewModelDeviceEntityCleanTipStatus) != 1) {
                cleanTipStatusEQ1 = false;
            }
            if ((dirtyFlags & 0xeL) != 0) {
                dirtyFlags |= cleanTipStatusEQ1 ? 0x2000L : 0x1000L;
            }
            cleanTipShown = cleanTipStatusEQ1;
        }
        BindingCommand viewModelGearLengthCommand1;
        BindingCommand viewModelModifyDeviceRoomCommand1;
        BindingCommand viewModelCleanReminderCommand1;
        BindingCommand viewModelRemainThresholdSettingCommand1;
        BindingCommand viewModelWorkModelCommand1;
        // Without role 1 these five commands are passed as null, so their views get no command
        // from this binding.
        if ((dirtyFlags & 0xdL) != 0) {
            viewModelGearLengthCommand1 = !viewModelRoleIdGet1EQ1 ? null : viewModelGearLengthCommand;
            viewModelModifyDeviceRoomCommand1 = !viewModelRoleIdGet1EQ1 ? null : viewModelModifyDeviceRoomCommand;
            viewModelCleanReminderCommand1 = !viewModelRoleIdGet1EQ1 ? null : viewModelCleanReminderCommand;
            viewModelRemainThresholdSettingCommand1 = !viewModelRoleIdGet1EQ1 ? null : viewModelRemainThresholdSettingCommand;
            viewModelWorkModelCommand1 = !viewModelRoleIdGet1EQ1 ? null : viewModelWorkModelCommand;
        } else {
            viewModelGearLengthCommand1 = null;
            viewModelModifyDeviceRoomCommand1 = null;
            viewModelCleanReminderCommand1 = null;
            viewModelRemainThresholdSettingCommand1 = null;
            viewModelWorkModelCommand1 = null;
        }
        long roleOrEntityDirty = dirtyFlags & 0xfL;
        int cleanReminderDrawableVisibility;
        if (roleOrEntityDirty != 0) {
            // The clean-reminder drawable needs both role 1 and status 1. Example: role 2 with
            // status 1 forces cleanTipShown false, so the visibility becomes 8.
            if (!viewModelRoleIdGet1EQ1) {
                cleanTipShown = false;
            }
            if (roleOrEntityDirty != 0) {
                dirtyFlags |= cleanTipShown ? 0x80L : 0x40L;
            }
            cleanReminderDrawableVisibility = cleanTipShown ? 0 : 8;
        } else {
            cleanReminderDrawableVisibility = 0;
        }
        // These seven click commands are bound for every role, and only when the view model
        // changed or on a full rebind.
        if ((dirtyFlags & 0xcL) != 0) {
            ClickBindingAdapter.onClickCommand(this.layoutBleConnect, viewModelPaperTestCommand, false);
            ClickBindingAdapter.onClickCommand(this.ivLock, viewModelChangeLockStatusCommand, false);
            ClickBindingAdapter.onClickCommand(this.modifyDeviceNameImage, viewModelModifyDeviceNameCommand, false);
            ClickBindingAdapter.onClickCommand(this.changeWorkModeImage, viewModelClickChangeWorkModeCommand, false);
            ClickBindingAdapter.onClickCommand(this.totalUseLengthLayout, viewModelTotalUseLengthCommand, false);
            ClickBindingAdapter.onClickCommand(this.deleteDeviceText, viewModelDeleteDeviceCommand, false);
            ClickBindingAdapter.onClickCommand(this.bulkSettingText, viewModelMakeBulkSettingCommand, false);
        }
        // Applies the role-dependent state; 0xd covers a role change, a new view model and a full
        // rebind.
        if ((dirtyFlags & 0xdL) != 0) {
            this.modifyDeviceNameImage.setVisibility(roleVisibility);
            ClickBindingAdapter.onClickCommand(this.layoutCleanReminder, viewModelCleanReminderCommand1, false);
            ClickBindingAdapter.onClickCommand(this.remainThresholdLayout, viewModelRemainThresholdSettingCommand1, false);
            ClickBindingAdapter.onClickCommand(this.gearLengthLayout, viewModelGearLengthCommand1, false);
            ClickBindingAdapter.onClickCommand(this.workModelLayout, viewModelWorkModelCommand1, false);
            // Without role 1 the clean-reminder switch can neither be clicked nor take focus.
            this.switchCleanReminder.setClickable(roleClickable);
            this.switchCleanReminder.setFocusable(roleClickable);
            this.deleteDeviceText.setVisibility(deleteDeviceVisibility);
            this.bulkSettingText.setVisibility(roleVisibility);
            ClickBindingAdapter.onClickCommand(this.tvRoomName, viewModelModifyDeviceRoomCommand1, false);
            DeviceIconHelper.setEndDrawableIsShow(this.tvGearLength, roleVisibility);
            DeviceIconHelper.setEndDrawableIsShow(this.tvRemainThreshold, roleVisibility);
            DeviceIconHelper.setEndDrawableIsShow(this.deviceTypeLabelText, roleVisibility);
            DeviceIconHelper.setEndDrawableIsShow(this.tvUseMode, roleVisibility);
        }
        // The clean-reminder layout is clickable only while the entity's status is 1, a test that
        // ignores the role. The device name fills both tvDeviceName and tvDeviceTitle.
        if ((dirtyFlags & 0xeL) != 0) {
            this.layoutCleanReminder.setClickable(viewModelDeviceEntityCleanTipStatusEQ1);
            TextViewBindingAdapter.setText(this.deviceTypeNoView, viewModelDeviceEntityDeviceTypeNo);
            TextViewBindingAdapter.setText(this.tvDeviceName, viewModelDeviceEntityDeviceName);
            TextViewBindingAdapter.setText(this.tvDeviceTitle, viewModelDeviceEntityDeviceName);
        }
        // Watchers are attached only on a full rebind, so a new view model reuses the existing
        // ones; the three nulls leave the before, on and after text hooks unset.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.deviceTypeNoView, null, null, null, deviceTypeNoWatcher);
            TextViewBindingAdapter.setTextWatcher(this.tvDeviceName, null, null, null, deviceNameWatcher);
        }
        // Runs whenever role, view model, entity or a full rebind is dirty, so the drawable tracks
        // the combined role-and-status result.
        if ((dirtyFlags & 0xfL) != 0) {
            DeviceIconHelper.setEndDrawableIsShow(this.tvCleanReminder, cleanReminderDrawableVisibility);
        }
    }
}
