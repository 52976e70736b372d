/*
 * Abstract data-binding base for the family settings layout: it holds the recycler, title,
 * subtitle and empty-state views plus the FamilySettingViewModel, and a concrete subclass supplies
 * setViewModel. Each inflate and bind overload ends in ViewDataBinding with
 * R.layout.activity_family_setting. The overloads without a component pass DataBindingUtil's
 * default component.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.home.ui.family.FamilySettingViewModel;

public abstract class FamilySettingFragmentBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final TextView emptyView;
    public final TextView titleView;
    public final TextView subtitleView;
    public FamilySettingViewModel viewModel;

    /**
     * Subclasses must pass the views in this order (recycler, title, subtitle, empty), which
     * differs from the order the fields are declared in.
     */
    public FamilySettingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, TextView titleView, TextView subtitleView, TextView emptyView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.emptyView = emptyView;
    }

    public abstract void setViewModel(FamilySettingViewModel viewModel);

    public FamilySettingViewModel getViewModel() {
        // Returns whatever the subclass's setViewModel stored, or null before it is called.
        return viewModel;
    }

    public static FamilySettingFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return FamilySettingFragmentBinding.inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FamilySettingFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
                                                       Object bindingComponent) {
        return (FamilySettingFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_family_setting, parent, attachToParent, bindingComponent);
    }

    public static FamilySettingFragmentBinding inflate(LayoutInflater inflater) {
        return FamilySettingFragmentBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FamilySettingFragmentBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // With a null parent and no attachment, the caller must add the returned root view to a
        // container.
        return (FamilySettingFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_family_setting, null, false, bindingComponent);
    }

    public static FamilySettingFragmentBinding bind(View view) {
        return FamilySettingFragmentBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FamilySettingFragmentBinding bind(View view, Object bindingComponent) {
        // Casts the result, so the view must have been inflated from this layout for the cast to
        // succeed.
        return (FamilySettingFragmentBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_family_setting);
    }
}
