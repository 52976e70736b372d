/*
 * Binds a soap dispenser settings screen to its view model through Android data binding. The
 * constructor gathers the inflated views into a 50-slot array and hands them to the superclass.
 * executeBindings then copies the view model's role id, device entity and click commands into
 * those views, redrawing only the groups whose bits are set in mDirtyFlags. Those bits come from
 * setViewModel, invalidateAll and two observed fields (registration 0 for role id, 1 for device
 * entity), whose changes arrive through onFieldChange. A role id of 1 unlocks the restricted views
 * and commands, and the name text view writes edits back to the entity through deviceNameWatcher.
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
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.vallelia.home.entity.devices.SoapDispenserEntity;
import com.vallelia.home.ui.devices.soapdispenser.sd055.SoapDispenserViewModel;

public class SoapDispenserSettingsBinding extends SoapDispenserBinding  {

    /**
     * Always null, because this layout includes no other layouts.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Holds the views that carry no binding tag, giving each one's slot (17 to 49) in the array
     * that mapBindings fills; lower slots come from the views' binding tags.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Slot 0 of the bindings array, the layout's root view.
     */
    public final ConstraintLayout rootLayout;
    // Inverse binding: copies the edited name back into the device entity.
    public InverseBindingListener deviceNameWatcher = new InverseBindingListener()
    {
        @Override
        public void onChange()
        {
            // Runs on each text edit once executeBindings has attached it, and reads the current
            // text first.
            String textNameString = TextViewBindingAdapter.getTextString(SoapDispenserSettingsBinding.this.textView12);
            SoapDispenserViewModel soapDispenserViewModel = SoapDispenserSettingsBinding.this.viewModel;
            boolean hasModel = (soapDispenserViewModel != null);
            // Stops silently at the first null along view model, field and entity, so edits made
            // before a view model or entity exists are dropped.
            if (hasModel)
            {
                ObservableField<SoapDispenserEntity> deviceEntity = soapDispenserViewModel.getDeviceEntity();
                boolean hasDeviceEntity = deviceEntity != null;
                if (hasDeviceEntity)
                {
                    SoapDispenserEntity entity = deviceEntity.get();
                    boolean hasEntity = entity != null;
                    if (hasEntity)
                    {
                        // Writes into the entity object held by the field; the field itself is not
                        // replaced.
                        entity.setDeviceName(textNameString);
                    }
                }

            }
        }
    };
    /**
     * Pending-work bits: 1 means role id changed, 2 means device entity changed, 4 means view
     * model replaced and 8 means full invalidate. executeBindings tests masks over these (0xC,
     * 0xD, 0xE, 0xF, 0x8) and sets higher bits only in its local copy.
     */
    public long mDirtyFlags;

    static
    {
        sIncludes = null;
        // mapBindings uses this table to place each untagged view at the given slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296552, 17);
        sViewsWithIds.put(2131296619, 18);
        sViewsWithIds.put(2131296859, 19);
        sViewsWithIds.put(2131296430, 20);
        sViewsWithIds.put(2131296618, 21);
        sViewsWithIds.put(2131296623, 22);
        sViewsWithIds.put(2131297196, 23);
        sViewsWithIds.put(2131296700, 24);
        sViewsWithIds.put(2131297080, 25);
        sViewsWithIds.put(2131296621, 26);
        sViewsWithIds.put(2131296352, 27);
        sViewsWithIds.put(2131296709, 28);
        sViewsWithIds.put(2131296607, 29);
        sViewsWithIds.put(2131296653, 30);
        sViewsWithIds.put(2131296601, 31);
        sViewsWithIds.put(2131296646, 32);
        sViewsWithIds.put(2131296611, 33);
        sViewsWithIds.put(2131296651, 34);
        sViewsWithIds.put(2131297232, 35);
        sViewsWithIds.put(2131297097, 36);
        sViewsWithIds.put(2131297312, 37);
        sViewsWithIds.put(2131297100, 38);
        sViewsWithIds.put(2131297316, 39);
        sViewsWithIds.put(2131296704, 40);
        sViewsWithIds.put(2131297117, 41);
        sViewsWithIds.put(2131296882, 42);
        sViewsWithIds.put(2131297115, 43);
        sViewsWithIds.put(2131297193, 44);
        sViewsWithIds.put(2131297216, 45);
        sViewsWithIds.put(2131297215, 46);
        sViewsWithIds.put(2131297360, 47);
        sViewsWithIds.put(2131297362, 48);
        sViewsWithIds.put(2131297363, 49);
    }

    public SoapDispenserSettingsBinding(DataBindingComponent dataBindingComponent, View root)
    {
        // mapBindings walks the view tree under root and fills a 50-slot array, placing tagged
        // views by their tag index and the rest through sViewsWithIds.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 50, sIncludes, sViewsWithIds));
    }

    private SoapDispenserSettingsBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings)
    {
        // The 2 is the number of observable registrations: slot 0 for role id and slot 1 for
        // device entity, matching the updateRegistration calls and onFieldChange.
        super(dataBindingComponent, root, 2, (LottieAnimationView) bindings[27], (ConstraintLayout) bindings[20], (FrameLayout) bindings[17],
                (ImageView) bindings[31], (ImageView) bindings[29], (ImageView) bindings[33], (ImageView) bindings[21], (ImageView) bindings[18],
                (ImageView) bindings[26], (ImageView) bindings[22], (ImageView) bindings[4], (ImageView) bindings[32], (ImageView) bindings[34],
                (ImageView) bindings[30], (ImageView) bindings[1], (ConstraintLayout) bindings[9], (LinearLayout) bindings[6],
                (ConstraintLayout) bindings[24], (ConstraintLayout) bindings[40], (LinearLayout) bindings[28], (ConstraintLayout) bindings[5],
                (NestedScrollView) bindings[19], (ProgressBar) bindings[42], (Switch) bindings[10], (TextView) bindings[25], (TextView) bindings[36],
                (TextView) bindings[38], (TextView) bindings[43], (TextView) bindings[41], (TextView) bindings[11], (TextView) bindings[7],
                (TextView) bindings[16], (TextView) bindings[13], (TextView) bindings[44], (TextView) bindings[15], (TextView) bindings[3],
                (TextView) bindings[23], (TextView) bindings[12], (TextView) bindings[2], (TextView) bindings[46], (TextView) bindings[45],
                (TextView) bindings[35], (TextView) bindings[14], (TextView) bindings[8], (TextView) bindings[37], (TextView) bindings[39],
                (View) bindings[47], (View) bindings[48], (View) bindings[49]);
        // All bits set; the invalidateAll call at the end overwrites this with 8.
        this.mDirtyFlags = -1;
        // Clearing the tags removes the binding markers that mapBindings read from each bound
        // view.
        this.iconImage8.setTag(null);
        this.iconImage12.setTag(null);
        this.infoLayout.setTag(null);
        this.actionRow.setTag(null);
        this.settingsLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.enableSwitch.setTag(null);
        this.textView6.setTag(null);
        this.textView7.setTag(null);
        this.textView8.setTag(null);
        this.textView9.setTag(null);
        this.textView11.setTag(null);
        this.textView12.setTag(null);
        this.textView14.setTag(null);
        this.tvDeviceTitle.setTag(null);
        this.textView19.setTag(null);
        this.textView20.setTag(null);
        // Links this binding to the root view so it can be looked up from that view.
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings pass.
        this.invalidateAll();
    }

    /**
     * Reached through onFieldChange for registration 1. fieldId 0, which ObservableField sends
     * when its value is set, marks bit 2 and returns true so a rebind is scheduled; other ids are
     * ignored.
     */
    private boolean onChangeViewModelDeviceEntity(ObservableField<SoapDispenserEntity> field, int i)
    {
        if (i == 0)
        {
            synchronized (this)
            {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern for registration 0: a whole-field change to role id marks bit 1.
     */
    private boolean onChangeViewModelRoleId(ObservableField<Integer> field, int i)
    {
        if (i == 0)
        {
            synchronized (this)
            {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings()
    {
        long mDirtyFlags;
        synchronized (this)
        {
            // Takes and clears the bits under the lock, so changes arriving while views are
            // updated set fresh bits and trigger another pass instead of being lost.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SoapDispenserViewModel vMDispenserBinding = this.viewModel;
        boolean endDrawableShown = true;
        BindingCommand<Object> modifyDeviceNameCommand;
        BindingCommand iconClickCommand;
        boolean roleIdValues;
        int deleteVisibility;
        ObservableField<SoapDispenserEntity> deviceEntityVMDeviceEntity;
        SoapDispenserEntity soapDispenserEntity;
        String deviceTypeNo;
        boolean cleanTipStatus2;
        BindingCommand totalUseLengthCommand;
        BindingCommand<Object> makeBulkSettingCommand;
        boolean infoClickable;
        int cleanTipStatus;
        BindingCommand<Object> deleteDeviceCommand;
        int restrictedVisibility;
        boolean switchClickable;
        String deviceName;

        // With no low bit set, no view is touched: every view update below is guarded by a low-bit
        // mask, and the higher bits are only set inside this branch.
        if ((mDirtyFlags & 0xFL) != 0L)
        {
            // Commands are read only for bits 4 and 8, so a role or entity change alone leaves the
            // command bindings as they are.
            if ((mDirtyFlags & 0xCL) != 0L && vMDispenserBinding != null)
            {
                modifyDeviceNameCommand = vMDispenserBinding.getModifyDeviceNameCommand();
                deleteDeviceCommand = vMDispenserBinding.getDeleteDeviceCommand();
                iconClickCommand = vMDispenserBinding.clickCommand;
                totalUseLengthCommand = vMDispenserBinding.getTotalUseLengthCommand();
                makeBulkSettingCommand = vMDispenserBinding.getMakeBulkSettingCommand();
            }
            else
            {
                modifyDeviceNameCommand = null;
                iconClickCommand = null;
                deleteDeviceCommand = null;
                totalUseLengthCommand = null;
                makeBulkSettingCommand = null;
            }
            ObservableField<Integer> roleIdValue;
            if (vMDispenserBinding != null)
            {
                roleIdValue = vMDispenserBinding.getRoleId();
            }
            else
            {
                roleIdValue = null;
            }
            // Registers role id as registration 0 so that later changes reach
            // onChangeViewModelRoleId.
            this.updateRegistration(0, roleIdValue);

            // Role id 1 enables the restricted actions and views.
            roleIdValues = ViewDataBinding.safeUnbox(roleIdValue != null ? roleIdValue.get() : null) == 1;

            // The higher bits record which role-dependent values are needed. For role 1, bits
            // 0x20, 0x8000, 0x200000 and 0x800000 make the consumable type, room, auto detect and
            // clean reminder commands be fetched further down; for other roles those commands are
            // never read.
            if ((mDirtyFlags & 0xDL) != 0L)
            {
                if (roleIdValues)
                {
                    mDirtyFlags |= 32L;
                    mDirtyFlags |= 128L;
                    mDirtyFlags |= 2048L;
                    mDirtyFlags |= 32768L;
                    mDirtyFlags |= 524288L;
                    mDirtyFlags |= 2097152L;
                    mDirtyFlags |= 8388608L;
                }
                else
                {
                    mDirtyFlags |= 16L;
                    mDirtyFlags |= 64L;
                    mDirtyFlags |= 1024L;
                    mDirtyFlags |= 16384L;
                    mDirtyFlags |= 262144L;
                    mDirtyFlags |= 1048576L;
                    mDirtyFlags |= 4194304L;
                }
            }

            // Bit 0x20000 (role 1) makes the clean tip status be read again below, so textView6
            // stays correct even when only the role changed and the entity block was skipped.
            if ((mDirtyFlags & 0xFL) != 0L)
            {
                if (roleIdValues)
                {
                    mDirtyFlags |= 131072L;
                }
                else
                {
                    mDirtyFlags |= 65536L;
                }
            }

            // The values are View visibility constants: 0 visible, 4 invisible, 8 gone. For
            // example, role 2 hides the delete text while keeping its space, removes the
            // restricted views and makes the switch unclickable.
            if ((mDirtyFlags & 0xDL) != 0L)
            {
                if (roleIdValues)
                {
                    deleteVisibility = 0;
                }
                else
                {
                    deleteVisibility = 4;
                }

                if (roleIdValues)
                {
                    restrictedVisibility = 0;
                }
                else
                {
                    restrictedVisibility = 8;
                }
                switchClickable = roleIdValues;
            }
            else
            {
                // Placeholders only; the views they feed are updated under the 0xD mask, which is
                // false here.
                deleteVisibility = 0;
                restrictedVisibility = 0;
                switchClickable = false;
            }

            // Entity texts and the info click state are recomputed for bits 2, 4 and 8, but not
            // for a role change alone.
            long entityDirtyFlags = mDirtyFlags & 0xEL;
            if (entityDirtyFlags != 0L)
            {
                if (vMDispenserBinding != null)
                {
                    deviceEntityVMDeviceEntity = vMDispenserBinding.getDeviceEntity();
                }
                else
                {
                    deviceEntityVMDeviceEntity = null;
                }
                // Registers the entity field as registration 1, so assigning a new entity marks
                // bit 2.
                updateRegistration(1, deviceEntityVMDeviceEntity);
                if (deviceEntityVMDeviceEntity != null)
                {
                    soapDispenserEntity = deviceEntityVMDeviceEntity.get();
                }
                else
                {
                    soapDispenserEntity = null;
                }
                if (soapDispenserEntity != null)
                {
                    deviceTypeNo = soapDispenserEntity.getDeviceTypeNo();
                    deviceName = soapDispenserEntity.getDeviceName();
                    cleanTipStatus = soapDispenserEntity.getCleanTipStatus();
                }
                else
                {
                    // A missing entity reads as clean tip status 0 with null texts.
                    cleanTipStatus = 0;
                    deviceTypeNo = null;
                    deviceName = null;
                }
                // Only status 1 makes the info layout clickable; status 0 or 2, for example,
                // leaves it unclickable.
                cleanTipStatus2 = cleanTipStatus == 1;

                if (entityDirtyFlags != 0L)
                {
                    if (cleanTipStatus2)
                    {
                        mDirtyFlags |= 8192L;
                    }
                    else
                    {
                        mDirtyFlags |= 4096L;
                    }
                }
                infoClickable = cleanTipStatus2;
            }
            else
            {
                // Placeholders; the entity views are guarded by 0xE, which is clear here.
                deviceTypeNo = null;
                deviceEntityVMDeviceEntity = null;
                cleanTipStatus = 0;
                soapDispenserEntity = null;
                cleanTipStatus2 = false;
                deviceName = null;
                infoClickable = false;
            }
        }
        else
        {
            deleteDeviceCommand = null;
            deviceTypeNo = null;
            modifyDeviceNameCommand = null;
            roleIdValues = false;
            deleteVisibility = 0;
            deviceEntityVMDeviceEntity = null;
            iconClickCommand = null;
            cleanTipStatus = 0;
            soapDispenserEntity = null;
            cleanTipStatus2 = false;
            totalUseLengthCommand = null;
            makeBulkSettingCommand = null;
            restrictedVisibility = 0;
            switchClickable = false;
            deviceName = null;
            infoClickable = false;
        }

        BindingCommand startAutoDetectCommand;
        // Bit 0x200000 is set only for role 1 under 0xD, and the same holds for the next three
        // commands, so these four are fetched only for role 1.
        if ((mDirtyFlags & 0x200000L) != 0L && vMDispenserBinding != null)
        {
            startAutoDetectCommand = vMDispenserBinding.getStartAutoDetectCommand();
        }
        else
        {
            startAutoDetectCommand = null;
        }
        BindingCommand cleanReminderCommand;
        if ((mDirtyFlags & 0x800000L) != 0L && vMDispenserBinding != null)
        {
            cleanReminderCommand = vMDispenserBinding.getCleanReminderCommand();
        }
        else
        {
            cleanReminderCommand = null;
        }
        BindingCommand modifyDeviceRoomCommand;
        if ((mDirtyFlags & 0x8000L) != 0L && vMDispenserBinding != null)
        {
            modifyDeviceRoomCommand = vMDispenserBinding.getModifyDeviceRoomCommand();
        }
        else
        {
            modifyDeviceRoomCommand = null;
        }
        BindingCommand consumableTypeCommand;
        if ((mDirtyFlags & 0x20L) != 0L && vMDispenserBinding != null)
        {
            consumableTypeCommand = vMDispenserBinding.getConsumableTypeCommand();
        }
        else
        {
            consumableTypeCommand = null;
        }
        // For role 1, status 1 leaves endDrawableShown true; status 0, or a missing entity whose
        // fallback status is 0, makes it false.
        if ((mDirtyFlags & 0x20000L) != 0L)
        {
            if (vMDispenserBinding != null)
            {
                deviceEntityVMDeviceEntity = vMDispenserBinding.getDeviceEntity();
            }
            updateRegistration(1, deviceEntityVMDeviceEntity);
            if (deviceEntityVMDeviceEntity != null)
            {
                soapDispenserEntity = deviceEntityVMDeviceEntity.get();
            }
            if ((soapDispenserEntity != null ? soapDispenserEntity.getCleanTipStatus() : cleanTipStatus) != 1)
            {
                endDrawableShown = false;
            }

            if ((mDirtyFlags & 0xEL) != 0L)
            {
                if (endDrawableShown)
                {
                    mDirtyFlags |= 8192L;
                }
                else
                {
                    mDirtyFlags |= 4096L;
                }
            }
        }
        else
        {
            // Reuses the status result from the entity block; for any role other than 1, the check
            // below forces false anyway.
            endDrawableShown = cleanTipStatus2;
        }

        BindingCommand roleConsumableTypeCommand;
        BindingCommand roleModifyDeviceRoomCommand;
        BindingCommand roleCleanReminderCommand;
        BindingCommand roleStartAutoDetectCommand;
        // Role gating again: for any role but 1, these four click bindings receive null.
        if ((mDirtyFlags & 0xDL) != 0L)
        {
            roleConsumableTypeCommand = !roleIdValues ? null : consumableTypeCommand;
            roleModifyDeviceRoomCommand = !roleIdValues ? null : modifyDeviceRoomCommand;
            roleCleanReminderCommand = !roleIdValues ? null : cleanReminderCommand;
            roleStartAutoDetectCommand = !roleIdValues ? null : startAutoDetectCommand;
        }
        else
        {
            roleConsumableTypeCommand = null;
            roleModifyDeviceRoomCommand = null;
            roleCleanReminderCommand = null;
            roleStartAutoDetectCommand = null;
        }

        long allDirtyFlags = mDirtyFlags & 0xFL;
        int endDrawableVisibility;
        // textView6's end drawable shows only when role is 1 and clean tip status is 1. For
        // example, role 1 with status 0 gives 8, gone, and role 2 with status 1 also gives 8.
        if (allDirtyFlags != 0L)
        {
            if (!roleIdValues)
            {
                endDrawableShown = false;
            }
            if (allDirtyFlags != 0L)
            {
                if (endDrawableShown)
                {
                    mDirtyFlags |= 512L;
                }
                else
                {
                    mDirtyFlags |= 256L;
                }
            }
            if (endDrawableShown)
            {
                endDrawableVisibility = 0;
            }
            else
            {
                endDrawableVisibility = 8;
            }
        }
        else
        {
            endDrawableVisibility = 0;
        }

        // Role-dependent views; restrictedVisibility also drives the end drawables of textView7
        // and textView19.
        if ((mDirtyFlags & 0xDL) != 0L)
        {
            this.iconImage8.setVisibility(restrictedVisibility);
            ClickBindingAdapter.onClickCommand(this.infoLayout, roleCleanReminderCommand, false);
            ClickBindingAdapter.onClickCommand(this.actionRow, roleConsumableTypeCommand, false);
            this.enableSwitch.setClickable(switchClickable);
            this.enableSwitch.setFocusable(switchClickable);
            DeviceIconHelper.setEndDrawableIsShow(this.textView7, restrictedVisibility);
            this.textView8.setVisibility(deleteVisibility);
            this.textView9.setVisibility(restrictedVisibility);
            ClickBindingAdapter.onClickCommand(this.textView14, roleModifyDeviceRoomCommand, false);
            DeviceIconHelper.setEndDrawableIsShow(this.textView19, restrictedVisibility);
            ClickBindingAdapter.onClickCommand(this.textView20, roleStartAutoDetectCommand, false);
        }

        // Command bindings, refreshed when the view model is set or everything is invalidated;
        // with no view model, each gets null.
        if ((mDirtyFlags & 0xCL) != 0L)
        {
            ClickBindingAdapter.onClickCommand(this.iconImage8, modifyDeviceNameCommand, false);
            ClickBindingAdapter.onClickCommand(this.iconImage12, iconClickCommand, false);
            ClickBindingAdapter.onClickCommand(this.settingsLayout, totalUseLengthCommand, false);
            ClickBindingAdapter.onClickCommand(this.textView8, deleteDeviceCommand, false);
            ClickBindingAdapter.onClickCommand(this.textView9, makeBulkSettingCommand, false);
        }

        if ((mDirtyFlags & 0xEL) != 0L)
        {
            // The info layout's clickability follows clean tip status, while its click command is
            // bound only for role 1.
            this.infoLayout.setClickable(infoClickable);
            // textView12 and tvDeviceTitle both show the device name. A null entity gives null texts.
            TextViewBindingAdapter.setText(this.textView11, deviceTypeNo);
            TextViewBindingAdapter.setText(this.textView12, deviceName);
            TextViewBindingAdapter.setText(this.tvDeviceTitle, deviceName);
        }

        // Runs for any low bit, because the result depends on both role and entity.
        if ((mDirtyFlags & 0xFL) != 0L)
        {
            DeviceIconHelper.setEndDrawableIsShow(this.textView6, endDrawableVisibility);
        }

        // Bit 8 comes only from invalidateAll, so the watcher is attached at the first bind and
        // after each full invalidate, not on every pass.
        if ((mDirtyFlags & 0x8L) != 0L)
        {
            TextViewBindingAdapter.setTextWatcher(this.textView12, null, null, null, this.deviceNameWatcher);
        }

    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            // Any set bit, including ones for work not yet drawn, means executeBindings still has
            // work to do.
            if (this.mDirtyFlags != 0)
            {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // Assigns 8 instead of ORing it in: 8 is in every mask executeBindings tests, so it
            // also covers what bits 1, 2 and 4 would trigger.
            this.mDirtyFlags = 8;
        }
        // Schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int id, Object value, int fieldId)
    {
        // The ids match the updateRegistration slots (0 role id, 1 device entity); any other id
        // reports no change.
        if (id == 0)
        {
            return this.onChangeViewModelRoleId((ObservableField) value, fieldId);
        }
        if (id != 1)
        {
            return false;
        }
        return this.onChangeViewModelDeviceEntity((ObservableField) value, fieldId);
    }

    @Override
    public void setViewModel(SoapDispenserViewModel viewModel)
    {
        // Stored before bit 4 is set, so the next pass reads the new model. Bit 4 refreshes
        // commands, role views and entity texts, but not the text watcher.
        this.viewModel = viewModel;
        synchronized (this)
        {
            this.mDirtyFlags |= 4L;
        }
        // Uses the same id that setVariable accepts, so observers of this binding see the change.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object object)
    {
        boolean b = true;
        // Only id 7 is handled; false tells the caller this binding has no such variable.
        if (7 == variableId)
        {
            this.setViewModel((SoapDispenserViewModel) object);
        }
        else
        {
            b = false;
        }
        return b;
    }
}
