// Stand-in for AMap's LocalWeatherForecast (AMap's weather search asks AMap's own server; the
// stand-in asks the replacement server): a city's forecast, as the server's /weather/forecast
// "data" gives it.
package com.amap.api.services.weather;

import java.util.ArrayList;
import java.util.List;

public class LocalWeatherForecast {
    private String reportTime;
    private List<LocalDayWeatherForecast> casts = new ArrayList<>();

    public String getReportTime() {
        return reportTime;
    }

    public List<LocalDayWeatherForecast> getWeatherForecast() {
        return casts;
    }
}
