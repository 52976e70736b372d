/*
 * Fills the view fields declared by SpaceMemberItemBinding and shows one SpaceMemberEntity. The
 * public constructor maps fourteen views, passes slots 1 to 13 to the parent constructor in a
 * fixed, non-sequential order and keeps slot 0 as the root. Setting the entity, directly or
 * through setVariable, sets bit 0x1 and requests a rebind. executeBindings then writes nickname,
 * role name and account name into textD, textE and textF.
 */
package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.vallelia.home.entity.SpaceMemberEntity;
import de.hdodenhof.circleimageview.CircleImageView;

/** Binding of layout dialog_user_manager: maps its tagged views and binds them to the view model. */
public class DialogUserManagerBinding extends SpaceMemberItemBinding {
    private static final IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    static {
        sIncludes = null;
    }
    @NonNull
    private final LinearLayout mboundView0;

    public DialogUserManagerBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: 0 is the root LinearLayout, and 1 to 13 are the views handed to the
        // parent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DialogUserManagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The index chosen for each argument decides which inherited field receives which mapped
        // view, so reordering them swaps views between fields.
        super(bindingComponent, root, 0, (ImageView) bindings[5], (CircleImageView) bindings[1], (LinearLayout) bindings[10], (LinearLayout) bindings[2], (LinearLayout) bindings[6], (TextView) bindings[13], (TextView) bindings[8], (TextView) bindings[11], (TextView) bindings[3], (TextView) bindings[7], (TextView) bindings[4], (View) bindings[9], (View) bindings[12]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag on the root and then on each mapped view.
        this.mboundView0.setTag(null);
        this.avatarImage.setTag(null);
        this.avatarCircleImage.setTag(null);
        this.layoutA.setTag(null);
        this.layoutB.setTag(null);
        this.layoutC.setTag(null);
        this.textA.setTag(null);
        this.textB.setTag(null);
        this.textC.setTag(null);
        this.textD.setTag(null);
        this.textE.setTag(null);
        this.textF.setTag(null);
        this.dividerA.setTag(null);
        this.dividerB.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the invalidate-all bit, kept apart from the entity bit 0x1.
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
        // Only spaceMemberEntity is accepted and any other id returns false; a value that is not a
        // SpaceMemberEntity fails the cast.
        if (com.vallelia.home.BR.spaceMemberEntity == variableId) {
            setSpaceMemberEntity((SpaceMemberEntity) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setSpaceMemberEntity(@Nullable SpaceMemberEntity spaceMemberEntity) {
        this.spaceMemberEntity = spaceMemberEntity;
        synchronized(this) {
            // OR-ing keeps an invalidate-all bit that is already pending.
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear of the property change before the rebind is requested.
        notifyPropertyChanged(com.vallelia.home.BR.spaceMemberEntity);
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
            // Flags are read and cleared together under the lock; the entity is read afterwards,
            // outside it.
            mDirtyFlags = 0;
        }
        SpaceMemberEntity viewModel = this.spaceMemberEntity;
        // 0x3 covers both triggers. After setSpaceMemberEntity the flags are 0x1 and after
        // invalidateAll they are 0x2; either gives a nonzero result, so the three texts are
        // rewritten.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null entity passes null to all three text views.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textD, viewModel != null ? viewModel.getMemberNickName() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textE, viewModel != null ? viewModel.getRoleName() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textF, viewModel != null ? viewModel.getAccountName() : null);
        }
    }
    /**
     * All bits are set at field initialization; the constructor's invalidateAll narrows the value
     * to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
