/*
 * Shows the screen where a new password is entered after a code check. initData copies the
 * identity, code and startFrom value from the fragment arguments into the view model and picks the
 * toolbar title from startFrom. It then runs initView, which adds password visibility toggles and
 * a live password-rule check on the first field. The keyboard is hidden whenever the view model's
 * uiState.hideKeyboard event fires.
 */
package com.vallelia.home.ui.login.fragment;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.vallelia.common_base.base.BaseFragment;
import com.vallelia.home.R;

import unnamed.AppViewModelFactory;
import unnamed.FragmentResetPasswdBinding;
import unnamed.KeyboardUtils;
import androidx.lifecycle.Observer;
import unnamed.RegexUtils;
import androidx.lifecycle.ViewModelProviders;

public class ResetPasswdFragment extends BaseFragment<FragmentResetPasswdBinding, ResetPasswdViewModel> {

    @SuppressLint("ResourceAsColor")
    private void initView() {
        binding.tilPassword.setEndIconMode(TextInputLayout.END_ICON_PASSWORD_TOGGLE);
        binding.tilConfirmPassword.setEndIconMode(TextInputLayout.END_ICON_PASSWORD_TOGGLE);
        // Makes the message shown for a failed password check appear in red.
        binding.tilPassword.setHelperTextColor(ColorStateList.valueOf(requireContext().getColor(R.color.red)));//设置helpertext效验失败后文字颜色

        EditText editText = (EditText) binding.tilPassword.getEditText();
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the view model's password, not the Editable passed in. A value failing
                // RegexUtils.isPassword shows password_tips as the error, and a passing one sets
                // an empty error.
                if (!RegexUtils.isPassword(viewModel.password.get())) {
                    binding.tilPassword.setError(getString(R.string.password_tips));
                } else {
                    binding.tilPassword.setError("");
                }
            }
        };
        editText.addTextChangedListener(textWatcher);//添加监听
    }

    @Override
    public void initData() {
        (((AppCompatActivity) getActivity())).setSupportActionBar(((FragmentResetPasswdBinding) binding).include.toolbar);

        Bundle bundle = getArguments();
        if (null != bundle) {
            String mobileNumber = bundle.getString("mobileNumber");
            String mobileCode = bundle.getString("mobileCode");
            String startFrom = bundle.getString("startFrom");
            // All three values are copied only when a number is present; an empty number leaves
            // the view model fields as they were.
            if (!TextUtils.isEmpty(mobileNumber)) {
                viewModel.identityName.set(mobileNumber);
                viewModel.passCode.set(mobileCode);
                viewModel.mode.set(startFrom);
            }

            // Only the exact value "setting" gives the set-password title, while "login", as sent
            // by the login screen, gives the reset title.
            if (startFrom.equals("setting")) {
                viewModel.setTitleText(getString(R.string.register_set_password_title));
            } else {
                viewModel.setTitleText(getString(R.string.reset_password));
            }
        }

        // initView
        initView();
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_reset_passwd;
    }

    @Override
    public int initVariableId() {
        return 7;
    }

    @Override
    public void initViewObservable() {
        // hide kb
        viewModel.uiState.hideKeyboard.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean flag) {
                KeyboardUtils.hideKeyboard(getActivity());
            }
        });
    }

    @Override
    public ResetPasswdViewModel initViewModel() {
        //使用全局ViewModelProvider
        final AppViewModelFactory factory = AppViewModelFactory.getInstance(getActivity().getApplication());
        // Built through the shared factory and scoped to this fragment, the same way as on the
        // other login screens.
        return ViewModelProviders.of(this, factory).get(ResetPasswdViewModel.class);
    }
}
