package com.quamelio.view.activity.common;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.quamelio.common.utils.DeviceUiUtils;
import com.quamelio.common.utils.StatusBarUtils2;

import jiyang.ag.map.R;

public class StatusBarActivity extends AppCompatActivity {


  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Applies on API 23 and above, where the light-status-bar flag gives dark icons on the white
    // status bar.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
      StatusBarUtils2.setColor(this, ContextCompat.getColor(this, R.color.white), 0);
    }
    // Runs on every API level, outside the version check.
    DeviceUiUtils.setMiuiDarkStatusBar(getWindow(), true);
  }
}
