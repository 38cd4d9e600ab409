/*
 * Finds SignDaysFragment's calendar and recycler view by id in the root view and assigns them to
 * its fields, then sets them back to null on unbind. The view id is calenderView while the field
 * is calendarView, and the binding maps one to the other.
 */
package com.quamelio.view.fragment.assist;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CalendarView;

import butterknife.internal.Utils;

import com.quamelio.view.fragment.BaseFragment_ViewBinding;

import jiyang.ag.map.R;

public class SignDaysFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SignDaysFragment target;

  public SignDaysFragment_ViewBinding(SignDaysFragment target, View source) {
    super(target, source);
    this.target = target;

    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calenderView, "field 'calendarView'", CalendarView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SignDaysFragment target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendarView = null;
    target.recyclerView = null;

    super.unbind();
  }
}
