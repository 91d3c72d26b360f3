/*
 * Checks the favourite-jobs screen end to end against a StandInServer. One company posts three
 * jobs, and a job seeker favourites two of them through CollectPresenter. The list shows them with
 * the later favourite on top. Tapping a row opens EnterpriseJobDetailActivity, whose star turns
 * the favourite off, and the handed-back result removes the row. A freshly built screen then shows
 * the server kept the removal.
 */
package com.cyteren.employ.ui.mine.enterprise.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.cyteren.employ.Host;
import com.cyteren.employ.R;
import com.cyteren.employ.Session;
import com.cyteren.employ.server.StandInServer;
import com.cyteren.employ.ui.community.controller.DynamicsListeners;
import com.cyteren.employ.ui.community.controller.impl.CollectPresenter;
import com.cyteren.employ.ui.home.company.detail.job.EnterpriseJobDetailActivity;
import com.cyteren.employ.ui.mine.enterprise.Companies;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** My favourite jobs: newest first, each opening its job page, where unfavouriting takes it off the list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyCollectActivityTest {

    /** Favourites the job as its page's star does. */
    private static void favourite(int job) {
        // Collects each index CollectPresenter reports as selected. Removals are ignored, so only
        // a selection answer ends the wait below.
        List<Integer> answers = new ArrayList<>();
        new CollectPresenter(new DynamicsListeners.OnIndexChangeListener() {
            @Override
            public void onIndexSelected(int which) {
                answers.add(which);
            }

            @Override
            public void onIndexRemoved(int which) {
            }
        }).collect(1, job);
        // collect answers asynchronously, so the helper blocks until exactly one answer has come.
        // It then requires index 0 as the favourite's result.
        Host.until(() -> answers.size() == 1);
        assertEquals(0, (int) answers.get(0));
    }

    @Test
    public void myFavouriteJobsOpenTheirPageWhereUnfavouritingTakesThemOff() throws Exception {
        StandInServer server = StandInServer.start();
        Companies.authenticated(server, "13700000001", "星光美发");
        Companies.postJob(11, "广州市", 8, 12);
        Companies.postJob(21, "广州市", 6, 9);
        Companies.postJob(31, "广州市", 5, 7);
        Session.login("13900000001", 0);
        // Jobs 1 and 2 are favourited and job 3 is not, so the list must hold exactly two rows.
        favourite(1);
        favourite(2);

        ActivityController<MyCollectActivity> controller = Robolectric.buildActivity(MyCollectActivity.class).setup();
        MyCollectActivity screen = controller.get();
        RecyclerView list = screen.findViewById(R.id.recycleView);
        Session.row(list, 1);
        assertEquals("美容师|发型师", Session.texts(list, R.id.jobName));
        assertEquals("星光美发|星光美发", Session.texts(list, R.id.companyName));

        Session.tap(Session.row(list, 0));
        ActivityController<EnterpriseJobDetailActivity> page = Session.started(screen, EnterpriseJobDetailActivity.class);
        EnterpriseJobDetailActivity job = page.get();
        // Waiting for the selected star means the page has loaded the favourite state, so the tap
        // below removes the favourite rather than adding it.
        Host.until(() -> job.findViewById(R.id.starIcon).isSelected());
        Session.tap(job.findViewById(R.id.star));
        Host.until(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        job.onBackPressed();
        assertTrue(job.isFinishing());
        // Only once the finished page's result is handed back does the list drop the top row,
        // leaving the older favourite.
        Session.handBack(screen, page);
        assertEquals("发型师", Session.texts(list, R.id.jobName));
        controller.pause().stop().destroy();

        // A new screen reloads from the server, so its single row shows the removal was saved and
        // not only hidden on the old screen.
        ActivityController<MyCollectActivity> again = Robolectric.buildActivity(MyCollectActivity.class).setup();
        RecyclerView saved = again.get().findViewById(R.id.recycleView);
        Session.row(saved, 0);
        assertEquals("发型师", Session.texts(saved, R.id.jobName));
        again.pause().stop().destroy();
    }
}
