/*
 * Binding for the scan screen that maps the six child views of its layout by id and keeps a view
 * model reference without binding any expressions. Creating it from a root view maps the views
 * into a seven-slot array, passes them in order to the field-setting constructor, clears the
 * root's tag and schedules a rebind. The dirty flag only records a pending rebind: invalidateAll
 * sets it, executeBindings clears it, and hasPendingBindings reports it, all under the instance
 * lock. Setting the view model stores it without raising the flag or requesting a rebind.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.vallelia.home.R;
import com.vallelia.home.ui.devices.ScanDevicesCodeViewModel;

/**
 * Binding for activity_scan_devices_code; the views are found by id and nothing is bound.
 */
public class ScanDevicesCodeBinding extends ViewDataBinding {
   /**
    * Index of each id in the bindings array; index 0 is the root view, giving seven slots in all.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   static {
      sViewsWithIds.put(R.id.back_button, 1);
      sViewsWithIds.put(R.id.flash_button, 2);
      sViewsWithIds.put(R.id.title_text, 3);
      sViewsWithIds.put(R.id.subtitle_text, 4);
      sViewsWithIds.put(R.id.status_text, 5);
      sViewsWithIds.put(R.id.barcode_view, 6);
   }
   /**
    * Non-zero means a rebind is pending; the root-view constructor sets it to 1 through
    * invalidateAll.
    */
   private long mDirtyFlags = -1;
   public final ImageView backButton;
   public final DecoratedBarcodeView barcodeView;
   public final ImageView flashButton;
   public final TextView statusText;
   public final TextView subtitleText;
   public final TextView titleText;
   // variables
   public ScanDevicesCodeViewModel viewModel;

   /**
    * This constructor only stores the views; it clears no tags and requests no rebind, which the
    * root-view constructor does.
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

   public ScanDevicesCodeBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
   }

   private ScanDevicesCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Array indices follow sViewsWithIds: back button 1, flash 2, title 3, subtitle 4, status 5,
      // barcode view 6.
      this(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[2], (TextView) bindings[3], (TextView) bindings[4],
              (TextView) bindings[5], (DecoratedBarcodeView) bindings[6]);
      ((View) bindings[0]).setTag(null);
      // setRootTag attaches this binding to the root view so the library can look it up from that
      // view.
      setRootTag(root);
      invalidateAll();
   }

   public static ScanDevicesCodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static ScanDevicesCodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
      return ViewDataBinding.inflateInternal(inflater, R.layout.activity_scan_devices_code, root, attachToRoot, component);
   }

   public static ScanDevicesCodeBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static ScanDevicesCodeBinding inflate(LayoutInflater inflater, Object component) {
      return ViewDataBinding.inflateInternal(inflater, R.layout.activity_scan_devices_code, null, false, component);
   }

   public static ScanDevicesCodeBinding bind(View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static ScanDevicesCodeBinding bind(View view, Object component) {
      return (ScanDevicesCodeBinding) ViewDataBinding.bind(component, view, R.layout.activity_scan_devices_code);
   }

   public void setViewModel(ScanDevicesCodeViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // 7 is this binding's view model variable id; any other id returns false.
      if (variableId != 7) return false;
      setViewModel((ScanDevicesCodeViewModel) variable);
      return true;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No observable fields are tracked, so field changes never trigger a rebind.
      return false;
   }

   @Override
   protected void executeBindings() {
      synchronized (this) {
         // Nothing is bound, so a pass only clears the pending flag.
         mDirtyFlags = 0;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         return mDirtyFlags != 0;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         mDirtyFlags = 1;
      }
      requestRebind();
   }

   public ScanDevicesCodeViewModel getViewModel() {
      return viewModel;
   }
}
