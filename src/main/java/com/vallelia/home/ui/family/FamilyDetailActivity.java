/*
 * Shows and edits one home space passed in as the "homeEntity" parcelable: its name, wallpaper,
 * rooms and members. initParam reads the entity. initData copies its rooms into the view model,
 * requests the member and device lists and builds the room and member adapters, and onResume
 * requests the space list again. Events from FamilyDetailViewModel then drive the screen: list
 * refreshes, delete or quit dialogs, saving the edited space as JSON, and wallpaper changes.
 * Admins get add-room and invite footers plus room and member editing, the user role sees a
 * read-only name, and two result launchers bring back edited rooms and chosen wallpapers.
 */
package com.vallelia.home.ui.family;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vallelia.common_base.base.BaseActivity;
import com.vallelia.home.R;
import com.vallelia.home.entity.HomeEntity;
import com.vallelia.home.entity.RoomEntity;
import com.vallelia.home.entity.SpaceMemberEntity;
import com.vallelia.home.enums.RoleType;
import com.vallelia.home.enums.RoomEnum;
import com.vallelia.home.ui.room.AddRoomActivity;
import com.vallelia.home.ui.room.WallpaperListActivity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.AppViewModelFactory;
import unnamed.EditTextFilters;
import unnamed.FamilyDetailBinding;
import com.google.gson.Gson;
import unnamed.MemberInfoDialog;
import unnamed.MemberListAdapter;
import androidx.lifecycle.Observer;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import unnamed.RemoveFamilyDialog;
import unnamed.RemoveRoomDialog;
import unnamed.RoomAdapter;
import androidx.activity.result.contract.ActivityResultContracts;
import unnamed.ToastUtils;
import unnamed.ViewClickListener;
import androidx.lifecycle.ViewModelProviders;

/**
 * 页面描述：家庭详情
 */
public class FamilyDetailActivity extends BaseActivity<FamilyDetailBinding, FamilyDetailViewModel> {
    /**
     * Read once from the intent in initParam; the requests and role checks on this screen take
     * their space id and role id from it.
     */
    private HomeEntity homeEntity;
    private RoomAdapter mRoomAdapter;
    private MemberListAdapter mUserListAdapter;
    /**
     * Kept in a field so later events can dismiss the dialog after a delete or fill in the
     * member's room grants once they load.
     */
    private MemberInfoDialog userDialog;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_family_detail;
    }

    @Override
    public int initVariableId() {
        return 7;
    }

    /**
     * The memberList view holds the rooms. Only admins get a footer that opens AddRoomActivity in
     * add mode for this space, and only admins can open a room for editing; for other roles a tap
     * does nothing.
     */
    private void initRvRoomAdapter() {
        binding.memberList.setLayoutManager(new LinearLayoutManager(this));
        mRoomAdapter = new RoomAdapter(viewModel.rooms, homeEntity.getRoleId());
        if (homeEntity != null && homeEntity.getRoleId() == RoleType.ADMIN.getRoleType()) {
            View footerView = getLayoutInflater().inflate(R.layout.view_item_last, binding.memberList, false);
            footerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("saveEnum", RoomEnum.FAMILYADD.getSaveType());
                    bundle.putInt("spaceId", homeEntity.getSpaceId());
                    startActivity(AddRoomActivity.class, bundle);
                }
            });
            mRoomAdapter.addFooterView(footerView);
        }
        binding.memberList.setAdapter(mRoomAdapter);
        mRoomAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (homeEntity.getRoleId() == RoleType.ADMIN.getRoleType()) {
                    Bundle bundle = new Bundle();
                    // The room, its position and the modify mode are passed so the result handler
                    // can put the returned room back in the same slot.
                    bundle.putParcelable("roomEntity", viewModel.rooms.get(position));
                    bundle.putInt("saveEnum", RoomEnum.FAMILYMODIFY.getSaveType());
                    bundle.putInt("position", position);
                    startModifyRoomLauncher.launch(new Intent(FamilyDetailActivity.this, AddRoomActivity.class).putExtras(bundle));
                }
            }
        });
    }

    //创建页面跳转所用intent 设置返回结果的监听
    private final ActivityResultLauncher<Intent> startModifyRoomLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        // Registered as a field initializer because the activity result API requires registration
        // before the activity starts. The result carries back the position sent at launch; a
        // missing position falls back to 0.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                RoomEntity reEntiy = data.getParcelableExtra("roomEntity");
                int pos = data.getIntExtra("position", 0);
                boolean deleteType = data.getBooleanExtra("isDelete", false);
                // A deletion shifts every later row, so the whole list is redrawn; an edit
                // replaces one slot and redraws only that row.
                if (deleteType) {
                    viewModel.rooms.remove(pos);
                    mRoomAdapter.notifyDataSetChanged();
                } else {
                    viewModel.rooms.set(pos, reEntiy);
                    mRoomAdapter.notifyItemChanged(pos);
                }
            }
        }
    });

    /**
     * The inviteList view holds the members, and only admins get the invite footer and tappable
     * rows.
     */
    private void initRvUserAdapter() {
        binding.inviteList.setLayoutManager(new LinearLayoutManager(this));
        mUserListAdapter = new MemberListAdapter(viewModel.spaceMembers, homeEntity.getRoleId());
        if (homeEntity.getRoleId() == RoleType.ADMIN.getRoleType()) {
            View footerView = getLayoutInflater().inflate(R.layout.view_item_last1, binding.inviteList, false);
            footerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // These three extras are exactly what FamilyAddUserActivity reads to build its
                    // invite QR code.
                    bundle.putInt("spaceId", homeEntity.getSpaceId());
                    bundle.putInt("memberId", viewModel.memberId.get());
                    bundle.putString("spaceName", homeEntity.getSpaceName());
                    startActivity(FamilyAddUserActivity.class, bundle);
                }
            });
            mUserListAdapter.addFooterView(footerView);
            mUserListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    SpaceMemberEntity entity = viewModel.spaceMembers.get(position);
                    // Room grants are fetched only for members with the user role. The dialog
                    // opens at once, and roomGrantLoadedEvent fills it in when the grants arrive.
                    if (entity.getRoleId() == RoleType.USER.getRoleType()) {
                        viewModel.requestGetSpaceUserRoomGrant(entity.getMemberId(), viewModel.currentSpace.get().getSpaceId());
                    }
                    showUserDialog(entity, position);
                }
            });
        }
        binding.inviteList.setAdapter(mUserListAdapter);
    }

    private void showQuitFamily() {
        RemoveRoomDialog dialog = new RemoveRoomDialog(this, getString(R.string.home_quit_family_title), getString(R.string.home_confirm));
        dialog.setRemoveRoomListener(new ViewClickListener() {
            @Override
            public void onClick(View v) {
                // The quit request goes out only from the dialog's confirm listener.
                viewModel.requestSpaceQuit(homeEntity.getSpaceId());
            }
        });
        dialog.show();
    }

    private void showRemoveFamily() {
        // The dialog receives the member and device lists that initData requested, so an admin
        // sees what the space still holds before confirming the delete.
        RemoveFamilyDialog dialog = new RemoveFamilyDialog(this, viewModel.spaceMembers, viewModel.devices);
        dialog.setConfirmRemoveListener(view -> {
            viewModel.requestSpaceDelete(homeEntity.getSpaceId());
        });
        dialog.show();
    }

    //展示家庭用户信息
    private void showUserDialog(SpaceMemberEntity entity, int position) {
        userDialog = new MemberInfoDialog(this, entity);
        userDialog.setDeleteUserListener(view -> {
            // A member whose role id is 1 cannot be removed: a toast is shown and no request is
            // sent.
            if (entity.getRoleId() == 1) {
                ToastUtils.showShort(getString(R.string.home_remove_user_fail));
            } else {
                viewModel.requestDeleteUser(entity.getMemberId(), homeEntity.getSpaceId(), position);
            }
        });
        userDialog.show();
    }

    @Override
    public void initData() {
        super.initData();
        // The name field accepts only text that both shared filters let through.
        binding.nameEdit.setFilters(new InputFilter[]{EditTextFilters.inputFilter, EditTextFilters.charFilter});
        if (homeEntity != null) {
            // Rooms are copied in before the adapters are built further down, so the first layout
            // already shows them.
            viewModel.rooms.addAll(homeEntity.getRooms());
            viewModel.currentSpace.set(homeEntity);
            binding.nameEdit.setText(homeEntity.getSpaceName());
            // The user role gets a read-only name, a different label on the address row and no
            // drawables on the email row.
            if (homeEntity.getRoleId() == RoleType.USER.getRoleType()) {
                binding.nameEdit.setEnabled(false);
                binding.addressText.setText(getString(R.string.home_confirm));
                binding.emailText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            if (!TextUtils.isEmpty(homeEntity.getWallPaper())) {
                int imagePos = 0;
                try {
                    // The stored value is "wallpaper" plus an index, so "wallpaper3" becomes 3.
                    // Text that does not parse leaves imagePos at 0, which the wallpaper observer
                    // shows as the default image.
                    imagePos = Integer.parseInt(homeEntity.getWallPaper().replace("wallpaper", ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                viewModel.events.wallpaperPosition.setValue(imagePos);
            }
            viewModel.requestSpaceUserList(homeEntity.getSpaceId());
            viewModel.requestDeviceList(homeEntity.getSpaceId());
            initRvRoomAdapter();
            initRvUserAdapter();
        }
    }

    @Override
    public void initParam() {
        super.initParam();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            homeEntity = bundle.getParcelable("homeEntity");
        }
    }

    @Override
    public void initViewObservable() {
        //刷新房间列表
        viewModel.events.spaceListLoadedEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // clear and addAll keep the viewModel.rooms object that was handed to RoomAdapter,
                // replacing only its contents with the rooms of the current space.
                viewModel.rooms.clear();
                viewModel.rooms.addAll(viewModel.currentSpace.get().getRooms());
                mRoomAdapter.notifyDataSetChanged();
            }
        });
        //删除家庭
        viewModel.events.removeSpaceEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // The dialog follows the role: admins get the delete dialog, users the quit
                // dialog, and any other role gets nothing.
                if (null == homeEntity) return;
                if (homeEntity.getRoleId() == RoleType.ADMIN.getRoleType()) { //管理员
                    showRemoveFamily();
                } else if (homeEntity.getRoleId() == RoleType.USER.getRoleType()) {
                    showQuitFamily();
                }
            }
        });
        //删除/退出家庭返回主页面
        viewModel.events.spaceRemovedEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                Intent intent = new Intent();
                intent.putExtra("resultType", 0);                   //0删除或退出家庭
                // The result is set before finish() so the caller receives it.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        //跳转至壁纸页面
        viewModel.events.openWallpaperEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // The picker opens at the current wallpaper index, parsed the same way as in
                // initData; an empty or unparsable value opens it at 0.
                Intent intent = new Intent(FamilyDetailActivity.this, WallpaperListActivity.class);
                String wallPaper = viewModel.currentSpace.get().getWallPaper();
                int wallPaperIndex = 0;
                try {
                    if (!TextUtils.isEmpty(wallPaper)) {
                        wallPaperIndex = Integer.parseInt(wallPaper.replace("wallpaper", ""));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                intent.putExtra("wallpaperPosition", wallPaperIndex);
                setWallpaperLauncher.launch(intent);
            }
        });
        //壁纸修改
        viewModel.events.wallpaperPosition.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Indexes are shifted by one against image names: 1 through 4 show wallpaper2
                // through wallpaper5, and 0 or any other value shows wallpaper1. For example, a
                // stored "wallpaper2" gives 2 and shows wallpaper3.
                switch (integer) {
                    case 1:
                        binding.avatarView.setImageResource(R.mipmap.wallpaper2);
                        binding.avatarView.setImageResource(R.mipmap.wallpaper2);
                        break;
                    case 2:
                        binding.avatarView.setImageResource(R.mipmap.wallpaper3);
                        break;
                    case 3:
                        binding.avatarView.setImageResource(R.mipmap.wallpaper4);
                        break;
                    case 4:
                        binding.avatarView.setImageResource(R.mipmap.wallpaper5);
                        break;
                    default:
                        binding.avatarView.setImageResource(R.mipmap.wallpaper1);
                        break;
                }
            }
        });
        //删除成员后刷新
        viewModel.events.userDeletedEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Closes the member dialog that issued the delete and redraws the member list.
                userDialog.dismiss();
                mUserListAdapter.notifyDataSetChanged();
            }
        });
        //保存家庭修改
        viewModel.events.saveSpaceEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Edits are written into the current space entity itself. The name must not be
                // empty, and the rooms take the view model's list. The wallpaper is set only if an
                // index was chosen or parsed, so index 3 becomes "wallpaper3".
                HomeEntity entity = viewModel.currentSpace.get();
                if (null == entity) return;
                if (TextUtils.isEmpty(binding.nameEdit.getText())) {
                    ToastUtils.showShort(getString(R.string.home_submit_family_name));
                    return;
                }
                entity.setSpaceName(binding.nameEdit.getText().toString());
                entity.setRooms(viewModel.rooms);
                Integer wallPaperType = viewModel.events.wallpaperPosition.getValue();
                if (null != wallPaperType) {
                    entity.setWallPaper("wallpaper" + wallPaperType);
                }
                // Gson serializes the whole entity, including the replaced rooms and name, as the
                // JSON request body.
                RequestBody body = RequestBody.create(new Gson().toJson(entity, HomeEntity.class), MediaType.parse("application/json"));
                viewModel.requestSpaceModifyPost(body);
            }
        });
        //刷新成员列表
        viewModel.events.userListLoadedEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                mUserListAdapter.notifyDataSetChanged();
            }
        });
        //点击成员后加载的权限列表
        viewModel.events.roomGrantLoadedEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Grants that arrive after the dialog was closed are dropped.
                if (!userDialog.isShowing())
                    return;
                userDialog.setMemberPermissionEntity(viewModel.memberPermission.get());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (homeEntity != null) {
            // Runs on every resume, not only the first, so the space is requested again each time
            // this screen returns to the front.
            viewModel.requestSpaceList(homeEntity.getSpaceId(), 2);
        }
    }

    @Override
    public FamilyDetailViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(FamilyDetailViewModel.class);
    }

    //创建页面跳转所用intent 设置返回结果的监听
    private final ActivityResultLauncher<Intent> setWallpaperLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            // On RESULT_OK with a wallpaperPosition extra, the index updates the preview through
            // the observer. It is also written back to currentSpace as "wallpaper" plus the index,
            // so reopening the picker starts there and a later save sends it.
            if (result.getResultCode() == Activity.RESULT_OK) {
                if (result.getData().hasExtra("wallpaperPosition")) {
                    int position = result.getData().getIntExtra("wallpaperPosition", 0);
                    viewModel.events.wallpaperPosition.setValue(position);
                    viewModel.currentSpace.get().setWallPaper("wallpaper" + position);
                }
            }
        }
    });
}
