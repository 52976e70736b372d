/*
 * Shows a bottom-anchored popup offering two spray modes, auto and timer, as radio rows. The
 * incoming mode value is used directly as the preselected row, and the confirmed row index goes to
 * saveClickListener. Row taps change only the adapter's selection, which confirm reads; cancel
 * dismisses without reporting.
 */
package com.vallelia.home.ui.dialog.devices.ad090;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;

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
 * spray model select pop up
 */
public class SprayModelPopup extends BasePopupWindow {

    /**
     * Read at confirm time; when null, confirm only dismisses the popup.
     */
    public ClickListener<Integer> saveClickListener;

    public SprayModelPopup(Context context, int sprayModel) {
        super(context);
        setContentView(R.layout.pop_ad090_select_spray_model);

        setShowAnimation(AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow());
        setDismissAnimation(AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toDismiss());
        setBackPressEnable(true);
        setOutSideDismiss(true);
        setOutSideTouchable(false);
        setPopupGravity(Gravity.BOTTOM);
        initView(sprayModel);
    }

    private void initView(int sprayModel) {
        findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
        Button btnConfirm = (Button) findViewById(R.id.btn_confirm);

        List<RadioCheckEntity> data = new ArrayList<>();
        data.add(new RadioCheckEntity(getContext().getString(R.string.spray_model_auto), getContext().getString(R.string.spray_model_auto_hint)));
        data.add(new RadioCheckEntity(getContext().getString(R.string.spray_model_timer), getContext().getString(R.string.spray_model_timer_hint)));

        RecyclerView rvFans = (RecyclerView) findViewById(R.id.rv_model);
        RadioCheckAdapter adapter = new RadioCheckAdapter(data);
        // No mapping is applied: given the order the rows are added, 0 selects auto and 1 selects
        // timer, and any other value is passed to the adapter as is.
        adapter.setSelectPosition(sprayModel);
        rvFans.setLayoutManager(new LinearLayoutManager(getContext()));
        rvFans.setAdapter(adapter);
        // Only moves the highlight; the choice is reported when confirm is tapped.
        adapter.setOnItemClickListener((quickAdapter, v, position) -> {
            adapter.setSelectPosition(position);
        });

        // Confirm always dismisses, and it reports the selected row first only when a listener is
        // set.
        btnConfirm.setOnClickListener(v -> {
            if(saveClickListener != null){
                saveClickListener.onClick(adapter.getSelectPosition());
            }
            dismiss();
        });
    }

    public void setSaveClickListener(ClickListener<Integer> saveClickListener) {
        this.saveClickListener = saveClickListener;
    }
}
