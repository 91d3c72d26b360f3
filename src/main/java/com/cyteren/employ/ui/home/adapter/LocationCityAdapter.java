/*
 * Builds a city picker list in which row 0 is a header showing the chosen city and the located
 * city, and every later row is a lettered group whose cities are laid out by a nested CityAdapter
 * in a three-column grid. Selections from any group, and a tap on the located city, reach the same
 * AddressReceiver. onCreateViewHolder stores the parent's Context before building a holder, and
 * each group holder copies the listener into its nested adapter when it is created, so setListener
 * must be called before the list is first laid out.
 */
package com.cyteren.employ.ui.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyteren.employ.R;
import com.cyteren.employ.bean.CityModel;
import com.cyteren.employ.ui.home.adapter2.AddressReceiver;
import com.cyteren.employ.util.DensityUtil;
import com.cyteren.employ.util.FilterOptions;

import java.util.List;

@SuppressLint({"InflateParams", "UseSparseArrays"})
public class LocationCityAdapter extends RecyclerView.Adapter {
    // Null until setCityList is called; getItemCount and indexOfChapter read it directly, so it
    // must be set before the adapter is attached.
    private List<CityModel> cityList = null;
    private AddressReceiver listener;
    private Context context;

    // Returns the index of the first entry whose chapter equals the given label, skipping entries
    // with no chapter, or -1 when none matches; for chapters [null, "A", "B"], "B" gives 2.
    public int indexOfChapter(String chapter) {
        for (int i = 0; i < cityList.size(); i++) {
            if (cityList.get(i).chapter != null && cityList.get(i).chapter.equals(chapter))
                return i;
        }
        return -1;
    }

    public void setListener(AddressReceiver listener) {
        this.listener = listener;
    }

    public void setCityList(List<CityModel> cityList) {
        this.cityList = cityList;
    }

    @Override
    public int getItemCount() {
        return cityList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first row uses the header layout; every other row is a group row.
        if (position == 0)
            return 0;
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // For row 0 this entry is read but not shown; the header text comes from FilterOptions
        // instead.
        CityModel cityModel = cityList.get(position);
        if (holder instanceof CurrentCityHolder) {
            CurrentCityHolder currentCityHolder = (CurrentCityHolder) holder;
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) currentCityHolder.currentTagLayout.getLayoutParams();
            // Each header tag is a third of the width left after 60 dp; if getScreenWidth gives
            // 1080 and dpToPx gives 180, each tag is 300 px wide.
            params.width = (DensityUtil.getScreenWidth(context) - DensityUtil.dpToPx(context, 60)) / 3;
            currentCityHolder.currentTagLayout.setLayoutParams(params);
            currentCityHolder.cityName.setText(FilterOptions.getInstance().getCityAddress().getCityName());
            currentCityHolder.locationCity.setText(FilterOptions.getInstance().getDistrictAddress().getCityName());
            currentCityHolder.locationTagLayout.setOnClickListener(this::onCurrentClick);
        }
        if (holder instanceof LocationChapterHolder) {
            LocationChapterHolder locationChapterHolder = (LocationChapterHolder) holder;
            // Hands this group's cities to the nested adapter and redraws it, since a recycled
            // holder may still show another group.
            locationChapterHolder.chapterAdapter.setCities(cityModel.cities);
            locationChapterHolder.chapterAdapter.notifyDataSetChanged();
            // The first group puts its label in the title view and later groups in the chapter
            // view; each branch hides the other view because holders are recycled between
            // positions.
            if (position == 1) {
                locationChapterHolder.title.setVisibility(View.VISIBLE);
                locationChapterHolder.chapter.setVisibility(View.GONE);
                locationChapterHolder.title.setText(cityModel.chapter);
            } else {
                locationChapterHolder.title.setVisibility(View.GONE);
                locationChapterHolder.chapter.setVisibility(View.VISIBLE);
                locationChapterHolder.chapter.setText(cityModel.chapter);
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            context = parent.getContext();
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_adapter_location_city_current, null);
            v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new CurrentCityHolder(v);
        } else if (viewType == 1) {
            context = parent.getContext();
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_adapter_location_city, null);
            v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new LocationChapterHolder(v);
        }
        return new LocationChapterHolder(null);
    }

    // Picks the located city, unless it is not known yet (id -1)
    private void onCurrentClick(View view) {
        if (listener == null || FilterOptions.getInstance().getDistrictAddress().getCityId() == -1)
            return;
        listener.onAddressReceived(FilterOptions.getInstance().getDistrictAddress());
    }

    class CurrentCityHolder extends RecyclerView.ViewHolder {
        private LinearLayout currentTagLayout;
        private LinearLayout locationTagLayout;
        private TextView cityName;
        private TextView locationCity;

        CurrentCityHolder(View itemView) {
            super(itemView);
            this.currentTagLayout = (LinearLayout) itemView.findViewById(R.id.currentTag);
            this.locationTagLayout = (LinearLayout) itemView.findViewById(R.id.locationTag);
            this.cityName = (TextView) itemView.findViewById(R.id.city);
            this.locationCity = (TextView) itemView.findViewById(R.id.locationCity);
        }
    }

    class LocationChapterHolder extends RecyclerView.ViewHolder {
        private TextView title, chapter;
        private RecyclerView recyclerView;
        private CityAdapter chapterAdapter;

        public LocationChapterHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            chapter = (TextView) itemView.findViewById(R.id.chapter);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
            setupRecycler();
        }

        private void setupRecycler() {
            chapterAdapter = new CityAdapter();
            chapterAdapter.setListener(listener);
            // Uses the Context saved in onCreateViewHolder, which runs before this holder is
            // constructed.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            recyclerView.setAdapter(chapterAdapter);
        }
    }
}
