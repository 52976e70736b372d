/*
 * Data-binding class for the paper-box module screen, plus a bindable view model. It exposes as
 * final fields: 17 icons, two Lottie animations, three constraint layouts, six rows, a scroll
 * view, 23 text views, a frame container and three dividers. The static inflate and bind factories
 * all resolve R.layout.activity_second_paper_box_module through ViewDataBinding, and the overloads
 * without a component pass DataBindingUtil's default one. The constructor stores each view once,
 * and setViewModel is left to a concrete subclass.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.vallelia.home.ui.devices.paperboxmodule.md001.PaperBoxModuleViewModel;

public abstract class PaperBoxModuleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final ImageView icon4;

  @NonNull
  public final ImageView icon5;

  @NonNull
  public final ImageView icon6;

  @NonNull
  public final ImageView icon7;

  @NonNull
  public final ImageView icon8;

  @NonNull
  public final ImageView icon9;

  @NonNull
  public final ImageView icon10;

  @NonNull
  public final ImageView icon11;

  @NonNull
  public final ImageView icon12;

  @NonNull
  public final ImageView icon13;

  @NonNull
  public final ImageView icon14;

  @NonNull
  public final ImageView icon15;

  @NonNull
  public final ImageView icon16;

  @NonNull
  public final ImageView icon17;

  @NonNull
  public final LottieAnimationView lottieView1;

  @NonNull
  public final LottieAnimationView lottieView2;

  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final ConstraintLayout layout2;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout row1;

  @NonNull
  public final LinearLayout row2;

  @NonNull
  public final LinearLayout row3;

  @NonNull
  public final LinearLayout row4;

  @NonNull
  public final LinearLayout row5;

  @NonNull
  public final LinearLayout row6;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView text5;

  @NonNull
  public final TextView text6;

  @NonNull
  public final TextView text7;

  @NonNull
  public final TextView text8;

  @NonNull
  public final TextView text9;

  @NonNull
  public final TextView text10;

  @NonNull
  public final TextView text11;

  @NonNull
  public final TextView text12;

  @NonNull
  public final TextView text13;

  /**
   * The fourteenth text view is exposed as tvDeviceTitle instead of text14, so there is no text14
   * field; code that expects the numbered name must use this one.
   */
  @NonNull
  public final TextView tvDeviceTitle;

  @NonNull
  public final TextView text15;

  @NonNull
  public final TextView text16;

  @NonNull
  public final TextView text17;

  @NonNull
  public final TextView text18;

  @NonNull
  public final TextView text19;

  @NonNull
  public final TextView text20;

  @NonNull
  public final TextView text21;

  @NonNull
  public final TextView text22;

  @NonNull
  public final TextView text23;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @Bindable
  public PaperBoxModuleViewModel mViewModel;

  /**
   * Parameters follow a different order from the field declarations: the two Lottie views, layout1
   * and container come first. Each one is assigned by name, so this long argument list must stay
   * in step with every caller.
   */
  public PaperBoxModuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView lottieView1, LottieAnimationView lottieView2,
      ConstraintLayout layout1, FrameLayout container,
      ImageView icon1, ImageView icon2, ImageView icon3, ImageView icon4, ImageView icon5,
      ImageView icon6, ImageView icon7, ImageView icon8, ImageView icon9, ImageView icon10,
      ImageView icon11, ImageView icon12, ImageView icon13, ImageView icon14, ImageView icon15,
      ImageView icon16, ImageView icon17, ConstraintLayout layout2,
      ConstraintLayout rootLayout, LinearLayout row1, LinearLayout row2, LinearLayout row3,
      LinearLayout row4, LinearLayout row5, LinearLayout row6, NestedScrollView scrollView,
      TextView text1, TextView text2, TextView text3, TextView text4, TextView text5, TextView text6,
      TextView text7, TextView text8, TextView text9, TextView text10, TextView text11,
      TextView text12, TextView text13, TextView tvDeviceTitle, TextView text15, TextView text16,
      TextView text17, TextView text18, TextView text19, TextView text20, TextView text21,
      TextView text22, TextView text23, View divider1, View divider2,
      View divider3) {
    // The superclass receives the binding component, the root view and the count of observable
    // local fields before any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.icon5 = icon5;
    this.icon6 = icon6;
    this.icon7 = icon7;
    this.icon8 = icon8;
    this.icon9 = icon9;
    this.icon10 = icon10;
    this.icon11 = icon11;
    this.icon12 = icon12;
    this.icon13 = icon13;
    this.icon14 = icon14;
    this.icon15 = icon15;
    this.icon16 = icon16;
    this.icon17 = icon17;
    this.lottieView1 = lottieView1;
    this.lottieView2 = lottieView2;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.rootLayout = rootLayout;
    this.row1 = row1;
    this.row2 = row2;
    this.row3 = row3;
    this.row4 = row4;
    this.row5 = row5;
    this.row6 = row6;
    this.scrollView = scrollView;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
    this.text7 = text7;
    this.text8 = text8;
    this.text9 = text9;
    this.text10 = text10;
    this.text11 = text11;
    this.text12 = text12;
    this.text13 = text13;
    this.tvDeviceTitle = tvDeviceTitle;
    this.text15 = text15;
    this.text16 = text16;
    this.text17 = text17;
    this.text18 = text18;
    this.text19 = text19;
    this.text20 = text20;
    this.text21 = text21;
    this.text22 = text22;
    this.text23 = text23;
    // container is declared late but is among the early constructor parameters. Because it is
    // assigned by name, the order of these assignment lines does not matter.
    this.container = container;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
  }

  /**
   * Abstract, so a concrete subclass decides how the model is stored and pushed to the views.
   */
  public abstract void setViewModel(@Nullable PaperBoxModuleViewModel viewModel);

  @Nullable
  public PaperBoxModuleViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PaperBoxModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the deprecated overload, with DataBindingUtil's default component. When attachToRoot
    // is true, the new view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PaperBoxModuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, again with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaperBoxModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Delegates to ViewDataBinding.inflateInternal with this screen's layout resource, which
    // inflates the view tree and returns it as this binding type.
    return ViewDataBinding.<PaperBoxModuleBinding>inflateInternal(inflater, R.layout.activity_second_paper_box_module, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PaperBoxModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above with a null root and attachToRoot false, so the caller must add the returned
    // root view to a parent itself.
    return ViewDataBinding.<PaperBoxModuleBinding>inflateInternal(inflater, R.layout.activity_second_paper_box_module, null, false, component);
  }

  public static PaperBoxModuleBinding bind(@NonNull View view) {
    // Wraps a view that already exists instead of inflating a new one, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PaperBoxModuleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to be the root of activity_second_paper_box_module.
    return (PaperBoxModuleBinding)bind(component, view, R.layout.activity_second_paper_box_module);
  }
}
