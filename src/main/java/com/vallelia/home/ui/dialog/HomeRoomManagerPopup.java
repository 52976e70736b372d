/*
 * Shows a top-sliding popup that lists rooms in a RecyclerView and has a manage button whose
 * visibility follows a role value. The constructor inflates the layout, builds the list over an
 * empty list, and then wires the manage button. Callers later push data and a role through
 * setDataList and register callbacks through the two setters. A row tap reports the row position
 * and a manage-button tap reports the view; each closes the popup only when its callback is set.
 */
package com.vallelia.home.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.vallelia.home.R;
import com.vallelia.home.entity.RoomEntity;
import com.vallelia.home.enums.RoleType;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

import razerdp.util.animation.AnimationHelper;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import unnamed.RoomItemBinding;
import razerdp.util.animation.TranslationConfig;
import unnamed.ClickListener;
import unnamed.ViewClickListener;

/**
 * 房间管理Popup
 */
public class HomeRoomManagerPopup extends BasePopupWindow {

    public RoomManagerAdapter adapter;
    public List<RoomEntity> rooms;

    public ViewClickListener startRoomManagerListener;
    public ClickListener<Integer> roomManagerItemListener;

    public TextView manageButton;
    /**
     * Role value compared against RoleType codes. initEvent reads it during construction, so only
     * the initializer value applies there; setDataList changes it afterwards.
     */
    public int role = 1;

    public HomeRoomManagerPopup(Context context) {
        super(context);
        setContentView(R.layout.popup_manager_room_list);

        setShowAnimation(AnimationHelper
                .asAnimation()
                .withTranslation(TranslationConfig.FROM_TOP)
                .toShow()
        );

        setDismissAnimation(AnimationHelper
                .asAnimation()
                .withTranslation(TranslationConfig.TO_TOP)
                .toDismiss()
        );

        setBackPressEnable(true);
        setOutSideDismiss(true);
        setOutSideTouchable(true);

        //初始化 RecyclerView
        initRecyclerView();

        //初始化 事件
        initEvent();
    }

    private void initEvent(){
        manageButton = findViewById(R.id.iv_manager);

        if (role == RoleType.USER.getRoleType()) {
            manageButton.setVisibility(View.GONE);
        }else {
            manageButton.setVisibility(View.VISIBLE);
        }

        // With no listener registered, the tap does nothing and the popup stays open.
        manageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (startRoomManagerListener != null){
                    startRoomManagerListener.onClick(v);
                    dismiss();
                }
            }
        });
    }

    private void initRecyclerView(){
        rooms = new ArrayList<>();
        RecyclerView recyclerView = findViewById(R.id.room_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The adapter starts on the same empty list that rooms holds, and setDataList later
        // replaces both references.
        adapter = new RoomManagerAdapter(rooms);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?,?> adapter, View view, int position) {
                if (roomManagerItemListener != null) {
                    // Passes the adapter position, which indexes the list last given to
                    // setDataList.
                    roomManagerItemListener.onClick(position);
                    dismiss();
                }
            }
        });
    }



    public void setRoomManagerItemListener(ClickListener<Integer> listener){
        roomManagerItemListener = listener;
    }
    public void setStartRoomManagerListener(ViewClickListener listener) {
        startRoomManagerListener = listener;
    }

    /**
     * A role value matching neither USER nor ADMIN leaves the button's visibility unchanged. A
     * null list still overwrites rooms, so getDataList then returns null while the adapter keeps
     * showing the previous rows.
     */
    public void setDataList(List<RoomEntity> roomEntities, int r){
        rooms = roomEntities;
        role = r;
        if (manageButton != null && r == RoleType.USER.getRoleType()){
            manageButton.setVisibility(View.GONE);
        } else if (manageButton != null && r == RoleType.ADMIN.getRoleType()){
            manageButton.setVisibility(View.VISIBLE);
        }
        if (rooms != null){
            adapter.setNewInstance(rooms);
            adapter.notifyDataSetChanged();
        }
    }
    public List<RoomEntity> getDataList(){
        return rooms;
    }

    public class RoomManagerAdapter
                    extends BaseQuickAdapter<RoomEntity, BaseDataBindingHolder<RoomItemBinding>>{

        public RoomManagerAdapter(@Nullable List<RoomEntity> data) {
            super(R.layout.item_room_info, data);
        }

        @Override
        public void convert(@NonNull BaseDataBindingHolder<RoomItemBinding> holder, RoomEntity roomEntity) {
            RoomItemBinding binding = holder.getDataBinding();
            // getDataBinding returns null when the item layout yields no binding, and the row is
            // then left as inflated.
            if (binding != null) {
                binding.setRoomEntity(roomEntity);
                binding.executePendingBindings();

                // This runs after executePendingBindings, so its text replaces anything the
                // binding wrote to deviceCountView.
                binding.deviceCountView.setText(String.valueOf(roomEntity.getDeviceCount()));

            }
        }
    }
}
