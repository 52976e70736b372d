/*
 * Declares the typed view holder for the activity_aromatherapy_advanced_setting layout: five
 * non-null view references, a view model slot and static factories. The inflate and bind overloads
 * without a component argument fetch DataBindingUtil's default component and pass it to the
 * deprecated overloads. Those overloads inflate or bind the layout through ViewDataBinding and
 * cast the result to this type. Subclasses implement setViewModel, while getViewModel only returns
 * the stored field.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.home.ui.devices.aromatherapys.AromatherapyAdvancedSettingViewModel;

public abstract class AromatherapyAdvancedSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  /**
   * Returned unchanged by getViewModel; this class never assigns it, so it stays null until a
   * subclass does.
   */
  public AromatherapyAdvancedSettingViewModel viewModel;

  /**
   * Receives views already located in the inflated hierarchy; _localFieldCount goes to
   * ViewDataBinding, where it sizes the table of observed fields.
   */
  public AromatherapyAdvancedSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView, LinearLayout container,
      RecyclerView recyclerView, TextView titleText, TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.container = container;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  public abstract void setViewModel(@Nullable AromatherapyAdvancedSettingViewModel viewModel);

  @Nullable
  public AromatherapyAdvancedSettingViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static AromatherapyAdvancedSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AromatherapyAdvancedSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AromatherapyAdvancedSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the inflated layout is added to root; the cast
    // assumes the layout produces this binding class.
    return (AromatherapyAdvancedSettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_aromatherapy_advanced_setting, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AromatherapyAdvancedSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and no attach, so the caller must add the returned root view to a
    // hierarchy itself.
    return (AromatherapyAdvancedSettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_aromatherapy_advanced_setting, null, false, component);
  }

  public static AromatherapyAdvancedSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AromatherapyAdvancedSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view instead of inflating one; the view must come from this layout
    // for the cast to hold.
    return (AromatherapyAdvancedSettingBinding) ViewDataBinding.bind(component, view, R.layout.activity_aromatherapy_advanced_setting);
  }
}
