/*
 * Connects the Wi-Fi setup screen's name and password fields to the view model in both directions,
 * and passes the toolbar model and the next-button command to their targets. Typed text goes back
 * through text watchers into the view model's observable wifiName and wifiPassword. Changes to
 * those fields set bit 0 or 1 of mDirtyFlags, and executeBindings writes their values back into
 * the EditTexts. A new view model or a full invalidation sets a higher bit, which also rebinds the
 * toolbar and the click command. mDirtyFlags is read and changed under the binding's own lock.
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

import com.vallelia.home.ui.devices.ConnectDevicesConfigViewModel;

/**
 * Binding for activity_connect_devices_config: Wi-Fi name and password two-way to the view model, next to
 * onNextClick, the toolbar include to toolbarViewModel.
 */
public class ConnectDevicesConfigBinding extends ActivityConnectDevicesConfigBinding {
    /**
     * Seven binding slots: 0 is the root, 1 the included toolbar, 2 and 3 the EditTexts, 4 the
     * button, and 5 and 6 views that are only found by id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The root in slot 0 contains the layout_toolbar include, and its binding is stored in
        // slot 1.
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds.put(R.id.device_image, 5);
        sViewsWithIds.put(R.id.hint_text, 6);
    }

    /**
     * -1 sets every bit, so nothing counts as clean before the constructor's invalidateAll
     * replaces it with 8.
     */
    private long mDirtyFlags = -1;

    public ConnectDevicesConfigBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and returns the seven-slot array, which the private
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ConnectDevicesConfigBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 2 reserves observable slot 0 for wifiName and slot 1 for wifiPassword,
        // matching the updateRegistration calls in executeBindings.
        super(bindingComponent, root, 2, (LayoutToolbarBinding) bindings[1], (EditText) bindings[2], (EditText) bindings[3],
                (Button) bindings[4], (ImageView) bindings[5], (TextView) bindings[6]);
        ((View) bindings[0]).setTag(null);
        wifiNameText.setTag(null);
        passwordText.setTag(null);
        nextButton.setTag(null);
        // After each edit, the whole text is pushed into wifiName. With no view model yet, the
        // text stays only in the view.
        TextViewBindingAdapter.setTextWatcher(wifiNameText, null, null, null, () -> {
            // Setting the field schedules a rebind. TextViewBindingAdapter.setText leaves equal
            // text untouched, so typing does not loop back into the view.
            if (viewModel != null) viewModel.wifiName.set(wifiNameText.getText().toString());
        });
        TextViewBindingAdapter.setTextWatcher(passwordText, null, null, null, () -> {
            if (viewModel != null) viewModel.wifiPassword.set(passwordText.getText().toString());
        });
        // Links the toolbar binding to this one, so invalidating and rebinding it are driven from
        // here.
        setContainedBinding(toolbarLayout);
        setRootTag(root);
        // Schedules the first executeBindings, which binds the texts, toolbar and click command.
        invalidateAll();
    }

    @Override
    public void setViewModel(ConnectDevicesConfigViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Value 4 marks a new view model. It lies outside the mask 3, so executeBindings also
            // rebinds the toolbar and the click command.
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 7 is accepted; any other id returns false and changes nothing.
        if (variableId != 7) return false;
        // A value of another type fails here with ClassCastException.
        setViewModel((ConnectDevicesConfigViewModel) variable);
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included toolbar binding gets the same lifecycle owner.
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Slot 0 (wifiName) sets value 1 and slot 1 (wifiPassword) sets value 2. Neither
            // passes the ~3 mask, so a field change refreshes only the texts.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = mDirtyFlags;
            // Reading and clearing the flags in one locked step means changes made during this
            // pass set fresh bits for the next one.
            mDirtyFlags = 0;
        }
        ConnectDevicesConfigViewModel model = viewModel;
        ObservableField<String> name = model != null ? model.wifiName : null;
        ObservableField<String> password = model != null ? model.wifiPassword : null;
        // updateRegistration moves the listener to the current field objects, so a replaced view
        // model's fields stop marking this binding dirty.
        updateRegistration(0, name);
        updateRegistration(1, password);
        // The texts are written on every pass, whichever bits are set.
        TextViewBindingAdapter.setText(wifiNameText, name != null ? name.get() : null);
        TextViewBindingAdapter.setText(passwordText, password != null ? password.get() : null);
        // For example, dirty 3 (both fields changed) gives 3 & ~3 = 0 and skips this block, while
        // 8 from invalidateAll or 4 from setViewModel enters it.
        if ((dirty & ~3L) != 0) {
            toolbarLayout.setToolbarViewModel(model != null ? model.toolbarViewModel : null);
            ClickBindingAdapter.onClickCommand(nextButton, model != null ? model.onNextClick : null, false);
        }
        // Runs the toolbar's own pending bindings after its model has been set in this pass.
        executeBindingsOn(toolbarLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Work is pending if any bit is set here or the toolbar still has pending bindings.
            if (mDirtyFlags != 0) return true;
        }
        return toolbarLayout.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 is a bit no other path sets, so the next pass rebinds the toolbar and click
            // command as well as the texts.
            mDirtyFlags = 8;
        }
        toolbarLayout.invalidateAll();
        requestRebind();
    }
}
