package com.cyteren.employ.ui.mine.enterprise.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyteren.employ.Host;
import com.cyteren.employ.R;
import com.cyteren.employ.Session;
import com.cyteren.employ.server.StandInServer;
import com.cyteren.employ.share.PlatformApps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The VIP screen: each role's offer, buying through PayPopup, and VIP only once the payment is notified. */
@RunWith(RobolectricTestRunner.class)
public class MyVipActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    /** The screen once the VIP info has come, with its price rows laid out. */
    private static ActivityController<MyVipActivity> open() {
        // The wait covers position 2 being bound, not just three items existing, so callers can
        // read any price row at once.
        ActivityController<MyVipActivity> controller = Robolectric.buildActivity(MyVipActivity.class).setup();
        RecyclerView prices = controller.get().findViewById(R.id.rv_vip_list);
        Host.until(() -> prices.getAdapter().getItemCount() == 3 && prices.findViewHolderForAdapterPosition(2) != null);
        return controller;
    }

    private static View row(MyVipActivity screen, int position) {
        return ((RecyclerView) screen.findViewById(R.id.rv_vip_list)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Taps the row's buy button, then the payment way in PayPopup. */
    private static void buy(MyVipActivity screen, int position, int payWay) {
        // The payment popup only appears after the buy tap, so Session.popup is called second.
        Session.tap(row(screen, position).findViewById(R.id.tv_buy));
        Session.tap(Session.popup().findViewById(payWay));
    }

    @Test
    public void enterpriseBuysAYearByWeChatPayAndIsVipOnceThePaymentIsNotified() {
        Session.login("13900000001", 1);
        // WeChat is installed before buying here; the Alipay test installs nothing.
        PlatformApps.installWeChat();
        ActivityController<MyVipActivity> controller = open();
        MyVipActivity screen = controller.get();
        assertEquals("年度会员+240美贝", text(row(screen, 2), R.id.tv_info));
        assertEquals("1698", text(row(screen, 2), R.id.tv_price));
        assertEquals("购 买", text(row(screen, 2), R.id.tv_buy));
        // An empty day title is the non-VIP state that the payment has to change.
        assertEquals("", text(screen.getWindow().getDecorView(), R.id.t_day_title));

        buy(screen, 2, R.id.ll_weichat_pay);
        // PlatformApps.payByWeChat is given the server and returns the request handed to WeChat.
        // The screen then waits for the VIP state that the notified payment brings.
        Intent request = PlatformApps.payByWeChat(server);
        assertEquals("YOUR_WECHAT_APP_ID", request.getStringExtra("_wxapi_payreq_appid"));

        // The day title fills in only once the payment notice has been processed. The wait, not
        // the tap, marks when the account became VIP.
        Host.until(() -> text(screen.getWindow().getDecorView(), R.id.t_day_title).equals("365天"));
        assertEquals("微信支付成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(text(screen.getWindow().getDecorView(), R.id.t_over_time).startsWith("有效期至"));
        // The bought row's button now offers renewal instead of purchase.
        assertEquals("续 费", text(row(screen, 2), R.id.tv_buy));
        controller.pause().stop().destroy();

        // the year came with 240 美贝, which the account screen (a privilege card leads there) shows
        ActivityController<MyAccountActivity> account = Robolectric.buildActivity(MyAccountActivity.class).setup();
        // A new account screen reads the balance from the server, so 240 shows the coins were
        // credited along with the year.
        Host.until(() -> text(account.get().getWindow().getDecorView(), R.id.tv_coin).equals("240"));
        account.pause().stop().destroy();
    }

    @Test
    public void craftsmanGetsHisOwnOfferAndAnAlipayOrderThatAlipayLeavesUnpaidGivesNoVip() {
        Session.login("13900000002", 0);
        ActivityController<MyVipActivity> controller = open();
        MyVipActivity screen = controller.get();
        // Role 0 gets its own offer in row 0, different from role 1's row 2.
        assertEquals("月度会员+5美贝", text(row(screen, 0), R.id.tv_info));
        assertEquals("18", text(row(screen, 0), R.id.tv_price));

        buy(screen, 0, R.id.ll_aliPay);
        // the loading closes as the app hands the order to Alipay, whose unpaid answer the screen leaves unshown
        Host.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Settling lets any remaining queued work run, so a late success toast would still show up
        // before the check.
        Host.settle();
        assertNotEquals("支付宝支付成功！", ShadowToast.getTextOfLatestToast());
        controller.pause().stop().destroy();

        ActivityController<MyVipActivity> again = open();
        // A reopened screen reads the VIP state afresh. The empty title and the purchase label
        // show no VIP was granted.
        assertEquals("", text(again.get().getWindow().getDecorView(), R.id.t_day_title));
        assertEquals("购 买", text(row(again.get(), 0), R.id.tv_buy));
        again.pause().stop().destroy();
    }
}
