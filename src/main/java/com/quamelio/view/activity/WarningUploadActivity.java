/*
 * Paged list of reported warnings with a type filter. initData wires the top bar, the retry
 * actions and the SmartRefreshLayout, and asks the layout to refresh automatically, which leads to
 * onRefresh and loadData(false). loadData sends a GET with page index, page size and the optional
 * pushType filter. Its callback replaces the adapter contents for a first page or appends them for
 * later pages, then finishes the matching refresh or load-more animation. pageIndex advances
 * before each load-more and is rolled back when that load fails, while pageCount is recomputed
 * from the server's total on every non-empty page. Picking a type stores it in pushType and
 * reloads from page one.
 */
package com.quamelio.view.activity;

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
import com.quamelio.view.activity.gov.WarningUploadH5Activity;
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

public class WarningUploadActivity extends TopBarBaseActivity implements OnLoadMoreListener, OnRefreshListener {

    private final static String TAG = WarningUploadActivity.class.getSimpleName();

    /**
     * 1-based number of the last page requested; a refresh resets it to 1.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Page total from the server, rounded up from total / pageSize. It starts at 1, so a load-more
     * before any data stops at once: pageIndex becomes 2, which exceeds 1.
     */
    private int pageCount = 1;
    private List<ReportedDataDTO> reportedList = new ArrayList<>();
    private List<WarningNoticeEntity> areaList = new ArrayList<>();
    ReportedDataAdapter reportedAdapter;
    WarningNoticeAdapter areaAdapter;
    /**
     * Empty means no filter, and loadData then leaves out the pushType parameter.
     */
    private String pushType = "";


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvDistrictName)
    TextView tvDistrictName;
    @BindView(R.id.areaRecyclerView)
    RecyclerView areaRecyclerView;

    @Override
    protected void initData(Bundle onSavedInstanceState) {
        ButterKnife.bind(this);

        setTitleText("预警上报");
        setNavigation(R.drawable.nav_back, new ActionCallback() {
            @Override
            public void onAction() {
                finish();
            }
        });

        setMenuItem("上报预警",R.drawable.farm_letter_write, new ActionCallback() {
            @Override
            public void onAction() {
                Intent intent = new Intent(WarningUploadActivity.this,WarningUploadH5Activity.class);
                startActivity(intent);
            }
        });

        // Both retry paths clear the visible list and start a refresh, which reloads from page
        // one.
        setNoDataRetryListener(new TopBarBaseActivity.ActionCallback() {
            @Override
            public void onAction() {
                reloadData();
            }
        });
        setNoNetRetryListener(new ActionCallback() {
            @Override
            public void onAction() {
                reloadData();
            }
        });

        // The activity registers itself as both listeners.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.autoRefresh();//自动刷新

        reportedAdapter = new ReportedDataAdapter(reportedList,this);
        reportedAdapter.setOnItemClickListener(new ReportedDataAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position, ReportedDataDTO entity) {

                Intent intent = new Intent(WarningUploadActivity.this,WarningUploadDetailActivity.class);
                intent.putExtra("entity",entity);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(reportedAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));

        // The type list comes from MenuLoader, not from the network, and is handed to the picker
        // adapter here.
        areaList = MenuLoader.loadWarningTypes(this);
        areaAdapter = new WarningNoticeAdapter(areaList,this);
        areaAdapter.setOnItemClickListener(new WarningNoticeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position, WarningNoticeEntity entity) {
                // The chosen type name becomes the filter, the picker collapses, and a first-page
                // load runs with the new filter.
                pushType = entity.getPushName();
                areaRecyclerView.setVisibility(View.GONE);
                tvDistrictName.setText(entity.getPushName());
                loadData(false);
            }
        });
        areaRecyclerView.setAdapter(areaAdapter);
        areaRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        areaRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
    }

    // pull to refresh: reload the first page
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadData(false);
    }

    // load the next page
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadData(true);
    }

    private void loadData(final boolean loadMore) {
        // A refresh restarts at page 1. A load-more advances first and stops without a request
        // once it passes pageCount: with pageCount 3, the fourth load-more sees pageIndex 4 and
        // shows no-more-data.
        if (!loadMore) {
            pageIndex = 1;
            reportedList = new ArrayList<>();
        } else {
            pageIndex++;
            if (pageIndex > pageCount) {
                refreshLayout.finishLoadMoreWithNoMoreData();
                return;
            }
        }
        showLoading();
        // The LoadingUtils dialog opened here is dismissed in both onFailure and onSuccess.
        LoadingUtils.showLoading(this,getResources().getString(R.string.loading));
        RequestBuilder builder = HttpUtils.newGetRequest("/api/app/pushWarning/reporteddata/page");
        builder.addParam(RequestKeys.PAGE_INDEX, pageIndex);
        builder.addParam(RequestKeys.PAGE_SIZE, pageSize);
        if (!TextUtils.isEmpty(pushType)) {
            builder.addParam("pushType",pushType);
        }
        HttpUtils.execute(builder, new ResultCallback<ResponseBean<MyPage<ReportedDataDTO>>>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                LoadingUtils.dismissLoading();
                Log.d(TAG,"获取失败");
                // Each branch ends the animation that started this request, refresh or load-more,
                // so the layout does not keep spinning.
                if (!loadMore) {
                    refreshLayout.finishRefresh();
                } else {
                    pageIndex--;// 下次加载更多重新请求这一页
                    refreshLayout.finishLoadMore();
                }
                showNoNet();
            }

            @Override
            public void onSuccess(ResponseBean<MyPage<ReportedDataDTO>> result) {
                Log.d(TAG,"获取成功");
                LoadingUtils.dismissLoading();
                // Status 0 counts as success. Any other status goes to SessionExpiryHandler with
                // the server's message.
                if (result.getStatus() == 0) {
                    if (result.getData() != null && result.getData().getList().size() > 0) {

                        // Ceiling division: a total of 25 with pageSize 10 gives 25 / 10 = 2, and
                        // the remainder 5 adds one, so pageCount is 3.
                        pageCount = result.getData().getTotal() / pageSize;
                        if (result.getData().getTotal() % pageSize != 0) {
                            pageCount++;
                        }
                        // A first page replaces the adapter contents; later pages are appended.
                        if (!loadMore) {
                            reportedAdapter.setData(result.getData().getList());
                        } else {
                            reportedAdapter.addData(result.getData().getList());
                        }
                    } else if (!loadMore) {
                        // With no items the adapter is emptied, a toast is shown, and pageCount
                        // keeps its previous value. An empty next page leaves the list as it is.
                        reportedList = new ArrayList<>();
                        reportedAdapter.setData(new ArrayList<ReportedDataDTO>());
                        ToastUtils.showToast(WarningUploadActivity.this,"没有数据哦");
                    }
                } else {
                    // On a non-zero status a load-more is rolled back as on failure, so the same
                    // page is requested next time.
                    if (loadMore) pageIndex--;
                    SessionExpiryHandler.handleApiError(WarningUploadActivity.this, result.getStatus(), result.getMsg());
                }
                // The animation is finished on every success path, including empty pages and error
                // statuses.
                if (!loadMore) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_waning_upload;
    }

    @OnClick(R.id.relChooseDistrict)
    public void onClickDistrict() {
        // Each tap on the district row flips the type picker between shown and hidden.
        areaRecyclerView.setVisibility(areaRecyclerView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    private void reloadData() {
        reportedAdapter.setData(new ArrayList<ReportedDataDTO>());
        showLoading();
        refreshLayout.autoRefresh();//自动刷新
    }

    /**
     * Handler on the thread that creates the activity. Any message it receives resets the picker
     * adapter to areaList.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            areaAdapter.setData(areaList);
        }
    };
}
