/*
 * Binds the item_room_info row to a RoomEntity, writing the entity's room name into roomNameView.
 * Two dirty bits drive it: 0x1 means a new entity was set, 0x2 means a full invalidate. Setting
 * the entity or invalidating marks a bit and requests a rebind, and executeBindings later reads
 * and clears the bits under the lock before touching the views.
 */
package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.vallelia.home.entity.RoomEntity;

/** Binding of layout item_room_info: maps its tagged views and binds them to the view model. */
public class RoomInfoBinding extends RoomItemBinding {
    private static final IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    static {
        sIncludes = null;
    }
    @NonNull
    private final LinearLayout mboundView0;

    public RoomInfoBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three binding slots: 0 is the root LinearLayout, 1 is roomNameView and 2 is
        // deviceCountView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RoomInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Tags are cleared so these views are no longer marked as bound views of the layout.
        this.mboundView0.setTag(null);
        this.roomNameView.setTag(null);
        this.deviceCountView.setTag(null);
        setRootTag(root);
        // The mDirtyFlags initializer runs before this body, so this call narrows the all-ones
        // start value to just the invalidate bit 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the invalidate bit; assigning it rather than OR-ing drops any other pending
            // bit, which is harmless because 0x2 alone rebinds everything.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the roomEntity variable id is accepted; any other id returns false so the caller
        // knows it was not set.
        if (com.vallelia.home.BR.roomEntity == variableId) {
            setRoomEntity((RoomEntity) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setRoomEntity(@Nullable RoomEntity roomEntity) {
        this.mRoomEntity = roomEntity;
        synchronized(this) {
            // Bit 0x1 records that the entity changed; the lock guards it against the
            // read-and-clear in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.vallelia.home.BR.roomEntity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (zero local fields), so no change is ever accepted
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and zeroed together under the lock, so a change made while the
            // views are being updated marks a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RoomEntity viewModel = this.mRoomEntity;
        // Example: after setRoomEntity only, dirty is 0x1 and 0x1 & 0x3 is nonzero, so the name is
        // set; a null entity sets the text to null.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.roomNameView, viewModel != null ? viewModel.getRoomName() : null);
        }
    }
    /**
     * All bits are set at first, so a rebind before the constructor's invalidateAll would still
     * refresh every view.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
