// Stand-in for the WheelPicker library's day wheel, which no registry serves: a WheelPicker that
// holds the days 1 to N of a given year and month and keeps the chosen day within that month.
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WheelDayPicker extends WheelPicker {
    private int year;
    private int month;

    public WheelDayPicker(Context context) {
        this(context, null);
    }

    public WheelDayPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        month = now.get(Calendar.MONTH) + 1;
        setData(days());
        setSelectedDay(now.get(Calendar.DAY_OF_MONTH));
    }

    /** month runs from 1 to 12; the chosen day is kept, or lowered to the month's last day. */
    public void setYearAndMonth(int year, int month) {
        int day = getCurrentDay();
        this.year = year;
        this.month = month;
        List<Integer> days = days();
        setData(days);
        setSelectedDay(Math.min(day, days.size()));
    }

    public void setSelectedDay(int day) {
        setSelectedItemPosition(day - 1, false);
    }

    public int getCurrentDay() {
        return getCurrentItemPosition() + 1;
    }

    private List<Integer> days() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int count = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        List<Integer> days = new ArrayList<>(count);
        for (int day = 1; day <= count; day++) {
            days.add(day);
        }
        return days;
    }
}
