/*
 * Binds and clears BaseFragment's three placeholder view fields for ButterKnife. The content frame
 * is not handled here because onCreateView finds it directly.
 */
package com.quamelio.view.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jiyang.ag.map.R;

public class BaseFragment_ViewBinding implements Unbinder {
    private BaseFragment target;

    public BaseFragment_ViewBinding(BaseFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the source view or has another type, and
        // the message names the field.
        target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'layoutNoData'", RelativeLayout.class);
        target.layoutNoNet = Utils.findRequiredViewAsType(source, R.id.layoutNoNet, "field 'layoutNoNet'", RelativeLayout.class);
        target.tvHintNoData = Utils.findRequiredViewAsType(source, R.id.tvHintNoData, "field 'tvHintNoData'", TextView.class);
    }

    @Override
    public void unbind() {
        BaseFragment target = this.target;
        // A second unbind throws, because the first one clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutNoData = null;
        target.layoutNoNet = null;
        target.tvHintNoData = null;
    }
}
