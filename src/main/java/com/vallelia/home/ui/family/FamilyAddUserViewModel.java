/*
 * Loads the signed-in user's profile for the invite screen. requestUserInfo fetches it through the
 * repository, stores it in userInfo and then fires userInfoLoaded, which the activity observes to
 * draw the avatar. finishCommand closes the screen when a view triggers it.
 */
package com.vallelia.home.ui.family;

import android.app.Application;

import androidx.databinding.ObservableField;

import com.vallelia.common_base.base.BaseViewModel;
import com.vallelia.common_base.http.BaseResponse;
import com.vallelia.home.entity.UserInfoEntity;

import unnamed.ApiRepository;
import unnamed.BindingCommand;
import unnamed.RxTransformers;
import unnamed.ResultSubscriber;
import unnamed.SingleLiveEvent;

public class FamilyAddUserViewModel  extends BaseViewModel<ApiRepository>
{

    public ObservableField<UserInfoEntity> userInfo = new ObservableField<>();

    public SingleLiveEvent<Boolean> userInfoLoaded = new SingleLiveEvent<>();

    public FamilyAddUserViewModel(Application application, ApiRepository repository) {
        super(application, repository);
    }

    public final BindingCommand finishCommand = new BindingCommand<>(() -> finish());

    /**
     * 获取用户信息
     */
    public void requestUserInfo(){
        model.userInfoGet()
                .compose(RxTransformers.schedulersTransformer())            //切换线程
                .compose(RxTransformers.exceptionTransformer())                //异常处理
                .doOnSubscribe(this)        //请求与ViewModel周期同步
                .subscribe(new ResultSubscriber<BaseResponse<UserInfoEntity>>() {
                    @Override
                    public void onResult(BaseResponse<UserInfoEntity> baseResponse) {
                        // The field is set before the event fires because observers read userInfo
                        // directly rather than receiving the entity with the event.
                        userInfo.set(baseResponse.getData());
                        userInfoLoaded.call();
                    }
                });
    }
}
