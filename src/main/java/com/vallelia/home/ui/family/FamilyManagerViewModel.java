/*
 * Loads the space list for the manager screen and owns the toolbar's add action. requestSpaceList
 * clears and refills spaces in place, which keeps the same list instance that the activity's
 * adapter holds, and then fires spaceListLoaded.
 */
package com.vallelia.home.ui.family;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.vallelia.common_base.http.BaseResponse;
import com.vallelia.home.entity.HomeEntity;
import com.vallelia.home.ui.base.ToolbarViewModel;

import java.util.List;

import unnamed.ApiRepository;
import unnamed.SingleLiveEvent;
import unnamed.RxTransformers;
import unnamed.ResultSubscriber;

public class FamilyManagerViewModel extends ToolbarViewModel<ApiRepository> {

    // 空间列表
    public ObservableList<HomeEntity> spaces = new ObservableArrayList<>();

    public SingleLiveEvent<Boolean> spaceListLoaded = new SingleLiveEvent<>();

    public FamilyManagerViewModel(@NonNull Application application, ApiRepository repository) {
        super(application,repository);
    }

    public void requestSpaceList(int page, int size){
        model.spaceListGet(page,size)
                .compose(RxTransformers.schedulersTransformer())
                .compose(RxTransformers.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ResultSubscriber<BaseResponse<List<HomeEntity>>>() {
                    @Override
                    public void onResult(BaseResponse<List<HomeEntity>> datas) {
                        // Clearing instead of assigning a new list keeps the adapter bound to this
                        // instance.
                        spaces.clear();
                        spaces.addAll(datas.getData());
                        spaceListLoaded.call();
                    }
                });
    }

    @Override
    public void onAddClick() {
        // The toolbar's add action opens FamilySettingActivity.
        startActivity(FamilySettingActivity.class);
    }
}
