// Stand-in for AMap's MapView (the AMap SDK draws through native libraries that don't load here):
// a plain view that draws the map's polygons, lines, markers and "my location" dot (no tiles) in
// the Projection's Web Mercator, and turns touches into the AMap's events: every touch goes to the
// OnMapTouchListener; a tap on a marker's picture goes to the OnMarkerClickListener, a tap elsewhere
// to the OnMapClickListener; one finger pans (while scroll gestures are on), two fingers zoom.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.Polyline;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaleDetector;
    private final int touchSlop;
    private float downX, downY, lastX, lastY;
    private boolean moved;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float zoom = map.camera.zoom + (float) (Math.log(detector.getScaleFactor()) / Math.log(2));
                map.moveCamera(CameraUpdateFactory.zoomTo(zoom));
                return true;
            }
        });
    }

    public AMap getMap() {
        return map;
    }

    /** The stand-in keeps no state of its own across the activity's life; these are for the callers. */
    public void onCreate(Bundle savedInstanceState) {
    }

    /**
     * Empty here, while AMap's own MapView expects onResume and onPause from the activity to
     * resume and pause its map rendering.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Here it only turns off the location dot, while AMap's own MapView frees the whole map and
     * its resources in onDestroy.
     */
    public void onDestroy() {
        map.setMyLocationEnabled(false);
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /** Where a marker's picture (or a 24dp circle, for a marker without one) lies on screen. */
    private RectF markerBounds(Marker marker, Projection projection) {
        Point p = projection.toScreenLocation(marker.getPosition());
        Bitmap icon = marker.getIcon() == null ? null : marker.getIcon().getBitmap(getContext());
        float w = icon == null ? dp(24) : icon.getWidth();
        float h = icon == null ? dp(24) : icon.getHeight();
        float left = p.x - marker.getAnchorU() * w;
        float top = p.y - marker.getAnchorV() * h;
        return new RectF(left, top, left + w, top + h);
    }

    private Path path(List<LatLng> points, Projection projection, boolean close) {
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            Point p = projection.toScreenLocation(points.get(i));
            if (i == 0) path.moveTo(p.x, p.y);
            else path.lineTo(p.x, p.y);
        }
        if (close) path.close();
        return path;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFE8EEDC);
        Projection projection = map.getProjection();
        for (Polygon polygon : map.polygons) {
            Path path = path(polygon.getPoints(), projection, true);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(polygon.getFillColor());
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(polygon.getStrokeWidth());
            paint.setColor(0xFF000000);
            canvas.drawPath(path, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        for (Polyline polyline : map.polylines) {
            paint.setStrokeWidth(polyline.getWidth());
            paint.setColor(polyline.getColor());
            canvas.drawPath(path(polyline.getPoints(), projection, false), paint);
        }
        paint.setStyle(Paint.Style.FILL);
        for (Marker marker : map.markers) {
            if (!marker.isVisible()) continue;
            RectF bounds = markerBounds(marker, projection);
            if (marker.getIcon() != null) {
                canvas.drawBitmap(marker.getIcon().getBitmap(getContext()), null, bounds, null);
            } else {
                paint.setColor(0xFFE53935);
                canvas.drawOval(bounds, paint);
            }
        }
        if (map.myLocation != null) {
            Point p = projection.toScreenLocation(new LatLng(map.myLocation.getLatitude(), map.myLocation.getLongitude()));
            paint.setColor(0xFF1E88E5);
            canvas.drawCircle(p.x, p.y, dp(6), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (map.mapTouchListener != null) map.mapTouchListener.onTouch(event);
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                moved = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                moved = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) moved = true;
                if (moved && event.getPointerCount() == 1 && map.getUiSettings().isScrollGesturesEnabled()) {
                    LatLng target = map.getProjection().fromScreen(getWidth() / 2.0 + lastX - event.getX(),
                            getHeight() / 2.0 + lastY - event.getY());
                    map.camera = new CameraPosition(target, map.camera.zoom);
                    invalidate();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (!moved) tap(event.getX(), event.getY());
                break;
        }
        return true;
    }

    /** The topmost visible marker under the tap gets it; with none, the map does. */
    private void tap(float x, float y) {
        Projection projection = map.getProjection();
        List<Marker> markers = new ArrayList<>(map.markers);
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            if (marker.isVisible() && markerBounds(marker, projection).contains(x, y)) {
                if (map.markerClickListener != null) map.markerClickListener.onMarkerClick(marker);
                return;
            }
        }
        if (map.mapClickListener != null) map.mapClickListener.onMapClick(projection.fromScreen(x, y));
    }
}
