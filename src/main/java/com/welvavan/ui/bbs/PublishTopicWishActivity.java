/*
 * Sends a wish as a topic. onCreate fixes the board and tag on the request and routes the close,
 * title and send clicks to one listener. sendWish checks the wish text and opens the confirm
 * dialog, whose buttons lead to submit or close the dialog. submit sends the wish;
 * handleSubmitResult closes the screen, and showSubmitFailed enables sending again.
 */
package com.welvavan.ui.bbs;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.welvavan.AppNavigator;
import com.welvavan.request.bbs.topic.TopicCreateRequest;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ResourceIds2;
import com.welvavan.resources.ViewIds;
import com.welvavan.ui.base.BaseActivity;

/**
 * Makes a wish: a topic of the wish board ("cat_id") under the tag "tag_id" (1 game, 2 film,
 * 3 cartoon), naming what is wished for and why. The send button asks first; the answer's message
 * then closes the screen with RESULT_OK.
 */
public class PublishTopicWishActivity extends BaseActivity
{
    private static final String[] KINDS = {"游戏", "电影", "动漫"};

    Activity hostActivity;
    Button sendButton;

    private EditText wishText;
    private EditText reasonText;
    /**
     * Shared with the dialog's button listeners: sendWish sets it, and submit and the cancel
     * listener dismiss it.
     */
    AlertDialog confirmDialog;
    private TopicCreateRequest request = new TopicCreateRequest();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        hostActivity = this;
        setContentView(LayoutIds.activity_wish);
        // Without the extra the tag is 1.
        long tagId = getIntent().getLongExtra("tag_id", 1L);

        View.OnClickListener clicks = new PublishTopicWishClickListener(this);
        findViewById(ViewIds.iv_close).setOnClickListener(clicks);
        TextView title = (TextView) findViewById(ViewIds.title_Text);
        // The kind index is tagId - 1 kept within 0 to 2. Tag 2 gives index 1, while 0 gives index
        // 0 and 7 gives index 2.
        title.setText("许愿 - " + KINDS[(int) Math.max(0, Math.min(2, tagId - 1))]);
        title.setOnClickListener(clicks);
        wishText = (EditText) findViewById(ViewIds.et_input);
        wishText.setHint(ResourceIds2.wish_hint_wish);
        reasonText = (EditText) findViewById(ViewIds.et_input_text);
        sendButton = (Button) findViewById(ViewIds.btn_sendwish);
        sendButton.setText(ResourceIds2.wish_send);
        sendButton.setOnClickListener(clicks);

        // Board and tag stay fixed for the whole screen, so submit only adds the texts.
        request.setCatId(getIntent().getLongExtra("cat_id", 0L));
        request.setTagId(tagId);
        request.setListener(new PublishTopicWishCallback(this));
    }

    /**
     * Checks the wish and asks before sending it.
     */
    void sendWish()
    {
        // Only the wish is required; the reason may be empty.
        if (wishText.getText().toString().trim().length() == 0)
        {
            AppNavigator.showToast(this, "请填写心愿");
            return;
        }
        View view = LayoutInflater.from(this).inflate(LayoutIds.include_dialog_two, null);
        ((TextView) view.findViewById(ViewIds.tv_msg)).setText("确定发送这个心愿吗？");
        confirmDialog = new AlertDialog.Builder(this).create();
        confirmDialog.setView(view, 0, 0, 0, 0);
        confirmDialog.show();
        view.findViewById(ViewIds.tv_confirm).setOnClickListener(new PublishWishSubmitListener(this));
        view.findViewById(ViewIds.tv_cancel).setOnClickListener(new PublishWishCancelListener(this));
    }

    /**
     * Sends the wish; the send button stays off until the answer.
     */
    void submit()
    {
        // submit needs sendWish to have created confirmDialog first.
        confirmDialog.dismiss();
        sendButton.setEnabled(false);
        // The wish is trimmed and sent as the title, and the reason goes as typed.
        request.setTitle(wishText.getText().toString().trim());
        request.setDetail(reasonText.getText().toString());
        request.execute();
    }

    void handleSubmitResult(String msg)
    {
        // An empty or missing message falls back to a default success text.
        AppNavigator.showSuccessToast(this, msg == null || msg.length() == 0 ? "许愿成功" : msg);
        setResult(Activity.RESULT_OK);
        finish();
    }

    void showSubmitFailed()
    {
        // Enabled again so the user can retry with the same texts.
        sendButton.setEnabled(true);
        AppNavigator.showErrorToast(this, "许愿失败，请稍后再试");
    }
}
