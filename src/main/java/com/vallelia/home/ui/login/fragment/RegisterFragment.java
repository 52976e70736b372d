/*
 * Shows the first registration screen, where the user enters a number or email and a code. When
 * the view model raises codeTimerTrigger with true, a 60-second countdown runs on the send-code
 * button and disables it. When the countdown ends, the button is re-enabled and the trigger is set
 * back to false. The fragment also shows a hint popup for unreceived codes, mirrors the agreement
 * checkbox, hides the keyboard on request, enables Next once both fields are filled, and cancels a
 * running timer in onDestroy.
 */
package com.vallelia.home.ui.login.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.vallelia.common_base.base.BaseFragment;
import com.vallelia.home.R;
import com.vallelia.home.ui.dialog.HelpHintPopup;

import unnamed.AppViewModelFactory;
import unnamed.FragmentRegisterBinding;
import unnamed.KeyboardUtils;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

public class RegisterFragment extends BaseFragment<FragmentRegisterBinding, RegisterViewModel> {

    /**
     * Holds only the most recently started timer; onDestroy reads it to stop the countdown along
     * with the fragment.
     */
    private CountDownTimer mCountDownTimer;

    private void getMobileCodeTime() {
        // Runs 60000 ms in 1000 ms ticks, and onTick divides by 1000 for whole seconds, so 59999
        // ms remaining shows as 59.
        mCountDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.btnSendCode.setText(getString(R.string.registration_sending_code_time, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                binding.btnSendCode.setText(getString(R.string.registration_regain_code));
                binding.btnSendCode.setEnabled(true);
                // The fragment's observer acts only on true, so setting false just clears the
                // trigger without starting anything.
                viewModel.codeTimerTrigger.setValue(false);
            }
        }.start();
    }


    @Override
    public void initData() {
        (((AppCompatActivity) getActivity())).setSupportActionBar(binding.include.toolbar);
        viewModel.setTitleText(getString(R.string.register));
        setEdittext();
    }

    @Override
    public void initViewObservable() {
        //收不到验证码提示
        viewModel.unReceiveCodeEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean bool) {
                showUnReceiveDialog();
            }
        });

        //倒计时
        viewModel.codeTimerTrigger.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean visible) {
                // Only true starts a countdown, and the button is disabled right after so it
                // cannot be tapped again until onFinish re-enables it.
                if (visible) {
                    getMobileCodeTime();
                    binding.btnSendCode.setEnabled(false);
                }
            }
        });

        //监听协议
        viewModel.agreementChecked.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean visible) {
                binding.cbAgreement.setChecked(visible);
            }
        });

        // hide kb
        viewModel.hideKeyboardEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean flag) {
                KeyboardUtils.hideKeyboard(getActivity());
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is null if no code was ever requested; cancelling stops ticks that would
        // otherwise update the binding after the fragment is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }


    public void showUnReceiveDialog() {
        HelpHintPopup popup = new HelpHintPopup(getContext(), getString(R.string.un_receive_verification_code_title), getString(R.string.i_know));
        popup.showPopupWindow();
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_register;
    }

    @Override
    public int initVariableId() {
        return 7;
    }

    @Override
    public RegisterViewModel initViewModel() {
        //使用全局ViewModelProvider
        final AppViewModelFactory factory = AppViewModelFactory.getInstance(getActivity().getApplication());
        return ViewModelProviders.of(this, factory).get(RegisterViewModel.class);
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
                // The phone is read from the EditText itself, while the code comes from the view
                // model's registerCode field. Both must be non-empty for Next to turn green and
                // enabled.
                if (TextUtils.isEmpty(((FragmentRegisterBinding) binding).etPhone.getText().toString()) ||
                        TextUtils.isEmpty(viewModel.registerCode.get()) ) {
                    binding.btnNext.setBackgroundResource(R.drawable.gray_radius_shape);
                    binding.btnNext.setEnabled(false);
                } else {
                    binding.btnNext.setBackgroundResource(R.drawable.green_radius_shape);
                    binding.btnNext.setEnabled(true);
                }
            }
        };

        // One watcher on both inputs, so editing either one re-checks the pair.
        binding.etPhone.addTextChangedListener(textWatcher);
        binding.etCode.addTextChangedListener(textWatcher);
    }

}
