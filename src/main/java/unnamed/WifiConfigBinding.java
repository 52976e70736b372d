/*
 * Binds the Wi-Fi setup screen. The constructor maps nine slots (root, toolbar include, four
 * tagged views, three id-only views) and adds text watchers that copy typed text back into the
 * view model. executeBindings registers listeners on the two ObservableFields in local slots 0 and
 * 1. A change in either field sets its low bit through onFieldChange, and the next pass pushes the
 * texts again. Setting the view model or invalidating sets a higher bit, which also rebinds the
 * toolbar and the click commands. The toolbar include shares the lifecycle owner, the pending
 * check and the binding pass.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.vallelia.home.ui.devices.WifiConfigViewModel;

/**
 * Binding for activity_wifi_config: Wi-Fi name and password two-way to the view model, the eye icon to
 * togglePasswordCommand, next to finishCommand, the toolbar include to toolbarViewModel.
 */
public class WifiConfigBinding extends ViewDataBinding {
    /**
     * Slot 0 (the root) holds the include, and layout_toolbar's binding is put in slot 1.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(10);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
        // Slots 6 to 8 are found only by id. Slots 2 to 5 come from binding tags, completing the 9
        // slots passed to mapBindings.
        sViewsWithIds.put(R.id.wifi_settings_button, 6);
        sViewsWithIds.put(R.id.five_g_hint_text, 7);
        sViewsWithIds.put(R.id.wifi_settings_link, 8);
    }

    public final LayoutToolbarBinding toolbarLayout;
    public final EditText wifiNameText;
    public final EditText passwordText;
    public final ImageView passwordToggleIcon;
    public final Button nextButton;
    public final Button wifiSettingsButton;
    public final TextView fiveGHintText;
    public final TextView wifiSettingsLink;
    public WifiConfigViewModel viewModel;
    /**
     * Starts with every bit set until the constructor's invalidateAll assigns 8.
     */
    private long mDirtyFlags = -1;

    public WifiConfigBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private WifiConfigBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for wifiName and 1 for wifiPassword, as registered in
        // executeBindings.
        super(bindingComponent, root, 2);
        ((View) bindings[0]).setTag(null);
        this.toolbarLayout = (LayoutToolbarBinding) bindings[1];
        this.wifiNameText = (EditText) bindings[2];
        this.passwordText = (EditText) bindings[3];
        this.passwordToggleIcon = (ImageView) bindings[4];
        this.nextButton = (Button) bindings[5];
        this.wifiSettingsButton = (Button) bindings[6];
        this.fiveGHintText = (TextView) bindings[7];
        this.wifiSettingsLink = (TextView) bindings[8];
        wifiNameText.setTag(null);
        passwordText.setTag(null);
        passwordToggleIcon.setTag(null);
        nextButton.setTag(null);
        // Each edit copies the whole text into the field. Before a view model is set, edits are
        // not stored.
        TextViewBindingAdapter.setTextWatcher(wifiNameText, null, null, null, () -> {
            if (viewModel != null) viewModel.wifiName.set(wifiNameText.getText().toString());
        });
        TextViewBindingAdapter.setTextWatcher(passwordText, null, null, null, () -> {
            if (viewModel != null) viewModel.wifiPassword.set(passwordText.getText().toString());
        });
        // Registers the include as a child of this binding so its rebinds go through this one.
        setContainedBinding(toolbarLayout);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(WifiConfigViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 4 lies outside the two field bits, so the next pass also rebinds the toolbar and the
            // commands.
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 7) return false;
        setViewModel((WifiConfigViewModel) variable);
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include is a separate binding and needs the owner passed on to it as well.
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Field 0 sets bit 1 and field 1 sets bit 2. Every property id counts as a change.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WifiConfigViewModel model = viewModel;
        ObservableField<String> name = model != null ? model.wifiName : null;
        ObservableField<String> password = model != null ? model.wifiPassword : null;
        // Registering on each pass moves the listeners to a new view model's fields and drops the
        // old ones. The slot numbers must match those read in onFieldChange.
        updateRegistration(0, name);
        updateRegistration(1, password);
        // Both texts are pushed on every pass, whatever bit is dirty.
        TextViewBindingAdapter.setText(wifiNameText, name != null ? name.get() : null);
        TextViewBindingAdapter.setText(passwordText, password != null ? password.get() : null);
        // ~3L keeps every bit except the two field bits. A typed character sets only 1 or 2 and
        // skips this block, while setViewModel (4) or invalidateAll (8) rebinds the toolbar model
        // and both click commands.
        if ((dirty & ~3L) != 0) {
            toolbarLayout.setToolbarViewModel(model != null ? model.toolbarViewModel : null);
            ClickBindingAdapter.onClickCommand(passwordToggleIcon, model != null ? model.togglePasswordCommand : null, false);
            ClickBindingAdapter.onClickCommand(nextButton, model != null ? model.finishCommand : null, false);
        }
        // Runs the include's pending bindings in this same pass.
        executeBindingsOn(toolbarLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        // Pending work in either this binding or the toolbar include counts.
        return toolbarLayout.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not OR'd. 8 alone passes the ~3L test, so the next pass binds everything,
            // including the include.
            mDirtyFlags = 8;
        }
        toolbarLayout.invalidateAll();
        requestRebind();
    }
}
