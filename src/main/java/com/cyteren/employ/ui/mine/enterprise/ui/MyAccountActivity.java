/*
 * Shows the account's coin balance and lets the user buy a coin pack with Alipay or WeChat Pay, or
 * share an invite. A fixed list of packs fills a two-column grid, and the adapter reports each
 * choice into selectedPrice and selectedBeans, which pay() later sends to PayPresenter. The
 * activity is the listener for both presenters. onResult shows the balance, while
 * onResultWithFailure and onResultWithError pass order data to ShareManager to pay. A successful
 * payment, or any posted IntValueHolder event, reloads the company status so the balance
 * refreshes. initListeners uses the presenter built in initData, so it depends on that call order.
 */
package com.cyteren.employ.ui.mine.enterprise.ui;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyteren.employ.R;
import com.cyteren.employ.bean.AccountBean;
import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.bean.FirmMyBean;
import com.cyteren.employ.bean.PayAliBean;
import com.cyteren.employ.bean.PayWeChatBean;
import com.cyteren.employ.dialog.ShareDialog;
import com.cyteren.employ.popup.PayPopup;
import com.cyteren.employ.share.Platform;
import com.cyteren.employ.share.ShareCallback;
import com.cyteren.employ.share.ShareManager;
import com.cyteren.employ.ui.base.BaseActivity;
import com.cyteren.employ.ui.message.callback.EntityCallbacks;
import com.cyteren.employ.ui.message.model.IntValueHolder;
import com.cyteren.employ.ui.message.presenter.PayPresenter;
import com.cyteren.employ.ui.mine.enterprise.model.BaseResultCallbacks;
import com.cyteren.employ.ui.mine.enterprise.adapter.MyAccountPriceAdapter;
import com.cyteren.employ.ui.mine.enterprise.presenter.CompanyStatusPresenter;
import com.cyteren.employ.ui.setting.UserAgreementActivity;
import com.cyteren.employ.util.DensityUtil;
import com.cyteren.employ.util.GridSpacingItemDecoration;
import com.cyteren.employ.util.StatusBarUtil;
import com.cyteren.employ.util.UserPrefs;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 企业中心—我的美贝
 */

public class MyAccountActivity extends BaseActivity implements EntityCallbacks.EntityResultListener, BaseResultCallbacks.BaseResultListener {

    @BindView(R.id.rv_account)
    RecyclerView rvAccount;
    @BindView(R.id.t_buy)
    TextView tBuy;
    @BindView(R.id.tv_coin)
    TextView tvCoin;
    @BindView(R.id.t_share)
    TextView t_share;
    @BindView(R.id.tv_agreement)
    TextView tv_agreement;
    @BindView(R.id.t_account_info)
    TextView t_account_info;

    /**
     * Pack options shown in the grid, built in display order in initView.
     */
    private ArrayList<AccountBean> accountList;
    private MyAccountPriceAdapter priceAdapter;
    /**
     * Written only by the adapter's price listener; until the user picks a pack they stay null and
     * 0, and pay() sends whatever they hold.
     */
    public String selectedPrice;
    public int selectedBeans;
    private PayPresenter payPresenter;
    private CompanyStatusPresenter accountPresenter;
    private FirmMyBean firmInfo;
    /**
     * Read once from UserPrefs in initData; it picks the account info text and which share wording
     * is used.
     */
    private int userType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_account;
    }

    @Override
    protected void initData(Bundle extras) {
        StatusBarUtil.setTranslucentForView(this, 0, null);
        StatusBarUtil.setStatusBarLightMode(this);
        // Registered here and unregistered in onDestroy, so coinsCountEvent receives posts only
        // while the activity is alive.
        EventBus.getDefault().register(this);
        userType = UserPrefs.getInstance().getType();
        accountPresenter = new CompanyStatusPresenter(this, this);
        payPresenter = new PayPresenter(this, this);
    }

    @Override
    protected void initView() {
        accountList = new ArrayList<>();
        // Each fixed pack carries its label, price in yuan and coin count; for example 30 coins
        // cost 178.
        accountList.add(new AccountBean("10美贝(￥60)", 60, 10));
        accountList.add(new AccountBean("30美贝(￥178)", 178, 30));
        accountList.add(new AccountBean("100美贝(￥588)", 588, 100));
        accountList.add(new AccountBean("150美贝(￥848)", 848, 150));
        accountList.add(new AccountBean("200美贝(￥1098)", 1098, 200));
        accountList.add(new AccountBean("300美贝(￥1648)", 1648, 300));
        // The last entry uses the one-argument constructor and has no fixed price or count.
        accountList.add(new AccountBean("自定义美贝"));
        priceAdapter = new MyAccountPriceAdapter(this, accountList);
        // The adapter reports price as a string; for example "178" with 30 coins makes the button
        // read 购买美贝(￥178) and sets the values pay() will use.
        priceAdapter.setListener(new MyAccountPriceAdapter.OnPriceChangeListener() {
            @Override
            public void onPriceChanged(String price, int beans) {
                selectedPrice = price;
                selectedBeans = beans;
                tBuy.setText("购买美贝(￥" + price + ")");
            }
        });
        rvAccount.setLayoutManager(new GridLayoutManager(this, 2));
        // Spacing of 20dp is converted to pixels for this screen and applied across the 2 columns
        // to match the layout manager's span.
        rvAccount.addItemDecoration(new GridSpacingItemDecoration(
            2,
            DensityUtil.dpToPx(this, 20.0F),
            true
        ));
        rvAccount.setAdapter(priceAdapter);
    }

    @Override
    protected void initListeners() {
        // user type 0 is a craftsman account, anything else an enterprise account
        t_account_info.setText(userType == 0 ? getResources().getString(R.string.t_craftsman_account_info) : getResources().getString(R.string.t_enterprise_account_info));
        tv_agreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        tv_agreement.getPaint().setAntiAlias(true);//抗锯齿
        // Starts the first balance load; the result arrives in onResult.
        accountPresenter.loadCompanyStatus();
    }

    /**
     * One handler serves all five bound views, told apart by view id.
     */
    @OnClick({R.id.iv_back, R.id.t_buy, R.id.t_share, R.id.tv_agreement,R.id.btn_vip})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.t_buy:
                showPayMenu();
                break;
            case R.id.t_share:
                share();
                break;
            case R.id.tv_agreement:
                intent = new Intent(this, UserAgreementActivity.class);
                // Opens the agreement screen with code 1 and the title it should show.
                intent.putExtra("agreementCode", 1);
                intent.putExtra("agreementMessage", "星辰会员与美贝服务协议");
                startActivity(intent);
                break;
            case R.id.btn_vip:
                intent = new Intent(this, MyVipActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * The text depends on userType: 0 shares job-seeker wording, anything else recruiter wording.
     * Weibo gets the QR code drawable as an image with no link text, and other platforms get the
     * link with the app icon bitmap.
     */
    private void share() {
        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.setListener(new ShareDialog.ShareListener() {
            @Override
            public void onComplete(Platform platform) {
                if (userType == 0) {
                    if (platform == Platform.WEIBO) {
                        ShareManager.getInstance().shareImageResource(MyAccountActivity.this, "https://admin.jobs.example/index.php/share/invite", "", "我正在星辰招聘找工作，这里有美业最全的职位！点击下方二维码下载星辰招聘APP", R.drawable.iv_qr_code, "星辰招聘-美业人自己的人才服务社区", platform);
                    } else {
                        ShareManager.getInstance().shareWithBitmap(MyAccountActivity.this, "https://admin.jobs.example/index.php/share/invite", "我正在星辰招聘找工作，这里有美业最全的职位！", BitmapFactory.decodeResource(MyAccountActivity.this.getResources(), R.mipmap.app_icon), "星辰招聘-美业人自己的人才服务社区", platform);
                    }
                } else {
                    if (platform == Platform.WEIBO) {
                        ShareManager.getInstance().shareImageResource(MyAccountActivity.this, "https://admin.jobs.example/index.php/share/invite", "", "我正在星辰招聘招聘员工，这里有美业最全的职位！点击下方二维码下载星辰招聘APP", R.drawable.iv_qr_code, "星辰招聘-美业人自己的人才服务社区", platform);
                    } else {
                        ShareManager.getInstance().shareWithBitmap(MyAccountActivity.this, "https://admin.jobs.example/index.php/share/invite", "我正在星辰招聘招聘员工，这里有美业最全的职位！", BitmapFactory.decodeResource(MyAccountActivity.this.getResources(), R.mipmap.app_icon), "星辰招聘-美业人自己的人才服务社区", platform);
                    }
                }
            }
        });
        shareDialog.showSafely();
    }

    /**
     * Builds a PayPopup around the buy button; the platform the user selects is passed to pay().
     */
    private void showPayMenu() {
        PayPopup payTypePopup = new PayPopup(this, tBuy);
        payTypePopup.setListener(new PayPopup.PayTypeListener() {
            @Override
            public void onPayTypeSelected(Platform platform) {
                pay(platform);
            }
        });
    }

    /**
     * Only ALI_PAY and WEIXIN_PAY create an order, and any other platform does nothing. Both send
     * the chosen price, a description such as 购买30美贝, the coin count and userType.
     */
    private void pay(Platform platform) {
        if (platform == Platform.ALI_PAY) {
            payPresenter.createAliPayOrder(platform, selectedPrice, 0, "购买" + selectedBeans + "美贝", selectedBeans, userType);
        }
        if (platform == Platform.WEIXIN_PAY) {
            payPresenter.createWeChatPayOrder(platform, selectedPrice, 0, "购买" + selectedBeans + "美贝", selectedBeans, userType);
        }
    }

    /**
     * Expects result.data to be a FirmMyBean; its coin field is shown as text.
     */
    @Override
    public void onResult(BaseResult<Object> result) {
        this.firmInfo = (FirmMyBean) result.data;
        tvCoin.setText(firmInfo.coin + "");
    }

    /**
     * Casts result.data to PayWeChatBean and starts WeChat payment; on success it shows a toast
     * and reloads status so the new balance appears.
     */
    @Override
    public void onResultWithFailure(BaseResult<Object> result, final Platform platform) {
        PayWeChatBean data = (PayWeChatBean) result.data;
        ShareManager.getInstance().payWeChat(data, new ShareCallback() {
            @Override
            public void onSuccess(String message) {
                Toast.makeText(MyAccountActivity.this, "微信支付成功！", Toast.LENGTH_SHORT).show();
                accountPresenter.loadCompanyStatus();
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
            }
        });
    }

    /**
     * Casts result.data to PayAliBean and passes its order to Alipay; on success it shows a toast
     * and reloads the balance.
     */
    @Override
    public void onResultWithError(BaseResult<Object> result, Platform platform) {
        PayAliBean data = (PayAliBean) result.data;
        ShareManager.getInstance().payAlipay(this, data.getOrder(), new ShareCallback() {
            @Override
            public void onSuccess(String message) {
                Toast.makeText(MyAccountActivity.this, "支付宝支付成功！", Toast.LENGTH_SHORT).show();
                accountPresenter.loadCompanyStatus();
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
            }
        });
    }

    @Override
    public void onErrorReceived(Platform platform) {
    }

    @Override
    public void onSuccess() {

    }

    /**
     * Any IntValueHolder post reloads the balance on the main thread; the held value is not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void coinsCountEvent(IntValueHolder holder) {
        accountPresenter.loadCompanyStatus();
    }

    /**
     * Unregisters before the superclass teardown, pairing the register in initData.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
