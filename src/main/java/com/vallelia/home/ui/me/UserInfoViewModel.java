/*
 * Holds the profile being edited and runs its two server calls through ApiRepository: a resource
 * upload for a new avatar and a JSON user-info update. A successful upload writes the returned
 * relative and access photo paths into userInfo and chains straight into the update. A successful
 * update shows the server message and fires userInfoUpdated for the activity. The binding commands
 * open the account info screen through an event, start the third-party binding screen, or open the
 * password screen.
 */
package com.vallelia.home.ui.me;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.vallelia.common_base.base.BaseViewModel;
import com.vallelia.common_base.http.BaseResponse;
import com.vallelia.home.entity.ResourceUploadEntity;
import com.vallelia.home.entity.UserInfoEntity;
import com.vallelia.home.ui.login.fragment.MobileResetPasswdFragment;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import unnamed.BindingAction;
import unnamed.ApiRepository;
import unnamed.BindingCommand;
import unnamed.ResultSubscriber;
import unnamed.RxTransformers;
import unnamed.SingleLiveEvent;
import unnamed.ToastUtils;
import com.google.gson.Gson;

public class UserInfoViewModel extends BaseViewModel<ApiRepository> {

    /**
     * Shared with UserInfoActivity, which sets it from the intent or from the account info result
     * and edits the same object in place.
     */
    public ObservableField<UserInfoEntity> userInfo = new ObservableField<>();
    /**
     * Keeps the data of the last successful upload response.
     */
    public ObservableField<ResourceUploadEntity> resourceUploadResult = new ObservableField<>();
    public SingleLiveEvent<Boolean> userInfoUpdated = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> accountInfoRequested = new SingleLiveEvent<>();

    public UserInfoViewModel(@NonNull Application application, ApiRepository apiRepository) {
        super(application, apiRepository);
    }

    /**
     * Sends the multipart part with the fixed value 3 and the resource name. The callback
     * dereferences userInfo, so it relies on the activity starting uploads only while the entity
     * is set.
     */
    public void requestResourceUploadPost(MultipartBody.Part uploadFromData, String ResourceName) {
        model.resourceUploadPost(uploadFromData, 3, ResourceName).
                compose(RxTransformers.schedulersTransformer())
                .compose(RxTransformers.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ResultSubscriber<BaseResponse<ResourceUploadEntity>>() {
                    @Override
                    public void onResult(BaseResponse<ResourceUploadEntity> userBaseResponse) {
                        resourceUploadResult.set(userBaseResponse.getData());

                        userInfo.get().setPhotoRelativePath(userBaseResponse.getData().getRelativePath());
                        userInfo.get().setPhotoAccessPath(userBaseResponse.getData().getAccessPath());
                        // The full entity, now carrying the new photo paths, is serialized for the
                        // update request.
                        Gson gson = new Gson();
                        String newJsonInfo = gson.toJson(userInfo.get(), UserInfoEntity.class);
                        requestUserInfoUpdate(newJsonInfo);
                    }
                });

    }

    /**
     * Takes an already serialized JSON string and posts it as an application/json body. On success
     * it toasts the server's message and fires userInfoUpdated, which the activity uses to redraw
     * the name, nickname and avatar.
     */
    public void requestUserInfoUpdate(String userInfoUpDate) {
        RequestBody requestBody = RequestBody.create(userInfoUpDate, MediaType.parse("application/json"));
        model.userModifyPost(requestBody).
                compose(RxTransformers.schedulersTransformer())
                        .compose(RxTransformers.exceptionTransformer())
                                .doOnSubscribe(this)
                                        .subscribe(new ResultSubscriber<BaseResponse>() {
                                            @Override
                                            public void onResult(BaseResponse baseResponse) {
                                                ToastUtils.showShort(baseResponse.getMessage());
                                                userInfoUpdated.call();
                                            }
                                        });
    }

    /**
     * Does not start the screen itself; it only fires accountInfoRequested, because the activity
     * must launch AccountInfoActivity through its result launcher to receive the edited entity.
     */
    public BindingCommand openAccountInfoCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
           accountInfoRequested.call();
        }
    });

    public BindingCommand bindThirdPartyCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            startActivity(BindThirdPartyAccountActivity.class);
        }
    });

    public BindingCommand resetPasswordCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            // Picks the password screen's mode: "modify" when the account already has a login
            // password, "setting" when it has none. It reads userInfo directly, so the entity must
            // be set.
            if (userInfo.get().isHasLoginPassword()) {
                bundle.putString("startFrom", "modify");
            }else {
                bundle.putString("startFrom", "setting");
            }

            startContainerActivity(MobileResetPasswdFragment.class.getCanonicalName(), bundle);
        }
    });
}
