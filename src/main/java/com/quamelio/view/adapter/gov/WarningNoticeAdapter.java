/*
 * Lists warning notices in a RecyclerView, showing only each notice's push name in a single text
 * line. onCreateViewHolder inflates a row and sets its click handler, and onBindViewHolder writes
 * the name for that position. A tap hands the row view, current position and notice to the
 * registered listener. setData swaps in a copied list and redraws all rows.
 */
package com.quamelio.view.adapter.gov;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.quamelio.model.push.WarningNoticeEntity;

import java.util.ArrayList;
import java.util.List;

import jiyang.ag.map.R;

public class WarningNoticeAdapter extends RecyclerView.Adapter {
    public List<WarningNoticeEntity> items;
    Context context;
    int screenWidth;
    int screenHeight;
    private OnItemClickListener listener;

    public WarningNoticeAdapter(List<WarningNoticeEntity> items, Context context) {
        this.items = items;
        this.context = context;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();
    }


    @Override
    public int getItemCount() {
        // Treats a null list as zero rows.
        return items == null ? 0 : items.size();
    }

    public WarningHolder createWarningHolder(ViewGroup parent, int viewType) {
        // Reuses the province row layout, so the holder finds its only text view under tv_name.
        View view = LayoutInflater.from(context).inflate(R.layout.item_province, parent, false);
        return new WarningHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindWarningHolder((WarningHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createWarningHolder(parent, viewType);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, WarningNoticeEntity item);
    }

    class WarningHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        public WarningHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reading the position at tap time keeps the reported index and notice in step
                    // with rows that moved after binding. With no listener set the tap is ignored.
                    if (listener != null) listener.onItemClick(v, getAdapterPosition(), items.get(getAdapterPosition()));
                }
            });
        }
    }


    public void bindWarningHolder(WarningHolder holder, int position) {
        WarningNoticeEntity entity = items.get(position);
        // Only pushName is shown; no other field of the notice reaches the row.
        holder.nameView.setText(entity.getPushName());
    }


    public void setData(List<WarningNoticeEntity> data) {
        // Builds a new list from data, so the caller's list is never changed by the adapter.
        // data must not be null.
        items = new ArrayList<WarningNoticeEntity>();
        items.addAll(data);
        notifyDataSetChanged();
    }


}
