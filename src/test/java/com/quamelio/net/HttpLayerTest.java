/*
 * Exercises HttpUtils against the test server. It covers a paged, filtered GET; a multipart upload
 * read back by date; non-zero statuses, which are delivered to onSuccess; and connection, HTTP and
 * parse failures, which are delivered to onFailure. Each callback stores its outcome in a Result,
 * and the test waits until arrived() is true before asserting. Result.done() also checks that a
 * callback ran on the main looper.
 */
package com.quamelio.net;

import android.os.Looper;

import com.quamelio.TestServer;
import com.quamelio.broadcast.SessionExpiryHandler;
import com.quamelio.common.constant.RequestKeys;
import com.quamelio.common.utils.UserSession;
import com.quamelio.common.utils.net.HttpUtils;
import com.quamelio.common.utils.net.RequestBuilder;
import com.quamelio.common.utils.net.callback.ResultCallback;
import com.quamelio.model.MyPage;
import com.quamelio.model.ResponseBean;
import com.quamelio.model.assist.DutyLogDTO;
import com.quamelio.model.gov.BaseNewsDTO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HttpLayerTest {

    /** Keeps what a request delivered, and checks it arrived on the main thread. */
    static class Result<T> {
        /**
         * value and error both stay null until a callback sets one of them, and arrived() turns
         * true as soon as either is set.
         */
        T value;
        Throwable error;

        void done() {
            // Looper.myLooper() is null on a thread without a looper, so a callback that runs off
            // the main thread fails this assertSame.
            assertSame(Looper.getMainLooper(), Looper.myLooper());
        }

        boolean arrived() {
            return value != null || error != null;
        }
    }

    @Before
    public void setUp() {
        TestServer.start();
    }

    @Test
    public void loginThenPagedFilteredList() {
        TestServer.loginAs("gov");
        assertEquals(RequestKeys.TYPE_GOV, UserSession.getUserType());
        final Result<ResponseBean<MyPage<BaseNewsDTO>>> r = new Result<>();
        RequestBuilder request = HttpUtils.newGetRequest("/api/app/news/list")
                .addParam(RequestKeys.PAGE_NUM, 1).addParam(RequestKeys.PAGE_SIZE, 2).addParam("area", "济南市");
        HttpUtils.execute(request, new ResultCallback<ResponseBean<MyPage<BaseNewsDTO>>>() {
            @Override
            public void onSuccess(ResponseBean<MyPage<BaseNewsDTO>> response) {
                r.done();
                r.value = response;
            }
        });
        TestServer.idleUntil(r::arrived);
        assertEquals(0, r.value.getStatus());
        assertEquals(3, r.value.getData().getTotal());
        assertEquals(2, r.value.getData().getList().size());
        for (BaseNewsDTO news : r.value.getData().getList()) {
            assertEquals("济南市", news.getArea());
        }
    }

    @Test
    public void clockInUploadsFieldsAndPicturesAsMultipart() throws Exception {
        TestServer.loginAs("assist");
        // A relative path, resolved against the test's working directory.
        File pic = new File("stubs/stubserver/files/sample1.png");
        Map<String, String> fields = new HashMap<>();
        fields.put("location", "济阳街道张家村");
        fields.put("sampleObject", "麦田");
        fields.put("des", "长势正常");
        fields.put("startDate", "2023-06-01 08:30:00");
        // The same member id is used again as USER_ID when the day's logs are read back.
        fields.put("userId", String.valueOf(UserSession.getMemberId()));
        final Result<ResponseBean<String>> up = new Result<>();
        HttpUtils.upload("/api/app/uploadDutyLog", fields, Collections.singletonList(pic), new ResultCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(ResponseBean<String> response) {
                up.value = response;
            }
        });
        TestServer.idleUntil(up::arrived);
        assertEquals(0, up.value.getStatus());

        final Result<ResponseBean<List<DutyLogDTO>>> day = new Result<>();
        HttpUtils.execute(HttpUtils.newGetRequest("/api/app/getDutyLogsBySelectDate")
                .addParam(RequestKeys.USER_ID, UserSession.getMemberId()).addParam("date", "2023-06-01"),
                new ResultCallback<ResponseBean<List<DutyLogDTO>>>() {
                    @Override
                    public void onSuccess(ResponseBean<List<DutyLogDTO>> response) {
                        day.value = response;
                    }
                });
        TestServer.idleUntil(day::arrived);
        DutyLogDTO log = day.value.getData().get(0);
        assertEquals("长势正常", log.getDes());
        assertEquals("济阳街道张家村", log.getLocation());
        String url = log.getDownloadFiles().get(0).getUrl();
        try (InputStream in = new URL(url).openStream()) {
            // The buffer is sized to the file; one read is expected to fill it, and then the
            // served bytes are compared with the file.
            byte[] served = new byte[(int) pic.length()];
            assertEquals(served.length, in.read(served));
            assertArrayEquals(Files.readAllBytes(pic.toPath()), served);
        }
    }

    @Test
    public void nonZeroStatusesReachOnSuccess() {
        // wrong password -> 10004; no token -> 401, which SessionExpiryHandler acts on
        final Result<ResponseBean<Object>> login = new Result<>();
        HttpUtils.execute(HttpUtils.newPostRequest("/api/login").setBody("{\"username\":\"gov\",\"password\":\"x\"}"),
                new ResultCallback<ResponseBean<Object>>() {
                    @Override
                    public void onSuccess(ResponseBean<Object> response) {
                        login.value = response;
                    }
                });
        TestServer.idleUntil(login::arrived);
        // The wrong password is expected to reach onSuccess with status 10004.
        assertEquals(10004, login.value.getStatus());

        // An empty token is expected to bring STATUS_EXPIRED back through onSuccess.
        UserSession.setToken("");
        final Result<ResponseBean<Object>> expired = new Result<>();
        HttpUtils.execute(HttpUtils.newGetRequest("/api/app/news/areaList"), new ResultCallback<ResponseBean<Object>>() {
            @Override
            public void onSuccess(ResponseBean<Object> response) {
                expired.value = response;
            }
        });
        TestServer.idleUntil(expired::arrived);
        assertEquals(SessionExpiryHandler.STATUS_EXPIRED, expired.value.getStatus());
    }

    @Test
    public void connectionHttpAndJsonFailuresReachOnFailure() {
        // a page that is not JSON, a path the server lacks, then a port nobody listens on
        TestServer.loginAs("media");
        for (String path : new String[]{"/h5/help", "/api/nothing/here"}) {
            assertFailure(path);
        }
        // Re-initialising HttpUtils with port 1 changes where all later requests go, so this runs
        // last in the test.
        HttpUtils.init(RuntimeEnvironment.getApplication(), "http://127.0.0.1:1/");
        assertFailure("/api/app/news/areaList");
    }

    private void assertFailure(String path) {
        final Result<ResponseBean<Object>> r = new Result<>();
        HttpUtils.execute(HttpUtils.newGetRequest(path), new ResultCallback<ResponseBean<Object>>() {
            @Override
            public void onSuccess(ResponseBean<Object> response) {
                r.value = response;
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                r.done();
                r.error = throwable;
            }
        });
        TestServer.idleUntil(r::arrived);
        assertNotNull(path, r.error);
        // A failure must come through onFailure only, with onSuccess never called.
        assertTrue(r.value == null);
    }
}
