/*
 * Drives the assist role's duty-log screens end to end against TestServer after logging in as
 * "assist". The tests cover clock-in with a camera picture, the picture-list limit, stopping
 * location updates, the day and count statistics tabs, and the date-range search with its
 * validation. They also cover the log detail view and warnings filtered by type. Helpers give
 * RecyclerViews a fixed layout so their rows have view holders, read the sample-object text of
 * rows, tap rows and return the intent they start, and set dates through the real
 * DatePickerDialog. Asynchronous loads are awaited with TestServer.idleUntil. Several tests expect
 * the server's seeded April 2024 logs by their sample names.
 */
package com.quamelio.assist;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quamelio.TestServer;
import com.quamelio.common.utils.UserSession;
import com.quamelio.common.utils.net.HttpUtils;
import com.quamelio.common.utils.net.callback.ResultCallback;
import com.quamelio.model.ResponseBean;
import com.quamelio.model.assist.DutyLogDTO;
import com.quamelio.model.assist.LoadFileVo;
import com.quamelio.model.push.PushLogDTO;
import com.quamelio.view.activity.BigPictureActivity;
import com.quamelio.view.activity.assist.AssistWarningUploadActivity;
import com.quamelio.view.activity.assist.DutyLogDetailActivity;
import com.quamelio.view.activity.assist.DutyStaticActivity;
import com.quamelio.view.activity.assist.DutyStaticActivity1;
import com.quamelio.view.activity.assist.DutyUploadActivity;
import com.quamelio.view.activity.farm.WarningPushDetailActivity;
import com.quamelio.view.adapter.assist.LoadPicAdapter;
import com.quamelio.view.fragment.assist.SignCountFragment;
import com.quamelio.view.fragment.assist.SignDaysFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import jiyang.ag.map.R;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AssistScreensTest {

    @Before
    public void setUp() {
        // Each test runs with an assist session, so uploads carry that member's id and the
        // statistics screens list that member's logs.
        TestServer.loginAs("assist");
    }

    /**
     * A RecyclerView creates view holders only after it has been measured and laid out. The fixed
     * 480×4000 area binds every row that fits, and positions beyond that area have no holder.
     */
    private static RecyclerView laidOut(RecyclerView rv) {
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 4000);
        return rv;
    }

    /** The sample objects the duty-log rows show. */
    private static List<String> samples(RecyclerView rv) {
        laidOut(rv);
        List<String> out = new ArrayList<>();
        // Every adapter position must have a bound holder here, so callers must keep lists short
        // enough to fit in the laid-out height.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            out.add(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tvSampleObject)).getText().toString());
        }
        return out;
    }

    /**
     * Returns the intent of the activity that the row click started, taking it off the shadow's
     * queue, or null if nothing was started.
     */
    private static Intent tap(Activity a, RecyclerView rv, int pos) {
        laidOut(rv).findViewHolderForAdapterPosition(pos).itemView.performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Takes the first attached fragment of the requested type and returns its list. If no fragment
     * of that type is attached, the AssertionError names the missing type.
     */
    private static <T extends Fragment> RecyclerView fragmentList(DutyStaticActivity1 a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView().findViewById(R.id.recyclerView);
        }
        throw new AssertionError(type.getSimpleName());
    }

    /** Idles first: ButterKnife's debouncing drops a click until the main looper has run. */
    private static void click(Activity a, int id) {
        // The always-true condition is there only for the idling step, so that the debouncer lets
        // the click through.
        TestServer.idleUntil(() -> true);
        a.findViewById(id).performClick();
    }

    private static void pickDate(Activity a, int id, int y, int m, int d) {
        click(a, id);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so April (4) is passed as 3.
        dialog.updateDate(y, m - 1, d);
        // Pressing the positive button commits the chosen date into the screen's date field, just
        // as a user's confirmation would.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The statistics list after searching the days from..to (April 2024) with the date pickers. */
    private static DutyStaticActivity search(int from, int to) {
        // Each call opens a fresh screen, so no dates or results carry over between searches.
        DutyStaticActivity a = Robolectric.setupActivity(DutyStaticActivity.class);
        pickDate(a, R.id.rel_start_date, 2024, 4, from);
        pickDate(a, R.id.rel_end_date, 2024, 4, to);
        click(a, R.id.btn_search);
        return a;
    }

    /**
     * Sorts in place and returns the same list, so the comparison ignores the order in which the
     * server lists the logs.
     */
    private static List<String> sorted(List<String> l) {
        Collections.sort(l);
        return l;
    }

    @Test
    public void clockInWithCameraPictureReachesServerAndIsListed() throws Exception {
        // Mounted storage and granted camera and storage permissions let the camera choice go
        // straight to the capture intent.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DutyUploadActivity a = Robolectric.setupActivity(DutyUploadActivity.class);
        String location = ((TextView) a.findViewById(R.id.tvLocation)).getText().toString();
        // The nanoTime suffix makes the sample unique, so the upload can be found among logs
        // already on the server.
        String sample = "抽检样品" + System.nanoTime();
        ((EditText) a.findViewById(R.id.editSampleObject)).setText(sample);
        ((EditText) a.findViewById(R.id.editDes)).setText("现场取样");
        RecyclerView pics = a.findViewById(R.id.rvPic);
        // Position 0 is the add-picture cell. Dialog item 1 leads to the camera, while the next
        // test uses item 0 for the album.
        laidOut(pics).findViewHolderForAdapterPosition(0).itemView.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // Writes a real 8×6 JPEG to the external-storage file named by EXTRA_OUTPUT, standing in
        // for what a camera app would save.
        ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(Environment.getExternalStorageDirectory(), photo.getLastPathSegment()).toPath(), jpeg.toByteArray());
        // The result data is null because the screen reads the file it named in EXTRA_OUTPUT, not
        // the returned intent.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        // Two cells means the add-picture cell plus the one photo.
        assertEquals(2, pics.getAdapter().getItemCount());

        click(a, R.id.relUpload);
        // A successful upload finishes the screen, and the test waits for that before reading the
        // toast.
        TestServer.idleUntil(a::isFinishing);
        assertEquals("打卡成功", ShadowToast.getTextOfLatestToast());

        DutyStaticActivity1 stats = Robolectric.setupActivity(DutyStaticActivity1.class);
        // Both statistics fragments must be attached before fragmentList can find the count list.
        TestServer.idleUntil(() -> stats.getSupportFragmentManager().getFragments().size() == 2);
        RecyclerView list = fragmentList(stats, SignCountFragment.class);
        // Polls because the list loads asynchronously. samples lays the list out again on every
        // poll.
        TestServer.idleUntil(() -> samples(list).contains(sample));
        DutyLogDTO log = (DutyLogDTO) tap(stats, list, samples(list).indexOf(sample)).getSerializableExtra("entity");
        assertEquals("现场取样", log.getDes());
        assertEquals(location, log.getLocation());
        assertEquals(1, log.getDownloadFiles().size());
        // The downloaded bytes must equal the uploaded JPEG exactly, which shows the server kept
        // the file unchanged.
        try (InputStream in = new URL(log.getDownloadFiles().get(0).getUrl()).openStream()) {
            ByteArrayOutputStream got = new ByteArrayOutputStream();
            for (int b; (b = in.read()) != -1; ) got.write(b);
            assertArrayEquals(jpeg.toByteArray(), got.toByteArray());
        }
    }

    @Test
    public void albumPictureWhoseFileIsGoneIsLeftOut() {
        DutyUploadActivity a = Robolectric.setupActivity(DutyUploadActivity.class);
        RecyclerView pics = a.findViewById(R.id.rvPic);
        laidOut(pics).findViewHolderForAdapterPosition(0).itemView.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Intent album = shadowOf(a).getNextStartedActivityForResult().intent;
        // the album hands back a picture the media store no longer lists
        Uri gone = Uri.parse("content://media/external/images/media/404");
        shadowOf(a.getContentResolver()).registerInputStream(gone, new ByteArrayInputStream(new byte[0]));
        shadowOf(a.getContentResolver()).setCursor(gone, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return false;
            }

            @Override
            public void close() {
            }
        });
        shadowOf(a).receiveResult(album, Activity.RESULT_OK, new Intent().setData(gone));
        assertEquals(1, pics.getAdapter().getItemCount());
    }

    @Test
    public void leavingClockInStopsLocating() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        ActivityController<DutyUploadActivity> screen = Robolectric.buildActivity(DutyUploadActivity.class).setup();
        // Setting up the clock-in screen registers at least one location listener.
        assertFalse(shadowOf(lm).getLocationUpdateListeners().isEmpty());
        // Going through pause, stop and destroy must remove every listener, so location updates do
        // not outlive the screen.
        screen.pause().stop().destroy();
        assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void pictureListStopsAskingForMoreAtEight() {
        // The single empty LoadFileVo stands for the add-picture cell at position 0, and the limit
        // passed to the adapter is 8.
        List<LoadFileVo> pics = new ArrayList<>(Collections.singletonList(new LoadFileVo()));
        LoadPicAdapter adapter = new LoadPicAdapter(RuntimeEnvironment.getApplication(), pics, 8);
        final int[] asked = {0};
        adapter.setOnPicItemClickListener(new LoadPicAdapter.OnPicItemClickListener() {
            @Override public void onItemClick(View view, int position) { asked[0]++; }

            @Override public void onViewClick(View view) { }
        });
        RecyclerView rv = new RecyclerView(RuntimeEnvironment.getApplication());
        rv.setLayoutManager(new GridLayoutManager(RuntimeEnvironment.getApplication(), 3));
        rv.setAdapter(adapter);
        // Each pass clicks the add cell and appends one picture. The list grows from 1 to 9 in 8
        // passes, which gives 8 requests.
        while (pics.size() < 9) {
            laidOut(rv).findViewHolderForAdapterPosition(0).itemView.performClick();
            pics.add(new LoadFileVo(null, false, 0, null));
            adapter.notifyDataSetChanged();
        }
        assertEquals(8, asked[0]);
        // Position 1 holds a picture, and its click does not reach onItemClick, so the count stays
        // at 8.
        laidOut(rv).findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(8, asked[0]);
        // With 8 pictures the add cell is hidden (GONE), so no more can be asked for.
        assertEquals(View.GONE, rv.findViewHolderForAdapterPosition(0).itemView.getVisibility());
    }

    @Test
    public void dayViewShowsTodaysLogsAndTabsShowCounts() {
        Map<String, String> fields = new HashMap<>();
        fields.put("location", "济阳街道");
        fields.put("sampleObject", "今日样品");
        fields.put("des", "");
        // Stamps the log with the current time, so it falls on today for the day view.
        fields.put("startDate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        fields.put("userId", String.valueOf(UserSession.getMemberId()));
        final boolean[] done = {false};
        // Uploads a log with no files through the same endpoint the clock-in screen uses.
        HttpUtils.upload("/api/app/uploadDutyLog", fields, new ArrayList<File>(), new ResultCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(ResponseBean<String> bean) {
                // done turns true only on status 0, so a rejected upload makes idleUntil wait
                // rather than pass.
                done[0] = bean.getStatus() == 0;
            }
        });
        TestServer.idleUntil(() -> done[0]);

        DutyStaticActivity1 a = Robolectric.setupActivity(DutyStaticActivity1.class);
        TestServer.idleUntil(() -> a.getSupportFragmentManager().getFragments().size() == 2);
        RecyclerView day = fragmentList(a, SignDaysFragment.class);
        TestServer.idleUntil(() -> day.getAdapter().getItemCount() > 0);
        assertTrue(samples(day).contains("今日样品"));
        // None of the seeded April samples may appear in today's view.
        assertTrue(Collections.disjoint(samples(day), Arrays.asList("小麦田", "温室大棚", "玉米种子", "养殖场")));

        TabLayout tabs = a.findViewById(R.id.tablayout);
        // seeded logs fall on three days, every upload on today
        assertEquals("4", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.tv_header)).getText().toString());
        assertTrue(Integer.parseInt(((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.tv_header)).getText().toString()) >= 5);
    }

    @Test
    public void dateSearchListsTheLogsInTheRange() {
        DutyStaticActivity a = search(8, 10);
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // The 8 to 10 April range must return exactly the three seeded samples that fall in it.
        TestServer.idleUntil(() -> sorted(samples(list)).equals(Arrays.asList("小麦田", "温室大棚", "玉米种子")));
    }

    @Test
    public void dateSearchRejectsStartAfterEndAndEmptyDatesWithoutReloading() throws Exception {
        DutyStaticActivity a = search(8, 10);
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // Waits for the first result before changing the dates, so later list changes can be told
        // apart from the initial load.
        TestServer.idleUntil(() -> samples(list).size() == 3 && !samples(list).contains("今日样品"));

        // A start of the 16th after an end of the 10th must be refused with "开始时间不能大于截止时间哦"
        // ("start time can't be after end time").
        pickDate(a, R.id.rel_start_date, 2024, 4, 16);
        click(a, R.id.btn_search);
        TestServer.idleUntil(() -> "开始时间不能大于截止时间哦".equals(ShadowToast.getTextOfLatestToast()));
        // Sets the text directly to simulate a cleared field, which the picker cannot produce.
        a.tvStartDate.setText("");
        click(a, R.id.btn_search);
        TestServer.idleUntil(() -> a.getString(R.string.chose_start_date_tips).equals(ShadowToast.getTextOfLatestToast()));
        a.tvStartDate.setText("2024-04-08");
        a.tvEndDate.setText("");
        click(a, R.id.btn_search);
        TestServer.idleUntil(() -> a.getString(R.string.chose_end_date_tips).equals(ShadowToast.getTextOfLatestToast()));
        // Real time passes here, so any request sent by a refused search would have returned
        // before the final idle.
        Thread.sleep(300);
        TestServer.idleUntil(() -> true);
        // a request for 16..10 would have found nothing and shown the no-data view
        assertEquals(View.GONE, a.findViewById(R.id.layoutNoData).getVisibility());
    }

    @Test
    public void dutyLogDetailShowsTheLogAndOpensItsPicture() {
        // Searching the single day of 15 April returns only the seeded "养殖场" log.
        DutyStaticActivity list = search(15, 15);
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        TestServer.idleUntil(() -> samples(rv).equals(Collections.singletonList("养殖场")));
        Intent open = tap(list, rv, 0);
        assertEquals(DutyLogDetailActivity.class.getName(), open.getComponent().getClassName());

        DutyLogDetailActivity a = Robolectric.buildActivity(DutyLogDetailActivity.class, open).setup().get();
        DutyLogDTO log = (DutyLogDTO) open.getSerializableExtra("entity");
        assertEquals(log.getSampleObject(), ((TextView) a.findViewById(R.id.tvSampleObject)).getText().toString());
        // The detail screen joins the start date and the location with four spaces.
        assertEquals(log.getStartDate() + "    " + log.getLocation(), ((TextView) a.findViewById(R.id.tvLocationAndDate)).getText().toString());
        assertEquals(log.getDes(), ((TextView) a.findViewById(R.id.tvDes)).getText().toString());
        RecyclerView files = a.findViewById(R.id.recyclerView);
        assertEquals(1, files.getAdapter().getItemCount());
        Intent picture = tap(a, files, 0);
        assertEquals(BigPictureActivity.class.getName(), picture.getComponent().getClassName());
        // Tapping the file opens BigPictureActivity with that file's download address as the "url"
        // extra.
        assertEquals(log.getDownloadFiles().get(0).getUrl(), picture.getStringExtra("url"));
    }

    @Test
    public void assistWarningsFilterByTypeAndOpenDetail() {
        AssistWarningUploadActivity a = Robolectric.setupActivity(AssistWarningUploadActivity.class);
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // Unfiltered, the server returns three warnings.
        TestServer.idleUntil(() -> list.getAdapter().getItemCount() == 3);

        click(a, R.id.relChooseDistrict);
        // Tapping the first entry of the type list filters to that type's single warning and shows
        // its name, "气象灾害" ("weather disaster"), as the label.
        tap(a, a.findViewById(R.id.areaRecyclerView), 0);
        TestServer.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("气象灾害", ((TextView) a.findViewById(R.id.tvDistrictName)).getText().toString());
        Intent open = tap(a, list, 0);
        assertEquals(WarningPushDetailActivity.class.getName(), open.getComponent().getClassName());
        PushLogDTO log = (PushLogDTO) open.getSerializableExtra("entity");
        assertEquals("大风降温天气预警", log.getPushName());
        assertEquals("tag_assist", log.getPushTag());
    }
}
