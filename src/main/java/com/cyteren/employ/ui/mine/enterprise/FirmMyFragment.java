/*
 * Runs the enterprise user's profile screen: a header with company name and logo, six counters, a
 * hint banner that can be closed and a seven-row menu list. initData creates a FirmMyPresenter
 * whose InfoCallback receives the loaded FirmMyBean. The callback stores the bean in info, fills
 * the header and counters, then rebuilds the menu and the hint from it. Loads run when the
 * fragment is shown or resumes on its tab. Menu clicks are handled by list position, so the order
 * in which buildMenu adds rows must match the switch in initData.
 */
package com.cyteren.employ.ui.mine.enterprise;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyteren.employ.R;
import com.cyteren.employ.bean.FirmMyAdapterBean;
import com.cyteren.employ.bean.FirmMyBean;
import com.cyteren.employ.dialog.ShareDialog;
import com.cyteren.employ.share.Platform;
import com.cyteren.employ.share.ShareManager;
import com.cyteren.employ.ui.base.BaseFragment;
import com.cyteren.employ.ui.main.MainActivity;
import com.cyteren.employ.ui.mine.enterprise.model.FirmMyCallbacks;
import com.cyteren.employ.ui.mine.enterprise.adapter.FirmMenuAdapter;
import com.cyteren.employ.ui.mine.enterprise.presenter.FirmMyPresenter;
import com.cyteren.employ.ui.mine.enterprise.ui.EnterpriseAuthActivity;
import com.cyteren.employ.ui.mine.enterprise.ui.MyAccountActivity;
import com.cyteren.employ.ui.mine.enterprise.ui.MyCollectActivity;
import com.cyteren.employ.ui.mine.enterprise.ui.MyOrderActivity;
import com.cyteren.employ.ui.mine.enterprise.ui.MyVipActivity;
import com.cyteren.employ.ui.mine.enterprise.ui.NotSuitActivity;
import com.cyteren.employ.ui.mine.enterprise.ui.ReceivedResumeActivity;
import com.cyteren.employ.ui.mine.enterprise.ui.concern.MyConcernActivity;
import com.cyteren.employ.ui.mine.enterprise.ui.fans.MyFansActivity;
import com.cyteren.employ.ui.mine.enterprise.ui.info.EnterpriseInfoActivity;
import com.cyteren.employ.ui.mine.enterprise.ui.interview.InterviewedActivity;
import com.cyteren.employ.ui.mine.enterprise.ui.job.JobManagerActivity;
import com.cyteren.employ.ui.setting.SettingActivity;
import com.cyteren.employ.util.FilterOptions;
import com.cyteren.employ.util.ImageLoader;
import com.cyteren.employ.util.ToastUtils;
import com.cyteren.employ.util.UserPrefs;

/**
 * Silences the lint warning for setText with hard-coded strings, as used in updateInfoHint.
 */
@SuppressLint("SetTextI18n")
public class FirmMyFragment extends BaseFragment {

    @BindView(R.id.setting)
    ImageView setting;
    @BindView(R.id.companyName)
    TextView companyName;
    @BindView(R.id.companyInfo)
    LinearLayout companyInfo;
    @BindView(R.id.sdv_header)
    SimpleDraweeView sdvHeader;
    @BindView(R.id.myConcernLay)
    LinearLayout myConcernLay;
    @BindView(R.id.myConcern)
    TextView myConcern;
    @BindView(R.id.myFansLay)
    LinearLayout myFansLay;
    @BindView(R.id.myFans)
    TextView myFans;
    @BindView(R.id.myViewLay)
    LinearLayout myViewLay;
    @BindView(R.id.myView)
    TextView myView;
    @BindView(R.id.infoHint)
    LinearLayout infoHint;
    @BindView(R.id.infoHintClose)
    LinearLayout infoHintClose;
    @BindView(R.id.infoHintGo)
    LinearLayout infoHintGo;
    @BindView(R.id.infoHintContent)
    TextView infoHintContent;
    @BindView(R.id.infoHintGoText)
    TextView infoHintGoText;
    @BindView(R.id.myReceiveLay)
    LinearLayout myReceiveLay;
    @BindView(R.id.myReceive)
    TextView myReceive;
    @BindView(R.id.invitationLay)
    LinearLayout invitationLay;
    @BindView(R.id.invitation)
    TextView invitation;
    @BindView(R.id.notFitLay)
    LinearLayout notFitLay;
    @BindView(R.id.notFit)
    TextView notFit;

    @BindView(R.id.recycleView)
    RecyclerView recyclerView;

    /**
     * Holds the menu rows; only buildMenu fills its item list.
     */
    private FirmMenuAdapter adapter;

    /**
     * Created in initData; onHiddenChanged and onResume call it, so both depend on initData having
     * run first.
     */
    private FirmMyPresenter presenter;

    /**
     * Last non-null profile from the presenter. It stays null until the first load, and while it
     * is null checkAuthenticated returns false and buildMenu does nothing.
     */
    private FirmMyBean info;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_firm_my;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Turns off the list's own nested scrolling, so scroll gestures pass to the enclosing
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FirmMenuAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        presenter = new FirmMyPresenter(new InfoCallback());
        setting.setOnClickListener(this::openSetting);
        infoHintClose.setOnClickListener(this::hideInfoHint);
        companyInfo.setOnClickListener(this::openCompanyInfo);
        myConcernLay.setOnClickListener(this::openConcern);
        myFansLay.setOnClickListener(this::openFans);
        myReceiveLay.setOnClickListener(this::openReceivedResume);
        invitationLay.setOnClickListener(this::openInterviewed);
        notFitLay.setOnClickListener(this::openNotSuit);

        // Positions follow buildMenu's add order: 0 authentication, 1 VIP, 2 account, 3 job
        // management, 4 collection, 5 orders, 6 invite. Rows 1 to 3 open only when
        // checkAuthenticated passes. Otherwise intent stays null and nothing starts here, though
        // checkAuthenticated may itself open the authentication screen. Row 6 opens the share
        // dialog instead of an activity.
        adapter.setOnItemClickListener(position -> {
            Intent intent = null;
            switch (position) {
                case 0:
                    intent = new Intent(getActivity(), EnterpriseAuthActivity.class);
                    break;
                case 1:
                    if (checkAuthenticated(info)) {
                        intent = new Intent(getActivity(), MyVipActivity.class);
                    }
                    break;
                case 2:
                    if (checkAuthenticated(info)) {
                        intent = new Intent(getActivity(), MyAccountActivity.class);
                    }
                    break;
                case 3:
                    if (checkAuthenticated(info)) {
                        intent = new Intent(getActivity(), JobManagerActivity.class);
                    }
                    break;
                case 4:
                    intent = new Intent(getActivity(), MyCollectActivity.class);
                    break;
                case 5:
                    intent = new Intent(getActivity(), MyOrderActivity.class);
                    break;
                case 6:
                    share();
                    break;
            }
            if (intent != null) startActivity(intent);
        });
    }

    @Override
    protected void initListeners() {

    }

    /**
     * Fires on show/hide transactions; reloading each time the fragment is shown brings the
     * counters and menu up to date after a tab switch.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            presenter.loadFirmMy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment hidden by a transaction still receives onResume, so the load runs only when
        // MainActivity reports currentTab 4. The null check covers a fragment that is no longer
        // attached.
        if (getActivity() != null && ((MainActivity) getActivity()).currentTab == 4) {
            presenter.loadFirmMy();
        }
    }

    /**
     * Returns true only for a loaded profile whose status is not 0, 2 or 3. Status 0 or 2 shows a
     * prompt to authenticate and opens EnterpriseAuthActivity. Status 3 shows a toast that
     * authentication is still in progress. Both return false. Listing default first does not
     * change matching: for example, status 1 returns true.
     */
    private boolean checkAuthenticated(FirmMyBean info) {
        if (info == null) return false;
        switch (info.status) {
            default:
                return true;
            case 0:
            case 2:
                ToastUtils.showToast(getActivity(), "请先认证");
                startActivity(new Intent(getActivity(), EnterpriseAuthActivity.class));
                break;
            case 3:
                ToastUtils.showToast(getActivity(), "认证中，请成功后再试");
                break;
        }
        return false;
    }

    private void startAuth(View view) {
        startActivity(new Intent(getActivity(), EnterpriseAuthActivity.class));
    }

    private void startEnterpriseInfo(View view) {
        startActivity(new Intent(getActivity(), EnterpriseInfoActivity.class));
    }

    /**
     * Runs on every load, so a banner closed with infoHintClose comes back on the next refresh.
     * Status 0 or 2 shows the authentication prompt and sends the go button to startAuth. Status 7
     * shows the complete-your-profile prompt and sends it to startEnterpriseInfo. Any other status
     * hides the banner. The go button's listener is replaced each time to match its text.
     */
    private void updateInfoHint(int status) {
        switch (status) {
            case 0:
            case 2:
                infoHint.setVisibility(View.VISIBLE);
                infoHintContent.setText("完成认证即可联系匠人或企业");
                infoHintGoText.setText("前往认证");
                infoHintGo.setOnClickListener(this::startAuth);
                break;
            default:
                infoHint.setVisibility(View.GONE);
                break;
            case 7:
                infoHint.setVisibility(View.VISIBLE);
                infoHintContent.setText("完善资料有助于求职者了解您");
                infoHintGoText.setText("完善资料");
                infoHintGo.setOnClickListener(this::startEnterpriseInfo);
                break;
        }
    }

    /**
     * Clears and re-adds all seven rows, so repeated loads do not append duplicates. The
     * authentication row gets its promotion subtitle only when status is 0. The account row shows
     * the coin balance with its unit only when the balance is nonzero: coin 120 gives "120美贝",
     * while 0 gives an empty subtitle.
     */
    private void buildMenu() {
        if (info == null) return;
        adapter.getItems().clear();

        adapter.getItems().add(new FirmMyAdapterBean(
                R.mipmap.icon_me_authentication, "企业认证", info.status == 0 ? "认证成功限时送VIP会员" : "",
                R.color.color_ff345a
        ));
        adapter.getItems().add(new FirmMyAdapterBean(
                R.mipmap.icon_me_vip, "VIP会员", "",
                R.color.color_ff345a
        ));
        adapter.getItems().add(new FirmMyAdapterBean(
                R.mipmap.icon_me_collect, "我的账户", info.coin != 0 ? info.coin + "美贝" : "",
                R.color.color_777777
        ));
        adapter.getItems().add(new FirmMyAdapterBean(
                R.mipmap.icon_me_position, "职位管理", ""
        ));
        adapter.getItems().add(new FirmMyAdapterBean(
                R.mipmap.icon_me_collect, "我的收藏", ""
        ));
        adapter.getItems().add(new FirmMyAdapterBean(
                R.mipmap.icon_me_order, "我的订单", ""
        ));
        adapter.getItems().add(new FirmMyAdapterBean(
                R.mipmap.icon_me_invitation, "邀请好友", "邀请好友得美贝",
                R.color.color_777777
        ));

        adapter.notifyDataSetChanged();
    }

    private void onNameLoaded(String name) {
    }

    private void openSetting(View view) {
        startActivity(new Intent(getActivity(), SettingActivity.class));
    }

    private void hideInfoHint(View view) {
        infoHint.setVisibility(View.GONE);
    }

    private void openCompanyInfo(View view) {
        startActivity(new Intent(getActivity(), EnterpriseInfoActivity.class));
    }

    private void openConcern(View view) {
        startActivity(new Intent(getActivity(), MyConcernActivity.class));
    }

    private void openFans(View view) {
        startActivity(new Intent(getActivity(), MyFansActivity.class));
    }

    private void openReceivedResume(View view) {
        startActivity(new Intent(getActivity(), ReceivedResumeActivity.class));
    }

    private void openInterviewed(View view) {
        startActivity(new Intent(getActivity(), InterviewedActivity.class));
    }

    private void openNotSuit(View view) {
        startActivity(new Intent(getActivity(), NotSuitActivity.class));
    }

    /**
     * Weibo shares the bundled QR code image resource with the invite link and a message asking
     * readers to scan it. Every other platform decodes the app icon into a Bitmap and shares that
     * with the same link and title.
     */
    private void share(){
        ShareDialog shareDialog = new ShareDialog(getActivity());
        shareDialog.setListener(new ShareDialog.ShareListener() {
            @Override
            public void onComplete(Platform platform) {
                if (platform == Platform.WEIBO){
                    ShareManager.getInstance().shareImageResource(getActivity(),
                            "https://admin.jobapp.example/index.php/share/invite","",
                            "我正在星光聘招聘员工，这里有美业最全的职位！点击下方二维码下载星光聘APP",
                            R.drawable.iv_qr_code,
                            "星光聘-美业人自己的人才服务社区",platform);
                }else{
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon);
                    ShareManager.getInstance().shareWithBitmap(getActivity(),
                            "https://admin.jobapp.example/index.php/share/invite",

                            "我正在星光聘招聘员工，这里有美业最全的职位！",
                            bitmap,
                            "星光聘-美业人自己的人才服务社区",platform);
                }
            }
        });

        shareDialog.showSafely();
    }

    /**
     * Receives the presenter's result; a null bean is ignored, leaving the previous info and the
     * screen unchanged.
     */
    private class InfoCallback implements FirmMyCallbacks.FirmMyListener {

        @Override
        public void onFirmMy(FirmMyBean myBean) {
            if (myBean == null) return;
            // Must be assigned before buildMenu, because buildMenu and the menu click handler read
            // this field, not the parameter.
            info = myBean;

            companyName.setText(myBean.name);
            ImageLoader.loadUrl(sdvHeader, myBean.logo);

            // Each counter goes through FilterOptions.formatCount before display. collection_num
            // feeds the fans count and visitno the views count.
            myConcern.setText(FilterOptions.getInstance().formatCount(myBean.concern_num));
            myFans.setText(FilterOptions.getInstance().formatCount(myBean.collection_num));
            myView.setText(FilterOptions.getInstance().formatCount(myBean.visitno));
            myReceive.setText(FilterOptions.getInstance().formatCount(myBean.resume_num));
            invitation.setText(FilterOptions.getInstance().formatCount(myBean.interview_count));
            notFit.setText(FilterOptions.getInstance().formatCount(myBean.nosuitable));

            UserPrefs.getInstance().saveName(info.name);
            onNameLoaded(info.name);
            buildMenu();
            updateInfoHint(myBean.status);
        }
    }
}
