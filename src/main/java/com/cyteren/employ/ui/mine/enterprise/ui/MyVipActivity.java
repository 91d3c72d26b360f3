/*
 * Shows the VIP page: a three-column grid of privilege cards chosen by user type, the remaining
 * membership days with the expiry date, and a list of plans to buy. Tapping a plan opens a
 * payment-channel popup, and payForVip asks PayPresenter to create an Alipay or WeChat order. The
 * prepared order comes back through the EntityResultListener methods, which pass it to
 * ShareManager for payment. A successful payment calls refreshVipState, and its result in
 * VipInfoCallback refills the days, the expiry and the plan list.
 */
package com.cyteren.employ.ui.mine.enterprise.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyteren.employ.R;
import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.bean.MyVipBean;
import com.cyteren.employ.bean.PayAliBean;
import com.cyteren.employ.bean.PayWeChatBean;
import com.cyteren.employ.bean.VipInfoBean;
import com.cyteren.employ.popup.PayPopup;
import com.cyteren.employ.share.Platform;
import com.cyteren.employ.share.ShareCallback;
import com.cyteren.employ.share.ShareManager;
import com.cyteren.employ.ui.base.BaseActivity;
import com.cyteren.employ.ui.message.callback.EntityCallbacks;
import com.cyteren.employ.ui.message.presenter.PayPresenter;
import com.cyteren.employ.ui.mine.craftsman.data.VipPrivileges;
import com.cyteren.employ.ui.mine.craftsman.contract.VipInfoCallbacks;
import com.cyteren.employ.ui.mine.craftsman.presenter.VipPresenter;
import com.cyteren.employ.ui.mine.enterprise.adapter.MyVipPriceAdapter;
import com.cyteren.employ.ui.mine.enterprise.adapter.VipItemAdapter;
import com.cyteren.employ.ui.setting.UserAgreementActivity;
import com.cyteren.employ.util.StatusBarUtil;
import com.cyteren.employ.util.TextFormatter;
import com.cyteren.employ.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;

public class MyVipActivity extends BaseActivity implements EntityCallbacks.EntityResultListener {

    @BindView(R.id.t_day_title)
    TextView tDayTitle;
    @BindView(R.id.t_over_time)
    TextView tOverTime;
    @BindView(R.id.rv_vip)
    RecyclerView rv_vip;
    @BindView(R.id.rv_vip_list)
    RecyclerView rvVipList;
    @BindView(R.id.t_time)
    TextView tTime;
    @BindView(R.id.tv_agreement)
    TextView tv_agreement;
    @BindView(R.id.rl_vip_bg)
    RelativeLayout rlVipBg;

    private VipItemAdapter vipAdapter;
    private MyVipPriceAdapter priceAdapter;
    private ArrayList<MyVipBean> vipList;
    private ArrayList<VipInfoBean.VipPriceBean> vipPriceList;
    /**
     * Expiry as Unix time in seconds, as the day calculation shows; it stays 0 until the first VIP
     * info arrives.
     */
    private int vipRestTime;
    /**
     * Read once from UserPrefs. A value of 0 selects the standard cards and the loadVip request;
     * any other value selects the premium cards and loadVipPrivileges.
     */
    private int userType;
    private VipPresenter vipPresenter;
    private PayPresenter payManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_vip;
    }

    @Override
    protected void initView() {
        vipPresenter = new VipPresenter(new VipInfoCallback());
        // Order matters: userType must be read before loadVipCards picks a card set, and
        // initVipGrid must create vipList and vipAdapter before loadVipCards fills them.
        initUserType();
        initVipGrid();
        initPriceList();
        loadVipCards();
    }

    @OnClick({R.id.iv_back, R.id.tv_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_agreement:
                Intent intent = new Intent(this, UserAgreementActivity.class);
                // The agreement screen gets code 1 and a title string to choose what it shows.
                intent.putExtra("agreementCode", 1);
                intent.putExtra("agreementMessage", "星辰会员与星币服务协议");
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void initListeners() {
        //下划线
        tv_agreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        //消除锯齿
        tv_agreement.getPaint().setAntiAlias(true);
        // The anti-alias call has to follow setFlags, because setFlags replaces every paint flag
        // with underline alone. Then the first VIP info request goes out, and its result fills the
        // header and the plans.
        refreshVipState();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setTranslucentForView(this, 0, null);
        StatusBarUtil.setStatusBarLightMode(this);
        // This activity is passed for both arguments, and it implements
        // EntityCallbacks.EntityResultListener.
        payManager = new PayPresenter(this, this);
    }

    private void initPriceList() {
        vipPriceList = new ArrayList<>();
        // vipRestTime is still 0 here; the adapter receives the real expiry later through
        // setExpireTime.
        priceAdapter = new MyVipPriceAdapter(this, vipPriceList, vipRestTime);
        rvVipList.setLayoutManager(new LinearLayoutManager(this));
        // A buy tap reports the plan's position, which payForVip later uses to index vipPriceList.
        priceAdapter.setOnBuyClickListener(this::onPriceSelected);
        rvVipList.setNestedScrollingEnabled(false);
        rvVipList.setAdapter(priceAdapter);
    }

    private void loadVipCards() {
        if (userType == 0) {
            // Cards are appended, not replaced, so the grid shows whatever vipList already held
            // plus one privilege set.
            vipList.addAll(VipPrivileges.getStandardPrivileges());
        } else {
            vipList.addAll(VipPrivileges.getPremiumPrivileges());
        }
        vipAdapter.notifyDataSetChanged();
    }

    private void initVipGrid() {
        vipList = new ArrayList<>();
        vipAdapter = new VipItemAdapter(this, vipList);
        rv_vip.setLayoutManager(new GridLayoutManager(this, 3));
        // Every card opens MyAccountActivity, whichever position was tapped.
        vipAdapter.setOnVipClickListener(this::openAccount);
        rv_vip.setNestedScrollingEnabled(false);
        rv_vip.setAdapter(vipAdapter);
    }

    private void initUserType() {
        userType = UserPrefs.getInstance().getType();
    }

    private void openAccount(int position) {
        startActivity(new Intent(this, MyAccountActivity.class));
    }

    private void onPriceSelected(int position) {
        showPayChannel(position);
    }

    private void showPayChannel(int position) {
        // The popup is anchored on the plan list. The anonymous listener captures position, so the
        // chosen channel pays for the plan that was tapped.
        new PayPopup(this, rvVipList)
                .setListener(new PayPopup.PayTypeListener() {

                    @Override
                    public void onPayTypeSelected(Platform payType) {
                        payForVip(payType, position);
                    }
                });
    }

    private void payForVip(Platform payType, int position) {
        // The two checks are independent, and a platform other than ALI_PAY or WEIXIN_PAY creates
        // no order. Each request sends the chosen plan's price, id, name and coin_num together
        // with userType.
        if (payType == Platform.ALI_PAY) {
            payManager.createAliPayOrder(payType, vipPriceList.get(position).price,
                    vipPriceList.get(position).id, vipPriceList.get(position).name, vipPriceList.get(position).coin_num, userType);
        }
        if (payType == Platform.WEIXIN_PAY) {
            payManager.createWeChatPayOrder(payType, vipPriceList.get(position).price,
                    vipPriceList.get(position).id, vipPriceList.get(position).name, vipPriceList.get(position).coin_num, userType);
        }
    }

    @Override
    public void onErrorReceived(Platform platform) {
    }

    @Override
    public void onResultWithError(BaseResult<Object> result, Platform platform) {
        // This callback runs the Alipay path: result.data is cast to PayAliBean, and any other
        // payload type here throws ClassCastException.
        PayAliBean aliBean = (PayAliBean) result.data;
        ShareManager.getInstance().payAlipay(this, aliBean.getOrder(), new ShareCallback() {
            @Override
            public void onSuccess(String response) {
                // After a successful payment a toast is shown and the VIP state is reloaded, so
                // the new expiry and day count appear.
                Toast.makeText(MyVipActivity.this, "支付宝支付成功！", Toast.LENGTH_SHORT).show();
                refreshVipState();
            }

            @Override
            public void onFailure(String code, String msg) {

            }
        });
    }

    @Override
    public void onResultWithFailure(BaseResult<Object> result, Platform platform) {
        // Runs the WeChat path the same way, casting result.data to PayWeChatBean before passing
        // it to ShareManager.payWeChat.
        PayWeChatBean wechatBean = (PayWeChatBean) result.data;
        ShareManager.getInstance().payWeChat(wechatBean, new ShareCallback() {
            @Override
            public void onSuccess(String response) {
                Toast.makeText(MyVipActivity.this, "微信支付成功！", Toast.LENGTH_SHORT).show();
                refreshVipState();
            }

            @Override
            public void onFailure(String code, String msg) {

            }
        });
    }

    private void refreshVipState() {
        // Uses the same userType split as the cards; vipPresenter was built with VipInfoCallback
        // as its listener.
        if (userType == 0) {
            vipPresenter.loadVip();
        } else {
            vipPresenter.loadVipPrivileges();
        }
    }

    private class VipInfoCallback implements VipInfoCallbacks.Listener {

        @Override
        @SuppressLint("SetTextI18n")
        public void onVipInfoLoaded(VipInfoBean vipInfor) {
            // A null result is reported as a network error and leaves the screen unchanged.
            if (vipInfor == null) {
                showToast("网络连接异常");
                return;
            }

            VipInfoBean.IsVipBean value = vipInfor.is_vip;
            vipRestTime = value.vip_rest_time;
            int restTime = vipRestTime;
            // Seconds left divided by 86400 gives days: an expiry 129600 s from now yields 1.5,
            // which ceil rounds up to 2 days.
            float remainderTime = (restTime - System.currentTimeMillis() / 1000) / 86400f;

            int day = (int) Math.ceil(remainderTime);
            // Once the membership has expired, ceil gives 0 or less and the header keeps its
            // previous content. For example, -0.3 days becomes 0.
            if (day > 0) {
                rlVipBg.setBackgroundResource(day > 0 ? R.mipmap.bg_vip_golden : R.mipmap.bg_vip_silvery);
                tDayTitle.setText(day + "天");
                tOverTime.setText("有效期至" + TextFormatter.formatFullDate(String.valueOf(vipRestTime)));
            }
            List<VipInfoBean.VipPriceBean> prices = vipInfor.vip_price;
            // Plans are replaced, not appended, so repeated refreshes never duplicate them.
            vipPriceList.clear();
            vipPriceList.addAll(prices);
            //刷新适配器,通知价格列表有变化
            priceAdapter.setExpireTime(vipRestTime);
            priceAdapter.notifyDataSetChanged();
        }
    }
}
