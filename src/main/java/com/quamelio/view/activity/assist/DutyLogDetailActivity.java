/*
 * Shows one duty log passed in the launching intent under the key "entity": its date and location,
 * sample object, description, and a three-column grid of its files. Tapping a file opens
 * BigPictureActivity with that file's url. onCreate binds the views, then fills them if the intent
 * carries a log; initData sets the title, the back action and the grid adapter.
 */
package com.quamelio.view.activity.assist;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quamelio.model.assist.DutyLogDTO;
import com.quamelio.model.assist.FileOfQualityEntity;
import com.quamelio.view.activity.BigPictureActivity;
import com.quamelio.view.activity.common.TopBarBaseActivity;
import com.quamelio.view.adapter.assist.FileAdapter;
import com.quamelio.view.adapter.decoration.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import jiyang.ag.map.R;

public class DutyLogDetailActivity extends TopBarBaseActivity {
    @BindView(R.id.tvLocationAndDate)
    TextView tvLocationAndDate;
    @BindView(R.id.tvSampleObject)
    TextView tvSampleObject;
    @BindView(R.id.tvDes)
    TextView tvDes;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Null until onCreate reads the intent extra. It stays null, and the views unfilled, when the
     * extra is missing.
     */
    DutyLogDTO dutyLog;
    List<FileOfQualityEntity> fileList=new ArrayList<>();
    FileAdapter fileAdapter;

    /**
     * Needs both dutyLog and fileAdapter to be set. The adapter is created in initData and dutyLog
     * in onCreate, so it is only called once the extra has been read.
     */
    private void fillViews(){
        fileList=dutyLog.getDownloadFiles();
        fileAdapter.setData(fileList);
        // Date and location share one line, joined by four spaces.
        tvLocationAndDate.setText(dutyLog.getStartDate()+"    "+dutyLog.getLocation());
        tvSampleObject.setText(dutyLog.getSampleObject());
        tvDes.setText(dutyLog.getDes());

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitleText("打卡详情");
        setBackNavigation(new ActionCallback() {
            @Override
            public void onAction() {
                finish();
            }
        });
        // The adapter starts on the empty list; fillViews later gives it the log's downloaded
        // files through setData.
        fileAdapter=new FileAdapter(fileList,this);
        fileAdapter.setOnItemClickListener(new FileAdapter.FileClickListener() {
            @Override
            public void onItemClick(View view, int position, FileOfQualityEntity entity) {
                Intent intent=new Intent(DutyLogDetailActivity.this,BigPictureActivity.class);
                intent.putExtra("url",entity.getUrl());
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(fileAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        // Files are laid out three per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this,3));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_duty_log_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // The views are filled only when a DutyLogDTO was passed; otherwise they keep whatever the
        // layout shows.
        if(getIntent()!=null){
            dutyLog=(DutyLogDTO)getIntent().getSerializableExtra("entity");
            if(dutyLog!=null){
                fillViews();
            }
        }


    }
}
