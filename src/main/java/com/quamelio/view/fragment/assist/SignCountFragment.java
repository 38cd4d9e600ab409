/*
 * Shows the current member's duty log records as a paged list with pull-to-refresh and load-more.
 * The refresh layout calls onRefresh or onLoadMore, and both go into loadData. loadData builds a
 * GET request with page index, page size and member id. Its callback then replaces or appends the
 * adapter's rows and closes the matching refresh or load-more animation. pageIndex and totalPages
 * are shared between calls: each non-empty successful response recomputes totalPages, and that
 * value caps how far load-more may go. The no-data and no-network retry views both lead to
 * resetList, which starts again from page 1.
 */
package com.quamelio.view.fragment.assist;

import android.content.Intent;
import retrofit2.Call;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quamelio.broadcast.SessionExpiryHandler;
import com.quamelio.common.constant.RequestKeys;
import com.quamelio.common.utils.UserSession;
import com.quamelio.common.utils.net.HttpUtils;
import com.quamelio.common.utils.net.RequestBuilder;
import com.quamelio.common.utils.net.callback.ResultCallback;
import com.quamelio.model.MyPage;
import com.quamelio.model.ResponseBean;
import com.quamelio.model.assist.DutyLogDTO;
import com.quamelio.view.activity.assist.DutyLogDetailActivity;
import com.quamelio.view.adapter.assist.DutyLogAdapter;
import com.quamelio.view.adapter.decoration.DividerItemDecoration;
import com.quamelio.view.fragment.BaseFragment;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import jiyang.ag.map.R;

import okhttp3.ResponseBody;

/**
 * @desc 签到
 */
public class SignCountFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener {

    private static final String TAG = SignCountFragment.class.getSimpleName();

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    DutyLogAdapter adapter;
    /**
     * Page number of the last request, counted from 1. Load-more raises it before the request and
     * lowers it again when that request fails or returns a non-zero status.
     */
    private int pageIndex = 1;
    /**
     * Rows asked for per page; also the divisor when totalPages is derived from the server's total
     * count.
     */
    private int pageSize = 10;
    /**
     * With its starting value of 1, a load-more before any successful response stops at once with
     * no more data.
     */
    private int totalPages = 1;
    /**
     * The list given to the adapter when it is built. Page-1 loads point this field at a new list,
     * but rows reach the screen only through the adapter's setData and addData.
     */
    private List<DutyLogDTO> dutyLogs = new ArrayList<>();

    /**
     * isNextPage false restarts at page 1. True requests the next page, and returns without a
     * request once pageIndex passes totalPages.
     */
    private void loadData(boolean isNextPage) {
        showLoading();
        if (!isNextPage) {
            pageIndex = 1;
            dutyLogs = new ArrayList<>();
        } else {
            // The page number goes up first so the range check below sees the page about to be
            // requested.
            pageIndex++;
            if (pageIndex > totalPages) {
                refreshLayout.finishLoadMoreWithNoMoreData();
                return;
            }
        }

        RequestBuilder requestBuilder = HttpUtils.newGetRequest("/api/app/listPageOfDutyLog");
        requestBuilder.addParam(RequestKeys.PAGE_INDEX, pageIndex);
        requestBuilder.addParam(RequestKeys.PAGE_SIZE, pageSize);
        // The member id from UserSession limits the list to the signed-in user's records.
        requestBuilder.addParam(RequestKeys.USER_ID, UserSession.getMemberId());

        // Every outcome, failure included, calls one layout method on the page-1 path and another
        // on the next-page path, chosen by isNextPage.
        HttpUtils.execute(requestBuilder, new ResultCallback<ResponseBean<MyPage<DutyLogDTO>>>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                Log.d(TAG, "获取失败");
                if (!isNextPage) {
                    refreshLayout.finishRefresh();
                } else {
                    pageIndex--;// 下次加载更多重新请求这一页
                    refreshLayout.finishLoadMore();
                }
                // Shown after the spinner has stopped, for both page-1 and next-page failures.
                showNoNet();
            }

            @Override
            public void onSuccess(ResponseBean<MyPage<DutyLogDTO>> bean) {
                Log.d(TAG, "获取成功");
                // Status 0 means success; any other status goes to SessionExpiryHandler with the
                // server's message.
                if (bean.getStatus() == 0) {
                    if (bean.getData() == null || bean.getData().getList().size() <= 0) {
                        showNoData();
                    } else {
                        // Ceiling division of the server's total by pageSize. A total of 25 with
                        // pageSize 10 gives 25 / 10 = 2, and the remainder 5 adds one page. So
                        // totalPages is 3, and load-more stops after page 3.
                        totalPages = bean.getData().getTotal() / pageSize;
                        if (bean.getData().getTotal() % pageSize != 0) {
                            totalPages++;
                        }

                        // Page 1 replaces the adapter's rows; later pages are appended after the
                        // rows already shown.
                        if (!isNextPage) {
                            adapter.setData(bean.getData().getList());
                        } else {
                            adapter.addData(bean.getData().getList());
                        }
                    }
                } else {
                    showNoData();
                    // Undoes the increase made before the request, so the next load-more asks for
                    // the same page again.
                    if (isNextPage) pageIndex--;
                    SessionExpiryHandler.handleApiError(getActivity(), bean.getStatus(), bean.getMsg());
                }

                // Runs after every success branch above, empty data and error status included, so
                // the header or footer stops spinning whichever branch ran.
                if (!isNextPage) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Both the no-data and the no-network retry come here. It empties the list and shows loading
     * before calling autoRefresh.
     */
    private void resetList() {
        adapter.setData(new ArrayList<>());
        showLoading();
        // autoRefresh calls onRefresh through the listener set in initContentView, which reloads
        // page 1.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initContentView(View view) {
        ButterKnife.bind(this, view);
        setNoDataListener(new BaseFragment.OnRetryListener() {
            @Override
            public void onRetry() {
                resetList();
            }
        });

        setNoNetListener(new BaseFragment.OnRetryListener() {
            @Override
            public void onRetry() {
                resetList();
            }
        });

        // This fragment takes both the refresh and the load-more callbacks; each calls loadData
        // with the matching flag.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        // Starts the first page-1 load through onRefresh.
        refreshLayout.autoRefresh();

        adapter = new DutyLogAdapter(dutyLogs, getActivity());
        adapter.setOnItemClickListener(new DutyLogAdapter.DutyLogClickListener() {
            @Override
            public void onItemClick(View view, int position, DutyLogDTO dto) {
                Intent intent = new Intent(getActivity(), DutyLogDetailActivity.class);
                // The clicked record goes to the detail screen as the "entity" extra, so
                // DutyLogDTO has to stay storable in an Intent.
                intent.putExtra("entity", dto);
                getActivity().startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        // A grid with one column, so rows stack like a plain vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_sign_count;
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        loadData(false);
    }

    @Override
    public void onLoadMore(RefreshLayout layout) {
        loadData(true);
    }
}
