package com.quamelio.view.fragment.farm;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quamelio.common.constant.RequestKeys;
import com.quamelio.common.utils.net.HttpUtils;
import com.quamelio.common.utils.net.RequestBuilder;
import com.quamelio.common.utils.net.callback.ResultCallback;
import com.quamelio.model.MyPage;
import com.quamelio.model.ResponseBean;
import com.quamelio.model.push.PushLogDTO;
import com.quamelio.view.activity.push.PushNoticeDetailActivity;
import com.quamelio.view.adapter.decoration.DividerItemDecoration;
import com.quamelio.view.adapter.farm.PushLogDetailAdapter;
import com.quamelio.view.fragment.BaseFragment;

import java.util.ArrayList;

import jiyang.ag.map.R;

/**
 * @desc 农户最新推送：首页土地信息下方，显示推送给农户的最新3条通知
 */
public class FarmerHomeFragment extends BaseFragment {

    RecyclerView recyclerView;

    PushLogDetailAdapter adapter;

    /**
     * 加载第一页的3条农户通知；请求失败或状态非0时保留原列表
     */
    public void loadData() {
        RequestBuilder requestBuilder = HttpUtils.newGetRequest("/api/app/pushWarning/pushlog/page");
        requestBuilder.addParam(RequestKeys.PAGE_INDEX, 1);
        requestBuilder.addParam(RequestKeys.PAGE_SIZE, 3);
        requestBuilder.addParam("pushTag", "tag_farmer");

        HttpUtils.execute(requestBuilder, new ResultCallback<ResponseBean<MyPage<PushLogDTO>>>() {
            @Override
            public void onSuccess(ResponseBean<MyPage<PushLogDTO>> bean) {
                if (bean.getStatus() == 0 && adapter != null) {
                    adapter.setData(bean.getData() == null ? new ArrayList<PushLogDTO>() : bean.getData().getList());
                }
            }
        });
    }

    @Override
    protected void initContentView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        adapter = new PushLogDetailAdapter(new ArrayList<PushLogDTO>(), getActivity());
        adapter.setOnItemClickListener(new PushLogDetailAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, PushLogDTO dto) {
                Intent intent = new Intent(getActivity(), PushNoticeDetailActivity.class);
                intent.putExtra("entity", dto);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));

        loadData();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_company_newer_notice;
    }
}
