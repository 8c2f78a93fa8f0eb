/*
 * Drives the forum tab and the board screens in Robolectric with the StubServer's data. Each test
 * builds a host activity, then either adds the screen or calls AppNavigator. It then waits with
 * await until a server answer has filled a list, clicks rows or buttons, and checks each started
 * intent through next. The static helpers below shorten those steps. The base class clears the
 * session before and after each test, so a test that needs a user calls login itself.
 */
package com.welvavan.ui.bbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.welvavan.AppNavigator;
import com.welvavan.data.category.TopicCategory;
import com.welvavan.resources.ViewIds;
import com.welvavan.ui.home.BbsFragment;
import com.welvavan.ui.profile.ProfilexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The forum tab and the board screens: the boards two to a row with the featured topic,
 * the directory with subscriptions, votes for new boards, a board's info, its experts and its
 * sub-boards.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumBoardsTest extends ForumTestBase {

    /**
     * setup drives the activity through create, start and resume with no intent, so this only
     * suits screens that need no extras.
     */
    private static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }


    /**
     * Each screen read in this file keeps its rows under the same id, so one lookup serves the
     * tab, the directory, the votes and the experts lists.
     */
    private static ListView list(Activity activity) {
        return (ListView) activity.findViewById(ViewIds.listViewData);
    }

    /**
     * performItemClick takes the position in the whole list, headers included, so the header count
     * is added. With one header, index 0 is clicked at position 1. The data index is passed as the
     * id and null as the row view.
     */
    private static void clickRow(ListView list, int index) {
        list.performItemClick(null, list.getHeaderViewsCount() + index, index);
    }

    @Test
    public void forumTabShowsBoardsInRowsAndOpensThem() throws Exception {
        // The fragment is added to the content root of a plain FragmentActivity.
        // executePendingTransactions runs the commit at once so the fragment's views exist before
        // they are looked up.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, BbsFragment.newInstance()).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        ListView list = list(host);
        // The wrapped adapter counts board rows, not boards. The first row holds one board and the
        // second holds two, so a count of 2 means the server's list has arrived.
        await(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 2);
        // Taking the inner adapter skips the headers, so position 0 here is the first board row.
        ListAdapter boards = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();

        // A guest sees the top boards: 口袋妖怪 (type 1) alone in its row, then two to a row.
        View first = boards.getView(0, null, list);
        // getView with no recycled view inflates a fresh row that is only read, never attached to
        // the list.
        View second = boards.getView(1, null, list);
        assertEquals("口袋妖怪", ((TextView) first.findViewById(ViewIds.title1)).getText().toString());
        assertEquals(View.GONE, first.findViewById(ViewIds.container2).getVisibility());
        assertEquals("怀旧街机", ((TextView) second.findViewById(ViewIds.title1)).getText().toString());
        assertEquals("灌水乐园", ((TextView) second.findViewById(ViewIds.title2)).getText().toString());
        // The featured topic's title is looked up on the list view itself rather than in a board
        // row. endsWith allows text in front of the title.
        assertTrue(((TextView) list.findViewById(ViewIds.title)).getText().toString().endsWith("新手捕捉技巧汇总"));

        // The lone board of the first row opens the sub-board screen rather than a topic list.
        // next asserts that class and builds the screen from the intent.
        first.findViewById(ViewIds.container1).performClick();
        CategorySublistActivity sublist = next(host, CategorySublistActivity.class);
        second.findViewById(ViewIds.container2).performClick();
        // next has already consumed the first click's intent, so getNextStartedActivity now
        // returns this click's intent. Only the board id inside the parcelable extra is checked.
        assertEquals(21, ((TopicCategory) shadowOf(host).getNextStartedActivity().getParcelableExtra("category")).getCategoryID());

        // The sub-boards of 口袋妖怪 open their topic lists.
        await(() -> rows(list(sublist), ViewIds.category_title).equals("攻略心得|"));
        clickRow(list(sublist), 0);
        assertEquals(13, ((TopicCategory) shadowOf(sublist).getNextStartedActivity().getParcelableExtra("category")).getCategoryID());
    }

    @Test
    public void directorySubscribesAndVotesForBoards() throws Exception {
        login("amu", "amu123");
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, BbsFragment.newInstance()).commit();
        home.getSupportFragmentManager().executePendingTransactions();
        // The forum tab is built first and kept, so a later check can see the new subscription
        // reach it.
        await(() -> rows(list(home), ViewIds.title1).startsWith("口袋妖怪|"));
        CategoryForumListActivity forums = open(CategoryForumListActivity.class);
        // Two forum groups are expected, in the order the server lists them.
        await(() -> rows(list(forums), ViewIds.forum_name).equals("游戏专区|综合讨论|"));
        clickRow(list(forums), 0);
        CategorySubscribeActivity subscribe = next(forums, CategorySubscribeActivity.class);
        // There is one toggle per sub-board: the first two read unsubscribe and the third reads
        // subscribe, so the third is the one not yet subscribed.
        await(() -> rows(list(subscribe), ViewIds.subscribe).equals("退订|退订|订阅|"));

        // 攻略心得 is not subscribed yet; the toggle subscribes it and the list shows it.
        ListAdapter rows = list(subscribe).getAdapter();
        // The list has headers, so the third data row sits at the header count plus 2.
        rows.getView(list(subscribe).getHeaderViewsCount() + 2, null, list(subscribe)).findViewById(ViewIds.subscribe).performClick();
        await(() -> rows(list(subscribe), ViewIds.subscribe).equals("退订|退订|退订|"));
        assertEquals("订阅成功", toast());
        // the forum tab lists it too
        await(() -> (rows(list(home), ViewIds.title1) + rows(list(home), ViewIds.title2)).contains("攻略心得|"));

        // The header button leads to the votes; a vote counts once.
        forums.findViewById(ViewIds.sys_header_right).performClick();
        CategoryVoteActivity votes = next(forums, CategoryVoteActivity.class);
        // The single proposal starts with one vote.
        await(() -> rows(list(votes), ViewIds.post_count).equals("1票|"));
        // This row view is rebuilt from the adapter, so the checks after the vote build it again
        // instead of reusing this one.
        View vote = list(votes).getAdapter().getView(list(votes).getHeaderViewsCount(), null, list(votes)).findViewById(ViewIds.tx_vote);
        assertEquals("投票", ((TextView) vote).getText().toString());
        vote.performClick();
        await(() -> rows(list(votes), ViewIds.post_count).equals("2票|"));
        assertEquals("已投票|", rows(list(votes), ViewIds.tx_vote));
        // A freshly built row shows the button disabled, so a second vote is not offered.
        assertFalse(list(votes).getAdapter().getView(list(votes).getHeaderViewsCount(), null, list(votes))
                .findViewById(ViewIds.tx_vote).isEnabled());
    }

    @Test
    public void boardInfoAndExpertsOpenProfiles() throws Exception {
        login("xiaoyu", "fish2024");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The navigator starts board 11's info screen from a bare host activity.
        AppNavigator.openCategoryDetail(host, 11);
        CategoryDetailActivity detail = next(host, CategoryDetailActivity.class);
        // The title stays empty until the server answers, so a non-empty title marks the load.
        await(() -> ((TextView) detail.findViewById(ViewIds.category_title)).getText().length() > 0);
        assertEquals("口袋妖怪", ((TextView) detail.findViewById(ViewIds.category_title)).getText().toString());
        assertEquals("游戏专区", ((TextView) detail.findViewById(ViewIds.forumname)).getText().toString());
        assertEquals("文明发言，禁止广告", ((TextView) detail.findViewById(ViewIds.rules)).getText().toString());
        GridView moderators = (GridView) detail.findViewById(ViewIds.moderators);
        View moderator = moderators.getAdapter().getView(0, null, moderators);
        assertEquals("阿木", ((TextView) moderator.findViewById(ViewIds.nick)).getText().toString());
        // onItemClick is called directly on the activity, which the call shows implements the
        // item-click callback.
        detail.onItemClick(moderators, moderator, 0, 0);
        // getLongExtra defaults to 0 here, so a missing user id fails the check.
        assertEquals(1, shadowOf(detail).getNextStartedActivity().getLongExtra("userid", 0));

        // Experts by this week's count; a board without any says so and closes.
        AppNavigator.openCategoryDaren(host, 11);
        CategoryDarenActivity darens = next(host, CategoryDarenActivity.class);
        await(() -> rows(list(darens), ViewIds.tv_nick).equals("阿木|小鱼|"));
        // Index 1 is the second expert; clickRow adds the header count.
        clickRow(list(darens), 1);
        Intent profile = shadowOf(darens).getNextStartedActivity();
        assertEquals(ProfilexActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(2, profile.getLongExtra("userid", 0));

        AppNavigator.openCategoryDaren(host, 21);
        CategoryDarenActivity empty = next(host, CategoryDarenActivity.class);
        // The wait requires the latest dialog to exist and to be showing, so a dialog left over
        // from before the empty answer cannot pass it.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Confirming the dialog is what finishes the screen.
        ShadowDialog.getLatestDialog().findViewById(ViewIds.tv_confirm).performClick();
        assertTrue(empty.isFinishing());
    }
}
