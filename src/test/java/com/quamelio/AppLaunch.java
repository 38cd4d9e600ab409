/*
 * Each stage hands over through TestServer.idleUntil, which keeps idling the main looper until a
 * condition holds. The conditions are, in order: the login screen finishing, the splash recording
 * a started activity, and a fixed three-second window for the home screen's requests to settle.
 * Robolectric only records the splash's startActivity, so the next activity is built by hand from
 * the recorded intent.
 */
package com.quamelio;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quamelio.view.activity.mine.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jiyang.ag.map.R;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start under Robolectric (run.sh runs it; surefire's default run leaves it out): optionally logs in
 * through the login screen, then starts the manifest's launcher activity against the server at the app's base_url,
 * walks from the splash into the home screen and prints the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLaunch {

    @Test
    public void launch() throws Exception {
        // The empty default skips the login step; any non-empty name logs in with the fixed
        // password below.
        String user = System.getProperty("launch.user", "");
        if (!user.isEmpty()) {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            ((EditText) login.findViewById(R.id.editUserName)).setText(user);
            ((EditText) login.findViewById(R.id.editUserPassword)).setText("123456");
            login.findViewById(R.id.btn_login).performClick();
            TestServer.idleUntil(() -> login.isFinishing());
            System.out.println("logged in as " + user);
        }
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher's class name is resolved by reflection, so the test follows whatever
        // activity the manifest names.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        TestServer.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity home = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        long until = System.currentTimeMillis() + 3000;
        // This condition turns true only with time, so the looper is idled every 20 ms for three
        // seconds, which stays under idleUntil's 10 s limit.
        TestServer.idleUntil(() -> System.currentTimeMillis() > until);
        // One last idle runs anything posted during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("=== " + home.getClass().getSimpleName() + " ===");
        print(home.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A hidden view ends the walk for its whole subtree; TextView subclasses such as buttons
        // and edit fields are printed too.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
