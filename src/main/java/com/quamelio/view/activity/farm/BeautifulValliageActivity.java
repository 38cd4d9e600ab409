/*
 * Lists villages in a RecyclerView fed by a paged GET request, with SmartRefreshLayout driving the
 * loads: pull-to-refresh asks for page 1, and load-more asks for the page after the last one that
 * loaded. Each good reply either replaces the list (page 1) or is appended to it. The shared
 * villages list is what the adapter draws and what a tap passes on as the "entity" extra. The
 * footer switches to no-more-data once the list holds as many rows as the reply's total.
 */
package com.quamelio.view.activity.farm;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quamelio.broadcast.SessionExpiryHandler;
import com.quamelio.common.constant.RequestKeys;
import com.quamelio.common.utils.net.HttpUtils;
import com.quamelio.common.utils.net.RequestBuilder;
import com.quamelio.common.utils.net.callback.ResultCallback;
import com.quamelio.model.MyPage;
import com.quamelio.model.ResponseBean;
import com.quamelio.model.farm.BaseProjectEntity;
import com.quamelio.view.activity.common.TopBarBaseActivity;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import jiyang.ag.map.R;
import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * 美丽乡村: all villages, ten a page; a tap opens BeautifulValliageDetailActivity.
 */
public class BeautifulValliageActivity extends TopBarBaseActivity implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Last page that loaded successfully. It only changes in onSuccess, so a failed load-more
     * retries the same next page.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    /**
     * Shared by the adapter and the click handler, and changed in place so the adapter always sees
     * the current rows.
     */
    List<BaseProjectEntity> villages = new ArrayList<>();

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitleText("美丽乡村");
        setBackNavigation(new ActionCallback() {
            @Override
            public void onAction() {
                finish();
            }
        });
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new VillageAdapter());
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Fires onRefresh, which performs the first load of page 1.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        loadVillages(1);
    }

    @Override
    public void onLoadMore(RefreshLayout layout) {
        // Example: after pages 1 and 2 have loaded, pageNum is 2 and this asks for page 3.
        loadVillages(pageNum + 1);
    }

    private void loadVillages(final int page) {
        RequestBuilder builder = HttpUtils.newGetRequest("/api/app/beautifulVillages");
        builder.addParam(RequestKeys.PAGE_NUM, page);
        builder.addParam(RequestKeys.PAGE_SIZE, pageSize);
        HttpUtils.execute(builder, new ResultCallback<ResponseBean<MyPage<BaseProjectEntity>>>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                super.onFailure(call, throwable);
                // Both finish calls run whichever gesture started the load, so no spinner is left
                // running.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                showNoNet();
            }

            @Override
            public void onSuccess(ResponseBean<MyPage<BaseProjectEntity>> bean) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // A non-zero status is an API error; it goes to SessionExpiryHandler and the list
                // is left unchanged.
                if (bean.getStatus() != 0) {
                    SessionExpiryHandler.handleApiError(BeautifulValliageActivity.this, bean.getStatus(), bean.getMsg());
                    return;
                }
                pageNum = page;
                // A refresh starts over, so the old rows are dropped before page 1 is added.
                if (page == 1) {
                    villages.clear();
                }
                villages.addAll(bean.getData().getList());
                recyclerView.getAdapter().notifyDataSetChanged();
                // Example: with a total of 25 and a page size of 10, the list holds 25 rows after
                // page 3, and 25 >= 25 ends load-more.
                if (villages.size() >= bean.getData().getTotal()) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_beautiful_valliage;
    }

    class VillageAdapter extends RecyclerView.Adapter<VillageAdapter.VillageHolder> {
        @Override
        public VillageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VillageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_beautiful_valliage, parent, false));
        }

        @Override
        public void onBindViewHolder(VillageHolder holder, int position) {
            BaseProjectEntity village = villages.get(position);
            holder.tvName.setText(village.getName());
            // Only the village's first picture is used as its thumbnail.
            Glide.with(BeautifulValliageActivity.this).load(village.getImages().get(0).getUrl()).into(holder.ivPicture);
        }

        @Override
        public int getItemCount() {
            return villages.size();
        }

        class VillageHolder extends RecyclerView.ViewHolder {
            ImageView ivPicture;
            TextView tvName;

            VillageHolder(View itemView) {
                super(itemView);
                ivPicture = itemView.findViewById(R.id.ivPicture);
                tvName = itemView.findViewById(R.id.tvName);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(BeautifulValliageActivity.this, BeautifulValliageDetailActivity.class);
                        // getAdapterPosition gives the row's current index in villages at the
                        // moment of the tap.
                        intent.putExtra("entity", villages.get(getAdapterPosition()));
                        startActivity(intent);
                    }
                });
            }
        }
    }
}
