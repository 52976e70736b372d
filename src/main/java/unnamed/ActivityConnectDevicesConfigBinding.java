/*
 * Declares a toolbar include, Wi-Fi name and password edit fields, a next button, a device image
 * and a hint text, plus the ConnectDevicesConfigViewModel that an implementation receives through
 * setViewModel.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.vallelia.home.ui.devices.ConnectDevicesConfigViewModel;

/**
 * Views of activity_connect_devices_config.
 */
public abstract class ActivityConnectDevicesConfigBinding extends ViewDataBinding {
    /**
     * A nested binding rather than a view: the toolbar's own views are reached through its fields,
     * and its root view through getRoot.
     */
    public final LayoutToolbarBinding toolbarLayout;
    public final EditText wifiNameText;
    public final EditText passwordText;
    public final Button nextButton;
    public final ImageView deviceImage;
    public final TextView hintText;
    /**
     * Never written here, so it is null until an implementation or another caller stores a view
     * model.
     */
    public ConnectDevicesConfigViewModel viewModel;

    protected ActivityConnectDevicesConfigBinding(Object bindingComponent, View root, int localFieldCount, LayoutToolbarBinding toolbarLayout,
                                                  EditText wifiNameText, EditText passwordText, Button nextButton, ImageView deviceImage,
                                                  TextView hintText) {
        super(bindingComponent, root, localFieldCount);
        this.toolbarLayout = toolbarLayout;
        this.wifiNameText = wifiNameText;
        this.passwordText = passwordText;
        this.nextButton = nextButton;
        this.deviceImage = deviceImage;
        this.hintText = hintText;
    }

    public abstract void setViewModel(ConnectDevicesConfigViewModel viewModel);
}
