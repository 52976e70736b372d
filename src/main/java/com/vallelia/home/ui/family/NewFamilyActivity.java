/*
 * Screen for creating a new family space: the user enters a name, picks a wallpaper in a separate
 * list screen, and ticks rooms from four defaults or from rooms added in another screen. Both
 * launcher callbacks write their results into the shared view model (wallpaperIndex, spaceInfo,
 * rooms). The view model's events drive navigation: showWallpaperEvent opens the wallpaper list,
 * wallpaperIndex updates the preview image, and finishEvent returns resultType 1 to the caller and
 * closes. The adapter is built over the view model's rooms list, so list changes show after a
 * notify call.
 */
package com.vallelia.home.ui.family;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vallelia.common_base.base.BaseActivity;
import com.vallelia.home.R;
import com.vallelia.home.entity.RoomEntity;
import com.vallelia.home.enums.RoomEnum;
import com.vallelia.home.ui.room.AddRoomActivity;
import com.vallelia.home.ui.room.WallpaperListActivity;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.AppViewModelFactory;
import unnamed.EditTextFilters;
import unnamed.NewFamilyBinding;
import unnamed.RoomAdapter;
import androidx.activity.result.contract.ActivityResultContracts;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

/**
 * 新增家庭
 */
public class NewFamilyActivity extends BaseActivity<NewFamilyBinding, NewFamilyViewModel> {

    /**
     * Created in initRvRoomAdapter and used by both the room result callback and the item click
     * listener.
     */
    private RoomAdapter mRoomAdapter;

    //壁纸选择结果回调
    private final ActivityResultLauncher<Intent> setWallpaperLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            // getData() is used without a null check, so a RESULT_OK result must carry an Intent.
            if (result.getResultCode() == Activity.RESULT_OK) {
                //壁纸列表的位置
                if (result.getData().hasExtra("wallpaperPosition")) {
                    int position = result.getData().getIntExtra("wallpaperPosition", 0);
                    // Setting the index triggers the preview observer, e.g. position 3 shows
                    // wallpaper_image3 and stores "wallpaper3".
                    viewModel.wallpaperIndex.setValue(position);
                    viewModel.spaceInfo.get().setWallPaper("wallpaper" + position);
                }
            }
        }
    });

    /**
     * Result of the add-room screen: a returned room is appended only when its spaceId is 0, and
     * the whole list is refreshed either way.
     */
    @SuppressLint("NotifyDataSetChanged")
    private final ActivityResultLauncher<Intent> startRoomLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent intent = result.getData();
                if (intent != null) {
                    // The extra is read without a null check, so the add-room screen is expected
                    // to always return "roomEntity".
                    RoomEntity roomEntity = intent.getParcelableExtra("roomEntity");
                    if (roomEntity.getSpaceId() == 0) {
                        viewModel.rooms.add(roomEntity);
                    }
                    mRoomAdapter.notifyDataSetChanged();
                }
            }
        }
    });

    /**
     * 展示房间RecyclerView中点击回调事件
     */
    private void initRvRoomAdapter() {
        binding.memberList.setLayoutManager(new LinearLayoutManager(this));
        //设置默认的数据
        for (int i = 0; i < 4; i++) {
            RoomEntity roomEntity = new RoomEntity();
            switch (i) {
                case 0:
                    roomEntity.setRoomName(getString(R.string.livingRoom));
                    break;
                case 1:
                    roomEntity.setRoomName(getString(R.string.bedroom));
                    break;
                case 2:
                    roomEntity.setRoomName(getString(R.string.toilet));
                    break;
                case 3:
                    roomEntity.setRoomName(getString(R.string.diningRoom));
                    break;
            }
            viewModel.rooms.add(roomEntity);
        }

        // The adapter holds the view model's rooms list itself, so rooms added there or in the
        // callback appear after a notify call.
        mRoomAdapter = new RoomAdapter(viewModel.rooms, 0);

        //Footer用来展示最后一个条目
        View footerView = getLayoutInflater().inflate(R.layout.room_add_item, binding.memberList, false);
        // The footer always sits after the room items and opens the add-room screen in family-add
        // mode, with its result handled by startRoomLauncher.
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("saveEnum", RoomEnum.FAMILYADD.getSaveType());
                startRoomLauncher.launch(new Intent(NewFamilyActivity.this, AddRoomActivity.class).putExtras(bundle));
            }
        });
        //添加最后一个条目
        mRoomAdapter.addFooterView(footerView);
        // The footer is added before the adapter is attached to the RecyclerView.
        binding.memberList.setAdapter(mRoomAdapter);

        mRoomAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // No header view is added, so the click position matches the index in rooms.
                RoomEntity roomEntity = viewModel.rooms.get(position);
                // Toggles selection: 1 becomes 0, and any other value becomes 1.
                roomEntity.setChooseState(roomEntity.getChooseState() == 1 ? 0 : 1);
                mRoomAdapter.notifyItemChanged(position);
            }
        });

    }


    @Override
    public void initData() {
        // initData fills the room list, and initViewObservable attaches the observers.
        super.initData();
        //家庭名称输入过滤
        binding.nameEdit.setFilters(new InputFilter[]{EditTextFilters.emojiFilter, EditTextFilters.charFilter});

        //初始化房间数据
        initRvRoomAdapter();
    }

    @Override
    public void initViewObservable() {
        //点击壁纸跳转列表
        viewModel.showWallpaperEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                Intent intent = new Intent(NewFamilyActivity.this, WallpaperListActivity.class);
                String wallPaper = viewModel.spaceInfo.get().getWallPaper();
                // With no stored wallpaper the list opens at position 0.
                if (TextUtils.isEmpty(wallPaper)) {
                    intent.putExtra("wallpaperPosition", 0);
                } else {
                    // The stored name is turned back into a position, e.g. "wallpaper3" gives "3"
                    // and then 3; text that does not parse leaves 0.
                    String s = wallPaper.replace("wallpaper", "");
                    int index = 0;
                    try {
                        index = Integer.parseInt(s);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    intent.putExtra("wallpaperPosition", index);
                }
                setWallpaperLauncher.launch(intent);
            }
        });

        viewModel.wallpaperIndex.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer index) {
                // Positions 1 to 4 have their own images; 0 and any other value fall back to
                // wallpaper_image0.
                switch (index) {
                    case 1:
                        binding.avatarView.setImageResource(R.mipmap.wallpaper_image1);
                        break;
                    case 2:
                        binding.avatarView.setImageResource(R.mipmap.wallpaper_image2);
                        break;
                    case 3:
                        binding.avatarView.setImageResource(R.mipmap.wallpaper_image3);
                        break;
                    case 4:
                        binding.avatarView.setImageResource(R.mipmap.wallpaper_image4);
                        break;
                    default:
                        binding.avatarView.setImageResource(R.mipmap.wallpaper_image0);
                        break;
                }
            }
        });

        viewModel.finishEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // resultType 1 in a RESULT_OK result tells the caller that a family was created.
                Intent intent = new Intent();
                intent.putExtra("resultType", 1);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_new_family;
    }

    /**
     * The layout variable id that the base activity binds the view model to.
     */
    @Override
    public int initVariableId() {
        //绑定变量ID
        return 7;
    }

    @Override
    public NewFamilyViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建ViewModel
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        // NewFamilyViewModel only has a constructor taking a repository, so it is built through
        // the shared factory.
        return ViewModelProviders.of(this, factory).get(NewFamilyViewModel.class);
    }


}
