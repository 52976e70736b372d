/*
 * Edits the account's phone number and email. The entity arrives as the parcelable "userInfo"
 * extra, and any field that already has a value is locked. Save checks both inputs, serializes the
 * entity with the new values and asks the view model to update it. The new values wait in pending
 * fields and are copied into the entity only when the success event fires. The entity is then
 * returned as the result and the screen closes.
 */
package com.vallelia.home.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.vallelia.common_base.base.BaseActivity;
import com.vallelia.home.BR;
import com.vallelia.home.R;
import com.vallelia.home.entity.UserInfoEntity;

import unnamed.AccountInfoBinding;
import unnamed.AppViewModelFactory;
import unnamed.ToastUtils;
import unnamed.RegexUtils;
import androidx.lifecycle.ViewModelProviders;
import androidx.lifecycle.Observer;
import com.google.gson.Gson;

public class AccountInfoActivity extends BaseActivity<AccountInfoBinding, AccountInfoViewModel> {

    /**
     * Phone number and email sent by the last save; both are null until a save gets past
     * validation.
     */
    private String pendingPhoneNumber;
    private String pendingEmail;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_account_info;
    }

    @Override
    public AccountInfoViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, factory).get(AccountInfoViewModel.class);
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();

        Bundle extras = getIntent().getExtras();
        // Without extras userInfo stays null, and the save listener then returns at once.
        if(extras!=null){
            UserInfoEntity userInfo = extras.getParcelable("userInfo");
            viewModel.userInfo.set(userInfo);
            setEdittext();
        }

        initEvent();
    }

    /**
     * Locks each field whose entity value is non-empty. It reads viewModel.userInfo, so the entity
     * must be set first or this throws.
     */
    private void setEdittext() {
        if(!TextUtils.isEmpty(viewModel.userInfo.get().getPhoneNumber())){
            binding.phoneEditText.setFocusable(false);
            binding.phoneEditText.setCursorVisible(false);
        }
        if(!TextUtils.isEmpty(viewModel.userInfo.get().getEmail())){
            binding.emailEditText.setFocusable(false);
            binding.emailEditText.setCursorVisible(false);
        }
    }

    private void initEvent() {
        binding.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoEntity userInfoEntity = viewModel.userInfo.get();
                if (userInfoEntity == null) {
                    return;
                }
                String phoneNumber = binding.phoneEditText.getText().toString().trim();
                String email = binding.emailEditText.getText().toString().trim();

                // With both values already set, neither field can be edited, so save just closes
                // and sends nothing.
                if (!TextUtils.isEmpty(userInfoEntity.getPhoneNumber()) && !TextUtils.isEmpty(userInfoEntity.getEmail())){
                    finish();
                    return;
                }
                // Both inputs must pass, even a locked one that keeps its old value.
                if (!RegexUtils.isMobileSimple(phoneNumber)){
                    ToastUtils.showShort(R.string.input_right_phone_number);
                    return;
                }
                if (!RegexUtils.isEmail(email)){
                    ToastUtils.showShort(R.string.input_right_email);
                    return;
                }

                // The entity holds the new values only long enough to serialize them and lock the
                // fields, then gets its old values back. A request that never succeeds leaves it
                // unchanged.
                String oldPhoneNumber = userInfoEntity.getPhoneNumber();
                String oldEmail = userInfoEntity.getEmail();
                userInfoEntity.setPhoneNumber(phoneNumber);
                userInfoEntity.setEmail(email);

                Gson gson = new Gson();
                String json = gson.toJson(userInfoEntity, UserInfoEntity.class);
                // Runs while the entity holds the new values, so both fields lock as soon as the
                // request goes out.
                setEdittext();
                userInfoEntity.setPhoneNumber(oldPhoneNumber);
                userInfoEntity.setEmail(oldEmail);
                pendingPhoneNumber = phoneNumber;
                pendingEmail = email;
                viewModel.requestUserInfoUpdate(json);
            }
        });

    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        viewModel.updateSuccessEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                UserInfoEntity userInfoEntity = viewModel.userInfo.get();
                // A null pending phone means no save reached the request, so the entity is
                // returned unchanged.
                if (userInfoEntity != null && pendingPhoneNumber != null) {
                    userInfoEntity.setPhoneNumber(pendingPhoneNumber);
                    userInfoEntity.setEmail(pendingEmail);
                }
                Intent intent = new Intent();
                // Sent back under the same "userInfo" key it came in with.
                intent.putExtra("userInfo", viewModel.userInfo.get());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }
}
