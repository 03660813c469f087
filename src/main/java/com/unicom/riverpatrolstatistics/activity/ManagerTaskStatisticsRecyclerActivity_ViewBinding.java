/*
 * Connects ManagerTaskStatisticsRecyclerActivity to its layout. Each required view is looked up by
 * id and cast into the activity's fields. Clicks on the three type buttons and the two tab rows go
 * to onViewClicked through debouncing listeners. The clickable views are also kept here so unbind
 * can detach their listeners, and unbind clears every binding and may run only once.
 */
package com.unicom.riverpatrolstatistics.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.unicom.riverpatrolstatistics.R;

public class ManagerTaskStatisticsRecyclerActivity_ViewBinding implements Unbinder {
  private ManagerTaskStatisticsRecyclerActivity target;

  private View view7f0b0045;

  private View view7f0b0049;

  private View view7f0b004a;

  private View view7f0b009a;

  private View view7f0b00a6;

  @UiThread
  public ManagerTaskStatisticsRecyclerActivity_ViewBinding(ManagerTaskStatisticsRecyclerActivity target) {
    // The lookup runs against the window's decor view, so the activity's content view must already
    // be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerTaskStatisticsRecyclerActivity_ViewBinding(final ManagerTaskStatisticsRecyclerActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, naming the field and method
    // in its message, and castView checks that the view is a Button.
    view = Utils.findRequiredView(source, R.id.btn_daily_task, "field 'btnDailyTask' and method 'onViewClicked'");
    target.btnDailyTask = Utils.castView(view, R.id.btn_daily_task, "field 'btnDailyTask'", Button.class);
    view7f0b0045 = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap runs
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_temp_task, "field 'btnTempTask' and method 'onViewClicked'");
    target.btnTempTask = Utils.castView(view, R.id.btn_temp_task, "field 'btnTempTask'", Button.class);
    view7f0b0049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_year_task, "field 'btnYearTask' and method 'onViewClicked'");
    target.btnYearTask = Utils.castView(view, R.id.btn_year_task, "field 'btnYearTask'", Button.class);
    view7f0b004a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four labels are only looked up and cast; none of them gets a listener.
    target.tvTaskCompleted = Utils.findRequiredViewAsType(source, R.id.tv_task_completed, "field 'tvTaskCompleted'", TextView.class);
    target.tvTaskCompletedNum = Utils.findRequiredViewAsType(source, R.id.tv_task_completed_num, "field 'tvTaskCompletedNum'", TextView.class);
    target.tvTaskUncompletedNum = Utils.findRequiredViewAsType(source, R.id.tv_task_uncompleted_num, "field 'tvTaskUncompletedNum'", TextView.class);
    target.tvTaskUncompleted = Utils.findRequiredViewAsType(source, R.id.tv_task_uncompleted, "field 'tvTaskUncompleted'", TextView.class);
    // The tab rows have no field in the activity and are kept here only so unbind can remove their
    // listeners.
    view = Utils.findRequiredView(source, R.id.ll_completed_task, "method 'onViewClicked'");
    view7f0b009a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_uncompleted_task, "method 'onViewClicked'");
    view7f0b00a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ManagerTaskStatisticsRecyclerActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnDailyTask = null;
    target.btnTempTask = null;
    target.btnYearTask = null;
    target.tvTaskCompleted = null;
    target.tvTaskCompletedNum = null;
    target.tvTaskUncompletedNum = null;
    target.tvTaskUncompleted = null;

    // Removing the listeners stops the views from holding the anonymous classes that reference the
    // activity.
    view7f0b0045.setOnClickListener(null);
    view7f0b0045 = null;
    view7f0b0049.setOnClickListener(null);
    view7f0b0049 = null;
    view7f0b004a.setOnClickListener(null);
    view7f0b004a = null;
    view7f0b009a.setOnClickListener(null);
    view7f0b009a = null;
    view7f0b00a6.setOnClickListener(null);
    view7f0b00a6 = null;
  }
}
