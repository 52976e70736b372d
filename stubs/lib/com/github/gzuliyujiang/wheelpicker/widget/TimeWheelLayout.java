// Stand-in for AndroidPicker's TimeWheelLayout: an hour wheel (0-23) and a minute wheel (0-59) side by side.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public class TimeWheelLayout extends LinearLayout {
    private final WheelView hourWheel;
    private final WheelView minuteWheel;

    public TimeWheelLayout(Context context) {
        this(context, null);
    }

    public TimeWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        hourWheel = DateWheelLayout.addWheel(this, range(24));
        minuteWheel = DateWheelLayout.addWheel(this, range(60));
        hourWheel.setFormatter(item -> String.format("%02d", (Integer) item));
        minuteWheel.setFormatter(item -> String.format("%02d", (Integer) item));
    }

    private static List<Integer> range(int count) {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < count; i++) list.add(i);
        return list;
    }

    // only the 24-hour hour:minute mode exists here
    public void setTimeMode(int timeMode) {
    }

    public void setDefaultValue(TimeEntity time) {
        hourWheel.setDefaultPosition(time.getHour());
        minuteWheel.setDefaultPosition(time.getMinute());
    }

    public int getSelectedHour() {
        return hourWheel.getCurrentPosition();
    }

    public int getSelectedMinute() {
        return minuteWheel.getCurrentPosition();
    }
}
