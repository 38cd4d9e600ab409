/*
 * Binds MineFragment's views and click handlers from a source view and undoes the binding in
 * unbind. The constructor looks up each view by id, stores typed references in the fragment's
 * fields, and attaches debounced listeners that call the fragment's click methods. It keeps its
 * own references to the clickable views so that unbind can detach their listeners and drop every
 * reference. The superclass binding runs first in the constructor and last in unbind.
 */
package com.quamelio.view.fragment.tab;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamelio.view.fragment.BaseFragment_ViewBinding;

import jiyang.ag.map.R;

public class MineFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MineFragment target;

  private View layoutHelpView;

  private View relPersonalInfoView;

  private View btnSettingView;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // ButterKnife's required lookups throw when an id is missing from source and put the quoted
    // description in the message, so a layout lacking any of these ids fails at bind time.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvRealName, "field 'tvUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relPersonalInfo, "field 'relPersonalInfo' and method 'clickRelPersonalInfo'");
    target.relPersonalInfo = Utils.castView(view, R.id.relPersonalInfo, "field 'relPersonalInfo'", RelativeLayout.class);
    relPersonalInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRelPersonalInfo();
      }
    });
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tvMobile, "field 'tvMobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_help, "field 'layout_help' and method 'clickHelp'");
    target.layout_help = Utils.castView(view, R.id.layout_help, "field 'layout_help'", RelativeLayout.class);
    layoutHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickHelp();
      }
    });
    // btnSetting gets only a click handler and no fragment field.
    view = Utils.findRequiredView(source, R.id.btnSetting, "method 'clickSetting'");
    btnSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSetting();
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserName = null;
    target.relPersonalInfo = null;
    target.tvMobile = null;
    target.layout_help = null;

    layoutHelpView.setOnClickListener(null);
    layoutHelpView = null;
    relPersonalInfoView.setOnClickListener(null);
    relPersonalInfoView = null;
    btnSettingView.setOnClickListener(null);
    btnSettingView = null;

    super.unbind();
  }
}
