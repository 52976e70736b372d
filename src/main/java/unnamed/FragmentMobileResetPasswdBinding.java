/*
 * Binding for the reset-password fragment that joins its two edit texts, two buttons and an
 * included toolbar to a MobileResetPasswdViewModel. Setters and field-change callbacks only set
 * bits in mDirtyFlags and ask for a rebind. executeBindings later reads and clears those bits and
 * pushes only the affected values to the views. The two inverse listeners carry typed text back
 * into the view model's observable fields. Invalidation, pending checks, lifecycle owner and
 * execution are all passed on to the included toolbar binding.
 */
package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import com.vallelia.home.ui.login.fragment.MobileResetPasswdViewModel;

/** Binding of layout fragment_mobile_reset_passwd: maps its tagged views and binds them to the view model. */
public class FragmentMobileResetPasswdBinding extends MobileResetPasswdBinding {
    private static final IncludedLayouts sIncludes;
    /**
     * Null means no views are looked up by id, so every bound view comes from a layout tag or from
     * the include.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    static {
        // Six binding slots cover indices 0–5. Slot 0's include places layout_toolbar at index 1,
        // which the private constructor casts to ToolbarBinding.
        sIncludes = new IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[] {"layout_toolbar"}, new int[] {1}, new int[] {com.vallelia.home.R.layout.layout_toolbar});
    }
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Two-way path: when passwordEdit's text changes, the text is copied into
     * viewModel.mobileNumber. Nothing is written while the view model or that field is null.
     */
    private androidx.databinding.InverseBindingListener passwordEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(passwordEdit);
            // The view model is read once into a local, so the null check and the set act on the
            // same object even if setViewModel runs in between.
            MobileResetPasswdViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.mobileNumber != null) {
                viewModel.mobileNumber.set(callbackArg_0);
            }
        }
    };
    /**
     * Same pattern for confirmPasswordEdit, which writes into viewModel.mobileCode.
     */
    private androidx.databinding.InverseBindingListener confirmPasswordEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(confirmPasswordEdit);
            MobileResetPasswdViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.mobileCode != null) {
                viewModel.mobileCode.set(callbackArg_0);
            }
        }
    };

    public FragmentMobileResetPasswdBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentMobileResetPasswdBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local observable slots. executeBindings registers slot 1 (mobileNumber) and slot 2
        // (mobileCode), which match bits 0x2 and 0x4 set in onFieldChange.
        super(bindingComponent, root, 3, (ToolbarBinding) bindings[1], (EditText) bindings[2], (EditText) bindings[3], (Button) bindings[4], (Button) bindings[5]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tags that mapBindings used to find these views, once the views are resolved.
        this.mboundView0.setTag(null);
        // Links the included toolbar binding to this one as its container.
        setContainedBinding(this.includeToolbar);
        this.passwordEdit.setTag(null);
        this.confirmPasswordEdit.setTag(null);
        this.countDownButton.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with the full-rebind bit, so the first pass runs
        // every branch.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The flags are assigned rather than ORed, because 0x10 alone matches every mask in
            // executeBindings (0x18, 0x1a, 0x1c and 0x10).
            mDirtyFlags = 0x10L;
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
        // Pending work in the included toolbar also counts as pending here.
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (com.vallelia.home.BR.viewModel == variableId) {
            setViewModel((MobileResetPasswdViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable MobileResetPasswdViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x8 marks a replaced view model. It falls inside masks 0x18, 0x1a and 0x1c but not
            // 0x10, so the text watchers are not attached again.
            mDirtyFlags |= 0x8L;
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
        // Only whole-object changes from slots 0–2 set a bit. For example, a mobileNumber change
        // on slot 1 sets 1L << 1 = 0x2.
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
            // The bits are taken and zeroed inside one lock, so a change that arrives during this
            // pass sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MobileResetPasswdViewModel viewModel = this.mViewModel;
        if ((dirtyFlags & 0x18L) != 0) {
            ClickBindingAdapter.onClickCommand(this.countDownButton, viewModel != null ? viewModel.sendCodeCommand : null, false);
            ClickBindingAdapter.onClickCommand(this.submitButton, viewModel != null ? viewModel.verifyCodeCommand : null, false);
            this.includeToolbar.setToolbarViewModel(viewModel != null ? viewModel.toolbarViewModel : null);
        }
        // Example: flags of 0x2 alone give 0x2 & 0x1a = 0x2, so only passwordEdit's text is
        // refreshed. The 0x18 and 0x1c branches are skipped.
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.ObservableField<String> passwordEditField = viewModel != null ? viewModel.mobileNumber : null;
            // Moves the slot-1 listener onto the current field, or drops it when the field is
            // null, so later changes reach onFieldChange.
            updateRegistration(1, passwordEditField);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordEdit, passwordEditField != null ? passwordEditField.get() : null);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            androidx.databinding.ObservableField<String> confirmPasswordEditField = viewModel != null ? viewModel.mobileCode : null;
            updateRegistration(2, confirmPasswordEditField);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmPasswordEdit, confirmPasswordEditField != null ? confirmPasswordEditField.get() : null);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Watchers are attached only on a full rebind, not on every data or view model change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordEdit, null, null, null, passwordEditandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.confirmPasswordEdit, null, null, null, confirmPasswordEditandroidTextAttrChanged);
        }
        // Runs the toolbar binding's pending work after this binding's own views are updated.
        executeBindingsOn(includeToolbar);
    }
    /**
     * All bits stay set until the constructor's invalidateAll replaces them.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
