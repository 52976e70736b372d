package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.vallelia.home.R;
import com.vallelia.home.ui.devices.ScanDevicesCodeViewModel;

/**
 * Abstract binding for devices_scan_code_layout. A concrete subclass implements setViewModel and
 * the binding logic.
 */
public abstract class ScanDevicesCodeBinding extends ViewDataBinding {
   public final ImageView backButton;
   /**
    * Camera preview and scan widget from the journeyapps barcode scanner library.
    */
   public final DecoratedBarcodeView barcodeView;
   public final ImageView flashButton;
   public final TextView statusText;
   public final TextView subtitleText;
   public final TextView titleText;
   // variables
   public ScanDevicesCodeViewModel viewModel;

   /**
    * Views arrive in this parameter order: back, flash, title, subtitle, status, then barcodeView.
    * This differs from the field order.
    */
   public ScanDevicesCodeBinding(Object bindingComponent, View root, int localFieldCount, ImageView backButton, ImageView flashButton, TextView titleText, TextView subtitleText, TextView statusText, DecoratedBarcodeView barcodeView) {
      super(bindingComponent, root, localFieldCount);
      this.backButton = backButton;
      this.flashButton = flashButton;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.statusText = statusText;
      this.barcodeView = barcodeView;
   }

   /**
    * With attachToRoot true the inflated view is added to root. Either way, root supplies the
    * layout params.
    */
   public static ScanDevicesCodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   /**
    * Deprecated overloads take an explicit component. The other overloads pass DataBindingUtil's
    * default one.
    */
   @Deprecated
   public static ScanDevicesCodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
      return ViewDataBinding.inflateInternal(inflater, R.layout.devices_scan_code_layout, root, attachToRoot, component);
   }

   /**
    * Inflates with no parent and does not attach.
    */
   public static ScanDevicesCodeBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static ScanDevicesCodeBinding inflate(LayoutInflater inflater, Object component) {
      return ViewDataBinding.inflateInternal(inflater, R.layout.devices_scan_code_layout, null, false, component);
   }

   /**
    * Binds a view already inflated from devices_scan_code_layout, using the default component.
    */
   public static ScanDevicesCodeBinding bind(View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static ScanDevicesCodeBinding bind(View view, Object component) {
      return (ScanDevicesCodeBinding) ViewDataBinding.bind(component, view, R.layout.devices_scan_code_layout);
   }

   public abstract void setViewModel(ScanDevicesCodeViewModel viewModel);

   /**
    * Returns null until setViewModel has been called.
    */
   public ScanDevicesCodeViewModel getViewModel() {
      return viewModel;
   }
}
