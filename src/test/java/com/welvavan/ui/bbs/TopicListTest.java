/*
 * Exercises a board's topic list and the screens it leads to. Each test logs in as needed and
 * opens screens through AppNavigator or a list row. It then fills fields, clicks buttons or picks
 * menu rows, and waits for the StubServer's answer as a toast, a dialog or list contents. The
 * helpers build a board list from a JSON category, open a topic by title through the list's
 * loadPage, and send an editor and read its result dialog. Several tests call onActivityResult
 * directly with RESULT_OK in place of a returning editor, then wait for the reloaded content.
 */
package com.welvavan.ui.bbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.welvavan.AppNavigator;
import com.welvavan.data.category.TopicCategory;
import com.welvavan.data.topic.TopicItem;
import com.welvavan.request.bbs.topic.TopicCreateRequest;
import com.welvavan.resources.ViewIds;
import com.welvavan.ui.loginAndRegister.LoginActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A board's topic list with its sort filter, the search of the board behind its login and
 * level gate, and what the list leads to: reading and replying, publishing, wishes, rewards,
 * reports and moderation, and the review queue.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicListTest extends ForumTestBase {

    /**
     * searchLevel is stored as the category's isSearch field. JSONObject.put may throw
     * JSONException, which passes through the throws clause.
     */
    private static TopicListActivity board(long id, String title, int searchLevel) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppNavigator.openTopicList(host, new TopicCategory(new JSONObject()
                .put("categoryID", id).put("title", title).put("isSearch", searchLevel)));
        return next(host, TopicListActivity.class);
    }

    private static String firstTitle(ListView list) {
        // The first data row follows the headers. Its title is split over two views, so both texts
        // are joined before the caller checks the end.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        return ((TextView) row.findViewById(ViewIds.title)).getText().toString()
                + ((TextView) row.findViewById(ViewIds.title_w)).getText().toString();
    }

    /** Opens the topic with that title from its board's list, as a tap on its row does. */
    private static TopicDetailActivity topic(long board, String title) throws Exception {
        TopicListActivity list = board(board, "", 3);
        // index reads the activity's items directly, so only topics already loaded can be found.
        await(() -> index(list, title) >= 0);
        list.loadPage(index(list, title));
        return next(list, TopicDetailActivity.class);
    }

    private static int index(TopicListActivity list, String title) {
        // A linear scan by exact title: the first match wins, and -1 means the topic is not loaded
        // yet.
        for (int i = 0; i < list.items.size(); i++)
            if (((TopicItem) list.items.get(i)).getTitle().equals(title))
                return i;
        return -1;
    }

    private static ListView comments(Activity activity) {
        return (ListView) activity.findViewById(ViewIds.listViewData);
    }

    /** Picks that row of the topic's own menu. */
    private static void menu(TopicDetailActivity detail, String text) {
        // The header's right image opens the topic's menu dialog, which pickMenu then reads as the
        // latest dialog.
        detail.findViewById(ViewIds.sys_header_right_img).performClick();
        pickMenu(text);
    }

    private static void confirm() {
        // This clicks the confirm view of whatever dialog opened last, so it must run right after
        // the dialog it is meant for.
        ShadowDialog.getLatestDialog().findViewById(ViewIds.tv_confirm).performClick();
    }

    /** Sends the editor and closes its result dialog; answers the dialog's message. */
    private static String send(PublishTopicBaseActivity editor) throws InterruptedException {
        editor.headerRight.performClick();
        // A result code of RESULT_OK marks a successful send, and the message is read from the
        // dialog shown at that moment.
        await(() -> shadowOf(editor).getResultCode() == Activity.RESULT_OK);
        String msg = ((TextView) ShadowDialog.getLatestDialog().findViewById(ViewIds.tv_msg)).getText().toString();
        confirm();
        // Confirming the result dialog finishes the editor.
        assertTrue(editor.isFinishing());
        return msg;
    }

    @Test
    public void topicShowsCommentsTakesAReplyAndCopies() throws Exception {
        login("xiaoyu", "fish2024");
        TopicDetailActivity detail = topic(11, "新手捕捉技巧汇总");
        // the topic's text heads the list, its comments follow
        await(() -> rows(comments(detail), ViewIds.content).equals("精灵球的用法和捕捉时机|学到了，谢谢楼主|不客气|"));

        // A reply to the first comment quotes it and shows once the page is read anew
        comments(detail).performItemClick(null, comments(detail).getHeaderViewsCount(), 0);
        pickMenu("回复");
        CommentTopicActivity reply = next(detail, CommentTopicActivity.class);
        reply.headerRight.performClick();
        // An empty send only shows a toast. The editor stays open for the text set next.
        assertEquals("内容不能为空", toast());
        ((EditText) reply.findViewById(ViewIds.content_text)).setText("我也来学习");
        assertEquals("回复成功", send(reply));
        // Replaying the editor's return makes the topic load its comments again.
        detail.onActivityResult(1, Activity.RESULT_OK, null);
        await(() -> rows(comments(detail), ViewIds.content).endsWith("不客气|我也来学习|"));
        ListView list = comments(detail);
        // The last data row is the count minus 1 minus the footers. With 5 positions and one
        // footer, that is position 3.
        View last = list.getAdapter().getView(list.getAdapter().getCount() - 1 - list.getFooterViewsCount(), null, list);
        assertEquals("学到了，谢谢楼主", ((TextView) last.findViewById(ViewIds.quote_text)).getText().toString());

        // The text is copied; sharing needs a device id that nothing in this build sets
        menu(detail, "复制文字");
        // The copied text is the first item of the test application's primary clip.
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("精灵球的用法和捕捉时机", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        menu(detail, "分享到微信");
        assertEquals("暂时无法分享", toast());
    }

    @Test
    public void readerRewardsAndReportsATopic() throws Exception {
        login("xiaoyu", "fish2024");
        TopicDetailActivity detail = topic(11, "新手捕捉技巧汇总");
        menu(detail, "送葫芦");
        EditText reason = (EditText) ShadowDialog.getLatestDialog().findViewById(ViewIds.et_input);
        reason.setText("好帖");
        confirm();
        // The two-character reason is refused with a toast and the dialog stays open, so the same
        // input is reused for the longer reason.
        assertEquals("理由不能少于5个字符", toast());
        reason.setText("写得很详细，感谢");
        confirm();
        await(() -> "送葫芦成功".equals(toast()));

        menu(detail, "举报");
        // Reporting opens a second menu of reasons, which is picked by text in the same way.
        pickMenu("广告");
        await(() -> "举报成功".equals(toast()));
    }

    @Test
    public void moderatorLocksEditsMovesAndRemoves() throws Exception {
        login("amu", "amu123");
        // This request is built by hand rather than through publish so the topic carries tag 2,
        // which the edit below must keep.
        TopicCreateRequest tagged = new TopicCreateRequest();
        tagged.setCatId(11);
        tagged.setTagId(2);
        tagged.setTitle("待管理的帖子");
        tagged.setDetail("求助的内容");
        run(tagged);
        publish(11, "待删除的帖子");
        TopicDetailActivity detail = topic(11, "待管理的帖子");
        // topicStatus becomes nonzero once the detail has loaded, and the menu is opened only
        // after that.
        await(() -> detail.topicStatus != 0);
        // The reply button's text shows the lock state, so the waits below read it.
        Button reply = (Button) detail.findViewById(ViewIds.btn_comment);
        menu(detail, "锁定");
        confirm();
        await(() -> "已锁定".equals(reply.getText().toString()));
        // Unlocking is sent without a confirmation, unlike locking.
        menu(detail, "解锁");
        await(() -> "回复".equals(reply.getText().toString()));

        menu(detail, "编辑");
        ModifyTopicActivity modify = next(detail, ModifyTopicActivity.class);
        // The edit screen opens with the current title filled in.
        assertEquals("待管理的帖子", ((EditText) modify.findViewById(ViewIds.title_Text)).getText().toString());
        ((EditText) modify.findViewById(ViewIds.title_Text)).setText("改过的帖子");
        send(modify);
        detail.onActivityResult(1, Activity.RESULT_OK, null);
        await(() -> "改过的帖子".equals(detail.topic.getTitle()));
        // Only the title was changed, so the tag id must still be 2 after the reload.
        assertEquals(2, detail.topic.getTagID());

        menu(detail, "移动");
        MoveTopicActivity move = next(detail, MoveTopicActivity.class);
        await(() -> rows(comments(move), ViewIds.category_title).contains("怀旧街机|"));
        // The target board is found by category id 12 among the loaded rows and picked with
        // loadPage. The move then finishes the screen.
        for (int i = 0; i < move.items.size(); i++)
            if (((TopicCategory) move.items.get(i)).getCategoryID() == 12)
                move.loadPage(i);
        await(move::isFinishing);
        // The moved topic is looked for in the target board's own list.
        TopicListActivity arcade = board(12, "怀旧街机", 1);
        await(() -> index(arcade, "改过的帖子") >= 0);

        TopicDetailActivity other = topic(11, "待删除的帖子");
        await(() -> other.topicStatus != 0);
        menu(other, "删除");
        // Deleting asks for confirmation. On success the topic screen finishes and a toast reports
        // it.
        confirm();
        await(other::isFinishing);
        assertEquals("帖子已删除", toast());
    }

    @Test
    public void publishNeedsATagAndUploadsPhotos() throws Exception {
        login("amu", "amu123");
        TopicListActivity list = board(11, "口袋妖怪", 3);
        // Waiting for categoryOptions makes sure the tags are loaded before the editor is opened
        // and its tag menu is used.
        await(() -> !list.categoryOptions.isEmpty());
        list.headerRight.performClick();
        PublishTopicActivity publish = next(list, PublishTopicActivity.class);
        ((EditText) publish.findViewById(ViewIds.title_Text)).setText("带图的新帖");
        ((EditText) publish.findViewById(ViewIds.content_text)).setText("两张截图");
        publish.headerRight.performClick();
        // Sending without a tag is refused with a toast.
        assertEquals("请选择标签", toast());
        publish.findViewById(ViewIds.rly_tag).performClick();
        pickMenu("攻略");
        // Picking the tag row stores its id as a Long.
        assertEquals(Long.valueOf(1), publish.selectedTagId);
        // An 8×8 bitmap under the data extra is handed to the editor as a photo result. The saved
        // topic later holds one image.
        publish.onActivityResult(2, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        assertEquals("发帖成功", send(publish));

        list.onActivityResult(1, Activity.RESULT_OK, null);
        await(() -> index(list, "带图的新帖") >= 0);
        TopicItem topic = (TopicItem) list.items.get(index(list, "带图的新帖"));
        assertEquals(1, topic.getImages().size());
        // The image is stored as its uploaded URL, which contains the upload path.
        assertTrue(topic.getImages().get(0).contains("/upload/"));
    }

    @Test
    public void wishIsConfirmedAndSent() throws Exception {
        login("xiaoyu", "fish2024");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppNavigator.openPublishTopicWish(host, 64, 2);
        PublishTopicWishActivity wish = next(host, PublishTopicWishActivity.class);
        // The editor's title is built from the navigator's arguments and is checked as it shows.
        assertEquals("许愿 - 电影", ((TextView) wish.findViewById(ViewIds.title_Text)).getText().toString());
        wish.sendButton.performClick();
        assertEquals("请填写心愿", toast());
        ((EditText) wish.findViewById(ViewIds.et_input)).setText("想看龙猫");
        wish.sendButton.performClick();
        // A confirmation dialog comes before the send. Confirming it sends the wish, finishes the
        // editor and leaves RESULT_OK for the caller.
        confirm();
        await(wish::isFinishing);
        assertEquals("发帖成功，审核后显示", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(wish).getResultCode());
    }

    @Test
    public void moderatorPassesThePendingTopic() throws Exception {
        login("amu", "amu123");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppNavigator.openAuditTopic(host);
        AuditTopicActivity audit = next(host, AuditTopicActivity.class);
        TextView title = (TextView) audit.findViewById(ViewIds.title);
        // The review screen shows one pending topic at a time, and its title view shows when the
        // queue has loaded.
        await(() -> title.getText().toString().equals("求一起对战"));
        audit.findViewById(ViewIds.btn_pass).performClick();
        await(() -> "没有需要待审核的帖子了".equals(ShadowToast.getTextOfLatestToast()));
        // Passing the only pending topic empties the queue, and the title view is cleared.
        assertEquals("", title.getText().toString());
        TopicListActivity list = board(11, "口袋妖怪", 3);
        // The passed topic then appears in its board's list.
        await(() -> index(list, "求一起对战") >= 0);
    }

    @Test
    public void listFollowsTheSortFilter() throws Exception {
        login("amu", "amu123");
        // A fresh topic is published first, so the default order puts it on top while the click
        // order puts the seeded topic first.
        publish(11, "排序用的新帖");
        TopicListActivity list = board(11, "口袋妖怪", 3);
        ListView topics = (ListView) list.findViewById(ViewIds.listViewData);
        await(() -> list.items.size() >= 2);
        assertTrue(firstTitle(topics).endsWith("排序用的新帖"));
        // The filter label stays hidden while the default order is in use.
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
        // With no login, the search button starts the login screen instead of searching.
        guest.findViewById(ViewIds.sys_header_right_img).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        login("xiaoyu", "fish2024");
        // The same screen is reused after login. This user is below the level the toast names, so
        // search is refused.
        guest.findViewById(ViewIds.sys_header_right_img).performClick();
        assertEquals("抱歉！目前搜索只对3级以上的葫芦娃开放。", toast());
        // the board that a topic names keeps the same gate
        TopicDetailActivity detail = topic(11, "新手捕捉技巧汇总");
        await(() -> detail.topic != null);
        // The board label on the topic opens that board's list, which applies the same gate.
        detail.findViewById(ViewIds.tv_class).performClick();
        next(detail, TopicListActivity.class).findViewById(ViewIds.sys_header_right_img).performClick();
        assertEquals("抱歉！目前搜索只对3级以上的葫芦娃开放。", toast());

        // The second login replaces the session. This user passes the gate, so the search screen
        // opens.
        login("amu", "amu123");
        guest.findViewById(ViewIds.sys_header_right_img).performClick();
        TopicSearchActivity search = next(guest, TopicSearchActivity.class);
        // The search button is not clickable until the input has text. Appending to the Editable
        // triggers that change as typing would.
        assertTrue(!search.searchButton.isClickable());
        search.searchInput.getText().append("捕捉");
        assertTrue(search.searchButton.isClickable());
        search.searchButton.performClick();
        await(() -> rows(search.listView, ViewIds.title).contains("新手捕捉技巧汇总"));
        assertEquals(1, search.searchResults.size());

        search.clearButton.performClick();
        assertTrue(search.searchResults.isEmpty());
        // Clearing empties the results and hides the clear button with INVISIBLE, so it keeps its
        // space in the layout.
        assertEquals(View.INVISIBLE, search.clearButton.getVisibility());
    }
}
