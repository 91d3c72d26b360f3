package com.cyteren.employ.ui.mine.enterprise.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.cyteren.employ.Host;
import com.cyteren.employ.R;
import com.cyteren.employ.Session;
import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.bean.PayWeChatBean;
import com.cyteren.employ.server.StandInServer;
import com.cyteren.employ.share.Platform;
import com.cyteren.employ.ui.message.callback.EntityCallbacks;
import com.cyteren.employ.ui.message.presenter.PayPresenter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** My orders: the paid ones, newest first under their month, and the month picked in DateWheelPopup. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {
    private StandInServer server;
    /**
     * Every result PayPresenter hands back lands here in arrival order, whether it is reported
     * with error or with failure. buyAndPay reads the newest one for its prepay id.
     */
    private final List<BaseResult<Object>> orders = new ArrayList<>();
    private final PayPresenter pay = new PayPresenter(null, new EntityCallbacks.EntityResultListener() {
        @Override
        public void onResultWithError(BaseResult<Object> result, Platform platform) {
            orders.add(result);
        }

        @Override
        public void onErrorReceived(Platform platform) {
            // A transport error means no order result, so the test fails at once rather than
            // waiting for a result that will not come.
            throw new AssertionError("no order");
        }

        @Override
        public void onResultWithFailure(BaseResult<Object> result, Platform platform) {
            orders.add(result);
        }
    });

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    /** Orders by WeChat Pay and pays it as WeChat's notice would. */
    private void buyAndPay(String price, int id, String name, int coins) {
        pay.createWeChatPayOrder(Platform.WEIXIN_PAY, price, id, name, coins, 1);
        // Example: on the first call the list is empty, so count is 1. The wait ends once one
        // result is in, and orders.get(0) supplies the prepay id that payNotice marks as paid.
        int count = orders.size() + 1;
        Host.until(() -> orders.size() == count);
        server.payNotice(((PayWeChatBean) orders.get(count - 1).data).getPrepayid());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Picks this year and the month (1 to 12) on the wheels and confirms. */
    private static void pickMonth(MyOrderActivity screen, int month) {
        Session.tap(screen.datePicker);
        View wheels = Session.popup();
        // The month wheel is indexed from 0, so month 3 turns it to position 2.
        Session.turn(wheels.findViewById(R.id.wp_month), month - 1);
        Session.tap(wheels.findViewById(R.id.tv_determine_distance));
    }

    @Test
    public void paidOrdersShowUnderTheirMonthAndTheMonthFilterPicksThem() {
        Session.login("13600000001", 1);
        buyAndPay("30", 0, "购买5美贝", 5);
        buyAndPay("198", 11, "月度会员", 20);
        pay.createAliPayOrder(Platform.ALI_PAY, "60", 0, "购买10美贝", 10, 1); // Alipay never says paid
        // The third result is awaited so the Alipay order exists before the screen loads, yet it
        // must not be listed.
        Host.until(() -> orders.size() == 3);

        ActivityController<MyOrderActivity> controller = Robolectric.buildActivity(MyOrderActivity.class).setup();
        MyOrderActivity screen = controller.get();
        // The three adapter items are one month header at position 0 and the two paid orders. The
        // wait also needs position 2 bound, since its view is read below.
        Host.until(() -> screen.recyclerView.getAdapter().getItemCount() == 3
                && screen.recyclerView.findViewHolderForAdapterPosition(2) != null);
        Calendar now = Calendar.getInstance();
        // %tm pads the month to two digits, so March gives "03月" in the header. The screen title
        // checked after a month pick uses the unpadded number instead.
        String month = String.format("%tY年%<tm月", now);
        assertEquals(month, text(screen.recyclerView.findViewHolderForAdapterPosition(0).itemView, R.id.titleTime));
        View newest = screen.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("月度会员", text(newest, R.id.payName));
        assertEquals("微信支付", text(newest, R.id.payType));
        // Amounts show with a leading dash in front of the price string given to the order.
        assertEquals("—198", text(newest, R.id.payCount));
        View older = screen.recyclerView.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("购买5美贝", text(older, R.id.payName));
        assertEquals("—30", text(older, R.id.payCount));

        int thisMonth = now.get(Calendar.MONTH) + 1;
        // thisMonth % 12 + 1 is the next month, wrapping December to January: 12 gives 1 and 5
        // gives 6. Only the month wheel turns, so the year stays the current one.
        pickMonth(screen, thisMonth % 12 + 1); // another month of this year: nothing paid then
        Host.until(() -> screen.noResult.getVisibility() == View.VISIBLE);
        assertEquals(0, screen.recyclerView.getAdapter().getItemCount());
        // The title joins the year with the plain month number, so June reads "…年6月" without
        // padding.
        assertEquals(now.get(Calendar.YEAR) + "年" + (thisMonth % 12 + 1) + "月", screen.titleTime.getText().toString());

        pickMonth(screen, thisMonth);
        Host.until(() -> screen.recyclerView.getAdapter().getItemCount() == 3);
        // Back on the current month, all three items return and the empty view is hidden again.
        assertEquals(View.GONE, screen.noResult.getVisibility());
        controller.pause().stop().destroy();
    }
}
