/*
 * Bottom popup for choosing a length, either one of three presets (30, 40 or 50 cm) or a custom
 * value from a number picker. On open, the current length is mapped to a preset row. OK maps the
 * selected row back to centimetres and passes it to saveClickListener. The custom-length link
 * dismisses this popup and opens a NumberPicker, whose pick is reported through the same listener.
 */
package com.vallelia.home.ui.dialog.devices.ad016;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.gzuliyujiang.wheelpicker.NumberPicker;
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
 * AD016拉杆挡位长度设置
 */
public class DeviceGearLengthPopup extends BasePopupWindow {

    /**
     * Receives the length in centimetres from either the preset list or the custom picker. When
     * null, OK only dismisses and a pick in the picker does nothing.
     */
    public ClickListener<Integer> saveClickListener;

    public DeviceGearLengthPopup(Context context, int currentLength) {
        super(context);
        setContentView(R.layout.popup_ad016_gear_length);
        setShowAnimation(AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow());
        setDismissAnimation(AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toDismiss());
        setBackPressEnable(true);
        setOutSideDismiss(true);
        setOutSideTouchable(false);
        setPopupGravity(Gravity.BOTTOM);
        initEvent(currentLength);
    }

    private void initEvent(int currentLength) {
        findViewById(R.id.button_cancel).setOnClickListener(v -> dismiss());
        Button confirmButton = findViewById(R.id.button_save);
        int select;
        // Maps a stored length to a row index, so 40 becomes 1. Any non-preset value, such as 35,
        // gives -1 and leaves no row preselected.
        switch (currentLength) {
            case 30:
                select = 0;
                break;
            case 40:
                select = 1;
                break;
            case 50:
                select = 2;
                break;
            default:
                select = -1;
                break;
        }
        List<RadioCheckEntity> gearList = new ArrayList<>();
        // Row order must match both switch statements, since positions 0, 1 and 2 stand for 30, 40
        // and 50.
        gearList.add(new RadioCheckEntity("30cm", ""));
        gearList.add(new RadioCheckEntity("40cm", ""));
        gearList.add(new RadioCheckEntity("50cm", ""));
        RecyclerView recyclerView = findViewById(R.id.gear_length_list);
        RadioCheckAdapter adapter = new RadioCheckAdapter(gearList);
        if (select != -1) {
            adapter.setSelectPosition(select);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter2, View view, int position) {
                adapter.setSelectPosition(position);
            }
        });
        confirmButton.setOnClickListener(v -> {
            // Defaults to the opening length, so a position outside 0 to 2 sends that length
            // unchanged; opening with 35 and choosing no row sends 35.
            int saveLength = currentLength;
            if (saveClickListener != null) {
                int selectPosition = adapter.getSelectPosition();
                switch (selectPosition) {
                    case 0:
                        saveLength = 30;
                        break;
                    case 1:
                        saveLength = 40;
                        break;
                    case 2:
                        saveLength = 50;
                        break;
                }
                saveClickListener.onClick(saveLength);
            }
            dismiss();
        });
        TextView customizeLength = findViewById(R.id.device_customize_length);
        customizeLength.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This popup is dismissed before the picker opens. The picker is a separate dialog
                // that keeps using this instance's listener.
                dismiss();
                openCustomizeGearLength(DeviceGearLengthPopup.this, currentLength);
            }
        });
    }

    private void showCustomizeGearLength(int currentLength) {
        NumberPicker numberPicker = new NumberPicker(getContext());
        numberPicker.setOnNumberPickedListener((position, num) -> {
            if (saveClickListener != null){
                numberPicker.dismiss();
                // The range 10 to 100 with step 5 gives positions 0 to 18, so the length is
                // rebuilt from the position. Position 0 gives (0+2)*5 = 10, position 4 gives 30
                // and position 18 gives 100.
                int len = (position + 2) * 5;
                saveClickListener.onClick(len);
            }
        });
        numberPicker.setGravity(Gravity.BOTTOM);
        numberPicker.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        numberPicker.setFormatter(value -> value + "cm");
        numberPicker.setRange(10, 100, 5);
        numberPicker.setDefaultValue(currentLength);
        numberPicker.setTitle(getContext().getString(R.string.ad016_setting_customize_length));
        numberPicker.show();
    }

    /**
     * Static entry point that only forwards to the private picker method on the given instance.
     */
    public static void openCustomizeGearLength(DeviceGearLengthPopup self, int currentLength) {
        self.showCustomizeGearLength(currentLength);
    }

    public void setSaveClickListener(ClickListener<Integer> saveClickListener) {
        this.saveClickListener = saveClickListener;
    }
}
