/*
 * Drives a soap-dispenser detail layout from a SoapDispenser056ViewModel. It shows the device
 * name, type number and clean-reminder state, and turns on the editing controls only for role id
 * 1. The constructor maps 49 views, hands them to the base class and requests a full bind. The
 * view model's roleId and deviceEntity observable fields are registered as local slots 0 and 1.
 * Their changes, a new view model and invalidateAll set bits 0x1, 0x2, 0x4 and 0x8 in mDirtyFlags,
 * which executeBindings reads to update only the affected views. deviceNameWatcher carries edits
 * of the name text back into the current entity.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.vallelia.home.entity.devices.DeviceDetailBaseEntity;
import com.vallelia.home.entity.devices.SoapDispenser01Entity;
import com.vallelia.home.ui.devices.soapdispenser.sd056.SoapDispenser056ViewModel;

public class FragmentSoapDispenser056Binding extends BaseSoapDispenserBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * The reverse half of the name binding: when the name text changes, the text is written into
     * the current entity's device name. A null view model, a null getDeviceEntity() or a null
     * get() makes flag false and skips the write, so an edit made before an entity exists is
     * dropped.
     */
    public InverseBindingListener deviceNameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String name = TextViewBindingAdapter.getTextString(tvDeviceName);
            SoapDispenser056ViewModel viewModel = FragmentSoapDispenser056Binding.this.viewModel;
            boolean flag = true;
            if (viewModel == null ? false :
                    flag) {
                ObservableField<SoapDispenser01Entity> observableField = viewModel.getDeviceEntity();
                if (observableField == null ? false :
                        flag) {
                    SoapDispenser01Entity soapDispenser01Entity = observableField.get();
                    if (soapDispenser01Entity == null) {
                        flag = false;
                    }
                    if (flag) {
                        DeviceDetailBaseEntity deviceDetailBaseEntity = (DeviceDetailBaseEntity) soapDispenser01Entity;
                        deviceDetailBaseEntity.setDeviceName((String) name);
                    }
                }
            }

        }
    };
    /**
     * -1 sets every bit until the constructor's invalidateAll replaces it with 0x8.
     */
    public long mDirtyFlags = (long) -1;

    static {
        // There are no included layouts. Slots 17 to 48 are views found by id; slot 0 is the root,
        // and slots 1 to 16 are the tagged views that the constructor untags.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131296552, 17);
        sViewsWithIds.put(2131296619, 18);
        sViewsWithIds.put(2131296859, 19);
        sViewsWithIds.put(2131296430, 20);
        sViewsWithIds.put(2131296618, 21);
        sViewsWithIds.put(2131296623, 22);
        sViewsWithIds.put(2131297196, 23);
        sViewsWithIds.put(2131296643, 24);
        sViewsWithIds.put(2131296700, 25);
        sViewsWithIds.put(2131297080, 26);
        sViewsWithIds.put(2131296621, 27);
        sViewsWithIds.put(2131296352, 28);
        sViewsWithIds.put(2131296709, 29);
        sViewsWithIds.put(2131296607, 30);
        sViewsWithIds.put(2131296653, 31);
        sViewsWithIds.put(2131296601, 32);
        sViewsWithIds.put(2131296646, 33);
        sViewsWithIds.put(2131296611, 34);
        sViewsWithIds.put(2131296651, 35);
        sViewsWithIds.put(2131297232, 36);
        sViewsWithIds.put(2131297099, 37);
        sViewsWithIds.put(2131297315, 38);
        sViewsWithIds.put(2131297098, 39);
        sViewsWithIds.put(2131297314, 40);
        sViewsWithIds.put(2131297076, 41);
        sViewsWithIds.put(2131297115, 42);
        sViewsWithIds.put(2131297193, 43);
        sViewsWithIds.put(2131297216, 44);
        sViewsWithIds.put(2131297215, 45);
        sViewsWithIds.put(2131297360, 46);
        sViewsWithIds.put(2131297362, 47);
        sViewsWithIds.put(2131297363, 48);
    }

    public FragmentSoapDispenser056Binding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View root) {
        // 49 is the total slot count, 0 through 48, that mapBindings fills from tags and from the
        // id table.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 49, sIncludes, sViewsWithIds));
    }

    private FragmentSoapDispenser056Binding(DataBindingComponent dataBindingComponent, View root, Object[] objects) {
        // 2 reserves the two observed local fields. The mapped views are passed by position, so
        // the argument order must match the base class constructor's parameter order.
        super(dataBindingComponent, root, 2, (LottieAnimationView) objects[28], (ConstraintLayout) objects[20], (FrameLayout) objects[17], (ImageView) objects[32], (ImageView) objects[30], (ImageView) objects[34], (ImageView) objects[21], (ImageView) objects[18], (ImageView) objects[27], (ImageView) objects[22], (ImageView) objects[4], (ImageView) objects[24], (ImageView) objects[33], (ImageView) objects[35], (ImageView) objects[31], (ImageView) objects[1], (ConstraintLayout) objects[9], (LinearLayout) objects[7], (ConstraintLayout) objects[25], (LinearLayout) objects[29], (ConstraintLayout) objects[6], (NestedScrollView) objects[19], (Switch) objects[10], (TextView) objects[41], (TextView) objects[26], (TextView) objects[39], (TextView) objects[37], (TextView) objects[42], (TextView) objects[11], (TextView) objects[8], (TextView) objects[16], (TextView) objects[13], (TextView) objects[43], (TextView) objects[15], (TextView) objects[3], (TextView) objects[23], (TextView) objects[12], (TextView) objects[2], (TextView) objects[45], (TextView) objects[44], (TextView) objects[36], (TextView) objects[5], (TextView) objects[14], (TextView) objects[40], (TextView) objects[38], (View) objects[46], (View) objects[47], (View) objects[48]);
        // mapBindings found each bound view by its binding tag; the tags are cleared once the
        // views are held.
        this.modifyDeviceNameImage.setTag((Object) null);
        this.headerImage.setTag((Object) null);
        this.layoutCleanReminder.setTag((Object) null);
        this.consumableTypeLayout.setTag((Object) null);
        this.totalUseLengthLayout.setTag((Object) null);
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag((Object) null);
        this.switchCleanReminder.setTag((Object) null);
        this.tvCleanReminder.setTag((Object) null);
        this.tvGoodsName.setTag((Object) null);
        this.deleteDeviceText.setTag((Object) null);
        this.bulkSettingText.setTag((Object) null);
        this.deviceTypeNoText.setTag((Object) null);
        this.tvDeviceName.setTag((Object) null);
        this.tvDeviceRoom.setTag((Object) null);
        this.tvDeviceTitle.setTag((Object) null);
        this.tvOnOffStatus.setTag((Object) null);
        this.adminArrowText.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Only fieldId 0 counts here: it sets bit 0x1 and returns true, so the framework schedules a
     * rebind. Other field ids return false and change nothing.
     */
    private boolean onChangeViewModelRoleId(ObservableField<Integer> observableField, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Same as the roleId handler, but for the device entity field, and it sets bit 0x2.
     */
    private boolean onChangeViewModelDeviceEntity(ObservableField<SoapDispenser01Entity> observableField, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long flag;
        // Snapshot and reset under the lock, so changes that arrive while this pass runs set fresh
        // bits for the next pass.
        synchronized (this) {
            flag = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SoapDispenser056ViewModel viewModel = this.viewModel;
        boolean showCleanTip = true;
        BindingCommand<Object> offStatusCommand;
        BindingCommand headerImageCommand;
        boolean isEditAble;
        int deleteVisibility;
        ObservableField<SoapDispenser01Entity> deviceEntity;
        SoapDispenser01Entity deviceStatus;
        String deviceTypeNo;
        boolean isCleanTipOn;
        BindingCommand<Object> deleteDeviceCommand;
        BindingCommand totalUseLengthCommand;
        BindingCommand<Object> makeBulkSettingCommand;
        boolean cleanReminderClickable;
        int cleanTipStatus;
        BindingCommand<Object> editDeviceNameCommand;
        int editVisibility;
        boolean switchEnabled;
        String deviceName;
        // 0xf is any of the four source bits. With none of them set, every value in this block
        // takes the defaults in the else branch.
        if ((flag & 0xfL) != 0L) {
            // The six click commands are read again only under 0xc, meaning a new view model or a
            // full invalidation. Otherwise they stay null and are not applied, because the click
            // bindings below use the same mask.
            if ((flag & 0xcL) != 0L && viewModel != null) {
                offStatusCommand = viewModel.getOffStatusCommand();
                editDeviceNameCommand = viewModel.getModifyDeviceNameCommand();
                deleteDeviceCommand = viewModel.getDeleteDeviceCommand();
                headerImageCommand = viewModel.clickCommand;
                totalUseLengthCommand = viewModel.getTotalUseLengthCommand();
                makeBulkSettingCommand = viewModel.getMakeBulkSettingCommand();
            } else {
                offStatusCommand = null;
                headerImageCommand = null;
                editDeviceNameCommand = null;
                deleteDeviceCommand = null;
                totalUseLengthCommand = null;
                makeBulkSettingCommand = null;
            }
            // Re-registering slot 0 on each pass moves the listener to the current view model's
            // roleId field, or drops it when there is none.
            ObservableField<Integer> roleId = viewModel != null ? viewModel.getRoleId() : null;
            this.updateRegistration(0, roleId);
            // safeUnbox turns a null Integer into 0, so a missing role counts as not editable. For
            // example, roleId 1 gives true and 2 gives false.
            isEditAble = ViewDataBinding.safeUnbox(roleId != null ? roleId.get() : null) == 1;
            // 0xd covers roleId, the view model and a full invalidation. The extra bits record the
            // role branch on the local copy. 0x20, 0x8000 and 0x200000 later gate fetching the
            // consumable-type, room and clean-reminder commands, so those commands are fetched
            // only when editable.
            if ((flag & 0xdL) != 0L) {
                if (isEditAble) {
                    flag = flag | 0x20L | 0x80L | 0x800L | 0x8000L | 0x80000L | 0x200000L;
                } else {
                    flag = flag | 0x10L | 0x40L | 0x400L | 0x4000L | 0x40000L | 0x100000L;
                }
            }
            // 0x20000 marks the editable branch, which re-reads the clean-tip status further down.
            if ((flag & 0xfL) != 0L) {
                if (isEditAble) {
                    flag |= 0x20000L;
                } else {
                    flag |= 0x10000L;
                }
            }
            if ((flag & 0xdL) != 0L) {
                // Visibility 0 shows the view. When not editable, the delete text becomes 4 and
                // keeps its space, while the edit controls become 8 and collapse.
                deleteVisibility = isEditAble ? 0 : 4;
                editVisibility = isEditAble ? 0 : 8;
                switchEnabled = isEditAble;
            } else {
                deleteVisibility = 0;
                editVisibility = 0;
                switchEnabled = false;
            }
            // 0xe covers the entity, a new view model and a full invalidation. Only then is slot 1
            // re-registered and the entity's fields read.
            long entityFlags = flag & 0xeL;
            if (entityFlags != 0L) {
                deviceEntity = viewModel != null ? viewModel.getDeviceEntity() : null;
                this.updateRegistration(1, deviceEntity);
                deviceStatus = deviceEntity != null ? deviceEntity.get() : null;
                if (deviceStatus != null) {
                    deviceTypeNo = deviceStatus.getDeviceTypeNo();
                    deviceName = deviceStatus.getDeviceName();
                    cleanTipStatus = deviceStatus.getCleanTipStatus();
                } else {
                    cleanTipStatus = 0;
                    deviceTypeNo = null;
                    deviceName = null;
                }
                // Only cleanTipStatus 1 counts as on; a missing entity yields 0 and therefore off.
                isCleanTipOn = cleanTipStatus == 1;
                if (entityFlags != 0L) {
                    flag = isCleanTipOn ? flag | 0x2000L : flag | 0x1000L;
                }
                cleanReminderClickable = isCleanTipOn;
            } else {
                deviceTypeNo = null;
                deviceEntity = null;
                cleanTipStatus = 0;
                deviceStatus = null;
                isCleanTipOn = false;
                deviceName = null;
                cleanReminderClickable = false;
            }
        } else {
            editDeviceNameCommand = null;
            deviceTypeNo = null;
            offStatusCommand = null;
            isEditAble = false;
            deleteVisibility = 0;
            headerImageCommand = null;
            deviceEntity = null;
            cleanTipStatus = 0;
            deviceStatus = null;
            isCleanTipOn = false;
            deleteDeviceCommand = null;
            totalUseLengthCommand = null;
            makeBulkSettingCommand = null;
            editVisibility = 0;
            switchEnabled = false;
            deviceName = null;
            cleanReminderClickable = false;
        }
        BindingCommand cleanCommand = (flag & 0x200000L) != 0L && viewModel != null ? viewModel.getCleanReminderCommand() : null;
        BindingCommand roomCommand = (flag & 0x8000L) != 0L && viewModel != null ? viewModel.getModifyDeviceRoomCommand() : null;
        BindingCommand consumableTypeCommand = (flag & 0x20L) != 0L && viewModel != null ? viewModel.getConsumableTypeCommand() : null;
        // When editable, the clean-tip state is read from the current entity even if only roleId
        // changed. In that case the entity block above was skipped and left its values at their
        // defaults.
        if ((0x20000L & flag) != 0L) {
            if (viewModel != null) {
                deviceEntity = viewModel.getDeviceEntity();
            }
            this.updateRegistration(1, deviceEntity);
            if (deviceEntity != null) {
                deviceStatus = deviceEntity.get();
            }
            // With no entity, the fallback status is 0, which turns the tip off.
            if ((deviceStatus != null ? deviceStatus.getCleanTipStatus() : cleanTipStatus) != 1) {
                showCleanTip = false;
            }
            if ((flag & 0xeL) != 0L) {
                flag |= showCleanTip ? 8192L : 4096L;
            }
        } else {
            showCleanTip = isCleanTipOn;
        }
        BindingCommand consumableTypeClick;
        BindingCommand roomClick;
        BindingCommand cleanClick;
        // The role-gated click targets get their commands only when editable, and null otherwise.
        if ((flag & 0xdL) != 0L) {
            consumableTypeClick = isEditAble ? consumableTypeCommand : null;
            roomClick = isEditAble ? roomCommand : null;
            cleanClick = isEditAble ? cleanCommand : null;
        } else {
            consumableTypeClick = null;
            roomClick = null;
            cleanClick = null;
        }
        // cleanTipVisibility is 0 only when editable and the tip is on, otherwise 8. Role 1 with
        // status 1 gives 0, role 1 with status 0 gives 8, and role 2 gives 8 whatever the status.
        long allFlags = flag & 0xfL;
        int cleanTipVisibility;
        if (allFlags != 0L) {
            if (!isEditAble) {
                showCleanTip = false;
            }
            if (allFlags != 0L) {
                flag |= showCleanTip ? 512L : 256L;
            }
            cleanTipVisibility = !showCleanTip ? 8 : 0;
        } else {
            cleanTipVisibility = 0;
        }
        // Each group of views is written only when a bit feeding it is set, so an entity-only
        // change leaves role-based visibility and clicks alone.
        if ((flag & 0xdL) != 0L) {
            this.modifyDeviceNameImage.setVisibility(editVisibility);
            ClickBindingAdapter.onClickCommand(this.layoutCleanReminder, cleanClick, false);
            ClickBindingAdapter.onClickCommand(this.consumableTypeLayout, consumableTypeClick, false);
            this.switchCleanReminder.setClickable(switchEnabled);
            this.switchCleanReminder.setFocusable(switchEnabled);
            DeviceIconHelper.setEndDrawableIsShow(this.tvGoodsName, editVisibility);
            this.deleteDeviceText.setVisibility(deleteVisibility);
            this.bulkSettingText.setVisibility(editVisibility);
            ClickBindingAdapter.onClickCommand(this.tvDeviceRoom, roomClick, false);
            DeviceIconHelper.setEndDrawableIsShow(this.adminArrowText, editVisibility);
        }
        if ((flag & 0xcL) != 0L) {
            ClickBindingAdapter.onClickCommand(this.modifyDeviceNameImage, editDeviceNameCommand, false);
            ClickBindingAdapter.onClickCommand(this.headerImage, headerImageCommand, false);
            ClickBindingAdapter.onClickCommand(this.totalUseLengthLayout, totalUseLengthCommand, false);
            ClickBindingAdapter.onClickCommand(this.deleteDeviceText, deleteDeviceCommand, false);
            ClickBindingAdapter.onClickCommand(this.bulkSettingText, makeBulkSettingCommand, false);
            ClickBindingAdapter.onClickCommand(this.tvOnOffStatus, offStatusCommand, false);
        }
        if ((flag & 0xeL) != 0L) {
            this.layoutCleanReminder.setClickable(cleanReminderClickable);
            TextViewBindingAdapter.setText(this.deviceTypeNoText, deviceTypeNo);
            TextViewBindingAdapter.setText(this.tvDeviceName, deviceName);
            TextViewBindingAdapter.setText(this.tvDeviceTitle, deviceName);
        }
        if ((0xfL & flag) != 0L) {
            DeviceIconHelper.setEndDrawableIsShow(this.tvCleanReminder, cleanTipVisibility);
        }
        // Bit 0x8 comes only from invalidateAll, so the watcher is attached on a full bind rather
        // than on every pass.
        if ((flag & 8L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.tvDeviceName, null, null, null, this.deviceNameWatcher);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own flags are checked; it has no included bindings.
            return this.mDirtyFlags != 0 ? true : false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment drops any partial bits; 0x8 alone passes every source mask tested in
            // executeBindings.
            this.mDirtyFlags = (long) 8;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object object, int fieldId) {
        // Index 0 is the roleId registration and index 1 the device entity, matching the
        // updateRegistration slots in executeBindings.
        if (index != 0) {
            if (index != 1) {
                return false;
            }
            return this.onChangeViewModelDeviceEntity((ObservableField) object, fieldId);
        }
        return this.onChangeViewModelRoleId((ObservableField) object, fieldId);
    }

    @Override
    public boolean setVariable(int n, @Nullable Object object) {
        // Variable id 7 is the view model; any other id returns false.
        if (7 == n) {
            this.setViewModel((SoapDispenser056ViewModel) object);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SoapDispenser056ViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x4 makes the next pass re-read the commands, the role and the entity from the
            // new view model.
            this.mDirtyFlags |= 4;
        }
        this.notifyPropertyChanged(7);
        super.requestRebind();
    }
}
