/*
 * Gives typed access to the root LinearLayout and the PageNavigationView of the activity_main
 * layout, plus a bindable MainViewModel. It builds bindings either by inflating the layout or by
 * wrapping a view already inflated from it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.vallelia.home.ui.main.MainViewModel;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;

/** Binding of layout activity_main (implemented by MainBinding). */
public abstract class ActivityMainBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout mainLayout;
    @NonNull
    public final PageNavigationView bottomTab;

    @Bindable
    protected MainViewModel mViewModel;

    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout mainLayout, PageNavigationView bottomTab) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mainLayout = mainLayout;
        this.bottomTab = bottomTab;
    }

    public abstract void setViewModel(@Nullable MainViewModel viewModel);

    @Nullable
    public MainViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root at once; with false, root only
        // supplies layout parameters.
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, com.vallelia.home.R.layout.activity_main, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // The caller must add the returned root view to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding bind(@NonNull View view) {
        // The cast assumes the view was inflated from activity_main.
        return (ActivityMainBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.vallelia.home.R.layout.activity_main);
    }
}
