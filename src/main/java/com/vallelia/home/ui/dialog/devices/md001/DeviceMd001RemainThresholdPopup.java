/*
 * Shows a bottom-anchored popup for choosing the liquid remaining-threshold from three rows. It
 * preselects a row from the stored threshold and reports the confirmed row index through
 * saveClickListener. It also swaps in an English illustration when the saved language preference
 * is "en". Rows run opposite to threshold codes: row 0 holds the 0_2 entry and row 2 the 0_0
 * entry.
 */
package com.vallelia.home.ui.dialog.devices.md001;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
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
import unnamed.SpUtils;

/**
 * device remain threshold select popup
 */
public class DeviceMd001RemainThresholdPopup extends BasePopupWindow {

    /**
     * Read at confirm time; when null, confirm only dismisses.
     */
    public ClickListener<Integer> saveClickListener;

    public DeviceMd001RemainThresholdPopup(Context context, int remainThreshold) {
        super(context);
        setContentView(R.layout.pop_md001_remain_threshold);

        setShowAnimation(AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow());
        setDismissAnimation(AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toDismiss());
        setBackPressEnable(true);
        setOutSideDismiss(true);
        setOutSideTouchable(false);
        setPopupGravity(Gravity.BOTTOM);
        initView(remainThreshold);
    }

    private void initView(int remainThreshold) {
        //datas for remain threshold adapter
        List<RadioCheckEntity> data = new ArrayList<>();
        data.add(new RadioCheckEntity(getContext().getString(R.string.device_liquid_remain_threshold_0_2), ""));
        data.add(new RadioCheckEntity(getContext().getString(R.string.device_liquid_remain_threshold_0_1), ""));
        data.add(new RadioCheckEntity(getContext().getString(R.string.device_liquid_remain_threshold_0_0), ""));

        // Falls back to "zh" when no language is saved; only an exact "en" replaces the image, and
        // any other value keeps the layout's default.
        String systemLanguage = SpUtils.getInstance().getString("language", "zh");
        ImageView iv_liquid_remain_threshold = findViewById(R.id.iv_liquid_remain_threshold);
        if(systemLanguage.equals("en")){
            iv_liquid_remain_threshold.setImageResource(R.mipmap.en_liquid_remain_threshold);
        }
        // The initial 1 is always overwritten: 0 maps to row 2, 1 to row 1, and every other value,
        // including 2 or a negative, to row 0.
        int selectPosition = 1;
        if(remainThreshold == 0){
            selectPosition = 2;
        }else if(remainThreshold == 1){
            selectPosition = 1;
        }else{
            selectPosition = 0;
        }

        RecyclerView rvFans = (RecyclerView) findViewById(R.id.rv_model);
        RadioCheckAdapter adapter = new RadioCheckAdapter(data);
        adapter.setSelectPosition(selectPosition);
        rvFans.setLayoutManager(new LinearLayoutManager(getContext()));
        rvFans.setAdapter(adapter);
        // Row taps only move the highlight; the value is sent on confirm.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                //refresh data
                adapter.setSelectPosition(position);
            }
        });

        //cancel remain threshold selection
        findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());

        //confirm remain threshold
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            if(saveClickListener != null){
                // The caller gets a row index, so it must reverse the order to recover a
                // threshold; row 2 corresponds to a stored 0.
                saveClickListener.onClick(adapter.getSelectPosition());
            }
            dismiss();
        });
    }

    public void setSaveClickListener(ClickListener<Integer> saveClickListener) {
        this.saveClickListener = saveClickListener;
    }
}
