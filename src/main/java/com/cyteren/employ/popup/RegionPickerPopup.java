/*
 * Shows a bottom popup for picking a province and a city from the bundled Locations.json asset,
 * and returns them as the province, a space, then the city. initData parses the JSON with Gson
 * into index-keyed maps and builds the views. showPopup dims the activity and displays an inner
 * PopupWindow. initPickers fills the wheels and wires the cascade, so these three steps must run
 * in that order. Changing the province resets the city and district wheels to their first entries,
 * and changing the city resets the district wheel. The district wheel is kept in step but stays
 * hidden, and its selection is not part of the result.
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyteren.employ.R;
import com.cyteren.employ.bean.AreaBean;
import com.cyteren.employ.ui.widget.WheelPicker;
import com.cyteren.employ.util.AssetReader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RegionPickerPopup extends PopupWindow {
    private TextView cancelView;
    private TextView confirmView;
    private WheelPicker provincePicker;
    private WheelPicker cityPicker;
    private WheelPicker districtPicker;
    private RelativeLayout container;

    public void setListener(RegionCallback listener) {
        this.listener = listener;
    }

    private List<String> provinceNames = new ArrayList<>();
    private List<String> cityNames;
    private List<String> districtNames;
    /**
     * Keyed by province index; each value is that province's city names, in JSON order.
     */
    private HashMap<Integer, List<String>> cityNameMap = new HashMap<>();
    /**
     * Maps province index to city index to district names. For example,
     * districtNameMap.get(2).get(0) holds the districts of the first city of the third province.
     */
    private HashMap<Integer, HashMap<Integer, List<String>>> districtNameMap = new HashMap<>();

    private String selectedProvince;
    private String selectedCity;
    private String selectedDistrict;
    /**
     * Last chosen province index. The city listener needs it to find the right district map.
     */
    private int provinceIndex;



    private List<AreaBean> areas;


    private RegionCallback listener;

    public interface RegionCallback {
        void onComplete(String address);
    }

    private PopupWindow popupWindow;
    private View contentView;
    private Context context;

    /**
     * context must be an Activity, because showPopup casts it. The JSON must yield at least one
     * province with one city and one district, because initPickers reads index 0 at each level.
     */
    public RegionPickerPopup(Context context, View parent) {
        super(context);
        this.context = context;
        initData();
        showPopup(parent);
        initPickers();
    }

    private void initData() {
        String areasJsonData = AssetReader.readAssetFile(context, "Locations.json");
        // Gson needs a TypeToken subclass to keep the List<AreaBean> element type at runtime.
        List<AreaBean> areaList = (List<AreaBean>) new Gson().fromJson(areasJsonData, new TypeToken<List<AreaBean>>() {
        }.getType());
        // Any exception while walking the parsed list is printed and swallowed; names added before
        // it stay in the lists and maps.
        try {
            areas = areaList;
            if (areas != null && areas.size() > 0) {
                // Shadows the field of the same name; this local only numbers provinces as they
                // are stored.
                int provinceIndex = 0;
                for (AreaBean province : areas) {
                    provinceNames.add(province.getName());

                    List<String> cityNames = new ArrayList<>();
                    HashMap<Integer, List<String>> districtNamesMap = new HashMap<>();

                    int cityIndex = 0;
                    for (AreaBean.CityBean city : province.getCity()) {
                        cityNames.add(city.getName());

                        // Each city gets a fresh list of its district names, stored under that
                        // city's position so it lines up with cityNames.
                        List<String> districtNaemsList = new ArrayList<>();
                        for (String districtName : city.getArea()) {
                            districtNaemsList.add(districtName);
                        }
                        districtNamesMap.put(cityIndex, districtNaemsList);
                        cityIndex++;
                    }
                    districtNameMap.put(provinceIndex, districtNamesMap);
                    cityNameMap.put(provinceIndex, cityNames);
                    provinceIndex++;
                }
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }

        contentView = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.view_three_line_date, null);
        container = contentView.findViewById(R.id.ll_check_distance);
        cancelView = contentView.findViewById(R.id.tv_cancel_distance);
        confirmView = contentView.findViewById(R.id.tv_determine_distance);

        // The wp_year, wp_month and wp_day wheels carry the province, city and district lists.
        provincePicker = contentView.findViewById(R.id.wp_year);
        cityPicker = contentView.findViewById(R.id.wp_month);
        districtPicker = contentView.findViewById(R.id.wp_day);
        // The district wheel is hidden but still populated by the listeners, and confirm never
        // reads selectedDistrict.
        districtPicker.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    private void showPopup(View view) {
        // Full width (-1) and content height (-2). A background plus outside-touchable lets a tap
        // outside the sheet dismiss it.
        popupWindow = new PopupWindow(contentView, -1, -2);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        WindowManager.LayoutParams attributes = ((Activity) context).getWindow().getAttributes();
        // The activity is dimmed to 0.6 alpha while the popup is shown, and the dismiss listener
        // restores it to 1.
        attributes.alpha = 0.6f;
        ((Activity) context).getWindow().setAttributes(attributes);
        // Gravity 80 is Gravity.BOTTOM.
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

    private void initPickers() {

        // 省选择器
        provincePicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // Stored so that the city listener can look up districts under the current
                // province.
                provinceIndex = position;
                selectedProvince = provinceNames.get(position);

                cityPicker.setCyclic(false);
                // Swaps in that province's city list and resets city and district to their first
                // entries, so the wheels and the selected fields stay consistent.
                cityNames = cityNameMap.get(position);
                selectedCity = cityNames.get(0);
                cityPicker.setData(cityNames);
                cityPicker.setSelectedItemPosition(0);

                districtPicker.setCyclic(false);
                districtNames = districtNameMap.get(position).get(0);
                selectedDistrict = districtNames.get(0);
                districtPicker.setData(districtNames);
                districtPicker.setSelectedItemPosition(0);
            }
        });

        provincePicker.setCyclic(false);
        provincePicker.setData(provinceNames);
        provincePicker.setSelectedItemPosition(0);
        // The initial selection is set directly after setData, not through the listener.
        selectedProvince = provinceNames.get(0);

        // 市
        cityPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                selectedCity = cityNames.get(position);

                districtPicker.setCyclic(false);
                // Uses provinceIndex from the province listener. For example, province 1 with city
                // 3 reads districtNameMap.get(1).get(3).
                districtNames = districtNameMap.get(provinceIndex).get(position);
                selectedDistrict = districtNames.get(0);
                districtPicker.setData(districtNames);
                districtPicker.setSelectedItemPosition(0);
            }
        });

        cityPicker.setCyclic(false);
        cityNames = cityNameMap.get(0);
        selectedCity = cityNames.get(0);
        cityPicker.setData(cityNames);
        cityPicker.setSelectedItemPosition(0);

        // 区
        districtPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {

            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                selectedDistrict = districtNames.get(position);

            }
        });

        districtPicker.setCyclic(false);
        // The initial districts are those of the first city of the first province.
        districtNames = districtNameMap.get(0).get(0);
        selectedDistrict = districtNames.get(0);
        districtPicker.setData(districtNames);
        districtPicker.setSelectedItemPosition(0);

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joins only the province and the city with one space, so province "A" and city
                // "B" give "A B". The listener runs before the popup closes.
                listener.onComplete(selectedProvince + " " + selectedCity);
                popupWindow.dismiss();
            }
        });


    }

}
