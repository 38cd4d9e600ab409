/*
 * Shows the newest push notices for the tag held in pushTag as a short list, and each notice opens
 * a detail screen when tapped. initContentView sets up the adapter and loads once; refresh lets
 * callers repeat the same request. A response with status 0 replaces the adapter's rows, using an
 * empty list when the page is missing or has no entries. Other statuses and failed requests leave
 * the rows as they are.
 */
package com.quamelio.view.fragment.company;

import android.content.Intent;
import retrofit2.Call;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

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
import java.util.List;

import jiyang.ag.map.R;

import okhttp3.ResponseBody;

/**
 * @desc 公司最新推送
 */
public class CompanyFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    PushLogDetailAdapter adapter;
    /**
     * pageIndex never changes, so only the first 3 pushes tagged pushTag are ever shown.
     */
    private int pageIndex = 1;
    /**
     * Caps how many notices one request returns.
     */
    private int pageSize = 3;
    /** The push tag whose newest notices are shown; FarmerHomeFragment shows the farmers'. */
    protected String pushTag = "tag_company";
    private List<PushLogDTO> pushLogs = new ArrayList<>();

    private void loadPushLogs() {
        RequestBuilder requestBuilder = HttpUtils.newGetRequest("/api/app/pushWarning/pushlog/page");
        requestBuilder.addParam(RequestKeys.PAGE_INDEX, pageIndex);
        requestBuilder.addParam(RequestKeys.PAGE_SIZE, pageSize);
        // pushTag is protected, so a subclass can change which tag's notices are requested.
        requestBuilder.addParam("pushTag", pushTag);

        HttpUtils.execute(requestBuilder, new ResultCallback<ResponseBean<MyPage<PushLogDTO>>>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onSuccess(ResponseBean<MyPage<PushLogDTO>> bean) {
                if (bean.getStatus() == 0) {
                    if (bean.getData() == null || bean.getData().getList().size() <= 0) {
                        // An empty result clears any rows shown by an earlier load.
                        pushLogs = new ArrayList<>();
                        adapter.setData(new ArrayList<>());
                    } else {
                        adapter.setData(bean.getData().getList());
                    }
                }
            }
        });
    }

    @Override
    protected void initContentView(View view) {
        adapter = new PushLogDetailAdapter(pushLogs, getActivity());
        adapter.setOnItemClickListener(new PushLogDetailAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, PushLogDTO dto) {
                Intent intent = new Intent(getActivity(), PushNoticeDetailActivity.class);
                intent.putExtra("entity", dto);
                // Starts the detail screen from the fragment itself and passes the clicked notice
                // as the "entity" extra.
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));

        loadPushLogs();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_company_newer_notice;
    }

    /**
     * Repeats the same page-1 request and replaces the rows with the latest notices.
     */
    public void refresh() {
        loadPushLogs();
    }
}
