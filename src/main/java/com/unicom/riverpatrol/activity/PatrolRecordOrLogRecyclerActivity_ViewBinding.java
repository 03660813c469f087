/*
 * Connects the activity's annotated view fields to the views found by id under a root view, and
 * forwards clicks on the search button to onViewClicked. unbind reverses all of this and clears
 * the fields and the listener.
 */
package com.unicom.riverpatrol.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.unicom.riverpatrol.R;

public class PatrolRecordOrLogRecyclerActivity_ViewBinding implements Unbinder {
  private PatrolRecordOrLogRecyclerActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View view7f0b01a9;

  @UiThread
  public PatrolRecordOrLogRecyclerActivity_ViewBinding(PatrolRecordOrLogRecyclerActivity target) {
    // The window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatrolRecordOrLogRecyclerActivity_ViewBinding(final PatrolRecordOrLogRecyclerActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type throws here, with the quoted field name in the message.
    target.etKey = Utils.findRequiredViewAsType(source, R.id.et_key, "field 'etKey'", EditText.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.completeSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_complete, "field 'completeSpinner'", MaterialSpinner.class);
    target.chiefLevelSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_chief_level, "field 'chiefLevelSpinner'", MaterialSpinner.class);
    target.chiefRiverSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_chief_river, "field 'chiefRiverSpinner'", MaterialSpinner.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    view7f0b01a9 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap starts
    // one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PatrolRecordOrLogRecyclerActivity target = this.target;
    // A second unbind call fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etKey = null;
    target.tvDate = null;
    target.completeSpinner = null;
    target.chiefLevelSpinner = null;
    target.chiefRiverSpinner = null;

    // After this, the button no longer calls into the released activity.
    view7f0b01a9.setOnClickListener(null);
    view7f0b01a9 = null;
  }
}
