/*
 * Opens MainActivity the way login leaves it and checks what it does on each start: IM sign-in and
 * the unread badge, the update prompt, the invite code dialog and the VIP gift notice. Every
 * controller openMain builds goes into opened; close destroys one early, and tearDown destroys the
 * rest that are still alive. Dialogs are found through ShadowDialog, by type (shown) or by the
 * tv_version view (updatePrompt), and a dialog only counts while it is showing. Tests switch
 * accounts with Session.login between opens, and openMain picks up the intent that login queued.
 */
package com.cyteren.employ.ui.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.options.MessageSendingOptions;

import com.cyteren.employ.Host;
import com.cyteren.employ.R;
import com.cyteren.employ.Session;
import com.cyteren.employ.dialog.VipGiftDialog;
import com.cyteren.employ.server.StandInServer;
import com.cyteren.employ.ui.widget.InviteCodeDialog;
import com.cyteren.employ.util.FileUtils;
import com.cyteren.employ.util.UserPrefs;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What MainActivity does on each start: IM sign-in and the unread badge, the update prompt, the invite code, the VIP gift notice. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Every controller built by openMain, kept so tearDown can destroy the ones a test did not
     * close.
     */
    private final List<ActivityController<MainActivity>> opened = new ArrayList<>();
    private StandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        for (ActivityController<MainActivity> controller : opened) {
            // close may already have destroyed a controller; destroying it again is skipped.
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
    }

    /** MainActivity as login starts it: the next started activity, else a plain start. */
    private MainActivity openMain() {
        // Uses the intent login queued, with its extras, when there is one; otherwise it falls
        // back to a plain start.
        Intent started = shadowOf(app).getNextStartedActivity();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                started != null ? started : new Intent(app, MainActivity.class)).setup();
        opened.add(controller);
        return controller.get();
    }

    private void close(MainActivity main) {
        for (ActivityController<MainActivity> controller : opened) {
            if (controller.get() == main) controller.pause().stop().destroy();
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Dialog> T shown(Class<T> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Returns the first matching dialog still showing; dialogs that were shown and
            // dismissed are passed over.
            if (type.isInstance(dialog) && dialog.isShowing()) return (T) dialog;
        }
        return null;
    }

    /**
     * Depth-first search from view; a null text matches any view of the type, and a non-null text
     * is compared through TextView, so it is only given for TextView types.
     */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString())))
            return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static Dialog updatePrompt() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // The update prompt is recognised by its tv_version view, as it has no class of its
            // own to match.
            if (dialog.isShowing() && dialog.findViewById(R.id.tv_version) != null) return dialog;
        }
        return null;
    }

    private static void imSignedInAs(String uuid) {
        // Waits until IM is signed in as that exact user, not just any user, since accounts switch
        // between opens.
        Host.until(() -> JMessageClient.getMyInfo() != null && uuid.equals(JMessageClient.getMyInfo().getUserName()));
    }

    @Test
    public void imSignsInAsTheAccountAndLoadsItsConversationsIntoTheUnreadBadge() {
        Session.login("13800000031", 0);
        String seeker = UserPrefs.getInstance().getUuid();
        MainActivity main = openMain();
        imSignedInAs(seeker);
        // A new account has no conversations, so the badge starts hidden.
        assertEquals(View.GONE, main.findViewById(R.id.iv_no_read).getVisibility());
        close(main);

        // an enterprise writes to the job seeker, as its chat screen does
        Session.login("13800000032", 1);
        MainActivity enterprise = openMain();
        imSignedInAs(UserPrefs.getInstance().getUuid());
        // Sent while the enterprise is signed in to IM, so the message is addressed from the
        // enterprise to the seeker.
        JMessageClient.sendMessage(Conversation.createSingleConversation(seeker)
                .createSendMessage(new TextContent("您好，方便聊聊吗")), new MessageSendingOptions());
        close(enterprise);

        Session.login("13800000031", 0);
        MainActivity again = openMain();
        imSignedInAs(seeker);
        // The seeker's conversations now hold the unread message, and loading them shows the
        // badge.
        Host.until(() -> again.findViewById(R.id.iv_no_read).getVisibility() == View.VISIBLE);
    }

    @Test
    public void newerVersionIsOfferedAndDownloadedForInstallTheSameVersionIsNot() throws Exception {
        Session.login("13800000033", 0);
        MainActivity main = openMain();
        // the version is asked before the invite state
        Host.until(() -> shown(InviteCodeDialog.class) != null);
        // Because the invite dialog follows the version answer, no prompt by then means the
        // unchanged version was not offered.
        assertNull(updatePrompt());
        close(main);

        byte[] apk = "employ 1.1".getBytes(StandardCharsets.UTF_8);
        // Publishes version code 1, name 1.1, with notes and the apk bytes the download must
        // return.
        server.publishVersion(1, "1.1", "新增职位推荐", apk);
        openMain();
        Host.until(() -> updatePrompt() != null);
        Dialog update = updatePrompt();
        // The prompt shows the version name with a V prefix.
        assertEquals("V1.1", ((TextView) update.findViewById(R.id.tv_version)).getText().toString());
        assertEquals("新增职位推荐", ((TextView) update.findViewById(R.id.document)).getText().toString());
        // btn_upadte is the prompt's update button; the tap starts the download, and the install
        // intent follows once it is done.
        Session.tap(update.findViewById(R.id.btn_upadte));
        Host.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The downloaded file lies in FileUtils.getVideoDir under the last segment of the install
        // URI and matches the published bytes.
        assertArrayEquals(apk, Files.readAllBytes(
                new File(FileUtils.getVideoDir(), install.getData().getLastPathSegment()).toPath()));
    }

    @Test
    public void inviteCodeIsAskedUntilAnotherAccountsCodeIsEntered() {
        // Registers a second account first, so its phone is a valid code for the next account.
        Session.login("13800000034", 1);
        Session.login("13800000035", 0);
        MainActivity main = openMain();
        Host.until(() -> shown(InviteCodeDialog.class) != null);
        InviteCodeDialog dialog = shown(InviteCodeDialog.class);
        EditText code = find(dialog.getWindow().getDecorView(), EditText.class, null);
        Button confirm = find(dialog.getWindow().getDecorView(), Button.class, "确定");

        // Empty text, an unregistered phone and the account's own phone are each refused.
        for (String wrong : new String[]{"", "13899999999", "13800000035"}) {
            // Resets toasts so each round waits for a fresh refusal, not the previous round's
            // identical toast.
            ShadowToast.reset();
            code.setText(wrong);
            Session.tap(confirm);
            Host.until(() -> "邀请码有误".equals(ShadowToast.getTextOfLatestToast()));
        }
        code.setText("13800000034");
        Session.tap(confirm);
        Host.until(() -> "填写成功".equals(ShadowToast.getTextOfLatestToast()));
        // A code that is accepted dismisses the dialog.
        assertFalse(dialog.isShowing());
        close(main);

        openMain();
        // Waits for IM sign-in as a point where the start-up requests have answered, then checks
        // that the dialog stays away.
        imSignedInAs(UserPrefs.getInstance().getUuid());
        assertNull(shown(InviteCodeDialog.class));
    }

    @Test
    public void vipGiftNoticeShowsOnTheFirstLoginOnly() {
        Session.login("13800000036", 0);
        openMain();
        // The gift notice is shown as soon as setup returns, so no wait is needed.
        assertNotNull(shown(VipGiftDialog.class));
        Session.tap(shown(VipGiftDialog.class).findViewById(R.id.ok));
        assertNull(shown(VipGiftDialog.class));

        // A second login to the same phone is no longer a first login, so no notice appears.
        Session.login("13800000036", 0);
        openMain();
        assertNull(shown(VipGiftDialog.class));
    }
}
