/*
 * Robolectric tests that drive the broadcast and warning screens against the local TestServer.
 * Each test logs in as a role ("media", "gov" or "company") and sets up an activity, then waits
 * with TestServer.idleUntil until the adapters hold the expected row counts. It then taps rows and
 * feeds each started intent into buildActivity, so the detail screen gets exactly the extras the
 * list sent, and checks what that screen shows. The helpers list and tap give a RecyclerView a
 * layout pass so its view holders exist before a click. The report test expects its saved warning
 * to raise the gov list from five rows to six.
 */
package com.quamelio.warnings;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.quamelio.TestServer;
import com.quamelio.common.utils.UserSession;
import com.quamelio.common.utils.net.HttpUtils;
import com.quamelio.model.gov.ReportedDataDTO;
import com.quamelio.push.NotificationHelper;
import com.quamelio.view.activity.BigPictureActivity;
import com.quamelio.view.activity.PushTestActivity;
import com.quamelio.view.activity.WarningUploadActivity;
import com.quamelio.view.activity.WarningUploadDetailActivity;
import com.quamelio.view.activity.farm.WarningPushDetailActivity;
import com.quamelio.view.activity.gov.GlobalBroadcastActivity;
import com.quamelio.view.activity.gov.GlobalBroadcastDetailActivity;
import com.quamelio.view.activity.gov.GovWarningUploadActivity;
import com.quamelio.view.activity.gov.WarningUploadH5Activity;
import com.quamelio.view.adapter.gov.GlobalBroadcastAdapter;
import com.quamelio.view.adapter.gov.ReportedDataAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jiyang.ag.map.R;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WarningScreensTest {

    /**
     * TestServer.start runs before every test; later in the class the same call also gives the
     * server's base URL, which picture URLs are checked against.
     */
    @Before
    public void setUp() {
        TestServer.start();
    }

    /**
     * Measures and lays out the list at 480 by 2000 pixels so its rows get bound view holders;
     * without a layout pass, findViewHolderForAdapterPosition finds no holder, returns null and
     * tap throws.
     */
    private static RecyclerView list(android.app.Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 2000);
        return rv;
    }

    /** Taps a row and returns the Intent it started. */
    private static Intent tap(android.app.Activity a, int id, int pos) {
        // The position must be a row laid out inside the 2000-pixel height, or there is no holder
        // and this throws NullPointerException.
        list(a, id).findViewHolderForAdapterPosition(pos).itemView.performClick();
        // getNextStartedActivity takes the intent off the shadow's queue, so each tap reads only
        // the activity that this click started.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void broadcastsFilterByAreaAndOpenDetail() {
        TestServer.loginAs("media");
        GlobalBroadcastActivity a = Robolectric.setupActivity(GlobalBroadcastActivity.class);
        final RecyclerView news = a.findViewById(R.id.recyclerView);
        final RecyclerView areas = a.findViewById(R.id.areaRecyclerView);
        // Both lists load from the server asynchronously; for the media user that is seven news
        // items and three areas.
        TestServer.idleUntil(() -> news.getAdapter().getItemCount() == 7 && areas.getAdapter().getItemCount() == 3);

        // This control opens the area list, which the checks around it show going from visible to
        // gone once an area is picked.
        a.findViewById(R.id.relChooseDistrict).performClick();
        assertEquals(View.VISIBLE, areas.getVisibility());
        list(a, R.id.areaRecyclerView).findViewHolderForAdapterPosition(2).itemView.performClick(); // 济南市, 山东省, 济阳区
        assertEquals(View.GONE, areas.getVisibility());
        assertEquals("济阳区", ((TextView) a.findViewById(R.id.tvDistrictName)).getText().toString());
        // Picking an area reloads the news for that area, so the count drops from seven to two.
        TestServer.idleUntil(() -> news.getAdapter().getItemCount() == 2);
        assertEquals("黄河滩区特色种植助农增收", ((GlobalBroadcastAdapter) news.getAdapter()).items.get(0).getTitle());

        Intent intent = tap(a, R.id.recyclerView, 0);
        GlobalBroadcastDetailActivity d = Robolectric.buildActivity(GlobalBroadcastDetailActivity.class, intent).setup().get();
        assertEquals("黄河滩区特色种植助农增收", ((TextView) d.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("济阳区", ((TextView) d.findViewById(R.id.tvSource)).getText().toString());
        // The article body is checked through the HTML last passed to loadDataWithBaseURL, because
        // the detail page loads data rather than a URL.
        assertTrue(shadowOf((WebView) d.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("黄河滩区"));
    }

    @Test
    public void lastPageStopsLoadMore() {
        TestServer.loginAs("gov");
        // Clears earlier log lines so that only this test's server replies are counted below.
        ShadowLog.clear();
        GovWarningUploadActivity a = Robolectric.setupActivity(GovWarningUploadActivity.class);
        final RecyclerView rows = a.findViewById(R.id.recyclerView);
        TestServer.idleUntil(() -> rows.getAdapter().getItemCount() == 5);
        SmartRefreshLayout layout = a.findViewById(R.id.refreshLayout);
        // five rows fit one page of ten: the load-more sends nothing and ends with no more data
        assertTrue(layout.autoLoadMore());
        // The second call returns false, since the first already ended loading with no more data.
        assertFalse(layout.autoLoadMore());
        // An always-true condition only lets queued work run once, so any request the load-more
        // had sent would be answered before the count and the log are checked.
        TestServer.idleUntil(() -> true);
        assertEquals(5, rows.getAdapter().getItemCount());
        int replies = 0;
        // Each reply logs 获取成功 under the activity's tag; exactly one means only the first page was
        // fetched and the load-more sent no request.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GovWarningUploadActivity")) {
            if (item.msg.equals("获取成功")) replies++;
        }
        assertEquals(1, replies);
    }

    @Test
    public void govWarningsFilterByTypeAndOpenPushDetail() {
        TestServer.loginAs("gov");
        GovWarningUploadActivity a = Robolectric.setupActivity(GovWarningUploadActivity.class);
        final RecyclerView rows = a.findViewById(R.id.recyclerView);
        TestServer.idleUntil(() -> rows.getAdapter().getItemCount() == 5);

        // On this screen the same control opens a list of warning types instead of areas; position
        // 1 is 病虫害.
        a.findViewById(R.id.relChooseDistrict).performClick();
        list(a, R.id.areaRecyclerView).findViewHolderForAdapterPosition(1).itemView.performClick(); // 病虫害
        assertEquals("病虫害", ((TextView) a.findViewById(R.id.tvDistrictName)).getText().toString());
        TestServer.idleUntil(() -> rows.getAdapter().getItemCount() == 2);
        List<ReportedDataDTO> items = ((ReportedDataAdapter) rows.getAdapter()).items;
        // Both filtered rows carry pushType "2", the value the report test also sends for a 病虫害
        // warning.
        assertEquals("2", items.get(0).getPushType());
        assertEquals("2", items.get(1).getPushType());

        Intent intent = tap(a, R.id.recyclerView, 0);
        // The gov list opens WarningPushDetailActivity, while the company list in the next test
        // opens WarningUploadDetailActivity.
        assertEquals(WarningPushDetailActivity.class.getName(), intent.getComponent().getClassName());
        WarningPushDetailActivity d = Robolectric.buildActivity(WarningPushDetailActivity.class, intent).setup().get();
        assertEquals(items.get(0).getPushName(), ((TextView) d.findViewById(R.id.tvPushName)).getText().toString());
        // The detail shows one picture cell per entry of the row's image list.
        assertEquals(items.get(0).getImgList().size(), ((RecyclerView) d.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void companyWarningDetailOpensBigPictureAndSavesIt() {
        TestServer.loginAs("company");
        WarningUploadActivity a = Robolectric.setupActivity(WarningUploadActivity.class);
        final RecyclerView rows = a.findViewById(R.id.recyclerView);
        TestServer.idleUntil(() -> rows.getAdapter().getItemCount() == 5);
        ReportedDataDTO first = ((ReportedDataAdapter) rows.getAdapter()).items.get(0);

        Intent intent = tap(a, R.id.recyclerView, 0);
        WarningUploadDetailActivity d = Robolectric.buildActivity(WarningUploadDetailActivity.class, intent).setup().get();
        assertEquals(first.getPushName(), ((TextView) d.findViewById(R.id.tvPushName)).getText().toString());
        assertEquals(first.getImgList().size(), list(d, R.id.recyclerView).getAdapter().getItemCount());
        assertEquals("本月共抽检蔬菜样品120批次，合格率99.2%。", ((TextView) d.findViewById(R.id.tvDetailDes)).getText().toString());

        // Tapping the first picture starts BigPictureActivity, with that picture's URL in the
        // "url" extra.
        Intent big = tap(d, R.id.recyclerView, 0);
        assertEquals(first.getImgList().get(0).getUrl(), big.getStringExtra("url"));
        // Picture URLs point into the test server's files folder, so the download below fetches
        // from the local server.
        assertTrue(big.getStringExtra("url").startsWith(TestServer.start() + "files/"));
        BigPictureActivity b = Robolectric.buildActivity(BigPictureActivity.class, big).setup().get();
        b.findViewById(R.id.view_big_pic_item_downloadIv).performClick();
        // MediaStore.insertImage needs the JVM flag --add-opens java.base/java.io=ALL-UNNAMED
        TestServer.idleUntil(() -> "图片已保存到相册".equals(ShadowToast.getTextOfLatestToast()));
        // Tapping the zoomable image closes the big picture screen.
        b.findViewById(R.id.view_big_pic_imgZv).performClick();
        assertTrue(b.isFinishing());
    }

    @Test
    public void reportPageStoresAWarningTheGovListShowsWithItsPicture() throws Exception {
        TestServer.loginAs("gov");
        // Without these permissions, AMapLocationClient.startLocation reads no fix, and the bridge
        // would report no location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(117.1);
        fix.setLatitude(36.98);
        fix.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // This fix becomes the newest last known location, which startLocation reports first.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        WarningUploadH5Activity a = Robolectric.setupActivity(WarningUploadH5Activity.class);
        WebView web = a.findViewById(R.id.webview_remote);
        // The report page is loaded from the test server on port 8090.
        assertEquals("http://127.0.0.1:8090/h5/report", shadowOf(web).getLastLoadedUrl());
        // The page reaches the app through the JavaScript interface registered under "$App".
        final WarningUploadH5Activity.WarningUploadJsBridge bridge =
                (WarningUploadH5Activity.WarningUploadJsBridge) shadowOf(web).getJavascriptInterface("$App");
        assertEquals(UserSession.getToken(), bridge.getToken());
        assertEquals("王建国", bridge.getUserName());
        // The location arrives through a posted callback, so the test waits until the bridge has a
        // non-empty value.
        TestServer.idleUntil(() -> !bridge.getInitLocation().isEmpty());
        // The value is longitude then latitude, joined by a comma: 117.1 and 36.98 give
        // "117.1,36.98".
        assertEquals("117.1,36.98", bridge.getInitLocation());

        // the page's picture field offers the camera, which answers with an intent without data:
        // the photo is in the camera's output file
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        // Registering a camera activity makes ACTION_IMAGE_CAPTURE resolve, so the file chooser
        // includes a camera intent.
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // A one-element array lets the lambda store the chosen URIs.
        final Uri[][] chosen = {null};
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, value -> chosen[0] = value, null);
        Intent chooser = shadowOf(a).getNextStartedActivityForResult().intent;
        // The camera intent is the first of the chooser's initial intents; its EXTRA_OUTPUT URI is
        // the file the photo would be written to.
        Uri photo = ((Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0]).getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The result intent is empty, like a camera's answer, so the activity must fall back to
        // the output URI it created.
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, new Intent());
        assertEquals(photo.getPath(), chosen[0][0].getPath());

        // the page posts its form with a picture, as multipart
        File picture = new File("stubs/stubserver/files/sample2.png");
        Map<String, String> fields = new HashMap<>();
        fields.put("pushType", "2");
        fields.put("pushName", "玉米螟虫害");
        fields.put("pushContent", "东地玉米发现螟虫");
        fields.put("reportedName", bridge.getUserName());
        fields.put("location", bridge.getInitLocation());
        // TestServer.answer runs the upload and returns the parsed reply; status 0 means the
        // report was stored.
        assertEquals(0, TestServer.answer(callback -> HttpUtils.upload("/api/app/pushWarning/reporteddata/save", fields,
                Collections.singletonList(picture), callback)).getStatus());

        GovWarningUploadActivity list = Robolectric.setupActivity(GovWarningUploadActivity.class);
        final RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The saved report raises the gov list from five rows to six.
        TestServer.idleUntil(() -> rows.getAdapter().getItemCount() == 6);
        ReportedDataDTO first = ((ReportedDataAdapter) rows.getAdapter()).items.get(0);
        assertEquals("王建国", first.getReportedName());
        // Position 0 is the new report, as its name 玉米螟虫害 on the detail screen shows.
        WarningPushDetailActivity d = Robolectric.buildActivity(WarningPushDetailActivity.class, tap(list, R.id.recyclerView, 0)).setup().get();
        assertEquals("玉米螟虫害", ((TextView) d.findViewById(R.id.tvPushName)).getText().toString());
        assertEquals(1, ((RecyclerView) d.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // Downloads the stored picture and compares it byte for byte with the uploaded file, so
        // the server kept it unchanged.
        try (InputStream in = new URL(first.getImgList().get(0).getUrl()).openStream()) {
            assertArrayEquals(Files.readAllBytes(picture.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void notificationOpensPushNotice() {
        TestServer.loginAs("company");
        Context app = RuntimeEnvironment.getApplication();
        Intent open = new Intent(app, PushTestActivity.class).putExtra("title", "预警通知")
                .putExtra("summary", "干热风天气预警").putExtra("extParams", "{\"id\":\"5\",\"pushType\":\"1\"}");
        new NotificationHelper(app, R.drawable.ic_launcher, "预警通知", "干热风天气预警").sendWithIntent(open);

        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("预警通知", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        // The saved intent is the one the notification's PendingIntent was built from, so opening
        // it stands in for tapping the notification.
        Intent saved = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(PushTestActivity.class.getName(), saved.getComponent().getClassName());

        PushTestActivity p = Robolectric.buildActivity(PushTestActivity.class, saved).setup().get();
        final TextView name = p.findViewById(R.id.tvPushName);
        // The name is filled asynchronously after the notice opens, so the test waits until it is
        // non-empty.
        TestServer.idleUntil(() -> name.getText().length() > 0);
        assertEquals("干热风天气预警", name.getText().toString());
        // The web view's field is read directly; the check only requires that HTML markup was
        // loaded into it.
        assertTrue(shadowOf(p.webView).getLastLoadDataWithBaseURL().data.contains("<"));
    }
}
