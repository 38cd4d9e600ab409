/*
 * Binds four PushTestActivity views into its fields: the web view, the framework toolbar, the
 * title text and the push name text. Each lookup fails if the id is missing or the type differs.
 * No listeners are attached, so unbind only nulls those fields after its once-only guard.
 */
package com.quamelio.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jiyang.ag.map.R;

/**
 * @desc PushTestActivity类的ViewBinding
 */

public class PushTestActivity_ViewBinding implements Unbinder {
    private PushTestActivity target;

    public PushTestActivity_ViewBinding(final PushTestActivity target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tvPushName = Utils.findRequiredViewAsType(source, R.id.tvPushName, "field 'tvPushName'", TextView.class);
    }

    @Override
    public void unbind() {
        PushTestActivity target = this.target;
        // target is nulled right after this check, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.toolbar = null;
        target.tv_title = null;
        target.tvPushName = null;
    }
}
