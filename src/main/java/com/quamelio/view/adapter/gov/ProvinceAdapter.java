/*
 * Lists plain name strings in a RecyclerView, one item_province row per string. onCreateViewHolder
 * inflates a row and wires its click handler, and onBindViewHolder writes the string at that
 * position into tv_name. A tap passes the row view, its current position and the string to the
 * listener. setData swaps in a copied list and refreshes every row. This adapter has no append.
 */
package com.quamelio.view.adapter.gov;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jiyang.ag.map.R;

public class ProvinceAdapter extends RecyclerView.Adapter {
    public List<String> items;
    Context context;
    int screenWidth;
    int screenHeight;
    private OnItemClickListener listener;

    public ProvinceAdapter(List<String> items, Context context) {
        // The reference itself is kept, so until setData runs the adapter reads the caller's list.
        // Any change the caller makes must be followed by a notify call.
        this.items = items;
        this.context = context;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();
    }


    @Override
    public int getItemCount() {
        // A null list gives zero rows rather than an exception.
        return items == null ? 0 : items.size();
    }

    public ProvinceHolder createProvinceHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_province, parent, false);
        return new ProvinceHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindProvinceHolder((ProvinceHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createProvinceHolder(parent, viewType);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, String item);
    }

    class ProvinceHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        public ProvinceHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position is taken at tap time, so a row that moved since binding still
                    // reports its current index and string. A missing listener makes the tap a
                    // no-op.
                    if (listener != null) listener.onItemClick(v, getAdapterPosition(), items.get(getAdapterPosition()));
                }
            });
        }
    }


    public void bindProvinceHolder(ProvinceHolder holder, int position) {
        String name = items.get(position);
        holder.nameView.setText(name);
    }


    public void setData(List<String> data) {
        // Copies into a new list, so the caller's list is not shared. data must not be null. An
        // empty list clears the view.
        items = new ArrayList<String>();
        items.addAll(data);
        notifyDataSetChanged();
    }


}
