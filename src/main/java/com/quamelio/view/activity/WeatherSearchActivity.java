/*
 * Shows current weather and a multi-day forecast for one city using the AMap weather search
 * service. initData picks the city from the launching intent, prepares two separate sets of text
 * views (the bound fields and the ones looked up in initViews), then starts a live query and a
 * forecast query that both report back to this activity as listener. onWeatherLiveSearched fills
 * both view sets from the live result. onWeatherForecastSearched stores the forecast and hands it
 * to showForecast, which builds one text block plus a WeatherEntity per day for the adapter,
 * through the list the two share.
 */
package com.quamelio.view.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.weather.LocalDayWeatherForecast;
import com.amap.api.services.weather.LocalWeatherForecast;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.quamelio.model.weather.WeatherEntity;
import com.quamelio.view.activity.common.TopBarBaseActivity;
import com.quamelio.view.adapter.weather.WeatherAdapter;

import java.util.ArrayList;
import java.util.List;

import jiyang.ag.map.R;

public class WeatherSearchActivity extends TopBarBaseActivity implements WeatherSearch.OnWeatherSearchListener {
    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.tvNowTempt)
    TextView tvNowTempt;
    @BindView(R.id.tvNowCondition)
    TextView tvNowCondition;
    @BindView(R.id.tvNowWind)
    TextView tvNowWind;
    @BindView(R.id.tvNowHumidity)
    TextView tvNowHumidity;
    @BindView(R.id.tvNowPublicDate)
    TextView tvNowPublicDate;
    @BindView(R.id.tvForcastDate)
    TextView tvForcastDate;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Both query methods overwrite weatherQuery and weatherSearch, so each call replaces the
     * references kept from the previous one.
     */
    private WeatherSearchQuery weatherQuery;
    private WeatherSearch weatherSearch;
    private LocalWeatherLive liveWeather;
    private LocalWeatherForecast forecastWeather;
    private TextView reportTime1Text;
    private TextView reportTime2Text;
    private TextView weatherText;
    private TextView tempText;
    private TextView windText;
    private TextView humidityText;
    private TextView forecastText;
    /**
     * Set only from a forecast result with at least one day, just before showForecast iterates it.
     */
    private List<LocalDayWeatherForecast> dayForecasts = null;
    /**
     * Default city for both queries, kept unless the intent carries a non-empty "city" extra; it
     * is also written into both city views.
     */
    private String cityName = "北京市";
    WeatherAdapter adapter;
    /**
     * Same list instance the adapter is constructed with; showForecast appends to it, and nothing
     * in this class removes entries.
     */
    private List<WeatherEntity> weatherEntities = new ArrayList<>();

    /**
     * Looks up the second set of text views by id and shows the city name at once, before any
     * search result arrives; the callbacks write into these fields, so this must run before them.
     */
    private void initViews() {
        TextView cityText = findViewById(R.id.city);
        cityText.setText(cityName);
        forecastText = findViewById(R.id.forecast);
        reportTime1Text = findViewById(R.id.reporttime1);
        reportTime2Text = findViewById(R.id.reporttime2);
        weatherText = findViewById(R.id.weather);
        tempText = findViewById(R.id.temp);
        windText = findViewById(R.id.wind);
        humidityText = findViewById(R.id.humidity);
    }

    /**
     * 天气预报查询
     */
    private void searchForecast() {
        // Forecast and live searches differ only in the query type: each builds a fresh
        // WeatherSearch, registers this activity and starts an asynchronous search whose result
        // comes back through onWeatherForecastSearched.
        weatherQuery = new WeatherSearchQuery(cityName, WeatherSearchQuery.WEATHER_TYPE_FORECAST);
        weatherSearch = new WeatherSearch(this);
        weatherSearch.setOnWeatherSearchListener(this);
        weatherSearch.setQuery(weatherQuery);
        weatherSearch.searchWeatherAsyn();
    }

    /**
     * 天气实时查询
     */
    private void searchLive() {
        // Same steps as searchForecast with the live type, so the result arrives in
        // onWeatherLiveSearched instead.
        weatherQuery = new WeatherSearchQuery(cityName, WeatherSearchQuery.WEATHER_TYPE_LIVE);
        weatherSearch = new WeatherSearch(this);
        weatherSearch.setOnWeatherSearchListener(this);
        weatherSearch.setQuery(weatherQuery);
        weatherSearch.searchWeatherAsyn();
    }

    /**
     * 填充天气预报数据
     */
    private void showForecast() {
        // Reads forecastWeather and dayForecasts, which onWeatherForecastSearched sets from a
        // non-empty result right before calling this.
        reportTime2Text.setText(forecastWeather.getReportTime()+"发布");
        tvForcastDate.setText(forecastWeather.getReportTime()+"发布");
        // Collects one block per day, each ending in a blank line, and sets it on forecastText
        // once after the loop.
        String forecastString = "";
        for (int i = 0; i < dayForecasts.size(); i++) {
            WeatherEntity weatherEntity = new WeatherEntity();
            LocalDayWeatherForecast dayForecast = dayForecasts.get(i);
            String week = null;
            // getWeek is parsed as a number and 1 to 7 map to Monday through Sunday labels, e.g.
            // "3" becomes 周三. Any other number leaves week null, which then appears as "null" in
            // the text, and a non-numeric value makes Integer.valueOf throw.
            switch (Integer.valueOf(dayForecast.getWeek())) {
                case 1:
                    week = "周一";
                    break;
                case 2:
                    week = "周二";
                    break;
                case 3:
                    week = "周三";
                    break;
                case 4:
                    week = "周四";
                    break;
                case 5:
                    week = "周五";
                    break;
                case 6:
                    week = "周六";
                    break;
                case 7:
                    week = "周日";
                    break;
                default:
                    break;
            }
            // Day temperature left-aligned and night temperature right-aligned, each padded to
            // three characters: day "25" and night "8" give "25°/ 8°".
            String temperatureStr = String.format("%-3s/%3s", dayForecast.getDayTemp() + "°", dayForecast.getNightTemp() + "°");
            forecastString = forecastString + dayForecast.getDate() + "  " + week + "                       " + temperatureStr + "\n\n";
            weatherEntity.setCondition(dayForecast.getDayWeather());
            weatherEntity.setDate(dayForecast.getDate());
            weatherEntity.setWeek(week);
            weatherEntity.setMaxTept(dayForecast.getDayTemp());
            weatherEntity.setMinTemp(dayForecast.getNightTemp());
            weatherEntity.setWindDiretion(dayForecast.getDayWindDirection());
            weatherEntity.setWindLevel(dayForecast.getDayWindPower());
            weatherEntity.setCondition(dayForecast.getDayWeather());
            weatherEntity.setConditionNight(dayForecast.getNightWeather());
            weatherEntity.setTempDay(dayForecast.getDayTemp());
            weatherEntity.setTempNight(dayForecast.getNightTemp());
            // setData is handed the same list instance again after each day is added.
            weatherEntities.add(weatherEntity);
            adapter.setData(weatherEntities);
        }
        forecastText.setText(forecastString);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getIntent() != null) {
            String city = getIntent().getStringExtra("city");
            // A missing or empty extra keeps the default cityName.
            if (!TextUtils.isEmpty(city)) {
                this.cityName = city;
            }
        }
        setTitleText("天气预报");
        setNavigation(R.drawable.nav_back, new ActionCallback() {
            @Override
            public void onAction() {
                WeatherSearchActivity.this.finish();
            }
        });
        // Views are looked up before either search starts, since both callbacks write into them;
        // the searches run asynchronously and are handled in the listener methods below.
        initViews();
        searchLive();
        searchForecast();
        // Built over weatherEntities, the list showForecast later appends to.
        adapter = new WeatherAdapter(weatherEntities, this);
        adapter.setOnItemClickListener(new WeatherAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, WeatherEntity msg) {

            }
        });
        recyclerView.setAdapter(adapter);
        // A one-column grid, so each forecast day takes a full row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.weather_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields once the base class's onCreate has returned.
        ButterKnife.bind(this);
    }

    @Override
    public void onWeatherForecastSearched(LocalWeatherForecastResult result, int rCode) {
        // Only rCode 1000 is handled; any other code, or a result without at least one day, leaves
        // the forecast views unchanged.
        if (rCode == 1000) {
            if (result != null && result.getForecastResult() != null
                    && result.getForecastResult().getWeatherForecast() != null
                    && result.getForecastResult().getWeatherForecast().size() > 0) {
                forecastWeather = result.getForecastResult();
                dayForecasts = forecastWeather.getWeatherForecast();
                showForecast();
            }
        }
    }

    @Override
    public void onWeatherLiveSearched(LocalWeatherLiveResult result, int rCode) {
        // Only rCode 1000 with a non-null live result updates the views; otherwise they keep their
        // previous text.
        if (rCode == 1000) {
            if (result != null && result.getLiveResult() != null) {
                liveWeather = result.getLiveResult();
                // Both view sets get the same values with different spacing, e.g. wind direction
                // "东北" and power "3" give "东北风     3级" in windText and "东北风 3级" in tvNowWind.
                reportTime1Text.setText(liveWeather.getReportTime() + "发布");
                weatherText.setText(liveWeather.getWeather());
                tempText.setText(liveWeather.getTemperature() + "°");
                windText.setText(liveWeather.getWindDirection() + "风     " + liveWeather.getWindPower() + "级");
                humidityText.setText("湿度         " + liveWeather.getHumidity() + "%");
                tvCity.setText(cityName);
                tvNowTempt.setText(liveWeather.getTemperature() + "°");
                tvNowCondition.setText(liveWeather.getWeather());
                tvNowWind.setText(liveWeather.getWindDirection() + "风 " + liveWeather.getWindPower() + "级");
                tvNowHumidity.setText("湿度" + " " + liveWeather.getHumidity() + "%");
                tvNowPublicDate.setText(liveWeather.getReportTime() + "发布");
            }
        }
    }
}
