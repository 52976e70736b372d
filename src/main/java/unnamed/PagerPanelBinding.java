/*
 * Declares the binding for the activity_guide layout: a button, a linear layout, a title text and
 * a ViewPager2, plus a view model slot that a concrete subclass fills through setViewModel. Every
 * static inflate and bind method ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with that layout. They use the default data binding component unless one is passed in.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.vallelia.common_base.base.BaseViewModel;

/**
 * Binding base for R.layout.activity_guide. The four views are fixed at construction and never
 * reassigned.
 */
public abstract class PagerPanelBinding extends ViewDataBinding {
    @NonNull
    public final Button actionButton;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Nothing in this class assigns it, and getViewModel returns it as it is, null by default.
     */
    public BaseViewModel mViewModel;

    /**
     * _localFieldCount is passed to ViewDataBinding as the number of observable slots the subclass
     * will register.
     */
    public PagerPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             Button actionButton, LinearLayout contentLayout, TextView titleText, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.viewPager = viewPager;
    }

    /**
     * The overloads without a component fall back to DataBindingUtil.getDefaultComponent().
     */
    @NonNull
    public static PagerPanelBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PagerPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PagerPanelBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PagerPanelBinding>inflateInternal(inflater, R.layout.activity_guide, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static PagerPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return ViewDataBinding.<PagerPanelBinding>inflateInternal(inflater, R.layout.activity_guide, null, false, component);
    }

    public static PagerPanelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PagerPanelBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that was already inflated, treating it as the activity_guide layout, and
        // casts the result to this type.
        return (PagerPanelBinding) ViewDataBinding.bind(component, view, R.layout.activity_guide);
    }

    public abstract void setViewModel(@Nullable BaseViewModel viewModel);

    @Nullable
    public BaseViewModel getViewModel() {
        return mViewModel;
    }
}
