/*
 * Binds SignCountFragment's refresh layout and recycler view fields to views found by id in the
 * given root view, and sets them back to null on unbind. findRequiredViewAsType fails if a view
 * with that id is missing or has another type. The super calls run the base fragment binding first
 * when binding and last when unbinding.
 */
package com.quamelio.view.fragment.assist;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.quamelio.view.fragment.BaseFragment_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import jiyang.ag.map.R;

public class SignCountFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SignCountFragment target;

  public SignCountFragment_ViewBinding(SignCountFragment target, View source) {
    super(target, source);
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SignCountFragment target = this.target;
    // A second unbind throws instead of passing silently, because the first call sets target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;

    super.unbind();
  }
}
