/*
 * Shows one job posting, with its photos, salary, tags, description, company card and a static map
 * of the work site, and lets the viewer chat, apply, collect, share or report it. initData reads
 * the intent extras, sets up the map and chooses the craftsman or enterprise bottom bar. initView
 * wires presenters and click handlers, and initListeners asks JobDetailPresenter to load the job;
 * JobLoadListener then hands the result to bindJob, which fills the views and stores the loaded
 * posting in job. The chat and apply buttons first run an asynchronous eligibility check, and the
 * check's listener reads actionType to learn which button started it. Most handlers do nothing
 * while job is still null.
 */
package com.cyteren.employ.ui.home.company.detail.job;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.model.UserInfo;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyteren.employ.R;
import com.cyteren.employ.bean.AddressEntity;
import com.cyteren.employ.bean.EnterpriseJobDetailBean;
import com.cyteren.employ.bean.MessageCode;
import com.cyteren.employ.dialog.AlertHelper;
import com.cyteren.employ.dialog.ShareDialog;
import com.cyteren.employ.dialog.UseCoinDialog;
import com.cyteren.employ.popup.BecomeVipPopup;
import com.cyteren.employ.share.Platform;
import com.cyteren.employ.share.ShareManager;
import com.cyteren.employ.ui.base.BaseActivity;
import com.cyteren.employ.ui.community.controller.DynamicsListeners;
import com.cyteren.employ.ui.community.controller.impl.CollectPresenter;
import com.cyteren.employ.ui.home.NavigationActivity;
import com.cyteren.employ.ui.home.ReportActivity;
import com.cyteren.employ.ui.home.adapter.MarkerInfoWindowAdapter;
import com.cyteren.employ.ui.home.adapter2.SelectionListeners;
import com.cyteren.employ.ui.home.callback.ApplyCallback;
import com.cyteren.employ.ui.home.callback.DeleteCallback;
import com.cyteren.employ.ui.home.callback.EnterpriseJobDetailCallback;
import com.cyteren.employ.ui.home.callback.ResultFlagCallback;
import com.cyteren.employ.ui.home.callback.ShieldCallback;
import com.cyteren.employ.ui.home.callback.StatusCallback;
import com.cyteren.employ.ui.home.company.detail.page.EnterpriseDetailActivity;
import com.cyteren.employ.ui.home.presenter.ApplicationRequest;
import com.cyteren.employ.ui.home.presenter.DeleteRequest;
import com.cyteren.employ.ui.home.presenter.FollowStateRequest;
import com.cyteren.employ.ui.home.presenter.ImAccountManager;
import com.cyteren.employ.ui.home.presenter.JobDetailPresenter;
import com.cyteren.employ.ui.home.presenter.ShieldRequest;
import com.cyteren.employ.ui.home.presenter.StatusRequest;
import com.cyteren.employ.ui.message.ChatActivity;
import com.cyteren.employ.ui.mine.craftsman.presenter.CraftsmanDeletePresenter;
import com.cyteren.employ.ui.mine.craftsman.contract.ProgressCallbacks;
import com.cyteren.employ.ui.mine.craftsman.ui.resume.MyResumeActivity;
import com.cyteren.employ.ui.mine.enterprise.ui.EnterpriseAuthActivity;
import com.cyteren.employ.ui.widget.BannerRatio;
import com.cyteren.employ.ui.widget.IBanner;
import com.cyteren.employ.ui.widget.IException;
import com.cyteren.employ.ui.widget.IInviteMenu;
import com.cyteren.employ.ui.widget.INoResult;
import com.cyteren.employ.util.DateUtils;
import com.cyteren.employ.util.FilterOptions;
import com.cyteren.employ.util.ImageLoader;
import com.cyteren.employ.util.Md5Utils;
import com.cyteren.employ.util.StatusBarUtil;
import com.cyteren.employ.util.UserPrefs;
import com.cyteren.employ.view.flowlayout.FlowLayout;
import com.cyteren.employ.view.flowlayout.TagAdapter;
import com.cyteren.employ.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 职位详情
 */
@SuppressLint("SetTextI18n")
public class EnterpriseJobDetailActivity extends BaseActivity {

    /**
     * Map controller taken from mapView by initMap; initView registers map listeners on it, so it
     * must be set before initView runs.
     */
    private AMap aMap;
    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.share)
    LinearLayout share;
    @BindView(R.id.cover)
    IBanner cover;
    @BindView(R.id.jobName)
    TextView jobName;
    @BindView(R.id.experience)
    TextView experience;
    @BindView(R.id.salary)
    TextView salary;
    @BindView(R.id.tv_date)
    TextView date;
    @BindView(R.id.brightLay)
    TagFlowLayout brightLay;
    @BindView(R.id.descriptionLay)
    LinearLayout descriptionLay;
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.requireLay)
    LinearLayout requireLay;
    @BindView(R.id.require)
    TextView require;
    @BindView(R.id.sdv_logo)
    SimpleDraweeView sdv_logo;
    @BindView(R.id.companyName)
    TextView companyName;
    @BindView(R.id.addressLay)
    LinearLayout addressLay;
    @BindView(R.id.address)
    TextView address;

    @BindView(R.id.inviteMenu)
    IInviteMenu inviteMenu;
    @BindView(R.id.fromTime)
    TextView fromTime;
    private ShieldRequest companyFollowController;
    private FollowStateRequest resumeController;
    private JobDetailPresenter jobPresenter;
    @BindView(R.id.noResult)
    INoResult noResult;
    @BindView(R.id.star)
    LinearLayout star;
    @BindView(R.id.tip)
    LinearLayout tip;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.starIcon)
    ImageView starIcon;
    @BindView(R.id.craftsmanBottom)
    LinearLayout craftsmanBottom;
    @BindView(R.id.enterpriseBottom)
    LinearLayout enterpriseBottom;
    @BindView(R.id.craftsmanPost)
    TextView craftsmanPost;
    @BindView(R.id.craftsmanChat)
    TextView craftsmanChat;
    @BindView(R.id.enterpriseChat)
    TextView enterpriseChat;
    private final int craftsmanChatType = 0;
    private final int craftsmanPostType = 1;
    private final int enterpriseChatType = 2;
    private int actionType = -1;
    private StatusRequest companyController;
    private ApplicationRequest followController;
    private BecomeVipPopup becomeVipPopup;
    @BindView(R.id.iException)
    IException iException;
    private UseCoinDialog chatDialog;
    private CollectPresenter collectController;
    private int jobId;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_position_detail_home;
    }

    /**
     * Opens the navigation screen for the work site when the marker's info window is tapped, once
     * the job has loaded.
     */
    private class InfoWindowClickListener implements AMap.OnInfoWindowClickListener {
        @Override
        public void onInfoWindowClick(Marker marker) {
            if (job == null) {
                return;
            }
            AddressEntity entity = new AddressEntity();
            entity.title = "工作地点";
            // Joined the same way as the marker snippet in bindJob, so the navigation screen shows
            // the same address text as the info window.
            entity.snippet = job.address + job.position + job.detail_addr;
            entity.companyName = job.name;
            entity.lat = job.lat;
            entity.lon = job.lon;
            startActivity(new Intent(getBaseContext(), NavigationActivity.class).putExtra("addressEntity", entity));
        }
    }

    /**
     * Creates every presenter with its result listener and wires the click handlers; it reads aMap
     * and chatDialog, which initData creates, so initData must already have run.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView() {
        followController = new ApplicationRequest(new BuyResultListener());
        companyController = new StatusRequest(new AuthStatusListener());
        shieldController = new DeleteRequest(new ShieldResultListener());
        craftsmanController = new CraftsmanDeletePresenter(new CraftsmanOpenListener());
        collectController = new CollectPresenter(new CollectResultListener());
        resumeController = new FollowStateRequest(new PostResultListener());
        companyFollowController = new ShieldRequest(new ResumeSendListener());
        jobPresenter = new JobDetailPresenter(new JobLoadListener());
        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener());
        // Back goes through finishWithResult, like the system back key, so a removed collection is
        // still reported to the caller.
        back.setOnClickListener(this::onBackClick);
        share.setOnClickListener(this::onShareClick);
        tip.setOnClickListener(this::onTipClick);
        aMap.setOnInfoWindowClickListener(new InfoWindowClickListener());
        aMap.setInfoWindowAdapter(new MarkerInfoWindowAdapter(this));
        // All three bottom buttons share one listener class; the constant passed in is written to
        // actionType on click so the asynchronous check result knows which action to continue.
        craftsmanChat.setOnClickListener(new ChatClickListener(craftsmanChatType));
        craftsmanPost.setOnClickListener(new ChatClickListener(craftsmanPostType));
        enterpriseChat.setOnClickListener(new ChatClickListener(enterpriseChatType));
        // Confirming the coin dialog (shown for enterprise status 9) calls followCompany;
        // BuyResultListener then opens the chat on success.
        chatDialog.setListener(this::followCompany);
    }

    @Override
    protected void initListeners() {
        jobPresenter.loadJobDetail(jobId);
        cover.setIndicatorStyle(1);
        cover.setIndicatorOffset(-5);
        cover.setBannerRatio(new BannerRatio(360, 360));
        List<Object> imageList = new ArrayList<>();
        imageList.add(R.mipmap.def_bg);
        cover.setImages(imageList);
        cover.start();
    }

    private int actType;

    /**
     * Reads the launch extras and sets the starting screen state; jobId and actType default to -1
     * when the extras are missing.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        actType = getIntent().getIntExtra("act", -1);
        jobId = getIntent().getIntExtra("jobId", -1);
        StatusBarUtil.setTranslucentForView(this, 0, null);
        // The no-result view stays visible until bindJob hides it, so a failed or pending load
        // never shows empty fields.
        noResult.setVisibility(View.VISIBLE);
        // MapView needs its own onCreate with the saved state before getMap is used in initMap.
        mapView.onCreate(savedInstanceState);
        initMap();
        becomeVipPopup = new BecomeVipPopup(this, back);

        chatDialog = new UseCoinDialog.UseCoinBuilder()
                .setTitle("使用4美贝即可与对方联系")
                .setHint("使用美贝或会员与对方打电话及在线聊天")
                .build(this);

        // User type 0 gets the craftsman bar (chat and apply); any other type gets the enterprise
        // chat bar. bindJob may later hide both for the posting's own company.
        if (UserPrefs.getInstance().getType() == 0) {
            craftsmanBottom.setVisibility(View.VISIBLE);
            enterpriseBottom.setVisibility(View.GONE);
        } else {
            craftsmanBottom.setVisibility(View.GONE);
            enterpriseBottom.setVisibility(View.VISIBLE);
        }
        String fromTimeValue = getIntent().getStringExtra("fromTime");
        // act 3, 4 and 6 hide the invite menu but still show fromTime; act 5 also shows the invite
        // menu set up from the status and sendid extras; any other value hides both and returns
        // before fromTime is filled.
        switch (actType) {
            case 3:
            case 4:
            case 6:
                inviteMenu.setVisibility(View.GONE);
                break;
            case 5:
                int status = getIntent().getIntExtra("status", -1);
                int sendid = getIntent().getIntExtra("sendid", -1);
                inviteMenu.setResumeId(sendid);
                inviteMenu.setMenu(status);
                inviteMenu.setVisibility(View.VISIBLE);
                break;
            default:
                inviteMenu.setVisibility(View.GONE);
                fromTime.setVisibility(View.GONE);
                // Returning here skips the two lines below, so fromTime stays hidden for unknown
                // act values.
                return;
        }
        fromTime.setVisibility(View.VISIBLE);
        fromTime.setText(fromTimeValue);
    }

    /**
     * Fades the toolbar in as the app bar collapses.
     */
    private class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // Example: offset -100 with a total scroll range of 200 gives 0.5, so alpha is 127
            // over a dark gray color; fully collapsed gives 255.
            float toolbarAlpha = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
            int alpha = (int) (toolbarAlpha * 255);
            toolbar.setBackgroundColor(Color.argb(alpha, 0x20, 0x20, 0x20));
        }
    }

    private DeleteRequest shieldController;
    private CraftsmanDeletePresenter craftsmanController;

    /**
     * Handles the result of the unshield request started from the blocked-company dialog; code 0
     * is success.
     */
    private class ShieldResultListener implements DeleteCallback.Listener {

        @Override
        public void onResult(int code) {
            if (code == 0) {
                showToast("已取消屏蔽");
            } else {
                showToast("取消失败");
            }
        }
    }

    /**
     * Ignores company ids 0 and -1 and sends the delete request only for other ids.
     */
    private void unshieldCompany(int companyId) {
        if (companyId != 0 && companyId != -1) {
            shieldController.deleteItem(companyId);
        }
    }

    /**
     * Handles the eligibility check that ChatClickListener starts for the craftsman buttons; type
     * -1 means the check itself failed.
     */
    private class ResumeSendListener implements ShieldCallback.Listener {

        @Override
        public void onPairResult(int type, int companyId) {
            if (type != -1) {
                AlertHelper helper;
                // Type 8 means the user's resume is hidden; confirming the dialog goes through
                // openFeature to openCraftsmanFeature, and CraftsmanOpenListener reports the
                // outcome.
                if (type == 8) {
                    helper = new AlertHelper.AlertBuilder()
                            .setTitle("您的简历为隐藏状态，需开启才能进行此操作")
                            .setNegativeText("取消")
                            .setPositiveText("开启")
                            .build(EnterpriseJobDetailActivity.this);
                    helper.setListener(() -> openFeature(EnterpriseJobDetailActivity.this));
                    helper.showSafely();
                    return;
                }

                switch (type) {
                    // Type 1 passes the check, and actionType picks the follow-up: apply sends the
                    // resume through resumeController, and chat opens the conversation.
                    case 1:
                        switch (actionType) {
                            case craftsmanPostType:
                                resumeController.queryFollowState(jobId);
                                break;
                            case craftsmanChatType:
                                startChat();
                                break;
                        }
                        break;
                    case 2:
                        showToast("认证中，请认证成功后再试");
                        break;
                    case 3:
                        showToast("请完善简历");
                        startActivity(new Intent(getBaseContext(), MyResumeActivity.class));
                        break;
                    // The auth screen is opened only for non-craftsman users; for user type 0 the
                    // toast is the whole response.
                    case 4:
                        showToast("认证后即可与ta联系");
                        if (UserPrefs.getInstance().getType() == 0) {
                            return;
                        }
                        startActivity(new Intent(EnterpriseJobDetailActivity.this, EnterpriseAuthActivity.class));
                        break;
                    // Type 5 means the user has blocked this company; confirming calls
                    // unshieldCompany with the company id from the check, and ShieldResultListener
                    // shows the result.
                    case 5:
                        helper = new AlertHelper.AlertBuilder()
                                .setTitle("您已屏蔽此企业，取消屏蔽才能进行此操作")
                                .setNegativeText("先看看别的")
                                .setPositiveText("取消屏蔽")
                                .build(EnterpriseJobDetailActivity.this);
                        helper.setListener(new AlertHelper.AlertConfirmListener() {
                            @Override
                            public void onConfirm() {
                                unshieldCompany(companyId);
                            }
                        });
                        helper.showSafely();
                        break;
                }
            } else {
                showToast("验证失败");
            }
        }
    }

    /**
     * Static bridge used by the hidden-resume dialog's confirm lambda.
     */
    private static void openFeature(EnterpriseJobDetailActivity activity) {
        activity.openCraftsmanFeature();
    }

    private class ChatClickListener implements View.OnClickListener {

        private int action;

        public ChatClickListener(int action) {
            this.action = action;
        }

        /**
         * actionType is recorded before the null check, so a tap before the job loads still
         * overwrites it but starts nothing.
         */
        @Override
        public void onClick(View v) {
            actionType = action;
            if (job == null) {
                return;
            }
            switch (action) {
                case craftsmanChatType:
                case craftsmanPostType:
                    // Both craftsman actions run the same company check; ResumeSendListener
                    // branches on actionType afterwards.
                    companyFollowController.fetchShieldInfo(job.company_id);
                    break;
                case enterpriseChatType:
                    // Enterprise chat runs a separate status check by job id, answered by
                    // AuthStatusListener.
                    companyController.requestStatus(jobId);
                    break;
            }
        }
    }

    /**
     * Looks up the posting's chat account by job.uuid and opens ChatActivity with that id and the
     * returned nickname; it reads job without a null check, so callers run it only after the job
     * has loaded.
     */
    private void startChat() {
        JMessageClient.getUserInfo(job.uuid, new GetUserInfoCallback() {
            @Override
            public void gotResult(int responseCode, String loginDesc, UserInfo userInfo) {
                if (responseCode == 0) {
                    Intent intent = new Intent(EnterpriseJobDetailActivity.this, ChatActivity.class);
                    intent.putExtra("username", job.uuid);
                    intent.putExtra("nickname", userInfo.getNickname());
                    startActivity(intent);
                } else if (responseCode == 871300) {
                    showResumeHiddenDialog();
                } else {
                    Toast.makeText(EnterpriseJobDetailActivity.this, "发生错误，请联系客服", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Sent with argument 0 as the action behind the hidden-resume dialog; CraftsmanOpenListener
     * reports success as status 0.
     */
    private void openCraftsmanFeature() {
        craftsmanController.deleteWork(0);
    }

    /**
     * Logs the current user into the IM service through ImAccountManager, using the stored uuid
     * and its MD5 hash as the two credentials; onConfirm retries startChat and the text variant is
     * left empty.
     */
    private void showResumeHiddenDialog() {
        ImAccountManager manager = new ImAccountManager(this, new SelectionListeners.ConfirmListener() {
            @Override
            public void onConfirm() {
                startChat();
            }

            @Override
            public void onConfirmWithText(String username, String password) {

            }
        });
        String uuid = UserPrefs.getInstance().getUuid();
        manager.loginIm(uuid, Md5Utils.md5(uuid));
    }

    /**
     * Result of applying to this job; on success the apply button is disabled and grayed, matching
     * the state bindJob sets when send is 1.
     */
    private class PostResultListener implements ResultFlagCallback.Listener {
        @Override
        public void onFlagResult(boolean flag) {
            if (flag) {
                showToast("投递成功");
                craftsmanPost.setEnabled(false);
                craftsmanPost.setText("已投递");
                craftsmanPost.setTextColor(getResources().getColor(R.color.color_8a8a8a));
            } else {
                showToast("投递失败");
            }
        }
    }

    /**
     * Maps the enterprise status code: 8 or 11 opens the chat, 9 offers the coin dialog, 10 shows
     * the VIP popup, 3 or 4 means auth is pending, 0 or 2 sends the user to auth, and any other
     * code is ignored.
     */
    private class AuthStatusListener implements StatusCallback.Listener {

        @Override
        public void onResult(int resultCode) {
            switch (resultCode) {
                case 8:
                case 11:
                    startChat();
                    break;
                case 9:
                    chatDialog.showSafely();
                    break;
                case 10:
                    becomeVipPopup.showPopup();
                    break;
                case 3:
                case 4:// 认证中
                    showToast("认证中，请认证成功后再试");
                    break;
                case 0:
                case 2:
                    showToast("认证后即可与ta联系");
                    startActivity(new Intent(EnterpriseJobDetailActivity.this, EnterpriseAuthActivity.class));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Result of the coin purchase started by followCompany: 0 opens the chat, 1 shows the VIP
     * popup, any other status reports failure.
     */
    private class BuyResultListener implements ApplyCallback.Listener {

        @Override
        public void onResult(int status) {
            switch (status) {
                case 0:
                    startChat();
                    break;
                case 1:
                    becomeVipPopup.showPopup();
                    break;
                default:
                    showToast("购买失败");
                    break;
            }
        }
    }

    /**
     * Submits a request for the posting's company with argument 4; it reads job without a null
     * check and is reached only through chatDialog, which AuthStatusListener shows after the job
     * has loaded.
     */
    private void followCompany() {
        followController.submitApplication(job.company_id, 4);
    }

    /**
     * Gets the map once and locks it for display only: no gestures, no zoom buttons, and the logo
     * pushed below the visible edge.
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

    /**
     * Fills the screen from a loaded detail; it sets job first, which lets the click handlers and
     * info-window listener act.
     */
    private void bindJob(EnterpriseJobDetailBean detailBean) {
        noResult.setVisibility(View.GONE);
        EnterpriseJobDetailBean.JobsBean bean = detailBean.jobs;
        job = bean;
        // When the posting belongs to the signed-in account, the collect, report and both bottom
        // bars are hidden.
        if (bean.company_id == UserPrefs.getInstance().getId()) {
            star.setVisibility(View.GONE);
            tip.setVisibility(View.GONE);
            craftsmanBottom.setVisibility(View.GONE);
            enterpriseBottom.setVisibility(View.GONE);
        }
        LatLng latLng = new LatLng(bean.lat, bean.lon);
        // Aims the camera 0.003 degrees north of the site at zoom 14, which puts the marker below
        // center and leaves room for its info window above it.
        LatLng cameraTarget = new LatLng(latLng.latitude + 0.003, latLng.longitude);
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(cameraTarget, 14));

        MarkerOptions markerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.translut_dot)))
                .position(latLng)
                .title("工作地点")
                .snippet(bean.address + bean.position + bean.detail_addr);
        Marker marker = aMap.addMarker(markerOptions);
        marker.showInfoWindow();

        List<Object> imageList;
        // An empty cover falls back to the default company image; otherwise cover holds a JSON
        // array of image URL strings, parsed with Gson.
        if (TextUtils.isEmpty(bean.cover)) {
            imageList = new ArrayList<>();
            imageList.add(R.mipmap.def_company_bg);
        } else {
            imageList = new Gson().fromJson(bean.cover, new TypeToken<List<String>>() {
            }.getType());
        }
        cover.update(imageList);
        jobName.setText(bean.names);
        experience.setText(FilterOptions.getInstance().getExperienceName(bean.experience_id) + "·");
        // A max_salary of 0 or less shows the negotiable label; for example min 8 and max 12 gives
        // "8—12K/月".
        salary.setText(bean.max_salary > 0 ? bean.min_salary + "—" + bean.max_salary + "K/月" : "面议");
        // begin_time is in seconds and is multiplied into milliseconds for the date formatter.
        date.setText(DateUtils.formatSmartDate(bean.begin_time * 1000L));

        // bright is a comma-separated list, with one tag per entry; for example "a,b" gives two
        // tags.
        if (TextUtils.isEmpty(bean.bright)) {
            brightLay.setVisibility(View.GONE);
        } else {
            brightLay.setVisibility(View.VISIBLE);
            brightLay.setAdapter(new TagAdapter<String>(Arrays.asList(bean.bright.split(","))) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) LayoutInflater.from(getBaseContext()).inflate(R.layout.view_search_item_home_detail, brightLay, false);
                    tv.setText(s);
                    return tv;
                }
            });
        }

        if (TextUtils.isEmpty(bean.description)) {
            descriptionLay.setVisibility(View.GONE);
        } else {
            descriptionLay.setVisibility(View.VISIBLE);
            description.setText(bean.description);
        }

        if (TextUtils.isEmpty(bean.requirement)) {
            requireLay.setVisibility(View.GONE);
        } else {
            requireLay.setVisibility(View.VISIBLE);
            require.setText(bean.requirement);
        }

        ImageLoader.loadUrl(sdv_logo, bean.logo);
        companyName.setText(bean.name);

        if (TextUtils.isEmpty(bean.acp_address)) {
            addressLay.setVisibility(View.GONE);
        } else {
            addressLay.setVisibility(View.VISIBLE);
            address.setText(bean.acp_address);
        }

        // Company tags: the scale, when present, then the open-position count, which is always
        // added, so the flow never has fewer than one tag.
        List<String> companyTags = new ArrayList<>();
        if (!TextUtils.isEmpty(bean.scale)) {
            companyTags.add(bean.scale);
        }
        companyTags.add("在招职位" + bean.jobs_num);

        companyFlow.setAdapter(new TagAdapter<String>(companyTags) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView view = (TextView) LayoutInflater.from(getBaseContext()).inflate(R.layout.view_search_item_home_list, companyFlow, false);
                view.setText(s);
                return view;
            }
        });
        // Tapping the company card or any of its tags opens the same company detail screen.
        companyLay.setOnClickListener(view -> openCompanyDetail(bean, view));
        companyFlow.setOnTagClickListener((view, i, flowLayout) -> onCompanyTagClick(bean, view, i, flowLayout));
        // send == 1 means the user has already applied; both branches set all three button
        // properties, because a reload must reset an earlier state.
        if (detailBean.send == 1) {
            craftsmanPost.setEnabled(false);
            craftsmanPost.setText("已投递");
            craftsmanPost.setTextColor(getResources().getColor(R.color.color_8a8a8a));
        } else {
            craftsmanPost.setEnabled(true);
            craftsmanPost.setText("投递简历");
            craftsmanPost.setTextColor(getResources().getColor(R.color.white));
        }

        // coll == 1 marks the job as collected; toggleCollect reads this selected state to pick
        // collect or cancel.
        starIcon.setSelected(detailBean.coll == 1);
        star.setOnClickListener(this::toggleCollect);
    }

    /**
     * Uses the star's selected state as the current collection state; the icon flips only when
     * CollectResultListener reports success.
     */
    private void toggleCollect(View view) {
        if (starIcon.isSelected()) {
            collectController.cancel(1, jobId);
        } else {
            collectController.collect(1, jobId);
        }
    }

    /**
     * Returning false leaves the tag's own click handling to the flow layout.
     */
    private boolean onCompanyTagClick(EnterpriseJobDetailBean.JobsBean bean, View view, int i, FlowLayout flowLayout) {
        startActivity(new Intent(this, EnterpriseDetailActivity.class).putExtra("account_id", bean.company_id));
        return false;
    }

    /**
     * The loaded posting, null until the first successful load; every handler reached before that
     * checks it and returns.
     */
    private EnterpriseJobDetailBean.JobsBean job;
    @BindView(R.id.companyLay)
    LinearLayout companyLay;
    @BindView(R.id.fl_company_requires)
    TagFlowLayout companyFlow;

    private void openCompanyDetail(EnterpriseJobDetailBean.JobsBean bean, View view) {
        startActivity(new Intent(this, EnterpriseDetailActivity.class).putExtra("account_id", bean.company_id));
    }

    private void onTipClick(View view) {
        reportJob();
    }

    private void onShareClick(View view) {
        showShareDialog();
    }

    private void onBackClick(View view) {
        finishWithResult();
    }

    /**
     * Collect and cancel results; which == 0 means success, and only then does the star icon
     * change.
     */
    private class CollectResultListener implements DynamicsListeners.OnIndexChangeListener {

        @Override
        public void onIndexSelected(int which) {
            if (which == 0) {
                showToast("已收藏");
                starIcon.setSelected(true);
            } else {
                showToast("收藏失败");
            }
        }

        @Override
        public void onIndexRemoved(int which) {
            if (which == 0) {
                showToast("已取消收藏");
                starIcon.setSelected(false);
            } else {
                showToast("取消收藏失败");
            }
        }
    }

    /**
     * Code 0 binds the detail, -1 reports a network error, 1 (deleted) and 2 (taken down) show the
     * exception view with a white, light-mode status bar, and other codes are ignored.
     */
    private class JobLoadListener implements EnterpriseJobDetailCallback.Listener {

        @Override
        public void onJobDetailLoaded(EnterpriseJobDetailBean jobsBean, int code) {
            switch (code) {
                case 0:
                    bindJob(jobsBean);
                    break;
                case -1:
                    showToast("网络连接异常");
                    break;
                case 1:
                    iException.setMessage("职位已删除");
                    iException.setVisibility(View.VISIBLE);
                    StatusBarUtil.setStatusBarColor(EnterpriseJobDetailActivity.this, getResources().getColor(R.color.white), 0);
                    StatusBarUtil.setStatusBarLightMode(EnterpriseJobDetailActivity.this);
                    break;
                case 2:
                    iException.setMessage("该职位已下架");
                    iException.setVisibility(View.VISIBLE);
                    StatusBarUtil.setStatusBarColor(EnterpriseJobDetailActivity.this, getResources().getColor(R.color.white), 0);
                    StatusBarUtil.setStatusBarLightMode(EnterpriseJobDetailActivity.this);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Reports the result of the request sent by openCraftsmanFeature; only status 0 counts as
     * opened, and index is not used.
     */
    private class CraftsmanOpenListener implements ProgressCallbacks.Listener {

        @Override
        public void onProgressChanged(int status, int index) {
            if (status == 0) {
                showToast("已开启");
            } else {
                showToast("开启失败");
            }
        }
    }

    /**
     * Builds the share link from job.id, so nothing happens before the job loads. Weibo gets a
     * bundled QR image; other platforms get the logo URL, or the app icon bitmap when the logo is
     * null or empty.
     */
    private void showShareDialog() {
        if (job == null) {
            return;
        }
        ShareDialog dialog = new ShareDialog(this);
        dialog.setListener(new ShareDialog.ShareListener() {
            @Override
            public void onComplete(Platform platform) {
                if (platform == Platform.WEIBO) {
                    ShareManager.getInstance().shareImageResource(EnterpriseJobDetailActivity.this, "https://admin.jobshare.example/api/v3/share/companydetails?job_id=" + job.id, "",
                            "星途招聘APP中有企业正在招聘" + job.names + "，扫描下方二维码下载", R.drawable.iv_qr_code, "", platform);
                } else {
                    if (job.logo != null && !job.logo.equals("")) {
                        ShareManager.getInstance().shareImageUrl(EnterpriseJobDetailActivity.this, "https://admin.jobshare.example/api/v3/share/companydetails?job_id=" + job.id, job.names,
                                job.logo, "星途招聘-美业人自己的人才服务社区，下载星途招聘APP查看更多", platform);
                    } else {
                        Bitmap bitmap = BitmapFactory.decodeResource(EnterpriseJobDetailActivity.this.getResources(), R.mipmap.app_icon);
                        ShareManager.getInstance().shareWithBitmap(EnterpriseJobDetailActivity.this, "https://admin.jobshare.example/api/v3/share/companydetails?job_id=" + job.id, job.names,
                                bitmap, "星途招聘-美业人自己的人才服务社区，下载星途招聘APP查看更多", platform);
                    }
                }
            }
        });
        dialog.showSafely();
    }

    /**
     * The system back key takes the same result path as the toolbar back button.
     */
    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    /**
     * When opened from the collection list (action COLLECT_DETAIL) and the job is no longer
     * collected, returns RESULT_COLLECT_CANCEL with the list position so the caller can update
     * that row; otherwise no result is set.
     */
    private void finishWithResult() {
        String action = getIntent().getStringExtra("action");
        if (action != null) {
            switch (action) {
                case "COLLECT_DETAIL":
                    if (!starIcon.isSelected()) {
                        int position = getIntent().getIntExtra("position", -1);
                        setResult(MessageCode.RESULT_COLLECT_CANCEL, new Intent().putExtra("position", position));
                    }
                    break;
                default:
                    break;
            }
        }
        finish();
    }

    /**
     * Opens the report screen with type 1 and this job's id.
     */
    private void reportJob() {
        startActivity(new Intent(this, ReportActivity.class)
                .putExtra("type", 1)
                .putExtra("id", jobId));
    }

    /**
     * MapView's lifecycle calls must be forwarded by hand; these overrides pass destroy, resume,
     * pause and saved state on to it.
     */
    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }
}
