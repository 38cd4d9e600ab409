/*
 * A ButterKnife binder for DutyUploadActivity. The constructor looks up nine views by id, each
 * required and type-checked, and assigns them to the activity's fields. It also attaches a
 * debouncing click listener on relUpload that calls ClickDaka. unbind nulls every field, detaches
 * that listener and then lets the parent binder clear its own views.
 */
package com.quamelio.view.activity.assist;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.quamelio.view.activity.common.TopBarBaseActivity_ViewBinding;

import jiyang.ag.map.R;

public class DutyUploadActivity_ViewBinding extends TopBarBaseActivity_ViewBinding {
  private DutyUploadActivity target;

  /**
   * Kept so unbind can remove the listener from the same view it was set on.
   */
  private View uploadView;

  public DutyUploadActivity_ViewBinding(final DutyUploadActivity target, View source) {
    super(target, source);
    this.target = target;

    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.ivLocation, "field 'ivLocation'", ImageView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tvHour, "field 'tvHour'", TextView.class);
    target.editSampleObject = Utils.findRequiredViewAsType(source, R.id.editSampleObject, "field 'editSampleObject'", EditText.class);
    target.editDes = Utils.findRequiredViewAsType(source, R.id.editDes, "field 'editDes'", EditText.class);
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rvPic, "field 'rvPic'", RecyclerView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.relUpload, "method 'ClickDaka'");
    uploadView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a rapid second tap does not start a second upload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickDaka();
      }
    });
  }

  @Override
  public void unbind() {
    DutyUploadActivity target = this.target;
    // A second unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLocation = null;
    target.tvLocation = null;
    target.mapView = null;
    target.tvDate = null;
    target.tvHour = null;
    target.editSampleObject = null;
    target.editDes = null;
    target.rvPic = null;
    target.tvNum = null;

    // Removing the listener drops its reference to the activity held by the anonymous class.
    uploadView.setOnClickListener(null);
    uploadView = null;

    super.unbind();
  }
}
