// Stand-in for AMap's LocalDayWeatherForecast (AMap's weather search asks AMap's own server; the
// stand-in asks the replacement server): one day of a forecast; week is "1" (Monday) to "7".
package com.amap.api.services.weather;

public class LocalDayWeatherForecast {
    private String date;
    private String week;
    private String dayWeather;
    private String nightWeather;
    private String dayTemp;
    private String nightTemp;
    private String dayWindDirection;
    private String dayWindPower;

    public String getDate() {
        return date;
    }

    public String getWeek() {
        return week;
    }

    public String getDayWeather() {
        return dayWeather;
    }

    public String getNightWeather() {
        return nightWeather;
    }

    public String getDayTemp() {
        return dayTemp;
    }

    public String getNightTemp() {
        return nightTemp;
    }

    public String getDayWindDirection() {
        return dayWindDirection;
    }

    public String getDayWindPower() {
        return dayWindPower;
    }
}
