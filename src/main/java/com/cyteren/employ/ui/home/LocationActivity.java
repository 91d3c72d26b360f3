/*
 * City picker screen. initListeners starts device location through LocationPresenter, and the
 * coordinates go to one CityPresenter to resolve the nearest city, which is saved as the district
 * address in the FilterOptions singleton. A second CityPresenter loads the full city list into the
 * adapter. Picking a city saves it as the city address and posts a sticky CITY event; this
 * activity subscribes to that event and redraws the list. Each location outcome writes
 * FilterOptions and then redraws the list, and the side bar scrolls the list to a letter's
 * section.
 */
package com.cyteren.employ.ui.home;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyteren.employ.R;
import com.cyteren.employ.bean.CityModel;
import com.cyteren.employ.bean.MessageCode;
import com.cyteren.employ.bean.MessageEvent;
import com.cyteren.employ.dao.address.City;
import com.cyteren.employ.ui.base.BaseActivity;
import com.cyteren.employ.ui.home.adapter.LocationCityAdapter;
import com.cyteren.employ.ui.home.adapter2.AddressReceiver;
import com.cyteren.employ.ui.home.adapter2.CityListeners;
import com.cyteren.employ.ui.home.adapter2.LocationListeners;
import com.cyteren.employ.ui.home.presenter.CityPresenter;
import com.cyteren.employ.ui.home.presenter.LocationPresenter;
import com.cyteren.employ.ui.widget.IHintSideBar;
import com.cyteren.employ.ui.widget.ISideBar;
import com.cyteren.employ.util.FilterOptions;
import com.cyteren.employ.util.StatusBarUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LocationActivity extends BaseActivity {
    private LocationPresenter cityManager;
    /**
     * Both CityPresenter fields use the same class with different callbacks: this one fills the
     * list, and locationHelper resolves the nearest city from coordinates.
     */
    private CityPresenter cityAdapterSource;
    private CityPresenter locationHelper;
    private LinearLayoutManager layoutManager;
    private LocationCityAdapter cityAdapter;

    @BindView(R.id.hintSideBar)
    IHintSideBar hintSideBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.back)
    LinearLayout back;

    private void onBackClick(View v) {
        finish();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.theme_black), 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_location;
    }

    @Override
    protected void initView() {
        back.setOnClickListener(this::onBackClick);
        hintSideBar.setOnChooseLetterChangedListener(new SideBarListener());
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getMessage(MessageEvent event) {
        // Because the subscription is sticky, registering also delivers the last CITY event posted
        // earlier, so the list redraws right away. Events with any other id are ignored.
        if (event.id == MessageCode.CITY) cityAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initListeners() {
        // The three presenters are built before location starts, so the coordinates always have
        // locationHelper to go to.
        cityManager = new LocationPresenter(new LocateListener());
        cityAdapterSource = new CityPresenter(new CityListCallback());
        locationHelper = new CityPresenter(new LocationCallback());
        cityManager.startLocation();
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        cityAdapter = new LocationCityAdapter();
        // An empty list gives the adapter something to draw until loadCities returns the real
        // list.
        cityAdapter.setCityList(new ArrayList<>());
        cityAdapter.setListener(new AddressSelectListener());
        recyclerView.setAdapter(cityAdapter);
        cityAdapterSource.loadCities();
        // Registration comes after cityAdapter exists, so a sticky event delivered during
        // registration can redraw it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here keeps later CITY posts from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    private class CityListCallback implements CityListeners.CityListListener {

        @Override
        public void onCitiesLoaded(ArrayList<CityModel> cities) {
            cityAdapter.setCityList(cities);
            // The adapter does not redraw on its own after setCityList, so this call is needed to
            // show the new list.
            cityAdapter.notifyDataSetChanged();
        }

        @Override
        public void onCityEmpty() {
        }
    }

    private class LocationCallback implements CityListeners.AddressListener {

        @Override
        public void onAddressSelected(City city) {
            Log.e("城市定位成功，当前定位城市--->", city.getCityName());
            FilterOptions.getInstance().setDistrictAddress(city);
            cityAdapter.notifyDataSetChanged();
        }

        @Override
        public void onAddressEmpty() {
            // With no nearest city, a placeholder City with id -1 and the failure text is stored,
            // so the list can show that location failed.
            FilterOptions.getInstance().setDistrictAddress(new City(-1L, "定位失败"));
            cityAdapter.notifyDataSetChanged();
        }
    }

    private class LocateListener implements LocationListeners.LocationListener {

        @Override
        public void onLocationPicked(Double latitude, Double longitude) {
            // The coordinates only start a lookup; the result arrives in LocationCallback.
            locationHelper.loadNearestCity(latitude, longitude);
        }

        @Override
        public void onLocationCleared() {
            // A cleared location stores the same failure placeholder as an empty lookup result.
            FilterOptions.getInstance().setDistrictAddress(new City(-1L, "定位失败"));
            cityAdapter.notifyDataSetChanged();
        }
    }

    //城市选择
    private class AddressSelectListener implements AddressReceiver {

        @Override
        public void onAddressReceived(City city) {
            FilterOptions.getInstance().setCityAddress(city);
            // The sticky post reaches getMessage here on the main thread and also any subscriber
            // that registers later; the event carries no data.
            EventBus.getDefault().postSticky(new MessageEvent(MessageCode.CITY, null));
        }
    }

    private class SideBarListener implements ISideBar.OnTouchingLetterChangedListener {

        @Override
        public void onTouchingLetterChanged(String s) {
            // Touches that arrive before initListeners has built the adapter and layout manager
            // are ignored.
            if (cityAdapter == null || layoutManager == null) {
                return;
            } else if (s.equals("#")) {
                // "#" jumps to the first row.
                layoutManager.scrollToPositionWithOffset(0, 0);
                return;
            }

            // -1 means the adapter has no position for the letter, and the list stays where it is.
            // Any other index is scrolled to offset 0, which puts the section at the top.
            int position = cityAdapter.indexOfChapter(s);
            if (position == -1) {
                return;
            } else layoutManager.scrollToPositionWithOffset(position, 0);
        }

        @Override
        public void onTouchingLetterReleased() {

        }
    }

}
