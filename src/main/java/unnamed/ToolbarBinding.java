/*
 * Abstract data binding for the shared toolbar layout. It holds the toolbar, back icon, title and
 * right-hand text views plus a bindable ToolbarViewModel, and leaves setToolbarViewModel to the
 * concrete binding. The static inflate and bind methods use the data-binding machinery with the
 * default component, which chooses the concrete class for layout_toolbar. Screens that include the
 * toolbar hold it as a contained binding and pass their model's toolbarViewModel down.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.vallelia.home.ui.base.ToolbarViewModel;

/** Binding of layout layout_toolbar (implemented by LayoutToolbarBinding). */
public abstract class ToolbarBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvRightText;

    @Bindable
    protected ToolbarViewModel mToolbarViewModel;

    protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount, Toolbar toolbar, ImageView ivBack, TextView tvTitle, TextView tvRightText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.tvRightText = tvRightText;
    }

    public abstract void setToolbarViewModel(@Nullable ToolbarViewModel toolbarViewModel);

    @Nullable
    public ToolbarViewModel getToolbarViewModel() {
        return mToolbarViewModel;
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ToolbarBinding>inflateInternal(inflater, com.vallelia.home.R.layout.layout_toolbar, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is not attached and the layout params from the
        // XML are not applied.
        return inflate(inflater, null, false);
    }

    public static ToolbarBinding bind(@NonNull View view) {
        return (ToolbarBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.vallelia.home.R.layout.layout_toolbar);
    }
}
