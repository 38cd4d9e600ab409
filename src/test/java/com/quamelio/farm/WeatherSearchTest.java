/*
 * Opens the weather screen with a city extra. A district the server knows should fill in the
 * current conditions and a four-day list, while an unknown city should leave the screen empty. The
 * screen's own result for the unknown city can't be observed, so a separate WeatherSearch for the
 * same city runs with its own listener. The unknown screen is checked only after that search has
 * returned its code.
 */
package com.quamelio.farm;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.quamelio.TestServer;
import com.quamelio.view.activity.WeatherSearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

import jiyang.ag.map.R;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class WeatherSearchTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    private WeatherSearchActivity open(String city) {
        // The city goes under the "city" key, the same key HomeActivityTest expects when home
        // opens this screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeatherSearchActivity.class).putExtra("city", city);
        return Robolectric.buildActivity(WeatherSearchActivity.class, intent).setup().get();
    }

    private static String text(WeatherSearchActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void forecastOfAKnownDistrictAndOfAnUnknownCity() {
        // The unknown screen is opened first, so its request is already in flight while the test
        // waits on the known one.
        WeatherSearchActivity unknown = open("火星市");
        final WeatherSearchActivity known = open("历城区");
        final RecyclerView days = known.findViewById(R.id.recyclerView);
        // Both the day count and the current temperature are waited on, since either may arrive
        // first.
        TestServer.idleUntil(() -> days.getAdapter().getItemCount() == 4 && text(known, R.id.tvNowTempt).length() > 0);
        assertEquals("历城区", text(known, R.id.tvCity));
        assertEquals("22°", text(known, R.id.tvNowTempt));
        assertEquals("晴", text(known, R.id.tvNowCondition));

        // the server refuses the unknown city: once it has answered, the screen stays empty
        final AtomicInteger code = new AtomicInteger();
        WeatherSearch probe = new WeatherSearch(unknown);
        probe.setQuery(new WeatherSearchQuery("火星市", WeatherSearchQuery.WEATHER_TYPE_FORECAST));
        probe.setOnWeatherSearchListener(new WeatherSearch.OnWeatherSearchListener() {
            // Left empty because the query asks for the forecast type only.
            public void onWeatherLiveSearched(LocalWeatherLiveResult result, int rCode) {
            }

            public void onWeatherForecastSearched(LocalWeatherForecastResult result, int rCode) {
                code.set(rCode);
            }
        });
        probe.searchWeatherAsyn();
        TestServer.idleUntil(() -> code.get() != 0);
        assertEquals(1901, code.get());
        // By the time the probe has answered, the unknown screen is expected to have an empty list
        // and no temperature.
        assertEquals(0, ((RecyclerView) unknown.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals("", text(unknown, R.id.tvNowTempt));
    }
}
