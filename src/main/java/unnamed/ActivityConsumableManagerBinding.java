/*
 * Declares a toolbar binding, a SmartRefreshLayout and an emptyView, plus the
 * ConsumableManagerViewModel that an implementation receives through setViewModel.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.vallelia.home.ui.me.ConsumableManagerViewModel;

public abstract class ActivityConsumableManagerBinding extends ViewDataBinding {
    /**
     * A nested binding whose fields give the toolbar's own views; getRoot gives its root view.
     */
    public final ToolbarBinding toolbar;
    public final SmartRefreshLayout refreshLayout;
    public final View emptyView;
    /**
     * Null until an implementation or another caller stores a view model.
     */
    public ConsumableManagerViewModel viewModel;

    protected ActivityConsumableManagerBinding(Object component, View root, int localFieldCount,
                                               ToolbarBinding toolbar, SmartRefreshLayout refreshLayout,
                                               View emptyView) {
        super(component, root, localFieldCount);
        this.toolbar = toolbar;
        this.refreshLayout = refreshLayout;
        this.emptyView = emptyView;
    }

    public abstract void setViewModel(ConsumableManagerViewModel viewModel);
}
