/*
 * A ButterKnife binder for DutyStaticActivity. It looks up refreshLayout and recyclerView by id,
 * each required and type-checked, and assigns them to the activity. unbind nulls both fields and
 * then lets the parent binder clear its views. It may run only once, because target is nulled on
 * the first call.
 */
package com.quamelio.view.activity.assist;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.quamelio.view.activity.common.TopBarBaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import jiyang.ag.map.R;

public class DutyStaticActivity_ViewBinding extends TopBarBaseActivity_ViewBinding {
  private DutyStaticActivity target;

  public DutyStaticActivity_ViewBinding(DutyStaticActivity target, View source) {
    super(target, source);
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DutyStaticActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;

    super.unbind();
  }
}
