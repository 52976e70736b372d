/*
 * Loads the rooms of a home into the observable rooms list and posts their new order. The list
 * request fetches homes for the given spaceId, keeps only the first home's rooms and then fires
 * refreshEvent so the activity redraws. The sort request only shows the server's message.
 */
package com.vallelia.home.ui.room;

import android.app.Application;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.vallelia.common_base.http.BaseResponse;
import com.vallelia.home.entity.HomeEntity;
import com.vallelia.home.entity.RoomEntity;
import com.vallelia.home.ui.base.ToolbarViewModel;

import java.util.List;

import okhttp3.RequestBody;

import unnamed.ApiRepository;
import unnamed.RxTransformers;
import unnamed.ResultSubscriber;
import unnamed.SingleLiveEvent;
import unnamed.ToastUtils;

public class RoomManagerViewModel extends ToolbarViewModel<ApiRepository> {

    /**
     * Bound to the activity's RoomAdapter; its contents are replaced in place and the list is
     * never reassigned, so the adapter keeps seeing the same list.
     */
    public ObservableList<RoomEntity> rooms = new ObservableArrayList<>();
    public SingleLiveEvent<Boolean> refreshEvent = new SingleLiveEvent<>();

    public RoomManagerViewModel(Application application, ApiRepository model) {
        super(application, model);
    }

    public void requestSpaceRoomListGet(int spaceId) {
        model.spaceListGet(spaceId, 2)
                .compose(RxTransformers.<BaseResponse<List<HomeEntity>>>schedulersTransformer()) //线程调度
                .compose(RxTransformers.<BaseResponse<List<HomeEntity>>>exceptionTransformer())  //网络错误的异常转换
                .doOnSubscribe(this)  //请求与ViewModel周期同步
                .subscribe(new ResultSubscriber<BaseResponse<List<HomeEntity>>>() {
                    @Override
                    public void onResult(BaseResponse<List<HomeEntity>> response) {
                        // An empty home list leaves the current rooms as they are and fires no
                        // refresh.
                        if (response.getData().isEmpty()) {
                            return;
                        }
                        rooms.clear();
                        // Only the first home in the response is used, e.g. a response with two
                        // homes shows only the first home's rooms.
                        rooms.addAll(response.getData().get(0).getRooms());
                        refreshEvent.call();
                    }
                });
    }

    public void requestSpaceRoomListSort(RequestBody body) {
        model.spaceRoomEditPost(body)
                .compose(RxTransformers.<BaseResponse<List<HomeEntity>>>schedulersTransformer()) //线程调度
                .compose(RxTransformers.<BaseResponse<List<HomeEntity>>>exceptionTransformer())  //网络错误的异常转换
                .doOnSubscribe(this)  //请求与ViewModel周期同步
                .subscribe(new ResultSubscriber<BaseResponse<List<HomeEntity>>>() {
                    @Override
                    public void onResult(BaseResponse<List<HomeEntity>> response) {
                        // The message from the response is shown as it is; the local rooms list is
                        // left unchanged.
                        ToastUtils.showShort(response.getMessage());
                    }
                });
    }
}
