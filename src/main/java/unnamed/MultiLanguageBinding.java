/*
 * Data-binding class for the multi-language screen. It holds an image view, a recycler view and a
 * title text, plus a bindable view model. The inflate and bind overloads without a component hand
 * DataBindingUtil's default component to the deprecated ones, and all of them target
 * R.layout.activity_multi_language.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.home.ui.me.MultiLanguageViewModel;

public abstract class MultiLanguageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  /**
   * Unlike the other bindings in this package, this field is named viewModel, not mViewModel.
   * getViewModel reads it directly and returns null until it is set.
   */
  @Bindable
  public MultiLanguageViewModel viewModel;

  public MultiLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, RecyclerView recyclerView, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  /**
   * Abstract, so the way the model reaches the views is up to the concrete subclass.
   */
  public abstract void setViewModel(@Nullable MultiLanguageViewModel viewModel);

  @Nullable
  public MultiLanguageViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static MultiLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MultiLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MultiLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MultiLanguageBinding>inflateInternal(inflater, R.layout.activity_multi_language, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MultiLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and never attaches, so no layout params from a parent are applied
    // to the root view.
    return ViewDataBinding.<MultiLanguageBinding>inflateInternal(inflater, R.layout.activity_multi_language, null, false, component);
  }

  public static MultiLanguageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MultiLanguageBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view that is already inflated instead of creating one; the cast requires that
    // view to come from activity_multi_language.
    return (MultiLanguageBinding)bind(component, view, R.layout.activity_multi_language);
  }
}
