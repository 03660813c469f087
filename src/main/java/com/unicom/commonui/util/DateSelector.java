/*
 * Both pickers read the clock at call time and offer only FIRST_YEAR up to now. They preselect the
 * latest entry and pass the picked strings to the callback unchanged.
 */
package com.unicom.commonui.util;

import android.app.Activity;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Month and year pickers that open on the current month or year and reach back to FIRST_YEAR.
 * The month comes back zero-padded ("03").
 */
public class DateSelector {
    private static final int FIRST_YEAR = 2017;

    public static void onYearMonthPicker(Activity activity, final DateCallBack callBack) {
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so March gives 2 and is shifted to 3 for the picker.
        int month = now.get(Calendar.MONTH) + 1;
        DatePicker picker = new DatePicker(activity, DatePicker.YEAR_MONTH);
        picker.setRangeStart(FIRST_YEAR, 1);
        // The range ends at the current month, so later months of this year are not offered.
        picker.setRangeEnd(year, month);
        picker.setSelectedItem(year, month);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
            @Override
            public void onDatePicked(String year, String month) {
                callBack.selected(year, month);
            }
        });
        picker.show();
    }

    public static void onYearPicker(Activity activity, final YearDateCallBack callBack) {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        List<String> years = new ArrayList<>();
        // Both ends are inclusive: if the current year is FIRST_YEAR + 2, the list has three
        // entries.
        for (int i = FIRST_YEAR; i <= year; i++) {
            years.add(String.valueOf(i));
        }
        OptionPicker picker = new OptionPicker(activity, years);
        picker.setSelectedIndex(years.size() - 1);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // index is ignored; the year text itself is returned.
                callBack.selected(item);
            }
        });
        picker.show();
    }

    public interface DateCallBack {
        void selected(String year, String month);
    }

    public interface YearDateCallBack {
        void selected(String year);
    }
}
