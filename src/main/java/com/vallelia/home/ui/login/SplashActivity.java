/*
 * Launch screen that shows the rounded logo and routes the user after two seconds. On a first
 * launch, with firstApplication still 0, it shows the privacy popup. Agreeing stores the flag and
 * opens GuideActivity; disagreeing finishes this activity. Later launches go to LoginActivity when
 * no "Token" string is stored, otherwise to MainActivity. onDestroy clears the delayed task.
 */
package com.vallelia.home.ui.login;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.vallelia.common_base.base.BaseActivity;
import com.vallelia.common_base.base.BaseViewModel;
import com.vallelia.home.R;
import com.vallelia.home.ui.dialog.PrivacyPolicyPopup;
import com.vallelia.home.ui.main.MainActivity;

import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import unnamed.SpUtils;
import unnamed.SplashBinding;

@SuppressLint("CustomSplashScreen")
public class SplashActivity extends BaseActivity<SplashBinding, BaseViewModel> {
    /**
     * The no-argument Handler posts to the looper of the thread that creates the activity, so the
     * routing runs on that thread.
     */
    private final Handler handler = new Handler();

    @Override
    public void initData() {
        super.initData();
        initRoundLogo();
        // Waits 2000 ms before routing. If the activity is destroyed first, onDestroy drops this
        // task so it never starts another screen.
        handler.postDelayed(() -> {
            //首先判断是否第一次启动
            if (SpUtils.getInstance().getInt("firstApplication",0) == 0){
                showPrivacyDialog();
            }else {
                String token = SpUtils.getInstance().getString("Token");
                // A missing token and an empty token both count as logged out.
                if (TextUtils.isEmpty(token)){
                    startActivity(LoginActivity.class);
                    finish();
                }else {
                    startActivity(MainActivity.class);
                    finish();
                }
            }
        },2000);
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback and message of this handler, including the
        // delayed routing.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_splash;
    }

    @Override
    public int initVariableId() {
        return 7;
    }

    /**
     * 圆角头像
     */
    private void initRoundLogo() {
        Bitmap logo = BitmapFactory.decodeResource(getResources(), 2131558627);
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(getResources(), logo);
        drawable.setCornerRadius(10); // 设置圆角半径
        binding.logoImage.setImageDrawable(drawable);
    }

    //展示隐私协议弹窗
    private void showPrivacyDialog(){
        PrivacyPolicyPopup privacyPolicyPopup = new PrivacyPolicyPopup(this);
        privacyPolicyPopup.setDialogAgreeListener(view -> {
            // The flag is written on agreement, before the guide shows, so later launches skip
            // both the popup and the guide even if the guide is left early.
            SpUtils.getInstance().put("firstApplication", 1);
            startActivity(GuideActivity.class);
            finish();
        });
        // Disagreeing only finishes this activity. The flag stays 0, so the popup shows again on
        // the next launch.
        privacyPolicyPopup.setDialogDisagreeListener(view -> finish());
        privacyPolicyPopup.showPopupWindow();
    }
}
