/*
 * Shows a paged list of reported warning data, optionally filtered by a push type chosen from a
 * toggleable list. loadWarnings serves both pull-to-refresh and load-more. A refresh restarts at
 * page 1 and replaces the adapter contents. A load-more advances pageIndex and appends, bounded by
 * totalPages from the last non-empty response. Push types come from MenuLoader.loadWarningTypes;
 * choosing one stores its code in selectedPushType, shows its name in the header and reloads.
 */
package com.quamelio.view.activity.gov;

import android.content.Intent;
import retrofit2.Call;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quamelio.broadcast.SessionExpiryHandler;
import com.quamelio.common.constant.RequestKeys;
import com.quamelio.common.utils.LoadingUtils;
import com.quamelio.common.utils.MenuLoader;
import com.quamelio.common.utils.ToastUtils;
import com.quamelio.common.utils.net.HttpUtils;
import com.quamelio.common.utils.net.RequestBuilder;
import com.quamelio.common.utils.net.callback.ResultCallback;
import com.quamelio.model.MyPage;
import com.quamelio.model.ResponseBean;
import com.quamelio.model.gov.ReportedDataDTO;
import com.quamelio.model.push.WarningNoticeEntity;
import com.quamelio.view.activity.common.TopBarBaseActivity;
import com.quamelio.view.activity.farm.WarningPushDetailActivity;
import com.quamelio.view.adapter.decoration.DividerItemDecoration;
import com.quamelio.view.adapter.gov.ReportedDataAdapter;
import com.quamelio.view.adapter.gov.WarningNoticeAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.List;

import jiyang.ag.map.R;

import okhttp3.ResponseBody;

/**
 * 政府推送上报Activity
 */
public class GovWarningUploadActivity extends TopBarBaseActivity implements OnLoadMoreListener, OnRefreshListener {
    private static final String logTag = GovWarningUploadActivity.class.getSimpleName();

    /**
     * 1-based page of the last request; raised before a load-more and lowered again when that
     * request fails or returns an error status.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Page count from the server, rounded up; at the initial value 1 a load-more before any data
     * stops without a request.
     */
    private int totalPages = 1;

    private List<ReportedDataDTO> warningList = new ArrayList<>();
    /**
     * Entries for the type picker; each supplies the code sent as pushType and the name shown in
     * the header.
     */
    private List<WarningNoticeEntity> pushTypes = new ArrayList<>();

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvDistrictName)
    TextView tvDistrictName;
    @BindView(R.id.areaRecyclerView)
    RecyclerView areaRecyclerView;
    ReportedDataAdapter reportAdapter;
    WarningNoticeAdapter typeAdapter;

    /**
     * Requests one page of reported data. With loadMore false it restarts at page 1 and the result
     * replaces the list; with loadMore true it fetches the next page and appends it. Every path,
     * including the early return, ends the matching refresh or load-more animation.
     */
    private void loadWarnings(boolean loadMore) {
        if (!loadMore) {
            pageIndex = 1;
            warningList = new ArrayList<>();

        } else {
            pageIndex++;
            // Example: 23 records make 3 pages, so the load-more that would ask for page 4
            // switches the footer to no-more-data and sends nothing.
            if (pageIndex > totalPages) {
                refreshLayout.finishLoadMoreWithNoMoreData();
                return;
            }
        }
        showLoading();
        LoadingUtils.showLoading(this
                , getResources().getString(R.string.loading));

        RequestBuilder requestBuilder = HttpUtils.newGetRequest("/api/app/pushWarning/reporteddata/page");

        requestBuilder.addParam(RequestKeys.PAGE_NUM, pageIndex);
        requestBuilder.addParam(RequestKeys.PAGE_SIZE, pageSize);
        // No pushType parameter is sent until a type is picked, so the first load is unfiltered.
        if (!TextUtils.isEmpty(selectedPushType)) {
            requestBuilder.addParam("pushType", selectedPushType);
        }
        // Final copy read by the callback to choose the gesture to finish and whether to roll back
        // pageIndex.
        final boolean lodMore = loadMore;
        HttpUtils.execute(
                requestBuilder
                , new ResultCallback<ResponseBean<MyPage<ReportedDataDTO>>>() {
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        super.onFailure(call, t);
                        LoadingUtils.dismissLoading();
                        Log.d(logTag, "获取失败");
                        // showNoNet below puts up the no-network view, whose retry listener calls
                        // resetList.
                        if (!lodMore) {
                            refreshLayout.finishRefresh();
                        } else {
                            pageIndex--;// 下次加载更多重新请求这一页
                            refreshLayout.finishLoadMore();
                        }
                        showNoNet();
                    }

                    @Override
                    public void onSuccess(ResponseBean<MyPage<ReportedDataDTO>> bean) {
                        Log.d(logTag, "获取成功");
                        LoadingUtils.dismissLoading();
                        // Only status 0 counts as success; other statuses go to
                        // SessionExpiryHandler below.
                        if (bean.getStatus() == 0) {
                            if (bean.getData() != null && bean.getData().getList().size() > 0) {
                                // round the total up to whole pages
                                totalPages = bean.getData().getTotal() / pageSize;
                                // Example: a total of 45 with pageSize 10 gives 45 / 10 = 4, plus
                                // one for the remainder 5, so 5 pages; a total of 40 stays at 4.
                                if (bean.getData().getTotal() % pageSize != 0) {
                                    totalPages += 1;
                                }
                                if (!lodMore) {
                                    // A refresh replaces the rows; a load-more appends to them.
                                    reportAdapter.setData(bean.getData().getList());
                                } else {
                                    reportAdapter.addData(bean.getData().getList());
                                }

                            } else if (!lodMore) {
                                // An empty or missing first page empties the shown list and shows
                                // a toast. An empty next page leaves the list as it is.
                                warningList = new ArrayList<>();
                                reportAdapter.setData(new ArrayList<ReportedDataDTO>());
                                ToastUtils.showToast(GovWarningUploadActivity.this, "没有数据哦");
                            }
                        } else {
                            // Undoes the increment, so the next load-more retries the same page.
                            if (lodMore) pageIndex--;
                            SessionExpiryHandler.handleApiError(GovWarningUploadActivity.this, bean.getStatus(), bean.getMsg());
                        }
                        // Reached by every success-path branch, so the spinner also stops for
                        // empty and error responses.
                        if (!lodMore) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * Shared by the no-data and the no-network retry: empties the visible list before
     * auto-refreshing the layout.
     */
    private void resetList() {
        reportAdapter.setData(new ArrayList<ReportedDataDTO>());
        showLoading();
        refreshLayout.autoRefresh();
    }


    /**
     * Code of the chosen type; the empty start value means no filter is sent.
     */
    private String selectedPushType = "";
    private Handler typeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            typeAdapter.setData(pushTypes);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_waning_upload;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);

        setTitleText("预警上报");
        setNavigation(R.drawable.nav_back, new TopBarBaseActivity.ActionCallback() {
            @Override
            public void onAction() {
                finish();
            }
        });
        // Top-bar action that opens WarningUploadH5Activity to submit a new report.
        setMenuItem("上报预警",R.drawable.farm_letter_write, new TopBarBaseActivity.ActionCallback() {
            @Override
            public void onAction() {
                Intent intent = new Intent(GovWarningUploadActivity.this,WarningUploadH5Activity.class);
                startActivity(intent);
            }
        });
        // The no-data and the no-network retry views both reload through resetList.
        setNoDataRetryListener(new ActionCallback() {
            @Override
            public void onAction() {
                resetList();
            }
        });
        setNoNetRetryListener(new ActionCallback() {
            @Override
            public void onAction() {
                resetList();
            }
        });

        // onRefresh reloads page 1 and onLoadMore loads the next page.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        refreshLayout
                .setRefreshFooter(new ClassicsFooter(this)
                        .setSpinnerStyle(SpinnerStyle.Scale));
        // Triggers the first page load once the listeners are attached.
        refreshLayout.autoRefresh();

        reportAdapter = new ReportedDataAdapter(warningList, this);
        reportAdapter.setOnItemClickListener(new ReportedDataAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos, ReportedDataDTO entity) {
                Intent intent = new Intent(GovWarningUploadActivity.this,WarningPushDetailActivity.class);
                // The tapped record goes under "entity" to WarningPushDetailActivity.
                intent.putExtra("entity",entity);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(reportAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));

        // The type list comes from MenuLoader rather than from a request made in this class.
        pushTypes = MenuLoader.loadWarningTypes(this);

        typeAdapter = new WarningNoticeAdapter(pushTypes, this);
        typeAdapter.setOnItemClickListener(new WarningNoticeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos, WarningNoticeEntity entity) {
                // The type's code becomes the filter; its display name only labels the header.
                selectedPushType = entity.getPushType();
                areaRecyclerView.setVisibility(View.GONE);
                tvDistrictName.setText(entity.getPushName());
                loadWarnings(false);
            }
        });
        areaRecyclerView.setAdapter(typeAdapter);
        areaRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        areaRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        loadWarnings(false);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        loadWarnings(true);
    }

    @OnClick(R.id.relChooseDistrict)
    public void onClickDistrict() {
        // The header row toggles the type picker between shown and gone.
        areaRecyclerView.setVisibility(areaRecyclerView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
