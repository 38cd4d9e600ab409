/*
 * Splash screen that counts down on a background Timer and then opens HomeActivity.
 * CallbackTimerTask calls onTick once per second, starting at once, and onTick moves onto the UI
 * thread to update the seconds label and decrement countdownSeconds. Tapping the background image
 * cancels the timer, logs an analytics event and opens HomeActivity at once. The timer field is
 * shared by these paths and is nulled whenever it is cancelled, which lets each path see whether
 * another has already stopped it. Back key presses are swallowed.
 */
package com.quamelio.view.activity;

import android.content.Intent;
import com.quamelio.common.utils.StatusBarUtils2;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quamelio.common.utils.timer.CallbackTimerTask;
import com.quamelio.common.utils.timer.TimerCallback;
import com.quamelio.event.EventNames;
import com.quamelio.view.activity.common.StatusBarActivity;
import com.umeng.analytics.MobclickAgent;

import java.text.MessageFormat;
import java.util.Timer;

import jiyang.ag.map.R;

public class SplashActivity extends StatusBarActivity implements TimerCallback {
    @BindView(R.id.splashBgIv)
    ImageView splashBgIv;
    @BindView(R.id.tv_launcher_timer)
    AppCompatTextView tv_launcher_timer;
    /**
     * Non-null only while counting. onTick, skipSplash and onDestroy each cancel it and set it to
     * null.
     */
    private Timer timer = null;
    /**
     * Seconds shown on the next tick. Starting at 3, the label reads 3, 2, 1, 0 on four ticks at
     * about 0 s, 1 s, 2 s and 3 s; the value then drops to -1, which triggers the move home.
     */
    private int countdownSeconds = 3;
    private boolean skipRequested = false;

    private void initPlaceholder() {
    }

    private void startTimer() {
        timer = new Timer();
        CallbackTimerTask timerTask = new CallbackTimerTask(this);
        // Delay 0 fires the first tick immediately, then every 1000 ms. Ticks arrive on the
        // Timer's own thread, not the UI thread.
        timer.schedule(timerTask, 0, 1000);
    }

    private void goHome() {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    @OnClick(R.id.splashBgIv)
    public void onSplashClick() {
        skipRequested = true;
        skipSplash();
    }

    @OnClick(R.id.tv_launcher_timer)
    public void submit() {
    }

    private void skipSplash() {
        if (skipRequested) {
            // Nulling the timer here means a tick already queued on the UI thread finds timer null
            // and skips its own goHome, so HomeActivity is started once.
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            MobclickAgent.onEvent(SplashActivity.this, EventNames.clickSplashEvent);
            startActivity(new Intent(SplashActivity.this, HomeActivity.class));
            finish();
        }
    }

    @Override
    public void onTick() {
        // Views must not be touched from the Timer thread, so the update is posted to the UI
        // thread. countdownSeconds is read and changed only inside this runnable.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (tv_launcher_timer != null) {
                    tv_launcher_timer.setText(MessageFormat.format("{0}秒", countdownSeconds));
                    countdownSeconds--;
                    if (countdownSeconds < 0) {
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                            goHome();
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        initPlaceholder();
        startTimer();

        // 透明状态栏
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        StatusBarUtils2.setColor(this, ContextCompat.getColor(this, R.color.transparent), 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A destroyed splash (rotated or closed) stops counting, so only one screen opens home
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes Back so the user cannot leave the splash. Every other key goes
        // to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 是否触发按键为back键
            return true;
        }
        return super.onKeyDown(keyCode, event);// 让系统处理按键
    }
}
