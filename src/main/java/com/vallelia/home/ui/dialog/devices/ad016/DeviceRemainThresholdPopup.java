/*
 * Bottom popup for picking a remaining-amount reminder threshold from two rows, labelled by the
 * device_notification_2day and device_notification_3day strings. initView swaps the device icon
 * when asked and preselects a row from selectItem. OK then reports the selected row position to
 * saveClickListener and dismisses the popup.
 */
package com.vallelia.home.ui.dialog.devices.ad016;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vallelia.home.R;
import com.vallelia.home.entity.RadioCheckEntity;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

import razerdp.util.animation.TranslationConfig;
import razerdp.util.animation.AnimationHelper;
import unnamed.ClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import unnamed.RadioCheckAdapter;

/**
 * AD016余量提醒阈值设置
 */
public class DeviceRemainThresholdPopup extends BasePopupWindow {

    public ClickListener<Integer> saveClickListener;

    public DeviceRemainThresholdPopup(Context context, int selectItem, int deviceImageId) {
        super(context);
        setContentView(R.layout.popup_ad016_remain_threshold);
        setShowAnimation(AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow());
        setDismissAnimation(AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toDismiss());
        setBackPressEnable(true);
        setOutSideDismiss(true);
        setOutSideTouchable(false);
        setPopupGravity(Gravity.BOTTOM);
        initView(selectItem, deviceImageId);
    }

    private void initView(int selectItem, int deviceImageId) {
        ImageView deviceIcon = findViewById(R.id.icon);
        // Only the value 1 changes the icon; any other value keeps the icon set by the layout.
        if (deviceImageId == 1) {
            deviceIcon.setImageResource(R.drawable.ic_device_ad029);
        }
        List<RadioCheckEntity> thresholdList = new ArrayList<>();
        thresholdList.add(new RadioCheckEntity(getContext().getString(R.string.device_notification_2day), ""));
        thresholdList.add(new RadioCheckEntity(getContext().getString(R.string.device_notification_3day), ""));
        // A selectItem of 0 preselects row 1, the device_notification_3day row, and any other
        // value preselects row 0.
        int selectPosition = 0;
        if (selectItem == 0) {
            selectPosition = 1;
        }
        RecyclerView recyclerView = findViewById(R.id.gear_length_list);
        RadioCheckAdapter adapter = new RadioCheckAdapter(thresholdList);
        adapter.setSelectPosition(selectPosition);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter2, View view, int position) {
                // Selection lives in the adapter, so the row tapped last is the one OK reports.
                adapter.setSelectPosition(position);
            }
        });
        Button cancelButton = findViewById(R.id.button_cancel);
        cancelButton.setOnClickListener(v -> dismiss());
        Button confirmButton = findViewById(R.id.button_save);
        confirmButton.setOnClickListener(v -> {
            // The callback gets the row position, 0 or 1, not a value in selectItem's encoding:
            // opening with 0 and saving without changes reports 1. Callers converting back must
            // invert the mapping above.
            if (saveClickListener != null) {
                saveClickListener.onClick(adapter.getSelectPosition());
            }
            dismiss();
        });
    }

    public void setSaveClickListener(ClickListener<Integer> saveClickListener) {
        this.saveClickListener = saveClickListener;
    }
}
