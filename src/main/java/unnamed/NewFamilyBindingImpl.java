/*
 * Binds a NewFamilyViewModel to the new-family layout: it shows the space name in nameEdit, copies
 * edits back into the view model's HomeEntity and wires five click handlers to the view model's
 * commands. mDirtyFlags, guarded by synchronized(this), records what changed: bit 1 the observed
 * spaceInfo field, bit 2 a new view model and bit 4 a full invalidate. setViewModel and
 * onFieldChange set bits and request a rebind. executeBindings takes and clears them to update
 * only the affected views, and it installs the text watcher only on passes with bit 4.
 */
package unnamed;

import androidx.databinding.InverseBindingListener;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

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
import com.vallelia.home.ui.family.NewFamilyViewModel;

public class NewFamilyBindingImpl extends NewFamilyBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each key a slot index from 7 to 13 in the bindings array from mapBindings; slot 0 is
     * the root, and slots 1 to 6 are located by binding tags.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297311, 7);
        sViewsWithIds.put(2131297110, 8);
        sViewsWithIds.put(2131297111, 9);
        sViewsWithIds.put(2131297112, 10);
        sViewsWithIds.put(2131296944, 11);
        sViewsWithIds.put(2131297113, 12);
        sViewsWithIds.put(2131297360, 13);
    }
    
    /**
     * All bits are set at first; the constructor's invalidateAll replaces them with 4.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;
    // writes the edited name back into viewModel.spaceInfo
    public InverseBindingListener spaceNameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String spaceNameWatcherVal = TextViewBindingAdapter.getTextString(NewFamilyBindingImpl.this.nameEdit);
            NewFamilyViewModel viewModel = NewFamilyBindingImpl.this.viewModel;
            if (viewModel != null) {
                ObservableField<HomeEntity> viewModelSpaceInfo = viewModel.spaceInfo;
                if (viewModelSpaceInfo != null) {
                    HomeEntity viewModelSpaceInfoGet = viewModelSpaceInfo.get();
                    if (viewModelSpaceInfoGet != null) {
                        viewModelSpaceInfoGet.setSpaceName(spaceNameWatcherVal);
                    }
                }
            }
        }
    };

    public NewFamilyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the bindings array length, covering indices 0 to 13.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    
    private NewFamilyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields; spaceInfo uses local field id 0.
        super(bindingComponent, root, 1
            , (EditText) bindings[3]
            , (ImageView) bindings[6]
            , (RecyclerView) bindings[11]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[12]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[7]
            , (View) bindings[13]
            );
        // Clears the binding tags on these views once mapBindings has located them.
        this.nameEdit.setTag(null);
        this.avatarView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.txtEmail.setTag(null);
        this.txtHome.setTag(null);
        this.txtRemark.setTag(null);
        this.txtSave.setTag(null);
        setRootTag(root);
        // Runs last, so the first executeBindings sees bit 4, binds every view and installs the
        // text watcher.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing; 4 lies inside masks 4, 6 and 7, so the next pass redoes
            // the text, the watcher and the commands.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 7 is accepted; other ids return false without storing anything, and a value of
        // the wrong type throws ClassCastException.
        if (7 == variableId) {
            setViewModel((com.vallelia.home.ui.family.NewFamilyViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    
    @Override
    public void setViewModel(@Nullable NewFamilyViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 2 makes the next pass reread the commands (mask 6) and the name text (mask 7),
            // but does not reinstall the watcher.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case 0 is the spaceInfo field registered in executeBindings; other local ids return
        // false.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelHomeEntity((ObservableField<com.vallelia.home.entity.HomeEntity>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHomeEntity(ObservableField<com.vallelia.home.entity.HomeEntity> ViewModelHomeEntity, int fieldId) {
        // Only fieldId 0 sets bit 1; returning true signals that a rebind is needed.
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
        // Snapshot and clear under the lock, so a change during this pass sets fresh bits for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelSpaceInfoSpaceName = null;
        BindingCommand viewModelSaveCommand = null;
        BindingCommand viewModelAvatarCommand = null;
        BindingCommand viewModelEmailCommand = null;
        BindingCommand viewModelRemarkCommand = null;
        ObservableField<HomeEntity> viewModelSpaceInfo = null;
        HomeEntity viewModelSpaceInfoGet = null;
        NewFamilyViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 7L) != 0) {
            if ((dirtyFlags & 6L) != 0) {
                if (viewModel != null) {
                    viewModelSaveCommand = viewModel.createSpaceCommand;
                    viewModelAvatarCommand = viewModel.wallpaperCommand;
                    viewModelEmailCommand = viewModel.positionCommand;
                    viewModelRemarkCommand = viewModel.positionCommand;
                }
            }

                if (viewModel != null) {
                    // read viewModel.spaceInfo
                    viewModelSpaceInfo = viewModel.spaceInfo;
                }
                // Registers spaceInfo as local field 0, so a later change to it calls
                // onFieldChange and sets bit 1.
                updateRegistration(0, viewModelSpaceInfo);


                if (viewModelSpaceInfo != null) {
                    // read viewModel.spaceInfo.get()
                    viewModelSpaceInfoGet = viewModelSpaceInfo.get();
                }


                // If any link is null the name stays null, and nameEdit is given null text.
                if (viewModelSpaceInfoGet != null) {
                    // read viewModel.spaceInfo.get().spaceName
                    viewModelSpaceInfoSpaceName = viewModelSpaceInfoGet.getSpaceName();
                }
        }
        if ((dirtyFlags & 7L) != 0) {
            TextViewBindingAdapter.setText(this.nameEdit, viewModelSpaceInfoSpaceName);
        }
        // Worked case: after invalidateAll the bits are 4, so all three blocks run; a spaceInfo
        // change gives 1, so only the text is set, since 1 & 4 and 1 & 6 are both 0.
        if ((dirtyFlags & 4L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.nameEdit, null, null, null, spaceNameWatcher);
        }

        // Click handlers are rebound only for bits 2 or 4, because a spaceInfo change alone does
        // not alter the commands.
        if ((dirtyFlags & 6L) != 0) {
            ClickBindingAdapter.onClickCommand(this.avatarView, viewModelAvatarCommand, false);
            ClickBindingAdapter.onClickCommand(this.txtEmail, viewModelEmailCommand, false);
            ClickBindingAdapter.onClickCommand(this.txtHome, viewModelAvatarCommand, false);
            ClickBindingAdapter.onClickCommand(this.txtRemark, viewModelRemarkCommand, false);
            ClickBindingAdapter.onClickCommand(this.txtSave, viewModelSaveCommand, false);
        }
    }
}
