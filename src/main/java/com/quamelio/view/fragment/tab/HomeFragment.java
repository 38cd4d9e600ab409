/*
 * Runs the home tab and shows different sections depending on the user type. When the view is
 * created it binds the views and loads the menu list. It then builds the fixed ad banner and the
 * menu grid, shows the sections and child fragment for the current role, and loads that role's
 * data. Pull-to-refresh runs the same loading again. Separately, onCreate asks for location
 * permission and starts a single location fix. The district from that fix drives a live weather
 * query whose result fills the weather widgets, and it is also kept in city for the weather
 * screen. The click handlers read the fields lands, villages and city, which the asynchronous
 * callbacks replace.
 */
package com.quamelio.view.fragment.tab;

import android.Manifest;
import retrofit2.Call;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.quamelio.common.constant.RequestKeys;
import com.quamelio.common.utils.GlideImageLoader;
import com.quamelio.common.utils.MenuLoader;
import com.quamelio.common.utils.Permission;
import com.quamelio.common.utils.ToastUtils;
import com.quamelio.common.utils.UserSession;
import com.quamelio.common.utils.permission.PermissionUtils;
import com.quamelio.common.utils.net.HttpUtils;
import com.quamelio.common.utils.net.RequestBuilder;
import com.quamelio.common.utils.net.callback.ResultCallback;
import com.quamelio.model.MyPage;
import com.quamelio.model.ResponseBean;
import com.quamelio.model.company.CompanyEntity;
import com.quamelio.model.farm.BaseLandCompositeRespDTO;
import com.quamelio.model.farm.BaseLandCropsDTO;
import com.quamelio.model.farm.BaseLandRatioDto;
import com.quamelio.model.farm.BaseProjectEntity;
import com.quamelio.model.farm.LandEntity;
import com.quamelio.model.menu.HomeMenuEntity;
import com.quamelio.view.activity.WeatherSearchActivity;
import com.quamelio.view.activity.WebViewActivity;
import com.quamelio.view.activity.farm.BeautifulValliageActivity;
import com.quamelio.view.activity.farm.BeautifulValliageDetailActivity;
import com.quamelio.view.activity.farm.LandListActivity;
import com.quamelio.view.adapter.menu.MenuAdapter;
import com.quamelio.view.fragment.BaseFragment;
import com.quamelio.view.fragment.company.CompanyFragment;
import com.quamelio.view.fragment.farm.FarmerHomeFragment;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import jiyang.ag.map.R;

import okhttp3.ResponseBody;

/**
 * The fragment is its own location listener, weather-search listener and refresh listener, so
 * results from all three sources arrive in methods of this class and write straight into the bound
 * views.
 */
public class HomeFragment extends BaseFragment implements AMapLocationListener, WeatherSearch.OnWeatherSearchListener, OnRefreshListener {
    private static final String TAG = HomeFragment.class.getSimpleName();
    /**
     * Only setupRoleContent creates these, and only the one matching the current user type;
     * refreshData later calls into whichever one exists.
     */
    CompanyFragment companyFragment;
    FarmerHomeFragment farmerFragment;
    @BindView(R.id.commonFragmentLayout)
    FrameLayout commonFragmentLayout;
    /**
     * The company and farmer branches both add their child fragment into this same container.
     */
    @BindView(R.id.companyFragmentLayout)
    FrameLayout companyFragmentLayout;

    @BindView(R.id.home_farm_land)
    LinearLayout home_farm_land;
    @BindView(R.id.home_company_info)
    LinearLayout homeCompanyInfo;
    @BindView(R.id.slider)
    Banner banner;

    @BindView(R.id.beautyCountryBanner)
    Banner beautyCountryBanner;


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * initContentView replaces this list with MenuLoader's result before initMenu runs, so the
     * adapter and the span lookup both read the loaded menus.
     */
    List<HomeMenuEntity> menus = new ArrayList<>();
    /**
     * Stays empty until loadLandInfo gets a response with at least one land; clickLandList uses
     * its size to choose between a hint toast and the land list.
     */
    List<BaseLandCompositeRespDTO> lands = new ArrayList<>();

    /**
     * Set from the same response as lands, so the summary figures always come from the same load
     * as the land list.
     */
    BaseLandRatioDto landRatio;

    @BindView(R.id.rel1)
    RelativeLayout landInfoRel;
    MenuAdapter menuAdapter;

    @BindView(R.id.tvWendu)
    TextView tvWendu;

    @BindView(R.id.tvWindDirection)
    TextView tvWindDirection;

    @BindView(R.id.tvLevel)
    TextView tvLevel;

    @BindView(R.id.tvLandHint)
    TextView tvLandHint;

    @BindView(R.id.tvFarmName)
    TextView tvFarmName;

    @BindView(R.id.tvLandArea)
    TextView tvLandArea;

    @BindView(R.id.tvLandType)
    TextView tvLandType;

    @BindView(R.id.tvSeed1)
    TextView tvSeed1;

    @BindView(R.id.tvSeed2)
    TextView tvSeed2;

    @BindView(R.id.tvDate)
    TextView tvDate;

    @BindView(R.id.tvMore)
    TextView tvMore;

    @BindView(R.id.tvTotalArea)
    TextView tvTotalArea;

    @BindView(R.id.tvPercentOfCountry)
    TextView tvPercentOfCountry;

    @BindView(R.id.tvPercentOfTown)
    TextView tvPercentOfTown;

    @BindView(R.id.tvPercentOfDistrict)
    TextView tvPercentOfDistrict;

    @BindView(R.id.tvCountryName)
    TextView tvCountryName;

    @BindView(R.id.tvCompanyName)
    TextView tvCompanyName;
    @BindView(R.id.tvUniCode)
    TextView tvUniCode;
    @BindView(R.id.tvLegalPersonalName)
    TextView tvLegalPersonalName;
    @BindView(R.id.tvRegisterTime)
    TextView tvRegisterTime;
    @BindView(R.id.tvRegisterCaital)
    TextView tvRegisterCaital;
    @BindView(R.id.tvRegisterAddress)
    TextView tvRegisterAddress;

    @BindView(R.id.tvWeatherCondition)
    TextView tvWeatherCondition;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.ivWeatherCondition)
    ImageView ivWeatherCondition;

    @BindView(R.id.weather_now_layout)
    LinearLayout weather_now_layout;


    /**
     * Replaced as a whole on each village response. The banner's click and page callbacks index
     * into it by position, so page i always maps to village i.
     */
    List<BaseProjectEntity> villages = new ArrayList<>();

    /**
     * Created in initLocation from onCreate; the permission callback starts it and onDestroy
     * releases it.
     */
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    WeatherSearchQuery weatherQuery;
    /**
     * Stays empty until the first successful fix stores a district; clickBroadcastWeather treats
     * the empty value as "still locating".
     */
    private String city = "";
    WeatherSearch weatherSearch;

    /**
     * 按城市搜索实时天气
     * @param city
     */
    private void searchWeather(String city) {
        // Each call builds a new query and search object. Because this fragment is the listener,
        // the result arrives later in onWeatherLiveSearched. Only a live query is made, so the
        // forecast callback never has data to show.
        weatherQuery = new WeatherSearchQuery(city, WeatherSearchQuery.WEATHER_TYPE_LIVE);
        weatherSearch=new WeatherSearch(getActivity());
        weatherSearch.setOnWeatherSearchListener(this);
        weatherSearch.setQuery(weatherQuery);
        weatherSearch.searchWeatherAsyn(); //异步搜索
    }

    /**
     * Example: for a farmer the land section is visible and the company info is hidden, and the
     * reverse for a company. User types other than these two get no child fragment and both
     * sections hidden.
     */
    private void setupRoleContent() {
        // The user type is read again for each check, so all the checks here agree only as long as
        // UserSession returns the same value throughout.
        home_farm_land.setVisibility(UserSession.getUserType() == RequestKeys.TYPE_FARMER ? View.VISIBLE : View.GONE);
        homeCompanyInfo.setVisibility(UserSession.getUserType() == RequestKeys.TYPE_COMPANY ? View.VISIBLE : View.GONE);

        if (UserSession.getUserType() == RequestKeys.TYPE_COMPANY) {
            companyFragment = new CompanyFragment();
            companyFragmentLayout.setVisibility(View.VISIBLE);
            getChildFragmentManager().beginTransaction().add(R.id.companyFragmentLayout, companyFragment).commit();

        } else if (UserSession.getUserType() == RequestKeys.TYPE_FARMER) {
            // On first setup villages is still empty, so this only starts an empty banner. The
            // village banner is actually built when loadBeautifulVillages gets its response.
            initBeautyBanner();
            farmerFragment = new FarmerHomeFragment();
            companyFragmentLayout.setVisibility(View.VISIBLE);
            getChildFragmentManager().beginTransaction().add(R.id.companyFragmentLayout, farmerFragment).commit();

        }

    }

    /**
     * The farmer and company branches call refreshLayout.finishRefresh() from their request callbacks.
     * Government and media have no request, so they call it directly. In the farmer branch only
     * loadLandInfo calls it; the village request does not.
     */
    private void refreshData() {
        // The branches are checked in order, and a user type outside these branches leaves this
        // method doing nothing.
        if (UserSession.getUserType() == RequestKeys.TYPE_FARMER) {
            loadLandInfo();
            loadBeautifulVillages();
            // This depends on setupRoleContent having already created farmerFragment for the same
            // user type; initContentView keeps that order.
            farmerFragment.loadData();
        } else if (UserSession.getUserType() == RequestKeys.TYPE_COMPANY) {
            loadCompanyInfo();
            // Same dependency as the farmer branch: companyFragment exists only if
            // setupRoleContent ran for a company user.
            companyFragment.refresh();
        } else if (UserSession.getUserType() == RequestKeys.TYPE_GOV) {

            refreshLayout.finishRefresh();
        } else if (UserSession.getUserType() == RequestKeys.ROLE_MEDIA || UserSession.getUserType() == RequestKeys.TYPE_ASSIST) {

            refreshLayout.finishRefresh();
        }
    }

    /**
     * The client is built on the application context. Location starts here only if permission is
     * already held. Otherwise the start waits for onRequestPermissionsResult with request code
     * 102.
     */
    private void initLocation() {
        locationClient = new AMapLocationClient(getActivity().getApplicationContext());
        locationOption = new AMapLocationClientOption();
        // 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位监听
        locationClient.setLocationListener(this);
        //配置定位选项
        configLocationOption();
        //设置定位参数
        locationClient.setLocationOption(locationOption);

        // 定位权限
        if (PermissionUtils.hasPermissions(getActivity(), Permission.ACCESS_LOCATION)) {
            // On first launch the permission dialog from requestLocationPermission is usually
            // still open at this point, so this check fails and the start happens in the
            // permission callback instead.
            locationClient.startLocation();
        }
    }

    /**
     * 请求定位权限
     */
    private void requestLocationPermission() {
        // Below Android M there are no runtime permission prompts, so nothing is requested here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The request code 102 used below must match the case in onRequestPermissionsResult,
            // or a grant would never start location.
            if (!PermissionUtils.hasPermissions(getActivity(), Permission.ACCESS_LOCATION)) {
                // 请求权限
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 102);
            }
        }
    }

    private void configLocationOption() {
        //设置可以显示地址信息
        locationOption.setNeedAddress(true);
        //设置使用缓存定位
        locationOption.setLocationCacheEnable(true);
        //设置定位间隔,单位毫秒
        locationOption.setInterval(5000);
        //单次定位
        locationOption.setOnceLocation(true);
    }

    // 初始化MENU 列表
    private void initMenu() {
        // The grid has four columns. Each item's spanCount sets its width, for example 4 gives a
        // full row, 2 gives half a row, and items with 1 sit four to a row.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false);
        menuAdapter = new MenuAdapter(menus, getActivity());

        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) { // 每个菜单项占据的列数
                // A spanCount above 4 or below 1 would not fit this four-column grid, so the
                // loaded menu data must keep values in that range.
                return menus.get(position).spanCount;
            }
        });
        recyclerView.setLayoutManager(manager);
        menuAdapter.setOnItemClickListener(new MenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // jumpType 1 opens a web page using jumpUrl and menuName. Any other value treats
                // menuUrl as a fully qualified activity class name and loads it by reflection.
                HomeMenuEntity entity = menus.get(position);
                if(entity.getJumpType() ==1){
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("Url", entity.getJumpUrl());
                    intent.putExtra("Title", entity.getMenuName());
                    startActivity(intent);
                }else{
                    try {
                        Class clazz = Class.forName(entity.getMenuUrl());
                        Intent intent = new Intent(getActivity(),clazz);
                        // A requestCode of -1 means a plain start. Any other code starts the
                        // activity for a result; onActivityResult reacts only to code 11 with
                        // RESULT_OK.
                        if(entity.getRequestCode() == -1){
                            startActivity(intent);
                        }else{
                            startActivityForResult(intent,entity.getRequestCode());
                        }
                    } catch (ClassNotFoundException e) {
                        ToastUtils.showToast(getActivity(),"尽请期待");
                        e.printStackTrace();
                    }
                }


            }
        });
        recyclerView.setAdapter(menuAdapter);
    }

    // 初始化 banner
    private void initBanner() {

        // There are three fixed images, made by appending 1.png, 2.png and 3.png to the base URL
        // string resource.
        List<String> imageUrls = new ArrayList<>();
        imageUrls.add(getString(R.string.adv_images_url) + "1.png");
        imageUrls.add(getString(R.string.adv_images_url) + "2.png");
        imageUrls.add(getString(R.string.adv_images_url) + "3.png");
        //设置banner样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(imageUrls);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.DepthPage);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(imageUrls.size() * 1500);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        //设置图片点击事件
        banner.setOnBannerListener(new OnBannerListener() {
            // Clicking a page of this ad banner does nothing.
            @Override
            public void OnBannerClick(int position) {

            }
        });
        // This listener only logs page changes.
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Log.d(TAG, "onPageSelected:" + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    // 初始化 美丽乡村 banner
    private void initBeautyBanner() {

        // With no villages the banner is emptied, so no stale image is left to open. Each village
        // needs at least one image, and only the first is shown.
        if (villages.size() == 0) {
            beautyCountryBanner.setImages(villages).start();
            return;
        }
        // names and imageUrls are filled in the same order as villages, so one position indexes
        // all three lists.
        List<String> names = new ArrayList<>();
        List<String> imageUrls = new ArrayList<>();
        for (BaseProjectEntity entity : villages) {
            names.add(entity.getName());
            // A village with an empty image list would throw here, so the server data must give
            // every village at least one image.
            imageUrls.add(entity.getImages().get(0).getUrl());
        }
        //设置banner样式
        beautyCountryBanner.setBannerStyle(1);
        //设置图片加载器
        beautyCountryBanner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        beautyCountryBanner.setImages(imageUrls);
        //设置banner动画效果
        beautyCountryBanner.setBannerAnimation(Transformer.DepthPage);
        //设置自动轮播
        beautyCountryBanner.isAutoPlay(true);
        //设置轮播时间
        beautyCountryBanner.setDelayTime(imageUrls.size() * 2000);
        //设置指示器位置（当banner模式中有指示器时）
        beautyCountryBanner.setIndicatorGravity(6);
        //设置图片点击事件
        beautyCountryBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Intent intent = new Intent(getActivity(), BeautifulValliageDetailActivity.class);
                // The village object at the clicked position goes to the detail screen, so the
                // detail needs no second lookup.
                intent.putExtra("entity", villages.get(position));
                getActivity().startActivity(intent);
            }
        });
        beautyCountryBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The name is updated in onPageScrolled, not in onPageSelected, so the caption
                // changes during the swipe rather than only after it settles.
                tvCountryName.setText(names.get(position));
            }

            @Override
            public void onPageSelected(int position) {
                Log.d(TAG, "onPageSelected:" + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //banner设置方法全部调用完毕时最后调用
        beautyCountryBanner.start();
    }

    /**
     * finishRefresh runs on both failure and success, before the status check, so the spinner
     * stops even when the status is nonzero or the data is null.
     */
    private void loadCompanyInfo() {
        RequestBuilder builder = HttpUtils.newGetRequest("/api/app/org");
        HttpUtils.execute(builder, new ResultCallback<ResponseBean<CompanyEntity>>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                super.onFailure(call, throwable);
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(ResponseBean<CompanyEntity> companyResponseBean) {
                refreshLayout.finishRefresh();
                // Status 0 is the only case treated as success. Otherwise the company card keeps
                // its earlier text.
                if (companyResponseBean.getStatus() == 0) {
                    if (companyResponseBean.getData() != null) {
                        // The entity is kept in a field, and each labeled row is built from it
                        // with its prefix and unit added.
                        company = companyResponseBean.getData();
                        tvCompanyName.setText(company.getName());
                        tvUniCode.setText(company.getUniCode());
                        tvLegalPersonalName.setText("企业法人：" + company.getLegalPersonName());
                        tvRegisterTime.setText("注册时间：" + company.getRegisterTime());
                        tvRegisterCaital.setText("注册资金：" + company.getRegisterCapital() + "万元");
                        tvRegisterAddress.setText("经营地址：" + company.getRegisterAddress());

                    }
                }
            }
        });


    }

    private CompanyEntity company;

    // 加载土地信息
    private void loadLandInfo() {
        // Only the first land in the list fills the card, while the ratio figures cover all of
        // them. A response with no lands leaves both the views and the lands field unchanged.
        RequestBuilder builder = HttpUtils.newGetRequest("/api/app/member/land");
        HttpUtils.execute(builder, new ResultCallback<ResponseBean<LandEntity>>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                super.onFailure(call, throwable);
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(ResponseBean<LandEntity> landEntityResponseBean) {
                refreshLayout.finishRefresh();
                if (landEntityResponseBean.getStatus() == 0) {
                    if (landEntityResponseBean.getData().getLandList() != null && landEntityResponseBean.getData().getLandList().size() > 0) {
                        // All crop labels are hidden first so that labels from an earlier load do
                        // not stay visible. The code below then shows only the ones this land
                        // needs.
                        tvSeed1.setVisibility(View.GONE);
                        tvSeed2.setVisibility(View.GONE);
                        tvMore.setVisibility(View.GONE);

                        lands = landEntityResponseBean.getData().getLandList();
                        landRatio = landEntityResponseBean.getData().getLandRatio();

                        landInfoRel.setVisibility(View.VISIBLE);
                        tvLandHint.setVisibility(View.GONE);
                        tvFarmName.setText(lands.get(0).getName());
                        tvLandArea.setText("土地面积: " + lands.get(0).getLandArea() + "亩");
                        tvDate.setText("描边时间: " + lands.get(0).getCreateDate());

                        List<BaseLandCropsDTO> seed = lands.get(0).getLandCrop();
                        if (seed != null && seed.size() > 0) {

                            // Crop count cases: 1 shows one label, 2 shows two, and 3 or more
                            // shows two plus the "more" marker. For example, 5 crops show crop 0,
                            // crop 1 and tvMore.
                            if (seed.size() == 1) {
                                tvSeed1.setVisibility(View.VISIBLE);
                                tvSeed1.setText(seed.get(0).getName());
                            } else {
                                tvSeed1.setVisibility(View.VISIBLE);
                                tvSeed1.setText(seed.get(0).getName());
                                tvSeed2.setVisibility(View.VISIBLE);
                                tvSeed2.setText(seed.get(1).getName());

                            }
                            if (seed.size() > 2)
                                tvMore.setVisibility(View.VISIBLE);
                        }
                        tvLandHint.setVisibility(View.GONE);
                        // The ratio numbers are shown with a unit added, the area in mu and the
                        // three shares with a percent sign.
                        tvTotalArea.setText(landRatio.getAreaLand() + "亩");
                        tvPercentOfCountry.setText(landRatio.getCountrysideRatio() + "%");
                        tvPercentOfTown.setText(landRatio.getTownRatio() + "%");
                        tvPercentOfDistrict.setText(landRatio.getCountyRatio() + "%");

                    }
                }
            }
        });

    }

    @Override
    protected void initContentView(View contentView) {
        // Binding must happen before anything below touches a view, since every helper writes to
        // bound fields.
        ButterKnife.bind(this, contentView);
        this.menus = MenuLoader.loadHomeMenus(getActivity());

        // This fragment is passed as the listener, and its onRefresh reruns refreshData.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()));

        // Order matters: the menus are loaded before initMenu builds its adapter, and
        // setupRoleContent creates the child fragments that refreshData then calls.
        initBanner();
        initMenu();

        setupRoleContent();

        refreshData();
   }

    @Override
    public void onRefresh(RefreshLayout layout) {
        refreshData();
    }

    @OnClick(R.id.relBroadcast)
    public void clickBroadcastWeather() {
          // An empty city means no successful fix has happened yet, so a toast asks the user to
          // wait instead of opening the weather screen with no place.
          if (TextUtils.isEmpty(city)) {
              ToastUtils.showToast(getActivity(),"正在定位，请稍等");
          } else {
              startActivity(new Intent(getActivity(), WeatherSearchActivity.class).putExtra("city", city));
          }
    }

    @OnClick(R.id.tvFarm)
    public void clickLandList() {
        // An empty list means no land has been loaded, so a prompt to start a land outline is
        // shown instead of the list screen.
        if (lands.size() == 0){
            ToastUtils.showToast(getActivity(),"开始土地描边吧");
       }else {
            Intent intent = new Intent(getActivity(), LandListActivity.class);
            getActivity().startActivity(intent);
        }
    }

    @OnClick(R.id.relMoreVillage)
    public void clickMoreVillage() {
        Intent intent = new Intent(getActivity(), BeautifulValliageActivity.class);
        getActivity().startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_home;
    }

    public void loadBeautifulVillages() {

        RequestBuilder builder = HttpUtils.newGetRequest("/api/app/beautifulVillages");
        // Only the first page of four is requested, which caps the home banner at four villages.
        builder.addParam(RequestKeys.PAGE_NUM, 1);
        builder.addParam(RequestKeys.PAGE_SIZE, 4);
        HttpUtils.execute(builder, new ResultCallback<ResponseBean<MyPage<BaseProjectEntity>>>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                super.onFailure(call, throwable);
            }

            @Override
            public void onSuccess(ResponseBean<MyPage<BaseProjectEntity>> villagesResponseBean) {
                // A nonzero status keeps the current villages, but the banner is rebuilt below
                // anyway. A null body or an empty list resets villages so that the banner is
                // cleared.
                if (villagesResponseBean.getStatus() == 0) {
                    if (villagesResponseBean.getData() != null
                            && villagesResponseBean.getData().getList().size() > 0) {
                        villages = villagesResponseBean.getData().getList();
                    } else {
                        villages = new ArrayList<>();
                    }
                }
                // This runs for every successful response whatever its status, so the banner
                // always matches the current villages.
                initBeautyBanner();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 11 matches menu entries that start their screen for a result. When such a
        // screen returns OK, the land card is reloaded.
        if (resultCode == getActivity().RESULT_OK && requestCode == 11) {
            loadLandInfo();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Permission is requested before the client is built, but the answer comes back
        // asynchronously, so initLocation usually runs before the user has decided.
        requestLocationPermission();
        initLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

        // An error code of 0 means a usable fix. Any other code is ignored, leaving city as it was
        // and starting no weather query.
        if (aMapLocation.getErrorCode() == 0) {
            //可在其中解析amapLocation获取相应内容。
            // The district, not the city, is stored and used for the weather query. Only the log
            // prints the city.
            city = aMapLocation.getDistrict();
            searchWeather(aMapLocation.getDistrict());
            Log.i("HomeLocation", aMapLocation.getCity());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 102:
                // requestPermissions 可以同时申请多个权限
                // grantResults 对应多个权限的回调
                //如果请求被取消，返回数组将为空。
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    locationClient.startLocation();
                }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This releases the client that initLocation created in onCreate.
        locationClient.onDestroy();
    }

    @Override
    public void onWeatherLiveSearched(LocalWeatherLiveResult localWeatherLiveResult, int rCode) {
        // 1000 = success; on any other code (e.g. an unknown district) there is no result to show
        if (rCode != 1000) return;
        // The checks run in the order listed and the first match wins. A condition containing both
        // the first and second checked characters gets the yun icon, because that check comes
        // first.
        String weatherConditon = localWeatherLiveResult.getLiveResult().getWeather();
        tvWeatherCondition.setText(localWeatherLiveResult.getLiveResult().getWeather());

        if (weatherConditon.contains("云")) {
            ivWeatherCondition.setImageResource(R.drawable.yun);
        } else if (weatherConditon.contains("雨")) {
            ivWeatherCondition.setImageResource(R.drawable.rain);
        } else if (weatherConditon.contains("雪")) {
            ivWeatherCondition.setImageResource(R.drawable.xue);
        } else if (weatherConditon.contains("雷")) {
            ivWeatherCondition.setImageResource(R.drawable.lei);
        } else if (weatherConditon.contains("雾")) {
            ivWeatherCondition.setImageResource(R.drawable.wu);
        } else if (weatherConditon.contains("沙")) {
            ivWeatherCondition.setImageResource(R.drawable.sha);
        } else if (weatherConditon.contains("晴")) {
            ivWeatherCondition.setImageResource(R.drawable.qing);
        } else if (weatherConditon.contains("阴")) {
            ivWeatherCondition.setImageResource(R.drawable.yin);
        } else {
            ivWeatherCondition.setImageResource(R.drawable.yin);
        }
        // The unit suffixes are appended here, so the live-result fields are expected as bare
        // values.
        tvWendu.setText(localWeatherLiveResult.getLiveResult().getTemperature() + "℃");
        tvWindDirection.setText(localWeatherLiveResult.getLiveResult().getWindDirection() + "风");
        tvLevel.setText(localWeatherLiveResult.getLiveResult().getWindPower() + "级");


    }

    @Override
    public void onWeatherForecastSearched(LocalWeatherForecastResult localWeatherForecastResult, int rCode) {

    }
}
