/*
 * Shows the pictures chosen for upload as bitmaps, with the item at index 0 drawn as the
 * add-picture icon. isFull compares the number of pictures after that cell with max; once it is
 * reached, the add cell is hidden and taps are blocked. Until then, every tap reports its position
 * to the listener.
 */
package com.quamelio.view.adapter.assist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quamelio.model.assist.LoadFileVo;

import java.util.List;

import jiyang.ag.map.R;

/**
 * Pictures to upload. Item 0 is the "add picture" cell; once max pictures follow it, the cell is
 * hidden and taps no longer ask for more.
 */
public class LoadPicAdapter extends RecyclerView.Adapter<LoadPicAdapter.PicHolder> {
    private Context context;
    /**
     * Index 0 must be a placeholder; its bitmap is never read.
     */
    private List<LoadFileVo> items;
    private int max;
    private OnPicItemClickListener listener;

    public LoadPicAdapter(Context context, List<LoadFileVo> items, int max) {
        this.context = context;
        this.items = items;
        this.max = max;
    }

    @Override
    public PicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PicHolder(LayoutInflater.from(context).inflate(R.layout.item_load_pic, parent, false));
    }

    @Override
    public void onBindViewHolder(PicHolder holder, int position) {
        if (position == 0) {
            holder.ivPic.setImageResource(R.drawable.ic_add_pic);
            // The add cell is hidden rather than removed, so the pictures keep their positions.
            holder.itemView.setVisibility(isFull() ? View.GONE : View.VISIBLE);
        } else {
            holder.ivPic.setImageBitmap(items.get(position).getBitmap());
            // Visibility is reset here because a recycled holder may have been the hidden add
            // cell.
            holder.itemView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private boolean isFull() {
        // Example: with max 3, the add cell and 3 pictures give a size of 4, and 4 - 1 >= 3 means
        // full.
        return items.size() - 1 >= max;
    }

    public void setOnPicItemClickListener(OnPicItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnPicItemClickListener {
        void onItemClick(View view, int position);

        void onViewClick(View view);
    }

    class PicHolder extends RecyclerView.ViewHolder {
        ImageView ivPic;

        PicHolder(View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.ivPic);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the list is full, taps on the pictures are ignored too, not only taps
                    // on the add cell.
                    if (listener != null && !isFull()) {
                        listener.onItemClick(v, getAdapterPosition());
                    }
                }
            });
        }
    }
}
