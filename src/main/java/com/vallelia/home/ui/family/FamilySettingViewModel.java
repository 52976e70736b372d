/*
 * Loads the spaces for the settings list and saves their order. requestSpaceList clears and
 * refills spaces in place and then fires spacesChanged. requestSpaceListSort posts a body the
 * caller has prepared and only shows the server's message, leaving spaces as it is.
 */
package com.vallelia.home.ui.family;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.vallelia.common_base.base.BaseViewModel;
import com.vallelia.common_base.http.BaseResponse;
import com.vallelia.home.entity.HomeEntity;

import java.util.List;

import okhttp3.RequestBody;

import unnamed.ApiRepository;
import unnamed.SingleLiveEvent;
import unnamed.RxTransformers;
import unnamed.ResultSubscriber;
import unnamed.ToastUtils;

public class FamilySettingViewModel extends BaseViewModel<ApiRepository> {

    // 封装成List<HomeEntity>
    public ObservableList<HomeEntity> spaces = new ObservableArrayList<>();

    public SingleLiveEvent<Boolean> spacesChanged = new SingleLiveEvent<>();

    public FamilySettingViewModel(@NonNull Application application, ApiRepository repository) {
        super(application, repository);
    }

    public void requestSpaceList() {
        // Always requests page 0 with size 2, the same arguments FamilyManagerActivity passes.
        model.spaceListGet(0, 2)
                .compose(RxTransformers.schedulersTransformer())
                .compose(RxTransformers.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ResultSubscriber<BaseResponse<List<HomeEntity>>>() {
                    @Override
                    public void onResult(BaseResponse<List<HomeEntity>> homeEntityBaseResponse) {
                        // Refilling the same instance keeps the activity's adapter pointed at the
                        // current data.
                        spaces.clear();
                        spaces.addAll(homeEntityBaseResponse.getData());
                        spacesChanged.call();
                    }
                });
    }

    public void requestSpaceListSort(RequestBody body) {
        // The response is typed as a list of spaces but only its message is used; spaces already
        // holds the order that was sent.
        model.spaceEditPost(body)
                .compose(RxTransformers.schedulersTransformer())
                .compose(RxTransformers.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ResultSubscriber<BaseResponse<List<HomeEntity>>>() {
                    @Override
                    public void onResult(BaseResponse<List<HomeEntity>> homeEntityBaseResponse) {
                        // Shows whatever message the server returned with the successful result.
                        ToastUtils.showShort(homeEntityBaseResponse.getMessage());
                    }
                });
    }


}
