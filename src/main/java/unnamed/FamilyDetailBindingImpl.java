/*
 * Binds a FamilyDetailViewModel to the family detail layout: it maps the inflated views, wires six
 * click handlers to the view model's commands and shows txtSave only when the current space's
 * roleId is 1. State lives in mDirtyFlags, a bit set guarded by synchronized(this): bit 1 means
 * the observed currentSpace field changed, bit 2 a new view model and bit 4 a full invalidate.
 * setViewModel and onFieldChange set bits and request a rebind. executeBindings later takes and
 * clears the bits and updates only the views whose inputs are marked.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.home.entity.HomeEntity;
import com.vallelia.home.ui.family.FamilyDetailViewModel;

public class FamilyDetailBindingImpl extends FamilyDetailBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each key to a slot index in the bindings array that mapBindings fills; slots 7 to 16
     * are filled this way, slot 0 is the root, and slots 1 to 6 are views located by their binding
     * tags.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297311, 7);
        sViewsWithIds.put(2131297110, 8);
        sViewsWithIds.put(2131296521, 9);
        sViewsWithIds.put(2131297111, 10);
        sViewsWithIds.put(2131297112, 11);
        sViewsWithIds.put(2131296944, 12);
        sViewsWithIds.put(2131297113, 13);
        sViewsWithIds.put(2131296952, 14);
        sViewsWithIds.put(2131297114, 15);
        sViewsWithIds.put(2131297360, 16);
    }
    
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 4 before any
     * binding runs.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;

    public FamilyDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the bindings array length, one slot for each index 0 to 16 read by the private
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    
    /**
     * The 1 passed to super is the number of observed fields, matching the single local field id 0
     * used for currentSpace.
     */
    private FamilyDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (EditText) bindings[9]
            , (ImageView) bindings[5]
            , (ImageView) bindings[1]
            , (RecyclerView) bindings[12]
            , (RecyclerView) bindings[14]
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[13]
            , (TextView) bindings[15]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[7]
            , (View) bindings[16]
            );
        // Clears the binding tags left on these views once mapBindings has located them.
        this.avatarView.setTag(null);
        this.coverView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.txtEmail.setTag(null);
        this.txtHome.setTag(null);
        this.txtRemark.setTag(null);
        this.txtSave.setTag(null);
        // invalidateAll runs last so that the first executeBindings sees bit 4 and binds every
        // view.
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: 4 lies inside both masks 6 and 7, so the next pass
            // refreshes commands and visibility whatever other bits were set.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, including the initial 4 before the first pass, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 7 is accepted; any other id returns false and stores nothing, and a
        // value of the wrong type throws ClassCastException.
        if (7 == variableId) {
            setViewModel((com.vallelia.home.ui.family.FamilyDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    
    @Override
    public void setViewModel(@Nullable FamilyDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 2 selects both the command wiring (mask 6) and the visibility recomputation
            // (mask 7) on the next pass.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the currentSpace ObservableField registered in executeBindings; other
        // ids are ignored and return false.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelHomeEntity((ObservableField<com.vallelia.home.entity.HomeEntity>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHomeEntity(ObservableField<com.vallelia.home.entity.HomeEntity> ViewModelHomeEntity, int fieldId) {
        // Only fieldId 0 marks the field dirty, and returning true tells ViewDataBinding a rebind
        // is needed; other ids leave the flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes arriving during this pass set new bits for
        // the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindingCommand viewModelAdminCommand = null;
        BindingCommand viewModelChangeBackgroundCommand = null;
        BindingCommand viewModelInviteCommand = null;
        BindingCommand viewModelAddRoomCommand = null;
        BindingCommand viewModelRemoveAndExitCommand = null;
        int viewModelCurrentSpaceGetRoleId = 0;
        HomeEntity viewModelCurrentSpaceGet = null;
        ObservableField<HomeEntity> viewModelCurrentSpace = null;
        boolean viewModelRoleIdAdmin = false;
        int viewModelRoleIdAdminVisibility = 0;
        FamilyDetailViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 7L) != 0) {
            // Commands are re-read only when the view model changed (bit 2) or on invalidate (bit
            // 4); a currentSpace change alone (bit 1) skips them.
            if ((dirtyFlags & 6L) != 0) {
                if (viewModel != null) {
                    viewModelAdminCommand = viewModel.adminClickCommand;
                    viewModelChangeBackgroundCommand = viewModel.adminClickCommand;
                    viewModelInviteCommand = viewModel.memberSettingCommand;
                    viewModelAddRoomCommand = viewModel.positionCommand;
                    viewModelRemoveAndExitCommand = viewModel.roomPermissionCommand;
                }
            }

                if (viewModel != null) {
                    // read viewModel.currentSpace
                    viewModelCurrentSpace = viewModel.currentSpace;
                }
                // Registers currentSpace as local field 0, so a later change to it reaches
                // onFieldChange and sets bit 1.
                updateRegistration(0, viewModelCurrentSpace);


                if (viewModelCurrentSpace != null) {
                    // read viewModel.currentSpace.get()
                    viewModelCurrentSpaceGet = viewModelCurrentSpace.get();
                }


                if (viewModelCurrentSpaceGet != null) {
                    // read viewModel.currentSpace.get().roleId
                    viewModelCurrentSpaceGetRoleId = viewModelCurrentSpaceGet.getRoleId();
                }
                // A null view model, field or entity leaves roleId at 0, so txtSave ends up GONE.
                viewModelRoleIdAdmin = viewModelCurrentSpaceGetRoleId == 1;
            if((dirtyFlags & 7L) != 0) {
                if(viewModelRoleIdAdmin) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read ((viewModel.currentSpace.get().roleId) == (1)) ? android.view.View.VISIBLE : android.view.View.GONE
                viewModelRoleIdAdminVisibility = viewModelRoleIdAdmin ? View.VISIBLE : View.GONE;
        }
        // Worked case: setViewModel gives bits 2, so 2 & 6 and 2 & 7 are both nonzero and both
        // handlers and visibility are updated; a currentSpace change gives 1, so 1 & 6 is 0 and
        // only the visibility below runs.
        if ((dirtyFlags & 6L) != 0) {
            ClickBindingAdapter.onClickCommand(this.avatarView, viewModelAdminCommand, false);
            ClickBindingAdapter.onClickCommand(this.coverView, viewModelChangeBackgroundCommand, false);
            ClickBindingAdapter.onClickCommand(this.txtEmail, viewModelAdminCommand, false);
            ClickBindingAdapter.onClickCommand(this.txtHome, viewModelAddRoomCommand, false);
            ClickBindingAdapter.onClickCommand(this.txtRemark, viewModelRemoveAndExitCommand, false);
            ClickBindingAdapter.onClickCommand(this.txtSave, viewModelInviteCommand, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {
                this.txtSave.setVisibility(viewModelRoleIdAdminVisibility);
        }
    }
}
