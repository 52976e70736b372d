/*
 * Declares the typed view handles and the view-model slot for the paper box module layout. Static
 * factories either bind an existing view or inflate a new one from layout
 * activity_paper_box_module_002. Each factory without a component argument fills in
 * DataBindingUtil.getDefaultComponent() and forwards to its deprecated counterpart, which calls
 * ViewDataBinding.bind or inflateInternal. A concrete subclass supplies the located views to the
 * constructor and implements setViewModel. getViewModel only returns the public viewModel field,
 * which this class never assigns itself.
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
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.vallelia.home.ui.devices.paperboxmodule.md002.PaperBoxModule002ViewModel;

public abstract class FragmentPaperBoxModule002Binding extends ViewDataBinding {
    /**
     * The view handles are final and set once by the constructor. They arrive already located in
     * the inflated layout, in the order of the parameter list.
     */
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final ImageView imageView1;
    @NonNull
    public final ImageView imageView10;
    @NonNull
    public final ImageView imageView11;
    @NonNull
    public final ImageView imageView2;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    public final ImageView imageView4;
    @NonNull
    public final ImageView imageView5;
    @NonNull
    public final ImageView imageView6;
    @NonNull
    public final ImageView imageView7;
    @NonNull
    public final ImageView imageView8;
    @NonNull
    public final ImageView imageView9;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final LinearLayout linearLayout1;
    @NonNull
    public final LinearLayout linearLayout2;
    @NonNull
    public final LinearLayout linearLayout3;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextView textView1;
    @NonNull
    public final TextView tvDeviceTitle;
    @NonNull
    public final TextView textView11;
    @NonNull
    public final TextView textView12;
    @NonNull
    public final TextView textView13;
    @NonNull
    public final TextView textView14;
    @NonNull
    public final TextView textView15;
    @NonNull
    public final TextView textView16;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView textView3;
    @NonNull
    public final TextView textView4;
    @NonNull
    public final TextView textView5;
    @NonNull
    public final TextView textView6;
    @NonNull
    public final TextView textView7;
    @NonNull
    public final TextView textView8;
    @NonNull
    public final TextView textView9;
    @NonNull
    public final View view1;
    @NonNull
    public final View view2;
    @NonNull
    public final View view3;
    /**
     * Stays null until something outside this class assigns it; getViewModel reads it without any
     * check.
     */
    public PaperBoxModule002ViewModel viewModel;

    /**
     * _localFieldCount goes straight to ViewDataBinding and sets how many observable fields the
     * subclass can register. The remaining arguments are copied into the final fields without null
     * checks.
     */
    public FragmentPaperBoxModule002Binding(Object _bindingComponent, View _root, int _localFieldCount, LottieAnimationView animationView, ConstraintLayout contentLayout, FrameLayout frameLayout, ImageView imageView1, ImageView imageView10, ImageView imageView11, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, ImageView imageView7, ImageView imageView8, ImageView imageView9, ConstraintLayout headerLayout, LinearLayout linearLayout1, LinearLayout linearLayout2, LinearLayout linearLayout3, NestedScrollView scrollView, TextView textView1, TextView tvDeviceTitle, TextView textView11, TextView textView12, TextView textView13, TextView textView14, TextView textView15, TextView textView16, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, View view1, View view2, View view3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animationView = animationView;
        this.contentLayout = contentLayout;
        this.frameLayout = frameLayout;
        this.imageView1 = imageView1;
        this.imageView10 = imageView10;
        this.imageView11 = imageView11;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        this.imageView7 = imageView7;
        this.imageView8 = imageView8;
        this.imageView9 = imageView9;
        this.headerLayout = headerLayout;
        this.linearLayout1 = linearLayout1;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.scrollView = scrollView;
        this.textView1 = textView1;
        this.tvDeviceTitle = tvDeviceTitle;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.textView13 = textView13;
        this.textView14 = textView14;
        this.textView15 = textView15;
        this.textView16 = textView16;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
    }

    /**
     * Binds a view that was already inflated from this layout, using the app-wide default
     * component.
     */
    public static FragmentPaperBoxModule002Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Overload that lets the caller choose the binding component; ViewDataBinding.bind creates the
     * binding for the view under this layout id.
     */
    @Deprecated
    public static FragmentPaperBoxModule002Binding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the view was inflated from activity_paper_box_module_002.
        return (FragmentPaperBoxModule002Binding) ViewDataBinding.bind(component, view, R.layout.activity_paper_box_module_002);
    }

    /**
     * Inflates the layout for the given parent. As with LayoutInflater, attachToRoot decides
     * whether the new view is also added to root.
     */
    @NonNull
    public static FragmentPaperBoxModule002Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, so no parent layout params are applied and
     * the caller has to add the root view itself.
     */
    @NonNull
    public static FragmentPaperBoxModule002Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the two-argument inflate but with an explicit component; the parent is fixed to null
     * and attachToRoot to false.
     */
    @NonNull
    @Deprecated
    public static FragmentPaperBoxModule002Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return inflateInternal(inflater, R.layout.activity_paper_box_module_002, null, false, component);
    }

    /**
     * Common path for the parent-aware overloads: inflateInternal inflates
     * activity_paper_box_module_002 and returns the binding created for it, cast to this type.
     */
    @NonNull
    @Deprecated
    public static FragmentPaperBoxModule002Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentPaperBoxModule002Binding) inflateInternal(inflater, R.layout.activity_paper_box_module_002, root, attachToRoot, component);
    }

    public PaperBoxModule002ViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Implementations receive the view model, possibly null, and decide how its values reach the
     * views.
     */
    public abstract void setViewModel(@Nullable PaperBoxModule002ViewModel viewModel);
}
