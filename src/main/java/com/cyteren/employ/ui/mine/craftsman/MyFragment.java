/*
 * Builds a profile screen from data the presenter loads: header info, several counters, a prompt
 * banner and a seven-row menu. Loading starts whenever the fragment is shown again, or when it
 * resumes while the host's current tab is 4. InfoCallback fills every view from the result, then
 * stores it and rebuilds the menu. Counter areas and menu rows each start a screen, except the
 * last menu row, which opens a share dialog. Menu rows are handled by position, so the order built
 * in updateMenu must match the cases in onMenuClick.
 */
package com.cyteren.employ.ui.mine.craftsman;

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
import com.cyteren.employ.bean.MyAdapterBean;
import com.cyteren.employ.bean.MyInfoBean;
import com.cyteren.employ.dialog.ShareDialog;
import com.cyteren.employ.share.Platform;
import com.cyteren.employ.share.ShareManager;
import com.cyteren.employ.ui.base.BaseFragment;
import com.cyteren.employ.ui.main.MainActivity;
import com.cyteren.employ.ui.mine.craftsman.adapter.MyAdapter;
import com.cyteren.employ.ui.mine.craftsman.contract.MyInfoCallbacks;
import com.cyteren.employ.ui.mine.craftsman.presenter.MyInfoPresenter;
import com.cyteren.employ.ui.mine.craftsman.ui.LookedActivity;
import com.cyteren.employ.ui.mine.craftsman.ui.NotSuitActivity;
import com.cyteren.employ.ui.mine.craftsman.ui.RefreshResumeActivity;
import com.cyteren.employ.ui.mine.craftsman.ui.SendActivity;
import com.cyteren.employ.ui.mine.craftsman.ui.ShieldActivity;
import com.cyteren.employ.ui.mine.craftsman.ui.interview.InterviewedActivity;
import com.cyteren.employ.ui.mine.craftsman.ui.resume.MyResumeActivity;
import com.cyteren.employ.ui.mine.enterprise.ui.MyAccountActivity;
import com.cyteren.employ.ui.mine.enterprise.ui.MyCollectActivity;
import com.cyteren.employ.ui.mine.enterprise.ui.MyOrderActivity;
import com.cyteren.employ.ui.mine.enterprise.ui.MyVipActivity;
import com.cyteren.employ.ui.mine.enterprise.ui.concern.MyConcernActivity;
import com.cyteren.employ.ui.mine.enterprise.ui.fans.MyFansActivity;
import com.cyteren.employ.ui.setting.SettingActivity;
import com.cyteren.employ.util.FilterOptions;
import com.cyteren.employ.util.ImageLoader;
import com.cyteren.employ.util.ToastUtils;

public class MyFragment extends BaseFragment {

    @BindView(R.id.icon)
    SimpleDraweeView icon;
    @BindView(R.id.nickName)
    TextView nickName;
    @BindView(R.id.sexIcon)
    ImageView sexIcon;
    @BindView(R.id.hide)
    TextView hide;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.editBaseInfo)
    LinearLayout editBaseInfo;
    @BindView(R.id.myFans)
    TextView myFans;
    @BindView(R.id.myFansLay)
    LinearLayout myFansLay;
    @BindView(R.id.myConcern)
    TextView myConcern;
    @BindView(R.id.myConcernLay)
    LinearLayout myConcernLay;
    @BindView(R.id.myView)
    TextView myView;
    @BindView(R.id.send)
    TextView send;
    @BindView(R.id.sendLay)
    LinearLayout sendLay;
    @BindView(R.id.looked)
    TextView looked;
    @BindView(R.id.lookedLay)
    LinearLayout lookedLay;
    @BindView(R.id.invitation)
    TextView invitation;
    @BindView(R.id.invitationLay)
    LinearLayout invitationLay;
    @BindView(R.id.notFit)
    TextView notFit;
    @BindView(R.id.notFitLay)
    LinearLayout notFitLay;
    @BindView(R.id.infoHint)
    LinearLayout infoHint;
    @BindView(R.id.infoHintContent)
    TextView infoHintContent;
    @BindView(R.id.infoHintGoText)
    TextView infoHintGoText;
    @BindView(R.id.infoHintGo)
    LinearLayout infoHintGo;
    @BindView(R.id.infoHintClose)
    LinearLayout infoHintClose;
    @BindView(R.id.setting)
    ImageView setting;

    /**
     * Created in initView; initData and updateMenu both use it, so initView has to run first.
     */
    private MyAdapter menuAdapter;
    /**
     * Null until the first successful load; the menu is only filled after it is set.
     */
    private MyInfoBean myInfo;
    /**
     * Created in initData; the reload hooks below call it, so they rely on initData having run.
     */
    private MyInfoPresenter presenter;


    /**
     * Rebuilds all seven rows from scratch, so repeated loads do not pile up duplicates. A
     * beanCount of 0 leaves the account row's subtitle empty, while 35 gives the count followed by
     * a unit label.
     */
    private void updateMenu(int beanCount) {
        if (myInfo == null) {
            return;
        }
        menuAdapter.getItems().clear();
        // Rows are added in the index order onMenuClick switches on, 0 to 6.
        menuAdapter.getItems().add(new MyAdapterBean(R.mipmap.icon_me_vip, "VIP会员", ""));
        menuAdapter.getItems().add(new MyAdapterBean(R.mipmap.icon_me_meibei, "我的账户", beanCount == 0 ? "" : (beanCount + "美贝")));

        menuAdapter.getItems().add(new MyAdapterBean(R.mipmap.icon_me_refresh, "刷新简历", ""));
        menuAdapter.getItems().add(new MyAdapterBean(R.mipmap.icon_me_shield, "屏蔽企业", ""));

        menuAdapter.getItems().add(new MyAdapterBean(R.mipmap.icon_me_collect, "收藏职位", ""));
        menuAdapter.getItems().add(new MyAdapterBean(R.mipmap.icon_me_order, "我的订单", ""));
        menuAdapter.getItems().add(new MyAdapterBean(R.mipmap.icon_me_invitation, "邀请好友", "邀请好友得美贝"));
        menuAdapter.notifyDataSetChanged();
    }

    /**
     * Status 0 or 2 leaves the banner exactly as it was, shown or hidden. Status 8 shows it with a
     * link to the resume screen, and any other value hides it.
     */
    private void updateInfoHint(int status) {
        if (status == 0 || status == 2) {
            return;
        }
        if (status == 8) {
            infoHint.setVisibility(View.VISIBLE);
            infoHintContent.setText("完善简历即可联系求职者或企业");
            infoHintGoText.setText("完善简历");
            // The click handler is set again on each load with status 8, replacing the earlier
            // one.
            infoHintGo.setOnClickListener(this::openMyResume);
        } else {
            infoHint.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initView(View mRootView, Bundle savedInstanceState) {
        // With nested scrolling off, the list dispatches no nested-scroll events to its parents.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        menuAdapter = new MyAdapter();
        recyclerView.setAdapter(menuAdapter);
    }

    @Override
    protected void initData() {
        // The presenter delivers its results to InfoCallback. The menu listener set below needs
        // the adapter made in initView.
        presenter = new MyInfoPresenter(new InfoCallback());
        setting.setOnClickListener(this::openSetting);
        infoHintClose.setOnClickListener(this::closeInfoHint);
        editBaseInfo.setOnClickListener(this::openEditBaseInfo);
        myConcernLay.setOnClickListener(this::openConcern);
        myFansLay.setOnClickListener(this::openFans);
        sendLay.setOnClickListener(this::openSend);
        lookedLay.setOnClickListener(this::openLooked);
        // The invitation counter area opens InterviewedActivity.
        invitationLay.setOnClickListener(this::openInterviewed);
        notFitLay.setOnClickListener(this::openNotSuit);
        menuAdapter.setListener(this::onMenuClick);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads each time the fragment is shown again, so the counts reflect changes made while
        // it was hidden.
        if (!hidden) {
            presenter.loadMyInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast assumes the host is MainActivity; loading only happens when its current tab is
        // 4.
        if (getActivity() != null && ((MainActivity) getActivity()).currentTab == 4) {
            presenter.loadMyInfo();
        }
    }

    /**
     * Positions match the row order from updateMenu. Rows exist only after myInfo has been set, so
     * the status check can read it. A status of 8 blocks the resume refresh with a toast, position
     * 6 opens the share dialog instead of a screen, and any other position starts nothing.
     */
    private void onMenuClick(int position) {
        Intent intent = null;
        switch (position) {
            case 0:
                intent = new Intent(getActivity(), MyVipActivity.class);
                break;
            case 1:
                intent = new Intent(getActivity(), MyAccountActivity.class);
                break;
            case 2:
                if (myInfo.status == 8) {
                    ToastUtils.showToastIfEnabled("请完善简历");
                    return;
                }
                intent = new Intent(getActivity(), RefreshResumeActivity.class);
                break;
            case 3:
                intent = new Intent(getActivity(), ShieldActivity.class);
                break;
            case 4:
                intent = new Intent(getActivity(), MyCollectActivity.class);
                break;
            case 5:
                intent = new Intent(getActivity(), MyOrderActivity.class);
                break;
            case 6:
                shareInvite();
                return;
            default:
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }


    private void openNotSuit(View view) {
        Intent intent = new Intent(getActivity(), NotSuitActivity.class);
        startActivity(intent);
    }

    private void openInterviewed(View view) {
        Intent intent = new Intent(getActivity(), InterviewedActivity.class);
        startActivity(intent);
    }

    private void openLooked(View view) {
        Intent intent = new Intent(getActivity(), LookedActivity.class);
        startActivity(intent);
    }

    private void openSend(View view) {
        Intent intent = new Intent(getActivity(), SendActivity.class);
        startActivity(intent);
    }

    private void openFans(View view) {
        Intent intent = new Intent(getActivity(), MyFansActivity.class);
        startActivity(intent);
    }

    private void openConcern(View view) {
        Intent intent = new Intent(getActivity(), MyConcernActivity.class);
        startActivity(intent);
    }

    private void openEditBaseInfo(View view) {
        Intent intent = new Intent(getActivity(), MyResumeActivity.class);
        startActivity(intent);
    }

    /**
     * Hides the banner only until a later load with status 8 shows it again.
     */
    private void closeInfoHint(View view) {
        infoHint.setVisibility(View.GONE);
    }

    private void openMyResume(View view) {
        Intent intent = new Intent(getActivity(), MyResumeActivity.class);
        startActivity(intent);
    }

    private void openSetting(View view) {
        startActivity(new Intent(getActivity(), SettingActivity.class));
    }

    /**
     * The dialog reports the chosen platform. Weibo gets the QR code drawable with a longer text.
     * Any other platform gets the app icon, decoded anew on each share, with a shorter text.
     */
    private void shareInvite() {
        ShareDialog dialog = new ShareDialog(getActivity());
        dialog.setListener(new ShareDialog.ShareListener() {
            @Override
            public void onComplete(Platform platform) {
                if (platform == Platform.WEIBO) {
                    ShareManager.getInstance().shareImageResource(MyFragment.this.getActivity(), "https://admin.jobs.example/index.php/share/invite", "", "我正在星河求职找工作，这里有美业最全的职位！点击下方二维码下载星河求职APP", R.drawable.iv_qr_code, "星河求职-美业人自己的人才服务社区", platform);
                } else {
                    Bitmap bitmap = BitmapFactory.decodeResource(MyFragment.this.getResources(), R.mipmap.app_icon);
                    ShareManager.getInstance().shareWithBitmap(MyFragment.this.getActivity(), "https://admin.jobs.example/index.php/share/invite", "我正在星河求职找工作，这里有美业最全的职位！", bitmap, "星河求职-美业人自己的人才服务社区", platform);
                }
            }
        });
        dialog.showSafely();
    }


    /**
     * A null result shows a network-error toast and returns, leaving the previous info and views
     * in place.
     */
    private class InfoCallback implements MyInfoCallbacks.Listener {

        @Override
        public void onMyInfoLoaded(MyInfoBean myInfo) {
            if (myInfo == null) {
                ToastUtils.showToastIfEnabled("网络连接异常");
                return;
            }
            // Stored before updateMenu runs, because updateMenu returns early while myInfo is
            // null.
            MyFragment.this.myInfo = myInfo;
            MyInfoBean.MyBean my = myInfo.my;
            ImageLoader.loadUrl(icon, my.icon);
            nickName.setText(my.nickname);
            // A non-zero is_hide shows the hide label.
            hide.setVisibility(my.is_hide != 0 ? View.VISIBLE : View.GONE);
            // A sex of 2 hides the icon; 0 picks the woman drawable and any other value the man
            // drawable.
            if (my.sex != 2) {
                sexIcon.setVisibility(View.VISIBLE);
                sexIcon.setImageResource(my.sex == 0 ? R.mipmap.icon_me_woman : R.mipmap.icon_me_man);
            } else {
                sexIcon.setVisibility(View.GONE);
            }
            // Every counter goes through the shared formatCount helper before it is displayed.
            myConcern.setText(FilterOptions.getInstance().formatCount(myInfo.attentionno));
            myFans.setText(FilterOptions.getInstance().formatCount(myInfo.fansno));
            myView.setText(FilterOptions.getInstance().formatCount(myInfo.visitorno));
            send.setText(FilterOptions.getInstance().formatCount(my.sendCount));
            looked.setText(FilterOptions.getInstance().formatCount(my.lookedCount));
            invitation.setText(FilterOptions.getInstance().formatCount(my.interviewCount));
            notFit.setText(FilterOptions.getInstance().formatCount(my.notFitCount));
            updateInfoHint(myInfo.status);
            updateMenu(myInfo.coinno);
        }
    }

}
