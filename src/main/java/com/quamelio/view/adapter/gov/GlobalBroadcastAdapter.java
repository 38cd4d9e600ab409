/*
 * Shows a list of news entries in a RecyclerView, one row per entry with title, source area and
 * publish date. onCreateViewHolder inflates a row and attaches its click handler, then
 * onBindViewHolder fills the row from the entry at that position. Binding, counting and clicks all
 * read the shared items list. setData replaces that list and addData appends to it, each followed
 * by a full refresh.
 */
package com.quamelio.view.adapter.gov;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.quamelio.model.gov.BaseNewsDTO;

import java.util.ArrayList;
import java.util.List;

import jiyang.ag.map.R;

public class GlobalBroadcastAdapter extends RecyclerView.Adapter {
    public List<BaseNewsDTO> items;
    Context context;
    /**
     * Pixel size of the screen, read once when the adapter is built, so a later rotation does not
     * change these values.
     */
    int screenWidth;
    int screenHeight;
    private OnItemClickListener listener;

    public GlobalBroadcastAdapter(List<BaseNewsDTO> items, Context context) {
        this.items = items;
        this.context = context;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing on
        // size().
        return items == null ? 0 : items.size();
    }

    public NewsHolder createNewsHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_global_broadcast, parent, false);
        return new NewsHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindNewsHolder((NewsHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createNewsHolder(parent, viewType);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, BaseNewsDTO item);
    }

    class NewsHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView sourceView;
        TextView dateView;


        public NewsHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tvTitle);
            sourceView = itemView.findViewById(R.id.tvSource);
            dateView = itemView.findViewById(R.id.tvDate);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens rather than at bind time, so it
                    // follows rows that moved after binding. Without a listener the tap does
                    // nothing.
                    if (listener != null) listener.onItemClick(v, getAdapterPosition(), items.get(getAdapterPosition()));
                }
            });
        }
    }


    public void bindNewsHolder(NewsHolder holder, int position) {
        BaseNewsDTO entity = items.get(position);
        holder.titleView.setText(entity.getTitle());
        // The area is placed after a fixed label inside a grey font tag and parsed by
        // Html.fromHtml, so any markup characters in the area are parsed as HTML too.
        holder.sourceView.setText(Html.fromHtml("源地址: <font color='#A1A0A0'>"+entity.getArea()+"</font>"));
        holder.dateView.setText(entity.getPublishDate());
    }


    public void setData(List<BaseNewsDTO> data) {
        // Copies into a new list, so later changes to data don't reach the adapter. data
        // must not be null.
        items = new ArrayList<BaseNewsDTO>();
        items.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List<BaseNewsDTO> data) {
        // Unless setData ran first, items is the very list passed to the constructor, so appending
        // here also grows the caller's list.
        items.addAll(data);
        notifyDataSetChanged();
    }


}
