// Stand-in for AMap's LocalWeatherForecastResult (AMap's weather search asks AMap's own server; the
// stand-in asks the replacement server).
package com.amap.api.services.weather;

public class LocalWeatherForecastResult {
    private final LocalWeatherForecast forecastResult;

    LocalWeatherForecastResult(LocalWeatherForecast forecastResult) {
        this.forecastResult = forecastResult;
    }

    public LocalWeatherForecast getForecastResult() {
        return forecastResult;
    }
}
