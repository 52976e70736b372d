/*
 * Holds the state and commands for password login: the account and password fields, the agreement
 * flag, and events the fragment observes. Login requires two checks in order, first an identity
 * that is a mobile number or email and then a checked agreement. It then posts a JSON body, and on
 * success saves the token, account name and member id before starting MainActivity and asking
 * AppManager to finish all activities. The other commands open the reset, register and web
 * document screens.
 */
package com.vallelia.home.ui.login.fragment;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.vallelia.common_base.http.BaseResponse;
import com.vallelia.home.R;
import com.vallelia.home.entity.LoginEntity;
import com.vallelia.home.enums.WebTypeEnum;
import com.vallelia.home.ui.base.ToolbarViewModel;
import com.vallelia.home.ui.main.MainActivity;
import com.vallelia.home.ui.me.WebViewActivity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BindingAction;
import unnamed.ApiRepository;
import unnamed.AppManager;
import unnamed.BindingCommand;
import unnamed.RxTransformers;
import unnamed.ResultSubscriber;
import unnamed.SingleLiveEvent;
import unnamed.ToastUtils;
import unnamed.RegexUtils;
import unnamed.ValueAction;

public class PasswdLoginViewModel extends ToolbarViewModel<ApiRepository> {

    public ObservableField<String> identityName = new ObservableField<>("");//账号
    public ObservableField<String> password = new ObservableField<>("");     //密码
    /**
     * Null until the checkbox first reports a value; loginCommand treats null as not agreed.
     */
    public SingleLiveEvent<Boolean> agreementChecked = new SingleLiveEvent<>();//协议
    public UiEvents uiEvents = new UiEvents();

    /**
     * Groups the events meant only for the fragment; as an inner class, each instance belongs to
     * one view model.
     */
    public class UiEvents {
        //隐藏,显示密码事件
        public SingleLiveEvent<Boolean> passwordVisible = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> hideKeyboard = new SingleLiveEvent<>();
    }

    public PasswdLoginViewModel(@NonNull Application application, ApiRepository model) {
        super(application, model);
    }

    //忘记密码
    public BindingCommand forgetPasswordCommand = new BindingCommand<>(() -> {
        Bundle bundle = new Bundle();
        // Marks the reset flow as started from login; ResetPasswdFragment shows the reset-password
        // title for any value other than "setting".
        bundle.putString("startFrom", "login");
        startContainerActivity(MobileResetPasswdFragment.class.getCanonicalName(),bundle);
    });

    //注册
    public BindingCommand registerCommand = new BindingCommand<>(() -> {
        startContainerActivity(RegisterFragment.class.getCanonicalName());
    });

    //登录
    public BindingCommand loginCommand = new BindingCommand<>(() -> {
        // hide kb
        uiEvents.hideKeyboard.call();

        // A failed identity check skips the request and only shows a toast.
        if (RegexUtils.isMobileSimple(identityName.get()) || RegexUtils.isEmail(identityName.get())) {
            // The value is checked for null before unboxing, so a checkbox that was never touched
            // counts as unchecked instead of throwing.
            if (agreementChecked.getValue() != null && agreementChecked.getValue()) {
                // 登录
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("identityName", identityName.get());
                    jsonObject.put("password", password.get());
                    // applyTo and clientType are fixed values sent with every login body.
                    jsonObject.put("applyTo", 0);
                    jsonObject.put("clientType", 1);
                } catch (JSONException e) {
                    // Keys here are literals and values are strings or ints, so the checked
                    // exception is only wrapped because the lambda cannot throw it.
                    throw new RuntimeException(e);
                }

                // start to login
                requestPasswordLogin(RequestBody.create(jsonObject.toString(), MediaType.parse("application/json")));
            } else {
                // need Agree protocol first
                ToastUtils.showShort(R.string.need_agreement);
            }
        } else {
            ToastUtils.showShort(R.string.mobile_error);
        }
    });

    //显示隐藏密码
    public BindingCommand togglePasswordCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Flips the current value and treats null as false, so the first tap emits true and
            // shows the password.
            uiEvents.passwordVisible.setValue(!(uiEvents.passwordVisible.getValue() != null && uiEvents.passwordVisible.getValue()));
        }
    });

    //checkbox选择
    public BindingCommand<Boolean> agreementChangeCommand = new BindingCommand<>(new ValueAction<Boolean>() {
        @Override
        public void call(@NonNull Boolean checked) {
            // Stores the box state so that loginCommand can read it and the fragment can mirror
            // it.
            agreementChecked.setValue(checked);
        }
    });

    //service agreement
    public BindingCommand serviceAgreementCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putInt("WebType", WebTypeEnum.SERVICE_AGREEMENT.getWebType());
            startActivity(WebViewActivity.class, bundle);
        }
    });

    //privacy policy
    public BindingCommand privacyPolicyCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putInt("WebType", WebTypeEnum.PRIVACY_POLICY.getWebType());
            startActivity(WebViewActivity.class, bundle);
        }
    });


    private void requestPasswordLogin(RequestBody requestBody) {
        model.loginPost(requestBody)
                .compose(RxTransformers.schedulersTransformer())
                .compose(RxTransformers.exceptionTransformer())
                .doOnSubscribe(this).subscribe(new ResultSubscriber<BaseResponse<LoginEntity>>() {
                    @Override
                    public void onResult(BaseResponse<LoginEntity> data) {
                        LoginEntity loginEntity = data.getData();
                        // The token, account name and member id are saved before navigation, so
                        // they are already stored when MainActivity starts.
                        model.saveToken(loginEntity.getToken());
                        model.saveMobilePhone(loginEntity.getMemberInfo().getAccountName());
                        model.saveMemberId(loginEntity.getMemberInfo().getMemberId());

                        startActivity(MainActivity.class);
                        AppManager.getAppManager().finishAllActivity();
                    }
                });
    }

}
