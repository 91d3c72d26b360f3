/*
 * Tests EnterpriseAuthActivity's cycle of submitting, waiting for review, being refused,
 * resubmitting and being approved, with StandInServer's review calls deciding each step. The
 * screen's container holds either the form or a status page; open() waits until one child is
 * there, and page() reads that child's text. A successful submission also renames the JMessage
 * user to the company name, so the first test signs in to IM through MainActivity first. The
 * second test shows that a failed validation sends nothing to the server.
 */
package com.cyteren.employ.ui.mine.enterprise.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;

import com.cyteren.employ.Host;
import com.cyteren.employ.R;
import com.cyteren.employ.Session;
import com.cyteren.employ.server.StandInServer;
import com.cyteren.employ.ui.main.MainActivity;
import com.cyteren.employ.ui.mine.enterprise.Companies;
import com.cyteren.employ.ui.mine.enterprise.ui.job.JobManagerActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Company authentication: the form submitted, pending until the backend's review, then its result. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class EnterpriseAuthActivityTest {
    /**
     * Kept in a field so the test can refuse and approve on the same instance setUp started.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    /**
     * The container is filled only after the status request answers, so a screen returned before
     * that would show neither the form nor a page.
     */
    private static ActivityController<EnterpriseAuthActivity> open() {
        ActivityController<EnterpriseAuthActivity> controller = Robolectric.buildActivity(EnterpriseAuthActivity.class).setup();
        Host.until(() -> controller.get().findViewById(R.id.container) != null
                && ((android.view.ViewGroup) controller.get().findViewById(R.id.container)).getChildCount() == 1);
        return controller;
    }

    private static void type(EnterpriseAuthActivity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    private static String text(EnterpriseAuthActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void submittedFormIsPendingUntilTheReviewThenRefusedOneIsResubmittedAndApproved() throws Exception {
        // The account id is kept because the review calls on the server take it.
        int id = Session.login("13900006101", 1);
        // the main screen signs the account in to the IM service
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Host.until(() -> JMessageClient.getMyInfo() != null);

        ActivityController<EnterpriseAuthActivity> controller = open();
        EnterpriseAuthActivity screen = controller.get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.submit).getVisibility());
        type(screen, R.id.companyInput, "美丽发型工作室");
        type(screen, R.id.licenceInput, "91440101MA5ABCDE1X");
        type(screen, R.id.legalNameInput, "王芳");
        type(screen, R.id.telInput, "02088886666");
        Session.tap(screen.findViewById(R.id.cityChoseLay));
        // Confirming the city popup without turning it keeps its default, asserted on the next
        // line.
        Session.tap(Session.popup().findViewById(R.id.tv_determine_distance));
        assertEquals("浙江省 杭州市", text(screen, R.id.cityChose));
        Session.tap(screen.findViewById(R.id.licenceLay));
        Session.choosePicture(screen, "licence.png", Color.BLUE);
        SimpleDraweeView licence = screen.findViewById(R.id.licence);
        // The licence upload is asynchronous, so the submit waits until the picture is displayed.
        Host.until(() -> licence.getHierarchy().hasImage());

        Session.tap(screen.findViewById(R.id.submit));
        // Submission asks for confirmation first; only the positive button sends the form.
        Session.confirmation().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.until(() -> "认证审核中".equals(page(screen)));
        // While pending, neither submit nor resubmit is offered.
        assertEquals(View.GONE, screen.findViewById(R.id.submit).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.reAuth).getVisibility());
        // Submitting sets the IM nickname to the company name.
        assertEquals("美丽发型工作室", JMessageClient.getMyInfo().getNickname());
        controller.pause().stop().destroy();

        // refused by the review: the form comes back as it was sent, for a new submission
        server.refuseAuthentication(id, "执照不清晰");
        ActivityController<EnterpriseAuthActivity> again = open();
        EnterpriseAuthActivity refused = again.get();
        assertEquals("认证未通过", page(refused));
        // Resubmitting brings the form back filled with the values sent before, including the
        // city.
        Session.tap(refused.findViewById(R.id.reAuth));
        assertEquals("91440101MA5ABCDE1X", text(refused, R.id.licenceInput));
        assertEquals("浙江省 杭州市", text(refused, R.id.cityChose));
        type(refused, R.id.companyInput, "美丽美发工作室");
        Session.tap(refused.findViewById(R.id.submit));
        Session.confirmation().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.until(() -> "认证审核中".equals(page(refused)));
        // A resubmission renames the IM user again, to the corrected company name.
        assertEquals("美丽美发工作室", JMessageClient.getMyInfo().getNickname());
        again.pause().stop().destroy();

        server.approveAuthentication(id);
        ActivityController<EnterpriseAuthActivity> last = open();
        EnterpriseAuthActivity approved = last.get();
        // An approved account opens on a result page instead of a status page, so fields are read
        // by id, not through page().
        assertEquals("认证已通过，现在可以发布职位了", text(approved, R.id.authText));
        assertEquals("美丽美发工作室", text(approved, R.id.companyName));
        assertEquals("王芳", text(approved, R.id.legalName));
        Session.tap(approved.findViewById(R.id.sendPosition));
        // From the approved page, the post-a-position button leads to job management.
        assertEquals(JobManagerActivity.class.getName(), shadowOf(approved).getNextStartedActivity().getComponent().getClassName());
        last.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    @Test
    public void aMissingFieldShowsItsMessageAndSendsNothing() {
        Session.login("13900006102", 1);
        ActivityController<EnterpriseAuthActivity> controller = open();
        EnterpriseAuthActivity screen = controller.get();
        type(screen, R.id.companyInput, "美丽发型工作室");
        // Sixteen characters: the length check fires before any other field is looked at.
        type(screen, R.id.licenceInput, "91440101MA5ABCDE");
        Session.tap(screen.findViewById(R.id.submit));
        assertEquals("统一信用代码为18位", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.licenceInput, "91440101MA5ABCDE1X");
        type(screen, R.id.legalNameInput, "王芳");
        type(screen, R.id.telInput, "02088886666");
        Session.tap(screen.findViewById(R.id.submit));
        // With every text field valid, the missing city is the next check, and it blocks the
        // submission before any confirmation dialog appears.
        assertEquals("请选择所在城市", ShadowToast.getTextOfLatestToast());
        assertNull(Session.confirmation());
        controller.pause().stop().destroy();

        // nothing was sent: the form opens empty again
        ActivityController<EnterpriseAuthActivity> again = open();
        assertEquals("", text(again.get(), R.id.companyInput));
        again.pause().stop().destroy();
    }

    /** The text of the status page the screen shows (pending or refused). */
    private static String page(EnterpriseAuthActivity screen) {
        View page = ((android.view.ViewGroup) screen.findViewById(R.id.container)).getChildAt(0);
        // The form page is not a TextView, so null here means the form is showing.
        return page instanceof TextView ? ((TextView) page).getText().toString() : null;
    }
}
