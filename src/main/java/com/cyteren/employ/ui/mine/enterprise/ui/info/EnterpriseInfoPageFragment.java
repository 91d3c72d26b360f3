/*
 * Renders one company's page from data pushed in by the host EnterpriseInfoActivity: the intro
 * text with a collapse toggle, a map fixed on the company marker, and a paged dynamics list. The
 * firstPage flag is set by the refresh/load-more listener, the delete paths and the
 * activity-result handler, and showDynamics reads it to decide whether a page replaces the list or
 * is appended to it. Sharing records the tapped row in clickPosition, and onBaseResult later
 * writes the new share count back into that row. The MapView only works because every fragment
 * lifecycle call is forwarded to it, from onCreate in initView through onDestroy in onDestroyView.
 */
package com.cyteren.employ.ui.mine.enterprise.ui.info;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.bean.CompanyInfoBean;
import com.cyteren.employ.bean.DynamicBean;
import com.cyteren.employ.bean.MessageCode;
import com.cyteren.employ.bean.NumberBean;
import com.cyteren.employ.bean.RefreshBean;
import com.cyteren.employ.bean.ShareNumberBean;
import com.cyteren.employ.dialog.ShareDialog;
import com.cyteren.employ.share.Platform;
import com.cyteren.employ.share.ShareManager;
import com.cyteren.employ.ui.base.BaseFragment;
import com.cyteren.employ.ui.community.controller.DynamicActionHandler;
import com.cyteren.employ.ui.community.controller.callbacks.BaseResultCallbacks;
import com.cyteren.employ.ui.community.controller.callbacks.DynamicNumberCallbacks;
import com.cyteren.employ.ui.community.controller.callbacks.DynamicPositionCallbacks;
import com.cyteren.employ.ui.community.controller.impl.ContentActionPresenter;
import com.cyteren.employ.ui.community.controller.impl.DynamicVotePresenter;
import com.cyteren.employ.ui.community.controller.impl.ItemStatusPresenter;
import com.cyteren.employ.ui.home.NavigationActivity;
import com.cyteren.employ.ui.home.adapter.EnterprisePageAdapter;
import com.cyteren.employ.ui.home.adapter.MarkerInfoWindowAdapter;
import com.cyteren.employ.ui.widget.INoResult;
import com.cyteren.employ.util.ToastUtils;
import com.cyteren.employ.view.springview.container.SpringFooter;
import com.cyteren.employ.view.springview.container.SpringHeader;
import com.cyteren.employ.view.springview.widget.SpringView;

import java.util.ArrayList;

/**
 * Company detail page: the intro text, a static map with the company marker, and the company's
 * dynamics list. EnterpriseInfoActivity fetches the data (refreshData, loadJobs) and hands
 * it back through showCompanyInfo and showDynamics.
 */
@SuppressLint("InflateParams")
public class EnterpriseInfoPageFragment extends BaseFragment implements BaseResultCallbacks.BaseResultListener {
    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.noResult)
    INoResult noResult;
    @BindView(R.id.spring)
    SpringView springView;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.infoLay)
    LinearLayout infoLay;
    @BindView(R.id.introduceLay)
    LinearLayout introduceLay;
    @BindView(R.id.introduce)
    TextView introduce;
    @BindView(R.id.showAll)
    TextView showAll;

    /**
     * Host activity that loads the data, cached from getActivity in initView; null checks guard
     * each refreshData or loadJobs call.
     */
    private EnterpriseInfoActivity activity;
    /**
     * True means the next showDynamics call replaces the whole list, and false means it appends a
     * page.
     */
    private boolean firstPage = true;
    private int companyId;

    private CompanyInfoBean companyInfo;
    private AMap aMap;
    private EnterprisePageAdapter adapter;

    /**
     * Full intro text; the collapsed view shows only its first 97 characters.
     */
    private String introduceText;
    private ContentActionPresenter dynamicPresenter;
    /**
     * Index of the row whose share dialog was opened last, read back in onBaseResult when the
     * share report returns.
     */
    private int clickPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_enterprise_page;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing "id" key leaves companyId at -1, and missing arguments leave it at 0.
            companyId = bundle.getInt("id", -1);
        }
        // The cast assumes the host is EnterpriseInfoActivity and throws ClassCastException under
        // any other host.
        activity = (EnterpriseInfoActivity) getActivity();
        // MapView needs its lifecycle forwarded, so onCreate is called with the saved state before
        // initMap reads the map.
        mapView.onCreate(savedInstanceState);
        initMap();
        springView.setHeader(new SpringHeader(getContext()));
        springView.setFooter(new SpringFooter(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new EnterprisePageAdapter();
        adapter.setDisplayMode(1);
        adapter.setEnterpriseId(companyId);
        recyclerView.setAdapter(adapter);

        // The info block stays hidden behind the no-result view until showCompanyInfo swaps them.
        infoLay.setVisibility(View.GONE);
        noResult.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        dynamicPresenter = new ContentActionPresenter(this);
        springView.setListener(new RefreshListener());
        // Tapping the marker's info window opens navigation to the company address, and
        // MarkerInfoWindowAdapter draws that window.
        aMap.setOnInfoWindowClickListener(new NavigateToAddressListener());
        aMap.setInfoWindowAdapter(new MarkerInfoWindowAdapter(getContext()));
        showAll.setOnClickListener(this::toggleIntroduce);

        // The handler routes a row's like, delete and share actions to LoveCallback,
        // DeleteCallback and showShareDialog.
        DynamicActionHandler handler = new DynamicActionHandler(getActivity(),
                new DynamicVotePresenter(new LoveCallback()), new ItemStatusPresenter(new DeleteCallback()),
                (dynamicBean, position) -> showShareDialog(dynamicBean, position));
        adapter.setController(handler);
    }

    /**
     * The selected state means expanded. Expanding shows the full intro, and collapsing shows the
     * first 97 characters plus "...", which is 100 characters and matches showCompanyInfo. The
     * button is only visible for intros longer than 100 characters, so the substring always has
     * enough text.
     */
    private void toggleIntroduce(View view) {
        TextView tv = (TextView) view;
        tv.setSelected(!tv.isSelected());
        if (tv.isSelected()) {
            tv.setText("收起");
            introduce.setText(introduceText);
        } else {
            tv.setText("查看全部");
            introduce.setText(introduceText.substring(0, 97) + "...");
        }
    }

    /**
     * Opens the platform picker for one dynamic. The link type depends on user_type, and the
     * payload depends on the platform the user picks.
     */
    private void showShareDialog(final DynamicBean bean, int position) {
        this.clickPosition = position;
        ShareDialog dialog = new ShareDialog(getActivity());
        dialog.setListener(new ShareDialog.ShareListener() {
            @Override
            public void onComplete(Platform platform) {
                // user_type 0 gets the position share link and any other value gets the enterprise
                // link, both keyed by account_id.
                if (bean.user_type == 0) {
                            /* 工作 */
                    if (platform == Platform.WEIBO) {
                        // Weibo receives a QR-code image with a caption, while the other platforms
                        // receive the link with the app icon as thumbnail, a title and a
                        // description.
                        ShareManager.getInstance().shareImageResource(getActivity(), "https://admin.example/api/v3/share/position?id=" + bean.account_id, "",
                                companyInfo.name + "发布的星辰社交动态，扫码查看更多", R.drawable.iv_qr_code, "", platform);
                    } else {
                        ShareManager.getInstance().shareWithBitmap(getActivity(), "https://admin.example/api/v3/share/position?id=" + bean.account_id,
                                companyInfo.name + "发布的星辰社交动态", BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon),
                                "星辰招聘-美业人自己的人才服务社区", platform);
                    }
                } else {
                            /* 企业 */
                    if (platform == Platform.WEIBO) {
                        ShareManager.getInstance().shareImageResource(getActivity(), "https://admin.example/api/v3/share/enterprise?com_id=" + bean.account_id, "",
                                companyInfo.name + "发布的星辰社交动态，扫码查看更多", R.drawable.iv_qr_code, "", platform);
                    } else {
                        ShareManager.getInstance().shareWithBitmap(getActivity(), "https://admin.example/api/v3/share/enterprise?com_id=" + bean.account_id,
                                companyInfo.name + "发布的星辰社交动态", BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon),
                                "星辰招聘-美业人自己的人才服务社区", platform);
                    }
                }
            }
        });
        dialog.showSafely();
        // Reports the share so the share count gets updated in onBaseResult
        ShareManager.getInstance().setPlatformListener(new ShareManager.PlatformListener() {
            @Override
            public void onShareSuccess(Platform platform) {
                // The response arrives in onBaseResult, which writes the new count into the row at
                // clickPosition.
                dynamicPresenter.praise(bean, 1);
            }
        });
    }

    @Override
    protected void initListeners() {
        // Starts the first load; the host answers through showCompanyInfo and showDynamics.
        if (activity != null)
            activity.refreshData();
    }

    /**
     * Calling this again replaces the previous intro and marker. For example, a 150-character
     * intro shows its first 97 characters plus "..." with the toggle visible, while a
     * 100-character intro is shown whole and the toggle is hidden.
     */
    public void showCompanyInfo(CompanyInfoBean info) {
        this.companyInfo = info;
        noResult.setVisibility(View.GONE);
        infoLay.setVisibility(View.VISIBLE);

        if (TextUtils.isEmpty(companyInfo.introduce)) {
            introduceLay.setVisibility(View.GONE);
        } else {
            introduceText = companyInfo.introduce;
            introduceLay.setVisibility(View.VISIBLE);
            String text = introduceText;
            if (introduceText.length() > 100) {
                text = introduceText.substring(0, 97) + "...";
                showAll.setVisibility(View.VISIBLE);
            } else {
                showAll.setVisibility(View.GONE);
            }
            introduce.setText(text);
        }

        LatLng location = new LatLng(companyInfo.lat, companyInfo.lon);
        // Camera centre lies slightly north of the marker
        LatLng latLng = new LatLng(location.latitude + 0.003, location.longitude);
        // The camera is placed at zoom level 14. The 0.003 degree offset in latitude shifts the
        // marker below the centre of the view.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14));
        MarkerOptions options = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.translut_dot)))
                .position(location)
                .title("公司地址")
                .snippet(companyInfo.address + companyInfo.position + companyInfo.detail_addr);
        // Clearing the map first keeps only one marker after a repeated call.
        aMap.clear();
        // The info window is opened immediately so the address is visible without a tap.
        aMap.addMarker(options).showInfoWindow();
    }

    /**
     * On the first page the list is cleared and refilled, even when the page is empty. On a later
     * page, an empty result shows the end-of-list toast and returns without redrawing. Either way,
     * the refresh or load-more spinner is stopped.
     */
    public void showDynamics(ArrayList<DynamicBean> dynamics) {
        noResult.setVisibility(View.GONE);
        if (springView != null)
            springView.finishRefreshAndLoadMore();
        if (firstPage) {
            adapter.getDynamics().clear();
        } else {
            if (dynamics.size() == 0) {
                ToastUtils.showToastIfEnabled("到底啦");
                return;
            }
        }
        adapter.getDynamics().addAll(dynamics);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestFinished() {

    }

    /**
     * Within this class, the only request sent through dynamicPresenter is the share report, so
     * the payload is cast to ShareNumberBean.
     */
    @Override
    public void onBaseResult(BaseResult<Object> result) {
        ShareNumberBean bean = (ShareNumberBean) result.data;
        int shareno = bean.getShareno();
        adapter.getDynamics().get(clickPosition).shareno = shareno;
        adapter.notifyDataSetChanged();
    }

    /**
     * Handles the return from a dynamic's detail screen. RESULT_REFRESH copies the like and share
     * state into the row. RESULT_DELETE removes the row and reloads from the first page when the
     * list becomes empty. RESULT_SEND reloads from the first page. A position outside the list, or
     * any other result code, returns without redrawing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == MessageCode.DYNAMICS_VIEW) {
            int position;
            switch (resultCode) {
                case MessageCode.RESULT_REFRESH:
                    RefreshBean bean = (RefreshBean) data.getSerializableExtra("refreshBean");
                    position = data.getIntExtra("position", -1);
                    if (position >= 0 && position < adapter.getDynamics().size()) {
                        DynamicBean temp = adapter.getDynamics().get(position);
                        temp.loveno = bean.lovono;
                        temp.loved = bean.loved;
                        temp.shareno = bean.shareno;
                    } else {
                        return;
                    }
                    break;
                case MessageCode.RESULT_DELETE:
                    position = data.getIntExtra("position", -1);
                    if (position >= 0 && position < adapter.getDynamics().size()) {
                        adapter.getDynamics().remove(position);
                        if (adapter.getDynamics().size() == 0) {
                            firstPage = true;
                            if (activity != null)
                                activity.refreshData();
                            return;
                        }
                    } else {
                        return;
                    }
                    break;
                case MessageCode.RESULT_SEND:
                    firstPage = true;
                    if (activity != null)
                        activity.refreshData();
                    return;
                default:
                    return;
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void initMap() {
        // aMap is nulled in onDestroyView, so a recreated view fetches the map from its new
        // MapView.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        UiSettings uiSettings = aMap.getUiSettings();
        // With gestures and zoom controls off, the map acts as a fixed picture of the location.
        uiSettings.setAllGesturesEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setLogoBottomMargin(-50);
    }

    // The map goes with the view: BaseFragment unbinds mapView when the view is destroyed.
    @Override
    public void onDestroyView() {
        // Dropping the listener stops a late share callback from reaching this fragment after its
        // view is gone.
        ShareManager.getInstance().setPlatformListener(null);
        mapView.onDestroy();
        // Clearing aMap makes initMap read the map from the next view's MapView.
        aMap = null;
        super.onDestroyView();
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
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Status 0 and status 1 are both treated as success, -1 as failure, and any other status
     * changes nothing and shows no toast.
     */
    private class LoveCallback implements DynamicNumberCallbacks.DynamicNumberListener {
        @Override
        public void onDynamicLiked(int status, NumberBean result, DynamicBean bean) {
            String msg = null;
            switch (status) {
                case 0:
                case 1:
                    bean.loveno = result.num;
                    bean.loved = 1;
                    adapter.notifyDataSetChanged();
                    msg = "已点赞";
                    break;
                case -1:
                    msg = "点赞失败";
                    break;
            }
            if (msg != null)
                ToastUtils.showToastIfEnabled(msg);
        }

        @Override
        public void onDynamicShared(int status, NumberBean result, DynamicBean bean) {
            String msg = null;
            switch (status) {
                case 0:
                case 1:
                    bean.loveno = result.num;
                    bean.loved = 0;
                    adapter.notifyDataSetChanged();
                    msg = "取消点赞";
                    break;
                case -1:
                    msg = "取消点赞失败";
                    break;
            }
            if (msg != null)
                ToastUtils.showToastIfEnabled(msg);
        }
    }

    private class DeleteCallback implements DynamicPositionCallbacks.PositionListener {
        @Override
        public void onPositionChanged(int status, int position) {
            // A stale index is treated like a failed delete, so a row is never removed at a
            // position that no longer exists.
            if (status != 0 || position < 0 || position >= adapter.getDynamics().size()) {
                ToastUtils.showToastIfEnabled("删除失败");
                return;
            }
            adapter.getDynamics().remove(position);
            // An emptied list triggers a reload from the first page, whose result redraws the
            // list; otherwise the row removal is shown directly.
            if (adapter.getDynamics().size() == 0) {
                firstPage = true;
                if (activity != null)
                    activity.refreshData();
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    private class RefreshListener implements SpringView.SpringListener {
        @Override
        public void onRefresh() {
            firstPage = true;
            if (activity != null)
                activity.refreshData();
        }

        @Override
        public void onLoadMore() {
            // The offset is the number of rows already held; for example, 20 loaded dynamics lead
            // to loadJobs(20).
            firstPage = false;
            if (activity != null)
                activity.loadJobs(adapter.getDynamics().size());
        }
    }

    private class NavigateToAddressListener implements AMap.OnInfoWindowClickListener {
        @Override
        public void onInfoWindowClick(Marker marker) {
            // Taps that come before the company data has arrived are ignored.
            if (companyInfo == null) {
                return;
            }
            AddressEntity entity = new AddressEntity();
            entity.title = "公司地址";
            // The snippet is built the same way as the marker's, so the navigation screen shows
            // the same address text.
            entity.snippet = companyInfo.address + companyInfo.position + companyInfo.detail_addr;
            entity.companyName = companyInfo.name;
            entity.lat = companyInfo.lat;
            entity.lon = companyInfo.lon;
            startActivity(new Intent(getActivity(), NavigationActivity.class).putExtra("addressEntity", entity));
        }
    }
}
