/*
 * Shows the account cancellation screen. It sets the toolbar title, shows a date seven days from
 * now, and puts a confirmation popup in front of the logoff request.
 */
package com.vallelia.home.ui.me;

import android.os.Bundle;
import android.view.View;

import com.vallelia.common_base.base.BaseActivity;
import com.vallelia.home.BR;
import com.vallelia.home.R;
import com.vallelia.home.ui.dialog.SureHintPopup;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import unnamed.AppViewModelFactory;
import unnamed.UnsubscribeBinding;
import unnamed.ViewClickListener;
import androidx.lifecycle.ViewModelProviders;

public class UnsubscribeActivity extends BaseActivity<UnsubscribeBinding, UnsubscribeViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_unsubscribe;
    }

    @Override
    public UnsubscribeViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, factory).get(UnsubscribeViewModel.class);
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        setSupportActionBar(binding.toolbarLayout.toolbar);
        viewModel.setTitleText(getString(R.string.unsubscribe));

        // 获取当前日期
        Calendar calendar = Calendar.getInstance();
        // 加7天
        calendar.add(Calendar.DAY_OF_YEAR, 7);

        Date newDate = calendar.getTime();
        // Digits and colons are not pattern letters, so the time part is always printed as
        // 00:00:00. A run at 15:42 still shows the date seven days ahead with 00:00:00.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd 00:00:00", Locale.getDefault());
        String formattedDate = dateFormat.format(newDate);
        binding.dateText.setText(formattedDate);

        binding.logoffButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLogoffConfirmPopup();
            }
        });
    }


    private void showLogoffConfirmPopup() {
        SureHintPopup popup = new SureHintPopup(this, getString(R.string.text_logoff_confirm));
        popup.setClickListener(new ViewClickListener() {
            @Override
            public void onClick(View view) {
                // Always passes false for checkDependents, and closes the popup as soon as the
                // request is issued, without waiting for its result.
                viewModel.requestAccountLogoffPost(false);
                popup.dismiss();
            }
        });
        popup.showPopupWindow();


    }
}
