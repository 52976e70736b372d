/*
 * Concrete binding for activity_add_room that collects its views, then pushes an AddRoomViewModel
 * into them. The public constructor maps the layout's seven bound views into an array, and the
 * private one hands slots 1 to 6 to the base class while keeping slot 0 as the root LinearLayout.
 * setViewModel and invalidateAll set dirty bits and request a rebind, and executeBindings later
 * clears the bits and applies the click commands and the room name text.
 */
package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.vallelia.home.ui.room.AddRoomViewModel;

/** Binding of layout activity_add_room: maps its tagged views and binds them to the view model. */
public class AddRoomBindingImpl extends ActivityAddRoomBinding {
    private static final IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    static {
        sIncludes = null;
    }
    @NonNull
    private final LinearLayout mboundView0;

    public AddRoomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AddRoomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (Button) bindings[2], (EditText) bindings[3], (ImageView) bindings[4], (RecyclerView) bindings[5], (TextView) bindings[6]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing each view's tag drops the binding tag mapBindings used to find it.
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
        this.btnSave.setTag(null);
        this.etRoomName.setTag(null);
        this.ivWallpaper.setTag(null);
        this.rvInner.setTag(null);
        this.tvRemoveRoom.setTag(null);
        setRootTag(root);
        // Runs after the field initializer at the bottom of the class, so the all-ones start value
        // is replaced by 0x2 before the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the invalidate-all bit; together with the view-model bit 0x1 it forms the 0x3
            // mask tested in executeBindings.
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
        // Any other variable id returns false and leaves the binding unchanged.
        if (com.vallelia.home.BR.viewModel == variableId) {
            setViewModel((AddRoomViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable AddRoomViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.vallelia.home.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so there is nothing to react
        // to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AddRoomViewModel viewModel = this.mViewModel;
        // Either bit triggers the block: after setViewModel, 0x1 & 0x3 = 1; after invalidateAll,
        // 0x2 & 0x3 = 2. With a null view model every command and the room name are bound as null.
        if ((dirtyFlags & 0x3L) != 0) {
            ClickBindingAdapter.onClickCommand(this.btnSave, viewModel != null ? viewModel.saveCommand : null, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etRoomName, viewModel != null ? viewModel.roomEntity.get().getRoomName() : null);
            ClickBindingAdapter.onClickCommand(this.ivWallpaper, viewModel != null ? viewModel.wallpaperCommand : null, false);
            ClickBindingAdapter.onClickCommand(this.tvRemoveRoom, viewModel != null ? viewModel.showHintCommand : null, false);
        }
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
}
