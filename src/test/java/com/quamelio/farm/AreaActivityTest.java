/*
 * Drives the plot-tracing map screen with touch events and checks the area and perimeter it shows.
 * The helpers send down, move and up events straight to the map view. open() builds the activity
 * and sets zoom 16, which gives the pixel-to-metre scale behind every expected number. The long
 * test follows one traced plot through the upload web page's JavaScript bridge, a save request,
 * and the result passed back to the map screen. It ends on the home screen's area figure. The map
 * field is shared by all helpers, so it must be assigned before any touch is sent.
 */
package com.quamelio.farm;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.google.gson.JsonObject;
import com.quamelio.TestServer;
import com.quamelio.common.utils.UserSession;
import com.quamelio.common.utils.net.HttpUtils;
import com.quamelio.common.utils.net.RequestBuilder;
import com.quamelio.view.activity.AreaActivity;
import com.quamelio.view.activity.HomeActivity;
import com.quamelio.view.activity.farm.VideoPlayActivity1;
import com.quamelio.view.activity.map.AreaUploadWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

import jiyang.ag.map.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AreaActivityTest {
    private TextureMapView map;

    /**
     * Down time and event time are the same uptime value, and meta state 0 means no modifier keys.
     * If map has not been assigned yet, the call throws NullPointerException.
     */
    private void touch(int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private void tap(int x, int y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /**
     * Only one MOVE is sent, jumping straight to the end point with no positions in between.
     */
    private void drag(int fromX, int fromY, int toX, int toY) {
        touch(MotionEvent.ACTION_DOWN, fromX, fromY);
        touch(MotionEvent.ACTION_MOVE, toX, toY);
        touch(MotionEvent.ACTION_UP, toX, toY);
    }

    private AreaActivity open() {
        AreaActivity activity = Robolectric.buildActivity(AreaActivity.class).setup().get();
        map = activity.findViewById(R.id.map);
        // All expected values assume this zoom: at zoom 16, 200 px comes to about 366.5 m.
        map.getMap().moveCamera(CameraUpdateFactory.zoomTo(16));
        return activity;
    }

    private double area(AreaActivity activity) {
        String text = ((TextView) activity.findViewById(R.id.mAreaTv)).getText().toString();
        // Removes the label prefix and the km² unit so that parseDouble sees only the number; any
        // other text left in the view makes it throw NumberFormatException.
        return Double.parseDouble(text.replace("面积:", "").replace("km²", ""));
    }

    @Test
    public void fourTapsTraceAPlotThatTheLandPageStoresForHome() throws Exception {
        TestServer.loginAs("farmer");
        AreaActivity activity = Robolectric.buildActivity(AreaActivity.class).setup().get();
        // The help video screen is launched and set up before the map is captured, so the tracing
        // below happens after that screen has been opened.
        activity.findViewById(R.id.ivHelp).performClick();
        Robolectric.buildActivity(VideoPlayActivity1.class, shadowOf(activity).getNextStartedActivity()).setup();
        map = activity.findViewById(R.id.map);
        map.getMap().moveCamera(CameraUpdateFactory.zoomTo(16));
        // a 200 px square, closed by tapping its first corner again
        tap(60, 100);
        tap(260, 100);
        tap(260, 300);
        tap(60, 300);
        tap(60, 100);
        // 200 px at zoom 16 near Beijing is about 366.5 m, so about 0.1343 km²
        assertEquals(0.1343, area(activity), 0.001);
        // Expects the upload button to be showing once the outline is closed.
        assertTrue(activity.btnUpload.isShown());

        // a tap inside names a place
        tap(160, 200);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.editAreaName)).setText("机井");
        ShadowDialog.getLatestDialog().findViewById(R.id.btnUpload).performClick();

        // dragging the closing midpoint drags the first corner
        touch(MotionEvent.ACTION_DOWN, 60, 200);
        touch(MotionEvent.ACTION_MOVE, 20, 100);
        touch(MotionEvent.ACTION_UP, 20, 100);
        // The first corner lands where the finger lifts, at (20,100), making the square a
        // trapezoid: (240+200)/2 × 200 = 44000 px² against 40000, hence × 1.1.
        assertEquals(0.1343 * 1.1, area(activity), 0.001);
        // the closing midpoint, now at (40, 200), still drags the first corner
        touch(MotionEvent.ACTION_DOWN, 40, 200);
        touch(MotionEvent.ACTION_MOVE, 40, 240);
        touch(MotionEvent.ACTION_UP, 40, 240);
        // The corner ends at (40,240). The shoelace sum over (40,240), (260,100), (260,300),
        // (60,300) gives 28000 px², and 28000/40000 = 0.7.
        assertEquals(0.1343 * 0.7, area(activity), 0.001);

        activity.btnUpload.performClick();
        // The intent is kept so that the same request can be answered through receiveResult
        // further down.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        AreaUploadWebActivity web = Robolectric.buildActivity(AreaUploadWebActivity.class, intent).setup().get();
        WebView webView = web.findViewById(R.id.webview_remote);
        assertEquals("http://127.0.0.1:8090/h5/land", shadowOf(webView).getLastLoadedUrl());
        Object bridge = shadowOf(webView).getJavascriptInterface("$App");
        // The bridge is registered under "$App"; its methods are reached by reflection through
        // call().
        assertEquals(UserSession.getToken(), call(bridge, "getToken"));
        // Counts the occurrences of "lat" in the outline string by splitting on it and subtracting
        // one from the number of pieces.
        assertEquals(8, ((String) call(bridge, "getOutlineInfoOfArea")).split("lat").length - 1);
        assertTrue(((String) call(bridge, "getBelongInfoOfArea")).contains("机井"));
        // the page posts a plot name with the outline and appendages, then goes back
        JsonObject plot = new JsonObject();
        plot.addProperty("name", "村西新地");
        plot.addProperty("outline", (String) call(bridge, "getOutlineInfoOfArea"));
        plot.addProperty("belong", (String) call(bridge, "getBelongInfoOfArea"));
        RequestBuilder save = HttpUtils.newPostRequest("/api/app/member/land/save").setBody(plot.toString());
        // The save is expected to come back with status 0.
        assertEquals(0, TestServer.answer(callback -> HttpUtils.execute(save, callback)).getStatus());
        call(bridge, "backToMainActivity");
        assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());

        // Feeds the web page's OK result back to the map screen, which is expected to pass
        // RESULT_OK on and finish.
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());

        // home lists the new plot first, its area in 亩 (1 km² = 1500 亩) from the traced outline
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TextView name = home.findViewById(R.id.tvFarmName);
        TestServer.idleUntil(() -> "村西新地".equals(name.getText().toString()));
        String landArea = ((TextView) home.findViewById(R.id.tvLandArea)).getText().toString();
        // area(activity) still reads the last shown value: 0.1343 × 0.7 ≈ 0.0940 km², × 1500 ≈ 141
        // 亩, with a tolerance of 0.5 亩.
        assertEquals(area(activity) * 1500, Double.parseDouble(landArea.replace("土地面积: ", "").replace("亩", "")), 0.5);
    }

    @Test
    public void dragsMoveTheOnlyPointAndTheVertexAfterAMidpoint() {
        AreaActivity activity = open();
        tap(60, 100);
        // With only one point placed, the drag moves that point itself, from (60,100) to (60,140).
        drag(60, 100, 60, 140);
        tap(260, 140);
        // the midpoint at (160, 140) drags the second point; touched again where it has moved, it still does
        drag(160, 140, 260, 240);
        drag(160, 190, 260, 340);
        // the line now runs from (60, 140) to (260, 340): 200√2 px, about 366.5 m × √2
        String perimeter = ((TextView) activity.findViewById(R.id.mPerimeterTv)).getText().toString();
        // 366.5 × √2 ≈ 518.3 m, accepted within 2 m.
        assertEquals(366.5 * Math.sqrt(2), Double.parseDouble(perimeter.replace("周长:", "").replace("米", "")), 2);
    }

    @Test
    public void cancelRemovesPointsPannedOffScreen() {
        AreaActivity activity = open();
        tap(60, 100);
        tap(260, 100);
        tap(260, 300);
        // pan left by 200 px, so the first point and a midpoint leave the screen
        drag(300, 400, 100, 400);
        activity.findViewById(R.id.btn_cancel).performClick();
        // Pans back before counting, so any marker the cancel missed would be on screen again;
        // none should remain.
        drag(100, 400, 300, 400);
        assertEquals(0, map.getMap().getMapScreenMarkers().size());
    }

    private static Object call(Object bridge, String name) throws Exception {
        // getMethod finds only public methods, inherited ones included. A missing name throws
        // NoSuchMethodException, which the tests let propagate.
        Method method = bridge.getClass().getMethod(name);
        return method.invoke(bridge);
    }
}
