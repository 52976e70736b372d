/*
 * Binding for the password login fragment. The class holds the ten bound views and also does the
 * binding work itself. The static inflate and bind methods build an instance for
 * fragment_passwd_login. Setting a view model, or a change in one of its observable text fields,
 * sets bits in mDirtyFlags and asks for a rebind. executeBindings then attaches click and checked
 * commands, copies the account and password text into the edit texts, and attaches watchers that
 * write typed text back. The included toolbar binding receives every invalidation, pending check,
 * lifecycle owner and execution passed to this binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.vallelia.home.ui.login.fragment.PasswdLoginViewModel;

/** Binding of layout fragment_passwd_login. */
public class FragmentPasswdLoginBinding extends ViewDataBinding {
    /**
     * The binding of the included toolbar layout. setContainedBinding makes it a child of this
     * binding.
     */
    @NonNull
    public final ToolbarBinding include;
    @NonNull
    public final EditText etAccount;
    @NonNull
    public final EditText etPassword;
    @NonNull
    public final ImageView ivPasswordEye;
    @NonNull
    public final CheckBox cbAgreement;
    @NonNull
    public final TextView tvServiceAgreement;
    @NonNull
    public final TextView tvPrivacyPolicy;
    @NonNull
    public final Button btnLogin;
    @NonNull
    public final TextView tvForgetPassword;
    @NonNull
    public final TextView tvRegister;

    /**
     * The view model that every binding expression and both inverse listeners read. It changes
     * only through setViewModel or setVariable.
     */
    @Bindable
    protected PasswdLoginViewModel mViewModel;

    /**
     * Stores the views resolved by the private constructor. The local field count is passed on so
     * ViewDataBinding can keep that many observable slots.
     */
    protected FragmentPasswdLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, ToolbarBinding include, EditText etAccount, EditText etPassword, ImageView ivPasswordEye, CheckBox cbAgreement, TextView tvServiceAgreement, TextView tvPrivacyPolicy, Button btnLogin, TextView tvForgetPassword, TextView tvRegister) {
        super(_bindingComponent, _root, _localFieldCount);
        this.include = include;
        this.etAccount = etAccount;
        this.etPassword = etPassword;
        this.ivPasswordEye = ivPasswordEye;
        this.cbAgreement = cbAgreement;
        this.tvServiceAgreement = tvServiceAgreement;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.btnLogin = btnLogin;
        this.tvForgetPassword = tvForgetPassword;
        this.tvRegister = tvRegister;
    }

    @Nullable
    public PasswdLoginViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates fragment_passwd_login through the default DataBindingComponent. attachToRoot
     * decides whether the new view is added to root.
     */
    @NonNull
    public static FragmentPasswdLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentPasswdLoginBinding>inflateInternal(inflater, com.vallelia.home.R.layout.fragment_passwd_login, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPasswdLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the caller must add the returned root view itself.
        return inflate(inflater, null, false);
    }

    public static FragmentPasswdLoginBinding bind(@NonNull View view) {
        // The result is cast to this class, so the view must come from fragment_passwd_login.
        return (FragmentPasswdLoginBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.vallelia.home.R.layout.fragment_passwd_login);
    }

    private static final IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    static {
        // Eleven slots cover indices 0–10. Slot 0's include puts layout_toolbar at index 1, which
        // becomes the include field.
        sIncludes = new IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[] {"layout_toolbar"}, new int[] {1}, new int[] {com.vallelia.home.R.layout.layout_toolbar});
    }
    @NonNull
    private LinearLayout mboundView0;
    /**
     * Two-way path: the text of etAccount is copied into viewModel.identityName. Nothing is
     * written while the view model or the field is null.
     */
    private androidx.databinding.InverseBindingListener etAccountandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etAccount);
            // The view model is read once, so the null check and the write use the same object.
            PasswdLoginViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.identityName != null) {
                viewModel.identityName.set(callbackArg_0);
            }
        }
    };
    /**
     * Same pattern for etPassword, which writes into viewModel.password.
     */
    private androidx.databinding.InverseBindingListener etPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPassword);
            PasswdLoginViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.password != null) {
                viewModel.password.set(callbackArg_0);
            }
        }
    };

    public FragmentPasswdLoginBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentPasswdLoginBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local observable slots. Slots 1 and 2 are registered in executeBindings for
        // identityName and password.
        this(bindingComponent, root, 3, (ToolbarBinding) bindings[1], (EditText) bindings[2], (EditText) bindings[3], (ImageView) bindings[4], (CheckBox) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (Button) bindings[8], (TextView) bindings[9], (TextView) bindings[10]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Tags used by mapBindings to find these views are cleared once the views are resolved.
        this.mboundView0.setTag(null);
        setContainedBinding(this.include);
        this.etAccount.setTag(null);
        this.etPassword.setTag(null);
        this.ivPasswordEye.setTag(null);
        this.cbAgreement.setTag(null);
        this.tvServiceAgreement.setTag(null);
        this.tvPrivacyPolicy.setTag(null);
        this.btnLogin.setTag(null);
        this.tvForgetPassword.setTag(null);
        this.tvRegister.setTag(null);
        setRootTag(root);
        // Turns the all-ones initial flags into 0x10, so the first pass attaches the commands,
        // texts and watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is the full-rebind bit. It matches every mask in executeBindings, and the
            // toolbar is invalidated with it.
            mDirtyFlags = 0x10L;
        }
        include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in the included toolbar is reported as pending here too.
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id other than viewModel is rejected with false and changes nothing.
        if (com.vallelia.home.BR.viewModel == variableId) {
            setViewModel((PasswdLoginViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable PasswdLoginViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x8 marks the view model replaced. It reaches masks 0x18, 0x1a and 0x1c, but the
            // 0x10-only watcher branches are skipped.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.vallelia.home.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The toolbar receives the same lifecycle owner, so its own bindings follow the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-object change from slots 0–2 marks bits. For example, a password change on
        // slot 2 sets 1L << 2 = 0x4; other field ids return false.
        if (fieldId == com.vallelia.home.BR._all && localFieldId < 3) {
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
            // Bits are copied and reset inside the lock, so a change made during execution is kept
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PasswdLoginViewModel viewModel = this.mViewModel;
        // Commands are rebound only when the view model is replaced or on a full rebind. A null
        // view model passes null commands to every adapter.
        if ((dirtyFlags & 0x18L) != 0) {
            ClickBindingAdapter.onClickCommand(this.ivPasswordEye, viewModel != null ? viewModel.togglePasswordCommand : null, false);
            // Ties checked changes on the agreement box to agreementChangeCommand, in the same way
            // the clicks are tied through ClickBindingAdapter.
            CheckedBindingAdapter.setCheckedChanged(this.cbAgreement, viewModel != null ? viewModel.agreementChangeCommand : null);
            ClickBindingAdapter.onClickCommand(this.tvServiceAgreement, viewModel != null ? viewModel.serviceAgreementCommand : null, false);
            ClickBindingAdapter.onClickCommand(this.tvPrivacyPolicy, viewModel != null ? viewModel.privacyPolicyCommand : null, false);
            ClickBindingAdapter.onClickCommand(this.btnLogin, viewModel != null ? viewModel.loginCommand : null, false);
            ClickBindingAdapter.onClickCommand(this.tvForgetPassword, viewModel != null ? viewModel.forgetPasswordCommand : null, false);
            ClickBindingAdapter.onClickCommand(this.tvRegister, viewModel != null ? viewModel.registerCommand : null, false);
            // Hands the toolbar its own view model. The toolbar's views are updated when
            // executeBindingsOn runs it below.
            this.include.setToolbarViewModel(viewModel != null ? viewModel.toolbarViewModel : null);
        }
        // Example: an identityName change gives flags of 0x2, and 0x2 & 0x1a = 0x2, so only
        // etAccount is updated. 0x2 & 0x18 and 0x2 & 0x1c are both 0.
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.ObservableField<String> etAccountField = viewModel != null ? viewModel.identityName : null;
            // Slot 1 now listens to the current identityName field, or to nothing when it is null,
            // so later changes come back through onFieldChange.
            updateRegistration(1, etAccountField);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAccount, etAccountField != null ? etAccountField.get() : null);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            androidx.databinding.ObservableField<String> etPasswordField = viewModel != null ? viewModel.password : null;
            // Same re-registration for the password field on slot 2, which feeds bit 0x4.
            updateRegistration(2, etPasswordField);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, etPasswordField != null ? etPasswordField.get() : null);
        }
        // Watchers are attached only on a full rebind, so a new view model reuses the listeners
        // already in place.
        if ((dirtyFlags & 0x10L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAccount, null, null, null, etAccountandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword, null, null, null, etPasswordandroidTextAttrChanged);
        }
        // Runs the included toolbar binding after this binding has set the toolbar's view model.
        executeBindingsOn(include);
    }
    /**
     * All bits stay set until the constructor's invalidateAll narrows them to 0x10.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
