/*
 * Walks one job through its life on the jobs screen: posted from a new JobSendActivity, then
 * reopened to edit, take offline, put online and delete, each step handed back to
 * JobManagerActivity and checked in its tabs. chooseJob, confirm, edit and back wrap the form's
 * repeated steps, and list and row come from JobManagerActivityTest. A second test checks that an
 * untouched saved job closes without a confirmation.
 */
package com.cyteren.employ.ui.mine.enterprise.ui.job;

import static com.cyteren.employ.ui.mine.enterprise.ui.job.JobManagerActivityTest.list;
import static com.cyteren.employ.ui.mine.enterprise.ui.job.JobManagerActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyteren.employ.Host;
import com.cyteren.employ.R;
import com.cyteren.employ.Session;
import com.cyteren.employ.server.StandInServer;
import com.cyteren.employ.ui.mine.enterprise.Companies;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Posting a job from the jobs screen, then editing it, taking it offline, putting it online and deleting it. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class JobSendActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        Companies.authenticated(server, "13900006501", "美丽发型工作室");
    }

    /**
     * Same reading as the helper in the info tests, kept private here.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The job type sheet: the sub-type at this row of the first category. */
    private static void chooseJob(JobSendActivity form, int row) {
        Session.tap(form.findViewById(R.id.jobNameLay));
        // The sheet loads asynchronously: first the popup must show its sub-type list, then that
        // list must hold and lay out three rows, the count this data gives the first category.
        Host.until(() -> Session.popupShows() && Session.popup().findViewById(R.id.rv_small_type) != null);
        RecyclerView types = Session.popup().findViewById(R.id.rv_small_type);
        Host.until(() -> types.getAdapter().getItemCount() == 3 && types.getChildCount() == 3);
        // Row 1 gives 烫染师 and row 0 gives 发型师 in this data.
        Session.tap(types.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_position_name));
    }

    /** The alert on screen asks this; its positive button is tapped. */
    private static void confirm(String question) {
        assertEquals(question, Session.alert());
        Session.confirmation().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the button click before the caller checks the outcome.
        ShadowLooper.idleMainLooper();
    }

    /** The first online (tab 0) or offline (tab 1) job opened in its form, loaded. */
    private static ActivityController<JobSendActivity> edit(JobManagerActivity jobs, int tab) {
        // The tab must hold exactly one job, since list() waits for that count and row 0 is
        // opened.
        RecyclerView list = list(jobs, tab, 1);
        Session.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.contentLay));
        ActivityController<JobSendActivity> controller = Session.started(jobs, JobSendActivity.class);
        // An empty job name means the saved job has not loaded into the form yet.
        Host.until(() -> !text(controller.get(), R.id.jobName).isEmpty());
        return controller;
    }

    /** The form closes (or is left), and the jobs screen gets its answer. */
    private static void back(JobManagerActivity jobs, ActivityController<JobSendActivity> form) {
        // Posting, saving and deleting finish the form themselves; taking a job offline or online
        // leaves it open, so back is tapped only then.
        if (!form.get().isFinishing()) Session.tap(form.get().findViewById(R.id.back));
        Session.handBack(jobs, form);
    }

    @Test
    public void postEditTakeOfflinePutOnlineAndDelete() throws Exception {
        ActivityController<JobManagerActivity> manager = Robolectric.buildActivity(JobManagerActivity.class).setup();
        JobManagerActivity jobs = manager.get();
        // Starts with no jobs, so the posted one is later the only row.
        list(jobs, 0, 0);

        Session.tap(jobs.findViewById(R.id.t_new_post));
        ActivityController<JobSendActivity> post = Session.started(jobs, JobSendActivity.class);
        JobSendActivity form = post.get();
        chooseJob(form, 1);
        assertEquals("烫染师", text(form, R.id.jobName));
        Session.tap(form.findViewById(R.id.salaryLay));
        // Confirming the salary popup unchanged gives "面议"; experience and city are also confirmed
        // at their defaults, and the city is captured to compare with the list.
        Session.tap(Session.popup().findViewById(R.id.tv_determine_distance));
        assertEquals("面议", text(form, R.id.salary));
        Session.tap(form.findViewById(R.id.experienceLay));
        Session.tap(Session.popup().findViewById(R.id.view_choice_onedata_tv_determine_distance));
        Session.tap(form.findViewById(R.id.addressLay));
        Session.tap(Session.popup().findViewById(R.id.tv_determine_distance));
        String city = text(form, R.id.address);
        Session.tap(form.findViewById(R.id.positionLay));
        Companies.placeOnMap(form, "天河");
        ((EditText) form.findViewById(R.id.addressDetailInput)).setText("体育西路1号");
        // highlights: two of the offered ones
        Session.tap(form.findViewById(R.id.brightLay));
        // The highlights screen returns its two chosen tags through handBack; the edit form later
        // shows them as two children of brightTag.
        ActivityController<JobBrightActivity> brights = Session.started(form, JobBrightActivity.class);
        ViewGroup tags = brights.get().findViewById(R.id.bright);
        Session.tap(tags.getChildAt(0));
        Session.tap(tags.getChildAt(1));
        Session.tap(brights.get().findViewById(R.id.save));
        Session.handBack(form, brights);
        ((EditText) form.findViewById(R.id.introduceInput)).setText("负责烫染。");
        Session.tap(form.findViewById(R.id.send));
        confirm("确认发布职位？");
        Host.until(form::isFinishing);
        assertEquals("已发布", ShadowToast.getTextOfLatestToast());
        // The posting form has already finished, so back only hands its result to the jobs screen,
        // which then lists one online job.
        back(jobs, post);
        RecyclerView online = list(jobs, 0, 1);
        assertEquals("烫染师", row(online, 0, R.id.jobName));
        assertEquals("面议", row(online, 0, R.id.salary));
        // The row's position column shows the chosen city, not the place picked on the map.
        assertEquals(city, row(online, 0, R.id.position));

        // edited: the form loads what was saved; another job type and address are saved over it
        ActivityController<JobSendActivity> editing = edit(jobs, 0);
        JobSendActivity edit = editing.get();
        assertEquals("修改职位", text(edit, R.id.title));
        assertEquals("烫染师", text(edit, R.id.jobName));
        assertEquals("天河区", text(edit, R.id.position));
        assertEquals("体育西路1号", text(edit, R.id.addressDetailInput));
        assertEquals("负责烫染。", text(edit, R.id.introduceInput));
        assertEquals(2, ((ViewGroup) edit.findViewById(R.id.brightTag)).getChildCount());
        // Row 0 changes the job to 发型师; the wait below passes once the list reflects the saved
        // change.
        chooseJob(edit, 0);
        ((EditText) edit.findViewById(R.id.addressDetailInput)).setText("体育西路2号");
        Session.tap(edit.findViewById(R.id.send));
        confirm("确认修改职位？");
        Host.until(edit::isFinishing);
        assertEquals("已修改", ShadowToast.getTextOfLatestToast());
        back(jobs, editing);
        Host.until(() -> "发型师".equals(row(list(jobs, 0, 1), 0, R.id.jobName)));

        // offline: it leaves the online tab for the offline one
        ActivityController<JobSendActivity> down = edit(jobs, 0);
        assertEquals("体育西路2号", text(down.get(), R.id.addressDetailInput));
        // One button toggles: "职位下线" while online, "职位上线" once offline, and the form stays open
        // after the change.
        assertEquals("职位下线", text(down.get(), R.id.down));
        Session.tap(down.get().findViewById(R.id.down));
        confirm("确认下架职位？");
        Host.until(() -> "职位上线".equals(text(down.get(), R.id.down)));
        assertEquals("已下架", ShadowToast.getTextOfLatestToast());
        back(jobs, down);
        // The online tab empties; the job is now the single row of the offline tab opened next.
        list(jobs, 0, 0);

        // online again
        ActivityController<JobSendActivity> up = edit(jobs, 1);
        Session.tap(up.get().findViewById(R.id.down));
        confirm("确认上架职位？");
        Host.until(() -> "职位下线".equals(text(up.get(), R.id.down)));
        back(jobs, up);
        // Putting it back online empties the offline tab and leaves it the one online row deleted
        // next.
        list(jobs, 1, 0);

        // deleted: in neither tab
        ActivityController<JobSendActivity> delete = edit(jobs, 0);
        Session.tap(delete.get().findViewById(R.id.delete));
        confirm("确认删除职位？");
        // Deleting finishes the form, after which both tabs are empty.
        Host.until(delete.get()::isFinishing);
        back(jobs, delete);
        list(jobs, 0, 0);
        list(jobs, 1, 0);
        manager.pause().stop().destroy();
    }

    @Test
    public void aSavedJobOpenedAndLeftUntouchedClosesWithoutAsking() {
        // Posted directly before the screen opens, so it is the single online row.
        Companies.postJob(11, "广州市", 5, 8);
        ActivityController<JobManagerActivity> manager = Robolectric.buildActivity(JobManagerActivity.class).setup();
        ActivityController<JobSendActivity> form = edit(manager.get(), 0);
        Session.tap(form.get().findViewById(R.id.back));
        // No confirmation is asked: the form finishes on the back tap itself.
        assertTrue(form.get().isFinishing());
        form.pause().stop().destroy();
        manager.pause().stop().destroy();
    }
}
