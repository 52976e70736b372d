/*
 * Shows a form for choosing a password. initParam reads phoneNumber and registerCode from the
 * fragment arguments, and initData copies them into SetPasswdViewModel's identityName and
 * passCode, sets the toolbar and title, and attaches a watcher to the password field. The watcher
 * shows a tip and disables the confirm button while the text fails RegexUtils.isPassword.
 * initViewObservable reacts to the ViewModel's passwordVisible and hideKeyboard events by changing
 * the field's masking and closing the keyboard.
 */
package com.vallelia.home.ui.login.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.vallelia.common_base.base.BaseFragment;
import com.vallelia.home.R;

import unnamed.AppViewModelFactory;
import androidx.lifecycle.viewmodel.CreationExtras;
import unnamed.FragmentSetPasswdBinding;
import unnamed.KeyboardUtils;
import androidx.lifecycle.Observer;
import unnamed.RegexUtils;
import androidx.lifecycle.ViewModelProviders;

public class SetPasswdFragment extends BaseFragment<FragmentSetPasswdBinding, SetPasswdViewModel> {
    /**
     * Both stay null when there are no arguments or the key is absent, and are then passed on to
     * the ViewModel as null.
     */
    private String phoneNumber;
    private String registerCode;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_set_passwd;
    }

    @Override
    public int initVariableId() {
        return 7;
    }

    /**
     * The cast below throws ClassCastException if the host activity is not an AppCompatActivity.
     */
    @Override
    public void initData() {
        // 初始化 Toolbar
        ((AppCompatActivity) getActivity()).setSupportActionBar(binding.includeToolbar.toolbar);
        viewModel.setTitleText(getString(2131755574));
        // These read what initParam stored, so they hold null unless initParam ran earlier with
        // arguments present.
        viewModel.identityName.set(phoneNumber);
        viewModel.passCode.set(registerCode);

        // onTextChanged and afterTextChanged run the same RegexUtils check on the same text, so
        // the tip and the button state agree after every edit. Before the first edit, they keep
        // whatever state the layout gives them.
        binding.etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The tip is hidden only while the current text passes
                    // RegexUtils.isPassword.
                    if (RegexUtils.isPassword(s)){
                        binding.tvPasswordTip.setVisibility(View.GONE);
                    }else {
                        binding.tvPasswordTip.setVisibility(View.VISIBLE);
                    }
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Reads the EditText again instead of using s; both hold the same text at this
                // point.
                if (!RegexUtils.isPassword(binding.etPassword.getText())) {
                    binding.btnConfirm.setBackgroundResource(2131230957);
                    binding.btnConfirm.setEnabled(false);
                } else {
                    binding.btnConfirm.setBackgroundResource(2131230956);
                    binding.btnConfirm.setEnabled(true);
                }
            }
        });
    }
    @Override
    public void initParam() {
        super.initParam();
        Bundle arguments = getArguments();
        if (arguments != null) {
            phoneNumber = arguments.getString("phoneNumber");
            registerCode = arguments.getString("registerCode");
        }
    }
    @Override
    public void initViewObservable() {
        // 监听ViewModel的数据变化
        viewModel.uiState.passwordVisible.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@org.jetbrains.annotations.Nullable Boolean aBoolean) {
                // The ViewModel's toggle only posts true or false, so aBoolean is not null when
                // unboxed here. HideReturnsTransformationMethod shows the text plainly, while
                // PasswordTransformationMethod masks it.
                if (aBoolean){
                    binding.ivPasswordVisible.setImageResource(2131558590);
                    binding.etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else {
                    binding.ivPasswordVisible.setImageResource(2131558589);
                    // 隐藏密码
                    binding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        // The event's value is ignored; any emission hides the keyboard for the host activity.
        viewModel.uiState.hideKeyboard.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@org.jetbrains.annotations.Nullable Boolean showFlag) {
                // 隐藏键盘
                KeyboardUtils.hideKeyboard(getActivity());
            }
        });
    }
    @Override
    public SetPasswdViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getActivity().getApplication());
        // Scoped to this fragment, so the ViewModel lives as long as the fragment and is not
        // shared with the activity.
        return ViewModelProviders.of(this, factory).get(SetPasswdViewModel.class);
    }
    @NonNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return super.getDefaultViewModelCreationExtras();
    }
}
