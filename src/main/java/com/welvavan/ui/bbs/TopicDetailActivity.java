/*
 * Shows a topic with pages of its comments and runs the actions on them. onCreate wires one
 * request per action, each reporting back with its own type. It then loads page 1 and, for a
 * logged-in user, runs the status request that decides topicStatus. onTaskComplete switches on the
 * type: a page answer replaces the comments and the topic and redraws the bottom bar through
 * updateViews, while lock and unlock rerun the status request. The menus built in onClick and
 * onItemClick set selectedComment before handing the pick to TopicDetailMenuListener.
 */
package com.welvavan.ui.bbs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.welvavan.AppNavigator;
import com.welvavan.data.TableListParc;
import com.welvavan.data.UserManager;
import com.welvavan.data.topic.CommentItem;
import com.welvavan.data.topic.TopicItem;
import com.welvavan.http.base.TaskEvent;
import com.welvavan.module.ApiUrls;
import com.welvavan.request.bbs.topic.ReportSubmitter;
import com.welvavan.request.bbs.topic.SendHuluRequest;
import com.welvavan.request.bbs.topic.TopicActionRequest;
import com.welvavan.request.bbs.topic.TopicDetailRequest;
import com.welvavan.request.bbs.topic.TopicStatusRequest;
import com.welvavan.resources.DrawableIds;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.ui.adapter.bbs.CommentAdapter;
import com.welvavan.ui.base.HTBaseActivity;
import com.welvavan.utils.ErrorMessageUtil;
import com.welvavan.utils.UtilsMenu;
import com.welvavan.widget.dialog.CloudDownloadMenu;
import com.welvavan.widget.dialog.DialogItem;
import com.welvavan.widget.pulltorefresh.PullRefreshCallback;
import com.welvavan.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * One topic (the "topic" extra, or only its "postID" from a notification) above a page of its
 * comments; the bottom bar pages and comments. The title's menu and a tap on a comment offer the
 * actions of TopicDetailMenuListener; moderators of the board (topicStatus) also move, edit,
 * lock, unlock and remove. Each request reports here under its own type: 0 the page, 1 a report,
 * 2 hulu, 3 lock, 4 unlock, 5 topic removal, 6 comment removal; the status request reports to
 * TopicDetailCallback.
 */
public class TopicDetailActivity extends HTBaseActivity
        implements View.OnClickListener, AdapterView.OnItemClickListener, PullRefreshCallback
{
    /**
     * Comments per page. It is also the count sent with the page request and the base of every
     * page number below.
     */
    private static final int PAGE_SIZE = 20;

    TopicItem topic;
    /**
     * The post id is known from the start even when topic is not, so the page and status requests
     * can run before the first answer.
     */
    long postId;
    /**
     * The comment the menu acts on; null for the topic's own menu.
     */
    CommentItem selectedComment;
    CloudDownloadMenu menuDialog;
    CloudDownloadMenu complaintMenu;
    /**
     * TopicStatusRequest flags for the logged-in user; 0 until they are known.
     */
    int topicStatus;
    /**
     * The page button, which names the page a pick of the page menu goes to.
     */
    Button selectionTarget;

    /**
     * The request types given in onCreate are what onTaskComplete uses to tell these answers
     * apart.
     */
    ReportSubmitter complaintRequest = new ReportSubmitter();
    SendHuluRequest sendHuluRequest = new SendHuluRequest();
    TopicActionRequest lockRequest = new TopicActionRequest(ApiUrls.postLockUrl);
    TopicActionRequest unlockRequest = new TopicActionRequest(ApiUrls.postUnlockUrl);
    TopicActionRequest removeTopicRequest = new TopicActionRequest(ApiUrls.postRemoveUrl);
    TopicActionRequest removeCommentRequest = new TopicActionRequest(ApiUrls.commentRemoveUrl);
    /**
     * Reports to TopicDetailCallback rather than to this activity, so its answers never reach the
     * switch in onTaskComplete.
     */
    TopicStatusRequest statusRequest = new TopicStatusRequest();

    private TopicDetailRequest detailRequest = new TopicDetailRequest();
    /**
     * Set from the FROM_NOTIFICATION extra and read by onBackPressed.
     */
    private boolean fromNotification;
    /**
     * The page number is 1-based, both as shown and as requested.
     */
    private int page = 1;
    private TopicDetailTitle titleView;
    private PullToRefreshListView listView;
    private ArrayList<Object> comments = new ArrayList<Object>();
    private CommentAdapter adapter;
    private Button prevButton;
    private Button nextButton;
    private Button commentButton;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_topic_content);
        topic = (TopicItem) getIntent().getSerializableExtra("topic");
        // A topic extra wins. Otherwise only the post id is known, and topic stays null until the
        // first page answer.
        postId = topic != null ? topic.getPostID() : getIntent().getLongExtra("postID", 0L);
        fromNotification = getIntent().getBooleanExtra("FROM_NOTIFICATION", false);

        setHeaderTitle("帖子详情");
        msgContainer.setVisibility(View.GONE);
        dmContainer.setVisibility(View.GONE);
        headerRightImage.setVisibility(View.VISIBLE);
        headerRightImage.setImageResource(DrawableIds.ic_topic_popo);
        headerRightImage.setOnClickListener(this);

        titleView = new TopicDetailTitle(this);
        listView = (PullToRefreshListView) findViewById(ViewIds.listViewData);
        // The title view is a list header, so list positions are shifted by the header count,
        // which onItemClick subtracts.
        listView.addHeaderView(titleView);
        adapter = new CommentAdapter(this, comments);
        listView.setAdapter(adapter);
        listView.setMode(PullToRefreshListView.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);

        prevButton = (Button) findViewById(ViewIds.btn_prev);
        nextButton = (Button) findViewById(ViewIds.btn_next);
        selectionTarget = (Button) findViewById(ViewIds.btn_page);
        commentButton = (Button) findViewById(ViewIds.btn_comment);
        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        selectionTarget.setOnClickListener(this);
        commentButton.setOnClickListener(this);

        detailRequest.setPostId(postId);
        detailRequest.setCount(PAGE_SIZE);
        detailRequest.setListener(this);
        complaintRequest.setRequestType(1);
        sendHuluRequest.setRequestType(2);
        lockRequest.setRequestType(3);
        unlockRequest.setRequestType(4);
        removeTopicRequest.setRequestType(5);
        removeCommentRequest.setRequestType(6);
        complaintRequest.setListener(this);
        sendHuluRequest.setListener(this);
        lockRequest.setListener(this);
        unlockRequest.setListener(this);
        removeTopicRequest.setListener(this);
        removeCommentRequest.setListener(this);
        statusRequest.setPostId(postId);
        statusRequest.setShowLoading(false);
        // The loading indicator stays hidden for this request.
        statusRequest.setListener(new TopicDetailCallback(this));

        // Without a topic extra, the views wait for the first page answer.
        if (topic != null)
            updateViews();
        loadPage(1);
        // For a guest topicStatus stays 0, so no moderator items appear and the topic counts as
        // unlocked.
        if (UserManager.getInstance().isLoggedIn())
            statusRequest.execute();
    }

    private boolean isLocked()
    {
        // topicStatus is a set of bit flags, and each check masks one flag.
        return (topicStatus & TopicStatusRequest.STATE_LOCKED) != 0;
    }

    private boolean isModerator()
    {
        return (topicStatus & TopicStatusRequest.STATE_MODERATOR) != 0;
    }

    private int pageCount()
    {
        // The page count is the comment count over 20, rounded up, and never less than one. For
        // example, 41 comments give (41 + 19) / 20 = 3 pages, and 0 comments give 1. Without a
        // topic the count is 1.
        return topic == null ? 1 : Math.max(1, (int) ((topic.getCommentCount() + PAGE_SIZE - 1) / PAGE_SIZE));
    }

    private void loadPage(int page)
    {
        // page is set before the request, so case 0 in onTaskComplete knows which page arrived.
        this.page = page;
        // The start is the offset of the page's first comment, as a string: page 3 starts at 40.
        detailRequest.setStart(String.valueOf((page - 1) * PAGE_SIZE));
        detailRequest.execute();
    }

    /**
     * Shows the topic, the page and what the lock allows.
     */
    void updateViews()
    {
        if (topic == null)
            return;
        // Because of the early return above, nothing shows until a topic is known.
        titleView.bind(topic, isLocked());
        selectionTarget.setText(page + "/" + pageCount());
        // Prev is off on page 1 and next on the last page; onClick checks the same bounds.
        prevButton.setEnabled(page > 1);
        nextButton.setEnabled(page < pageCount());
        // The lock shows on the comment button, but showCommentEditor still lets moderators
        // through.
        commentButton.setText(isLocked() ? "已锁定" : "回复");
    }

    /**
     * Goes to the picked page, which the target button then names.
     */
    void applySelection(Integer page, Button target)
    {
        // The button text is set at once; updateViews sets it again after the page answer.
        target.setText(page + "/" + pageCount());
        loadPage(page);
    }

    void showLoading(String text)
    {
        setProgressText(text);
        setLoading(true);
    }

    /**
     * Opens the comment editor, quoting the comment if one is given; a locked topic takes comments
     * from its moderators only.
     */
    void showCommentEditor(CommentItem comment)
    {
        if (topic == null)
            return;
        // A moderator may still comment on a locked topic.
        if (isLocked() && !isModerator())
        {
            AppNavigator.showToast(this, "帖子已锁定，不能回复");
            return;
        }
        AppNavigator.openCommentTopic(this, topic, comment);
    }

    void showSendHuluDialog()
    {
        // The hulu request is aimed at this topic before the dialog opens.
        sendHuluRequest.setPostId(postId);
        View view = LayoutInflater.from(this).inflate(LayoutIds.include_credit_send, null);
        RadioGroup counts = (RadioGroup) view.findViewById(ViewIds.radioGroup);
        counts.setOnCheckedChangeListener(new RadioHighlightListener(this));
        // The first amount is checked by default.
        counts.check(ViewIds.num1);
        LinearLayout otherLayout = (LinearLayout) view.findViewById(ViewIds.ly_other);
        // Only moderators may give another amount than the offered ones.
        otherLayout.setVisibility(isModerator() ? View.VISIBLE : View.GONE);
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setView(view, 0, 0, 0, 0);
        dialog.show();
        view.findViewById(ViewIds.tv_confirm).setOnClickListener(new ReportSubmitListener(this, view, counts,
                (EditText) view.findViewById(ViewIds.et_input), otherLayout, (CheckBox) view.findViewById(ViewIds.cb_other),
                (TextView) view.findViewById(ViewIds.et_input_text), dialog));
        view.findViewById(ViewIds.tv_cancel).setOnClickListener(new TopicDetailDismissListener(this, dialog));
    }

    /**
     * Asks before a lock or a removal; MenuActionConfirmListener sends it.
     */
    void confirmMenuAction(UtilsMenu.MENU_VALUE value)
    {
        View view = LayoutInflater.from(this).inflate(LayoutIds.include_dialog_two, null);
        // Any value other than a lock or a topic removal is worded as a comment removal.
        String what = value == UtilsMenu.MENU_VALUE.LOCK_TOPIC ? "锁定该帖"
                : value == UtilsMenu.MENU_VALUE.REMOVE_TOPIC ? "删除该帖" : "删除该评论";
        ((TextView) view.findViewById(ViewIds.tv_msg)).setText("确定要" + what + "吗？");
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setView(view, 0, 0, 0, 0);
        dialog.show();
        view.findViewById(ViewIds.tv_confirm).setOnClickListener(new MenuActionConfirmListener(this, dialog, value));
        view.findViewById(ViewIds.tv_cancel).setOnClickListener(new TopicDetailCancelListener(this, dialog));
    }

    /**
     * The reasons to report the comment, or the topic when comment is null.
     */
    void showComplaintMenu(TopicItem topic, CommentItem comment)
    {
        // The flag tells the menu whether it is for a comment.
        complaintMenu = UtilsMenu.createConfirmMenu(this, comment != null);
        // A null comment reports the topic, otherwise the comment, and each case has its own
        // listener.
        if (comment == null)
            complaintMenu.setOnItemSelectListener(new TopicComplaintListener(this, topic));
        else
            complaintMenu.setOnItemSelectListener(new CommentComplaintListener(this, comment));
        complaintMenu.show();
    }

    private void showMenu(List<DialogItem> items)
    {
        // A new menu replaces menuDialog on every open, so the field holds the latest menu.
        menuDialog = new CloudDownloadMenu(this, null, items);
        menuDialog.setOnItemSelectListener(new TopicDetailMenuListener(this));
        menuDialog.show();
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        // Until a topic is known, every button here does nothing, paging included.
        if (topic == null)
            return;
        if (id == ViewIds.sys_header_right_img)
        {
            // Cleared so the pick acts on the topic, not on a comment picked earlier.
            selectedComment = null;
            List<DialogItem> items = new ArrayList<DialogItem>();
            items.add(new DialogItem("回复", UtilsMenu.MENU_VALUE.COMMENT));
            items.add(new DialogItem("送葫芦", UtilsMenu.MENU_VALUE.SEND_HULU));
            items.add(new DialogItem("分享到微信", UtilsMenu.MENU_VALUE.SHAREWIXIN));
            items.add(new DialogItem("复制文字", UtilsMenu.MENU_VALUE.COPY_TEXT));
            items.add(new DialogItem("举报", UtilsMenu.MENU_VALUE.REPORT_TOPIC));
            // Edit is offered to moderators and to the topic's author, matched by user id.
            if (isModerator() || topic.getUserInfo().getUserID() == UserManager.getInstance().getUserId())
                items.add(new DialogItem("编辑", UtilsMenu.MENU_VALUE.EDITTOPIC));
            if (isModerator())
            {
                items.add(new DialogItem("移动", UtilsMenu.MENU_VALUE.MOVETOPIC));
                // Only one of lock and unlock is offered, matching the current lock flag.
                items.add(isLocked() ? new DialogItem("解锁", UtilsMenu.MENU_VALUE.UNLOCK_TOPIC)
                        : new DialogItem("锁定", UtilsMenu.MENU_VALUE.LOCK_TOPIC));
                items.add(new DialogItem("删除", UtilsMenu.MENU_VALUE.REMOVE_TOPIC));
            }
            showMenu(items);
        }
        else if (id == ViewIds.btn_prev && page > 1)
        {
            // Prev and next check the same bounds that updateViews uses to enable them, so a click
            // past the first or last page does nothing.
            loadPage(page - 1);
        }
        else if (id == ViewIds.btn_next && page < pageCount())
        {
            loadPage(page + 1);
        }
        else if (id == ViewIds.btn_page)
        {
            List<DialogItem> pages = new ArrayList<DialogItem>();
            // One item per page, each carrying its page number as the value; for example, 3 pages
            // give items 1 to 3.
            for (int i = 1; i <= pageCount(); i++)
                pages.add(new DialogItem("第" + i + "页", Integer.valueOf(i)));
            menuDialog = new CloudDownloadMenu(this, "跳转到", pages);
            menuDialog.setOnItemSelectListener(new TopicDetailSelectListener(this));
            menuDialog.show();
        }
        else if (id == ViewIds.btn_comment)
        {
            showCommentEditor(null);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Positions count the header rows first, so with one header, position 1 is comments index
        // 0. Taps on a header or past the end give an index outside comments and are ignored.
        int index = position - ((ListView) parent).getHeaderViewsCount();
        if (index < 0 || index >= comments.size())
            return;
        selectedComment = (CommentItem) comments.get(index);
        List<DialogItem> items = new ArrayList<DialogItem>();
        items.add(new DialogItem("回复", UtilsMenu.MENU_VALUE.REPLY));
        items.add(new DialogItem("复制文字", UtilsMenu.MENU_VALUE.COPY_TEXT));
        items.add(new DialogItem("举报", UtilsMenu.MENU_VALUE.REPORT_COMMENT));
        // Only moderators may remove a comment.
        if (isModerator())
            items.add(new DialogItem("删除评论", UtilsMenu.MENU_VALUE.REMOVE_COMMENT));
        showMenu(items);
    }

    @Override
    public void onRefresh()
    {
        // Pulling reloads the current page, not page 1.
        loadPage(page);
    }

    @Override
    public void onTaskError(TaskEvent event)
    {
        super.onTaskError(event);
        // Stops the pull indicator on any error.
        listView.onRefreshComplete();
    }

    @Override
    public void onTaskComplete(TaskEvent event)
    {
        super.onTaskComplete(event);
        // Any failed answer, of any type, ends the pull indicator and shows the server's error,
        // and nothing else changes.
        if (event.getStatus() != 1)
        {
            listView.onRefreshComplete();
            AppNavigator.showErrorToast(this,
                    ErrorMessageUtil.getErrorMessage(event.getErrorCode(), event.getErrorMessage()));
            return;
        }
        switch (event.getRequestType())
        {
            case 0:
                TableListParc list = (TableListParc) event.getData();
                // The page answer carries the topic in its extra data. It replaces the topic held
                // before, so the counts and the title stay current.
                topic = (TopicItem) list.getExtData();
                comments.clear();
                comments.addAll(list);
                // Floor numbers continue across pages: page 3 starts at floor 41.
                adapter.setFirstFloor((page - 1) * PAGE_SIZE + 1);
                adapter.notifyDataSetChanged();
                listView.onRefreshComplete();
                // When the requested page no longer exists, the last page loads instead. For
                // example, at page 4 with 45 comments, pageCount is (45 + 19) / 20 = 3, so page 3
                // is requested.
                if (page > pageCount())
                {
                    loadPage(pageCount());
                    break;
                }
                updateViews();
                break;
            case 1:
                AppNavigator.showSuccessToast(this, "举报成功");
                break;
            case 2:
                AppNavigator.showSuccessToast(this, "送葫芦成功");
                break;
            case 3:
            case 4:
                // Lock and unlock both rerun the status request to learn the new lock flag.
                AppNavigator.showSuccessToast(this, event.getRequestType() == 3 ? "已锁定" : "已解锁");
                statusRequest.execute();
                break;
            case 5:
                AppNavigator.showSuccessToast(this, "帖子已删除");
                // RESULT_OK tells the caller that the topic is gone, before the screen closes.
                setResult(Activity.RESULT_OK);
                finish();
                break;
            case 6:
                AppNavigator.showSuccessToast(this, "评论已删除");
                // Reloading the same page drops the removed comment; if that page is then gone,
                // case 0 steps back.
                loadPage(page);
                break;
            default:
                break;
        }
    }

    /**
     * After a comment, an edit or a move (request code 1) the last page is shown anew, where a new
     * comment lands, with the user's rights on the topic.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK counts, and only once a topic is known.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && topic != null)
        {
            // (count + 20) / 20 is the page that holds comment number count + 1. With 40 comments,
            // 60 / 20 = 3, where comment 41 lands; with 39, 59 / 20 = 2.
            loadPage((int) ((topic.getCommentCount() + PAGE_SIZE) / PAGE_SIZE));
            statusRequest.execute();
        }
    }

    /**
     * A topic opened from a notification has no screen of the app under it: back leads home.
     */
    @Override
    public void onBackPressed()
    {
        // Home opens first, then the default back handling closes this screen.
        if (fromNotification)
            AppNavigator.openHome(this);
        super.onBackPressed();
    }
}
