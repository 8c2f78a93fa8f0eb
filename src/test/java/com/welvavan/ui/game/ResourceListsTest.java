/*
 * Checks the resource list screens against StubServer: which seeded resources each list shows, in
 * what order, search by keyword, and paging past a first page. Before any test runs, largerSeed
 * writes an enlarged copy of the seed file to a temp file and publishes its path in the stub.seed
 * system property. rows, rowsOf and textOf flatten the visible text of list rows into strings so
 * tests can match titles and compare their positions. The other resource test classes reuse these
 * helpers and next.
 */
package com.welvavan.ui.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welvavan.resources.ViewIds;
import com.welvavan.stubserver.StubServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The resource pages against the stand-in server: the lists show the seeded resources in the
 * page's choice and order, search finds by keyword, a topic opens its resources.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourceListsTest {

    /** The seed with 25 more game topics, and 25 more games in topic 2, so that lists page. */
    @BeforeClass
    public static void largerSeed() throws Exception {
        // Reads the seed from a path relative to the working directory.
        JSONObject seed = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), "UTF-8"));
        JSONArray topics = seed.getJSONArray("gametopics");
        JSONArray games = seed.getJSONArray("games");
        for (int i = 0; i < 25; i++) {
            // The toString/parse round trip deep-copies the template topic, so put changes only
            // the copy; the new ids run from 100 to 124.
            topics.put(new JSONObject(topics.getJSONObject(0).toString()).put("topicid", 100 + i).put("topictitle", "合集" + i));
            // Copies the third seeded game with ids 900 to 924, sets _quality to false and files
            // each copy under topic 2 only.
            games.put(new JSONObject(games.getJSONObject(2).toString()).put("appid", 900 + i).put("apptitle", "地牢" + i)
                    .put("_quality", false).put("_topics", new JSONArray().put(2)));
        }
        Path file = Files.createTempFile("seed", ".json");
        Files.write(file, seed.toString().getBytes("UTF-8"));
        // The temp file's path goes into the stub.seed system property for the rest of the run.
        System.setProperty("stub.seed", file.toString());
    }

    @Before
    public void setUp() throws Exception {
        // Started before every test, so each test's requests have a server to reach.
        StubServer.start();
    }

    /**
     * Up to 250 tries with 20 ms real sleeps, about 5 s. Unlike the other classes' await, idle()
     * runs only tasks already due and does not advance the clock.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The texts of the rows the list's adapter shows, one row a line. */
    static String rows(Activity activity, int listId) {
        // These lists are PullToRefreshListView wrappers; the inner ListView holds the adapter.
        return rowsOf(((PullToRefreshListView) activity.findViewById(listId)).getRefreshableView());
    }

    static String rowsOf(ListView list) {
        ListAdapter adapter = list.getAdapter();
        StringBuilder sb = new StringBuilder();
        // With header or footer views, ListView's adapter counts them too, so the loop skips both.
        // Example: 1 header, 10 items and 1 footer give a count of 12, and i runs from 1 to 10.
        for (int i = list.getHeaderViewsCount(); i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            texts(adapter.getView(i, null, list), sb);
            sb.append('\n');
        }
        return sb.toString();
    }

    static String textOf(View view) {
        StringBuilder sb = new StringBuilder();
        texts(view, sb);
        return sb.toString();
    }

    /**
     * Appends each visible TextView's text followed by '|', depth first. EditText and Button count
     * as TextViews. Visibility is checked only on TextViews, so children of a hidden group are
     * still read.
     */
    static void texts(View view, StringBuilder sb) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            sb.append(((TextView) view).getText()).append('|');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    /**
     * Pops the next started intent and asserts its target class before building that activity from
     * it.
     */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void finePageListsQualityResources() throws Exception {
        Intent intent = new Intent().setClass(org.robolectric.RuntimeEnvironment.getApplication(), ResourceFineActivity.class);
        final ResourceFineActivity fine = Robolectric.buildActivity(ResourceFineActivity.class, intent).setup().get();
        // Waits for the title expected later in the list, so the list is loaded far enough for the
        // order check.
        await(() -> rows(fine, ViewIds.game_listview).contains("像素地牢"));
        String shown = rows(fine, ViewIds.game_listview);
        // most downloaded first
        assertTrue(shown.indexOf("口袋妖怪 白金") < shown.indexOf("像素地牢"));
        // This resource must be left out of this list.
        assertFalse(shown.contains("合金弹头"));
    }

    @Test
    public void searchFindsByKeywordAndEmptyBoxClears() throws Exception {
        final ResourceSearchActivity search = Robolectric.buildActivity(ResourceSearchActivity.class).setup().get();
        EditText box = (EditText) search.findViewById(ViewIds.edtSearch);
        box.getText().append("合金");
        // Typing into the box shows the clear icon.
        assertEquals(View.VISIBLE, search.findViewById(ViewIds.imgClear).getVisibility());
        search.findViewById(ViewIds.search_btn).performClick();
        await(() -> rows(search, ViewIds.game_listview).contains("合金弹头"));
        assertFalse(rows(search, ViewIds.game_listview).contains("口袋妖怪"));

        search.findViewById(ViewIds.imgClear).performClick();
        // Clearing the box also empties the results list.
        assertEquals("", rows(search, ViewIds.game_listview));
    }

    @Test
    public void topicOpensItsResources() throws Exception {
        final ResourceTopicActivity topics = Robolectric.buildActivity(ResourceTopicActivity.class).setup().get();
        await(() -> rows(topics, ViewIds.game_listview).contains("口袋妖怪系列"));
        ListView list = ((PullToRefreshListView) topics.findViewById(ViewIds.game_listview)).getRefreshableView();
        // The first row after the header is the first topic; clicking it starts that topic's
        // detail screen.
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).performClick();

        final ResourceTopicDetailActivity detail = next(topics, ResourceTopicDetailActivity.class);
        await(() -> rows(detail, ViewIds.game_listview).contains("口袋妖怪 白金"));
        assertTrue(rows(detail, ViewIds.game_listview).contains("合金弹头"));
        assertFalse(rows(detail, ViewIds.game_listview).contains("千与千寻"));
    }

    /** The topic list (a recommend banner's) loads its next page at its end. */
    @Test
    public void gameTopicListPagesAtItsEnd() throws Exception {
        final GameTopicListActivity page = Robolectric.buildActivity(GameTopicListActivity.class).setup().get();
        final ListView list = (ListView) page.findViewById(ViewIds.listViewData);
        // Waits for the first page of at least 20 topics.
        await(() -> count(list) >= 20);
        // scrolled to its end, as often as the list is laid out again
        await(() -> {
            // Each poll selects the last row and re-measures and lays out the list at 480×800.
            // That is what lets the list notice its end and load the next page. Polling stops when
            // 27 topics are shown.
            list.setSelection(list.getHeaderViewsCount() + count(list) - 1);
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            return count(list) == 27;
        });
    }

    /** A topic's detail shows all of its games, more than a page. */
    @Test
    public void topicDetailShowsAllItsGames() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResourceTopicDetailActivity.class).putExtra("topic_id", 2L);
        final ResourceTopicDetailActivity detail = Robolectric.buildActivity(ResourceTopicDetailActivity.class, intent).setup().get();
        // Waits for the adapter to hold all 26 games of topic 2, more than one page.
        await(() -> detail.adapter.getCount() == 26);
    }

    private static int count(ListView list) {
        // Counts only data rows, excluding headers and footers as rowsOf does.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}
