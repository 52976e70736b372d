/*
 * Shows a three-page introduction in a ViewPager2 with a row of indicator images, then sends the
 * user on to the login screen. initData builds the pages and indicators first, then wires the two
 * exit controls. A page-change callback keeps the indicators and controls in step with the visible
 * page. On the last page only the action button shows; on other pages the title text and indicator
 * row show. Both exit controls store firstApplication as 1, the flag SplashActivity reads, before
 * opening LoginActivity and finishing.
 */
package com.vallelia.home.ui.login;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.vallelia.common_base.base.BaseActivity;
import com.vallelia.common_base.base.BaseViewModel;
import com.vallelia.home.R;
import com.vallelia.home.entity.GuideBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.GuidePagerAdapter;
import unnamed.PagerPanelBinding;
import unnamed.SpUtils;

public class GuideActivity extends BaseActivity<PagerPanelBinding, BaseViewModel> {
    @Override
    public void initData() {
        initViewPager();
        initEvent();
    }

    private void initViewPager() {
        // Each GuideBean takes two resource strings and a resource id, and the list order is the
        // page order.
        List<GuideBean> data = new ArrayList<>();
        GuideBean guideBean1 = new GuideBean(getString(2131755515),getString(2131755510),2131558567);
        GuideBean guideBean2 = new GuideBean(getString(2131755516),getString(2131755511),2131558568);
        GuideBean guideBean3 = new GuideBean(getString(2131755517),getString(2131755512),2131558569);
        data.add(guideBean1);
        data.add(guideBean2);
        data.add(guideBean3);

        GuidePagerAdapter guidePagerAdapter = new GuidePagerAdapter(data);
        binding.viewPager.setAdapter(guidePagerAdapter);

        // One indicator is created per adapter item, so the row has as many children as the pager
        // has pages. The callback below relies on this when it indexes children by position.
        for (int i = 0; i < guidePagerAdapter.getItemCount(); i++){
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(2131230869);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            // LayoutParams margins are in pixels, giving 8 px on the left and right of every
            // indicator.
            layoutParams.setMargins(8,0,8,0);
            binding.contentLayout.addView(imageView,layoutParams);
        }
        // Marks the first indicator as current so the row is right for page 0 before any
        // page-change callback runs.
        binding.contentLayout.getChildAt(0).setBackgroundResource(2131230870);

        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Index 2 is the last of the three pages built above, so only there does the
                // action button replace the title text and indicator row. A different page count
                // needs this index changed with it.
                if (position == 2){
                    binding.actionButton.setVisibility(View.VISIBLE);
                    binding.titleText.setVisibility(View.GONE);
                    binding.contentLayout.setVisibility(View.GONE);
                }else {
                    binding.actionButton.setVisibility(View.GONE);
                    binding.titleText.setVisibility(View.VISIBLE);
                    binding.contentLayout.setVisibility(View.VISIBLE);
                }
                //实现若未到底部则显示跳过按钮，否则隐藏按钮
                for (int i = 0; i < guidePagerAdapter.getItemCount(); i++) {
                    if (i == position){
                        binding.contentLayout.getChildAt(i).setBackgroundResource(2131230870);
                    }else {
                        binding.contentLayout.getChildAt(i).setBackgroundResource(2131230869);
                    }
                }
            }
        });

    }

    private void initEvent() {
        // Both listeners do the same three steps: record the flag, open login, and finish so Back
        // does not return to the guide.
        binding.titleText.setOnClickListener(view -> {
            SpUtils.getInstance().put("firstApplication", 1);
            startActivity(LoginActivity.class);
            finish();
        });

        binding.actionButton.setOnClickListener(view -> {
            SpUtils.getInstance().put("firstApplication", 1);
            startActivity(LoginActivity.class);
            finish();
        });
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_guide;
    }

    @Override
    public int initVariableId() {
        return 7;
    }
}
