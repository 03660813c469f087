// Stand-in for AndroidPicker's DatePicker (served by no registry here): a dialog with year and month wheels; confirming calls the listener with the pick.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Locale;

/**
 * The mode argument is ignored here: this stub always shows year and month wheels, while the
 * library also offers modes with a day wheel.
 */
public class DatePicker {
    /** Year and month only, the one mode the app uses. */
    public static final int YEAR_MONTH = 1;

    private final Activity activity;
    private int startYear = 2000;
    private int startMonth = 1;
    private int endYear = 2050;
    private int endMonth = 12;
    private int selectedYear;
    private int selectedMonth;
    private OnYearMonthPickListener onYearMonthPickListener;

    public DatePicker(Activity activity, int mode) {
        this.activity = activity;
    }

    public void setRangeStart(int startYear, int startMonth) {
        this.startYear = startYear;
        this.startMonth = startMonth;
    }

    public void setRangeEnd(int endYear, int endMonth) {
        this.endYear = endYear;
        this.endMonth = endMonth;
    }

    public void setSelectedItem(int year, int month) {
        selectedYear = year;
        selectedMonth = month;
    }

    public void setOnDatePickListener(OnYearMonthPickListener onYearMonthPickListener) {
        this.onYearMonthPickListener = onYearMonthPickListener;
    }

    public void show() {
        final NumberPicker yearWheel = new NumberPicker(activity);
        final NumberPicker monthWheel = new NumberPicker(activity);
        yearWheel.setMinValue(startYear);
        yearWheel.setMaxValue(endYear);
        yearWheel.setValue(Math.max(startYear, Math.min(endYear, selectedYear)));
        monthWheel.setMinValue(1);
        monthWheel.setMaxValue(12);
        monthWheel.setValue(Math.max(1, Math.min(12, selectedMonth)));
        LinearLayout wheels = new LinearLayout(activity);
        wheels.addView(yearWheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(monthWheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        new AlertDialog.Builder(activity)
                .setView(wheels)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int year = yearWheel.getValue();
                        int month = monthWheel.getValue();
                        // months outside the range at its ends are moved to the nearest one inside
                        if (year == startYear && month < startMonth) {
                            month = startMonth;
                        }
                        if (year == endYear && month > endMonth) {
                            month = endMonth;
                        }
                        if (onYearMonthPickListener != null) {
                            onYearMonthPickListener.onDatePicked(String.valueOf(year), String.format(Locale.CHINA, "%02d", month));
                        }
                    }
                })
                .show();
    }

    public interface OnYearMonthPickListener {
        void onDatePicked(String year, String month);
    }
}
