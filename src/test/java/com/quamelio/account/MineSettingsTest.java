/*
 * Robolectric tests of MineFragment and the screens it opens, each logged in through
 * TestServer.loginAs before a bare host activity is built. The first test follows the settings
 * button into SettingActivity, the privacy preference into WebViewActivity, and logout back to
 * LoginActivity by handing the setting screen's RESULT_OK to the host by hand. The second logs in
 * as a different farmer and checks that FarmInfoActivity fills in from the server.
 */
package com.quamelio.account;

import android.app.Activity;
import android.content.Intent;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.quamelio.TestServer;
import com.quamelio.common.utils.UserSession;
import com.quamelio.view.activity.SettingActivity;
import com.quamelio.view.activity.WebViewActivity;
import com.quamelio.view.activity.farm.FarmInfoActivity;
import com.quamelio.view.activity.mine.LoginActivity;
import com.quamelio.view.fragment.tab.MineFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jiyang.ag.map.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineSettingsTest {

    @Before
    public void setUp() {
        TestServer.start();
        TestServer.loginAs("gov");
    }

    @Test
    public void mineToSettingsLogoutBackToLogin() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commitNow();
        assertEquals("青禾云平台欢迎您，王建国", ((TextView) host.findViewById(R.id.tvRealName)).getText().toString());
        // The gov user does not get the help entry.
        assertEquals(View.GONE, host.findViewById(R.id.layout_help).getVisibility());

        Ui.click(host.findViewById(R.id.btnSetting));
        // The request intent is kept so that this same intent can be answered with a result later.
        Intent request = shadowOf(host).getNextStartedActivity();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, request).setup().get();
        PreferenceFragment prefs = (PreferenceFragment) setting.getFragmentManager().findFragmentById(R.id.setting_frame_layout);
        // Only the V prefix is checked, so the test does not depend on the build's version number.
        assertTrue(prefs.findPreference("key_appVersion_no").getSummary().toString().startsWith("V"));
        // the privacy entry opens the bundled agreement page with the top bar hidden
        ((Preference.OnPreferenceClickListener) prefs).onPreferenceClick(prefs.findPreference("key_privacy_policy"));
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, shadowOf(setting).getNextStartedActivity()).setup().get();
        assertEquals("file:///android_asset/rose/rose_privacy.html", shadowOf(web.webView).getLastLoadedUrl());
        assertEquals(View.GONE, web.findViewById(R.id.toolbar_layout).getVisibility());
        // Opening the asset throws if the file is missing from the bundled assets, so this proves
        // that the page the web view loads exists.
        web.getAssets().open("rose/rose_privacy.html").close();

        Ui.click(setting.findViewById(R.id.btn_login_out));
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
        assertTrue(setting.isFinishing());
        // A null token counts as cleared, the same as an empty one.
        assertEquals("", UserSession.getToken() == null ? "" : UserSession.getToken());

        // Robolectric does not route results between activities, so the host is handed RESULT_OK
        // here and reacts by starting LoginActivity and finishing.
        shadowOf(host).receiveResult(request, Activity.RESULT_OK, null);
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertTrue(host.isFinishing());
    }

    @Test
    public void farmerOpensPersonalInfoFromTheServer() {
        // the seeded user named "farmer" has the entry hidden by MineFragment, so another farmer is used
        TestServer.loginAs("zhangsan");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commitNow();
        assertEquals(View.VISIBLE, host.findViewById(R.id.layout_help).getVisibility());
        Ui.click(host.findViewById(R.id.relPersonalInfo));
        FarmInfoActivity info = Robolectric.buildActivity(FarmInfoActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals("姓名：张三", ((TextView) info.findViewById(R.id.tvRealName)).getText().toString());
        final TextView email = info.findViewById(R.id.tvEmail);
        // The name is set during setup, while the email arrives through a later server request, so
        // only the email is waited for.
        TestServer.idleUntil(() -> "邮箱：zhangsan@example.com".equals(email.getText().toString()));
    }
}
