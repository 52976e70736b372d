/*
 * Concrete binding for the user-info screen, extending ActivityUserInfoBinding, which receives the
 * three id-only layouts and the nickname, name and avatar views. The constructor maps eleven
 * slots, keeps the phone view and three clickable rows locally, and schedules a rebind.
 * executeBindings registers viewModel.userInfo as observed field 0, so a change re-dirties bit 0
 * through onFieldChange. It fills text and avatar from the entity, but sets the row commands only
 * for a new model or a full rebind.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.vallelia.home.entity.UserInfoEntity;
import com.vallelia.home.ui.me.UserInfoViewModel;

/**
 * Binds activity_user_info: avatar, nickname, name and phone follow viewModel.userInfo; the account, third-party
 * and password rows run the view model's commands.
 */
public class UserInfoBinding extends ActivityUserInfoBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.avatarLayout, 8);
        sViewsWithIds.put(R.id.nicknameLayout, 9);
        sViewsWithIds.put(R.id.nameLayout, 10);
    }

    // bit 0: userInfo changed, bit 1: view model set, bit 2: full rebind
    private long mDirtyFlags = -1L;
    private final TextView phoneView;
    /**
     * Slots 5, 6 and 7, in the order executeBindings uses: account info, third-party binding,
     * reset password.
     */
    private final View[] rows = new View[3];

    public UserInfoBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 11, sIncludes, sViewsWithIds));
    }

    private UserInfoBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Local field count 1: the single observed field is userInfo, registered under id 0 in
        // executeBindings.
        super(component, root, 1, (View) bindings[8], (View) bindings[9], (View) bindings[10],
                (TextView) bindings[2], (TextView) bindings[3], (ImageView) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        avatarImage.setTag(null);
        nicknameView.setTag(null);
        nameView.setTag(null);
        phoneView = (TextView) bindings[4];
        phoneView.setTag(null);
        for (int i = 0; i < rows.length; i++) {
            rows[i] = (View) bindings[i + 5];
            rows[i].setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(UserInfoViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (7 != variableId) return false;
        setViewModel((UserInfoViewModel) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // fieldId 0 means the whole observable changed, which is what ObservableField.set reports;
        // other property ids are ignored.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserInfoViewModel vm = this.viewModel;
        ObservableField<UserInfoEntity> userInfo = vm == null ? null : vm.userInfo;
        // Registering on each pass moves the listener to the current model's userInfo, or drops it
        // when there is none.
        updateRegistration(0, userInfo);
        UserInfoEntity info = userInfo == null ? null : userInfo.get();
        // With no entity the views keep their previous text and image instead of being cleared.
        if (info != null) {
            TextViewBindingAdapter.setText(nicknameView, info.getMemberNickName());
            TextViewBindingAdapter.setText(nameView, info.getMemberName());
            // Shows the phone number, or the email when the phone is null; an empty phone string
            // is still shown.
            TextViewBindingAdapter.setText(phoneView, info.getPhoneNumber() != null ? info.getPhoneNumber() : info.getEmail());
            ImageLoader.setImageUri(avatarImage, info.getPhotoAccessPath(), R.drawable.logo);
        }
        // 6 covers bit 1 (new model) and bit 2 (full rebind), so a userInfo change alone (bit 0)
        // leaves the click commands as they are.
        if ((dirtyFlags & 6L) != 0) {
            ClickBindingAdapter.onClickCommand(rows[0], vm == null ? null : vm.openAccountInfoCommand, false);
            ClickBindingAdapter.onClickCommand(rows[1], vm == null ? null : vm.bindThirdPartyCommand, false);
            ClickBindingAdapter.onClickCommand(rows[2], vm == null ? null : vm.resetPasswordCommand, false);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
}
