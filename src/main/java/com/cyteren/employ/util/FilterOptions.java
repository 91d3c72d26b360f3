/*
 * Backs the search and filter screens. It hands out option lists for experience, sort and age, and
 * maps option ids back to labels or age bounds. Two search histories are stored as JSON string
 * arrays in Preferences under "manLocalSearch" and "companyLocalSearch". The save methods prepend
 * to those arrays, and the matching get…SearchHotList methods read them back as display groups.
 * The chosen city and district live on the one eagerly created instance, so every caller of
 * getInstance shares them. Smaller helpers merge gallery media, abbreviate counts and open the
 * phone dialer.
 */
package com.cyteren.employ.util;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.Gson;
import com.cyteren.employ.bean.AgeValueBean;
import com.cyteren.employ.bean.GalleryItemBean;
import com.cyteren.employ.bean.PictureBean;
import com.cyteren.employ.bean.SearchHotItemEntity;
import com.cyteren.employ.bean.SearchHotListEntity;
import com.cyteren.employ.bean.SingleChoseEntity;
import com.cyteren.employ.bean.VideoBean;
import com.cyteren.employ.dao.address.City;
import com.cyteren.employ.ui.base.App;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Singleton holding the filter option lists, the chosen city and district, and the local search
 * history kept in Preferences.
 */
public class FilterOptions {
    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static FilterOptions instance = new FilterOptions();
    private City cityAddress = null;
    private City districtAddress = null;
    /**
     * Empty until getExperienceOptions fills it on first use. After that the same list object is
     * returned.
     */
    private ArrayList<SingleChoseEntity> experienceOptions = new ArrayList<SingleChoseEntity>();

    public static FilterOptions getInstance() {
        return instance;
    }

    /**
     * Scans the experience options linearly. An id with no match returns the same label as id 0.
     */
    public String getExperienceName(int id) {
        for (SingleChoseEntity item: getExperienceOptions()) {
            if (item.id == id) {
                return item.text;
            }
        }
        return "经验不限";
    }

    /**
     * Puts videos first and then pictures. Videos carry type 0 with their cover, and pictures
     * carry type 1 with an empty cover. A null list throws.
     */
    public ArrayList<GalleryItemBean> mergeGalleryItems(ArrayList<VideoBean> videos, ArrayList<PictureBean> images) {
        ArrayList<GalleryItemBean> res = new ArrayList<>();
        for (VideoBean videoItem:videos) {
            res.add(new GalleryItemBean(videoItem.video, 0, videoItem.cover));
        }
        for (PictureBean imageItem:images) {
            res.add(new GalleryItemBean(imageItem.image, 1, ""));
        }
        return res;
    }

    public void setCityAddress(City city) {
        cityAddress = city;
    }

    public void saveManSearchHistory(String searchKey) {
        String manLocalSearchString = (String)Preferences.get("manLocalSearch", "[]");
        // Gson parses into a raw ArrayList. The stored values are written only by
        // saveManSearchHistory as strings, so the elements are Strings.
        ArrayList<String> manLocalSearch = new Gson().fromJson(manLocalSearchString, ArrayList.class);
        // A term already present is left where it is, not moved to the front.
        if (manLocalSearch.contains(searchKey)) {
            return;
        }
        // Keeps at most 10 entries. With 10 stored, index 9 (the oldest) is removed, and the
        // insert at 0 brings the count back to 10.
        if (manLocalSearch.size() > 0 && manLocalSearch.size() >= 10) {
            manLocalSearch.remove(9);
        }
        manLocalSearch.add(0, searchKey);
        Preferences.put("manLocalSearch", new Gson().toJson(manLocalSearch));
    }

    /**
     * Codes 1–4 match the ids from getAgeOptions. Code 0 sets both bounds to -1, and any other
     * code returns the bean with its default fields.
     */
    public AgeValueBean getAgeRange(int af) {
        AgeValueBean res = new AgeValueBean();
        switch (af) {
            case 0:
                res.min = -1;
                res.max = -1;
                break;
            case 1:
                res.min = 18;
                res.max = 23;
                break;
            case 2:
                res.min = 24;
                res.max = 30;
                break;
            case 3:
                res.min = 31;
                res.max = 40;
                break;
            case 4:
                res.min = 41;
                res.max = 50;
                break;
        }
        return res;
    }

    public City getDistrictAddress() {
        return districtAddress;
    }

    public void setDistrictAddress(City address) {
        districtAddress = address;
    }

    /**
     * Same newest-first, 10-entry, no-duplicate rule as saveManSearchHistory, under its own
     * Preferences key.
     */
    public void saveCompanySearchHistory(String searchKey) {
        String companySearchString = (String)Preferences.get("companyLocalSearch", "[]");
        ArrayList<String> companySearch = new Gson().fromJson(companySearchString, ArrayList.class);
        if (companySearch.contains(searchKey)) {
            return;
        }
        if (companySearch.size() > 0 && companySearch.size() >= 10) {
            companySearch.remove(9);
        }
        companySearch.add(0, searchKey);
        Preferences.put("companyLocalSearch", new Gson().toJson(companySearch));
    }

    public City getCityAddress() {
        return cityAddress;
    }

    /**
     * Counts under 10000 are returned as digits. Larger counts are divided by 10000 and rounded to
     * one decimal, where mode 4 is BigDecimal.ROUND_HALF_UP. For example, 12500 gives 1.25, which
     * becomes "1.3W".
     */
    public String formatCount(int cnt) {
        if (cnt < 10000) {
            return cnt + "";
        }
        BigDecimal res = new BigDecimal((Double)(cnt / 10000.0));
        return res.setScale(1, 4).toString() + "W";
    }

    @SuppressLint("MissingPermission")
    public void callPhone(String phone){
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // Needed because the activity is started from the application context rather than from an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("tel:" + phone));
        App.getContext().startActivity(intent);
    }

    /**
     * Fills the shared list only once, with ids 0–7 and the same labels as
     * TextFormatter.getExperienceLabel. Callers get that shared list itself, so changes they make
     * to it are seen by everyone.
     */
    public ArrayList<SingleChoseEntity> getExperienceOptions() {
        if (experienceOptions.size() == 0) {
            experienceOptions.add(new SingleChoseEntity(0, "经验不限"));
            experienceOptions.add(new SingleChoseEntity(1, "应届生"));
            experienceOptions.add(new SingleChoseEntity(2, "一年以内"));
            experienceOptions.add(new SingleChoseEntity(3, "1-3年"));
            experienceOptions.add(new SingleChoseEntity(4, "4-5年"));
            experienceOptions.add(new SingleChoseEntity(5, "6-10年"));
            experienceOptions.add(new SingleChoseEntity(6, "10-20年"));
            experienceOptions.add(new SingleChoseEntity(7, "20年以上"));
        }
        return experienceOptions;
    }

    /**
     * Builds a new list on each call, unlike getExperienceOptions.
     */
    public ArrayList<SingleChoseEntity> getSortOptions() {
        ArrayList<SingleChoseEntity> res = new ArrayList<>();
        res.add(new SingleChoseEntity(0, "推荐"));
        res.add(new SingleChoseEntity(1, "最热"));
        res.add(new SingleChoseEntity(2, "最新"));
        return res;
    }

    public ArrayList<SingleChoseEntity> getAgeOptions() {
        ArrayList<SingleChoseEntity> res = new ArrayList<>();
        res.add(new SingleChoseEntity(0, "年龄不限"));
        res.add(new SingleChoseEntity(1, "18-23岁"));
        res.add(new SingleChoseEntity(2, "24-30岁"));
        res.add(new SingleChoseEntity(3, "31-40岁"));
        res.add(new SingleChoseEntity(4, "41-50岁"));
        return res;
    }

    /**
     * Wraps each saved term in an item and puts them into a single group. An empty history returns
     * an empty list rather than a group with no items.
     */
    public ArrayList<SearchHotListEntity> getManSearchHotList() {
        ArrayList<SearchHotListEntity> hotList = new ArrayList<SearchHotListEntity>();
        String manLocalSearchString = (String)Preferences.get("manLocalSearch", "[]");
        ArrayList<String> manLocalSearch = new Gson().fromJson(manLocalSearchString, ArrayList.class);
        ArrayList<SearchHotItemEntity> localHotList = new ArrayList<SearchHotItemEntity>();
        for (String searchItem: manLocalSearch) {
            localHotList.add(new SearchHotItemEntity(searchItem));
        }
        SearchHotListEntity localList = new SearchHotListEntity(0, localHotList);
        if (localList.list.size() > 0) {
            hotList.add(localList);
        }
        return hotList;
    }

    public ArrayList<SearchHotListEntity> getCompanySearchHotList() {
        ArrayList<SearchHotListEntity> hotList = new ArrayList<SearchHotListEntity>();
        String companySearchString = (String)Preferences.get("companyLocalSearch", "[]");
        ArrayList<String> companySearch = new Gson().fromJson(companySearchString, ArrayList.class);
        ArrayList<SearchHotItemEntity> localHotList = new ArrayList<SearchHotItemEntity>();
        for (String searchItem: companySearch) {
            localHotList.add(new SearchHotItemEntity(searchItem));
        }
        SearchHotListEntity localList = new SearchHotListEntity(0, localHotList);
        if (localList.list.size() > 0) {
            hotList.add(localList);
        }
        return hotList;
    }
}
