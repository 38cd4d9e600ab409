/*
 * Fills one detail layout from whichever DTO type arrives as the extra, reading name, date,
 * synopsis and content through the shared show method. Only a ReportedDataDTO also fills a
 * three-column grid of pictures, each of which opens BigPictureActivity with its url. A PushLogDTO
 * leaves the grid without an adapter. An extra of any other type, or no extra, leaves every view
 * as the layout defines it.
 */
package com.quamelio.view.activity.farm;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.quamelio.model.gov.PushOssDTO;
import com.quamelio.model.gov.ReportedDataDTO;
import com.quamelio.model.push.PushLogDTO;
import com.quamelio.view.activity.BigPictureActivity;
import com.quamelio.view.activity.common.TopBarBaseActivity;
import com.quamelio.view.adapter.PushImageAdapter;

import java.io.Serializable;
import java.util.ArrayList;

import jiyang.ag.map.R;

/**
 * 预警详情: shows the "entity" extra, a ReportedDataDTO (GovWarningUploadActivity, with its
 * pictures) or a PushLogDTO (AssistWarningUploadActivity). The content may be HTML.
 */
public class WarningPushDetailActivity extends TopBarBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_warning_uplaod_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitleText("预警详情");
        setBackNavigation(new ActionCallback() {
            @Override
            public void onAction() {
                finish();
            }
        });
        Serializable entity = getIntent().getSerializableExtra("entity");
        // A null extra fails both instanceof tests and falls through without showing anything.
        if (entity instanceof ReportedDataDTO) {
            ReportedDataDTO data = (ReportedDataDTO) entity;
            show(data.getPushName(), data.getCreateDate(), data.getPushSynopsis(), data.getPushContent());
            // A null picture list becomes an empty one, so the grid shows zero cells.
            PushImageAdapter imageAdapter = new PushImageAdapter(data.getImgList() != null ? data.getImgList() : new ArrayList<PushOssDTO>(), this);
            imageAdapter.setOnItemClickListener(new PushImageAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, PushOssDTO item) {
                    // Passes the tapped picture's url under the "url" key.
                    startActivity(new Intent(WarningPushDetailActivity.this, BigPictureActivity.class).putExtra("url", item.getUrl()));
                }
            });
            RecyclerView recyclerView = findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            recyclerView.setAdapter(imageAdapter);
        } else if (entity instanceof PushLogDTO) {
            PushLogDTO log = (PushLogDTO) entity;
            show(log.getPushName(), log.getCreateDate(), log.getPushSynopsis(), log.getPushContent());
        }
    }

    private void show(String name, String date, String synopsis, String content) {
        ((TextView) findViewById(R.id.tvPushName)).setText(name);
        ((TextView) findViewById(R.id.tvCreateDate)).setText(date);
        ((TextView) findViewById(R.id.tvShortDes)).setText(synopsis);
        ((TextView) findViewById(R.id.tvDetailDes)).setText(content == null ? "" : Html.fromHtml(content));
    }
}
