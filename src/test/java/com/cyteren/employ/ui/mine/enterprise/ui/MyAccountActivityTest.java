/*
 * Exercises MyAccountActivity, the coin balance screen, for both roles. The tests buy packages
 * with WeChat Pay and earn coins by sharing, with PlatformApps answering as WeChat does and
 * Robolectric result intents playing the Weibo app. The payment and share rewards go through
 * StandInServer, and each expected balance is awaited with Host.until, because it changes only
 * after the server answers. WeChat is installed before every test; Weibo only where a test shares
 * there.
 */
package com.cyteren.employ.ui.mine.enterprise.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyteren.employ.Host;
import com.cyteren.employ.R;
import com.cyteren.employ.Session;
import com.cyteren.employ.WBShareActivity;
import com.cyteren.employ.server.StandInServer;
import com.cyteren.employ.share.PlatformApps;
import com.cyteren.employ.wxapi.WXEntryActivity;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My 美贝: the balance, buying a package, share-to-earn through WeChat and Weibo, and the way to VIP. */
@RunWith(RobolectricTestRunner.class)
public class MyAccountActivityTest {
    /**
     * Passed to PlatformApps.payByWeChat so the payment is confirmed on the same server the screen
     * talks to.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // The share sheet and the pay popup need WeChat to look installed, so every test starts
        // with it.
        PlatformApps.installWeChat();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The screen once the balance has come and the packages are laid out. */
    private static ActivityController<MyAccountActivity> open() {
        ActivityController<MyAccountActivity> controller = Robolectric.buildActivity(MyAccountActivity.class).setup();
        RecyclerView packages = controller.get().findViewById(R.id.rv_account);
        // The screen is ready when the default package's price is on the buy button and all seven
        // rows are laid out; the custom-amount test taps row 6.
        Host.until(() -> text(controller.get(), R.id.t_buy).equals("购买美贝(￥60)") && packages.getChildCount() == 7);
        return controller;
    }

    /** Taps the platform in the share sheet and WeChat answers that the share is done. */
    private static Intent shareByWeChat(Dialog sheet, int platform) {
        Session.tap(sheet.findViewById(platform));
        // The request is fetched after the tap, because that tap is what sends it to WeChat.
        Intent request = PlatformApps.weChatRequest(ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX);
        SendMessageToWX.Resp done = new SendMessageToWX.Resp();
        done.errCode = BaseResp.ErrCode.ERR_OK;
        // An ERR_OK response delivered through WXEntryActivity is what grants the share reward.
        PlatformApps.answer(request, done, WXEntryActivity.class);
        // The request is returned so the caller can check which WeChat scene and page were sent.
        return request;
    }

    @Test
    public void craftsmanBuysAPackageByWeChatPayAndSharesForOneMore() {
        // Role 0, the craftsman, sees the craftsman account text asserted below.
        Session.login("13700000001", 0);
        ActivityController<MyAccountActivity> controller = open();
        MyAccountActivity screen = controller.get();
        assertEquals("0", text(screen, R.id.tv_coin));
        assertEquals(screen.getString(R.string.t_craftsman_account_info), text(screen, R.id.t_account_info));

        RecyclerView packages = screen.findViewById(R.id.rv_account);
        Session.tap(packages.findViewHolderForAdapterPosition(1).itemView);
        // Selecting package 1 changes the price on the buy button at once.
        assertEquals("购买美贝(￥178)", text(screen, R.id.t_buy));
        Session.tap(screen.findViewById(R.id.t_buy));
        Session.tap(Session.popup().findViewById(R.id.ll_weichat_pay));
        PlatformApps.payByWeChat(server);
        // 30 coins arrive only after the server confirms the WeChat payment.
        Host.until(() -> text(screen, R.id.tv_coin).equals("30"));
        assertEquals("微信支付成功！", ShadowToast.getTextOfLatestToast());

        Session.tap(screen.findViewById(R.id.t_share));
        Dialog sheet = ShadowDialog.getLatestDialog();
        Intent shared = shareByWeChat(sheet, R.id.ll_weichat);
        // The friend-chat entry shares to a chat session, while the moments entry shares to the
        // timeline.
        assertEquals(SendMessageToWX.Req.WXSceneSession, shared.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        assertEquals("https://admin.jobs.example/index.php/share/invite", shared.getStringExtra("_wxwebpageobject_webpageUrl"));
        // One share adds one coin, 30 to 31.
        Host.until(() -> text(screen, R.id.tv_coin).equals("31"));
        assertEquals("分享成功，获得1美贝", ShadowToast.getTextOfLatestToast());
        sheet.dismiss();

        Session.tap(screen.findViewById(R.id.btn_vip));
        // The VIP button leads to MyVipActivity, read through PlatformApps.started().
        assertEquals(MyVipActivity.class.getName(), PlatformApps.started().getComponent().getClassName());
        controller.pause().stop().destroy();
    }

    @Test
    public void enterpriseEarnsOneCoinADayByMomentsAndWeibo() {
        Session.login("13700000002", 1);
        PlatformApps.installWeibo();
        ActivityController<MyAccountActivity> controller = open();
        MyAccountActivity screen = controller.get();
        // Role 1 sees the enterprise version of the account text.
        assertEquals(screen.getString(R.string.t_enterprise_account_info), text(screen, R.id.t_account_info));

        Session.tap(screen.findViewById(R.id.t_share));
        Dialog sheet = ShadowDialog.getLatestDialog();
        Intent moments = shareByWeChat(sheet, R.id.ll_weichat_circle);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, moments.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        // Starting from 0, the moments share earns the day's single coin.
        Host.until(() -> text(screen, R.id.tv_coin).equals("1"));
        assertEquals("分享成功，获得1美贝", ShadowToast.getTextOfLatestToast());

        // Weibo: the app's WBShareActivity hands the share to the Weibo app, which answers that it is done
        Session.tap(sheet.findViewById(R.id.ll_weibo));
        Intent weiboShare = PlatformApps.started();
        assertEquals(WBShareActivity.class.getName(), weiboShare.getComponent().getClassName());
        // The WBShareActivity is built with the intent the tap started, as the system would start
        // it.
        ActivityController<WBShareActivity> weibo = Robolectric.buildActivity(WBShareActivity.class, weiboShare).setup();
        // WBShareActivity passes the share on to the Weibo app with startActivityForResult; the
        // result comes back below.
        ShadowActivity.IntentForResult toWeibo = shadowOf(weibo.get()).getNextStartedActivityForResult();
        assertEquals(WbSdk.WEIBO_PACKAGE, toWeibo.intent.getPackage());
        assertTrue(toWeibo.intent.getStringExtra(Intent.EXTRA_TEXT).contains("index.php/share/invite"));
        // An error code of 0 in the result is Weibo's success.
        shadowOf(weibo.get()).receiveResult(toWeibo.intent, Activity.RESULT_OK,
                new Intent().putExtra(WbShareHandler.RESP_ERRCODE, 0));
        Host.until(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        // The Weibo share succeeds but the balance stays 1, because the day's coin was already
        // earned by the moments share.
        assertEquals("1", text(screen, R.id.tv_coin));
        weibo.pause().stop().destroy();
        controller.pause().stop().destroy();
    }

    @Test
    public void aCustomAmountCostsSixEachAndIsWhatThePaymentAdds() {
        Session.login("13700000003", 1);
        ActivityController<MyAccountActivity> controller = open();
        MyAccountActivity screen = controller.get();
        RecyclerView packages = screen.findViewById(R.id.rv_account);
        // The seventh row is the custom amount, and selecting it shows its input field.
        Session.tap(packages.findViewHolderForAdapterPosition(6).itemView);
        EditText amount = packages.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.et_content);
        assertEquals(View.VISIBLE, amount.getVisibility());
        amount.setText("5");
        // Each custom coin costs ￥6, so 5 coins show ￥30.
        assertEquals("购买美贝(￥30)", text(screen, R.id.t_buy));

        Session.tap(screen.findViewById(R.id.t_buy));
        Session.tap(Session.popup().findViewById(R.id.ll_weichat_pay));
        PlatformApps.payByWeChat(server);
        // The payment adds the typed amount, 5, to the balance, which starts at 0.
        Host.until(() -> text(screen, R.id.tv_coin).equals("5"));
        controller.pause().stop().destroy();
    }
}
