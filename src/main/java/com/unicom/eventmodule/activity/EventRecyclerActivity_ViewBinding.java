/*
 * Binds the six annotated view fields of EventRecyclerActivity to views found by id, and clears
 * them again on unbind. The target is kept so that unbind can null each field and detect a second
 * unbind.
 */
package com.unicom.eventmodule.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.unicom.eventmodule.R;

public class EventRecyclerActivity_ViewBinding implements Unbinder {
  private EventRecyclerActivity target;

  public EventRecyclerActivity_ViewBinding(EventRecyclerActivity target) {
    // The one-argument form looks the views up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public EventRecyclerActivity_ViewBinding(EventRecyclerActivity target, View source) {
    this.target = target;

    // Each lookup is a required one: a missing id, or a view of the wrong type, fails with the
    // quoted field description.
    target.emptyView = Utils.findRequiredView(source, R.id.emptyview, "field 'emptyView'");
    target.llReport = Utils.findRequiredViewAsType(source, R.id.ll_report, "field 'llReport'", LinearLayout.class);
    target.tvReported = Utils.findRequiredViewAsType(source, R.id.tv_reported, "field 'tvReported'", TextView.class);
    target.tvUnReport = Utils.findRequiredViewAsType(source, R.id.tv_unreport, "field 'tvUnReport'", TextView.class);
    target.btnReport = Utils.findRequiredViewAsType(source, R.id.btn_report, "field 'btnReport'", Button.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  @Override
  public void unbind() {
    EventRecyclerActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.llReport = null;
    target.tvReported = null;
    target.tvUnReport = null;
    target.btnReport = null;
    target.tvRight = null;
  }
}
