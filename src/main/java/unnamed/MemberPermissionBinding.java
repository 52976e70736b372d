/*
 * Combines the layout's view fields, its inflate and bind factories and its binding logic in one
 * class. The layout holds a radio group with two buttons, a RecyclerView and a save button. Only
 * the save button is bound, to the model's saveCommand; the other views get no values from the
 * binding. setViewModel sets dirty bit 0x1 and invalidateAll sets bit 0x2, and executeBindings
 * clears both and rebinds the click when either was set.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.vallelia.home.ui.family.MemberPermissionViewModel;

/** Binding of layout activity_member_permission. */
public class MemberPermissionBinding extends ViewDataBinding {
    @NonNull
    public final RadioGroup permissionGroup;
    @NonNull
    public final RadioButton allRoomsButton;
    @NonNull
    public final RadioButton roomRangeButton;
    @NonNull
    public final RecyclerView roomRecyclerView;
    @NonNull
    public final Button saveButton;

    @Bindable
    protected MemberPermissionViewModel mViewModel;

    /**
     * Receives the views that the mapping constructor below takes out of the bindings array.
     * _localFieldCount sets how many observable slots ViewDataBinding keeps.
     */
    protected MemberPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount, RadioGroup permissionGroup, RadioButton allRoomsButton, RadioButton roomRangeButton, RecyclerView roomRecyclerView, Button saveButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.permissionGroup = permissionGroup;
        this.allRoomsButton = allRoomsButton;
        this.roomRangeButton = roomRangeButton;
        this.roomRecyclerView = roomRecyclerView;
        this.saveButton = saveButton;
    }

    @Nullable
    public MemberPermissionViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static MemberPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates the layout and builds its binding through the default
        // DataBindingComponent. With attachToRoot false the view is not added to root, which only
        // supplies layout parameters.
        return ViewDataBinding.<MemberPermissionBinding>inflateInternal(inflater, com.vallelia.home.R.layout.activity_member_permission, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MemberPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root view is not attached and its layout_ attributes are not
        // turned into layout parameters.
        return inflate(inflater, null, false);
    }

    public static MemberPermissionBinding bind(@NonNull View view) {
        return (MemberPermissionBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.vallelia.home.R.layout.activity_member_permission);
    }

    private static final IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    static {
        sIncludes = null;
    }
    @NonNull
    private LinearLayout mboundView0;

    public MemberPermissionBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six tagged views are mapped: 0 is the root LinearLayout, 1 the radio group, 2 and 3 the
        // two radio buttons, 4 the RecyclerView and 5 the save button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MemberPermissionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since no observable is bound; this is also why onFieldChange always
        // returns false.
        this(bindingComponent, root, 0, (RadioGroup) bindings[1], (RadioButton) bindings[2], (RadioButton) bindings[3], (RecyclerView) bindings[4], (Button) bindings[5]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.permissionGroup.setTag(null);
        this.allRoomsButton.setTag(null);
        this.roomRangeButton.setTag(null);
        this.roomRecyclerView.setTag(null);
        this.saveButton.setTag(null);
        setRootTag(root);
        // Bit 0x2 is in the 0x3 mask, so the first pass wires the save button even with no model,
        // passing a null command.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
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
        if (com.vallelia.home.BR.viewModel == variableId) {
            setViewModel((MemberPermissionViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable MemberPermissionViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 also hits the 0x3 mask, so swapping models rebinds saveCommand from the new
            // model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.vallelia.home.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MemberPermissionViewModel viewModel = this.mViewModel;
        if ((dirtyFlags & 0x3L) != 0) {
            ClickBindingAdapter.onClickCommand(this.saveButton, viewModel != null ? viewModel.saveCommand : null, false);
        }
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
}
