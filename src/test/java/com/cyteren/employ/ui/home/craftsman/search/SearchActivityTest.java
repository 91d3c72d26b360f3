/*
 * Builds up hot searches by running CraftsmanSearchPresenter searches as several accounts, then
 * opens SearchActivity from MainActivity's search button. The test checks the hot tags, the toast
 * for an empty key, suggestions while typing, the filtered results and the tap to a person. The
 * server is started inside the test rather than in a setup method. The last part reopens the
 * screen to see the search just made among the hot searches and in the history.
 */
package com.cyteren.employ.ui.home.craftsman.search;

import static com.cyteren.employ.Session.tap;
import static com.cyteren.employ.Session.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.cyteren.employ.Host;
import com.cyteren.employ.R;
import com.cyteren.employ.Session;
import com.cyteren.employ.bean.CraftsmanSearchEntity;
import com.cyteren.employ.server.StandInServer;
import com.cyteren.employ.ui.home.HomeTabs;
import com.cyteren.employ.ui.home.craftsman.detail.PersonDetailActivity;
import com.cyteren.employ.ui.home.presenter.CraftsmanSearchPresenter;
import com.cyteren.employ.ui.main.MainActivity;
import com.cyteren.employ.ui.mine.craftsman.Seekers;
import com.cyteren.employ.ui.mine.enterprise.Companies;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Searching job seekers: hot searches, suggestions as the user types, results with the filters, a tap to the person. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /** Searches job seekers by the key as the search screen sends it, as the logged-in user. */
    private static void searched(String key) {
        // All four bounds are set to -1 in one chained assignment. The wait for the single
        // callback ensures each search is recorded before the next login switches users.
        CraftsmanSearchEntity search = new CraftsmanSearchEntity();
        search.key = key;
        search.min_age = search.max_age = search.min_salary = search.max_salary = -1;
        List<Integer> answers = new ArrayList<>();
        new CraftsmanSearchPresenter(list -> answers.add(list.size())).searchCraftsmenByKey(search, false);
        Host.until(() -> answers.size() == 1);
    }

    /**
     * The tap only queues the intent. SearchActivity is then built from that same intent, so
     * whatever extras the tab adds reach it.
     */
    private static ActivityController<SearchActivity> openFromTab(MainActivity main) {
        tap(main.findViewById(R.id.search));
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(SearchActivity.class, started).setup();
    }

    @Test
    public void hotSearchesSuggestionsFilteredResultsAndATapToThePerson() throws Exception {
        StandInServer server = StandInServer.start();
        int mei = Seekers.saved("13900000001", "小美", 11, 20, 4, 5, "广州市");
        Seekers.saved("13900000002", "小丽", 12, 33, 0, 0, "广州市");
        Seekers.saved("13900000003", "阿芳", 21, 35, 8, 10, "广州市");
        // what other users searched: 美容 by three of them, 发型 by two, 烫染 twice by one
        searched("美容");
        Session.login("13700000002", 1);
        searched("发型");
        searched("美容");
        Session.login("13700000003", 1);
        searched("发型");
        searched("烫染");
        searched("烫染");
        searched("美容");
        Companies.authenticated(server, "13700000001", "星光美发");

        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        ActivityController<SearchActivity> controller = openFromTab(home.get());
        SearchActivity screen = controller.get();
        RecyclerView history = screen.findViewById(R.id.historySearch);
        // Before any search from this device there is only one group, the hot one.
        Host.until(() -> history.getAdapter().getItemCount() == 1);
        assertEquals("美容|发型|烫染", HomeTabs.tags(history, "热门搜索"));

        EditText input = screen.findViewById(R.id.input);
        // Enter with an empty input gives a toast and keeps the hot list on screen.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, history.getVisibility());

        input.setText("小");
        RecyclerView about = screen.findViewById(R.id.aboutSearch);
        // Typing 小 suggests both seekers whose names contain it.
        Host.until(() -> about.getAdapter().getItemCount() == 2);
        assertEquals("小丽|小美", texts(about, R.id.text));
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        RecyclerView results = screen.findViewById(R.id.recycleView);
        Host.until(() -> "小丽|小美".equals(texts(results, R.id.name)));
        assertEquals(View.GONE, history.getVisibility());
        View fragment = screen.findViewById(R.id.container);
        // The age filter applies to the search results. 小美 at 20 stays, and 小丽 at 33 goes.
        HomeTabs.choose(fragment, 2, "18-23岁");
        Host.until(() -> "小美".equals(texts(results, R.id.name)));
        tap(Session.row(results, 0));
        Intent person = shadowOf(screen).getNextStartedActivity();
        assertEquals(PersonDetailActivity.class.getName(), person.getComponent().getClassName());
        assertEquals(mei, person.getIntExtra("id", -1));
        controller.pause().stop().destroy();

        // the search made counts among the hot ones (one user, the latest), and is this device's history
        ActivityController<SearchActivity> again = openFromTab(home.get());
        RecyclerView groups = again.get().findViewById(R.id.historySearch);
        // The second group appears once a search has been made. 小 ties 烫染 at one user but ranks
        // above it as the later search.
        Host.until(() -> groups.getAdapter().getItemCount() == 2);
        assertEquals("美容|发型|小|烫染", HomeTabs.tags(groups, "热门搜索"));
        assertEquals("小", HomeTabs.tags(groups, "历史搜索"));
        again.pause().stop().destroy();
        home.pause().stop().destroy();
    }
}
