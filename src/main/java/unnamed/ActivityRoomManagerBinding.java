/*
 * Declares the data binding for the activity_room_manager layout: a toolbar include and a
 * RecyclerView of rooms as final views, plus a bindable RoomManagerViewModel whose setter a
 * concrete subclass supplies. The static inflate overloads inflate the layout through
 * ViewDataBinding.inflateInternal with the default binding component, and bind attaches a binding
 * to a view already inflated from that layout.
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
import androidx.recyclerview.widget.RecyclerView;
import com.vallelia.home.ui.room.RoomManagerViewModel;

/** Binding of layout activity_room_manager (implemented by RoomManagerBinding). */
public abstract class ActivityRoomManagerBinding extends ViewDataBinding {
    @NonNull
    public final ToolbarBinding includeToolbar;
    @NonNull
    public final RecyclerView rvRoom;

    /**
     * Written only by the subclass's setViewModel; getViewModel returns null until then.
     */
    @Bindable
    protected RoomManagerViewModel mViewModel;

    protected ActivityRoomManagerBinding(Object _bindingComponent, View _root, int _localFieldCount, ToolbarBinding includeToolbar, RecyclerView rvRoom) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeToolbar = includeToolbar;
        this.rvRoom = rvRoom;
    }

    public abstract void setViewModel(@Nullable RoomManagerViewModel viewModel);

    @Nullable
    public RoomManagerViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityRoomManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityRoomManagerBinding>inflateInternal(inflater, com.vallelia.home.R.layout.activity_room_manager, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRoomManagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and attachToRoot false, so the returned root is detached and gets
        // no layout params from a parent.
        return inflate(inflater, null, false);
    }

    public static ActivityRoomManagerBinding bind(@NonNull View view) {
        // The cast holds only for a view from activity_room_manager, whose layout id is what the
        // lookup uses.
        return (ActivityRoomManagerBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.vallelia.home.R.layout.activity_room_manager);
    }
}
