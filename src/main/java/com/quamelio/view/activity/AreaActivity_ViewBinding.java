/*
 * Wires an AreaActivity to its inflated layout. The constructor looks up each required view under
 * source, stores the upload button and the ops layout in the activity's fields, and attaches
 * debounced click listeners that call the activity's handler methods. The views it finds are kept
 * in this object's fields, so unbind can later detach those listeners and clear the activity's
 * fields. unbind may run only once per instance.
 */
package com.quamelio.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jiyang.ag.map.R;

/**
 * @desc AreaActivity的ViewBinding
 */

public class AreaActivity_ViewBinding implements Unbinder {
    private AreaActivity target;

    private View btnUploadView;
    private View finishView;
    private View backOpsView;
    private View cancelOpsView;
    private View helpView;

    /**
     * Each lookup throws if its id is missing from source, and the description string names the
     * field or method in that error. The anonymous listeners capture target, which is why it is
     * declared final.
     */
    public AreaActivity_ViewBinding(final AreaActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btnUpload, "field 'btnUpload' and method 'uploadArea'");
        target.btnUpload = Utils.castView(view, R.id.btnUpload, "field 'btnUpload'", Button.class);
        btnUploadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.uploadArea();
            }
        });
        target.opsLayout = Utils.findRequiredViewAsType(source, R.id.opsLayout, "field 'opsLayout'", LinearLayout.class);
        // The finish, back-ops, cancel and help views have no field on the activity. They serve
        // only as click sources, so this object holds the only reference to them.
        view = Utils.findRequiredView(source, R.id.finishIv, "method 'finishBack'");
        finishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.finishBack();
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_back_ops, "method 'onClickBackOps'");
        backOpsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickBackOps();
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClickCancelOps'");
        cancelOpsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickCancelOps();
            }
        });

        view = Utils.findRequiredView(source, R.id.ivHelp, "method 'onClickHelp'");
        helpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickHelp();
            }
        });

    }

    @Override
    public void unbind() {
        AreaActivity target = this.target;
        // A second call finds target already null and fails rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's fields are cleared first, and then each listener is removed. This drops
        // the references through which the views and the listener closures keep the activity
        // reachable.
        target.btnUpload = null;
        target.opsLayout = null;
        // 控件unbind
        btnUploadView.setOnClickListener(null);
        btnUploadView = null;
        finishView.setOnClickListener(null);
        finishView = null;
        backOpsView.setOnClickListener(null);
        backOpsView = null;
        cancelOpsView.setOnClickListener(null);
        cancelOpsView = null;
        helpView.setOnClickListener(null);
        helpView = null;
    }
}
