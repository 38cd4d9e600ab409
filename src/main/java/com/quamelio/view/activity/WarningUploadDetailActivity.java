/*
 * Detail screen for one reported warning. onCreate reads the ReportedDataDTO passed as the
 * serializable extra "entity", as the list screen puts it, and fills four text fields and a
 * three-column image grid from it. Tapping an image opens BigPictureActivity with that image's
 * url. The image adapter is built in initData and bindData passes it the entity's image list, so
 * bindData depends on initData having run first.
 */
package com.quamelio.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quamelio.model.gov.PushOssDTO;
import com.quamelio.model.gov.ReportedDataDTO;
import com.quamelio.view.activity.common.TopBarBaseActivity;
import com.quamelio.view.adapter.PushImageAdapter;
import com.quamelio.view.adapter.decoration.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import jiyang.ag.map.R;

public class WarningUploadDetailActivity extends TopBarBaseActivity {

    ReportedDataDTO reportedData;
    PushImageAdapter imageAdapter;
    /**
     * Starts empty so the adapter has a list when built. bindData replaces this reference with the
     * entity's list.
     */
    List<PushOssDTO> imageList = new ArrayList<>();

    @BindView(R.id.tvPushName)
    TextView tvPushName;
    @BindView(R.id.tvCreateDate)
    TextView tvCreateDate;
    @BindView(R.id.tvShortDes)
    TextView tvShortDes;
    @BindView(R.id.tvDetailDes)
    TextView tvDetailDes;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitleText("预警上报详情");
        setBackNavigation(new ActionCallback() {
            @Override
            public void onAction() {
                finish();
            }
        });

        imageAdapter = new PushImageAdapter(imageList,this);
        imageAdapter.setOnItemClickListener(new PushImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position, PushOssDTO entity) {
                Intent intent = new Intent(WarningUploadDetailActivity.this,BigPictureActivity.class);
                intent.putExtra("url",entity.getUrl());
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(imageAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Images show three per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_warning_uplaod_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // With no entity extra the screen keeps empty texts and an empty grid.
        if (getIntent() != null) {
            reportedData = (ReportedDataDTO) getIntent().getSerializableExtra("entity");
            if (reportedData != null) {
                bindData();
            }
        }
    }

    private void bindData() {
        // A null or empty image list leaves the adapter on its initial empty list. The text fields
        // are set either way.
        imageList = reportedData.getImgList();
        if (imageList != null && imageList.size() > 0) {
            imageAdapter.setItems(imageList);
        }
        tvPushName.setText(reportedData.getPushName());
        tvCreateDate.setText(reportedData.getCreateDate());
        tvShortDes.setText(reportedData.getPushSynopsis());
        tvDetailDes.setText(reportedData.getPushContent());
    }
}
