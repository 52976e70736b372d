/*
 * Connects the fragment_register layout, with its embedded toolbar binding, to a
 * RegisterViewModel. Commands for clicks, the checkbox and the toolbar come from the model, and
 * the phone and code fields stay in step with the model in both directions. Any change only sets
 * bits in mDirtyFlags and requests a rebind; executeBindings then takes those bits and redoes only
 * the parts whose mask they hit. Typing flows into the model's observable fields through the two
 * inverse listeners, and their change events return through onFieldChange as dirty bits.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.vallelia.home.ui.login.fragment.RegisterViewModel;

/** Binding of layout fragment_register. */
public class FragmentRegisterBinding extends ViewDataBinding {
    /**
     * Included toolbar binding, held as a contained child, so invalidation, pending checks, the
     * lifecycle owner and execution are all forwarded to it below.
     */
    @NonNull
    public final ToolbarBinding include;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final EditText etCode;
    @NonNull
    public final Button btnSendCode;
    @NonNull
    public final TextView tvUnReceiveCode;
    @NonNull
    public final CheckBox cbAgreement;
    @NonNull
    public final TextView tvServiceAgreement;
    @NonNull
    public final TextView tvPrivacyPolicy;
    @NonNull
    public final Button btnNext;

    /**
     * Read once at the start of each executeBindings pass and again by the inverse listeners at
     * change time; while it is null every command and text binds as null.
     */
    @Bindable
    protected RegisterViewModel mViewModel;

    /**
     * _localFieldCount sizes the base class's table of observable registrations; the private
     * constructor passes 3.
     */
    protected FragmentRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount, ToolbarBinding include, EditText etPhone, EditText etCode, Button btnSendCode, TextView tvUnReceiveCode, CheckBox cbAgreement, TextView tvServiceAgreement, TextView tvPrivacyPolicy, Button btnNext) {
        super(_bindingComponent, _root, _localFieldCount);
        this.include = include;
        this.etPhone = etPhone;
        this.etCode = etCode;
        this.btnSendCode = btnSendCode;
        this.tvUnReceiveCode = tvUnReceiveCode;
        this.cbAgreement = cbAgreement;
        this.tvServiceAgreement = tvServiceAgreement;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.btnNext = btnNext;
    }

    @Nullable
    public RegisterViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentRegisterBinding>inflateInternal(inflater, com.vallelia.home.R.layout.fragment_register, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The cast assumes the view was inflated from fragment_register.
     */
    public static FragmentRegisterBinding bind(@NonNull View view) {
        return (FragmentRegisterBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.vallelia.home.R.layout.fragment_register);
    }

    private static final IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    static {
        // Ten slots, the same count given to mapBindings: slot 0 is the root, slot 1 the toolbar
        // include, and slots 2 to 9 the tagged views in constructor order.
        sIncludes = new IncludedLayouts(10);
        // Declares that the root (slot 0) contains one layout_toolbar include, whose binding lands
        // in slot 1.
        sIncludes.setIncludes(0, new String[] {"layout_toolbar"}, new int[] {1}, new int[] {com.vallelia.home.R.layout.layout_toolbar});
    }
    @NonNull
    private LinearLayout mboundView0;
    /**
     * Fires through the text watcher that executeBindings attaches, and copies etPhone's text into
     * phoneNumber. That set comes back as dirty bit 0x2, and the next pass writes the same text to
     * etPhone; TextViewBindingAdapter.setText leaves identical text alone, so the round trip ends
     * there.
     */
    private androidx.databinding.InverseBindingListener etPhoneandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPhone);
            RegisterViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.phoneNumber != null) {
                viewModel.phoneNumber.set(callbackArg_0);
            }
        }
    };
    /**
     * Same path for etCode into registerCode, returning as bit 0x4.
     */
    private androidx.databinding.InverseBindingListener etCodeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etCode);
            RegisterViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.registerCode != null) {
                viewModel.registerCode.set(callbackArg_0);
            }
        }
    };

    public FragmentRegisterBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentRegisterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast depends on the slot order declared with sIncludes; a view in the wrong slot
        // fails with ClassCastException.
        this(bindingComponent, root, 3, (ToolbarBinding) bindings[1], (EditText) bindings[2], (EditText) bindings[3], (Button) bindings[4], (TextView) bindings[5], (CheckBox) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (Button) bindings[9]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tags that mapBindings used to find the views, now that they are held in
        // fields.
        this.mboundView0.setTag(null);
        setContainedBinding(this.include);
        this.etPhone.setTag(null);
        this.etCode.setTag(null);
        this.btnSendCode.setTag(null);
        this.tvUnReceiveCode.setTag(null);
        this.cbAgreement.setTag(null);
        this.tvServiceAgreement.setTag(null);
        this.tvPrivacyPolicy.setTag(null);
        this.btnNext.setTag(null);
        // Stores this binding on the root view so the framework can find it from that view later.
        setRootTag(root);
        // Sets the full-rebind bit, so the first pass attaches the text watchers and fills every
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because 0x10 already hits every mask in executeBindings.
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
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the viewModel variable is accepted; a value of the wrong type fails on the cast.
        if (com.vallelia.home.BR.viewModel == variableId) {
            setViewModel((RegisterViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable RegisterViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x8 means the model was replaced; the next pass rewires the commands and the
            // toolbar model, and moves both field registrations to the new model.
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
        // Only whole-object changes count, which is the id ObservableField.set sends, and only for
        // slots 0 to 2. Slot 1 becomes bit 0x2 and slot 2 becomes bit 0x4; any other property id
        // returns false.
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
        // Takes the bits and clears them under the lock, so a change that arrives during this pass
        // sets fresh bits and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RegisterViewModel viewModel = this.mViewModel;
        // 0x18 covers a model swap (0x8) or a full rebind (0x10); plain field edits skip the
        // command wiring.
        if ((dirtyFlags & 0x18L) != 0) {
            ClickBindingAdapter.onClickCommand(this.btnSendCode, viewModel != null ? viewModel.sendCodeCommand : null, false);
            ClickBindingAdapter.onClickCommand(this.tvUnReceiveCode, viewModel != null ? viewModel.unReceiveCodeCommand : null, false);
            CheckedBindingAdapter.setCheckedChanged(this.cbAgreement, viewModel != null ? viewModel.agreementChangeCommand : null);
            ClickBindingAdapter.onClickCommand(this.tvServiceAgreement, viewModel != null ? viewModel.serviceAgreementCommand : null, false);
            ClickBindingAdapter.onClickCommand(this.tvPrivacyPolicy, viewModel != null ? viewModel.privacyPolicyCommand : null, false);
            ClickBindingAdapter.onClickCommand(this.btnNext, viewModel != null ? viewModel.registerCommand : null, false);
            this.include.setToolbarViewModel(viewModel != null ? viewModel.toolbarViewModel : null);
        }
        // 0x1a adds the phone bit. For example, flags 0x2 give 0x2 & 0x1a = 0x2, so only etPhone
        // refreshes, while 0x18 and 0x1c both miss.
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.ObservableField<String> etPhoneField = viewModel != null ? viewModel.phoneNumber : null;
            // Moves listener slot 1 onto the current phone field and drops the previous one, so
            // later sets arrive as bit 0x2.
            updateRegistration(1, etPhoneField);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, etPhoneField != null ? etPhoneField.get() : null);
        }
        // Same rule for the code field, using bit 0x4 within mask 0x1c.
        if ((dirtyFlags & 0x1cL) != 0) {
            androidx.databinding.ObservableField<String> etCodeField = viewModel != null ? viewModel.registerCode : null;
            updateRegistration(2, etCodeField);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCode, etCodeField != null ? etCodeField.get() : null);
        }
        // Watchers are attached only on a full rebind; the listeners read mViewModel when they
        // fire, so a model swap needs no new watcher.
        if ((dirtyFlags & 0x10L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, null, null, null, etPhoneandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCode, null, null, null, etCodeandroidTextAttrChanged);
        }
        // Runs the toolbar's pending bindings after its model was handed over above.
        executeBindingsOn(include);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x10.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
