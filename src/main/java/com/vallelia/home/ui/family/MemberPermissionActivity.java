/*
 * Edits which rooms a member may see in a space. initData takes the permission entity that
 * initParam read from the intent extras, stores it in the view model, selects the matching radio
 * button, builds the room list over the entity's room grants and only then attaches the listeners.
 * Tapping a room or choosing all rooms changes the grant flags on that entity in place, and each
 * radio change rewrites its rangeRoom flag.
 */
package com.vallelia.home.ui.family;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vallelia.common_base.base.BaseActivity;
import com.vallelia.home.R;
import com.vallelia.home.entity.SpaceMemberPermissionEntity;

import unnamed.MemberPermissionBinding;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import unnamed.RoomPermissionAdapter;
import androidx.lifecycle.ViewModelProviders;
import unnamed.AppViewModelFactory;

public class MemberPermissionActivity extends BaseActivity<MemberPermissionBinding, MemberPermissionViewModel> {

    private SpaceMemberPermissionEntity memberPermissionEntity;

    /**
     * False until the range button has been clicked once since the last switch to all rooms; the
     * first click only arms it, and later clicks toggle the room list.
     */
    private boolean isAgainClick = false;

    private RoomPermissionAdapter memberPermissionAdapter;

    private void initListener() {
        // 设置点击事件
        binding.roomRangeButton.setOnClickListener(v -> {
            // 再次点击房间可见范围按钮时，切换 RecyclerView 的显示状态
            if (isAgainClick) {
                // Example: with the range option already selected and the list visible, the first
                // click only sets isAgainClick, the second hides the list and the third shows it
                // again.
                if (binding.roomRecyclerView.getVisibility() == View.VISIBLE) {
                    binding.roomRecyclerView.setVisibility(View.GONE);
                } else {
                    binding.roomRecyclerView.setVisibility(View.VISIBLE);
                }
            } else {
                // 第一次点击只记录已点击过
                isAgainClick = true;
            }
        });
        // 设置选择监听器
        binding.permissionGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // After either branch, rangeRoom is set to the opposite of the all-rooms button's
                // state, so the entity's flag always follows the current radio choice.
                switch (i) {
                    case R.id.all_rooms_button:
                        // Choosing all rooms clears every room grant, hides the list and re-arms
                        // the first-click logic.
                        recyclerViewSetGrant(false);
                        binding.roomRecyclerView.setVisibility(View.GONE);
                        isAgainClick = false;
                        break;
                    case R.id.room_range_button:
                        binding.roomRecyclerView.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
                // 未选中全部房间时按房间范围授权
                viewModel.memberPermission.get().setRangeRoom(!binding.allRoomsButton.isChecked());
            }
        });
    }


    private void initRecyclerView() {
        // 创建适配器
        memberPermissionAdapter = new RoomPermissionAdapter(viewModel.memberPermission.get().getRoomGrants());
        // 设置布局管理器
        binding.roomRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds the entity's own room grant list, so changes made through
        // recyclerViewSetGrant appear after a notify.
        binding.roomRecyclerView.setAdapter(memberPermissionAdapter);
        memberPermissionAdapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Flips the tapped room's grant on the shared entity and redraws only that row.
                SpaceMemberPermissionEntity.RoomPermissionEntity roomPermissionEntity = (SpaceMemberPermissionEntity.RoomPermissionEntity) adapter.getItem(position);
                roomPermissionEntity.setGrant(!roomPermissionEntity.isGrant());
                memberPermissionAdapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * Writes the same grant value onto every room of the current entity and redraws the whole
     * list; here it is only called with false.
     */
    private void recyclerViewSetGrant(boolean isGrant) {
        for (SpaceMemberPermissionEntity.RoomPermissionEntity roomPermissionEntity : viewModel.memberPermission.get().getRoomGrants()) {
            roomPermissionEntity.setGrant(isGrant);
        }
        memberPermissionAdapter.notifyDataSetChanged();
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.memberPermission.set(memberPermissionEntity);
        // The radio state is set before initListener attaches its listener, so this first
        // selection neither clears grants nor rewrites rangeRoom.
        if (memberPermissionEntity.isRangeRoom()) {
            binding.roomRangeButton.setChecked(true);
            binding.roomRecyclerView.setVisibility(View.VISIBLE);
        } else {
            binding.allRoomsButton.setChecked(true);
        }
        initRecyclerView();
        initListener();
    }

    @Override
    public void initParam() {
        super.initParam();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            memberPermissionEntity = bundle.getParcelable("memberPermissionEntity");
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_member_permission;
    }

    @Override
    public int initVariableId() {
        return 7;
    }

    @Override
    public MemberPermissionViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(MemberPermissionViewModel.class);
    }
}
