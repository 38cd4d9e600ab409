/*
 * Connects WebViewActivity's webView and layoutNoNet fields to their views by id after the base
 * binding has run, and clears them again on unbind. Each lookup throws if its view is missing or
 * of another type, and unbinding twice throws as well.
 */
package com.quamelio.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.quamelio.view.activity.common.TopBarBaseActivity_ViewBinding;

import jiyang.ag.map.R;

public class WebViewActivity_ViewBinding extends TopBarBaseActivity_ViewBinding {
  private WebViewActivity target;

  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    super(target, source);

    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.activity_web_view_mainWv, "field 'webView'", WebView.class);
    target.layoutNoNet = Utils.findRequiredViewAsType(source, R.id.layoutNoNet, "field 'layoutNoNet'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.layoutNoNet = null;

    super.unbind();
  }
}
