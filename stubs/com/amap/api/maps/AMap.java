// Stand-in for AMap's AMap (the AMap SDK draws through native libraries that don't load here):
// the map a MapView shows. It keeps what is added to it and the camera (centred on Beijing at
// zoom 10 until moved), and passes the view's touches, taps and marker taps to the listeners set.
package com.amap.api.maps;

import android.graphics.Point;
import android.location.Location;
import android.view.MotionEvent;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.TileOverlayOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    private final MapView view;
    final List<Marker> markers = new ArrayList<>();
    final List<Polyline> polylines = new ArrayList<>();
    final List<Polygon> polygons = new ArrayList<>();
    final List<TileOverlayOptions> tileOverlays = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10);
    OnMapClickListener mapClickListener;
    OnMarkerClickListener markerClickListener;
    OnMapTouchListener mapTouchListener;
    private OnMyLocationChangeListener myLocationChangeListener;
    private AMapLocationClient locationClient;
    /** The last fix of "my location", drawn as a blue dot; null while there is none. */
    Location myLocation;

    AMap(MapView view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers, view);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, polylines, view);
        polylines.add(polyline);
        view.invalidate();
        return polyline;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(options, polygons, view);
        polygons.add(polygon);
        view.invalidate();
        return polygon;
    }

    /** Kept; the stand-in fetches and draws no tiles. */
    public void addTileOverlay(TileOverlayOptions options) {
        tileOverlays.add(options);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        // Only the update's zoom is used, clamped to 3–20, and the centre stays where it was in
        // this stub, unlike AMap, where an update such as newLatLng also moves the centre.
        camera = new CameraPosition(camera.target, Math.max(3, Math.min(20, update.zoom)));
        view.invalidate();
    }

    public Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight());
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** The markers whose point lies inside the map view. */
    public List<Marker> getMapScreenMarkers() {
        List<Marker> onScreen = new ArrayList<>();
        Projection projection = getProjection();
        for (Marker marker : markers) {
            Point p = projection.toScreenLocation(marker.getPosition());
            if (p.x >= 0 && p.y >= 0 && p.x <= view.getWidth() && p.y <= view.getHeight()) onScreen.add(marker);
        }
        return onScreen;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        mapTouchListener = listener;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationChangeListener = listener;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    /**
     * Turned on, the device's location (see AMapLocationClient) is shown and each fix goes to the
     * OnMyLocationChangeListener; MyLocationStyle's type says whether to locate once and whether to
     * centre the map on the fix. Failed fixes are not passed on.
     */
    public void setMyLocationEnabled(boolean enabled) {
        if (locationClient != null) locationClient.onDestroy();
        locationClient = null;
        myLocation = null;
        view.invalidate();
        if (!enabled) return;
        final int type = myLocationStyle.getMyLocationType();
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setNeedAddress(false);
        option.setOnceLocation(type <= 1);
        locationClient = new AMapLocationClient(view.getContext());
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (location.getErrorCode() != 0) return;
                myLocation = location;
                if (type >= 1 && type <= 4) {
                    camera = new CameraPosition(new LatLng(location.getLatitude(), location.getLongitude()), camera.zoom);
                }
                view.invalidate();
                if (myLocationChangeListener != null) myLocationChangeListener.onMyLocationChange(location);
            }
        });
        locationClient.startLocation();
    }
}
