/*
 * Shows one topic that is waiting for audit and lets the user skip it, pass it, deny it or report
 * it. Three request objects report back to this same panel as their listener, and the request type
 * tells them apart: 1 loads a topic, 2 submits an audit decision and 3 submits a report. When any
 * request starts, the skip, pass and deny buttons are disabled and the loading view is shown. An
 * error or a completion enables them again. The postId field carries the shown topic from the load
 * result to the pass, deny, skip and report paths, and 0 means no topic is shown.
 */
package com.welvavan.ui.bbs;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welvavan.AppNavigator;
import com.welvavan.R;
import com.welvavan.data.topic.TopicItem;
import com.welvavan.request.audit.AuditTopicLoader;
import com.welvavan.request.audit.AuditTopicSubmitter;
import com.welvavan.http.base.TaskEvent;
import com.welvavan.http.base.TaskListener;
import com.welvavan.request.bbs.topic.ReportSubmitter;
import com.welvavan.utils.ClipboardUtils;
import com.welvavan.utils.DensityUtils;
import com.welvavan.utils.ErrorMessageUtil;
import com.welvavan.utils.RingFormatter;
import com.welvavan.utils.UtilsMenu;
import com.welvavan.widget.dialog.CloudDownloadMenu;
import com.welvavan.widget.photowall.PhotoItem;
import com.welvavan.widget.photowall.PhotoWall;
import com.welvavan.widget.textview.EmojiTextView;
import com.welvavan.widget.textview.HyperlinkTextView;

import java.util.List;

/**
 * The constructor builds and wires the panel and also fires the first load, so fetching starts as
 * soon as the panel is created.
 */
public class AuditTopicLayout extends LinearLayout implements View.OnClickListener, TaskListener
{

    /**
     * Fetches a topic to audit with request type 1. It runs again after each skip, after each
     * successful audit, and when pass or deny is pressed while no topic is shown.
     */
    private AuditTopicLoader auditLoader = new AuditTopicLoader();
    /**
     * Sends the pass or deny decision for postId with request type 2.
     */
    private AuditTopicSubmitter auditSubmitter = new AuditTopicSubmitter();
    /**
     * Uses request type 3, which onTaskStart and onTaskComplete treat as a report.
     */
    ReportSubmitter reportSubmitter = new ReportSubmitter();

    Context context;
    private Handler handler;
    /**
     * Id of the topic on screen. It is set from each loaded topic and reset to 0 when no topic is
     * left or after an audit succeeds. Pass and deny submit only when it is non-zero.
     */
    long postId = 0;
    private Button jumpButton, passButton, denyButton;
    private RelativeLayout popoLayout, classLayout;
    private EmojiTextView titleView;
    private TextView classView, publishTimeView;
    private ImageView picView;
    HyperlinkTextView contentView;
    private View loadingView;
    private TextView progressView;
    private PhotoWall photoWall;
    private Toast toast;
    private final int mode = 1;
    CloudDownloadMenu reportMenu = null;
    CloudDownloadMenu reportConfirmMenu = null;

    /**
     * @param context 程序上下文环境
     */
    public AuditTopicLayout(Context context)
    {
        super(context);

        // Created before any toast can be shown, because showToast posts message 1 to this
        // handler.
        this.handler = new AuditCommentHandler(this);
        // 加载layout到界面
        LayoutInflater.from(context).inflate(R.layout.include_auidt_topic, this);
        this.context = context;

        // 跳过
        this.jumpButton = (Button) findViewById(R.id.btn_jump);
        this.jumpButton.setOnClickListener(this);
        // 通过
        this.passButton = (Button) findViewById(R.id.btn_pass);
        this.passButton.setOnClickListener(this);
        // 不通过
        this.denyButton = (Button) findViewById(R.id.btn_deny);
        this.denyButton.setOnClickListener(this);

        // 举报按钮
        this.popoLayout = (RelativeLayout) findViewById(R.id.rly_popo);
        // 标题
        this.titleView = (EmojiTextView) findViewById(R.id.title);
        // 分类标题
        this.classLayout = (RelativeLayout) findViewById(R.id.rly_class);
        this.classView = (TextView) findViewById(R.id.tv_class);
        // 发帖时间
        this.publishTimeView = (TextView) findViewById(R.id.publish_time);
        // 图片标识
        this.picView = (ImageView) findViewById(R.id.iv_tu);
        // 内容
        this.contentView = (HyperlinkTextView) findViewById(R.id.content);
        // 图片墙
        this.photoWall = (PhotoWall) findViewById(R.id.photoWall);

        // 监听举报按钮
        this.popoLayout.setOnClickListener(this);

        // 加载中
        this.loadingView = findViewById(R.id.loading);
        this.loadingView.setVisibility(View.GONE);
        // 进度文字
        this.progressView = (TextView) findViewById(R.id.progressTxt);

        this.showLoading(false);

        // 加载一条待审核的话题
        this.auditLoader.setRequestType(1);
        // Starts from post id 0, the same value that is passed after a successful audit.
        this.auditLoader.setPostId(0);
        // The listener must be set before execute() so the start and complete callbacks of this first
        // request reach this panel.
        this.auditLoader.setListener(this);
        this.auditLoader.execute();

        // 审核完成切换帖子
        this.auditSubmitter.setRequestType(2);
        this.auditSubmitter.setListener(this);

        // 提交举报
        this.reportSubmitter.setRequestType(3);
        this.reportSubmitter.setListener(this);

    }

    /**
     * A postId of 0 means there is nothing to report, so only a toast appears. Otherwise a confirm
     * menu is built and shown, then given a listener that carries the panel and the post id.
     */
    static void showReportMenu(AuditTopicLayout layout, long postId)
    {
        if (postId == 0)
        {
            layout.showToast("举报的内容不存在", 1000);
        }
        else
        {
            layout.reportConfirmMenu = UtilsMenu.createConfirmMenu(layout.context, false);
            layout.reportConfirmMenu.show();
            layout.reportConfirmMenu.setOnItemSelectListener(new ReportConfirmMenuListener(layout, postId));
        }
    }

    /**
     * Copies the content view's text to the clipboard. Empty content leaves the clipboard
     * untouched.
     */
    static void copyContent(AuditTopicLayout layout)
    {
        String text = layout.contentView.getText().toString();
        if (text != null && text.length() != 0)
        {
            ClipboardUtils.copyText(text);
        }
    }

    /**
     * Runs for all three request types. Only a report gets its own progress text; loads and audits
     * both show the loading text. The three audit buttons are disabled and made unclickable so
     * that no second load or submit can start from them while this request runs. The report area
     * keeps its listener.
     */
    @Override
    public final void onTaskStart(TaskEvent uid)
    {
        // 设置提示信息
        if ((uid.getRequestType() == 3))
        {
            setProgressText("正在提交举报");
        }
        else
        {
            setProgressText("加载中");
        }
        // 禁用跳过通过不通过按钮
        this.jumpButton.setEnabled(false);
        this.passButton.setEnabled(false);
        this.denyButton.setEnabled(false);
        this.jumpButton.setClickable(false);
        this.passButton.setClickable(false);
        this.denyButton.setClickable(false);
        this.showLoading(true);

    }

    /**
     * Re-enables the buttons and hides loading but leaves postId and the shown topic as they were,
     * so the same action can be tried again.
     */
    @Override
    public final void onTaskError(TaskEvent uid)
    {
        // 启用跳过通过不通过按钮
        enableButtons();
        this.showLoading(false);
        showToast("网络错误", 1000);
    }

    /**
     * Status 1 is success, and the request type picks the branch. Any other status shows an error
     * toast built from the event's error code and message, whatever the request type.
     */
    @Override
    public final void onTaskComplete(TaskEvent uid)
    {
        // 启用跳过通过不通过按钮
        enableButtons();
        this.showLoading(false);
        if (uid.getStatus() == 1)
        {// 加载成功
            if (uid.getRequestType() == 1)
            {// 加载审核帖子

                TopicItem topic = (TopicItem) uid.getData();

                // A successful load with no topic is treated as nothing left to audit. postId goes
                // to 0, so pass and deny then reload instead of submitting.
                if (topic != null)
                {
                    postId = topic.getPostID();
                    // 显示加载的帖子内容
                    titleView.setEmojiText(topic.getTitle());
                    // The category row is made visible only here, and resetContent makes it
                    // invisible. A topic without a category therefore leaves the row hidden after
                    // a reset.
                    if (topic.getCategory() != null)
                    {
                        classLayout = (RelativeLayout) findViewById(R.id.rly_class);
                        classLayout.setVisibility(View.VISIBLE);
                        classView = (TextView) findViewById(R.id.tv_class);
                        classView.setText(topic.getCategory().getTitle());
                    }

                    publishTimeView.setText("发帖时间：" + RingFormatter.formatDateTime(topic.getCreateTime()));
                    publishTimeView.setVisibility(View.VISIBLE);
                    // 判断是否有图片
                    if (topic.getImages().size() > 0)
                    {// 有图片
                        picView.setVisibility(View.VISIBLE);
                    }
                    else
                    {// 无图片
                        picView.setVisibility(View.GONE);
                    }
                    contentView.setHyperlinkText(topic.getDetail());
                    List<String> images = topic.getImages();
                    showImages(photoWall, images);
                }
                else
                {// 全部审核完毕
                    postId = 0;
                    showToast("没有需要待审核的帖子了", 2000);
                }
            }
            else if (uid.getRequestType() == 2)
            {// 审核
                showToast("审核成功", 1000);
                // The audited topic is cleared and a fresh load starts with post id 0, as in the
                // constructor.
                resetContent();
                postId = 0;
                auditLoader.setPostId(postId);
                auditLoader.execute();
            }
            else if (uid.getRequestType() == 3)
            {// 举报
                showToast("举报成功", 1000);
            }
        }
        else
        {// 加载失败
            AppNavigator.showErrorToast(getContext(),
                    ErrorMessageUtil.getErrorMessage(uid.getErrorCode(), uid.getErrorMessage()));
        }

    }

    /**
     * Clears the shown topic before a new load. The category row and publish time become
     * INVISIBLE, which keeps their space, while the picture flag and photo wall become GONE.
     * postId is not touched here; callers set it themselves.
     */
    private void resetContent()
    {
        // 清空帖子内容
        titleView.setEmojiText("");
        classLayout.setVisibility(View.INVISIBLE);
        publishTimeView.setVisibility(View.INVISIBLE);
        picView.setVisibility(View.GONE);
        contentView.setHyperlinkText("");
        photoWall.setVisibility(View.GONE);

    }

    /**
     * Lays out the photo wall from image URLs, with each cell a quarter of the screen width. One
     * to three images get a single row with that many columns, four images get 2 columns and five
     * or more get 3 columns. On a 1080 pixel wide screen the cell is 270, so 4 images give a wall
     * 540 wide with 2 columns and 7 images give one 810 wide with 3 columns. The max count always
     * equals the number of images.
     */
    private void showImages(PhotoWall photoWall, List<String> remoteAttaches)
    {
        photoWall.setEditable(true);
        if (remoteAttaches.size() > 0)
        {
            // Cleared before adding so that photos of the previous topic do not remain.
            photoWall.clear();
            photoWall.setVisibility(View.VISIBLE);

            int count = remoteAttaches.size();
            int width = DensityUtils.getScreenWidth(photoWall.getContext()) / 4;
            if (count < 4)
            {// 1-3
                photoWall.getLayoutParams().width = width * count;
                photoWall.setMaxCount(count);
                photoWall.setNumColumns(count);
            }
            else if (count == 4)
            {// 4
                photoWall.getLayoutParams().width = width * 2;
                photoWall.setMaxCount(count);
                photoWall.setNumColumns(2);
            }
            else
            {// 5+
                photoWall.getLayoutParams().width = width * 3;
                photoWall.setMaxCount(count);
                photoWall.setNumColumns(3);
            }
            for(String remoteAttach : remoteAttaches)
            {
                PhotoItem photoItem = new PhotoItem();
                photoItem.setUrl(remoteAttach);
                photoWall.addPhoto(photoItem);
            }
        }
        else
        {
            photoWall.setVisibility(View.GONE);
        }
    }

    /**
     * Pass submits action 1 and deny submits action 2 for a shown topic. With postId 0, both
     * behave like skip. The report area opens a menu whose listener is given this panel.
     */
    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        if (id == R.id.btn_jump)
        {// 跳过
            resetContent();
            // Passes the current id rather than 0, unlike the reload after a successful audit.
            this.auditLoader.setPostId(postId);
            this.auditLoader.execute();
        }
        else if (id == R.id.btn_pass)
        {// 通过
            if (postId != 0)
            {
                this.auditSubmitter.setPostId(postId);
                this.auditSubmitter.setAction(1);
                this.auditSubmitter.execute();
            }
            else
            {
                resetContent();
                this.auditLoader.setPostId(postId);
                this.auditLoader.execute();
            }
        }
        else if (id == R.id.btn_deny)
        {// 不通过
            if (postId != 0)
            {
                this.auditSubmitter.setPostId(postId);
                this.auditSubmitter.setAction(2);
                this.auditSubmitter.execute();
            }
            else
            {
                resetContent();
                this.auditLoader.setPostId(postId);
                this.auditLoader.execute();
            }
        }
        else if (id == R.id.rly_popo)
        {// 举报
            this.reportMenu = UtilsMenu.createMenu(getContext());
            this.reportMenu.show();
            this.reportMenu.setOnItemSelectListener(new AuditCommentMenuListener(this));
        }
    }

    /**
     * 取消提示框显示
     */
    public final void cancelToast()
    {
        if (this.toast != null)
            this.toast.cancel();
    }

    /**
     * One Toast is reused and only its text changes, so messages replace each other instead of
     * queueing. Each call also posts
     * message 1 after delay ms.
     */
    private void showToast(String msg, long delay)
    {
        if (this.toast == null)
        {
            this.toast = Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT);
            this.toast.setGravity(Gravity.CENTER, 0, 0);
            // Duration 0 is Toast.LENGTH_SHORT, the same duration given to makeText.
            this.toast.setDuration(0);
        }
        else
        {
            this.toast.setText(msg);
        }
        this.toast.show();
        Message msgHandler = this.handler.obtainMessage(1);
        this.handler.sendMessageDelayed(msgHandler, delay);
    }

    /**
     * Undoes the button lock from onTaskStart. Both the error and completion callbacks call it, so
     * the buttons come back whatever the outcome.
     */
    private void enableButtons()
    {
        jumpButton.setEnabled(true);
        passButton.setEnabled(true);
        denyButton.setEnabled(true);
        jumpButton.setClickable(true);
        passButton.setClickable(true);
        denyButton.setClickable(true);
    }

    private void showLoading(boolean bVisible)
    {
        if (this.loadingView != null)
        {
            if (bVisible)
            {
                this.loadingView.setVisibility(View.VISIBLE);
            }
            else
            {
                this.loadingView.setVisibility(View.GONE);
            }
        }
    }

    private void setProgressText(String text)
    {
        progressView.setText(text);
    }
}
