/*
 * Wraps a CountDownTimer around a TextView: start disables the view, each tick rewrites its text,
 * and finish restores the text and re-enables it.
 */
package com.quamelio.common.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts down on a TextView (e.g. the SMS-code button): disabled and showing the seconds left
 * until the time is up, then back to its own text.
 */
public class CountDownHelper {
    private final TextView textView;
    private final CountDownTimer timer;

    public CountDownHelper(final TextView textView, long millisInFuture, long countDownInterval) {
        this.textView = textView;
        // The text is captured once here, so the text restored is whatever the view showed when
        // the helper was built.
        final CharSequence originalText = textView.getText();
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // This rounds up so the label never shows 0 while time remains: 59001 ms gives
                // (59001 + 999) / 1000 = 60.
                textView.setText((millisUntilFinished + 999) / 1000 + "秒后重发");
            }

            @Override
            public void onFinish() {
                textView.setEnabled(true);
                textView.setText(originalText);
            }
        };
    }

    public void start() {
        textView.setEnabled(false);
        timer.start();
    }
}
