/*
 * Data-binding class for the add-user layout. It holds final references to the layout's views and
 * a bindable view-model field, and offers static inflate and bind factories. The inflate forms
 * without a component, and bind(View), pass DataBindingUtil's default component to the deprecated
 * overloads, which call into ViewDataBinding with R.layout.activity_family_add_user. setViewModel
 * is abstract, so a concrete subclass decides how the model reaches the views.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.vallelia.home.ui.family.FamilyAddUserViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FamilyAddUserBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView roleText;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView subtitleText;

  /**
   * Read back by getViewModel; it stays null until something assigns it, so callers must handle
   * null.
   */
  @Bindable
  public FamilyAddUserViewModel mViewModel;

  /**
   * Views arrive in a different order than the fields are declared. Each parameter is stored under
   * the field with the same name, so any change to the parameter order must keep every call site
   * aligned.
   */
  public FamilyAddUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView firstImage, ImageView secondImage,
      CircleImageView avatarImage, TextView titleText, TextView nameText, TextView roleText,
      TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.firstImage = firstImage;
    this.nameText = nameText;
    this.roleText = roleText;
    this.secondImage = secondImage;
    this.subtitleText = subtitleText;
  }

  public abstract void setViewModel(@Nullable FamilyAddUserViewModel viewModel);

  @Nullable
  public FamilyAddUserViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FamilyAddUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FamilyAddUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FamilyAddUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater: when true, the inflated view is added to root, so root
    // may be null only when attachToRoot is false.
    return ViewDataBinding.<FamilyAddUserBinding>inflateInternal(inflater, R.layout.activity_family_add_user, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FamilyAddUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FamilyAddUserBinding>inflateInternal(inflater, R.layout.activity_family_add_user, null, false, component);
  }

  public static FamilyAddUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FamilyAddUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of ViewDataBinding.bind is cast down to this type, so the view must come from
    // activity_family_add_user.
    return (FamilyAddUserBinding)bind(component, view, R.layout.activity_family_add_user);
  }
}
