/*
 * Declares the views of a picker dialog as public final fields: cancel and OK buttons, a TextView,
 * two divider views and a WheelView. The static inflate and bind methods create or look up the
 * binding for dialog_device_params_pickview through the data binding library. The library returns
 * a concrete subclass typed as this abstract base. The constructor only stores the views it is
 * given.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

/** Binding of layout dialog_device_params_pickview (implemented by WheelPickerBinding). */
public abstract class WheelPickerBindingBase extends ViewDataBinding {
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final Button okButton;
    @NonNull
    public final TextView firstField;
    @NonNull
    public final View firstDivider;
    @NonNull
    public final View secondDivider;
    @NonNull
    public final WheelView secondField;

    /**
     * Parameters are positional and several share a type (two Buttons, two Views), so a subclass
     * that swaps two of them still compiles but fills the wrong field.
     */
    protected WheelPickerBindingBase(Object _bindingComponent, View _root, int _localFieldCount, Button cancelButton, Button okButton, TextView firstField, View firstDivider, View secondDivider, WheelView secondField) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.okButton = okButton;
        this.firstField = firstField;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.secondField = secondField;
    }

    @NonNull
    public static WheelPickerBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // inflateInternal returns whatever binding the library maps to this layout id, using the
        // default component.
        return ViewDataBinding.<WheelPickerBindingBase>inflateInternal(inflater, com.vallelia.home.R.layout.dialog_device_params_pickview, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WheelPickerBindingBase inflate(@NonNull LayoutInflater inflater) {
        // The short overload neither gives the view a parent nor attaches it.
        return inflate(inflater, null, false);
    }

    public static WheelPickerBindingBase bind(@NonNull View view) {
        // The view passed in must be the root inflated from dialog_device_params_pickview.
        return (WheelPickerBindingBase) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.vallelia.home.R.layout.dialog_device_params_pickview);
    }
}
