/*
 * Connects WarningUploadActivity to its layout. The refresh layout, both recycler views and the
 * selected-type label are looked up as required views of the stated types and written into the
 * activity's fields. The district row is bound only for clicks, which go to onClickDistrict. The
 * parent TopBarBaseActivity binding runs first in the constructor and last in unbind.
 */
package com.quamelio.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamelio.view.activity.common.TopBarBaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import jiyang.ag.map.R;

public class WarningUploadActivity_ViewBinding extends TopBarBaseActivity_ViewBinding {
  private WarningUploadActivity target;

  private View chooseDistrictView;

  public WarningUploadActivity_ViewBinding(final WarningUploadActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvDistrictName = Utils.findRequiredViewAsType(source, R.id.tvDistrictName, "field 'tvDistrictName'", TextView.class);
    target.areaRecyclerView = Utils.findRequiredViewAsType(source, R.id.areaRecyclerView, "field 'areaRecyclerView'", RecyclerView.class);
    // The district row has no field in the activity, so its view is kept here only so unbind can
    // remove the listener.
    view = Utils.findRequiredView(source, R.id.relChooseDistrict, "method 'onClickDistrict'");
    chooseDistrictView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDistrict();
      }
    });
  }

  @Override
  public void unbind() {
    WarningUploadActivity target = this.target;
    // unbind is single-use: a second call throws. It nulls the four view fields, detaches the
    // click listener, then chains to the parent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.tvDistrictName = null;
    target.areaRecyclerView = null;

    chooseDistrictView.setOnClickListener(null);
    chooseDistrictView = null;

    super.unbind();
  }
}
