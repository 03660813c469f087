/*
 * Binds the two label TextViews of ScoreRankFragment from an inflated view and clears them on
 * unbind. The constructor does the lookups, and unbind works only once.
 */
package com.unicom.riverpatrolstatistics.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.unicom.riverpatrolstatistics.R;

public class ScoreRankFragment_ViewBinding implements Unbinder {
  private ScoreRankFragment target;

  public ScoreRankFragment_ViewBinding(ScoreRankFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is not a
    // TextView.
    target.tvChartLabel = Utils.findRequiredViewAsType(source, R.id.tv_chart_label, "field 'tvChartLabel'", TextView.class);
    target.tvListLabel = Utils.findRequiredViewAsType(source, R.id.tv_list_label, "field 'tvListLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    ScoreRankFragment target = this.target;
    // After the first unbind target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChartLabel = null;
    target.tvListLabel = null;
  }
}
