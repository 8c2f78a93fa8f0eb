package com.welvavan.ui.game;

import static com.welvavan.ui.game.ResourceListsTest.next;
import static com.welvavan.ui.game.ResourceListsTest.rows;
import static com.welvavan.ui.game.ResourceListsTest.rowsOf;
import static com.welvavan.ui.game.ResourceTabsTest.await;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welvavan.AppNavigator;
import com.welvavan.resources.ViewIds;
import com.welvavan.stubserver.StubServer;
import com.welvavan.ui.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The recommend page of the home screen with its menu, the latest updates and the rank list
 * against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourcePagesTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
    }

    @Test
    public void recommendListsRecommendedAndMenuOpensCategories() throws Exception {
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        final ResourceRecommendFragment recommend = (ResourceRecommendFragment) home.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + ViewIds.vp_content + ":0");
        final PullToRefreshListView list = (PullToRefreshListView) recommend.getView().findViewById(ViewIds.game_listview);
        await(() -> rowsOf(list.getRefreshableView()).contains("口袋妖怪 白金"));
        String shown = rowsOf(list.getRefreshableView());
        // newest recommended first
        assertTrue(shown.indexOf("合金弹头") < shown.indexOf("口袋妖怪 白金"));
        assertFalse(shown.contains("像素地牢"));

        recommend.getView().findViewById(ViewIds.TextviewClassification).performClick();
        Intent intent;
        do {
            // the home screen may have started others before
            intent = shadowOf(home).getNextStartedActivity();
        } while (!ResourceCategoryActivity.class.getName().equals(intent.getComponent().getClassName()));
        final ResourceCategoryActivity cates = Robolectric.buildActivity(ResourceCategoryActivity.class, intent).setup().get();
        await(() -> rows(cates, ViewIds.game_listview).contains("角色扮演"));
        assertTrue(rows(cates, ViewIds.game_listview).contains("实用工具"));
    }

    @Test
    public void latestUpdatesListNewestFirst() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppNavigator.openResourceNewest(host);
        final ResourceNewestActivity newest = next(host, ResourceNewestActivity.class);
        await(() -> rows(newest, ViewIds.game_listview).contains("罗马假日"));
        String shown = rows(newest, ViewIds.game_listview);
        assertTrue(shown.indexOf("像素地牢") < shown.indexOf("千与千寻"));
        assertTrue(shown.indexOf("千与千寻") < shown.indexOf("口袋妖怪 白金"));
    }

    @Test
    public void rankListsMostDownloadedFirst() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppNavigator.openResourceRank(host);
        final ResourceRankActivity rank = next(host, ResourceRankActivity.class);
        await(() -> rows(rank, ViewIds.game_listview).contains("罗马假日"));
        String shown = rows(rank, ViewIds.game_listview);
        assertTrue(shown.indexOf("口袋妖怪 白金") < shown.indexOf("合金弹头"));
        assertTrue(shown.indexOf("属性计算器") < shown.indexOf("像素地牢"));
    }
}
