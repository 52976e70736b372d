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
import androidx.recyclerview.widget.RecyclerView;
import com.vallelia.home.ui.family.FamilyManagerViewModel;

/** Binding of layout activity_family_manager (implemented by BaseViewDataBinding). */
public abstract class BaseViewDataBinding extends ViewDataBinding {
    @NonNull
    public final ToolbarBinding includeToolbar;
    @NonNull
    public final RecyclerView recyclerView;

    @Bindable
    protected FamilyManagerViewModel viewModel;

    protected BaseViewDataBinding(Object _bindingComponent, View _root, int _localFieldCount, ToolbarBinding includeToolbar, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeToolbar = includeToolbar;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable FamilyManagerViewModel viewModel);

    @Nullable
    public FamilyManagerViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static BaseViewDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<BaseViewDataBinding>inflateInternal(inflater, com.vallelia.home.R.layout.activity_family_manager, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BaseViewDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BaseViewDataBinding bind(@NonNull View view) {
        return (BaseViewDataBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.vallelia.home.R.layout.activity_family_manager);
    }
}
