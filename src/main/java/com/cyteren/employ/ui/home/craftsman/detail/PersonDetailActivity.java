/*
 * Shows one job seeker's resume page for the "id" extra: a cover banner, header fields, three
 * tabbed fragments and bottom contact buttons that differ by the viewer's account type. A contact
 * button stores its code in actionType and asks CheckStepRequest for permission. CheckListener
 * either prompts (certification, coins, membership, hidden or incomplete resume, no job posted) or
 * acts on actionType by opening a phone dialog, an IM chat or an interview invite. Paying coins
 * goes through submitApplication to ApplyListener, which acts on the same actionType.
 * craftsmanDetail stays null until the detail request reports rejectId 0, so most actions do
 * nothing before then, and leaving the page sets a result chosen by the "action" extra.
 */
package com.cyteren.employ.ui.home.craftsman.detail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.model.UserInfo;

import com.androidkun.xtablayout.XTabLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyteren.employ.R;
import com.cyteren.employ.bean.CraftsmanDetailBean;
import com.cyteren.employ.bean.DynamicBean;
import com.cyteren.employ.bean.MessageCode;
import com.cyteren.employ.bean.PositionBean;
import com.cyteren.employ.dialog.AlertHelper;
import com.cyteren.employ.dialog.ShareDialog;
import com.cyteren.employ.dialog.UseCoinDialog;
import com.cyteren.employ.popup.BecomeVipPopup;
import com.cyteren.employ.popup.FaceInterviewPopup;
import com.cyteren.employ.share.Platform;
import com.cyteren.employ.share.ShareManager;
import com.cyteren.employ.ui.base.BaseActivity;
import com.cyteren.employ.ui.community.controller.DynamicsListeners;
import com.cyteren.employ.ui.community.controller.impl.CollectPresenter;
import com.cyteren.employ.ui.home.ReportActivity;
import com.cyteren.employ.ui.home.adapter2.SelectionListeners;
import com.cyteren.employ.ui.home.callback.AckCallback;
import com.cyteren.employ.ui.home.callback.ApplyCallback;
import com.cyteren.employ.ui.home.callback.CheckCallback;
import com.cyteren.employ.ui.home.callback.CraftsmanDetailCallback;
import com.cyteren.employ.ui.home.callback.DynamicListCallback;
import com.cyteren.employ.ui.home.presenter.ApplicationRequest;
import com.cyteren.employ.ui.home.presenter.ApplyPresenter;
import com.cyteren.employ.ui.home.presenter.CheckStepRequest;
import com.cyteren.employ.ui.home.presenter.CraftsmanDetailRequest;
import com.cyteren.employ.ui.home.presenter.ImAccountManager;
import com.cyteren.employ.ui.home.presenter.JobSearchPresenter;
import com.cyteren.employ.ui.message.ChatActivity;
import com.cyteren.employ.ui.mine.craftsman.contract.ProgressCallbacks;
import com.cyteren.employ.ui.mine.craftsman.presenter.CraftsmanDeletePresenter;
import com.cyteren.employ.ui.mine.craftsman.ui.resume.MyResumeActivity;
import com.cyteren.employ.ui.mine.enterprise.model.SelectionCallbacks;
import com.cyteren.employ.ui.mine.enterprise.presenter.DeleteItemPresenter;
import com.cyteren.employ.ui.mine.enterprise.ui.EnterpriseAuthActivity;
import com.cyteren.employ.ui.mine.enterprise.ui.job.JobManagerActivity;
import com.cyteren.employ.ui.widget.BannerRatio;
import com.cyteren.employ.ui.widget.IBanner;
import com.cyteren.employ.ui.widget.IException;
import com.cyteren.employ.util.FilterOptions;
import com.cyteren.employ.util.ImageLoader;
import com.cyteren.employ.util.Md5Utils;
import com.cyteren.employ.util.StatusBarUtil;
import com.cyteren.employ.util.UserPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 求职者详情
 * 从粉丝、关注、收到简历列表进入时，详情结束后设置返回值到之前页面
 */
@SuppressLint({"InflateParams", "SetTextI18n"})
public class PersonDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.back)
    LinearLayout back;
    // Header banner; initListeners gives it one placeholder image, and showCraftsmanDetail
    // replaces that with the resume's cover list.
    @BindView(R.id.cover)
    IBanner cover;

    @BindView(R.id.name)
    //名字
            TextView name;
    @BindView(R.id.age)
    //年龄
            TextView age;
    @BindView(R.id.work)
    //工作年份
            TextView work;
    @BindView(R.id.logo)
    SimpleDraweeView logo;
    // Follow label in the collapsed bar; AppBarOffsetListener shows it only when the header is
    // fully collapsed and the profile is not the viewer's own.
    @BindView(R.id.concern)
    TextView concern;
    @BindView(R.id.concernLay)
    LinearLayout concernLay;
    // Second follow label in the expanded header; it and concern both call toggleConcern and both
    // get their text from updateConcernText.
    @BindView(R.id.concernHead)
    TextView concernHead;
    // Mark-as-unfit button, visible only when the "act" extra is 0.
    @BindView(R.id.notFit)
    LinearLayout notFit;
    // Report button; hidden when the viewer opens their own profile.
    @BindView(R.id.tip)
    LinearLayout tip;
    // Shows the "fromTime" extra when act is 0, 1 or 2, and is hidden for any other act.
    @BindView(R.id.fromTime)
    TextView fromTime;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    // Full-page message shown when the detail request reports that the viewer is blocked or the
    // resume is hidden.
    @BindView(R.id.iException)
    IException iException;

    // Account type 0 bar: phone and chat use action codes 1 and 2, which both run the first step
    // check.
    @BindView(R.id.craftsmanPhone)
    TextView craftsmanPhone;
    @BindView(R.id.craftsmanChat)
    TextView craftsmanChat;
    @BindView(R.id.craftsmanBottom)
    //求职者底部栏目
            LinearLayout craftsmanBottom;

    // Enterprise bar: phone, chat and invite use action codes 3, 4 and 0; phone and chat run the
    // second step check, invite the third.
    @BindView(R.id.enterprisePhone)
    LinearLayout enterprisePhone;
    @BindView(R.id.enterpriseChat)
    TextView enterpriseChat;
    // updateInviteButton expects its first child to be an ImageView and its second a TextView, and
    // disables it once no invitations remain.
    @BindView(R.id.enterpriseInvite)
    LinearLayout enterpriseInvite;
    @BindView(R.id.enterpriseBottom)
    //企业底部栏目
            LinearLayout enterpriseBottom;
    @BindView(R.id.share)
    LinearLayout share;


    //presenter

    private CraftsmanDetailRequest craftsmanDetailRequest;
    // Sends interview invitations; answers go to AckListener.
    private ApplyPresenter applyPresenter;
    // Follows or unfollows the person; answers go to IndexChangeListener.
    private CollectPresenter collectPresenter;
    // Submits the coin payment for contact access; answers go to ApplyListener.
    private ApplicationRequest applicationRequest;

    // Asks whether the viewer may contact this person; answers go to CheckListener.
    private CheckStepRequest checkStepRequest;

    // Membership prompt, shown on check result 5 or apply result 1.
    private BecomeVipPopup becomeVipPopup;

    // Loads this person's dynamics for the home tab through DynamicsLoadedListener, and again
    // through searchJobs.
    private JobSearchPresenter jobSearchPresenter;

    // Coin-payment dialog shown on check result 4; confirming it calls submitApplication.
    private UseCoinDialog useCoinDialog;

    // Loads the viewer's online jobs and lets them pick an interview time; its events arrive at
    // InterviewListener.
    private FaceInterviewPopup faceInterviewPopup;

    // Reopens the viewer's own hidden resume after check result 8; answers go to ProgressListener.
    private CraftsmanDeletePresenter craftsmanDeletePresenter;

    // Marks the received resume sendId as unfit; answers go to UnfitListener.
    private DeleteItemPresenter deleteItemPresenter;

    //fragment

    private String[] tabTitles = new String[]{"主页", "图片", "视频"};
    // Fragments keyed by tab position, filled by getFragment and by the adapter's instantiateItem;
    // several callbacks cast entry 0 to PersonPageFragment, so position 0 must stay that type.
    @SuppressLint("UseSparseArrays")
    private Map<Integer, Fragment> fragments = new HashMap<>();


    // Code of the last pressed contact button: 0 invite, 1 and 3 phone, 2 and 4 chat. It stays -1
    // until a button is pressed, and CheckListener and ApplyListener read it to decide what to
    // open.
    private int actionType = -1;
    // Profile being shown, from the "id" extra, or -1 when the extra is absent; compared with the
    // viewer's id to hide actions on one's own page.
    private int personId;
    // Entry mode from the "act" extra; it sets the visibility of unfit and fromTime and is passed
    // to the fragments and the view record.
    private int actType;
    // Received-resume id from the "send_id" extra, read in loadDetail; while it is -1 the unfit
    // dialog does not open.
    private int sendId = -1;
    private final int modeZero = 0;
    private final int modeOne = 1;
    private final int modeTwo = 2;
    private final int modeThree = 3;
    private final int modeFour = 4;

    private void applyJob(final int positionId, final long seconds) {
        // Integer division by 1000 drops the remainder before the cast, e.g. 1,700,000,000,999
        // becomes 1,700,000,000.
        int minute = (int) (seconds / 1000);
        applyPresenter.applyJob(personId, positionId, minute);
    }

    @Override
    protected void initData(Bundle savedInstances) {
        // Both extras default to -1, and actType -1 takes the default branch of the switch below.
        personId = getIntent().getIntExtra("id", -1);
        actType = getIntent().getIntExtra("act", -1);
        StatusBarUtil.setTranslucentForView(this, 0, null);
        // Account type 0 gets the phone and chat bar; any other type gets the bar that also has
        // the invite button.
        if (UserPrefs.getInstance().getType() == 0) {
            craftsmanBottom.setVisibility(View.VISIBLE);
            enterpriseBottom.setVisibility(View.GONE);
        } else {
            craftsmanBottom.setVisibility(View.GONE);
            enterpriseBottom.setVisibility(View.VISIBLE);
        }

        // Runs after the type check, so on one's own profile both bars, report and both follow
        // labels are hidden whatever the type.
        if (personId == UserPrefs.getInstance().getId()) {
            craftsmanBottom.setVisibility(View.GONE);
            enterpriseBottom.setVisibility(View.GONE);
            tip.setVisibility(View.GONE);
            concernLay.setVisibility(View.GONE);
            concernHead.setVisibility(View.GONE);
        }
        // Both popups are anchored to viewPager.
        becomeVipPopup = new BecomeVipPopup(this, viewPager);
        useCoinDialog = new UseCoinDialog.UseCoinBuilder()
                .setTitle("使用4美贝即可与对方联系")
                .setHint("使用美贝或会员与对方打电话及在线聊天")
                .build(this);

        faceInterviewPopup = new FaceInterviewPopup(this, viewPager);
        String from = getIntent().getStringExtra("fromTime");
        // act 0 shows unfit and the date; 1 and 2 show only the date; any other value hides both
        // and returns before the date text is set.
        switch (actType) {
            case 0:
                notFit.setVisibility(View.VISIBLE);
                break;
            case 1:
            case 2:
                notFit.setVisibility(View.GONE);
                break;
            default:
                notFit.setVisibility(View.GONE);
                fromTime.setVisibility(View.GONE);
                return;
        }
        fromTime.setVisibility(View.VISIBLE);
        fromTime.setText(from);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_detail;
    }

    @Override
    protected void initView() {
        // Each presenter gets its own listener class, so results of different requests never share
        // a callback.
        deleteItemPresenter = new DeleteItemPresenter(new UnfitListener());
        applyPresenter = new ApplyPresenter(new AckListener());
        applicationRequest = new ApplicationRequest(new ApplyListener());
        checkStepRequest = new CheckStepRequest(new CheckListener());
        craftsmanDeletePresenter = new CraftsmanDeletePresenter(new ProgressListener());

        collectPresenter = new CollectPresenter(new IndexChangeListener());
        jobSearchPresenter = new JobSearchPresenter(new DynamicsLoadedListener());
        craftsmanDetailRequest = new CraftsmanDetailRequest(new CraftsmanDetailListener());

        //返回
        back.setOnClickListener(this::onBackClick);
        share.setOnClickListener(this::onShareClick);
        tip.setOnClickListener(this::onTipClick);
        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener());

        concernLay.setOnClickListener(this::onConcernClick);
        concernHead.setOnClickListener(this::onConcernHeadClick);


        // One listener class serves all five buttons, and the code passed in becomes actionType
        // when the button is pressed.
        craftsmanPhone.setOnClickListener(new ActionClickListener(1));
        craftsmanChat.setOnClickListener(new ActionClickListener(2));

        enterprisePhone.setOnClickListener(new ActionClickListener(3));
        enterpriseChat.setOnClickListener(new ActionClickListener(4));
        enterpriseInvite.setOnClickListener(new ActionClickListener(0));

        // Confirming the coin dialog submits the paid application, whose answer comes back to
        // ApplyListener.
        useCoinDialog.setListener(this::submitApplication);
        faceInterviewPopup.setListener(new InterviewListener());

        notFit.setOnClickListener(this::onNotFitClick);
    }

    @Override
    protected void initListeners() {
        //设置 Banner 属性。
        cover.setIndicatorStyle(1);
        cover.setIndicatorOffset(-5);
        // Square 360 by 360 banner ratio.
        cover.setBannerRatio(new BannerRatio(360, 360));
        // Raw List, because here it holds a resource id and showCraftsmanDetail later passes
        // either resource ids or URL strings to the same banner.
        List placeHolderList = new ArrayList<>();
        placeHolderList.add(Integer.valueOf(R.mipmap.def_bg));
        cover.setImages(placeHolderList);

        cover.start();

        // A limit of 3 covers the two other pages of the three tabs, so the pager keeps every tab
        // alive while swiping.
        viewPager.setOffscreenPageLimit(3);
        DetailPagerAdapter adapter = new DetailPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // Tab titles come from the adapter's getPageTitle, which reads tabTitles.
        tabLayout.setupWithViewPager(viewPager);
    }

    // Starts both loads. The detail request was built with CraftsmanDetailListener, which stores
    // the detail, and dynamics are fetched with a second argument of 0.
    public void loadDetail() {
        // sendId is read only here, so the unfit dialog opens only after this method has run.
        sendId = getIntent().getIntExtra("send_id", -1);
        craftsmanDetailRequest.recordResumeView(personId, actType, sendId);
        jobSearchPresenter.searchJobs(personId, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the home tab gets results; an empty map means no tab exists yet to forward them to.
        if (fragments.size() > 0) {
            fragments.get(0).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // The back key and the toolbar back button both go through finishWithResult, so the caller
        // gets the same result either way.
        finishWithResult();
    }

    private void onBackClick(View view) {
        finishWithResult();
    }

    private void onShareClick(View view) {
        share();
    }

    private void onTipClick(View view) {
        openReport();
    }

    private void onConcernClick(View view) {
        toggleConcern();
    }

    private void onConcernHeadClick(View view) {
        toggleConcern();
    }

    private void onNotFitClick(View view) {
        showNotFitDialog();
    }

    private void finishWithResult() {
        // No result is set before the detail loads, since the follow state is not yet known.
        if (craftsmanDetail != null) {
            int position = getIntent().getIntExtra("position", -1);
            // A switch on a null String throws NullPointerException, so a missing extra becomes
            // the empty string, which falls to default.
            switch (getIntent().getStringExtra("action") == null ? "" : getIntent().getStringExtra("action")) {
                case "CONCERN_DETAIL":
                    // From the follow list a result is sent only when the viewer has unfollowed
                    // (coll 0), together with the row position.
                    if (craftsmanDetail.coll == 0) {
                        setResult(MessageCode.RESULT_CONCERN_CANCEL, new Intent().putExtra("position", position));
                    }
                    break;
                case "RECEIVE_DETAIL":
                    setResult(MessageCode.RESULT_RECEIVE_DETAIL, new Intent().putExtra("position", position));
                    break;
                case "FANS_DETAIL":
                    // From the fans list the current coll is always sent back with the position,
                    // whether the viewer followed or not.
                    setResult(MessageCode.RESULT_FANS_DETAIL, new Intent().putExtra("position", position).putExtra("coll", craftsmanDetail.coll));
                    break;

                default:
                    break;
            }
        }
        finish();
    }

    private void openReport() {
        // Opens the report screen with type 3 and this person's id.
        startActivity(new Intent(this, ReportActivity.class).putExtra("type", 3).putExtra("id", personId));
    }

    //不合适显示的弹框

    private void showNotFitDialog() {
        // Without a send_id there is no received resume to mark.
        if (sendId == -1) {
            return;
        }
        AlertHelper alertHelper = new AlertHelper.AlertBuilder()
                .setTitle("确定此简历不合适？")
                .setNegativeText("我再想想")
                .setPositiveText("确定")
                .build(this);
        // Confirming calls deleteItem; UnfitListener handles the answer.
        alertHelper.setListener(this::deleteItem);
        alertHelper.showSafely();
    }


    //////////////用户信息更新///////////
    private CraftsmanDetailBean craftsmanDetail;

    // The caller must set craftsmanDetail first, because the home tab and updateInviteButton read
    // that field and not the argument.
    private void showCraftsmanDetail(CraftsmanDetailBean craftsmanDetailBean) {
        updateConcernText(craftsmanDetailBean);
        List coverArray;
        // An empty cover uses the default people image; otherwise cover is parsed with Gson as a
        // JSON array of strings, e.g. ["a.jpg","b.jpg"] gives two banner pages.
        if (TextUtils.isEmpty(craftsmanDetailBean.resume.cover)) {
            coverArray = new ArrayList<>();
            coverArray.add(Integer.valueOf(R.mipmap.def_people_bg));
        } else {
            coverArray = new Gson().fromJson(craftsmanDetailBean.resume.cover, new TypeToken<List<String>>() {
            }.getType());
        }
        cover.update(coverArray);

        name.setText(craftsmanDetailBean.resume.nickname);
        // The birthday field is shown unchanged, followed by the years-old suffix.
        age.setText(craftsmanDetailBean.resume.birthday + "岁");
        String workDuration = "";
        // When both work times are 0 there is no work text. Times are in seconds, and the
        // difference is divided by 31,536,000 seconds per year.
        if (craftsmanDetailBean.resume.end_work != 0 || craftsmanDetailBean.resume.start_work != 0) {
            float workYear = (craftsmanDetailBean.resume.end_work - craftsmanDetailBean.resume.start_work) / (float) (365 * 24 * 60 * 60);
            // E.g. a difference of 47,304,000 gives 1.5, rounded to "工作2年"; 15,768,000 gives 0.5,
            // the under-one-year label; 0 with a nonzero end_work gives the fresh-graduate label.
            if (workYear != 0) {
                if (workYear < 1) {
                    workDuration = "工作一年以下";
                } else {
                    workDuration = "工作" + Math.round(workYear) + "年";
                }
            } else {
                if (craftsmanDetailBean.resume.end_work != 0) {
                    workDuration = "应届生";
                }
            }
        }

        // The address follows the work text after a middle dot, e.g. "工作2年·" plus the address, or
        // stands alone when there is no work text.
        if (!TextUtils.isEmpty(craftsmanDetailBean.resume.address)) {
            workDuration = TextUtils.isEmpty(workDuration) ? craftsmanDetailBean.resume.address : workDuration + "·" + craftsmanDetailBean.resume.address;
        }

        work.setText(workDuration);

        ImageLoader.loadUrl(logo, craftsmanDetailBean.resume.icon);

        // The cast relies on tab 0 having been built as a PersonPageFragment by getFragment.
        PersonPageFragment personPageFragment = (PersonPageFragment) fragments.get(0);
        personPageFragment.setResume(craftsmanDetail.resume);
        updateInviteButton();
    }

    private void updateConcernText(CraftsmanDetailBean craftsmanDetailBean) {
        // coll 0 shows the follow label and any other value the unfollow label; both views are
        // kept in step.
        concern.setText(craftsmanDetailBean.coll == 0 ? "+关注" : "取消关注");
        concernHead.setText(craftsmanDetailBean.coll == 0 ? "+关注" : "取消关注");
    }

    // Answer to the coin application: 0 acts on actionType as CheckListener does for results 3 and
    // 6, 1 shows the membership prompt, and any other value shows a purchase-failed toast.
    private class ApplyListener implements ApplyCallback.Listener {
        @Override
        public void onResult(int result) {
            switch (result) {
                case 0:
                    // Stops here before the detail loads, since the phone number and IM uuid come
                    // from craftsmanDetail.
                    if (craftsmanDetail == null) {
                        break;
                    }
                    // actionType -1, or any code not listed, does nothing.
                    switch (actionType) {
                        case 1:
                        case 3:
                            AlertHelper alertHelper = new AlertHelper.AlertBuilder()
                                    .setTitle(craftsmanDetail.resume.mobile)
                                    .setNegativeText("取消")
                                    .setPositiveText("拨打")
                                    .build(PersonDetailActivity.this);

                            alertHelper.setListener(this::callMobile);
                            alertHelper.showSafely();
                            break;
                        case 2:
                        case 4:
                            startChat();
                            break;
                        case 0:
                            faceInterviewPopup.requestFirstPage();
                            break;
                    }
                    break;
                case 1:
                    //无会员
                    becomeVipPopup.showPopup();
                    break;
                default:
                    showToast("购买失败");
                    break;
            }
        }

        /**
         * Called only after the user confirms the dialog that shows the number.
         */
        private void callMobile() {
            FilterOptions.getInstance().callPhone(craftsmanDetail.resume.mobile);
        }
    }

    /**
     * 发送聊天请求。
     */
    private void startChat() {
        // Looks up the person's IM account by uuid through JMessageClient. Code 0 opens
        // ChatActivity with the nickname found, 871300 runs loginAndChat, and any other code shows
        // a toast asking to contact support.
        JMessageClient.getUserInfo(craftsmanDetail.uuid, new GetUserInfoCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage, UserInfo userInfo) {
                if (responseCode == 0) {
                    Intent intent = new Intent(PersonDetailActivity.this, ChatActivity.class);
                    intent.putExtra("username", craftsmanDetail.uuid);
                    intent.putExtra("nickname", userInfo.getNickname());
                    startActivity(intent);
                } else if (responseCode == 871300) {
                    loginAndChat();
                } else {
                    Toast.makeText(PersonDetailActivity.this, "发生错误，请联系客服", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 登录 IM 后再发起聊天请求
     */
    private void loginAndChat() {
        // Logs the viewer into IM with their own uuid and the MD5 of that uuid as the password,
        // then onConfirm calls startChat again.
        ImAccountManager accountManager = new ImAccountManager(this, new SelectionListeners.ConfirmListener() {
            @Override
            public void onConfirm() {
                startChat();
            }

            @Override
            public void onConfirmWithText(String name, String psd) {

            }
        });
        String uuid = UserPrefs.getInstance().getUuid();
        accountManager.loginIm(uuid, Md5Utils.md5(uuid));
    }


    // Passes the loaded dynamics to the home tab, so tab 0 must exist by the time the answer
    // arrives.
    private class DynamicsLoadedListener implements DynamicListCallback.Listener {
        @Override
        public void onDynamicsLoaded(ArrayList<DynamicBean> dynamicBeans) {
            PersonPageFragment personPageFragment = (PersonPageFragment) fragments.get(0);
            personPageFragment.showDynamics(dynamicBeans);
        }
    }

    // Index 0 means success for both follow and unfollow. coll is changed locally and both labels
    // are refreshed without reloading the detail.
    private class IndexChangeListener implements DynamicsListeners.OnIndexChangeListener {

        @Override
        public void onIndexSelected(int index) {
            if (index == 0) {
                craftsmanDetail.coll = 1;
                updateConcernText(craftsmanDetail);
                showToast("已关注");
            } else {
                showToast("关注失败");
            }
        }

        @Override
        public void onIndexRemoved(int index) {
            if (index == 0) {
                craftsmanDetail.coll = 0;
                updateConcernText(craftsmanDetail);
                showToast("已取消关注");
            } else {
                showToast("取消关注失败");
            }
        }
    }

    private class CraftsmanDetailListener implements CraftsmanDetailCallback.Listener {
        @Override
        public void onCraftsmanDetailLoaded(CraftsmanDetailBean craftsmanDetailBean, int rejectId) {
            // rejectId -1 is a network error, 0 a normal load, 1 blocked by the person and 2 a
            // hidden resume; other values change nothing.
            switch (rejectId) {
                case -1:
                    showToast("网络连接异常");
                    break;
                case 0:
                    // Stored before showCraftsmanDetail runs, because that method and every later
                    // action read the field.
                    craftsmanDetail = craftsmanDetailBean;
                    showCraftsmanDetail(craftsmanDetailBean);
                    break;
                case 1:
                    iException.setMessage("该求职者已屏蔽您");
                    iException.setVisibility(View.VISIBLE);
                    // The status bar is turned white and set to light mode to match the full-page
                    // message.
                    StatusBarUtil.setStatusBarColor(PersonDetailActivity.this, getResources().getColor(R.color.white), 0);
                    StatusBarUtil.setStatusBarLightMode(PersonDetailActivity.this);
                    break;
                case 2:
                    iException.setMessage("该求职者已隐藏简历");
                    iException.setVisibility(View.VISIBLE);
                    StatusBarUtil.setStatusBarColor(PersonDetailActivity.this, getResources().getColor(R.color.white), 0);
                    StatusBarUtil.setStatusBarLightMode(PersonDetailActivity.this);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 关注或取消关注
     */
    private void toggleConcern() {
        // Does nothing before the detail loads; coll 0 sends a follow, any other value an
        // unfollow, both with type 0 and the resume's account_id.
        if (craftsmanDetail == null) {
            return;
        }
        if (craftsmanDetail.coll == 0) {
            collectPresenter.collect(0, craftsmanDetail.resume.account_id);
        } else {
            collectPresenter.cancel(0, craftsmanDetail.resume.account_id);
        }
    }

    private void submitApplication() {
        // Application type is always 4 for this screen.
        applicationRequest.submitApplication(personId, 4);
    }

    class DetailPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        DetailPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return getFragment(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Records the fragment that is actually attached, which can be one the FragmentManager
            // kept instead of one from getItem, so the map always points at the live instance.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments.put(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            // The count comes from tabTitles, so the titles and the cases in getFragment must stay
            // the same length.
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

    // Reuses the map entry, or builds by position: 0 home, 1 pictures, 2 videos, and null for any
    // other position. The "id" and "act" arguments are set again on every call.
    private Fragment getFragment(int position) {
        Fragment fragment = fragments.get(position);
        if (fragment == null) {
            switch (position) {
                case 0:
                    fragment = new PersonPageFragment();
                    break;
                case 1:
                    fragment = new PersonPictureFragment();
                    break;
                case 2:
                    fragment = new PersonVideoFragment();
                    break;
                default:
                    break;
            }
            fragments.put(position, fragment);
        }
        Bundle bundle = new Bundle();
        bundle.putInt("id", personId);
        bundle.putInt("act", actType);
        if (fragment != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }


    /**
     * 判断 Step
     */
    private class CheckListener implements CheckCallback.Listener {
        /**
         * Handles the answer of any of the three step checks. The prompts for results 1, 2, 4, 5,
         * 8, 9 and 10 stop the action, 3 and 6 carry out the pending actionType, 7 is silent, and
         * anything else shows a verification-failed toast.
         */
        @Override
        public void onResult(final int result) {
            switch (result) {
                case 1:
                    //未认证
                    showToast("认证后即可与ta联系");
                    // Account type 0 only gets the toast; other types are also sent to enterprise
                    // certification.
                    if (UserPrefs.getInstance().getType() == 0) {
                        return;
                    }
                    startActivity(new Intent(PersonDetailActivity.this, EnterpriseAuthActivity.class));
                    break;
                case 2:
                    //认证中
                    showToast("认证中，请认证成功后再试");
                    break;
                case 4:
                    //未付费
                    useCoinDialog.showSafely();
                    break;
                case 5:
                    //无会员
                    becomeVipPopup.showPopup();
                    break;
                case 8: {
                    AlertHelper alertHelper = new AlertHelper.AlertBuilder()
                            .setTitle("您的简历为隐藏状态，需开启才能进行此操作")
                            .setNegativeText("取消")
                            .setPositiveText("开启")
                            .build(PersonDetailActivity.this);

                    // Confirming reopens the resume through craftsmanDeletePresenter with argument
                    // 0, and ProgressListener reports the outcome.
                    alertHelper.setListener(() -> deleteWork(PersonDetailActivity.this));
                    alertHelper.showSafely();
                    break;
                }
                case 9:
                    showToast("请完善简历");
                    startActivity(new Intent(getBaseContext(), MyResumeActivity.class));
                    break;
                case 10:
                    showToast("请至少发布一个在线职位");
                    startActivity(new Intent(getBaseContext(), JobManagerActivity.class));
                    break;
                case 3:
                case 6:
                    // The contact details come from craftsmanDetail, so nothing happens before it
                    // loads.
                    if (craftsmanDetail == null) {
                        break;
                    }
                    switch (actionType) {
                        case 1:
                        case 3:
                            //拨打电话
                            AlertHelper alertHelper = new AlertHelper.AlertBuilder()
                                    .setTitle(craftsmanDetail.resume.mobile)
                                    .setNegativeText("取消")
                                    .setPositiveText("拨打")
                                    .build(PersonDetailActivity.this);
                            alertHelper.setListener(this::callMobile);
                            alertHelper.showSafely();
                            break;
                        case 2:
                        case 4:
                            //发起聊天请求。
                            startChat();
                            break;
                        case 0:
                            //邀请面试
                            faceInterviewPopup.requestFirstPage();
                            break;
                    }
                    break;
                case 7:
                    break;
                default:
                    showToast("验证失败");
                    break;
            }
        }

        private void callMobile() {
            FilterOptions.getInstance().callPhone(craftsmanDetail.resume.mobile);
        }

        /**
         * Forwards to the activity's own deleteWork, since this inner method has the same name.
         */
        private void deleteWork(PersonDetailActivity personDetailActivity) {
            personDetailActivity.deleteWork();
        }
    }

    /**
     * Action Bottom 的点击事件（判断Step）
     */
    private class ActionClickListener implements View.OnClickListener {
        /**
         * Fixed code for the button this listener is attached to.
         */
        private int action;


        public ActionClickListener(int action) {
            this.action = action;
        }

        @Override
        public void onClick(View view) {
            // Set before the request so that CheckListener and ApplyListener see this button's
            // code when the answer arrives.
            actionType = action;
            switch (action) {
                case 0:
                    checkStepRequest.checkStepThree(personId);
                    break;
                case 1:
                case 2:
                    checkStepRequest.checkStepOne(personId);
                    break;
                case 3:
                case 4:
                    checkStepRequest.checkStepTwo(personId);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 根据 AppBar 折叠程度切换标题栏和 Tab 样式
     */
    private class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // verticalOffset runs from 0 down to minus the scroll range, e.g. -150 with a range of
            // 300 gives alpha 0.5 and a toolbar alpha of 127.
            float alpha = Math.abs(verticalOffset * 1f) / appBarLayout.getTotalScrollRange();
            toolbar.setBackgroundColor(Color.argb((int) (alpha * 255), 32, 32, 32));
            // Fully collapsed once the offset's magnitude reaches the range; the tabs then turn
            // dark with white text, and otherwise white with dark text.
            if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                //完全折叠
                tabLayout.setBackgroundColor(getResources().getColor(R.color.theme_black));
                tabLayout.setTabTextColors(getResources().getColor(R.color.white), getResources().getColor(R.color.white));

                // On one's own profile the collapsed follow label is never shown.
                if (personId == UserPrefs.getInstance().getId()) {
                    return;
                }
                concern.setVisibility(View.VISIBLE);
            } else {
                tabLayout.setBackgroundColor(getResources().getColor(R.color.white));
                tabLayout.setTabTextColors(getResources().getColor(R.color.theme_black), getResources().getColor(R.color.theme_black));

                if (personId == UserPrefs.getInstance().getId()) {
                    return;
                }
                concern.setVisibility(View.GONE);
            }
        }
    }

    private void deleteWork() {
        craftsmanDeletePresenter.deleteWork(0);
    }

    private class ProgressListener implements ProgressCallbacks.Listener {
        @Override
        public void onProgressChanged(int event, int welfare) {
            // Event 0 means the resume was reopened; any other value reports failure.
            if (event == 0) {
                showToast("已开启");
            } else {
                showToast("开启失败");
            }
        }
    }

    private void share() {
        // Sharing needs the loaded nickname, icon and account_id.
        if (craftsmanDetail == null) {
            return;
        }
        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.setListener(new ShareDialog.ShareListener() {
            @Override
            public void onComplete(Platform platform) {
                // Weibo shares an image resource with the bundled QR drawable and a description;
                // every other platform shares a link titled with the nickname.
                switch (platform) {
                    case WEIBO:
                        String TEST_IMAGE_URL = "https://share.example/api/v3/share/sharet?resume_id=" + craftsmanDetail.resume.account_id;
                        ShareManager.getInstance().shareImageResource(PersonDetailActivity.this, TEST_IMAGE_URL, "", craftsmanDetail.resume.nickname + "的简历，来自星辰求职APP，扫描下方二维码下载", R.drawable.iv_qr_code, "", platform);
                        break;
                    default:
                        String TEST_IMAGE_URL1 = "https://share.example/api/v3/share/sharet?resume_id=" + craftsmanDetail.resume.account_id;
                        // A null or empty icon falls back to the app icon decoded from resources.
                        if (craftsmanDetail.resume.icon != null && !craftsmanDetail.resume.icon.equals("")) {
                            ShareManager.getInstance().shareImageUrl(PersonDetailActivity.this, TEST_IMAGE_URL1, craftsmanDetail.resume.nickname + "的简历", craftsmanDetail.resume.icon, "下载星辰求职APP与ta联系", platform);
                        } else {
                            Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon);
                            ShareManager.getInstance().shareWithBitmap(PersonDetailActivity.this, TEST_IMAGE_URL1, craftsmanDetail.resume.nickname + "的简历", bmp, "下载星辰求职APP与ta联系", platform);
                        }
                        break;
                }
            }
        });
        shareDialog.showSafely();
    }

    /**
     * 根据剩余邀请次数更新邀面试按钮。
     */
    private void updateInviteButton() {
        // send is the number of invitations left, e.g. 1 keeps the button enabled with the invite
        // label and 0 disables it and shows the invited label.
        if (craftsmanDetail.send > 0) {
            enterpriseInvite.setEnabled(true);
            ((ImageView) enterpriseInvite.getChildAt(0)).setImageResource(R.mipmap.btn_people_interview);
            ((TextView) enterpriseInvite.getChildAt(1)).setTextColor(getResources().getColor(R.color.color_202020));
            ((TextView) enterpriseInvite.getChildAt(1)).setText("邀面试");

        } else {
            enterpriseInvite.setEnabled(false);
            ((ImageView) enterpriseInvite.getChildAt(0)).setImageResource(R.mipmap.btn_people_interview_desabled);
            ((TextView) enterpriseInvite.getChildAt(1)).setTextColor(getResources().getColor(R.color.color_b5b5b5));
            ((TextView) enterpriseInvite.getChildAt(1)).setText("已邀请");
        }
    }

    /**
     * 企业邀面试功能事件
     * 1，取我的职位列表（在线）
     * 2，邀请面试功能事件
     * 3，邀面试返回事件
     */
    private class InterviewListener implements FaceInterviewPopup.FaceInterviewListener {

        @Override
        public void onRequested() {
            // Shows loading while the viewer's online jobs are fetched.
            showLoading(true);
        }

        @Override
        public void onListLoaded(int total) {
            hideLoading(true);
            // total is the number of online jobs; with none the viewer is told to post one and
            // sent to job management.
            if (total > 0) {

                faceInterviewPopup.showPopup();
            } else {
                showToast("请至少发布一个在线职位");
                startActivity(new Intent(getBaseContext(), JobManagerActivity.class));
            }

        }

        @Override
        public void onInterviewTimeSelected(final PositionBean positionBean, final long interviewTime) {
            // Asks for confirmation, naming the chosen job, before the invitation is sent.
            AlertHelper alertDialog = new AlertHelper.AlertBuilder()
                    .setTitle("确定邀请ta面试" + positionBean.names + "职位?")
                    .setNegativeText("取消")
                    .setPositiveText("确定").
                            build(PersonDetailActivity.this);
            alertDialog.setListener(() -> applyInterview(positionBean, interviewTime));
            alertDialog.showSafely();
        }

        /**
         * 发起面试邀请。
         *
         * @param positionBean 面试的职位
         * @param interviewTime 面试的时间
         */
        private void applyInterview(final PositionBean positionBean, final long interviewTime) {
            // Goes through applyJob, so the time is divided by 1000 before sending.
            applyJob(positionBean.id, interviewTime);
        }
    }

    // Reloads dynamics for this person with a caller-chosen second argument, where loadDetail
    // passes 0; results go to DynamicsLoadedListener.
    public void searchJobs(int jobId) {
        jobSearchPresenter.searchJobs(personId, jobId);
    }
    /**
     * 邀请面试接口请求返回事件
     */
    private class AckListener implements AckCallback.Listener {
        @Override
        public void onResult(int result) {
            // On success the local count drops by one, e.g. 2 becomes 1 and a toast says one
            // invite is left; 1 becomes 0, so no toast and the button is disabled.
            if (result == 0) {
                faceInterviewPopup.dismissPopup();
                craftsmanDetail.send--;
                if(craftsmanDetail.send > 0){
                    showToast("已邀请，还可邀请此求职者" + craftsmanDetail.send+"次");
                }
                updateInviteButton();
            }else {
                showToast("邀请失败");
            }
        }
    }

    /**
     * 设置不合适的返回事件
     */
    private class UnfitListener implements SelectionCallbacks.SelectionListener {
        @Override
        public void onIndexSelected(int index) {
            // Sets RESULT_RECEIVE_DElETE with the row position and finishes directly, bypassing
            // finishWithResult, so this is the result the caller receives.
            if (index == 0) {
                int position = getIntent().getIntExtra("position", -1);
                setResult(MessageCode.RESULT_RECEIVE_DElETE, new Intent().putExtra("position", position));
                showToast("已设置为不合适");
                finish();
            } else {
                showToast("设置失败");
            }
        }
    }

    private void deleteItem() {
        // Marks the received resume sendId, which showNotFitDialog has already checked is not -1.
        deleteItemPresenter.deleteItem(sendId);
    }

}
