/*
 * Looks up the required web view in the root view and stores it in the activity's webView field,
 * throwing if the layout lacks it; unbind clears that field before the superclass clears the top
 * bar bindings.
 */
package com.quamelio.view.activity.map;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.quamelio.view.activity.common.TopBarBaseActivity_ViewBinding;

import jiyang.ag.map.R;

public class AreaUploadWebActivity_ViewBinding extends TopBarBaseActivity_ViewBinding {

    private AreaUploadWebActivity target;

    public AreaUploadWebActivity_ViewBinding(AreaUploadWebActivity target, View source) {
        super(target, source);

        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.webview_remote, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        AreaUploadWebActivity target = this.target;
        // Unbinding twice throws, because the first call already set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.webView = null;

            super.unbind();
        }
    }
}
