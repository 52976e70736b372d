/*
 * Lists the user's spaces and opens a detail screen for the one that is tapped. The adapter is
 * built over the view model's spaces list, so when spaceListLoaded fires a notifyDataSetChanged is
 * all the refresh that is needed. onResume requests the list each time the screen comes to the
 * front, which keeps it current after the user comes back from other screens.
 */
package com.vallelia.home.ui.family;

import com.vallelia.home.R;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vallelia.common_base.base.BaseActivity;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import androidx.lifecycle.ViewModelProviders;
import androidx.lifecycle.Observer;
import unnamed.BaseViewDataBinding;
import unnamed.AppViewModelFactory;
import unnamed.HomeWallpaperAdapter;

public class FamilyManagerActivity extends BaseActivity<BaseViewDataBinding, FamilyManagerViewModel> {

    private HomeWallpaperAdapter mFamilyManagerAdapter;

    /**
     * 初始化RecyclerView
     */
    private void initFamilyManagerAdapter() {
        // 创建适配器
        mFamilyManagerAdapter = new HomeWallpaperAdapter(viewModel.spaces);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(mFamilyManagerAdapter);

        // 添加点击事件
        mFamilyManagerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Bundle bundle = new Bundle();
                // position indexes viewModel.spaces directly because the adapter was built over
                // that list; the space is passed under the "homeEntity" key.
                bundle.putParcelable("homeEntity", viewModel.spaces.get(position));
                startActivity(FamilyDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public void initData() {
        setSupportActionBar(binding.includeToolbar.toolbar);
        viewModel.setTitleText(getString(2131755580));
        viewModel.setRightText(getString(R.string.common_text_edit));
        initFamilyManagerAdapter();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.spaceListLoaded.observe(this, new Observer<Boolean>() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onChanged(Boolean aBoolean) {
                // A full rebind, because requestSpaceList replaces the whole contents of the list.
                mFamilyManagerAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests page 0 with size 2 on every resume; FamilySettingViewModel passes the same
        // arguments.
        viewModel.requestSpaceList(0, 2);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_family_manager;
    }

    @Override
    public int initVariableId() {
        return 7;
    }

    @Override
    public FamilyManagerViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(FamilyManagerViewModel.class);
    }

}
