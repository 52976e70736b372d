/*
 * Abstract base binding for the dialog_device_params_pickview layout, holding its two buttons,
 * title and message views. The inflate and bind overloads without a component supply
 * DataBindingUtil's default component and forward to the deprecated overloads. Those ask
 * ViewDataBinding to inflate or bind the layout and cast the result to this type.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;

import androidx.databinding.DataBindingComponent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class WheelDialogBinding extends ViewDataBinding {

    @NonNull
    public final Button leftButton;

    @NonNull
    public final Button rightButton;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView messageView;

    /**
     * The views arrive already located by the subclass that builds this binding. _localFieldCount
     * is the number of observed-field slots that subclass tracks.
     */
    public WheelDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button leftButton, Button rightButton, TextView titleView, TextView messageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.titleView = titleView;
        this.messageView = messageView;
    }

    @NonNull
    public static WheelDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WheelDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WheelDialogBinding bind(@NonNull View view) {
        // Binds an already inflated view hierarchy instead of creating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WheelDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast succeeds only if the binding created for R.layout.dialog_device_params_pickview is a
        // WheelDialogBinding.
        return (WheelDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_device_params_pickview, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static WheelDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent, the inflated root's layout parameters are not resolved against any
        // container.
        return (WheelDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_device_params_pickview, null, false, component);
    }

    @Deprecated
    @NonNull
    public static WheelDialogBinding bind(@NonNull View view, @Nullable Object component) {
        return (WheelDialogBinding)bind(component, view, R.layout.dialog_device_params_pickview);
    }
}
