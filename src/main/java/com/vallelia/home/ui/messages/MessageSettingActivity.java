/*
 * Lets the user switch device alerts on or off and set a do-not-disturb value, sending the whole
 * setting to the server after each change. The setting arrives as the parcelable "userSetting"
 * extra and is held in viewModel.userSetting. The switch listener and the popup both change that
 * object in place, serialize it with Gson and pass the JSON to requestUserSettingUpdatePut.
 */
package com.vallelia.home.ui.messages;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.vallelia.common_base.base.BaseActivity;
import com.vallelia.home.R;
import com.vallelia.home.entity.UserSettingEntity;
import com.vallelia.home.ui.dialog.SettingNoDisturbTimePopup;

import unnamed.AppViewModelFactory;
import com.google.gson.Gson;
import unnamed.MessageSettingBinding;
import androidx.lifecycle.ViewModelProviders;

public class MessageSettingActivity extends BaseActivity<MessageSettingBinding, MessageSettingViewModel> {

    private Gson mGson = new Gson();

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_message_setting;
    }

    @Override
    public int initVariableId() {
        return 7;
    }

    @Override
    public void initData() {
        super.initData();
        Bundle extras = getIntent().getExtras();
        // Without extras userSetting stays null, and both the popup and the switch handler then
        // return before sending anything.
        if (extras != null) {
            UserSettingEntity userSettingEntity = extras.getParcelable("userSetting");
            viewModel.userSetting.set(userSettingEntity);
        }

        binding.summaryText.setOnClickListener(view -> showSettingNoDisturbTimePopup());
        initEvent();
    }

    /**
     * The popup opens showing the current dnd value. Nothing happens if no setting was passed in.
     */
    public void showSettingNoDisturbTimePopup() {
        if (viewModel.userSetting.get() == null) {
            return;
        }
        SettingNoDisturbTimePopup settingNoDisturbTimePopup = new SettingNoDisturbTimePopup(this, viewModel.userSetting.get().getDnd());
        // On confirm the label is updated, the stored entity is changed and the whole entity is
        // sent, not just the dnd field.
        settingNoDisturbTimePopup.setSureButtonListener(value -> {
            binding.valueText.setText(value);
            viewModel.userSetting.get().setDnd(value);

            String body = mGson.toJson(viewModel.userSetting.get(), UserSettingEntity.class);
            viewModel.requestUserSettingUpdatePut(body);
        });
        settingNoDisturbTimePopup.showPopupWindow();
    }

    @Override
    public MessageSettingViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, factory).get(MessageSettingViewModel.class);
    }

    private void initEvent() {
        binding.switchToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isOn) {
                // The rows are shown or hidden before the null check, so they follow the switch
                // even when there is no setting.
                binding.summaryText.setVisibility(isOn ? View.VISIBLE : View.GONE);
                binding.valueText.setVisibility(isOn ? View.VISIBLE : View.GONE);
                UserSettingEntity userSettingEntity = viewModel.userSetting.get();
                if (userSettingEntity == null) {
                    return;
                }
                // No request is sent when the switch already matches deviceAlert (1 for on, 0 for
                // off). For example, isOn true with deviceAlert 1 returns here.
                if ((isOn && userSettingEntity.getDeviceAlert() == 1)
                        || (!isOn && userSettingEntity.getDeviceAlert() == 0)) {
                    return;
                }
                userSettingEntity.setDeviceAlert(isOn ? 1 : 0);
                String body = mGson.toJson(userSettingEntity, UserSettingEntity.class);
                viewModel.requestUserSettingUpdatePut(body);
            }
        });
    }
}
