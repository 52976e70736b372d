/*
 * Declares a device icon, a progress bar and a progress text, plus the ConnectDevicesViewModel
 * that an implementation receives through setViewModel.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.vallelia.home.ui.devices.ConnectDevicesViewModel;

/**
 * Views of activity_connect_devices.
 */
public abstract class ActivityConnectDevicesBinding extends ViewDataBinding {
    public final ImageView ivDeviceIcon;
    /**
     * progressBar and tvProgress are separate views, and this class does not keep them in step.
     */
    public final ProgressBar progressBar;
    public final TextView tvProgress;
    /**
     * Never assigned in this class, so it is null until an implementation or another caller stores
     * a view model.
     */
    public ConnectDevicesViewModel viewModel;

    protected ActivityConnectDevicesBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivDeviceIcon,
                                            ProgressBar progressBar, TextView tvProgress) {
        super(bindingComponent, root, localFieldCount);
        this.ivDeviceIcon = ivDeviceIcon;
        this.progressBar = progressBar;
        this.tvProgress = tvProgress;
    }

    public abstract void setViewModel(ConnectDevicesViewModel viewModel);
}
