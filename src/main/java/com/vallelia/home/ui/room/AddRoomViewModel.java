/*
 * Holds the room being edited, its inner rows and the single-shot events that AddRoomActivity
 * observes, and sends the add, modify and delete requests. Bound commands only fire events; the
 * activity reacts by reading roomEntity and innerEntities and by calling back into the request
 * methods. Each request schedules its threads, converts network errors and ties its subscription
 * to this view model before subscribing.
 */
package com.vallelia.home.ui.room;

import android.app.Application;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.vallelia.common_base.base.BaseViewModel;
import com.vallelia.common_base.http.BaseResponse;
import com.vallelia.home.entity.InnerEntity;
import com.vallelia.home.entity.RoomEntity;

import okhttp3.RequestBody;

import unnamed.ApiRepository;
import unnamed.BindingAction;
import unnamed.BindingCommand;
import unnamed.RxTransformers;
import unnamed.ResultSubscriber;
import unnamed.SingleLiveEvent;

public class AddRoomViewModel extends BaseViewModel<ApiRepository> {
    /**
     * Never null once constructed, since the constructor sets a blank entity; the activity may
     * replace it with one from its launch extras.
     */
    public ObservableField<RoomEntity> roomEntity = new ObservableField<>();
    public UiEvents uiEvents = new UiEvents();
    /**
     * Handed to the activity's RoomInnerAdapter as its data; the activity adds rows to it, and the
     * save observer rebuilds it without blank names.
     */
    public ObservableList<InnerEntity> innerEntities = new ObservableArrayList<>();

    public BindingCommand<Boolean> showHintCommand = new BindingCommand<>(() -> uiEvents.showHintEvent.call());
    public BindingCommand wallpaperCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            uiEvents.openWallpaperEvent.call();
        }
    });
    public BindingCommand saveCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            uiEvents.saveEvent.call();
        }
    });

    public AddRoomViewModel(Application application, ApiRepository model) {
        super(application, model);
        roomEntity.set(new RoomEntity());
    }

    /**
     * One SingleLiveEvent per action; only wallpaperIndex carries a value, which is read back with
     * getValue() when saving, while the others only signal.
     */
    public static class UiEvents {
        public SingleLiveEvent<Integer> wallpaperIndex = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> openWallpaperEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> saveEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> showHintEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> finishEvent = new SingleLiveEvent<>();
    }

    /**
     * On success this calls the inherited finish() directly rather than firing finishEvent, so the
     * activity's finishEvent observer never sees an add.
     */
    public void requestAddRoomPost(RequestBody body) {
        model.spaceRoomAddPost(body)
                .compose(RxTransformers.<BaseResponse<String>>schedulersTransformer()) //线程调度
                .compose(RxTransformers.<BaseResponse<String>>exceptionTransformer())  //网络错误的异常转换
                .doOnSubscribe(this)  //请求与ViewModel周期同步
                .subscribe(new ResultSubscriber<BaseResponse<String>>() {
                    @Override
                    public void onResult(BaseResponse<String> response) {
                        finish();
                    }
                });
    }

    /**
     * On success this fires finishEvent, which closes the screen in the ROOMMANAGER and
     * FAMILYMODIFY modes.
     */
    public void requestModifyRoomPost(RequestBody body) {
        model.spaceRoomModifyPost(body)
                .compose(RxTransformers.<BaseResponse<String>>schedulersTransformer()) //线程调度
                .compose(RxTransformers.<BaseResponse<String>>exceptionTransformer())  //网络错误的异常转换
                .doOnSubscribe(this)  //请求与ViewModel周期同步
                .subscribe(new ResultSubscriber<BaseResponse<String>>() {
                    @Override
                    public void onResult(BaseResponse<String> response) {
                        uiEvents.finishEvent.call();
                    }
                });
    }

    /**
     * The result is ignored; the activity finishes right after sending this request, without
     * waiting for it.
     */
    public void requestRoomDelete(int roomId) {
        model.spaceRoomDelete(roomId)
                .compose(RxTransformers.<BaseResponse<String>>schedulersTransformer()) //线程调度
                .compose(RxTransformers.<BaseResponse<String>>exceptionTransformer())  //网络错误的异常转换
                .doOnSubscribe(this)  //请求与ViewModel周期同步
                .subscribe(new ResultSubscriber<BaseResponse<String>>() {
                    @Override
                    public void onResult(BaseResponse<String> response) {
                    }
                });
    }
}
