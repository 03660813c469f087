package com.unicom.basetool;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtils {

    /**
     * The current time as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getNow() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    public static YearMonthDayHourMinute getCurYearMonthDayHourMinute() {
        String[] parts = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date()).split("-");
        return new YearMonthDayHourMinute(parts[0], parts[1]);
    }

    /**
     * The current date; the month is two digits ("03"), as the date pickers give it.
     */
    public static class YearMonthDayHourMinute {
        private String year;
        private String month;

        public YearMonthDayHourMinute(String year, String month) {
            this.year = year;
            this.month = month;
        }

        public String getYear() {
            return year;
        }

        public String getMonth() {
            return month;
        }
    }
}
