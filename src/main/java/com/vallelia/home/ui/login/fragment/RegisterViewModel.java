/*
 * Holds the registration step that comes before a password is chosen. sendCodeCommand validates
 * the identity, starts the fragment's countdown and requests a code, then toasts the server
 * message on success. registerCommand checks the identity, a non-empty code and the agreement, in
 * that order, then opens SetPasswdFragment with the number and code. Events are SingleLiveEvent
 * fields that RegisterFragment observes, and two commands open the service agreement and privacy
 * policy pages.
 */
package com.vallelia.home.ui.login.fragment;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.vallelia.common_base.http.BaseResponse;
import com.vallelia.home.R;
import com.vallelia.home.enums.WebTypeEnum;
import com.vallelia.home.ui.base.ToolbarViewModel;
import com.vallelia.home.ui.me.WebViewActivity;

import unnamed.BindingAction;
import unnamed.ApiRepository;
import unnamed.BindingCommand;
import unnamed.RxTransformers;
import unnamed.ResultSubscriber;
import unnamed.SingleLiveEvent;
import unnamed.ToastUtils;
import unnamed.RegexUtils;
import unnamed.ValueAction;

public class RegisterViewModel extends ToolbarViewModel<ApiRepository> {
    public RegisterViewModel(@NonNull Application application, ApiRepository model) {
        super(application, model);
    }

    /**
     * Set to true here to start the countdown, and set back to false by the fragment when the
     * countdown finishes.
     */
    public SingleLiveEvent<Boolean> codeTimerTrigger = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> unReceiveCodeEvent = new SingleLiveEvent<>();
    /**
     * Null until the checkbox reports a value, which registerCommand treats as not agreed.
     */
    public SingleLiveEvent<Boolean> agreementChecked = new SingleLiveEvent<>();//协议
    public SingleLiveEvent<Boolean> hideKeyboardEvent = new SingleLiveEvent<>();

    public ObservableField<String> phoneNumber = new ObservableField<>("");
    public ObservableField<String> registerCode = new ObservableField<>("");

    //下一步
    public BindingCommand registerCommand = new BindingCommand(() -> {
        // hide kb
        hideKeyboardEvent.call();

        String tel = phoneNumber.get();

        if (RegexUtils.isMobileSimple(tel) || RegexUtils.isEmail(tel)) {
            // Checks run in a fixed order (identity, then code, then agreement), so only the first
            // failure is toasted. For example, a valid number and a code with an unchecked box
            // shows need_agreement.
            if (TextUtils.isEmpty(registerCode.get())) {
                ToastUtils.showShort(R.string.code_error);
                return;
            }

            if (agreementChecked.getValue() != null && agreementChecked.getValue()) {
                Bundle bundle = new Bundle();
                bundle.putString("phoneNumber", tel);
                bundle.putString("registerCode", registerCode.get());
                // These two keys carry the entered number and code on to SetPasswdFragment.
                startContainerActivity(SetPasswdFragment.class.getCanonicalName(), bundle);
            } else {
                ToastUtils.showShort(R.string.need_agreement);
            }
        } else {
            ToastUtils.showShort(R.string.mobile_error);
        }
    });

    //获取验证码
    public BindingCommand sendCodeCommand = new BindingCommand(() -> {
        // hideVkb
        hideKeyboardEvent.call();

        String tel = phoneNumber.get();

        if (RegexUtils.isMobileSimple(tel) || RegexUtils.isEmail(tel)) {
            // The countdown starts before the request is made, not when it succeeds.
            codeTimerTrigger.setValue(true);
            requestPhoneCode(tel);
        } else {
            ToastUtils.showShort(R.string.mobile_error);
        }
    });

    //收不到验证码提示
    public BindingCommand unReceiveCodeCommand = new BindingCommand(() -> {
        unReceiveCodeEvent.call();
    });

    //checkbox选择
    public BindingCommand<Boolean> agreementChangeCommand = new BindingCommand<>(new ValueAction<Boolean>() {
        @Override
        public void call(@NonNull Boolean checked) {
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
    private void requestPhoneCode(String mobile) {
        // Passes 10 as the second argument, where the reset flow passes 20. On success, the
        // server's message is toasted as received.
        model.phoneCodeGet(mobile, 10, null)
                .compose(RxTransformers.schedulersTransformer())
                .compose(RxTransformers.exceptionTransformer())
                .doOnSubscribe(this).subscribe(new ResultSubscriber<BaseResponse<String>>() {

                    @Override
                    public void onResult(BaseResponse<String> data) {
                        ToastUtils.showShort(data.getMessage());
                    }
                });
    }
}
