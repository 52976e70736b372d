/*
 * Holds the views of the device logs layout and its view model, and creates bindings by inflating
 * that layout or wrapping an already inflated view. Each inflate or bind call without a component
 * forwards to the deprecated overload with the default component, which goes through the data
 * binding library for this layout. The view model is only read here; setting it is left to the
 * abstract setViewModel.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.vallelia.home.R;
import com.vallelia.home.ui.devices.soapdispenser.DeviceLogsViewModel;

/**
 * Abstract binding for activity_device_logs. A concrete subclass implements setViewModel and the binding
 * logic.
 */
public abstract class DeviceLogsBinding extends ViewDataBinding {

    // views
    public final LinearLayout logsLayout;
    public final RecyclerView logsList;
    public final SmartRefreshLayout refreshLayout;
    /**
     * The toolbar is an included layout, so it is held as its own binding rather than as a view.
     */
    public final ToolbarBinding toolbar;
    // variables
    public DeviceLogsViewModel viewModel;
    /**
     * View arguments come in toolbar, logs layout, refresh layout, list order, which differs from
     * the field order, so a subclass must pass them in this order.
     */
    public DeviceLogsBinding(Object bindingComponent, View root, int localFieldCount
, ToolbarBinding toolbar, LinearLayout logsLayout, SmartRefreshLayout refreshLayout, RecyclerView logsList) {
        super(bindingComponent, root, localFieldCount);
              this.toolbar = toolbar;
                    this.logsLayout = logsLayout;
                    this.refreshLayout = refreshLayout;
                    this.logsList = logsList;
                  }
    public abstract void setViewModel(DeviceLogsViewModel viewModel);

    public DeviceLogsViewModel getViewModel() {
        return viewModel;
    }

    public static DeviceLogsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DeviceLogsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot false a non-null root only supplies layout parameters and the view is
        // not added to it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_device_logs, root, attachToRoot, component);
    }

    public static DeviceLogsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DeviceLogsBinding inflate(LayoutInflater inflater, Object component) {
        // With no parent the inflated view gets no container layout parameters and is not
        // attached.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_device_logs, null, false, component);
    }

    //binders

    public static DeviceLogsBinding bind(View view) {
        // Binds a view already inflated from activity_device_logs, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DeviceLogsBinding bind(View view, Object component) {
        // The cast assumes view is the root of activity_device_logs.
        return (DeviceLogsBinding) ViewDataBinding.bind(component, view, R.layout.activity_device_logs);
    }
}
