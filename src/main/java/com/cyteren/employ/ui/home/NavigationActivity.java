/*
 * Shows a company's location on an AMap MapView, using the AddressEntity passed as the
 * "addressEntity" extra, with a marker whose info window opens at once. The "go" button opens a
 * confirm dialog; confirming launches the Amap app's route planner to that point if the app is
 * installed. initData creates the map, the dialog and the entity; initView attaches listeners;
 * initListeners places the camera and the marker. The MapView's lifecycle calls are forwarded from
 * the activity's own.
 */
package com.cyteren.employ.ui.home;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.cyteren.employ.R;
import com.cyteren.employ.bean.AddressEntity;
import com.cyteren.employ.dialog.ConfirmDialog;
import com.cyteren.employ.ui.base.BaseActivity;
import com.cyteren.employ.ui.home.adapter.MarkerInfoWindowAdapter;
import com.cyteren.employ.util.StatusBarUtil;

import java.util.List;

public class NavigationActivity extends BaseActivity {
    private AddressEntity addressEntity;
    private AMap aMap;
    private ConfirmDialog dialog;
    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.go)
    RelativeLayout go;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.companyName)
    TextView companyName;

    private void onGoClick(View v) {
        dialog.showSafely();
    }

    private void onBackClick(View v) {
        finish();
    }

    //检查安装包
    private boolean isPackageInstalled(String pkgName) {
        // Scans all installed packages by name and returns true at the first exact match, or false
        // for a null or empty list.
        PackageManager pm = getPackageManager();
        List<PackageInfo> pkgList = pm.getInstalledPackages(0);
        if (pkgList != null) {
            for (int i = 0; i < pkgList.size(); i++) {
                PackageInfo pi = pkgList.get(i);
                if (pi.packageName.equals(pkgName)) {
                    return true;
                }
            }
        }
        return false;
    }

    //打开高德地图进行导航
    private void openNavigationApp() {
        boolean isInstalled = isPackageInstalled("com.autonavi.minimap");
        // Without the app, a toast is shown and no intent is sent.
        if (!isInstalled){
            showToast("请先安装高德地图客户端");
            return;
        }
        // Builds the route URI with the destination latitude and longitude and the snippet as the
        // destination name; Uri.encode turns a space in the snippet into %20, so the query string
        // is not broken.
        String uri = "amapuri://route/plan/?dlat=" + addressEntity.lat + "&dlon=" + addressEntity.lon
                + "&dname=" + Uri.encode(addressEntity.snippet) + "&dev=0&t=0";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Restricting the intent to this package means only that app can handle the route URI.
        intent.setPackage("com.autonavi.minimap");
        startActivity(intent);
    }

    //初始化地图
    private void initMap() {
        // The map is fetched from the view only once and reused.
        if (aMap == null) aMap = mapView.getMap();
        UiSettings settings = aMap.getUiSettings();
        settings.setZoomControlsEnabled(false);
        settings.setLogoBottomMargin(-50);//隐藏logo
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.theme_black), 0);
        // The MapView must receive onCreate with the saved state before its map is used, so this
        // runs before initMap.
        mapView.onCreate(savedInstanceState);
        initMap();
        dialog = new ConfirmDialog(this, "高德地图");
        // initListeners reads this entity without a null check, so the extra must be present.
        addressEntity = (AddressEntity) getIntent().getSerializableExtra("addressEntity");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_navigation;
    }

    @Override
    protected void initView() {
        back.setOnClickListener(this::onBackClick);
        aMap.setOnInfoWindowClickListener(new InfoWindowClickListener());
        aMap.setInfoWindowAdapter(new MarkerInfoWindowAdapter(this));
        go.setOnClickListener(this::onGoClick);
        dialog.setListener(this::openNavigationApp);
    }

    @Override
    protected void initListeners() {
        companyName.setText(addressEntity.companyName);
        LatLng latLng = new LatLng(addressEntity.lat, addressEntity.lon);
        // The camera aims 0.003 degrees of latitude north of the marker, so the marker sits below
        // the screen center with room for its info window. For example, latitude 30.000 puts the
        // camera at 30.003, at zoom level 14.
        LatLng cameraTarget = new LatLng(latLng.latitude + 0.003, latLng.longitude);
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(cameraTarget, 14));
        MarkerOptions options = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(
                        BitmapFactory.decodeResource(getResources(), R.drawable.translut_dot)))
                .position(latLng)
                .title(addressEntity.title)
                .snippet(addressEntity.snippet);
        Marker marker = aMap.addMarker(options);
        // The info window opens without a tap and is drawn by the MarkerInfoWindowAdapter set in
        // initView.
        marker.showInfoWindow();
    }

    //气泡点击事件
    private class InfoWindowClickListener implements AMap.OnInfoWindowClickListener {
        @Override
        public void onInfoWindowClick(Marker marker) {

        }
    }

    @Override
    public void onDestroy() {
        // The map is destroyed before super.onDestroy, while in onPause and onResume the map call
        // comes after super.
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Passes the map's state into the same bundle that initData later gives to
        // mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }
}
