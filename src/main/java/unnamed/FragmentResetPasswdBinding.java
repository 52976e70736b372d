/*
 * Connects the fragment_reset_passwd layout, with its included toolbar, to a ResetPasswdViewModel.
 * The submit button and the toolbar take their commands from the model, and the two password
 * fields mirror the model's password and confirmPassword fields in both directions. Setters and
 * field events only set bits in mDirtyFlags and request a rebind. executeBindings takes the bits,
 * updates each group whose mask matches, and finally runs the toolbar binding's own pending work.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textfield.TextInputLayout;
import com.vallelia.home.ui.login.fragment.ResetPasswdViewModel;

/** Binding of layout fragment_reset_passwd. */
public class FragmentResetPasswdBinding extends ViewDataBinding {
    /**
     * Contained toolbar binding; invalidateAll, hasPendingBindings, setLifecycleOwner and
     * executeBindings all pass through to it.
     */
    @NonNull
    public final ToolbarBinding include;
    @NonNull
    public final TextInputLayout tilPassword;
    @NonNull
    public final EditText etPassword;
    @NonNull
    public final TextInputLayout tilConfirmPassword;
    @NonNull
    public final EditText etConfirmPassword;
    @NonNull
    public final Button btnSubmit;

    /**
     * Snapshotted at the start of every pass and read live by the inverse listeners; a null model
     * binds null commands and null text.
     */
    @Bindable
    protected ResetPasswdViewModel mViewModel;

    protected FragmentResetPasswdBinding(Object _bindingComponent, View _root, int _localFieldCount, ToolbarBinding include, TextInputLayout tilPassword, EditText etPassword, TextInputLayout tilConfirmPassword, EditText etConfirmPassword, Button btnSubmit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.include = include;
        this.tilPassword = tilPassword;
        this.etPassword = etPassword;
        this.tilConfirmPassword = tilConfirmPassword;
        this.etConfirmPassword = etConfirmPassword;
        this.btnSubmit = btnSubmit;
    }

    @Nullable
    public ResetPasswdViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentResetPasswdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates fragment_reset_passwd using the default binding component.
        return ViewDataBinding.<FragmentResetPasswdBinding>inflateInternal(inflater, com.vallelia.home.R.layout.fragment_reset_passwd, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentResetPasswdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentResetPasswdBinding bind(@NonNull View view) {
        // The cast holds only for a view inflated from fragment_reset_passwd.
        return (FragmentResetPasswdBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.vallelia.home.R.layout.fragment_reset_passwd);
    }

    private static final IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    static {
        // Seven slots: the root LinearLayout at 0, the toolbar include at 1, then the two input
        // layouts, two fields and the button at 2 to 6.
        sIncludes = new IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[] {"layout_toolbar"}, new int[] {1}, new int[] {com.vallelia.home.R.layout.layout_toolbar});
    }
    @NonNull
    private LinearLayout mboundView0;
    /**
     * Copies etPassword's text into the model's password field on each edit. The set returns
     * through onFieldChange as bit 0x2, and the following pass writes back identical text, which
     * the text adapter skips.
     */
    private androidx.databinding.InverseBindingListener etPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPassword);
            ResetPasswdViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.password != null) {
                viewModel.password.set(callbackArg_0);
            }
        }
    };
    /**
     * Same route for etConfirmPassword into confirmPassword, returning as bit 0x4.
     */
    private androidx.databinding.InverseBindingListener etConfirmPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etConfirmPassword);
            ResetPasswdViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.confirmPassword != null) {
                viewModel.confirmPassword.set(callbackArg_0);
            }
        }
    };

    public FragmentResetPasswdBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentResetPasswdBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts rely on the slot order above; a mismatch throws ClassCastException.
        this(bindingComponent, root, 3, (ToolbarBinding) bindings[1], (TextInputLayout) bindings[2], (EditText) bindings[3], (TextInputLayout) bindings[4], (EditText) bindings[5], (Button) bindings[6]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes the toolbar binding a child, so it is executed as part of this one.
        setContainedBinding(this.include);
        this.tilPassword.setTag(null);
        this.etPassword.setTag(null);
        this.tilConfirmPassword.setTag(null);
        this.etConfirmPassword.setTag(null);
        this.btnSubmit.setTag(null);
        setRootTag(root);
        // Ends construction with a full-rebind request so the first pass fills the fields and
        // attaches both watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 alone is enough because every mask in executeBindings includes it.
            mDirtyFlags = 0x10L;
        }
        include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending while any bit remains, or while the toolbar binding has work of its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any other variable id, so the caller knows it was not applied.
        if (com.vallelia.home.BR.viewModel == variableId) {
            setViewModel((ResetPasswdViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable ResetPasswdViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x8 marks a new model, which refreshes the submit command, the toolbar model and
            // both fields on the next pass.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.vallelia.home.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Counts only whole-object notifications from slots 0 to 2: password (slot 1) sets 0x2 and
        // confirmPassword (slot 2) sets 0x4.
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
        // Swapping the bits out under the lock lets changes during this pass queue up for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ResetPasswdViewModel viewModel = this.mViewModel;
        // 0x18 means a model swap or a full rebind; field edits alone leave the command untouched.
        if ((dirtyFlags & 0x18L) != 0) {
            ClickBindingAdapter.onClickCommand(this.btnSubmit, viewModel != null ? viewModel.submitReset : null, false);
            this.include.setToolbarViewModel(viewModel != null ? viewModel.toolbarViewModel : null);
        }
        // 0x1a reacts to the password bit as well. With flags 0x4, 0x4 & 0x1a is 0, so only the
        // confirm field below refreshes.
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.ObservableField<String> etPasswordField = viewModel != null ? viewModel.password : null;
            // Repoints slot 1 at the current model's password field, so its changes raise bit 0x2.
            updateRegistration(1, etPasswordField);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, etPasswordField != null ? etPasswordField.get() : null);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            androidx.databinding.ObservableField<String> etConfirmPasswordField = viewModel != null ? viewModel.confirmPassword : null;
            // Repoints slot 2 at confirmPassword, so its changes raise bit 0x4.
            updateRegistration(2, etConfirmPasswordField);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etConfirmPassword, etConfirmPasswordField != null ? etConfirmPasswordField.get() : null);
        }
        // Both watchers are attached once per full rebind; since they look up mViewModel when they
        // fire, a later model swap still reaches the right fields.
        if ((dirtyFlags & 0x10L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword, null, null, null, etPasswordandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etConfirmPassword, null, null, null, etConfirmPasswordandroidTextAttrChanged);
        }
        executeBindingsOn(include);
    }
    /**
     * All bits set until the constructor's invalidateAll replaces them with 0x10.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
