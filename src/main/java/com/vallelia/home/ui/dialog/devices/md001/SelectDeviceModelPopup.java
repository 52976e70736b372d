/*
 * Shows a bottom-anchored grid of twelve device-type tiles for choosing the model of a device
 * being added. A tile tap stores its position as the adapter's selected device type and relabels
 * the buttons. Next and skip then look up the entity at that selection and pass it to their
 * listeners, while the back-home text goes to cancelListener. Back press and outside taps don't
 * close it; only skip calls dismiss here, and next and back-home leave closing to their listeners.
 * scanDevice decides whether tiles 10 and 11 relabel the next button.
 */
package com.vallelia.home.ui.dialog.devices.md001;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.home.R;
import com.vallelia.home.entity.DeviceModelEntity;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

import razerdp.util.animation.TranslationConfig;
import razerdp.util.animation.AnimationHelper;
import unnamed.ClickListener;
import unnamed.DeviceIconAdapter;
import unnamed.LogUtils;

/**
 * device select pop up, select the model of the scanning device
 */
public class SelectDeviceModelPopup extends BasePopupWindow {

    /**
     * Public so callers can read the grid's data and current selection; it is replaced each time
     * initView runs.
     */
    public DeviceIconAdapter adapter;

    /**
     * Read on every tile tap, so setScanDevice must be called before the user taps a tile for it
     * to change the label.
     */
    public boolean scanDevice = false;

    public ClickListener<DeviceModelEntity> nextClickListener;
    public ClickListener<DeviceModelEntity> skipClickListener;

    public ClickListener<View> cancelListener;

    public SelectDeviceModelPopup(Context context) {
        super(context);
        setContentView(R.layout.pop_device_list);

        setShowAnimation(AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow());
        setDismissAnimation(AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toDismiss());
        setBackPressEnable(false);
        setOutSideDismiss(false);
        setOutSideTouchable(false);
        setPopupGravity(Gravity.BOTTOM);
        initView();
    }

    private void initView() {
        //next step button
        TextView btn_next = findViewById(R.id.btn_next);
        TextView btn_skip = findViewById(R.id.btn_skip);
        TextView tv_back_home = findViewById(R.id.tv_back_home);

        List<DeviceModelEntity> deviceGroupList = new ArrayList<>();
        // Builds entities 0 to 11 whose deviceType equals their list index; each spans 1 of 3
        // columns except index 9, which uses item type 1 and spans all 3. The grid therefore lays
        // out as rows 0–2, 3–5, 6–8, then 9 alone, then 10–11.
        for (int i = 0; i < 12; i++) {
            DeviceModelEntity deviceModelEntity = new DeviceModelEntity();
            deviceModelEntity.setDeviceType(i);
            deviceModelEntity.setItemType(0);
            deviceModelEntity.setSpanSize(1);
            if(i == 9){
                deviceModelEntity.setItemType(1);
                deviceModelEntity.setSpanSize(3);
            }
            deviceGroupList.add(deviceModelEntity);
        }

        //set device icon
        RecyclerView rvDeviceIcon = findViewById(R.id.rv_device_list);
        rvDeviceIcon.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new DeviceIconAdapter(deviceGroupList);
        // Takes each entity's spanSize as its grid span so item 9 fills a whole row.
        adapter.setGridSpanSizeLookup((gridLayoutManager, viewType, position) -> deviceGroupList.get(position).getSpanSize());
        rvDeviceIcon.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, v, position) -> {
            // The tapped position is stored as the device type, which works because deviceType
            // equals list index; notifyDataSetChanged redraws every tile so the highlight moves.
            this.adapter.setSelectDeviceType(position);
            this.adapter.notifyDataSetChanged();
            LogUtils.i("SelectDeviceModelPopup AdapterClick:" + position);
            // Tiles 10 and 11 show skip and set the next label only when scanDevice is true,
            // otherwise keeping the last label. Every other tile, including 9, sets confirm and
            // hides skip; INVISIBLE keeps skip's space in the layout.
            if(position == 10 || position == 11){
                if(scanDevice){
                    btn_next.setText(getContext().getString(R.string.next));
                }
                btn_skip.setVisibility(View.VISIBLE);
            }else{
                btn_next.setText(getContext().getString(R.string.confirm));
                btn_skip.setVisibility(View.INVISIBLE);
            }
        });


        btn_next.setOnClickListener(v -> {
            if(nextClickListener != null){
                // Uses the selected device type as a list index into the adapter data; this button
                // does not dismiss the popup itself.
                nextClickListener.onClick(adapter.getData().get(adapter.getSelectDeviceType()));
            }
        });
        btn_skip.setOnClickListener(v -> {
            if(skipClickListener != null){
                // Skip reports the same selected entity as next, then always dismisses, even
                // without a listener.
                skipClickListener.onClick(adapter.getData().get(adapter.getSelectDeviceType()));
            }
            dismiss();
        });
        tv_back_home.setOnClickListener(v -> {
            if(cancelListener != null){
                cancelListener.onClick(v);
            }
        });
    }

    /**
     * Takes a raw ClickListener that is stored in the View-typed field and called with the tapped
     * back-home view.
     */
    public void setCancelListener(ClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setNextClickListener(ClickListener<DeviceModelEntity> nextClickListener) {
        this.nextClickListener = nextClickListener;
    }

    public void setScanDevice(boolean scanDevice) {
        this.scanDevice = scanDevice;
    }

    public void setSkipClickListener(ClickListener<DeviceModelEntity> skipClickListener) {
        this.skipClickListener = skipClickListener;
    }
}
