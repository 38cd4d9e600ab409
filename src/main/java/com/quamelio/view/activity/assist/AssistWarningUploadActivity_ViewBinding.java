/*
 * Binds AssistWarningUploadActivity's views and header click for ButterKnife, and clears them
 * again on unbind. The constructor looks up each required view by id and assigns it to the
 * activity's field. It also routes clicks on the choose-district row to onClickDistrict through a
 * debouncing listener. unbind nulls those fields and the listener before the base class unbinds.
 */
package com.quamelio.view.activity.assist;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamelio.view.activity.common.TopBarBaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import jiyang.ag.map.R;

public class AssistWarningUploadActivity_ViewBinding extends TopBarBaseActivity_ViewBinding {
  private AssistWarningUploadActivity target;

  private View chooseDistrictView;

  public AssistWarningUploadActivity_ViewBinding(final AssistWarningUploadActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails if an id is missing from the layout or holds another view type.
    // The quoted text names the field in that error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvDistrictName = Utils.findRequiredViewAsType(source, R.id.tvDistrictName, "field 'tvDistrictName'", TextView.class);
    target.areaRecyclerView = Utils.findRequiredViewAsType(source, R.id.areaRecyclerView, "field 'areaRecyclerView'", RecyclerView.class);
    // The row view is kept in a field so unbind can remove its click listener.
    chooseDistrictView = Utils.findRequiredView(source, R.id.relChooseDistrict, "method 'onClickDistrict'");
    chooseDistrictView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDistrict();
      }
    });
  }

  @Override
  public void unbind() {
    AssistWarningUploadActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.tvDistrictName = null;
    target.areaRecyclerView = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    chooseDistrictView.setOnClickListener(null);
    chooseDistrictView = null;

    super.unbind();
  }
}
