/*
 * Drives the first step of a password reset, where the user enters a mobile number or email, asks
 * for a verification code, then submits it. Both commands hide the keyboard first and use the same
 * identity check before calling the repository. A successful code check opens ResetPasswdFragment,
 * passing the identity, the code and the startFrom value in a Bundle. startFrom is read at that
 * moment, so it must already be set when verification succeeds.
 */
package com.vallelia.home.ui.login.fragment;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.vallelia.common_base.http.BaseResponse;
import com.vallelia.home.R;
import com.vallelia.home.ui.base.ToolbarViewModel;

import unnamed.ApiRepository;
import unnamed.BindingCommand;
import unnamed.RxTransformers;
import unnamed.SingleLiveEvent;
import unnamed.ResultSubscriber;
import unnamed.ToastUtils;
import unnamed.RegexUtils;

public class MobileResetPasswdViewModel extends ToolbarViewModel<ApiRepository> {

    /**
     * Raised with call() after the server accepts a code request, so observers react to the
     * emission and not to a value.
     */
    public SingleLiveEvent<Boolean> codeSentEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> hideKeyboardEvent = new SingleLiveEvent<>();

    public ObservableField<String> mobileNumber = new ObservableField<>("");
    public ObservableField<String> mobileCode = new ObservableField<>("");
    /**
     * Where the reset flow was entered from; forwarded untouched to ResetPasswdFragment, which
     * picks its title from it.
     */
    public ObservableField<String> startFrom = new ObservableField<>("");

    public BindingCommand sendCodeCommand = new BindingCommand(() -> {
        // hideVkb
        hideKeyboardEvent.call();

        String tel = mobileNumber.get();

        if (RegexUtils.isMobileSimple(tel) || RegexUtils.isEmail(tel)) {
            requestPhoneCode(tel);
        } else {
            ToastUtils.showShort(R.string.mobile_error);
        }
    });

    public BindingCommand verifyCodeCommand = new BindingCommand(() -> {
        // hideVkb
        hideKeyboardEvent.call();

        String tel = mobileNumber.get();
        String code = mobileCode.get();

        if (RegexUtils.isMobileSimple(tel) || RegexUtils.isEmail(tel)) {
            // The code is checked only after the identity passes, so a bad number with an empty
            // code reports the number error, not the missing code.
            if (TextUtils.isEmpty(code)){
                ToastUtils.showShort(R.string.please_input_code);
                return;
            }
            requestVerifyCodeCheck(tel, code);
        } else {
            ToastUtils.showShort(R.string.mobile_error);
        }
    });

    public MobileResetPasswdViewModel(@NonNull Application application, ApiRepository model) {
        super(application, model);
    }

    private void requestPhoneCode(String mobile) {
        // Passes 20 as the second argument, where registration passes 10, and leaves the third
        // argument null.
        model.phoneCodeGet(mobile, 20, null)
                .compose(RxTransformers.schedulersTransformer())
                .compose(RxTransformers.exceptionTransformer())
                .doOnSubscribe(this).subscribe(new ResultSubscriber<BaseResponse<String>>() {

                    @Override
                    public void onResult(BaseResponse<String> data) {
                        ToastUtils.showShort(R.string.reset_mobile_code_sent);
                        codeSentEvent.call();
                    }
                });
    }
    public void requestVerifyCodeCheck(final String mobile, final String code) {
        model.scaffoldVeryCodeCheck(mobile, 20, 1, code)
                .compose(RxTransformers.schedulersTransformer())
                .compose(RxTransformers.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ResultSubscriber<BaseResponse>() {

                    @Override
                    public void onResult(BaseResponse data) {
                        // next to finish setting passwd
                        Bundle bundle = new Bundle();
                        bundle.putString("mobileNumber", mobile);
                        bundle.putString("mobileCode", code);
                        bundle.putString("startFrom", startFrom.get());
                        // These Bundle keys must match the ones ResetPasswdFragment.initData
                        // reads: mobileNumber, mobileCode and startFrom.
                        startContainerActivity(ResetPasswdFragment.class.getCanonicalName(), bundle);
                    }
                });
    }
}
