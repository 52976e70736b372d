/*
 * Fills one list row per room with its name and a switch tied to that room's grant flag. Switch
 * changes are written straight back into the item object.
 */
package unnamed;

import android.widget.Switch;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vallelia.home.entity.SpaceMemberPermissionEntity;

import java.util.List;

public class RoomPermissionAdapter extends BaseQuickAdapter<SpaceMemberPermissionEntity.RoomPermissionEntity, BaseViewHolder>  {

    public RoomPermissionAdapter(List<SpaceMemberPermissionEntity.RoomPermissionEntity> data) {
        super(R.layout.item_new_room_permission, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SpaceMemberPermissionEntity.RoomPermissionEntity item) {
        helper.setText(R.id.itemNewFamilyRoomPermission_tv_roomName, item.getRoomName());
        Switch permissionSwitch =  helper.findView(R.id.itemNewFamilyRoomPermission_sh_roomPermission);
        // The listener is cleared before setChecked so that a recycled row's previous listener
        // does not write this state into the item it showed before.
        permissionSwitch.setOnCheckedChangeListener(null);
        permissionSwitch.setChecked( item.isGrant() );
        // 最后一条隐藏分割线
        helper.setVisible( R.id.itemRoomPermissionList_line, getItemPosition(item) != getItemCount() - 1);
        permissionSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            item.setGrant(isChecked);
        });
    }
}
