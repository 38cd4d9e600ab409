// Stand-in for AMap's AMapLocationClient (AMap's location SDK asks AMap's servers and the device;
// the stand-in asks Android's LocationManager): startLocation reports the newest last known fix of
// the GPS, network and passive providers, then (unless once and already fixed) each update of the
// mode's providers. With no fix and no provider to listen to (location off, or no permission) it
// reports error code 12. Reports arrive on the main thread; addresses come from Android's Geocoder
// on a worker thread.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class AMapLocationClient {
    private final Context context;
    private final LocationManager manager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (option.isOnceLocation()) stopLocation();
            report(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        stopLocation();
        Location last = null;
        boolean listening = false;
        AMapLocationClientOption.AMapLocationMode mode = option.getLocationMode();
        String[] providers = mode == AMapLocationClientOption.AMapLocationMode.Battery_Saving
                ? new String[]{LocationManager.NETWORK_PROVIDER}
                : mode == AMapLocationClientOption.AMapLocationMode.Device_Sensors
                ? new String[]{LocationManager.GPS_PROVIDER}
                : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER,
                    LocationManager.PASSIVE_PROVIDER}) {
                Location fix = manager.getLastKnownLocation(provider);
                if (fix != null && (last == null || fix.getTime() > last.getTime())) last = fix;
            }
            for (int i = 0; i < providers.length && (last == null || !option.isOnceLocation()); i++) {
                if (manager.isProviderEnabled(providers[i])) {
                    manager.requestLocationUpdates(providers[i], option.getInterval(), 0, updates, Looper.getMainLooper());
                    listening = true;
                }
            }
        } catch (SecurityException | IllegalArgumentException e) {
            // No location permission (or no such provider): only what was found so far counts.
        }
        if (last != null) {
            report(last);
        } else if (!listening) {
            final AMapLocation failure = new AMapLocation("lbs");
            failure.setErrorCode(12);
            failure.setErrorInfo("缺少定位权限或定位服务未开启");
            handler.post(() -> deliver(failure));
        }
    }

    public void stopLocation() {
        manager.removeUpdates(updates);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void report(Location fix) {
        final AMapLocation location = new AMapLocation(fix);
        if (!option.isNeedAddress()) {
            handler.post(() -> deliver(location));
            return;
        }
        new Thread(() -> {
            try {
                List<Address> found = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    Address a = found.get(0);
                    location.setCity(a.getLocality() == null ? "" : a.getLocality());
                    location.setDistrict(a.getSubLocality() == null ? "" : a.getSubLocality());
                    location.setAddress(a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0)
                            : location.getCity() + location.getDistrict() + (a.getThoroughfare() == null ? "" : a.getThoroughfare()));
                }
            } catch (Exception e) {
                // No geocoder answer: the fix goes on without an address.
            }
            handler.post(() -> deliver(location));
        }).start();
    }

    private void deliver(AMapLocation location) {
        if (listener != null) listener.onLocationChanged(location);
    }
}
