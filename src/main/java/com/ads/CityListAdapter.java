/*
 * Binds stored CityManageSQL rows to RecyclerView rows built from item_city. The adapter holds the
 * list it is given, and updateData replaces or extends that list and then redraws everything.
 * onBindViewHolder reads each row's weather state, name, default flag and temperature.
 */
package com.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dradenix.weather.R;
import com.dradenix.weather.bean.CityManageSQL;

import java.util.ArrayList;
import java.util.List;

/** The stored cities, a row each: weather icon, name, the default mark and the temperature. */
public class CityListAdapter extends RecyclerView.Adapter<CityListAdapter.Holder> {
    private final Context context;
    /**
     * Starts empty, so getItemCount is 0 before the first updateData.
     */
    private List<CityManageSQL> cities = new ArrayList<>();

    public CityListAdapter(Context context) {
        this.context = context;
    }

    /** Shows cities (the list itself, so moves and removals in it show), or adds them (append). */
    public void updateData(List<CityManageSQL> cities, boolean append) {
        // Append adds to the list now held, which after a replace is the caller's own list, so the
        // caller sees the added rows too.
        if (append) this.cities.addAll(cities);
        else this.cities = cities;
        // No per-item diff is made; every visible row is rebound.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With attachToRoot false, the RecyclerView adds the row itself.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_city, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CityManageSQL city = cities.get(position);
        // WeatherUiHelper maps the stored weather state to a drawable.
        holder.icon.setImageResource(WeatherUiHelper.getWeatherIcon(city.getWeatherState()));
        holder.name.setText(city.getCity());
        // GONE rather than INVISIBLE, so a non-default city's row leaves no gap where the mark
        // would be.
        holder.defaultMark.setVisibility(city.getIsDefault() ? View.VISIBLE : View.GONE);
        // getWendu gives "null°" for a city whose weather has not come yet.
        holder.temperature.setText("null°".equals(city.getWendu()) ? "" : city.getWendu());
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name, defaultMark, temperature;

        Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_weather);
            name = view.findViewById(R.id.tv_city);
            defaultMark = view.findViewById(R.id.tv_default);
            temperature = view.findViewById(R.id.tv_wendu);
        }
    }
}
