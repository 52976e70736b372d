/*
 * Binds an account screen's views to an AccountInfoViewModel: the view model's observable user
 * info fills the email and phone fields, and two of its commands become click handlers on the
 * cancel image and the unsubscribe text. All state is a bit mask in dirtyFlags, where 1 means the
 * user-info value changed, 2 means a new view model was set and 4 means everything was
 * invalidated. Setters and change callbacks only set bits and request a rebind. executeBindings
 * later takes the bits and refreshes just the views they affect.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.vallelia.home.entity.UserInfoEntity;
import com.vallelia.home.ui.me.AccountInfoViewModel;

public class AccountInfoBinding extends AccountInfoBindingBase {


    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by these ids go into slots 5 to 7 of the 8-slot array that mapBindings builds,
     * and the private constructor casts each slot to its view type by position.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.micom_account_top_tv, 5);
        sViewsWithIds.put(R.id.micom_account_row1_tv, 6);
        sViewsWithIds.put(R.id.et_pre_account_email, 7);
    }

    public final ConstraintLayout rootLayout;

    /**
     * Starts with every bit set, and the constructor's invalidateAll call then sets it to 4.
     */
    public long dirtyFlags = -1L;

    public AccountInfoBinding(DataBindingComponent lViewDataBindings, View pView) {
        this(lViewDataBindings, pView, ViewDataBinding.mapBindings(lViewDataBindings, pView, 8, sIncludes, sViewsWithIds));
    }

    private AccountInfoBinding(DataBindingComponent lViewDataBindings, View pView, Object[] pBindings) {
        super(lViewDataBindings, pView, 1,
                (Button) pBindings[7], (EditText) pBindings[4], (EditText) pBindings[3], (ImageView) pBindings[1],
                (TextView) pBindings[5], (TextView) pBindings[6], (TextView) pBindings[2]);
        this.emailEditText.setTag(null);
        this.phoneEditText.setTag(null);
        this.cancelImage.setTag(null);
        this.rootLayout = (ConstraintLayout) pBindings[0];
        this.rootLayout.setTag(null);
        this.unsubscribeText.setTag(null);
        this.setRootTag(pView);
        // Marks everything dirty, so the first executeBindings fills both texts and installs both
        // click commands.
        this.invalidateAll();
    }


    @Override
    public void executeBindings() {
        long lDirtyFlags;
        // Reading and clearing the flags under the lock means a change that arrives while bindings
        // run sets new bits for the next pass instead of being lost.
        synchronized (this) {
            lDirtyFlags = dirtyFlags;
            dirtyFlags = 0L;
        }

        AccountInfoViewModel lViewModel = this.viewModel;

        String lUserEntityPhoneNumber = null;
        String lUserEntityEmail = null;
        // Any of bits 1, 2 or 4 requires the user info to be read again. For example, a user-info
        // change alone gives flags 1, so 1 & 7 updates the texts, while 1 & 6 is 0 and the
        // commands stay as they were installed.
        final long lDirtyUser = lDirtyFlags & 7;
        BindingCommand lUnsubBindingCommand = null;
        BindingCommand lCancelBindingCommand = null;
        if (lDirtyUser != 0) {
            // Commands are read only when the view model was replaced or everything was
            // invalidated. With no view model they stay null, and null is then passed to the click
            // adapter.
            if ((lDirtyFlags & 6L) != 0 && lViewModel != null){
                lUnsubBindingCommand = lViewModel.unsubscribeCommand;
                lCancelBindingCommand = lViewModel.clickCommand;
            }

            ObservableField<UserInfoEntity> lUserInfo = null;

            if (lViewModel != null) {
                lUserInfo = lViewModel.userInfo;
            }
            // Registers the userInfo observable as local field 0, or drops the registration when
            // it is null. Its change notices come back through onFieldChange with id 0 and set bit
            // 1.
            this.updateRegistration(0, lUserInfo);
            UserInfoEntity lUserInfoEntity = null;
            if (lUserInfo != null) {
                lUserInfoEntity = lUserInfo.get();
            }


            if (lUserInfoEntity != null) {
                lUserEntityEmail = lUserInfoEntity.getEmail();

                lUserEntityPhoneNumber = lUserInfoEntity.getPhoneNumber();
            }

        }
        if (lDirtyUser != 0){
            TextViewBindingAdapter.setText(this.emailEditText, lUserEntityEmail);
            TextViewBindingAdapter.setText(this.phoneEditText, lUserEntityPhoneNumber);
        }

        if ((lDirtyFlags & 6L) != 0){
            // 添加监听
            ClickBindingAdapter.onClickCommand(cancelImage, lCancelBindingCommand, false);
            ClickBindingAdapter.onClickCommand(unsubscribeText, lUnsubBindingCommand, false);
        }
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone is enough, because both masks that executeBindings tests (7 and 6)
            // include it.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    /**
     * 对variableId进行分类选择，来选择正确的setVariable
     */
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet;
        // Id 7 is the only variable this binding accepts; any other id returns false and changes
        // nothing.
        if (7 == variableId) {
            setViewModel((AccountInfoViewModel) value);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(AccountInfoViewModel pViewModel) {
        this.viewModel = pViewModel;
        synchronized (this) {
            // Bit 2 triggers both the text refresh (mask 7) and the command rebinding (mask 6).
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelUserInfoEntity((ObservableField<UserInfoEntity>) obj, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelUserInfoEntity(ObservableField<UserInfoEntity> pUserEntity,
                                                    int pFieldId) {
        switch (pFieldId) {
            // Only field id 0 on the user-info observable sets bit 1; any other id returns false
            // and leaves the flags untouched.
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }
}
