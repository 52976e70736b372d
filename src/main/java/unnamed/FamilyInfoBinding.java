/*
 * Binds item_family_info, showing in its one text view the space name of the HomeEntity set
 * through setHomeEntity or setVariable. Setting the entity raises bit 0x1, invalidateAll sets 0x2,
 * and executeBindings copies and clears the flags under the lock, writing the name when either bit
 * is set.
 */
package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.vallelia.home.entity.HomeEntity;

/** Binding of layout item_family_info: maps its tagged views and binds them to the view model. */
public class FamilyInfoBinding extends HomeItemBinding {
    private static final IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    static {
        sIncludes = null;
    }
    @NonNull
    private final LinearLayout mboundView0;

    public FamilyInfoBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: index 0 is the root LinearLayout and index 1 the space-name TextView, both
        // found by tag since sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FamilyInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable local fields, since nothing is registered; this is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.spaceNameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned, not ORed; 0x2 alone still passes the 0x3 mask in executeBindings.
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
        if (com.vallelia.home.BR.homeEntity == variableId) {
            setHomeEntity((HomeEntity) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setHomeEntity(@Nullable HomeEntity homeEntity) {
        this.mHomeEntity = homeEntity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.vallelia.home.BR.homeEntity);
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
        HomeEntity viewModel = this.mHomeEntity;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null entity writes null, so the text is cleared rather than left stale.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.spaceNameView, viewModel != null ? viewModel.getSpaceName() : null);
        }
    }
    /**
     * All bits set until the constructor's invalidateAll replaces them with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
