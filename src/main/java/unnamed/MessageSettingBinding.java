/*
 * Holds the views of the message setting layout (an icon, a switch, five text views and a divider)
 * and its view model, and creates bindings by inflating that layout or wrapping an inflated view.
 * Overloads without a component forward to the deprecated ones with the default component. The
 * view model is read here and set through the abstract setViewModel.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallelia.home.R;
import com.vallelia.home.ui.messages.MessageSettingViewModel;

public abstract class MessageSettingBinding extends ViewDataBinding {
    // views
    public final ImageView icon;
    public final View divider;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView summaryText;
    public final TextView detailText;
    public final TextView valueText;
    public final Switch switchToggle;
    public MessageSettingViewModel viewModel;

    /**
     * View arguments come as icon, switch, five text views, divider; a subclass must keep this
     * order because the types alone cannot tell the five text views apart.
     */
    public MessageSettingBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView icon, Switch switchToggle, TextView titleText, TextView subtitleText
            , TextView summaryText, TextView detailText, TextView valueText, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.switchToggle = switchToggle;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.summaryText = summaryText;
        this.detailText = detailText;
        this.valueText = valueText;
        this.divider = divider;
    }

    public static MessageSettingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MessageSettingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot false a non-null root only supplies layout parameters to the inflated
        // view.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_message_setting, root, attachToRoot, component);
    }

    public static MessageSettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MessageSettingBinding inflate(LayoutInflater inflater, Object component) {
        // Without a parent the view is inflated unattached.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_message_setting, null, false, component);
    }


    public MessageSettingViewModel getViewModel() {
        return viewModel;
    }

    @Deprecated
    public static MessageSettingBinding bind(View view, Object component) {
        // The cast assumes view is the root of activity_message_setting.
        return (MessageSettingBinding) ViewDataBinding.bind(component, view, R.layout.activity_message_setting);
    }

    public static MessageSettingBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setViewModel(MessageSettingViewModel viewModel);
}
