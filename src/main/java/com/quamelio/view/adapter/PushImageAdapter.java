/*
 * Binds a list of PushOssDTO pictures to a RecyclerView, loading each url into its cell with
 * Glide. Taps are reported, with their position and item, to an optional OnItemClickListener.
 */
package com.quamelio.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quamelio.model.gov.PushOssDTO;

import java.util.ArrayList;
import java.util.List;

import jiyang.ag.map.R;

/**
 * Shows the pictures of a reported warning, one ImageView per PushOssDTO url.
 */
public class PushImageAdapter extends RecyclerView.Adapter<PushImageAdapter.ImageHolder> {
    /**
     * The constructor keeps the caller's list. setItems copies the given list, so later changes to
     * that list don't reach the adapter.
     */
    private List<PushOssDTO> items;
    private Context context;
    private OnItemClickListener listener;

    public PushImageAdapter(List<PushOssDTO> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public void setItems(List<PushOssDTO> items) {
        this.items = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero cells.
        return items == null ? 0 : items.size();
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the stored context rather than the parent's context.
        return new ImageHolder(LayoutInflater.from(context).inflate(R.layout.item_push_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        Glide.with(context).load(items.get(position).getUrl()).into(holder.imageView);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, PushOssDTO item);
    }

    class ImageHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        ImageHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.ivImage);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is looked up at tap time, so one set after binding still
                    // receives taps.
                    if (listener != null) listener.onItemClick(v, getAdapterPosition(), items.get(getAdapterPosition()));
                }
            });
        }
    }
}
