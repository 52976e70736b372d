/*
 * Gives typed access to six views of the activity_add_room layout and to an AddRoomViewModel, and
 * builds bindings by inflating that layout or by wrapping a view inflated from it. The view model
 * is a protected bindable field that getViewModel reads and this class never writes, so storing it
 * is left to the implementation of setViewModel.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.vallelia.home.ui.room.AddRoomViewModel;

/** Binding of layout activity_add_room (implemented by AddRoomBindingImpl). */
public abstract class ActivityAddRoomBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final Button btnSave;
    @NonNull
    public final EditText etRoomName;
    @NonNull
    public final ImageView ivWallpaper;
    @NonNull
    public final RecyclerView rvInner;
    @NonNull
    public final TextView tvRemoveRoom;

    @Bindable
    protected AddRoomViewModel mViewModel;

    protected ActivityAddRoomBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvTitle, Button btnSave, EditText etRoomName, ImageView ivWallpaper, RecyclerView rvInner, TextView tvRemoveRoom) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
        this.btnSave = btnSave;
        this.etRoomName = etRoomName;
        this.ivWallpaper = ivWallpaper;
        this.rvInner = rvInner;
        this.tvRemoveRoom = tvRemoveRoom;
    }

    public abstract void setViewModel(@Nullable AddRoomViewModel viewModel);

    /**
     * Returns null until an implementation has stored a view model.
     */
    @Nullable
    public AddRoomViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityAddRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root at once; with false, root only
        // supplies layout parameters.
        return ViewDataBinding.<ActivityAddRoomBinding>inflateInternal(inflater, com.vallelia.home.R.layout.activity_add_room, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddRoomBinding inflate(@NonNull LayoutInflater inflater) {
        // The caller must add the returned root view to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    public static ActivityAddRoomBinding bind(@NonNull View view) {
        // The cast assumes the view was inflated from activity_add_room.
        return (ActivityAddRoomBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.vallelia.home.R.layout.activity_add_room);
    }
}
