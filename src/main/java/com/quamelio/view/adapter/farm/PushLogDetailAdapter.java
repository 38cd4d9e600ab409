/*
 * RecyclerView adapter that binds PushLogDTO records to rows inflated from item_warning_upload and
 * reports row taps to an optional listener. setData replaces the list and addData extends it, and
 * each then calls notifyDataSetChanged, so every visible row is rebound. onBindViewHolder reads
 * the record at the row's position. The holder's click handler looks up the record in whatever
 * list is current when the tap happens.
 */
package com.quamelio.view.adapter.farm;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quamelio.model.push.PushLogDTO;

import java.util.ArrayList;
import java.util.List;

import jiyang.ag.map.R;

/**
 * Shows PushLogDTO rows (name, synopsis, publishing department, date) in the row layout that
 * ReportedDataAdapter shares.
 */
public class PushLogDetailAdapter extends RecyclerView.Adapter<PushLogDetailAdapter.PushLogHolder> {
    /**
     * Held as the constructor received it; setData swaps in a copy, and addData appends to
     * whichever list is current, including the caller's own list if setData was never called.
     */
    private List<PushLogDTO> items;
    private Context context;
    private OnItemClickListener listener;

    public PushLogDetailAdapter(List<PushLogDTO> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public void setData(List<PushLogDTO> data) {
        items = new ArrayList<>(data);
        notifyDataSetChanged();
    }

    public void addData(List<PushLogDTO> data) {
        items.addAll(data);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        return items == null ? 0 : items.size();
    }

    @Override
    public PushLogHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PushLogHolder(LayoutInflater.from(context).inflate(R.layout.item_warning_upload, parent, false));
    }

    @Override
    public void onBindViewHolder(PushLogHolder holder, int position) {
        PushLogDTO entity = items.get(position);
        holder.titleView.setText(entity.getPushName());
        // The synopsis is wrapped in a font tag and parsed as HTML, so any markup inside the
        // synopsis is rendered rather than shown as text.
        holder.contentView.setText(Html.fromHtml("<font color='#A1A0A0'>" + entity.getPushSynopsis() + "</font>"));
        holder.publisherView.setText(entity.getPushDept());
        holder.dateView.setText(entity.getCreateDate());
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, PushLogDTO item);
    }

    class PushLogHolder extends RecyclerView.ViewHolder {
        TextView titleView, contentView, dateView, publisherView;

        PushLogHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tvTitle);
            contentView = itemView.findViewById(R.id.tvContent);
            dateView = itemView.findViewById(R.id.tvDate);
            publisherView = itemView.findViewById(R.id.tvPublisher);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onItemClick(v, getAdapterPosition(), items.get(getAdapterPosition()));
                }
            });
        }
    }
}
