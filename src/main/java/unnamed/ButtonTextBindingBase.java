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

/** Binding of layout dialog_help_hint (implemented by ButtonTextBinding). */
public abstract class ButtonTextBindingBase extends ViewDataBinding {
    @NonNull
    public final Button leftButton;
    @NonNull
    public final TextView rightText;
    @NonNull
    public final TextView titleText;

    protected ButtonTextBindingBase(Object _bindingComponent, View _root, int _localFieldCount, Button leftButton, TextView rightText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftButton = leftButton;
        this.rightText = rightText;
        this.titleText = titleText;
    }

    @NonNull
    public static ButtonTextBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ButtonTextBindingBase>inflateInternal(inflater, com.vallelia.home.R.layout.dialog_help_hint, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ButtonTextBindingBase inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ButtonTextBindingBase bind(@NonNull View view) {
        return (ButtonTextBindingBase) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.vallelia.home.R.layout.dialog_help_hint);
    }
}
