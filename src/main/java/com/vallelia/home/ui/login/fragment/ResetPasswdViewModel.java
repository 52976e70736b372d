/*
 * Backs a password reset form. The submit command checks the two password fields, builds a JSON
 * body from the form fields and posts it through model.loginPost. When that call returns a result,
 * a toast chosen by mode is shown and requestLogout runs. That method posts a logout with the
 * device's push registration id, clears the saved token, opens LoginActivity and asks AppManager
 * to finish all activities. ResetPasswdUiState holds single-fire events for the keyboard and the
 * two visibility toggles, which the view observes and acts on.
 */
package com.vallelia.home.ui.login.fragment;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.vallelia.common_base.http.BaseResponse;
import com.vallelia.home.entity.LoginEntity;
import com.vallelia.home.ui.base.ToolbarViewModel;
import com.vallelia.home.ui.login.LoginActivity;
import com.umeng.message.PushAgent;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiRepository;
import unnamed.AppContextHolder;
import unnamed.AppManager;
import unnamed.BindingAction;
import unnamed.BindingCommand;
import unnamed.RegexUtils;
import unnamed.ResultSubscriber;
import unnamed.RxTransformers;
import unnamed.SingleLiveEvent;
import unnamed.ToastUtils;

public class ResetPasswdViewModel extends ToolbarViewModel<ApiRepository> {
    /**
     * identityName and passCode are not checked on submit; they go into the request body as they
     * stand.
     */
    public ObservableField<String> identityName = new ObservableField<>("");
    public ObservableField<String> password = new ObservableField<>("");
    public ObservableField<String> passCode = new ObservableField<>("");
    public ObservableField<String> confirmPassword = new ObservableField<>("");
    /**
     * Only the exact value "modify" picks the first success toast; any other value, including the
     * initial empty string, picks the second.
     */
    public ObservableField<String> mode = new ObservableField<>("");
    public BindingCommand submitReset;
    public BindingCommand togglePasswordVisibility;
    public BindingCommand toggleConfirmVisibility;
    public ResetPasswdUiState uiState;

    public ResetPasswdViewModel(@NonNull Application application, ApiRepository repository) {
        super(application, repository);
        uiState = new ResetPasswdUiState();

        // Checks run in this order: both fields filled, fields equal, then the RegexUtils rule.
        // The first failure shows a toast and returns, so no request is sent.
        submitReset = new BindingCommand<>(() -> {
            // Fired before any check, so the keyboard is hidden even when a check fails and the
            // command returns early.
            uiState.hideKeyboard.call();
            if (TextUtils.isEmpty(password.get()) || TextUtils.isEmpty(confirmPassword.get())) {
                ToastUtils.showShort(2131755555);
                return;
            }
            // password.get() cannot be null here, since the empty check above returns for null.
            if (!password.get().equals(confirmPassword.get())) {
                ToastUtils.showShort(2131755538);
                return;
            }
            if (!RegexUtils.isPassword(password.get())) {
                ToastUtils.showShort(2131755572);
                return;
            }
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("identityName", identityName.get());
                jsonObject.put("password",password.get());
                jsonObject.put("passCode",passCode.get());
                // SetPasswdViewModel sends applyTo 10 to the same loginPost call, so 20 is what
                // sets this body apart.
                jsonObject.put("applyTo",20);
                jsonObject.put("clientType",1);
            } catch (JSONException e) {
                // put throws JSONException for a null name or a non-finite number; the names here
                // are literals and the numbers are ints.
                throw new RuntimeException(e);
            }
            RequestBody body = RequestBody.create(jsonObject.toString(),MediaType.parse("application/json"));
            requestResetPassword(body);
        });

        togglePasswordVisibility = new BindingCommand<>(new BindingAction() {
            @Override
            public void call() {
                // A null value counts as hidden, so the first tap posts true, and each later tap
                // flips it: null to true, true to false, false to true.
                uiState.passwordVisible.setValue(
                        uiState.passwordVisible.getValue() == null ||
                                !uiState.passwordVisible.getValue()
                );
            }
        });

        toggleConfirmVisibility = new BindingCommand<>(new BindingAction() {
            @Override
            public void call() {
                // Same flip as the password toggle, kept as a separate event so the confirm field
                // is shown or masked on its own.
                uiState.confirmVisible.setValue(
                        uiState.confirmVisible.getValue() == null ||
                                !uiState.confirmVisible.getValue()
                );
            }
        });
    }
    /**
     * 注销
     */
    private void requestLogout() {
        // The device's push registration id is the argument of the logout request.
        String deviceToken = PushAgent.getInstance(AppContextHolder.getContext()).getRegistrationId();
        model.logoutPost(deviceToken)
                .compose(RxTransformers.schedulersTransformer())
                .compose(RxTransformers.exceptionTransformer())
                .doOnSubscribe(ResetPasswdViewModel.this)
                .subscribe(new ResultSubscriber<BaseResponse<String>>() {
                    @Override
                    public void onResult(BaseResponse<String> response) {
                        // The token is cleared before LoginActivity starts, so no stored token is
                        // left when it opens; AppManager then finishes the activities it tracks.
                        model.saveToken("");
                        startActivity(LoginActivity.class);
                        AppManager.getAppManager().finishAllActivity();
                    }
                });
    }

    private void requestResetPassword(RequestBody loginBody){
        model.loginPost(loginBody)
                .compose(RxTransformers.schedulersTransformer())
                .compose(RxTransformers.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ResultSubscriber<BaseResponse<LoginEntity>>(){
                    // Runs only when the reset call returns a result, so logout follows only that
                    // case.
                    @Override
                    public void onResult(BaseResponse<LoginEntity> response) {
                        if("modify".equals(mode.get()))
                            ToastUtils.showShort(2131755568);
                        else
                            ToastUtils.showShort(2131755573);
                        //注销,用户进行登录
                        requestLogout();
                    }
                });
    }

    /**
     * A non-static inner class, so each instance belongs to one ResetPasswdViewModel; the commands
     * set its events and the view observes them.
     */
    public class ResetPasswdUiState {
        public SingleLiveEvent<Boolean> passwordVisible = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> confirmVisible = new SingleLiveEvent<>();
        /**
         * Carries no value; the submit command fires it with call().
         */
        public SingleLiveEvent<Boolean> hideKeyboard = new SingleLiveEvent<>();
    }
}
