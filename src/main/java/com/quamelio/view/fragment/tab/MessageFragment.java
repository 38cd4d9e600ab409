/*
 * Shows a paged, pull-to-refresh list of push logs fetched from the server, filtered by the user's
 * type tag, the search text and a department picked from a popup. initContentView wires the
 * refresh layout, adapter, search box and text watcher, then starts the first refresh and the
 * department fetch. Pull-down, the search key, cancel and a department choice all call
 * loadPushLogs(false), and pull-up calls loadPushLogs(true). pageNum, totalPages, pushName and
 * pushDept are the state those calls share. Department names come from loadOrgList into orgList,
 * which showDistrictMenu reads each time it builds the popup.
 */
package com.quamelio.view.fragment.tab;

import android.content.Intent;
import retrofit2.Call;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quamelio.broadcast.SessionExpiryHandler;
import com.quamelio.common.constant.RequestKeys;
import com.quamelio.common.utils.DeviceUiUtils;
import com.quamelio.common.utils.LoadingUtils;
import com.quamelio.common.utils.ToastUtils;
import com.quamelio.common.utils.UserSession;
import com.quamelio.common.utils.net.HttpUtils;
import com.quamelio.common.utils.net.RequestBuilder;
import com.quamelio.common.utils.net.callback.ResultCallback;
import com.quamelio.model.MyPage;
import com.quamelio.model.ResponseBean;
import com.quamelio.model.farm.BaseOrgPageRespDTO;
import com.quamelio.model.push.PushLogDTO;
import com.quamelio.view.activity.push.PushNoticeDetailActivity;
import com.quamelio.view.adapter.decoration.DividerItemDecoration;
import com.quamelio.view.adapter.farm.PushLogDetailAdapter;
import com.quamelio.view.fragment.BaseFragment;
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
 * Paged list of push logs, filtered by the search text (pushName) and a department picked from a
 * popup (pushDept). initContentView registers this on refreshLayout. onRefresh reloads from page 1,
 * and onLoadMore requests the next page.
 */
public class MessageFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener {
    private static final String logTag = MessageFragment.class.getSimpleName();
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * pageNum is the 1-based page last requested; totalPages starts at 1, so before any data
     * arrives a load more stops at once (pageNum 2 > 1).
     */
    private int pageNum = 1;
    /**
     * The same value is sent as the page size and used to turn the server's total into a page
     * count.
     */
    private int pageSize = 10;
    private int totalPages = 1;

    @BindView(R.id.search_input)
    public EditText editSearch;

    @BindView(R.id.tvCancelBtn)
    TextView tvCancel;

    @BindView(R.id.relChooseDistrict)
    RelativeLayout relChooseDistrict;

    @BindView(R.id.tvDistrictName)
    TextView tvDistrictName;

    PushLogDetailAdapter adapter;
    private List<PushLogDTO> pushLogList = new ArrayList<>();
    private String pushTag = "";
    /**
     * Kept equal to the search box text by the TextWatcher in initContentView.
     */
    private String pushName = "";
    /**
     * Empty for the "all" menu entry; otherwise the name of the org chosen in the popup.
     */
    private String pushDept = "";
    private List<BaseOrgPageRespDTO> orgList = new ArrayList<>();


    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * With isNextPage false the page resets to 1 and pushLogList is replaced. With true, pageNum
     * is advanced first and the request is skipped past the last page: with totalPages 3 and
     * pageNum 3, pageNum becomes 4, the footer is told there is no more data, nothing is sent, and
     * pageNum stays 4 until a refresh resets it.
     */
    private void loadPushLogs(final boolean isNextPage) {
        if (!isNextPage) {
            pageNum = 1;
            pushLogList = new ArrayList<>();
        } else {
            pageNum = pageNum + 1;
            if (pageNum > totalPages)
            {
                refreshLayout.finishLoadMoreWithNoMoreData();
                return;
            }
        }
        showLoading();
        LoadingUtils.showLoading(getActivity(), getResources().getString(R.string.loading));
        // All five parameters go with every request; the tag is recomputed from the session's user
        // type on each call.
        RequestBuilder request = HttpUtils.newGetRequest("/api/app/pushWarning/pushlog/page");
        request.addParam(RequestKeys.PAGE_NUM, pageNum);
        request.addParam(RequestKeys.PAGE_SIZE, pageSize);
        request.addParam("pushTag", this.getTagByType(UserSession.getUserType()));
        request.addParam("pushName", pushName);
        request.addParam("pushDept", pushDept);

        HttpUtils.execute(request, new ResultCallback<ResponseBean<MyPage<PushLogDTO>>>() {

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                LoadingUtils.dismissLoading();
                Log.d(logTag, "获取失败");
                // Both callbacks end with finishRefresh() after a first-page request and
                // finishLoadMore() after a next-page request, whatever the outcome.
                if(!isNextPage)
                    refreshLayout.finishRefresh();
                else {
                    pageNum--;// 下次加载更多重新请求这一页
                    refreshLayout.finishLoadMore();
                }
                ToastUtils.showToast(getActivity(), "获取失败，请查看网络");
            }

            @Override
            public void onSuccess(ResponseBean<MyPage<PushLogDTO>> response) {
                Log.d(logTag, "获取成功");
                LoadingUtils.dismissLoading();
                if (response.getStatus() == 0) {
                    // When data is non-null, getList() must also be non-null. An empty first
                    // page clears the adapter and shows the no-data toast; an empty next page
                    // leaves the list as it is.
                    if (response.getData() != null && response.getData().getList().size() > 0) {
                        // Rounds up the total divided by pageSize, treating getTotal() as an item
                        // count: a total of 23 gives 23 / 10 = 2 with remainder 3, so 3 pages; a
                        // total of 20 gives 2.
                        totalPages = response.getData().getTotal() / pageSize;
                        if (response.getData().getTotal() % pageSize != 0)
                        {
                            totalPages +=1;
                        }
                        // A first page replaces the adapter's contents; a later page is appended
                        // after them.
                        if (!isNextPage) {
                            adapter.setData(response.getData().getList());

                        } else {
                            adapter.addData(response.getData().getList());
                        }
                    } else if (!isNextPage) {
                        pushLogList = new ArrayList<PushLogDTO>();
                        adapter.setData(new ArrayList<PushLogDTO>());
                        ToastUtils.showToast(getActivity(), "没有数据哦");
                    }

                } else {
                    // A non-zero status on a next page also steps pageNum back, so the next
                    // pull-up asks for the same page again; the status and message are passed to
                    // SessionExpiryHandler.
                    if (isNextPage) pageNum--;
                    SessionExpiryHandler.handleApiError(getActivity(), response.getStatus(), response.getMsg());
                }
                if(!isNextPage)
                    refreshLayout.finishRefresh();
                else refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Requests only the first page of up to 20 orgs of type 1, so any further orgs never reach the
     * menu. A failure or an empty list leaves orgList as it was (initially empty), and the popup
     * then offers only the "all" entry.
     */
    private void loadOrgList() {
        RequestBuilder request = HttpUtils.newGetRequest("/api/app/org/page");
        request.addParam(RequestKeys.PAGE_NUM, 1);
        request.addParam(RequestKeys.PAGE_SIZE, 20);
        request.addParam("type", 1);
        HttpUtils.execute(request, new ResultCallback<ResponseBean<MyPage<BaseOrgPageRespDTO>>>() {

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onSuccess(ResponseBean<MyPage<BaseOrgPageRespDTO>> response) {
                if (response.getData() != null && response.getData().getList().size() > 0) {

                    orgList = response.getData().getList();
                }
            }
        });
    }

    /**
     * Maps a RequestKeys user type to the pushTag value sent by loadPushLogs; any other type
     * yields an empty string, which is still sent.
     */
    public String getTagByType(int type) {
        if (RequestKeys.TYPE_GOV == type)
            return "tag_gov";
        else if (RequestKeys.TYPE_COMPANY == type)
            return "tag_company";
        else if (RequestKeys.TYPE_FARMER == type)
            return "tag_farmer";
        else if (RequestKeys.TYPE_ASSIST == type)
            return "tag_assist";
        else return "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initContentView(View rootView) {
        ButterKnife.bind(this.getActivity());
        // This fragment serves as both listeners, so pull-down reaches onRefresh and pull-up
        // reaches onLoadMore.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.autoRefresh();

        // The adapter starts on pushLogList; after that, loadPushLogs changes what it shows
        // through setData and addData.
        adapter = new PushLogDetailAdapter(pushLogList, getActivity());
        adapter.setOnItemClickListener(new PushLogDetailAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position, final PushLogDTO data) {
                Intent intent = new Intent(getActivity(), PushNoticeDetailActivity.class);
                // putExtra accepts a PushLogDTO only because it is Serializable or Parcelable; it
                // travels under the key "entity".
                intent.putExtra("entity", data);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayout.VERTICAL) );
        // A GridLayoutManager with one span lays the items out as a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));

        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A search runs only when event is non-null. The soft keyboard's search key first
                // comes with no event; returning false leaves it unconsumed, so TextView sends the
                // focused field an Enter key event, which comes back here and runs the search once.
                // Both branches reload page 1 with whatever pushName holds.
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED
                        || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 隐藏键盘
                    if (event != null) {
                        DeviceUiUtils.hideKeyboard(getActivity(), editSearch);
                        if (TextUtils.isEmpty(editSearch.getText())) {
                            loadPushLogs(false);
                        } else {
                            loadPushLogs(false);
                        }
                    }
                }
                return false;
            }
        });

        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit updates pushName, so a pull refresh or load more also filters by text
                // that was typed but never submitted.
                pushName = editable.toString();
            }
        });
        loadOrgList();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        loadPushLogs(false);
    }

    @Override
    public void onLoadMore(RefreshLayout layout) {
        loadPushLogs(true);
    }

    @OnClick(R.id.tvCancelBtn)
    public void cancel(){
        // Clearing the box already fires afterTextChanged, which empties pushName; the explicit
        // assignment repeats that before the page-1 reload.
        editSearch.setText("");
        pushName = "";
        loadPushLogs(false);
    }


    @OnClick(R.id.relChooseDistrict)
    public void chooseDistrict(){
        showDistrictMenu(relChooseDistrict);
    }

    /**
     * The popup is rebuilt from orgList on each call. The "all" entry has id 1, and the org at
     * index i gets id i + 2 and order i + 1, so orgs follow "all" in list order. For example, the
     * third org (i = 2) gets id 4, and onMenuItemClick maps 4 - 2 back to index 2.
     */
    void showDistrictMenu(View v) {
        PopupMenu popup = new PopupMenu(getActivity(), v);
        Menu menu = popup.getMenu();
        final int orgSize = orgList.size();
        menu.add(0, 1, 0, "全部");
        for(int i = 0;i < orgSize;i ++)
        {
            menu.add(0, i + 2, i+1, orgList.get(i).getName());
        }

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case 1:
                        pushDept = "";
                        tvDistrictName.setText("全部");
                        break;
                    default:
                        pushDept =  orgList.get(item.getItemId() - 2).getName();
                        tvDistrictName.setText(pushDept);
                        break;
                }
                // Either choice reloads from page 1 with the new pushDept and the current
                // pushName.
                loadPushLogs(false);
                // Returning true marks the menu click as handled.
                return true;
            }
        });
        popup.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

}
