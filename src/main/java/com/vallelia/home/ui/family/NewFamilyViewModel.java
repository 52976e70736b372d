/*
 * Holds the state and requests for creating a new family space: spaceInfo holds the form, rooms is
 * the list the activity's adapter shows, and the single-live events drive navigation. The create
 * command checks the name, keeps only selected rooms, stores the chosen wallpaper as "wallpaper"
 * plus its index, sends spaceInfo as JSON, and raises finishEvent when the request succeeds.
 */
package com.vallelia.home.ui.family;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.vallelia.common_base.base.BaseViewModel;
import com.vallelia.common_base.http.BaseResponse;
import com.vallelia.home.R;
import com.vallelia.home.entity.HomeEntity;
import com.vallelia.home.entity.RoomEntity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import unnamed.BindingAction;
import unnamed.ApiRepository;
import unnamed.BindingCommand;
import com.google.gson.Gson;
import unnamed.RxTransformers;
import unnamed.ResultSubscriber;
import unnamed.SingleLiveEvent;
import unnamed.ToastUtils;

public class NewFamilyViewModel extends BaseViewModel<ApiRepository> {
    //家庭信息
    public ObservableField<HomeEntity> spaceInfo = new ObservableField<>();
    /**
     * Shared with the activity's RoomAdapter; entries with chooseState 0 are left out of the
     * created space.
     */
    public ObservableList<RoomEntity> rooms = new ObservableArrayList<>();
    //存放壁纸编号
    public SingleLiveEvent<Integer> wallpaperIndex = new SingleLiveEvent<>();
    //点击壁纸
    public SingleLiveEvent<Boolean> showWallpaperEvent = new SingleLiveEvent<>();
    //家庭创建成功
    public SingleLiveEvent<Boolean> finishEvent = new SingleLiveEvent<>();

    public Gson gson = new Gson();

    //选择壁纸点击事件
    public BindingCommand wallpaperCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            showWallpaperEvent.call();
        }
    });

    //位置
    public BindingCommand positionCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Opens the position screen; nothing here reads a result from it.
            startActivity(PositionActivity.class);
        }
    });

    //创建房屋的点击事件
    public BindingCommand createSpaceCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // A space name is required; an empty or null name stops creation with a toast.
            if (TextUtils.isEmpty(spaceInfo.get().getSpaceName())) {
                ToastUtils.showShort(R.string.spaceNotNull);
                return;
            }
            List<RoomEntity> list = new ArrayList<>();
            // Keeps rooms whose chooseState is anything other than 0, e.g. four defaults with two
            // ticked send two rooms.
            for (RoomEntity entity : rooms) {
                if (entity.getChooseState() == 0) {
                    continue;
                }
                list.add(entity);
            }
            spaceInfo.get().setRooms(list);
            // If no wallpaper was picked the stored name is "wallpaper0", which matches the
            // activity's default image.
            spaceInfo.get().setWallPaper(wallpaperIndex.getValue() == null ? "wallpaper0" : "wallpaper" + wallpaperIndex.getValue());
            // The whole HomeEntity is serialized with Gson, including the rooms and wallpaper just
            // set.
            RequestBody requestBody = RequestBody.create(gson.toJson(spaceInfo.get(), HomeEntity.class), MediaType.parse("application/json"));
            requestAddSpace(requestBody);
        }
    });

    public NewFamilyViewModel(@NonNull Application application, ApiRepository repository) {
        super(application, repository);
        // spaceInfo is set here so spaceInfo.get() is non-null for the activity and the create
        // command.
        spaceInfo.set(new HomeEntity());
    }

    /**
     * 创建房屋
     */
    private void requestAddSpace(RequestBody requestBody) {
        model.spaceAddPost(requestBody)
                .compose(RxTransformers.schedulersTransformer())
                .compose(RxTransformers.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ResultSubscriber<BaseResponse<String>>() {
                    @Override
                    public void onResult(BaseResponse<String> response) {
                        // The activity observes finishEvent, sets its result and closes.
                        finishEvent.call();
                    }
                });
    }
}
