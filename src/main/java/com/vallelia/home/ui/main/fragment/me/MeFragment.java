/*
 * Shows the account page: a horizontal list of homes and a switch for automatic device upgrades,
 * both fed by MeViewModel. Each onResume while visible refetches spaces, user info and settings.
 * The fragment redraws the adapter on spaceLoaded, since the adapter wraps the view model's
 * homeList directly, and syncs the switch on userSettingLoaded. Toggling the switch edits the
 * loaded settings object in place and sends the whole object back as JSON.
 */
package com.vallelia.home.ui.main.fragment.me;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vallelia.common_base.base.BaseFragment;
import com.vallelia.home.R;
import com.vallelia.home.entity.UserSettingEntity;
import com.vallelia.home.ui.family.FamilyDetailActivity;

import unnamed.AppViewModelFactory;
import unnamed.FragmentMeBinding;
import com.google.gson.Gson;
import unnamed.LogUtils;
import unnamed.MeFamilyAdapter;
import androidx.lifecycle.Observer;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import androidx.lifecycle.ViewModelProviders;

public class MeFragment extends BaseFragment<FragmentMeBinding, MeViewModel> {

    private MeFamilyAdapter meFamilyAdapter;

    private Gson mGson = new Gson();

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_main_me;
    }

    @Override
    public int initVariableId() {
        return 7;
    }

    @Override
    public void initData() {
        super.initData();
        initMeFamilyAdapter();
        initEvent();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.events.spaceLoaded.observe(this, new Observer<Boolean>() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onChanged(Boolean aBoolean) {
                meFamilyAdapter.notifyDataSetChanged();
            }
        });
        // Setting the switch here also fires the checked listener from initEvent, but that
        // listener returns early because the new state already matches deviceUpgrade, so no update
        // request is sent.
        viewModel.events.userSettingLoaded.observe(this, aBoolean -> binding.deviceUpgradeSwitch.setChecked(viewModel.userSetting.get().getDeviceUpgrade() == 1));
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.i("onResume:" + isVisible());
        // Skipped while the fragment is not visible; otherwise requests page 0 with size 2, plus
        // user info and settings.
        if (!isVisible()) return;
        viewModel.requestSpaceList(0, 2);
        viewModel.requestUserInfoGet();
        viewModel.requestUserSettingGet();
    }

    @Override
    public MeViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getActivity().getApplication())).get(MeViewModel.class);
    }

    /**
     * 绑定Item信息
     */
    private void initMeFamilyAdapter() {
        // The adapter holds the view model's homeList itself, so the clear-and-refill in
        // requestSpaceList only needs the notifyDataSetChanged call from the spaceLoaded observer.
        meFamilyAdapter = new MeFamilyAdapter(viewModel.homeList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        binding.familyRecyclerView.setLayoutManager(linearLayoutManager);
        binding.familyRecyclerView.setAdapter(meFamilyAdapter);
        //点击事件监听
        meFamilyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Bundle bundle = new Bundle();
                // The position indexes homeList directly, because that list is the adapter's own
                // data.
                bundle.putParcelable("homeEntity", viewModel.homeList.get(position));
                startActivity(FamilyDetailActivity.class, bundle);
            }
        });
    }

    private void initEvent() {
        binding.deviceUpgradeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Ignored until settings have loaded, since there is no object to update and send.
                if (viewModel.userSetting.get() == null) {
                    return;
                }
                // Returns when the switch already matches the stored flag (1 on, 0 off), which
                // filters out the programmatic change made by the userSettingLoaded observer.
                if (b && viewModel.userSetting.get().getDeviceUpgrade() == 1 || !b && viewModel.userSetting.get().getDeviceUpgrade() == 0) {
                    return;
                }
                httpUserSettingDeviceUpgrade(b);
            }
        });
    }

    private void httpUserSettingDeviceUpgrade(boolean isChecked) {
        UserSettingEntity settingModel = viewModel.userSetting.get();
        if (settingModel == null) return;
        // Mutates the object held in userSetting before the request, so the view model sees the
        // new flag even before the server answers.
        settingModel.setDeviceUpgrade(isChecked ? 1 : 0);
        String body = mGson.toJson(settingModel, UserSettingEntity.class);
        viewModel.requestUserSettingUpdatePut(body);
    }
}
