/*
 * Checks the home screen's recommend page, the latest and rank lists, and two fragment variants
 * against StubServer. Every activity built through open is kept in a list and paused, stopped and
 * destroyed after each test. show hosts a lone fragment in a bare FragmentActivity and waits until
 * its list shows a given text. Polling uses ResourceTabsTest.await, and row text comes from the
 * ResourceListsTest helpers.
 */
package com.welvavan.ui.game;

import static com.welvavan.ui.game.ResourceListsTest.rows;
import static com.welvavan.ui.game.ResourceListsTest.rowsOf;
import static com.welvavan.ui.game.ResourceTabsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.Gallery;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welvavan.AppNavigator;
import com.welvavan.resources.ViewIds;
import com.welvavan.stubserver.StubServer;
import com.welvavan.ui.area.AreaTestBase;
import com.welvavan.ui.bbs.PublishTopicWishActivity;
import com.welvavan.ui.home.CourseSearchActivity;
import com.welvavan.ui.home.HomeActivity;
import com.welvavan.widget.dialog.RootCheckDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The recommend page of the home screen with its menu, the latest updates, the rank list, the
 * icc build's home list and the tools build's recommend page against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourcePagesTest {

    /**
     * Controllers of the activities this test opened, in opening order, for tearDown.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        StubServer.start();
    }

    @After
    public void tearDown() {
        // pages left open would keep their event handlers for the next test
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Builds and sets up the activity and records its controller so tearDown can release it.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The fragment shown alone in a plain activity, once its list shows text. */
    private PullToRefreshListView show(Fragment fragment, String text) throws Exception {
        // A plain host; the fragment becomes its only content.
        FragmentActivity host = open(FragmentActivity.class, null);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        // Runs the commit so the fragment's view exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        final PullToRefreshListView list = (PullToRefreshListView) fragment.getView().findViewById(ViewIds.game_listview);
        await(() -> rowsOf(list.getRefreshableView()).contains(text));
        return list;
    }

    @Test
    public void recommendListsRecommendedAndMenuOpensCategories() throws Exception {
        final HomeActivity home = open(HomeActivity.class, null);
        shadowOf(Looper.getMainLooper()).idle();
        // Finds the pager's first page by FragmentPagerAdapter's tag format,
        // "android:switcher:<pager id>:<position>".
        final ResourceRecommendFragment recommend = (ResourceRecommendFragment) home.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + ViewIds.vp_content + ":0");
        final PullToRefreshListView list = (PullToRefreshListView) recommend.getView().findViewById(ViewIds.game_listview);
        await(() -> rowsOf(list.getRefreshableView()).contains("口袋妖怪 白金"));
        String shown = rowsOf(list.getRefreshableView());
        // newest recommended first
        assertTrue(shown.indexOf("合金弹头") < shown.indexOf("口袋妖怪 白金"));
        assertFalse(shown.contains("像素地牢"));

        // The classification button starts the category screen.
        recommend.getView().findViewById(ViewIds.TextviewClassification).performClick();
        Intent intent;
        // Skips other intents queued by the home screen until the category screen's is reached.
        do {
            // the home screen may have started others before
            intent = shadowOf(home).getNextStartedActivity();
        } while (!ResourceCategoryActivity.class.getName().equals(intent.getComponent().getClassName()));
        final ResourceCategoryActivity cates = open(ResourceCategoryActivity.class, intent);
        await(() -> rows(cates, ViewIds.game_listview).contains("角色扮演"));
        assertTrue(rows(cates, ViewIds.game_listview).contains("实用工具"));

        // The slide of opentype 7 opens the wish menu; its film entry opens the wish editor
        AreaTestBase.login("xiaoyu", "fish2024");
        Gallery slides = (Gallery) recommend.headerView.findViewById(ViewIds.ad_gallery);
        // Waits until all three slides are loaded, so position 2 exists.
        await(() -> slides.getAdapter().getCount() == 3);
        // Clicks the third slide, with position 2 and id 2 and no view; per the comment above, its
        // opentype opens the wish menu.
        slides.performItemClick(null, 2, 2);
        ShadowDialog.getLatestDialog().findViewById(ViewIds.TextFilm).performClick();
        intent = shadowOf(home).getNextStartedActivity();
        assertEquals(PublishTopicWishActivity.class.getName(), intent.getComponent().getClassName());
        // The wish editor receives the tag id 2 as a long extra.
        assertEquals(2L, intent.getLongExtra("tag_id", 0));
    }

    @Test
    public void latestUpdatesListNewestFirst() throws Exception {
        FragmentActivity host = open(FragmentActivity.class, null);
        AppNavigator.openResourceNewest(host);
        // The navigator only queues the start; the queued intent is used to build the real
        // activity.
        final ResourceNewestActivity newest = open(ResourceNewestActivity.class, shadowOf(host).getNextStartedActivity());
        // Waits for a title that appears late in the list before checking relative order.
        await(() -> rows(newest, ViewIds.game_listview).contains("罗马假日"));
        String shown = rows(newest, ViewIds.game_listview);
        assertTrue(shown.indexOf("像素地牢") < shown.indexOf("千与千寻"));
        assertTrue(shown.indexOf("千与千寻") < shown.indexOf("口袋妖怪 白金"));
    }

    @Test
    public void rankListsMostDownloadedFirst() throws Exception {
        FragmentActivity host = open(FragmentActivity.class, null);
        AppNavigator.openResourceRank(host);
        final ResourceRankActivity rank = open(ResourceRankActivity.class, shadowOf(host).getNextStartedActivity());
        await(() -> rows(rank, ViewIds.game_listview).contains("罗马假日"));
        String shown = rows(rank, ViewIds.game_listview);
        assertTrue(shown.indexOf("口袋妖怪 白金") < shown.indexOf("合金弹头"));
        // Ranking holds across resource kinds: each pair is compared by position only.
        assertTrue(shown.indexOf("属性计算器") < shown.indexOf("像素地牢"));
    }

    @Test
    public void iccHomeListsRecommended() throws Exception {
        // The icc fragment's list must hold both recommended titles and leave out the
        // non-recommended one.
        String shown = rowsOf(show(new ResourceIccFragment(), "口袋妖怪 白金").getRefreshableView());
        assertTrue(shown.contains("合金弹头"));
        assertFalse(shown.contains("像素地牢"));
    }

    @Test
    public void toolRecommendAsksForRootAndOpensTutorials() throws Exception {
        ToolResourceRecommendFragment tools = new ToolResourceRecommendFragment();
        show(tools, "合金弹头");
        tools.getView().findViewById(ViewIds.BtnRootRun).performClick();
        // The root button must show a dialog of RootCheckDialog type.
        assertTrue(ShadowDialog.getLatestDialog() instanceof RootCheckDialog);

        tools.getView().findViewById(ViewIds.BtnRootCourse).performClick();
        // The tutorial button starts the course search screen from the fragment's host.
        Intent next = shadowOf(tools.getActivity()).getNextStartedActivity();
        assertEquals(CourseSearchActivity.class.getName(), next.getComponent().getClassName());
    }
}
