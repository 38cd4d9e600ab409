/*
 * Assigns CompanyFragment's recycler view field from the root view by id when bound and clears it
 * on unbind, with the base fragment binding running around it.
 */
package com.quamelio.view.fragment.company;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.quamelio.view.fragment.BaseFragment_ViewBinding;

import jiyang.ag.map.R;

public class CompanyFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CompanyFragment target;

  public CompanyFragment_ViewBinding(CompanyFragment target, View source) {
    super(target, source);
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CompanyFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
