/*
 * Shows the home menu as one RecyclerView mixing group headers with child entries. Each entry's
 * getType value is its view type: 0 creates a header row with the menu name, and any other value
 * creates a child row with name and icon. Creation and binding both go through getItemViewType, so
 * each entry's type must stay the same between those two calls. Only a child row's icon is
 * clickable, and a tap reports the view and position to the listener.
 */
package com.quamelio.view.adapter.menu;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.quamelio.model.menu.HomeMenuEntity;

import java.util.List;

import jiyang.ag.map.R;

public class MenuAdapter extends RecyclerView.Adapter {

    private int initialType = 1;

    public List<HomeMenuEntity> items;
    Context context;
    int screenWidth;
    int screenHeight;
    private OnItemClickListener listener;

    public MenuAdapter(List<HomeMenuEntity> items, Context context) {
        this.items = items;
        this.context = context;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();
    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HomeMenuEntity entity = items.get(position);
        // The type read here matches the one used when the holder was created, so each cast is
        // safe. A type other than 0 or 1 gets a child holder but is not bound in this switch.
        switch (getItemViewType(position)) {
            case 0:
                ((ParentMenuHolder) holder).titleView.setText(entity.getMenuName());
                break;
            case 1:
                ChildMenuHolder childHolder = (ChildMenuHolder) holder;
                childHolder.titleView.setText(entity.getMenuName());
                childHolder.iconView.setImageResource(entity.getMenuIcon());
                // Every bind installs a new click listener on the icon. The position captured is
                // the one passed to this bind call. The listener must be set before an icon is
                // tapped, since it is called without a null check.
                childHolder.iconView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemClick(v, position);
                    }
                });
                break;
        }
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes straight from the entity, for example a header entry with type 0 and
        // a child entry with type 1.
        return items.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        // Only 0 selects the group layout; 1, 2 or any other value falls to the child layout.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.item_home_menu_group, parent, false);
                holder = new ParentMenuHolder(view);
                break;
            default:
                view = LayoutInflater.from(context).inflate(R.layout.item_home_menu_child, parent, false);
                holder = new ChildMenuHolder(view);
                break;
        }
        return holder;
    }

    public static class ParentMenuHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public ParentMenuHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.parentMenuTv);
        }
    }

    public static class ChildMenuHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        ImageView iconView;


        public ChildMenuHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.childMenuTv);
            iconView = itemView.findViewById(R.id.childMenuImage);
        }
    }

}
