/*
 * The seeker starts with no shields and checks the help popup. The seeker then opens
 * AddShieldActivity, searches company names, shields one match and returns, and the shield list
 * must show that company. Cancelling it after confirmation must empty the list and bring back the
 * empty view. Three companies are set up and two share the searched prefix, so both the
 * suggestions and the results are expected to hold exactly two rows.
 */
package com.cyteren.employ.ui.mine.craftsman.ui;

import static com.cyteren.employ.Session.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.cyteren.employ.Host;
import com.cyteren.employ.R;
import com.cyteren.employ.Session;
import com.cyteren.employ.server.StandInServer;
import com.cyteren.employ.ui.mine.enterprise.Companies;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Shielding companies: search the enterprises by name, shield one, see it listed, cancel it. */
@RunWith(RobolectricTestRunner.class)
public class ShieldActivityTest {

    @Test
    public void searchShieldListAndCancel() throws Exception {
        StandInServer server = StandInServer.start();
        Companies.authenticated(server, "13700000001", "星光美发");
        Companies.authenticated(server, "13700000002", "星光美容");
        Companies.authenticated(server, "13700000003", "云朵美甲");
        // The seeker logs in last, so every screen below acts for the seeker.
        Session.login("13900000002", 0);

        ActivityController<ShieldActivity> controller = Robolectric.buildActivity(ShieldActivity.class).setup();
        ShieldActivity shields = controller.get();
        RecyclerView list = shields.findViewById(R.id.recycleView);
        // With no shields yet, the empty view appearing shows that the first load has finished.
        Host.until(() -> shields.findViewById(R.id.noResult).getVisibility() == View.VISIBLE);
        tap(shields.findViewById(R.id.help));
        assertTrue(Session.withText(Session.popup(), "被屏蔽的公司看不到你的简历").isShown());

        tap(shields.findViewById(R.id.addShield));
        // Session.started gives a controller for the activity that the tap launched.
        ActivityController<AddShieldActivity> adding = Session.started(shields, AddShieldActivity.class);
        AddShieldActivity add = adding.get();
        EditText input = add.findViewById(R.id.input);
        // Two of the three company names start with this text.
        input.setText("星光");
        RecyclerView tags = add.findViewById(R.id.aboutSearch);
        // The suggestion list fills as the user types, before any search runs.
        Host.until(() -> tags.getAdapter().getItemCount() == 2);
        // Enter runs the search; its results go to a different list from the suggestions.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        RecyclerView found = add.findViewById(R.id.recycleView);
        Host.until(() -> found.getAdapter().getItemCount() == 2);
        assertEquals("星光美发|星光美容", Session.texts(found, R.id.companyName));
        // The company is picked by name rather than by index, then confirmed with the select
        // button.
        tap(Session.row(found, "星光美容").findViewById(R.id.radioLay));
        tap(add.findViewById(R.id.select));
        // The page finishes once shielding succeeds, and the toast is checked only after that.
        Host.until(add::isFinishing);
        assertEquals("已屏蔽", ShadowToast.getTextOfLatestToast());
        // After handing back, the shield list is expected to reload with the one shielded company.
        Session.handBack(shields, adding);

        Host.until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("星光美容", Session.texts(list, R.id.companyName));
        tap(Session.row(list, 0).findViewById(R.id.delete));
        // Cancelling a shield asks first; only the positive button goes on to remove it.
        Session.confirmation().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.until(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        // Checked right after the toast, so the row must already be gone and the empty view
        // visible again.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, shields.findViewById(R.id.noResult).getVisibility());
        controller.pause().stop().destroy();
    }
}
