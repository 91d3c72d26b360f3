/*
 * Shows a list of City items as tappable tags, marking the one whose id matches the city held in
 * the shared FilterOptions singleton. createCityHolder records the parent's Context, which
 * bindCityHolder later needs to resolve colours, so a holder must be created before any bind. A
 * tap forwards the City at that row to the AddressReceiver, if one is set.
 */
package com.cyteren.employ.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyteren.employ.R;
import com.cyteren.employ.dao.address.City;
import com.cyteren.employ.ui.home.adapter2.AddressReceiver;
import com.cyteren.employ.util.FilterOptions;

import java.util.ArrayList;

public class CityAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty, so the count is zero until setCities supplies a list; the given list is then
     * held by reference, not copied.
     */
    private ArrayList<City> cities = new ArrayList<>();
    private AddressReceiver listener;
    private Context context;

    public void setListener(AddressReceiver listener) {
        this.listener = listener;
    }

    public CityHolder createCityHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_adapter_grid_city, null);
        // Inflated with no parent, so the root gets explicit layout params: full width, height
        // wrapping its content.
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new CityHolder(v);
    }

    public void bindCityHolder(CityHolder holder, int position) {
        City city = cities.get(position);
        holder.cityName.setText(city.getCityName());
        // Highlight the currently selected city
        if(FilterOptions.getInstance().getCityAddress().getCityId().equals(city.getCityId())){
            holder.tag.setBackgroundResource(R.drawable.tag_select_black_bg);
            holder.cityName.setTextColor(context.getResources().getColor(R.color.white));
        }else {
            holder.tag.setBackgroundResource(R.drawable.tag_bg);
            holder.cityName.setTextColor(context.getResources().getColor(R.color.color_777777));
        }
        // Each bind replaces the row's listener, so a recycled view reports the city at the
        // position it was last bound to.
        holder.itemView.setOnClickListener(view -> onItemClick(position, view));
    }

    private void onItemClick(int position, View view) {
        // With no listener set, taps are ignored.
        if (listener != null)
            listener.onAddressReceived(cities.get(position));
    }

    public void setCities(ArrayList<City> cities) {
        // Sends no change notification; the caller must notify the adapter after replacing the
        // list.
        this.cities = cities;
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCityHolder((CityHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCityHolder(parent, viewType);
    }

    class CityHolder extends RecyclerView.ViewHolder {
        TextView cityName;
        LinearLayout tag;

        public CityHolder(View convertView) {
            super(convertView);
            this.cityName = (TextView) convertView.findViewById(R.id.city);
            this.tag = (LinearLayout) convertView.findViewById(R.id.tag);
        }
    }
}
