/*
 * Connects GlobalBroadcastActivity's annotated fields to the views with matching ids in its
 * layout, and routes clicks on the district row to onClickDistrict. The constructor fills the
 * fields and attaches the listener. unbind clears them again before the parent binding clears its
 * own, and may run only once.
 */
package com.quamelio.view.activity.gov;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamelio.view.activity.common.TopBarBaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import jiyang.ag.map.R;

public class GlobalBroadcastActivity_ViewBinding extends TopBarBaseActivity_ViewBinding {
  /**
   * Non-null only between construction and unbind; unbind uses it to detect a second call.
   */
  private GlobalBroadcastActivity target;

  private View relChooseDistrictView;

  public GlobalBroadcastActivity_ViewBinding(final GlobalBroadcastActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvDistrictName = Utils.findRequiredViewAsType(source, R.id.tvDistrictName, "field 'tvDistrictName'", TextView.class);
    target.areaRecyclerView = Utils.findRequiredViewAsType(source, R.id.areaRecyclerView, "field 'areaRecyclerView'", RecyclerView.class);
    // The district row has no field in the activity, so the view is kept here for unbind to detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.relChooseDistrict, "method 'onClickDistrict'");
    relChooseDistrictView = view;
    // DebouncingOnClickListener filters out rapid repeated taps before calling onClickDistrict.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDistrict();
      }
    });
  }

  @Override
  public void unbind() {
    GlobalBroadcastActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.tvDistrictName = null;
    target.areaRecyclerView = null;

    relChooseDistrictView.setOnClickListener(null);
    relChooseDistrictView = null;

    super.unbind();
  }
}
