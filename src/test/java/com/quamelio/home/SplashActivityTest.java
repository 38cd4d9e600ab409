/*
 * Checks the splash screen's countdown, both when it runs to the end and when a tap on the
 * background skips it. In both cases exactly one HomeActivity launch is expected and the splash is
 * expected to finish. Real time is measured and slept because the countdown is checked against the
 * wall clock.
 */
package com.quamelio.home;

import android.widget.TextView;

import com.quamelio.TestServer;
import com.quamelio.view.activity.HomeActivity;
import com.quamelio.view.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jiyang.ag.map.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void countsDownThreeSecondsIntoHome() {
        long start = System.currentTimeMillis();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestServer.idleUntil(splash::isFinishing);
        // At least 2500 ms must pass for the three-second countdown, leaving 500 ms of slack.
        assertTrue(System.currentTimeMillis() - start >= 2500);
        assertEquals("0秒", ((TextView) splash.findViewById(R.id.tv_launcher_timer)).getText().toString());
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // A second call returning null shows that home was started only once.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void tapOnBackgroundSkips() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.splashBgIv).performClick();
        assertTrue(splash.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // the cancelled countdown opens nothing more
        Thread.sleep(3200);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
