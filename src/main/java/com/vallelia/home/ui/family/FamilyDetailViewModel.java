/*
 * Holds the state behind a space detail screen: the current space, its rooms, devices, members and
 * one member's room permissions, plus one-shot UI events that the screen observes. Each request
 * method sends a repository call through the shared scheduler and exception transformers and ties
 * the subscription to this view model with doOnSubscribe. On a result it updates the observable
 * fields or lists and then usually fires the matching event in events. The constructor seeds
 * memberId from the repository, and adminClickCommand does nothing until requestSpaceList has
 * filled currentSpace.
 */
package com.vallelia.home.ui.family;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.vallelia.common_base.base.BaseViewModel;
import com.vallelia.common_base.http.BaseResponse;
import com.vallelia.home.entity.HomeEntity;
import com.vallelia.home.entity.RoomEntity;
import com.vallelia.home.entity.SpaceMemberEntity;
import com.vallelia.home.entity.SpaceMemberPermissionEntity;
import com.vallelia.home.entity.devices.DeviceEntity;
import com.vallelia.home.enums.RoleType;

import java.util.Collections;
import java.util.List;

import okhttp3.RequestBody;

import unnamed.ApiRepository;
import unnamed.SingleLiveEvent;
import unnamed.RxTransformers;
import unnamed.ResultSubscriber;
import unnamed.BindingAction;
import unnamed.BindingCommand;

public class FamilyDetailViewModel extends BaseViewModel<ApiRepository> {

    // 当前空间
    public ObservableField<HomeEntity> currentSpace = new ObservableField<>();

    // 房间列表
    public ObservableList<RoomEntity> rooms = new ObservableArrayList<>();

    public ObservableList<DeviceEntity> devices = new ObservableArrayList<>();

    /**
     * Starts at 0 and is overwritten in the constructor with the repository's member id, so its
     * value is set before any binding can read it.
     */
    public ObservableField<Integer> memberId = new ObservableField<>(0);

    // 成员权限信息
    public ObservableField<SpaceMemberPermissionEntity> memberPermission = new ObservableField<>();

    // 空间成员列表
    public ObservableList<SpaceMemberEntity> spaceMembers = new ObservableArrayList<>();

    //封装一个界面发生改变的观察者
    public UiEvents events = new UiEvents();

    /**
     * Groups the one-shot signals the activity observes; most carry no payload and are fired with
     * call(), and as an inner class each instance belongs to one view model.
     */
    public class UiEvents {
        public SingleLiveEvent<Boolean> openWallpaperEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Integer> wallpaperPosition = new SingleLiveEvent<>();

        public SingleLiveEvent<Boolean> removeSpaceEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> spaceRemovedEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> userDeletedEvent = new SingleLiveEvent<>();

        public SingleLiveEvent<Boolean> saveSpaceEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> userListLoadedEvent = new SingleLiveEvent<>();

        public SingleLiveEvent<Boolean> roomGrantLoadedEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> spaceListLoadedEvent = new SingleLiveEvent<>();


    }

    public FamilyDetailViewModel(@NonNull Application application, ApiRepository repository) {
        super(application, repository);
        memberId.set(repository.getMemberId());
    }

    /**
     * Does nothing until currentSpace is loaded; only a space whose roleId equals the admin role
     * raises openWallpaperEvent.
     */
    public BindingCommand adminClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (currentSpace.get() == null) return;
            if (currentSpace.get().getRoleId() == RoleType.ADMIN.getRoleType()) {
                events.openWallpaperEvent.call();
            }

        }
    });

    public BindingCommand positionCommand = new BindingCommand(new BindingAction() {

        @Override
        public void call() {
            // Opens PositionActivity with no extras.
            startActivity(PositionActivity.class);
        }
    });

    public BindingCommand roomPermissionCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Only raises removeSpaceEvent; what happens next is decided by whoever observes that
            // event.
            events.removeSpaceEvent.call();
        }
    });

    public BindingCommand memberSettingCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Only raises saveSpaceEvent; no request is sent from here.
            events.saveSpaceEvent.call();
        }
    });

    /**
     * Fetches one page of spaces and keeps only its first entry as currentSpace; for example, a
     * page of three spaces sets currentSpace to element 0 and drops the other two. An empty page
     * returns before the event, so spaceListLoadedEvent fires only when currentSpace was actually
     * set.
     */
    public void requestSpaceList(int page, int size) {
        model.spaceListGet(page, size)
                .compose(RxTransformers.schedulersTransformer())
                .compose(RxTransformers.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ResultSubscriber<BaseResponse<List<HomeEntity>>>() {
                    @Override
                    public void onResult(BaseResponse<List<HomeEntity>> listBaseResponse) {
                        if (listBaseResponse.getData().isEmpty()) {
                            return;
                        }
                        currentSpace.set(listBaseResponse.getData().get(0));
                        events.spaceListLoadedEvent.call();
                    }
                });
    }

    /**
     * Deletes the space on the server, ignores the returned string and fires spaceRemovedEvent,
     * the same event requestSpaceQuit raises, so one observer handles both deleting and leaving.
     */
    public void requestSpaceDelete(int spaceId) {
        model.spaceDelete(spaceId)
                .compose(RxTransformers.schedulersTransformer())
                .compose(RxTransformers.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ResultSubscriber<BaseResponse<String>>() {
                    @Override
                    public void onResult(BaseResponse<String> stringBaseResponse) {
                        events.spaceRemovedEvent.call();
                    }
                });
    }

    /**
     * Sends the caller's body unchanged; on success the screen is closed with finish() and no
     * event fires.
     */
    public void requestSpaceModifyPost(RequestBody requestBody) {
        model.spaceModifyPost(requestBody)
                .compose(RxTransformers.schedulersTransformer())
                .compose(RxTransformers.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ResultSubscriber<BaseResponse<String>>() {
                    @Override
                    public void onResult(BaseResponse<String> stringBaseResponse) {
                        finish();
                    }
                });
    }

    /**
     * Appends the fetched members to whatever spaceMembers already holds, then moves members with
     * roleId 1 to the front by swapping them into index 0.
     */
    public void requestSpaceUserList(int spaceId) {
        model.spaceUserListGet(spaceId)
                .compose(RxTransformers.schedulersTransformer())
                .compose(RxTransformers.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ResultSubscriber<BaseResponse<List<SpaceMemberEntity>>>() {
                    @Override
                    public void onResult(BaseResponse<List<SpaceMemberEntity>> listBaseResponse) {
                        List<SpaceMemberEntity> datas = listBaseResponse.getData();
                        spaceMembers.addAll(datas);
                        // 将 roleId 为 1 的成员移到首位
                        for (int i = 0; i < spaceMembers.size(); i++) {
                            if (spaceMembers.get(i).getRoleId() == 1) {
                                Collections.swap(spaceMembers, i, 0);
                            }
                        }
                        events.userListLoadedEvent.call();
                    }
                });
    }

    /**
     * Removes the row only after the server confirms, and only if position is still inside
     * spaceMembers, so an index from a list that has since shrunk is skipped; userDeletedEvent
     * fires in both cases.
     */
    public void requestDeleteUser(int spaceId, int userId, int position) {
        model.spaceUserDelete(spaceId, userId)
                .compose(RxTransformers.schedulersTransformer())
                .compose(RxTransformers.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ResultSubscriber<BaseResponse<String>>() {
                    @Override
                    public void onResult(BaseResponse<String> stringBaseResponse) {
                        if (position >= 0 && position < spaceMembers.size()) {
                            spaceMembers.remove(position);
                        }
                        events.userDeletedEvent.call();
                    }
                });
    }

    /**
     * Stores the returned permission object and writes the userId and spaceID arguments onto it,
     * so the entity carries the ids it was requested for; null data returns early without firing
     * roomGrantLoadedEvent.
     */
    public void requestGetSpaceUserRoomGrant(int userId, int spaceID) {
        model.spaceUserRoomGrantGet(userId, spaceID)
                .compose(RxTransformers.schedulersTransformer())
                .compose(RxTransformers.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ResultSubscriber<BaseResponse<SpaceMemberPermissionEntity>>() {
                    @Override
                    public void onResult(BaseResponse<SpaceMemberPermissionEntity> spaceListRoomGrantEntityBaseResponse) {
                        if (spaceListRoomGrantEntityBaseResponse.getData() == null) {
                            return;
                        }
                        memberPermission.set(spaceListRoomGrantEntityBaseResponse.getData());
                        // get() returns the object set just above, so these setters change the
                        // stored entity itself.
                        memberPermission.get().setMemberId(userId);
                        memberPermission.get().setSpaceId(spaceID);
                        events.roomGrantLoadedEvent.call();
                    }
                });
    }

    /**
     * Replaces devices with the full returned list; no event fires, so the screen relies on the
     * observable list's own change callbacks.
     */
    public void requestDeviceList(int spaceId) {
        model.deviceListGet(spaceId, 0)
                .compose(RxTransformers.schedulersTransformer())
                .compose(RxTransformers.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ResultSubscriber<BaseResponse<List<DeviceEntity>>>() {
                    @Override
                    public void onResult(BaseResponse<List<DeviceEntity>> listBaseResponse) {
                        devices.clear();
                        devices.addAll(listBaseResponse.getData());
                    }
                });
    }

    /**
     * Leaves the space and reuses spaceRemovedEvent, so the screen reacts to quitting the same way
     * it reacts to deleting.
     */
    public void requestSpaceQuit(int spaceId) {
        model.spaceQuitPut(spaceId)
                .compose(RxTransformers.schedulersTransformer())
                .compose(RxTransformers.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ResultSubscriber<BaseResponse<String>>() {
                    @Override
                    public void onResult(BaseResponse<String> datas) {
                        events.spaceRemovedEvent.call();
                    }
                });
    }
}
