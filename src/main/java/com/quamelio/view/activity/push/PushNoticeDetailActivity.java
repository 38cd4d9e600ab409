/*
 * Shows a PushLogDTO's name, date and department as text, and renders its content as HTML in a
 * WebView.
 */
package com.quamelio.view.activity.push;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.quamelio.model.push.PushLogDTO;
import com.quamelio.view.activity.common.TopBarBaseActivity;

import jiyang.ag.map.R;

/**
 * @desc 推送通知详情：显示传入的 PushLogDTO（"entity"）
 */
public class PushNoticeDetailActivity extends TopBarBaseActivity {

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitleText("通知详情");
        setBackNavigation(new ActionCallback() {
            @Override
            public void onAction() {
                finish();
            }
        });
        PushLogDTO entity = (PushLogDTO) getIntent().getSerializableExtra("entity");
        // Without the extra, the screen keeps only its title and back button.
        if (entity == null) {
            return;
        }
        ((TextView) findViewById(R.id.tvPushName)).setText(entity.getPushName());
        ((TextView) findViewById(R.id.tvPushDate)).setText(entity.getCreateDate());
        ((TextView) findViewById(R.id.tvPushDept)).setText(entity.getPushDept());
        WebView webView = findViewById(R.id.webView);
        // Together with the utf-8 argument below, this makes the WebView decode non-ASCII content
        // as UTF-8.
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // With a null base URL, relative links in the content resolve against about:blank.
        webView.loadDataWithBaseURL(null, entity.getPushContent(), "text/html", "utf-8", null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_push_notice_detail;
    }
}
