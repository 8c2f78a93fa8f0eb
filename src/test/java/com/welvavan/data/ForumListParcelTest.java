/*
 * Builds a TableListParc holding one board parsed from JSON, one board made from a bare id, paging
 * state and a topic as extra data. It writes the list to an Android Parcel, reads it back through
 * CREATOR and checks field by field that nothing was lost. Robolectric supplies a working Parcel
 * on the JVM.
 */
package com.welvavan.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Parcel;

import com.welvavan.data.category.TopicCategory;
import com.welvavan.data.topic.TopicItem;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The forum page's list, read from the server's JSON and saved through a Parcel, comes back
 * whole: boards, their moderators, the paging state and the featured topic.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ForumListParcelTest
{
    @Test
    public void forumListSurvivesParcel() throws Exception
    {
        // The board JSON fills every field the assertions read back, including a one-entry
        // moderator array whose first element is checked for id 11 and nick mod.
        JSONObject board = new JSONObject("{\"categoryID\":7,\"title\":\"Chat\",\"forumname\":\"f\","
                + "\"description\":\"d\",\"viewCount\":30,\"postCount\":4,\"rule\":\"r\",\"type\":2,\"isSearch\":3,"
                + "\"moderator\":[{\"userID\":11,\"nick\":\"mod\",\"level\":5}]}");
        // The topic nests a category object and a user object and carries two images, so the round
        // trip must keep list order (index 1 is b.png) and the nested objects.
        JSONObject topic = new JSONObject("{\"postID\":99,\"title\":\"t\",\"detail\":\"body\",\"createTime\":1,"
                + "\"activeTime\":2,\"hit\":3,\"commentCount\":4,\"line\":1,\"images\":[\"a.png\",\"b.png\"],"
                + "\"category\":{\"categoryID\":7,\"title\":\"Chat\"},\"user\":{\"userID\":12,\"nick\":\"me\",\"level\":2}}");
        TableListParc list = new TableListParc();
        list.add(new TopicCategory(board));
        // A second board built only from the id -2 checks that an entry with mostly unset fields
        // still survives and keeps its place at index 1.
        list.add(new TopicCategory(-2));
        list.setHasMore(true);
        list.setStart(20);
        list.setExtData(new TopicItem(topic));

        Parcel parcel = Parcel.obtain();
        list.writeToParcel(parcel, 0);
        // Rewinding to position 0 is needed because after writing, the position sits at the end of
        // the data, and reading from there would find nothing.
        parcel.setDataPosition(0);
        TableListParc back = TableListParc.CREATOR.createFromParcel(parcel);
        // The Parcel is recycled only after createFromParcel has read everything from it.
        parcel.recycle();

        assertTrue(back.getHasMore());
        assertEquals(20, back.getStart());
        assertEquals(2, back.size());
        TopicCategory cat = (TopicCategory) back.get(0);
        assertEquals(7, cat.getCategoryID());
        assertEquals("Chat", cat.getTitle());
        assertEquals("d", cat.getDescription());
        assertEquals(30, cat.getViewCount());
        assertEquals(2, cat.getType());
        assertEquals(3, cat.getIsSearch());
        assertEquals("r", cat.getRule());
        assertEquals(11, cat.getModerator().get(0).getUserID());
        assertEquals("mod", cat.getModerator().get(0).getNick());
        assertEquals(-2, ((TopicCategory) back.get(1)).getCategoryID());

        TopicItem item = (TopicItem) back.getExtData();
        assertEquals(99, item.getPostID());
        assertEquals("body", item.getDetail());
        assertEquals(4, item.getCommentCount());
        assertEquals(1, item.getLine());
        assertEquals("b.png", item.getImages().get(1));
        assertEquals("Chat", item.getCategory().getTitle());
        assertEquals("me", item.getUserInfo().nick);
        assertEquals(2, item.getUserInfo().getLevel());
    }
}
