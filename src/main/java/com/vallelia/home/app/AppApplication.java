/*
 * Application entry point that applies the saved UI language before the base context is attached.
 * In onCreate it calls LogUtils.init(false), installs a global crash screen and starts the
 * analytics SDK. Until the user has accepted the privacy notice, recorded as isCheckedPrivacy, the
 * SDK is only pre-initialized. Once consent is recorded, full initialization runs on a background
 * thread, in the main process only.
 */
package com.vallelia.home.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.vallelia.common_base.base.BaseApplication;
import cat.ereza.customactivityoncrash.config.CaocConfig;
import com.vallelia.home.ui.main.MainActivity;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;

import unnamed.LanguageUtils;
import unnamed.LogUtils;
import unnamed.SpUtils;
import unnamed.UmengInitHelper;

public class AppApplication extends BaseApplication {
    private void initCrash() {
        // Both the error screen and the restart target are MainActivity, and the crash screen
        // shows error details and a restart button.
        CaocConfig.Builder.create()
                .backgroundMode(0)
                .enabled(true) //是否启动全局异常捕获
                .showErrorDetails(true) //是否显示错误详细信息
                .showRestartButton(true) //是否显示重启按钮
                .trackActivities(true) //是否跟踪Activity
                .minTimeBetweenCrashesMs(2000) //崩溃的间隔时间(毫秒)
                .errorDrawable(2131558627)
                .restartActivity(MainActivity.class)
                .errorActivity(MainActivity.class)
                .apply();
    }


    private void initUmengSDK() {
        UMConfigure.setLogEnabled(false);
        UmengInitHelper.preInit(this);
        boolean isChecked = SpUtils.getInstance().getBoolean("isCheckedPrivacy");
        LogUtils.i("isCheckedPrivacy:" + isChecked);
        // Without the stored privacy flag only preInit runs and the full init is skipped.
        if (!isChecked){
            return;
        }
        // Full init runs only in the main process, so any other app process does not initialize
        // the SDK again.
        if (UMUtils.isMainProgress(this)) {
            new Thread(() -> {
                // 在子线程中执行初始化
                UmengInitHelper.init(getApplicationContext());
            }).start();
        }
    }
    @Override
    public void attachBaseContext(Context newBase) {
        // Preferences are read straight from newBase because this runs before onCreate, when the
        // application's own context is not yet attached.
        SharedPreferences sp = newBase.getSharedPreferences("spUtils", Context.MODE_PRIVATE);
        String selectLan = sp.getString("language","");
        // An empty stored language falls back to the locale returned by LanguageUtils.getLocale.
        if (TextUtils.isEmpty(selectLan)) {
            selectLan = LanguageUtils.getLocale(newBase);
        }
        super.attachBaseContext(LanguageUtils.attachBaseContext(newBase,selectLan));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.init(false);
        initCrash();
        initUmengSDK();
    }

}
