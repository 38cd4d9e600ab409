/*
 * Shared helpers for the Robolectric tests: one StubServer per test application, a login shortcut
 * and a blocking wait. start compares the current Robolectric application with the one last seen.
 * It restarts the server only when that application changed, and otherwise re-points HttpUtils at
 * the same base url. loginAs and answer fire asynchronous requests through HttpUtils, then block
 * in idleUntil, which keeps the main looper running so the callbacks can arrive.
 */
package com.quamelio;

import android.os.Looper;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.Gson;
import com.quamelio.common.utils.UserSession;
import com.quamelio.common.utils.net.HttpUtils;
import com.quamelio.common.utils.net.callback.ResultCallback;
import com.quamelio.model.LoginResponse;
import com.quamelio.model.ResponseBean;
import com.quamelio.model.User;
import com.quamelio.model.UserEntity;
import com.quamelio.push.prefs.UserPrefs;

import org.junit.Assert;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import static org.robolectric.Shadows.shadowOf;

/** One in-process StubServer per JVM for the Robolectric tests; the app's HTTP layer is pointed at it. */
public class TestServer {
    /**
     * Written only inside start; application records which test application the running server was
     * created for.
     */
    private static stubserver.StubServer server;
    private static Object application;

    public static stubserver.StubServer server() {
        return server;
    }

    /**
     * Starts a fresh server for each test (once per test's application), re-inits HttpUtils and the AMap
     * stand-in's address; returns the base url. It also re-enables ButterKnife's click debouncer, whose
     * re-enabling post dies with an earlier test's looper.
     */
    public static synchronized String start() {
        // Identity comparison: Robolectric gives each test a new application object, so this
        // branch runs once per test, and later calls in the same test reuse the server.
        if (application != RuntimeEnvironment.getApplication()) {
            if (server != null) {
                server.stop();
            }
            server = stubserver.StubServer.start(0);
            application = RuntimeEnvironment.getApplication();
            ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        }
        // Runs on every call, so a test that pointed HttpUtils elsewhere can call start again to
        // point it back at the same server.
        String base = server.baseUrl();
        HttpUtils.init(RuntimeEnvironment.getApplication(), base);
        System.setProperty("amap.server", base);
        return base;
    }

    /** Logs in through POST /api/login and keeps the token and user in the session as LoginActivity does. */
    public static UserEntity loginAs(String username) {
        start();
        UserEntity login = new UserEntity();
        login.username = username;
        login.password = "123456";
        final AtomicReference<LoginResponse> result = new AtomicReference<>();
        // The callback overrides only onSuccess, so a request that never reaches it leaves result
        // empty, and idleUntil fails after 10 s.
        HttpUtils.execute(HttpUtils.newPostRequest("/api/login").setBody(new Gson().toJson(login)),
                new ResultCallback<LoginResponse>() {
                    @Override
                    public void onSuccess(LoginResponse response) {
                        result.set(response);
                    }
                });
        idleUntil(() -> result.get() != null);
        // Status 0 is the success value checked here; on any other status the response's msg
        // becomes the assertion message.
        Assert.assertEquals(result.get().getMsg(), 0, result.get().getStatus());
        UserEntity e = result.get().getData().getUser();
        UserSession.setToken(result.get().getData().getToken());
        // The session stores a User, so the returned UserEntity's fields are copied over one by
        // one, along with the password that was sent.
        User user = new User();
        user.userId = e.id;
        user.email = e.email;
        user.mobile = e.mobile;
        user.status = e.status;
        user.password = login.password;
        user.deptId = e.deptId;
        user.username = e.username;
        user.realName = e.realName;
        user.userType = e.userType;
        user.memberId = e.memberId;
        user.client = e.client;
        UserSession.saveUser(user);
        UserPrefs.setUserType(e.userType);
        return e;
    }

    /** Sends a request through the app's HTTP layer, as the server's web pages call their routes, and waits for the answer. */
    public static ResponseBean<String> answer(Consumer<ResultCallback<ResponseBean<String>>> send) {
        final AtomicReference<ResponseBean<String>> result = new AtomicReference<>();
        send.accept(new ResultCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(ResponseBean<String> response) {
                result.set(response);
            }
        });
        idleUntil(() -> result.get() != null);
        return result.get();
    }

    /** Idles the main looper until cond holds; fails after 10 s. */
    public static void idleUntil(Callable<Boolean> cond) {
        // The deadline is fixed before the first idle, so time spent in idle and in cond counts
        // against the 10 s.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (cond.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    // Assert.fail throws an AssertionError, which is an Error and passes straight
                    // through the catch below.
                    Assert.fail("condition not met within 10 s");
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // Checked exceptions from cond or the sleep are wrapped, so the method needs no throws
            // clause; runtime exceptions are rethrown unchanged.
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        }
    }
}
