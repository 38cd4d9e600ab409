/*
 * Connects WarningUploadDetailActivity to its layout. Four text fields and the image grid are
 * looked up as required views of the stated types and assigned to the activity's fields after the
 * parent binding has run. No click handlers are bound here; image taps reach the activity through
 * the adapter's own listener. unbind clears the same five fields and then chains to the parent.
 */
package com.quamelio.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.quamelio.view.activity.common.TopBarBaseActivity_ViewBinding;

import jiyang.ag.map.R;

public class WarningUploadDetailActivity_ViewBinding extends TopBarBaseActivity_ViewBinding {
  private WarningUploadDetailActivity target;

  public WarningUploadDetailActivity_ViewBinding(WarningUploadDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing id or a view of another type throws here, and the message names the field.
    target.tvPushName = Utils.findRequiredViewAsType(source, R.id.tvPushName, "field 'tvPushName'", TextView.class);
    target.tvCreateDate = Utils.findRequiredViewAsType(source, R.id.tvCreateDate, "field 'tvCreateDate'", TextView.class);
    target.tvShortDes = Utils.findRequiredViewAsType(source, R.id.tvShortDes, "field 'tvShortDes'", TextView.class);
    target.tvDetailDes = Utils.findRequiredViewAsType(source, R.id.tvDetailDes, "field 'tvDetailDes'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WarningUploadDetailActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPushName = null;
    target.tvCreateDate = null;
    target.tvShortDes = null;
    target.tvDetailDes = null;
    target.recyclerView = null;

    super.unbind();
  }
}
