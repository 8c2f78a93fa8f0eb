/*
 * Drives each area screen as a user would, against the StubServer that AreaTestBase starts before
 * every test. A host activity asks AppNavigator to open a screen, opened() builds that activity
 * from the intent it started, and await() idles the main looper until the server's answer has
 * filled the list, pager or dialog. Rows are read through rows() and row(), then clicks and taps
 * start further screens whose intents started() checks by class. The expected texts and ids are
 * those the server returns for the ids and layouts passed in.
 */
package com.welvavan.ui.area;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welvavan.AppNavigator;
import com.welvavan.resources.ViewIds;
import com.welvavan.ui.area.category.GameCategoryListActivity;
import com.welvavan.ui.area.detail.GameStrategyActivity;
import com.welvavan.ui.area.nest.NestActivity;
import com.welvavan.ui.area.photo.PhotoActivity;
import com.welvavan.ui.area.photo.PhotoWallActivity;
import com.welvavan.ui.area.spec.SpecialZoneActivity;
import com.welvavan.ui.base.WapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The area screens: the photo wall and a folder's photos, a nest's
 * articles, the four zone layouts with their item dialogs, and a strategy area's tabs and entries.
 */
@RunWith(RobolectricTestRunner.class)
public class AreaScreensTest extends AreaTestBase {

    /**
     * Reads the TextView with that id inside row; the cast fails if the view is some other type,
     * and a missing view fails with a NullPointerException.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Casts without checking, so the id must belong to a PullToRefreshListView in the activity's
     * layout.
     */
    private static PullToRefreshListView list(Activity activity, int id) {
        return (PullToRefreshListView) activity.findViewById(id);
    }

    @Test
    public void photoWallOpensAFolderWhoseArrowLeadsToTheNext() throws Exception {
        Activity host = host();
        AppNavigator.openPhotoWall(host);
        PhotoWallActivity wall = opened(host, PhotoWallActivity.class);
        PullToRefreshListView folders = list(wall, ViewIds.listview);
        // One row is expected, and it shows more than one folder: name1 carries the first folder's
        // name, while its thumb2 opens a folder with a different title.
        await(() -> rows(folders).getCount() == 1);
        View row = row(folders.getRefreshableView(), 0);
        assertEquals("精美壁纸", text(row, ViewIds.name1));
        ImageView thumb = (ImageView) row.findViewById(ViewIds.thumb2);
        // The tap is sent only after the thumbnail's image is set, and as a down/up touch pair
        // through tap() rather than performClick.
        await(() -> thumb.getDrawable() != null);
        tap(thumb);

        PhotoActivity second = opened(wall, PhotoActivity.class);
        // tv_index reads position/total, so 1/1 means this folder holds a single picture.
        await(() -> text(second.getWindow().getDecorView(), ViewIds.tv_index).equals("1/1"));
        assertEquals("游戏截图", title(second));
        // The left arrow is shown because a folder comes before this one.
        assertEquals(View.VISIBLE, second.findViewById(ViewIds.img_left).getVisibility());
        // the last folder has no next one to lead to
        assertEquals(View.INVISIBLE, second.findViewById(ViewIds.img_right).getVisibility());
        second.findViewById(ViewIds.img_left).performClick();
        // The left arrow starts another PhotoActivity, built through a controller that is kept so
        // the screen can be recreated below.
        ActivityController<PhotoActivity> controller = Robolectric.buildActivity(PhotoActivity.class,
                started(second, PhotoActivity.class)).setup();
        PhotoActivity first = controller.get();
        // 1/3: the earlier folder opens on the first of its three pictures, which the pager's
        // count after recreation confirms.
        await(() -> text(first.getWindow().getDecorView(), ViewIds.tv_index).equals("1/3"));
        assertEquals("精美壁纸", title(first));

        // turned, the folder keeps its pictures
        controller.recreate();
        // controller.get() now returns the recreated instance, not first, so this count is read
        // from the new screen.
        assertEquals(3, ((ViewPager) controller.get().findViewById(ViewIds.view_pager)).getAdapter().getCount());
    }

    @Test
    public void nestListsOrGridsTheTopicsArticles() throws Exception {
        Activity host = host();
        // The number 9 here and 8 in the second call choose how the nest shows its articles: with
        // 9 each of the two articles gets its own row, and with 8 both share one row.
        AppNavigator.openNest(host, 301, "新手入门", "基础知识", 9, null);
        NestActivity nest = opened(host, NestActivity.class);
        PullToRefreshListView articles = list(nest, ViewIds.listview);
        await(() -> rows(articles).getCount() == 2);
        assertEquals("新手入门", title(nest));
        // texts() adds a bar after each row's visible text, so two rows give two entries.
        assertEquals("图鉴入门|捕捉演示|", texts(rows(articles), articles.getRefreshableView(), ViewIds.title));
        // Only one of the two articles shows a play view; texts() skips views that are hidden or
        // absent.
        assertEquals("播放|", texts(rows(articles), articles.getRefreshableView(), ViewIds.play));

        AppNavigator.openNest(host, 301, "新手入门", "基础知识", 8, null);
        NestActivity grid = opened(host, NestActivity.class);
        PullToRefreshListView cells = list(grid, ViewIds.listview);
        await(() -> rows(cells).getCount() == 1);
        // In the shared-row form only desc1, the row's first cell, is read, so one entry covers
        // both articles.
        assertEquals("图鉴入门|", texts(rows(cells), cells.getRefreshableView(), ViewIds.desc1));
    }

    /** The dialog that shows once the one before has been replaced as the latest. */
    private static Dialog dialogAfter(Dialog before) throws InterruptedException {
        // Null accepts the first dialog shown; passing an earlier dialog waits until a newer one
        // replaces it, because getLatestDialog keeps returning the last one shown.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != before);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Opens a SpecialZoneActivity for the zone id with layout 1 to 4, always with the same title
     * and description, from a fresh host.
     */
    private static SpecialZoneActivity zone(int id, int layout) {
        Activity host = host();
        AppNavigator.openSpecialZone(host, id, "新手入门", "基础知识", layout);
        return opened(host, SpecialZoneActivity.class);
    }

    @Test
    public void zoneLayoutsShowTopicsArticlesTabsAndGamesWithTheirDialogs() throws Exception {
        SpecialZoneActivity one = zone(301, 1);
        PullToRefreshListView topics = list(one, ViewIds.listview);
        await(() -> rows(topics).getCount() == 1);
        assertEquals("新手入门", title(one));
        // In layout 1 topics are cells; container1 is the first cell of row 0, and clicking it
        // opens a dialog of that topic's articles.
        View cell = row(topics.getRefreshableView(), 0).findViewById(ViewIds.container1);
        assertEquals("八个道馆", text(cell, ViewIds.desc1));
        cell.performClick();
        Dialog articles = dialogAfter(null);
        // The dialog is shown before its articles arrive; loading turns GONE once they are in.
        await(() -> articles.findViewById(ViewIds.loading).getVisibility() == View.GONE);
        assertTrue(articles.isShowing());

        SpecialZoneActivity two = zone(302, 2);
        PullToRefreshListView zoneArticles = list(two, ViewIds.listview);
        // the grid keeps at least four rows; the padding rows' cells have no title
        await(() -> "培养专题||||".equals(texts(rows(zoneArticles), zoneArticles.getRefreshableView(), ViewIds.desc1)));
        // In layout 2 an article cell starts WapActivity; started() fails if any other screen was
        // started.
        row(zoneArticles.getRefreshableView(), 0).findViewById(ViewIds.container1).performClick();
        started(two, WapActivity.class);

        SpecialZoneActivity three = zone(301, 3);
        ViewPager tabs = (ViewPager) three.findViewById(ViewIds.view_pager);
        // In layout 3 topics become pager tabs, and the adapter is only set once the answer
        // arrives, hence the null check.
        await(() -> tabs.getAdapter() != null && tabs.getAdapter().getCount() == 1);
        assertEquals("道馆打法", tabs.getAdapter().getPageTitle(0));
        // desc shows the description passed to openSpecialZone.
        assertEquals("基础知识", text(three.getWindow().getDecorView(), ViewIds.desc));

        SpecialZoneActivity four = zone(301, 4);
        PullToRefreshListView games = list(four, ViewIds.listview);
        await(() -> "图鉴入门|".equals(texts(rows(games), games.getRefreshableView(), ViewIds.desc1)));
        // container2 is the row's second cell; in layout 4 it opens a game dialog.
        row(games.getRefreshableView(), 0).findViewById(ViewIds.container2).performClick();
        // The article dialog from layout 1 is still the latest until this one shows, so the wait
        // goes past it.
        Dialog game = dialogAfter(articles);
        assertEquals("视频演示", text(game.getWindow().getDecorView(), ViewIds.desc));
        // After detail is clicked the dialog must stop showing.
        game.findViewById(ViewIds.detail).performClick();
        await(() -> !game.isShowing());
    }

    @Test
    public void strategyAreaTabsOpenItsZonesCategoriesAndArticles() throws Exception {
        Activity host = host();
        AppNavigator.openGameStrategy(host, 1, "口袋妖怪专区", false);
        GameStrategyActivity area = opened(host, GameStrategyActivity.class);
        assertEquals("口袋妖怪专区", title(area));
        // Pages are found by the tag the support FragmentPagerAdapter gives its fragments; page 0
        // is the recommend tab, which holds four rows here.
        PullToRefreshListView recommend = (PullToRefreshListView) page(area, ViewIds.view_pager, 0).getView()
                .findViewById(ViewIds.game_listview);
        await(() -> rows(recommend).getCount() == 4);
        // Row 0 is a menu row: image1 opens special zone 301 within area 1, and image2 opens
        // category 501.
        View menu = row(recommend.getRefreshableView(), 0);
        assertEquals("新手入门", text(menu, ViewIds.name1));
        tap(menu.findViewById(ViewIds.image1));
        Intent zone = started(area, SpecialZoneActivity.class);
        assertEquals(301, zone.getIntExtra(SpecialZoneActivity.openTargetKey, 0));
        assertEquals(1, zone.getIntExtra(SpecialZoneActivity.zoneIdKey, 0));
        tap(menu.findViewById(ViewIds.image2));
        assertEquals(501, started(area, GameCategoryListActivity.class).getIntExtra(GameCategoryListActivity.EXTRA_TYPE_ID, 0));
        assertEquals("图鉴入门", text(row(recommend.getRefreshableView(), 1), ViewIds.title));
        // Row 1 is an article, and clicking its container starts WapActivity.
        row(recommend.getRefreshableView(), 1).findViewById(ViewIds.item_container).performClick();
        started(area, WapActivity.class);

        PullToRefreshListView topics = (PullToRefreshListView) page(area, ViewIds.view_pager, 1).getView()
                .findViewById(ViewIds.game_listview);
        await(() -> rows(topics).getCount() == 2);
        // The position is passed straight to the ListView, so any header views count toward it;
        // the row clicked here starts zone id 2.
        topics.getRefreshableView().performItemClick(null, 2, 2);
        assertEquals(2, started(area, SpecialZoneActivity.class).getIntExtra(SpecialZoneActivity.zoneIdKey, 0));

        ((ViewPager) area.findViewById(ViewIds.view_pager)).setCurrentItem(3);
        // Moving to tab 3 makes the pager create pages 2 and 3 within its default offscreen limit
        // of one, so both can be found by tag.
        PullToRefreshListView categories = (PullToRefreshListView) page(area, ViewIds.view_pager, 2).getView()
                .findViewById(ViewIds.game_listview);
        await(() -> rows(categories).getCount() == 2);
        // Position 1 of the categories list opens category 501, the same one image2 opened on the
        // recommend tab.
        categories.getRefreshableView().performItemClick(null, 1, 1);
        assertEquals(501, started(area, GameCategoryListActivity.class).getIntExtra(GameCategoryListActivity.EXTRA_TYPE_ID, 0));
        PullToRefreshListView tools = (PullToRefreshListView) page(area, ViewIds.view_pager, 3).getView()
                .findViewById(ViewIds.game_listview);
        await(() -> rows(tools).getCount() == 2);
        // The area is still open after every screen it started.
        assertFalse(area.isFinishing());
    }
}
