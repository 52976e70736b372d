/*
 * Holds the login screen's state and the commands its views trigger. Password login and
 * registration open their fragments in a container activity. The two agreement commands open
 * WebViewActivity with a page type. A code request checks the keyboard, the account content and
 * the agreement, in that order. It then calls the repository, and on a result opens
 * MobileCodeLoginFragment with the account as an argument.
 */
package com.vallelia.home.ui.login;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.vallelia.common_base.base.BaseViewModel;
import com.vallelia.common_base.http.BaseResponse;
import com.vallelia.home.enums.WebTypeEnum;
import com.vallelia.home.ui.login.fragment.MobileCodeLoginFragment;
import com.vallelia.home.ui.login.fragment.PasswdLoginFragment;
import com.vallelia.home.ui.login.fragment.RegisterFragment;
import com.vallelia.home.ui.me.WebViewActivity;

import unnamed.ApiRepository;
import unnamed.BindingAction;
import unnamed.ValueAction;
import unnamed.BindingCommand;
import unnamed.ResultSubscriber;
import unnamed.RegexUtils;
import unnamed.RxTransformers;
import unnamed.SingleLiveEvent;
import unnamed.ToastUtils;

public class LoginViewModel extends BaseViewModel<ApiRepository> {
    //协议勾选状态
    public SingleLiveEvent<Boolean> agreementChecked = new SingleLiveEvent<>();
    /**
     * Starts as an empty string rather than null, so an untouched field fails the emptiness check
     * rather than holding null.
     */
    public ObservableField<String> account = new ObservableField<>("");
    /**
     * Carries no meaningful value; LoginActivity hides the keyboard on each call.
     */
    public SingleLiveEvent<Boolean> keyboardHideEvent = new SingleLiveEvent<>();
    //登录
    public BindingCommand passwdLoginCommand;
    //手机验证码登录
    public BindingCommand phoneCodeCommand;
    //注册
    public BindingCommand registerCommand;
    //微信登录
    public BindingCommand wechatLoginCommand;
    //协议勾选
    public BindingCommand<Boolean> checkedChangeCommand;
    //打开服务协议
    public BindingCommand serviceAgreementCommand;
    //打开隐私政策
    public BindingCommand privacyPolicyCommand;

    public LoginViewModel(Application application, ApiRepository model) {
        super(application, model);
        //进入密码登录
        passwdLoginCommand = new BindingCommand<>(() -> {
            startContainerActivity(PasswdLoginFragment.class.getCanonicalName());
        });
        //进入手机动态密码登录
        phoneCodeCommand = new BindingCommand<>(() -> {
            // The keyboard is hidden first so it closes even when a check below stops the request.
            keyboardHideEvent.call();
            // Checks stop at the first failure. An empty account shows the first message. "abc"
            // passes this check but fails the next one, being neither a simple mobile number nor
            // an email. A valid account still needs the agreement ticked.
            if (TextUtils.isEmpty(account.get())){
                ToastUtils.showShort(2131755561);
                return;
            }
            if (!RegexUtils.isMobileSimple(account.get()) && !(RegexUtils.isEmail(account.get()))){
                ToastUtils.showShort(2131755534);
                return;
            }
            // A null value means the agreement state was never set, and it counts as not agreed.
            if (agreementChecked.getValue() == null || !agreementChecked.getValue()){
                ToastUtils.showShort(2131755541);
                return;
            }
            requestPhoneCode(account.get());
        });
        //进入注册
        registerCommand = new BindingCommand<>(() -> {
            startContainerActivity(RegisterFragment.class.getCanonicalName());
        });
        //微信登录
        wechatLoginCommand = new BindingCommand<>(() -> {
        });
        //协议选择
        checkedChangeCommand = new BindingCommand<>(new ValueAction<Boolean>() {
            @Override
            public void call(Boolean agree) {
                // Stores the new state so phoneCodeCommand can read it and LoginActivity can
                // mirror it onto the checkbox.
                agreementChecked.setValue(agree);
            }
        });
        //打开服务协议
        serviceAgreementCommand = new BindingCommand<>(new BindingAction() {
            @Override
            public void call() {
                Bundle bundle = new Bundle();
                // The int under "WebType" tells WebViewActivity which page to show. The privacy
                // command below uses the same key with a different enum value.
                bundle.putInt("WebType", WebTypeEnum.SERVICE_AGREEMENT.getWebType());
                startActivity(WebViewActivity.class, bundle);
            }
        });
        //打开隐私政策
        privacyPolicyCommand = new BindingCommand<>(new BindingAction() {
            @Override
            public void call() {
                Bundle bundle = new Bundle();
                bundle.putInt("WebType", WebTypeEnum.PRIVACY_POLICY.getWebType());
                startActivity(WebViewActivity.class, bundle);
            }
        });
    }

    /**
     * The parameter may hold an email as well as a mobile number, since phoneCodeCommand accepts
     * either.
     */
    private void requestPhoneCode(String mobile) {
        // The request passes through the shared scheduler and exception transformers, and the view
        // model itself is passed as the subscribe hook. Only onResult is overridden, so the code
        // screen opens only on a result; other outcomes are left to ResultSubscriber.
        model.phoneCodeGet(mobile, 1, null)
                .compose(RxTransformers.schedulersTransformer())
                .compose(RxTransformers.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ResultSubscriber<BaseResponse<String>>() {
                    @Override
                    public void onResult(BaseResponse<String> response) {
                        Bundle bundle = new Bundle();
                        // The "mobileNumber" key must match what MobileCodeLoginFragment reads.
                        // The value is the account the code was sent to.
                        bundle.putString("mobileNumber", mobile);
                        startContainerActivity(MobileCodeLoginFragment.class.getCanonicalName(), bundle);
                    }
                });
    }
}
