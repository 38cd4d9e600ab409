/*
 * Shows FileOfQualityEntity pictures as cells loaded by Glide, and forwards taps, with their
 * position and file, to a FileClickListener.
 */
package com.quamelio.view.adapter.assist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quamelio.model.assist.FileOfQualityEntity;

import java.util.List;

import jiyang.ag.map.R;

/**
 * The pictures of a duty log; a tap hands the file to the listener.
 */
public class FileAdapter extends RecyclerView.Adapter<FileAdapter.FileHolder> {
    /**
     * Holds the list passed in by the constructor or setData without copying it, so the caller's
     * later changes show up after the next notify.
     */
    private List<FileOfQualityEntity> items;
    private Context context;
    private FileClickListener listener;

    public FileAdapter(List<FileOfQualityEntity> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public FileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FileHolder(LayoutInflater.from(context).inflate(R.layout.item_duty_file, parent, false));
    }

    @Override
    public void onBindViewHolder(FileHolder holder, int position) {
        Glide.with(context).load(items.get(position).getUrl()).into(holder.ivPic);
    }

    @Override
    public int getItemCount() {
        // A null list shows no cells.
        return items == null ? 0 : items.size();
    }

    public void setOnItemClickListener(FileClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<FileOfQualityEntity> data) {
        items = data;
        // Redraws all cells, since the whole list may have changed.
        notifyDataSetChanged();
    }

    public interface FileClickListener {
        void onItemClick(View view, int position, FileOfQualityEntity entity);
    }

    class FileHolder extends RecyclerView.ViewHolder {
        ImageView ivPic;

        FileHolder(View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.ivPic);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // Taps are dropped when no listener is set or when the row has no adapter
                    // position, such as a row being removed.
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onItemClick(v, position, items.get(position));
                    }
                }
            });
        }
    }
}
