/*
 * Connects TaskTabActivity's annotated fields to the views of its layout and routes clicks on the
 * three tab headers to onViewClicked. The constructor looks up each view by id, casts it where a
 * specific type is needed, and attaches a DebouncingOnClickListener to each header. unbind
 * reverses this exactly once: it nulls every field and removes the listeners.
 */
package com.unicom.taskmodule.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.unicom.taskmodule.R;

public class TaskTabActivity_ViewBinding implements Unbinder {
  private TaskTabActivity target;

  /**
   * Header views are kept so unbind can remove their listeners after the target's fields have been
   * cleared.
   */
  private View llDayClickView;
  private View llTempClickView;
  private View llYearClickView;

  public TaskTabActivity_ViewBinding(TaskTabActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public TaskTabActivity_ViewBinding(final TaskTabActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'mTvDay'", TextView.class);
    target.mLineDay = Utils.findRequiredView(source, R.id.line_day, "field 'mLineDay'");
    view = Utils.findRequiredView(source, R.id.ll_day, "field 'mLlDay' and method 'onViewClicked'");
    target.mLlDay = Utils.castView(view, R.id.ll_day, "field 'mLlDay'", RelativeLayout.class);
    llDayClickView = view;
    // A debouncing listener, so rapid repeated taps are not all delivered to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'mTvYear'", TextView.class);
    target.mLineYear = Utils.findRequiredView(source, R.id.line_year, "field 'mLineYear'");
    view = Utils.findRequiredView(source, R.id.ll_year, "field 'mLlYear' and method 'onViewClicked'");
    target.mLlYear = Utils.castView(view, R.id.ll_year, "field 'mLlYear'", RelativeLayout.class);
    llYearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTemp = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'mTvTemp'", TextView.class);
    target.mLineTemp = Utils.findRequiredView(source, R.id.line_temp, "field 'mLineTemp'");
    view = Utils.findRequiredView(source, R.id.ll_temp, "field 'mLlTemp' and method 'onViewClicked'");
    target.mLlTemp = Utils.castView(view, R.id.ll_temp, "field 'mLlTemp'", RelativeLayout.class);
    llTempClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    TaskTabActivity target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDay = null;
    target.mLineDay = null;
    target.mLlDay = null;
    target.mTvYear = null;
    target.mLineYear = null;
    target.mLlYear = null;
    target.mTvTemp = null;
    target.mLineTemp = null;
    target.mLlTemp = null;
    target.mContainer = null;

    // Removing the listeners stops the header views from holding the activity through the
    // anonymous listener classes.
    llDayClickView.setOnClickListener(null);
    llDayClickView = null;
    llYearClickView.setOnClickListener(null);
    llYearClickView = null;
    llTempClickView.setOnClickListener(null);
    llTempClickView = null;
  }
}
