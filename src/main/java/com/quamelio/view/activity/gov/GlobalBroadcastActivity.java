/*
 * Shows a paged list of news items, optionally filtered by an area chosen from a second,
 * toggleable list. loadNews serves both pull-to-refresh and load-more. A refresh resets to page 1
 * and replaces the adapter contents. A load-more advances pageIndex and appends, bounded by
 * totalPages from the last non-empty response. The area list is first taken from UserSession, then
 * replaced by loadAreas through areaHandler; picking an area stores it in selectedArea, which
 * later news requests send, and reloads from page 1.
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
import com.quamelio.common.utils.ToastUtils;
import com.quamelio.common.utils.UserSession;
import com.quamelio.common.utils.net.HttpUtils;
import com.quamelio.common.utils.net.RequestBuilder;
import com.quamelio.common.utils.net.callback.ResultCallback;
import com.quamelio.model.MyPage;
import com.quamelio.model.ResponseBean;
import com.quamelio.model.gov.BaseNewsDTO;
import com.quamelio.view.activity.common.TopBarBaseActivity;
import com.quamelio.view.adapter.decoration.DividerItemDecoration;
import com.quamelio.view.adapter.gov.GlobalBroadcastAdapter;
import com.quamelio.view.adapter.gov.ProvinceAdapter;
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
 * 全国联播
 */
public class GlobalBroadcastActivity extends TopBarBaseActivity implements OnLoadMoreListener, OnRefreshListener {
    private static final String logTag = GlobalBroadcastActivity.class.getSimpleName();

    /**
     * 1-based page number of the last requested page; load-more raises it before the request, and
     * the failure and error-status paths lower it again.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Page count reported by the server, rounded up; at the initial value 1 a load-more before any
     * data stops at once, since page 2 is already past it.
     */
    private int totalPages = 1;

    private List<BaseNewsDTO> newsList = new ArrayList<>();
    /**
     * Area names shown in areaRecyclerView; replaced wholesale by the cached list in initData and
     * by the server list in loadAreas.
     */
    private List<String> areaList = new ArrayList<>();

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvDistrictName)
    TextView tvDistrictName;
    @BindView(R.id.areaRecyclerView)
    RecyclerView areaRecyclerView;
    GlobalBroadcastAdapter newsAdapter;
    ProvinceAdapter areaAdapter;

    /**
     * Requests one page of news. With loadMore false it starts over at page 1 and the response
     * replaces the list; with loadMore true it asks for the next page and the response is
     * appended. Every path, including the early return, ends the matching refresh or load-more
     * animation.
     */
    private void loadNews(boolean loadMore) {
        if (!loadMore) {
            pageIndex = 1;
            newsList = new ArrayList<>();

        } else {
            pageIndex++;
            // Past the last known page no request is sent; the footer switches to its no-more-data
            // state instead. Example: 23 items give 3 pages, so the load-more that would ask for
            // page 4 stops here.
            if (pageIndex > totalPages) {
                refreshLayout.finishLoadMoreWithNoMoreData();
                return;
            }
        }
        showLoading();
        LoadingUtils.showLoading(GlobalBroadcastActivity.this
                , getResources().getString(R.string.loading));

        RequestBuilder requestBuilder = HttpUtils.newGetRequest("/api/app/news/list");

        requestBuilder.addParam(RequestKeys.PAGE_NUM, pageIndex);
        requestBuilder.addParam(RequestKeys.PAGE_SIZE, pageSize);
        // TextUtils.isEmpty is true for the initial empty selection, so until an area is picked
        // the request carries no area parameter.
        if (!TextUtils.isEmpty(selectedArea)) {
            requestBuilder.addParam("area", selectedArea);
        }
        // Final copy of the flag for the anonymous callback, which uses it to pick the gesture to
        // finish and to decide whether to roll back pageIndex.
        final boolean lodMore = loadMore;
        HttpUtils.execute(
                requestBuilder
                , new ResultCallback<ResponseBean<MyPage<BaseNewsDTO>>>() {
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        super.onFailure(call, t);
                        LoadingUtils.dismissLoading();
                        Log.d(logTag, "获取失败");
                        // showNoNet below switches to the no-network view, whose retry listener
                        // set in initData calls resetNews.
                        if (!lodMore) {
                            refreshLayout.finishRefresh();
                        } else {
                            pageIndex--;// 下次加载更多重新请求这一页
                            refreshLayout.finishLoadMore();
                        }
                        showNoNet();
                    }

                    @Override
                    public void onSuccess(ResponseBean<MyPage<BaseNewsDTO>> bean) {
                        Log.d(logTag, "获取成功");
                        LoadingUtils.dismissLoading();
                        // Only status 0 counts as success; any other status goes to the error
                        // branch below.
                        if (bean.getStatus() == 0) {
                            // totalPages is only recomputed from a non-empty page, so an empty
                            // result keeps the previous bound.
                            if (bean.getData() != null && bean.getData().getList().size() > 0) {
                                // round the total up to whole pages
                                totalPages = bean.getData().getTotal() / pageSize;
                                // Example: a total of 23 with pageSize 10 gives 23 / 10 = 2, and
                                // 23 % 10 = 3 is non-zero, so totalPages becomes 3; a total of 20
                                // stays at exactly 2.
                                if (bean.getData().getTotal() % pageSize != 0) {
                                    totalPages += 1;
                                }
                                if (!lodMore) {
                                    // A refresh replaces every row shown; a load-more appends
                                    // after the existing rows.
                                    newsAdapter.setData(bean.getData().getList());
                                } else {
                                    newsAdapter.addData(bean.getData().getList());
                                }

                            } else if (!lodMore) {
                                // An empty or missing first page empties the shown list and tells
                                // the user there is nothing to show. An empty next page leaves the
                                // list as it is.
                                newsList = new ArrayList<>();
                                newsAdapter.setData(new ArrayList<BaseNewsDTO>());
                                ToastUtils.showToast(GlobalBroadcastActivity.this, "没有数据哦");
                            }
                        } else {
                            // An error status on load-more undoes the increment, so the next
                            // load-more asks for the same page again.
                            if (lodMore) pageIndex--;
                            SessionExpiryHandler.handleApiError(GlobalBroadcastActivity.this, bean.getStatus(), bean.getMsg());
                        }
                        // Reached after every success-path branch, so the spinner also stops for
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
    private void resetNews(){
        newsAdapter.setData(new ArrayList<BaseNewsDTO>());
        showLoading();
        refreshLayout.autoRefresh();
    }

    /**
     * Fetches the area names. On failure, a non-zero status, or a null or empty list, the cached
     * list from UserSession stays in the adapter.
     */
    private void loadAreas() {
        RequestBuilder requestBuilder = HttpUtils
                .newGetRequest("/api/app/news/areaList");

        HttpUtils.execute(
                requestBuilder
                , new ResultCallback<ResponseBean<List<String>>>() {
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        super.onFailure(call, t);
                    }

                    @Override
                    public void onSuccess(ResponseBean<List<String>> bean) {
                        if (bean.getStatus() == 0) {
                            if (bean.getData() != null
                                    && bean.getData().size() > 0) {
                                areaList = bean.getData();
                                // Stores the fresh list, so the next start of this screen can show
                                // it before the request returns.
                                UserSession.setProvinceList(areaList);
                                // The message carries no data; the handler reads areaList itself
                                // and hands it to the adapter.
                                areaHandler.sendEmptyMessage(0);
                            }
                        }

                    }
                });
    }

    /**
     * Area name sent as the filter; the empty start value means no area parameter is sent.
     */
    private String selectedArea = "";
    /**
     * Built with the no-argument Handler constructor while the activity is created, so its
     * messages run on that thread's looper; it pushes the current areaList into areaAdapter.
     */
    private Handler areaHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            areaAdapter.setData(areaList);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_global_broadcast;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);

        setTitleText("全国联播");
        setNavigation(R.drawable.nav_back, new TopBarBaseActivity.ActionCallback() {
            @Override
            public void onAction() {
                finish();
            }
        });
        // The no-data and the no-network retry views both reload through resetNews.
        setNoDataRetryListener(new ActionCallback() {
            @Override
            public void onAction() {
                resetNews();
            }
        });
        setNoNetRetryListener(new ActionCallback() {
            @Override
            public void onAction() {
                resetNews();
            }
        });

        // The activity registers itself under both listener interfaces: onRefresh reloads page 1
        // and onLoadMore loads the next page.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        refreshLayout
                .setRefreshFooter(new ClassicsFooter(this)
                        .setSpinnerStyle(SpinnerStyle.Scale));
        // Starts the first page load once the refresh and load-more listeners are attached.
        refreshLayout.autoRefresh();

        // newsList is only the initial backing list; later pages reach the adapter through setData
        // and addData.
        newsAdapter = new GlobalBroadcastAdapter(newsList, this);
        newsAdapter.setOnItemClickListener(new GlobalBroadcastAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos, BaseNewsDTO entity) {
                Intent intent = new Intent(GlobalBroadcastActivity.this, GlobalBroadcastDetailActivity.class);
                // Passes the item under "entity", the key GlobalBroadcastDetailActivity reads with
                // getSerializableExtra.
                intent.putExtra("entity",entity);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(newsAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // A one-column grid, so items stack like a vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));

        // Shows the cached area names right away; loadAreas below replaces them when the server
        // answers.
        areaList = UserSession.getProvinceList();

        areaAdapter = new ProvinceAdapter(areaList, this);
        areaAdapter.setOnItemClickListener(new ProvinceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos, String entity) {
                // Choosing an area closes the picker, shows the name in the header and reloads
                // from page 1 with the new filter.
                selectedArea = entity;
                areaRecyclerView.setVisibility(View.GONE);
                tvDistrictName.setText(selectedArea);
                loadNews(false);
            }
        });
        areaRecyclerView.setAdapter(areaAdapter);
        areaRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        areaRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));

        loadAreas();


    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        loadNews(false);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        loadNews(true);
    }

    @OnClick(R.id.relChooseDistrict)
    public void onClickDistrict() {
        // The header row toggles the area picker between shown and gone.
        areaRecyclerView.setVisibility(areaRecyclerView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
