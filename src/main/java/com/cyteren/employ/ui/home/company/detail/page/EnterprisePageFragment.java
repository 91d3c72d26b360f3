/*
 * Shows one company's detail page: an introduction that collapses to 97 characters plus "...", a
 * static map marker for the address, the company's jobs, and a paged list of dynamics, all shown
 * through one EnterprisePageAdapter. Data does not load here. The host EnterpriseDetailActivity is
 * asked for it through reloadData or loadDynamicPage, and it hands the results back through
 * showDetail and showDynamics. The isRefresh flag is set by pull-to-refresh, load-more, delete and
 * send results, and it decides whether the next showDynamics replaces or appends. initData uses
 * the adapter and aMap that initView creates, and each MapView lifecycle call is forwarded to the
 * map.
 */
package com.cyteren.employ.ui.home.company.detail.page;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.cyteren.employ.bean.DynamicBean;
import com.cyteren.employ.bean.EnterpriseDetailBean;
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

@SuppressLint("InflateParams")
public class EnterprisePageFragment extends BaseFragment {

    @BindView(R.id.spring)
    SpringView springView;
    @BindView(R.id.noResult)
    INoResult noResult;
    @BindView(R.id.infoLay)
    LinearLayout infoLay;
    @BindView(R.id.introduceLay)
    LinearLayout introduceLay;
    @BindView(R.id.introduce)
    TextView introduce;
    @BindView(R.id.mapViewLay)
    RelativeLayout mapViewLay;
    @BindView(R.id.showAll)
    TextView showAll;
    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;

    /**
     * Read from the "id" argument and passed to the adapter; it stays -1 when the key is absent
     * and 0 when there are no arguments at all.
     */
    private int companyId;

    /**
     * The host, cast in initListeners; every reload path checks it for null first.
     */
    private EnterpriseDetailActivity activity;

    /**
     * When true, the next showDynamics clears the list before adding. When false, it appends, and
     * an empty page means the end of the list.
     */
    private boolean isRefresh = true;

    /**
     * Null until showDetail runs. InfoWindowClickListener checks this, but shareDynamic reads
     * company.name directly.
     */
    private EnterpriseDetailBean.CompanyBean company;
    /**
     * The full introduction, kept so toggleIntroduce can switch between the full and shortened
     * text.
     */
    private String introduceText;
    private AMap aMap;

    private ContentActionPresenter shareController;
    /**
     * Index of the dynamic whose share dialog opened last; ShareListener writes the new share
     * count back to this index.
     */
    private int position;

    private EnterprisePageAdapter adapter;

    /**
     * The selected state of showAll records whether the text is expanded. Selected shows the full
     * text; unselected shows the first 97 characters plus "...", matching showDetail. showAll is
     * visible only for texts longer than 100 characters, so a 250-character text toggles between
     * 250 and 100 characters.
     */
    private void toggleIntroduce(View v) {
        TextView textView = (TextView) v;
        boolean selected = textView.isSelected();
        textView.setSelected(!selected);
        if (textView.isSelected()) {
            textView.setText("收起");
            introduce.setText(introduceText);
        } else {
            textView.setText("查看全部");
            String subText = introduceText.substring(0, 97) + "...";
            introduce.setText(subText);
        }
    }

    /**
     * The position is stored before the detach check, so ShareListener later updates this item.
     * The dialog's chosen platform goes to shareDynamic.
     */
    private void showShareDialog(final DynamicBean bean, final int position) {
        this.position = position;
        if (getActivity() == null) {
            return;
        }
        ShareDialog sd = new ShareDialog(getActivity());
        sd.setListener(platform -> shareDynamic(bean, platform));
        sd.showSafely();
        // ShareManager is a singleton with one platform listener. Setting it here replaces any
        // earlier listener, so only the latest dialog's bean receives praise(bean, 1) when a share
        // succeeds. onDestroy clears it.
        ShareManager.getInstance().setPlatformListener(new ShareManager.PlatformListener() {
            @Override
            public void onShareSuccess(Platform platform) {
                shareController.praise(bean, 1);
            }
        });
    }

    /**
     * user_type 0 builds the position share link from account_id; any other type builds the
     * enterprise link, also from account_id. Weibo gets a QR-code image resource with a "scan to
     * see more" title, and every other platform gets the app icon as a bitmap.
     */
    private void shareDynamic(final DynamicBean bean, final Platform platform) {
        if (bean.user_type == 0) {
            if (platform == Platform.WEIBO) {
                ShareManager.getInstance().shareImageResource(getActivity(),
                        "https://app.example/api/v3/share/position?id=" + bean.account_id, "",
                        company.name + "发布的云帆社交动态，扫码查看更多",
                        R.drawable.iv_qr_code, "", platform);
            } else {
                // The icon is decoded again for each share; nothing is cached.
                Bitmap bm = BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon);
                ShareManager.getInstance().shareWithBitmap(
                        getActivity(),
                        "https://app.example/api/v3/share/position?id=" + bean.account_id,
                        company.name + "发布的云帆社交动态",
                        bm,
                        "云帆直聘-美业人自己的人才服务社区", platform);
            }
        } else {
            if (platform == Platform.WEIBO) {
                ShareManager.getInstance().shareImageResource(getActivity(),
                        "https://app.example/api/v3/share/enterprise?com_id=" + bean.account_id, "",
                        company.name + "发布的云帆社交动态，扫码查看更多",
                        R.drawable.iv_qr_code, "", platform);
            } else {
                Bitmap bm = BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon);
                ShareManager.getInstance().shareWithBitmap(
                        getActivity(),
                        "https://app.example/api/v3/share/enterprise?com_id=" + bean.account_id,
                        company.name + "发布的云帆社交动态",
                        bm,
                        "云帆直聘-美业人自己的人才服务社区", platform);
            }
        }
    }

    /**
     * getMap runs only when aMap is null, which happens on first use and again after
     * onDestroyView. All gestures and zoom controls are off, so the map works as a fixed preview.
     * The logo margin is negative.
     */
    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        UiSettings settings = aMap.getUiSettings();
        settings.setAllGesturesEnabled(false);
        settings.setZoomControlsEnabled(false);
        settings.setLogoBottomMargin(-50);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_enterprise_page;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        if (getArguments() != null) {
            companyId = getArguments().getInt("id", -1);
        }

        // The MapView must receive onCreate with the saved state before initMap asks it for the
        // map.
        mapView.onCreate(savedInstanceState);
        initMap();

        springView.setHeader(new SpringHeader(getContext()));
        springView.setFooter(new SpringFooter(getContext()));
        // The list does no nested scrolling of its own inside the SpringView container.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new EnterprisePageAdapter();
        adapter.setEnterpriseId(companyId);
        recyclerView.setAdapter(adapter);

        // Starting state: info is hidden and the no-result view is shown until showDetail arrives.
        infoLay.setVisibility(View.GONE);
        noResult.setVisibility(View.VISIBLE);
    }

    /**
     * Example: a 150-character introduction becomes its first 97 characters plus "...", and
     * showAll is shown. A text of 100 characters or fewer is shown whole and showAll is hidden. An
     * empty introduction hides its whole section and leaves introduceText unchanged.
     */
    public void showDetail(EnterpriseDetailBean detailBean) {
        noResult.setVisibility(View.GONE);

        company = detailBean.company;
        infoLay.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(company.introduce)) {
            introduceLay.setVisibility(View.GONE);
        } else {
            introduceText = company.introduce;
            String subText;
            if (introduceText.length() > 100) {
                subText = introduceText.substring(0, 97) + "...";
                showAll.setVisibility(View.VISIBLE);
            } else {
                subText = introduceText;
                showAll.setVisibility(View.GONE);
            }
            introduce.setText(subText);
        }
        // Coordinates of exactly (0, 0) count as "no location" and hide infoLay again, overriding
        // the visibility set just above.
        if (company.lat == 0 && company.lon == 0) {
            infoLay.setVisibility(View.GONE);
        } else {
            infoLay.setVisibility(View.VISIBLE);
            LatLng point = new LatLng(company.lat, company.lon);
            // centre the camera slightly north of the marker
            LatLng latLng = new LatLng(point.latitude + 0.003, point.longitude);
            // Zoom level 14. With the marker at latitude 31.230, the camera centres on 31.233.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14));
            MarkerOptions options = new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromBitmap(
                            BitmapFactory.decodeResource(getResources(), R.drawable.translut_dot)))
                    .position(point)
                    .title("公司地址")
                    .snippet(company.address + company.position + company.detail_addr);
            // Clearing first keeps one marker when showDetail runs again. The info window opens at
            // once and is drawn by the MarkerInfoWindowAdapter set in initData.
            aMap.clear();
            aMap.addMarker(options).showInfoWindow();
        }

        // Jobs are replaced as a whole on each detail load.
        adapter.setJobs(detailBean.job);
        adapter.notifyDataSetChanged();
    }

    /**
     * Called by the host with one page. The null check covers a view that is already unbound. On a
     * refresh, even an empty page replaces the list. On load-more, an empty page shows the
     * end-of-list toast and leaves the list unchanged.
     */
    public void showDynamics(ArrayList<DynamicBean> dynamics) {
        if (springView != null)
            springView.finishRefreshAndLoadMore();
        if (isRefresh) {
            adapter.getDynamics().clear();
        } else if (dynamics.size() == 0) {
            ToastUtils.showToastIfEnabled("到底啦");
            return;
        }
        adapter.getDynamics().addAll(dynamics);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
        // Share results come back through ShareListener, which updates the share count of the item
        // at position.
        shareController = new ContentActionPresenter(new ShareListener());

        springView.setListener(new SpringListener());

        // The handler takes a like/unlike presenter, a delete presenter and the share-dialog
        // callback, and the adapter routes each item action through it.
        adapter.setController(new DynamicActionHandler(getActivity(), new DynamicVotePresenter(new LikeListener()),
                new ItemStatusPresenter(new DeleteListener()), this::showShareDialog));

        aMap.setOnInfoWindowClickListener(new InfoWindowClickListener());

        aMap.setInfoWindowAdapter(new MarkerInfoWindowAdapter(getContext()));

        showAll.setOnClickListener(this::toggleIntroduce);
    }

    @Override
    protected void initListeners() {
        // The cast throws if the fragment is hosted by any other activity. The first reloadData
        // here triggers the initial showDetail and showDynamics.
        activity = (EnterpriseDetailActivity) getActivity();
        if (activity != null) {
            activity.reloadData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the dynamic view screen are handled. A position outside the list ends
        // the method without a redraw, and so does any other result code.
        if (requestCode == MessageCode.DYNAMICS_VIEW) {
            switch (resultCode) {
                case MessageCode.RESULT_REFRESH:
                    // The data intent must be non-null for these result codes. The like count is
                    // copied from the bean's lovono field.
                    RefreshBean refreshBean = (RefreshBean) data.getSerializableExtra("refreshBean");
                    int position = data.getIntExtra("position", -1);
                    if (position < 0 || position >= adapter.getDynamics().size())
                        return;
                    DynamicBean dynamicBean = adapter.getDynamics().get(position);
                    dynamicBean.loveno = refreshBean.lovono;
                    dynamicBean.loved = refreshBean.loved;
                    dynamicBean.shareno = refreshBean.shareno;
                    break;
                case MessageCode.RESULT_DELETE:
                    int removedPosition = data.getIntExtra("position", -1);
                    if (removedPosition < 0 || removedPosition >= adapter.getDynamics().size())
                        return;
                    adapter.getDynamics().remove(removedPosition);
                    // Once the last item is deleted, a full reload replaces the local update, so
                    // showDynamics can redraw from a fresh page.
                    if (adapter.getDynamics().size() == 0) {
                        isRefresh = true;
                        if (activity == null)
                            return;
                        activity.reloadData();
                        return;
                    }
                    break;
                // A new dynamic was sent: the list reloads from the start instead of inserting
                // locally.
                case MessageCode.RESULT_SEND:
                    isRefresh = true;
                    if (activity == null)
                        return;
                    activity.reloadData();
                    return;
                default:
                    return;
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * MapView needs each lifecycle call forwarded to it. Without this the map does not pause,
     * resume, save or release its resources. The map goes with the view: BaseFragment unbinds
     * mapView when the view is destroyed.
     */
    @Override
    public void onDestroyView() {
        mapView.onDestroy();
        // Dropping aMap makes the next initView fetch the map from the new MapView, not the
        // destroyed one.
        aMap = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Clears the singleton listener set in showShareDialog, so a later share success no longer
        // calls into this fragment.
        ShareManager.getInstance().setPlatformListener(null);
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
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Refresh asks the host for a full reload. Load-more passes the current dynamic count as the
     * offset: with 20 items loaded, the next page starts at 20.
     */
    private class SpringListener implements SpringView.SpringListener {

        @Override
        public void onRefresh() {
            isRefresh = true;
            if (activity == null)
                return;
            activity.reloadData();
        }

        @Override
        public void onLoadMore() {
            isRefresh = false;
            if (activity == null)
                return;
            activity.loadDynamicPage(adapter.getDynamics().size());
        }
    }

    /**
     * Ignores clicks before any detail has loaded. Otherwise it copies the company's name,
     * combined address and coordinates into an AddressEntity and opens NavigationActivity with it.
     */
    private class InfoWindowClickListener implements AMap.OnInfoWindowClickListener {
        @Override
        public void onInfoWindowClick(Marker marker) {
            if (company == null)
                return;
            AddressEntity addressEntity = new AddressEntity();
            addressEntity.title = "公司地址";
            addressEntity.snippet = company.address + company.position + company.detail_addr;
            addressEntity.companyName = company.name;
            addressEntity.lat = company.lat;
            addressEntity.lon = company.lon;
            startActivity(new Intent(getActivity(), NavigationActivity.class)
                    .putExtra("addressEntity", addressEntity));
        }
    }

    /**
     * Codes 0 and 1 count as success: the server count is stored, the item is marked liked and the
     * list redraws. Code -1 shows only a failure toast, and any other code is silent.
     */
    private class LikeListener implements DynamicNumberCallbacks.DynamicNumberListener {
        @Override
        public void onDynamicLiked(int code, NumberBean numberBean, DynamicBean dynamicBean) {
            String message;
            switch (code) {
                case 0:
                case 1:
                    dynamicBean.loveno = numberBean.num;
                    dynamicBean.loved = 1;
                    adapter.notifyDataSetChanged();
                    message = "已点赞";
                    break;
                case -1:
                    message = "点赞失败";
                    break;
                default:
                    return;
            }
            ToastUtils.showToastIfEnabled(message);
        }

        @Override
        public void onDynamicShared(int code, NumberBean numberBean, DynamicBean dynamicBean) {
            String message;
            switch (code) {
                case 0:
                case 1:
                    dynamicBean.loveno = numberBean.num;
                    dynamicBean.loved = 0;
                    adapter.notifyDataSetChanged();
                    message = "取消点赞";
                    break;
                case -1:
                    message = "取消点赞失败";
                    break;
                default:
                    return;
            }
            ToastUtils.showToastIfEnabled(message);
        }
    }

    /**
     * Only code 0 with an in-range position removes the item; every other case shows the
     * delete-failed toast. An empty list triggers a full reload instead of a redraw.
     */
    private class DeleteListener implements DynamicPositionCallbacks.PositionListener {

        @Override
        public void onPositionChanged(int code, int position) {
            if (code != 0 || position < 0 || position >= adapter.getDynamics().size()) {
                ToastUtils.showToastIfEnabled("删除失败");
            } else {
                adapter.getDynamics().remove(position);
                if (adapter.getDynamics().size() == 0) {
                    isRefresh = true;
                    if (activity == null)
                        return;
                    activity.reloadData();
                    return;
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The result data is cast to ShareNumberBean, and its count is written to the dynamic saved in
     * position by showShareDialog.
     */
    private class ShareListener implements BaseResultCallbacks.BaseResultListener {
        @Override
        public void onBaseResult(BaseResult<Object> result) {
            ShareNumberBean snb = (ShareNumberBean) result.data;
            adapter.getDynamics().get(position).shareno = snb.getShareno();
            adapter.notifyDataSetChanged();
        }

        /**
         * Nothing happens when the request finishes.
         */
        @Override
        public void onRequestFinished() {

        }
    }

}
