/*
 * Edits an existing topic in the shared editor of PublishTopicBaseActivity. onCreate fills the
 * title, text and photo wall from the topic extra, and checkInput demands both texts. sendRequest
 * then sends them with the topic's post id, board and tag, after the base class has uploaded any
 * new pictures.
 */
package com.welvavan.ui.bbs;

import android.os.Bundle;
import android.view.View;

import com.welvavan.AppNavigator;
import com.welvavan.data.topic.TopicItem;
import com.welvavan.request.bbs.topic.TopicCreateRequest;
import com.welvavan.resources.ViewIds;
import com.welvavan.widget.photowall.PhotoItem;

import java.util.List;

/**
 * Rewrites the title, text and pictures of a topic (the "topic" extra); its board and tag stay.
 */
public class ModifyTopicActivity extends PublishTopicBaseActivity
{
    private TopicItem topic;
    private TopicCreateRequest request = new TopicCreateRequest();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setHeaderTitle("编辑帖子");
        // The extra must be present, since the lines below read it without a null check.
        topic = (TopicItem) getIntent().getSerializableExtra("topic");
        findViewById(ViewIds.rly_tag).setVisibility(View.GONE);
        titleText.setText(topic.getTitle());
        contentText.setText(topic.getDetail());
        // Each old picture enters the wall with its url already set, so the base class's upload
        // pass skips it and uploads only the new local pictures.
        for (String url : topic.getImages())
        {
            PhotoItem photo = new PhotoItem();
            photo.setUrl(url);
            photoWall.addPhoto(photo);
        }
        request.setListener(this);
    }

    @Override
    protected boolean checkInput()
    {
        if (titleText.getText().toString().trim().length() == 0
                || contentText.getText().toString().trim().length() == 0)
        {
            AppNavigator.showToast(this, "标题和内容不能为空");
            return false;
        }
        return true;
    }

    @Override
    protected void sendRequest(List<String> images)
    {
        request.setPostId(topic.getPostID());
        // A topic without a board is sent with board id 0.
        request.setCatId(topic.getCategory() == null ? 0L : topic.getCategory().getCategoryID());
        request.setTagId(topic.getTagID());
        request.setTitle(titleText.getText().toString());
        request.setDetail(contentText.getText().toString());
        request.setImages(images);
        request.execute();
    }
}
