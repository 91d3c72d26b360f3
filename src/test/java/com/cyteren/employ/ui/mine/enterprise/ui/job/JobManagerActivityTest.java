/*
 * Checks the jobs screen: its online and offline tabs, and each online job's refresh counter,
 * which first spends a free refresh and then asks for 10 美贝 per refresh against the account
 * balance. Each test starts a server, authenticates a company and posts three jobs directly, so
 * the screen loads them from the server. list() finds a tab's fragment and waits until the
 * expected rows are both in the adapter and laid out, which the row readers need.
 */
package com.cyteren.employ.ui.mine.enterprise.ui.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cyteren.employ.Host;
import com.cyteren.employ.R;
import com.cyteren.employ.Session;
import com.cyteren.employ.bean.MessageCode;
import com.cyteren.employ.bean.PositionBean;
import com.cyteren.employ.server.StandInServer;
import com.cyteren.employ.ui.mine.enterprise.Companies;
import com.cyteren.employ.ui.mine.enterprise.adapter.JobManagerAdapter;
import com.cyteren.employ.ui.mine.enterprise.model.IndexActionCallbacks;
import com.cyteren.employ.ui.mine.enterprise.presenter.JobStatusPresenter;
import com.cyteren.employ.ui.mine.enterprise.ui.MyAccountActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Managing the company's jobs: the online and offline tabs, and refreshes (the free one, then 10 美贝 each). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class JobManagerActivityTest {
    private StandInServer server;
    /**
     * The company id returned by authenticated, used later to grant coins to this account.
     */
    private int company;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        company = Companies.authenticated(server, "13900006401", "美丽发型工作室");
        // Codes 11, 21 and 31 come back as 发型师, 美容师 and 美甲师; the second job has salary bounds 0
        // and 0.
        Companies.postJob(11, "广州市", 5, 8);
        Companies.postJob(21, "广州市", 0, 0);
        Companies.postJob(31, "广州市", 4, 6);
    }

    /** The list of the tab (0 online, 1 offline), once it has loaded the count of rows. */
    static RecyclerView list(JobManagerActivity screen, int tab, int rows) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            // Tabs are matched by the fragment's "position" argument, not by their order in the
            // fragment manager; a missing tab fails with an AssertionError.
            if (fragment.getArguments().getInt("position") == tab) {
                RecyclerView list = fragment.getView().findViewById(R.id.recycleView);
                // Both counts are awaited: the adapter can hold rows before RecyclerView lays them
                // out, and findViewHolderForAdapterPosition returns null for rows not laid out.
                Host.until(() -> list.getAdapter().getItemCount() == rows && list.getChildCount() == rows);
                return list;
            }
        }
        throw new AssertionError("no tab " + tab);
    }

    /**
     * Reads a text view in the laid-out row at this adapter position; call list() first so the row
     * exists.
     */
    static String row(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static PositionBean job(RecyclerView list, int position) {
        // The job bean behind a row, read from the adapter's items to get its id.
        return ((JobManagerAdapter) list.getAdapter()).getItems().get(position);
    }

    private static ActivityController<JobManagerActivity> open() {
        return Robolectric.buildActivity(JobManagerActivity.class).setup();
    }

    @Test
    public void jobsByStateAndRefreshesFreeFirstThenPaidWithTheBalanceChecked() {
        // one job taken offline, as its form does it
        ActivityController<JobManagerActivity> first = open();
        RecyclerView online = list(first.get(), 0, 3);
        assertEquals("美容师", row(online, 1, R.id.jobName));
        List<Integer> answers = new ArrayList<>();
        // Only onPending records an answer, so the wait ends on that callback alone.
        new JobStatusPresenter(new IndexActionCallbacks.IndexActionListener() {
            @Override
            public void onApproved(int state) {
            }

            @Override
            public void onRejected(int state) {
            }

            @Override
            public void onPending(int state) {
                answers.add(state);
            }
        }).loadJobRefresh(job(online, 1).id);
        Host.until(() -> answers.size() == 1);
        first.pause().stop().destroy();

        ActivityController<JobManagerActivity> controller = open();
        JobManagerActivity screen = controller.get();
        // The offline tab now holds 美容师 alone and hides its refresh control; the online tab keeps
        // the other two.
        RecyclerView offline = list(screen, 1, 1);
        assertEquals("美容师", row(offline, 0, R.id.jobName));
        assertEquals(View.GONE, offline.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.flushLay).getVisibility());
        RecyclerView list = list(screen, 0, 2);
        // newest first
        assertEquals("美甲师", row(list, 0, R.id.jobName));
        assertEquals("发型师", row(list, 1, R.id.jobName));
        assertEquals("5-8k/月", row(list, 1, R.id.salary));
        // The counter starts at 5 and drops by one per successful refresh: free 5→4, a paid try
        // with no balance stays 4, a paid one with the 10 granted 美贝 gives 3.
        assertEquals("刷新(5)", row(list, 1, R.id.flush));

        // the day's free refresh
        Session.tap(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.flushLay));
        Host.until(() -> "刷新(4)".equals(row(list, 1, R.id.flush)));
        assertEquals("已刷新", ShadowToast.getTextOfLatestToast());

        // then 10 美贝, which the account lacks: the account screen is offered
        Session.tap(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.flushLay));
        confirm("是否花费10美贝刷新?");
        // Confirming the cost leads to a second alert, awaited here, saying the balance is short;
        // confirming it opens MyAccountActivity.
        Host.until(() -> Session.confirmation() != null);
        confirm("不足10美贝，购买美贝即可刷新");
        assertEquals(MyAccountActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("刷新(4)", row(list, 1, R.id.flush));

        // Exactly enough for one paid refresh, so the next paid attempt finds the balance short
        // again.
        server.grantCoins(company, 10);
        Session.tap(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.flushLay));
        confirm("是否花费10美贝刷新?");
        Host.until(() -> "刷新(3)".equals(row(list, 1, R.id.flush)));
        // the 10 美贝 are spent: the next paid refresh is short again
        Session.tap(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.flushLay));
        confirm("是否花费10美贝刷新?");
        Host.until(() -> Session.confirmation() != null);
        assertEquals("不足10美贝，购买美贝即可刷新", Session.alert());

        // the help sheet
        Session.confirmation().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        Session.tap(screen.findViewById(R.id.v_about_qmark));
        // The help sheet is read as the application's latest popup window; its close button must
        // hide it.
        PopupWindow help = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(help.isShowing());
        Session.tap(help.getContentView().findViewById(R.id.iv_close));
        assertFalse(help.isShowing());
        controller.pause().stop().destroy();

        // a refreshed job comes first
        ActivityController<JobManagerActivity> again = open();
        assertEquals("发型师", row(list(again.get(), 0, 2), 0, R.id.jobName));
        again.pause().stop().destroy();
    }

    @Test
    public void aJobPostedAfterTheScreenIsRecreatedShowsInTheList() {
        ActivityController<JobManagerActivity> controller = open();
        list(controller.get(), 0, 3);
        // Recreation replaces the fragments, so list() is called again on the new activity before
        // anything else.
        controller.recreate();
        JobManagerActivity screen = controller.get();
        list(screen, 0, 3);
        // The job is stored directly; the screen shows it only after receiving RESULT_JOB_MANAGE
        // for the new-post request it started, and the list then reaches 4 rows.
        Companies.postJob(41, "广州市", 6, 9);
        Session.tap(screen.findViewById(R.id.t_new_post));
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent,
                MessageCode.RESULT_JOB_MANAGE, null);
        list(screen, 0, 4);
        controller.pause().stop().destroy();
    }

    /** The alert on screen asks this; its positive button is tapped. */
    private static void confirm(String question) {
        // The click posts work to the main looper; idling it runs that work before the next
        // assertion.
        assertEquals(question, Session.alert());
        Session.confirmation().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }
}
