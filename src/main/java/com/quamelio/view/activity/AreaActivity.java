/*
 * Lets the user outline a land plot on a tiled map and tag named attachment points inside it, then
 * hands the outline and attachments as JSON to an upload screen. While the shape is open, map taps
 * add vertices through addPoint; a tap on the first vertex closes it, and later taps open the
 * attachment dialog instead. Three index-aligned lists (pointList, latLngList, pointMarkers) hold
 * vertices at even indices and midpoints at odd indices, and the perimeter polyline follows the
 * same order. Every add, drag or undo must therefore change all of them at the same index.
 * Perimeter and area labels are recomputed from the polyline and polygon after each change.
 */
package com.quamelio.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quamelio.common.utils.StatusBarUtils2;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.TileOverlayOptions;
import com.amap.api.maps.model.UrlTileProvider;
import com.google.gson.Gson;
import com.quamelio.common.utils.ToastUtils;
import com.quamelio.model.MyLatLng;
import com.quamelio.model.map.BelongEntity;
import com.quamelio.model.map.LandShape;
import com.quamelio.view.activity.farm.VideoPlayActivity1;
import com.quamelio.view.activity.map.AreaUploadWebActivity;
import com.quamelio.view.customview.dialog.AreaUploadDialog;

import java.math.BigDecimal;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import jiyang.ag.map.R;

/**
 * Implements the location-change callback only to set the camera zoom on each successful fix; map
 * listeners are wired by initMap, called from onCreate.
 */
public class AreaActivity extends AppCompatActivity implements AMap.OnMyLocationChangeListener {
    @BindView(R.id.opsLayout)
    LinearLayout opsLayout;
    @BindView(R.id.btnUpload)
    public Button btnUpload;

    UiSettings uiSettings;
    private TextureMapView mapView;
    private AMap aMap; // 地图对象
    /* 所有点集合 */
    private List<MyLatLng> pointList = new ArrayList<>();
    /* 用于显示的边界区域点集合 */
    private List<LatLng> latLngList = new ArrayList<>();
    /**
     * Holds the marker for each pointList entry at the same index: vertices use big_round and
     * midpoints use location_marker. After n vertices of an open shape all three lists hold 2n-1
     * entries, so 3 vertices give 5.
     */
    private List<Marker> pointMarkers = new ArrayList<>();// 多边形点的标记
    /**
     * Once true, map taps add attachments instead of points, and each point list ends with the
     * closing midpoint between the last vertex and vertex 0.
     */
    private boolean polygonClosed = false;
    /**
     * Its points follow latLngList index for index; once closed it also ends with a repeat of
     * vertex 0 so the closing edge is measured. Null until the first point is added and after a
     * full reset.
     */
    private Polyline perimeterLine;//周长线段
    private Polygon areaPolygon;//地块多边形
    /**
     * Styled by applyPolygonStyle and used only for the first addPolygon call. It is replaced
     * whenever the polygon is removed, since addAll on the old object would otherwise carry the
     * earlier points into the next close.
     */
    private PolygonOptions polygonOptions = new PolygonOptions();
    private Marker draggedMarker;// 正在拖动的Marker
    /**
     * Index into the three point lists of the vertex being dragged, or -1 when the last touch-down
     * hit no point.
     */
    private int selectedIndex;
    private TextView perimeterText;
    private TextView areaText;
    float perimeter = 0f;//周长
    float area = 0f;//面积
    /**
     * Compared in metres against the truncated distance, so a touch counts only when it lands less
     * than 5 m from a point.
     */
    private int hitRadius = 5;  // 定位点触摸范围
    private int locateZoom = 16;  // 地图缩放大小
    /**
     * Parsed by Color.parseColor in #AARRGGBB form as the fill of the closed polygon.
     */
    private String fillColorHex = "#61FFFF00";
    /**
     * Index-aligned with belongEntities, so undo can pop the newest marker and its entity
     * together.
     */
    private List<Marker> belongMarkers = new ArrayList<>();
    private List<BelongEntity> belongEntities = new ArrayList<>();

    private PolygonOptions spareOptions = new PolygonOptions();

    /**
     * Plain average of latitude and longitude, not a geodesic midpoint; for example (30.0, 120.0)
     * and (31.0, 121.0) give (30.5, 120.5).
     */
    private LatLng midpoint(LatLng p1, LatLng p2) {
        return new LatLng((p1.latitude + p2.latitude) / 2, (p1.longitude + p2.longitude) / 2);
    }

    /**
     * 计算多边形面积（平方千米）
     */
    private BigDecimal calculateArea(List<LatLng> points) {
        // 地球半径乘以角度转弧度系数
        double R = 6378137 * (Math.PI / 180);

        // Projects each point to metres as x = lon·R·cos(lat), y = lat·R, where R is metres per
        // degree on a 6378137 m sphere, then applies the shoelace formula.
        double area = 0;
        // Fewer than three points enclose no area, so the result is zero.
        if (3 > points.size()) {
            return new BigDecimal(0);
        }

        // Each consecutive pair adds x_i·y_{i+1} − x_{i+1}·y_i.
        for (int i = 0; i < (points.size() - 1); i++) {
            LatLng p1 = points.get(i);
            LatLng p2 = points.get(i + 1);
            area += p1.longitude * R * Math.cos(p1.latitude * (Math.PI / 180)) * p2.latitude * R - p2.longitude * R
                    * Math.cos(p2.latitude * (Math.PI / 180)) * p1.latitude * R;
        }

        // Adds the closing pair from last to first. A list that already repeats its first point at
        // the end only adds a zero term here.
        LatLng last = points.get(points.size() - 1);
        LatLng first = points.get(0);
        area += last.longitude * R * Math.cos(last.latitude * (Math.PI / 180)) * first.latitude * R - first.longitude
                * R * Math.cos(first.latitude * (Math.PI / 180)) * last.latitude * R;

        // abs makes the result independent of winding direction. For projected corners (0,0),
        // (100,0), (100,100), (0,100), the sum is 20000, half is 10000 m², and the result is 0.01
        // km². new BigDecimal(double) keeps the full binary expansion, so the shown value carries
        // many digits.
        BigDecimal finalArea = new BigDecimal(Math.abs(area) / 2);
        BigDecimal squareMetresPerSquareKilometre = new BigDecimal(1000000);
        // Dividing by a power of ten always terminates, so this divide without a scale cannot
        // throw.
        return finalArea.divide(squareMetresPerSquareKilometre);
    }

    /**
     * 添加一个标记点
     */
    private void addPoint(LatLng point) {
        // The first point becomes vertex 0 with state 1. Calling updatePerimeterLine with p2 null
        // only creates the line.
        if (pointList.size() == 0) {
            // 添加边界点
            MarkerOptions options = new MarkerOptions();
            options.position(point).draggable(false).visible(true);
            Marker marker = aMap.addMarker(options);
            marker.setObject(pointList.size() + 1);
            // 给定位点设置不同的颜色
            marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.big_round));
            marker.setAnchor(0.5f, 0.5f);
            pointList.add(new MyLatLng(point, 1));
            latLngList.add(point);
            pointMarkers.add(marker);
            updatePerimeterLine(point, null);
        } else {
            // On closing, the point passed is vertex 0's position. The new midpoint therefore lies
            // halfway between the last vertex and vertex 0 and is appended at an odd index, which
            // makes the list size even.
            if (polygonClosed) {//如果多边形已闭合 只增加中间点
                MarkerOptions middleOptions = new MarkerOptions();
                LatLng middlePoint = new LatLng((point.latitude + pointList.get(pointList.size() - 1).getLatLng().latitude) / 2,
                        (point.longitude + pointList.get(pointList.size() - 1).getLatLng().longitude) / 2);
                middleOptions.position(middlePoint).draggable(false).visible(true);
                Marker marker = aMap.addMarker(middleOptions);
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker));
                marker.setAnchor(0.5f, 0.5f);
                pointList.add(new MyLatLng(middlePoint, 0));
                latLngList.add(middlePoint);
                pointMarkers.add(marker);

                // Passes the closing midpoint and vertex 0, so the line gains the closing edge and
                // ends back at its start.
                updatePerimeterLine(latLngList.get(latLngList.size() - 1), latLngList.get(0));
            } else {// 如果多边形未闭合
                // Appends the midpoint first and then the vertex, keeping midpoints at odd and
                // vertices at even indices. With one vertex, a tap adds a midpoint at index 1 and
                // a vertex at index 2.
                for (int i = 0; i < 2; i++) {
                    MarkerOptions options = new MarkerOptions();
                    if (i == 0) {//取中间点
                        LatLng middle = new LatLng((point.latitude + pointList.get(pointList.size() - 1).getLatLng().latitude) / 2,
                                (point.longitude + pointList.get(pointList.size() - 1).getLatLng().longitude) / 2);
                        options.position(middle).draggable(false).visible(true);
                        pointList.add(new MyLatLng(middle, 0));
                        latLngList.add(middle);
                    } else {
                        options.position(point).draggable(false).visible(true);
                        pointList.add(new MyLatLng(point, 1));
                        latLngList.add(point);
                    }
                    Marker marker = aMap.addMarker(options);
                    marker.setAnchor(0.5f, 0.5f);
                    if (i == 1) {
                        marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.big_round));
                    } else {
                        marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker));
                    }

                    pointMarkers.add(marker);
                }
                // Passes the two new entries; updatePerimeterLine skips either one if that
                // coordinate is already on the line.
                updatePerimeterLine(latLngList.get(latLngList.size() - 2), latLngList.get(latLngList.size() - 1));
            }
        }
    }

    /**
     * 添加附属物标记
     */
    private void addBelongMarker(LatLng point, String name) {
        // The icon is rendered from a view showing the name. The marker and its entity are
        // appended in the same call so both lists stay aligned.
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(point);
        markerOptions.icon(BitmapDescriptorFactory.fromView(createBelongView(name)));
        Marker marker = aMap.addMarker(markerOptions);
        marker.setAnchor(0.5f, 0.5f);

        belongMarkers.add(marker);

        BelongEntity belongEntity = new BelongEntity();
        belongEntity.setName(name);
        // Coordinates are stored as strings because they go into the JSON sent by uploadArea.
        belongEntity.setLat(String.valueOf(point.latitude));
        belongEntity.setLng(String.valueOf(point.longitude));

        belongEntities.add(belongEntity);
    }

    /**
     * 根据点击的地理坐标，找到周围可以拖动的点
     */
    private int findNearbyPointIndex(LatLng point) {
        // Linear scan that returns the first index within hitRadius, so where points overlap the
        // earlier entry wins; returns -1 when no point is near.
        for (int i = 0; i < pointList.size(); i++) {
            float distance = AMapUtils.calculateLineDistance(point, pointList.get(i).getLatLng());
            if ((int) distance < hitRadius) {
                return i;
            }
        }
        return -1;
    }

    private void updatePerimeterLine(LatLng p1, LatLng p2) {
        // The first call only creates the line from p1 and skips the perimeter update, which is
        // why addPoint may pass null as p2 then.
        if (perimeterLine == null) {// 初始化多边形周长线条
            perimeterLine = aMap.addPolyline(new PolylineOptions().add(p1).width(1).color(Color.parseColor("#ffffff")));
            perimeterLine.setZIndex(9999);
        } else {// 点不在多边形数据集中则添加
            List<LatLng> points = perimeterLine.getPoints();
            // The closing call appends both points unconditionally, because vertex 0 is already on
            // the line and must appear again at the end.
            if (polygonClosed) {
                points.add(p1);
                points.add(p2);
            } else {
                // While the shape is open, coordinates already on the line are not added again.
                if (!points.contains(p1)) {
                    points.add(p1);
                }
                if (!points.contains(p2)) {
                    points.add(p2);
                }
            }
            perimeterLine.setPoints(points);
            updatePerimeter();
        }
    }

    private void showBelongDialog(final LatLng point) {
        // The dialog receives the current area. An empty name shows a toast and leaves the dialog
        // open; any other name adds the attachment at the tapped point and closes it.
        AreaUploadDialog areaUploadDialog = new AreaUploadDialog(this, area) {
            @Override
            public void onCancelClick() {
                dismiss();
            }

            @Override
            public void onUploadClick(EditText editText) {
                if (TextUtils.isEmpty(editText.getText())) {
                    ToastUtils.showToast(AreaActivity.this, "附属物名称不能为空");
                } else {
                    addBelongMarker(point, editText.getText().toString());
                    dismiss();
                }
            }
        };
        areaUploadDialog.show();
    }

    /**
     * 初始化地图各项配置
     */
    private void initMap() {
        // Looks up the map only once. mapView.onCreate has already run in onCreate before this is
        // called.
        if (aMap == null) {
            aMap = mapView.getMap();
        }

        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // Location style type 1 is passed as given.
        myLocationStyle.myLocationType(1);
        aMap.setMyLocationStyle(myLocationStyle);
        addTileOverlay();
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点
        aMap.setOnMyLocationChangeListener(this);
        uiSettings = aMap.getUiSettings();
        uiSettings.setZoomPosition(1);

        // Taps build the outline while the shape is open and add attachments once it is closed.
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                if (!polygonClosed) {
                    addPoint(latLng);
                } else {
                    showBelongDialog(latLng);
                }
            }
        });

        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Only a tap on vertex 0 of an open shape closes it. The style is applied before
                // updatePolygon because the polygon is built from polygonOptions when it is first
                // created. Returning true consumes the tap; other marker taps return false and
                // fall to the map's default handling.
                if (!polygonClosed && pointMarkers.get(0).equals(marker)) {
                    polygonClosed = true;
                    btnUpload.setVisibility(View.VISIBLE);
                    applyPolygonStyle();
                    addPoint(marker.getPosition());
                    updatePolygon();
                    return true;
                }

                return false;
            }
        });

        // Dragging runs through raw touch events: touch-down picks the vertex, move repositions it
        // with its neighbouring midpoints, and touch-up ends the drag.
        aMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        // Moves only while touch-down started a drag on a point.
                        if (draggedMarker != null) {
                            float x = event.getX();
                            float y = event.getY();
                            Point point = new Point();
                            point.set((int) x, (int) y);// 获取手指所在的点
                            LatLng latLng = aMap.getProjection().fromScreenLocation(point);
                            draggedMarker.setPosition(latLng);
                            if (perimeterLine != null) {
                                List<LatLng> points = perimeterLine.getPoints();
                                // Writes the new position at the same index in the line and in
                                // both lists. The midpoints on each side are then recomputed
                                // against the vertices two entries away.
                                points.set(selectedIndex, latLng);
                                pointList.get(selectedIndex).setLatLng(latLng);
                                latLngList.set(selectedIndex, latLng);

                                if (pointList.size() == 1) {
                                    // 只有一个边界点：没有相邻的点需要更新
                                } else if (selectedIndex == 0) {//如果拖动的是第一个边界点 周围需要更新的点应是第二个点；闭合时需更新屁股的点
                                    //更新第二个点的坐标
                                    Marker revise = pointMarkers.get(selectedIndex + 1);
                                    // For vertex 0, the following midpoint at index 1 is
                                    // recomputed against vertex 2.
                                    LatLng middle = midpoint(latLng, pointList.get(selectedIndex + 2).getLatLng());
                                    revise.setPosition(middle);
                                    points.set(selectedIndex + 1, middle);
                                    pointList.get(selectedIndex + 1).setLatLng(middle);
                                    latLngList.set(selectedIndex + 1, middle);

                                    if (polygonClosed) {//闭合中一个中间点一个边界点 直接更新
                                        Marker reviseMiddle = pointMarkers.get(pointMarkers.size() - 1);
                                        // When closed, the final midpoint at size-1 lies between
                                        // vertex 0 and the last vertex at size-2. The line's last
                                        // two points are that midpoint and the repeat of vertex 0.
                                        LatLng latLng1 = midpoint(latLng, pointList.get(pointMarkers.size() - 2).getLatLng());
                                        reviseMiddle.setPosition(latLng1);
                                        points.set(points.size() - 1, latLng);//起点已被更新，所以终点也一样
                                        points.set(points.size() - 2, latLng1);
                                        pointList.get(pointMarkers.size() - 1).setLatLng(latLng1);
                                        latLngList.set(pointMarkers.size() - 1, latLng1);
                                    }
                                } else if (selectedIndex == pointMarkers.size() - 2 || selectedIndex == pointMarkers.size() - 1) {
                                    //如果拖动的是屁股的后面或前面一个点；#闭合时需更新拖动的第一个点
                                    //更新第一个点的坐标
                                    Marker revise = pointMarkers.get(selectedIndex - 1);

                                    // The midpoint before the last vertex is recomputed against
                                    // the previous vertex.
                                    LatLng middle = midpoint(latLng, pointList.get(selectedIndex - 2).getLatLng());
                                    revise.setPosition(middle);
                                    points.set(selectedIndex - 1, middle);
                                    pointList.get(selectedIndex - 1).setLatLng(middle);
                                    latLngList.set(selectedIndex - 1, middle);

                                    if (polygonClosed) {//闭合中一个中间点一个边界点 直接更新
                                        // When closed, the closing midpoint after the last vertex
                                        // is recomputed against vertex 0.
                                        Marker reviseMiddle = pointMarkers.get(selectedIndex + 1);
                                        LatLng latLng1 = midpoint(latLng, pointList.get(0).getLatLng());
                                        reviseMiddle.setPosition(latLng1);
                                        points.set(selectedIndex + 1, latLng1);
                                        pointList.get(selectedIndex + 1).setLatLng(latLng1);
                                        latLngList.set(selectedIndex + 1, latLng1);
                                    }
                                } else {
                                    // An inner vertex has a midpoint on each side; both are
                                    // recomputed, and the line is updated at the same two indices.
                                    Marker revise = pointMarkers.get(selectedIndex + 1);//选中点后一个中间点
                                    LatLng latLng1 = midpoint(latLng, pointList.get(selectedIndex + 2).getLatLng());
                                    revise.setPosition(latLng1);
                                    pointList.get(selectedIndex + 1).setLatLng(latLng1);
                                    latLngList.set(selectedIndex + 1, latLng1);

                                    Marker revise1 = pointMarkers.get(selectedIndex - 1);//选中点前一个中间点
                                    LatLng latLng2 = midpoint(latLng, pointList.get(selectedIndex - 2).getLatLng());
                                    revise1.setPosition(latLng2);
                                    pointList.get(selectedIndex - 1).setLatLng(latLng2);
                                    latLngList.set(selectedIndex - 1, latLng2);

                                    points.set(selectedIndex + 1, latLng1);
                                    points.set(selectedIndex - 1, latLng2);
                                }
                                // Pushes the edited line, then refreshes the perimeter and, when
                                // closed, the polygon, so both labels follow the finger.
                                perimeterLine.setPoints(points);

                                updatePerimeter();
                                if (polygonClosed) {
                                    updatePolygon();
                                }
                            }
                        }
                        break;
                    case MotionEvent.ACTION_DOWN:// 获取拖动的点
                        float x = event.getX();
                        float y = event.getY();
                        Point point = new Point();
                        point.set((int) x, (int) y);
                        LatLng latLng = aMap.getProjection().fromScreenLocation(point);
                        // Converts the touch to map coordinates and looks for a point within
                        // hitRadius.
                        selectedIndex = findNearbyPointIndex(latLng);

                        if (selectedIndex > -1) {
                            // Touching a midpoint (an odd index, even once lit) sets its state to 1
                            // and moves the drag to the entry after it (after the closing midpoint,
                            // that is vertex 0). Touching a vertex drags that vertex.
                            if (selectedIndex % 2 == 1) {//如果拖动的是中间点
                                markPointSelected();//则点亮选中点
                                if (polygonClosed && selectedIndex == pointList.size() - 1) {//如果多边形为已闭合状态 闭合中间点之后是第一个边界点
                                    selectedIndex = -1;
                                }
                                selectedIndex++;// 重新设置拖动点为边界点
                            }
                            // Turning off scroll gestures keeps the map from panning under the
                            // finger while the marker follows it.
                            draggedMarker = pointMarkers.get(selectedIndex);
                            uiSettings.setScrollGesturesEnabled(false);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // Ends the drag and restores map panning; does nothing if no drag was
                        // active.
                        if (draggedMarker != null) {
                            draggedMarker = null;
                            uiSettings.setScrollGesturesEnabled(true);
                        }
                        break;
                }
            }
        });
    }

    /**
     * 显示拖动边界点(点亮边界点)
     */
    private void markPointSelected() {
        // Reached only with a midpoint index. It changes that midpoint's state and icon, while the
        // drag then moves the vertex after it.
        Marker marker = pointMarkers.get(selectedIndex);//获取选中的点标记
        pointList.get(selectedIndex).setState(1);//标记为选中状态
        marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker));//换成定位点样式显示
    }

    /**
     * 更新总长度
     */
    private void updatePerimeter() {
        // Sums geodesic distances between consecutive line points. The repeat of vertex 0 at the
        // end of a closed line adds the closing edge, and each edge is measured in two halves
        // through its midpoint.
        List<LatLng> points = perimeterLine.getPoints();
        float total = 0.0f;
        for (int i = 0; i < points.size() - 1; i++) {
            total += AMapUtils.calculateLineDistance(points.get(i), points.get(i + 1));
        }
        perimeter = total;
        perimeterText.setText("周长:" + total + "米");

    }

    /**
     * 更新面积
     */
    private void updateArea() {
        // Copies the polygon's points, which include midpoints as well as vertices. The km² value
        // is kept as a float for the attachment dialog and shown unrounded.
        List<LatLng> list = new ArrayList<>();
        list.addAll(areaPolygon.getPoints());
        BigDecimal decimal = calculateArea(list);
        area = decimal.floatValue();
        areaText.setText("面积:" + decimal + "km²");
    }

    private void updatePolygon() {
        // Creates the polygon on first use from the styled options; after that only its points are
        // replaced. Either way the area is recomputed.
        if (areaPolygon == null) {
            polygonOptions.addAll(latLngList);
            areaPolygon = aMap.addPolygon(polygonOptions);
            areaPolygon.setZIndex(9999);
        } else {// 更新已经存在的polygon
            areaPolygon.setPoints(latLngList);
        }
        updateArea();
    }

    private void applyPolygonStyle() {
        int fillColor = Color.parseColor(fillColorHex);
        polygonOptions.strokeWidth(1);
        polygonOptions.fillColor(fillColor);
    }

    @OnClick(R.id.finishIv)
    public void finishBack() {
        this.finish();
    }

    void addTileOverlay() {
        //创建回调提供者
        UrlTileProvider urlTileProvider = new UrlTileProvider(256, 256) {
            @Override
            public URL getTileUrl(int x, int y, int z) {
                URL url = null;
                try {
                    url = new URL(String.format("https://mt3.google.cn/maps/vt?lyrs=y@194&hl=zh-CN&gl=cn&x=%d&y=%d&z=%d",
                            x, y, z));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return url;
            }
        };
        //初始化TileOverlayOptions
        TileOverlayOptions tileOverlayOptions = new TileOverlayOptions()
                .tileProvider(urlTileProvider);
        // Tiles are cached in memory and on disk at a fixed external-storage path. The negative
        // z-index keeps them below the outline and polygon, which use 9999.
        tileOverlayOptions.diskCacheEnabled(true)
                .diskCacheDir("/storage/emulated/0/amap/OMCcache")
                .diskCacheSize(100000)
                .memoryCacheEnabled(true)
                .memCacheSize(100000)
                .zIndex(-9999.0f);
        //把TileOverlayOptions添加到地图
        aMap.addTileOverlay(tileOverlayOptions);
    }

    public View createBelongView(String name) {
        // Inflated without a parent because the view is rendered into a marker icon rather than
        // attached to the layout.
        View infoWindow = getLayoutInflater().inflate(
                R.layout.map_belongs_view, null);
        TextView txtName = infoWindow.findViewById(R.id.txt_count);
        txtName.setText(name);
        return infoWindow;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView for the window feature to apply.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_area);
        // Binding happens before initMap so that btnUpload, which the marker listener shows, is
        // set.
        ButterKnife.bind(this);
        // Lays the content out behind the status bar with dark icons, then makes the bar
        // transparent.
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        StatusBarUtils2.setColor(this, ContextCompat.getColor(this, R.color.transparent), 0);
        perimeterText = findViewById(R.id.mPerimeterTv);
        areaText = findViewById(R.id.mAreaTv);
        mapView = findViewById(R.id.map);
        // Passes the saved state to the map view before initMap asks it for the map.
        mapView.onCreate(savedInstanceState);

        initMap();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view is given each lifecycle call the activity receives, here and in onPause,
        // onResume and onSaveInstanceState.
        mapView.onDestroy();
    }

    @Override
    public void onMyLocationChange(Location location) {
        // 定位回调监听
        final AMapLocation amapLocation = new AMapLocation(location);
        // Each fix with error code 0 resets the zoom to locateZoom without moving the centre;
        // failed fixes are ignored.
        if (amapLocation.getErrorCode() == 0) {
            aMap.moveCamera(CameraUpdateFactory.zoomTo(locateZoom));//初始化地图缩放大小
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code used by uploadArea.
        if (RESULT_OK == resultCode && requestCode == 100) {
            // On success this screen also reports RESULT_OK to its caller and closes.
            ToastUtils.showToast(AreaActivity.this, "土地描边信息保存成功");
            setResult(RESULT_OK);
            finish();
        }
    }

    @OnClick(R.id.btn_back_ops)
    public void onClickBackOps() {
        // Undo order when closed: attachments newest first, then reopening the shape. When open:
        // the newest vertex with its midpoint, and finally everything.
        if(polygonClosed){
            // 闭合状态下回退
            if(belongMarkers != null && belongMarkers.size() > 0){//如果有附属物 先回退附属物

                // Removes the newest attachment from the map, then pops the same index from both
                // attachment lists.
                belongMarkers.get(belongMarkers.size() - 1).remove();

                belongMarkers.remove(belongMarkers.size() - 1);

                belongEntities.remove(belongEntities.size() - 1);
            } else {
                // Reopening removes the polygon and hides upload. Fresh options keep the next
                // close from reusing the old points.
                polygonClosed = false;
                btnUpload.setVisibility(View.GONE);
                if(areaPolygon != null) {
                    areaPolygon.remove();
                    polygonOptions = new PolygonOptions();
                }

                areaPolygon = null;
                // Drops the closing midpoint from all three lists. Resetting the line from
                // latLngList also drops the repeat of vertex 0.
                pointList.remove(pointList.size() - 1);

                latLngList.remove(latLngList.size() - 1);

                Marker marker = pointMarkers.get(pointMarkers.size() - 1);
                marker.remove();
                pointMarkers.remove(pointMarkers.size() - 1);

                perimeterLine.setPoints(latLngList);
                updatePerimeter();
                areaText.setText("面积:0km²");
            }
        } else {
            // 非闭合状态下回退
            if(latLngList.size() >= 3){
                // 回两个点
                pointList.remove(pointList.size() - 1);
                // An open shape has an odd list size, so three or more entries means at least two
                // vertices. Removing two entries drops the newest vertex and its preceding
                // midpoint; for example, 5 entries become 3.
                pointList.remove(pointList.size() - 1);

                latLngList.remove(latLngList.size() - 1);
                latLngList.remove(latLngList.size() - 1);

                Marker marker = pointMarkers.get(pointMarkers.size() - 1);
                marker.remove();
                pointMarkers.remove(pointMarkers.size() - 1);
                Marker marker1 = pointMarkers.get(pointMarkers.size() - 1);
                marker1.remove();
                pointMarkers.remove(pointMarkers.size() - 1);

                perimeterLine.setPoints(latLngList);
                updatePerimeter();
            } else {//回退完成
                // With one vertex or none left, all lists are replaced. The line is emptied and
                // set to null so the next tap creates a new one through updatePerimeterLine.
                pointList = new ArrayList<>();

                latLngList = new ArrayList<>();

                if(perimeterLine != null){
                    perimeterLine.setPoints(latLngList);
                }
                perimeterLine = null;
                // Every point marker is removed, on screen or not.
                for(Marker mark:pointMarkers){
                    mark.remove();
                }

                pointMarkers = new ArrayList<>();
            }
        }


    }

    @OnClick(R.id.ivHelp)
    public void onClickHelp() {
        startActivity(new Intent(AreaActivity.this, VideoPlayActivity1.class));
    }

    @OnClick(R.id.btn_cancel)
    public void onClickCancelOps() {
        // Clears the outline, attachments, closed state and polygon in one step, whatever state
        // the shape is in.
        if(pointList.size() > 0) {
            pointList = new ArrayList<>();
        }
        if(latLngList.size() > 0) {
            latLngList = new ArrayList<>();
        }
        if(perimeterLine != null) {
            perimeterLine.setPoints(latLngList);
        }
        perimeterLine = null;

        for(Marker mark:pointMarkers){
            mark.remove();
        }

        if(pointMarkers.size() > 0){
            pointMarkers = new ArrayList<>();
        }

        if(belongMarkers != null && belongMarkers.size() > 0){
            for (Marker marker : belongMarkers) {
                marker.remove();
            }
            belongMarkers = new ArrayList<>();
        }

        belongEntities = new ArrayList<>();

        if (polygonClosed) polygonClosed = false;
        if(areaPolygon != null){
            areaPolygon.remove();
            // Fresh options, so a later close builds its polygon from the new points only.
            polygonOptions = new PolygonOptions();
        }
        areaPolygon = null;
        btnUpload.setVisibility(View.GONE);
    }

    @OnClick(R.id.btnUpload)
    public void uploadArea() {
        List<LandShape> landShapes = new ArrayList<>();
        // Sends every latLngList entry, midpoints included, in outline order. The closing midpoint
        // comes last and vertex 0 is not repeated.
        for (LatLng latLng : latLngList) {
            LandShape landShape = new LandShape();
            landShape.setLat(String.valueOf(latLng.latitude));
            landShape.setLng(String.valueOf(latLng.longitude));
            landShapes.add(landShape);
        }

        Intent intent = new Intent(this, AreaUploadWebActivity.class);
        intent.putExtra("areaInfo", new Gson().toJson(landShapes));
        intent.putExtra("belongInfo", new Gson().toJson(belongEntities));
        // The result comes back to onActivityResult under request code 100.
        startActivityForResult(intent, 100);
    }
}
