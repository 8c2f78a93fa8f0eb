package com.welvavan.ui.bbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welvavan.AppNavigator;
import com.welvavan.data.category.TopicCategory;
import com.welvavan.resources.ViewIds;
import com.welvavan.ui.loginAndRegister.LoginActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A board's topic list with its sort filter (B7) and the search of the board behind its login and
 * level gate (B8).
 */
@RunWith(RobolectricTestRunner.class)
public class TopicListTest extends ForumTestBase {

    private static TopicListActivity board(long id, String title, int searchLevel) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppNavigator.openTopicList(host, new TopicCategory(new JSONObject()
                .put("categoryID", id).put("title", title).put("isSearch", searchLevel)));
        return next(host, TopicListActivity.class);
    }

    private static String firstTitle(ListView list) {
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        return ((TextView) row.findViewById(ViewIds.title)).getText().toString()
                + ((TextView) row.findViewById(ViewIds.title_w)).getText().toString();
    }

    @Test
    public void listFollowsTheSortFilter() throws Exception {
        login("amu", "amu123");
        publish(11, "排序用的新帖");
        TopicListActivity list = board(11, "口袋妖怪", 3);
        ListView topics = (ListView) list.findViewById(ViewIds.listViewData);
        await(() -> list.items.size() >= 2);
        assertTrue(firstTitle(topics).endsWith("排序用的新帖"));
        assertEquals(View.GONE, list.findViewById(ViewIds.tv_filter).getVisibility());

        list.findViewById(ViewIds.btn_filter).performClick();
        pickMenu("按点击数");
        TextView filter = (TextView) list.findViewById(ViewIds.tv_filter);
        assertEquals("按点击数", filter.getText().toString());
        assertEquals(View.VISIBLE, filter.getVisibility());
        await(() -> firstTitle(topics).endsWith("新手捕捉技巧汇总"));

        // A row opens its topic.
        topics.getAdapter().getView(topics.getHeaderViewsCount(), null, topics).findViewById(ViewIds.ly_topic_other).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void searchNeedsLoginAndLevel() throws Exception {
        TopicListActivity guest = board(11, "口袋妖怪", 3);
        guest.findViewById(ViewIds.sys_header_right_img).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        login("xiaoyu", "fish2024");
        guest.findViewById(ViewIds.sys_header_right_img).performClick();
        assertEquals("抱歉！目前搜索只对3级以上的葫芦娃开放。", toast());

        login("amu", "amu123");
        guest.findViewById(ViewIds.sys_header_right_img).performClick();
        TopicSearchActivity search = next(guest, TopicSearchActivity.class);
        assertTrue(!search.searchButton.isClickable());
        search.searchInput.getText().append("捕捉");
        assertTrue(search.searchButton.isClickable());
        search.searchButton.performClick();
        await(() -> rows(search.listView, ViewIds.title).contains("新手捕捉技巧汇总"));
        assertEquals(1, search.searchResults.size());

        search.clearButton.performClick();
        assertTrue(search.searchResults.isEmpty());
        assertEquals(View.INVISIBLE, search.clearButton.getVisibility());
    }
}
