/*
 * Abstract base for the fragment_main_message binding: it holds five view references and the
 * current MessageViewModel. A subclass maps the views and passes them to the constructor, then
 * implements setViewModel to store the model and schedule a rebind.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.vallelia.home.ui.main.fragment.messages.MessageViewModel;

public abstract class FragmentMessageBinding extends ViewDataBinding {
    public final TextView spaceName;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;
    /**
     * Typed as a plain View, so any view class can serve as the empty state.
     */
    public final View emptyView;
    public final TextView unreadText;
    /**
     * Written by the subclass's setViewModel and read on each binding pass.
     */
    public MessageViewModel viewModel;

    protected FragmentMessageBinding(Object component, View root, int localFieldCount, TextView spaceName,
                                     RecyclerView recyclerView, SmartRefreshLayout refreshLayout, View emptyView,
                                     TextView unreadText) {
        // localFieldCount sets how many observable slots the subclass may register.
        super(component, root, localFieldCount);
        this.spaceName = spaceName;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.emptyView = emptyView;
        this.unreadText = unreadText;
    }

    public abstract void setViewModel(MessageViewModel viewModel);
}
