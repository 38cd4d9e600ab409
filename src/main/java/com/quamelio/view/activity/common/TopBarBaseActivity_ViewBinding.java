/*
 * Connects TopBarBaseActivity's view fields and click handlers to the views under a given root
 * view, and undoes this in unbind. The constructor assigns each field, then wires three clickable
 * views to onClickStartDate, clickEndDate and clickSearch. It keeps those three views so unbind
 * can remove their listeners. unbind may run only once.
 */
package com.quamelio.view.activity.common;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jiyang.ag.map.R;

public class TopBarBaseActivity_ViewBinding implements Unbinder {
  private TopBarBaseActivity target;

  private View startDateView;
  private View endDateView;
  private View searchView;

  /**
   * Each lookup fails at once if the id is missing or the view has the wrong type, so the bound
   * layout must contain all of these views. The string names the member for that error.
   */
  public TopBarBaseActivity_ViewBinding(final TopBarBaseActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar_layout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbar_layout'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'layoutNoData'", RelativeLayout.class);
    target.layoutNoNet = Utils.findRequiredViewAsType(source, R.id.layoutNoNet, "field 'layoutNoNet'", RelativeLayout.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tvStartDate, "field 'tvStartDate'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tvEndDate, "field 'tvEndDate'", TextView.class);
    target.common_search_date = Utils.findRequiredViewAsType(source, R.id.common_search_date, "field 'common_search_date'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rel_start_date, "method 'onClickStartDate'");
    startDateView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap opens a single picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStartDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_end_date, "method 'clickEndDate'");
    endDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEndDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'clickSearch'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearch();
      }
    });
  }

  @Override
  public void unbind() {
    TopBarBaseActivity target = this.target;
    // A second call throws, because target is cleared below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding, and listeners are
    // removed so the views no longer call back into the activity.
    target.toolbar_layout = null;
    target.toolbar = null;
    target.mTitle = null;
    target.layoutNoData = null;
    target.layoutNoNet = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.common_search_date = null;

    startDateView.setOnClickListener(null);
    startDateView = null;
    endDateView.setOnClickListener(null);
    endDateView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
