/*
 * Holds the user entity shared with the account screen and sends JSON to the modify endpoint. On a
 * result it shows the server message and calls the success event, which the activity observes to
 * commit the new values and return them. It also offers a command that opens UnsubscribeActivity.
 */
package com.vallelia.home.ui.me;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.vallelia.common_base.base.BaseViewModel;
import com.vallelia.common_base.http.BaseResponse;
import com.vallelia.home.entity.UserInfoEntity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import unnamed.BindingAction;
import unnamed.ApiRepository;
import unnamed.BindingCommand;
import unnamed.ResultSubscriber;
import unnamed.RxTransformers;
import unnamed.SingleLiveEvent;
import unnamed.ToastUtils;

public class AccountInfoViewModel extends BaseViewModel<ApiRepository> {
    public ObservableField<UserInfoEntity> userInfo = new ObservableField<>();
    /**
     * Raised with call() and no value, so observers get only the signal.
     */
    public SingleLiveEvent<Boolean> updateSuccessEvent = new SingleLiveEvent<>();

    public AccountInfoViewModel(@NonNull Application application, ApiRepository model) {
        super(application, model);

    }

    public void requestUserInfoUpdate(String data) {
        // The string goes out unchanged as an application/json body; callers must pass a
        // serialized UserInfoEntity.
        RequestBody body = RequestBody.create(data, MediaType.parse("application/json"));
        model.userModifyPost(body).compose(RxTransformers.schedulersTransformer())
                .compose(RxTransformers.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ResultSubscriber<BaseResponse>() {
                    @Override
                    public void onResult(BaseResponse result) {
                        ToastUtils.showShort(result.getMessage());
                        updateSuccessEvent.call();
                    }
                });
    }

    public BindingCommand unsubscribeCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            startActivity(UnsubscribeActivity.class);
        }
    });
}
