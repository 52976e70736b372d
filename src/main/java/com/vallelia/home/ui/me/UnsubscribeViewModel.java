/*
 * Posts the account logoff request with the given checkDependents flag and shows the server's
 * message on a result. It changes no local session state and opens no screen.
 */
package com.vallelia.home.ui.me;

import android.app.Application;

import androidx.annotation.NonNull;

import com.vallelia.common_base.http.BaseResponse;
import com.vallelia.home.ui.base.ToolbarViewModel;

import unnamed.ApiRepository;
import unnamed.ResultSubscriber;
import unnamed.RxTransformers;
import unnamed.ToastUtils;

public class UnsubscribeViewModel extends ToolbarViewModel<ApiRepository> {

    public UnsubscribeViewModel(@NonNull Application application, ApiRepository model) {
        super(application, model);
    }


    public void requestAccountLogoffPost(boolean checkDependents) {
        model.logoffPost(checkDependents).compose(RxTransformers.schedulersTransformer())
                .compose(RxTransformers.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ResultSubscriber<BaseResponse>() {
                    @Override
                    public void onResult(BaseResponse result) {
                        ToastUtils.showShort(result.getMessage());
                    }
                });
    }
}
