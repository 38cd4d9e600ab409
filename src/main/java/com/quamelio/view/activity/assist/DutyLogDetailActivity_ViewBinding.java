/*
 * Binds the four views of DutyLogDetailActivity for ButterKnife and clears them again on unbind.
 * The constructor looks up each required view by id and assigns it to the activity's field; unbind
 * nulls those fields before the base class unbinds.
 */
package com.quamelio.view.activity.assist;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.quamelio.view.activity.common.TopBarBaseActivity_ViewBinding;

import jiyang.ag.map.R;

public class DutyLogDetailActivity_ViewBinding extends TopBarBaseActivity_ViewBinding {
  private DutyLogDetailActivity target;

  public DutyLogDetailActivity_ViewBinding(DutyLogDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails if the id is missing from the layout or holds another view type. The
    // quoted text names the field in that error.
    target.tvLocationAndDate = Utils.findRequiredViewAsType(source, R.id.tvLocationAndDate, "field 'tvLocationAndDate'", TextView.class);
    target.tvSampleObject = Utils.findRequiredViewAsType(source, R.id.tvSampleObject, "field 'tvSampleObject'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tvDes, "field 'tvDes'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DutyLogDetailActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLocationAndDate = null;
    target.tvSampleObject = null;
    target.tvDes = null;
    target.recyclerView = null;

    super.unbind();
  }
}
