/*
 * A ButterKnife binder for DutyStaticActivity1. The constructor looks up the tab layout and the
 * pager by id in source, failing if either is missing or of the wrong type, and writes them into
 * the activity. unbind clears both fields and then lets the parent binder release its own views.
 */
package com.quamelio.view.activity.assist;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.quamelio.view.activity.common.TopBarBaseActivity_ViewBinding;

import jiyang.ag.map.R;

public class DutyStaticActivity1_ViewBinding extends TopBarBaseActivity_ViewBinding {
  private DutyStaticActivity1 target;

  public DutyStaticActivity1_ViewBinding(DutyStaticActivity1 target, View source) {
    super(target, source);
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    DutyStaticActivity1 target = this.target;
    // A second unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;

    super.unbind();
  }
}
