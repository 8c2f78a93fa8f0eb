/*
 * These tests follow the screens opened from the discovery tab and from AppNavigator. Each test
 * clicks a view, takes the intent that Robolectric recorded, checks the class it targets and
 * builds that activity from the intent. Screens that load data from the local server started by
 * StubServer.start are polled with await until a field shows the load has finished. The tests
 * share no state except the recorded intents and toasts, and each test consumes those in the order
 * its activities were started.
 */
package com.welvavan.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welvavan.AppNavigator;
import com.welvavan.data.game.GameLinkInfo;
import com.welvavan.resources.ViewIds;
import com.welvavan.stubserver.StubServer;
import com.welvavan.ui.area.detail.GameStrategyActivity;
import com.welvavan.ui.base.WapActivity;
import com.welvavan.ui.other.WarningWapActivity;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Pages the discovery tab and the tools open: the cartoon web page, the strategy area list and the
 * tutorial search.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryPagesTest {

    /**
     * Polls up to 250 times with a 20 ms sleep each time, about 5 s in all. Each round idles the
     * main looper so callbacks that background work posted can run. If the condition is still
     * false at the end, the final assertTrue fails the test.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Clicking desc_tab switches the home shell to the discovery page, and the idle lets the
     * switch and any posted work finish before the caller clicks inside it.
     */
    private static HomeActivity discoveryTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(ViewIds.desc_tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return (T) Robolectric.buildActivity((Class<Activity>) (Class<?>) type, next).setup().get();
    }

    @Test
    public void cartoonEntryOpensWebPageAndBackCloses() {
        HomeActivity home = discoveryTab();
        home.findViewById(ViewIds.rl_cartoon).performClick();
        WapActivity wap = follow(home, WapActivity.class);
        assertEquals("示例动画", wap.headerBack.getText().toString());
        // The shadow records the last URL the WebView was told to load, which shows the page took
        // its address from the entry's intent.
        assertEquals("http://v.example", shadowOf((WebView) wap.findViewById(ViewIds.webview)).getLastLoadedUrl());
        // opened from the cartoon entry (not a new task): back closes the page without a new home
        wap.onBackPressed();
        assertTrue(wap.isFinishing());
        // null shows that the back press started no other activity, such as a new home screen.
        assertEquals(null, shadowOf(wap).getNextStartedActivity());

        // The warning page opens from the same home activity; follow can find its intent because
        // the cartoon intent was already consumed.
        AppNavigator.openWarningWap(home, "http://wap.app.example/warn.html");
        WarningWapActivity warning = follow(home, WarningWapActivity.class);
        assertEquals("温馨提示", warning.headerBack.getText().toString());
    }

    @Test
    public void strategyEntryListsAreasAndOpensOne() throws Exception {
        // The server must be running before the strategy list is built, because the list requests
        // its data as soon as it is created.
        StubServer.start();
        HomeActivity home = discoveryTab();
        home.findViewById(ViewIds.rl_strategy).performClick();
        GameActivity game = follow(home, GameActivity.class);
        final GameFragment list = (GameFragment) game.getSupportFragmentManager().findFragmentById(ViewIds.content);
        // specInfo becomes non-null once the area response has arrived; the server's answer holds
        // two areas, so the adapter count is 2.
        await(() -> list.specInfo != null);
        assertEquals(2, list.adapter.getCount());

        ListView rows = ((PullToRefreshListView) list.listView).getRefreshableView();
        // Header views come before data rows in ListView positions, so the first data row sits at
        // getHeaderViewsCount(). With one header, for example, it is position 1.
        int first = rows.getHeaderViewsCount();
        rows.performItemClick(rows.getChildAt(first), first, 0);
        Intent area = shadowOf(game).getNextStartedActivity();
        assertEquals(GameStrategyActivity.class.getName(), area.getComponent().getClassName());
    }

    @Test
    public void courseSearchNeedsTwoCharactersAndOpensLink() throws Exception {
        StubServer.start();
        // A plain Activity is enough to host the navigation call; only its recorded intent is
        // used.
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        AppNavigator.openCourseSearch(app);
        final CourseSearchActivity search = follow(app, CourseSearchActivity.class);
        // Before any search the screen loads a first list of three items.
        await(() -> search.items.size() == 3);

        search.searchEdit.setText(" 口 ");
        // The search is refused with a toast, and the toast's text is read from toast_msg in its
        // custom view, not from a plain toast message.
        search.searchImage.performClick();
        TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(ViewIds.toast_msg);
        assertEquals("搜索条件必须大于两个字符", toast.getText().toString());

        search.searchEdit.setText("口袋妖怪");
        search.searchImage.performClick();
        // The search that is accepted replaces the three items with the server's two results.
        await(() -> search.items.size() == 2);
        search.loadPage(1);
        Intent page = shadowOf(search).getNextStartedActivity();
        assertEquals(((GameLinkInfo) search.items.get(1)).getUrl(), page.getStringExtra("url"));
        // The default given here is true, so reading false proves the intent set UseWideView to
        // false explicitly.
        assertFalse(page.getBooleanExtra("UseWideView", true));
    }
}
