/*
 * Binds activity_room_manager to a RoomManagerViewModel: the included layout_toolbar receives the
 * view model's toolbarViewModel, and rvRoom is exposed for the caller to fill. Three dirty bits
 * are used: 0x1 for local observable field 0, 0x2 for a new view model and 0x4 for a full
 * invalidate. The include is invalidated, checked for pending work, given the lifecycle owner and
 * bound together with this binding, so callers treat the pair as one.
 */
package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.vallelia.home.ui.room.RoomManagerViewModel;

/** Binding of layout activity_room_manager: maps its tagged views and binds them to the view model. */
public class RoomManagerBinding extends ActivityRoomManagerBinding {
    private static final IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    static {
        // Three binding slots: 0 is the root, 1 is the toolbar include and 2 is rvRoom.
        sIncludes = new IncludedLayouts(3);
        // The layout_toolbar include sits inside the root (slot 0) and fills slot 1.
        sIncludes.setIncludes(0, new String[] {"layout_toolbar"}, new int[] {1}, new int[] {com.vallelia.home.R.layout.layout_toolbar});
    }
    @NonNull
    private final LinearLayout mboundView0;

    public RoomManagerBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RoomManagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable field is tracked, which onFieldChange maps to bit 0x1.
        super(bindingComponent, root, 1, (ToolbarBinding) bindings[1], (RecyclerView) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registering the include as contained lets this binding drive its rebinds.
        setContainedBinding(this.includeToolbar);
        this.rvRoom.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the invalidate bit and passes the 0x6 mask in executeBindings, so the toolbar
            // view model is reapplied.
            mDirtyFlags = 0x4L;
        }
        // The include is invalidated too, so its own views refresh in the same pass.
        includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending work here.
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (com.vallelia.home.BR.viewModel == variableId) {
            setViewModel((RoomManagerViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable RoomManagerViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x2 marks a new view model; a null one later clears the toolbar's view model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.vallelia.home.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include receives the same lifecycle owner, so its LiveData bindings follow the
        // activity too.
        includeToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only an all-properties change on local field 0 is accepted; it sets bit 0x1, any other
        // id or field returns false.
        if (fieldId == com.vallelia.home.BR._all && localFieldId < 1) {
            synchronized(this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RoomManagerViewModel viewModel = this.mViewModel;
        // Only bits 0x2 or 0x4 reapply the toolbar view model; a change that sets only bit 0x1
        // does not pass 0x6.
        if ((dirtyFlags & 0x6L) != 0) {
            this.includeToolbar.setToolbarViewModel(viewModel != null ? viewModel.toolbarViewModel : null);
        }
        // Runs the include's own pending bindings after its view model has been set above.
        executeBindingsOn(includeToolbar);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
}
