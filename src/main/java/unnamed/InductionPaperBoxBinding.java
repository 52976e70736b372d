/*
 * Binds a device detail layout to InductionPaperBoxDeviceViewModel and observes two fields: roleId
 * in local slot 0 and deviceEntity in slot 1. In dirtyFlags, bit 1 marks a roleId change, bit 2 a
 * deviceEntity change, bit 4 a new view model and bit 8 a full invalidation. The masks 0xc, 0xd
 * and 0xe choose which view groups a pass refreshes. A roleId of 1 unlocks the edit icon, the
 * delete and bulk-setting texts, the clean-reminder switch and four setting click commands. The
 * entity supplies the name, type number and clean tip status, and two inverse listeners write
 * edited name and type number text back into it.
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
import com.vallelia.home.entity.devices.InductionPaperBoxEntity;
import com.vallelia.home.ui.devices.inductionpaperbox.InductionPaperBoxDeviceViewModel;

public class InductionPaperBoxBinding extends FragmentBindingBase  {
    public final ConstraintLayout rootView;
    /**
     * All bits stay set until the constructor's invalidateAll replaces the value with 8.
     */
    public long dirtyFlags = -1;
    /**
     * Two-way listener that copies tvDeviceName text into the current entity's deviceName.
     */
    public InverseBindingListener deviceNameWatcher;
    public InverseBindingListener deviceTypeNoWatcher;
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static  {
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        // Thirty-nine resource ids map to slots 19 to 57, the views found by id rather than by
        // tag.
        viewsWithIds.put(2131296552, 19);
        sViewsWithIds.put(2131296619, 20);
        sViewsWithIds.put(2131296859, 21);
        sViewsWithIds.put(2131296433, 22);
        sViewsWithIds.put(2131296618, 23);
        sViewsWithIds.put(2131297196, 24);
        sViewsWithIds.put(2131296668, 25);
        sViewsWithIds.put(2131296623, 26);
        sViewsWithIds.put(2131296700, 27);
        sViewsWithIds.put(2131297080, 28);
        sViewsWithIds.put(2131296621, 29);
        sViewsWithIds.put(2131296352, 30);
        sViewsWithIds.put(2131296709, 31);
        sViewsWithIds.put(2131296607, 32);
        sViewsWithIds.put(2131296653, 33);
        sViewsWithIds.put(2131296601, 34);
        sViewsWithIds.put(2131296646, 35);
        sViewsWithIds.put(2131296611, 36);
        sViewsWithIds.put(2131296651, 37);
        sViewsWithIds.put(2131297232, 38);
        sViewsWithIds.put(2131297097, 39);
        sViewsWithIds.put(2131297312, 40);
        sViewsWithIds.put(2131297100, 41);
        sViewsWithIds.put(2131297316, 42);
        sViewsWithIds.put(2131296717, 43);
        sViewsWithIds.put(2131297088, 44);
        sViewsWithIds.put(2131297276, 45);
        sViewsWithIds.put(2131297277, 46);
        sViewsWithIds.put(2131297089, 47);
        sViewsWithIds.put(2131297278, 48);
        sViewsWithIds.put(2131297090, 49);
        sViewsWithIds.put(2131297279, 50);
        sViewsWithIds.put(2131297115, 51);
        sViewsWithIds.put(2131297193, 52);
        sViewsWithIds.put(2131297216, 53);
        sViewsWithIds.put(2131297215, 54);
        sViewsWithIds.put(2131297360, 55);
        sViewsWithIds.put(2131297362, 56);
        sViewsWithIds.put(2131297363, 57);
    }

    public InductionPaperBoxBinding(DataBindingComponent bindingComponent, View root) {
        // Fifty-eight slots: the root at 0, tagged views at 1 to 18 and id-only views at 19 to 57.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 58, sIncludes, sViewsWithIds));
    }
    private InductionPaperBoxBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, roleId and deviceEntity.
        super(bindingComponent, root, 2, (LottieAnimationView) bindings[30], (TextView) bindings[5], (ConstraintLayout) bindings[22], (FrameLayout) bindings[19], (ImageView) bindings[34], (ImageView) bindings[32], (ImageView) bindings[36], (ImageView) bindings[23], (ImageView) bindings[20], (ImageView) bindings[29], (ImageView) bindings[26], (ImageView) bindings[4], (ImageView) bindings[35], (ImageView) bindings[37], (ImageView) bindings[33], (ImageView) bindings[25], (ImageView) bindings[1], (ConstraintLayout) bindings[9], (ConstraintLayout) bindings[27], (LinearLayout) bindings[31], (LinearLayout) bindings[7], (ConstraintLayout) bindings[43], (LinearLayout) bindings[12], (ConstraintLayout) bindings[6], (NestedScrollView) bindings[21], (Switch) bindings[10], (TextView) bindings[28], (TextView) bindings[44], (TextView) bindings[47], (TextView) bindings[49], (TextView) bindings[39], (TextView) bindings[41], (TextView) bindings[51], (TextView) bindings[11], (TextView) bindings[18], (TextView) bindings[15], (TextView) bindings[52], (TextView) bindings[3], (TextView) bindings[24], (TextView) bindings[14], (TextView) bindings[2], (TextView) bindings[17], (TextView) bindings[54], (TextView) bindings[53], (TextView) bindings[13], (TextView) bindings[38], (TextView) bindings[8], (TextView) bindings[45], (TextView) bindings[46], (TextView) bindings[48], (TextView) bindings[50], (TextView) bindings[16], (TextView) bindings[40], (TextView) bindings[42], (View) bindings[55], (View) bindings[56], (View) bindings[57]);
        this.deviceNameWatcher = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Reads the current text, then walks from the model to deviceEntity to its value;
                // a null at any step drops the edit silently.
                String textString = TextViewBindingAdapter.getTextString(InductionPaperBoxBinding.this.tvDeviceName);
                InductionPaperBoxDeviceViewModel model = InductionPaperBoxBinding.this.viewModel;
                if(model != null) {
                    ObservableField<InductionPaperBoxEntity> deviceEntity = model.getDeviceEntity();
                    if(deviceEntity != null) {
                        InductionPaperBoxEntity entity = deviceEntity.get();
                        if(entity != null) {
                            entity.setDeviceName(textString);
                        }
                    }
                }
            }
        };
        this.deviceTypeNoWatcher = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Same path as deviceNameWatcher, but from deviceTypeNoText into deviceTypeNo.
                String textString = TextViewBindingAdapter.getTextString(InductionPaperBoxBinding.this.deviceTypeNoText);
                InductionPaperBoxDeviceViewModel model = InductionPaperBoxBinding.this.viewModel;
                if(model != null) {
                    ObservableField<InductionPaperBoxEntity> deviceEntity = model.getDeviceEntity();
                    if(deviceEntity != null) {
                        InductionPaperBoxEntity entity = deviceEntity.get();
                        if(entity != null) {
                            entity.setDeviceTypeNo(textString);
                        }
                    }
                }
            }
        };
        this.btnBluetoothState.setTag(null);
        this.modifyNameImage.setTag(null);
        this.headerImage.setTag(null);
        this.layoutCleanReminder.setTag(null);
        this.remainThresholdLayout.setTag(null);
        this.gearLengthLayout.setTag(null);
        this.totalUseLengthLayout.setTag(null);
        this.rootView = (ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        this.switchCleanReminder.setTag(null);
        this.tvCleanReminderCount.setTag(null);
        this.deleteDeviceText.setTag(null);
        this.bulkSettingText.setTag(null);
        this.tvDeviceName.setTag(null);
        this.tvRoom.setTag(null);
        this.tvDeviceTitle.setTag(null);
        this.deviceTypeNoText.setTag(null);
        this.tvGearLength.setTag(null);
        this.tvRemainThreshold.setTag(null);
        this.deviceInfoText.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }
    private boolean onChangeViewModelDeviceEntity(ObservableField<InductionPaperBoxEntity> field, int fieldId) {
        // Only fieldId 0 sets entity bit 2; other ids return false and trigger no rebind.
        if(fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 2;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelRoleId(ObservableField<Integer> field, int fieldId) {
        // Only fieldId 0 sets roleId bit 1.
        if(fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }
    @Override
    public void executeBindings() {
        long dirty;
        synchronized(this) {
            // Copying and clearing under the lock means a change made during this pass schedules a
            // new pass instead of being lost.
            dirty = dirtyFlags;
            this.dirtyFlags = 0L;
        };
        InductionPaperBoxDeviceViewModel model = this.viewModel;
        // Starts true and is cleared at the 0x8000 step when the clean tip status is not 1.
        boolean cleanTipActive = true;
        InductionPaperBoxEntity entity;
        int cleanTipStatus;
        boolean cleanTipEnabled;
        BindingCommand headerClickCommand;
        BindingCommand deleteDeviceCommand;
        BindingCommand totalUseLengthCommand;
        BindingCommand makeBulkSettingCommand;
        BindingCommand paperTestCommand;
        String deviceTypeNo;
        ObservableField<InductionPaperBoxEntity> deviceEntity;
        int deleteVisibility;
        boolean canManage;
        BindingCommand modifyDeviceNameCommand;
        boolean cleanReminderShown;
        int manageVisibility;
        boolean switchEnabled;
        String deviceName;
        if((dirty & 0xfL) != 0L) {
            // Commands are read straight off the view model without observation, so only a new
            // model (bit 4) or an invalidation (bit 8) refreshes them.
            if((dirty & 0xcL) != 0L && model != null) {
                modifyDeviceNameCommand = model.getModifyDeviceNameCommand();
                deleteDeviceCommand = model.getDeleteDeviceCommand();
                headerClickCommand = model.clickCommand;
                totalUseLengthCommand = model.getTotalUseLengthCommand();
                makeBulkSettingCommand = model.getMakeBulkSettingCommand();
                paperTestCommand = model.getPaperTestCommand();
            }
            else {
                modifyDeviceNameCommand = null;
                headerClickCommand = null;
                deleteDeviceCommand = null;
                totalUseLengthCommand = null;
                makeBulkSettingCommand = null;
                paperTestCommand = null;
            }
            ObservableField<Integer> roleId = model != null ? model.getRoleId() : null;
            this.updateRegistration(0, roleId);
            // safeUnbox turns a null Integer into 0, so a missing roleId denies management; roleId
            // 1 gives true and 2 gives false.
            canManage = ViewDataBinding.safeUnbox(roleId != null ? roleId.get() : null) == 1;
            if((dirty & 0xdL) != 0L) {
                if(canManage) {
                    // Records the permission branch in high bits. 0x2000, 0x80000, 0x200000 and
                    // 0x800000 later gate fetching the room, gear length, remain threshold and
                    // clean reminder commands, so a non-managing role leaves them null.
                    dirty = dirty | 0x20L | 0x200L | 0x2000L | 0x20000L | 0x80000L | 0x200000L | 0x800000L;
                }
                else {
                    dirty = dirty | 0x10L | 0x100L | 0x1000L | 0x10000L | 0x40000L | 0x100000L | 0x400000L;
                }
            }
            if((dirty & 0xfL) != 0L) {
                if(canManage) {
                    // Bit 0x8000 on the managing branch forces the later re-read of the clean tip
                    // status, even on passes where only roleId changed.
                    dirty |= 0x8000L;
                }
                else {
                    dirty |= 0x4000L;
                }
            }
            if((dirty & 0xdL) != 0L) {
                // Example: roleId 1 gives delete 0 and manage 0 (VISIBLE). Any other value gives
                // delete 4 (INVISIBLE, space kept) and manage 8 (GONE).
                deleteVisibility = canManage ? 0 : 4;
                manageVisibility = canManage ? 0 : 8;
                switchEnabled = canManage;
            }
            else {
                deleteVisibility = 0;
                manageVisibility = 0;
                switchEnabled = false;
            }
            long entityDirty = dirty & 0xeL;
            if(entityDirty != 0L) {
                deviceEntity = model != null ? model.getDeviceEntity() : null;
                // Keeps the slot 1 listener on whichever field the current model exposes.
                this.updateRegistration(1, deviceEntity);
                entity = deviceEntity != null ? deviceEntity.get() : null;
                if(entity != null) {
                    deviceTypeNo = entity.getDeviceTypeNo();
                    deviceName = entity.getDeviceName();
                    cleanTipStatus = entity.getCleanTipStatus();
                }
                else {
                    // With no entity the status falls back to 0, so the clean tip counts as off.
                    cleanTipStatus = 0;
                    deviceTypeNo = null;
                    deviceName = null;
                }
                cleanTipEnabled = cleanTipStatus == 1;
                if(entityDirty != 0L) {
                    if(cleanTipEnabled) {
                        dirty |= 0x800L;
                    }
                    else {
                        dirty |= 0x400L;
                    }
                }
                cleanReminderShown = cleanTipEnabled;
            }
            else {
                // Reached when only roleId changed, so entity values stay empty; the text block
                // gated by 0xe does not run on such a pass.
                cleanTipStatus = 0;
                cleanTipEnabled = false;
                deviceEntity = null;
                entity = null;
                deviceTypeNo = null;
                deviceName = null;
                cleanReminderShown = false;
            }
        }
        else {
            // With no low dirty bit, every view update below is skipped, so these defaults are
            // never applied.
            cleanTipStatus = 0;
            cleanTipEnabled = false;
            cleanReminderShown = false;
            modifyDeviceNameCommand = null;
            canManage = false;
            deleteVisibility = 0;
            deviceEntity = null;
            entity = null;
            headerClickCommand = null;
            deleteDeviceCommand = null;
            totalUseLengthCommand = null;
            makeBulkSettingCommand = null;
            paperTestCommand = null;
            manageVisibility = 0;
            switchEnabled = false;
            deviceTypeNo = null;
            deviceName = null;
        }
        // Each of these four commands is fetched only when the managing branch set its gate bit;
        // otherwise it stays null.
        BindingCommand remainThresholdCommand = (dirty & 0x200000L) != 0L && model != null ? model.getRemainThresholdSettingCommand() : null;
        BindingCommand cleanReminderCommand = (dirty & 0x800000L) != 0L && model != null ? model.getCleanReminderCommand() : null;
        BindingCommand modifyDeviceRoomCommand = (dirty & 0x2000L) != 0L && model != null ? model.getModifyDeviceRoomCommand() : null;
        BindingCommand gearLengthCommand = (dirty & 0x80000L) != 0L && model != null ? model.getGearLengthCommand() : null;
        if((0x8000L & dirty) != 0L) {
            if(model != null) {
                // Re-reads the entity here because a roleId-only pass skipped the earlier read and
                // left entity null.
                deviceEntity = model.getDeviceEntity();
            }
            this.updateRegistration(1, deviceEntity);
            if(deviceEntity != null) {
                entity = deviceEntity.get();
            }
            // Uses the fresh entity status when one exists, else the earlier fallback; status 1
            // keeps cleanTipActive true, and 0 or 2 clears it.
            if((entity != null ? entity.getCleanTipStatus() : cleanTipStatus) != 1) {
                cleanTipActive = false;
            }
            if((dirty & 0xeL) != 0L) {
                dirty |= cleanTipActive ? 2048L : 1024L;
            }
            cleanReminderShown = cleanTipActive;
        }
        BindingCommand gearLengthClick;
        BindingCommand deviceRoomClick;
        BindingCommand cleanReminderClick;
        BindingCommand remainThresholdClick;
        if((dirty & 0xdL) != 0L) {
            // For a non-managing role these four views get a null command instead of their
            // handler.
            gearLengthClick = !canManage ? null : gearLengthCommand;
            deviceRoomClick = !canManage ? null : modifyDeviceRoomCommand;
            cleanReminderClick = !canManage ? null : cleanReminderCommand;
            remainThresholdClick = !canManage ? null : remainThresholdCommand;
        }
        else {
            gearLengthClick = null;
            deviceRoomClick = null;
            cleanReminderClick = null;
            remainThresholdClick = null;
        }
        long allDirty = dirty & 0xfL;
        int cleanReminderVisibility;
        if(allDirty != 0L) {
            // Example: roleId 1 with status 1 gives reminder visibility 0. roleId 1 with status 0,
            // or any other role, gives 8.
            if(!canManage) {
                cleanReminderShown = false;
            }
            if(allDirty != 0L) {
                dirty |= cleanReminderShown ? 128L : 64L;
            }
            cleanReminderVisibility = cleanReminderShown ? 0 : 8;
        }
        else {
            cleanReminderVisibility = 0;
        }
        // Refreshed only on bits 4 or 8, because these six commands depend on neither roleId nor
        // the entity.
        if((dirty & 0xcL) != 0L) {
            ClickBindingAdapter.onClickCommand(this.btnBluetoothState, paperTestCommand, false);
            ClickBindingAdapter.onClickCommand(this.modifyNameImage, modifyDeviceNameCommand, false);
            ClickBindingAdapter.onClickCommand(this.headerImage, headerClickCommand, false);
            ClickBindingAdapter.onClickCommand(this.totalUseLengthLayout, totalUseLengthCommand, false);
            ClickBindingAdapter.onClickCommand(this.deleteDeviceText, deleteDeviceCommand, false);
            ClickBindingAdapter.onClickCommand(this.bulkSettingText, makeBulkSettingCommand, false);
        }
        if((dirty & 0xdL) != 0L) {
            // Permission-dependent views refresh on bits 1, 4 or 8.
            this.modifyNameImage.setVisibility(manageVisibility);
            ClickBindingAdapter.onClickCommand(this.layoutCleanReminder, cleanReminderClick, false);
            ClickBindingAdapter.onClickCommand(this.remainThresholdLayout, remainThresholdClick, false);
            ClickBindingAdapter.onClickCommand(this.gearLengthLayout, gearLengthClick, false);
            // For non-managing roles the switch is made neither clickable nor focusable.
            this.switchCleanReminder.setClickable(switchEnabled);
            this.switchCleanReminder.setFocusable(switchEnabled);
            this.deleteDeviceText.setVisibility(deleteVisibility);
            this.bulkSettingText.setVisibility(manageVisibility);
            ClickBindingAdapter.onClickCommand(this.tvRoom, deviceRoomClick, false);
            DeviceIconHelper.setEndDrawableIsShow(this.tvGearLength, manageVisibility);
            DeviceIconHelper.setEndDrawableIsShow(this.tvRemainThreshold, manageVisibility);
            DeviceIconHelper.setEndDrawableIsShow(this.deviceInfoText, manageVisibility);
        }
        if((dirty & 0xeL) != 0L) {
            // The reminder layout is clickable only while the entity's clean tip status is 1.
            this.layoutCleanReminder.setClickable(cleanTipEnabled);
            // The same name feeds both the editable name field and the title.
            TextViewBindingAdapter.setText(this.tvDeviceName, deviceName);
            TextViewBindingAdapter.setText(this.tvDeviceTitle, deviceName);
            TextViewBindingAdapter.setText(this.deviceTypeNoText, deviceTypeNo);
        }
        if((0xfL & dirty) != 0L) {
            // Runs on any low bit, since cleanReminderVisibility depends on both the role and the
            // entity.
            DeviceIconHelper.setEndDrawableIsShow(this.tvCleanReminderCount, cleanReminderVisibility);
        }
        // Bit 8 comes only from invalidateAll, so the watchers are attached at construction and on
        // full invalidations, not on every model change.
        if((dirty & 8L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.tvDeviceName, null, null, null, this.deviceNameWatcher);
            TextViewBindingAdapter.setTextWatcher(this.deviceTypeNoText, null, null, null, this.deviceTypeNoWatcher);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            };
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 8 alone makes every block run, including watcher installation.
            this.dirtyFlags = 8;
        };
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0: {
                // Slot 0 is roleId and slot 1 is deviceEntity, matching the updateRegistration
                // calls.
                return this.onChangeViewModelRoleId(((ObservableField)object), fieldId);
            }
            case 1: {
                return this.onChangeViewModelDeviceEntity(((ObservableField)object), fieldId);
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean  handled = true;
        // Only variable id 7 is routed to setViewModel; other ids return false.
        if(7 == variableId) {
            this.setViewModel(((com.vallelia.home.ui.devices.inductionpaperbox.InductionPaperBoxDeviceViewModel)variable));
        }
        else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void setViewModel(InductionPaperBoxDeviceViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 4 refreshes commands, role views and entity views, and moves both registrations
            // to the new model's fields.
            this.dirtyFlags |= 4;
        };
        this.notifyPropertyChanged(7);
        super.requestRebind();
    }
}
