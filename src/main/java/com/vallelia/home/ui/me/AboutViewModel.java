/*
 * Gives the about screen three bound commands: one logs out and two open the web view screen with
 * a "WebType" extra that picks the document. Logout posts this device's push registration id
 * through the repository. Local session state is cleared only when that request returns a result,
 * so a failed call leaves the user signed in.
 */
package com.vallelia.home.ui.me;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.vallelia.common_base.base.BaseViewModel;
import com.vallelia.common_base.http.BaseResponse;
import com.vallelia.home.enums.WebTypeEnum;
import com.vallelia.home.ui.login.LoginActivity;
import com.umeng.message.PushAgent;

import unnamed.BindingAction;
import unnamed.ApiRepository;
import unnamed.AppContextHolder;
import unnamed.AppManager;
import unnamed.BindingCommand;
import unnamed.ResultSubscriber;
import unnamed.RxTransformers;

public class AboutViewModel extends BaseViewModel<ApiRepository> {

    public AboutViewModel(@NonNull Application application, ApiRepository model) {
        super(application, model);
    }

    public BindingCommand logoutCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            requestLogout();
        }
    });


    public BindingCommand serviceAgreementCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            // The "WebType" key and this int are what tell WebViewActivity which page to load; the
            // privacy command below differs only in the enum value.
            bundle.putInt("WebType", WebTypeEnum.SERVICE_AGREEMENT.getWebType());
            startActivity(WebViewActivity.class, bundle);
        }
    });

    public BindingCommand privacyPolicyCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putInt("WebType", WebTypeEnum.PRIVACY_POLICY.getWebType());
            startActivity(WebViewActivity.class, bundle);
        }
    });




    private void requestLogout() {
        // The push service's registration id for this device is the value handed to logoutPost.
        String token = PushAgent.getInstance(AppContextHolder.getContext()).getRegistrationId();
        // The transformers set the threads and map errors, and doOnSubscribe(this) gives the
        // subscription to this view model.
        model.logoutPost(token).compose(RxTransformers.schedulersTransformer())
                .compose(RxTransformers.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ResultSubscriber<BaseResponse<String>>() {
                    @Override
                    public void onResult(BaseResponse<String> result) {
                        // On success the badge count is reset, the stored token is emptied and the
                        // current family id is set to 0. Login is then started and every activity
                        // tracked by AppManager is finished.
                        PushAgent.getInstance(AppContextHolder.getContext()).setBadgeNum(0);
                        model.saveToken("");
                        model.saveNowFamilyId(0);
                        startActivity(LoginActivity.class);
                        AppManager.getAppManager().finishAllActivity();
                    }

                });
    }


}
