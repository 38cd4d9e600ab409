/*
 * RecyclerView adapter that renders WeatherEntity forecast days into item_weather rows and
 * forwards row taps to an optional listener. setData replaces the list with a copy and calls
 * notifyDataSetChanged. onBindViewHolder formats each entity's fields into four text views. The
 * holder's click handler looks up the entity at the tapped position in the list current at that
 * moment.
 */
package com.quamelio.view.adapter.weather;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quamelio.model.weather.WeatherEntity;

import java.util.ArrayList;
import java.util.List;

import jiyang.ag.map.R;

/**
 * One row a forecast day: date and week, day/night weather, temperatures and wind.
 */
public class WeatherAdapter extends RecyclerView.Adapter<WeatherAdapter.WeatherHolder> {
    private List<WeatherEntity> items;
    private Context context;
    private OnItemClickListener listener;

    public WeatherAdapter(List<WeatherEntity> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public void setData(List<WeatherEntity> data) {
        items = new ArrayList<>(data);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, WeatherEntity msg);
    }

    @Override
    public WeatherHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WeatherHolder(LayoutInflater.from(context).inflate(R.layout.item_weather, parent, false));
    }

    @Override
    public void onBindViewHolder(WeatherHolder holder, int position) {
        WeatherEntity entity = items.get(position);
        holder.tvDate.setText(entity.getDate() + " " + entity.getWeek());
        // Day and night conditions are separated by a slash, with the day condition first.
        holder.tvCondition.setText(entity.getCondition() + "/" + entity.getConditionNight());
        // The maximum comes first and each value gets a degree sign: a maximum of 30 and a minimum
        // of 18 give 30°/18°.
        holder.tvTemp.setText(entity.getMaxTept() + "°/" + entity.getMinTemp() + "°");
        // Direction and level get the suffixes 风 and 级: direction 东 and level 3 give 东风 3级.
        holder.tvWind.setText(entity.getWindDiretion() + "风 " + entity.getWindLevel() + "级");
    }

    @Override
    public int getItemCount() {
        // A null list, possible when the constructor is given null, counts as empty.
        return items == null ? 0 : items.size();
    }

    class WeatherHolder extends RecyclerView.ViewHolder {
        TextView tvDate, tvCondition, tvTemp, tvWind;

        WeatherHolder(View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.tvWeatherDate);
            tvCondition = itemView.findViewById(R.id.tvWeatherCondition);
            tvTemp = itemView.findViewById(R.id.tvWeatherTemp);
            tvWind = itemView.findViewById(R.id.tvWeatherWind);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onItemClick(v, getAdapterPosition(), items.get(getAdapterPosition()));
                }
            });
        }
    }
}
