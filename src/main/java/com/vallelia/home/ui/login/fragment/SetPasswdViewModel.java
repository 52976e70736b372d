/*
 * Sends a chosen password together with the identityName and passCode that SetPasswdFragment
 * filled in. The submit command checks the password with RegexUtils, builds a JSON body and posts
 * it through model.loginPost. On a result, it stores the returned token, account name and member
 * id in the repository, shows a toast, opens MainActivity and asks AppManager to finish all
 * activities. SetPasswdUiState carries the keyboard and visibility events that the fragment
 * observes.
 */
package com.vallelia.home.ui.login.fragment;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.vallelia.common_base.http.BaseResponse;
import com.vallelia.home.entity.LoginEntity;
import com.vallelia.home.ui.base.ToolbarViewModel;
import com.vallelia.home.ui.main.MainActivity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiRepository;
import unnamed.BindingAction;
import unnamed.AppManager;
import unnamed.BindingCommand;
import unnamed.RegexUtils;
import unnamed.ResultSubscriber;
import unnamed.RxTransformers;
import unnamed.SingleLiveEvent;
import unnamed.ToastUtils;

public class SetPasswdViewModel extends ToolbarViewModel<ApiRepository> {
    /**
     * These are filled by SetPasswdFragment from its arguments rather than typed by the user.
     */
    public ObservableField<String> identityName = new ObservableField<>("");
    public ObservableField<String> passCode = new ObservableField<>("");
    public ObservableField<String> password = new ObservableField<>("");
    public BindingCommand submitRegister;
    public BindingCommand togglePasswordVisibility;
    public SetPasswdUiState uiState;
    public SetPasswdViewModel(@NonNull Application application, ApiRepository repository) {
        super(application, repository);
        uiState = new SetPasswdUiState();
        submitRegister = new BindingCommand<>(() -> {
            // Fired first, so the keyboard closes even when validation fails.
            uiState.hideKeyboard.call();
            // Only the RegexUtils rule is checked. This form has no confirm field.
            if (!RegexUtils.isPassword(password.get())) {
                ToastUtils.showShort(2131755572);
                return;
            }
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("identityName", identityName.get());
                jsonObject.put("passCode",passCode.get());
                jsonObject.put("password",password.get());
                // ResetPasswdViewModel sends applyTo 20 to the same loginPost call, so 10 is what
                // sets this body apart.
                jsonObject.put("applyTo",10);
                jsonObject.put("clientType",1);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            RequestBody body = RequestBody.create(jsonObject.toString(),MediaType.parse("application/json"));
            requestRegisterAccount(body);
        });

        togglePasswordVisibility = new BindingCommand<>(new BindingAction() {
            @Override
            public void call() {
                // A null value counts as hidden, so the first tap posts true and each later tap
                // flips the value.
                uiState.passwordVisible.setValue(
                        uiState.passwordVisible.getValue() == null ||
                                !uiState.passwordVisible.getValue()
                );
            }
        });
    }

    private void requestRegisterAccount(RequestBody loginBody){
        model.loginPost(loginBody)
                .compose(RxTransformers.schedulersTransformer())
                .compose(RxTransformers.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ResultSubscriber<BaseResponse<LoginEntity>>() {
                    @Override
                    public void onResult(BaseResponse<LoginEntity> response) {
                        // Expects the response data and its memberInfo to be present, since both
                        // are dereferenced directly.
                        LoginEntity loginEntity = response.getData();
                        // The session values are saved before startActivity, so they are in the
                        // repository before MainActivity opens; the account name is saved as the
                        // mobile phone.
                        model.saveToken(loginEntity.getToken());
                        model.saveMobilePhone(loginEntity.getMemberInfo().getAccountName());
                        model.saveMemberId(loginEntity.getMemberInfo().getMemberId());
                        ToastUtils.showShort(2131755566);
                        startActivity(MainActivity.class);
                        // MainActivity is started first, and only then is AppManager asked to
                        // finish its activities.
                        AppManager.getAppManager().finishAllActivity();
                    }
                });
    }

    /**
     * Has no confirm-visibility event, matching the single password field of this form.
     */
    public class SetPasswdUiState {
        public SingleLiveEvent<Boolean> passwordVisible = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> hideKeyboard = new SingleLiveEvent<>();
    }
}
