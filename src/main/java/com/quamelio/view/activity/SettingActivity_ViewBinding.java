/*
 * Connects SettingActivity to its layout. It finds the required log-out button, stores it in
 * btnLogOut, and sends its clicks to loginOut through a debouncing listener. unbind reverses this
 * and then lets the TopBarBaseActivity binding release its own views.
 */
package com.quamelio.view.activity;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamelio.view.activity.common.TopBarBaseActivity_ViewBinding;

import jiyang.ag.map.R;

public class SettingActivity_ViewBinding extends TopBarBaseActivity_ViewBinding {
  private SettingActivity target;

  private View loginOutView;

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and castView throws if the view is
    // not a Button, so a layout mismatch fails at bind time.
    target.btnLogOut = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_login_out, "field 'btnLogOut' and method 'loginOut'"), R.id.btn_login_out, "field 'btnLogOut'", Button.class);
    loginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginOut();
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // unbind may run only once: a second call throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLogOut = null;

    loginOutView.setOnClickListener(null);
    loginOutView = null;

    super.unbind();
  }
}
