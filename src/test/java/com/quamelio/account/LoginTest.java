/*
 * Robolectric tests of LoginActivity against the stub server, each starting from a freshly set-up
 * login screen built after TestServer.start. submit fills both fields and clicks the login button
 * through Ui.click. The tests then wait with idleUntil for the outcome to show up as a started
 * activity, a toast or session state.
 */
package com.quamelio.account;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quamelio.TestServer;
import com.quamelio.common.constant.RequestKeys;
import com.quamelio.common.utils.UserSession;
import com.quamelio.view.activity.HomeActivity;
import com.quamelio.view.activity.mine.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import jiyang.ag.map.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private LoginActivity login;

    @Before
    public void setUp() {
        TestServer.start();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void submit(String user, String password) {
        ((EditText) login.findViewById(R.id.editUserName)).setText(user);
        ((EditText) login.findViewById(R.id.editUserPassword)).setText(password);
        Ui.click(login.findViewById(R.id.btn_login));
    }

    @Test
    public void agreeThenLoginOpensHome() {
        // Setup leaves a privacy dialog open; its yes button sets the flag asserted next.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertTrue(UserSession.isPrivacePolicy());
        Ui.click(login.findViewById(R.id.relChooseType));
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 2, 0);
        assertEquals("农户", ((TextView) login.findViewById(R.id.chooseUserType)).getText().toString());
        submit("farmer", "123456");
        TestServer.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals(RequestKeys.TYPE_FARMER, UserSession.getUserType());
        assertEquals("张玉兰", UserSession.getRealName());
        // remember password (checked by default) fills the form once the session is gone
        UserSession.setToken("");
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).create().get();
        assertEquals("123456", ((EditText) again.findViewById(R.id.editUserPassword)).getText().toString());
    }

    @Test
    public void refusedLogins() {
        // Each case gives a user, a password and the exact toast expected. The same screen is
        // reused, so each case also checks that no activity started and no token was stored.
        String[][] cases = {{"farmer", "wrong", "账号或者密码错误"}, {"disabled", "123456", "账号停用"},
                {"webonly", "123456", "账号不能在移动端登录"}};
        for (final String[] c : cases) {
            submit(c[0], c[1]);
            TestServer.idleUntil(() -> c[2].equals(ShadowToast.getTextOfLatestToast()));
            assertNull(shadowOf(login).getNextStartedActivity());
            assertTrue(UserSession.getToken() == null || UserSession.getToken().isEmpty());
        }
    }

    @Test
    public void emptyPasswordIsRefusedWithoutRequest() {
        submit("farmer", "");
        // Asserted straight after the click without idling: an empty password is rejected
        // synchronously, before any network round trip.
        assertEquals("用户名或密码为空！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
