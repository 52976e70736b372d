/*
 * Sends a user-setting update as a JSON request body and shows the server's reply message as a
 * short toast.
 */
package com.vallelia.home.ui.messages;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.vallelia.common_base.base.BaseViewModel;
import com.vallelia.common_base.http.BaseResponse;
import com.vallelia.home.entity.UserSettingEntity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import unnamed.ApiRepository;
import unnamed.RxTransformers;
import unnamed.ResultSubscriber;
import unnamed.ToastUtils;

public class MessageSettingViewModel extends BaseViewModel<ApiRepository> {
    /**
     * The entity the settings screen reads and edits; it stays null until the activity sets it
     * from its extras.
     */
    public ObservableField<UserSettingEntity> userSetting = new ObservableField<>();

    public MessageSettingViewModel(@NonNull Application application, @NonNull ApiRepository model) {
        super(application, model);
    }

    /**
     * 用户个人设置
     */
    public void requestUserSettingUpdatePut(String body) {
        // The caller supplies the JSON already serialized; it is sent with the application/json
        // media type.
        RequestBody requestBody = RequestBody.create(body,
                MediaType.parse("application/json"));
        model.userSettingUpdatePut(requestBody).compose(RxTransformers.<BaseResponse<UserSettingEntity>>schedulersTransformer())
                .compose(RxTransformers.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ResultSubscriber<BaseResponse<UserSettingEntity>>() {

                    @Override
                    public void onResult(BaseResponse<UserSettingEntity> response) {
                        // Only the reply message is used; the returned entity is not written back
                        // into userSetting.
                        ToastUtils.showShort(response.getMessage());
                    }

                });
    }


}
