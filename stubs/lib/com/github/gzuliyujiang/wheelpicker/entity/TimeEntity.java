// Stand-in for AndroidPicker's TimeEntity: an hour and a minute.
package com.github.gzuliyujiang.wheelpicker.entity;

import java.util.Calendar;

public class TimeEntity {
    private int hour;
    private int minute;

    public static TimeEntity now() {
        Calendar calendar = Calendar.getInstance();
        TimeEntity entity = new TimeEntity();
        entity.hour = calendar.get(Calendar.HOUR_OF_DAY);
        entity.minute = calendar.get(Calendar.MINUTE);
        return entity;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }
}
