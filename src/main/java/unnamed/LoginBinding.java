/*
 * Binds the login screen to LoginViewModel. Seven command fields are attached as click or
 * checked-change handlers, and the account EditText is kept in two-way sync with
 * viewModel.account. Dirty bits are 0x1 for a change in the observed account field, 0x2 for a
 * replaced view model and 0x4 for a full invalidation. Setters and field callbacks set bits under
 * the lock and request a rebind. executeBindings snapshots and clears the bits, then updates only
 * the views those bits reach. The text watcher that carries edits back is installed only on a full
 * pass.
 */
package unnamed;

import com.vallelia.home.BR;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the login layout. It observes viewModel.account as local field 0 and writes
 * edits back to it.
 */
public class LoginBinding extends BaseLoginBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;

    static {
        // No included layouts.
        INCLUDES = null;
        // The checkbox and title ids have no binding expressions and are found by id into slots 9
        // and 10.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.checkbox, 9);
        VIEW_IDS.put(R.id.title, 10);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // Inverse Binding Event Handlers
    public InverseBindingListener mobileNumberandroidTextAttrChanged = new InverseBindingListener() {
        // Two-way path from the EditText text to viewModel.account. If viewModel or the field
        // is null, the edit is dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.account.get()
            //         is viewModel.account.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(accountEdit);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.account
            androidx.databinding.ObservableField viewModelMobileNumber = null;
            // viewModel
            com.vallelia.home.ui.login.LoginViewModel viewModel = LoginBinding.this.viewModel;
            // viewModel.account != null
            boolean viewModelMobileNumberJavaLangObjectNull = false;



            // The view model is read from the outer binding when the edit happens, so an edit goes
            // to whichever view model is current at that moment.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelMobileNumber = viewModel.account;

                viewModelMobileNumberJavaLangObjectNull = (viewModelMobileNumber) != (null);
                if (viewModelMobileNumberJavaLangObjectNull) {




                    // Setting the field notifies this binding through local field 0, which sets
                    // 0x1 and writes the same string back. TextViewBindingAdapter.setText leaves
                    // the text as is when it already matches.
                    viewModelMobileNumber.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };

    public LoginBinding(DataBindingComponent bindingComponent, View root) {
        // 11 binding slots: root 0, tagged views 1 to 8, and the two id-only views 9 and 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, INCLUDES, VIEW_IDS));
    }
    private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of locally observed fields, which is viewModel.account as local field
        // 0. The casts hand each slot to the base class field in constructor order.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[3]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            );
        // Clearing the tags that mapBindings used to locate these views leaves their tags free.
        this.loginButton.setTag(null);
        this.agreementCheckBox.setTag(null);
        this.accountEdit.setTag(null);
        this.placeholderView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.passwdLoginView.setTag(null);
        this.privacyPolicyView.setTag(null);
        this.registerView.setTag(null);
        this.serviceAgreementView.setTag(null);
        this.setRootTag(root);
        // Queues the first full bind, which also installs the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any bits with the full-invalidation bit; every mask in executeBindings
            // includes it.
            dirtyFlags = 0x4L;
        }
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 7 is the only variable this layout accepts; any other id returns false without
        // changing state.
        if (7 == variableId) {
            setViewModel((com.vallelia.home.ui.login.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(com.vallelia.home.ui.login.LoginViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Marks the view model as replaced, so commands, the account registration and the text
            // are all re-read.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is always the ObservableField<String> registered by
                // updateRegistration(0, ...), so the cast matches what was registered.
                return onChangeViewModelMobileNumber((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMobileNumber(androidx.databinding.ObservableField<java.lang.String> ViewModelMobileNumber, int fieldId) {
        // Only a whole-field change (BR._all), which is how ObservableField.set notifies, marks
        // the text as dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // All locals start as null, so a null view model clears the text and passes null commands
        // to every adapter.
        androidx.databinding.ObservableField<java.lang.String> viewModelMobileNumber = null;
        com.vallelia.home.ui.login.LoginViewModel viewModel = this.viewModel;


        java.lang.String viewModelMobileNumberGet = null;
        BindingCommand<Boolean> viewModelCheckedChangeCommand = null;
        BindingCommand viewModelRegisterCommand = null;
        BindingCommand viewModelServiceAgreementCommand = null;
        BindingCommand viewModelPrivacyPolicyCommand = null;
        BindingCommand viewModelPwdLoginCommand = null;
        BindingCommand viewModelPlaceholderCommand = null;
        BindingCommand viewModelPhoneCodeCommand = null;

        // Any of the three bits makes this branch re-read the account field.
        long dirtyFlagsAndBatch6 = dirtyFlags & 0x7L;
        if (dirtyFlagsAndBatch6 != 0) {


            // Commands are re-read only when the view model was replaced or fully invalidated. An
            // account-only change (0x1) leaves them null, but the 0x6 check below then skips
            // applying them too.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.checkedChangeCommand
                        viewModelCheckedChangeCommand = viewModel.checkedChangeCommand;
                        // read viewModel.registerCommand
                        viewModelRegisterCommand = viewModel.registerCommand;
                        // read viewModel.serviceAgreementCommand
                        viewModelServiceAgreementCommand = viewModel.serviceAgreementCommand;
                        // read viewModel.privacyPolicyCommand
                        viewModelPrivacyPolicyCommand = viewModel.privacyPolicyCommand;
                        // read viewModel.passwdLoginCommand
                        viewModelPwdLoginCommand = viewModel.passwdLoginCommand;
                        // read viewModel.wechatLoginCommand
                        viewModelPlaceholderCommand = viewModel.wechatLoginCommand;
                        // read viewModel.phoneCodeCommand
                        viewModelPhoneCodeCommand = viewModel.phoneCodeCommand;
                    }
            }


            // read viewModel.account
            viewModelMobileNumber = (viewModel != null) ? viewModel.account : null;
            // Points local field 0 at the current account field and drops observation of any
            // previous one; a null field just stops observing.
            updateRegistration(0, viewModelMobileNumber);


            // read viewModel.account.get()
            viewModelMobileNumberGet = (viewModelMobileNumber != null) ? viewModelMobileNumber.get() : null;
        }
        // Handlers are reattached only when the commands may have changed, not on every keystroke
        // that marks 0x1.
        if ((dirtyFlags & 0x6L) != 0) {

            ClickBindingAdapter.onClickCommand(this.loginButton, viewModelPhoneCodeCommand, false);
            CheckedBindingAdapter.setCheckedChanged(this.agreementCheckBox, viewModelCheckedChangeCommand);
            ClickBindingAdapter.onClickCommand(this.placeholderView, viewModelPlaceholderCommand, false);
            ClickBindingAdapter.onClickCommand(this.passwdLoginView, viewModelPwdLoginCommand, false);
            ClickBindingAdapter.onClickCommand(this.privacyPolicyView, viewModelPrivacyPolicyCommand, false);
            ClickBindingAdapter.onClickCommand(this.registerView, viewModelRegisterCommand, false);
            ClickBindingAdapter.onClickCommand(this.serviceAgreementView, viewModelServiceAgreementCommand, false);
        }
        // Any bit refreshes the text. For example, typing sets the field, which sets 0x1; then 0x1
        // & 0x7 is not 0 and setText runs with the typed string.
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.accountEdit, viewModelMobileNumberGet);
        }
        // The watcher does not depend on the view model, so it is attached only on a full pass,
        // from the constructor or invalidateAll; later passes reuse it.
        if ((dirtyFlags & 0x4L) != 0) {

            // Only the after-change listener is supplied; the before, on and after text callbacks
            // are null.
            TextViewBindingAdapter.setTextWatcher(this.accountEdit, null, null, null, mobileNumberandroidTextAttrChanged);
        }
    }
    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.account
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
