/*
 * Publishes a new topic in the shared editor of PublishTopicBaseActivity. onCreate reads the board
 * and its tag list, and the tag row opens the tag menu. checkInput demands a tag when the board
 * has any, plus a title and text, and sendRequest sends them after the base class has uploaded the
 * pictures.
 */
package com.welvavan.ui.bbs;

import android.os.Bundle;
import android.view.View;

import com.welvavan.AppNavigator;
import com.welvavan.data.TagInfo;
import com.welvavan.request.bbs.topic.TopicCreateRequest;
import com.welvavan.resources.ResourceIds2;
import com.welvavan.resources.ViewIds;

import java.util.List;

/**
 * Publishes a topic in the board "cat_id"; when the board has tags ("taglist"), one must be
 * picked.
 */
public class PublishTopicActivity extends PublishTopicBaseActivity
{
    private long catId;
    private List<TagInfo> tags;
    private TopicCreateRequest request = new TopicCreateRequest();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setHeaderTitle(getString(ResourceIds2.title_activity_publish_topic));
        // Without the extra the board id is 0.
        catId = getIntent().getLongExtra("cat_id", 0L);
        tags = getIntent().getParcelableArrayListExtra("taglist");
        View tagRow = findViewById(ViewIds.rly_tag);
        // With no tags the row is hidden, and checkInput then asks for no tag.
        if (tags == null || tags.isEmpty())
            tagRow.setVisibility(View.GONE);
        else
            tagRow.setOnClickListener(this);
        request.setListener(this);
    }

    @Override
    public void onClick(View v)
    {
        // Every other click, such as send or the emoji and picture toggles, goes to the base
        // class.
        if (v.getId() == ViewIds.rly_tag)
            showTagMenu(tags);
        else
            super.onClick(v);
    }

    @Override
    protected boolean checkInput()
    {
        // The checks run in the order tag, title, text, and only the first miss is shown.
        if (tags != null && !tags.isEmpty() && selectedTagId == null)
        {
            AppNavigator.showToast(this, "请选择标签");
            return false;
        }
        if (titleText.getText().toString().trim().length() == 0)
        {
            AppNavigator.showToast(this, "标题不能为空");
            return false;
        }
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
        request.setCatId(catId);
        // A board without tags sends tag id 0.
        request.setTagId(selectedTagId == null ? 0L : selectedTagId);
        request.setTitle(titleText.getText().toString());
        request.setDetail(contentText.getText().toString());
        request.setImages(images);
        request.execute();
    }
}
