/*
 * Declares the item_room_info binding: two TextView fields for the room name and device count and
 * the bindable RoomEntity. Its static inflate and bind methods go through the default
 * DataBindingComponent and the item_room_info layout, and the subclass supplies the actual entity
 * handling.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.vallelia.home.entity.RoomEntity;

/** Binding of layout item_room_info (implemented by RoomInfoBinding). */
public abstract class RoomItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView roomNameView;
    @NonNull
    public final TextView deviceCountView;

    @Bindable
    protected RoomEntity mRoomEntity;

    protected RoomItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView roomNameView, TextView deviceCountView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.roomNameView = roomNameView;
        this.deviceCountView = deviceCountView;
    }

    /**
     * Implementations store the entity, mark it dirty and request a rebind; null is allowed and
     * clears the bound text.
     */
    public abstract void setRoomEntity(@Nullable RoomEntity roomEntity);

    @Nullable
    public RoomEntity getRoomEntity() {
        return mRoomEntity;
    }

    @NonNull
    public static RoomItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The returned object is whatever binding the data-binding runtime creates for
        // item_room_info.
        return ViewDataBinding.<RoomItemBinding>inflateInternal(inflater, com.vallelia.home.R.layout.item_room_info, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RoomItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the caller must add the root view itself.
        return inflate(inflater, null, false);
    }

    public static RoomItemBinding bind(@NonNull View view) {
        // The view must be the root of an item_room_info layout, because the result is cast to
        // this type.
        return (RoomItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.vallelia.home.R.layout.item_room_info);
    }
}
