/*
 * Lets the user pick an address on an AMap map, either adding a new one or changing one passed in
 * through the launching Intent, and returns it to the caller. onCreate builds the views and map,
 * wires the listeners, then reads the Intent, which either centres on the given point with a
 * marker or starts a one-shot location fix. Typing in the search box fires asynchronous input-tip
 * queries whose results fill a list; picking a tip moves the camera, drops a marker and records
 * the name and coordinates. A state value under key 0 of stateMap tracks search progress and
 * decides whether the add button only prompts the user or opens the confirm dialog, whose approval
 * lets back navigation return the address.
 */
package com.cyteren.employ.ui.mine.enterprise.ui.info;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.cyteren.employ.R;
import com.cyteren.employ.dialog.AlertHelper;
import com.cyteren.employ.util.StatusBarUtil;
import com.cyteren.employ.util.ToastUtils;
import com.cyteren.employ.ui.mine.enterprise.adapter.TipSearchAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EnterpriseMapActivity extends Activity implements AMap.OnMapLoadedListener
        , AMap.OnMarkerClickListener, Inputtips.InputtipsListener {
    /**
     * Held only so initViews can hand it to mapView.onCreate, which has to run before the map is
     * used.
     */
    private Bundle savedInstanceState;
    private MapView mapView;
    private ImageView backButton;
    private EditText searchEdit;
    private TextView addButton;
    private RecyclerView tipsRecycler;

    private FrameLayout frameLayout;
    private LinearLayout noResultLayout;
    /**
     * The same list instance is given to TipSearchAdapter, so onGetInputtips refills it in place
     * and then notifies the adapter rather than creating a new list.
     */
    private ArrayList<Tip> tips = new ArrayList<>();

    private AMap aMap;
    /**
     * position, lat and lon start as the Intent's extras, are overwritten when a tip is picked,
     * and are what finishWithResult returns.
     */
    private String position;
    private double lat;
    private double lon;
    /**
     * Selects the wording of titles and prompts: 0 for a company location, 1 for a job's work
     * address; any other value leaves the dialog title empty and shows no prompt.
     */
    private int type;
    private LatLng selectedLatLng;
    private AMapLocationClient locationClient;

    private TipSearchAdapter adapter;

    /**
     * Cleared just before the activity itself writes a tip's name into the search box, so the
     * resulting onTextChanged skips one search and sets the flag back to true.
     */
    private boolean editTextFlag = true;

    /**
     * Set by showResult once a dialog is confirmed; until then leaving the activity returns no
     * result.
     */
    private boolean resultFlag = false;

    //键0的状态：0 未搜索，1 有搜索结果，2 无搜索结果，3 已选定
    @SuppressLint("UseSparseArrays")
    private HashMap<Integer, Integer> stateMap = new HashMap<>();

    /**
     * Must run after setContentView and with savedInstanceState already stored, since the map view
     * is created here and initMap needs its AMap.
     */
    protected void initViews() {
        StatusBarUtil.setTranslucentForView(this, 0, null);
        StatusBarUtil.setStatusBarLightMode(this);
        searchEdit = findViewById(R.id.et_search);
        frameLayout = findViewById(R.id.frameLayout);
        noResultLayout = findViewById(R.id.no_result);
        tipsRecycler = findViewById(R.id.rv_school_map);
        backButton = findViewById(R.id.iv_back);
        addButton = findViewById(R.id.tv_add);
        mapView = findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);
        initMap();
    }

    /**
     * Limits zoom to the range 0 to 25 and shows the scale bar; getMap is called only while aMap
     * is still null.
     */
    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        UiSettings settings = aMap.getUiSettings();
        settings.setScaleControlsEnabled(true);
        aMap.setMaxZoomLevel(25);
        aMap.setMinZoomLevel(0);
    }

    /**
     * 在指定位置添加marker
     *
     * @param lat
     * @param lon
     */
    public void addMarker(double lat, double lon) {
        // Markers are only ever added here; earlier ones stay on the map until aMap.clear runs in
        // readIntent or onGetInputtips.
        LatLng latLng = new LatLng(lat, lon);
        MarkerOptions options = new MarkerOptions();
        options.position(latLng).icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_map));
        aMap.addMarker(options);
    }

    private void finishWithResult() {
        //仅在提交过地址后才返回结果
        if (resultFlag) {
            // Result code 1 carries the extras position, lat and lon; without a confirmed
            // submission the activity finishes with no result set.
            setResult(1, new Intent().putExtra("position", position)
                    .putExtra("lat", lat).putExtra("lon", lon));
        }
        finish();
    }

    private void readIntent() {
        position = getIntent().getStringExtra("position");
        lat = getIntent().getDoubleExtra("lat", 0);
        lon = getIntent().getDoubleExtra("lon", 0);
        // Missing extras give 0 for lat, lon and type, so an absent type behaves as the company
        // case.
        type = getIntent().getIntExtra("type", 0);
        //判断是否有位置信息传入，初始化
        if (TextUtils.isEmpty(position)) {
            // An empty or missing position means add mode: the button reads 添加, which onAddClick
            // later checks by text, and the camera waits for a location fix.
            addButton.setText("添加");
            locate();
        } else {
            // Edit mode: clear the map, mark the passed point and zoom to level 14 around it.
            aMap.clear();
            addButton.setText("确认修改");
            addMarker(lat, lon);
            LatLng latLng = new LatLng(lat, lon);
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14));
        }
        // Every start is in the not-searched state 0, so onAddClick can unbox stateMap.get(0)
        // without finding null.
        stateMap.put(0, 0);
    }

    private void initList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        tipsRecycler.setLayoutManager(linearLayoutManager);
        // Built after readIntent; onGetInputtips only calls notifyDataSetChanged once typing
        // triggers a search, by which time the adapter exists.
        adapter = new TipSearchAdapter(this, tips);
        tipsRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new TipSearchAdapter.TipClickListener() {
            @Override
            public void onItemClick(int position) {
                // A tip whose getPoint is null has no coordinates to place, so clicking it does
                // nothing.
                if (tips.get(position).getPoint() == null) {
                    return;
                }
                // State 3 means a place is chosen, which makes onAddClick fall to its default
                // branch and show the confirm dialog.
                stateMap.put(0, 3);
                frameLayout.setVisibility(View.GONE);
                noResultLayout.setVisibility(View.GONE);

                // Suppresses the search that setText below would otherwise trigger through
                // onTextChanged.
                editTextFlag = false;
                searchEdit.setText(tips.get(position).getName());
                selectedLatLng = new LatLng(tips.get(position).getPoint().getLatitude(), tips.get(position).getPoint().getLongitude());
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(selectedLatLng, 16));
                // The listener's parameter shadows the field, hence the qualified name; the stored
                // address is the tip's name as now shown in the box.
                EnterpriseMapActivity.this.position = searchEdit.getText().toString();

                lat = tips.get(position).getPoint().getLatitude();
                lon = tips.get(position).getPoint().getLongitude();

                addMarker(lat, lon);
            }
        });
    }

    protected void bindListeners() {
        backButton.setOnClickListener(this::onBackClick);
        addButton.setOnClickListener(this::onAddClick);
        // These calls need aMap, so bindListeners must run after initViews.
        aMap.setOnMapLoadedListener(this);
        aMap.setOnMarkerClickListener(this);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action jumps to the first current tip, if it has
                // coordinates, moving the camera to zoom 16 and marking it; the action is reported
                // as handled either way.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (tips.size() > 0 && tips.get(0).getPoint() != null) {
                        frameLayout.setVisibility(View.GONE);
                        noResultLayout.setVisibility(View.GONE);
                        selectedLatLng = new LatLng(tips.get(0).getPoint().getLatitude(), tips.get(0).getPoint().getLongitude());
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(selectedLatLng, 16));
                        addMarker(tips.get(0).getPoint().getLatitude(), tips.get(0).getPoint().getLongitude());
                    }
                    return true;
                }
                return false;
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Empty text, as after showResult clears the box, starts no query; otherwise the
                // trimmed text is sent.
                if (editTextFlag) {
                    if (!searchEdit.getText().toString().equals("")) {
                        searchTips(searchEdit.getText().toString().trim());
                    }
                } else {
                    // This change came from the programmatic setText of a tip click, so no search
                    // runs and later typing searches again.
                    editTextFlag = true;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    protected void initData() {
        // readIntent needs aMap and addButton from initViews, so initData must come last in
        // onCreate.
        readIntent();
        initList();
    }

    @Override
    public void onMapLoaded() {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {

        // Returning true marks the click as handled, so clicking a marker does nothing further.
        return true;
    }

    /**
     * 定位功能
     */
    public void locate() {
        // On success the camera centres at zoom 14 on the fix without adding a marker; error code
        // 12 shows a toast about the missing location permission, and other errors are ignored.
        AMapLocationListener locationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation.getErrorCode() == 0) {

                    LatLng data = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(data, 14));
                } else if (aMapLocation.getErrorCode() == 12) {
                    Toast.makeText(EnterpriseMapActivity.this, "缺少定位权限", Toast.LENGTH_SHORT).show();
                }
            }
        };
        AMapLocationClientOption locationOption;
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Configured to deliver a single fix in high-accuracy mode.
        locationOption.setOnceLocation(true);
        // Kept in a field so onDestroy can release it; locate runs only in add mode, so the field
        // may stay null.
        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationListener(locationListener);
        locationClient.setLocationOption(locationOption);
        locationClient.stopLocation();
        locationClient.startLocation();
    }

    /**
     * 输入提示查询回调
     *
     * @param list
     * @param i
     */
    @Override
    public void onGetInputtips(List<Tip> list, int i) {
        //每次有改动时，清除地图上所有的覆盖物
        aMap.clear();
        // The results panel is shown on every callback; an empty or null list also reveals the
        // no-result view and sets state 2, while hits replace the list contents and set state 1.
        frameLayout.setVisibility(View.VISIBLE);
        tips.clear();
        if (list != null && list.size() > 0) {
            noResultLayout.setVisibility(View.GONE);
            tips.addAll(list);
            stateMap.put(0, 1);
        } else {
            noResultLayout.setVisibility(View.VISIBLE);
            stateMap.put(0, 2);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 搜索
     *
     * @param next
     */
    private void searchTips(String next) {
        // Each keystroke builds a fresh query and Inputtips object; the answer arrives later
        // through onGetInputtips on this activity.
        InputtipsQuery inputtipsQuery = new InputtipsQuery(next, "");
        Inputtips inputtips = new Inputtips(EnterpriseMapActivity.this, inputtipsQuery);
        inputtips.setInputtipsListener(EnterpriseMapActivity.this);
        inputtips.requestInputtipsAsyn();
    }

    private boolean isTouchOutside(View v, MotionEvent event) {
        // Only a focused EditText can be touched outside; any other view, or no focus, returns
        // false.
        if (v == null || !(v instanceof EditText)) {
            return false;
        }
        // Example: an EditText at window position (100, 200), 300 wide and 50 high, counts as
        // touched only for 100 < x < 400 and 200 < y < 250; points on its edges count as outside.
        int[] location = {0, 0};
        v.getLocationInWindow(location);
        int left = location[0], top = location[1], bottom = top + v.getHeight(), right =
                left + v.getWidth();
        return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY
                () < bottom);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only finger-down is checked; the keyboard hides when it lands outside the focused text
        // field, and the event is passed on to super in every case.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutside(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void hideKeyboard(IBinder token) {
        // A null token, as from a view not attached to a window, skips hiding.
        if (token != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context
                    .INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(token,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise_map);
        // Stored before initViews, which needs it for the map view; the order initViews,
        // bindListeners, initData follows what each step reads from the one before.
        this.savedInstanceState = savedInstanceState;
        initViews();
        bindListeners();
        initData();
    }

    /**
     * 点击添加按钮回调
     *
     * @param view
     */
    private void onAddClick(View view) {
        //若是添加按钮
        boolean addFlag = false;
        String title = "";
        // Mode is chosen by the button's label, which readIntent sets and showResult switches to
        // 确认修改 after the first submission.
        if (addButton.getText().equals("添加")) {
            switch (type) {
                case 0:
                    title = "确认将此地址添加为公司定位地址？";
                    break;
                case 1:
                    title = "确认将此地址添加为职位工作地址？";
                    break;
                default:
                    break;
            }
            addFlag = true;
        } else {
            //点击“确认修改”
            title = "确认修改地址？";
        }
        String message = "";
        // States 0, 1 and 2 only show a toast asking the user to search or choose; state 3, a
        // picked tip, reaches default and opens the dialog. Example: type 1 in add mode with
        // results but none picked shows the prompt to choose a work address.
        switch (stateMap.get(0)) {
            //有搜索结果，尚未选定
            case 1:
                switch (type) {
                    case 0:
                        switch (addFlag ? 0 : 1) {
                            case 0:
                                message = "请选择您公司的地址";
                                break;
                            case 1:
                                message = "请选择您要修改的位置";
                                break;
                            default:
                                break;
                        }
                        ToastUtils.showToastIfEnabled(message);
                        break;
                    case 1:
                        switch (addFlag ? 0 : 1) {
                            case 0:
                                message = "请选择工作地址";
                                break;
                            case 1:
                                message = "请选择您要修改的位置";
                                break;
                            default:
                                break;
                        }
                        ToastUtils.showToastIfEnabled(message);
                        break;
                    default:
                        break;
                }
                break;
            //未搜索
            case 0:
                switch (type) {
                    case 0:
                        switch (addFlag ? 0 : 1) {
                            case 0:
                                message = "请搜索公司地理位置";
                                break;
                            case 1:
                                message = "请搜索您要修改的地理位置";
                                break;
                            default:
                                break;
                        }
                        ToastUtils.showToastIfEnabled(message);
                        break;
                    case 1:
                        switch (addFlag ? 0 : 1) {
                            case 0:
                                message = "请搜索工作地址地理位置";
                                break;
                            case 1:
                                message = "请搜索您要修改的地理位置";
                                break;
                            default:
                                break;
                        }
                        ToastUtils.showToastIfEnabled(message);
                        break;
                    default:
                        break;
                }
                break;
            //无搜索结果
            case 2:
                switch (type) {
                    case 0:
                    case 1:
                        switch (addFlag ? 0 : 1) {
                            case 0:
                                message = "没有可以添加的位置";
                                break;
                            case 1:
                                message = "没有可以修改的位置";
                                break;
                            default:
                                break;
                        }
                        ToastUtils.showToastIfEnabled(message);
                        break;
                    default:
                        break;
                }
                break;
            default:
                // Copied into an effectively final local for the lambda. 0 means add and 1 means
                // modify, matching showResult.
                int finalAddFlag = addFlag ? 0 : 1;
                // Only the positive action is wired here, calling showResult with the add or
                // modify flag.
                AlertHelper alertHelper = new AlertHelper.AlertBuilder().setTitle(title).
                        setNegativeText("我再想想").setPositiveText("确定").build(this);
                alertHelper.setListener(() -> showResult(finalAddFlag));
                alertHelper.showSafely();
                break;
        }
    }

    //显示用户提交后的结果
    private void showResult(int i) {
        //需要反馈已修改完成
        resultFlag = true;
        // 0 reports added, any other value modified.
        String string = i == 0 ? "已添加" : "已修改";
        ToastUtils.showToastIfEnabled(string);
        // After any confirmed submission, later clicks run in modify mode.
        addButton.setText("确认修改");
        //重置为未搜索
        stateMap.put(0, 0);
        // Clearing the text fires onTextChanged with empty text, which starts no search, and state
        // 0 makes the next add click ask for a new search.
        searchEdit.getText().clear();
    }

    private void onBackClick(View view) {
        // The back icon and system back both route through finishWithResult, so either returns the
        // result the same way.
        finishWithResult();
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    /*
     * 生命周期函数
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 在activity执行onResume时必须调用mapView. onResume ()
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 在activity执行onPause时必须调用mapView. onPause ()
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 在activity执行onSaveInstanceState时必须调用mapView. onSaveInstanceState (outState)
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 在activity执行onDestroy时必须调用mapView. onDestroy ()
        mapView.onDestroy();
        // Null when locate never ran, as in edit mode; set back to null once destroyed.
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
    }
}
