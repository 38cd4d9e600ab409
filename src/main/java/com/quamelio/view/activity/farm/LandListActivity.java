/*
 * Loads the member's land reply once, behind a loading dialog, and lists its plots. Each row shows
 * the plot's name, its area in 亩, the outline date and the crop names. onSuccess replaces the
 * whole lands list and notifies the adapter; because the adapter reads the lands field on every
 * call, it picks up the new list. Errors go to SessionExpiryHandler, a missing or empty list shows
 * the no-data view, and a network failure shows the no-network view.
 */
package com.quamelio.view.activity.farm;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quamelio.broadcast.SessionExpiryHandler;
import com.quamelio.common.utils.LoadingUtils;
import com.quamelio.common.utils.net.HttpUtils;
import com.quamelio.common.utils.net.callback.ResultCallback;
import com.quamelio.model.ResponseBean;
import com.quamelio.model.farm.BaseLandCompositeRespDTO;
import com.quamelio.model.farm.BaseLandCropsDTO;
import com.quamelio.model.farm.LandEntity;
import com.quamelio.view.activity.common.TopBarBaseActivity;

import java.util.ArrayList;
import java.util.List;

import jiyang.ag.map.R;
import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * 我的土地: the farmer's plots, from the same reply HomeFragment summarises.
 */
public class LandListActivity extends TopBarBaseActivity {

    RecyclerView recyclerView;
    /**
     * Starts empty, so the adapter reports zero rows until the reply arrives. On success it is
     * replaced, not filled.
     */
    List<BaseLandCompositeRespDTO> lands = new ArrayList<>();

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitleText("我的土地");
        setBackNavigation(new ActionCallback() {
            @Override
            public void onAction() {
                finish();
            }
        });
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new LandAdapter());
        loadLands();
    }

    private void loadLands() {
        // Dismissed in both callbacks, so the dialog closes whether the call fails or returns.
        LoadingUtils.showLoading(this, getString(R.string.loading));
        HttpUtils.execute(HttpUtils.newGetRequest("/api/app/member/land"), new ResultCallback<ResponseBean<LandEntity>>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                super.onFailure(call, throwable);
                LoadingUtils.dismissLoading();
                showNoNet();
            }

            @Override
            public void onSuccess(ResponseBean<LandEntity> bean) {
                LoadingUtils.dismissLoading();
                if (bean.getStatus() != 0) {
                    SessionExpiryHandler.handleApiError(LandListActivity.this, bean.getStatus(), bean.getMsg());
                } else if (bean.getData().getLandList() == null || bean.getData().getLandList().size() == 0) {
                    showNoData();
                } else {
                    // Holds the reply's own list, not a copy.
                    lands = bean.getData().getLandList();
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_land_list;
    }

    class LandAdapter extends RecyclerView.Adapter<LandAdapter.LandHolder> {
        @Override
        public LandHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new LandHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_land, parent, false));
        }

        @Override
        public void onBindViewHolder(LandHolder holder, int position) {
            BaseLandCompositeRespDTO land = lands.get(position);
            holder.tvName.setText(land.getName());
            // The area is joined as returned; for example, an area of 3.5 shows as "土地面积: 3.5亩".
            holder.tvArea.setText("土地面积: " + land.getLandArea() + "亩");
            holder.tvDate.setText("描边时间: " + land.getCreateDate());
            StringBuilder crops = new StringBuilder("种植作物:");
            // With no crops the row reads just "种植作物:". Otherwise each name is added after a
            // space, so crops A and B give "种植作物: A B".
            if (land.getLandCrop() != null) {
                for (BaseLandCropsDTO crop : land.getLandCrop()) {
                    crops.append(' ').append(crop.getName());
                }
            }
            holder.tvCrop.setText(crops);
        }

        @Override
        public int getItemCount() {
            return lands.size();
        }

        class LandHolder extends RecyclerView.ViewHolder {
            TextView tvName, tvArea, tvDate, tvCrop;

            LandHolder(View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tvLandName);
                tvArea = itemView.findViewById(R.id.tvLandArea);
                tvDate = itemView.findViewById(R.id.tvLandDate);
                tvCrop = itemView.findViewById(R.id.tvLandCrop);
            }
        }
    }
}
