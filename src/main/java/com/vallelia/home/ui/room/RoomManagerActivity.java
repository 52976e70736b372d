/*
 * Lists the rooms of one home, given by the spaceId extra, and lets the user open a room for
 * editing, add a new one or reorder them. The list is reloaded from the server on every onResume,
 * so changes made in AddRoomActivity appear when this screen returns. The toolbar's right text
 * toggles edit mode. Entering edit mode turns item clicks off, turns dragging on and hides the add
 * footer; leaving it restores these and posts the new order.
 */
package com.vallelia.home.ui.room;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vallelia.common_base.base.BaseActivity;
import com.vallelia.home.BR;
import com.vallelia.home.R;
import com.vallelia.home.entity.RoomEntity;
import com.vallelia.home.enums.RoomEnum;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityRoomManagerBinding;
import unnamed.AppViewModelFactory;
import androidx.lifecycle.Observer;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import unnamed.RoomAdapter;
import androidx.lifecycle.ViewModelProviders;

public class RoomManagerActivity extends BaseActivity<ActivityRoomManagerBinding, RoomManagerViewModel> {
    private RoomAdapter mRoomAdapter;
    /**
     * Kept so that the same footer view can be removed and re-added each time edit mode toggles.
     */
    private View mFooterView;
    /**
     * False is browse mode; the right text click flips it.
     */
    private boolean isEdit = false;
    private int spaceId = 0;

    /**
     * Creates the add-room footer with its click handler already set.
     */
    private View getFooterView(View.OnClickListener onClickListener) {
        View footerView = getLayoutInflater().inflate(R.layout.layout_manager_room_footer, binding.rvRoom, false);
        footerView.setOnClickListener(onClickListener);
        return footerView;
    }

    private void initRvRoomManager() {
        binding.rvRoom.setLayoutManager(new LinearLayoutManager(this));
        mRoomAdapter = new RoomAdapter(viewModel.rooms);
        mFooterView = getFooterView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the add form in POPUP mode, whose save posts an add request for this home.
                Bundle bundle = new Bundle();
                bundle.putInt("spaceId", spaceId);
                bundle.putInt("saveEnum", RoomEnum.POPUP.getSaveType());
                startActivity(AddRoomActivity.class, bundle);
            }
        });
        mRoomAdapter.addFooterView(mFooterView);
        binding.rvRoom.setAdapter(mRoomAdapter);
        mRoomAdapter.setOnItemClickListener(getItemClickListener());
        mRoomAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

            }
        });
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_room_manager;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        setSupportActionBar(binding.includeToolbar.toolbar);
        viewModel.setTitleText(getString(R.string.common_title_room_manager));
        binding.includeToolbar.tvRightText.setTextColor(getResources().getColor(R.color.color_B9EAFF));
        viewModel.setRightText(getString(R.string.common_text_edit));
        initRvRoomManager();
        // The toolbar binding sets its own click on the right text when it first binds; binding now keeps initEvent's.
        binding.executePendingBindings();
        initEvent();
    }

    @Override
    public void initParam() {
        // Without extras spaceId stays 0, and that value is then used for the list request and for
        // every launch of AddRoomActivity.
        super.initParam();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            spaceId = bundle.getInt("spaceId", 0);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.refreshEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Redraws the whole list after the view model has replaced its rooms.
                mRoomAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on first display and on every return, replacing the list each time.
        viewModel.requestSpaceRoomListGet(spaceId);
    }

    @Override
    public RoomManagerViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, factory).get(RoomManagerViewModel.class);
    }

    /**
     * Item clicks open the room in ROOMMANAGER mode, whose save posts a modify; the entity is
     * given this screen's spaceId first, so the saved room carries it.
     */
    private OnItemClickListener getItemClickListener() {
        return new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Bundle bundle = new Bundle();
                RoomEntity roomEntity = viewModel.rooms.get(position);
                roomEntity.setSpaceId(spaceId);
                bundle.putParcelable("roomEntity", roomEntity);
                bundle.putInt("saveEnum", RoomEnum.ROOMMANAGER.getSaveType());
                bundle.putParcelable("roomEntity", roomEntity);
                startActivity(AddRoomActivity.class, bundle);
            }
        };
    }

    private void initEvent() {
        binding.includeToolbar.tvRightText.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onClick(View v) {
                // With clicks cleared, a tap in edit mode opens nothing while dragging is on.
                if (!isEdit) {
                    viewModel.setRightText(getString(R.string.common_text_complete));
                    isEdit = true;
                    mRoomAdapter.setOnItemClickListener(null);
                    mRoomAdapter.getDraggableModule().setDragEnabled(true);
                    mRoomAdapter.removeFooterView(mFooterView);
                } else {
                    viewModel.setRightText(getString(R.string.common_text_edit));
                    isEdit = false;
                    mRoomAdapter.setOnItemClickListener(getItemClickListener());
                    mRoomAdapter.getDraggableModule().setDragEnabled(false);
                    mRoomAdapter.addFooterView(mFooterView);

                    // The order sent is that of viewModel.rooms at this moment, the list the
                    // adapter was built on, with each room's index as its roomOrder, e.g. rooms
                    // with ids 7 then 3 give
                    // [{"roomId":7,"roomOrder":0},{"roomId":3,"roomOrder":1}].
                    List<RoomEntity> rooms = viewModel.rooms;

                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < rooms.size(); i++) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("roomId", rooms.get(i).getRoomId());
                            jsonObject.put("roomOrder", i);
                            jsonArray.put(jsonObject);
                        } catch (JSONException e) {
                            // Any JSONException is rethrown unchecked instead of skipping that
                            // room.
                            throw new RuntimeException(e);
                        }
                    }
                    RequestBody body = RequestBody.create(jsonArray.toString(), MediaType.parse("application/json"));
                    viewModel.requestSpaceRoomListSort(body);
                }
                // Runs in both branches, so the adapter's rows match isEdit after either toggle.
                mRoomAdapter.setEditState(isEdit);
                mRoomAdapter.notifyDataSetChanged();

            }
        });
    }
}
