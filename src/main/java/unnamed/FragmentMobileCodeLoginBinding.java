/*
 * Binds fragment_mobile_code_login to a MobileCodeLoginViewModel, with the code field bound both
 * ways to viewModel.passCode. Three dirty bits drive executeBindings: 0x1 passCode changed, 0x2
 * model set, 0x4 full rebind. Model-to-view flow goes through updateRegistration and setText;
 * view-to-model flow goes through codeEditandroidTextAttrChanged. That listener is attached only
 * by a pass with bit 0x4 set, which the constructor's invalidateAll provides. The login and help
 * click commands are re-wired only when the model changes or on a full rebind.
 */
package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.vallelia.home.ui.login.fragment.MobileCodeLoginViewModel;

/** Binding of layout fragment_mobile_code_login: maps its tagged views and binds them to the view model. */
public class FragmentMobileCodeLoginBinding extends MobileCodeLoginBinding {
    private static final IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    static {
        sIncludes = null;
    }
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Pushes each edit of codeEdit into viewModel.passCode; mViewModel is read at change time, so
     * a model set later is picked up.
     */
    private androidx.databinding.InverseBindingListener codeEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(codeEdit);
            MobileCodeLoginViewModel viewModel = mViewModel;
            // Without a model or its passCode field the typed text is not stored anywhere.
            if (viewModel != null && viewModel.passCode != null) {
                viewModel.passCode.set(callbackArg_0);
            }
        }
    };

    public FragmentMobileCodeLoginBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 root, 1 phone text, 2 code field, 3 countdown text, 4 login button, 5 help
        // text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentMobileCodeLoginBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, passCode, occupies observable slot 0.
        super(bindingComponent, root, 1, (TextView) bindings[1], (EditText) bindings[2], (TextView) bindings[3], (Button) bindings[4], (TextView) bindings[5]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.phoneText.setTag(null);
        this.codeEdit.setTag(null);
        this.countDownText.setTag(null);
        this.loginButton.setTag(null);
        this.helpText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the full-rebind bit, the only one that installs the text watcher.
            mDirtyFlags = 0x4L;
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
        if (com.vallelia.home.BR.viewModel == variableId) {
            setViewModel((MobileCodeLoginViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable MobileCodeLoginViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x2 re-wires the clicks and re-reads passCode without reinstalling the watcher.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.vallelia.home.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-object change on slot 0 counts; a change reported for a single property id
        // is ignored.
        if (fieldId == com.vallelia.home.BR._all && localFieldId < 1) {
            synchronized(this) {
                // localFieldId is always 0 here, so this sets bit 0x1.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MobileCodeLoginViewModel viewModel = this.mViewModel;
        // 0x6 is bits 0x2 and 0x4; a passCode change alone (0x1) leaves the click listeners as
        // they are.
        if ((dirtyFlags & 0x6L) != 0) {
            ClickBindingAdapter.onClickCommand(this.loginButton, viewModel != null ? viewModel.loginCommand : null, false);
            ClickBindingAdapter.onClickCommand(this.helpText, viewModel != null ? viewModel.helpCommand : null, false);
        }
        // 0x7 means any bit: e.g. a mask of 0x1 after typing still re-registers slot 0 and writes
        // passCode back into the field.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.ObservableField<String> codeEditField = viewModel != null ? viewModel.passCode : null;
            // Keeps observable slot 0 on the current passCode field, or clears it when there is no
            // model.
            updateRegistration(0, codeEditField);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeEdit, codeEditField != null ? codeEditField.get() : null);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Only the after-change hook is given; the three null arguments leave the before and
            // on-change hooks empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.codeEdit, null, null, null, codeEditandroidTextAttrChanged);
        }
    }
    /**
     * All ones so a pass is pending at once; the constructor's invalidateAll then sets 0x4, which
     * makes the first pass attach the watcher.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
