/*
 * Checks UserSession's logout on an expired session and its stored lists. handleApiError with
 * STATUS_EXPIRED clears the token and starts LoginActivity in a new, cleared task while the push
 * tag stays. Any other status only shows the message as a toast and keeps the token. The province
 * list round-trips through preferences and is emptied by PreferenceHelper.clearAll.
 */
package com.quamelio.common;

import android.app.Application;
import android.content.Intent;

import com.quamelio.broadcast.SessionExpiryHandler;
import com.quamelio.common.utils.UserSession;
import com.quamelio.common.utils.PreferenceHelper;
import com.quamelio.push.prefs.UserPrefs;
import com.quamelio.view.activity.mine.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    /**
     * The Robolectric application, passed to handleApiError and used to read the started
     * activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void expiryLogsOutAndOpensLoginInANewTask() {
        UserSession.setToken("t1");
        UserPrefs.setUserTag("tag_farmer");
        SessionExpiryHandler.handleApiError(app, SessionExpiryHandler.STATUS_EXPIRED, "登录已过期");

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // The mask checks that both flags are set, whatever other flags the intent carries.
        assertEquals(flags, started.getFlags() & flags);
        // Logout leaves an empty token rather than the old one.
        assertEquals("", UserSession.getToken());
        // the push prefs survive the logout, so HomeActivity can unbind the old tag
        assertEquals("tag_farmer", UserPrefs.getUserTag());
    }

    @Test
    public void otherErrorsOnlyShowTheMessage() {
        UserSession.setToken("t1");
        SessionExpiryHandler.handleApiError(app, 500, "服务器错误");
        // Runs the main looper before reading the toast text.
        shadowOf(getMainLooper()).idle();

        assertEquals("服务器错误", ShadowToast.getTextOfLatestToast());
        // Nothing is started and the token stays, so a non-expiry error does not log the user out.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("t1", UserSession.getToken());
    }

    @Test
    public void listRoundTrip() {
        // The list reads back empty while nothing has been stored.
        assertTrue(UserSession.getProvinceList().isEmpty());
        UserSession.setProvinceList(Arrays.asList("山东省", "河北省"));
        // The stored list reads back with the same items in the same order.
        assertEquals(Arrays.asList("山东省", "河北省"), UserSession.getProvinceList());
        PreferenceHelper.getInstance().clearAll();
        assertTrue(UserSession.getProvinceList().isEmpty());
    }
}
