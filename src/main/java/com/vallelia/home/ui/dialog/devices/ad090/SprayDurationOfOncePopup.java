/*
 * Shows a bottom-anchored popup that lists four single-spray durations as radio rows. It
 * preselects the row matching the device's stored duration code and reports the confirmed row
 * index through saveClickListener. The constructor sets the slide animations and dismissal rules,
 * then initView builds the list once per instance. The adapter's selection is the only state: row
 * taps change it, confirm reads it and cancel drops it. The callback gets a row position, not a
 * duration code, so the caller must map it back.
 */
package com.vallelia.home.ui.dialog.devices.ad090;

import android.content.Context;
import android.view.Gravity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
 * 单次喷雾时长选择popup
 */
public class SprayDurationOfOncePopup extends BasePopupWindow {

    /**
     * Read only when confirm is tapped, so it may be set any time after construction; when null,
     * confirm just dismisses.
     */
    public ClickListener<Integer> saveClickListener;

    public SprayDurationOfOncePopup(Context context, int singleSprayDuration) {
        super(context);
        setContentView(R.layout.pop_spray_duration_of_once);

        setShowAnimation(AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow());
        setDismissAnimation(AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toDismiss());
        setBackPressEnable(true);
        setOutSideDismiss(true);
        setOutSideTouchable(false);
        setPopupGravity(Gravity.BOTTOM);
        initView(singleSprayDuration);
    }

    private void initView(int singleSprayDuration) {
        List<RadioCheckEntity> data = new ArrayList<>();
        data.add(new RadioCheckEntity(getContext().getString(R.string.spray_duration_of_once_0_5), getContext().getString(R.string.spray_duration_select_hint_0_5)));
        data.add(new RadioCheckEntity(getContext().getString(R.string.spray_duration_of_once_0_7), getContext().getString(R.string.spray_duration_select_hint_0_7)));
        data.add(new RadioCheckEntity(getContext().getString(R.string.spray_duration_of_once_1_0), getContext().getString(R.string.spray_duration_select_hint_1_0)));
        data.add(new RadioCheckEntity(getContext().getString(R.string.spray_duration_of_once_1_5), getContext().getString(R.string.spray_duration_select_hint_1_5)));

        //map the stored duration value to its list position
        int selectPosition = -1;
        // Stored codes 2, 3, 5 and 7 map to rows 0 to 3, so a stored 5 preselects row 2; any other
        // code keeps -1, which is passed to the adapter unchanged.
        if(singleSprayDuration == 2){
            selectPosition = 0;
        }else if(singleSprayDuration == 3){
            selectPosition = 1;
        }else if(singleSprayDuration == 5){
            selectPosition = 2;
        }else if(singleSprayDuration == 7){
            selectPosition = 3;
        }

        RecyclerView rvSprayDuration = (RecyclerView) findViewById(R.id.rv_model);
        RadioCheckAdapter sprayDurationAdapter = new RadioCheckAdapter(data);
        sprayDurationAdapter.setSelectPosition(selectPosition);
        rvSprayDuration.setLayoutManager(new LinearLayoutManager(getContext()));
        rvSprayDuration.setAdapter(sprayDurationAdapter);
        // Tapping a row only moves the highlight; nothing reaches the caller until confirm.
        sprayDurationAdapter.setOnItemClickListener((adapter, v, position) -> {
            sprayDurationAdapter.setSelectPosition(position);
        });

        //cancel select
        findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());

        //save select
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            if(saveClickListener != null){
                // Reports the adapter's current position, a row index in list order rather than
                // one of the stored codes 2, 3, 5 or 7.
                saveClickListener.onClick(sprayDurationAdapter.getSelectPosition());
            }
            // Dismisses whether or not a listener was set.
            dismiss();
        });
    }

    public void setSaveClickListener(ClickListener<Integer> saveClickListener) {
        this.saveClickListener = saveClickListener;
    }
}
