/*
 * Binds the pie chart of StatusDistributionRecyclerFragment from an inflated view and clears it on
 * unbind, which can run only once.
 */
package com.unicom.riverpatrolstatistics.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.unicom.riverpatrolstatistics.R;

public class StatusDistributionRecyclerFragment_ViewBinding implements Unbinder {
  private StatusDistributionRecyclerFragment target;

  public StatusDistributionRecyclerFragment_ViewBinding(StatusDistributionRecyclerFragment target,
      View source) {
    this.target = target;

    // Throws if source has no chart1 view or that view is not a PieChart.
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'pieChart'", PieChart.class);
  }

  @Override
  public void unbind() {
    StatusDistributionRecyclerFragment target = this.target;
    // After the first unbind target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pieChart = null;
  }
}
