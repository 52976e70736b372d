/*
 * Connects the fragment_set_passwd layout, with its included toolbar, to a SetPasswdViewModel. The
 * visibility icon, the confirm button and the toolbar take their commands from the model, and the
 * password field mirrors the model's password in both directions. Dirty bits in mDirtyFlags record
 * what changed: 0x2 for the password field, 0x4 for a new model, and 0x8 for a full rebind.
 * executeBindings consumes these bits group by group, then runs the toolbar binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.vallelia.home.ui.login.fragment.SetPasswdViewModel;

/** Binding of layout fragment_set_passwd. */
public class FragmentSetPasswdBinding extends ViewDataBinding {
    /**
     * Contained toolbar binding; invalidation, pending checks, the lifecycle owner and execution
     * are forwarded to it.
     */
    @NonNull
    public final ToolbarBinding includeToolbar;
    @NonNull
    public final EditText etPassword;
    @NonNull
    public final ImageView ivPasswordVisible;
    @NonNull
    public final TextView tvPasswordTip;
    @NonNull
    public final Button btnConfirm;

    /**
     * A null model binds null commands and null text, and makes the inverse listener drop edits.
     */
    @Bindable
    protected SetPasswdViewModel mViewModel;

    /**
     * The private constructor passes 2 for _localFieldCount, giving two observable registration
     * slots.
     */
    protected FragmentSetPasswdBinding(Object _bindingComponent, View _root, int _localFieldCount, ToolbarBinding includeToolbar, EditText etPassword, ImageView ivPasswordVisible, TextView tvPasswordTip, Button btnConfirm) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeToolbar = includeToolbar;
        this.etPassword = etPassword;
        this.ivPasswordVisible = ivPasswordVisible;
        this.tvPasswordTip = tvPasswordTip;
        this.btnConfirm = btnConfirm;
    }

    @Nullable
    public SetPasswdViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentSetPasswdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentSetPasswdBinding>inflateInternal(inflater, com.vallelia.home.R.layout.fragment_set_passwd, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSetPasswdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentSetPasswdBinding bind(@NonNull View view) {
        // Expects a view inflated from fragment_set_passwd; anything else fails the cast.
        return (FragmentSetPasswdBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.vallelia.home.R.layout.fragment_set_passwd);
    }

    private static final IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    static {
        // Six slots: root at 0, toolbar include at 1, then the field, the icon, the tip text and
        // the button at 2 to 5.
        sIncludes = new IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[] {"layout_toolbar"}, new int[] {1}, new int[] {com.vallelia.home.R.layout.layout_toolbar});
    }
    @NonNull
    private LinearLayout mboundView0;
    /**
     * Pushes each edit of etPassword into password; that set comes back as bit 0x2, and the echoed
     * identical text is skipped by the text adapter.
     */
    private androidx.databinding.InverseBindingListener etPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPassword);
            SetPasswdViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.password != null) {
                viewModel.password.set(callbackArg_0);
            }
        }
    };

    public FragmentSetPasswdBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentSetPasswdBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match the casts; a mismatch fails with ClassCastException.
        this(bindingComponent, root, 2, (ToolbarBinding) bindings[1], (EditText) bindings[2], (ImageView) bindings[3], (TextView) bindings[4], (Button) bindings[5]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the toolbar as a child binding so it follows this one's lifecycle.
        setContainedBinding(this.includeToolbar);
        this.etPassword.setTag(null);
        this.ivPasswordVisible.setTag(null);
        this.tvPasswordTip.setTag(null);
        this.btnConfirm.setTag(null);
        setRootTag(root);
        // Requests a full rebind, so the first pass also attaches the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is part of every mask in executeBindings, so it alone forces every group.
            mDirtyFlags = 0x8L;
        }
        includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (com.vallelia.home.BR.viewModel == variableId) {
            setViewModel((SetPasswdViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable SetPasswdViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 marks a model swap; both 0xc and 0xe include it, so commands, the toolbar
            // model and the text all refresh.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.vallelia.home.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slots 0 and 1 are tracked, and only for whole-object changes; a password set in
        // slot 1 becomes bit 0x2.
        if (fieldId == com.vallelia.home.BR._all && localFieldId < 2) {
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
        // Bits are taken and cleared together, so anything set during this pass waits for the
        // next.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SetPasswdViewModel viewModel = this.mViewModel;
        // 0xc is a model swap (0x4) or a full rebind (0x8); a password edit (0x2) misses it, so
        // commands are not rewired on typing.
        if ((dirtyFlags & 0xcL) != 0) {
            ClickBindingAdapter.onClickCommand(this.ivPasswordVisible, viewModel != null ? viewModel.togglePasswordVisibility : null, false);
            ClickBindingAdapter.onClickCommand(this.btnConfirm, viewModel != null ? viewModel.submitRegister : null, false);
            this.includeToolbar.setToolbarViewModel(viewModel != null ? viewModel.toolbarViewModel : null);
        }
        // 0xe adds the password bit. With flags 0x2, 0x2 & 0xe = 0x2, so the field is
        // re-registered and refreshed.
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.ObservableField<String> etPasswordField = viewModel != null ? viewModel.password : null;
            // Moves registration slot 1 to the current model's password, dropping the previous
            // field's listener.
            updateRegistration(1, etPasswordField);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, etPasswordField != null ? etPasswordField.get() : null);
        }
        // The watcher is attached only on a full rebind; it reads mViewModel when it fires, so a
        // later model swap needs no new watcher.
        if ((dirtyFlags & 0x8L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword, null, null, null, etPasswordandroidTextAttrChanged);
        }
        // Executes the toolbar's bindings after its model has been set above.
        executeBindingsOn(includeToolbar);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
}
