// Stand-in for AndroidPicker's DateWheelLayout: year, month and day wheels kept within a range; the
// month is 1-based. Reports every settled change to an OnDateSelectedListener.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.github.gzuliyujiang.wheelpicker.annotation.DateMode;
import com.github.gzuliyujiang.wheelpicker.contract.OnDateSelectedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DateWheelLayout extends LinearLayout implements OnWheelChangedListener {
    private final WheelView yearWheel;
    private final WheelView monthWheel;
    private final WheelView dayWheel;
    private DateEntity start = DateEntity.target(2000, 1, 1);
    private DateEntity end = DateEntity.target(Calendar.getInstance());
    private OnDateSelectedListener listener;

    public DateWheelLayout(Context context) {
        this(context, null);
    }

    public DateWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        yearWheel = addWheel(this, null);
        monthWheel = addWheel(this, null);
        dayWheel = addWheel(this, null);
        for (WheelView wheel : new WheelView[]{yearWheel, monthWheel, dayWheel}) {
            wheel.setOnWheelChangedListener(this);
        }
        setDefaultValue(end);
    }

    static WheelView addWheel(LinearLayout parent, List<?> data) {
        WheelView wheel = new WheelView(parent.getContext());
        parent.addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        wheel.setData(data);
        return wheel;
    }

    public void setRange(DateEntity start, DateEntity end) {
        setRange(start, end, null);
    }

    public void setRange(DateEntity start, DateEntity end, DateEntity defaultValue) {
        this.start = start;
        this.end = end;
        setDefaultValue(defaultValue != null ? defaultValue
                : DateEntity.target(getSelectedYear(), getSelectedMonth(), getSelectedDay()));
    }

    public void setDefaultValue(DateEntity date) {
        fill(date.getYear(), date.getMonth(), date.getDay());
    }

    public void setDateMode(int dateMode) {
        // Only YEAR_MONTH hides a wheel here, and every other value shows all three, while
        // AndroidPicker also has a MONTH_DAY mode that hides the year wheel.
        dayWheel.setVisibility(dateMode == DateMode.YEAR_MONTH ? View.GONE : View.VISIBLE);
    }

    public void setDateLabel(String year, String month, String day) {
        // The labels are appended to each item's text here, while AndroidPicker shows them in
        // separate label views beside the wheels.
        yearWheel.setFormatter(item -> item + year);
        monthWheel.setFormatter(item -> item + month);
        dayWheel.setFormatter(item -> item + day);
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedYear() {
        return selected(yearWheel, start.getYear());
    }

    public int getSelectedMonth() {
        return selected(monthWheel, 1);
    }

    public int getSelectedDay() {
        return selected(dayWheel, 1);
    }

    private static int selected(WheelView wheel, int fallback) {
        Integer item = wheel.getCurrentItem();
        return item == null ? fallback : item;
    }

    private void fill(int year, int month, int day) {
        year = clamp(year, start.getYear(), end.getYear());
        yearWheel.setData(range(start.getYear(), end.getYear()), year - start.getYear());
        int minMonth = year == start.getYear() ? start.getMonth() : 1;
        int maxMonth = year == end.getYear() ? end.getMonth() : 12;
        month = clamp(month, minMonth, maxMonth);
        monthWheel.setData(range(minMonth, maxMonth), month - minMonth);
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, 1);
        int minDay = year == start.getYear() && month == start.getMonth() ? start.getDay() : 1;
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (year == end.getYear() && month == end.getMonth()) maxDay = Math.min(maxDay, end.getDay());
        day = clamp(day, minDay, maxDay);
        dayWheel.setData(range(minDay, maxDay), day - minDay);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    private static List<Integer> range(int from, int to) {
        List<Integer> list = new ArrayList<>();
        for (int i = from; i <= to; i++) list.add(i);
        return list;
    }

    @Override
    public void onWheelSelected(WheelView view, int position) {
        fill(getSelectedYear(), getSelectedMonth(), getSelectedDay());
        if (listener != null) listener.onDateSelected(getSelectedYear(), getSelectedMonth(), getSelectedDay());
    }

    @Override
    public void onWheelScrolled(WheelView view, int offset) {
    }

    @Override
    public void onWheelScrollStateChanged(WheelView view, int state) {
    }

    @Override
    public void onWheelLoopFinished(WheelView view) {
    }
}
