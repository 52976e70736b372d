/*
 * Declares the binding contract for the home fragment layout: the eight views it exposes, the
 * bindable HomeViewModel, and factories that inflate or bind the layout through the default
 * binding component. A concrete subclass fills the view fields through the constructor and
 * implements setViewModel.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.vallelia.home.ui.main.fragment.homes.vm.HomeViewModel;

/** Binding of layout fragment_main_home (implemented by FragmentMainHomeBinding). */
public abstract class HomeFragmentBinding extends ViewDataBinding {
    @NonNull
    public final TextView familyNameText;
    @NonNull
    public final ImageView familySwitch;
    @NonNull
    public final ImageView moreButton;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ImageView roomManagerButton;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final ClassicsHeader refreshHeader;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Stored by the subclass's setViewModel and returned by getViewModel. It is null until one is
     * set.
     */
    @Bindable
    protected HomeViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable fields the subclass watches. The views arrive
     * already found in the inflated tree.
     */
    protected HomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView familyNameText, ImageView familySwitch, ImageView moreButton, TabLayout tabLayout, ImageView roomManagerButton, SmartRefreshLayout refreshLayout, ClassicsHeader refreshHeader, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.familyNameText = familyNameText;
        this.familySwitch = familySwitch;
        this.moreButton = moreButton;
        this.tabLayout = tabLayout;
        this.roomManagerButton = roomManagerButton;
        this.refreshLayout = refreshLayout;
        this.refreshHeader = refreshHeader;
        this.viewPager = viewPager;
    }

    public abstract void setViewModel(@Nullable HomeViewModel viewModel);

    @Nullable
    public HomeViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates the layout and returns the binding the default component
        // creates for it. With attachToRoot false, root only supplies layout parameters.
        return ViewDataBinding.<HomeFragmentBinding>inflateInternal(inflater, com.vallelia.home.R.layout.fragment_main_home, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the caller must add the root view itself.
        return inflate(inflater, null, false);
    }

    public static HomeFragmentBinding bind(@NonNull View view) {
        // Returns the binding for a view already inflated from fragment_main_home. The cast holds
        // only for that layout.
        return (HomeFragmentBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.vallelia.home.R.layout.fragment_main_home);
    }
}
