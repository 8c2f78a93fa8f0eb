/*
 * Lets the user post a comment on an app, or a reply when a GameCommentItem arrives in the intent.
 * onCreate fills the header and quote lines. initPatchViews then disables the submit button and
 * starts a PatchaRequest whose result goes to CommentGameCallback. The static helpers take the
 * activity as an argument so that listener classes can drive it. submitComment validates the input
 * and sends the CommentCreateRequest with request type 1, and the outcome comes back to this
 * activity's onTaskError and onTaskComplete.
 */
package com.welvavan.ui.game;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvavan.AppNavigator;
import com.welvavan.R;
import com.welvavan.data.game.GameCommentItem;
import com.welvavan.http.base.TaskEvent;
import com.welvavan.http.game.CommentCreateRequest;
import com.welvavan.http.other.patcha.PatchaRequest;
import com.welvavan.ui.base.HTBaseActivity;
import com.welvavan.framework.base.utils.KeyboardUtils;
import com.welvavan.utils.ErrorMessageUtil;
import com.welvavan.utils.ProgressFormatter;
import com.welvavan.widget.NetImageView;
import com.welvavan.widget.textview.EmojiTextView;

/**
 * 编写评论
 */
public class CommentGameActivity extends HTBaseActivity {

    /**
     * One request object is reused for every submission, and its fields are set again before each
     * execute.
     */
    CommentCreateRequest commentPoster = new CommentCreateRequest();
    long id;
    private String title;
    GameCommentItem comment;
    EditText contentEdit;
    RelativeLayout patchLayout;
    NetImageView patchImage;
    EditText patchEdit;
    private EmojiTextView quoteNickText;
    private EmojiTextView quoteText;
    private PatchaRequest patchLoader = new PatchaRequest();

    static void submitComment(CommentGameActivity activity) {
        // Length is checked after trimming, so "  abcd  " (4 characters) is rejected, while the
        // text actually sent keeps its spaces.
        if (activity.contentEdit.getText().toString().trim().length() < 5) {
            AppNavigator.showErrorToast(activity, "内容不能少于5个字符");
        } else if (activity.patchLayout.getVisibility() == View.VISIBLE
                && activity.patchEdit.getText().toString().length() <= 1) {
            // The patcha entry is checked only while its layout is visible, and without trimming;
            // a single character such as "a" is still refused.
            AppNavigator.showErrorToast(activity, "验证码不能为空");
        } else {
            activity.headerRight.setEnabled(false);
            activity.setProgressText("正在提交");
            activity.setLoading(true);
            KeyboardUtils.hideSoftInput(activity, activity.contentEdit);
            String detail = activity.contentEdit.getText().toString();
            String patcha = activity.patchEdit.getText().toString();
            // Request type 1 is what onTaskComplete checks to recognise this submission.
            activity.commentPoster.setRequestType(1);
            activity.commentPoster.setAppId(activity.id);
            activity.commentPoster.setDetail(detail);
            activity.commentPoster.setPatcha(patcha);
            // A commentId is set only in reply mode; a plain comment sends just the app id, the
            // text and the patcha.
            if (activity.comment != null) {
                activity.commentPoster.setCommentId(activity.comment.getCommentID());
            }
            activity.commentPoster.setListener(activity);
            activity.commentPoster.execute();
            activity.headerRight.setEnabled(false);
        }
    }

    static void showPatcha(CommentGameActivity activity, String url) {
        // url must be non-null; an empty url leaves the patcha layout's visibility unchanged.
        if (url.length() > 0) {
            activity.patchLayout.setVisibility(View.VISIBLE);
            activity.patchImage.loadImage(url);
        }
    }

    static void onPatchaFailed(CommentGameActivity activity) {
        AppNavigator.showErrorToast(activity, "网络问题\n验证失败，不能评论\n请重试");
        // The screen is closed rather than left open without a patcha.
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_comment_crack);

        id = getIntent().getLongExtra("id", 0);
        title = getIntent().getStringExtra("title");
        // A null comment means a new comment on the app; a non-null one switches the screen to
        // reply mode.
        comment = (GameCommentItem) getIntent().getSerializableExtra("comment");
        Log.i("CommentCrackActivity", Long.toString(id));

        headerRight.setVisibility(View.VISIBLE);
        headerRight.setText("提交");
        headerRight.setOnClickListener(new CommentGameClickListener(this));

        msgContainer.setVisibility(View.GONE);

        quoteNickText = (EmojiTextView) findViewById(R.id.quote_nick_text);
        quoteNickText.setVisibility(View.VISIBLE);
        quoteText = (EmojiTextView) findViewById(R.id.quote_text);

        contentEdit = (EditText) findViewById(R.id.content_text);

        if (comment == null) {
            setHeaderTitle("评论应用");
            // The app title is shortened by ProgressFormatter.truncate with a limit of 12; the
            // reply quote below uses 40.
            quoteNickText.setEmojiText("评论 " + ProgressFormatter.truncate(title, 12));
        } else {
            setHeaderTitle("回复评论");
            // Reply mode needs the comment's user info to be non-null, since its nick is read
            // directly.
            quoteNickText.setEmojiText("回复 " + ProgressFormatter.formatNick(comment.getUserInfo().getNick()));
            quoteText.setEmojiText(ProgressFormatter.truncate(comment.getDetail(), 40));
            quoteText.setVisibility(View.VISIBLE);
        }

        initPatchViews();
    }

    final void initPatchViews() {
        patchLayout = (RelativeLayout) findViewById(R.id.rl_patcha);
        patchImage = (NetImageView) findViewById(R.id.iv_patch);
        patchEdit = (EditText) findViewById(R.id.tv_patch);

        // Submit stays disabled from here; in this class only onTaskError and the type-1 branch of
        // onTaskComplete enable it again.
        headerRight.setEnabled(false);

        // patchLoader reports to CommentGameCallback, not to this activity, so the task callbacks
        // below only see the comment request.
        patchLoader.setListener(new CommentGameCallback(this));
        patchLoader.execute();

        patchImage.setOnClickListener(new CommentGameClickListener2(this));
    }

    @Override
    public final void onTaskStart(TaskEvent event) {
    }

    @Override
    public final void onTaskError(TaskEvent event) {
        // A network failure of the submission clears the loading state and re-enables submit so
        // the user can try again.
        setLoading(false);
        AppNavigator.showErrorToast(this, "提交失败，网络错误");
        headerRight.setEnabled(true);
    }

    @Override
    public final void onTaskComplete(TaskEvent event) {
        setLoading(false);
        // 1 为提交评论的请求
        if (event.getRequestType() == 1) {
            headerRight.setEnabled(true);
            // Status 1 is success, and RESULT_OK is set for both success branches.
            if (event.getStatus() == 1) {
                setResult(RESULT_OK);
                // Error code 201 on a successful post shows its message in a dialog with bTrue set
                // to true, instead of a toast followed by finishing.
                if (event.getErrorCode() == 201) {
                    showMessageDialog((String) event.getData(), true);
                } else {
                    AppNavigator.showSuccessToast(this, (String) event.getData());
                    finish();
                }
            } else {
                showMessageDialog(
                        ErrorMessageUtil.getErrorMessage(event.getErrorCode(),
                                event.getErrorMessage()), false);
                // Error code 106 also reloads the patcha by running initPatchViews again, which
                // disables submit once more until the next result.
                if (event.getErrorCode() == 106) {
                    initPatchViews();
                }
            }
        }
    }

    private void showMessageDialog(String msg, final boolean bTrue) {
        AlertDialog.Builder builder = new AlertDialog.Builder(CommentGameActivity.this);
        builder.setInverseBackgroundForced(true);
        LayoutInflater inflater = LayoutInflater.from(this);
        View layout = inflater.inflate(R.layout.include_dialog_one, null);
        ((TextView) layout.findViewById(R.id.tv_msg)).setText(msg);
        // Not cancelable, so the back key and outside taps do not dismiss it. The confirm button's
        // CommentDialogClickListener receives the dialog and bTrue.
        builder.setCancelable(false);
        AlertDialog mDialog = builder.create();
        mDialog.setView(layout, 0, 0, 0, 0);
        mDialog.show();
        layout.findViewById(R.id.tv_confirm).setOnClickListener(
                new CommentDialogClickListener(this, mDialog, bTrue));
    }
}
