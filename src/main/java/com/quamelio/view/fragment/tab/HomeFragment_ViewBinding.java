/*
 * Wires the views of a HomeFragment's layout into its fields and sends taps on three views to its
 * click methods, then undoes both on unbind. The constructor first lets BaseFragment_ViewBinding
 * bind its own part. It then looks up each view by id in source and assigns it to the matching
 * target field, raising an error if a required view is missing or has the wrong type. unbind may
 * run once per binding: it nulls every field, detaches the three listeners and only then lets the
 * superclass clear its bindings.
 */
package com.quamelio.view.fragment.tab;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamelio.view.fragment.BaseFragment_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import jiyang.ag.map.R;

public class HomeFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Kept so unbind can reach the fragment; set to null by unbind, and that null is how a second
   * unbind is detected.
   */
  private HomeFragment target;

  /**
   * The three click views are stored only so unbind can remove their listeners, since the fragment
   * has no fields for them.
   */
  private View relBroadcastView;

  private View relMoreVillageView;

  private View tvFarmView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description string passed with each lookup goes into the error message when the id is
    // absent or the view is of another class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.commonFragmentLayout = Utils.findRequiredViewAsType(source, R.id.commonFragmentLayout, "field 'commonFragmentLayout'", FrameLayout.class);
    target.companyFragmentLayout = Utils.findRequiredViewAsType(source, R.id.companyFragmentLayout, "field 'companyFragmentLayout'", FrameLayout.class);
    target.weather_now_layout = Utils.findRequiredViewAsType(source, R.id.weather_now_layout, "field 'weather_now_layout'", LinearLayout.class);
    target.ivWeatherCondition = Utils.findRequiredViewAsType(source, R.id.ivWeatherCondition, "field 'ivWeatherCondition'", ImageView.class);
    target.tvWeatherCondition = Utils.findRequiredViewAsType(source, R.id.tvWeatherCondition, "field 'tvWeatherCondition'", TextView.class);
    target.tvWendu = Utils.findRequiredViewAsType(source, R.id.tvWendu, "field 'tvWendu'", TextView.class);
    target.tvWindDirection = Utils.findRequiredViewAsType(source, R.id.tvWindDirection, "field 'tvWindDirection'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Field and id names differ here (banner bound to slider), as they do for landInfoRel (rel1)
    // and homeCompanyInfo (home_company_info), so renaming one side needs the other checked.
    target.banner = Utils.findRequiredViewAsType(source, R.id.slider, "field 'banner'", Banner.class);
    target.home_farm_land = Utils.findRequiredViewAsType(source, R.id.home_farm_land, "field 'home_farm_land'", LinearLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvFarmName = Utils.findRequiredViewAsType(source, R.id.tvFarmName, "field 'tvFarmName'", TextView.class);
    target.tvLandArea = Utils.findRequiredViewAsType(source, R.id.tvLandArea, "field 'tvLandArea'", TextView.class);
    target.tvLandType = Utils.findRequiredViewAsType(source, R.id.tvLandType, "field 'tvLandType'", TextView.class);
    target.tvLandHint = Utils.findRequiredViewAsType(source, R.id.tvLandHint, "field 'tvLandHint'", TextView.class);
    target.beautyCountryBanner = Utils.findRequiredViewAsType(source, R.id.beautyCountryBanner, "field 'beautyCountryBanner'", Banner.class);
    target.homeCompanyInfo = Utils.findRequiredViewAsType(source, R.id.home_company_info, "field 'homeCompanyInfo'", LinearLayout.class);
    target.tvLegalPersonalName = Utils.findRequiredViewAsType(source, R.id.tvLegalPersonalName, "field 'tvLegalPersonalName'", TextView.class);
    target.tvRegisterTime = Utils.findRequiredViewAsType(source, R.id.tvRegisterTime, "field 'tvRegisterTime'", TextView.class);
    target.tvRegisterCaital = Utils.findRequiredViewAsType(source, R.id.tvRegisterCaital, "field 'tvRegisterCaital'", TextView.class);
    target.tvRegisterAddress = Utils.findRequiredViewAsType(source, R.id.tvRegisterAddress, "field 'tvRegisterAddress'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'tvCompanyName'", TextView.class);
    target.tvUniCode = Utils.findRequiredViewAsType(source, R.id.tvUniCode, "field 'tvUniCode'", TextView.class);
    target.tvCountryName = Utils.findRequiredViewAsType(source, R.id.tvCountryName, "field 'tvCountryName'", TextView.class);
    target.landInfoRel = Utils.findRequiredViewAsType(source, R.id.rel1, "field 'landInfoRel'", RelativeLayout.class);
    target.tvSeed1 = Utils.findRequiredViewAsType(source, R.id.tvSeed1, "field 'tvSeed1'", TextView.class);
    target.tvSeed2 = Utils.findRequiredViewAsType(source, R.id.tvSeed2, "field 'tvSeed2'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tvMore, "field 'tvMore'", TextView.class);
    target.tvTotalArea = Utils.findRequiredViewAsType(source, R.id.tvTotalArea, "field 'tvTotalArea'", TextView.class);
    target.tvPercentOfCountry = Utils.findRequiredViewAsType(source, R.id.tvPercentOfCountry, "field 'tvPercentOfCountry'", TextView.class);
    target.tvPercentOfTown = Utils.findRequiredViewAsType(source, R.id.tvPercentOfTown, "field 'tvPercentOfTown'", TextView.class);
    target.tvPercentOfDistrict = Utils.findRequiredViewAsType(source, R.id.tvPercentOfDistrict, "field 'tvPercentOfDistrict'", TextView.class);
    // From here the views are bound only for clicks; each DebouncingOnClickListener debounces
    // repeated taps, so a quick burst runs the fragment method once.
    view = Utils.findRequiredView(source, R.id.relBroadcast, "method 'clickBroadcastWeather'");
    relBroadcastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBroadcastWeather();
      }
    });
    view = Utils.findRequiredView(source, R.id.relMoreVillage, "method 'clickMoreVillage'");
    relMoreVillageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMoreVillage();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFarm, "method 'clickLandList'");
    tvFarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLandList();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target into a local lets this.target be cleared before the fields, so any second
    // call fails the null check and throws.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to views of the torn-down layout.
    target.recyclerView = null;
    target.commonFragmentLayout = null;
    target.companyFragmentLayout = null;
    target.weather_now_layout = null;
    target.ivWeatherCondition = null;
    target.tvWeatherCondition = null;
    target.tvWendu = null;
    target.tvWindDirection = null;
    target.tvLevel = null;
    target.refreshLayout = null;
    target.banner = null;
    target.home_farm_land = null;
    target.tvDate = null;
    target.tvFarmName = null;
    target.tvLandArea = null;
    target.tvLandType = null;
    target.tvLandHint = null;
    target.beautyCountryBanner = null;
    target.homeCompanyInfo = null;
    target.tvLegalPersonalName = null;
    target.tvRegisterTime = null;
    target.tvRegisterCaital = null;
    target.tvRegisterAddress = null;
    target.tvCompanyName = null;
    target.tvUniCode = null;
    target.tvCountryName = null;
    target.landInfoRel = null;
    target.tvSeed1 = null;
    target.tvSeed2 = null;
    target.tvMore = null;
    target.tvTotalArea = null;
    target.tvPercentOfCountry = null;
    target.tvPercentOfTown = null;
    target.tvPercentOfDistrict = null;

    // Each anonymous listener holds the fragment, so leaving it set would keep the fragment
    // reachable from these views.
    relBroadcastView.setOnClickListener(null);
    relBroadcastView = null;
    relMoreVillageView.setOnClickListener(null);
    relMoreVillageView = null;
    tvFarmView.setOnClickListener(null);
    tvFarmView = null;

    // The superclass unbinds last, after this class has cleared everything it set.
    super.unbind();
  }
}
