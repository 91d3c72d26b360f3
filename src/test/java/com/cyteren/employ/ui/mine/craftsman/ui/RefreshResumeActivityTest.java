/*
 * Walks RefreshResumeActivity for a newly saved resume through three free refreshes, then through
 * paid refreshes, with coins granted straight on the server between taps. Each tap waits on the
 * counter or on a toast before the next tap, because every answer arrives asynchronously.
 */
package com.cyteren.employ.ui.mine.craftsman.ui;

import static com.cyteren.employ.Session.tap;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.cyteren.employ.Host;
import com.cyteren.employ.R;
import com.cyteren.employ.server.StandInServer;
import com.cyteren.employ.ui.mine.craftsman.Seekers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Refreshing the resume: the free refreshes go down by one each, then each costs 1 美贝, refused when too few. */
@RunWith(RobolectricTestRunner.class)
public class RefreshResumeActivityTest {

    @Test
    public void freeRefreshesThenOneCoinEach() throws Exception {
        StandInServer server = StandInServer.start();
        int id = Seekers.saved("13900000007", "小美", 11, 26, 5, 8, "广州市");
        ActivityController<RefreshResumeActivity> controller = Robolectric.buildActivity(RefreshResumeActivity.class).setup();
        RefreshResumeActivity screen = controller.get();
        TextView count = screen.findViewById(R.id.refreshCount);
        TextView refresh = screen.findViewById(R.id.refresh);
        // A newly saved resume starts with three free refreshes.
        Host.until(() -> count.getText().toString().equals("3"));
        assertEquals("刷新简历", refresh.getText().toString());
        // Each tap lowers the count by one, 3 to 2 to 1 to 0, and each shows the refreshed toast.
        for (String left : new String[]{"2", "1", "0"}) {
            tap(refresh);
            Host.until(() -> count.getText().toString().equals(left));
            assertEquals("已刷新", ShadowToast.getTextOfLatestToast());
        }
        // Once no free refreshes are left, the button switches to the one-coin label.
        assertEquals("使用1美贝刷新", refresh.getText().toString());

        // The balance is 0, so this paid refresh is refused.
        tap(refresh);
        Host.until(() -> "美贝不足，分享可得美贝".equals(ShadowToast.getTextOfLatestToast()));
        // One coin covers exactly one refresh: the next tap succeeds and the tap after it is
        // refused again at balance 0.
        server.grantCoins(id, 1);
        tap(refresh);
        // The latest toast before this tap is the refusal, so this wait passes only once the new
        // refresh has been answered.
        Host.until(() -> "已刷新".equals(ShadowToast.getTextOfLatestToast()));
        tap(refresh);
        // Likewise, the latest toast is now the success, so only a fresh refusal ends this wait.
        Host.until(() -> "美贝不足，分享可得美贝".equals(ShadowToast.getTextOfLatestToast()));
        controller.pause().stop().destroy();
    }
}
