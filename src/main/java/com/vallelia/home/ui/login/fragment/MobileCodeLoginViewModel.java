/*
 * Performs verification-code login. loginCommand checks that identityName is set, builds a JSON
 * body from it and passCode, and posts it. On a result the token and member details are saved
 * through the repository. MainActivity is then started before AppManager finishes all activities.
 * helpCommand only raises helpHintEvent, which the fragment turns into a help popup.
 */
package com.vallelia.home.ui.login.fragment;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.vallelia.common_base.base.BaseViewModel;
import com.vallelia.common_base.http.BaseResponse;
import com.vallelia.home.entity.LoginEntity;
import com.vallelia.home.ui.main.MainActivity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiRepository;
import unnamed.AppManager;
import unnamed.BindingCommand;
import unnamed.ResultSubscriber;
import unnamed.RxTransformers;
import unnamed.SingleLiveEvent;
import unnamed.ToastUtils;

public class MobileCodeLoginViewModel extends BaseViewModel<ApiRepository> {
    //验证码登录
    public BindingCommand loginCommand;
    public BindingCommand helpCommand;
    public SingleLiveEvent<Boolean> helpHintEvent = new SingleLiveEvent<>();
    //手机验证码
    public ObservableField<String> passCode = new ObservableField<>("");
    /**
     * Filled by the fragment from its "mobileNumber" argument. It may hold an email when that was
     * the account entered on the login screen.
     */
    public ObservableField<String> identityName = new ObservableField<>("");
    public MobileCodeLoginViewModel(Application application, ApiRepository model) {
        super(application, model);

        loginCommand = new BindingCommand<>(() -> {
            if (TextUtils.isEmpty(identityName.get())){
                ToastUtils.showShort(2131755553);
                return;
            }
            //设置请求参数Json
            JSONObject jsonObject = new JSONObject();
            try {
                // applyTo and clientType are each sent as the integer 1. JSONObject.put throws
                // only for a null key or a non-finite number, and such an exception is rethrown
                // unchecked here.
                jsonObject.put("identityName", identityName.get());
                jsonObject.put("passCode", passCode.get());
                jsonObject.put("applyTo",1);
                jsonObject.put("clientType",1);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            //转化成RequestBody
            RequestBody jsonQueryParams =
                    RequestBody.create(jsonObject.toString(),MediaType.parse("application/json"));
            requestMobileLogin(jsonQueryParams);
        });

        helpCommand = new BindingCommand<>(() -> {
            helpHintEvent.call();
        });
    }

    private void requestMobileLogin(RequestBody requestBody) {
        model.loginPost(requestBody)
                .compose(RxTransformers.schedulersTransformer())
                .compose(RxTransformers.exceptionTransformer())
                .doOnSubscribe(this).subscribe(new ResultSubscriber<BaseResponse<LoginEntity>>() {
                    @Override
                    public void onResult(BaseResponse<LoginEntity> response) {
                        LoginEntity loginEntity = response.getData();
                        // The token, account name and member id are all stored before any screen
                        // change.
                        model.saveToken(loginEntity.getToken());
                        model.saveMobilePhone(loginEntity.getMemberInfo().getAccountName());
                        model.saveMemberId(loginEntity.getMemberInfo().getMemberId());
                        startActivity(MainActivity.class);
                        // Called after startActivity, so the main screen has already been
                        // requested when the activities AppManager holds are closed.
                        AppManager.getAppManager().finishAllActivity();
                }});
    }
}
