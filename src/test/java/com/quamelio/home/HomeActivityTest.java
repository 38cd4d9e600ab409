/*
 * Builds the home screen for each user role and checks what that role is shown: tabs and push tag,
 * the land summary, menus and notices, company details, the banner, and the weather line. open()
 * logs in before it builds the activity, so every request made while the screen is created carries
 * that user's session. For the weather tests, a granted location permission, a faked GPS
 * last-known location and FixedGeocoder together decide which district the screen reports.
 */
package com.quamelio.home;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quamelio.TestServer;
import com.quamelio.common.utils.MenuLoader;
import com.quamelio.model.menu.HomeMenuEntity;
import com.quamelio.model.push.PushLogDTO;
import com.quamelio.push.prefs.UserPrefs;
import com.quamelio.view.activity.AreaActivity;
import com.quamelio.view.activity.HomeActivity;
import com.quamelio.view.activity.WeatherSearchActivity;
import com.quamelio.view.fragment.tab.HomeFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import jiyang.ag.map.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestServer.start();
    }

    private HomeActivity open(String user) {
        // Login has to come first, because the activity's setup already issues the role-dependent
        // requests.
        TestServer.loginAs(user);
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private RecyclerView childList(HomeActivity home) {
        Fragment tab = home.getSupportFragmentManager().findFragmentByTag("首页");
        assertTrue(tab instanceof HomeFragment);
        // The notice list is taken from the tab's first child fragment; the activity also has an
        // R.id.recyclerView for its menu grid, so the lookup is limited to that fragment's view.
        return tab.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerView);
    }

    @Test
    public void tabsShownAndPushTagSwitchedToTheRole() {
        // The stored tag starts as the farmer one, so the wait below proves that opening home as
        // gov switched it to tag_gov.
        UserPrefs.setDeviceId("device-1");
        UserPrefs.setUserTag("tag_farmer");
        HomeActivity home = open("gov");
        // Robolectric's ShadowTabHost keeps the added tabs (and their indicator views) itself
        TabHost tabHost = home.findViewById(android.R.id.tabhost);
        for (String title : new String[]{"首页", "消息", "我的"}) {
            View indicator = shadowOf(shadowOf(tabHost).getSpecByTag(title)).getIndicatorAsView();
            assertEquals(title, ((TextView) indicator.findViewById(R.id.txt_indicator)).getText().toString());
        }
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("首页") instanceof HomeFragment);
        TestServer.idleUntil(() -> "tag_gov".equals(UserPrefs.getUserTag()));
        // the server offers version 2 to this version-1 app
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void farmerHomeShowsLandSummaryMenusAndNotices() {
        HomeActivity home = open("farmer");
        TestServer.idleUntil(() -> home.findViewById(R.id.rel1).getVisibility() == View.VISIBLE);
        assertEquals("张家村东地", text(home, R.id.tvFarmName));
        assertEquals("土地面积: 12.5亩", text(home, R.id.tvLandArea));
        assertEquals("玉米", text(home, R.id.tvSeed2));
        assertEquals(View.GONE, home.findViewById(R.id.tvMore).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.home_company_info).getVisibility());
        RecyclerView notices = childList(home);
        TestServer.idleUntil(() -> notices.getAdapter().getItemCount() == 3);

        RecyclerView grid = home.findViewById(R.id.recyclerView);
        List<HomeMenuEntity> menus = MenuLoader.loadHomeMenus(home);
        // The grid is expected to hold exactly as many items as MenuLoader returns for this
        // activity.
        assertEquals(menus.size(), grid.getAdapter().getItemCount());
        // Clears earlier launches so that the next started activity is the one from the menu
        // click.
        shadowOf(app).clearNextStartedActivities();
        for (int i = 0; i < menus.size(); i++) {
            if ("土地描边".equals(menus.get(i).getMenuName())) {
                grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.childMenuImage).performClick();
            }
        }
        assertEquals(AreaActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // a refresh that finds no villages empties their banner, so no old picture is left to open
        Banner villages = home.findViewById(R.id.beautyCountryBanner);
        // The banner's private images field is read by reflection; four villages are expected at
        // first.
        TestServer.idleUntil(() -> ((List<?>) ReflectionHelpers.getField(villages, "images")).size() == 4);
        ((JsonObject) ReflectionHelpers.getField(TestServer.server(), "db")).add("villages", new JsonArray());
        ((SmartRefreshLayout) home.findViewById(R.id.refreshLayout)).autoRefresh();
        TestServer.idleUntil(() -> ((List<?>) ReflectionHelpers.getField(villages, "images")).isEmpty());
    }

    @Test
    public void companyHomeShowsDetailsAndNewestNotices() {
        HomeActivity home = open("company");
        TestServer.idleUntil(() -> text(home, R.id.tvCompanyName).length() > 0);
        assertEquals("济南丰源农业科技有限公司", text(home, R.id.tvCompanyName));
        assertEquals("注册资金：500万元", text(home, R.id.tvRegisterCaital));
        assertEquals(View.GONE, home.findViewById(R.id.home_farm_land).getVisibility());
        RecyclerView notices = childList(home);
        TestServer.idleUntil(() -> notices.getAdapter().getItemCount() == 3);
        // newest first; a row opens its notice
        TestServer.idleUntil(() -> notices.findViewHolderForAdapterPosition(0) != null);
        shadowOf(app).clearNextStartedActivities();
        notices.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The clicked notice is passed under "entity" as a Serializable PushLogDTO.
        PushLogDTO shown = (PushLogDTO) shadowOf(app).getNextStartedActivity().getSerializableExtra("entity");
        assertEquals("干热风天气预警", shown.getPushName());
    }

    @Test
    public void assistHomeShowsTheServersBannerAndEndsItsRefresh() throws Exception {
        HomeActivity home = open("assist");
        List<Object> images = ReflectionHelpers.getField(home.findViewById(R.id.slider), "images");
        assertEquals(3, images.size());
        for (int i = 0; i < images.size(); i++) {
            // Image i is expected to be adv_images_url plus its 1-based index and ".png"; for
            // example, the third image ends in "3.png".
            assertEquals(home.getString(R.string.adv_images_url) + (i + 1) + ".png", images.get(i));
            // Replaces the base_url prefix with the address returned by TestServer.start(), so the
            // image is fetched from the test server and its content type checked.
            String onTestServer = ((String) images.get(i)).replace(home.getString(R.string.base_url), TestServer.start());
            assertEquals("image/png", new URL(onTestServer).openConnection().getContentType());
        }
        SmartRefreshLayout refresh = home.findViewById(R.id.refreshLayout);
        assertTrue(refresh.autoRefresh());
        // autoRefresh is expected to return true a second time, which is taken to mean the first
        // refresh has ended.
        assertTrue("the first refresh has ended", refresh.autoRefresh());
    }

    /** The AMap stand-in makes a new Geocoder per fix, so its answer is set for every Geocoder. */
    @Implements(Geocoder.class)
    public static class FixedGeocoder {
        /**
         * A static field applies to every Geocoder created. It is set in locatedIn before home
         * opens, and it keeps its value until it is set again.
         */
        static List<Address> found;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // The coordinates and maxResults are ignored; every lookup returns the same list.
            return found;
        }
    }

    /** Opens home for a user whose phone is located in the given district. */
    private HomeActivity locatedIn(String district) {
        // Both location permissions are granted so that the location request is not refused.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(36.68);
        fix.setLongitude(117.12);
        // The time is set to now, so the last-known location is current when home reads it.
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Address address = new Address(Locale.CHINA);
        address.setLocality("济南市");
        address.setSubLocality(district);
        FixedGeocoder.found = Collections.singletonList(address);
        // Opens home as gov after the location and the geocoder answer are in place.
        return open("gov");
    }

    @Test
    @Config(shadows = FixedGeocoder.class)
    public void weatherLineForTheLocatedDistrict() {
        HomeActivity home = locatedIn("历城区");
        TestServer.idleUntil(() -> text(home, R.id.tvWendu).length() > 0);
        assertEquals("晴", text(home, R.id.tvWeatherCondition));
        assertEquals("22℃", text(home, R.id.tvWendu));
        assertEquals("西南风", text(home, R.id.tvWindDirection));
        shadowOf(app).clearNextStartedActivities();
        home.findViewById(R.id.relBroadcast).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's debounce (static) enable clicks again
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(WeatherSearchActivity.class.getName(), next.getComponent().getClassName());
        // The located district is passed on as the weather screen's "city" extra.
        assertEquals("历城区", next.getStringExtra("city"));
    }

    @Test
    @Config(shadows = FixedGeocoder.class)
    public void unknownDistrictLeavesTheWeatherLineEmpty() {
        HomeActivity home = locatedIn("未知区");
        // Nothing arrives to wait for here, so the test idles for 1.5 s of wall time and then
        // checks that the defaults "--" and "" are still shown.
        long end = System.currentTimeMillis() + 1500;
        TestServer.idleUntil(() -> System.currentTimeMillis() > end);
        assertEquals("--", text(home, R.id.tvWeatherCondition));
        assertEquals("", text(home, R.id.tvWendu));
    }
}
