/*
 * Screen where the user enters the verification code sent to an account. It reads the account from
 * the "mobileNumber" argument, shows it in a formatted text and copies it into the view model's
 * identityName, which the login request sends. A 60-second countdown is shown as mm:ss and hidden
 * when it ends; onDestroy cancels the timer. The login button is enabled only for exactly six
 * characters. The view model's help event opens a popup.
 */
package com.vallelia.home.ui.login.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallelia.common_base.base.BaseFragment;
import com.vallelia.home.R;
import com.vallelia.home.ui.dialog.HelpHintPopup;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import androidx.lifecycle.viewmodel.CreationExtras;
import unnamed.MobileCodeLoginBinding;
import unnamed.AppViewModelFactory;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

public class MobileCodeLoginFragment extends BaseFragment<MobileCodeLoginBinding, MobileCodeLoginViewModel> {
    /**
     * Created in initData before the timer starts, because onTick formats with it.
     */
    private SimpleDateFormat simpleDateFormat;
    private CountDownTimer mCountDownTimer;
    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_mobile_code_login;
    }

    @Override
    public int initVariableId() {
        return 7;
    }

    @Override
    public MobileCodeLoginViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getActivity().getApplication());
        return ViewModelProviders.of(this, factory).get(MobileCodeLoginViewModel.class);
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return super.getDefaultViewModelCreationExtras();
    }

    @Override
    public void initViewObservable() {
        // Any emission opens the help popup, whatever its value.
        viewModel.helpHintEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                showUnReceiveDialog();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Formats the remaining milliseconds as minutes and seconds. The formatter uses UTC, so
        // 59000 ms shows as "00:59".
        simpleDateFormat = new SimpleDateFormat("mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        // With no arguments or an empty number, the phone text and identityName stay unset. The
        // view model's login command then stops at its empty-account message.
        Bundle bundle = getArguments();
        if (bundle != null){
            String mobile = bundle.getString("mobileNumber");
            if (!TextUtils.isEmpty(mobile)){
                binding.phoneText.setText(String.format(getString(2131755545),mobile));
                viewModel.identityName.set(mobile);
            }
        }
        // The countdown starts as soon as the screen is set up, because the code was requested
        // before this fragment opened.
        getMobileCodeTime();
        setEdittext();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null if initData never ran. Cancelling stops onTick from writing to the binding after
        // destroy.
        if (mCountDownTimer != null){
            mCountDownTimer.cancel();
        }
    }

    private void getMobileCodeTime() {
        // Runs 60000 ms in total with a tick every 1000 ms. For example, 42000 ms remaining shows
        // "00:42".
        mCountDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.countDownText.setText(simpleDateFormat.format(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                // At the end the countdown text is removed from the layout with GONE rather than
                // left showing a final value.
                binding.countDownText.setVisibility(View.GONE);
            }
        };
        mCountDownTimer.start();
    }

    /**
     * 通过判断验证码输入框是否输满6位，使登录按钮高亮
     */
    private void setEdittext() {
        binding.codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Length counts characters, so 5 or 7 characters both disable the button and only
                // exactly 6 enables it.
                if (s.length() != 6) {
                    binding.loginButton.setEnabled(false);
                    binding.loginButton.setBackgroundResource(2131230957);
                } else {
                    binding.loginButton.setEnabled(true);
                    binding.loginButton.setBackgroundResource(2131230956);
                }
            }
        });
    }

    public void showUnReceiveDialog(){
        // A new popup is built from two resource strings on every help event.
        HelpHintPopup helpHintPopup = new HelpHintPopup(getContext(),getString(2131755550),getString(2131755448));
        helpHintPopup.showPopupWindow();
    }
}
