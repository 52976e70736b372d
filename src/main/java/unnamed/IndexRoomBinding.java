/*
 * Declares the binding for the room page layout: a device list, an empty-state text and an
 * add-device text, plus a bindable HomeViewPagerItemViewModel. The static factories inflate or
 * bind fragment_index_room with the default binding component, and the subclass implements
 * setViewModel.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.vallelia.home.ui.main.fragment.homes.vm.HomeViewPagerItemViewModel;

/** Binding of layout fragment_index_room (implemented by FragmentIndexRoomBinding). */
public abstract class IndexRoomBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView emptyView;
    @NonNull
    public final TextView addDeviceView;

    /**
     * Held for getViewModel. The subclass's setViewModel stores it, and it stays null until then.
     */
    @Bindable
    protected HomeViewPagerItemViewModel mViewModel;

    /**
     * The three views arrive already located in the inflated tree. The local field count sizes the
     * observable fields the subclass may watch.
     */
    protected IndexRoomBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, TextView emptyView, TextView addDeviceView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.addDeviceView = addDeviceView;
    }

    public abstract void setViewModel(@Nullable HomeViewPagerItemViewModel viewModel);

    @Nullable
    public HomeViewPagerItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static IndexRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<IndexRoomBinding>inflateInternal(inflater, com.vallelia.home.R.layout.fragment_index_room, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IndexRoomBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller must attach the root.
        return inflate(inflater, null, false);
    }

    public static IndexRoomBinding bind(@NonNull View view) {
        // Valid only for a view inflated from fragment_index_room.
        return (IndexRoomBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.vallelia.home.R.layout.fragment_index_room);
    }
}
