// Stand-in for AMap's LocalWeatherLive (AMap's weather search asks AMap's own server; the stand-in
// asks the replacement server): a city's weather now, as the server's /weather/live "data" gives it.
package com.amap.api.services.weather;

public class LocalWeatherLive {
    private String weather;
    private String temperature;
    private String windDirection;
    private String windPower;
    private String humidity;
    private String reportTime;

    public String getWeather() {
        return weather;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getWindDirection() {
        return windDirection;
    }

    public String getWindPower() {
        return windPower;
    }

    public String getHumidity() {
        return humidity;
    }

    public String getReportTime() {
        return reportTime;
    }
}
