/*
 * Shows a bottom-anchored popup for choosing the spray interval, either from three preset rows (5,
 * 15, 30) or from a custom number wheel. Confirming a preset passes its row index to
 * saveClickListener. Tapping the custom entry closes this popup and opens a NumberPicker spanning
 * 1 to 120, seeded with the current interval, whose result goes to customClickListener. The two
 * listeners are kept apart so the caller can tell a preset row index from a wheel result.
 */
package com.vallelia.home.ui.dialog.devices.ad090;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.gzuliyujiang.wheelpicker.NumberPicker;
import com.vallelia.home.R;
import com.vallelia.home.entity.RadioCheckEntity;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

import razerdp.util.animation.TranslationConfig;
import razerdp.util.animation.AnimationHelper;
import unnamed.ClickListener;
import unnamed.RadioCheckAdapter;

/**
 * spray interval selection popup
 */
public class SpraySpanPopup extends BasePopupWindow {

    /**
     * Receives a preset row index (0 to 2) on confirm; when null, confirm only dismisses.
     */
    public ClickListener<Integer> saveClickListener;

    /**
     * Receives the custom wheel result; when null, picking on the wheel neither reports nor
     * dismisses the wheel.
     */
    public ClickListener<Integer> customClickListener;

    public SpraySpanPopup(Context context, int sprayInterval) {
        super(context);
        setContentView(R.layout.pop_ad090_spray_span);

        setShowAnimation(AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow());
        setDismissAnimation(AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toDismiss());
        setBackPressEnable(true);
        setOutSideDismiss(true);
        setOutSideTouchable(false);
        setPopupGravity(Gravity.BOTTOM);
        initEvent(sprayInterval);
    }

    private void initEvent(int sprayInterval) {
        findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
        Button btnConfirm = (Button) findViewById(R.id.btn_confirm);

        TextView tvCustomSprayInterval = (TextView) findViewById(R.id.tv_custom_spray_interval);

        // Intervals 5, 15 and 30 map to rows 0, 1 and 2, so 15 preselects row 1; a custom value
        // such as 45 keeps -1.
        int selectPosition = -1;
        if(sprayInterval == 5){
            selectPosition = 0;
        }else if(sprayInterval == 15){
            selectPosition = 1;
        }else if(sprayInterval == 30){
            selectPosition = 2;
        }

        List<RadioCheckEntity> sprayIntervalList = new ArrayList<>();
        sprayIntervalList.add(new RadioCheckEntity(getContext().getString(R.string.spray_interval_5), ""));
        sprayIntervalList.add(new RadioCheckEntity(getContext().getString(R.string.spray_interval_15), ""));
        sprayIntervalList.add(new RadioCheckEntity(getContext().getString(R.string.spray_interval_30), ""));

        RecyclerView rvSpanItem = findViewById(R.id.rv_model);
        RadioCheckAdapter intervalAdapter = new RadioCheckAdapter(sprayIntervalList);
        // With -1, setSelectPosition is skipped, leaving the adapter's own starting selection in
        // place.
        if(selectPosition != -1){
            intervalAdapter.setSelectPosition(selectPosition);
        }
        rvSpanItem.setLayoutManager(new LinearLayoutManager(getContext()));
        rvSpanItem.setAdapter(intervalAdapter);
        intervalAdapter.setOnItemClickListener((quickAdapter, v, position) -> {
            intervalAdapter.setSelectPosition(position);
        });

        btnConfirm.setOnClickListener(v -> {
            if(saveClickListener != null){
                saveClickListener.onClick(intervalAdapter.getSelectPosition());
            }
            dismiss();
        });

        // Dismisses first, so the preset popup is gone while the wheel shows; saveClickListener is
        // never called on this path.
        tvCustomSprayInterval.setOnClickListener(v -> {
            dismiss();
            showCustomizeSprayInterval(sprayInterval);
        });
    }

    private void showCustomizeSprayInterval(int sprayInterval) {
        NumberPicker numberPicker = new NumberPicker(getContext());
        numberPicker.setGravity(Gravity.BOTTOM);
        numberPicker.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Forwards the wheel's position argument rather than the picked item, and dismisses the
        // wheel only when a listener exists.
        numberPicker.setOnNumberPickedListener((position, item) -> {
            if(customClickListener != null){
                numberPicker.dismiss();
                customClickListener.onClick(position);
            }
        });
        // Each wheel entry is rendered through the minute_unit string with its number, such as 30
        // formatted into that pattern.
        numberPicker.setFormatter(value -> getContext().getString(R.string.minute_unit, value));
        // Range 1 to 120 in steps of 1 gives 120 entries, and the current interval is set below as
        // the starting value.
        numberPicker.setRange(1, 120, 1);
        numberPicker.setDefaultValue(sprayInterval);
        numberPicker.setTitle(getContext().getString(R.string.spray_interval));
        numberPicker.show();
    }

    public void setCustomClickListener(ClickListener<Integer> customClickListener) {
        this.customClickListener = customClickListener;
    }

    public void setSaveClickListener(ClickListener<Integer> saveClickListener) {
        this.saveClickListener = saveClickListener;
    }
}
