/*
 * Binds the activity's refresh layout, two lists and district label from the root view into its
 * fields, and routes debounced clicks on the district chooser to onClickDistrict; unbind undoes
 * all of it exactly once. The superclass binds and unbinds the shared top bar views, so the steps
 * here run after super when binding and before super when unbinding.
 */
package com.quamelio.view.activity.gov;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamelio.view.activity.common.TopBarBaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import jiyang.ag.map.R;

public class GovWarningUploadActivity_ViewBinding extends TopBarBaseActivity_ViewBinding {

    private GovWarningUploadActivity target;

    /**
     * Kept only so unbind can detach the click listener from this same view.
     */
    private View districtButton;

    public GovWarningUploadActivity_ViewBinding(final GovWarningUploadActivity target, View source) {
        super(target, source);

        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvDistrictName = Utils.findRequiredViewAsType(source, R.id.tvDistrictName, "field 'tvDistrictName'", TextView.class);
        target.areaRecyclerView = Utils.findRequiredViewAsType(source, R.id.areaRecyclerView, "field 'areaRecyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.relChooseDistrict, "method 'onClickDistrict'");
        districtButton = view;
        // The debouncing listener ignores further clicks until the main thread has run again after
        // the first one, so a quick double tap calls onClickDistrict once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickDistrict();
            }
        });
    }

    @Override
    public void unbind() {
        GovWarningUploadActivity target = this.target;
        // A second call finds target already null and throws, so each binding must be unbound
        // exactly once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.refreshLayout = null;
            target.recyclerView = null;
            target.tvDistrictName = null;
            target.areaRecyclerView = null;

            this.districtButton.setOnClickListener(null);
            this.districtButton = null;

            super.unbind();
        }
    }
}
