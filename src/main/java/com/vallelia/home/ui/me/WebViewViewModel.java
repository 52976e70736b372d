/*
 * Fetches, through ApiRepository, the list of category ids that the device user cannot use and
 * hands it to WebViewActivity through the unusableCategories event. The activity builds the
 * manual's exclude parameter from that list.
 */
package com.vallelia.home.ui.me;

import android.app.Application;

import androidx.annotation.NonNull;

import com.vallelia.common_base.base.BaseViewModel;
import com.vallelia.common_base.http.BaseResponse;

import java.util.List;

import unnamed.ApiRepository;
import unnamed.RxTransformers;
import unnamed.ResultSubscriber;
import unnamed.SingleLiveEvent;

public class WebViewViewModel extends BaseViewModel<ApiRepository> {

    public SingleLiveEvent<List<Integer>> unusableCategories = new SingleLiveEvent<>();

    public WebViewViewModel(@NonNull Application application, ApiRepository apiRepository) {
        super(application, apiRepository);
    }

    /**
     * WebViewActivity calls this for the manual page. The response data, possibly null, is passed
     * on unchanged, and the activity treats null like an empty list.
     */
    public void requestDeviceUserUnusableCategoryList() {
        model.deviceUserUnusableCategoryListGet()
                .compose(RxTransformers.schedulersTransformer())
                .compose(RxTransformers.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ResultSubscriber<BaseResponse<List<Integer>>>() {
                    @Override
                    public void onResult(BaseResponse<List<Integer>> listBaseResponse) {
                        unusableCategories.setValue(listBaseResponse.getData());
                    }
                });

    }
}
