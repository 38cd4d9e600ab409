package com.quamelio.account;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.quamelio.TestServer;
import com.quamelio.common.utils.UserSession;
import com.quamelio.common.utils.net.HttpUtils;
import com.quamelio.common.utils.net.RequestBuilder;
import com.quamelio.model.ResponseBean;
import com.quamelio.view.activity.HomeActivity;
import com.quamelio.view.activity.PdfHelpH5Activity;
import com.quamelio.view.activity.mine.LoginActivity;
import com.quamelio.view.activity.mine.RegisterH5Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.net.HttpURLConnection;
import java.net.URL;

import jiyang.ag.map.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {
    private String base;

    @Before
    public void setUp() {
        base = TestServer.start();
    }

    @Test
    public void registerPageStoresAFarmerWhoLogsInFromTheLoginForm() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Ui.click(login.findViewById(R.id.tvRegister));
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(3, started.requestCode);
        RegisterH5Activity register = Robolectric.buildActivity(RegisterH5Activity.class, started.intent).setup().get();
        WebView web = register.findViewById(R.id.webview_remote);
        assertEquals(register.getString(R.string.url_h5_register), shadowOf(web).getLastLoadedUrl());
        // the page posts the form and hands the user name it gets back to the bridge
        RequestBuilder form = HttpUtils.newPostRequest("/api/register").setBody("{\"realName\":\"王五\",\"mobile\":\"13900000001\"}");
        ResponseBean<String> answer = TestServer.answer(callback -> HttpUtils.execute(form, callback));
        assertEquals(0, answer.getStatus());
        ((RegisterH5Activity.JsBridge) shadowOf(web).getJavascriptInterface("$App")).backToLogin(answer.getData());
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        assertTrue(register.isFinishing());
        assertEquals("该手机号已注册", TestServer.answer(callback -> HttpUtils.execute(form, callback)).getMsg());

        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(register).getResultIntent());
        assertEquals("13900000001", ((EditText) login.findViewById(R.id.editUserName)).getText().toString());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Ui.click(login.findViewById(R.id.btn_login));
        TestServer.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("王五", UserSession.getRealName());
        assertEquals(3, UserSession.getUserType());
    }

    @Test
    public void helpScreenLoadsItsAddressOnTheServer() throws Exception {
        PdfHelpH5Activity help = Robolectric.buildActivity(PdfHelpH5Activity.class).setup().get();
        String url = help.getString(R.string.url_h5_help);
        assertEquals(url, shadowOf((WebView) help.findViewById(R.id.webview_remote)).getLastLoadedUrl());
        // the configured address is on the replacement server, which answers it with a page
        HttpURLConnection c = (HttpURLConnection) new URL(url.replace("http://127.0.0.1:8090/", base)).openConnection();
        assertEquals(200, c.getResponseCode());
    }
}
