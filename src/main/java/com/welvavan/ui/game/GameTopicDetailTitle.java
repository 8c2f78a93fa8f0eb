/*
 * Header view for a topic detail page. bindTopic shows the top block with the topic logo, whose
 * height is half the screen width. It shows the description block, rendered from HTML, only when
 * the description is not blank.
 */
package com.welvavan.ui.game;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.welvavan.R;
import com.welvavan.module.topic.TopicInfo;
import com.welvavan.utils.DensityUtils;
import com.welvavan.widget.NetImageView;
import com.welvavan.widget.textview.EmojiTextView;

public class GameTopicDetailTitle extends LinearLayout {

    public GameTopicDetailTitle(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.include_crack_topic_detail_top, this);
    }

    public final void bindTopic(TopicInfo topic) {
        View mTopView = findViewById(R.id.topic_top);
        View mBottomView = findViewById(R.id.rly_brief);

        mTopView.setVisibility(View.VISIBLE);
        mTopView.setOnClickListener(null);
        // Height is half the screen width, so 1080 px gives 540 px; the width stays as the layout
        // sets it.
        int height = (int) (DensityUtils.getScreenWidth(getContext()) * 0.5);

        NetImageView photoImg = (NetImageView) findViewById(R.id.photo);
        LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams) photoImg
                .getLayoutParams();
        localLayoutParams.height = height;
        photoImg.loadImage(topic.topiclogo);

        // topicdesc must be non-null; a blank one such as "  " leaves the description block as it
        // was inflated.
        if (topic.topicdesc.trim().length() > 0) {
            mBottomView.setVisibility(View.VISIBLE);
            mBottomView.setOnClickListener(null);
            EmojiTextView contentText = (EmojiTextView) findViewById(R.id.content);
            contentText.setText(Html.fromHtml(topic.topicdesc));
        }
    }
}
