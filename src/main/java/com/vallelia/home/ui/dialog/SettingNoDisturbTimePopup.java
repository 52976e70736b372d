/*
 * Shows a bottom sheet with start and end time wheels for a do-not-disturb period, stored as a
 * string such as "22:00-07:30". The constructor stores the incoming string before initTimePicker
 * parses it into the wheels' defaults, and then initEvent wires the buttons. Confirm rejects an
 * equal start and end with a toast. Otherwise it rebuilds currentTime, hands it to the listener,
 * and dismisses.
 */
package com.vallelia.home.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;

import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.vallelia.home.R;

import razerdp.basepopup.BasePopupWindow;

import unnamed.ClickListener;
import razerdp.util.animation.TranslationConfig;
import razerdp.util.animation.AnimationHelper;
import unnamed.ToastUtils;

/**
 * 设置免打扰时段Popup
 */
public class SettingNoDisturbTimePopup extends BasePopupWindow {

    public String currentTime = "";
    public TimeWheelLayout startTimePicker;
    public TimeWheelLayout endTimePicker;

    public ClickListener<String> sureButtonListener;

    public SettingNoDisturbTimePopup(Context context, String time) {
        super(context);
        setContentView(R.layout.popup_setting_no_disturb_time);
        // This must be set before initTimePicker, which reads it to seed the wheels.
        currentTime = time;

        setShowAnimation(AnimationHelper
                .asAnimation()
                .withTranslation(TranslationConfig.FROM_BOTTOM)
                .toShow()
        );

        setDismissAnimation(AnimationHelper
                .asAnimation()
                .withTranslation(TranslationConfig.TO_BOTTOM)
                .toDismiss()
        );

        setBackPressEnable(true);
        setOutSideDismiss(true);
        setOutSideTouchable(false);
        setPopupGravity(Gravity.BOTTOM);

        //初始化事件
        initTimePicker();
        initEvent();
    }

    /**
     * Left-pads single digits to two characters; for example, 7 becomes "07" and 12 stays "12".
     */
    public static String formatInt(int time){
        if (time < 10){
            return "0"+time;
        }
        return String.valueOf(time);
    }

    private void initEvent(){
        //取消
        Button cancelButton = findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(v -> dismiss());
        //确定
        Button sureButton = findViewById(R.id.btn_sure);
        sureButton.setOnClickListener(v -> {
            //当起始时间一致时提示
            if (startTimePicker.getSelectedHour() == endTimePicker.getSelectedHour()
              && startTimePicker.getSelectedMinute() == endTimePicker.getSelectedMinute()){
                ToastUtils.show(R.string.trigger_scene_timed);
                return;
            }

            // For example, a start of 9:05 and an end of 18:30 give "09:05-18:30", which also
            // becomes what getCurrentTime returns.
            currentTime = formatInt(startTimePicker.getSelectedHour())
                    + ":" + formatInt(startTimePicker.getSelectedMinute())
                    + "-"+ formatInt(endTimePicker.getSelectedHour())
                    + ":" + formatInt(endTimePicker.getSelectedMinute());

            if (sureButtonListener != null){
                sureButtonListener.onClick(currentTime);
            }

            dismiss();
        });
    }

    //根据 时间字符串 初始化时间 选择器
    private void initTimePicker(){
        startTimePicker = findViewById(R.id.start_time);
        endTimePicker = findViewById(R.id.end_time);
        startTimePicker.setTimeMode(0);
        endTimePicker.setTimeMode(0);
        if (!TextUtils.isEmpty(currentTime)){

            String[] timeBetween = currentTime.split("-");

            // A string without exactly one dash leaves both wheels on their own defaults rather
            // than on the current time.
            if (timeBetween.length != 2){
                return;
            }

            String startTimeStr = timeBetween[0];
            String endTimeStr = timeBetween[1];
            TimeEntity startTime = new TimeEntity();

            // Each half must contain a colon and numeric parts. Otherwise the split indexing or
            // parseInt throws, and the exception escapes from the constructor.
            startTime.setHour(Integer.parseInt(startTimeStr.split(":")[0]));
            startTime.setMinute(Integer.parseInt(startTimeStr.split(":")[1]));

            TimeEntity endTime = new TimeEntity();
            endTime.setHour(Integer.parseInt(endTimeStr.split(":")[0]));
            endTime.setMinute(Integer.parseInt(endTimeStr.split(":")[1]));

            startTimePicker.setDefaultValue(startTime);
            endTimePicker.setDefaultValue(endTime);

        }else { // 当前字符串为空时，使用当前时间
            // Both wheels start on the same current time, so confirming without moving either
            // wheel hits the equal-time check.
            startTimePicker.setDefaultValue(TimeEntity.now());
            endTimePicker.setDefaultValue(TimeEntity.now());
        }
    }

    public String getCurrentTime(){
        return currentTime;
    }

    public void setSureButtonListener(ClickListener<String> listener){
        sureButtonListener = listener;
    }
}
