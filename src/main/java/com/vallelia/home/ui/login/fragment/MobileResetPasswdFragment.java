/*
 * Password reset screen whose "startFrom" argument picks the title and is stored in the view
 * model. The submit button is enabled only when the first password field has text and the view
 * model holds a code. When the view model reports a sent code, a 60-second countdown runs on the
 * send button, which stays disabled until it ends. A hide-keyboard event closes the keyboard, and
 * onDestroy cancels the timer.
 */
package com.vallelia.home.ui.login.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.vallelia.common_base.base.BaseFragment;
import com.vallelia.home.R;

import unnamed.AppViewModelFactory;
import androidx.lifecycle.viewmodel.CreationExtras;
import unnamed.KeyboardUtils;
import unnamed.MobileResetPasswdBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

public class MobileResetPasswdFragment extends BaseFragment<MobileResetPasswdBinding, MobileResetPasswdViewModel> {
    private CountDownTimer mCountDownTimer;
    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_mobile_reset_passwd;
    }

    @Override
    public int initVariableId() {
        return 7;
    }

    @Override
    public MobileResetPasswdViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getActivity().getApplication());
        return ViewModelProviders.of(this,factory).get(MobileResetPasswdViewModel.class);
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return super.getDefaultViewModelCreationExtras();
    }


    @Override
    public void initData() {
        ((AppCompatActivity)getActivity()).setSupportActionBar(binding.includeToolbar.toolbar);
        Bundle bundle = getArguments();
        if (bundle != null){
            // A missing "startFrom" defaults to "modify", so only the exact value "login" selects
            // the first title. With no arguments at all, startFrom and the title are left unset.
            String startFrom = bundle.getString("startFrom","modify");
            viewModel.startFrom.set(startFrom);
            if (startFrom.equals("login")){
                viewModel.setTitleText(getString(2131755567));
            }else {
                viewModel.setTitleText(getString(2131755536));
            }
        }
        setEdittext();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null until a code has been sent, since the timer is created only on codeSentEvent.
        if (mCountDownTimer != null){
            mCountDownTimer.cancel();
        }
    }

    private void getMobileCodeTime() {
        // Runs 60 s in 1 s ticks. The button shows whole seconds left; for example, 59400 ms shows
        // 59 because the integer division truncates.
        mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

                binding.countDownButton.setText(getString(2131755547, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // Restores the button text and re-enables it so another code can be requested.
                binding.countDownButton.setText(getString(2131755544));
                binding.countDownButton.setEnabled(true);
            }
        };
        mCountDownTimer.start();
    }

    /**
     * 通过判断密码输入框内容是否为空
     */
    private void setEdittext() {

        // One watcher serves both password fields, so an edit in either re-runs the same check.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the first password field's text and mobileCode are tested. The check runs
                // on password edits, so mobileCode is read as it stands at that moment.
                if (!TextUtils.isEmpty(binding.passwordEdit.getText().toString()) &&
                        !TextUtils.isEmpty(viewModel.mobileCode.get())) {
                    binding.submitButton.setBackgroundResource(2131230956);
                    binding.submitButton.setEnabled(true);
                } else {
                    binding.submitButton.setBackgroundResource(2131230957);
                    binding.submitButton.setEnabled(false);
                }
            }
        };
        binding.passwordEdit.addTextChangedListener(textWatcher);
        binding.confirmPasswordEdit.addTextChangedListener(textWatcher);
    }

    @Override
    public void initViewObservable() {
        // Each emission starts a new countdown and disables the button; the value itself is not
        // used.
        viewModel.codeSentEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean sent) {
                //开始倒计时
                getMobileCodeTime();
                binding.countDownButton.setEnabled(false);
            }
        });

        viewModel.hideKeyboardEvent.observe(this, aBoolean ->  {
            // Any emission hides the keyboard for the host activity.
            KeyboardUtils.hideKeyboard(getActivity());
        });
    }
}
