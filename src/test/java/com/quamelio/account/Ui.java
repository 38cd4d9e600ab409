/*
 * Adds a click helper that runs the main looper right after the click, so work posted by the click
 * finishes before the test goes on.
 */
package com.quamelio.account;

import android.os.Looper;
import android.view.View;

import static org.robolectric.Shadows.shadowOf;

/** Clicks, then idles so ButterKnife's debouncer re-enables (TestServer.start re-enables it for each test). */
class Ui {
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
