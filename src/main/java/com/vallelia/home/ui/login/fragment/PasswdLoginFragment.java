/*
 * Binds the password login screen to PasswdLoginViewModel. It sets the toolbar and title, watches
 * both text fields to decide whether login can be pressed, and reacts to view model events. Those
 * events toggle password masking, mirror the agreement checkbox and hide the keyboard. The
 * fragment keeps no state of its own, and the watcher reads the typed account and password from
 * the view model's identityName and password fields rather than from the EditTexts.
 */
package com.vallelia.home.ui.login.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.vallelia.common_base.base.BaseFragment;
import com.vallelia.home.R;

import unnamed.AppViewModelFactory;
import unnamed.FragmentPasswdLoginBinding;
import unnamed.KeyboardUtils;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

public class PasswdLoginFragment extends BaseFragment<FragmentPasswdLoginBinding, PasswdLoginViewModel> {
    @Override
    public void initData() {
        (((AppCompatActivity) getActivity())).setSupportActionBar(((FragmentPasswdLoginBinding) binding).include.toolbar);
        viewModel.setTitleText(getString(R.string.passwd_login));
        setEdittext();
    }

    @Override
    public void initViewObservable() {
        //显示隐藏密码
        viewModel.uiEvents.passwordVisible.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean visible) {
                // true shows the password as plain text with the open eye icon, and false masks it
                // again with the closed eye.
                if (visible) {
                    binding.ivPasswordEye.setImageResource(R.mipmap.eye);
                    binding.etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    binding.ivPasswordEye.setImageResource(R.mipmap.eye_closed);
                    binding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                //重新赋值setTransformationMethod后光标会在第一个字符位置，这里手动将光标重置在文字末尾
                binding.etPassword.setSelection(binding.etPassword.getText().length());
            }
        });

        //监听协议
        viewModel.agreementChecked.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean visible) {
                // Keeps the checkbox in step with agreementChecked, so a value set on the view
                // model side appears on screen.
                binding.cbAgreement.setChecked(visible);
            }
        });

        // hide kb
        viewModel.uiEvents.hideKeyboard.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean flag) {
                // The emitted value is ignored; any emission hides the keyboard.
                KeyboardUtils.hideKeyboard(getActivity());
            }
        });
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_passwd_login;
    }

    @Override
    public int initVariableId() {
        return 7;
    }

    @Override
    public PasswdLoginViewModel initViewModel() {
        //使用全局ViewModelProvider
        final AppViewModelFactory factory = AppViewModelFactory.getInstance(getActivity().getApplication());
        // Built through the shared factory so the view model receives its Application and
        // repository arguments, and scoped to this fragment, so it lives as long as the fragment
        // does.
        return ViewModelProviders.of(this, factory).get(PasswdLoginViewModel.class);
    }


    private void setEdittext() {
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(viewModel.identityName.get()) ||
                        TextUtils.isEmpty(viewModel.password.get())) {
                    ((FragmentPasswdLoginBinding) binding).btnLogin.setEnabled(false);
                    ((FragmentPasswdLoginBinding) binding).btnLogin.setBackgroundResource(R.drawable.gray_radius_shape);
                } else {
                    ((FragmentPasswdLoginBinding) binding).btnLogin.setEnabled(true);
                    ((FragmentPasswdLoginBinding) binding).btnLogin.setBackgroundResource(R.drawable.green_radius_shape);
                }
            }
        };
        ((FragmentPasswdLoginBinding) binding).etAccount.addTextChangedListener(textWatcher);
        ((FragmentPasswdLoginBinding) binding).etPassword.addTextChangedListener(textWatcher);
    }

}
