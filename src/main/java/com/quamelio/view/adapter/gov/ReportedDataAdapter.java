/*
 * Shows reported data entries in a RecyclerView, one item_warning_upload row per entry.
 * onCreateViewHolder inflates the row and looks up its four text views. onBindViewHolder fills the
 * title, a grey synopsis and a grey date, and hides the publisher view. setData replaces the list
 * with a copy and addData appends to the current one, each followed by a full refresh. Taps reach
 * the registered listener with the row's view, position and entry.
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

import com.quamelio.model.gov.ReportedDataDTO;

import java.util.ArrayList;
import java.util.List;

import jiyang.ag.map.R;

public class ReportedDataAdapter extends RecyclerView.Adapter {
    public List<ReportedDataDTO> items;
    Context context;
    int screenWidth;
    int screenHeight;
    private OnItemClickListener listener;

    public ReportedDataAdapter(List<ReportedDataDTO> items, Context context) {
        this.items = items;
        this.context = context;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();
    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return items == null ? 0 : items.size();
    }

    public ReportedHolder createReportedHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_warning_upload, parent, false);
        return new ReportedHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindReportedHolder((ReportedHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createReportedHolder(parent, viewType);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, ReportedDataDTO item);
    }

    class ReportedHolder extends RecyclerView.ViewHolder {
        TextView titleView,contentView,dateView,publisherView;


        public ReportedHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tvTitle);
            contentView = itemView.findViewById(R.id.tvContent);
            dateView = itemView.findViewById(R.id.tvDate);
            publisherView = itemView.findViewById(R.id.tvPublisher);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is looked up when the tap happens, so it reflects the row's
                    // place at that moment. A tap does nothing when no listener has been set.
                    if (listener != null) listener.onItemClick(v, getAdapterPosition(), items.get(getAdapterPosition()));
                }
            });
        }
    }


    public void bindReportedHolder(ReportedHolder holder, int position) {
        ReportedDataDTO entity = items.get(position);
        holder.titleView.setText(entity.getPushName());
        // The synopsis is wrapped in a grey font tag and rendered through Html.fromHtml, so HTML
        // inside the synopsis text is interpreted as markup.
        holder.contentView.setText(Html.fromHtml("<font color='#A1A0A0'>"+entity.getPushSynopsis()+"</font>"));
        // Hidden on every bind with GONE, so the publisher view takes no space in these rows.
        holder.publisherView.setVisibility(View.GONE);
        holder.dateView.setText(Html.fromHtml("<font color='#A1A0A0'>"+entity.getCreateDate()+"</font>"));
    }


    public void setData(List<ReportedDataDTO> data) {
        // Copies into a new list. The caller's list stays separate, and data must not be null.
        items = new ArrayList<ReportedDataDTO>();
        items.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List<ReportedDataDTO> data) {
        // Before any setData call, items is the list given to the constructor, so this append also
        // changes the caller's list.
        items.addAll(data);
        notifyDataSetChanged();
    }


}
