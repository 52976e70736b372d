/*
 * Declares the data binding for activity_scan_devices, holding the views of a device scan screen:
 * a toolbar include, a search-again button, three LinearLayouts for the device, empty and
 * searching states, a progress bar, the device RecyclerView and two text views. Each is fixed once
 * in the constructor. It offers no inflate or bind factory, so instances come only from a concrete
 * subclass.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.home.ui.devices.ScanDevicesViewModel;

/**
 * Views of activity_scan_devices.
 */
public abstract class ActivityScanDevicesBinding extends ViewDataBinding {
    public final LayoutToolbarBinding includeToolbar;
    public final Button btnSearchAgain;
    public final LinearLayout llDevices;
    public final LinearLayout llEmpty;
    public final LinearLayout llSearching;
    public final ProgressBar pbScanning;
    public final RecyclerView rvDevices;
    public final TextView tvSecondDevice;
    public final TextView tvUnReceive;
    /**
     * Public and unannotated, with no getter, so callers read the field directly.
     */
    public ScanDevicesViewModel viewModel;

    protected ActivityScanDevicesBinding(Object bindingComponent, View root, int localFieldCount, LayoutToolbarBinding includeToolbar,
                                         Button btnSearchAgain, LinearLayout llDevices, LinearLayout llEmpty, LinearLayout llSearching,
                                         ProgressBar pbScanning, RecyclerView rvDevices, TextView tvSecondDevice, TextView tvUnReceive) {
        super(bindingComponent, root, localFieldCount);
        this.includeToolbar = includeToolbar;
        this.btnSearchAgain = btnSearchAgain;
        this.llDevices = llDevices;
        this.llEmpty = llEmpty;
        this.llSearching = llSearching;
        this.pbScanning = pbScanning;
        this.rvDevices = rvDevices;
        this.tvSecondDevice = tvSecondDevice;
        this.tvUnReceive = tvUnReceive;
    }

    public abstract void setViewModel(ScanDevicesViewModel viewModel);
}
