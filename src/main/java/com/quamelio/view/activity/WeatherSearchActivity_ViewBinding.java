/*
 * Connects WeatherSearchActivity's annotated view fields to views under a given root and releases
 * them again. The constructor lets the base binding handle inherited fields first, then fills each
 * field of this activity by id. unbind works in the opposite order, clearing this class's fields
 * before the base ones.
 */
package com.quamelio.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.quamelio.view.activity.common.TopBarBaseActivity_ViewBinding;

import jiyang.ag.map.R;

public class WeatherSearchActivity_ViewBinding extends TopBarBaseActivity_ViewBinding {
  private WeatherSearchActivity target;

  public WeatherSearchActivity_ViewBinding(WeatherSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails at once if the id is missing from source or the view is not of the
    // requested type, with the quoted field description in the message.
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
    target.tvNowTempt = Utils.findRequiredViewAsType(source, R.id.tvNowTempt, "field 'tvNowTempt'", TextView.class);
    target.tvNowCondition = Utils.findRequiredViewAsType(source, R.id.tvNowCondition, "field 'tvNowCondition'", TextView.class);
    target.tvNowWind = Utils.findRequiredViewAsType(source, R.id.tvNowWind, "field 'tvNowWind'", TextView.class);
    target.tvNowHumidity = Utils.findRequiredViewAsType(source, R.id.tvNowHumidity, "field 'tvNowHumidity'", TextView.class);
    target.tvNowPublicDate = Utils.findRequiredViewAsType(source, R.id.tvNowPublicDate, "field 'tvNowPublicDate'", TextView.class);
    target.tvForcastDate = Utils.findRequiredViewAsType(source, R.id.tvForcastDate, "field 'tvForcastDate'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WeatherSearchActivity target = this.target;
    // A second unbind throws: target is cleared before the fields, so any later call hits this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means the activity no longer holds the bound views after
    // unbinding.
    target.tvCity = null;
    target.tvNowTempt = null;
    target.tvNowCondition = null;
    target.tvNowWind = null;
    target.tvNowHumidity = null;
    target.tvNowPublicDate = null;
    target.tvForcastDate = null;
    target.recyclerView = null;

    super.unbind();
  }
}
