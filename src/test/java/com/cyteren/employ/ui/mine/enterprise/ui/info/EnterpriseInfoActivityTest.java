/*
 * Checks the company's own page against info saved directly through Companies.saveInfo before the
 * page opens: the text fields, the cover upload, the map window that leads to navigation and the
 * publish menu, plus the ten-cover limit. Each test starts a server and an authenticated company,
 * and open() returns only once the loaded scale is on screen, so later reads see server data.
 */
package com.cyteren.employ.ui.mine.enterprise.ui.info;

import static com.cyteren.employ.ui.mine.enterprise.ui.info.EnterpriseBaseInfoActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;
import com.cyteren.employ.Host;
import com.cyteren.employ.R;
import com.cyteren.employ.Session;
import com.cyteren.employ.bean.AddressEntity;
import com.cyteren.employ.bean.CompanyInfoBean;
import com.cyteren.employ.server.StandInServer;
import com.cyteren.employ.ui.community.dynamics.SendDynamicPictureActivity;
import com.cyteren.employ.ui.home.NavigationActivity;
import com.cyteren.employ.ui.mine.enterprise.Companies;
import com.cyteren.employ.ui.mine.enterprise.presenter.CoverUploader;
import com.cyteren.employ.ui.mine.enterprise.model.StringListCallbacks;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The company's own page: what it saved, its covers, its place on the map, and publishing from it. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class EnterpriseInfoActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // The account is authenticated before the info is saved, so the info belongs to this
        // company.
        Companies.authenticated(server, "13900006201", "美丽发型工作室");
        // the company's info, saved as its info form saves it
        CompanyInfoBean info = new CompanyInfoBean();
        info.scale = "20-99人";
        info.address = "广东省 广州市 天河区";
        info.position = "天河区";
        info.detail_addr = "体育西路1号";
        info.introduce = "十年老店，专注美发。";
        info.lat = 23.12;
        info.lon = 113.36;
        // saveInfo returns a status, and setup requires 0 before any page opens.
        assertEquals(0, Companies.saveInfo(info));
    }

    private static ActivityController<EnterpriseInfoActivity> open() {
        ActivityController<EnterpriseInfoActivity> controller = Robolectric.buildActivity(EnterpriseInfoActivity.class).setup();
        // The page shows the scale with a leading "·", so "20-99人" from setUp appears as
        // "·20-99人"; that exact text marks the load as done.
        Host.until(() -> "·20-99人".equals(text(controller.get(), R.id.scale)));
        return controller;
    }

    @Test
    public void pageShowsTheSavedCompanyItsCoversAndItsPlace() throws Exception {
        ActivityController<EnterpriseInfoActivity> controller = open();
        EnterpriseInfoActivity page = controller.get();
        assertEquals("美丽发型工作室", text(page, R.id.companyName));
        assertEquals("02088886666", text(page, R.id.phone));
        assertEquals("十年老店，专注美发。", text(page, R.id.introduce));
        // With no covers yet the upload button is visible; after one upload it is gone and the add
        // button takes its place.
        assertEquals(View.VISIBLE, page.findViewById(R.id.uploadCover).getVisibility());

        // a cover picked and uploaded shows at once, and again when the page opens next
        Session.tap(page.findViewById(R.id.uploadCover));
        Session.choosePicture(page, "cover.png", Color.GREEN);
        Host.until(() -> page.findViewById(R.id.addCover).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.uploadCover).getVisibility());

        // the map shows the company's place; its window leads to the navigation
        MapView map = page.findViewById(R.id.map);
        // The info window is taken as the map view's last child.
        View window = map.getChildAt(map.getChildCount() - 1);
        Session.tap(window);
        Intent navigation = shadowOf(page).getNextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), navigation.getComponent().getClassName());
        AddressEntity place = (AddressEntity) navigation.getSerializableExtra("addressEntity");
        assertEquals(23.12, place.lat, 1e-9);
        // The snippet joins address, position and detail_addr with nothing between them: "广东省 广州市
        // 天河区" + "天河区" + "体育西路1号"; lat comes straight from info.lat.
        assertEquals("广东省 广州市 天河区天河区体育西路1号", place.snippet);

        // publishing: the kind of post, then its screen
        Session.tap(page.findViewById(R.id.sendDynamicsBottom));
        RecyclerView kinds = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        // Row 1 of the kinds dialog is the one that starts SendDynamicPictureActivity, and it is
        // started for a result.
        Session.tap(kinds.findViewHolderForAdapterPosition(1).itemView);
        assertEquals(SendDynamicPictureActivity.class.getName(),
                shadowOf(page).getNextStartedActivityForResult().intent.getComponent().getClassName());
        controller.pause().stop().destroy();

        ActivityController<EnterpriseInfoActivity> again = open();
        // Reopening shows the add button again, so the uploaded cover was stored on the server,
        // not only held by the first page.
        assertEquals(View.VISIBLE, again.get().findViewById(R.id.addCover).getVisibility());
        again.pause().stop().destroy();
    }

    @Test
    public void tenCoversAreTheLimit() {
        List<String> covers = new ArrayList<>();
        // Ten cover URLs on the server's base URL, cover0.png to cover9.png, are submitted
        // directly through CoverUploader to reach the limit without the picker.
        for (int i = 0; i < 10; i++) covers.add(server.baseUrl() + "storage/cover" + i + ".png");
        List<Integer> answers = new ArrayList<>();
        new CoverUploader(new StringListCallbacks.StringListListener() {
            @Override
            public void onItemsAdded(int status, List<String> list) {
                answers.add(status);
            }

            @Override
            public void onItemsRemoved(int status, List<String> list) {
            }

            @Override
            public void onItemsReplaced(int status, List<String> list) {
            }
        }).submitCover(covers);
        // Only the arrival of one onItemsAdded answer is awaited; its status is not checked.
        Host.until(() -> answers.size() == 1);

        ActivityController<EnterpriseInfoActivity> controller = open();
        EnterpriseInfoActivity page = controller.get();
        Session.tap(page.findViewById(R.id.addCover));
        // With ten covers stored, choosing to add another is refused with the "封面数量达到上限" toast.
        Session.tap(ShadowDialog.getLatestDialog().findViewById(R.id.chose));
        assertEquals("封面数量达到上限", ShadowToast.getTextOfLatestToast());
        controller.pause().stop().destroy();
    }
}
