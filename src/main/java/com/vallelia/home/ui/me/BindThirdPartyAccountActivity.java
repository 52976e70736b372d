/*
 * Shows a switch for a linked third-party account. Turning it off opens an unbind dialog: confirm
 * leaves the switch off and cancel turns it back on. The listeners shown here change only the
 * switch.
 */
package com.vallelia.home.ui.me;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.vallelia.common_base.base.BaseActivity;
import com.vallelia.home.BR;
import com.vallelia.home.R;

import unnamed.AbstractThirdPartyAccountBinding;
import unnamed.UnbindDialog;
import unnamed.ViewClickListener;

public class BindThirdPartyAccountActivity extends BaseActivity<AbstractThirdPartyAccountBinding, BindThirdPartyAccountViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_bind_third_party_account;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();

        binding.accountSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the off transition opens the dialog. Cancel calls setChecked(true), which
                // comes back here with true, so the dialog does not reopen.
                if (!isChecked){
                    showUnBindThirdPartyAccountDialog();
                }
            }
        });
    }

    public void showUnBindThirdPartyAccountDialog(){
        UnbindDialog unbindDialog = new UnbindDialog(this);
        unbindDialog.setUnBindListener(new ViewClickListener() {
            @Override
            public void onClick(View view) {
                // The switch is already off at this point, so this call does not change its state
                // and does not fire the listener again.
                binding.accountSwitch.setChecked(false);
            }
        });
        unbindDialog.setCancelListener(new ViewClickListener() {
            @Override
            public void onClick(View view) {
                binding.accountSwitch.setChecked(true);
            }
        });
        unbindDialog.show();

    }
}
