/*
 * Reuses the publish screen to write a comment. The topic and an optional comment come from the
 * intent, the tag row and title field are hidden, and the screen itself listens for the
 * TopicCommentRequest result. checkInput guards the text before sendRequest fills the request with
 * the post, the comment being answered and the images, then runs it.
 */
package com.welvavan.ui.bbs;

import android.os.Bundle;
import android.view.View;

import com.welvavan.AppNavigator;
import com.welvavan.data.topic.CommentItem;
import com.welvavan.data.topic.TopicItem;
import com.welvavan.request.bbs.topic.TopicCommentRequest;
import com.welvavan.resources.ViewIds;

import java.util.List;

/**
 * Comments on a topic (the "topic" extra), as a reply to one of its comments when "comment" is
 * given.
 */
public class CommentTopicActivity extends PublishTopicBaseActivity
{
    private TopicItem topic;
    private CommentItem comment;
    private TopicCommentRequest request = new TopicCommentRequest();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        topic = (TopicItem) getIntent().getSerializableExtra("topic");
        comment = (CommentItem) getIntent().getSerializableExtra("comment");
        setHeaderTitle(comment == null ? "评论" : "回复 " + comment.getUserInfo().getNick());
        findViewById(ViewIds.rly_tag).setVisibility(View.GONE);
        titleText.setVisibility(View.GONE);
        request.setListener(this);
    }

    @Override
    protected boolean checkInput()
    {
        // Whitespace-only text is refused, though the text that is sent is not trimmed.
        if (contentText.getText().toString().trim().length() == 0)
        {
            AppNavigator.showToast(this, "内容不能为空");
            return false;
        }
        return true;
    }

    @Override
    protected void sendRequest(List<String> images)
    {
        request.setPostId(topic.getPostID());
        // 0 is sent when the comment answers the topic itself rather than another comment.
        request.setCommentId(comment == null ? 0L : comment.getCommentID());
        request.setText(contentText.getText().toString());
        request.setImages(images);
        request.execute();
    }
}
