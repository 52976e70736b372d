/*
 * Screen for creating or editing a room: its name, a wallpaper choice and a list of inner rows.
 * initData reads the launch extras (saveEnum, spaceId and an optional RoomEntity) and fills
 * AddRoomViewModel before the inner list is built. After that, the view model's single-shot events
 * drive the screen: they open the wallpaper picker, save, delete and close it. A wallpaper is
 * stored on the entity as the text "wallpaper" followed by an index, and the screen parses that
 * text back into wallpaperIndex to pick a preview image. saveEnum decides whether a save hands the
 * entity back to the caller, posts an add or posts a modify, and how the screen closes afterwards.
 */
package com.vallelia.home.ui.room;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.vallelia.common_base.base.BaseActivity;
import com.vallelia.home.BR;
import com.vallelia.home.R;
import com.vallelia.home.entity.InnerEntity;
import com.vallelia.home.entity.RoomEntity;
import com.vallelia.home.enums.RoomEnum;
import com.vallelia.home.enums.WallpaperType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import unnamed.ActivityAddRoomBinding;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.AppViewModelFactory;
import unnamed.EditTextFilters;
import com.google.gson.Gson;
import androidx.lifecycle.Observer;
import unnamed.RemoveRoomDialog;
import unnamed.RoomInnerAdapter;
import androidx.activity.result.contract.ActivityResultContracts;
import unnamed.ToastUtils;
import androidx.lifecycle.ViewModelProviders;

public class AddRoomActivity extends BaseActivity<ActivityAddRoomBinding, AddRoomViewModel> {
    private RoomInnerAdapter roomInnerAdapter;
    /**
     * Zero means no home id came with the launch; together with FAMILYADD it selects the path that
     * hands the room back instead of posting it.
     */
    private int spaceId = 0;
    /**
     * Save mode, compared against RoomEnum save types; it defaults to 1 when extras exist but lack
     * it, and stays 0 when the launch carries no extras.
     */
    private int saveEnum;

    /**
     * Receives the picked index from the wallpaper list; it is registered as a field initializer
     * because the Activity Result API requires registration before the activity is started.
     */
    private final ActivityResultLauncher<Intent> setWallpaperLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // An OK result without the extra leaves both the index and the entity
                        // untouched.
                        if (result.getData().hasExtra("wallpaperPosition")) {
                            int position = result.getData().getIntExtra("wallpaperPosition", 0);
                            // The index drives the preview through the wallpaperIndex observer,
                            // while the entity gets the stored text, e.g. 2 becomes "wallpaper2".
                            viewModel.uiEvents.wallpaperIndex.setValue(position);
                            viewModel.roomEntity.get().setWallPaper("wallpaper" + position);
                        }
                    }
                }
            });

    /**
     * Builds the inner list with a trailing footer that adds rows; a room that arrives with no
     * inners gets one blank row to type into.
     */
    private void initRoomInnerAdapter() {
        if (viewModel.innerEntities.size() == 0) {
            viewModel.innerEntities.add(new InnerEntity());
        }
        roomInnerAdapter = new RoomInnerAdapter(viewModel.innerEntities);
        binding.rvInner.setLayoutManager(new LinearLayoutManager(this));
        View footerView = getLayoutInflater().inflate(R.layout.layout_add_room_footer, binding.rvInner, false);
        footerView.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onClick(View v) {
                // A new row is refused while any row still has an empty name, so this button never
                // adds a second blank row.
                for (InnerEntity innerEntity : viewModel.innerEntities) {
                    if (TextUtils.isEmpty(innerEntity.getInnerName())) {
                        ToastUtils.showShort(getString(R.string.common_text_inner_name_hint));
                        return;
                    }
                }
                InnerEntity entity = new InnerEntity();
                viewModel.innerEntities.add(entity);
                // Selects the new row, whose index is the list size minus one, e.g. 2 after
                // growing from two rows to three.
                roomInnerAdapter.setSelectedPosition(viewModel.innerEntities.size() - 1);
            }
        });
        roomInnerAdapter.addFooterView(footerView);
        binding.rvInner.setAdapter(roomInnerAdapter);
    }

    /**
     * Deletion runs only after the dialog confirms; the request is sent, the result is set and the
     * screen finishes at once without waiting for a response, with isDelete set to true on the
     * returned launch intent.
     */
    private void showHintDialog() {
        RemoveRoomDialog removeRoomDialog = new RemoveRoomDialog(this);
        removeRoomDialog.setRemoveRoomListener(view -> {
            viewModel.requestRoomDelete(viewModel.roomEntity.get().getRoomId());
            ToastUtils.showShort(R.string.text_delete_room_tip);
            Intent intent = getIntent();
            intent.putExtra("isDelete", true);
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
        removeRoomDialog.show();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_add_room;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        // Extras are optional; with none, the screen stays in add mode with a blank RoomEntity and
        // spaceId 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            saveEnum = bundle.getInt("saveEnum", 1);
            spaceId = bundle.getInt("spaceId", 0);
            // This is set on the view model's default entity; a roomEntity extra, if present,
            // replaces that object whole, so an edited room keeps the spaceId it was parcelled
            // with.
            viewModel.roomEntity.get().setSpaceId(spaceId);
            RoomEntity roomEntity = bundle.getParcelable("roomEntity");

            // A passed entity means editing: the title switches to the save text and the remove
            // button is shown.
            if (roomEntity != null) {
                viewModel.roomEntity.set(roomEntity);
                viewModel.innerEntities.addAll(roomEntity.getInners());
                binding.tvTitle.setText(getString(R.string.text_save_room));
                binding.tvRemoveRoom.setVisibility(View.VISIBLE);
                String wallPaper = roomEntity.getWallPaper();
                if (!TextUtils.isEmpty(wallPaper)) {
                    int position = 0;
                    try {
                        // Turns "wallpaper3" into 3; text that does not parse after the prefix is
                        // stripped leaves position at 0, which shows the default image.
                        position = Integer.parseInt(wallPaper.replace("wallpaper", ""));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    viewModel.uiEvents.wallpaperIndex.setValue(position);
                }
            }
        }
        // Must follow the loading above so that the adapter sees any existing inners and adds a
        // blank row only when there are none.
        initRoomInnerAdapter();
        binding.etRoomName.setFilters(new InputFilter[]{EditTextFilters.emojiFilter, EditTextFilters.spaceFilter});
    }

    @Override
    public void initViewObservable() {
        viewModel.uiEvents.wallpaperIndex.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Indices map to images out of name order: 1 to 3 show bg_room2 to bg_room4, 4
                // shows bg_room1, and 0 or any other value shows bg_room; WallpaperApplyActivity
                // uses the same table.
                switch (integer) {
                    case 1:
                        binding.ivWallpaper.setImageResource(R.mipmap.bg_room2);
                        break;
                    case 2:
                        binding.ivWallpaper.setImageResource(R.mipmap.bg_room3);
                        break;
                    case 3:
                        binding.ivWallpaper.setImageResource(R.mipmap.bg_room4);
                        break;
                    case 4:
                        binding.ivWallpaper.setImageResource(R.mipmap.bg_room1);
                        break;
                    default:
                        binding.ivWallpaper.setImageResource(R.mipmap.bg_room);
                        break;
                }
            }
        });

        viewModel.uiEvents.openWallpaperEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Sends the current index, parsed from the entity's wallpaper text in the same way
                // initData parses it and falling back to 0 when the text is empty or does not
                // parse.
                Intent intent = new Intent(AddRoomActivity.this, WallpaperListActivity.class);
                String wallPaper = viewModel.roomEntity.get().getWallPaper();
                intent.putExtra("wallpaperType", WallpaperType.ROOM.getWallpaperType());
                int position = 0;
                try {
                    if (!TextUtils.isEmpty(wallPaper)) {
                        position = Integer.parseInt(wallPaper.replace("wallpaper", ""));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                intent.putExtra("wallpaperPosition", position);
                setWallpaperLauncher.launch(intent);
            }
        });

        viewModel.uiEvents.saveEvent.observe(this, new Observer<Boolean>() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onChanged(Boolean aBoolean) {
                RoomEntity roomEntity = viewModel.roomEntity.get();
                // The name is read from the field itself rather than from the entity, and an empty
                // name stops the save before the inner list is touched.
                if (TextUtils.isEmpty(binding.etRoomName.getText().toString())) {
                    ToastUtils.showShort(R.string.common_text_room_name_hint);
                    return;
                }
                // Rows with empty names are dropped and the rest are kept in order, e.g. ["Bed",
                // "", "Desk"] becomes ["Bed", "Desk"]; the observable list is then refilled from
                // that copy and the adapter refreshed, so the screen shows exactly the rows being
                // saved.
                Iterator<InnerEntity> iterator = viewModel.innerEntities.iterator();
                List<InnerEntity> inners = new ArrayList<>();
                while (iterator.hasNext()) {
                    InnerEntity innerEntity = iterator.next();
                    if (TextUtils.isEmpty(innerEntity.getInnerName())) {
                        iterator.remove();
                    } else {
                        inners.add(innerEntity);
                    }
                }
                viewModel.innerEntities.clear();
                viewModel.innerEntities.addAll(inners);
                roomInnerAdapter.notifyDataSetChanged();
                roomEntity.setInners(inners);

                roomEntity.setRoomName(binding.etRoomName.getText().toString());
                // A null index, as when no wallpaper was ever set or picked, is saved as
                // "wallpaper0"; otherwise the index replaces whatever text the entity held.
                roomEntity.setWallPaper(viewModel.uiEvents.wallpaperIndex.getValue() == null ? "wallpaper0" : "wallpaper" + viewModel.uiEvents.wallpaperIndex.getValue());
                // POPUP and FAMILYADD post an add; ROOMMANAGER and FAMILYMODIFY post a modify. The
                // success toast appears as soon as the request is sent, before any response.
                // A room of a home not yet created (FAMILYADD without spaceId) goes back to the form.
                if (saveEnum == RoomEnum.FAMILYADD.getSaveType() && spaceId == 0) {
                    // Nothing is posted on this path; the edited entity goes back to the caller on
                    // the launch intent.
                    setResult(Activity.RESULT_OK, getIntent().putExtra("roomEntity", roomEntity));
                    finish();
                } else if (saveEnum == RoomEnum.POPUP.getSaveType() || saveEnum == RoomEnum.FAMILYADD.getSaveType()) {
                    RequestBody body = RequestBody.create(mGson.toJson(roomEntity), MediaType.parse("application/json"));
                    viewModel.requestAddRoomPost(body);
                    ToastUtils.showShort(R.string.text_tip_save_succeed);
                } else if (saveEnum == RoomEnum.ROOMMANAGER.getSaveType()) {
                    RequestBody body = RequestBody.create(mGson.toJson(roomEntity), MediaType.parse("application/json"));
                    viewModel.requestModifyRoomPost(body);
                    ToastUtils.showShort(R.string.text_tip_modify_succeed);
                } else if (saveEnum == RoomEnum.FAMILYMODIFY.getSaveType()) {
                    // The entity is put on the intent now, but the result is set only by the
                    // finishEvent observer after the modify succeeds.
                    getIntent().putExtra("roomEntity", roomEntity);
                    RequestBody body = RequestBody.create(mGson.toJson(roomEntity), MediaType.parse("application/json"));
                    viewModel.requestModifyRoomPost(body);
                }

            }
        });

        // The view model fires this only after a modify succeeds; the add path closes through the
        // view model's own finish call instead, so any other mode is ignored here.
        viewModel.uiEvents.finishEvent.observe(this, aBoolean -> {
            if (saveEnum == RoomEnum.ROOMMANAGER.getSaveType()) {
                finish();
            } else if (saveEnum == RoomEnum.FAMILYMODIFY.getSaveType()) {
                Intent intent = getIntent();
                intent.putExtra("roomEntity", viewModel.roomEntity.get());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        viewModel.uiEvents.showHintEvent.observe(this, aBoolean -> showHintDialog());
    }

    /**
     * Used only by the save observer; as a field initializer it is ready before any event can
     * fire.
     */
    private Gson mGson = new Gson();

    @Override
    public AddRoomViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, factory).get(AddRoomViewModel.class);
    }
}
