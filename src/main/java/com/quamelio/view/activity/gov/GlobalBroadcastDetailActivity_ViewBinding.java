/*
 * Connects GlobalBroadcastDetailActivity's five annotated view fields to the views with matching
 * ids in its layout, and clears them again on unbind.
 */
package com.quamelio.view.activity.gov;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.quamelio.view.activity.common.TopBarBaseActivity_ViewBinding;

import jiyang.ag.map.R;

public class GlobalBroadcastDetailActivity_ViewBinding extends TopBarBaseActivity_ViewBinding {
  private GlobalBroadcastDetailActivity target;

  /**
   * Each lookup throws if its id is missing from the layout or the view has another type, naming
   * the field in the message.
   */
  public GlobalBroadcastDetailActivity_ViewBinding(GlobalBroadcastDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tvSource, "field 'tvSource'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvHtml = Utils.findRequiredViewAsType(source, R.id.tvHtml, "field 'tvHtml'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    GlobalBroadcastDetailActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSource = null;
    target.tvDate = null;
    target.tvHtml = null;
    target.webView = null;

    // The parent binding is cleared last, after this class's own fields.
    super.unbind();
  }
}
