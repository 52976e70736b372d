/*
 * Login entry screen that shows a rounded logo and enables the login button only while the account
 * field has text. The view model is created through AppViewModelFactory. Its agreementChecked
 * value drives the agreement checkbox, and its keyboardHideEvent closes the soft keyboard.
 * initData runs super.initData before the logo and the watcher are set up.
 */
package com.vallelia.home.ui.login;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.vallelia.common_base.base.BaseActivity;
import com.vallelia.home.R;

import unnamed.AppViewModelFactory;
import unnamed.BaseLoginBinding;
import unnamed.KeyboardUtils;
import androidx.lifecycle.Observer;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.lifecycle.ViewModelProviders;

public class LoginActivity extends BaseActivity<BaseLoginBinding, LoginViewModel> {
    @Override
    public void initData() {
        super.initData();
        initRoundLogo();
        setEdittext();
    }

    @Override
    public void initViewObservable() {
        // Pushes each change of the view model's agreement state onto the checkbox. The view then
        // shows the same state that phoneCodeCommand checks before requesting a code.
        viewModel.agreementChecked.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean agree) {
                binding.agreementCheckBox.setChecked(agree);
            }
        });

        // The emitted value is ignored; any call of the event hides the keyboard, for example at
        // the start of a code request.
        viewModel.keyboardHideEvent.observe(this, aBoolean -> {
            KeyboardUtils.hideKeyboard(LoginActivity.this);
        });
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    public int initVariableId() {
        return 7;
    }

    @Override
    public LoginViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建LoginViewModel
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        // Scoping the provider to this activity returns the same LoginViewModel instance across
        // configuration changes.
        return ViewModelProviders.of(this, factory).get(LoginViewModel.class);
    }

    /**
     * 圆角头像
     */
    private void initRoundLogo() {
        Bitmap logo = BitmapFactory.decodeResource(getResources(), 2131558627);
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(getResources(), logo);
        // The radius is in pixels.
        drawable.setCornerRadius(10); // 设置圆角半径
        binding.logoImage.setImageDrawable(drawable);
    }

    /**
     * 通过判断输入框内容是否为空，使登录按钮高亮
     */
    private void setEdittext() {
        binding.accountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field itself rather than s; both hold the same text. An empty field,
                // such as after deleting the last character, disables the button and sets the
                // other background. Any text, even a single space, enables it. Until the first
                // edit the button keeps whatever state the layout gives it.
                if (TextUtils.isEmpty(binding.accountEdit.getText().toString())) {
                    binding.loginButton.setBackgroundResource(2131230957);
                    binding.loginButton.setEnabled(false);
                } else {
                    binding.loginButton.setBackgroundResource(2131230956);
                    binding.loginButton.setEnabled(true);
                }
            }
        });
    }
}
