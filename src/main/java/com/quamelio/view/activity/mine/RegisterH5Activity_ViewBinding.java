/*
 * Binds RegisterH5Activity's webView field to the webview_remote view on construction and clears
 * it on unbind. It chains to the TopBarBaseActivity binding for the inherited views.
 */
package com.quamelio.view.activity.mine;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.quamelio.view.activity.common.TopBarBaseActivity_ViewBinding;

import jiyang.ag.map.R;

public class RegisterH5Activity_ViewBinding extends TopBarBaseActivity_ViewBinding {
  private RegisterH5Activity target;

  public RegisterH5Activity_ViewBinding(RegisterH5Activity target, View source) {
    super(target, source);

    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview_remote, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    RegisterH5Activity target = this.target;
    // A second unbind fails here, because the target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    super.unbind();
  }
}
