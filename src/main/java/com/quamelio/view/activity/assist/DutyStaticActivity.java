/*
 * Shows the current user's duty logs in pages for a date range, with pull-to-refresh and
 * load-more. Tapping a row opens DutyLogDetailActivity with that log. Refresh, load-more, retry
 * and the date search all go through loadData, which builds a GET request with the page, member id
 * and the two dates. Its async callback replaces or appends the adapter's rows and closes the
 * matching spinner. pageIndex and totalPages are shared between calls, and load-more stops once
 * pageIndex passes totalPages. The dates are copied from the base class's date fields in initData
 * and updated by the date listener.
 */
package com.quamelio.view.activity.assist;

import android.content.Intent;
import retrofit2.Call;
import android.os.Bundle;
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
import com.quamelio.constant.DateTypeEnum;
import com.quamelio.model.MyPage;
import com.quamelio.model.ResponseBean;
import com.quamelio.model.assist.DutyLogDTO;
import com.quamelio.view.activity.common.TopBarBaseActivity;
import com.quamelio.view.adapter.assist.DutyLogAdapter;
import com.quamelio.view.adapter.decoration.DividerItemDecoration;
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

public class DutyStaticActivity extends TopBarBaseActivity implements OnLoadMoreListener, OnRefreshListener {
    private static final String TAG=DutyStaticActivity.class.getSimpleName();
    /**
     * Range bounds sent as request parameters. They start as the text of the base class's date
     * views and change when a date is picked.
     */
    private String startDate;
    private String endDate;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    DutyLogAdapter dutyAdapter;
    private int pageIndex=1;
    private int pageSize=10;
    /**
     * Page count taken from the last non-empty page; it starts at 1.
     */
    private int totalPages=1;
    private List<DutyLogDTO> dutyLogList=new ArrayList<>();
    private boolean autoLoad=true;


    /**
     * loadMore false restarts from page 1 and replaces the rows; loadMore true requests the next
     * page and appends it. showLoading runs before the paging check, so it also runs when
     * load-more finds no further page.
     */
    private void loadData(boolean loadMore){
        showLoading();
        if(!loadMore){
            pageIndex=1;
            dutyLogList=new ArrayList<>();
        }else {
            pageIndex++;
            // Example: with totalPages 2, a load-more from page 2 makes pageIndex 3, so no request
            // is sent and the footer shows no more data.
            if(pageIndex> totalPages){
                refreshLayout.finishLoadMoreWithNoMoreData();
                return;
            }
        }

        RequestBuilder builder= HttpUtils.newGetRequest("/api/app/listPageOfDutyLog");
        builder.addParam(RequestKeys.PAGE_INDEX,pageIndex);
        builder.addParam(RequestKeys.PAGE_SIZE,pageSize);
        // Scoped to the signed-in member: the id comes from UserSession on each request.
        builder.addParam(RequestKeys.USER_ID,UserSession.getMemberId());
        builder.addParam("startDate",startDate);
        builder.addParam("endDate",endDate);

        HttpUtils.execute(builder,new ResultCallback<ResponseBean<MyPage<DutyLogDTO>>>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                super.onFailure(call, throwable);
                Log.d(TAG,"获取失败");
                if(!loadMore){
                    refreshLayout.finishRefresh();
                }else {
                    // The page number steps back so the next load-more retries this page.
                    pageIndex--;// 下次加载更多重新请求这一页
                    refreshLayout.finishLoadMore();
                }
                showNoNet();
            }

            @Override
            public void onSuccess(ResponseBean<MyPage<DutyLogDTO>> result) {
                Log.d(TAG,"获取成功");
                if(result.getStatus()==0){
                    if(result.getData()!=null&&result.getData().getList().size()>0){
                        // Ceiling division. Example: total 10 with pageSize 10 gives 1 page,
                        // because the remainder is 0; total 11 gives 2.
                        totalPages=result.getData().getTotal()/pageSize;
                        if(result.getData().getTotal() % pageSize !=0){
                            totalPages++;
                        }
                        if(!loadMore){
                            dutyAdapter.setData(result.getData().getList());
                        }else {
                            dutyAdapter.addData(result.getData().getList());
                        }
                    }else {
                        showNoData();
                    }
                }else {
                    // A non-zero status shows the no-data screen and steps the page back on
                    // load-more. The status and message then go to
                    // SessionExpiryHandler.handleApiError.
                    showNoData();
                    if(loadMore) pageIndex--;
                    SessionExpiryHandler.handleApiError(DutyStaticActivity.this,result.getStatus(),result.getMsg());
                }
                // Runs on every successful response, so the spinner for this request always
                // closes.
                if(!loadMore){
                    refreshLayout.finishRefresh();
                }else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Used by both retry screens. It empties the rows, then autoRefresh drives onRefresh, which
     * reloads page 1 with the current dates.
     */
    private void resetAndLoad(){
        dutyAdapter.setData(new ArrayList<>());
        showLoading();
        refreshLayout.autoRefresh();
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitleText("考勤统计");
        setNavigation(R.drawable.nav_back, new ActionCallback() {
            @Override
            public void onAction() {
                finish();
            }
        });
        setNoDataRetryListener(new ActionCallback() {
            @Override
            public void onAction() {
                resetAndLoad();
            }
        });
        setNoNetRetryListener(new ActionCallback() {
            @Override
            public void onAction() {
                resetAndLoad();
            }
        });
        // Picking a date only stores it; nothing reloads until onSearch, which restarts from page
        // 1.
        setDateListener(new DateSearchListener() {
            @Override
            public void onStartDateSelected(String date) {
                startDate=date;
            }

            @Override
            public void onEndDateSelected(String date) {
                endDate=date;
            }

            @Override
            public void onSearch() {
                loadData(false);
            }
        });
        // The date type is set before both date texts are read, so the first request uses what the
        // base class shows for this day-level date type.
        setDateType(DateTypeEnum.DATE_WITH_DAY.getValue());
        startDate= tvStartDate.getText().toString();
        endDate=tvEndDate.getText().toString();



        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        // Starts the first load through onRefresh. The list adapter is created below and is only
        // used from the response callback.
        refreshLayout.autoRefresh();//开启自动刷新

        dutyAdapter=new DutyLogAdapter(dutyLogList,this);
        dutyAdapter.setOnItemClickListener(new DutyLogAdapter.DutyLogClickListener() {
            @Override
            public void onItemClick(View view, int position, DutyLogDTO entity) {
                Intent intent=new Intent(DutyStaticActivity.this,DutyLogDetailActivity.class);
                intent.putExtra("entity",entity);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(dutyAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(new GridLayoutManager(this,1));
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadData(false);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadData(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_duty_static;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound after the base onCreate returns.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);


    }
}
