package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vallelia.home.R;
import com.vallelia.home.entity.RoomEntity;

import java.util.List;

/**
 * Rooms of a home. Role 0 is the new-home form, where a row shows whether the room is chosen; in edit
 * state rows show a drag handle (RoomManagerActivity turns dragging on).
 */
public class RoomAdapter extends BaseQuickAdapter<RoomEntity, BaseViewHolder> implements DraggableModule {
    private final int roleId;
    private boolean editState;

    public RoomAdapter(List<RoomEntity> data) {
        this(data, -1);
    }

    public RoomAdapter(List<RoomEntity> data, int roleId) {
        super(R.layout.item_room, data);
        this.roleId = roleId;
    }

    public void setEditState(boolean editState) {
        this.editState = editState;
    }

    @Override
    protected void convert(BaseViewHolder holder, RoomEntity item) {
        holder.setText(R.id.tv_room_name, item.getRoomName());
        holder.setText(R.id.tv_room_device_count, roleId == 0 ? "" : String.valueOf(item.getDeviceCount()));
        holder.setGone(R.id.iv_room_drag, !editState);
        holder.setGone(R.id.cb_room_choose, roleId != 0);
        holder.<android.widget.CheckBox>getView(R.id.cb_room_choose).setChecked(item.getChooseState() == 1);
    }
}
