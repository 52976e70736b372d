/*
 * Shows the about screen with a view model from the shared factory, and writes the installed app's
 * version name into the version text with a "V" prefix.
 */
package com.vallelia.home.ui.me;

import android.content.pm.PackageManager;
import android.os.Bundle;

import com.vallelia.common_base.base.BaseActivity;
import com.vallelia.home.BR;
import com.vallelia.home.R;

import unnamed.AbstractAboutBinding;
import unnamed.AppViewModelFactory;
import androidx.lifecycle.ViewModelProviders;

public class AboutActivity extends BaseActivity<AbstractAboutBinding, AboutViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_about;
    }

    @Override
    public AboutViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, factory).get(AboutViewModel.class);
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        try {
            // Flag 0 asks for no extra package details. If the lookup throws, the stack trace is
            // printed and the version text keeps its layout value.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            binding.versionText.setText("V" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

}
