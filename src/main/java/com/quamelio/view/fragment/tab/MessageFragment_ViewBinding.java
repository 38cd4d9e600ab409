/*
 * Binds MessageFragment's views to its fields and sends taps on the cancel button and the
 * department row to cancel and chooseDistrict, undoing all of it on unbind. For those two ids a
 * single lookup serves both the field, cast to its type, and the click listener. The raw views are
 * kept so unbind can detach the listeners. unbind throws if the binding was already cleared, nulls
 * the fields and listeners, then calls the superclass.
 */
package com.quamelio.view.fragment.tab;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamelio.view.fragment.BaseFragment_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import jiyang.ag.map.R;

public class MessageFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MessageFragment target;

  private View tvCancelBtnView;

  private View relChooseDistrictView;

  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'editSearch'", EditText.class);
    // The description names both the field and the method, so a missing-view error shows which
    // uses depend on the id.
    view = Utils.findRequiredView(source, R.id.tvCancelBtn, "field 'tvCancel' and method 'cancel'");
    // castView checks that the found view is a TextView before it is stored in tvCancel.
    target.tvCancel = Utils.castView(view, R.id.tvCancelBtn, "field 'tvCancel'", TextView.class);
    tvCancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.relChooseDistrict, "field 'relChooseDistrict' and method 'chooseDistrict'");
    target.relChooseDistrict = Utils.castView(view, R.id.relChooseDistrict, "field 'relChooseDistrict'", RelativeLayout.class);
    relChooseDistrictView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseDistrict();
      }
    });
    target.tvDistrictName = Utils.findRequiredViewAsType(source, R.id.tvDistrictName, "field 'tvDistrictName'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.editSearch = null;
    target.tvCancel = null;
    target.relChooseDistrict = null;
    target.tvDistrictName = null;

    // The listeners hold the fragment, so they are removed before the saved views are dropped.
    tvCancelBtnView.setOnClickListener(null);
    tvCancelBtnView = null;
    relChooseDistrictView.setOnClickListener(null);
    relChooseDistrictView = null;

    super.unbind();
  }
}
