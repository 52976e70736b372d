/*
 * Binds a FamilyAddUserViewModel to an inflated layout. It shows the nickname from the view
 * model's userInfo entity in roleText and attaches the view model's finishCommand as the click
 * handler of firstImage. Setters, invalidation and field callbacks only set bits in mDirtyFlags
 * and request a rebind: bit 1 marks a userInfo change, bit 2 a new view model and bit 4 a full
 * invalidation. executeBindings then refreshes only the views whose bits are set.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.vallelia.home.entity.UserInfoEntity;
import com.vallelia.home.ui.family.FamilyAddUserViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public class FamilyAddUserBindingImpl extends FamilyAddUserBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final ConstraintLayout rootLayout4;

    static {
        sIncludes = null;
        // Values 3 to 8 are the slots of the bindings array that the private constructor casts to
        // layout, image and text views.
        sViewsWithIds = new SparseIntArray();
        SparseIntArray sparseArray = sViewsWithIds;
        sparseArray.put(2131296436, 3);
        sparseArray.put(2131297110, 4);
        sparseArray.put(2131296672, 5);
        sparseArray.put(2131297111, 6);
        sparseArray.put(2131296674, 7);
        sparseArray.put(2131297222, 8);
    }

    public FamilyAddUserBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    /**
     * Only fieldId 0 sets dirty bit 1 and reports the change as handled. Any other id returns
     * false and leaves the flags untouched.
     */
    private boolean onChangeViewModelUserInfoEntity(ObservableField<UserInfoEntity> observableField, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        BindingCommand bindingCommand;
        long j;
        ObservableField<UserInfoEntity> observableField;
        String memberNickName;
        // Copying and clearing the flags in one synchronized step means a change that arrives
        // during the rebind sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        FamilyAddUserViewModel familyAddUserViewModel = this.mViewModel;
        BindingCommand bindingCommand2 = null;
        // Because the masked value is never negative, i is 1 when any of bits 1, 2 or 4 is set and
        // 0 otherwise.
        int i = ((j & 7) > 0 ? 1 : ((j & 7) == 0 ? 0 : -1));
        String str = null;
        if (i != 0) {
            // The command is read only when bit 2 or 4 is set. For example, j = 1 (only userInfo
            // changed) leaves it null, and the click binding below is skipped.
            if ((j & 6) == 0 || familyAddUserViewModel == null) {
                bindingCommand = null;
            } else {
                bindingCommand = familyAddUserViewModel.finishCommand;
            }
            if (familyAddUserViewModel != null) {
                observableField = familyAddUserViewModel.userInfo;
            } else {
                observableField = null;
            }
            // Registers the current userInfo field under local id 0, so a new view model's field
            // is observed and its changes reach onFieldChange.
            updateRegistration(0, observableField);
            UserInfoEntity userInfoEntity = observableField != null ? observableField.get() : null;
            if (userInfoEntity != null) {
                memberNickName = userInfoEntity.getMemberNickName();
            } else {
                memberNickName = null;
            }
            bindingCommand2 = bindingCommand;
            str = memberNickName;
        }
        if ((6 & j) > 0) {
            ClickBindingAdapter.onClickCommand(this.firstImage, bindingCommand2, false);
        }
        if (i != 0) {
            // A null view model, field or entity passes null text.
            TextViewBindingAdapter.setText(this.roleText, str);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so pending bits are replaced by bit 4. That bit falls
            // inside both the 7 and 6 masks and refreshes every binding.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModelUserInfoEntity((ObservableField) object, fieldId);
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        if (7 != i) {
            return false;
        }
        setViewModel((FamilyAddUserViewModel) obj);
        return true;
    }

    @Override // unnamed.FamilyAddUserBinding
    public void setViewModel(FamilyAddUserViewModel familyAddUserViewModel) {
        this.mViewModel = familyAddUserViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    private FamilyAddUserBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Passes 1 as the count of observable local fields, matching the single registration at id
        // 0.
        super(dataBindingComponent, view, 1, (ConstraintLayout) bindings[3], (ImageView) bindings[1], (ImageView) bindings[5], (CircleImageView) bindings[7], (TextView) bindings[4], (TextView) bindings[6], (TextView) bindings[2], (TextView) bindings[8]);
        this.mDirtyFlags = -1;
        this.firstImage.setTag(null);
        this.rootLayout4 = (ConstraintLayout) bindings[0];
        this.rootLayout4.setTag(null);
        this.roleText.setTag(null);
        setRootTag(view);
        // Replaces the -1 set above with 4 and schedules the first full bind.
        invalidateAll();
    }
}
