// Stand-in for AMap's LocalWeatherLiveResult (AMap's weather search asks AMap's own server; the
// stand-in asks the replacement server).
package com.amap.api.services.weather;

public class LocalWeatherLiveResult {
    private final LocalWeatherLive liveResult;

    LocalWeatherLiveResult(LocalWeatherLive liveResult) {
        this.liveResult = liveResult;
    }

    public LocalWeatherLive getLiveResult() {
        return liveResult;
    }
}
