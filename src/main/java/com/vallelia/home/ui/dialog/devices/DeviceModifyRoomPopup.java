/*
 * Shows a bottom-sliding picker of rooms and their inner sub-areas so a device can be moved,
 * preselecting the device's current room and inner entry. The constructor configures the popup and
 * then calls initView. initView seeds a RoomPickerAdapter with the current ids and names, hands it
 * the room list after getDataList has rebuilt each room's child nodes, and wires the buttons. The
 * adapter holds the selection state, and the OK handler reads it back and passes it to
 * dialogClickListener as a Bundle.
 */
package com.vallelia.home.ui.dialog.devices;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.home.R;
import com.vallelia.home.entity.InnerEntity;
import com.vallelia.home.entity.RoomEntity;
import com.vallelia.home.ui.dialog.MaxHeightLinearLayout;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

import razerdp.util.animation.TranslationConfig;
import razerdp.util.animation.AnimationHelper;
import com.chad.library.adapter.base.entity.node.BaseNode;
import unnamed.ClickListener;
import unnamed.RoomPickerAdapter;

public class DeviceModifyRoomPopup extends BasePopupWindow {

    /**
     * Receives the chosen room and inner values when OK is pressed; it may stay null, and then OK
     * only dismisses.
     */
    public ClickListener<Bundle> dialogClickListener;

    /**
     * datalist is modified in place by getDataList; deviceRoomID and deviceInnerID set both the
     * initial selection and which room stays expanded.
     */
    public DeviceModifyRoomPopup(Context context, List<RoomEntity> datalist, int deviceRoomID, int deviceInnerID) {
        super(context);
        setContentView(R.layout.popup_modify_device_room);
        setShowAnimation(AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow());
        setDismissAnimation(AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toDismiss());
        setBackPressEnable(true);
        setOutSideDismiss(true);
        setOutSideTouchable(false);
        setPopupGravity(Gravity.BOTTOM);
        initView(datalist, deviceRoomID, deviceInnerID);
    }

    /**
     * 不收缩所有房间列表
     */
    private List<RoomEntity> getDataList(List<RoomEntity> list, int deviceRoomID) {
        // Each room gets a fresh child list built from its inners, so repeated calls replace the
        // children rather than append to them. Rooms whose id differs are collapsed, while the
        // matching room keeps its own expanded flag. The same list object is returned.
        for (RoomEntity roomEntity : list) {
            List<InnerEntity> innerEntities = roomEntity.getInners();
            List<BaseNode> childNodes = new ArrayList<>();
            childNodes.addAll(innerEntities);
            roomEntity.setChildNode(childNodes);
            // 默认只有选中的房间展开，其他的都收起
            if (deviceRoomID != roomEntity.getRoomId()) {
                roomEntity.setExpanded(false);
            }
        }
        return list;
    }

    private void initView(List<RoomEntity> list, int deviceRoomID, int deviceInnerID) {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        RoomPickerAdapter adapter = new RoomPickerAdapter();
        recyclerView.setLayoutManager(new MaxHeightLinearLayout(getContext(), 300));
        recyclerView.setAdapter(adapter);
        // Ids are set before the name lookup, so the adapter holds a selection even when no room
        // or inner matches; in that case the names stay unset.
        adapter.setChooseRoomId(deviceRoomID);
        adapter.setChooseInnerId(deviceInnerID);
        // Stops at the first room with the device's room id and, inside it, at the first inner
        // with the device's inner id; a matching room without a matching inner sets only the room
        // name.
        for (RoomEntity roomEntity : list) {
            if (roomEntity.getRoomId() == deviceRoomID) {
                adapter.setChooseRoomName(roomEntity.getRoomName());
                List<InnerEntity> innerEntities = roomEntity.getInners();
                for (InnerEntity innerEntity : innerEntities) {
                    if (innerEntity.getInnerId() == deviceInnerID) {
                        adapter.setChooseInnerName(innerEntity.getInnerName());
                        break;
                    }
                }
                break;
            }
        }
        // An empty list gives the adapter no rows, and the two empty-state views below are shown
        // instead.
        adapter.setList(getDataList(list, deviceRoomID));
        if (list.size() == 0) {
            findViewById(R.id.no_home_tips).setVisibility(View.VISIBLE);
            findViewById(R.id.no_home_tv).setVisibility(View.VISIBLE);
        }

        findViewById(R.id.button_cancel).setOnClickListener(v -> dismiss());
        // Keys roomId, innerId, roomName and innerName carry the adapter's current choice, which
        // differs from the constructor arguments if the user picked another entry.
        findViewById(R.id.button_ok).setOnClickListener(v -> {
            if (dialogClickListener != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("roomId", adapter.getChooseRoomId());
                bundle.putInt("innerId", adapter.getChooseInnerId());
                bundle.putString("roomName", adapter.getChooseRoomName());
                bundle.putString("innerName", adapter.getChooseInnerName());
                dialogClickListener.onClick(bundle);
            }
            dismiss();
        });
    }

    public void setDialogClickListener(ClickListener<Bundle> dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
    }

}
