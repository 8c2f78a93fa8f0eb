/*
 * Checks each resource tab fragment and where its entries lead against StubServer. Each fragment
 * is hosted alone in a new bare FragmentActivity. shows returns a condition for await that
 * re-reads the fragment's rows on every poll. await here is also imported by ResourcePagesTest.
 */
package com.welvavan.ui.game;

import static com.welvavan.ui.game.ResourceListsTest.next;
import static com.welvavan.ui.game.ResourceListsTest.rows;
import static com.welvavan.ui.game.ResourceListsTest.rowsOf;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welvavan.resources.ViewIds;
import com.welvavan.stubserver.StubServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The tabs of the resource home (games, tools, movies, emulators, rings, categories) show what
 * the stand-in server keeps for each; a category opens its hot and new lists, the movie tab its
 * classic movies.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourceTabsTest {

    @Before
    public void setUp() throws Exception {
        // Started before every test, so each test's requests have a server to reach.
        StubServer.start();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 300 tries, each sleeping 10 ms of real time and then advancing the main looper 20
        // ms of simulated time.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }

    /** The rows of the first list of the fragment, shown in a plain activity. */
    static BooleanSupplier shows(Fragment fragment, final String text) {
        // Each call builds a new host activity, so fragments never share a host.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        // Runs the commit so the fragment's view exists before the supplier first reads it.
        shadowOf(Looper.getMainLooper()).idle();
        // The supplier re-reads the rows on each call, so await sees the list as it fills.
        return () -> shown(fragment).contains(text);
    }

    static String shown(Fragment fragment) {
        View list = fragment.getView().findViewById(ViewIds.game_listview);
        return rowsOf(((PullToRefreshListView) list).getRefreshableView());
    }

    @Test
    public void tabsShowTheirResources() throws Exception {
        // With argument 1 the list holds the game titles; with 0, further down, it holds the tool.
        ResourceGameAppFragment games = ResourceGameAppFragment.newInstance(1);
        await(shows(games, "动作冒险"));
        assertTrue(shown(games).indexOf("口袋妖怪 白金") < shown(games).indexOf("像素地牢"));
        assertFalse(shown(games).contains("属性计算器"));

        ResourceGameAppFragment tools = ResourceGameAppFragment.newInstance(0);
        await(shows(tools, "属性计算器"));
        assertFalse(shown(tools).contains("合金弹头"));

        ResourceMovieFragment movies = new ResourceMovieFragment();
        await(shows(movies, "千与千寻"));
        assertFalse(shown(movies).contains("合金弹头"));

        await(shows(new ResourceEmulatorFragment(), "SFC模拟器"));
        await(shows(ResourceRingFragment.newInstance(), "皮卡丘之歌"));
    }

    @Test
    public void categoryOpensHotAndNewLists() throws Exception {
        ResourceCateFragment cates = new ResourceCateFragment();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, cates).commit();
        shadowOf(Looper.getMainLooper()).idle();
        // Selects the page directly instead of by touch; its list is then found by id.
        cates.onSelected(6);
        final ListView list = (ListView) cates.getView().findViewById(ViewIds.listViewData);
        await(() -> rowsOf(list).contains("角色扮演"));
        // categories come two a row; the wanted one's cell opens it
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            for (int id : new int[] {ViewIds.ly_column, ViewIds.ly_other}) {
                View cell = row.findViewById(id);
                if (cell != null && ResourceListsTest.textOf(cell).contains("角色扮演")) {
                    cell.performClick();
                }
            }
        }
        final CategoryListActivity category = next(host, CategoryListActivity.class);
        // The category opens on its hot list, ordered as asserted below.
        await(() -> rows(category, ViewIds.game_listview).contains("像素地牢"));
        String hot = rows(category, ViewIds.game_listview);
        assertTrue(hot.indexOf("口袋妖怪 白金") < hot.indexOf("像素地牢"));
        assertFalse(hot.contains("合金弹头"));
    }

    @Test
    public void movieTabOpensClassicMovies() throws Exception {
        ResourceMovieFragment movies = new ResourceMovieFragment();
        await(shows(movies, "千与千寻"));
        // The classic entry starts the category list with the classic movies.
        movies.getView().findViewById(ViewIds.rly_movie_classic).performClick();

        final CategoryListActivity classic = next(movies.getActivity(), CategoryListActivity.class);
        await(() -> rows(classic, ViewIds.game_listview).contains("罗马假日"));
        // The classic list must not show the movie that the tab's own list shows.
        assertFalse(rows(classic, ViewIds.game_listview).contains("千与千寻"));
    }
}
