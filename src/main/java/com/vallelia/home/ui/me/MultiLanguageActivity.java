/*
 * Lets the user switch the app language between two choices. The stored language code picks the
 * highlighted row, and the "userSetting" extra provides the server-side setting. A row tap applies
 * the language app-wide and saves it locally. It sends the updated setting when one was passed in,
 * then finishes every activity, restarts the main screen and sends a language-change message after
 * a delay.
 */
package com.vallelia.home.ui.me;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vallelia.common_base.base.BaseActivity;
import com.vallelia.common_base.utils.language.LanguageType;
import com.vallelia.home.BR;
import com.vallelia.home.R;
import com.vallelia.home.entity.LanguageBean;
import com.vallelia.home.entity.UserSettingEntity;
import com.vallelia.home.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppManager;
import unnamed.AppViewModelFactory;
import unnamed.LanguageAdapter;
import unnamed.LanguageUtils;
import unnamed.MultiLanguageBinding;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import unnamed.Messenger;
import androidx.lifecycle.ViewModelProviders;
import com.google.gson.Gson;

public class MultiLanguageActivity extends BaseActivity<MultiLanguageBinding, MultiLanguageViewModel> {

    /**
     * One instance serializes the user setting on each tap.
     */
    private Gson mGson = new Gson();

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_multi_language;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public MultiLanguageViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, factory).get(MultiLanguageViewModel.class);
    }

    @Override
    public void initData() {
        super.initData();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            UserSettingEntity userSetting = extras.getParcelable("userSetting");
            viewModel.userSetting.set(userSetting);
        }

        List<LanguageBean> listData = new ArrayList<>();
        listData.add(new LanguageBean(getString(R.string.simplefied_chinese), LanguageType.CHINESE.getLanguage()));
        listData.add(new LanguageBean(getString(R.string.english), LanguageType.ENGLISH.getLanguage()));

        LanguageAdapter languageAdapter = new LanguageAdapter(listData);
        // Highlights the row whose language code matches the stored code.
        languageAdapter.setSelectLanguage(viewModel.getLanguage());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(languageAdapter);
        languageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                LanguageBean languageBean = (LanguageBean) adapter.getData().get(position);
                String languageType = languageBean.getLanguageType();
                languageAdapter.setSelectLanguage(languageType);
                // Changed on the application context before the activities are finished and the
                // main screen is started below.
                LanguageUtils.changeAppLanguage(getApplicationContext(), languageType);
                viewModel.saveLanguage(languageType);
                UserSettingEntity userSetting = viewModel.userSetting.get();
                // Without the extra only the local language changes and no request is sent.
                if (userSetting != null) {
                    // Chinese is sent as 0 and English as 3; any other code leaves the setting's
                    // language unchanged.
                    if (languageType.equals(LanguageType.CHINESE.getLanguage())) {
                        userSetting.setLanguage(0);
                    } else if (languageType.equals(LanguageType.ENGLISH.getLanguage())) {
                        userSetting.setLanguage(3);
                    }
                    String json = mGson.toJson(userSetting);
                    viewModel.requestUserSettingUpdatePut(json);
                }
                // Every tracked activity is finished and the main screen started fresh, so the
                // screens are rebuilt after the language change.
                AppManager.getAppManager().finishAllActivity();
                startActivity(MainActivity.class);

                // The Handler uses the current thread's looper, so the "token_language_change"
                // message is sent on that thread 300 ms after the restart starts.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Messenger.getDefault().sendNoMsg("token_language_change");
                    }
                }, 300);


            }

        });


    }


}
