/*
 * Serializable record of one day's weather: date and weekday, day and night condition and
 * temperature, high and low, humidity, and wind direction and level. Every value, numbers
 * included, is kept as a String, so callers must parse and check them before doing any arithmetic.
 */
package com.quamelio.model.weather;

import java.io.Serializable;

public class WeatherEntity implements Serializable {

    private String condition;

    private String conditionNight;

    private String date;

    private String humidity;

    /**
     * The getter and setter names mirror this field's spelling exactly, so any code that binds
     * properties by name depends on it, and the same holds for windDiretion.
     */
    private String maxTept;

    private String minTemp;

    /**
     * tempDay and tempNight are stored separately from maxTept and minTemp, and nothing here
     * relates one pair to the other.
     */
    private String tempDay;

    private String tempNight;

    /**
     * week is held apart from date and is not derived from it here, so the two can disagree.
     */
    private String week;

    private String windDiretion;

    private String windLevel;

    public String getCondition() {
        return condition;
    }

    public String getConditionNight() {
        return conditionNight;
    }

    public String getDate() {
        return date;
    }

    public String getHumidity() {
        return humidity;
    }

    public String getMaxTept() {
        return maxTept;
    }

    public String getMinTemp() {
        return minTemp;
    }

    public String getTempDay() {
        return tempDay;
    }

    public String getTempNight() {
        return tempNight;
    }

    public String getWeek() {
        return week;
    }

    public String getWindDiretion() {
        return windDiretion;
    }

    public String getWindLevel() {
        return windLevel;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setConditionNight(String conditionNight) {
        this.conditionNight = conditionNight;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public void setMaxTept(String maxTept) {
        this.maxTept = maxTept;
    }

    public void setMinTemp(String minTemp) {
        this.minTemp = minTemp;
    }

    public void setTempDay(String tempDay) {
        this.tempDay = tempDay;
    }

    public void setTempNight(String tempNight) {
        this.tempNight = tempNight;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public void setWindDiretion(String windDiretion) {
        this.windDiretion = windDiretion;
    }

    public void setWindLevel(String windLevel) {
        this.windLevel = windLevel;
    }

}
