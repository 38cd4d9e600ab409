package com.quamelio.account;

import android.os.Looper;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

/** Clicks through ButterKnife's debouncer, whose re-enabling post dies with a test's looper. */
class Ui {
    static void click(View v) {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
