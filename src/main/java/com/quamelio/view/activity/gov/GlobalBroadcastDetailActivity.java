/*
 * Shows one news item passed in the launching intent: its title, area, publish date and body. The
 * body is rendered twice, once as styled text in tvHtml and once as an HTML page in webView.
 */
package com.quamelio.view.activity.gov;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quamelio.model.gov.BaseNewsDTO;
import com.quamelio.view.activity.common.TopBarBaseActivity;

import jiyang.ag.map.R;

/**
 * 全国联播
 */
public class GlobalBroadcastDetailActivity extends TopBarBaseActivity {
    /**
     * The item read from the "entity" extra; it is expected to be non-null by the time the views
     * are filled.
     */
    private BaseNewsDTO news;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvSource)
    TextView tvSource;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvHtml)
    TextView tvHtml;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_global_broadcast_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);

        setTitleText("全国联播详情");
        setBackNavigation(new TopBarBaseActivity.ActionCallback() {
            @Override
            public void onAction() {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            // Reads the same key that GlobalBroadcastActivity writes when a row is tapped.
            news = (BaseNewsDTO) getIntent().getSerializableExtra("entity");
        }
        tvTitle.setText(news.getTitle());
        tvSource.setText(news.getArea());
        tvDate.setText(news.getPublishDate());

        // Html.fromHtml turns the markup into spanned text for the TextView; the WebView below
        // loads the same markup as a full page.
        tvHtml.setText(Html.fromHtml(news.getContent()));
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // Fully transparent, so the layout background shows through.
        webView.setBackgroundColor(Color.TRANSPARENT);
        // The content string is loaded directly as UTF-8 HTML, with no base URL and no history
        // URL.
        webView.loadDataWithBaseURL(null, news.getContent(), "text/html", "utf-8", null);

    }
}
