// Stand-in for AMap's WeatherSearch (AMap's weather search asks AMap's own server): asks the
// replacement server named by the system property "amap.server", else by the app's manifest
// meta-data "amap.stub.server", at GET weather/live?city= or weather/forecast?city= on a worker
// thread, and answers on the main thread: rCode 1000 with the result, 1901 with a null result when
// the server refuses the city (e.g. 城市不存在), 1806 with a null result when there is no answer.
package com.amap.api.services.weather;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Reads the listener, query type and city when searchWeatherAsyn is called, so setQuery must come
 * first and later setter calls don't reach a search already running. Each call opens its own
 * thread and connection with 10-second timeouts, and any failure to connect, read or parse gives
 * 1806. With no listener set, the answer is dropped on the main thread.
 */
public class WeatherSearch {
    public interface OnWeatherSearchListener {
        void onWeatherLiveSearched(LocalWeatherLiveResult result, int rCode);

        void onWeatherForecastSearched(LocalWeatherForecastResult result, int rCode);
    }

    private final Context context;
    private OnWeatherSearchListener listener;
    private WeatherSearchQuery query;

    public WeatherSearch(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setOnWeatherSearchListener(OnWeatherSearchListener listener) {
        this.listener = listener;
    }

    public void setQuery(WeatherSearchQuery query) {
        this.query = query;
    }

    public void searchWeatherAsyn() {
        final OnWeatherSearchListener l = listener;
        final boolean live = query.getType() == WeatherSearchQuery.WEATHER_TYPE_LIVE;
        final String server = server();
        final String city = query.getCity() == null ? "" : query.getCity();
        new Thread(() -> {
            Object data = null;
            int rCode;
            try {
                if (server == null) throw new IOException("no weather server set");
                URL url = new URL(server + (server.endsWith("/") ? "" : "/") + (live ? "weather/live" : "weather/forecast")
                        + "?city=" + URLEncoder.encode(city, "UTF-8"));
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                InputStream in = connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream();
                JsonObject body = new JsonParser().parse(new InputStreamReader(in, "UTF-8")).getAsJsonObject();
                connection.disconnect();
                if (body.get("status").getAsInt() == 0) {
                    data = new Gson().fromJson(body.get("data"), live ? LocalWeatherLive.class : LocalWeatherForecast.class);
                    rCode = 1000;
                } else {
                    rCode = 1901;
                }
            } catch (Exception e) {
                rCode = 1806;
            }
            final Object found = data;
            final int code = rCode;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (l == null) return;
                if (live) {
                    l.onWeatherLiveSearched(found == null ? null : new LocalWeatherLiveResult((LocalWeatherLive) found), code);
                } else {
                    l.onWeatherForecastSearched(found == null ? null : new LocalWeatherForecastResult((LocalWeatherForecast) found), code);
                }
            });
        }).start();
    }

    private String server() {
        String server = System.getProperty("amap.server");
        if (server != null) return server;
        try {
            Bundle meta = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return meta == null ? null : meta.getString("amap.stub.server");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
