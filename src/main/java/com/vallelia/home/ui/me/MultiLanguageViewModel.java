/*
 * Links the language screen to the repository: it reads and saves the local language code, holds
 * the user setting passed in, and PUTs that setting as JSON, showing the server's message on a
 * result.
 */
package com.vallelia.home.ui.me;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.vallelia.common_base.base.BaseViewModel;
import com.vallelia.common_base.http.BaseResponse;
import com.vallelia.home.entity.UserSettingEntity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import unnamed.ApiRepository;
import unnamed.ResultSubscriber;
import unnamed.RxTransformers;
import unnamed.ToastUtils;

public class MultiLanguageViewModel extends BaseViewModel<ApiRepository> {
    public ObservableField<UserSettingEntity> userSetting = new ObservableField<>();

    public MultiLanguageViewModel(@NonNull Application application) {
        this(application,null);
    }

    public MultiLanguageViewModel(@NonNull Application application, ApiRepository model) {
        super(application, model);
    }

    public String getLanguage(){
        return model.getLanguage();
    }

    public void saveLanguage(String language){
        model.saveLanguage(language);
    }

    public void requestUserSettingUpdatePut(String data) {
        // The string goes out unchanged as an application/json body; the caller serializes
        // UserSettingEntity into it.
        RequestBody body = RequestBody.create(data, MediaType.parse("application/json"));
        model.userSettingUpdatePut(body).compose(RxTransformers.schedulersTransformer())
                .compose(RxTransformers.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ResultSubscriber<BaseResponse<UserSettingEntity>>() {
                    @Override
                    public void onResult(BaseResponse<UserSettingEntity> result) {
                        ToastUtils.showShort(result.getMessage());
                    }
                });
    }
}
