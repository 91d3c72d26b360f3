/*
 * Shows a bottom popup with up to three linked wheels for choosing a province, a city and a
 * district, and returns the choice as one space-separated string. The constructor first inflates
 * the views, then shows an inner PopupWindow over a dimmed activity, and only then fills the
 * wheels. The views must therefore exist before showPopup runs, and the popup is already on screen
 * while the data loads. Changing the province reloads the cities from AreaRepository, then the
 * districts of the first city. Changing the city reloads only the districts. The selected* fields
 * and the cities and districts lists are shared state: every wheel listener writes them, and the
 * confirm button reads them according to pickerType.
 */
package com.cyteren.employ.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyteren.employ.R;
import com.cyteren.employ.dao.address.AddressDbManager;
import com.cyteren.employ.dao.address.Area;
import com.cyteren.employ.dao.address.City;
import com.cyteren.employ.ui.home.presenter.AreaRepository;
import com.cyteren.employ.ui.widget.WheelPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Only the inner popupWindow field is shown and dismissed; the code here never displays this
 * instance itself.
 */
public class AddressPickerPopup extends PopupWindow {
    private TextView cancelView;
    private TextView confirmView;
    /**
     * Holds the province list. monthPicker holds cities and dayPicker holds districts, as filled
     * in initWheels.
     */
    private WheelPicker yearPicker;
    private WheelPicker monthPicker;
    private WheelPicker dayPicker;
    private RelativeLayout container;

    public void setListener(AddressCallback listener) {
        this.listener = listener;
    }

    private List<City> provinces;
    private List<Area> cities;
    private List<Area> districts;

    /**
     * Each of these keeps its previous value when a reload returns an empty list, so the confirm
     * handler checks list sizes rather than trusting these strings.
     */
    private String selectedProvince;
    private String selectedCity;
    private String selectedDistrict;


    private AddressCallback listener;

    public interface AddressCallback {
        void onComplete(String address);
    }

    private PopupWindow popupWindow;
    private View contentView;
    private Context context;
    /**
     * Read in initViews to hide wheels, and in the confirm handler to decide how many levels go
     * into the result.
     */
    private int pickerType; // 0:省市区 1:省市  2:省

    /**
     * provinceList must be non-empty and context must be an Activity, because initWheels reads
     * element 0 and showPopup casts the context.
     */
    public AddressPickerPopup(Context context, View parent, List<City> provinceList, int pickerType) {
        super(context);
        this.context = context;
        this.provinces = provinceList;
        this.pickerType = pickerType;
        initViews();
        showPopup(parent);
        initWheels();
    }


    private void initWheels() {
        AddressDbManager.getInstance().closeDatabase();

        AreaRepository areaRepository = new AreaRepository();

        // 设置默认的省
        selectedProvince = provinces.get(0).getCityName();

        // 省选择器
        yearPicker.setCyclic(false);
        // The province wheel starts at index 0, so the initial selectedProvince matches the row on
        // screen.
        yearPicker.setProvinceData(provinces, 1);
        yearPicker.setSelectedItemPosition(0);
        yearPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                selectedProvince = provinces.get(position).getCityName();
                // Cities are looked up by wrapping the chosen province's id and name in a new
                // City. The first city becomes the default selection.
                cities = areaRepository.loadChildAreasByRegion(new City(provinces.get(position).getCityId(), provinces.get(position).getCityName()));
                if (cities.size() > 0) {
                    selectedCity = cities.get(0).getAreaName();
                }
                // Resets the city wheel to its first row so that its position matches
                // selectedCity.
                monthPicker.setDistrictData(cities, 2);
                monthPicker.setSelectedItemPosition(0);
                // A province without cities has no districts either
                districts = cities.size() > 0
                        ? areaRepository.loadChildAreas(new Area(cities.get(0).getAreaId(), cities.get(0).getAreaName()))
                        : new ArrayList<Area>();
                if (districts.size() > 0) {
                    selectedDistrict = districts.get(0).getAreaName();
                }
                dayPicker.setDistrictData(districts, 2);
                dayPicker.setSelectedItemPosition(0);
            }
        });

        // 市级联动
        cities = areaRepository.loadChildAreasByRegion(new City(provinces.get(0).getCityId(), provinces.get(0).getCityName()));
        if (cities.size() > 0) {
            selectedCity = cities.get(0).getAreaName();
        }
        monthPicker.setCyclic(false);
        monthPicker.setDistrictData(cities, 2);
        monthPicker.setSelectedItemPosition(0);
        monthPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // Indexes the current cities list, which the province listener replaces, so a
                // position refers to the most recent load.
                selectedCity = cities.get(position).getAreaName();
                districts = areaRepository.loadChildAreas(new Area(cities.get(position).getAreaId(), cities.get(position).getAreaName()));
                if (districts.size() > 0) {
                    selectedDistrict = districts.get(0).getAreaName();
                }
                dayPicker.setDistrictData(districts, 2);
                dayPicker.setSelectedItemPosition(0);
            }
        });

        // 区级联动
        districts = cities.size() > 0
                ? areaRepository.loadChildAreas(new Area(cities.get(0).getAreaId(), cities.get(0).getAreaName()))
                : new ArrayList<Area>();
        // With no cities the district list is empty and selectedDistrict stays null, but confirm
        // skips it by checking the list size.
        if (districts.size() > 0) {
            selectedDistrict = districts.get(0).getAreaName();
        }
        dayPicker.setCyclic(false);
        dayPicker.setDistrictData(districts, 2);
        dayPicker.setSelectedItemPosition(0);
        dayPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                selectedDistrict = districts.get(position).getAreaName();
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the result level by level. For example, with pickerType 1 and a non-empty
                // city list it yields selectedProvince, a space, then selectedCity. A district is
                // added only when pickerType is 0 and districts is non-empty.
                StringBuffer address = new StringBuffer();

                address.append(selectedProvince);

                if (pickerType != 2) {
                    if (cities.size() > 0) {
                        address.append(" ");
                        address.append(selectedCity);
                    }
                    if (pickerType == 0) {
                        if (districts.size() > 0) {
                            address.append(" ");
                            address.append(selectedDistrict);
                        }
                    }
                }

                // The callback runs first; dismissing afterwards triggers the dismiss listener in
                // showPopup, which restores the activity's alpha.
                listener.onComplete(address.toString());
                popupWindow.dismiss();
            }
        });
    }

    private void showPopup(View view) {
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the sheet spans the screen
        // width.
        popupWindow = new PopupWindow(contentView, -1, -2);
        popupWindow.setFocusable(true);
        // A background drawable together with outside-touchable lets a tap outside the sheet
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        WindowManager.LayoutParams attributes = ((Activity) context).getWindow().getAttributes();
        // Dims the host activity to 0.6 alpha while the popup is open. onDismiss below sets it
        // back to 1.
        attributes.alpha = 0.6f;
        ((Activity) context).getWindow().setAttributes(attributes);
        // Gravity 80 is Gravity.BOTTOM, which anchors the sheet to the bottom of the parent's
        // window.
        popupWindow.showAtLocation(view, 80, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams attributes = ((Activity) context).getWindow().getAttributes();
                attributes.alpha = 1f;
                ((Activity) context).getWindow().setAttributes(attributes);
            }
        });
    }

    private void initViews() {
        contentView = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.view_three_line_date, null);
        container = contentView.findViewById(R.id.ll_check_distance);
        cancelView = contentView.findViewById(R.id.tv_cancel_distance);
        confirmView = contentView.findViewById(R.id.tv_determine_distance);

        yearPicker = contentView.findViewById(R.id.wp_year);
        monthPicker = contentView.findViewById(R.id.wp_month);
        dayPicker = contentView.findViewById(R.id.wp_day);

        // Hiding a wheel does not stop it being filled: initWheels still loads cities and
        // districts for every pickerType, and confirm drops them by type.
        if (pickerType != 0) {
            dayPicker.setVisibility(View.GONE);
        } else {
            dayPicker.setVisibility(View.VISIBLE);
        }

        if (pickerType == 2) {
            monthPicker.setVisibility(View.GONE);
        } else {
            monthPicker.setVisibility(View.VISIBLE);
        }
        container.setVisibility(View.VISIBLE);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }
}
