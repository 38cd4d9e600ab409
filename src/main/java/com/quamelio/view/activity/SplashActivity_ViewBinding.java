/*
 * Connects SplashActivity to its layout. It looks up the background image and the countdown label,
 * stores them in the activity's fields, and routes their clicks to onSplashClick and submit
 * through debouncing listeners. Both views are also kept here so unbind can detach their
 * listeners. This binding implements Unbinder directly and has no parent binding to chain to.
 */
package com.quamelio.view.activity;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jiyang.ag.map.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View splashBgView;

  private View launcherTimerView;

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type. The field and method
    // names in the message say which binding failed.
    target.splashBgIv = Utils.castView(view = Utils.findRequiredView(source, R.id.splashBgIv, "field 'splashBgIv' and method 'onSplashClick'"), R.id.splashBgIv, "field 'splashBgIv'", ImageView.class);
    splashBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSplashClick();
      }
    });
    target.tv_launcher_timer = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_launcher_timer, "field 'tv_launcher_timer' and method 'submit'"), R.id.tv_launcher_timer, "field 'tv_launcher_timer'", AppCompatTextView.class);
    launcherTimerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind throws. After a successful one the activity's view fields are null, so a
    // later onTick runnable sees a null label and skips its update.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.splashBgIv = null;
    target.tv_launcher_timer = null;

    splashBgView.setOnClickListener(null);
    splashBgView = null;
    launcherTimerView.setOnClickListener(null);
    launcherTimerView = null;
  }
}
