/*
 * Runs the app's web-view screens under Robolectric against a local test server that is started
 * fresh for each test. The tests cover four things: the register page handing a new farmer back to
 * the login form, the help address being served, link following limited to the page's own host and
 * port, and error handling that hides the page only when the main frame fails. Pages never run
 * their scripts here. Each test drives the screen's WebViewClient or its `$App` JavaScript bridge
 * directly and reads results from Robolectric shadows.
 */
package com.quamelio.account;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import com.quamelio.TestServer;
import com.quamelio.common.constant.RequestKeys;
import com.quamelio.common.utils.UserSession;
import com.quamelio.common.utils.net.HttpUtils;
import com.quamelio.common.utils.net.RequestBuilder;
import com.quamelio.model.ResponseBean;
import com.quamelio.view.activity.HomeActivity;
import com.quamelio.view.activity.PdfHelpH5Activity;
import com.quamelio.view.activity.WebViewActivity;
import com.quamelio.view.activity.WebViewRemoteActivity;
import com.quamelio.view.activity.gov.WarningUploadH5Activity;
import com.quamelio.view.activity.map.AreaUploadWebActivity;
import com.quamelio.view.activity.mine.LoginActivity;
import com.quamelio.view.activity.mine.RegisterH5Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import jiyang.ag.map.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {
    private String base;

    @Before
    public void setUp() {
        // Starting the server in every test also re-enables ButterKnife's click debouncer, which
        // Ui.click relies on.
        base = TestServer.start();
    }

    @Test
    public void registerPageStoresAFarmerWhoLogsInFromTheLoginForm() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Ui.click(login.findViewById(R.id.tvRegister));
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        // Login must start registration for a result, so that the intent returned later can be fed
        // back through receiveResult with this same request.
        assertEquals(3, started.requestCode);
        RegisterH5Activity register = Robolectric.buildActivity(RegisterH5Activity.class, started.intent).setup().get();
        WebView web = register.findViewById(R.id.webview_remote);
        // The register screen loads the address configured in the url_h5_register string resource.
        assertEquals(register.getString(R.string.url_h5_register), shadowOf(web).getLastLoadedUrl());
        // the page posts the form and hands the user name it gets back to the bridge
        RequestBuilder form = HttpUtils.newPostRequest("/api/register").setBody("{\"realName\":\"王五\",\"mobile\":\"13900000001\"}");
        // TestServer.answer hands the lambda a callback and returns the ResponseBean that
        // HttpUtils.execute delivers to it. Status 0 means the server stored the registration.
        ResponseBean<String> answer = TestServer.answer(callback -> HttpUtils.execute(form, callback));
        assertEquals(0, answer.getStatus());
        ((RegisterH5Activity.JsBridge) shadowOf(web).getJavascriptInterface("$App")).backToLogin(answer.getData());
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        assertTrue(register.isFinishing());
        // Posting the same mobile number again is rejected with "该手机号已注册", which shows that the
        // first post really stored the farmer.
        assertEquals("该手机号已注册", TestServer.answer(callback -> HttpUtils.execute(form, callback)).getMsg());

        // Feeds the register screen's result intent to login, which fills the user-name field with
        // the registered mobile number.
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(register).getResultIntent());
        assertEquals("13900000001", ((EditText) login.findViewById(R.id.editUserName)).getText().toString());
        // Clears anything already queued, so the peek below can only see what the login click
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Ui.click(login.findViewById(R.id.btn_login));
        // Login is asynchronous, so the test polls until an activity start appears.
        TestServer.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The session must hold the registered real name and the farmer type, which shows that
        // registration created a farmer account.
        assertEquals("王五", UserSession.getRealName());
        assertEquals(RequestKeys.TYPE_FARMER, UserSession.getUserType());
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

    @Test
    public void webScreensFollowLinksOnlyOnTheirOwnSite() {
        // each screen's page gets the $App bridge, so a link to another site is not followed
        for (Class<? extends Activity> screen : Arrays.asList(PdfHelpH5Activity.class, WebViewRemoteActivity.class,
                RegisterH5Activity.class, AreaUploadWebActivity.class, WarningUploadH5Activity.class)) {
            WebView web = Robolectric.buildActivity(screen).setup().get().findViewById(R.id.webview_remote);
            String page = shadowOf(web).getLastLoadedUrl();
            WebViewClient client = shadowOf(web).getWebViewClient();
            // A same-page address with a query string must load in place, so the method returns
            // false.
            assertFalse(page, client.shouldOverrideUrlLoading(web, page + "?step=2"));
            // A different host must be intercepted and not loaded in the view.
            assertTrue(page, client.shouldOverrideUrlLoading(web, "http://example.com/h5/land"));
            // The same host on another port (8090 changed to 8091) counts as a foreign site too,
            // so the check compares the port as well as the host.
            assertTrue(page, client.shouldOverrideUrlLoading(web, page.replace("127.0.0.1:8090", "127.0.0.1:8091")));
        }
    }

    /**
     * Builds a dynamic-proxy WebResourceRequest that answers only isForMainFrame and getUrl and
     * returns null for every other method. The client under test may therefore use only those two
     * methods.
     */
    private static WebResourceRequest request(String url, boolean mainFrame) {
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class},
                (proxy, method, args) -> method.getName().equals("isForMainFrame") ? mainFrame
                        : method.getName().equals("getUrl") ? Uri.parse(url) : null);
    }

    @Test
    public void webPageStaysShownWhenOnlyAPictureFails() {
        // WebViewActivity reads its address and title from the "Url" and "Title" extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("Url", base + "h5/help").putExtra("Title", "帮助");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebViewClient client = shadowOf(page.webView).getWebViewClient();
        WebResourceError error = new WebResourceError() {
            @Override
            public int getErrorCode() {
                return WebViewClient.ERROR_HOST_LOOKUP;
            }

            @Override
            public CharSequence getDescription() {
                return "net::ERR_NAME_NOT_RESOLVED";
            }
        };
        // A failed image is a sub-resource (mainFrame false), so the page must stay visible.
        client.onReceivedError(page.webView, request(base + "files/none.png", false), error);
        assertEquals(View.VISIBLE, page.webView.getVisibility());
        // The same error on the main frame hides the web view and shows the no-network layout.
        client.onReceivedError(page.webView, request(base + "h5/help", true), error);
        assertEquals(View.GONE, page.webView.getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.layoutNoNet).getVisibility());
    }
}
