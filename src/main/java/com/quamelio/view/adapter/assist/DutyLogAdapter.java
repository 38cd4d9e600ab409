/*
 * Lists DutyLogDTO rows showing start date, location and sample object, and forwards taps to a
 * DutyLogClickListener. setData replaces the rows with a copy of the given list, addData appends
 * to the current rows, and both redraw the whole list.
 */
package com.quamelio.view.adapter.assist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quamelio.model.assist.DutyLogDTO;

import java.util.ArrayList;
import java.util.List;

import jiyang.ag.map.R;

/**
 * Duty-log rows: clock-in time, location and sample object. A tap hands the log to the listener.
 */
public class DutyLogAdapter extends RecyclerView.Adapter<DutyLogAdapter.DutyLogHolder> {
    /**
     * Holds either the constructor's list or a copy made by setData. addData writes into whichever
     * is held, so right after construction it appends to the caller's own list.
     */
    private List<DutyLogDTO> items;
    private Context context;
    private DutyLogClickListener listener;

    public DutyLogAdapter(List<DutyLogDTO> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public DutyLogHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DutyLogHolder(LayoutInflater.from(context).inflate(R.layout.item_duty_log, parent, false));
    }

    @Override
    public void onBindViewHolder(DutyLogHolder holder, int position) {
        DutyLogDTO dto = items.get(position);
        // The date column shows the log's start date.
        holder.tvDate.setText(dto.getStartDate());
        holder.tvLocation.setText(dto.getLocation());
        holder.tvSampleObject.setText(dto.getSampleObject());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }

    public void setOnItemClickListener(DutyLogClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<DutyLogDTO> data) {
        items = new ArrayList<>(data);
        notifyDataSetChanged();
    }

    public void addData(List<DutyLogDTO> data) {
        items.addAll(data);
        // Redraws every row, not only the appended range.
        notifyDataSetChanged();
    }

    public interface DutyLogClickListener {
        void onItemClick(View view, int position, DutyLogDTO dto);
    }

    class DutyLogHolder extends RecyclerView.ViewHolder {
        TextView tvDate, tvLocation, tvSampleObject;

        DutyLogHolder(View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvLocation = itemView.findViewById(R.id.tvLocation);
            tvSampleObject = itemView.findViewById(R.id.tvSampleObject);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // NO_POSITION is returned when the row is no longer tied to an adapter
                    // position, for example when it is tapped while being removed; such taps are
                    // ignored.
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onItemClick(v, position, items.get(position));
                    }
                }
            });
        }
    }
}
