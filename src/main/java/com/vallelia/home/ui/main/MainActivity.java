/*
 * Hosts the main screen: a bottom bar of four tabs (home, messages, consumables, me) whose
 * selection shows one of the four fragments held in mFragments. Switching hides every added
 * fragment, then shows the chosen one or adds it under a tag equal to its position, and restyles
 * the status bar icons, backgrounds and tab icons for that position. MainViewModel events drive
 * the rest. A notification click selects the messages tab, and an unread count sets its badge. A
 * space bundle updates the role, which removes or restores the consumables tab, and is then passed
 * to the message and consumable fragments.
 */
package com.vallelia.home.ui.main;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.vallelia.common_base.base.BaseActivity;
import com.vallelia.home.R;
import com.vallelia.home.enums.RoleType;
import com.vallelia.home.ui.main.fragment.consumables.ConsumableStatisticFragment;
import com.vallelia.home.ui.main.fragment.homes.HomeFragment;
import com.vallelia.home.ui.main.fragment.me.MeFragment;
import com.vallelia.home.ui.main.fragment.messages.MessageFragment;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.item.NormalItemView;

import unnamed.ActivityMainBinding;
import unnamed.AppViewModelFactory;
import me.majiajie.pagerbottomtabstrip.NavigationController;
import androidx.core.content.ContextCompat;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;
import unnamed.ToastUtils;
import androidx.lifecycle.ViewModelProviders;

/**
 * des:主页面，包括首页，消息，消耗品，个人中心。
 */
public class MainActivity extends BaseActivity<ActivityMainBinding, MainViewModel> {

    @SuppressLint("ResourceAsColor")
    private NavigationController navigationController;//底部导航栏
    private MessageFragment mMessageFragment;//消息Fragment
    private ConsumableStatisticFragment mConsumableFragment;//消耗品统计Fragment

    private BaseTabItem messageTabItem;
    private BaseTabItem consumableItem;
    private BaseTabItem meTabItem;
    private List<Fragment> mFragments;
    /**
     * Kept so that returning to position 0 puts back the background last set through
     * changeBackground.
     */
    private int homeDefaultBg = R.mipmap.bg_room;
    /**
     * Set by initParam when the "custom" extra equals "1"; initBottomTab reads it to choose the
     * first tab.
     */
    private boolean isNotificationStart = false;//通过通知栏进入app
    //角色类型，用来判断是否显示“消耗品”底部栏
    private int mRoleId = 1;


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public int initVariableId() {
        return 7;
    }


    /**
     * 更改默认页面的背景
     */
    public void changeBackground(int resId) {
        homeDefaultBg = resId;
        // Applied at once, whatever tab is showing. The next tab switch overwrites it, and
        // position 0 restores it from homeDefaultBg.
        binding.mainLayout.setBackgroundResource(resId);
    }

    @Override
    public Resources getResources() {
        // AutoSizeCompat adjusts the global display density on every call, so resources read by
        // this activity use the adapted metrics.
        AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        return super.getResources();
    }

    @Override
    public void initData() {
        // initFragment must run before initBottomTab, because initBottomTab commits position 0 or
        // selects tab 1 at once, and both paths index mFragments.
        initFragment();
        initBottomTab();
        //更新用户设置信息，获取设置中用户语言
        viewModel.requestUserSettingGet();
    }

    @Override
    public void initParam() {
        super.initParam();
        //手动设置状态栏图标颜色
        changStatusIconColor(false);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String msgInfo = extras.getString("custom");
            // A missing or empty extra, or any value but "1", leaves isNotificationStart false.
            if (!TextUtils.isEmpty(msgInfo) && msgInfo.equals("1")) {
                isNotificationStart = true;
            }
        }

    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // A notification click gives the message fragment spaceId 0 and switches the bottom bar
        // to tab 1.
        viewModel.notificationClick.observe(this, aBoolean -> {
            Bundle bundle = new Bundle();
            bundle.putInt("spaceId",0);
            //刷新消息列表
            mMessageFragment.setArguments(bundle);
            navigationController.setSelect(1);
        });
        viewModel.messageNumber.observe(this, number -> {
            if (number != 0){
                messageTabItem.setMessageNumber(number);
            }else {
                messageTabItem.setMessageNumber(0);
            }
        });
        // The bar is updated before the fragments receive the bundle, so a role change reaches the
        // tabs first.
        viewModel.spaceBundle.observe(this,spaceBundle->{
            //更新底部栏状态
            navigationControllerUpdate(spaceBundle);
            //刷新消息列表
            mMessageFragment.setArguments(spaceBundle);
            //刷新消耗品统计
            mConsumableFragment.setArguments(spaceBundle);
        });
    }

    /**
     * 初始化Fragment
     */
    private void initFragment() {
        // List order is the position used for tags and in commitAllowingStateLoss: 0 home, 1
        // messages, 2 consumables, 3 me.
        mFragments = new ArrayList<>();
        mMessageFragment = new MessageFragment();
        mConsumableFragment = new ConsumableStatisticFragment();

        mFragments.add(new HomeFragment());
        mFragments.add(mMessageFragment);
        mFragments.add(mConsumableFragment);
        mFragments.add(new MeFragment());
    }

    /**
     * 初始化底部导航栏
     */
    private void initBottomTab() {

        // Each item gets a default and a checked drawable. The add order below must match
        // mFragments so that index and position agree while the bar has all four items.
        BaseTabItem homeItem = newItem(2131230838, 2131230839);
        messageTabItem = newItem(2131230842, 2131230841);
        consumableItem = newItem(2131230837, 2131230836);
        meTabItem = newItem(2131230845, 2131230844);

        navigationController = binding.bottomTab.custom()
                .addItem(homeItem)
                .addItem(messageTabItem)
                .addItem(consumableItem)
                .addItem(meTabItem)
                .build();

        //底部导航栏切换监听
        navigationController.addTabItemSelectedListener(new OnTabItemSelectedListener() {
            @Override
            public void onSelected(int index, int old) {
                // With the consumables tab removed, the bar has three items, so for the USER role
                // index 2 is the me tab and maps to position 3, while indexes 0 and 1 map
                // unchanged. Other roles use the index as the position.
                if (mRoleId == RoleType.USER.getRoleType()) {
                    if (index == 2) {
                        commitAllowingStateLoss(3);
                    } else {
                        commitAllowingStateLoss(index);
                    }
                } else {
                    commitAllowingStateLoss(index);
                }
            }

            // Reselecting the current tab does nothing.
            @Override
            public void onRepeat(int index) {
            }
        });
        // A notification start selects tab 1 through setSelect, so the bar matches the fragment shown.
        if (isNotificationStart) {
            navigationController.setSelect(1);
        } else {
            commitAllowingStateLoss(0);
        }
    }

    /**
     * 更新底部导航栏
     */
    private void navigationControllerUpdate(Bundle bundle) {
        // A bundle without "roleId" gives 1. The stored mRoleId also decides how onSelected maps
        // tab indexes to fragment positions.
        mRoleId = bundle.getInt("roleId", 1);
        if (mRoleId == RoleType.USER.getRoleType()) {
            // The item-count checks mean a repeated bundle has no further effect. The consumables
            // item is removed only while four items exist and is put back at index 2 only while
            // three exist. Roles other than USER and ADMIN leave the bar unchanged.
            if (navigationController.getItemCount() == 4) {
                navigationController.removeItem(2);
            }
        } else if (mRoleId == RoleType.ADMIN.getRoleType()) {
            //首先判断是否已经显示
            if (navigationController.getItemCount() == 3) {
                navigationController.addCustomItem(2, consumableItem);
            }
        }
    }

    /**
     * 展示指定Fragment并隐藏其他Fragment
     */
    private void commitAllowingStateLoss(int postion) {
        // Hiding runs in its own transaction before the show-or-add one. The tag is the position
        // as a string, so the first visit adds mFragments.get(postion) and later visits find and
        // show it. commitAllowingStateLoss lets the commit go through after the activity state is
        // saved, at the cost of that change being lost on restore.
        hideAllFragment();//隐藏所有fragment
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        //需要展示的的fragment
        Fragment fragmentTemp = getSupportFragmentManager().findFragmentByTag(postion + "");
        if (fragmentTemp != null) {
            ft.show(fragmentTemp);
        } else {
            ft.add(2131296559, mFragments.get(postion), postion + "");
        }
        ft.commitAllowingStateLoss();
        // Each case sets the status icon colour and the two backgrounds, and resets the default
        // drawable of the other tabs but not its own. For example, position 1 resets the me and
        // consumables items and leaves the message item alone.
        switch (postion) {
            case 0://默认首页
                changStatusIconColor(false);
                binding.mainLayout.setBackgroundResource(homeDefaultBg);
                binding.bottomTab.setBackgroundResource(2131099798);
                messageTabItem.setDefaultDrawable(ContextCompat.getDrawable(this, 2131230842));
                consumableItem.setDefaultDrawable(ContextCompat.getDrawable(this, 2131230837));
                meTabItem.setDefaultDrawable(ContextCompat.getDrawable(this, 2131230845));
                break;
            case 1://消息
                changStatusIconColor(true);
                meTabItem.setDefaultDrawable(ContextCompat.getDrawable(this, 2131230843));
                consumableItem.setDefaultDrawable(ContextCompat.getDrawable(this, 2131230835));
                binding.mainLayout.setBackgroundResource(R.color.white);
                binding.bottomTab.setBackgroundResource(2131099798);
                break;
            case 2://消耗品
                changStatusIconColor(true);
                messageTabItem.setDefaultDrawable(ContextCompat.getDrawable(this, 2131230840));
                meTabItem.setDefaultDrawable(ContextCompat.getDrawable(this, 2131230843));
                binding.mainLayout.setBackgroundResource(2131099787);
                binding.bottomTab.setBackgroundResource(R.color.white);
                break;
            case 3://我的
                changStatusIconColor(true);
                messageTabItem.setDefaultDrawable(ContextCompat.getDrawable(this, 2131230840));
                consumableItem.setDefaultDrawable(ContextCompat.getDrawable(this, 2131230835));
                binding.mainLayout.setBackgroundResource(2131230980);
                binding.bottomTab.setBackgroundResource(R.color.white);
                break;
        }
    }

    /**
     * 隐藏fragment
     */
    private void hideAllFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Looks up tags 0 to size minus one; positions not yet added return null and are skipped.
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(i + "");
            if (fragment != null) {
                ft.hide(fragment);
            }
        }
        ft.commitAllowingStateLoss();
    }

    private NormalItemView newItem(int drawable, int checkedDrawable) {
        NormalItemView normalItemView = new NormalItemView(this);
        // Items are created with an empty title, so the tabs carry no title text.
        normalItemView.initialize(drawable, checkedDrawable, "");
        return normalItemView;
    }

    /**
     * Starts at 0, so the first back press always shows the toast; a second press within 2000 ms
     * finishes the activity. For example, presses at t and t+1500 exit, while presses at t and
     * t+2500 show the toast again and restart the window.
     */
    public long mExitTime;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                ToastUtils.showShort(getString(2131755123));
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Returning true consumes the back key, so the default handling does not run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public MainViewModel initViewModel() {
        // 通过工厂获取 ViewModel 实例
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        // Scoped to this activity through the shared factory.
        return ViewModelProviders.of(this, factory).get(MainViewModel.class);
    }
}
