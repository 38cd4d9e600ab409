/*
 * Shows a paged list of warning push logs tagged "tag_assist", with an optional push-type filter,
 * pull-to-refresh and load-more. initData wires the refresh layout, the log list and a type-picker
 * list. Refresh and load-more both go through loadData, which builds a GET request. Its async
 * callback replaces or appends the adapter's rows and closes the matching spinner. pageIndex,
 * totalPages and pushType are shared between calls: load-more advances pageIndex and stops once it
 * passes totalPages, and picking a type sets pushType and reloads from page one.
 */
package com.quamelio.view.activity.assist;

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
import com.quamelio.model.push.PushLogDTO;
import com.quamelio.model.push.WarningNoticeEntity;
import com.quamelio.view.activity.common.TopBarBaseActivity;
import com.quamelio.view.activity.farm.WarningPushDetailActivity;
import com.quamelio.view.activity.gov.WarningUploadH5Activity;
import com.quamelio.view.adapter.decoration.DividerItemDecoration;
import com.quamelio.view.adapter.farm.PushLogDetailAdapter;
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

public class AssistWarningUploadActivity extends TopBarBaseActivity implements OnLoadMoreListener, OnRefreshListener {
    private static final String TAG = AssistWarningUploadActivity.class.getSimpleName();
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.areaRecyclerView)
    RecyclerView areaRecyclerView;
    @BindView(R.id.tvDistrictName)
    TextView tvDistrictName;

    /**
     * 1-based page last requested. loadData moves it before the request and steps it back when a
     * load-more fails, so the next load-more asks for the same page again.
     */
    private int pageIndex=1;
    private int pageSize=10;
    /**
     * Page count taken from the last non-empty first or next page; it starts at 1, so the first
     * load-more is always checked against that value.
     */
    private int totalPages=1;

    private List<PushLogDTO> pushLogList=new ArrayList<>();
    private List<WarningNoticeEntity> warningNoticeList=new ArrayList<>();
    PushLogDetailAdapter pushLogAdapter;
    WarningNoticeAdapter areaAdapter;
    /**
     * Push-type filter. While empty, the request carries no pushType parameter and every type
     * under the assist tag is listed.
     */
    private String pushType="";


    /**
     * When it handles a message, it pushes the current warningNoticeList into the type-picker
     * adapter.
     */
    private Handler handler=new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            areaAdapter.setData(warningNoticeList);
        }
    };

    /**
     * loadMore false restarts from page 1 and replaces the rows; loadMore true requests the next
     * page and appends it. The list adapter is only touched inside the callback, after the
     * response arrives.
     */
    private void loadData(boolean loadMore) {
        if(!loadMore){
            pageIndex=1;
            // Only the field is replaced here; the rows on screen change only through the
            // adapter's setData or addData in the callback.
            pushLogList=new ArrayList<>();
        }else {
            pageIndex++;
            // Example: with totalPages 3, a load-more from page 3 makes pageIndex 4, so no request
            // is sent and the footer switches to its no-more-data state.
            if(pageIndex> totalPages){
                refreshLayout.finishLoadMoreWithNoMoreData();
                return;
            }
        }

        // The loading overlay is shown only after the early return, so an exhausted load-more
        // never opens a dialog that no callback would dismiss.
        showLoading();
        LoadingUtils.showLoading(this,getResources().getString(R.string.loading));
        RequestBuilder builder= HttpUtils.newGetRequest("/api/app/pushWarning/pushlog/warningPage");
        builder.addParam(RequestKeys.PAGE_INDEX,pageIndex);
        builder.addParam(RequestKeys.PAGE_SIZE,pageSize);
        // Every request is limited to the assist tag; pushType narrows it further only once a type
        // has been picked.
        builder.addParam("pushTag","tag_assist");
        if(!TextUtils.isEmpty(pushType)){
            builder.addParam("pushType",pushType);
        }

        HttpUtils.execute(builder,new ResultCallback<ResponseBean<MyPage<PushLogDTO>>>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                super.onFailure(call, throwable);
                LoadingUtils.dismissLoading();

                Log.d(TAG,"获取失败");
                // The spinner that started the request must be finished, or it stays spinning.
                // showNoNet then covers the list in both cases.
                if(!loadMore){
                    refreshLayout.finishRefresh();
                }else {
                    pageIndex--;// 下次加载更多重新请求这一页
                    refreshLayout.finishLoadMore();
                }
                showNoNet();
            }

            @Override
            public void onSuccess(ResponseBean<MyPage<PushLogDTO>> result) {
                Log.d(TAG,"获取成功");
                LoadingUtils.dismissLoading();
                if(result.getStatus()==0){
                    if(result.getData()!=null&&result.getData().getList().size()>0){
                        // Ceiling division. Example: total 23 with pageSize 10 gives 23 / 10 = 2,
                        // and the remainder 3 raises it to 3 pages.
                        totalPages=result.getData().getTotal()/pageSize;
                        if(result.getData().getTotal() % pageSize !=0){
                            totalPages++;
                        }

                        if(!loadMore){
                            pushLogAdapter.setData(result.getData().getList());
                        }else {
                            pushLogAdapter.addData(result.getData().getList());
                        }

                    }else if(!loadMore){
                        // A missing or empty first page clears the list and shows a toast. In this
                        // branch totalPages keeps its previous value. An empty next page changes nothing.
                        pushLogList=new ArrayList<>();
                        pushLogAdapter.setData(new ArrayList<>());
                        ToastUtils.showToast(AssistWarningUploadActivity.this, "没有数据哦");
                    }

                }else {
                    // A non-zero status is handled like a failure for paging: the page number goes
                    // back so the page is asked for again. The status and message are then passed
                    // to SessionExpiryHandler.handleApiError.
                    if(loadMore) pageIndex--;
                    SessionExpiryHandler.handleApiError(AssistWarningUploadActivity.this,result.getStatus(),result.getMsg());
                }

                // Runs on every successful response, whatever its status, so the spinner for this
                // request always closes.
                if(!loadMore){
                    refreshLayout.finishRefresh();
                }else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }


    /**
     * Used by both retry screens. It empties the visible rows first, then autoRefresh drives
     * onRefresh, which reloads page 1.
     */
    private void resetAndLoad(){
        pushLogAdapter.setData(new ArrayList<PushLogDTO>());
        showLoading();
        refreshLayout.autoRefresh();
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);

        setTitleText("预警上报");
        setNavigation(R.drawable.nav_back, new ActionCallback() {
            @Override
            public void onAction() {
                finish();
            }
        });
        setMenuItem("上报", R.drawable.farm_letter_write, new ActionCallback() {
            @Override
            public void onAction() {
                Intent  intent=new Intent(AssistWarningUploadActivity.this,WarningUploadH5Activity.class);
                startActivity(intent);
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

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        // Starts the first load through onRefresh. The list adapter is created just after this,
        // and loadData only uses it from the response callback.
        refreshLayout.autoRefresh();//开启自动刷新

        pushLogAdapter=new PushLogDetailAdapter(pushLogList,this);
        pushLogAdapter.setOnItemClickListener(new PushLogDetailAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, PushLogDTO entity) {
                Intent intent=new Intent(AssistWarningUploadActivity.this,WarningPushDetailActivity.class);
                intent.putExtra("entity",entity);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(pushLogAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(new GridLayoutManager(this,1));


        // The picker rows come from MenuLoader.loadWarningTypes, not from the network.
        warningNoticeList= MenuLoader.loadWarningTypes(this);
        areaAdapter=new WarningNoticeAdapter(warningNoticeList,this);
        areaAdapter.setOnItemClickListener(new WarningNoticeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, WarningNoticeEntity entity) {
                // Picking a type stores its push type as the filter, hides the picker, shows the
                // type's name in the header and reloads from page 1.
                pushType=entity.getPushType();
                areaRecyclerView.setVisibility(View.GONE);
                tvDistrictName.setText(entity.getPushName());

                loadData(false);
            }
        });
        areaRecyclerView.setAdapter(areaAdapter);
        areaRecyclerView.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        areaRecyclerView.setLayoutManager(new GridLayoutManager(this,1));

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
        return R.layout.activity_waning_upload;
    }

    /**
     * Toggles the type picker between visible and gone on each tap of the header row.
     */
    @OnClick(R.id.relChooseDistrict)
    public void onClickDistrict(){
        areaRecyclerView.setVisibility(areaRecyclerView.getVisibility()==View.VISIBLE?View.GONE:View.VISIBLE);
    }
}
